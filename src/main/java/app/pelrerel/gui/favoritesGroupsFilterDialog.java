/*
 * Modal dialog, built once and then reused, that chooses how favorite groups are filtered: no
 * filter, or a user-defined text typed into a field that starts hidden. FilterGroupsComboListener
 * is registered for item changes on the combo. OK stores the chosen mode or the typed text as the
 * group, and Cancel stores null and sets cancelled. The caller reads getGroup and cancelled once
 * the dialog closes.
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

public class favoritesGroupsFilterDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 88L;

    JLabel filterLabel, userFilterLabel;
    public JComboBox combo_d_1;
    JButton cancelButton, okButton;
    JTextField userFilterField;

    /**
     * Result of the last OK or Cancel; it persists across showings of the shared instance.
     */
    private String grp = "";
    private Object oldItem;
    static Logger logger;
    yxIxanosMain parent;
    private static favoritesGroupsFilterDialog sharedInstance = null;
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
     * Synchronized so the first concurrent callers get one dialog; later calls return it and
     * ignore both arguments.
     */
    public static synchronized favoritesGroupsFilterDialog getSharedInstance(
            JFrame parent2, String modality) {

        if (sharedInstance == null) {

            return sharedInstance = new favoritesGroupsFilterDialog(parent2,
                    modality);
        } else {

            return sharedInstance;
        }
    }

    /**
     * The second argument becomes the title and the dialog is always modal; parent2 must be a
     * yxIxanosMain, since it is cast.
     */
    private favoritesGroupsFilterDialog(JFrame parent2, String modality) {
        super(parent2, modality, true);
        parent = (yxIxanosMain) parent2;
        ButtonPanelLayout buttonPanelLayout = new ButtonPanelLayout();
        getContentPane().setFont(UiResources.bookAntiquaFont12);

        getContentPane().setLayout(buttonPanelLayout);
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
        combo_d_1
                .addItem("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS");
        combo_d_1.addItemListener(new FilterGroupsComboListener(this));
        getContentPane().add(combo_d_1);

        // filter's editable input line
        userFilterLabel = new JLabel("User-defined Favorite Groups' Filter");
        userFilterLabel.setVisible(false);
        getContentPane().add(userFilterLabel);
        userFilterField = new JTextField("");
        userFilterField.setVisible(false);
        // Both the label and the field are added hidden and take no space until made visible.
        getContentPane().add(userFilterField);

        setSize(getPreferredSize());
        this.addWindowListener(new FilterGroupsWindowListener(this));
        processKeyEvent();
    }

    public void processKeyEvent() {
        Component[] components = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i].addKeyListener(new FilterGroupsKeyListener(this));
        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Cancel stores null, so getGroup then reports "Default".
        if (e.getSource() == cancelButton) {
            setGroup(null);
            cancelled = true;
            dispose();
            return;
        }
        if (e.getSource() == okButton) {
            String userFilter;

            // Reset because the shared instance may still hold true from an earlier Cancel.
            cancelled = false;
            // The selected text decides the result: "NO FILTER" is kept as is, while the
            // user-defined mode is replaced by the field text, so "work" gives "work" and a blank
            // field gives "NO FILTER".
            userFilter = "" + combo_d_1.getModel().getSelectedItem();
            // if user-defined filter must be applied
            if (userFilter
                    .equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS")) {
                // get the user's filter
                if (FileUtils.isBlank(userFilter = userFilterField.getText())) {
                    userFilter = "NO FILTER";// no filter
                }
            }

            setGroup(userFilter);
            dispose();
            return;
        }

    }
}
