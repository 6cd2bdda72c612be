/*
 * Shows a modal dialog in which the user fills a seven-row table describing one database
 * connection. On OK, the connection is appended as a [BEGIN]…[END] block to
 * config/yx_db_connections.ini under the run directory. The constructor builds the help text, the
 * table backed by _data and _headers, and an editable combo whose entries come from that same file
 * when it exists. actionPerformed commits any cell still being edited before calling doIt, which
 * reads the cells by fixed row index, so the row order set up in the constructor and the indices
 * in doIt must change together. Cancel and a successful OK both dispose the dialog; a failed check
 * keeps it open.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxUserInputTableModel;
import app.pelrerel.util.DatabaseConnector;

/**
 * This class implements a wizard dialog to define database connections (driver, connectstring, schema, user, pwd).
 * The dialog is modal. The user can select existing connections or input new connection strings that are written into
 * the configuration file <b>IXANOS_HOME/config/yx_db_connections.ini</b>.
 */
public class yxDbConnectionWizard extends JDialog implements ActionListener
  {
	private static final long serialVersionUID = 227L;
	
    // user interface components
    JButton btn_2, btn_3;
    /**
     * sp_1 scrolls the read-only help text, sp_3 the input table.
     */
    JScrollPane sp_1, sp_3;
    JTable jt_1;
    JTextArea ta_1;
    /**
     * _headers holds the two column titles and _data one two-element Vector per row (label,
     * value); the second title "User Input" is also the key used to find the column that gets the
     * custom editor.
     */
    Vector _headers, _data;
    /**
     * Holds the database names read from the connections file as choices for the database type.
     */
    JComboBox cb_1;
    
    /**
     * Creates a new yxDbConnectionWizard dialog, a modal dialog so the window needs a parent frame.
     * @param parent parent window of the dialog
     * @param title title of the dialog
     */
    public yxDbConnectionWizard (JFrame parent, String title)
      {
        // The true flag makes the dialog modal, so showing it blocks the caller until OK or Cancel
        // disposes it.
        super(parent, title, true);
        MainDialogLayout dialogLayout = new MainDialogLayout();
        this.getContentPane().setLayout(dialogLayout);
        ta_1 = new JTextArea("With this wizard you define a DB-connection." +
             "For this you need to enter the type of the\n" +
             "Database as well as the Driver and the connection string to use. The database type is \n" +
             "extremely important since this very same string will be used to force a certain       \n" +
             "SQL-statement to run only against a specific database connection. Only if the         \n" +
             "SQL-statement's Database type matches the Connection's Database type, the SQL will be \n" +
             "executed. Valid Strings could be [db2 v8] or [db2 v9] or [oracle 10g],etc. Further on,\n" +
             "we advice not to enter any passwords here, as they would be visible to everyone. If   \n" +
             "you leave the pwd empty, you will be prompted for it during runtime.                  \n" +
             "EXAMPLE:\n\n" +
             "[BEGIN]                                                 \n" +
	         "                [DB]     oracle 8i                      \n" +
	         "            [DRIVER]     oracle.jdbc.driver.OracleDriver\n" +
	         "  [CONNECTIONSTRING]     jdbc:oracle:thin:@dbhost.example:1521:KIS\n" +
	         "         [DB SCHEMA]     IXANOS                         \n" +
	         "           [DB USER]     IXANOS                         \n" +
	         "            [DB PWD]     ixanos                         \n" +
             "[END]                                                   \n");
        
        // The monospaced font keeps the bracketed keys of the example block aligned in columns,
        // the same layout doIt writes.
        ta_1.setFont(UiResources.monospacedFont12);
        ta_1.setEditable(false);
        sp_1 = new JScrollPane(ta_1);
        this.getContentPane().add(sp_1);
        
        // create the table model and set the properties of the first table
        _headers = new Vector();
        _headers.addElement("Arguments");
        _headers.addElement("User Input");
        _data = new Vector();
        // Each row is a fresh Vector, since reusing one would make the rows share cells; the seven
        // rows built here are rows 0 to 6 that doIt reads by index.
        Vector rowData = new Vector();
        rowData.addElement("Database Type");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("Driver");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("ConnectString");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("DB Schema");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("DB User");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("DB Password");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("Comment");
        rowData.addElement("");
        _data.addElement(rowData);
        // The combo is filled from the existing connections file when it exists, otherwise it
        // starts empty.
        if (new File(AppConfig.getRunDir()+"config/yx_db_connections.ini").exists())            
          cb_1 = new JComboBox(DatabaseConnector.readDbNamesFromFile (AppConfig.getRunDir()+"config/yx_db_connections.ini"));
        else
          cb_1 = new JComboBox();
        // Editable so that a type not yet in the file can be typed in, which is the only way to
        // enter one when the file is missing and the combo starts empty.
        cb_1.setEditable(true);
        
        jt_1 = new JTable(); 
        jt_1.setModel (new yxUserInputTableModel(_data, _headers));
        jt_1.setShowHorizontalLines(true);
        jt_1.setShowVerticalLines(true);        
        CellEditorRouter cce = new CellEditorRouter();
        // CellEditorRouter edits the "Database Type" row (row 0) of the "User Input" column with
        // the combo and every other row as text.
        cce.registerEditor (new DefaultCellEditor(cb_1));        
        // The column is looked up by its header text, so renaming "User Input" in _headers needs
        // the same change here, or JTable.getColumn throws IllegalArgumentException.
        jt_1.getColumn ("User Input").setCellEditor (cce);

        sp_3 = new JScrollPane(jt_1);

        this.getContentPane().add(sp_3);
     
        btn_2 = new JButton("OK", UiResources.okIcon);
        btn_2.addActionListener(this);
        this.getContentPane().add(btn_2);
        btn_3 = new JButton("Cancel", UiResources.cancelIcon);
        btn_3.addActionListener(this);
        this.getContentPane().add(btn_3);
        // Sizing after all components are added lets the preferred size be computed from the full
        // content.
        this.setSize(getPreferredSize());
        this.addWindowListener(new WizardCloseListener(this));
      }
    
    /**
     * Method is called when the user hits OK. It performs consistency checks and appends the given DB
     * connection to the connections file.
     * @return whether everything is ok
     */
    public boolean doIt ()
      {
        // The block starts with a newline so it begins on its own line even when the file does not
        // end with one.
        StringBuffer sb = new StringBuffer("\n[BEGIN]\n");
        yxUserInputTableModel model           = (yxUserInputTableModel) jt_1.getModel();
        // Despite the name, the array holds the seven cell values, one per table row, in the order
        // the rows were built.
        String[] columnNames                  = new String[7];                        
        // Concatenating with "" turns each cell object into text; a null cell would become the
        // text "null" and pass the blank checks.
        columnNames[0]                        = model.getValueAt (0, 1)+"";   // DB Type
        columnNames[1]                        = model.getValueAt (1, 1)+"";   // DB Driver
        columnNames[2]                        = model.getValueAt (2, 1)+"";   // DB Connectstring
        columnNames[3]                        = model.getValueAt (3, 1)+"";   // DB Schema
        columnNames[4]                        = model.getValueAt (4, 1)+"";   // DB_User
        columnNames[5]                        = model.getValueAt (5, 1)+"";   // DB_PWD
        columnNames[6]                        = model.getValueAt (6, 1)+"";   // Comment
        // Type, driver, connect string and user are required and checked in that order; the first
        // blank one shows a hint and returns false before anything is written. Schema, password
        // and comment may stay blank, and a blank password is written as an empty value.
        if (FileUtils.isBlank(columnNames[0]))
          {
            DialogHelper.showMessage (yxIxanosMain.mainWindow, "You need to define a Database type." +
                                                               "(ie.: db2 v8 or oracle 10g, etc)\n", "HINT");
            return false;
          }
        if (FileUtils.isBlank(columnNames[1]))
          {
            DialogHelper.showMessage (yxIxanosMain.mainWindow, "You need to define the Driver to use.\n", "HINT");
            return false;
          }
        if (FileUtils.isBlank(columnNames[2]))
          {
            DialogHelper.showMessage (yxIxanosMain.mainWindow, "You need to define the ConnectionString to use.\n", "HINT");
            return false;
          }
        if (FileUtils.isBlank(columnNames[4]))
          {
            DialogHelper.showMessage (yxIxanosMain.mainWindow, "You need to define the User to use.\n", "HINT");
            return false;
          }
              
        // The padded keys line the bracketed names up with the help text example; with type "db2
        // v9" the first line reads "                [DB]     db2 v9".
        sb.append ("                [DB]     ")        .append(columnNames[0]).append("\n");
        sb.append ("            [DRIVER]     ")        .append(columnNames[1]).append("\n");
        sb.append ("  [CONNECTIONSTRING]     ")        .append(columnNames[2]).append("\n");
        sb.append ("         [DB SCHEMA]     ")        .append(columnNames[3]).append("\n");
        sb.append ("           [DB USER]     ")        .append(columnNames[4]).append("\n");
        sb.append ("            [DB PWD]     ")        .append(columnNames[5]).append("\n");
        sb.append ("           [COMMENT]     ")        .append(columnNames[6]).append("\n");
        sb.append ("[END]");

        if (FileUtils.verbose) System.out.println("Connection:\n"+sb.toString());
        // The whole block is passed as a single string, so its embedded newlines produce the
        // multi-line entry in the file.
        FileUtils.appendLinesToFile(AppConfig.getRunDir()+"config/yx_db_connections.ini", new String[]{sb.toString()}, true);
        return true;
      }

    public void actionPerformed(ActionEvent e) 
      {            
        if (e.getSource() == btn_3)
          {
            this.dispose();
          }       
        else
        if (e.getSource() == btn_2)
          {
            // A value typed into a cell stays in the editor until editing stops, so stopping it
            // here copies it into the model before doIt reads the table; without this, text in the
            // cell still being edited would be missing when OK is pressed directly. The editor is
            // taken from column 1 of the selected row.
            if (jt_1.isEditing() && jt_1.getSelectedRow() != -1) 
              {
                TableCellEditor ce = jt_1.getCellEditor (jt_1.getSelectedRow(), 1);
                ce.stopCellEditing();
              }
            // On a failed check the dialog stays open with the input intact so it can be
            // corrected.
            if (!doIt()) return;
            this.dispose();
          }
      }                
  }
