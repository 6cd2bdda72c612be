/*
 * Builds and holds the two-tree file panel. The top row has the source and target root combos,
 * their browse buttons and an import button. Below it sits a toolbar menu bar with source-side
 * tools on the left and target-side tools on the right, then the source and target trees side by
 * side above a list, with two initially disabled buttons underneath. All state is static, and
 * preparePnl12 must run before the other methods because they use the components it creates. The
 * scenario values for each side are derived from the trees, the combos and button_3_12, and every
 * setter announces its change through pcsPnl12.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.yxActionCompareSnapShot;
import yx.pelrerel.actions.yxActionDisplayFileDuplicates;
import yx.pelrerel.actions.yxActionSnapShot;
import yx.pelrerel.types.PropsTwoCombos;
import app.pelrerel.util.Colors;
import app.pelrerel.util.PropertyComboBoxes;
import app.pelrerel.util.TreeUtils;

public class pnl12 extends JPanel {
	private static final long serialVersionUID = 12L;

	/**
	 * The enabled state of button_3_12 feeds updateLeftScenario and updateRightScenario; it starts
	 * disabled in preparePnl12, and resetPnl12Selections disables it again.
	 */
	public static JButton button_3_12;
	public static JButton button_4_12;
	public static JButton button_5_12;

	/**
	 * When true, this flag forces scenario 1 on both sides, just as an enabled button_3_12 does;
	 * change it only through setSourceTargetSet so that listeners are told.
	 */
	static boolean sourceTargetSet = false;
	/**
	 * Scenario numbers run from 1 to 5 as assigned by updateLeftScenario and updateRightScenario;
	 * both sides start at 1.
	 */
	static int applicableScenarioLeft = 1;
	static int applicableScenarioRight = 1;

	public static JButton button_1_12;
	public static JButton button_6_12;
	public static JButton button_8_12;
	public static JButton button_10_12;
	public static JButton button_14_12;
	public static JButton button_18_12;
	public static JButton button_22_12;
	public static JButton button_23_12;
	public static JButton button_25_12;

	static JMenu menuSRC;
	static JMenu menuFO;

	public static JButton button_2_12;
	public static JButton button_7_12;
	public static JButton button_9_12;
	public static JButton button_11_12;
	public static JButton button_15_12;
	public static JButton button_27_12;
	public static JButton button_16_12;
	public static JButton button_24_12;
	public static JButton button_20_12;
	public static JButton button_26_12;

	/**
	 * The list shown below the trees; resetPnl12Selections empties it.
	 */
	public static JList list_1_12;
	/**
	 * This model is given to list_1_12 when the list is built; setListData in resetPnl12Selections
	 * installs a new model on the list, and from then on this field no longer backs it.
	 */
	public static DefaultListModel listModel_list_1_12;
	public static JScrollPane sp_list_1_12;
	public static JComboBox combo_1_12;
	public static JComboBox combo_2_12;
	public static ItemListener itemListener_1_12;
	public static ItemListener itemListener_2_12;

	/**
	 * The root nodes are hidden (setRootVisible false), so their labels SOURCE and TARGET never
	 * appear as rows; the visible rows are their children.
	 */
	public static DefaultMutableTreeNode rootNode_1_12;
	public static DefaultTreeModel treeModel_1_12;
	public static JTree tree_1_12;
	public static JScrollPane sp_tree_1_12;

	public static DefaultMutableTreeNode rootNode_2_12;
	public static DefaultTreeModel treeModel_2_12;
	public static JTree tree_2_12;
	public static JScrollPane sp_tree_2_12;

	/**
	 * Inside this class the simple name pnl12 resolves to this static field rather than to the
	 * class, so calls such as pnl12.add build this shared panel. It must stay declared above
	 * pcsPnl12, whose static initializer uses it as the event source and would fail on null.
	 */
	public static JPanel pnl12 = new JPanel(true);

	public static JPanel pnl12_4 = null;
	public static Logger yxL;

	public static JSplitPane splitPane_1_12 = null;
	public static JSplitPane splitPane_2_12 = null;

	public static JPopupMenu popup;
	public static JMenuItem mi1;
	public static JMenuItem mi3;
	public static JMenuItem mi8;

	public static JMenuItem mi11;
	public static JMenuItem mi12;

	public static JMenuItem mi16;
	public static JMenuItem mi17;
	public static JMenuItem mi18;
	public static JMenuItem mi15;

	public static JMenuItem mi21;
	public static JMenuItem mi22;
	public static JMenuItem mi24;

	public static JMenuItem mi32;
	public static JMenuItem mi50;

	public static JMenuItem mi51;
	public static JMenuItem mi52;
	public static JMenuItem mi53;
	public static JMenuItem mi54;

	public static JMenuItem mi55;
	public static JMenuItem mi56;
	public static JMenuItem mi57;

	public static TreeUtils yxM;

	public static Action actnIndxSel = null;

	public static Action actnDelSel = null;

	public static Action actnRenSel = null;

	public static Action actnOpnSel = null;

	public static Action actnDspSel = null;

	public static Action actnRunSel = null;
	
	public static Action actnAddFav = null;

	public static Action actnSnapShot = null;

	public static Action actnCompareSnapShot = null;

	public static Action actnDelDuplicates = null;

	/**
	 * Events from the three setters below carry the static pnl12 panel as their source.
	 */
	public final static PropertyChangeSupport pcsPnl12 = new PropertyChangeSupport(pnl12);

	/**
	 * One ScenarioPropertyListener instance, created when the class is initialized.
	 */
	public final static PropertyChangeListener pclPnl12 = new ScenarioPropertyListener();

	/**
	 * Fires before storing the new value, so a listener that calls getSourceTargetSet during the
	 * event still sees the old value. Because the old value sent is null, the event is always
	 * delivered, even when b equals the current flag.
	 */
	public static void setSourceTargetSet(boolean b) {
		pcsPnl12.firePropertyChange(new PropertyChangeEvent(pnl12, "sourceTargetSet", null, new Boolean(b)));
		sourceTargetSet = b;
	}

	public static boolean getSourceTargetSet() {
		return sourceTargetSet;
	}

	/**
	 * The old value sent is always -1 rather than the previous scenario, so the event is delivered
	 * for any scenario except -1, a repeat of the current one included. As in setSourceTargetSet,
	 * the field is assigned only after listeners have run.
	 */
	public static void setApplicableScenarioLeft(int scenario) {
		pcsPnl12.firePropertyChange(new PropertyChangeEvent(pnl12, "applicableScenarioLeft", new Integer(-1), new Integer(scenario)));
		applicableScenarioLeft = scenario;
	}

	public static int getApplicableScenarioLeft() {
		return applicableScenarioLeft;
	}

	/**
	 * Same as setApplicableScenarioLeft, for the target side.
	 */
	public static void setApplicableScenarioRight(int scenario) {
		pcsPnl12.firePropertyChange(new PropertyChangeEvent(pnl12, "applicableScenarioRight", new Integer(-1), new Integer(scenario)));
		applicableScenarioRight = scenario;
	}

	public static int getApplicableScenarioRight() {
		return applicableScenarioRight;
	}

	/**
	 * Builds every component in a fixed order: the combo row, the actions, the toolbar buttons and
	 * menus, the list, the trees, the split panes and then the outer layout. Key listeners are
	 * attached only after the trees exist, and the combos are filled from the maintenance
	 * configuration last.
	 */
	public static void preparePnl12() {

		Logger.log(5, "[pnl12  --  preparePnl12]", "START");

		/*
		 * 1 ---comboPanel: source combo, browse buttons, import button, target combo
		 */

		combo_1_12 = new JComboBox();
		// The combo's preferred height becomes the fixed row height for the browse buttons, the
		// import button and the menu bar, so every element in these rows lines up.
		int comboMaxWidth = (int) combo_1_12.getMaximumSize().getWidth();
		int rowHeight = (int) combo_1_12.getPreferredSize().getHeight();
		// Minimum width 100, preferred 600 and maximum the default maximum width: the combo can
		// stretch across the row while its height stays at rowHeight.
		combo_1_12.setMinimumSize(new Dimension(100, rowHeight));
		combo_1_12.setPreferredSize(new Dimension(600, rowHeight));
		combo_1_12.setMaximumSize(new Dimension(comboMaxWidth, rowHeight));
		combo_1_12.setMaximumRowCount(20);
		combo_1_12.setEditable(false);
		combo_1_12.setEnabled(true);
		// Both combos get the same sorted model type and the same renderer; their items are loaded
		// later by PropertyComboBoxes.
		combo_1_12.setModel(new sortedComboBoxModel());
		combo_1_12.setRenderer(new sqlComboCellRenderer());

		button_1_12 = new JButton("...");
		// This is the default maximum width of a "..." button, kept as it is; only the maximum
		// height of the browse buttons is limited, to rowHeight.
		int buttonMaxWidth = (int) button_1_12.getMaximumSize().getWidth();
		button_1_12.setFont(UiResources.buttonFont);
		button_1_12.setMargin(UiResources.buttonMargin);
		button_1_12.setToolTipText("<html><pre>browse for the source tree root</html>");
		button_1_12.setMaximumSize(new Dimension(buttonMaxWidth, rowHeight));

		button_2_12 = new JButton("...");
		button_2_12.setMargin(UiResources.buttonMargin);
		button_2_12.setFont(UiResources.buttonFont);
		button_2_12.setToolTipText("<html><pre>browse for the target tree root</html>");
		button_2_12.setMaximumSize(new Dimension(buttonMaxWidth, rowHeight));

		combo_2_12 = new JComboBox();
		combo_2_12.setMinimumSize(new Dimension(100, rowHeight));
		combo_2_12.setPreferredSize(new Dimension(600, rowHeight));
		combo_2_12.setMaximumSize(new Dimension(comboMaxWidth, rowHeight));
		combo_2_12.setMaximumRowCount(20);
		combo_2_12.setEditable(false);
		combo_2_12.setEnabled(true);
		combo_2_12.setModel(new sortedComboBoxModel());
		combo_2_12.setRenderer(new sqlComboCellRenderer());

		ImageIcon importIcon = UiResources.importQueueIcon;
		// Three pixels wider than the icon and exactly rowHeight tall; setting the minimum,
		// preferred and maximum sizes keeps this size fixed under BoxLayout.
		Dimension importButtonSize = new Dimension(importIcon.getIconWidth() + 3, rowHeight);
		button_5_12 = new JButton(importIcon);
		button_5_12.setMargin(UiResources.buttonMargin);
		button_5_12.setFont(UiResources.monospacedBoldFont12);
		button_5_12.setToolTipText("<html><pre>place selections into the import-queue</html>");
		button_5_12.setMinimumSize(importButtonSize);
		button_5_12.setPreferredSize(importButtonSize);
		button_5_12.setMaximumSize(importButtonSize);

		// Each combo gets its own listener type, and the instances are kept in public static
		// fields that other classes can reach.
		itemListener_1_12 = new LeftComboSelectionListener();
		combo_1_12.addItemListener(itemListener_1_12);
		itemListener_2_12 = new RightComboSelectionListener();
		combo_2_12.addItemListener(itemListener_2_12);

		JPanel comboPanel = new JPanel();
		comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.X_AXIS));
		comboPanel.add(combo_1_12);
		comboPanel.add(Box.createRigidArea(UiResources.gap2Size));
		comboPanel.add(button_1_12);
		comboPanel.add(Box.createRigidArea(UiResources.comboGapSize));
		// The two glues around the import button share the leftover width, which keeps it centered
		// between the source group on the left and the target group on the right.
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(button_5_12);
		comboPanel.add(Box.createHorizontalGlue());
		comboPanel.add(Box.createRigidArea(UiResources.comboGapSize));
		comboPanel.add(button_2_12);
		comboPanel.add(Box.createRigidArea(UiResources.gap2Size));
		comboPanel.add(combo_2_12);

		/*
		 * 2 ---actions
		 */

		actnIndxSel = new actionIndxSelFD();
		// Each action is created once and shared by every button or menu item built from it, so
		// values stored on an action with putValue are shared by all of them too.
		actnDelSel = new actionDelSelFD();
		actnRenSel = new actionRenSelFD();
		actnOpnSel = new actionOpnSelFD();
		actnDspSel = new actionDspSelF();
		actnRunSel = new actionRunSelF();
		actnAddFav = new actionAddSelFavFD();
		actnSnapShot = new yxActionSnapShot();
		actnCompareSnapShot = new yxActionCompareSnapShot();
		actnDelDuplicates = new yxActionDisplayFileDuplicates();

		/*
		 * 3 ---toolbar buttons
		 */

		ImageIcon refreshIcon = UiResources.refreshIcon;
		// The icon size plus 3 pixels of width and 2 of height; used as the fixed minimum,
		// preferred and maximum size of every toolbar button and of both menus.
		Dimension iconButtonSize = new Dimension(refreshIcon.getIconWidth() + 3, refreshIcon.getIconHeight() + 2);

		button_10_12 = new JButton(refreshIcon);
		button_10_12.setFont(UiResources.buttonFont);
		button_10_12.setMargin(UiResources.buttonMargin);
		button_10_12.setToolTipText("<html><pre>refresh Tree<BR><BR><I>[F5]</I></html>");
		button_10_12.setMaximumSize(iconButtonSize);
		button_10_12.setMinimumSize(iconButtonSize);
		button_10_12.setPreferredSize(iconButtonSize);

		button_6_12 = new JButton(UiResources.parentDirIcon);
		button_6_12.setFont(UiResources.buttonFont);
		button_6_12.setMargin(UiResources.buttonMargin);
		button_6_12.setToolTipText("<html><pre>move to parent directory</html>");
		button_6_12.setMaximumSize(iconButtonSize);
		button_6_12.setMinimumSize(iconButtonSize);
		button_6_12.setPreferredSize(iconButtonSize);

		button_8_12 = new JButton(UiResources.newDirIcon);
		button_8_12.setFont(UiResources.buttonFont);
		button_8_12.setMargin(UiResources.buttonMargin);
		button_8_12.setToolTipText("<html><pre>create a new sub-directory</html>");
		button_8_12.setMaximumSize(iconButtonSize);
		button_8_12.setMinimumSize(iconButtonSize);
		button_8_12.setPreferredSize(iconButtonSize);

		button_14_12 = new JButton(UiResources.gotoLocationIcon);
		button_14_12.setFont(UiResources.buttonFont);
		button_14_12.setMargin(UiResources.buttonMargin);
		button_14_12.setToolTipText("<html><pre>Goes to the Directory of the File or Directory selected.</html>");
		button_14_12.setMaximumSize(iconButtonSize);
		button_14_12.setMinimumSize(iconButtonSize);
		button_14_12.setPreferredSize(iconButtonSize);

		button_18_12 = new JButton(UiResources.checkIcon);
		button_18_12.setFont(UiResources.buttonFont);
		button_18_12.setMargin(UiResources.buttonMargin);
		button_18_12.setToolTipText("<html><pre>Check whether the standard naming conventions apply to the selected File(s) or Directory(ies).</html>");
		button_18_12.setMaximumSize(iconButtonSize);
		button_18_12.setMinimumSize(iconButtonSize);
		button_18_12.setPreferredSize(iconButtonSize);

		button_27_12 = new JButton(UiResources.checkIcon);
		button_27_12.setFont(UiResources.buttonFont);
		button_27_12.setMargin(UiResources.buttonMargin);
		button_27_12.setToolTipText("<html><pre>Health checks the selected Directory.</html>");
		button_27_12.setMaximumSize(iconButtonSize);
		button_27_12.setMinimumSize(iconButtonSize);
		button_27_12.setPreferredSize(iconButtonSize);

		button_22_12 = new JButton(UiResources.queryIcon);
		button_22_12.setFont(UiResources.buttonFont);
		button_22_12.setMargin(UiResources.buttonMargin);
		button_22_12.setToolTipText("<html><pre>Query the selected Files or Directories.</html>");
		button_22_12.setMaximumSize(iconButtonSize);
		button_22_12.setMinimumSize(iconButtonSize);
		button_22_12.setPreferredSize(iconButtonSize);

		button_23_12 = new JButton(UiResources.flatViewIcon);
		button_23_12.setFont(UiResources.buttonFont);
		button_23_12.setMargin(UiResources.buttonMargin);
		button_23_12.setToolTipText("<html><pre>Displays the selected Directory-Root flat (to its leafs).</html>");
		button_23_12.setMaximumSize(iconButtonSize);
		button_23_12.setMinimumSize(iconButtonSize);
		button_23_12.setPreferredSize(iconButtonSize);

		// Both favorites buttons use the same actnAddFav instance; the extra listener added to
		// each is the only difference between the source button and the target button, and
		// actionAddSelFavFD chooses its tree from the PNL12_SIDE value stored on that shared
		// action.
		button_25_12 = new JButton(actnAddFav);
		button_25_12.setFont(UiResources.buttonFont);
		button_25_12.setMargin(UiResources.buttonMargin);
		button_25_12.setToolTipText("<html><pre>Add selected entries to Favorites.</html>");
		button_25_12.setMaximumSize(iconButtonSize);
		button_25_12.setMinimumSize(iconButtonSize);
		button_25_12.setPreferredSize(iconButtonSize);
		// Calling setIcon after construction replaces any icon the action supplied.
		button_25_12.setIcon(UiResources.favoritesIcon);
		button_25_12.addActionListener(new SourceSideActionListener());

		button_26_12 = new JButton(actnAddFav);
		button_26_12.setFont(UiResources.buttonFont);
		button_26_12.setMargin(UiResources.buttonMargin);
		button_26_12.setToolTipText("<html><pre>Add selected entries to Favorites.</html>");
		button_26_12.setMaximumSize(iconButtonSize);
		button_26_12.setMinimumSize(iconButtonSize);
		button_26_12.setPreferredSize(iconButtonSize);
		button_26_12.setIcon(UiResources.favoritesIcon);
		button_26_12.addActionListener(new TargetSideActionListener());

		button_24_12 = new JButton(UiResources.flatViewIcon);
		button_24_12.setFont(UiResources.buttonFont);
		button_24_12.setMargin(UiResources.buttonMargin);
		button_24_12.setToolTipText("<html><pre>Displays the selected Directory-Root flat (to its leafs).</html>");
		button_24_12.setMaximumSize(iconButtonSize);
		button_24_12.setMinimumSize(iconButtonSize);
		button_24_12.setPreferredSize(iconButtonSize);

		// This target-side index button shares actnIndxSel with the three source menu items, so
		// the side, mode and mode label that actionIndxSelFD reads are whatever values were last
		// stored on that one action.
		button_20_12 = new JButton(actnIndxSel);
		button_20_12.setFont(UiResources.buttonFont);
		button_20_12.setMargin(UiResources.buttonMargin);
		button_20_12.setToolTipText("<html><pre>Index the selected Directories.</html>");
		button_20_12.setMaximumSize(iconButtonSize);
		button_20_12.setMinimumSize(iconButtonSize);
		button_20_12.setPreferredSize(iconButtonSize);
		button_20_12.setIcon(UiResources.indexIcon);
		button_20_12.addActionListener(new TargetActionListener());

		button_16_12 = new JButton(UiResources.queryIcon);
		button_16_12.setFont(UiResources.buttonFont);
		button_16_12.setMargin(UiResources.buttonMargin);
		button_16_12.setToolTipText("<html><pre>Query the selected Directory.</html>");
		button_16_12.setMaximumSize(iconButtonSize);
		button_16_12.setMinimumSize(iconButtonSize);
		button_16_12.setPreferredSize(iconButtonSize);

		button_15_12 = new JButton(UiResources.gotoLocationIcon);
		button_15_12.setFont(UiResources.buttonFont);
		button_15_12.setMargin(UiResources.buttonMargin);
		button_15_12.setToolTipText("<html><pre>Goes to the Directory of the File or Directory selected.</html>");
		button_15_12.setMaximumSize(iconButtonSize);
		button_15_12.setMinimumSize(iconButtonSize);
		button_15_12.setPreferredSize(iconButtonSize);

		button_9_12 = new JButton(UiResources.newDirIcon);
		button_9_12.setFont(UiResources.buttonFont);
		button_9_12.setMargin(UiResources.buttonMargin);
		button_9_12.setToolTipText("<html><pre>create a new sub-directory</html>");
		button_9_12.setMaximumSize(iconButtonSize);
		button_9_12.setMinimumSize(iconButtonSize);
		button_9_12.setPreferredSize(iconButtonSize);

		button_7_12 = new JButton(UiResources.parentDirIcon);
		button_7_12.setFont(UiResources.buttonFont);
		button_7_12.setMargin(UiResources.buttonMargin);
		button_7_12.setToolTipText("<html><pre>move to parent directory</html>");
		button_7_12.setMaximumSize(iconButtonSize);
		button_7_12.setMinimumSize(iconButtonSize);
		button_7_12.setPreferredSize(iconButtonSize);

		button_11_12 = new JButton(UiResources.refreshIcon);
		button_11_12.setFont(UiResources.buttonFont);
		button_11_12.setMargin(UiResources.buttonMargin);
		button_11_12.setToolTipText("<html><pre>refresh Tree<BR><BR><I>[Shift F5]</I></html>");
		button_11_12.setMaximumSize(iconButtonSize);
		button_11_12.setMinimumSize(iconButtonSize);
		button_11_12.setPreferredSize(iconButtonSize);

		/*
		 * 4 ---menuBar
		 */

		JMenuBar menuBar = new JMenuBar();
		// Minimum width 500, preferred and maximum 1700, with the height fixed to rowHeight.
		menuBar.setMinimumSize(new Dimension(500, rowHeight));
		menuBar.setPreferredSize(new Dimension(1700, rowHeight));
		menuBar.setMaximumSize(new Dimension(1700, rowHeight));

		/* ---menuSRC initializing */

		menuSRC = new JMenu();
		// The menu shows only an icon and is sized like a toolbar button.
		menuSRC.setIcon(UiResources.indexIcon);
		menuSRC.setToolTipText("<html><pre>Index the selected Entries</html>");
		menuSRC.setFont(UiResources.monospacedBoldFont12);

		menuSRC.setForeground(new Color(0, 0, 128));
		menuSRC.setIconTextGap(0);
		menuSRC.setMaximumSize(iconButtonSize);
		menuSRC.setMinimumSize(iconButtonSize);
		menuSRC.setPreferredSize(iconButtonSize);
		menuSRC.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Colors.borderColor), BorderFactory.createEmptyBorder(1, 1, 1, 1)));

		JMenuItem menuItemSRCA = new JMenuItem(actnIndxSel);
		menuItemSRCA.setFont(UiResources.monospacedFont12);
		menuItemSRCA.addActionListener(new SourceActionListener());
		// setText after construction overrides the label taken from the action, so the three
		// entries show different texts while running the same action.
		menuItemSRCA.setText("Index Selected Directories");

		// all three entries share the index action, each with its own listener

		JMenuItem menuItemSRCB = new JMenuItem(actnIndxSel);
		menuItemSRCB.setFont(UiResources.monospacedFont12);
		menuItemSRCB.addActionListener(new SourceFilesMenuListener());
		menuItemSRCB.setText("Index Selected Files");

		JMenuItem menuItemSRCC = new JMenuItem(actnIndxSel);
		menuItemSRCC.setFont(UiResources.monospacedFont12);
		menuItemSRCC.addActionListener(new SourceFilesAndDirsMenuListener());
		menuItemSRCC.setText("Index Selected Files and Directories");

		menuSRC.add(menuItemSRCA);
		menuSRC.add(menuItemSRCB);
		menuSRC.add(menuItemSRCC);

		/* ---menuFO initializing */

		menuFO = new JMenu();
		menuFO.setIcon(UiResources.fileOperationsIcon);
		menuFO.setToolTipText("<html><pre>File and Directory Operations</html>");
		menuFO.setForeground(new Color(0, 0, 128));
		menuFO.setIconTextGap(0);
		menuFO.setMaximumSize(iconButtonSize);
		menuFO.setMinimumSize(iconButtonSize);
		menuFO.setPreferredSize(iconButtonSize);
		menuFO.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Colors.borderColor), BorderFactory.createEmptyBorder(1, 1, 1, 1)));

		// Each file-operation item runs its own action; the label set after construction replaces
		// the action's name.
		final JMenuItem menuItemFO01 = new JMenuItem(actnDelSel);
		menuItemFO01.setFont(UiResources.monospacedFont12);
		menuItemFO01.setText("Delete Selected Files or Dirs");
		menuFO.add(menuItemFO01);

		final JMenuItem menuItemFO02 = new JMenuItem(actnRenSel);
		menuItemFO02.setFont(UiResources.monospacedFont12);
		menuItemFO02.setText("Rename Selected File  or Dir");
		menuFO.add(menuItemFO02);

		final JMenuItem menuItemFO03 = new JMenuItem(actnOpnSel);
		menuItemFO03.setFont(UiResources.monospacedFont12);
		menuItemFO03.setText("Open   Selected Files or Dirs");
		menuFO.add(menuItemFO03);

		final JMenuItem menuItemFO04 = new JMenuItem(actnRunSel);
		menuItemFO04.setFont(UiResources.monospacedFont12);
		menuItemFO04.setText("Run    Selected File");
		menuFO.add(menuItemFO04);

		menuFO.addSeparator();

		final JMenuItem menuItemFO10 = new JMenuItem(actnDspSel);
		menuItemFO10.setFont(UiResources.monospacedFont12);
		menuItemFO10.setText("Display File's Text Contents");
		menuFO.add(menuItemFO10);

		final JMenuItem menuItemFO11 = new JMenuItem(actnDelDuplicates);
		menuItemFO11.setFont(UiResources.monospacedFont12);
		menuItemFO11.setText("Display Duplicate Files");
		menuFO.add(menuItemFO11);

		menuFO.addSeparator();

		final JMenuItem menuItemFO20 = new JMenuItem(actnSnapShot);
		menuItemFO20.setFont(UiResources.monospacedFont12);
		menuItemFO20.setText("Take a Snapshot of a Directory");
		menuFO.add(menuItemFO20);

		final JMenuItem menuItemFO21 = new JMenuItem(actnCompareSnapShot);
		menuItemFO21.setFont(UiResources.monospacedFont12);
		menuItemFO21.setText("Compare two Snapshots");
		menuFO.add(menuItemFO21);

		// The menu bar serves as the toolbar: the buttons and both menus are added to it directly.
		JPanel toolbarPanel = new JPanel();
		toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.X_AXIS));
		toolbarPanel.add(menuBar);

		// WEST-GROUP
		menuBar.add(button_10_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_6_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_8_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_14_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_18_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_23_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(menuSRC);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_22_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_25_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(menuFO);
		// The glue splits the bar into two groups: controls before it work on the source tree,
		// controls after it on the target tree.
		menuBar.add(Box.createHorizontalGlue());

		// EAST-GROUP
		menuBar.add(button_26_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_16_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_20_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_24_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_27_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_15_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_9_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_7_12);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_11_12);

		/*
		 * 5 ---listModel_list_1_12 declaration           
		 */

		listModel_list_1_12 = new DefaultListModel();

		/*
		 * 6 ---list_1_12 declaration           
		 */

		list_1_12 = new JList(listModel_list_1_12);
		// Several separate ranges of rows can be selected at the same time.
		list_1_12.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list_1_12.setFont(UiResources.bookAntiquaFont12);

		sp_list_1_12 = new JScrollPane(list_1_12);

		/*
		 * 7 ---pnl12_4 declaration           
		 */

		final Dimension buttonsPanelPreferredSize = new Dimension(GuiUtils.screenSize.width, (int) combo_1_12.getPreferredSize().getHeight() * 6);

		// The bottom buttons take the refresh button's height so their row matches the toolbar;
		// their width is fixed at 120.
		int buttonHeight = (int) button_10_12.getPreferredSize().getHeight();

		button_3_12 = new JButton("Index Selected");
		// Both bottom buttons start disabled; resetPnl12Selections disables them again after
		// clearing the list.
		button_3_12.setEnabled(false);
		button_3_12.setToolTipText("<html><pre>index all selected files shown.</html>");
		button_3_12.setMinimumSize(new Dimension(120, buttonHeight));
		button_3_12.setPreferredSize(new Dimension(120, buttonHeight));
		button_3_12.setMaximumSize(new Dimension(120, buttonHeight));

		button_4_12 = new JButton("Unselect Files");
		button_4_12.setEnabled(false);
		button_4_12.setToolTipText("<html><pre>unselect highlighted files</html>");
		button_4_12.setMinimumSize(new Dimension(120, buttonHeight));
		button_4_12.setPreferredSize(new Dimension(120, buttonHeight));
		button_4_12.setMaximumSize(new Dimension(120, buttonHeight));

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
		bottomPanel.add(Box.createHorizontalGlue());
		bottomPanel.add(button_3_12);
		bottomPanel.add(Box.createRigidArea(UiResources.gap2Size));
		bottomPanel.add(button_4_12);
		bottomPanel.add(Box.createRigidArea(UiResources.gap2Size));

		rootNode_1_12 = new DefaultMutableTreeNode("SOURCE");
		// The true flag makes the model use each node's getAllowsChildren to decide leaf display,
		// so a node that allows children is drawn as a folder even when it is empty.
		treeModel_1_12 = new DefaultTreeModel(rootNode_1_12, true);
		tree_1_12 = new JTree(treeModel_1_12);
		tree_1_12.setCellRenderer(new leftTreeCellRenderer());

		tree_1_12.setShowsRootHandles(true);
		tree_1_12.setRootVisible(false);
		// The source tree allows several separate selections, which the actions read as a list of
		// entries.
		tree_1_12.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

		// A client property read by the Metal look and feel to draw angled connecting lines.
		tree_1_12.putClientProperty("JTree.lineStyle", "Angled");

		tree_1_12.setBackground(Color.WHITE);
		tree_1_12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SOURCE", TitledBorder.LEFT, TitledBorder.TOP)); // etched
		tree_1_12.addFocusListener(new SourceFocusListener());

		tree_1_12.addTreeSelectionListener(new Tree1SelectionListener());
		tree_1_12.addMouseListener(new TreeMouseHandler());

		sp_tree_1_12 = new JScrollPane(tree_1_12);

		/*
		 * 8 ---target tree definitions
		 */

		rootNode_2_12 = new DefaultMutableTreeNode("TARGET");
		treeModel_2_12 = new DefaultTreeModel(rootNode_2_12, true);
		tree_2_12 = new JTree(treeModel_2_12);
		tree_2_12.setShowsRootHandles(true);
		tree_2_12.setRootVisible(false);
		tree_2_12.setCellRenderer(new rightTreeCellRenderer());

		// The target tree allows only one selected row at a time.
		tree_2_12.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		tree_2_12.putClientProperty("JTree.lineStyle", "Angled");

		tree_2_12.setBackground(Color.WHITE);
		tree_2_12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "target", TitledBorder.LEFT, TitledBorder.TOP));

		// no select-all on the target tree
		tree_2_12.getInputMap().put(KeyStroke.getKeyStroke("ctrl A"), "none");

		tree_2_12.addFocusListener(new TargetFocusListener());
		tree_2_12.addTreeSelectionListener(new Tree2SelectionListener());
		sp_tree_2_12 = new JScrollPane(tree_2_12);

		tree_2_12.addMouseListener(new TreeMouseHandler2());

		/*
		 * 9 ---splitPane_1_12 panel definitions
		 */

		splitPane_1_12 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, sp_tree_1_12, sp_tree_2_12);

		// Continuous layout redraws the trees while the divider is dragged; a resize weight of 0.5
		// gives each tree half of any extra width.
		splitPane_1_12.setContinuousLayout(true);
		splitPane_1_12.setOneTouchExpandable(true);
		splitPane_1_12.setResizeWeight(0.5);

		/*
		 * 10 ---splitPane_2_12 panel definitions
		 */

		splitPane_2_12 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane_1_12, sp_list_1_12);

		splitPane_2_12.setContinuousLayout(true);
		splitPane_2_12.setOneTouchExpandable(true);
		// A weight of 1 gives all extra height to the trees, so the list below keeps its size.
		splitPane_2_12.setResizeWeight(1);

		// Width is GuiUtils.maxWidth minus 100 and height five icon heights, set as minimum,
		// preferred and maximum so the list area stays fixed.
		sp_list_1_12.setMinimumSize(new Dimension(GuiUtils.maxWidth - 100, 5 * GuiUtils.iconHeight));
		sp_list_1_12.setPreferredSize(new Dimension(GuiUtils.maxWidth - 100, 5 * GuiUtils.iconHeight));
		sp_list_1_12.setMaximumSize(new Dimension(GuiUtils.maxWidth - 100, 5 * GuiUtils.iconHeight));

		pnl12_4 = new JPanel();
		pnl12_4.setLayout(new BorderLayout());
		pnl12_4.add(splitPane_2_12, BorderLayout.CENTER);
		pnl12_4.add(bottomPanel, BorderLayout.SOUTH);

		pnl12.setFont(UiResources.bookAntiquaFont12);
		pnl12.setBorder(new TitledBorder(""));
		// A vertical stack: the combo row, the toolbar, then the split panes with the bottom
		// buttons.
		pnl12.setLayout(new BoxLayout(pnl12, BoxLayout.Y_AXIS));
		pnl12.add(comboPanel);
		pnl12.add(toolbarPanel);
		pnl12.add(pnl12_4);

		// key listeners for both trees
		processKeyEvent_1_12(tree_1_12);
		// Registration walks each tree and its nested components, so it has to run after the trees
		// are built.
		processKeyEvent_2_12(tree_2_12);

		// Tree1ShownListener is registered on the whole panel, not on the tree.
		pnl12.addComponentListener(new Tree1ShownListener());

		// bind ties both combos to yx_maintenance.ini under the run directory and to the current
		// maintenance properties; reload then returns the loaded properties together with the two
		// combos.
		PropertyComboBoxes.bind(combo_1_12, combo_2_12, AppConfig.getRunDir() + "config/yx_maintenance.ini", AppConfig.maintenance);

		PropsTwoCombos propsTwoCombos = PropertyComboBoxes.reload();
		AppConfig.maintenance = propsTwoCombos.props;
		// The combo fields are reassigned from reload's result, so later code uses the instances
		// it returns.
		combo_1_12 = propsTwoCombos.firstCombo;
		combo_2_12 = propsTwoCombos.secondCombo;

		Logger.log(5, "[pnl12  --  preparePnl12]", "END");

	} // end preparePnl12-method

	/**
	 * Clears the list and disables the two bottom buttons. Off the event dispatch thread the work
	 * goes to a ClearListRunnable and the caller blocks until it has finished; an exception from
	 * that wait is only printed.
	 */
	public static void resetPnl12Selections() {
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new ClearListRunnable());
			} // -- end try loop
			catch (Exception e) {
				e.printStackTrace();
			} // -- end catch Exception e
		} else { // if in event dispatch thread
			// setListData installs a new model built from the empty vector; it does not clear
			// listModel_list_1_12.
			list_1_12.setListData(new Vector());
			button_3_12.setEnabled(false);
			button_4_12.setEnabled(false);
		}
	}

	/**
	 * Recomputes the scenario of each side, then calls setSourceTargetSet with the unchanged flag;
	 * since that setter sends null as the old value, listeners are notified even though nothing
	 * changed.
	 */
	public static void exceptionsPnl12() {

		updateLeftScenario();
		updateRightScenario();
		setSourceTargetSet(getSourceTargetSet());

	}

	/**
	 * Picks the left scenario: 1 when button_3_12 is enabled or sourceTargetSet is true; otherwise
	 * 2 with no combo item, 3 with a root but no tree selection, 4 with several selected rows and
	 * 5 with exactly one. Example: a root chosen, two rows selected, button_3_12 disabled and the
	 * flag false give 4.
	 */
	static void updateLeftScenario() {

		if (!button_3_12.isEnabled() && !getSourceTargetSet()) {

			if (combo_1_12.getSelectedItem() == null) {

				// The verbose flag only controls console output; the scenario is set either way.
				if (FileUtils.verbose) {
					System.out.println("APPLICABLE SCENARIO LEFT 2");
				}
				setApplicableScenarioLeft(2);

			} else { // Source combo <> null

				if (tree_1_12.getSelectionCount() == 0) {

					if (FileUtils.verbose) {
						System.out.println("APPLICABLE SCENARIO LEFT 3");
					}
					setApplicableScenarioLeft(3);

				} else if (tree_1_12.getSelectionCount() > 1) {

					if (FileUtils.verbose) {
						System.out.println("APPLICABLE SCENARIO LEFT 4");
					}
					setApplicableScenarioLeft(4);

				} else {

					if (FileUtils.verbose) {
						System.out.println("APPLICABLE SCENARIO LEFT 5");
					}
					setApplicableScenarioLeft(5);

				}

			}

		} else {

			if (FileUtils.verbose) {
				System.out.println("APPLICABLE SCENARIO LEFT 1");
			}
			setApplicableScenarioLeft(1);

		}

	}

	/**
	 * Applies the rules of updateLeftScenario to combo_2_12 and tree_2_12. button_3_12 and
	 * sourceTargetSet are shared by both sides, so when either forces scenario 1 it does so on
	 * both sides at once.
	 */
	static void updateRightScenario() {

		if (!button_3_12.isEnabled() && !getSourceTargetSet()) {

			if (combo_2_12.getSelectedItem() == null) {

				if (FileUtils.verbose) {
					System.out.println("APPLICABLE SCENARIO RIGHT 2");
				}
				setApplicableScenarioRight(2);

			} else { // Target combo <> null

				if (tree_2_12.getSelectionCount() == 0) {

					if (FileUtils.verbose) {
						System.out.println("APPLICABLE SCENARIO RIGHT 3");
					}
					setApplicableScenarioRight(3);

				} else if (tree_2_12.getSelectionCount() > 1) {

					if (FileUtils.verbose) {
						System.out.println("APPLICABLE SCENARIO RIGHT 4");
					}
					setApplicableScenarioRight(4);

				} else {

					if (FileUtils.verbose) {
						System.out.println("APPLICABLE SCENARIO RIGHT 5");
					}
					setApplicableScenarioRight(5);

				}

			}

		} else {

			if (FileUtils.verbose) {
				System.out.println("APPLICABLE SCENARIO RIGHT 1");
			}
			setApplicableScenarioRight(1);

		}

	}

	/* ------------------------- KeyListeners for Trees -------------------------- */
	/*
	 * Adds one key listener to the container and to all its nested components.
	 */

	public static void processKeyEvent_1_12(Container container) {
		// Walks the container's direct children, first recursing into any child that has children
		// of its own, then adding this call's listener to each child and finally to the container.
		// Every child is cast to Container, so a plain AWT Component child would throw
		// ClassCastException.
		Component[] componentsList = container.getComponents();
		// A new listener is created on every call, recursive ones included, so a nested container
		// receives one listener from its own call and another from its parent's loop.
		CtrlShiftKeyListener listener = new CtrlShiftKeyListener();
		for (int i = 0; i < componentsList.length; i++) {
			if (((Container) componentsList[i]).getComponents().length > 0) {
				processKeyEvent_1_12((Container) componentsList[i]);
			}
			Logger.log(7, "[pnl12  --  processKeyEvent_1_12]", "", "INFO", "Component = " + componentsList[i].getClass().getName());
			componentsList[i].addKeyListener(listener);
		}
		container.addKeyListener(listener);
	}

	/**
	 * Does the same walk as processKeyEvent_1_12, attaching ShiftRefreshKeyListener instances for
	 * the target tree.
	 */
	public static void processKeyEvent_2_12(Container container) {
		Component[] componentsList = container.getComponents();
		ShiftRefreshKeyListener listener = new ShiftRefreshKeyListener();
		for (int i = 0; i < componentsList.length; i++) {
			if (((Container) componentsList[i]).getComponents().length > 0) {
				processKeyEvent_2_12((Container) componentsList[i]);
			}
			Logger.log(7, "[pnl12  --  processKeyEvent_2_12]", "", "INFO", "Component = " + componentsList[i].getClass().getName());
			componentsList[i].addKeyListener(listener);
		}
		container.addKeyListener(listener);
	}

	/**
	 * Returns true when the source combo root looks like a drive-letter or network path; the entry
	 * only lengthens the string and cannot change the result. Example: the root C:\data gives a
	 * test string whose second character is ':', so the result is true, while /home/x gives false.
	 */
	public static boolean leafIsFileOrDir(String entry) {

		boolean result = false;

		// With no combo selection the prefix is the text "null", whose second character is 'u', so
		// the result is false. File.separator is always appended, so the string is never empty,
		// and the length check guards charAt(1).
		String testPath = "" + combo_1_12.getModel().getSelectedItem() + 

				File.separator + entry;

		// a path on a drive letter (X:) or a network path beginning with \\

		if ((testPath.length() >= 2) && ((testPath.charAt(1) == ':') || (testPath.startsWith("\\\\")))) {
			result = true;
		} else {
			result = false;
		}

		return result;

	}

}
