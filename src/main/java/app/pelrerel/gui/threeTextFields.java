/*
 * Modal dialog that collects three text values. The caller replaces the placeholder label texts,
 * shows the dialog, and reads the results after it closes. OK stores the trimmed text of the three
 * fields. Cancel stores the CANCELLED marker in all three. The getters return "" for blank values.
 * Enter-key listeners are attached to each content-pane component, and a window listener is
 * registered for closing.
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

public class threeTextFields extends JDialog implements ActionListener {

  private static final long serialVersionUID = 31L;

  /**
   * Callers compare a getter's result with this marker to tell that Cancel was pressed.
   */
  public static final String CANCELLED = "***";

  // THREE TEXT-FIELDS DIALOG
  public JLabel label_d_1_1, label_d_2_1, label_d_3_1;
  public JTextField textfield_d_1_1, textfield_d_2_1, textfield_d_3_1;
  public JButton button_d_2_1, button_d_3_1;

  /**
   * These start as "" so the getters return "" until a button stores values.
   */
  private String txt01 = "", txt02 = "", txt03 = "";

  Logger yxL;

  yxIxanosMain parent;

  /**
   * Copied once, when this class is initialised, from yxIxanosMain.focusL; a later change to that
   * field does not reach this copy. The same listener instance is shared by all three text fields.
   */
  public static FocusListener focusL = yxIxanosMain.focusL;


  /**
   * Calls trim() on s, so a null argument throws NullPointerException.
   */
  public void setTxtFld01(String s) {
    txt01 = s.trim();
  }

  public String getTxtFld01() {
    return FileUtils.isBlank(txt01) ? "" : txt01;
  }

  public void setTxtFld02(String s) {
    txt02 = s.trim();
  }

  public String getTxtFld02() {
    return FileUtils.isBlank(txt02) ? "" : txt02;
  }

  public void setTxtFld03(String s) {
    txt03 = s.trim();
  }

  public String getTxtFld03() {
    return FileUtils.isBlank(txt03) ? "" : txt03;
  }

  //-- CONSTRUCTOR
  public threeTextFields(JFrame frame, String titleStr) {
    // Because the dialog is modal, the caller's setVisible(true) blocks until OK or Cancel
    // disposes it, and only then are the getters meaningful.
    super(frame, titleStr, true); // WITH MODAL MODE!!!!

    // Throws ClassCastException if the frame passed in is not a yxIxanosMain.
    parent = (yxIxanosMain) frame; // cast, hooks to parent

    //-- 1. create user interface (not visible for user)
    FormLayout layout = new FormLayout();
    getContentPane().setFont(UiResources.bookAntiquaFont12);
    getContentPane().setLayout(layout);

    // The labels are public so the caller can replace this placeholder text before showing the
    // dialog.
    label_d_1_1 = new JLabel("xxxxx");
    getContentPane().add(label_d_1_1);
    label_d_2_1 = new JLabel("xxxxx");
    getContentPane().add(label_d_2_1);
    label_d_3_1 = new JLabel("xxxxx");
    getContentPane().add(label_d_3_1);

    textfield_d_1_1 = new JTextField(""); // will be sized by LayoutManager
    textfield_d_1_1.addFocusListener(focusL);
    getContentPane().add(textfield_d_1_1);
    textfield_d_2_1 = new JTextField("");
    textfield_d_2_1.addFocusListener(focusL);
    getContentPane().add(textfield_d_2_1);
    textfield_d_3_1 = new JTextField("");
    textfield_d_3_1.addFocusListener(focusL);
    getContentPane().add(textfield_d_3_1);

    button_d_3_1 = new JButton("OK");
    button_d_3_1.addActionListener(this);
    getContentPane().add(button_d_3_1);
    button_d_2_1 = new JButton("Cancel");
    button_d_2_1.addActionListener(this);
    getContentPane().add(button_d_2_1);

    //-- 2. size the dialog
    setSize(getPreferredSize());

    this.addWindowListener(new ThreeFieldsWindowCloser(this));
    // Must run after all components are added, because it attaches listeners only to the
    // components present at that moment.
    this.processKeyEvent(); // attach key listeners to all components
  }

  public void processKeyEvent() {
    Component[] threeFieldsComponents = getContentPane().getComponents();

    for (int i = 0; i < threeFieldsComponents.length; i++) {
      // Each component gets its own listener instance, and each one refers back to this dialog.
      threeFieldsComponents[i].addKeyListener(new EnterKeyListener2(this));
    }
  }

  //-- 3. define DIALOG's Buttons Actions
  public void actionPerformed(ActionEvent ae) {
    // Buttons are identified by reference, so replacing a button field after construction would
    // stop its clicks from matching.
    if (ae.getSource() == button_d_2_1) {
      setTxtFld01(CANCELLED);
      setTxtFld02(CANCELLED);
      setTxtFld03(CANCELLED);
      this.dispose();
    } else if (ae.getSource() == button_d_3_1) {
      // Field text is copied into the stored values only on OK; typing alone changes nothing the
      // getters return.
      setTxtFld01(this.textfield_d_1_1.getText());
      setTxtFld02(this.textfield_d_2_1.getText());
      setTxtFld03(this.textfield_d_3_1.getText());
      super.dispose();
    }
  }

}
