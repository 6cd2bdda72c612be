/*
 * Builds the log view as one shared static panel: a vertical split with a green-on-black system
 * output area above a red-on-black errors and warnings area, plus a column of order and filter
 * buttons. Everything is static, so preparePnl6 must run once before the panel or text areas are
 * used; running it again replaces the text areas and adds new children to the same panel. Writers
 * call the three message methods from any thread; each queues a Runnable with invokeLater, so text
 * changes happen later on the event dispatch thread, in posting order.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.undo.UndoManager;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;

public class pnl6 extends JPanel
{
	private static final long serialVersionUID = 6L;
	
	/**
	 * Read by every Undo and Redo action class, so Ctrl+Z or Ctrl+Y in either text area steps
	 * through this one history.
	 */
	static UndoManager undoManager = new UndoManager();
	
	public static JTextArea textarea_1_6 = null;
	public static JScrollPane sp_textarea_1_6 = null;

	public static JTextArea textarea_2_6 = null;
	public static JScrollPane sp_textarea_2_6 = null;

	public static JSplitPane splitPane_1_6 = null;
	
	static Logger logger;
	
	/**
	 * Created double-buffered at class load; inside this class the simple name pnl6 means this
	 * field, not the class, because a variable obscures a type of the same name.
	 */
	public static  JPanel pnl6 = new JPanel(true);
	
	public static JButton button_1_6 = null;
	public static JButton button_2_6 = null;
	public static JButton button_3_6 = null;
	public static JButton button_4_6 = null;
	
	public static boolean forward_1 = true; 	// logger messages are written preceded or followed by earlier ones
	public static boolean forward_2 = false;  // error messages are written preceded or followed by earlier ones
	
	
	/**
	 * Creates the Logger GUI Panel
	 */
	public static void preparePnl6()
	{
		Logger.log(5, "[pnl6  --  preparePnl6]", "START");

		ImageIcon imageIcon = UiResources.openIcon;
		// Needs UiResources.openIcon to be loaded, since its size drives every button; a 16x16
		// icon gives 19x22 buttons.
		Dimension buttonSize1 = new Dimension(imageIcon.getIconWidth()+3,imageIcon.getIconHeight()+6);
		// Each log pane's minimum is full screen width by six button heights; a 22 px button gives
		// 132 px, and the system output pane prefers double, 264 px.
		Dimension buttonSize2 = new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width, buttonSize1.height * 6);


		textarea_1_6 = new JTextArea("");
		sp_textarea_1_6 = new JScrollPane(textarea_1_6);
		
		sp_textarea_1_6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "System Output", TitledBorder.LEFT, TitledBorder.CENTER));
		sp_textarea_1_6.setMinimumSize(buttonSize2);
		sp_textarea_1_6.setPreferredSize(new Dimension(buttonSize2.width,buttonSize2.height*2));

		textarea_1_6.setBackground(Color.BLACK);
		textarea_1_6.setForeground(Color.GREEN);
		textarea_1_6.setCaretColor(Color.WHITE);
		textarea_1_6.setFont(UiResources.monospacedFont12);
		textarea_1_6.addMouseListener(new TextAreaPopupListener());
		
		// The keys are in the area's focused input map, so they act only while this area has the
		// focus.
		textarea_1_6.getDocument().addUndoableEditListener(new UndoEditListener());
        textarea_1_6.getActionMap().put("Undo", new UndoAction("Undo"));
        textarea_1_6.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
        textarea_1_6.getActionMap().put("Redo", new RedoAction("Redo"));
        textarea_1_6.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");

		
		
		textarea_2_6 = new JTextArea("");
		sp_textarea_2_6 = new JScrollPane(textarea_2_6);
		
		sp_textarea_2_6.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Errors and Warnings", TitledBorder.LEFT, TitledBorder.CENTER));
		sp_textarea_2_6.setMinimumSize(buttonSize2);	
		sp_textarea_2_6.setPreferredSize(buttonSize2); 

		textarea_2_6.setBackground(Color.BLACK);
		textarea_2_6.setForeground(Color.RED);
		textarea_2_6.setCaretColor(Color.WHITE);
		textarea_2_6.setFont(UiResources.monospacedFont12);
		textarea_2_6.addMouseListener(new TextAreaPopupListener2());
		
		// The errors area gets its own action instances, which still work on the same undoManager.
		textarea_2_6.getDocument().addUndoableEditListener(new UndoEditForwarder());
        textarea_2_6.getActionMap().put("Undo", new UndoAction2("Undo"));
        textarea_2_6.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
        textarea_2_6.getActionMap().put("Redo", new RedoAction2("Redo"));
        textarea_2_6.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");



		// Resize weight 1.0 hands all extra height to the system output pane on top.
		splitPane_1_6 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, sp_textarea_1_6, sp_textarea_2_6);
		splitPane_1_6.setContinuousLayout(true);
		splitPane_1_6.setOneTouchExpandable(true); 
		splitPane_1_6.setResizeWeight(1.0); //keeps up with resizes
		// These replace the errors pane sizes set above, pinning it to six icon heights and 100 px
		// less than GuiUtils.maxWidth; e.g. 16 px icons give 96 px.
		sp_textarea_2_6.setMinimumSize(new Dimension(GuiUtils.maxWidth - 100, 6*GuiUtils.iconHeight));
		sp_textarea_2_6.setPreferredSize(new Dimension(GuiUtils.maxWidth - 100, 6*GuiUtils.iconHeight));
		sp_textarea_2_6.setMaximumSize(new Dimension(GuiUtils.maxWidth - 100, 6*GuiUtils.iconHeight));
		
		
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(splitPane_1_6, BorderLayout.CENTER);
		// EAST
		button_1_6 = new JButton(UiResources.upIcon);
		button_1_6.setMinimumSize(buttonSize1);
		button_1_6.setPreferredSize(buttonSize1);
		button_1_6.setMaximumSize(buttonSize1);
		button_1_6.setToolTipText("<html><pre><br>Newest Log-Messages are written at the bottom.</html>");
		button_1_6.setPressedIcon(UiResources.scrollIcon);
		button_1_6.addActionListener(new LogOrderToggleListener());
		
		button_2_6 = new JButton(UiResources.downIcon);
		button_2_6.setMinimumSize(buttonSize1);
		button_2_6.setPreferredSize(buttonSize1);
		button_2_6.setMaximumSize(buttonSize1);
		button_2_6.setToolTipText("<html><pre><br>Newest Error/Warning-Messages are written at the top.</html>");
		button_2_6.setPressedIcon(UiResources.scrollIcon);
		button_2_6.addActionListener(new ForwardToggleListener());
		
		button_3_6 = new JButton(UiResources.filterIcon);
		button_3_6.setMinimumSize(buttonSize1);
		button_3_6.setPreferredSize(buttonSize1);
		button_3_6.setMaximumSize(buttonSize1);
		button_3_6.setToolTipText("<html><pre><br>Filter all Log-rows according to the given criteria.</html>");
		button_3_6.addActionListener(new Filter1ActionListener());
		
		button_4_6 = new JButton(UiResources.filterIcon);
		button_4_6.setMinimumSize(buttonSize1);
		button_4_6.setPreferredSize(buttonSize1);
		button_4_6.setMaximumSize(buttonSize1);
		button_4_6.setToolTipText("<html><pre><br>Filter all Error/Warning-Log-rows according to the given criteria.</html>");
		button_4_6.addActionListener(new Filter2ActionListener());
		
		
		// Vertical glue between the two groups keeps the system output buttons at the top and the
		// error buttons at the bottom at any panel height.
		JPanel eastPanel = new JPanel();
		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.Y_AXIS));
		eastPanel.add(button_1_6);
		eastPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		eastPanel.add(button_3_6);
		eastPanel.add(Box.createVerticalGlue());
		eastPanel.add(button_4_6);
		eastPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		eastPanel.add(button_2_6);
	
		
		pnl6.setFont(UiResources.bookAntiquaFont12);
		pnl6.setBorder(new TitledBorder(""));
		pnl6.setLayout(new BorderLayout());
		pnl6.add(centerPanel, BorderLayout.CENTER);
		pnl6.add(eastPanel, BorderLayout.EAST);
		
		Logger.log(5, "[pnl6  --  preparePnl6]", "END");
	}
	
	
	/**
	 * Given a String, it writes(appends) this to the Logger Text
	 * @param newline
	 */
	public static void appendMsgToConsole(String newline)
	{
		// Returns at once; the text is appended later on the event dispatch thread, so a caller
		// reading the area straight after may not see it yet.
		SwingUtilities.invokeLater(new AppendTextRunnable(newline));
	}

	
	/**
	 * Given a String and a linenumber, it inserts the String in this line to the Logger Text
	 * @param newline
	 * @param line
	 */
	public static void insertConsoleMsg(String newline, int line)
	{
		// The line number goes as given to InsertTextRunnable, which does the insert later on the
		// event dispatch thread.
		SwingUtilities.invokeLater(new InsertTextRunnable(newline, line));
	}

	
	/**
	 * Given a String, it replaces(overwrites) the content of the Logger Text with this String
	 * @param text
	 */
	public static void replaceConsoleMsg(String text)
	{
		// Because invokeLater keeps posting order, a replace posted after an append also wipes the
		// text that append adds.
		SwingUtilities.invokeLater(new SetTextRunnable(text));
	}
	
}
