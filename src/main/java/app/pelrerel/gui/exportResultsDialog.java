/*
 * Builds a modal dialog that gathers export settings for a result table: HTML or plain text, a
 * target directory and a set of columns. The constructor adds every component and then hooks an
 * Enter-key listener onto each of them. actionPerformed handles the Browse, Cancel and OK buttons.
 * After the dialog closes, callers read getDirName, which is null after Cancel, along with
 * getExportType and getColumnNames.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

public class exportResultsDialog extends JDialog implements ActionListener {

    private static final long serialVersionUID = 86L;

    private JLabel selectColumnsLabel;
    private JLabel exportTypeLabel;
    private JLabel selectDirectoryLabel;
    private JButton browseButton;
    private JButton cancelButton;
    JButton button_d_3_1;
    private JTextField dirField;
    private ButtonGroup exportTypeGroup;
    /**
     * radio_d_1 stands for HTML and radio_d_2 for plain text; the group allows only one to be
     * selected.
     */
    JRadioButton radio_d_1, radio_d_2;
    JList list_d_1;
    private DefaultListModel columnListModel;
    private JScrollPane columnScrollPane;

    yxIxanosMain parent;

    /**
     * dirName is null only after Cancel, which lets callers tell a cancel from a confirmed export.
     */
    private String grp = "";
    private String dirName = "";
    
    public static final int HTML = 0;
    public static final int TEXT = 1;
    /**
     * Starts as HTML but is overwritten from the radio buttons when OK is pressed.
     */
    private int expType = HTML;
    private int fTarget = 0;

    private String[] _cols = null;


    public void setDirName ( String str )
    {
        this.dirName = str;
        // Also updates the visible field, so the path chosen with Browse is what OK later reads
        // back.
        this.dirField.setText(str);
    }
    
    public String getDirName (  )
    {
        if (dirName==null)
            return null;
        return dirName;
    }


    public void setExportType ( int i ) { this.expType = i; }
    public int getExportType (  ) { return expType; }


    public void setTarget ( int i ) { this.fTarget = i; }
    public int getTarget (  ) { return fTarget; }


    /**
     * Returns selected row indices into _cols, not names, or null when nothing is selected.
     */
    public int[] getColumnNames ( ) 
    {
        int[] a = null;
        
        if (this.list_d_1.getSelectedIndices().length > 0) {
            a = list_d_1.getSelectedIndices();
        }
        
        return a;
    }

    
    public exportResultsDialog(
                                JFrame f, 
                                String title, 
                                boolean htmlEnabled,
                                String[] cols
                              )
    {
        super(f, title, true);

        // The frame must be a yxIxanosMain, or this cast throws ClassCastException.
        this.parent = (yxIxanosMain)f;

        this._cols = cols;

        // A null or empty column array is replaced by one explanatory row, so the list is never
        // empty.
        if (this._cols == null || this._cols.length == 0) {
            this._cols = new String[1];
            _cols[0] = "The ResultSet contains no Columns!";
        }

        FilterDialogLayout layout = new FilterDialogLayout();
        getContentPane().setFont(UiResources.bookAntiquaFont12);
        getContentPane().setLayout(layout);


        // The add order sets each component's index in the content pane.
        this.cancelButton = new JButton("Cancel"); cancelButton.addActionListener(this); getContentPane().add(cancelButton);
        this.button_d_3_1 = new JButton("OK"); button_d_3_1.addActionListener(this); getContentPane().add(button_d_3_1);
        this.exportTypeLabel = new JLabel("Export type :"); getContentPane().add(exportTypeLabel);

        this.exportTypeGroup = new ButtonGroup();
        this.radio_d_1 = new JRadioButton("HTML", false); 
        radio_d_1.setSelected(false); 
        // HTML can be disabled by the caller, while plain text is preselected, so an export type
        // is always chosen.
        radio_d_1.setEnabled(htmlEnabled);
        exportTypeGroup.add(this.radio_d_1); getContentPane().add(this.radio_d_1);
        this.radio_d_2 = new JRadioButton("Plain Text", false); radio_d_2.setSelected(true); exportTypeGroup.add(this.radio_d_2); getContentPane().add(this.radio_d_2);


        this.selectDirectoryLabel = new JLabel("Select a directory :"); getContentPane().add(selectDirectoryLabel);

        // Defaults to the "temp" folder under the run directory; the field is disabled, so only
        // Browse can change it.
        this.dirField = new JTextField(AppConfig.getRunDir()+"temp");
        
        dirField.setVisible(true); dirField.setEnabled(false); getContentPane().add(dirField);

        this.browseButton = new JButton("..."); browseButton.addActionListener(this); getContentPane().add(browseButton);
        
        
        
        this.selectColumnsLabel = new JLabel("Select columns :"); getContentPane().add(selectColumnsLabel);

        this.columnListModel = new DefaultListModel();

        this.list_d_1 = new JList(this.columnListModel);
        this.columnScrollPane = new JScrollPane(list_d_1);
        this.list_d_1.setFont(UiResources.monospacedFont12);
        // setListData installs a new model holding _cols, so columnListModel plays no further
        // part.
        this.list_d_1.setListData(this._cols);
        this.list_d_1.getSelectionModel().addListSelectionListener(new ExportTypeSelectionListener(this));
        
        getContentPane().add(columnScrollPane);



        // Sized only after all components exist, so the preferred size includes every one of them.
        setSize(this.getPreferredSize());
        addWindowListener(new ExportResultsWindowAdapter(this));
        processKeyEvent();
    }

    /**
     * Adds an Enter-key listener to each direct child of the content pane; components nested
     * inside them, such as the list in the scroll pane, get none, nor do components added later.
     */
    public void processKeyEvent()
    {
        Component[] c = this.getContentPane().getComponents();
        for (int i = 0; i < c.length; i++)
        {
            c[i].addKeyListener(new ExportDialogEnterKeyListener(this));
        }
    }

    // Listen to events from controls
    @Override
    public void actionPerformed(ActionEvent ae) {

        if (ae.getSource() == browseButton) {

            yxJFileChooser yx_dir = GuiUtils.getFileChooser();
            // All existing filters are removed first, so only the directory filter is offered.
            FileFilter[] filters = yx_dir.getChoosableFileFilters();
            
            if (filters!=null) {
                for (int i=0; i<filters.length; i++) {
	                yx_dir.removeChoosableFileFilter(filters[i]);
                }
            }
 
	        // "*" yields the wildcard extension ".*", so the filter lets everything through and
	        // DIRECTORIES_ONLY limits the choice to folders.
	        ExtensionFileFilter allDirsFilter = new ExtensionFileFilter("*", "All Directories (*.)");
	        yx_dir.setFileFilter(allDirsFilter);

            yx_dir.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            
            int returnVal;
            // Only APPROVE_OPTION passes, since both CANCEL_OPTION and ERROR_OPTION are excluded.
            if ( (returnVal = yx_dir.showDialog(yxIxanosMain.mainWindow, "export filenames here")) != JFileChooser.CANCEL_OPTION && returnVal != JFileChooser.ERROR_OPTION ) {

                File selFile;
                
                if ( (selFile=yx_dir.getSelectedFile()) != null)	{

                    // A path that is not an existing directory is refused with a hint and leaves
                    // the directory unchanged.
                    if (!selFile.isDirectory()) {
                        DialogHelper.showMessage(yxIxanosMain.mainWindow,
"Please provide a valid and existing directory.\n\n" +
"HINT: Do not define a Filename. This will be assigned by the \n" +
"ixanos Knowledge Database. Just define the location \n" +
"where you want the exported entries to be save to.",
                             "Exporting Table of Results");
                             return;
                    }
                    else {
                        setDirName(selFile.getAbsolutePath());
                    }
                }
            }
        }
        else {
            if ((ae.getSource() == cancelButton)) {
                    // Nulls dirName and clears the field, marking the dialog as cancelled for
                    // callers.
                    setDirName(null);
                    this.dispose();
            }
            else {
                if ((ae.getSource() == button_d_3_1)) {
                    // Reads the field, which holds either the default path or the last directory
                    // chosen with Browse.
                    setDirName(this.dirField.getText());
                    setExportType(this.radio_d_1.isSelected() ? HTML : TEXT);
                    this.dispose();
                }
            }
        }
    }
}
