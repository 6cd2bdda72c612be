/*
 * A modal dialog that gathers options for exporting favorites: a filter chosen in the combo,
 * optionally with user text, an export type from three radio buttons, and a target directory. One
 * instance is created lazily and reused through getSharedInstance, so its settings carry over
 * between uses. All buttons and the combo report to actionPerformed. The "..." button fills the
 * directory field from a chooser, Cancel sets cancelled and a null group, and OK stores the filter
 * text as the group, the target, the export type and the directory, then disposes the dialog. The
 * results are then read through the getters and the public cancelled flag.
 */
package app.pelrerel.gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

public class exportFavoritesDialog extends javax.swing.JDialog implements java.awt.event.ActionListener  {

    private static final long serialVersionUID = 0x52L;
    //.............................................................
    JLabel label_d_1;
    JLabel label_d_2;
    JLabel label_d_3;
    JLabel label_d_4;
    //.............................................................
    JComboBox combo_d_1;
    //.............................................................
    JButton button_d_1_1;
    //.............................................................
    JButton button_d_2_1;
    //.............................................................
    JButton button_d_3_1;
    //.............................................................
    JTextField textfield_d_1;
    JTextField textfield_d_2;
    //.............................................................
    javax.swing.ButtonGroup buttongroup_d_1;
    javax.swing.JRadioButton radio_d_1;
    javax.swing.JRadioButton radio_d_2;
    javax.swing.JRadioButton radio_d_3;

    static Logger yxL;
    // reference to single instance of this class which is being used to
    // implement the "singleton" pattern.
    private static exportFavoritesDialog sharedInstance = null;
    //..............................................................
    public boolean cancelled = false;
    //..............................................................
    yxIxanosMain parent;
    //..............................................................
    private String grp = "";
    /**
     * dirName starts empty and is overwritten from textfield_d_2 on OK, so the default
     * run-directory "temp" path is used if the user never browses.
     */
    private String dirName = "";
    //..............................................................
    public static final int HTML  = 0;
    /**
     * Codes returned by getExportType: HTML is 0, TEXT is 1 and IXANOS is 2. HTML is the default
     * and matches the preselected radio_d_1.
     */
    public static final int TEXT  = 1;
    public static final int IXANOS= 2;
    //..............................................................
    private int expType = HTML;
    //..............................................................
    private int fTarget = 0;
    //..............................................................

    public void setGroup (String grp)   {
        // The value is stored unchecked; Cancel passes null here.
        this.grp = grp;
    }

    public String getGroup ()   {
        // A blank group reads as "Default". After OK the stored value is a combo item or non-blank
        // user text, because blank user text becomes "NO FILTER".
        if (FileUtils.isBlank(this.grp)) return "Default";
        else return this.grp;
    }

    public void setDirName(String dirName)   {
        // The field is also written. On OK this rewrites the field with its own text, and after
        // browsing it shows the chosen path.
        this.dirName = dirName;
        // redundant but robust
        this.textfield_d_2.setText(dirName);
    }

    public String getDirName()   {
        if (this.dirName == null) return null;
        else return this.dirName;
    }

    public void setExportType (int expType)   {
        this.expType = expType;
    }

    public int getExportType ()   {
        return this.expType;
    }

    /**
     * The target is 1 only when OK is pressed with the groups filter selected, and 0 otherwise.
     */
    public void setTarget (int fTarget)   {
        this.fTarget = fTarget;
    }

    public int getTarget ()   {
        return this.fTarget;
    }

    /**
     * The first call builds the dialog. Later calls ignore both arguments and return the same
     * dialog, with its previous selections, cancelled flag and directory. synchronized makes
     * racing first calls create just one instance.
     */
    public static synchronized exportFavoritesDialog getSharedInstance(JFrame aDialog, String aComparableText) {
        if (sharedInstance == null)  {
            sharedInstance = new exportFavoritesDialog(aDialog, aComparableText);
            return sharedInstance;
        }
        return sharedInstance;
    }

    private exportFavoritesDialog(JFrame dialog, String title) {
        // The dialog is modal and owned by the given frame. The frame must be a yxIxanosMain, or
        // the cast below throws ClassCastException.
        super(dialog, title, true);
        this.parent = (yxIxanosMain) dialog;
        DialogFormLayout dl = new DialogFormLayout();
        this.getContentPane().setFont(UiResources.bookAntiquaFont12);
        this.getContentPane().setLayout(dl);

        this.label_d_1 = new JLabel("Filter :");
        this.getContentPane().add(this.label_d_1);

        // Every button registers this dialog as its listener, and actionPerformed tells them apart
        // by source.
        this.button_d_2_1 = new JButton("Cancel");
        ((JButton)this.button_d_2_1).addActionListener(this);
        this.getContentPane().add(this.button_d_2_1);

        this.button_d_3_1 = new JButton("OK");
        ((JButton)this.button_d_3_1).addActionListener(this);
        this.getContentPane().add(this.button_d_3_1);

        // The item texts must match the strings actionPerformed compares, case aside, or the two
        // user-defined branches are never taken. Combo actions also reach actionPerformed but
        // match no branch there.
        this.combo_d_1 = new JComboBox<>();
        ((JComboBox)(this.combo_d_1)).setEditable(false);
        ((JComboBox)(this.combo_d_1)).addActionListener(this);
        ((JComboBox)(this.combo_d_1)).addItem("NO FILTER");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY THE HIGHLIGHTED FAVORITES");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY THE HIGHLIGHTED GROUP");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY LINKS");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY ACCESSIBLE FILES AND DIRECTORIES");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY ACCESSIBLE FILES");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY ACCESSIBLE DIRECTORIES");
        ((JComboBox)(this.combo_d_1)).addItem("ONLY NON-ACCESSIBLE FILES AND DIRECTORIES");
        ((JComboBox)(this.combo_d_1)).addItem("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS");
        ((JComboBox)(this.combo_d_1)).addItem("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS");
        ((JComboBox)(this.combo_d_1)).setMaximumRowCount(15);
        ((JComboBox)(this.combo_d_1)).addItemListener(new ExportFilterComboListener(this));
        this.getContentPane().add(this.combo_d_1);

        // label_d_2 and textfield_d_1 start hidden. On OK, textfield_d_1 is read only for the two
        // user-defined filter choices.
        this.label_d_2 = new JLabel("User-defined Favorites' Filter :");
        ((JLabel)this.label_d_2).setVisible(false);
        this.getContentPane().add(this.label_d_2);

        this.textfield_d_1 = new JTextField("");
        ((JTextField)(this.textfield_d_1)).setVisible(false);
        this.getContentPane().add(this.textfield_d_1);

        this.label_d_3 = new JLabel("Export type :");
        this.getContentPane().add(this.label_d_3);

        this.buttongroup_d_1 = new javax.swing.ButtonGroup();
        // HTML starts selected, and the ButtonGroup keeps exactly one of the three selected.
        this.radio_d_1 = new javax.swing.JRadioButton("HTML",false);
        ((JRadioButton)this.radio_d_1).setSelected(true);
        // Add object to group
        this.buttongroup_d_1.add(this.radio_d_1);
        this.getContentPane().add(this.radio_d_1);

        this.radio_d_2 = new javax.swing.JRadioButton("Plain Text",false);
        // Add object to group
        this.buttongroup_d_1.add(this.radio_d_2);
        this.getContentPane().add(this.radio_d_2);

        this.radio_d_3 = new javax.swing.JRadioButton("Ixanos Format",false);
        // Add object to group
        this.buttongroup_d_1.add(this.radio_d_3);
        this.getContentPane().add(this.radio_d_3);

        this.label_d_4 = new JLabel("Select a directory :");
        this.getContentPane().add(this.label_d_4);

        // The default directory is the run directory plus "temp". The field is disabled, so the
        // user can change it only through the "..." chooser.
        this.textfield_d_2 = new JTextField(AppConfig.getRunDir() + "temp");
        ((JTextField)(this.textfield_d_2)).setVisible(true);
        ((JTextField)(this.textfield_d_2)).setEnabled(false);
        this.getContentPane().add(this.textfield_d_2);

        this.button_d_1_1 = new JButton("...");
        ((JButton)this.button_d_1_1).addActionListener(this);
        this.getContentPane().add(this.button_d_1_1);

        // The size is taken from the preferred size after all components are added, so the layout
        // fits them.
        this.setSize(((javax.swing.JDialog)(this)).getPreferredSize());
        this.addWindowListener(new ExportFavoritesWindowListener(this));
        // This must run after every component is added, because it only reaches components that
        // are present now.
        this.processKeyEvent();
    }

    public void processKeyEvent()   {
        // Only the content pane's direct children are covered, and each gets its own
        // ExportFavoritesKeyListener; nested or later components get none.
        Component components[] = this.getContentPane().getComponents();
        for (int I = 0; I < components.length; I++) {
            components[I].addKeyListener(new ExportFavoritesKeyListener(this));
        }
    }   // End void processKeyEvent()

    @Override
    public void actionPerformed(java.awt.event.ActionEvent ev)    {
        yxJFileChooser fTChooser = null;
        FileFilter[] fFilters    = null;
        String localFilter       = "NO FILTER";
        // The chooser from GuiUtils.getFileChooser has every existing filter removed and is
        // limited to directories before it is shown.
        if (ev.getSource() == this.button_d_1_1) {
            fTChooser = GuiUtils.getFileChooser();
            fFilters = ((JFileChooser) fTChooser).getChoosableFileFilters();

            if (fFilters != null) {
                for (int i1=0;i1<fFilters.length;i1++) {
                    ((javax.swing.JFileChooser)(fTChooser)).removeChoosableFileFilter( fFilters[i1] );
                }
            }

            ((JFileChooser)fTChooser).setFileFilter(new ExtensionFileFilter("*","All Directories (*.)"));
            ((JFileChooser)fTChooser).setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int returnVal = -1;
            // Only a result that is neither CANCEL nor ERROR goes on. A null selection or a path
            // that is not a directory leaves dirName and the field unchanged.
            if((returnVal = ((JFileChooser)fTChooser).showDialog(yxIxanosMain.mainWindow, "export filenames here")) != JFileChooser.CANCEL_OPTION)  {
                if (returnVal != JFileChooser.ERROR_OPTION)    {
                    if (((JFileChooser)fTChooser).getSelectedFile() == null)
                        return;
                    if (!((JFileChooser)fTChooser).getSelectedFile().isDirectory())   {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow,
                                                "Please provide a valid and existing directory.\n\n" +
                                                "HINT: Do not define a Filename. This will be assigned by the \n" +
                                                "ixanos Knowledge Database. Just define the location \n" +
                                                "where you want the exported entries to be save to.","Exporting Table of Results");
                        return;
                    }
                    // The absolute path goes into both dirName and textfield_d_2 through
                    // setDirName.
                    this.setDirName(((JFileChooser)fTChooser).getSelectedFile().getAbsolutePath());
                }
            }
            // in any case, i.e. returnVal is either APPROVE, CANCEL or Error
            // the GUI for choosing the directory is automatically closed and no clearance needs to be done
        } else if (ev.getSource() == this.button_d_2_1) {
            // no need to allocate space for anything. the
            // receiver/recipient has to wait anyhow until
            // the dialog is disposed !
            this.setGroup(null);
            // Cancel sets the group to null and marks the dialog cancelled before disposing it;
            // the other results keep their earlier values.
            this.cancelled = true;
            this.dispose();
        } else if (ev.getSource() == this.button_d_3_1) {
            // OK reads the combo item, resets the target to 0 and takes the directory from
            // textfield_d_2. Wrapping the item in "" + gives "null" if nothing is selected.
            this.cancelled = false;
            localFilter = ""+ ((JComboBox) this.combo_d_1).getModel().getSelectedItem();
            this.setTarget(0);
            this.setDirName(this.textfield_d_2.getText());
            if (localFilter.equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS"))  {
                this.setTarget(0);
                // to set the "local filter" to "NO FILTER" a non-blank value has to be set
                localFilter = ((JTextField)(this.textfield_d_1)).getText();
                if (FileUtils.isBlank(localFilter))
                    localFilter = "NO FILTER";
            } else if (localFilter.equalsIgnoreCase("USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS"))  {
                // For example, the groups filter with an empty text field gives target 1 and group
                // "NO FILTER".
                this.setTarget(1);
                // to set the "local filter" to "NO FILTER" a non-blank value has to be set
                localFilter = ((JTextField)(this.textfield_d_1)).getText();
                if (FileUtils.isBlank(localFilter))
                    localFilter = "NO FILTER";
            }
            // set the group field
            this.setGroup(localFilter);
            // set the export type
            this.setExportType((this.radio_d_1.isSelected())? HTML:
                               ((this.radio_d_2.isSelected())? TEXT : IXANOS ));
            // The export type has just been set from the radio buttons: anything other than
            // radio_d_1 or radio_d_2 counts as IXANOS. Disposing closes the dialog with all
            // results in place.
            this.dispose();
        }
    }

}
