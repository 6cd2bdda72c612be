/*
 * Modal dialog that collects one favorite: a group picked or typed in an editable combo, a path
 * typed or chosen with a file browser, a comment and an alias. The constructor fills the combo
 * with the distinct, sorted group names found in AppConfig.favorites, then gives each content
 * component an Enter-key listener. actionPerformed routes the browse, OK, Cancel and combo events,
 * and OK and Cancel both dispose the dialog. Callers read the result through the getters once the
 * dialog closes, checking cancelled first.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.yxIxanosMain;

public class favoritesDialog2 extends JDialog implements ActionListener {

    private static final long serialVersionUID = 114L;

    JLabel groupLabel;

    public JLabel lbl_2;
    JLabel commentLabel;
    JLabel aliasLabel;
    public JComboBox cmb_1;
    public JTextField txtF_1;
    public JTextField txtF_2;
    public JTextField txtF_3;
    JButton btn_1;
    JButton btn_2;
    JButton btn_3;
    /**
     * Current group; null or blank reads back as "Default" through getGroup.
     */
    private String grp = "Default";

    private File dir;
    /**
     * Set true only by the Cancel button; OK leaves it as it was.
     */
    public boolean cancelled = false;
    Logger logger;
    yxIxanosMain parent;
    /**
     * Last combo selection seen, used to tell a real change from the same item being reported
     * again.
     */
    private Object oldItem;

    public static FocusListener focusL = yxIxanosMain.focusL;

    /**
     * Also writes the name into the combo's editor so the shown text follows the stored group;
     * null clears both.
     */
    public void setGroup(String srcGrp) {
        grp = srcGrp;
        cmb_1.getEditor().setItem(srcGrp);
    }

    public String getGroup() {
        if (FileUtils.isBlank(grp)) return "Default";

        return grp;
    }

    public String getFavorite() {
        return txtF_1.getText();
    }

    public void setFavorite(String path) {
        txtF_1.setText(path);
    }

    /**
     * Blank or null input is ignored, so the current text stays in the field.
     */
    public void setComment(String comment) {
        if (FileUtils.isBlank(comment)) return;
        txtF_2.setText(comment);
    }

    // the favorite's comment
    public String getComment() {
        String cmnt;
        cmnt = txtF_2.getText();
        return cmnt;
    }

    public String getAlias() {
        String alias;
        alias = txtF_3.getText();
        return alias;
    }

    public void setAlias(String aliasTxt) {
        txtF_3.setText(aliasTxt);
    }

    public void setDirToStartFrom(File srcDir) {
        dir = srcDir;
    }

    /**
     * The second argument becomes the dialog title and the dialog is always modal; parent2 must be
     * a yxIxanosMain, since it is cast.
     */
    public favoritesDialog2(JFrame parent2, String modality) {
        super(parent2, modality, true);
        parent = (yxIxanosMain) parent2;

        SearchBarLayout searchBarLayout = new SearchBarLayout();
        getContentPane().setFont(UiResources.bookAntiquaFont12);
        getContentPane().setLayout(searchBarLayout);

        groupLabel = new JLabel("Group");
        getContentPane().add(groupLabel);

        lbl_2 = new JLabel("Favorite");
        getContentPane().add(lbl_2);

        cmb_1 = new JComboBox();
        cmb_1.setEditable(true);
        cmb_1.addActionListener(this);

        Enumeration en = AppConfig.favorites.elements();
        String string2, group;
        Vector groups = new Vector();

        // Collect each favorite's group once, using "Default" when its group name is blank.
        while (en.hasMoreElements()) {
            string2 = String.valueOf(en.nextElement());
            FavoritesConfigList.getComment(string2);
            if (FileUtils.isBlank(group = FavoritesConfigList.getGroupName(string2))) {
                group = "Default";
            }
            if (!groups.contains(group)) groups.addElement(group);
        }
        Object[] sortedObjects = groups.toArray();
        // Natural String order puts uppercase first, so "work", "Default" and "Music" become
        // "Default", "Music", "work".
        Arrays.sort(sortedObjects);

        Vector v1 = new Vector();
        for (int i1 = 0; i1 < sortedObjects.length; i1++) {
            v1.add("" + sortedObjects[i1]);
        }
        DefaultComboBoxModel dm = new DefaultComboBoxModel(v1);
        cmb_1.setModel(dm);

        // The combo model holds its own vector v1, so clearing these only drops the temporary
        // references.
        groups.removeAllElements();
        if (sortedObjects != null && sortedObjects.length > 0) {
            for (int i1 = sortedObjects.length - 1; i1 > -1; i1--) {
                sortedObjects[i1] = null;
            }
        }

        getContentPane().add(cmb_1);

        txtF_1 = new JTextField("");
        txtF_1.setToolTipText("<html><pre>Choose a File, Directory, URL, Email, etc.</html>");
        txtF_1.addFocusListener(focusL);
        txtF_1.setEnabled(true);
        getContentPane().add(txtF_1);

        btn_1 = new JButton("...");
        btn_1.setToolTipText("<html><pre>Browse</html>");
        btn_1.addActionListener(this);
        getContentPane().add(btn_1);
        btn_1.setEnabled(true);

        btn_2 = new JButton("Cancel");
        btn_2.addActionListener(this);
        getContentPane().add(btn_2);

        btn_3 = new JButton("OK");
        btn_3.addActionListener(this);
        getContentPane().add(btn_3);

        commentLabel = new JLabel("Comment");
        getContentPane().add(commentLabel);

        txtF_2 = new JTextField("");
        txtF_2.setToolTipText("<html><pre>Insert a comment describing the given Favorite</html>");
        txtF_2.addFocusListener(focusL);
        getContentPane().add(txtF_2);

        txtF_3 = new JTextField("");
        txtF_3.setToolTipText("<html><pre>The Alias of this favorite in the Themes' panel</html>");
        txtF_3.addFocusListener(focusL);
        getContentPane().add(txtF_3);

        aliasLabel = new JLabel("Alias");
        getContentPane().add(aliasLabel);

        setSize(getPreferredSize());
        addWindowListener(new FavoritesDialogCloseListener(this));
        // Must run after every component is added, because only components present now get the
        // Enter-key listener.
        processKeyEvent();
    }

    public void processKeyEvent() {
        Component[] components = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i].addKeyListener(new FavoritesDialogEnterKeyListener(this));
        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Cancel clears the group and favorite, marks the dialog cancelled and closes it.
        if (e.getSource() == btn_2) {
            setGroup(null);
            setFavorite(null);
            setComment(null);
            cancelled = true;
            dispose();
            return;
        }

        if (e.getSource() == btn_1) {
            yxJFileChooser fc;
            FileFilter[] filters;
            // Remove every filter left on the chooser, then offer a single catch-all filter.
            if ((filters = (fc = GuiUtils.getFileChooser()).getChoosableFileFilters()) != null) {
                for (int ix = 0; ix < filters.length; ix++) {
                    fc.removeChoosableFileFilter(filters[ix]);
                }
            }
            fc.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));

            String fname;
            File d;
            int rt = 0;
            // Browsing starts at the typed path when it exists, and at AppConfig.getParentDir()
            // otherwise.
            if (FileUtils.isBlank(fname = txtF_1.getText())) {
                d = AppConfig.getParentDir();
            } else {
                // strip surrounding quotes
                if (fname.startsWith("\"")) fname = fname.substring(1);
                if (fname.endsWith("\"")) fname = fname.substring(0, fname.length() - 1);
                d = new File(fname);
                // For example, "C:\My Files" in quotes loses one quote at each end; a path that
                // does not exist falls back to the parent directory.
                if (!d.exists()) d = AppConfig.getParentDir();
            }

            fc.setCurrentDirectory(d);
            fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            fc.setMultiSelectionEnabled(false);
            // Any result other than approval returns and leaves the favorite text unchanged.
            switch (rt = fc.showDialog(this, "select")) {
                case JFileChooser.ERROR_OPTION:
                case JFileChooser.CANCEL_OPTION:
                default:
                    return;
                case JFileChooser.APPROVE_OPTION:
            }
            setFavorite(fc.getSelectedFile().getAbsolutePath());
            return;
        }

        if (e.getSource() == btn_3) {

            // A null editor item stores "Default"; otherwise the editor's text becomes the group.
            if (cmb_1.getEditor().getItem() == null) {
                setGroup("Default");
            } else {
                // Uses the editor's item, which holds the shown or typed text even before the edit
                // has been committed.
                setGroup("" + cmb_1.getEditor().getItem());
            }
            setComment(txtF_2.getText());
            dispose();
            return;
        }

        // The combo fires on list selection and on committed edits alike.
        if (e.getSource() == cmb_1) {
            Object src = cmb_1.getSelectedItem();
            setGroup("" + cmb_1.getModel().getSelectedItem());

            // isEq is true when the same item is reported again, for example when "Music" is
            // selected while "Music" was already the last item.
            boolean isEq = src.equals(oldItem);
            oldItem = src;

            // An edit stores the model's current selection, while a change stores the new item
            // only when it differs from the last one.
            if ("comboBoxEdited".equals(e.getActionCommand())) {
                setGroup("" + cmb_1.getModel().getSelectedItem());

            } else if ("comboBoxChanged".equals(e.getActionCommand())) {

                if (!isEq) {
                    setGroup(String.valueOf(src));
                }
            }
        }

    }

}
