/*
 * Shows one modal wizard screen where the user builds the list of file copy instructions held by a
 * YxmlRecord. The constructor lays out the screen and fills the list from the record's
 * instructions. After that, actionPerformed drives everything. Browse puts the picked paths and
 * their file names into the two text fields, joined by '|'. Add splits the fields again, checks
 * each source/target pair and appends the good ones both to the list model and to the record's
 * instructions Vector, so list row i and Vector element i stay the same instruction; Remove
 * depends on that. Previous, Next, Build and Cancel set scrNo, finalDlg or yxmlRec and dispose the
 * dialog; the caller reads them through the getters once the modal dialog returns.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.YxmlRecord;

/**
* Responsible for the 3rd Wizard-Screen/Dialog to write/read
*  individual records of a YXML document.
*/
public class wizardDialog03 extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 42;

    // Screen Components
    public JTextArea textarea_d_1;
    public JScrollPane sp_textarea_d_1;
    public JLabel label_d_1;
    public JLabel label_d_2;
    public JTextField textfield_d_1;
    public JTextField textfield_d_2;
    public JButton button_d_1;
    public JButton button_d_2;
    public JButton button_d_3;
    public JButton button_d_4;
    public JButton button_d_5;
    public JButton button_d_6;
    public JButton button_d_7;
    public JCheckBox chckbox_d_1;
    /**
     * Single-selection list whose rows are the toString() of each CopyInstruction, in the same
     * order as yxmlRec.instructions, so a selected row index is also the Vector index.
     */
    public JList list_d_1;
    public DefaultListModel listModel_list_d_1;
    public JScrollPane sp_list_d_1;

    Logger yxL = null;

    /*
       Dialog state
    */
    yxIxanosMain parent;
    /**
     * The record is edited in place by Add and Remove; Cancel sets it to null.
     */
    YxmlRecord yxmlRec = null;
    /**
     * Set to true only by the Build button, so getFinal tells a build apart from a screen change.
     */
    private boolean finalDlg = false;
    /**
     * On entry this is the screen being shown. When the dialog closes it holds the next screen:
     * one less after Previous, one more after Next, 0 after Cancel, and unchanged after Build.
     */
    int scrNo = 0;
    private int maxScrNo = 0;
    /**
     * Parent directory of the first file picked in the last Browse, passed to the file chooser as
     * its start directory.
     */
    private File holdLastDir = null;
    /**
     * Parallel arrays of source paths and target names, first filled by Browse and then replaced
     * in Add by the split text fields; Add only proceeds when both arrays have the same length.
     */
    private String[] selectedFilesArr = null;
    private String[] selectedFileNamesArr = null;

    /*
       GETTERS
    */
    public YxmlRecord getSelection()
    {
        // Returns null after Cancel; otherwise the same record passed to the constructor, with any
        // additions and removals.
        return yxmlRec;
    }

    public boolean getFinal()
    {
        return finalDlg;
    }

    public int getScrNo()
    {
        return scrNo;
    }

    //-----------------------------------------------------------
    // Responsible for populating JList components
    //-----------------------------------------------------------
    private void populateDialog(YxmlRecord yxmlRec)
    {
        // Appends each instruction's toString() in Vector order, so list row i matches instruction
        // i; a null record, null Vector or empty Vector leaves the list empty.
        Logger.log(5,  "[wizardDialog03  --  populateDialog]", "START", "");

        if(yxmlRec != null && yxmlRec.instructions != null && yxmlRec.instructions.size()>0)
        {
            for (Enumeration e = yxmlRec.instructions.elements() ; e.hasMoreElements();)
            {
                CopyInstruction instr = (CopyInstruction)e.nextElement();
                listModel_list_d_1.addElement(instr.toString());
            }

            // The model is already installed by the constructor; setting it again only reassigns
            // the same model.
            list_d_1.setModel(listModel_list_d_1);
        }

        Logger.log(5,  "[wizardDialog03  --  populateDialog]", "END", "");
    }


    //-----------------------------------------------------------
    // Constructor
    //-----------------------------------------------------------
    public wizardDialog03(JFrame frm, String title, YxmlRecord yxmlRec, String text, boolean buildable, int scrNo, int maxScrNo)
    {
       // Modal, so showing the dialog blocks the caller until one of the buttons calls dispose,
       // after which the caller can read the getters.
       super(frm, title, true);
       // The owner frame must be a yxIxanosMain, or this cast throws ClassCastException; its
       // focusL listener is attached to both text fields.
       parent = (yxIxanosMain)frm;

       this.yxmlRec = yxmlRec;
       this.scrNo = scrNo;
       this.maxScrNo = maxScrNo;

       // Every row height comes from the refresh icon's height plus 2. For an icon 16 pixels high,
       // rows are 18 pixels and the text area and list are 7 times that, 126 pixels.
       Dimension compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
       double dlfhld = compSize.getHeight();

       //  TEXTFIELD 1 - CP
       label_d_1 = new JLabel("Source File");
       label_d_1.setFont(UiResources.monospacedBoldFont12);
       textfield_d_1  = new JTextField("");
       // Minimum 100, preferred 700 and maximum 7000 wide at one fixed height, so the X-axis
       // BoxLayout stretches the field only horizontally.
       compSize = new Dimension(100, (int)dlfhld);
       textfield_d_1.setMinimumSize(compSize);
       compSize = new Dimension(700, (int)dlfhld);
       textfield_d_1.setPreferredSize(compSize);
       compSize = new Dimension(7000, (int)dlfhld);
       textfield_d_1.setMaximumSize(compSize);
       textfield_d_1.addFocusListener(parent.focusL);

       // Browse Button
       compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
       button_d_1 = new JButton(UiResources.browseIcon);
       button_d_1.setMinimumSize(compSize);
       button_d_1.setPreferredSize(compSize);
       button_d_1.setMaximumSize(compSize);
       button_d_1.setEnabled(true);
       button_d_1.setToolTipText("<html><pre>Browse Disc.</html>");
       button_d_1.addActionListener(this);

       JPanel paneld1  = new JPanel();
       paneld1.setLayout(new BoxLayout(paneld1, BoxLayout.X_AXIS));
       paneld1.add(Box.createRigidArea(UiResources.gap2Size));
       paneld1.add(label_d_1);
       paneld1.add(Box.createRigidArea(UiResources.gap2Size));
       paneld1.add(textfield_d_1);
       paneld1.add(Box.createRigidArea(UiResources.gap2Size));
       paneld1.add(button_d_1);
       paneld1.add(Box.createRigidArea(UiResources.gap2Size));

       //  TEXTFIELD 2 - CP
       label_d_2 = new JLabel("Target File");
       label_d_2.setFont(UiResources.monospacedBoldFont12);
       textfield_d_2  = new JTextField("");
       compSize = new Dimension(100, (int)dlfhld);
       textfield_d_2.setMinimumSize(compSize);
       compSize = new Dimension(700, (int)dlfhld);
       textfield_d_2.setPreferredSize(compSize);
       compSize = new Dimension(7000, (int)dlfhld);
       textfield_d_2.setMaximumSize(compSize);
       textfield_d_2.addFocusListener(parent.focusL);

       // Checked by default; its state at the moment Add is pressed goes into every
       // CopyInstruction built in that batch.
       chckbox_d_1 = new JCheckBox("autoload binds");
       chckbox_d_1.setToolTipText("<html><pre>" +
                              "If checked the file will be considered for bind variables' " +
                              "replacement." +
                              "<br><br>"+
                              "</html>");
       chckbox_d_1.setSelected(true);
       compSize = new Dimension(110, (int)dlfhld);
       chckbox_d_1.setMinimumSize(compSize);
       chckbox_d_1.setPreferredSize(compSize);
       chckbox_d_1.setMaximumSize(compSize);

       JPanel paneld2  = new JPanel();
       paneld2.setLayout(new BoxLayout(paneld2, BoxLayout.X_AXIS));
       paneld2.add(Box.createRigidArea(UiResources.gap2Size));
       paneld2.add(label_d_2);
       paneld2.add(Box.createRigidArea(UiResources.gap2Size));
       paneld2.add(textfield_d_2);
       paneld2.add(Box.createRigidArea(UiResources.gap2Size));
       paneld2.add(chckbox_d_1);
       paneld2.add(Box.createRigidArea(UiResources.gap2Size));

       // Add Button
       compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
       button_d_2 = new JButton(UiResources.plusIcon);
       button_d_2.setMinimumSize(compSize);
       button_d_2.setPreferredSize(compSize);
       button_d_2.setMaximumSize(compSize);
       button_d_2.setEnabled(true);
       button_d_2.setToolTipText("<html><pre>Add entries</html>");
       button_d_2.addActionListener(this);

       // Remove Button
       compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
       button_d_3 = new JButton(UiResources.minusIcon);
       button_d_3.setMinimumSize(compSize);
       button_d_3.setPreferredSize(compSize);
       button_d_3.setMaximumSize(compSize);
       button_d_3.setEnabled(true);
       button_d_3.setToolTipText("<html><pre>Remove entries</html>");
       button_d_3.addActionListener(this);

       // Goto Previous Wizard Screen Button
       if(scrNo>1)
       {
         // The Previous button exists only when scrNo is above 1. Otherwise button_d_4 stays null,
         // and no event source ever matches it in actionPerformed.
         compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
         button_d_4 = new JButton(UiResources.previousIcon);
         button_d_4.setMinimumSize(compSize);
         button_d_4.setPreferredSize(compSize);
         button_d_4.setMaximumSize(compSize);
         button_d_4.setEnabled(true);
         button_d_4.setToolTipText("<html><pre>Goes to the previous Wizard-Screen</html>");
         button_d_4.addActionListener(this);
       }

       // Goto Next Wizard Screen  Button
       if(scrNo<maxScrNo)
       {
         // The Next button exists only before the last screen, so on screen maxScrNo button_d_5
         // stays null.
         compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
         button_d_5 = new JButton(UiResources.nextIcon);
         button_d_5.setMinimumSize(compSize);
         button_d_5.setPreferredSize(compSize);
         button_d_5.setMaximumSize(compSize);
         button_d_5.setEnabled(true);
         button_d_5.setToolTipText("<html><pre>Goes to the next Wizard-Screen</html>");
         button_d_5.addActionListener(this);
       }

       // Cancel Button - Exit Wizard
       compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
       button_d_6 = new JButton(UiResources.cancelIcon);
       button_d_6.setMinimumSize(compSize);
       button_d_6.setPreferredSize(compSize);
       button_d_6.setMaximumSize(compSize);
       button_d_6.setEnabled(true);
       button_d_6.setToolTipText("<html><pre>Closes the Wizard-Screen and Cancels all Input</html>");
       button_d_6.addActionListener(this);

       // Build Button
       if(buildable)
       {
          // The Build button exists only when the caller passes buildable as true.
          compSize = new Dimension(UiResources.refreshIcon.getIconWidth()+3, UiResources.refreshIcon.getIconHeight()+2);
          button_d_7 = new JButton(UiResources.runIcon);
          button_d_7.setMinimumSize(compSize);
          button_d_7.setPreferredSize(compSize);
          button_d_7.setMaximumSize(compSize);
          button_d_7.setEnabled(true);
          button_d_7.setToolTipText("<html><pre>Tells the Wizard to Build the YXML-file</html>");
          button_d_7.addActionListener(this);
       }

       JPanel paneld8  = new JPanel();
       paneld8.setLayout(new BoxLayout(paneld8, BoxLayout.X_AXIS));
       paneld8.add(Box.createRigidArea(UiResources.gap2Size));
       paneld8.add(button_d_2);
       paneld8.add(Box.createRigidArea(UiResources.gap2Size));
       paneld8.add(button_d_3);
       paneld8.add(Box.createRigidArea(UiResources.gap6Size));
       // These checks repeat the creation conditions, so a button left null is never added to the
       // panel.
       if(scrNo>1)
       {
         paneld8.add(button_d_4);
         paneld8.add(Box.createRigidArea(UiResources.gap2Size));
       }
       if(scrNo<maxScrNo)
       {
         paneld8.add(button_d_5);
         paneld8.add(Box.createRigidArea(UiResources.gap6Size));
       }
       paneld8.add(button_d_6);
       if(buildable)
       {
         paneld8.add(Box.createRigidArea(UiResources.gap6Size));
         paneld8.add(button_d_7);
       }
       // The glue takes up the spare width, which keeps the buttons packed at the left edge.
       paneld8.add(Box.createHorizontalGlue());


       //  TEXTAREA 1 - Description
       textarea_d_1 = new JTextArea(text);
       textarea_d_1.setFont(UiResources.monospacedFont11);
       textarea_d_1.setEditable(false);
       // The description area is fixed at seven row heights, stretching only horizontally between
       // 100 and 1600 pixels.
       compSize = new Dimension(100, (int)dlfhld*7);
       textarea_d_1.setMinimumSize(compSize);
       compSize = new Dimension(500, (int)dlfhld*7);
       textarea_d_1.setPreferredSize(compSize);
       compSize = new Dimension(1600, (int)dlfhld*7);
       textarea_d_1.setMaximumSize(compSize);
       sp_textarea_d_1 = new JScrollPane(textarea_d_1);


       // Create List1
       listModel_list_d_1 = new DefaultListModel();
       list_d_1 = new JList(listModel_list_d_1);
       list_d_1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       list_d_1.setFont(UiResources.bookAntiquaFont12);
       // The vertical scrollbar always shows, while the horizontal one appears only when an
       // instruction string is wider than the list.
       sp_list_d_1 = new JScrollPane(list_d_1, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
       compSize = new Dimension(100, (int)dlfhld*7);
       sp_list_d_1.setMinimumSize(compSize);

       // Main Top-Bottom box sizer

       JPanel mainpanel = new JPanel();
       mainpanel.setLayout(new BoxLayout(mainpanel, BoxLayout.Y_AXIS));
       mainpanel.setFont(UiResources.bookAntiquaFont12);
       mainpanel.add(Box.createRigidArea(UiResources.vGap2Size));
       mainpanel.add(sp_textarea_d_1);
       mainpanel.add(Box.createRigidArea(UiResources.vGap2Size));
       mainpanel.add(paneld1);
       mainpanel.add(Box.createRigidArea(UiResources.vGap2Size));
       mainpanel.add(paneld2);
       mainpanel.add(Box.createRigidArea(UiResources.vGap2Size));
       mainpanel.add(paneld8);
       mainpanel.add(Box.createRigidArea(UiResources.vGap2Size));
       mainpanel.add(sp_list_d_1);
       mainpanel.add(Box.createRigidArea(UiResources.vGap2Size));
       mainpanel.setBorder(BorderFactory.createCompoundBorder(
                                     BorderFactory.createEmptyBorder(3, 3, 3, 3),
                                     BorderFactory.createCompoundBorder(
                                                                        BorderFactory.createEtchedBorder(),
                                                                        BorderFactory.createEmptyBorder(5, 5, 5, 5))));


       getContentPane().setLayout(new BorderLayout());
       getContentPane().add(mainpanel, BorderLayout.CENTER);
       // populateDialog, called next, fills listModel_list_d_1, so the model must already exist,
       // as it does from the list set-up above.
       setSize(new Dimension(700, 450));

       // Populate lists in the GUI
       populateDialog(yxmlRec);

       // Invoke a listener for manual closing
       addWindowListener(new WizardCloseListener2(this));


    }

    //-----------------------------------------------------------
    // Listener for button interaction
    //-----------------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent e)
    {

       // This confirmation text is used only by the Cancel branch.
       String strMsg = "You are about to exit the wizard. All information entered\n" +
                       "will be lost!\n" +
                       "Do you want to continue?";
       String strMsgTitle = "Confirmation Request";

       // Check which Button events have occured

       if (e.getSource() == button_d_2)
       {
           // the user pressed the ADD button
           if(selectedFilesArr==null || selectedFilesArr.length==0)
               return;

           // Add does nothing until Browse has produced at least one path, even if paths were
           // typed by hand. Splitting with limit -1 keeps trailing empty parts, so "a.ini|" gives
           // two entries, and the empty second one later fails the blank check.
           String[] editedFiles = textfield_d_1.getText().split("\\|", -1);
           String[] editedNames = textfield_d_2.getText().split("\\|", -1);
           // A count mismatch aborts the whole batch and leaves both fields unchanged so the user
           // can correct them.
           if(editedFiles.length != editedNames.length)
           {
               DialogHelper.showMessage(yxIxanosMain.mainWindow, "The [Source] and [Target] Attributes must list the same number of files.\n\n", "HINT");
               return;
           }
           // From here on, the edited field contents replace what Browse stored, so hand edits to
           // paths or names take effect.
           selectedFilesArr = editedFiles;
           selectedFileNamesArr = editedNames;


           for(int q=0; q<selectedFilesArr.length; q++)
           {
               // The source and target come from the text fields, split at '|' into the arrays
               // first filled by the Browse button, so edits to the fields are used.
               CopyInstruction instr = new CopyInstruction(selectedFilesArr[q], selectedFileNamesArr[q], "FILE", chckbox_d_1.isSelected());

               // Duplicates are found by comparing string forms against the list rows. This test
               // runs before the blank and path checks, and a duplicate is skipped with a hint.
               if(listModel_list_d_1.contains(instr.toString()))
               {
                   DialogHelper.showMessage(yxIxanosMain.mainWindow, "This copy-instruction already exists and is therefore skipped.\n\n", "HINT");
                   continue;
               }

               // A pair with a blank source or a blank target is skipped with a hint, and the loop
               // goes on to the next pair.
               if(FileUtils.isBlank(selectedFilesArr[q]) || (FileUtils.isBlank(selectedFileNamesArr[q])))
               {
                   String buf = "For a FILE-Entry you must fill both [Source] and [Target] Attributes.\n\n";
                   DialogHelper.showMessage(yxIxanosMain.mainWindow, buf, "HINT");
                   continue;
               }

               // This test reads the whole target field rather than pair q, so one colon anywhere
               // skips every pair in the batch; "a.ini|c:\b.ini" gives two hints and adds nothing.
               if(textfield_d_2.getText().indexOf(":")>-1)
               {
                   String bbuf = "The [Target]-Attribute of a FILE-Entry must contain only \n" +
                                 "the File's name and if necessary also Directory information\n" +
                                 "relative to the Application's Root.\n\n" +
                                 "EXAMPLE: \n" +
                                 "           Allowed:         db\\params.ini      \n" +
                                 "       Not Allowed:      c:\\db\\params.ini      \n\n";
                   DialogHelper.showMessage(yxIxanosMain.mainWindow, bbuf, "HINT");
                   continue;
               }

               // The source path must exist on disk when Add is pressed; a missing file skips only
               // that pair.
               File test = new File(selectedFilesArr[q]);
               if(!test.exists())
               {
                   String bbuf = "The File [" + selectedFilesArr[q] + "] \n" +
                                 "in the [Source]-Attribute does not exist on Disc!\n" +
                                 "\n";
                   DialogHelper.showMessage(yxIxanosMain.mainWindow, bbuf, "HINT");
                   continue;
               }

               // The separator depends on the platform, so a leading backslash is rejected on
               // Windows and a leading slash on Unix-like systems.
               if(selectedFileNamesArr[q].startsWith(File.separator))
               {
                   String bbuf = "The [Target]-Attribute of a File should not start with a separator!\n\n" +
                                 "EXAMPLE: \n" +
                                 "           Allowed:       db\\params.ini      \n" +
                                 "        Not Allowed:     \\db\\params.ini      \n\n";
                   DialogHelper.showMessage(yxIxanosMain.mainWindow, bbuf, "HINT");
                   continue;
               }

               String bufn = instr.toString();
               if(FileUtils.verbose)
                   System.out.println("ADD: " + bufn);
               // The row is appended here and the instruction is appended to the record's Vector
               // right after, keeping the two aligned by index.
               listModel_list_d_1.addElement(bufn);
               list_d_1.setModel(listModel_list_d_1);

               // Also insert into the record's Vector as a bean object
               yxmlRec.instructions.addElement(instr);
           }

           // Both fields are cleared after the loop even when some pairs were skipped, so a
           // skipped pair must be entered again.
           textfield_d_1.setText("");
           textfield_d_2.setText("");

       }
       else if (e.getSource() ==  button_d_3)
       {
           // the user pressed the REMOVE button

           // Get the selected index
           int selectedIndex = list_d_1.getSelectedIndex();

           // getSelectedIndex returns -1 when no row is selected, and then nothing is removed.
           if(selectedIndex!=-1)
           {
               // The same index is removed from the Vector and then from the list model, which
               // only works because the two are kept aligned.
               CopyInstruction removed = (CopyInstruction)(yxmlRec.instructions.remove(selectedIndex));
               if(FileUtils.verbose)
                   System.out.println("REMOVED : " + (removed==null? "Unsuccessful Vector entry removal":removed.toString()));
               listModel_list_d_1.remove(selectedIndex);
           }
       }
       else if (e.getSource() ==  button_d_6)
       {
           // the user pressed the CANCEL button

           if(DialogHelper.showYesNo(yxIxanosMain.mainWindow, strMsg, strMsgTitle)==0)
           {
              // After a confirmed Cancel, getSelection returns null and getScrNo returns 0. A
              // return value of 0 from showYesNo is taken as confirmation; any other answer leaves
              // the dialog open.
              yxmlRec = null;
              scrNo = 0;
              this.dispose();
              return;
           }

       }
       else if (e.getSource() ==  button_d_4)
       {
           // the user pressed the PREVIOUS button
           if(getScrNo()>1)
           {
              // Setting the record to null and then back leaves yxmlRec pointing at the same
              // record.
              YxmlRecord dummy = yxmlRec;
              yxmlRec = null;
              yxmlRec = dummy;
              // Inside the guard scrNo is above 1, so this always gives scrNo minus 1; screen 3
              // becomes 2.
              int scr = (getScrNo()==1)?getScrNo():getScrNo()-1;
              scrNo = scr;
              this.dispose();
              return;
           }
       }
       else if (e.getSource() ==  button_d_5)
       {
           // the user pressed the NEXT button
           if(getScrNo()<maxScrNo)
           {
              YxmlRecord dummy = yxmlRec;
              yxmlRec = null;
              yxmlRec = dummy;
              // Inside the guard scrNo is below maxScrNo, so this gives scrNo plus 1; screen 2 of
              // 4 becomes 3.
              int scr = (getScrNo()==maxScrNo)?getScrNo():getScrNo()+1;
              scrNo = scr;
              this.dispose();
              return;
           }
       }
       else if (e.getSource() ==  button_d_7)
       {
           // the user pressed the FINAL BUILD button
           YxmlRecord dummy = yxmlRec;
           // Build leaves scrNo as it was and keeps the record, so the caller tells it apart from
           // Next or Previous only through getFinal.
           yxmlRec = null;
           yxmlRec = dummy;

           // Set a flag and exit
           finalDlg = true;
           // Disposing the dialog releases the modal wait in the caller, which then reads the flag
           // and the record.
           this.dispose();
           return;
       }
       else if (e.getSource() ==  button_d_1)
       {
           // Select the File

           selectedFilesArr = FileUtils.getMultipleFileNamesFromUser("Select File(s)",  JFileChooser.FILES_ONLY,  holdLastDir, new ExtensionFileFilter());

           // The chosen paths are joined with '|', the same separator that Add later splits on.
           String buf = FileUtils.joinWithChar(selectedFilesArr,'|');

           // selectedFilesArr has already been replaced by the chooser result. When the joined
           // text is empty, the fields and holdLastDir keep their earlier values.
           if(FileUtils.hasText(buf))
           {
               textfield_d_1.setText(buf);

               // Only the first chosen path sets the next start directory.
               holdLastDir = new File(FileUtils.getParentPath(selectedFilesArr[0]));

               // Get File names from the selected paths
               StringBuffer fNames = new StringBuffer();

               // The target array is sized to match the sources, so Add's count check passes
               // unless the user changes the number of '|' parts.
               selectedFileNamesArr = new String[selectedFilesArr.length];

               for(int j=0; j<selectedFilesArr.length; j++)
               {
                   if(j>0)
                      fNames.append('|');

                   // By default the target is the file name of each source, so a source ending
                   // in "Params.INI" gives "Params.INI".
                   String fname = FileUtils.getFileName(selectedFilesArr[j]);
                   // The file name with no directory becomes the default target, so a source
                   // ending in "Params.INI" gives the target "Params.INI".
                   fNames.append(fname);
                   selectedFileNamesArr[j] = fname;
               }

               String fnbuf = fNames.toString();
               // The names go into the target field, joined by '|' in the same order as the
               // sources in the source field.
               textfield_d_2.setText(fnbuf);
           }

       }

       // Any other event source, such as a null button that was never created, falls through to
       // here with no effect.
       return;
    }

} // End of Class
