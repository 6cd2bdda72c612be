/*
 * Modal dialog with one text field that hands the entered text back to its caller. OK stores the
 * trimmed field text, Cancel stores the CANCELLED marker, and both dispose the dialog. The caller
 * reads the result through getTxtFld01 once the modal call returns. Key listeners on each content
 * component and a window listener are all built with this dialog.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

/**
 * Create a window with one text field
 */

public class oneTextFields extends JDialog implements ActionListener {

	private static final long serialVersionUID = 28L;

	/**
	 * Compare the result to this constant to detect Cancel; typed text of exactly "***" gives the
	 * same value.
	 */
	public static final String CANCELLED = "***";

	public JLabel         label_d_1_1;
	public JTextField     textfield_d_1_1;
	public JButton        button_d_2_1;
	public JButton        button_d_3_1;
	/**
	 * Starts empty and changes only through setTxtFld01.
	 */
	private String        txt01 = "";

	Logger				 yxL;
	yxIxanosMain  parent;

	public static FocusListener focusL = yxIxanosMain.focusL;

	/**
	 * Trims before storing, so "  abc " is kept as "abc"; a null value throws
	 * NullPointerException.
	 */
	public void setTxtFld01 (String value) {
		txt01 = value.trim();
	}

	/**
	 * returns an empty string if the value is blank
	 */
	public String getTxtFld01 () {
        // Returns "" for anything FileUtils.isBlank accepts, otherwise the stored trimmed text.
        if (FileUtils.isBlank(txt01)) return "";
		return txt01;
	}

	public oneTextFields(JFrame parent, String title) {
	    // true makes the dialog modal, so making it visible blocks the caller until it is
	    // disposed.
	    super(parent, title, true);
		// The parent must be a yxIxanosMain; any other JFrame throws ClassCastException here.
		this.parent = (yxIxanosMain)parent;

		oneTextFieldsLayout twoTextFLyt = new oneTextFieldsLayout();

		getContentPane().setFont(UiResources.bookAntiquaFont12);
		getContentPane().setLayout(twoTextFLyt);

		label_d_1_1 = new JLabel("Group");
                getContentPane().add(label_d_1_1);

		textfield_d_1_1 = new JTextField("");
		textfield_d_1_1.addFocusListener(focusL);
                getContentPane().add(textfield_d_1_1);

		button_d_2_1 = new JButton("Cancel");
		button_d_2_1.addActionListener(this);
                getContentPane().add(button_d_2_1);

		button_d_3_1 = new JButton("OK");
		button_d_3_1.addActionListener(this);
                getContentPane().add(button_d_3_1);

		// ==============================

		this.setSize(this.getPreferredSize());

		addWindowListener(new OneTextFieldsWindowListener(this));

		// add a key listener to every component of the dialog
		processKeyEvent();
	}

	/**
	 * Called once from the constructor after all components are added; components added later get
	 * no key listener.
	 */
	public void processKeyEvent() {

		Component[] comp =  this.getContentPane().getComponents();

		for (int i = 0; i < comp.length; i++) {
			comp[i].addKeyListener(new OneTextFieldsKeyListener(this));
		}
	}

	/**
	 * Methods implementation of the interface ActionListener
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// The source is compared by identity to pick the button; events from any other source do
		// nothing.
		if (e.getSource() == button_d_2_1) { // if "Cancel" button
			setTxtFld01(CANCELLED);
			this.dispose();
		} else if (e.getSource() == button_d_3_1) { // if "OK" button
			setTxtFld01(textfield_d_1_1.getText());
			this.dispose();
		}
	}
}
