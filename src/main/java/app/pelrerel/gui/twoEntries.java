/*
 * Modal dialog that asks for two paths and a type code for each one (0 file, 1 directory, any
 * other value entry). The first constructor takes its own label texts. It shows a chooser button
 * and autocompletion only for codes 0, 1 or 2, and it hides both checkboxes. The second
 * constructor uses fixed Source/Target labels, enables the checkboxes only when hasFiles is set,
 * and gives the autocompleter a directory flag. After the dialog closes, the getters return null
 * for a blank field and add a trailing separator to directory paths. OK requires both fields to be
 * filled.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.FileNameAutoCompleter;
import app.pelrerel.yxIxanosMain;

public class twoEntries extends JDialog implements ActionListener {

  private static final long serialVersionUID = 3400L;

  JLabel label_1, label_2;
  JTextField textfield_1, textfield_2;
  /**
   * button_1 opens the chooser for the first field and button_2 the chooser for the second.
   */
  JButton button_1, button_2, button_3, button_4; // file buttons, okButton, cancelButton

  JCheckBox checkbox_1, checkbox_2;

  Logger yxL;

  yxIxanosMain parent;

  /**
   * Besides choosing labels and prompts, code 1 makes the getters add a trailing separator.
   */
  int fileDir01, fileDir02;

  //-- CONSTRUCTOR
  public twoEntries(JFrame frame, String titleStr, String labelStr01, String labelStr02, String fileStr01, String fileStr02, int fileDir01, int fileDir02) {
    // Modal, so the caller's setVisible(true) blocks until OK or Cancel disposes the dialog.
    super(frame, titleStr, true); // WITH MODAL MODE!!!!

    parent = (yxIxanosMain) frame; // cast, hooks to parent

    // -- 1. create user interface (not visible for user)
    DialogLayoutManager layout = new DialogLayoutManager();

    getContentPane().setFont(UiResources.bookAntiquaFont12);
    getContentPane().setLayout(layout);

    // file chooser buttons only for file (0), directory (1) or entry (2)
    boolean hasChooser01 = fileDir01 == 0 || fileDir01 == 1 || fileDir01 == 2;
    boolean hasChooser02 = fileDir02 == 0 || fileDir02 == 1 || fileDir02 == 2;

    //-- 1.1. labels
    this.fileDir01 = fileDir01;
    this.fileDir02 = fileDir02;

    label_1 = new JLabel(labelStr01);
    label_1.setFont(UiResources.monospacedFont11);
    getContentPane().add(label_1);
    label_2 = new JLabel(labelStr02);
    label_2.setFont(UiResources.monospacedFont11);
    getContentPane().add(label_2);

    textfield_1 = new JTextField(fileStr01);
    getContentPane().add(textfield_1);
    textfield_2 = new JTextField(fileStr02);
    getContentPane().add(textfield_2);

    // Both constructors add the components in this same order, so any change here has to be made
    // in both.
    button_2 = new JButton("...");
    button_2.addActionListener(this);
    getContentPane().add(button_2);

    button_3 = new JButton("OK");
    button_3.addActionListener(this);
    getContentPane().add(button_3);

    button_4 = new JButton("Cancel");
    button_4.addActionListener(this);
    getContentPane().add(button_4);

    button_1 = new JButton("...");
    button_1.addActionListener(this);
    getContentPane().add(button_1);

    checkbox_1 = new JCheckBox("Synchronize both ways");
    getContentPane().add(checkbox_1);
    checkbox_2 = new JCheckBox("Reset File-Attributes");
    getContentPane().add(checkbox_2);

    // Hidden here, the checkboxes stay unselected, so isFullSync and isAttrReset return false for
    // this constructor.
    checkbox_1.setVisible(false);
    checkbox_2.setVisible(false);
    // A type code outside 0 to 2 hides the chooser button and, below, skips autocompletion for
    // that field.
    button_1.setVisible(hasChooser01);
    button_2.setVisible(hasChooser02);

    // activate FILENAME AUTO-COMPLETER
    if (hasChooser01) new FileNameAutoCompleter(textfield_1); // filename-autocompleter
    if (hasChooser02) new FileNameAutoCompleter(textfield_2); // filename-autocompleter

    //-- 2. size the dialog
    setSize(getPreferredSize());

    this.addWindowListener(new TwoEntriesCloseListener(this));
  }

  /**
   * Unlike the first constructor, this one always shows the chooser buttons and always attaches
   * autocompletion, whatever the codes are.
   */
  public twoEntries(JFrame frame, String titleStr, String file1, String file2, int fileDir01, int fileDir02, boolean hasFiles) {
    super(frame, titleStr, true); // WITH MODAL MODE!!!!

    parent = (yxIxanosMain) frame; // cast, hooks to parent

    // -- 1. create user interface (not visible for user)
    DialogLayoutManager layout = new DialogLayoutManager();

    getContentPane().setFont(UiResources.bookAntiquaFont12);
    getContentPane().setLayout(layout);

    //-- 1.1. labels
    this.fileDir01 = fileDir01;
    this.fileDir02 = fileDir02;
    // The labels are padded to the same length of 16 characters ("File  ", "Dir   " and "Entry "
    // are each 6 characters), so the colons line up in the monospaced font.
    label_1 = (this.fileDir01 == 0 ? new JLabel("Source File  01:") :
        this.fileDir01 == 1 ? new JLabel("Source Dir   01:") : new JLabel("Source Entry 01:"));
    getContentPane().add(label_1);
    label_2 = (this.fileDir02 == 0 ? new JLabel("Target File  02:") :
        this.fileDir02 == 1 ? new JLabel("Target Dir   02:") : new JLabel("Target Entry 02:"));
    getContentPane().add(label_2);
    label_1.setFont(UiResources.monospacedFont11);
    label_2.setFont(UiResources.monospacedFont11);

    textfield_1 = new JTextField(file1);
    getContentPane().add(textfield_1);
    textfield_2 = new JTextField(file2);
    getContentPane().add(textfield_2);

    button_2 = new JButton("...");
    button_2.addActionListener(this);
    getContentPane().add(button_2);

    button_3 = new JButton("OK");
    button_3.addActionListener(this);
    getContentPane().add(button_3);

    button_4 = new JButton("Cancel");
    button_4.addActionListener(this);
    getContentPane().add(button_4);

    button_1 = new JButton("...");
    button_1.addActionListener(this);
    getContentPane().add(button_1);

    checkbox_1 = new JCheckBox("Synchronize both ways");
    getContentPane().add(checkbox_1);
    checkbox_2 = new JCheckBox("Reset File-Attributes");
    getContentPane().add(checkbox_2);

    // The checkboxes stay visible here; without files they are only greyed out.
    checkbox_1.setEnabled(hasFiles);
    checkbox_2.setEnabled(hasFiles);

    // activate FILENAME AUTO-COMPLETER
    new FileNameAutoCompleter(textfield_1, (this.fileDir01 == 1 ? true : false)); // filename-autocompleter
    new FileNameAutoCompleter(textfield_2, (this.fileDir02 == 1 ? true : false)); // filename-autocompleter

    //-- 2. size the dialog
    setSize(getPreferredSize());

    // This constructor registers a different window listener class from the first one.
    this.addWindowListener(new TwoEntriesWindowListener(this));
  }

  //-- 2. set/get user information
  public void setFile01(String s) {
    textfield_1.setText(s);
  }

  public String getFile01() {
    String s = null;
    // Cancel empties the field, so this also returns null after Cancel.
    if (FileUtils.isBlank((s = textfield_1.getText()))) { // on cancelled return null String
      return null;
    }

    // -- append separator if Directory and not ending with separator character
    return s + ((!s.endsWith(File.separator) && fileDir01 == 1) ? File.separator : "");
  }

  public void setFile02(String s) {
    textfield_2.setText(s);
  }

  public String getFile02() {
    String s = null;
    if (FileUtils.isBlank((s = textfield_2.getText()))) { // on cancelled return null String
      return null;
    }

    // -- append separator if Directory and not ending with separator character
    return s + ((!s.endsWith(File.separator) && fileDir02 == 1) ? File.separator : "");
  }

  /**
   * Reads the checkbox state directly, so the value is whatever was ticked when the dialog closed.
   */
  public boolean isFullSync() {
    return checkbox_1.isSelected();
  }

  public boolean isAttrReset() {
    return checkbox_2.isSelected();
  }

  //-- 3. define Buttons ACTION
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == button_4) {
      // setText(null) empties each field, so both getters then return null.
      setFile01(null);
      setFile02(null);
      this.dispose();
    } else if (ae.getSource() == button_3) {
      // The check goes through the getters, so the same blank rule applies. If either field is
      // empty, the hint is shown and the dialog stays open.
      if (FileUtils.hasText(getFile01()) && FileUtils.hasText(getFile02()))
        this.dispose();
      else {
        // -- inform user
        DialogHelper.showMessage(this, "Please fill both files!", "HINT");
      }
    } else if (ae.getSource() == button_1) {
      // The prompt text depends on the type code. The returned string replaces the field text, and
      // a null result empties the field.
      setFile01(FileUtils.getFileNameFromUser((fileDir01 == 0 ? "Select the first file to compare :" :
          fileDir01 == 1 ? "Select the first directory to compare :" : "Select the first entry to compare :"),
          fileDir01, AppConfig.getParentDir(), new ExtensionFileFilter(), null));
    } else if (ae.getSource() == button_2) {
      // Same as the first chooser, but for the second field, using fileDir02.
      setFile02(FileUtils.getFileNameFromUser((fileDir02 == 0 ? "Select the second file to compare :" :
          fileDir02 == 1 ? "Select the second directory to compare :" : "Select the second entry to compare :"),
          fileDir02, AppConfig.getParentDir(), new ExtensionFileFilter(), null));
    }
  }
}
