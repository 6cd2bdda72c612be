/*
 * Modal dialog, created once and reused, in which the user picks a console row filter and types
 * the string or regular expression it uses. OK stores the field text and maps the chosen combo
 * label to a filter code from 0 to 6, while Cancel stores null and code 0. Both dispose the dialog
 * and leave the results in getUserInput and getFilterType. Nothing here resets the stored values,
 * the combo choice or the text between showings.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

public class consoleFilterDialog
extends JDialog
implements ActionListener {
	
	  private static final long serialVersionUID = 83L;
	  
	  
	  JLabel label_d_1;
	  JLabel label_d_2;
	  public JComboBox combo_d_1;
	  JButton button_d_2_1;
	  JButton button_d_3_1;
	  JTextField textfield_d_1;
	  /**
	   * Last user input; null after Cancel.
	   */
	  private String grp = "";
	  /**
	   * 0 means no filter; by the labels, codes 1, 3 and 5 remove matching rows and 2, 4 and 6
	   * keep them.
	   */
	  private int fltType = 0;
	  private Object oldItem;
	  static Logger yxL;
	  yxIxanosMain parent;
	  
	  private static consoleFilterDialog sharedInstance = null;
	  
	  
	  public void setUserInput(String grp)
	  {
	    this.grp = grp;
	  }
	  
	  public String getUserInput()
	  {
	    if (this.grp == null) { return null;
	    }
	    return this.grp;
	  }
	  
	  public void setFilterType(int fltType) {
	    this.fltType = fltType;
	  }
	  
	  public int getFilterType() {
	    return this.fltType;
	  }
	  
	  /**
	   * The first call fixes parent and title; later calls return the same dialog in the state it
	   * was left.
	   */
	  public static synchronized consoleFilterDialog getSharedInstance(JFrame parent, String title) {
	    if (sharedInstance == null) {
	      sharedInstance = new consoleFilterDialog(parent, title);
	    }
	    return sharedInstance;
	  }
	  
	  private consoleFilterDialog(JFrame frame, String title) {
	    super(frame, title, true);
	    // The owner frame must be a yxIxanosMain, or this cast throws ClassCastException.
	    parent = ((yxIxanosMain)frame);
	    
	
	    DialogRowLayout dialogRowLayout = new DialogRowLayout();
	    
	    getContentPane().setFont(UiResources.bookAntiquaFont12);
	    getContentPane().setLayout(dialogRowLayout);
	    
	
	    label_d_1 = new JLabel("Filter :");
	    getContentPane().add(label_d_1);
	    
	
	    button_d_2_1 = new JButton("Cancel");
	    button_d_2_1.addActionListener(this);
	    getContentPane().add(button_d_2_1);
	    
	    button_d_3_1 = new JButton("OK");
	    button_d_3_1.addActionListener(this);
	    getContentPane().add(button_d_3_1);
	    
	
	    combo_d_1 = new JComboBox();
	    combo_d_1.setEditable(false);
	    combo_d_1.addActionListener(this);
	    // These labels, spelling and the three spaces after KEEP included, are matched again in
	    // actionPerformed; changing one side alone makes OK yield code 0.
	    combo_d_1.addItem("APLLY NO FILTER");
	    combo_d_1.addItem("REMOVE ALL CONSOLE-ROWS STARTING WITH A USER-ENTERED STRING");
	    combo_d_1.addItem("KEEP   ALL CONSOLE-ROWS STARTING WITH A USER-ENTERED STRING");
	    combo_d_1.addItem("REMOVE ALL CONSOLE-ROWS CONTAINING A USER-ENTERED STRING");
	    combo_d_1.addItem("KEEP   ALL CONSOLE-ROWS CONTAINING A USER-ENTERED STRING");
	    combo_d_1.addItem("REMOVE ALL CONSOLE-ROWS FULFILLING A USER-ENTERED REGULAR EXPRESSION");
	    combo_d_1.addItem("KEEP   ALL CONSOLE-ROWS FULFILLING A USER-ENTERED REGULAR EXPRESSION");
	    // Item changes go to ConsoleFilterComboListener, which is given this dialog.
	    combo_d_1.addItemListener(new ConsoleFilterComboListener(this));
	    getContentPane().add(combo_d_1);
	    
	
	    label_d_2 = new JLabel("User-defined Favorite' Filter");
	    // This label and the text field below start hidden.
	    label_d_2.setVisible(false);
	    getContentPane().add(label_d_2);
	    
	    textfield_d_1 = new JTextField("");
	    textfield_d_1.setVisible(false);
	    getContentPane().add(textfield_d_1);
	    
	
	    setSize(getPreferredSize());
	    addWindowListener(new ConsoleFilterCloseAdapter(this));
	    // Called after every component is added, so each one gets a key listener.
	    processKeyEvent();
	  }
	  
	  /**
	   * Unlike the recursive walk in connectionsList, only direct children of the content pane get
	   * a ConsoleFilterEnterKeyAdapter.
	   */
	  public void processKeyEvent()
	  {
	    Component[] comp = getContentPane().getComponents();
	    for (int i = 0; i < comp.length; i++)
	    {
	
	      comp[i].addKeyListener(new ConsoleFilterEnterKeyAdapter(this));
	    }
	  }
	  
	    
	    
	  public void actionPerformed(ActionEvent e)
	  {
	    if (e.getSource() == button_d_2_1) {
	      setUserInput(null);
	      setFilterType(0);
	      dispose();
	    } else if (e.getSource() == button_d_3_1) {
	      // The field text is stored even when the chosen code is 0.
	      setUserInput(textfield_d_1.getText());
	      String item = combo_d_1.getModel().getSelectedItem() + "";
	      int filterType = 0;
	      // Example: "KEEP   ALL CONSOLE-ROWS CONTAINING A USER-ENTERED STRING" gives 4; a null
	      // selection becomes the string "null", matches no label and stays 0.
	      if (item.equalsIgnoreCase("APLLY NO FILTER")) {
	        filterType = 0;
	      } else if (item.equalsIgnoreCase("REMOVE ALL CONSOLE-ROWS STARTING WITH A USER-ENTERED STRING")) {
	        filterType = 1;
	      } else if (item.equalsIgnoreCase("KEEP   ALL CONSOLE-ROWS STARTING WITH A USER-ENTERED STRING")) {
	        filterType = 2;
	      } else if (item.equalsIgnoreCase("REMOVE ALL CONSOLE-ROWS CONTAINING A USER-ENTERED STRING")) {
	        filterType = 3;
	      } else if (item.equalsIgnoreCase("KEEP   ALL CONSOLE-ROWS CONTAINING A USER-ENTERED STRING")) {
	        filterType = 4;
	      } else if (item.equalsIgnoreCase("REMOVE ALL CONSOLE-ROWS FULFILLING A USER-ENTERED REGULAR EXPRESSION")) {
	        filterType = 5;
	      } else if (item.equalsIgnoreCase("KEEP   ALL CONSOLE-ROWS FULFILLING A USER-ENTERED REGULAR EXPRESSION")) {
	        filterType = 6;
	      }
	      setFilterType(filterType);
	      dispose();
	    } else if (e.getSource() == combo_d_1) { e.getSource();
	    }
	  }
	  
}
