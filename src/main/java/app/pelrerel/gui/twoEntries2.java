/*
 * Builds a modal Swing dialog in which the user types or browses a source and a target path, adds
 * each pair as a row of a five-column table, and hands the rows back to the caller through
 * getSyncPairs. One actionPerformed serves all nine buttons by comparing the event source. The
 * down arrow validates and appends a pair, the up arrow removes the selected rows, load and save
 * move rows to and from pipe-separated .ini lines, and the differences button passes one row to
 * yxDisplayRootDifferences2. The codes fileDir01 and fileDir02 drive the label texts, the chooser
 * modes, the file check and the separator handling.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.FileNameAutoCompleter;
import yx.pelrerel.actions.yxDisplayRootDifferences2;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;

public class twoEntries2 extends JDialog implements ActionListener
{

    private static final long serialVersionUID = 223L;

    JLabel sourceLabel;
    JLabel targetLabel;
    JTextField file01Field;
    JTextField file02Field;
    /**
     * The checkbox states are read only when a row is added, so each row keeps the yes/no values
     * that were ticked at that moment rather than following later changes.
     */
    JCheckBox fullSyncCheckBox, attrResetCheckBox, quietModeCheckBox;
    JButton browse02Button, okButton, cancelButton, browse01Button,
      removeRowButton, addRowButton, loadButton,
      saveButton,
      showDiffButton
    ;
    JScrollPane tableScrollPane;
    JTable syncTable;
    /**
     * Raw list handed to the yxGeneralTableModel constructor together with header; every handler
     * in this class reads and changes rows through tableModel, never through data directly.
     */
    ArrayList data;
    /**
     * The column indexes 0 to 4 used by the add, save and differences branches follow this order:
     * source, target, then the three flags.
     */
    String[] header;
    yxGeneralTableModel  tableModel;

    Logger controller;
    /**
     * Set in the constructor by casting the owning frame.
     */
    yxIxanosMain parent;
    /**
     * Created once in the constructor and reused for every press of the differences button; each
     * press overwrites its SOURCE_ROOT, TARGET_ROOT and JDIALOG_REF values.
     */
    yxDisplayRootDifferences2 displDiff;

  //  -1: unknown Root( Dir OR File )
  //   0: File
  //   1: Directory

    int fileDir01;
    /**
     * For both codes, a value other than 0 or 1, such as -1, takes the "Entry" wording, skips the
     * file check when a row is added, and gets no separator appended by the getters.
     */
    int fileDir02;

    /**
     * May be null; the browse handlers then pass a fresh ExtensionFileFilter instead.
     */
    ExtensionFileFilter fileFilter;

    /**
     * Backing flag of the instructionsExist property; only setInstructionsExist changes it, and
     * only when the value differs.
     */
    private boolean instrExist = false;

    /** Registered Listeners for PropertyChanges */
    public final PropertyChangeSupport pcsTwoEntr2 = new PropertyChangeSupport(this);

    public final PropertyChangeListener pclTwoEntr2 = new InstructionsPropertyListener(this);

    /**
     * Callers pass whether the table holds rows. An unchanged value returns early. The event is
     * fired before the field is updated, so a listener calling getInstructionsExist while handling
     * it still reads the old state; the event itself carries both old and new values.
     */
    public void setInstructionsExist(boolean exist)
    {
        if (exist == instrExist)
        {
             return;
        }

        pcsTwoEntr2.firePropertyChange(new PropertyChangeEvent(this,
         "instructionsExist", new Boolean(instrExist), new Boolean(exist)));
         instrExist = exist;
    }

    public boolean getInstructionsExist()
    {
        return instrExist;
    }

    /**
     * Set only by disableSource; once true, adding a row clears the target field but keeps the
     * source text, so one source can be paired with several targets.
     */
    private boolean sourceDisabled = false;

    private String loadedInstructionsFile = "";
    /**
     * Path chosen in the load branch, and whether one was chosen in this dialog; the flag also
     * makes both ok and cancel call AppConfig.savePropertiesToIniLight.
     */
    boolean instructionsFileWasLoaded = false;

    /**
     * titleOfFile01 and titleOfFile02 prefill the fields, the two codes follow the meanings listed
     * at the fields, and fullSyncIsPossible set to false leaves the two-way and reset-attributes
     * boxes disabled so the user cannot tick them.
     */
    public twoEntries2(JFrame parent, String title,
                       String titleOfFile01, String titleOfFile02,
                       int fileDir01, int fileDir02,
                       ExtensionFileFilter fileFilter,
                       boolean fullSyncIsPossible)
    {
        // The true argument makes the dialog modal, so the caller's setVisible(true) blocks until
        // the dialog is disposed. The cast that follows throws ClassCastException if parent is any
        // JFrame other than a yxIxanosMain.
        super(parent, title, true);


      // ---------------------------------------------------------------------
      // Register parent <JFrame> in empty <yxIxanosMain>
      // ---------------------------------------------------------------------
        this.parent = (yxIxanosMain)parent;

      // ---------------------------------------------------------------------
      // Use our own Layout - Manager
      // ---------------------------------------------------------------------
        FixedBoundsLayout2 gridbag = new FixedBoundsLayout2();

        getContentPane().setFont(UiResources.bookAntiquaFont12);
        // FixedBoundsLayout2 places components by their order of addition. Do not reorder the
        // add() calls below without changing it to match.
        getContentPane().setLayout(gridbag);

        // Stored before the labels are built, because the label texts and the autocompleters read
        // these fields rather than the parameters.
        this.fileDir01 = fileDir01;
        this.fileDir02 = fileDir02;
        this.fileFilter= fileFilter;

        // All three texts are 16 characters long, so in the monospaced font set below the label
        // keeps one width; fileDir01 == 1, for example, gives "Source Dir   01:".
        sourceLabel
         =
        new JLabel(
          (this.fileDir01 == 0  ?
          "Source File  01:" : (this.fileDir01 == 1) ? "Source Dir   01:" : "Source Entry 01:")
        )
       ;

      // ---------------------------------------------------------------------
      // Add <sourceLabel> to ContentPane
      // ---------------------------------------------------------------------
       getContentPane().add(sourceLabel);


        targetLabel
         =
        new JLabel(
          (this.fileDir02 == 0  ?
          "Target File  02:" : (this.fileDir02 == 1) ? "Target Dir   02:" : "Target Entry 02:")
        )
       ;

      // ---------------------------------------------------------------------
      // Add <targetLabel> to ContentPane
      // ---------------------------------------------------------------------
       getContentPane().add(targetLabel);


        sourceLabel.setFont(UiResources.monospacedFont11);
        targetLabel.setFont(UiResources.monospacedFont11);


      // ---------------------------------------------------------------------
      // Create & add textfield for file 01
      // ---------------------------------------------------------------------
        file01Field = new JTextField(titleOfFile01);
        getContentPane().add(file01Field);

      // ---------------------------------------------------------------------
      // Create & add textfield for file 02
      // ---------------------------------------------------------------------
        file02Field = new JTextField(titleOfFile02);
        getContentPane().add(file02Field);

      // ---------------------------------------------------------------------
      // Create browse button for file 02 & add to ContentPane
      // ---------------------------------------------------------------------
        browse02Button = new JButton("...");
        browse02Button.addActionListener(this);
        getContentPane().add(browse02Button);

      // ---------------------------------------------------------------------
      // Create OK button, add to ContentPane
      // ---------------------------------------------------------------------
        okButton = new JButton(UiResources.okIcon);
        okButton.addActionListener(this);
        getContentPane().add(okButton);

      // ---------------------------------------------------------------------
      // Create Cancel button, add to ContentPane
      // ---------------------------------------------------------------------
        cancelButton = new JButton(UiResources.cancelIcon);
        cancelButton.addActionListener(this);
        getContentPane().add(cancelButton);

      // ---------------------------------------------------------------------
      // Create browse button for file 01 & add to ContentPane
      // ---------------------------------------------------------------------
        browse01Button = new JButton("...");
        browse01Button.addActionListener(this);
        getContentPane().add(browse01Button);


      // ---------------------------------------------------------------------
      // Create Checkbox FULL-SYNC, add to ContentPane
      // ---------------------------------------------------------------------
        fullSyncCheckBox  = new JCheckBox("Synchronize both ways");
        getContentPane().add(fullSyncCheckBox);
        fullSyncCheckBox.setToolTipText("<html><pre>The TARGET will also be treated as SOURCE.</html>");

      // ---------------------------------------------------------------------
      // Create Checkbox ATTRIBUTE-RESET, add to ContentPane
      // ---------------------------------------------------------------------
        attrResetCheckBox = new JCheckBox("Reset Attributes");
        getContentPane().add(attrResetCheckBox);
        attrResetCheckBox.setToolTipText("<html><pre>"+
         "Reset all file attributes prior to the Synchronization."+
         "<br><br>HINT: This option makes sense in case of READ ONLY or hidden files."+
         "</html>");

        // Both boxes follow the single fullSyncIsPossible flag, while quietModeCheckBox is enabled
        // unconditionally further down.
        fullSyncCheckBox.setEnabled(fullSyncIsPossible);
        attrResetCheckBox.setEnabled(fullSyncIsPossible);


      // ---------------------------------------------------------------------
      // Register Listener to Entry-Fields
      // ---------------------------------------------------------------------
        Document document01 = file01Field.getDocument();
        Document document02 = file02Field.getDocument();

        // One listener object watches both documents and holds this dialog plus both documents, so
        // typing in either field reaches the same handler.
        EntryFieldsListener myListener = new EntryFieldsListener(this, document01, document02);

        document01.addDocumentListener(myListener);
        // Next, each field gets a FileNameAutoCompleter with two flags computed from its code,
        // fileDir == 1 and fileDir == 0; for a code of -1 both flags are false.
        document02.addDocumentListener(myListener);

      // ---------------------------------------------------------------------
      // Install File-Name AutoCompleter
      // ---------------------------------------------------------------------
        new FileNameAutoCompleter(
         file01Field,
         (this.fileDir01 == 1),
         (this.fileDir01 == 0),
         fileFilter);

      // ---------------------------------------------------------------------
      // Install File-Name AutoCompleter
      // ---------------------------------------------------------------------
        new FileNameAutoCompleter(
         file02Field,
         (this.fileDir02 == 1),
         (this.fileDir02 == 0),
         fileFilter);


      // ---------------------------------------------------------------------
      // Create Button to remove a row in the SyncPairs-Table
      // ---------------------------------------------------------------------
        removeRowButton  =  new JButton(UiResources.upIcon);
        removeRowButton.addActionListener(this);
        getContentPane().add(removeRowButton);


      // ---------------------------------------------------------------------
      // Create Button to add the two file names to the SyncPairs-Table
      // ---------------------------------------------------------------------
        addRowButton  =  new JButton(UiResources.downIcon);
        addRowButton.addActionListener(this);
        getContentPane().add(addRowButton);


        okButton.setToolTipText("<html><pre>"+
         "Start the Synchronization Process"+
         "</html>");


        cancelButton.setToolTipText("<html><pre>"+
         "Cancel everything"+
         "</html>");

        removeRowButton.setToolTipText("<html><pre>"+
         "Remove selected rows from the Table"+
         "</html>");

        addRowButton.setToolTipText("<html><pre>"+
         "Add data to the Table"+
         "</html>");



      // ---------------------------------------------------------------------
      // define column headers for SyncPairs-Table
      // ---------------------------------------------------------------------
        header = new String[] {"SOURCE", "TARGET", "FULLSYNC", "ATTRRESET", "QUIETMODE"};


      // ---------------------------------------------------------------------
      // create the table-data collection
      // ---------------------------------------------------------------------
        data = new ArrayList();

        // tableModel, built just below from data and header, is the only table state the handlers
        // use; getSyncPairs returns its data vector.
        syncTable  = new JTable();

      // ---------------------------------------------------------------------
      // create instance of TableModel & pass in <data>
      // ---------------------------------------------------------------------
        tableModel = new yxGeneralTableModel(data, header);


      // ---------------------------------------------------------------------
      // hookup table to tablemodel
      // ---------------------------------------------------------------------
        syncTable.setModel(tableModel);

      // ---------------------------------------------------------------------
      // adjust table
      // ---------------------------------------------------------------------
        syncTable.setShowHorizontalLines(true);
        syncTable.setShowVerticalLines(true);

      // Listener, der die aktuelle Anzahl der Tabellen-Zeilen meldet
      // ---------------------------------------------------------------------
        syncTable.getModel().addTableModelListener(new TwoEntries2RowCountListener(this));

      // Listener, der die aktuell selektierte Tabellen-Zeile meldet
      // ---------------------------------------------------------------------
        syncTable.getSelectionModel().addListSelectionListener(new TwoEntriesSelectionListener(this));

      // ---------------------------------------------------------------------
      // put Table into ScrollPane
      // ---------------------------------------------------------------------
        tableScrollPane = new JScrollPane(syncTable);
        getContentPane().add(tableScrollPane);


      // ---------------------------------------------------------------------
      // Create Checkbox QUIET-MODE, add to ContentPane
      // ---------------------------------------------------------------------
        quietModeCheckBox = new JCheckBox("Silent Mode");
        getContentPane().add(quietModeCheckBox);
        quietModeCheckBox.setToolTipText("<html><pre>No User-Interaction</html>");
        quietModeCheckBox.setEnabled(true);

      // ---------------------------------------------------------------------
      // Create Button to load the two file names to the SyncPairs-Table
      // ---------------------------------------------------------------------
        loadButton  =  new JButton(UiResources.openIcon);
        loadButton.addActionListener(this);
        getContentPane().add(loadButton);
        loadButton.setToolTipText("<html><pre>"+
         "Load directory-pairs from file"+
         "</html>");

      // ---------------------------------------------------------------------
      // Create Button to store the two file names to the SyncPairs-Table
      // ---------------------------------------------------------------------
        saveButton  =  new JButton(UiResources.saveIcon);
        saveButton.addActionListener(this);
        getContentPane().add(saveButton);

        saveButton.setToolTipText("<html><pre>"+
         "Save all entered directory-pairs into a file on disc"+
         "</html>");

      // ---------------------------------------------------------------------
     // OBJECT FOR ANALYSING THE DIFFERENCES BETWEEN THE SOURCE & TARGET DIR-ROOTS
     // ---------------------------------------------------------------------
        displDiff = new yxDisplayRootDifferences2(this);

      // ---------------------------------------------------------------------
      // Create Button to display the file-differences between the selected
      // source & target directory-roots
      // ---------------------------------------------------------------------
        showDiffButton  =  new JButton(UiResources.checkNamesIcon);
        showDiffButton.addActionListener(this);
        getContentPane().add(showDiffButton);
        showDiffButton.setToolTipText("<html><pre>"+
         "Show the file-differences of the selected directory-roots"+
         "</html>");

       // Main-Buttons disabled  [on creation]
      // ---------------------------------------------------------------------
       if (okButton.isEnabled())                  okButton.setEnabled(false);
      // ---------------------------------------------------------------------
       if (removeRowButton.isEnabled())           removeRowButton.setEnabled(false);
      // ---------------------------------------------------------------------
       if (addRowButton.isEnabled())              addRowButton.setEnabled(false);


      // ---------------------------------------------------------------------
      // Buttons to SAVE and to show DIFFERENCES depend on the TABLE-ROWS
      // ---------------------------------------------------------------------
       saveButton.setEnabled(false);
      // ---------------------------------------------------------------------
       showDiffButton.setEnabled(false);


      // ---------------------------------------------------------------------
      // size the dialog to its preferred size
      // ---------------------------------------------------------------------
        setSize(getPreferredSize());
      // ---------------------------------------------------------------------
      // add custom windowcloselistener
      // ---------------------------------------------------------------------
        addWindowListener(new TwoEntries2CloseListener(this));
    }


  // ---------------------------------------------------------------------
  // METHOD FOR CHANGING BUTTONS ENABLED-STATUS
  // ---------------------------------------------------------------------

    public void enableDialogsButtons(boolean newState)
    {
            // Sets all nine buttons to one state. In this class, the ok, add, remove, save and
            // differences buttons switched off at the end of the constructor are switched on again
            // only here. sourceDisabled is not consulted, so passing true also turns
            // browse01Button back on after disableSource.
            this.browse02Button.setEnabled(newState);
            this.okButton.setEnabled(newState);
            this.cancelButton.setEnabled(newState);
            this.browse01Button.setEnabled(newState);
            this.removeRowButton.setEnabled(newState);
            this.addRowButton.setEnabled(newState);

            this.loadButton.setEnabled(newState);
            this.saveButton.setEnabled(newState);

            this.showDiffButton.setEnabled(newState);

    }

  // ---------------------------------------------------------------------
  // METHOD FOR DISABLING THE SOURCE ENTRY
  // ---------------------------------------------------------------------

    public void disableSource()
    {
                // The source field stays visible but cannot be typed into, and its browse button
                // is off; the flag also stops the add branch from clearing it.
                this.file01Field.setEditable(false);
                this.browse01Button.setEnabled(false);

                sourceDisabled = true;

    }

  // ---------------------------------------------------------------------

    public void setLoadedInstructionsFile(String name)
    {
    // Besides keeping the path for this dialog, stores it under yx_favorit_last_sync_file in
    // AppConfig.parameters, where getLoadedInstructionsFile looks for it in later dialogs.
    this.loadedInstructionsFile = name;
                this.instructionsFileWasLoaded = true;

      AppConfig.parameters.setProperty("yx_favorit_last_sync_file", name);

    }

  // ---------------------------------------------------------------------

    public String getLoadedInstructionsFile()
    {
     // Use the last SAVED file or the currently LOADED file

        String lastSaved = AppConfig.parameters.getProperty("yx_favorit_last_sync_file");

        // Fallback order: the file loaded in this dialog, then the yx_favorit_last_sync_file
        // parameter (written in this class only by setLoadedInstructionsFile), then
        // AppConfig.getRunDir() when that parameter is blank. The load branch uses the result as
        // the chooser's preselected file.
        if (instructionsFileWasLoaded)
         return this.loadedInstructionsFile;
        else
         if (FileUtils.isBlank(lastSaved))
          return AppConfig.getRunDir();
         else
          return lastSaved;
    }

  // ---------------------------------------------------------------------
  // METHOD FOR SETTING THIS NEW FILE-NAME TO FIELDS
  // ---------------------------------------------------------------------

    public void setFile01(String f)
    {
        // Passing null empties the field; actionPerformed does that on cancel, after a failed file
        // check and after a row is added. The text change also reaches the document listener.
        file01Field.setText(f);
    }

  // ---------------------------------------------------------------------
  // METHOD FOR GETTING FIRST FILE-NAME
  // ---------------------------------------------------------------------

    public String getFile01()
    {
        // Returns null when FileUtils.isBlank holds for the text. For directory code 1 a missing
        // trailing separator is added, so on Windows "C:\data" becomes "C:\data\" while "C:\data\"
        // comes back unchanged. For codes 0 and -1 the text is returned as typed.
        String f01 = file01Field.getText();

        if (FileUtils.isBlank(f01))
         return null;
        else
         return f01 + (((f01.endsWith(File.separator)) || (fileDir01 != 1)) ? "" : File.separator);
    }

  // ---------------------------------------------------------------------
  // METHOD FOR SETTING THIS NEW FILE-NAME TO FIELDS
  // ---------------------------------------------------------------------

    public void setFile02(String f)
    {
        file02Field.setText(f);
    }

  // ---------------------------------------------------------------------
  // METHOD FOR GETTING SECOND FILE-NAME
  // ---------------------------------------------------------------------

    public String getFile02()
    {
        String f02 = file02Field.getText();

        if (FileUtils.isBlank(f02))
         return null;
        else
         return f02 + (((f02.endsWith(File.separator)) || (fileDir02 != 1)) ? "" : File.separator);
    }

  // ---------------------------------------------------------------------
  // METHOD FOR CHECKING THE CHECKBOX "fullSyncCheckBox"
  // ---------------------------------------------------------------------

    public boolean isFullSync()
    {
        // The three box getters are read by the add branch when it builds a row.
        return fullSyncCheckBox.isSelected();
    }

  // ---------------------------------------------------------------------
  // METHOD FOR CHECKING THE CHECKBOX "attrResetCheckBox"
  // ---------------------------------------------------------------------

    public boolean isAttrReset()
    {
        return attrResetCheckBox.isSelected();
    }

  // ---------------------------------------------------------------------
  // METHOD FOR CHECKING THE CHECKBOX "quietModeCheckBox"
  // ---------------------------------------------------------------------

    public boolean isQuietMode()
    {
        return quietModeCheckBox.isSelected();
    }

  // ---------------------------------------------------------------------
  // METHOD FOR RETURNING ALL THE TABLE-DATA
  // ---------------------------------------------------------------------

    public ArrayList getSyncPairs()
    {
        // Rows added by this dialog are passed to addRow as String arrays in header order.
        return tableModel.getDataVector();
    }


  // ---------------------------------------------------------------------
  // ACTION LISTENER
  // ---------------------------------------------------------------------

    @Override
    public void actionPerformed(ActionEvent e)
    {

      // ---------------------------------------------------------------------
      // cancel button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.cancelButton)
        {
       // Cancel writes the parameters only when an instructions file was loaded, then empties both
       // fields and clears the list returned by tableModel.getDataVector() before disposing.
       if (this.instructionsFileWasLoaded)
        AppConfig.savePropertiesToIniLight();

            setFile01(null);
            setFile02(null);

            if ((tableModel != null) && (tableModel.getDataVector() != null))
             tableModel.getDataVector().clear();

            dispose();
            return;
        }

      // ---------------------------------------------------------------------
      // ok button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.okButton)
        {
       if (this.instructionsFileWasLoaded)
        AppConfig.savePropertiesToIniLight();

            // The parameters were already saved above, even when this check then keeps the dialog
            // open. Text typed in the fields but never added with the down arrow does not count;
            // at least one table row is needed before ok closes.
            if ((tableModel == null) || (tableModel.getRowCount() == 0))
            {
             DialogHelper.showMessage(this, "Please fill both files, hit the \"down arrow\" and only then click on \"ok\"!", "HINT");
                return;
            }

         dispose();
            return;
        }

      // ---------------------------------------------------------------------
      // file first browse button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.browse01Button)
        {
         // The prompt wording follows fileDir01 and the same code is passed on as the chooser
         // mode; the chooser starts at AppConfig.getParentDir(), and whatever getFileNameFromUser
         // returns replaces the field text.
         setFile01
          (
           FileUtils.getFileNameFromUser
            (
             (fileDir01 == 0      ?
             "Select the first file to compare :" :
             (fileDir01 == 1 ?
             "Select the first directory to compare :" : "Select the first entry to compare :"))
            ,
             fileDir01,
             AppConfig.getParentDir(),
            (fileFilter == null ? new ExtensionFileFilter() : fileFilter),
             null
            )
          )
         ;
         return;
        }

      // ---------------------------------------------------------------------
      // file second browse button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.browse02Button)
        {
         // Same as the first browse button, for the target field and fileDir02.
         setFile02
          (
           FileUtils.getFileNameFromUser
            (
             (fileDir02 == 0      ?
             "Select the second file to compare :" :
             (fileDir02 == 1 ?
             "Select the second directory to compare :" : "Select the second entry to compare :"))
            ,
             fileDir02,
             AppConfig.getParentDir(),
            (fileFilter == null ? new ExtensionFileFilter() : fileFilter),
             null
            )
          )
         ;
         return;
        }

      // ---------------------------------------------------------------------
      // file add-row button has been pressed     (down-arrow between file-names)
      // ---------------------------------------------------------------------

        if (e.getSource() == this.addRowButton)
        {
         // Both names come through the getters, so a directory entry already ends with a separator
         // here and a blank field gives null.
         String file01 = getFile01();
         String file02 = getFile02();

        // File-Filter check
      // ---------------------------------------------------------------------
         File candidateFile01, candidateFile02;

         // Only for code 0: the text must name an existing regular file, so a directory path
         // fails, and must pass fileFilter. The File object is created inside the condition, so
         // for other codes no File is built and no check is made. On failure only that field is
         // cleared and nothing is added.
         if ((fileDir01 == 0)
              &&
              (!(candidateFile01 = new File(file01)).isFile()
               ||
               !this.fileFilter.accept(candidateFile01)
              )
            )
         {
          DialogHelper.showMessage(this, "The given file does not comply to the enforced file-filter."+
                                                           "\nFILE       = ["+file01+"]"+
                                                           "\nFILE-FILTER= ["+this.fileFilter.getDescription()+"]",
                                                           "WARNING");
          setFile01(null);
          return;
         }

        // File-Filter check
      // ---------------------------------------------------------------------
         if ((fileDir02 == 0)
              &&
              (!(candidateFile02 = new File(file02)).isFile()
               ||
               !this.fileFilter.accept(candidateFile02)
              )
            )
         {
          DialogHelper.showMessage(this, "The given file does not comply to the enforced file-filter."+
                                                           "\nFILE       = ["+file02+"]"+
                                                           "\nFILE-FILTER= ["+this.fileFilter.getDescription()+"]",
                                                           "WARNING");
          setFile02(null);
          return;
         }


        // File-Filter check NOT failed
      // ---------------------------------------------------------------------
         if ((FileUtils.isBlank(file01))
          ||
             (FileUtils.isBlank(file02))
            )
         {
             // A blank entry on either side ends the handler without a message.
             return;
         }


          else     // Not Blank
         {

      // Names are stored trimmed, and duplicate detection ignores case. "C:\Data\" and
      // "c:\data\" count as the same pair.
      file01 = file01.trim();
      file02 = file02.trim();

                // Compares the new pair with columns 0 and 1 of every existing row, turned into
                // strings by concatenation with "" so a null cell becomes the text "null". A match
                // returns before anything is added, so pressing the down arrow twice with the same
                // text adds one row.
                if (tableModel != null)
                if (tableModel.getRowCount() > 0)
                {
                    for (int i=0; i<tableModel.getRowCount(); i++)
                    {
                        String  src  = ""+tableModel.getValueAt(i,0)
                       , dest = ""+tableModel.getValueAt(i,1)
                        ;

                        if ((FileUtils.isBlank(src))
                            ||
                            (FileUtils.isBlank(dest))
                            ||
                            (src.equalsIgnoreCase(file01) && dest.equalsIgnoreCase(file02))
                            )
                         return;
                    }
                }

         // Example: source C:\a\ and target D:\b\ with only the two-way box ticked gives the row
         // {C:\a\, D:\b\, yes, no, no}.
         String[] row = new String[] { file01, file02,
         (isFullSync()  ? "yes" : "no"),
         (isAttrReset() ? "yes" : "no"),
         (isQuietMode() ? "yes" : "no")
         };

         tableModel.addRow(row);
         // The explicit fireTableDataChanged tells the JTable and the registered model listeners,
         // including the row-count listener, that the data changed.
         tableModel.fireTableDataChanged();

         // Recomputed from the row count after each add, so the property fires only when the first
         // row arrives (false to true).
         setInstructionsExist( tableModel != null && tableModel.getRowCount() > 0 );

         // The source text stays after disableSource; the target is always cleared for the next
         // pair.
         if (!sourceDisabled)
         setFile01(null);

         setFile02(null);
         }
         return;
        }  // else addRowButton

      // ---------------------------------------------------------------------
      // remove-rows button for SyncTable  has been pressed     (up-arrow between file-names)
      // ---------------------------------------------------------------------

        if (e.getSource() == this.removeRowButton)
        {
         // JTable returns the selected indexes in ascending order, which the index adjustment
         // below depends on.
         int[] selectedRows = syncTable.getSelectedRows();

            if ((selectedRows == null) || (selectedRows.length == 0))
                return;

            // each removal shifts the following row indices down by one
            for (int i=0,j=0; i<selectedRows.length; i++,j++)
            {
                // Example: rows 1, 3 and 4 selected; the removals hit index 1, then 3 - 1 = 2,
                // then 4 - 2 = 2, which are the original rows 3 and 4 after the earlier removals
                // moved them up.
                selectedRows[i] -= j;

             if (FileUtils.verbose)
                System.out.print("...removed table-row ["+tableModel.getRowCount()+"]/["+selectedRows[i]+"] ==> Model has now ");

                tableModel.remove(selectedRows[i]);

             if (FileUtils.verbose)
                System.out.println(tableModel.getRowCount()+" rows");
            }
            // Recomputed after all removals, so deleting the last row fires the property from true
            // to false.
            setInstructionsExist( tableModel != null && tableModel.getRowCount() > 0 );
            tableModel.fireTableDataChanged();
         return;
        }


      // ---------------------------------------------------------------------
      // file load-rows button for InstructionsTable  has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.loadButton)
        {


            if (tableModel == null)
            {
                if (FileUtils.verbose)
             System.out.println("WARNING:  The TableModel is NULL !");

             return;
            }

         // Every choosable filter is removed from the chooser, so only the INI filter set below is
         // offered; the save branch does the same.
         yxJFileChooser fc = GuiUtils.getFileChooser();

         FileFilter[]
         fileFilters = fc.getChoosableFileFilters();

         if (fileFilters != null)
          for (int i=0; i<fileFilters.length; i++)
           fc.removeChoosableFileFilter(fileFilters[i]);


         fc.setSelectedFile(new File(getLoadedInstructionsFile()));
         fc.setFileFilter(new ExtensionFileFilter("ini", "INI Files (*.INI)"));
         fc.setFileSelectionMode(fc.FILES_ONLY);


         int returnVal = fc.showDialog(yxIxanosMain.mainWindow, "load from");

         // Anything except cancel or error counts as approval and falls through the empty block to
         // reading; cancel or error leaves the table untouched.
         if ((returnVal != fc.CANCEL_OPTION) && (returnVal != fc.ERROR_OPTION))
         {
         }
         else
          return;


         File outfile = fc.getSelectedFile();

         if (outfile == null)
          return;

         String path = outfile.getAbsolutePath();

         if (FileUtils.isBlank(path))
          return;

         // A typed name that does not exist ends here, before anything is recorded.
         if (!new File(path).exists())
          return;

         // The path is recorded, and the ok/cancel parameter save switched on, before reading
         // starts, so both hold even if reading fails below.
         setLoadedInstructionsFile(path);

         FileReader fr = null;
         BufferedReader br = null;

         try
         {
          fr = new FileReader(path);
          br = new BufferedReader(fr);
          String line;

          while ((line = br.readLine()) != null)
          {
           if (FileUtils.hasText(line))
           {
            // split takes a regular expression, so the pipe must be escaped; unescaped it would
            // split between every character. Example: the saved line C:\a\|D:\b\|yes|no|no| gives
            // five elements, because split drops the trailing empty string after the last pipe.
            String[] str = line.split("\\|");
            // Set to true when a matching row exists, which makes the line be skipped.
            boolean addNew = false;

            if (tableModel != null)
            if (tableModel.getRowCount() > 0)
            {
             for (int i=0; i<tableModel.getRowCount(); i++)
                 {
                     String  src  = ""+tableModel.getValueAt(i,0)
                    ,dest = ""+tableModel.getValueAt(i,1)
                     ;

                     // Unlike adding by hand, loaded names are compared with their case, so a
                     // pair that differs only in case is added again.
                     if ((FileUtils.isBlank(src))
                         ||
                         (FileUtils.isBlank(dest))
                         ||
                         (src.equals(str[0]) && dest.equals(str[1]))
                        )
                     {
                      addNew = true; // already exists
                      break;
                     }
                 }
                }

             // The split array becomes the row as it stands, with as many cells as the line had
             // fields.
             if (!addNew)
              tableModel.addRow(str);
           }

           tableModel.fireTableDataChanged();
          }

         }
         catch (Exception exc)
         {
             // Rows added before the exception stay in the table.
             if (FileUtils.verbose)
          System.out.println("[twoEntries2  --  actionListener] ERROR ["+path+"]");

          exc.printStackTrace();
         }
         finally
         {
          // Each close has its own try, so a reader left null by a failed open, or a failing
          // close, does not keep the other close from running.
          try { br.close(); } catch (Exception exc) { }
             try { fr.close(); } catch (Exception exc) { }
         }
         return;
        }


      // ---------------------------------------------------------------------
      // file save-rows button for InstructionsTable  has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.saveButton)
        {
         if ((tableModel == null)
             ||
             (
              tableModel != null
              &&
              tableModel.getRowCount() == 0
             )
            )
          return;

         yxJFileChooser fc = GuiUtils.getFileChooser();

         FileFilter[]
         fileFilters = fc.getChoosableFileFilters();

         if (fileFilters != null)
          for (int i=0; i<fileFilters.length; i++)
           fc.removeChoosableFileFilter(fileFilters[i]);


         // Only the INI filter is offered and, unlike loading, no file is preselected.
         fc.setFileFilter(new ExtensionFileFilter("ini", "INI Files (*.INI)"));
         fc.setFileSelectionMode(fc.FILES_ONLY);


         int returnVal = fc.showDialog(yxIxanosMain.mainWindow, "save to");

         if ((returnVal != fc.CANCEL_OPTION) && (returnVal != fc.ERROR_OPTION))
         {
         }
         else
          return;

            if (fc.getSelectedFile() == null)
                return;

         String path = fc.getSelectedFile().getAbsolutePath();
         // The check is case-sensitive: "pairs" becomes "pairs.ini", while "pairs.INI" becomes
         // "pairs.INI.ini".
         if (!path.endsWith(".ini"))
          path += ".ini";


         String[]
            lines = new String[tableModel.getRowCount()]
        ;

                for (int i=0; i<tableModel.getRowCount(); i++)
                {
         String
          col0 = ""+tableModel.getValueAt(i,0)
         ,col1 = ""+tableModel.getValueAt(i,1)
         ,col2 = ""+tableModel.getValueAt(i,2)
         ,col3 = ""+tableModel.getValueAt(i,3)
         ,col4 = ""+tableModel.getValueAt(i,4)
         ;
         // Each cell is followed by a pipe, e.g. C:\a\|D:\b\|yes|no|no|, which is the format the
         // load branch splits back into five fields.
         lines[i] = col0+"|"+col1+"|"+col2+"|"+col3+"|"+col4+"|";
                }  // for (int i=0; i<tableModel.getRowCount(); i++)
         FileUtils.appendLinesToFile(path, lines, false);
         DialogHelper.showMessage(this, "File Saved Successfully.", "INFO");

         return;
      }


      // ---------------------------------------------------------------------
      // file "show differences" button for InstructionsTable  has been pressed
      // ---------------------------------------------------------------------

        else if (e.getSource() == this.showDiffButton)
        {
             // Exactly one selected row is required; zero and several rows each get their own
             // hint.
             if (syncTable.getSelectedRowCount() == 0)
             {
              DialogHelper.showMessage(this, "You need to insert a row into the table and then select it!", "HINT");
                 return;
             }

             else if (syncTable.getSelectedRowCount() > 1)
             {
              DialogHelper.showMessage(this, "Please select only one row in the table!", "HINT");
                 return;
             }


             int  i = syncTable.getSelectedRow();

             String  s00 = ""+tableModel.getValueAt(i,0)
            ,s01 = ""+tableModel.getValueAt(i,1)
             ;

             // The row's source and target text and this dialog are stored in displDiff under
             // fixed keys before the same event is forwarded to its actionPerformed.
             displDiff.putValue("SOURCE_ROOT", s00);
             displDiff.putValue("TARGET_ROOT", s01);

             displDiff.putValue("JDIALOG_REF", this);

          if (FileUtils.verbose)
             System.out.println("SOURCE: "+s00);
          if (FileUtils.verbose)
             System.out.println("TARGET: "+s01);

          displDiff.actionPerformed(e);
        }

    }  // actionPerformed
}
