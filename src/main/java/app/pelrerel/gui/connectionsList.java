/*
 * Modal dialog, kept as one shared instance, in which the user picks a connection string to
 * activate or an already pooled connection, or closes pooled connections. getSharedInstance builds
 * it once and afterwards only refills its two lists and clears its two read-only SQL text areas.
 * Each button in actionPerformed records the choice in selection and conn, where -1 means no
 * choice, and every button except Close selected Connection disposes the dialog once it proceeds.
 * The close actions also call yxIxanosMain.pnl4Instance and reset its connPRec and button_09_4
 * when the current record's connection is closed.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;

public class connectionsList
extends JDialog
implements ActionListener {
	
	  private static final long serialVersionUID = 51L;
	  
	  /**
	   * Connection strings; the selected index becomes selection when Connect is pressed.
	   */
	  public JList list_d_1;
	  public JScrollPane sp_list_d_1;
	  /**
	   * Pooled connections; each entry's text must end in a bracketed number for Close selected
	   * Connection to find its id.
	   */
	  public JList list_d_2;
	  public JScrollPane sp_list_d_2;
	  
	  Logger yxL;
	  yxIxanosMain parent;
	  public JLabel label_d_1;
	  public JLabel label_d_2;
	  public JLabel label_d_3;
	  public JLabel label_d_4;
	  public JButton button_d_1_2;
	  public JButton button_d_2_2;
	  public JButton button_d_3_2;
	  public JButton button_d_4_2;
	  public JButton button_d_5_2;
	  public JTextArea txtArea_1;
	  public JScrollPane sp_txtArea_1;
	  public JTextArea txtArea_2;
	  public JScrollPane sp_txtArea_2;
	  /**
	   * Created by the first getSharedInstance call and returned by every later one.
	   */
	  private static connectionsList sharedInstance = null;
	  /**
	   * Replaced by the connResources vector on each getSharedInstance call.
	   */
	  static Vector pooledConnections = new Vector();
	  /**
	   * Index into list_d_1 chosen with Connect, while conn holds the index into list_d_2 chosen
	   * with Select; every button that proceeds sets at least one of them to -1, so at most one is
	   * non-negative after a button closes the dialog.
	   */
	  int selection = -1;
	  int conn = -1;
	  
	  public void setSelection(int selection) {
	    this.selection = selection;
	  }
	  
	  public int getSelection() {
	    return this.selection;
	  }
	  
	  public void setConn(int connection) {
	    this.conn = connection;
	  }
	  
	  public int getConn() {
	    return this.conn;
	  }
	  
	
	  /**
	   * The first call builds the dialog with these arguments; later calls ignore parent and
	   * title, refill both lists from the given vectors and clear the text areas, but leave
	   * selection and conn as the last button set them.
	   */
	  public static synchronized connectionsList getSharedInstance(JFrame parent,
	    String title,
	    Vector connectionStrings,
	    Vector connResources) {
	    pooledConnections = connResources;
	    if (sharedInstance == null) {
	      sharedInstance = new connectionsList(parent, title,
	        connectionStrings, pooledConnections);
	    } else {
	      sharedInstance.list_d_1.setListData(connectionStrings);
	      sharedInstance.list_d_2.setListData(pooledConnections);
	      sharedInstance.txtArea_1.setText("");
	      sharedInstance.txtArea_2.setText("");
	    }
	    return sharedInstance;
	  }
	  
	
	  private connectionsList(JFrame frame, String title
	    , Vector connectionStrings
	    , Vector connResources)
	  {
	    // Modal, so showing the dialog blocks its caller until a button disposes it.
	    super(frame, title, true);
	    // The owner frame must be a yxIxanosMain, or this cast throws ClassCastException.
	    parent = ((yxIxanosMain)frame);
	    
	
	    label_d_2 = new JLabel("Select an already activated Connection:");
	    button_d_1_2 = new JButton("Connect");
	    button_d_1_2.addActionListener(this);
	    button_d_2_2 = new JButton("Cancel");
	    button_d_2_2.addActionListener(this);
	    
	    JPanel lowerUpperPart;
	    // upperPart and lowerUpperPart name one panel: a horizontal row (BoxLayout axis 0) with
	    // the hint label on the left and, past the glue, Cancel and Connect.
	    JPanel upperPart = lowerUpperPart = new JPanel();
	    lowerUpperPart.setLayout(new BoxLayout(lowerUpperPart, 0));
	    lowerUpperPart.add(label_d_2);
	    lowerUpperPart.add(Box.createRigidArea(UiResources.gap2Size));
	    lowerUpperPart.add(Box.createHorizontalGlue());
	    lowerUpperPart.add(button_d_2_2);
	    lowerUpperPart.add(Box.createRigidArea(UiResources.gap2Size));
	    lowerUpperPart.add(button_d_1_2);
	    lowerUpperPart.add(Box.createRigidArea(UiResources.gap6Size));
	    
	
	    label_d_1 = new JLabel("Activate a Database Connection:");
	    list_d_1 = new JList(connectionStrings);
	    // Mode 0 is single selection, so getSelectedIndex names the one chosen entry.
	    list_d_1.setSelectionMode(0);
	    list_d_1.setFont(UiResources.bookAntiquaFont12);
	    // Policies 22 and 30 show the vertical scrollbar always and the horizontal one only when
	    // needed.
	    sp_list_d_1 = new JScrollPane(list_d_1, 22, 30);
	    
	    JPanel lowerPart = new JPanel();
	    lowerPart.setLayout(new BorderLayout());
	    lowerPart.add(label_d_1, "North");
	    lowerPart.add(sp_list_d_1, "Center");
	    // The Connect row sits under list_d_1, so the first list and its buttons form one block.
	    lowerPart.add(upperPart, "South");
	    
	
	    button_d_3_2 = new JButton("Select");
	    button_d_3_2.addActionListener(this);
	    button_d_4_2 = new JButton("Close all Connections");
	    button_d_4_2.addActionListener(this);
	    button_d_5_2 = new JButton("Close selected Connection");
	    button_d_5_2.addActionListener(this);
	    
	    JPanel lowerLowerPart;
	    // Again two names for one panel: a right-aligned row with Close selected Connection, Close
	    // all Connections and Select, all acting on list_d_2.
	    JPanel upperUpperPart = lowerLowerPart = new JPanel();
	    lowerLowerPart.setLayout(new BoxLayout(lowerLowerPart, 0));
	    lowerLowerPart.add(Box.createHorizontalGlue());
	    lowerLowerPart.add(button_d_5_2);
	    lowerLowerPart.add(Box.createRigidArea(UiResources.gap2Size));
	    lowerLowerPart.add(button_d_4_2);
	    lowerLowerPart.add(Box.createRigidArea(UiResources.gap6Size));
	    lowerLowerPart.add(button_d_3_2);
	    lowerLowerPart.add(Box.createRigidArea(UiResources.gap6Size));
	    
	
	    list_d_2 = new JList(connResources);
	    list_d_2.setSelectionMode(0);
	    list_d_2.setCellRenderer(new connectionPoolCellRenderer());
	    list_d_2.setFont(UiResources.bookAntiquaFont12);
	    // Selection changes in the pooled list go to ConnectionSelectionListener, which is given
	    // this dialog.
	    list_d_2.addListSelectionListener(new ConnectionSelectionListener(this));
	    sp_list_d_2 = new JScrollPane(list_d_2, 22, 30);
	    
	    JPanel upperLowerLowerPart;
	    JPanel lowerLowerUpperPart = upperLowerLowerPart = new JPanel();
	    lowerLowerUpperPart.setLayout(new BorderLayout());
	    lowerLowerUpperPart.add(sp_list_d_2, "Center");
	    lowerLowerUpperPart.add(upperUpperPart, "South");
	    
	    JPanel panel;
	    JPanel upperLowerPanel;
	    (upperLowerPanel = panel = new JPanel()).setLayout(new BoxLayout(panel, 1));
	    // Vertical stack (axis 1): the connection-string block above the pooled-connection block.
	    upperLowerPanel.add(lowerPart);
	    upperLowerPanel.add(Box.createRigidArea(UiResources.vGap2Size));
	    upperLowerPanel.add(upperLowerLowerPart);
	    
	
	    label_d_3 = new JLabel("Currently running SQL-statement of the selected DB-Connection:");
	    JPanel lowerLowerLowerPart;
	    JPanel lowerPanel;
	    (lowerPanel = lowerLowerLowerPart = new JPanel()).setLayout(new BoxLayout(lowerLowerLowerPart, 0));
	    // Header rows are horizontal boxes ending in glue, which keeps their labels at the left
	    // edge.
	    lowerPanel.add(label_d_3);
	    lowerPanel.add(Box.createHorizontalGlue());
	    
	
	    label_d_4 = new JLabel("Already executed SQL-statements of the selected DB-Connection:");
	    JPanel lowerUpperUpperPart;
	    JPanel upperPanel;
	    (upperPanel = lowerUpperUpperPart = new JPanel()).setLayout(new BoxLayout(lowerUpperUpperPart, 0));
	    upperPanel.add(label_d_4);
	    upperPanel.add(Box.createHorizontalGlue());
	    
	
	    txtArea_1 = new JTextArea("");
	    txtArea_1.setLineWrap(true);
	    txtArea_1.setEditable(false);
	    txtArea_1.setFont(UiResources.monospacedFont12);
	    sp_txtArea_1 = new JScrollPane(txtArea_1);
	    txtArea_2 = new JTextArea("");
	    txtArea_2.setLineWrap(true);
	    txtArea_2.setEditable(false);
	    txtArea_2.setFont(UiResources.monospacedFont12);
	    sp_txtArea_2 = new JScrollPane(txtArea_2);
	    
	
	    JPanel upperPanel1;
	    JPanel lowerLowerPanel;
	    (lowerLowerPanel = upperPanel1 = new JPanel()).setLayout(new BoxLayout(upperPanel1, 1));
	    // Header above the running-statement area; the next stack does the same for the
	    // executed-statements area.
	    lowerLowerPanel.add(lowerLowerLowerPart);
	    lowerLowerPanel.add(sp_txtArea_1);
	    
		JPanel upperUpperUpperPart;
		(upperUpperUpperPart = new JPanel()).setLayout(new BoxLayout(upperUpperUpperPart, 1));
		upperUpperUpperPart.add(lowerUpperUpperPart);
		upperUpperUpperPart.add(sp_txtArea_2);
		
	    JSplitPane upperUpperUpperPane;
	    // Split orientation 0 places the two text-area stacks top and bottom; weight 0.5 shares
	    // extra height between them equally.
	    JSplitPane inner = upperUpperUpperPane = new JSplitPane(0, upperPanel1, upperUpperUpperPart);
	    upperUpperUpperPane.setContinuousLayout(true);
	    upperUpperUpperPane.setOneTouchExpandable(true);
	    upperUpperUpperPane.setResizeWeight(0.5D);
	    upperUpperUpperPane.setPreferredSize(UiResources.smallPanelSize);
	    
	
	    JSplitPane pane;
	    (pane = new JSplitPane(0, panel, inner)).setContinuousLayout(true);
	    pane.setOneTouchExpandable(true);
	    // Weight 1.0 gives all extra height on resize to the upper part holding the two lists.
	    pane.setResizeWeight(1.0D);
	    
	
	    getContentPane().setFont(UiResources.bookAntiquaFont12);
	    getContentPane().add(pane);
	    setSize(UiResources.largeWindowSize);
	    addWindowListener(new CloseWindowListener(this));
	    // Runs after every component is added, so the whole tree gets an EnterKeyListener;
	    // anything added later would get none.
	    processKeyEvent(getContentPane());
	  }
	  
	  /**
	   * Walks the tree recursively, adding one EnterKeyListener to each component at every depth;
	   * each child is cast to Container to reach its own children.
	   */
	  public void processKeyEvent(Container container) {
	    Component[] comp = container.getComponents();
	    for (int i = 0; i < comp.length; i++)
	    {
	
	      comp[i].addKeyListener(new EnterKeyListener(this));
	      if (((Container)comp[i]).getComponents().length > 0) {
	        processKeyEvent((Container)comp[i]);
	      }
	    }
	  }
	  
	    
	  public void actionPerformed(ActionEvent e)
	  {
	    // Cancel: both results -1, meaning nothing was chosen.
	    if (e.getSource() == button_d_2_2) {
	      setSelection(-1);
		  setConn(-1);
	      dispose();
	    }
	    else if (e.getSource() == button_d_1_2) {
	      // -1 means no row is selected; the hint is shown and the dialog stays open.
	      if (list_d_1.getSelectedIndex() == -1) {
	        DialogHelper.showMessage(yxIxanosMain.mainWindow, "You need to select a Connection-String first!", "HINT");
	        return;
	      }
	      setSelection(list_d_1.getSelectedIndex());
		  setConn(-1);
	      dispose();
	    }
	    else if (e.getSource() == button_d_3_2) {
	      if (list_d_2.getSelectedIndex() == -1) {
	        DialogHelper.showMessage(yxIxanosMain.mainWindow, "You need to select an existing connection first!", "HINT");
	        return;
	      }
		  setSelection(-1);
		  setConn(list_d_2.getSelectedIndex());
	      dispose();
	    }
		else if (e.getSource() == button_d_4_2) {
		  // Close all: only a return of 0 from showOkCancel goes on; any other answer leaves the
		  // dialog open and unchanged.
		  int nbrOfSelection = DialogHelper.showOkCancel(yxIxanosMain.mainWindow, 
	        "You are about to close all active DB-Connections!\n\nDo you want to proceed?\n\n", 
	        "CLOSE ALL DB-CONNECTIONS");
	      if (nbrOfSelection != 0) { return;
	      }
	      setSelection(-1);
	      setConn(-1);
		  yxIxanosMain.pnl4Instance.closeAllConnInPool();
	      // When a current record connPRec exists, after a 100 ms pause button_09_4 is disabled,
	      // its tooltip reset and connPRec cleared; an interrupt during the pause is ignored.
	      if (yxIxanosMain.pnl4Instance.connPRec != null) { 
	          try {
	            Thread.currentThread();
	            Thread.sleep(100L);
	          }
	          catch (InterruptedException ie) {}
			  yxIxanosMain.pnl4Instance.button_09_4.setEnabled(false);
	      	  yxIxanosMain.pnl4Instance.button_09_4.setToolTipText("<html><pre>If activated signifies a connection to a different db.</html>");
		  	  yxIxanosMain.pnl4Instance.connPRec = null;
		  }
	      dispose();
		}
		else if (e.getSource() == button_d_5_2) {
		  // Close selected: needs a selected pooled row and a confirmation, and unlike the other
		  // buttons it leaves the dialog open.
		  if (list_d_2.getSelectedIndex() == -1) {
	        DialogHelper.showMessage(yxIxanosMain.mainWindow, "You need to select an existing connection first!", "HINT");
	        return;
	      }
	      int nbrOfSelection = DialogHelper.showOkCancel(yxIxanosMain.mainWindow, 
	        "You are about to close the selected DB-Connection!\n\nDo you want to proceed?\n\n", 
	        "CLOSE SELECTED DB-CONNECTION");
	      if (nbrOfSelection != 0) { return;
	      }
	      setSelection(-1);
	      setConn(-1);
		  try {
		  	int idx = list_d_2.getSelectedIndex();
		  	// the connection id is the number in the trailing "[...]" of the entry
		  	String str = String.valueOf(list_d_2.getSelectedValue()).trim();
			// Example: "pool entry [42]" loses its last character to become "pool entry [42", then
			// keeps what follows the last "[", giving "42" and 42L. Without a "[" the whole string
			// is parsed, and the NumberFormatException lands in the catch below, skipping every
			// later step.
			str = str.substring(0, str.length()-1);
		  	str = str.substring(str.lastIndexOf("[")+1);
		  	long connReference = Long.parseLong(str);
		  	
			// rebuild the list data without the selected entry
			ListModel model = list_d_2.getModel();
	  		Object[] newData = null;
			int index = idx;
			ListModel listModel = model;
			// With no model or an out-of-range index, newData stays null and the list is left as
			// it was.
			if ((model == null) || (index < 0) || (index >= listModel.getSize())) {
			  newData = null;
			} else if ((index == listModel.getSize() - 1) && (index == 0)) {
			  newData = new Object[0];
			} else {
			  // Otherwise entries are copied around the removed one: for size 3 and index 1, data
			  // holds entries 0 and 2; k is the last slot written.
			  Object[] data = new Object[listModel.getSize() - 1];
			  int k = -1;
			  for (int i = 0; i < listModel.getSize(); i++) {
			    if (i != index) {
				  k = k + 1;
				  data[k] = listModel.getElementAt(i);
			    }
			  }
			  newData = data;
			}
			// setListData builds a new model from the array, so the vector handed to
			// getSharedInstance is not edited here.
			if (newData != null) { list_d_2.setListData(newData); }
		  	
			// The pool entry is closed by its parsed id, not by its list position.
			yxIxanosMain.pnl4Instance.closeConnInPool(connReference);
			list_d_2.clearSelection();
			txtArea_1.setText("");
			txtArea_2.setText("");
        	    
	  	  	if (yxIxanosMain.pnl4Instance.connPRec != null) {
			  // Same reset as Close all, but only when the closed id equals the id of the current
			  // record.
			  if (connReference == yxIxanosMain.pnl4Instance.connPRec.id) {
				try { Thread.currentThread(); Thread.sleep(100); }
				catch (InterruptedException ie) { }
				yxIxanosMain.pnl4Instance.button_09_4.setEnabled(false);
				yxIxanosMain.pnl4Instance.button_09_4.setToolTipText("<html><pre>If activated signifies a connection to a different db.</html>");
			  	yxIxanosMain.pnl4Instance.connPRec = null;
	          }
	  	  	}
		  } catch (Exception x) { x.printStackTrace(); }
	    }
	  }
	  
}
