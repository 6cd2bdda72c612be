package app.pelrerel.util;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.pelrerel.FileUtils;
import yx.pelrerel.types.CopyInstruction;

/**
 * Helpers for the file trees: the root node holds a directory path and its children the names of
 * the entries in it, one level deep. A selection is turned into a path by joining the root path
 * with the names below it.
 */
public final class TreeUtils
{
    /** The root node that browseOneLevel fills. */
    private static DefaultMutableTreeNode root = null;

    /**
     * Must be called before browseOneLevel, which works on this node.
     */
    public static void setRoot(DefaultMutableTreeNode rootNode)
    {
        root = rootNode;
    }

    /**
     * Replaces the children of the root set by setRoot with the entries of dir, sorted by name;
     * with dirsOnly, files are left out. Directories may have children, files are leaves.
     */
    public static void browseOneLevel(String dir, boolean dirsOnly)
    {
        // The old children are dropped first, so a directory that is missing or unreadable leaves
        // the root empty.
        root.removeAllChildren();
        File[] entries = new File(dir).listFiles();
        // listFiles gives null when dir is not a directory or cannot be read.
        if (entries == null)
            return;
        // All entries share the same parent, so sorting by pathname sorts them by name. Case
        // ordering follows the platform's File comparison.
        Arrays.sort(entries);
        for (File f : entries)
            if (!dirsOnly || f.isDirectory())
                root.add(new DefaultMutableTreeNode(f.getName(), f.isDirectory()));
    }

    /** Shows one level of rootDir in the tree; the tree's root node takes rootDir as its path. */
    public static void refreshTree(String rootDir, JTree tree, boolean dirsOnly)
    {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) model.getRoot();
        // The root's user object is the path that toPath starts from when withRoot is set.
        rootNode.setUserObject(rootDir);
        setRoot(rootNode);
        browseOneLevel(rootDir, dirsOnly);
        // Without reload the tree keeps showing the old children.
        model.reload();
    }

    public static void clearTree(JTree tree)
    {
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        ((DefaultMutableTreeNode) model.getRoot()).removeAllChildren();
        model.reload();
    }

    /**
     * Joins the path's nodes into a file path; withRoot starts with the root's path. A node that
     * is itself an absolute path (as in the trees of pnl2) stands for the whole path.
     */
    private static String toPath(TreePath path, boolean withRoot)
    {
        File f = null;
        // Index 0 is the root. With root "/data" and child "a.txt", withRoot gives "/data/a.txt"
        // and otherwise "a.txt".
        for (int i = withRoot ? 0 : 1; i < path.getPathCount(); i++)
        {
            String s = String.valueOf(path.getPathComponent(i));
            // new File(parent, "/x") would append to the parent, giving "/data/x", so an absolute
            // node starts the path over.
            f = (f == null || new File(s).isAbsolute()) ? new File(s) : new File(f, s);
        }
        // A path holding only the root, with withRoot false, gives "".
        return f == null ? "" : f.getPath();
    }

    /** The paths of all selected entries, or null when nothing is selected. */
    public static String[] getSelectionStrings(JTree tree, boolean withRoot)
    {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null)
            return null;
        String[] result = new String[paths.length];
        for (int i = 0; i < paths.length; i++)
            result[i] = toPath(paths[i], withRoot);
        return result;
    }

    public static String[] getSelectionStringsWithRoot(JTree tree)
    {
        return getSelectionStrings(tree, true);
    }

    /** The path of the index-th selected entry. */
    public static String getSingleSelection(JTree tree, int index, boolean withRoot)
    {
        // Needs a selection with more than index entries; otherwise this throws.
        return toPath(tree.getSelectionPaths()[index], withRoot);
    }

    public static String getSelectionAt(JTree tree, int index)
    {
        return getSingleSelection(tree, index, true);
    }

    public static String getFirstSelection(JTree tree)
    {
        // Needs at least one selected entry; toPath cannot take a null path.
        return toPath(tree.getSelectionPath(), true);
    }

    /** The selected entries' paths; mode 1 keeps files only, 2 directories only, 0 all. */
    private static Vector<String> getSelections(JTree tree, int mode)
    {
        Vector<String> result = new Vector<String>();
        String[] all = getSelectionStrings(tree, true);
        if (all != null)
            for (String s : all)
                if (mode == 0 || (mode == 1 ? new File(s).isFile() : new File(s).isDirectory()))
                    result.addElement(s);
        return result;
    }

    public static Vector<String> getAllSelections(JTree tree)
    {
        return getSelections(tree, 0);
    }

    public static Vector<String> getSelectedFiles(JTree tree)
    {
        return getSelections(tree, 1);
    }

    public static Vector<String> getSelectedDirectories(JTree tree)
    {
        return getSelections(tree, 2);
    }

    /** The header followed by one entry a line. */
    public static String buildConfirmText(String header, String[] entries)
    {
        // The header is used as given and gets no line break added. For "Delete:\n" with {"a","b"}
        // the result is "Delete:\na\nb\n".
        StringBuffer sb = new StringBuffer(header);
        for (String s : entries)
            sb.append(s).append("\n");
        return sb.toString();
    }

    /**
     * Copy instructions for the selected entries into targetDir, added to the entries the list
     * shows. A file is copied into targetDir, a directory into targetDir/its name.
     */
    public static Vector copySelectionToList(JTree tree, String targetDir, JList list)
    {
        Vector result = new Vector();
        // Needs a selection; getSelectionStrings gives null when nothing is selected.
        for (String s : getSelectionStrings(tree, true))
            result.addElement(toCopyInstruction(s, targetDir));
        return addToList(result, list);
    }

    /** As copySelectionToList, for the one entry source. */
    public static Vector copySingleSelectionToList(String source, String targetDir, JList list)
    {
        Vector result = new Vector();
        result.addElement(toCopyInstruction(source, targetDir));
        return addToList(result, list);
    }

    private static CopyInstruction toCopyInstruction(String source, String targetDir)
    {
        File f = new File(source);
        // The directory /src/docs with target /dst becomes /dst/docs. The file /src/a.txt goes to
        // /dst as it is.
        return new CopyInstruction(source, f.isDirectory() ? new File(targetDir, f.getName()).getPath() : targetDir);
    }

    private static Vector addToList(Vector entries, JList list)
    {
        // The items already shown are kept ahead of the new ones, and setListData puts a fresh
        // model on the list.
        ListModel model = list.getModel();
        Vector shown = new Vector();
        for (int i = 0; i < model.getSize(); i++)
            shown.addElement(model.getElementAt(i));
        shown.addAll(entries);
        list.setListData(shown);
        // Only the entries added here are returned, not the whole list.
        return entries;
    }

    /** Deletes the given files and directories (with their contents) from disc. */
    public static void deleteSelected(String[] entries)
    {
        for (String s : entries)
        {
            // Directories are removed with their contents. Every other path, missing ones too,
            // goes to deleteFile.
            if (new File(s).isDirectory())
                FileUtils.dropTree(s);
            else
                FileUtils.deleteFile(s);
        }
    }
}
