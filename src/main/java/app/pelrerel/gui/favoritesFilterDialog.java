/*
 * Modal dialog, built once and then reused, that picks how favorites are filtered. Its combo
 * offers fixed filter modes, and the last mode takes its text from userFilterField, which starts
 * hidden; FilterComboListener is registered to react to item changes. OK stores the chosen mode or
 * the user's text as the group, and Cancel stores null and sets cancelled. The caller reads
 * getGroup and cancelled after the dialog closes.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

public class favoritesFilterDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 87L;

    JLabel filterLabel;
    JLabel userFilterLabel;
    public JComboBox combo_d_1;
    JButton cancelButton, okButton;
    JTextField userFilterField;
    /**
     * Result of the last OK or Cancel; it carries over between showings of the shared instance.
     */
    private String grp = "";
    private Object oldItem;
    static Logger logger;
    yxIxanosMain parent;
    // there is only one instance of this dialog
    private static favoritesFilterDialog sharedInstance = null;
    public boolean cancelled = false;

    public void setGroup(String srcGrp) {
        grp = srcGrp;
    }

    public String getGroup() {
        if (FileUtils.isBlank(grp)) {
            return "Default";
        }
        return grp;
    }

    /**
     * Synchronized so that concurrent first calls build only one dialog; later calls return that
     * dialog and ignore both arguments.
     */
    public static synchronized favoritesFilterDialog getSharedInstance(
            JFrame parent2, String modality) {
        if (sharedInstance == null)
            return sharedInstance = new favoritesFilterDialog(parent2,
                    modality);
        else
            return sharedInstance;
    }

    /**
     * The second argument becomes the title and the dialog is always modal; parent2 must be a
     * yxIxanosMain, since it is cast.
     */
    private favoritesFilterDialog(JFrame parent2, String modality) {
        super(parent2, modality, true);
        parent = (yxIxanosMain) parent2;
        FiveRowLayout fixedSizeLayout = new FiveRowLayout();
        getContentPane().setFont(UiResources.bookAntiquaFont12);

        getContentPane().setLayout(fixedSizeLayout);
        filterLabel = new JLabel("Filter :");
        getContentPane().add(filterLabel);
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        getContentPane().add(cancelButton);
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        getContentPane().add(okButton);

        combo_d_1 = new JComboBox();
        combo_d_1.setEditable(false);
        combo_d_1.addActionListener(this);
        combo_d_1.addItem("NO FILTER");
        combo_d_1.addItem("ONLY LINKS");
        combo_d_1.addItem("ONLY ACCESSIBLE FILES AND DIRECTORIES");
        combo_d_1.addItem("ONLY ACCESSIBLE FILES");
        combo_d_1.addItem("ONLY ACCESSIBLE DIRECTORIES");
        combo_d_1.addItem("ONLY NON-ACCESSIBLE FILES AND DIRECTORIES");
        combo_d_1
                .addItem("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS");
        combo_d_1.addItemListener(new FilterComboListener(this));
        getContentPane().add(combo_d_1);

        // filter's editable input line
        userFilterLabel = new JLabel("User-defined Favorite' Filter");
        userFilterLabel.setVisible(false);
        getContentPane().add(userFilterLabel);
        userFilterField = new JTextField("");
        userFilterField.setVisible(false);
        getContentPane().add(userFilterField);

        setSize(getPreferredSize());
        this.addWindowListener(new FavoritesFilterWindowListener(this));
        processKeyEvent();
    }

    public void processKeyEvent() {
        Component[] components = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i].addKeyListener(new FavoritesFilterKeyListener(this));
        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Cancel sets the group to null, so getGroup then reports "Default".
        if (e.getSource() == cancelButton) {
            setGroup(null);
            cancelled = true;
            dispose();
            return;
        }
        if (e.getSource() == okButton) {
            String userFilter;
            // Reset here because the shared instance may still hold true from an earlier Cancel.
            cancelled = false;
            userFilter = "" + combo_d_1.getModel().getSelectedItem();
            // In the user-defined mode the field text becomes the filter, so "mp3" gives "mp3" and
            // a blank field falls back to "NO FILTER"; the mode name is matched ignoring case.
            if (userFilter
                    .equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS")) {
                if (FileUtils.isBlank(userFilter = userFilterField.getText())) {
                    userFilter = "NO FILTER";
                }
            }
            setGroup(userFilter);
            dispose();
            return;
        }
    }
}
