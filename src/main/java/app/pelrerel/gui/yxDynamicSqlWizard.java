/*
 * Shows a modal dialog that stores one SQL statement with its title, database type, comment,
 * delimiter and bind variables as a [BEGIN]…[END] block in a .mnu file. It then rebuilds the main
 * window's custom SQL menus from all .mnu files in the config directory. The radio buttons choose
 * between a new file named in tf_2 and an existing file picked through btn_1 into tf_1.
 * actionPerformed commits the cell being edited before doIt validates the input, picks or creates
 * the target file, appends the block and refreshes menuDB. A failed check keeps the dialog open,
 * while success and Cancel dispose it.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellEditor;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxUserInputTableModel;
import app.pelrerel.util.DatabaseConnector;

public class yxDynamicSqlWizard extends JDialog implements ActionListener
  {
	private static final long serialVersionUID = 226L;
    // user interface components
    ButtonGroup cbg;
    /**
     * btn_1 opens the .mnu file chooser, btn_2 is OK and btn_3 is Cancel.
     */
    JButton btn_1, btn_2, btn_3;
    /**
     * rb_1 writes to a new menu file named in tf_2, rb_2 appends to the existing file whose path
     * is in tf_1; the ButtonGroup allows only one of them to be selected at a time.
     */
    JRadioButton rb_1, rb_2;
    JScrollPane sp_1, sp_2, sp_3;
    JTable jt_1;
    JTextArea ta_1, ta_2;
    /**
     * tf_1 takes the path of an existing .mnu file, tf_2 the name of a new one.
     */
    JTextField tf_1, tf_2;
    /**
     * The _data rows Title, Database Type, Comment, Delimiter and Bind Variables sit at indices 0
     * to 4 and are read by those indices in doIt.
     */
    Vector _headers, _data;
    JComboBox cb_1;
    
    public yxDynamicSqlWizard (JFrame parent, String title)
      {
        super(parent, title, true);                
        SettingsPanelLayout dewLayout = new SettingsPanelLayout();
        this.getContentPane().setFont(UiResources.bookAntiquaFont12);
        this.getContentPane().setLayout(dewLayout);
        ta_1 = new JTextArea ("This wizard creates an SQL Menu and adds the given SQL statement to it. You can choose\n" +
                "to create a completely new Menu or to append the SQL statement to an existing Menu. The\n" +
                "SQL statement may contain any number of bind variables. They are always in this form\n" +
                "\u005B&n\u005D where n is any integer. If there are bind variables for which you havent supplied\n" +
                "values, the user will be prompted to fill them whenever he choses to execute this SQL\n" +
                "statement.\n" +
                "Database-types are read from the available connections file \u005Byx_db_connections.ini\u005D");
        ta_1.setEditable(false);
        sp_1 = new JScrollPane (ta_1);
        this.getContentPane().add(sp_1);
        cbg = new ButtonGroup();
        rb_1 = new JRadioButton("Create a new dynamic SQL Menu", false);
        rb_1.setSelected(true);
        rb_1.addActionListener (new WizardStepForwardListener(this));
        cbg.add (rb_1);
        this.getContentPane().add (rb_1);
        rb_2 = new JRadioButton ("Add dynamic SQL to existing Menu", false);
        rb_2.setSelected (false);
        rb_2.addActionListener (new WizardStepBackListener(this));
        cbg.add (rb_2);
        this.getContentPane().add(rb_2);
        tf_1 = new JTextField();
        // The existing-file path field and its chooser button start disabled because the new-menu
        // option is the one preselected.
        tf_1.setEnabled(false);
        this.getContentPane().add (tf_1);
        btn_1 = new JButton ("...");
        btn_1.setEnabled (false);
        btn_1.addActionListener (this);
        this.getContentPane().add(btn_1);        
        ta_2 = new JTextArea();
        sp_2 = new JScrollPane(ta_2);
        sp_2.setBorder (BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Paste here your SQL Statement", TitledBorder.LEFT, TitledBorder.TOP));
        this.getContentPane().add(sp_2);
        
        // create the table
        _headers = new Vector();
        _headers.addElement("Arguments");
        _headers.addElement("User Input");
        _data = new Vector();
        Vector rowData = new Vector();
        rowData.addElement("Title");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("Database Type");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("Comment");
        rowData.addElement("");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("Delimiter");
        // The delimiter row is the only one with a preset value, "|", so that value is written
        // unless the user changes it.
        rowData.addElement("|");
        _data.addElement(rowData);
        rowData = new Vector();
        rowData.addElement("Bind Variables");
        rowData.addElement("");
        _data.addElement(rowData);        
        // Unlike the connection wizard's combo, this one is not made editable, so it offers only
        // the names read from the connections file and is empty when that file is missing.
        if (new java.io.File(AppConfig.getRunDir()+"config/yx_db_connections.ini").exists())
         cb_1 = new JComboBox(DatabaseConnector.readDbNamesFromFile (AppConfig.getRunDir()+"config/yx_db_connections.ini"));
        else
         cb_1 = new JComboBox();         
        jt_1 = new JTable();
        jt_1.setModel(new yxUserInputTableModel(_data,_headers));
        jt_1.setShowHorizontalLines(true);
        jt_1.setShowVerticalLines(true); 
        ComboCellEditor cce = new ComboCellEditor();
        cce.setDelegate(new DefaultCellEditor(cb_1));
        // The column is found by the header text "User Input", so that title and this lookup must
        // stay the same.
        jt_1.getColumn("User Input").setCellEditor(cce);
        sp_3 = new JScrollPane(jt_1);
        this.getContentPane().add(sp_3);        
        btn_2 = new JButton("OK", UiResources.okIcon);
        btn_2.addActionListener (this);
        this.getContentPane().add(btn_2);
        btn_3 = new JButton("Cancel", UiResources.cancelIcon);
        btn_3.addActionListener (this);
        this.getContentPane().add (btn_3);
        // Preset name for a new menu file; doIt lowercases it and adds the extension, so left
        // unchanged it becomes change_me.mnu.
        tf_2 = new JTextField("CHANGE_ME.MNU");
        tf_2.setEnabled(true);
        this.getContentPane().add (tf_2);
        this.setSize(getPreferredSize());
        this.addWindowListener (new WizardWindowCloser(this));
      }
    
    public boolean doIt ()
      {
        StringBuffer sb = new StringBuffer("\n[BEGIN]\n");
        yxUserInputTableModel model   = (yxUserInputTableModel) jt_1.getModel();
        String[] columnNames          = new String[5];
        String sql                    = ta_2.getText();
        String menuFile               = null;
        String menuFileName           = null;
        // The SQL text is checked first, so a blank statement stops before any file is touched.
        if (FileUtils.isBlank (sql))
          {
            DialogHelper.showMessage (yxIxanosMain.mainWindow, "No SQL given.\n", "HINT");
            return false;
          }
        // With rb_2 the path must name an existing file; nothing is created in this branch.
        if (rb_2.isSelected())
          {
            menuFile = tf_1.getText();
            if (FileUtils.isBlank(menuFile))
              {
                DialogHelper.showMessage (yxIxanosMain.mainWindow, "No Menu File Selected given.\n", "HINT");
                return false;
              }
            // Only the extension is compared without regard to case; the path keeps its case so
            // the file is found on a case-sensitive file system.
            if (!menuFile.toLowerCase().endsWith(".mnu"))
             {
                // A path ending in "Sales" becomes "Sales.mnu", while "Sales.MNU" is kept as it
                // is.
                menuFile = menuFile+".mnu";
             }
            if (!(new File(menuFile)).exists())
              {
                DialogHelper.showMessage (yxIxanosMain.mainWindow, "The selected File doesnt exist anymore.\n", "HINT");
                return false;
              }
          }
        else
          {
            menuFileName = tf_2.getText();
            if (FileUtils.isBlank(menuFileName))
              {
                DialogHelper.showMessage (yxIxanosMain.mainWindow, "No Menu File Name given.\n", "HINT");
                return false;
              }
            // Here the whole name is lowercased, so "Reports" and "REPORTS.MNU" both become
            // "reports.mnu", and the file always lands in the config directory of the run
            // directory.
            menuFileName = menuFileName.toLowerCase();
            if (!menuFileName.endsWith(".mnu")) 
             menuFileName = menuFileName+".mnu";
            menuFile = AppConfig.getRunDir()+"config/"+menuFileName;            
            File menuF = new File(menuFile);
            // createNewFile makes an empty file only when none exists and leaves an existing one
            // alone, so naming an existing menu in config also appends to it. An exception is only
            // printed, and the exists check below decides.
            try {menuF.createNewFile();}catch (Exception ex){ex.printStackTrace();}     
            if (!menuF.exists())
              {
                DialogHelper.showMessage (yxIxanosMain.mainWindow, "The selected File doesnt exist anymore.\n", "HINT");
                return false;
              }
          }
          
        // The table is read only after the file has been chosen, so in the new-menu branch the
        // file already exists when a blank title is rejected.
        columnNames[0] = model.getValueAt (0, 1)+"";   // Title
        columnNames[1] = model.getValueAt (1, 1)+"";   // Database Type
        columnNames[2] = model.getValueAt (2, 1)+"";   // Comment
        columnNames[3] = model.getValueAt (3, 1)+"";   // Delimiter
        columnNames[4] = model.getValueAt (4, 1)+"";   // Bind Variables
        
        if (FileUtils.isBlank(columnNames[0]))
          {
            DialogHelper.showMessage (yxIxanosMain.mainWindow, "The TITLE is empty. Please enter a title.\n", "HINT");
            return false;
          }             
        // Keys are written directly before their values with no padding, and the SQL goes in
        // unchanged between the comment line and the delimiter line.
        sb.append ("[TITLE]")            .append (columnNames[0]).append ("\n");
        sb.append ("[TYPE]")             .append (columnNames[1]).append ("\n");
        sb.append ("[COMMENT]")          .append (columnNames[2]).append ("\n");
        sb.append (sql).append("\n");
        sb.append ("[DELIMITER]")        .append (columnNames[3]).append ("\n");
        sb.append ("[BINDS]")            .append (columnNames[4]).append ("\n");
        // The block starts with one newline and ends with two, which keeps successive blocks
        // separated by blank lines in the file.
        sb.append ("[END]\n\n");
        
        if (FileUtils.verbose) System.out.println("Dynamic SQL:\n"+sb.toString());
        if (FileUtils.verbose) System.out.println("Menu File : "+menuFile);

        FileUtils.appendLinesToFile(menuFile, new String[]{sb.toString()}, true);
        
        int totalNum = yxIxanosMain.pnl4Instance.menuDB.getItemCount();        
        System.out.println("Number of Standard SQL-Menues= "+yxIxanosMain.pnl4Instance.startOfCustomSQLMenues);
        System.out.println("Total number of    SQL-Menues= "+totalNum);
        // Items from index startOfCustomSQLMenues onward are the custom menus; they are removed
        // from the end so the indices still to be removed stay valid. With 8 items and a start of
        // 5, indices 7, 6 and 5 are removed, leaving the 5 standard ones.
        if (totalNum > yxIxanosMain.pnl4Instance.startOfCustomSQLMenues)
          {
            int itemsToRemove = totalNum - yxIxanosMain.pnl4Instance.startOfCustomSQLMenues;            
            for (int i=0; i<itemsToRemove; i++)
              {
                System.out.println("removing ["+i+"]");
                yxIxanosMain.pnl4Instance.menuDB.remove (totalNum-i-1);
              }            
            System.out.println("Total number of    SQL-Menues= "+yxIxanosMain.pnl4Instance.menuDB.getItemCount());
          }        

        // All .mnu files in the config directory are reloaded, sorted by name, so the refreshed
        // menus include the file just written when it lies there; a file chosen outside that
        // directory gets the block but no menu.
        String [] menues = FileUtils.listFilesWithExtension(AppConfig.getRunDir()+"config/", "mnu");
        if (menues != null && menues.length > 0)
          { 
            String mn = null;
            Arrays.sort (menues);
            for (int i=0; i<menues.length; i++)
              {
                // The file stem names each menu, so "reports.mnu" appears as "reports"; a file
                // whose stem is blank is skipped.
                mn = FileUtils.getFileStem(menues[i]);
                if (!FileUtils.isBlank(mn))
                  {
                    JMenu jmenu = new JMenu(mn);
                    yxIxanosMain.pnl4Instance.populateUserMenus (jmenu, menues[i]);
                    yxIxanosMain.pnl4Instance.menuDB.add(jmenu);
                  }
              } 
          }              
        return true;
      }

    public void actionPerformed(ActionEvent e) 
      {  
        if (e.getSource() == btn_3) this.dispose();
        else
        if (e.getSource() == btn_2)
          {
            // Commits a value still held by the cell editor to the model before doIt reads the
            // table; otherwise the last typed value would be lost.
            if (jt_1.isEditing() && jt_1.getSelectedRow() != -1) 
              {
                TableCellEditor ce = jt_1.getCellEditor (jt_1.getSelectedRow(), 1);
                ce.stopCellEditing();
              }
            boolean success = doIt();
            int result = 0;
            // If doIt fails, the dialog stays open for correction.
            if (!success) return;            
            this.dispose();
          }
        else
        if (e.getSource() == btn_1)
          {
            yxJFileChooser chooser = GuiUtils.getFileChooser();
            FileFilter[] filters = chooser.getChoosableFileFilters();
            if (filters != null)
             {
               // Removing every existing filter leaves the MNU filter set below as the only one
               // offered.
               for (int i=0; i<filters.length; i++) chooser.removeChoosableFileFilter(filters[i]);
             }
            chooser.setFileFilter (new ExtensionFileFilter("mnu", "MNU Files (*.MNU)"));
            String directory            = AppConfig.getRunDir()+"config";
            File currentDirectory       = new File(directory);
            chooser.setCurrentDirectory(currentDirectory);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            chooser.setMultiSelectionEnabled (false);
            int returnVal = chooser.showDialog(this, "select an existing .MNU File");
            // Only cancel and error end without a change; an approved selection is copied as an
            // absolute path into tf_1 for doIt.
            if (returnVal == JFileChooser.CANCEL_OPTION || 
                returnVal == JFileChooser.ERROR_OPTION)
              return;                          
            tf_1.setText (chooser.getSelectedFile().getAbsolutePath());
          }
      }          
  }
