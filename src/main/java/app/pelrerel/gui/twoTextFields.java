/*
 * A modal dialog that asks for a group and a favorite in two text fields and keeps the result in
 * two trimmed strings. OK stores the trimmed field text, and Cancel stores the CANCELLED marker in
 * both strings; either button then disposes the dialog. Because the dialog is modal, the getters
 * can be read once showing it returns. TwoTextFieldsLayout places children by index, so the
 * labels, fields, Cancel and OK must be added in that order.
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

public class twoTextFields extends JDialog
   implements ActionListener
{
   private static final long serialVersionUID = 29L;


   /**
    * Stored in both strings on Cancel, and left unchanged by the trimming setters, so callers can
    * tell Cancel apart from empty input.
    */
   public static final String CANCELLED = "***";


   public JLabel label_d_1_1;
   public JLabel label_d_2_1;
   public JTextField textfield_d_1_1;
   public JTextField textfield_d_2_1;
   public JButton button_d_2_1;
   public JButton button_d_3_1;


   private String txt01="";
   private String txt02="";
   
   
   public void setTxtFld01(String in)
   {
      // The input must not be null, because trim is called on it directly.
      txt01=in.trim();
   }

   public String getTxtFld01()
   {
      // Text that FileUtils.isBlank treats as blank is returned as the empty string.
      if (FileUtils.isBlank(txt01)) return "";
      return txt01;
   }

   public void setTxtFld02(String in)
   {
      txt02=in.trim();
   }

   public String getTxtFld02()
   {
      if (FileUtils.isBlank(txt02)) return "";
      return txt02;
   }

   Logger logger;
   yxIxanosMain parent;


   /**
    * Every dialog shares one focus listener, read from yxIxanosMain when this class is
    * initialised.
    */
   public static FocusListener focusL = yxIxanosMain.focusL;


   public twoTextFields(JFrame f,String title)
   {
      super(f,title,true);
      // The owner frame must be a yxIxanosMain, or this cast throws ClassCastException.
      parent = (yxIxanosMain)f;

      TwoTextFieldsLayout layout = new TwoTextFieldsLayout();
      getContentPane().setFont(UiResources.bookAntiquaFont12);
      getContentPane().setLayout(layout);

      // The add order gives the labels indices 0 and 1, the fields 2 and 3, Cancel 4 and OK 5,
      // matching TwoTextFieldsLayout.
      label_d_1_1 = new JLabel("Group");
      getContentPane().add(label_d_1_1);
      label_d_2_1 = new JLabel("Favorite");
      getContentPane().add(label_d_2_1);
      
      textfield_d_1_1 = new JTextField("");
      textfield_d_1_1.addFocusListener(focusL);
      getContentPane().add(textfield_d_1_1);
      textfield_d_2_1 = new JTextField("");
      textfield_d_2_1.addFocusListener(focusL);
      getContentPane().add(textfield_d_2_1);
      
      button_d_2_1  = new JButton("Cancel"); 
      button_d_2_1.addActionListener(this);
      getContentPane().add(button_d_2_1);
      button_d_3_1  = new JButton("OK"); 
      button_d_3_1.addActionListener(this);
      getContentPane().add(button_d_3_1);
     
      // Sizes the dialog to the layout's preferred 550 by 120 plus insets.
      setSize(getPreferredSize());

      addWindowListener(new TwoTextFieldsCloseAdapter(this));


      // This must run after every component is added, since it covers only the children present at
      // the time of the call.
      processKeyEvent();
   }
   
   
   public void processKeyEvent()
   {
      Component [] components =
         twoTextFields.this.getContentPane().getComponents();

      // Each child gets its own Enter-key adapter, so the key works from any field or button that
      // has focus.
      for (int i=0; i<components.length; i++) 
         components[i].addKeyListener(
            new TwoTextFieldsEnterKeyAdapter(this)); 
   }


   public void actionPerformed(ActionEvent evt)
   {
      if (evt.getSource() == button_d_2_1)
      {
         setTxtFld01(CANCELLED);
         setTxtFld02(CANCELLED);
         dispose();
      }
      else if (evt.getSource() == button_d_3_1)
      {
         setTxtFld01(textfield_d_1_1.getText());
         setTxtFld02(textfield_d_2_1.getText());
         dispose();
      }
   }
}
