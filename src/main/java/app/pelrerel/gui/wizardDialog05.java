package app.pelrerel.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

/**
 * Modal single-pick wizard. The user chooses one file or directory, and the caller reads it back
 * through getSelection() after the dialog closes. Cancel leaves the selection null.
 */
public class wizardDialog05 extends JDialog implements ActionListener {
   private static final long serialVersionUID = 421L;

   /** Used for displaying the Instructions 
    * on how to use the procedure.*/
   private JTextArea textarea_d_1;

   /** Used for scrolling the Instructions.*/
   private JScrollPane sp_textarea_d_1;

   /** Used for displaying the appropriate text.*/
   private JLabel label_d_1;

   /** Used for displaying the selected File or Directory.*/
   private JTextField textfield_d_1;

   /** Used for initiating the File Browser.*/
   private JButton button_d_1;

   /** Cancels the input and quits the wizard.*/
   private JButton button_d_6;

   /** Retains the current value.*/
   JButton button_d_7;

   /** Logger.*/
   private Logger yxL;

   /** Refers to the main GUI class instance.*/
   private yxIxanosMain parent;

   /** Used for temporarily holding the
    * last Directory the user had selected
    * in the File Browser.*/
   private File holdLastDir = null;

   /** Used for holding the current selection.*/
   String currSelection = null;

   /** Used for displaying a custom title to
    * the Dialog Form.*/
   private String dialogTitle =
      "Select the Files or Directories you wish to index";

   /** Used for displaying a custom comment
    * to the Dialog Form.*/
   private String dialogComment = "";

   /** Ascertains what input to 
    * the File Browser is acceptable:
    * fileSelection, dirSelection or
    * fileAndDirSelection*/
   private int acceptableInputType = JFileChooser.FILES_AND_DIRECTORIES;

   /** Holds a file filter that the client
    * class will set.*/
   ExtensionFileFilter userDefinedFilter = null;

   /** Used for ascertaining if any instructions exist.*/
   private boolean instrExist = false;

   /**
    * Fires only "instructionsExist". It turns true when a path is picked and false when the pick
    * is empty or the selection is kept.
    */
   public final PropertyChangeSupport pcsWzrd05 = new PropertyChangeSupport(this);
   public final PropertyChangeListener pclWzrd05 =
      new InstructionsPropertyListener2(this);

   /** Sets the File to open by default.*/
   public void setLastDir( File holdLastDir )
   {
      this.holdLastDir = holdLastDir;
   } // public void setLastDir( File holdLastDir )


   /** Gets the last Directory browsed.*/
   public File getLastDir()
   {
      return this.holdLastDir;
   } // public File getLastDir()


   /** Returns the current selection as a string.*/
   public String getSelection()
   {
      return this.currSelection;
   } // public String getSelection()


   /**  Sets the tooltip of <code>button_d_7</code>.
    *  @param <tt>tooltip</tr>The tooltip message to be set*/
   public void setRunButtonToolTip(String tooltip)
   {
     this.button_d_7.setToolTipText(tooltip);
     this.button_d_7.invalidate();
     this.button_d_7.repaint();
   } // public void setRunButtonToolTip(String tooltip)

   /**  Sets a Dialog Title.
    *  @param <tt>dialogTitle</tr>The title of the Dialog.*/
   public void setDialogTitle(String dialogTitle) {
      this.dialogTitle = dialogTitle;
   } // public void setDialogTitle(String dialogTitle)

   /** Returns the dialog title.*/
   public String getDialogTitle() {
      return this.dialogTitle;
   } // public String getDialogTitle()

   /** Sets a custom dialog comment.*/
   public void setDialogComment(String dialogComment) {
      // Also fills the instructions area and scrolls it to the top. textarea_d_1 must already
      // exist, which is why the constructor calls this only after creating it.
      this.dialogComment = dialogComment;
      this.textarea_d_1.setText( dialogComment );
      this.textarea_d_1.setLineWrap(true);
      this.textarea_d_1.setWrapStyleWord(true);
      this.textarea_d_1.setCaretPosition(0);
      this.textarea_d_1.invalidate();
      this.textarea_d_1.repaint();
   } // public void setDialogComment(String dialogComment)

   /** Returns the dialog comment.*/
   public String getDialogComment() {
      return this.dialogComment;
   } // public String getDialogComment()

   /** Sets the type of input allowed.<br>
    * Input can be files only, directories only, and file and directories.*/
   public void setAcceptableInputType(int acceptableInputType) {
      // Any value outside FILES_ONLY..FILES_AND_DIRECTORIES falls back to FILES_AND_DIRECTORIES.
      // Label texts are padded to one width.
      if( acceptableInputType < JFileChooser.FILES_ONLY ||
          acceptableInputType > JFileChooser.FILES_AND_DIRECTORIES )
      {
         this.acceptableInputType = JFileChooser.FILES_AND_DIRECTORIES;
         this.label_d_1.setText("Files or Directories");
      }
      else
      {
         if( acceptableInputType == JFileChooser.FILES_ONLY )
         {
            this.acceptableInputType = acceptableInputType;
            this.label_d_1.setText("Select Files only   ");
         } // if( acceptableInputType == JFileChooser.FILES_ONLY )
         else if( acceptableInputType == JFileChooser.DIRECTORIES_ONLY )
         {
            this.acceptableInputType = acceptableInputType;
            this.label_d_1.setText("Directories only    ");
         }
         else
         {
            this.acceptableInputType = acceptableInputType;
            this.label_d_1.setText("Files or Directories");
         }
      } // else - if( acceptableInputType < JFileChooser.FILES_ONLY ||...
   } // public void setAcceptableInputType(int acceptableInputType)

   /** Returns the type of input allowed.<br>
    * Input can be files only, directories only, and file and directories.*/
   public int getAcceptableInputType()
   {
      return acceptableInputType;
   } // public int getAcceptableInputType()

   /** Sets a specific file filter.*/
   public void setApplicableFileFilter(ExtensionFileFilter userDefinedFilter)
   {
      this.userDefinedFilter = userDefinedFilter;
   } // public void setApplicableFileFilter(ExtensionFileFilter userDefinedFilter)

   /**  Sets the <code>instrExist</code> variable.
    *  @param <tt>instrExist</tr>The boolean value to be assigned*/
   public void setInstructionsExist(boolean instrExist)
   {
      // Returns early when the value is unchanged, so no event fires. Otherwise the event is sent
      // before the field changes.
      if( instrExist == this.instrExist ) return;
      pcsWzrd05.firePropertyChange(
         new PropertyChangeEvent(this, "instructionsExist",
         new Boolean(this.instrExist),
         new Boolean(instrExist) ) );
      this.instrExist =  instrExist;
   } // public void setInstructionsExist(boolean instrExist)

   /** Returns the boolean value of <code>instrExist</code> variable.*/
   public boolean getInstructionsExist()
   {
      return this.instrExist;
   } // public boolean getInstructionsExist()

   /** wizardDialog05 constructor.*/
   public wizardDialog05
      (JFrame frame, String title, String comment)
   {

      super(frame,title,true);
      // The owner frame must be a yxIxanosMain, or this cast throws.
      this.parent = (yxIxanosMain)frame;

      ImageIcon imgIcon = UiResources.refreshIcon;
      int imgWidth = imgIcon.getIconWidth();
      int imgHeight = imgIcon.getIconHeight();

      // Button size is the icon size plus a 3x2 margin. btnSize is the same height used for the
      // text field.
      Dimension d10 = new Dimension(imgWidth+3,imgHeight+2);
      int btnSize = (int)d10.getHeight();

      this.label_d_1 = new JLabel("Files or Directories");
      label_d_1.setFont( UiResources.monospacedBoldFont12 );

      this.textfield_d_1 =
         new JTextField("");
      this.textfield_d_1.setMinimumSize(
         new Dimension(100, btnSize));
      this.textfield_d_1.setPreferredSize(
         new Dimension(700, btnSize));
      this.textfield_d_1.setMaximumSize(
         new Dimension(7000,btnSize));
      this.textfield_d_1.addFocusListener( yxIxanosMain.focusL );
      this.textfield_d_1.setEditable(false);

      // **********************************
      // INITIATES THE FILE BROWSER
      // **********************************
      this.button_d_1 = new JButton(UiResources.browseIcon);
      button_d_1.setMinimumSize(d10);
      button_d_1.setPreferredSize(d10);
      button_d_1.setMaximumSize(d10);
      button_d_1.setEnabled(true);
      button_d_1.setToolTipText
         ("<html><pre>Browse Disc.</html>");
      button_d_1.addActionListener(this);

      // **********************************
      // CANCEL
      // **********************************
      this.button_d_6 = new JButton(UiResources.cancelIcon);
      button_d_6.setMinimumSize(d10);
      button_d_6.setPreferredSize(d10);
      button_d_6.setMaximumSize(d10);
      button_d_6.setEnabled(true);
      button_d_6.setToolTipText
         ("<html><pre>Closes the Wizard-Screen and Cancels all Input</html>");
      button_d_6.addActionListener(this);

      // **********************************
      // RUN
      // **********************************
      this.button_d_7 = new JButton(UiResources.runIcon);
      button_d_7.setMinimumSize(d10);
      button_d_7.setPreferredSize(d10);
      button_d_7.setMaximumSize(d10);
      button_d_7.setEnabled(false);
      button_d_7.setToolTipText
         ("<html><pre>Uses all your selections to start the indexing procedure.</html>");
      button_d_7.addActionListener(this);

      JPanel browseRow = new JPanel();
      browseRow.setLayout(new BoxLayout(browseRow,BoxLayout.X_AXIS));
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.label_d_1);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.textfield_d_1);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.button_d_1);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.button_d_6);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));
      browseRow.add(this.button_d_7);
      browseRow.add(Box.createRigidArea(UiResources.gap2Size));

      // **********************************
      // TEXTAREA
      // **********************************
      this.textarea_d_1 = new JTextArea();
      textarea_d_1.setFont(UiResources.monospacedFont11);
      textarea_d_1.setRows(12);
      textarea_d_1.setEditable(false);
      this.sp_textarea_d_1= new JScrollPane(
         this.textarea_d_1);

      // Must come after textarea_d_1 is created, because setDialogComment writes into it.
      setDialogComment(comment);

      JPanel container= new JPanel();
      container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
      container.setFont(UiResources.bookAntiquaFont12);

      container.add(Box.createRigidArea(UiResources.vGap2Size));
      container.add(sp_textarea_d_1);
      container.add(Box.createRigidArea(UiResources.vGap2Size));
      container.add(browseRow);
      container.add(Box.createRigidArea(UiResources.vGap2Size));
      container.setBorder
         (BorderFactory.createCompoundBorder(
         BorderFactory.createEmptyBorder(3,3,3,3),
         BorderFactory.createCompoundBorder(
         BorderFactory.createEtchedBorder(),
         BorderFactory.createEmptyBorder(5,5,5,5))));

      Container contentPane = getContentPane();
      contentPane.add(container);
      setSize(new Dimension(700,450));
      addWindowListener(new WizardCloseListener3(this));
   } // public wizardDialog05( JFrame frame, ... )


   /** Clears the displayed selection and closes the dialog,
    * keeping the current selection.*/
   public void executeAction()
   {
      // Only the text field is cleared. currSelection is kept, so getSelection() still returns the
      // pick after the dialog closes.
      this.textfield_d_1.setText("");
      this.setInstructionsExist(false);
      dispose();
   } // public void executeAction()


   @Override
   public void actionPerformed( ActionEvent ae )
   {
      // **********************************
      // CANCEL: CANCEL INPUT/QUIT
      // **********************************
      if( ae.getSource() == button_d_6 )
      {
         String message =
            "You are about to exit the wizard. All information entered\n" +
            "will be lost!\n" + "Do you want to continue?";

         String dialogTitle = "Confirmation Request";

         int response =
            DialogHelper.showYesNo
               ( yxIxanosMain.mainWindow, message, dialogTitle );

         if( response != JOptionPane.YES_OPTION )
            return;
         else
         {
            // Cancel sets the selection to null, so callers see the same result as when no choice
            // was made.
            this.currSelection = null;
            dispose();
            return;
         }
      } // if( ae.getSource() == button_d_6 )

      // **********************************
      // RUN: KEEP THE SELECTION
      // **********************************
      else if( ae.getSource() == button_d_7 )
      {
         executeAction();
         return;
      } // else if( ae.getSource() == button_d_7 )

      // **********************************
      // FILE BROWSER
      // **********************************
      else if( ae.getSource() == button_d_1 )
      {
         // A filter set with setApplicableFileFilter takes precedence over the default filter for
         // the input type. When the chooser returns nothing, currSelection is overwritten with
         // that result.
         this.currSelection =
            FileUtils.getFileNameFromUser(
               getDialogTitle(),
               getAcceptableInputType(),
               this.holdLastDir,
               ( this.userDefinedFilter != null )? this.userDefinedFilter:
               (getAcceptableInputType() == JFileChooser.FILES_ONLY)?
                  new ExtensionFileFilter("*","All Files and Directories (*.*)"):
                  (getAcceptableInputType() == JFileChooser.DIRECTORIES_ONLY)?
                     new ExtensionFileFilter("*","All Directories (*.)"):
                     new ExtensionFileFilter("*","All Files and Directories (*.*)"),
               null );

         // A blank or empty result counts as no selection and sets instructionsExist to false.
         if( FileUtils.hasText(this.currSelection) )
         {
            this.textfield_d_1.setText( this.currSelection );
            this.holdLastDir =
               new File(FileUtils.getParentPath(this.currSelection));
            this.setInstructionsExist(true);
         } // if( FileUtils.hasText(this.currSelection) )
         else
         {
            textfield_d_1.setText("");
            this.setInstructionsExist(false);
         } // else - if( FileUtils.hasText(this.currSelection) )

         return;
      } // else if( ae.getSource() == button_d_1 )

   } // public void actionPerformed( ActionEvent ae )
} // public class wizardDialog05 ...
