/*
 * Shows one modal wizard screen holding a single editable pattern value, with a read-only info
 * text and previous, next and cancel buttons. The constructor stores the initial pattern, screen
 * number and screen total, builds the button row from the numbers, and puts the initial pattern
 * into the text field. Each button closes the dialog only after updating the pattern and screen
 * number, which getSelection and getScrNo then report. Next and previous copy the field's text
 * into the pattern; a confirmed cancel sets the pattern to null and the screen to 0.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

/**
 * Listens to its own buttons and tells them apart by event source; buttons not created for this
 * screen stay null and never match.
 */
public class wizardDialog02 extends JDialog implements ActionListener {
	
	// ----------------------------------------------------------------
	//                 CLASS DATA MEMBERS
	// ----------------------------------------------------------------

    private static final long serialVersionUID = 41L;

    // DIALOG COMPONENTS
    public JTextArea textarea_d_1;
    public JScrollPane sp_textarea_d_1;
    public JTextField textfield_d_1;
    public JButton button_d_1, button_d_2, button_d_3, button_d_4;
    
    // OTHER CLASS MEMBERS
    Logger yxL;
    yxIxanosMain parent;
	/**
	 * The pattern result: the initial value until a navigation button copies the field text into
	 * it, or null after a confirmed cancel.
	 */
	String yxmlRec = null;
	/**
	 * 1-based screen number. When the dialog closes it holds the requested screen, or 0 after
	 * cancel.
	 */
	int scrNo = 0;
	private int maxScrNo = 0;

	// ----------------------------------------------------------------
	//                 GETTER METHODS
	// ----------------------------------------------------------------
	public String getSelection() {
		return yxmlRec;
	}

	// ----------------------------------------------------------------
	public int getScrNo() {
		return scrNo;
	}

	// ----------------------------------------------------------------------------------
	//                            WIZARDDIALOG 02
	// ----------------------------------------------------------------------------------
	public wizardDialog02
	(
		JFrame parentFrame,							// parent frame
		String title,								// dialog title
		String patternInitialValue,					// dialog initial value
		String textAreaInfo,						// info text
		int dialogNo,										// wizard's screen counter
		int totDialogNo									// max wizard's screen counter
	)
	{
		// Modal, so showing the dialog blocks until a button calls dispose.
		super (parentFrame, title, true);
		// The owner frame must be a yxIxanosMain, or this cast throws ClassCastException.
		parent = (yxIxanosMain)parentFrame;

		this.yxmlRec = patternInitialValue;			// initial pattern value
		this.scrNo = dialogNo;							// wizard's screen counter
		this.maxScrNo = totDialogNo;					// max wizard's screen counter

		// ALL BUTTONS SHARE THE SIZE OF THE REFRESH ICON
		Dimension buttonSize = new Dimension (UiResources.refreshIcon.getIconWidth() + 3, UiResources.refreshIcon.getIconHeight() + 2);
		// Row height reused by the text field and, times seven, by the info area.
		int pRiga = (int)buttonSize.getHeight();

        // BUTTONLINE
        if (scrNo > 1) {
            button_d_1 = new JButton(UiResources.previousIcon);
	        button_d_1.setMinimumSize(buttonSize);
	        button_d_1.setPreferredSize(buttonSize);
	        button_d_1.setMaximumSize(buttonSize);
	        button_d_1.setEnabled(true);
	        button_d_1.setToolTipText("<html><pre>Goes to the previous Wizard-Screen</html>");
	        button_d_1.addActionListener(this);
        }
        
        // Next exists only before the last screen, so on the last screen cancel is the only button
        // that closes the dialog.
        if (scrNo < maxScrNo) {
            button_d_2 = new JButton(UiResources.nextIcon);
	        button_d_2.setMinimumSize(buttonSize);
	        button_d_2.setPreferredSize(buttonSize);
	        button_d_2.setMaximumSize(buttonSize);
	        button_d_2.setEnabled(true);
	        button_d_2.setToolTipText("<html><pre>Goes to the next Wizard-Screen</html>");
	        button_d_2.addActionListener(this);
        }
        button_d_3 = new JButton(UiResources.cancelIcon);
        button_d_3.setMinimumSize(buttonSize);
        button_d_3.setPreferredSize(buttonSize);
        button_d_3.setMaximumSize(buttonSize);
        button_d_3.setEnabled(true);
        button_d_3.setToolTipText("<html><pre>Closes the Wizard-Screen and Cancels all Input</html>");
        button_d_3.addActionListener(this);
        
        // CREATE PANEL
        JPanel panel3 = new JPanel();
        panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
        panel3.add(Box.createRigidArea(UiResources.gap2Size));
        // Same conditions as at creation, because adding a button that was never created, and is
        // still null, would throw.
        if (scrNo > 1) {
            panel3.add(button_d_1); 
            panel3.add(Box.createRigidArea(UiResources.gap2Size));
        }
        if (scrNo < maxScrNo) {
            panel3.add(button_d_2); 
            panel3.add(Box.createRigidArea(UiResources.gap6Size));
        }
        panel3.add(button_d_3); 
        // Glue takes the spare width, keeping the buttons at the left.
        panel3.add(Box.createHorizontalGlue());
        
        // CREATE INFO TEXT AREA
        textarea_d_1 = new JTextArea(textAreaInfo);
        textarea_d_1.setFont(UiResources.monospacedFont11);
        // Shows only the textAreaInfo passed in; the user cannot edit it.
        textarea_d_1.setEditable(false);
        textarea_d_1.setMinimumSize (new Dimension(100, pRiga*7));
        textarea_d_1.setPreferredSize (new Dimension(500, pRiga*7));
        textarea_d_1.setMaximumSize (new Dimension(1600, pRiga*7));
        sp_textarea_d_1 = new JScrollPane(textarea_d_1);

	    // ---------------------------------------
        // TEXT FIELD
        // ---------------------------------------
        textfield_d_1 = new JTextField("");
        // Fixed height keeps BoxLayout from stretching the field vertically, while its width can
        // grow up to 7000.
        textfield_d_1.setMinimumSize (new Dimension(100, pRiga));
        textfield_d_1.setPreferredSize (new Dimension(700, pRiga));
        textfield_d_1.setMaximumSize (new Dimension(7000, pRiga));
        textfield_d_1.addFocusListener(yxIxanosMain.focusL);

        // CREATE PANEL
        JPanel panel = new JPanel ();
        panel.setLayout (new BoxLayout (panel, BoxLayout.Y_AXIS));
        panel.setFont (UiResources.bookAntiquaFont12);

        panel.add (Box.createRigidArea(UiResources.vGap2Size));
        panel.add (sp_textarea_d_1);
        
        panel.add (Box.createRigidArea(UiResources.vGap2Size));
        panel.add(panel3);
        panel.add (Box.createRigidArea(UiResources.vGap2Size));
        
        // The input field sits below the button row, at the bottom of the stack.
        panel.add(textfield_d_1);
        panel.add (Box.createRigidArea(UiResources.vGap2Size));
        panel.setBorder(BorderFactory.createCompoundBorder (BorderFactory.createEmptyBorder(3, 3, 3, 3), 
        								BorderFactory.createCompoundBorder (BorderFactory.createEtchedBorder(), 
														BorderFactory.createEmptyBorder(5, 5, 5, 5))));

        // PUTTO IL MIO CONTENT_PANE DENTRO IL CONTENT-PANE DEL JDIALOG
        Container pane = getContentPane();
        // BorderLayout.CENTER gives the stacked panel all the dialog's content area.
        pane.setLayout (new BorderLayout());
        pane.add(panel, BorderLayout.CENTER);

        // DIALOG WINDOW'S SPECIFICATION ---------------------------------------------------
        setSize(new Dimension(700,300));

        // ITEM INITIAL VALUES
        populateDialog (yxmlRec);

        // AGGIUNTO LISTENER ALLA FINESTRA DI DIALOGO
        addWindowListener (new WizardWindowListener02 (this)); 
    }

	// ----------------------------------------------------------------------------------
	//                            POPULATE DIALOG
	// ----------------------------------------------------------------------------------
	private void populateDialog (String patternInitialValue)
	{
		Logger.log (5, "[wizardDialog02  --  populateDialog]", "START", "");
		// Shows the initial pattern; this field is the only input read back on navigation.
		textfield_d_1.setText(patternInitialValue);				// pattern value
		Logger.log (5, "[wizardDialog02  --  populateDialog]", "END", "");
	}
	
	// ----------------------------------------------------------------------------------
	//                            ACTION PERFORMED
	// ----------------------------------------------------------------------------------
	
	@Override
	public void actionPerformed (ActionEvent e) {

		// CANCEL PATTERN VALUE
		if (e.getSource() == button_d_3) {
			int iTmp = DialogHelper.showYesNo (yxIxanosMain.mainWindow, "You are about to exit the wizard. All information entered\n" +
												 	"will be lost!\n" +
												 	"Do you want to continue?","Confirmation Request");
			// Only a return of 0 counts as confirmation; any other answer leaves the dialog open
			// with nothing changed.
			if (iTmp == 0) {
				// A null pattern together with screen 0 marks the abort for callers of the
				// getters.
				yxmlRec = null;				// pattern value set to NULL
				scrNo = 0;
				dispose();
			}
		}
		// SHOWS NEXT WIZARD SCREEN
		else if (e.getSource() == button_d_2) {		// next button
			if (scrNo < maxScrNo) {
				// The typed text is captured only here and in the previous branch; cancel discards
				// it.
				yxmlRec = textfield_d_1.getText();		// pattern value
				// Screen 1 of 2 becomes 2, with the text saved first.
				scrNo = (getScrNo() == maxScrNo ? getScrNo() : getScrNo() + 1);
				dispose();
			}
		}
		// SHOWS PREVOUS WIZARD SCREEN
		else if (e.getSource() == button_d_1) {			// previous button
			if (getScrNo() > 1) {
				// Saves the current text before moving back, so an edit is kept on either
				// navigation.
				yxmlRec = textfield_d_1.getText();		// pattern value
				// Screen 2 becomes 1.
				scrNo = (getScrNo() == 1 ? getScrNo() : getScrNo() - 1);
				dispose();
			}
		}
	}
	
}
