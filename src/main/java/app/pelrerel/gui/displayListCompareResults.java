/*
 * Shows a modal dialog with two lists side by side, filled from the two vectors of a twoVectors
 * object. A title field sits above each list, a label on top and confirm and cancel buttons below.
 * The constructor builds the panel, shows the dialog and blocks until the dialog is hidden; the
 * buttons set cancelledByUser, so a caller reads that field once the constructor returns. The list
 * models are built lazily from data and cached, and resetCompareData clears the cache to load new
 * data. Both lists share one vertical scroll bar and carry a FilterPopupListener.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.types.twoVectors;

/**
 * Displays a modal dialog showing two lists side by side, with Confirm / Cancel buttons
 */
public class displayListCompareResults extends JPanel implements ActionListener {

	private static final long serialVersionUID = 2334L;

	/** Logger Shared Variable **/
	Logger yxL;	

	/**
	 * Created by the constructor; the buttons only hide it and never dispose of it.
	 */
	protected JDialog _dialog = null;
	JButton button_d_1;
	private JButton button_d_2;			
	private JLabel label_d_1;  
	JList listD01; 
	DefaultListModel listD01dm;
	private JScrollPane listD01sp;
	JList listD02; 
	DefaultListModel listD02dm;
	private JScrollPane listD02sp;
	private JSplitPane splitPane;

	private String 
	labelString01 = "Please Check the Items/Actions below", 	
	okBtnTitle = "Confirm", CancBtnTitle = "Cancel", 
	leftText = "", rightText = "";

	/**
	 * Source of both list models, read only when a model is built.
	 */
	twoVectors data;
	/**
	 * Starts false, and within this class only the two buttons set it.
	 */
	public boolean cancelledByUser = false;

	JPopupMenu popup;
	JMenuItem mi1,mi4,mi5,mi6,mi7,mi8,mi9,mi10;	 	

	/**
	 * Display Comparison Results Dialog
	 */
	public displayListCompareResults(JFrame f, String title , 
			String pProceedText, String pCancelText,
			String pLabelText, String pLeftText, String pRightText, 
			twoVectors twoVecs) {

		// Off the event dispatch thread the constructor returns at once, leaving _dialog and both
		// lists null and cancelledByUser false.
		if (!SwingUtilities.isEventDispatchThread()) return;

		// A JFrame is always a Frame, so f becomes the owner directly; a null f leaves the dialog
		// with no owner frame.
		Frame frame = f instanceof Frame? (Frame) f:
			(Frame) SwingUtilities.getAncestorOfClass(Frame.class, f);

		// true makes the dialog modal, so setVisible(true) at the end blocks until a button hides
		// it.
		_dialog = new JDialog(frame, title, true);

		// The texts and data are stored before the buttons, label and models read them.
		okBtnTitle = pProceedText;
		CancBtnTitle = pCancelText;
		labelString01 = pLabelText;
		leftText = pLeftText;
		rightText = pRightText;
		data = twoVecs;

		displayListCompareResults dlgPanel = this;
		button_d_1 = new JButton(dlgPanel.okBtnTitle);
		dlgPanel.button_d_1.addActionListener(dlgPanel);

		button_d_2 = new JButton(dlgPanel.CancBtnTitle);
		dlgPanel.button_d_2.addActionListener(dlgPanel); 

		JPanel btnPnl = new JPanel();

		btnPnl.setLayout(new BoxLayout(btnPnl, BoxLayout.X_AXIS));
		btnPnl.add(Box.createHorizontalGlue());

		btnPnl.add(dlgPanel.button_d_1);
		btnPnl.add(Box.createRigidArea(UiResources.gap2Size));		 
		btnPnl.add(dlgPanel.button_d_2);		 
		btnPnl.add(Box.createRigidArea(UiResources.gap6Size));    

		dlgPanel.label_d_1 = new JLabel(dlgPanel.labelString01);

		displayListCompareResults dpComparitive = dlgPanel;
		if (dpComparitive.listD01 == null) {
			dpComparitive.listD01 = new JList();
			dpComparitive.listD01.setModel(dpComparitive.getListD01Model());
			dpComparitive.listD01.setCellRenderer(new fileComparisonCellRenderer());
			// The boolean tells FilterPopupListener which side it serves: true for the left list,
			// false for the right.
			dpComparitive.listD01.addMouseListener(new FilterPopupListener(dpComparitive, true));
			dpComparitive.listD01.setFont(UiResources.bookAntiquaFont12);
		} 
		dlgPanel.listD01sp = new JScrollPane(dpComparitive.listD01);

		displayListCompareResults dpComparitive2 = dlgPanel;
		if (dpComparitive2.listD02 == null) {
			dpComparitive2.listD02 = new JList(); 
			dpComparitive2.listD02.setModel(dpComparitive2.getListD02Model());
			dpComparitive2.listD02.setCellRenderer(new fileComparisonCellRenderer());
			dpComparitive2.listD02.addMouseListener(new FilterPopupListener(dpComparitive2, false));
			dpComparitive2.listD02.setFont(UiResources.bookAntiquaFont12);
		} 
		dlgPanel.listD02sp = new JScrollPane(dpComparitive2.listD02);		

		// The left pane takes the right pane's vertical scroll bar model, so both lists scroll
		// together. The right bar is hidden, leaving one visible bar on the left.
		dlgPanel.listD01sp.getVerticalScrollBar().setModel(dlgPanel.listD02sp.getVerticalScrollBar().getModel());
		dlgPanel.listD02sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER); 

		JPanel pnlPanel1 = new JPanel(); 
		JPanel pnlPanel2 = new JPanel(); 
		pnlPanel1.setLayout(new BorderLayout());
		pnlPanel2.setLayout(new BorderLayout());

		JTextField lt = new JTextField(dlgPanel.leftText);
		JTextField rt = new JTextField(dlgPanel.rightText);
		lt.setEditable(false);
		rt.setEditable(false);
		lt.setBackground(Color.BLACK);
		rt.setBackground(Color.BLACK);
		lt.setForeground(Color.WHITE);
		rt.setForeground(Color.WHITE);

		pnlPanel1.add(lt,BorderLayout.NORTH);
		pnlPanel2.add(rt,BorderLayout.NORTH);

		pnlPanel1.add(dlgPanel.listD01sp,BorderLayout.CENTER);
		pnlPanel2.add(dlgPanel.listD02sp,BorderLayout.CENTER);

		dlgPanel.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pnlPanel1, pnlPanel2);
		dlgPanel.splitPane.setContinuousLayout(true);
		dlgPanel.splitPane.setOneTouchExpandable(true);
		// A resize weight of 0.5 gives each side half of any extra width.
		dlgPanel.splitPane.setResizeWeight(0.5);	    

		dlgPanel.setFont(UiResources.bookAntiquaFont12);		 
		dlgPanel.setLayout(new BorderLayout());
		dlgPanel.add(dlgPanel.label_d_1,BorderLayout.NORTH);
		dlgPanel.add(dlgPanel.splitPane,BorderLayout.CENTER);
		dlgPanel.add(btnPnl,BorderLayout.SOUTH); 

		// Must run after the label, split pane and button panel are added, because only children
		// present at that point get the key listener.
		dlgPanel.processKeyEvent();
		dlgPanel._dialog.addWindowListener(new CompareResultsWindowListener(dlgPanel));

		Container dialog = _dialog.getContentPane();
		dialog.setLayout(new BorderLayout());
		dialog.add(this, BorderLayout.CENTER);

		// setVisible(true) comes last because it blocks on the modal dialog; anything after it
		// runs only once the dialog is hidden.
		_dialog.setSize(UiResources.largeWindowSize);
		GuiUtils.centerOnParent(_dialog); 
		_dialog.setVisible(true);
	} 

	/**
	 * Builds the left list model from the first vector (once)
	 */
	final DefaultListModel getListD01Model() { 

		// Built once and then cached. Null data or an empty vector gives an empty model, and
		// resetCompareData sets the field back to null to force a rebuild.
		if (listD01dm == null) { 
			listD01dm = new DefaultListModel();

			Object line = null;
			if (   (data != null) 
					&& (data.vec_01.size() > 0)) {

				for (Enumeration enum2 = data.vec_01.elements();
						enum2.hasMoreElements();) { 

					// Rows are copied in the vector's order.
					line = enum2.nextElement();
					listD01dm.addElement(line); 
				}
			}
		}
		return listD01dm;
	}

	/**
	 * Builds the right list model from the second vector (once)
	 */
	final DefaultListModel getListD02Model() { 

		// Mirrors getListD01Model but reads vec_02.
		if (listD02dm == null) { 
			listD02dm = new DefaultListModel();

			Object line = null;
			if (   (data != null) 
					&& (data.vec_02.size() > 0)) {

				for (Enumeration enum2 = data.vec_02.elements();
						enum2.hasMoreElements();) { 

					line = enum2.nextElement();
					listD02dm.addElement(line); 
				}
			}
		}
		return listD02dm;
	}

	/**
	 * Adds the Enter key listener to every child component
	 */
	public void processKeyEvent() { 
		// Only direct children get the listener: the label, the split pane and the button panel.
		// Components nested inside them get none.
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].addKeyListener(new CompareResultsEnterKeyAdapter(this)); 
		} 
	}

	/**
	 * Closes the dialog, recording whether the user cancelled
	 */
	public void actionPerformed(ActionEvent e) {

		// Both buttons only hide the dialog, which ends the modal wait in the constructor.
		if (e.getSource() == button_d_2) {
			cancelledByUser = true;
			_dialog.setVisible(false);
		} else if (e.getSource() == button_d_1) {
			cancelledByUser = false;
			_dialog.setVisible(false);
		}
	}	 

	/**
	 * Replaces the compared data and rebuilds both list models
	 */
	static void resetCompareData(displayListCompareResults dlgPanel, twoVectors twoVecs) {
		// Clearing both caches first makes the getters build fresh models from twoVecs. listD01
		// and listD02 must already exist, which holds only after a full constructor run.
		dlgPanel.listD01dm = null;
		dlgPanel.listD02dm = null;
		dlgPanel.data = twoVecs;
		dlgPanel.listD01.setModel(dlgPanel.getListD01Model());
		dlgPanel.listD02.setModel(dlgPanel.getListD02Model());
	}
}
