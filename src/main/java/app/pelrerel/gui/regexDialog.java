/*
 * Dialog that collects three strings, a prefix, a core and a suffix, for building a file-search
 * regex, under a fixed hint about pipe-separated alternatives. Callers read the result with
 * getUserInput after the dialog closes: Accept stores the three field texts, Cancel stores null.
 * The constructor lays out the hint, the three labelled fields and a right-aligned Accept/Cancel
 * row, then attaches a key listener to each top-level component.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.pelrerel.UiResources;

/**
 * The dialog shown when building REGEXes for File Search 
 *
 */
public class regexDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 250L;

	JLabel label_d1;
	JLabel label_d2;
	JLabel label_d3;

	static final String label_d1_txt = "Prefix: ";
	static final String label_d2_txt = "Core  : ";
	static final String label_d3_txt = "Suffix: ";
	
	JTextField txtfield_d1;
	JTextField txtfield_d2;
	JTextField txtfield_d3;

	JTextArea textarea_d1;
	JScrollPane sp_textarea_d1;
	
	static final String area_d1_txt = "Use pipe-delimited syntax to OR-combine more than one tokens.";


	JButton button_d1;
	JButton button_d2;
	
	/**
	 * Starts as three empty strings, so reading before Accept or Cancel gives blanks; Accept
	 * writes into whatever array is held at that moment.
	 */
	String [] userInput = new String[] {"", "", ""};
	
	/**
	 * Stores the values entered by the user
	 * @param userInput
	 */
	public void setUserInput(String [] userInput)
	{
		this.userInput = userInput;
	}
	
	/**
	 * Returns the user-entered values, based on which the REGEX will be build
	 * @return
	 */
	public String [] getUserInput()
	{
		return this.userInput;
	}
	
	
	
	/**
	 * Creates the Regex GUI Dialog
	 * @param parent
	 * @param title
	 * @param modal
	 */
	public regexDialog(JFrame parent, String title, boolean modal)
	{
		// With modal true, setVisible(true) blocks the caller until Accept or Cancel disposes the
		// dialog.
		super(parent, title, modal);


		button_d1 = new JButton("Accept");
		button_d1.addActionListener(this);

		button_d2 = new JButton("Cancel");
		button_d2.addActionListener(this);

		//button panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// Leading glue pushes both buttons to the right, and the trailing gap keeps Cancel off the
		// edge.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(button_d1);
		buttonPanel.add(Box.createRigidArea(UiResources.gap2Size));
		buttonPanel.add(button_d2);
		buttonPanel.add(Box.createRigidArea(UiResources.gap6Size));


		textarea_d1 = new JTextArea(area_d1_txt);
		textarea_d1.setFont(UiResources.monospacedFont11);
		textarea_d1.setEditable (false);
		sp_textarea_d1 = new JScrollPane(textarea_d1);


		label_d1 = new JLabel(label_d1_txt);
		label_d1.setFont(UiResources.monospacedFont12);
		label_d2 = new JLabel(label_d2_txt);
		label_d2.setFont(UiResources.monospacedFont12);
		label_d3 = new JLabel(label_d3_txt);
		label_d3.setFont(UiResources.monospacedFont12);
		
		txtfield_d1 = new JTextField();
		txtfield_d2 = new JTextField();
		txtfield_d3 = new JTextField();


		JPanel rlabel_d1 = new JPanel();
		rlabel_d1.setLayout(new BoxLayout(rlabel_d1, BoxLayout.X_AXIS));
		rlabel_d1.add(label_d1);
		rlabel_d1.add(Box.createRigidArea(UiResources.gap2Size));
		rlabel_d1.add(txtfield_d1);
		
		JPanel rlabel_d2 = new JPanel();
		rlabel_d2.setLayout(new BoxLayout(rlabel_d2, BoxLayout.X_AXIS));
		rlabel_d2.add(label_d2);
		rlabel_d2.add(Box.createRigidArea(UiResources.gap2Size));
		rlabel_d2.add(txtfield_d2);
		
		JPanel rlabel_d3 = new JPanel();
		rlabel_d3.setLayout(new BoxLayout(rlabel_d3, BoxLayout.X_AXIS));
		rlabel_d3.add(label_d3);
		rlabel_d3.add(Box.createRigidArea(UiResources.gap2Size));
		rlabel_d3.add(txtfield_d3);
		
		
		JPanel rlabel = new JPanel();
		rlabel.setLayout(new BoxLayout(rlabel, BoxLayout.Y_AXIS));
		rlabel.add(rlabel_d1);
		rlabel.add(Box.createRigidArea(UiResources.gap2Size));
		rlabel.add(rlabel_d2);
		rlabel.add(Box.createRigidArea(UiResources.gap2Size));
		rlabel.add(rlabel_d3);

		//info text area
		textarea_d1 = new JTextArea(area_d1_txt);
		textarea_d1.setFont(UiResources.monospacedFont11);
		textarea_d1.setLineWrap(true);
		textarea_d1.setWrapStyleWord(true);
		textarea_d1.setEditable(false);
		sp_textarea_d1 = new JScrollPane(textarea_d1);

		JPanel rlabelArea = new JPanel();
		rlabelArea.setLayout(new BorderLayout());
		rlabelArea.add(sp_textarea_d1, BorderLayout.CENTER);

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BorderLayout());
		infoPanel.add(rlabelArea, BorderLayout.CENTER);
		// The hint takes the centre and the fields sit below it, so extra height goes to the hint.
		infoPanel.add(rlabel, BorderLayout.SOUTH);
		
		// Dialog main Panel
		this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.Y_AXIS));
		this.getContentPane().add(infoPanel);
		this.getContentPane().add(buttonPanel);
		
		this.setSize(UiResources.dialogMediumSize);
		this.addWindowListener(new DialogCloseListener(this));
		// Must run after the panels are added, as it only reaches components present now.
		processKeyEvent();
	}
	
	
	/**
	 * Associates KeyListeners to all dialog components
	 */
	public void processKeyEvent()
	{

		// Only the content pane's direct children get a listener, here the info panel and the
		// button panel; nested fields and buttons get none.
		Component []comps = this.getContentPane().getComponents();
		for( int i = 0; i < comps.length; i++ )
		{
			comps[i].addKeyListener(new RegexDialogKeyListener(this));
		}

	}	


	@Override
	public void actionPerformed(ActionEvent ae)
	{
		if (ae.getSource() == button_d2)
		{
			//user clicked Cancel
			
			this.setUserInput(null);
			this.dispose();
		}
		else if (ae.getSource() == button_d1)
		{
			//user clicked Accept

			this.userInput[0] = txtfield_d1.getText();
			this.userInput[1] = txtfield_d2.getText();
			this.userInput[2] = txtfield_d3.getText();

			this.setUserInput(this.userInput);
			this.dispose();
		}
	}

}
