/*
 * Shows a modal dialog with a label, a masked password field and Cancel and OK buttons; the caller
 * reads the entered value through getKleidi after the dialog closes. Cancel clears the field
 * before closing, so getKleidi then returns an empty string. OK closes with the typed text kept in
 * the field.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;

/**
 * This class generates a dialog, where the user is asked
 * to supply the password for the Kleidi.
 */
public class yxIxanosKleidiSingle extends JDialog implements ActionListener
  {
    private static final long serialVersionUID = 222L;
    public JLabel label_d_1_1;
    public JPasswordField pfield_d_1_1;
    public JButton button_d_2_1;
    public JButton button_d_3_1;
    private ButtonRowLayout kleidiLayout;
    Logger yxL;
    Frame parent;
    private String kld = "";
    
    /**
     * Sets the password of the Kleidi.
     * @param kl Kleidi password
     */
    public void setKleidi (String kl)
      {
        // Null or blank input is stored as an empty field.
        if (FileUtils.isBlank(kl)) kl = "";
        pfield_d_1_1.setText(kl);
      }
    
    /**
     * Returns the password given by the user (inputted in this dialog)
     * @return Kleidi password
     */
    public String getKleidi ()
      {
        // Each call rereads the field, so the result reflects the latest edit and kld only keeps
        // the most recent value.
        kld = new String(pfield_d_1_1.getPassword());
        return kld;
      }
    
    public yxIxanosKleidiSingle (Frame parent, String text)
      {
        super(parent, "", true);
        Logger.log(5, "[yxIxanosKleidiSingle  --  yxIxanosKleidiSingle]", "START");        
        this.parent = parent;
        this.getContentPane().setFont(UiResources.bookAntiquaFont12);
        kleidiLayout = new ButtonRowLayout();
        this.getContentPane().setLayout (kleidiLayout);        
        label_d_1_1 = new JLabel(text);
        this.getContentPane().add(label_d_1_1);
        pfield_d_1_1 = new JPasswordField();
        pfield_d_1_1.setEchoChar ('*');
        this.getContentPane().add(pfield_d_1_1);        
        button_d_2_1 = new JButton ("Cancel");
        button_d_2_1.addActionListener(this);
        this.getContentPane().add(button_d_2_1);        
        button_d_3_1 = new JButton ("OK");
        button_d_3_1.addActionListener(this);
        this.getContentPane().add(button_d_3_1);        
        this.setSize(getPreferredSize());
        this.addWindowListener (new KleidiCloseListener(this));
        // Must run after all components are added, since it attaches an EnterKeyAdapter only to
        // the components present in the content pane at that moment.
        processKeyEvent();        
        Logger.log(5, "[yxIxanosKleidiSingle  --  yxIxanosKleidiSingle]", "END");
      }
    
    public void processKeyEvent ()
      {
        Component[] comps = this.getContentPane().getComponents();
        for (int i=0; i<comps.length; i++)
          {
            comps[i].addKeyListener(new EnterKeyAdapter(this));
          }
      }
    
    /**
     * Is called if the user hits either OK or Cancel
     */
    public void actionPerformed(ActionEvent e) 
      {
        if (e.getSource()==button_d_2_1)
          {
            setKleidi("");
            this.setVisible(false);
          }
        else
        if (e.getSource()==button_d_3_1)
          {
            // An OK with an empty field leaves it empty, and getKleidi then returns an empty
            // string just as after Cancel.
            if (FileUtils.hasText(new String(pfield_d_1_1.getPassword())))
             setKleidi (new String(pfield_d_1_1.getPassword()));
          }
        else
         return;
        this.dispose();
      }
  }
