/*
 * Shows a modal dialog with two path fields, each with a browse button and filename
 * autocompletion, plus OK and Cancel. The caller reads the paths back through getFile01 and
 * getFile02 once the dialog is gone. OK closes only when both fields have text, while Cancel
 * empties both fields before closing, so a caller then sees empty paths. Each browse button starts
 * its chooser at its own field's path, else at the other field's path, else at
 * AppConfig.getParentDir(), and writes the result back into the field.
 */
package app.pelrerel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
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

  /**
   * Registers itself on all four buttons, and actionPerformed tells them apart by comparing the
   * event source with each button field.
   */
  public class twoFiles extends JDialog implements ActionListener
  {

    private static final long serialVersionUID = 113L;

    JLabel sourceLabel;
    JLabel targetLabel;
    JTextField file01Field;
    JTextField file02Field;
    JButton browse02Button, okButton, cancelButton, browse01Button;

    Logger controller;
    yxIxanosMain parent;

    public twoFiles(JFrame parent, String title,
                       String file01, String file02)
    {
        // The true argument makes the dialog modal. The cast below throws ClassCastException if
        // parent is any JFrame other than a yxIxanosMain.
        super(parent, title, true);


      // ---------------------------------------------------------------------
      // Register parent <JFrame> in empty <yxIxanosMain>
      // ---------------------------------------------------------------------
       this.parent = (yxIxanosMain)parent;

      // ---------------------------------------------------------------------
      // Use our own Layout - Manager
      // ---------------------------------------------------------------------
        ButtonsLayoutManager gridbag = new ButtonsLayoutManager();

        getContentPane().setFont(UiResources.bookAntiquaFont12);
        // ButtonsLayoutManager places children by the order they are added below.
        getContentPane().setLayout(gridbag);

        // Both label texts are fixed; nothing in this class changes them later.
        sourceLabel
         =
        new JLabel("Source File 01");

      // ---------------------------------------------------------------------
      // Add <sourceLabel> to ContentPane
      // ---------------------------------------------------------------------
       getContentPane().add(sourceLabel);


        targetLabel
         =
        new JLabel("Target File 02");

      // ---------------------------------------------------------------------
      // Add <targetLabel> to ContentPane
      // ---------------------------------------------------------------------
       getContentPane().add(targetLabel);


      // ---------------------------------------------------------------------
      // Create & add textfield for file 01
      // ---------------------------------------------------------------------
        file01Field = new JTextField(file01);
        getContentPane().add(file01Field);

      // ---------------------------------------------------------------------
      // Create & add textfield for file 02
      // ---------------------------------------------------------------------
        file02Field = new JTextField(file02);
        getContentPane().add(file02Field);

      // ---------------------------------------------------------------------
      // Create browse button for file 02 & add to ContentPane
      // ---------------------------------------------------------------------
        browse02Button = new JButton("...");
        browse02Button.addActionListener(this);
        // browse02Button is added before OK and Cancel and browse01Button after them, so moving
        // any of these add calls changes which slot each button gets.
        getContentPane().add(browse02Button);

      // ---------------------------------------------------------------------
      // Create OK button, add to ContentPane
      // ---------------------------------------------------------------------
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        getContentPane().add(okButton);

      // ---------------------------------------------------------------------
      // Create Cancel button, add to ContentPane
      // ---------------------------------------------------------------------
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        getContentPane().add(cancelButton);

      // ---------------------------------------------------------------------
      // Create browse button for file 01 & add to ContentPane
      // ---------------------------------------------------------------------
        browse01Button = new JButton("...");
        browse01Button.addActionListener(this);
        getContentPane().add(browse01Button);


      // ---------------------------------------------------------------------
      // Install File-Name AutoCompleter
      // ---------------------------------------------------------------------
        new FileNameAutoCompleter(file01Field);

      // ---------------------------------------------------------------------
      // Install File-Name AutoCompleter
      // ---------------------------------------------------------------------
        new FileNameAutoCompleter(file02Field);

      // ---------------------------------------------------------------------
      // size the dialog to its preferred size
      // ---------------------------------------------------------------------
        setSize(getPreferredSize());

      // ---------------------------------------------------------------------
      // add custom windowcloselistener
      // ---------------------------------------------------------------------
        addWindowListener(new TwoFilesCloseListener(this));
    }

  // ---------------------------------------------------------------------
  // METHOD FOR SETTING THIS NEW FILE-NAME TO FIELDS
  // ---------------------------------------------------------------------

    public void setFile01(String f)
    {
        // null empties the field, which the cancel handler relies on.
        file01Field.setText(f);
    }

  // ---------------------------------------------------------------------
  // METHOD FOR GETTING FIRST FILE-NAME
  // ---------------------------------------------------------------------

    public String getFile01()
    {
        // Returns the raw field text: not trimmed, and an empty string rather than null when the
        // field is empty.
        return file01Field.getText();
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
        return file02Field.getText();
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
            // Both fields are emptied before dispose, so a caller reading the getters afterwards
            // gets empty strings.
            setFile01(null);
            setFile02(null);
         dispose();
            return;
        }

      // ---------------------------------------------------------------------
      // ok button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.okButton)
        {
            // Both fields must pass FileUtils.hasText; otherwise the hint is shown and the dialog
            // stays open. The paths are not checked against the file system here.
            if (!FileUtils.hasText(getFile01())
                ||
                !FileUtils.hasText(getFile02())
               )
            {
             DialogHelper.showMessage(this, "Please fill both files!", "HINT");
                return;
            }
            else
         dispose();
            return;
        }

      // ---------------------------------------------------------------------
      // file first browse button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.browse01Button)
        {
         // Mode 0 is passed together with a start location: the first path if it has text, else
         // the second, else AppConfig.getParentDir(). For example, with the first field empty and
         // the second holding C:\x\b.txt, the chooser opens at that second file. A new
         // ExtensionFileFilter is passed on each press.
         setFile01
          (
           FileUtils.getFileNameFromUser
            (
             "Select the first file to compare :"
            ,
             0,  // 0 = files only        1 = Dirs only
             FileUtils.hasText(getFile01())
             ? new File(getFile01())
             : (FileUtils.hasText(getFile02())
               ? new File(getFile02())
               : AppConfig.getParentDir()
               )
            , new ExtensionFileFilter() ,
             null
            )
          )
         ;
         // Each branch returns after handling its button, so at most one branch runs per event.
         return;
        }

      // ---------------------------------------------------------------------
      // file second browse button has been pressed
      // ---------------------------------------------------------------------

        if (e.getSource() == this.browse02Button)
        {
         // Same as the first browse handler with the fields swapped: the second path is preferred,
         // then the first; as the last branch it needs no return.
         setFile02
          (
           FileUtils.getFileNameFromUser
            (
             "Select the second file to compare :"
            ,
             0,  // 0 = files only        1 = Dirs only
             FileUtils.hasText(getFile02())
             ? new File(getFile02())
             : (FileUtils.hasText(getFile01())
               ? new File(getFile01())
               : AppConfig.getParentDir()
               )
            , new ExtensionFileFilter() ,
             null
            )
          )
         ;
        }
    }  // actionPerformed

}
