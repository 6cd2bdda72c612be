/*
 * Renders each node of a JTree with this single reused JLabel, picking the icon from the node's
 * text. Branch nodes get favFileIcon. Leaves are matched by the ending of their lowercased text
 * against a fixed chain of extensions, with favNoteIcon for any other ending. Colors follow the
 * UIManager selection colors when selected and the tree's own colors otherwise.
 */
package app.pelrerel.gui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import app.pelrerel.UiResources;

/**
 * <p>
 * <b>Description:</b> tree cell renderer for the left tree; picks the icon
 * from the file extension
 */

public class leftTreeCellRenderer extends JLabel implements TreeCellRenderer {

    private static final long serialVersionUID = 2101L;

    // ==========================================================================
    /**
     * Default constructor <br>
     * <br>
     */
    // ==========================================================================

    // constructor
    public leftTreeCellRenderer() {
        super();
    }

    // ==========================================================================
    /**
     * getTreeCellRendererComponent <br>
     * <br>
     */
    // ==========================================================================

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

        // The lowercased text is matched, so extension checks work on mixed-case names; the label
        // shows the name as it is.
        String stringValue = value.toString().toLowerCase();

        // The same label is returned for every cell, so each property is set again on every call;
        // leaving one out would carry the previous cell's value over.
        this.setEnabled(tree.isEnabled());
        this.setFont(tree.getFont());
        // Without opacity the label does not paint its background, so the colors set below would
        // not show.
        this.setOpaque(true);
        this.setText(value.toString());

        // Uses the leaf flag from the tree, not the text, so a branch whose name ends like a file
        // still gets favFileIcon.
        if (!leaf) {
            setIcon(UiResources.favFileIcon);
        } else {
            // The first matching ending wins; for example "Report.PDF" lowercases to "report.pdf"
            // and gets acrIcon, while "notes.md" matches nothing and falls through to favNoteIcon.
            if (stringValue.endsWith(".doc")) {
                setIcon(UiResources.docIcon);
            } else if (stringValue.endsWith(".xls")) {
                setIcon(UiResources.xlsIcon);
            } else if (stringValue.endsWith(".mht")) {
                setIcon(UiResources.mhtIcon);
            } else if (stringValue.endsWith(".ppt")) {
                setIcon(UiResources.pptIcon);
            } else if (stringValue.endsWith(".pdf") || stringValue.endsWith(".pdx")) {
                setIcon(UiResources.acrIcon);
            } else if (stringValue.endsWith(".htm") || stringValue.endsWith(".html")) {
                setIcon(UiResources.htmIcon);
            } else if (stringValue.endsWith(".java")) {
                setIcon(UiResources.javaIcon);
            } else if (stringValue.endsWith(".zip")) {
                setIcon(UiResources.zipIcon);
            } else if (stringValue.endsWith(".jar")) {
                setIcon(UiResources.jarIcon);
            } else if (stringValue.endsWith(".bat") || stringValue.endsWith(".cmd")) {
                setIcon(UiResources.batIcon);
            } else if (stringValue.endsWith(".exe")) {
                setIcon(UiResources.exeIcon);
            } else if (stringValue.endsWith(".vsd")) {
                setIcon(UiResources.visIcon);
            } else if (stringValue.endsWith(".sql")) {
                setIcon(UiResources.runIcon);
            } else if (stringValue.endsWith(".ksh") || stringValue.endsWith(".sh")) {
                setIcon(UiResources.linuxIcon);
            } else if (stringValue.endsWith(".txt") || stringValue.endsWith(".cfg")) {
                setIcon(UiResources.fileIcon);
            } else {
                setIcon(UiResources.favNoteIcon);
            }
        }

        // Colors come from the look and feel's Tree.selection keys; UIManager.getColor returns
        // null for a key the look and feel does not define.
        if (selected) {
            setBackground(UIManager.getColor("Tree.selectionBackground"));
            setForeground(UIManager.getColor("Tree.selectionForeground"));
        } else {
            setBackground(tree.getBackground());
            setForeground(tree.getForeground());
        }

        return this;
    }

}
