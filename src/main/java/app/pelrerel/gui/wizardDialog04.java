package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListDataListener;

import app.pelrerel.AppConfig;
import app.pelrerel.FileIndexer;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.util.ComboBoxConfig;

/**
 * Modal wizard that collects files and directories into a list and starts indexing on them.
 * Entries are added with the browse and plus buttons, removed with the minus button, and the run
 * button hands the whole list to a FileIndexer on a background worker.
 */
public class wizardDialog04 extends JDialog implements ActionListener {
   private static final long serialVersionUID = 420L;

   /** Used for displaying the Instructions 
    * on how to use the procedure.*/
   private JTextArea textarea_d_1;

   /** Used for scrolling the Instructions.*/
   private JScrollPane sp_textarea_d_1;

   /** Used for displaying the appropriate text.*/
   private JLabel label_d_1;

   /** Used for displaying the selected Files or Directories
    * as '|'-separated entries.*/
   private JTextField textfield_d_1;

   /** Used for initiating the File Browser.*/
   private JButton button_d_1;

   /** Used for adding the Files or the Directories
    * on the appropriate displaying area.*/
   private JButton button_d_2;

   /** Used for removing the selected Files or Directories
    * from the appropriate display box.*/
   JButton button_d_3;

   /** Used for canceling the input and quitting the wizard.*/
   private JButton button_d_6;

   /** Executes the current procedure.*/
   JButton button_d_7;

   /** Used for displaying the chosen Files or Directories.*/
   JList list_d_1;

   /** Used for dynamically updating the chosen Files or Directories.*/
   private DefaultListModel listModel_list_d_1;

   /** Used for scrolling the chosen Files or Directories.*/
   private JScrollPane sp_list_d_1;

   /** Used for displaying a visual representation of the
    * current action progress.*/
   private JProgressBar progrBar;

   /** Logger.*/
   Logger yxL;

   /** Refers to the main GUI class instance.*/
   private yxIxanosMain parent;

   /** Used for temporarily holding the
    * last Directory the user had selected
    * in the File Browser.*/
   private File holdLastDir = null;

   /** Used for holding the current file and/or
    * directory selection(s).*/
   String[] currSelection = null;

   /** Used for displaying the current selection(s).*/
   String currSelectionStr = "";

   /** Used for activating/de-activating the 
    * action buttons.*/
   boolean activateButtons = false;

   /** Used for displaying a custom title to
    * the Dialog Form.*/
   private String dialogTitle =
      "Select the Files or Directories you wish to index";

   /** Ascertains what input to 
    * the File Browser is acceptable:
    * fileSelection, dirSelection or
    * fileAndDirSelection*/
   private int acceptableInputType = JFileChooser.FILES_AND_DIRECTORIES;

   /** Used for ascertaining if any instructions exist.*/
   private boolean instrExist = false;

   /**
    * Only setInstructionsExist fires through this support object, under the property name
    * "instructionsExist". pclWzrd04 is created here but is not registered with it in this class.
    */
   public final PropertyChangeSupport pcsWzrd04 = new PropertyChangeSupport(this);
   public final PropertyChangeListener pclWzrd04 =
      new WizardPropertyListener(this);

   /**  Sets the <code>activateButtons</code> variable.
    *  @param <tt>activateButtons</tr>The boolean value to be assigned*/
   public void setActivateButtons(boolean activateButtons)
   {
      this.activateButtons =  activateButtons;
   } // public void setActivateButtons(boolean activateButtons)

   /**  Returns the boolean value of the
    * <code>activateButtons</code> variable*/
   public boolean getActivateButtons()
   {
      return this.activateButtons;
   } // public boolean getActivateButtons()

   /** Returns the list model the JList component is based on.
    * @see javax.swing.JList*/
   public DefaultListModel getListModel()
   {
      return this.listModel_list_d_1;
   } // public DefaultListModel getListModel()
   
   /**  Sets the tooltip of <code>button_d_7</code>.
    *  @param <tt>tooltip</tr>The tooltip message to be set*/
   public void setRunButtonToolTip(String tooltip)
   {
     this.button_d_7.setToolTipText(tooltip);
     this.button_d_7.invalidate();
     this.button_d_7.repaint();
   } // public void setRunButtonToolTip(String tooltip)

   /**  Sets a Dialog Title.
    *  @param <tt>dialogTitle</tr>The title of the Dialog.*/
   public void setDialogTitle(String dialogTitle) {
      this.dialogTitle = dialogTitle;
   } // public void setDialogTitle(String dialogTitle)

   /** Returns the dialog title.*/
   public String getDialogTitle() {
      return this.dialogTitle;
   } // public String getDialogTitle()

   /** Sets the type of input allowed.<br>
    * Input can be files only, directories only, and file and directories.*/
   public void setAcceptableInputType(int acceptableInputType) {
      // Any value outside FILES_ONLY..FILES_AND_DIRECTORIES falls back to FILES_AND_DIRECTORIES
      // rather than being rejected. label_d_1 must already exist, so this must not be called
      // before the constructor has built it.
      if( acceptableInputType < JFileChooser.FILES_ONLY ||
          acceptableInputType > JFileChooser.FILES_AND_DIRECTORIES )
      {
         this.acceptableInputType = JFileChooser.FILES_AND_DIRECTORIES;
         this.label_d_1.setText("Files or Directories");
      }
      else
      {
         if( acceptableInputType == JFileChooser.FILES_ONLY )
         {
            this.acceptableInputType = acceptableInputType;
            // The label texts are padded to the same width as "Files or Directories". With the
            // monospaced label font, the label keeps one width whichever mode is set.
            this.label_d_1.setText("Select Files only   ");
         } // if( acceptableInputType == JFileChooser.FILES_ONLY )
         else if( acceptableInputType == JFileChooser.DIRECTORIES_ONLY )
         {
            this.acceptableInputType = acceptableInputType;
            this.label_d_1.setText("Directories only    ");
         }
         else
         {
            this.acceptableInputType = acceptableInputType;
            this.label_d_1.setText("Files or Directories");
         }
      } // else - if( acceptableInputType < JFileChooser.FILES_ONLY ||...
   } // public void setAcceptableInputType(int acceptableInputType)

   /** Returns the type of input allowed.<br>
    * Input can be files only, directories only, and file and directories.*/
   public int getAcceptableInputType()
   {
      return acceptableInputType;
   } // public int getAcceptableInputType()

   /**  Sets the <code>instrExist</code> variable.
    *  @param <tt>instrExist</tr>The boolean value to be assigned*/
   public void setInstructionsExist(boolean instrExist)
   {
      // No event fires when the value is unchanged. The event is sent before the field is updated,
      // so a listener that reads getInstructionsExist() during the event still sees the old value.
      if( instrExist == this.instrExist ) return;
      pcsWzrd04.firePropertyChange(
         new PropertyChangeEvent(this, "instructionsExist",
         new Boolean(this.instrExist),
         new Boolean(instrExist) ) );
      this.instrExist =  instrExist;
   } // public void setInstructionsExist(boolean instrExist)

   /** Returns the boolean value of <code>instrExist</code> variable.*/
   public boolean getInstructionsExist()
   {
      return this.instrExist;
   } // public boolean getInstructionsExist()

   /** wizardDialog04 constructor.*/
   public wizardDialog04
      (JFrame frame, String title, String instructions)
   {

      super(frame,title,true);
      // The cast fails with a ClassCastException unless the owner frame is a yxIxanosMain.
      this.parent = (yxIxanosMain)frame;

      ImageIcon imgIcon = UiResources.refreshIcon;
      int imgWidth = imgIcon.getIconWidth();
      int imgHeight = imgIcon.getIconHeight();

      // Every button gets the refresh icon's size plus a small margin. For example, a 16x16 icon
      // gives 19x18 buttons, and btnSize becomes 18, which also sets the height of the text field,
      // the progress bar and the list.
      Dimension d10 = new Dimension(imgWidth+3,imgHeight+2);
      int btnSize = (int)d10.getHeight();

      this.label_d_1 = new JLabel("Files or Directories");
      label_d_1.setFont( UiResources.monospacedBoldFont12 );

      this.textfield_d_1 =
         new JTextField("");
      this.textfield_d_1.setMinimumSize(
         new Dimension(100, btnSize));
      this.textfield_d_1.setPreferredSize(
         new Dimension(700, btnSize));
      this.textfield_d_1.setMaximumSize(
         new Dimension(7000,btnSize));
      this.textfield_d_1.addFocusListener( yxIxanosMain.focusL );
      // Read-only. The field only echoes what the file browser returned, so it can never differ
      // from currSelection.
      this.textfield_d_1.setEditable(false);

      this.progrBar = new JProgressBar();
      progrBar.setMinimumSize(new Dimension(90,btnSize));
      progrBar.setPreferredSize(new Dimension(90,btnSize));
      progrBar.setMaximumSize(new Dimension(90,btnSize));
      progrBar.setStringPainted(true);
      // Hidden at first. It is handed to the FileIndexer, which can show progress while indexing
      // runs.
      progrBar.setVisible(false);

      // **********************************
      // INITIATES THE FILE BROWSER
      // **********************************
      this.button_d_1 = new JButton(UiResources.browseIcon);
      button_d_1.setMinimumSize(d10);
      button_d_1.setPreferredSize(d10);
      button_d_1.setMaximumSize(d10);
      button_d_1.setEnabled(true);
      button_d_1.setToolTipText
         ("<html><pre>Browse Disc.</html>");
      button_d_1.addActionListener(this);

      JPanel browseRow = new JPanel();
      browseRow.setLayout(new BoxLayout(browseRow,BoxLayout.X_AXIS));
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.label_d_1);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.textfield_d_1);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.button_d_1);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));

      // **********************************
      // FUNCTIONS
      // **********************************
      this.button_d_2 = new JButton(UiResources.plusIcon);
      button_d_2.setMinimumSize(d10);
      button_d_2.setPreferredSize(d10);
      button_d_2.setMaximumSize(d10);
      // Enabled only after the browser returns a non-empty selection, and disabled again once the
      // entries are added.
      button_d_2.setEnabled(false);
      button_d_2.setToolTipText
         ("<html><pre>Add entries</html>");
      button_d_2.addActionListener(this);

      // **********************************
      // FUNCTIONS
      // **********************************
      this.button_d_3 = new JButton(UiResources.minusIcon);
      button_d_3.setMinimumSize(d10);
      button_d_3.setPreferredSize(d10);
      button_d_3.setMaximumSize(d10);
      button_d_3.setEnabled(false);
      button_d_3.setToolTipText
         ("<html><pre>Remove entries</html>");
      button_d_3.addActionListener(this);

      // **********************************
      // CANCEL
      // **********************************
      this.button_d_6 = new JButton(UiResources.cancelIcon);
      button_d_6.setMinimumSize(d10);
      button_d_6.setPreferredSize(d10);
      button_d_6.setMaximumSize(d10);
      button_d_6.setEnabled(true);
      button_d_6.setToolTipText
         ("<html><pre>Closes the Wizard-Screen and Cancels all Input</html>");
      button_d_6.addActionListener(this);

      // **********************************
      // RUN
      // **********************************
      this.button_d_7 = new JButton(UiResources.runIcon);
      button_d_7.setMinimumSize(d10);
      button_d_7.setPreferredSize(d10);
      button_d_7.setMaximumSize(d10);
      // Starts disabled. The list and selection listeners attached below are what may turn it on
      // once entries exist.
      button_d_7.setEnabled(false);
      button_d_7.setToolTipText
         ("<html><pre>Uses all your selections to start the indexing procedure.</html>");
      button_d_7.addActionListener(this);

      JPanel actionRow = new JPanel();
      actionRow.setLayout(new BoxLayout(actionRow,BoxLayout.X_AXIS));
      actionRow.add(Box.createRigidArea(UiResources.gap2Size));
      actionRow.add(this.button_d_2);
      actionRow.add(Box.createRigidArea(UiResources.gap2Size));
      actionRow.add(this.button_d_3);
      actionRow.add(Box.createRigidArea(UiResources.gap6Size));
      actionRow.add(this.button_d_6);
      actionRow.add(Box.createRigidArea(UiResources.gap6Size));
      actionRow.add(this.button_d_7);
      actionRow.add(Box.createHorizontalGlue());
      actionRow.add(this.progrBar);

      // **********************************
      // TEXTAREA
      // **********************************
      this.textarea_d_1 = new JTextArea(instructions);
      textarea_d_1.setFont(UiResources.monospacedFont11);
      textarea_d_1.setRows(12);
      textarea_d_1.setEditable(false);
      this.sp_textarea_d_1= new JScrollPane(
         this.textarea_d_1);

      // **********************************
      // LISTBOX
      // **********************************
      this.listModel_list_d_1 = new DefaultListModel();
      this.list_d_1 = new JList(listModel_list_d_1);
      list_d_1.setSelectionMode
         (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      list_d_1.setFont( UiResources.bookAntiquaFont12 );

      // **********************************
      // ADD LISTENERS
      // **********************************
      ListModel lm = list_d_1.getModel();
      // The listener is attached to the model the JList actually holds, so add and remove calls on
      // listModel_list_d_1 reach it.
      ListDataListener myListListener =
         new ListEmptyButtonListener(this,lm);
      lm.addListDataListener(myListListener);
      list_d_1.getSelectionModel().addListSelectionListener(
            new SelectionEnableListener(this));

      this.sp_list_d_1 =
         new JScrollPane(list_d_1,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
      // Keeps the list at least seven button-heights tall, which is roughly seven rows of entries.
      sp_list_d_1.setMinimumSize(new Dimension(500,btnSize*7));

      JPanel topPanel= new JPanel();
      topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
      topPanel.setFont(UiResources.bookAntiquaFont12);

      topPanel.add(Box.createRigidArea(UiResources.vGap2Size));
      topPanel.add(sp_textarea_d_1);
      topPanel.add(Box.createRigidArea(UiResources.vGap2Size));
      topPanel.add(browseRow);
      topPanel.add(Box.createRigidArea(UiResources.vGap2Size));
      topPanel.add(actionRow);
      topPanel.add(Box.createRigidArea(UiResources.vGap2Size));

      JPanel container = new JPanel();
      container.setLayout(new BorderLayout());
      container.add(topPanel, BorderLayout.NORTH);
      container.add(sp_list_d_1,BorderLayout.CENTER);
      container.setBorder
         (BorderFactory.createCompoundBorder(
         BorderFactory.createEmptyBorder(3,3,3,3),
         BorderFactory.createCompoundBorder(
         BorderFactory.createEtchedBorder(),
         BorderFactory.createEmptyBorder(5,5,5,5))));

      Container contentPane = getContentPane();
      contentPane.add(container);
      setSize(new Dimension(700,450));
      addWindowListener(new WizardDialog04CloseListener(this));
   } // public wizardDialog04( JFrame frame, ... )


   /** Overrides the <code>java.awt.Window</code> <b>dispose</b>
    * method.*/
   @Override
   public void dispose()
   {
      super.dispose();
   } // public void dispose()


   /** Executes the current Indexing procedure.*/
   public void executeAction()
   {
      // Runs on the event thread. The index settings come from the pnl5 checkboxes as they are at
      // this moment, not when the dialog opened.
      String entry;
      int dirFound = 0;

      // *****************************
      // FILE INDEXER PROCEDURE
      // *****************************
      FileIndexer fi =
         new FileIndexer("",
         AppConfig.parameters.getProperty("yx_indx_loc"),
         pnl5.checkbox_1_5.isSelected(),
         pnl5.checkbox_3_5.isSelected(),
         "indxVSel",
         pnl5.checkbox_2_5.isSelected(), progrBar);

      boolean preserveFilePer =
         pnl5.checkbox_9_5.isSelected();

      // Collect the entries
      Vector inputEntries = new Vector();
      int numInput = listModel_list_d_1.getSize();
      for(int i = 0; i < numInput; i++)
      {
         entry =
            String.valueOf(listModel_list_d_1.getElementAt(i));

         inputEntries.addElement( entry );

         File holdFilDir = new File(entry);
         // Each entry that is an existing directory is also recorded as a DATA_ROOT library under
         // its name in brackets, e.g. "[C:\data\]", and added to the pnl5 library combo box. Plain
         // files are indexed but not recorded.
         if( holdFilDir.isDirectory() )
         {
            String libraryKey = new StringBuffer("[").append(entry).append("]")
               .toString();
            AppConfig.libraries.setProperty
               (libraryKey,"DATA_ROOT");
            pnl5.combo_2_5.addItem(entry);
            dirFound = 1;
         } // if( holdFilDir.isDirectory() )
      } // for(int i = 0; i < numInput; i++)

      // The libraries file is rewritten and reloaded once, only if at least one directory was
      // found.
      if(dirFound != 0)
      {
         // Save the library entries
         ComboBoxConfig.saveProperties(
            AppConfig.libraries,
            AppConfig.getRunDir() + "config/yx_libraries.ini");

         // Reload the Libraries
         ComboBoxConfig.configure(pnl5.combo_2_5, AppConfig.getRunDir() + "config/yx_libraries.ini", AppConfig.libraries);
         ComboBoxConfig.loadItems
            (AppConfig.libraries,false,"DATA_ROOT");
      } // if(dirFound != 0)

      fi.setEntries( inputEntries );

      // Disable the wizard screen
      GuiUtils.disableComponents(this);

      long startTime = FileUtils.now();
      IndexerWorker actualIndexingWorker =
         new IndexerWorker(this,fi,startTime);
      // Indexing runs on the worker thread, so this call returns at once and the dialog stays
      // open.
      actualIndexingWorker.execute();
   } // public void executeAction()


   @Override
   public void actionPerformed( ActionEvent ae )
   {
      // **********************************
      // PLUS (+): ADD ENTRIES
      // **********************************
      if( ae.getSource() == button_d_2 )
      {
         // Disabled right away, so a second click cannot add the same selection twice. It is
         // enabled again only by a new browse.
         button_d_2.setEnabled(false);

         if( currSelection == null )
         {
            DialogHelper.showMessage
                  (yxIxanosMain.mainWindow,
                   "No files or directories were entered.\n\n",
                   "HINT");
            return;
         } // if( currSelection == null )

         int numElements = currSelection.length;

         if( numElements != 0 )
         {
            for( int i = 0; i < currSelection.length; i++)
            {
               File checkInput = new File(currSelection[i]);
               // Paths that no longer exist are dropped without any message.
               if( checkInput.exists() )
               {
                  // A trailing separator is added to directories, so "dir" and "dir\" count as the
                  // same entry in the duplicate check. This also changes the path stored in
                  // currSelection.
                  if( checkInput.isDirectory() &&
                      !currSelection[i].endsWith(File.separator))
                  {
                     currSelection[i]+=File.separator;
                  }

                  // Duplicates are skipped. The check compares exact strings, so two paths that
                  // differ only in case are both kept.
                  if( listModel_list_d_1.contains(
                     currSelection[i]) )
                  {
                     if( FileUtils.verbose )
                     {
                        System.out.println
                           ("The File/Directory already exists! [" +
                            currSelection[i] + "]");
                     }
                  } // if( list.contains(currSelection[i]) )
                  else
                  {
                     if( FileUtils.verbose )
                     {
                        System.out.println
                         ("Adding File/Directory: "+currSelection[i]);
                     }
                     listModel_list_d_1.addElement(
                        currSelection[i]);

                     // Update the display
                     list_d_1.setModel(listModel_list_d_1);
                  } // else - if( list.contains(currSelection[i]) )
               } // if( checkInput.exists() )
            } // for( int i = 0; i < currSelection.length; i++)

           setInstructionsExist
                 ( listModel_list_d_1.getSize() > 0 );
           textfield_d_1.setText("");
           // The selection is cleared after adding, so the plus button cannot add it again without
           // a new browse.
           Arrays.fill(currSelection,null);
           currSelection = null;
         } // if( numElements != 0 )
         else
         {
            DialogHelper.showMessage
                  (yxIxanosMain.mainWindow,
                   "No files or directories were entered.\n\n",
                   "HINT");
         }
         return;
      } // if( ae.getSource() == button_d_2 )

      // **********************************
      // MINUS (-): REMOVE ENTRIES
      // **********************************
      else if( ae.getSource() == button_d_3 )
      {
         int[] indices =
            list_d_1.getSelectedIndices();

         if( ( indices != null ) && ( indices.length > 0 ) )
         {
            for( int i = 0; i < indices.length; i++)
            {
               // getSelectedIndices is in ascending order, and each removal shifts the later rows
               // up by one, so the i-th index moves back by i. For example, selected rows [1,3,4]
               // are removed at 1, 2 and 2.
               int ix = indices[i] - i;
               listModel_list_d_1.remove(ix);
            } // for( int i = 0; i < indices.length; i++)

           // Fires instructionsExist=false once the last entry is removed.
           setInstructionsExist
                 ( listModel_list_d_1.getSize() > 0 );
         } // if( ( indices != null ) && ( indices.length > 0 ) )
         return;
      } // else if( ae.getSource() == button_d_3 )

      // **********************************
      // CANCEL: CANCEL INPUT/QUIT
      // **********************************
      else if( ae.getSource() == button_d_6 )
      {
         String message =
            "You are about to exit the wizard. All information entered\n" +
            "will be lost!\n" +
            "Do you want to continue?";
         String dialogTitle = "Confirmation Request";

         int response =
            DialogHelper.showYesNo
               ( yxIxanosMain.mainWindow, message, dialogTitle );

         if( response != JOptionPane.YES_OPTION )
            return;
         else
         {
            currSelection = null;
            // Leaves currSelectionStr null rather than empty. The dialog is disposed right after
            // this, so the field is not used again.
            currSelectionStr = null;
            dispose();
            return;
         }
      } // else if( ae.getSource() == button_d_6 )

      // **********************************
      // RUN: EXECUTE INDEXING
      // **********************************
      else if( ae.getSource() == button_d_7 )
      {
         executeAction();
         return;
      } // else if( ae.getSource() == button_d_7 )

      // **********************************
      // FILE BROWSER
      // **********************************
      else if( ae.getSource() == button_d_1 )
      {
         ExtensionFileFilter ff = null;

         String dialogTitle =
            getDialogTitle();
         int acceptableInputType =
            getAcceptableInputType();

         // The FILES_ONLY case and the default case build the same filter. Only DIRECTORIES_ONLY
         // gets a different description.
         if( acceptableInputType == JFileChooser.FILES_ONLY )
            ff = new ExtensionFileFilter("*","All Files and Directories (*.*)");
         else if( acceptableInputType == JFileChooser.DIRECTORIES_ONLY )
            ff = new ExtensionFileFilter("*","All Directories (*.)");
         else
            ff = new ExtensionFileFilter("*","All Files and Directories (*.*)");

         currSelection =
            FileUtils.getMultipleFileNamesFromUser(
               dialogTitle,
               acceptableInputType,
               holdLastDir, ff );

         if( ( currSelection != null ) &&
             ( currSelection.length > 0 ) )
         {
            currSelectionStr =
               FileUtils.joinWithChar(currSelection,'|');
            this.textfield_d_1.setText( currSelectionStr );
            // The next browse opens in the folder of the first chosen entry.
            this.holdLastDir =
               new File(FileUtils.getParentPath(currSelection[0]));
            button_d_2.setEnabled(true);
         } // if( ( currSelection != null ) && ...
         else
         {
            textfield_d_1.setText("");
            button_d_2.setEnabled(false);
         } // else - if( ( currSelection != null ) && ...

         return;
      } // else if( ae.getSource() == button_d_1 )

   } // public void actionPerformed( ActionEvent ae )
} // public class wizardDialog04 ...
