/*
 * Shows one modal wizard screen where the user builds a list of directory copy instructions for a
 * YXML record, then chooses where the wizard goes next. The constructor lays out an info text,
 * source and target rows, and a button row. Which navigation and build buttons appear depends on
 * the screen number, the screen total and the final flag. It then fills the list from the record.
 * actionPerformed checks and appends instructions to both the on-screen list model and the
 * record's instructions, keeping the two aligned by index. It closes the dialog after setting the
 * screen number, final flag and selection that the getters report.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Container;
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
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.YxmlRecord;
import app.pelrerel.yxIxanosMain;

/**
 * The dialog is the ActionListener of every button it creates, so actionPerformed tells the
 * buttons apart by comparing the event source with the button fields.
 */
public class wizardDialog01 extends JDialog implements ActionListener {
	
	// ----------------------------------------------------------------
	//                 CLASS DATA MEMBERS
	// ----------------------------------------------------------------

    private static final long serialVersionUID = 40L;

    // DIALOG COMPONENTS
    public JTextArea textarea_d_1;
    public JScrollPane sp_textarea_d_1;
    public JLabel label_d_1, label_d_2;
    public JTextField textfield_d_1, textfield_d_2;
    public JButton button_d_1, button_d_2, button_d_3, button_d_4, button_d_5, button_d_6, button_d_7;
    /**
     * Row i of this list shows element i of yxmlRec.instructions, and the remove button depends on
     * that alignment.
     */
    public JList list_d_1;
    /**
     * Holds one display string per instruction, not the instruction objects themselves.
     */
    public DefaultListModel listModel_list_d_1;
    public JScrollPane sp_list_d_1;
    
    // OTHER CLASS MEMBERS
    Logger yxL;
    yxIxanosMain parent;
	/**
	 * The record being edited. Added instructions are appended to its instructions in place, and
	 * cancel sets this field to null so getSelection reports the abort.
	 */
	YxmlRecord yxmlRec = null;
	/**
	 * Starts as the constructor's isFinal. A successful build sets it true; previous or a failed
	 * build sets it false.
	 */
	private boolean finalDlg = false;
	/**
	 * Screen number, treated as 1-based by the button guards. When the dialog closes it holds the
	 * screen to go to, or 0 after a confirmed cancel.
	 */
	int scrNo = 0;
	/**
	 * Highest screen number; a next button exists only while scrNo is below it.
	 */
	private int maxScrNo = 0;
	/**
	 * Last directory picked through browse, handed back to the chooser as its starting point; null
	 * until the first pick.
	 */
	private File holdLastDir = null;

	// ----------------------------------------------------------------
	//                 GETTER METHODS
	// ----------------------------------------------------------------
	public YxmlRecord getSelection() {
		// Returns null once the user has confirmed cancel; otherwise returns the record passed in,
		// with any additions and removals.
		return yxmlRec;
	}

	// ----------------------------------------------------------------
	public boolean getFinal() {
		return finalDlg;
	}

	// ----------------------------------------------------------------
	public int getScrNo() {
		// After closing, on screen 2 of 3, previous leaves 1, next leaves 3 and cancel leaves 0.
		return scrNo;
	}

	// ----------------------------------------------------------------
	//                 FILL IN SCREEN DATA METHODS
	// ----------------------------------------------------------------

	// ----------------------------------------------------------------------------------
	//                            POPULATE DIALOG
	// ----------------------------------------------------------------------------------
	private void populateDialog (YxmlRecord yxmlRec)
	{
		Logger.log (5, "[wizardDialog01  --  populateDialog]", "START", "");

		// Leaves the list empty when the record or its instructions are null or empty. It uses
		// listModel_list_d_1, so it can only run after the constructor has created that model,
		// which is why the constructor calls it last.
		if (yxmlRec != null && yxmlRec.instructions != null && yxmlRec.instructions.size() > 0) {
			//  FILL IN THE INSTRUCTIONS IN THE UI LIST
	    	Enumeration en = yxmlRec.instructions.elements();
	    	while (en.hasMoreElements()) {
	    		CopyInstruction cp = (CopyInstruction)en.nextElement();
	    		// Appends in enumeration order, so list row i matches instruction i as removal by
	    		// index requires.
	    		listModel_list_d_1.addElement(cp.toString());
	    	}
	        list_d_1.setModel(listModel_list_d_1);
		}
        
		Logger.log (5, "[wizardDialog01  --  populateDialog]", "END", "");
	}
	
	// ----------------------------------------------------------------
	//                 CONSTRUCTOR
	// ----------------------------------------------------------------

	// ----------------------------------------------------------------------------------
	//                            WIZARDDIALOG 01
	// ----------------------------------------------------------------------------------
	public wizardDialog01
	(
		JFrame parentFrame,
		String title,
		YxmlRecord yxmlRec,
		String textAreaInfo,
		boolean isFinal,
		int dialogNo,
		int totDialogNo
	)
	{
		// The true flag makes the dialog modal, so showing it blocks until one of the dispose
		// calls in actionPerformed.
		super (parentFrame, title, true);
		// The owner frame must be a yxIxanosMain, or this cast throws ClassCastException.
		parent = (yxIxanosMain)parentFrame;

		finalDlg = isFinal;
		this.yxmlRec = yxmlRec;
		this.scrNo = dialogNo;
		this.maxScrNo = totDialogNo;

		// ALL BUTTONS SHARE THE SIZE OF THE REFRESH ICON
		Dimension buttonSize = new Dimension (UiResources.refreshIcon.getIconWidth() + 3, UiResources.refreshIcon.getIconHeight() + 2);
		// Row height reused by the text fields, and seven times over by the info area and the
		// list.
		int pRiga = (int)buttonSize.getHeight();

        // CREATE LABEL, SOURCE DIRECTORY
		label_d_1 = new JLabel("Source Directory");
        label_d_1.setFont(UiResources.monospacedBoldFont12);

        // CREATE TEXT FIELD, SOURCE DIRECTORY
        textfield_d_1 = new JTextField("");
        // Equal minimum, preferred and maximum heights stop BoxLayout from stretching the field
        // vertically, while its width may grow from 100 up to 7000.
        textfield_d_1.setMinimumSize (new Dimension(100, pRiga));
        textfield_d_1.setPreferredSize (new Dimension(700, pRiga));
        textfield_d_1.setMaximumSize (new Dimension(7000, pRiga));
        // Both directory fields share the main window's static focus listener.
        textfield_d_1.addFocusListener(yxIxanosMain.focusL);
        
        // CREATE BROWSE BUTTON
        button_d_1 = new JButton(UiResources.browseIcon);
        button_d_1.setMinimumSize(buttonSize);
        button_d_1.setPreferredSize(buttonSize);
        button_d_1.setMaximumSize(buttonSize);
        button_d_1.setEnabled(true);
        button_d_1.setToolTipText("<html><pre>Browse Disc.</html>");
        button_d_1.addActionListener(this);

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.add(Box.createRigidArea(UiResources.gap2Size));
        panel1.add(label_d_1); 
        panel1.add(Box.createRigidArea(UiResources.gap2Size));
        panel1.add(textfield_d_1);
        panel1.add(Box.createRigidArea(UiResources.gap2Size));
        panel1.add(button_d_1);
        panel1.add(Box.createRigidArea(UiResources.gap2Size));
        
        // CREATE LABEL, TARGET DIRECTORY
		label_d_2 = new JLabel("Target Directory");
        label_d_2.setFont(UiResources.monospacedBoldFont12);

		// CREATE TEXT FIELD, TARGET DIRECTORY
        textfield_d_2 = new JTextField("");
        textfield_d_2.setMinimumSize (new Dimension(100, pRiga));
        textfield_d_2.setPreferredSize (new Dimension(700, pRiga));
        textfield_d_2.setMaximumSize (new Dimension(7000, pRiga));
        textfield_d_2.addFocusListener(yxIxanosMain.focusL);
        
        // CREATE PANEL
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(label_d_2); 
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(textfield_d_2);
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        
        // BUTTONLINE
        button_d_2 = new JButton(UiResources.plusIcon);
        button_d_2.setMinimumSize(buttonSize);
        button_d_2.setPreferredSize(buttonSize);
        button_d_2.setMaximumSize(buttonSize);
        button_d_2.setEnabled(true);
        button_d_2.setToolTipText("<html><pre>Add entries</html>");
        button_d_2.addActionListener(this);

        button_d_3 = new JButton(UiResources.minusIcon);
        button_d_3.setMinimumSize(buttonSize);
        button_d_3.setPreferredSize(buttonSize);
        button_d_3.setMaximumSize(buttonSize);
        button_d_3.setEnabled(true);
        button_d_3.setToolTipText("<html><pre>Remove entries</html>");
        button_d_3.addActionListener(this);
        
        // The previous button is created only after the first screen. On screen 1, button_d_4
        // stays null and can never equal an event source.
        if (scrNo > 1) {
            button_d_4 = new JButton(UiResources.previousIcon);
	        button_d_4.setMinimumSize(buttonSize);
	        button_d_4.setPreferredSize(buttonSize);
	        button_d_4.setMaximumSize(buttonSize);
	        button_d_4.setEnabled(true);
	        button_d_4.setToolTipText("<html><pre>Goes to the previous Wizard-Screen</html>");
	        button_d_4.addActionListener(this);
        }
        
        // The next button is created only while scrNo is below maxScrNo, so the last screen has
        // none.
        if (scrNo < maxScrNo) {
            button_d_5 = new JButton(UiResources.nextIcon);
	        button_d_5.setMinimumSize(buttonSize);
	        button_d_5.setPreferredSize(buttonSize);
	        button_d_5.setMaximumSize(buttonSize);
	        button_d_5.setEnabled(true);
	        button_d_5.setToolTipText("<html><pre>Goes to the next Wizard-Screen</html>");
	        button_d_5.addActionListener(this);
        }
        button_d_6 = new JButton(UiResources.cancelIcon);
        button_d_6.setMinimumSize(buttonSize);
        button_d_6.setPreferredSize(buttonSize);
        button_d_6.setMaximumSize(buttonSize);
        button_d_6.setEnabled(true);
        button_d_6.setToolTipText("<html><pre>Closes the Wizard-Screen and Cancels all Input</html>");
        button_d_6.addActionListener(this);
        
        // Only a final screen gets the build button, the one path that closes with finalDlg set
        // true.
        if (finalDlg) {
            button_d_7 = new JButton(UiResources.runIcon);
	        button_d_7.setMinimumSize(buttonSize);
	        button_d_7.setPreferredSize(buttonSize);
	        button_d_7.setMaximumSize(buttonSize);
	        button_d_7.setEnabled(true);
	        button_d_7.setToolTipText("<html><pre>Tells the Wizard to Build the YXML-file</html>");
	        button_d_7.addActionListener(this);
        }
        
        // CREATE PANEL
        JPanel panel3 = new JPanel();
        panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
        panel3.add(Box.createRigidArea(UiResources.gap2Size));
        panel3.add(button_d_2); 
        panel3.add(Box.createRigidArea(UiResources.gap2Size));
        panel3.add(button_d_3); 
        panel3.add(Box.createRigidArea(UiResources.gap6Size));
        // These conditions must match the ones used to create the buttons above, because adding a
        // null component to the panel throws.
        if (scrNo > 1) {
            panel3.add(button_d_4); 
            panel3.add(Box.createRigidArea(UiResources.gap2Size));
        }
        if (scrNo < maxScrNo) {
            panel3.add(button_d_5); 
            panel3.add(Box.createRigidArea(UiResources.gap6Size));
        }
        panel3.add(button_d_6); 
        if (finalDlg) {
            panel3.add(Box.createRigidArea(UiResources.gap6Size));
            panel3.add(button_d_7); 
        }
        // Glue takes the spare width, keeping the buttons packed at the left.
        panel3.add(Box.createHorizontalGlue());
        
        // CREATE INFO TEXT AREA
        textarea_d_1 = new JTextArea(textAreaInfo);
        textarea_d_1.setFont(UiResources.monospacedFont11);
        textarea_d_1.setRows(20);
        // Read-only: it only shows the textAreaInfo passed in.
        textarea_d_1.setEditable(false);
        textarea_d_1.setMinimumSize (new Dimension(100, pRiga*7));
        textarea_d_1.setPreferredSize (new Dimension(500, pRiga*7));
        textarea_d_1.setMaximumSize (new Dimension(1600, pRiga*7));
        sp_textarea_d_1 = new JScrollPane(textarea_d_1);

        // CREATE DIALOG ELEMENT LISTS
        listModel_list_d_1 = new DefaultListModel<>();
        list_d_1 = new JList<>(listModel_list_d_1);
                              
        // LIST SETTINGS
        list_d_1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list_d_1.setFont(UiResources.bookAntiquaFont12);

        // The vertical scrollbar is shown even when the list is short or empty.
        sp_list_d_1 = new JScrollPane(list_d_1, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp_list_d_1.setMinimumSize (new Dimension(100, pRiga*7));

        // CREATE CONTENT PANEL
        JPanel panelContent = new JPanel ();
        panelContent.setLayout (new BoxLayout (panelContent, BoxLayout.Y_AXIS));
        panelContent.setFont (UiResources.bookAntiquaFont12);

        // Vertical order is info text, source row, target row, button row, then list, with a fixed
        // gap between each.
        panelContent.add (Box.createRigidArea(UiResources.vGap2Size));
        panelContent.add (sp_textarea_d_1);

        panelContent.add (Box.createRigidArea(UiResources.vGap2Size));
        panelContent.add (panel1);
        panelContent.add (Box.createRigidArea(UiResources.vGap2Size));
        panelContent.add (panel2);
        panelContent.add (Box.createRigidArea(UiResources.vGap2Size));
        panelContent.add (panel3);
        panelContent.add (Box.createRigidArea(UiResources.vGap2Size));
        panelContent.add (sp_list_d_1);
        panelContent.add (Box.createRigidArea(UiResources.vGap2Size));
        // A 3-pixel outer margin, then an etched line, then 5 pixels of inner padding.
        panelContent.setBorder(BorderFactory.createCompoundBorder (BorderFactory.createEmptyBorder(3, 3, 3, 3), 
        								BorderFactory.createCompoundBorder (BorderFactory.createEtchedBorder(), 
														BorderFactory.createEmptyBorder(5, 5, 5, 5))));

        // PUTTO IL MIO CONTENT_PANE DENTRO IL CONTENT-PANE DEL JDIALOG
        Container pane = getContentPane();
        pane.setLayout (new BorderLayout());
        pane.add(panelContent, BorderLayout.CENTER);

        // DIALOG WINDOW'S SPECIFICATION ---------------------------------------------------
        setSize(new Dimension(700,450));

        // FILL IN SCREEN DATAS
        populateDialog (yxmlRec);

        // ATTACH WINDOW LISTENER
        addWindowListener (new WizardDialog01CloseListener(this));
    }

	// ----------------------------------------------------------------------------------
	//                            ACTION PERFORMED
	// ----------------------------------------------------------------------------------
	
	@Override
	public void actionPerformed (ActionEvent e) {

		// ADD INSTRUCTION --------------------------------
		if (e.getSource() == button_d_2) {
			// Builds the candidate from the current field texts before any check, so its string
			// form can be compared with existing rows; the third argument is a fixed tag passed
			// through unchanged.
			CopyInstruction copy = new CopyInstruction(textfield_d_1.getText(), textfield_d_2.getText(), "DIRE");
			
			// GIA PRESENTE ?
			if (listModel_list_d_1.contains(copy.toString())) {
				// Duplicates are found by equal display strings in the list model, not by
				// comparing instruction objects.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "This copy-instruction already exists and is therefore skipped.\n\n", "HINT");
				return;
			}

			// CHECCO DATI OBBLIGATORI
			if (FileUtils.isBlank (textfield_d_1.getText()) && FileUtils.isBlank (textfield_d_2.getText())) {
				// Rejected only when both fields are blank; either one may be empty on its own.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "At least one of the two Attributes [Source],[Target] must be filled.\n\n", "HINT");
				return;
			}
			
			// CHECCO TARGET
			if (textfield_d_2.getText().indexOf(":") > -1) {
				// Any colon in the target is refused, which rejects drive-letter paths such as
				// c:\log.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "The [Target]-Attribute of a DIRECTORY-Entry must contain only \n" +
																   "Directory information relative to the Application's Root and \n" +
																   "not an absolute path!\n\nEXAMPLE: \n" +
																   "           Allowed:         log\\today      \n" +
																   "       Not Allowed:      c:\\log\\today      \n\n", "HINT");
				return;
			}
			// CHECCO TARGET
			if (textfield_d_2.getText().startsWith(File.separator)) {
				// Uses the platform separator, so the refused leading character is a backslash on
				// Windows and a slash elsewhere.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "The [Target]-Attribute of a DIRECTORY-Entry should not start with a separator !\n\n" +
																   "EXAMPLE: \n" +
																   "           Allowed:         log\\today      \n" +
																   "       Not Allowed:        \\log\\today      \n\n", "HINT");
				return;
			}
			// CHECCO SOURCE
			if (textfield_d_1.getText().endsWith(File.separator)) {
				// Same platform-separator test, applied to the end of the source.
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "The [Source]-Attribute of a DIRECTORY-Entry should not end \n" +
																   "with a separator!\n\nEXAMPLE: \n" +
																   "           Allowed:         log\\today      \n" +
																   "       Not Allowed:         log\\today\\    \n\n", "HINT");
				return;
			}
			// CHECCO SE ESISTE SOURCE
			File f = new File(textfield_d_1.getText());
			// Only existence is tested, so a path to an existing plain file also passes.
			if (!f.exists()) {
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "The Dircetory in the [Source]-Attribute does not exist on Disc!\n\n", "HINT");
				return;
			}

			// AGGIUNGO REGOLA 
			String added = copy.toString();
			if (FileUtils.verbose) System.out.println("ADD: " + added);
			// The list model and the record are appended together so row indexes stay equal to
			// instruction indexes.
			listModel_list_d_1.addElement(added);
            list_d_1.setModel(listModel_list_d_1);
			// Changes the record passed to the constructor. Setting yxmlRec to null on cancel does
			// not undo entries already added to that object.
			yxmlRec.instructions.addElement(copy);
		}
		// REMOVE INSTRUCTION -----------------------------
		else if (e.getSource() == button_d_3) {
			// -1 means no row is selected, and then nothing is removed.
			int index = list_d_1.getSelectedIndex();
			if (index != -1) {
				// Removes the same index from the record and the list model, relying on the order
				// set by populateDialog and the add branch. The cast expects the collection to
				// hold CopyInstruction objects.
				CopyInstruction copy = (CopyInstruction)yxmlRec.instructions.remove(index);
				if (FileUtils.verbose)
					System.out.println("REMOVED : " + (copy == null ? "Unsuccessful Vector entry removal" : copy.toString()));
	    		listModel_list_d_1.remove(index);
			}
		}
		
		else if (e.getSource() == button_d_6) {
			// Only a return of 0 counts as confirmation; any other answer leaves the dialog open
			// and unchanged.
			int iTmp = DialogHelper.showYesNo (yxIxanosMain.mainWindow, "You are about to exit the wizard. All information entered\n" +
												 	"will be lost!\n" +
												 	"Do you want to continue?","Confirmation Request");
			if (iTmp == 0) {
				// A null selection together with screen 0 is how the abort is reported through
				// getSelection and getScrNo.
				yxmlRec = null;
				scrNo = 0;
				dispose();
				return;
			}
		}
		else if (e.getSource() == button_d_4) {		// previous button
			if (getScrNo() > 1) {
				// Screen 3 becomes 2. finalDlg is cleared so that going back never reports a
				// finished wizard.
				scrNo = (getScrNo() == 1 ? getScrNo() : getScrNo() - 1);
				finalDlg = false;
				dispose();
			}
		}
		else if (e.getSource() == button_d_5) {		// next button
			if (getScrNo() < maxScrNo) {
				// Screen 2 of 3 becomes 3; finalDlg is left as it was.
				scrNo = (getScrNo() == maxScrNo ? getScrNo() : getScrNo() + 1);
				dispose();
			}
		}
		// MAKE YX
		else if (e.getSource() == button_d_7) {		// build button
			// Build needs at least one instruction and a non-blank targetRoot on the record. Only
			// then does the dialog close with finalDlg true, and scrNo stays unchanged.
			if (null != yxmlRec.instructions && yxmlRec.instructions.size() != 0 && !FileUtils.isBlank(yxmlRec.targetRoot)) {
				finalDlg = true;
				dispose();
			}
			else {
				// On failure the dialog stays open and finalDlg is cleared.
				finalDlg = false;
				DialogHelper.showMessage (yxIxanosMain.mainWindow, "The YXML-File does not have the appropriate format.\n" +
														"\n" +
														"At least one File or one Directory and a non-empty root must be defined!","HINT");
			}
		}
		// GET USER FILE SELECTION
		else if (e.getSource() == button_d_1) {
			// Asks for a directory only, starting from the last one picked. The answer is used
			// only if it passes FileUtils.hasText; otherwise the source field keeps its text.
			String target = FileUtils.getFileNameFromUser ("Select Directory", JFileChooser.DIRECTORIES_ONLY, holdLastDir, new ExtensionFileFilter("*", "All Directories (*.)"), null);
			if (FileUtils.hasText(target)) {
				textfield_d_1.setText(target);
				// Remembered so the next browse starts from this directory.
				holdLastDir = new File (target);
			}
		}
	}
	
}
