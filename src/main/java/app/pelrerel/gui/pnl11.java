/*
 * Builds and drives the favorites panel: a favorites list above a read-only comment area, a groups
 * list beside them, a vertical bar of buttons and two menus, and a label showing the current
 * filter. All state is static, and preparePnl11 has to run before the other methods because they
 * use the components it creates. Refills go through FavoritesConfigList and are bracketed by
 * removeListListeners and addListListeners, so selections made in code reach no list handlers.
 * Small helpers classify favorite strings as file path, link or mail address and collect comments
 * for a list dialog.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.yxStoreTheme;
import app.pelrerel.gui.listeners.ListMouseHandler;
import yx.pelrerel.types.FavoriteEntry;
import app.pelrerel.util.ConfigPropertyList;
import app.pelrerel.util.FavoritesConfigList;
import app.pelrerel.util.ListSelectionUtils;
import app.pelrerel.yxIxanosMain;

/**
 * Although the class extends JPanel, its components go into the static JPanel field pnl11, which
 * takes precedence over the class name in expressions; other classes reach every widget through
 * these static fields.
 */
public class pnl11 extends JPanel {

	private static final long serialVersionUID = 11L;

	/**
	 * Ctrl+F3, Ctrl+F4 and Ctrl+F5 become the accelerators of the filter favorites, filter groups
	 * and reset items in preparePnl11.
	 */
	public final static KeyStroke KEY_CF03 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, ActionEvent.CTRL_MASK);

	public final static KeyStroke KEY_CF04 = KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.CTRL_MASK);

	public final static KeyStroke KEY_CF05 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, ActionEvent.CTRL_MASK);

	public final static KeyStroke KEY__F11 = KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);

	/**
	 * F12 is the accelerator of the "Display Comments" menu item.
	 */
	public final static KeyStroke KEY__F12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0);

	/**
	 * Favorites are looked up in AppConfig.favorites under the key "[" + name + "]", which is
	 * built from these two constants.
	 */
	public static final String BRACKETOPEN = "[";

	public static final String BRACKETCLOSE = "]";

	public static final String PIPE = "|";

	public static final String FAVFILT_MENU01 = "Display Comments";

	public final static String IMPEXP_MENU01 = "Import      Favorites";

	public final static String IMPEXP_MENU02 = "Import      Favorites from IE File";

	public final static String IMPEXP_MENU03 = "Export      Favorites to File";

	public final static String IMPEXP_MENU04 = "Synchronize Favorites to File";

	public final static String IMPEXP_MENU05 = "Export      Favorites to Favorites";

	public final static String IMPEXP_MENU06 = "Import and Replace Favorites from Favorites";

	public final static String IMPEXP_MENU07 = "Export and Replace Favorites to   Favorites";

	public static JLabel label_1_11;

	public static yxIconButton button_1_11;// add

	public static yxIconButton button_2_11;// delete selected

	public static yxIconButton button_3_11;// edit

	public static yxIconButton button_4_11;// store as separate desktop

	public static yxIconButton button_6_11;// rename

	public static yxIconButton button_7_11;// remove

	public static yxIconButton button_8_11;// check all

	public static yxIconButton button_10_11;// open

	public static yxIconButton button_11_11;// move selected

	public static yxIconButton button_13_11;// refresh

	public static yxIconButton button_14_11;// create new directory

	public static yxIconButton button_15_11;// goto location

	/**
	 * Holds favorite names and allows multiple intervals to be selected; list_2_11 below holds
	 * group names and allows a single selection.
	 */
	public static JList list_1_11;

	public static sortedListModel listModel_list_1_11;

	public static JScrollPane sp_list_1_11;

	public static JList list_2_11;

	public static sortedListModel listModel_list_2_11;

	public static JScrollPane sp_list_2_11;

	public static JTextArea textarea_1_11;

	public static JScrollPane sp_textarea_1_11;

	public static JPanel pnl11 = new JPanel(true);

	public static Logger yxL;

	public static ListSelectionUtils yxM;

	public static JSplitPane splitPane_1_11, splitPane_2_11;

	/**
	 * These snapshots are filled by removeListListeners and replayed by addListListeners; a second
	 * remove before the matching add overwrites them, so the two calls have to alternate.
	 */
	public static ListSelectionListener stSelectLst_1_11[];

	public static ListSelectionListener stSelectLst_2_11[];

	public static MouseListener mouseLst_1_11[];

	public static MouseListener mouseLst_2_11[];

	static boolean debugFlag = false;

	static boolean startedFlag = false;

	public final static String POPUP_MENU01 = "Open";

	public final static String POPUP_MENU02 = "Export files";

	public final static String POPUP_MENU03 = "Open with";

	public final static String POPUP_MENU04 = "Open index file";

	public final static String POPUP_MENU05 = "Query Location";

	public final static String POPUP_MENU06 = "Query Filename";

	public final static String POPUP_MENU07 = "Append  Search Keys";

	public final static String POPUP_MENU08 = "Index Selected Files";

	public final static String POPUP_MENU09 = "Goto Location";

	public final static String POPUP_MENU10 = "Goto Index Location";

	public final static String POPUP_MENU11 = "Index Selected Directories";

	public final static String POPUP_MENU12 = "Run File";

	public final static String POPUP_MENU13 = "Query Archive Contents";

	public final static String POPUP_MENU14 = "Health Check";

	public final static String POPUP_MENU15 = "Print List";

	public final static String POPUP_MENU16 = "Copy Files";

	public final static String POPUP_MENU17 = "Import Files/Dirs here";

	public final static String POPUP_MENU18 = "Replace Search Keys";

	public final static String POPUP_MENU19 = "Display Directory Flat";

	public final static String POPUP_MENU20 = "Health Check Selected Files";

	public final static String POPUP_MENU21 = "Search in Selected Entries";

	public final static String POPUP_MENU22 = "Index Selected Files and Directories";

	public final static String POPUP_MENU23 = "Add             Favorite";

	public final static String POPUP_MENU24 = "Edit   Selected Favorite";

	public final static String POPUP_MENU25 = "Delete Selected Favorite";

	public final static String POPUP_MENU26 = "Move   Selected Favorite";

	public static JMenuItem _mI01;

	public static JMenuItem _mI02;

	public static JMenuItem _mI03;

	public static JMenuItem _mI08;

	public static JMenuItem _mI04;

	public static JMenuItem _mI05;

	public static JMenuItem _mI06;

	public static JMenuItem _mI07;

	public static JMenuItem _mI09;

	public static JMenuItem _mI10;

	public static JMenuItem _mI11;

	public static AbstractAction actionFav;

	public static AbstractAction actionGrp;

	public static AbstractAction actionClr;

	/**
	 * When it is non-null, addListListeners scrolls list_2_11 to this rectangle after restoring
	 * the listeners.
	 */
	public static Rectangle _visibleRectList_2_11 = null;

	/**
	 * Changed through setEnableEditButton so that an event is fired for each real change.
	 */
	public static boolean enableEditButton = true;

	/**
	 * Events fired here name the shared static panel as their source; EnableEditButtonListener is
	 * created here but this class never registers it with pcsPnl11.
	 */
	public final static PropertyChangeSupport pcsPnl11 = new PropertyChangeSupport(pnl11);

	public final static PropertyChangeListener pclPnl11 = new EnableEditButtonListener();

	/**
	 * Returns without firing when the value is unchanged. The event is fired before the field is
	 * written, so a listener that calls getEnableEditButton during the event still reads the old
	 * value; for example, a change from true to false fires with old true and new false while the
	 * field is still true.
	 */
	public static void setEnableEditButton(boolean enabled) {
		if (enabled == enableEditButton)
			return;
		pcsPnl11.firePropertyChange(new PropertyChangeEvent(
				pnl11, "enableEditButton", 
				new Boolean(enableEditButton), new Boolean(enabled)));

		enableEditButton = enabled;
	}

	public static boolean getEnableEditButton() {
		return enableEditButton;
	}

	/**
	 * Builds the buttons, the two lists, the split panes, the filter and import menus and the
	 * filter label, then fills the lists with the group "Default" and attaches key listeners. The
	 * key listeners reach only components present when processKeyEvent runs, so anything added
	 * after this method gets none.
	 */
	public static void preparePnl11() {

		int iw1_11, ih1_11;

		Logger.log(5, "[pnl11  --  preparePnl11]", "START");

		iw1_11 = (int) UiResources.refreshButtonSize.getWidth();
		ih1_11 = (int) UiResources.refreshButtonSize.getHeight();

		// Every button is sized from refreshButtonSize; only the edit button also gets a property
		// change listener.
		button_1_11 = new yxIconButton(UiResources.addFavoriteIcon,
				UiResources.refreshButtonSize);
		button_1_11.setToolTipText("<html><pre>Add a favorite<BR><BR><I>[Ctrl N]</html>");
		button_2_11 = new yxIconButton(UiResources.deleteIcon,
				UiResources.refreshButtonSize);
		button_2_11.setToolTipText("<html><pre>Remove selected favorite</html>");
		button_3_11 = new yxIconButton(UiResources.fileIcon,
				UiResources.refreshButtonSize);
		button_3_11.setToolTipText("<html><pre>Edit selected favorite<BR><BR><I>[F2]</html>");
		button_3_11
				.addPropertyChangeListener(new EditButtonStateListener());

		button_11_11 = new yxIconButton(UiResources.moveIcon,
				UiResources.refreshButtonSize);
		button_11_11.setToolTipText("<html><pre>Move selected favorites to another Group</html>");

		button_13_11 = new yxIconButton(UiResources.refreshIcon,
				UiResources.refreshButtonSize);
		button_13_11.setToolTipText("<html><pre>Re-reads the favorites from the configuration file.</html>");

		button_6_11 = new yxIconButton(UiResources.renameIcon,
				UiResources.refreshButtonSize);
		button_6_11.setToolTipText("<html><pre>Rename selected favorites' Group</html>");
		button_7_11 = new yxIconButton(UiResources.deleteIcon,
				UiResources.refreshButtonSize);
		button_7_11.setToolTipText("<html><pre>Delete selected favorites' Group</html>");

		// setIcon comes after setAction because setAction copies the action's icon, or none, onto
		// the button and would replace an icon set earlier.
		button_4_11 = new yxIconButton(UiResources.refreshButtonSize);
		yxStoreTheme actionSt = new yxStoreTheme();
		button_4_11.setAction(actionSt);
		button_4_11.setIcon(UiResources.themesIcon);
		button_4_11.setToolTipText("<html><pre>Copy this Group into a separate Desktop on disc</html>");

		button_8_11 = new yxIconButton(UiResources.checkXmlIcon,
				UiResources.refreshButtonSize);
		button_8_11.setToolTipText("<html><pre>Health Checks all favorites</html>");
		button_10_11 = new yxIconButton(UiResources.openIcon,
				UiResources.refreshButtonSize);
		button_10_11.setToolTipText("<html><pre>Opens the Favorites File in the configured Text-Editor.<BR><BR><I>[F4]</html>");

		button_14_11 = new yxIconButton(UiResources.folderIcon,
				UiResources.refreshButtonSize);
		button_14_11.setToolTipText("<html><pre>" + "Create a new Directory on Disc." + "</html>");

		button_15_11 = new yxIconButton(UiResources.gotoLocationIcon,
				UiResources.refreshButtonSize);
		button_15_11.setToolTipText("<html><pre>" + "Goes to the Directory of the selected Favorite." + "</html>");

		// initialize the list_1_11 for favorites

		listModel_list_1_11 = new sortedListModel();

		list_1_11 = new JList(listModel_list_1_11);
		list_1_11.getSelectionModel().setSelectionMode(
				ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list_1_11.setFont(UiResources.bookAntiquaFont12);
		list_1_11.setCellRenderer(new favoritesCellRenderer());

		// The selection and mouse listeners added here are what removeListListeners later finds
		// through getListSelectionListeners and getMouseListeners.
		list_1_11.addListSelectionListener(new FavoriteSelectionListener());
		list_1_11.setFont(UiResources.bookAntiquaFont12);
		list_1_11.addMouseListener(new ListMouseHandler(list_1_11, false));

		// Put the list in a scrollpane.
		sp_list_1_11 = new JScrollPane(list_1_11);

		// initialize the list_2_11 for Groups

		listModel_list_2_11 = new sortedListModel();

		list_2_11 = new JList(listModel_list_2_11);
		list_2_11.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		// A prototype value makes JList size every cell from this 40-character string instead of
		// measuring each entry, which fixes the width of the groups column.
		list_2_11.setPrototypeCellValue("1234567890123456789012345678901234567890");
		list_2_11.setFont(UiResources.bookAntiquaFont12);
		list_2_11.addListSelectionListener(new FavoritesListListener());
		list_2_11.setFont(UiResources.bookAntiquaFont12);
		list_2_11.addMouseListener(new GroupsMouseListener());

		// Put the list in a scrollpane.
		sp_list_2_11 = new JScrollPane(list_2_11);

		textarea_1_11 = new JTextArea("");
		textarea_1_11.setBackground(Color.WHITE);
		textarea_1_11.setForeground(Color.BLACK);
		// Making the caret colour the same as the white background hides the caret in this
		// read-only area.
		textarea_1_11.setCaretColor(Color.WHITE);
		textarea_1_11.setEditable(false);
		textarea_1_11.setFont(UiResources.monospacedFont12);

		splitPane_2_11 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				sp_list_1_11, textarea_1_11);
		splitPane_2_11.setContinuousLayout(true);
		splitPane_2_11.setOneTouchExpandable(true);
		// A resize weight of 1 gives all extra height to the favorites list, so the comment area
		// keeps its fixed size.
		splitPane_2_11.setResizeWeight(1);

		// set the size for the textarea_1_11

		textarea_1_11.setMinimumSize(new Dimension(GuiUtils.maxWidth - 100,
				3 * GuiUtils.iconHeight));
		textarea_1_11.setPreferredSize(new Dimension(GuiUtils.maxWidth - 100,
				3 * GuiUtils.iconHeight));
		textarea_1_11.setMaximumSize(new Dimension(GuiUtils.maxWidth - 100,
				3 * GuiUtils.iconHeight));

		// Each action is created once here and shared by its menu item, so the menu click and the
		// accelerator run the same code.
		FilterFavoritesAction filterFavAction = new FilterFavoritesAction("Filter Favorites");
		FilterGroupsAction filterGrpAction = new FilterGroupsAction("Filter Groups");
		ResetFiltersAction resetAction = new ResetFiltersAction("Reset all Filters");

		Font font11 = UiResources.monospacedBoldFont12;

		// prepare sub-menu for filter features

		JMenu filterMenu = new JMenu("   ");
		filterMenu.setFont(UiResources.monospacedFont10);
		filterMenu.setIcon(UiResources.filterIcon);
		filterMenu
				.setToolTipText("<html><pre>Set Filters to Favorites and their Groups</html>");
		filterMenu.setHorizontalTextPosition(SwingConstants.LEFT);
		filterMenu.setIconTextGap(0);

		// Both menus get a fixed size 18 pixels wider than a button and the same height; a 24 by
		// 24 button size gives a 42 by 24 menu.
		Dimension mnuSize = new Dimension((iw1_11 + 18), ih1_11);
		filterMenu.setMinimumSize(mnuSize);
		filterMenu.setPreferredSize(mnuSize);
		filterMenu.setMaximumSize(mnuSize);

		_mI01 = new JMenuItem(filterFavAction);
		_mI02 = new JMenuItem(filterGrpAction);
		_mI03 = new JMenuItem(resetAction);
		_mI08 = new JMenuItem(FAVFILT_MENU01);

		_mI01.setFont(font11);
		_mI02.setFont(font11);
		_mI03.setFont(font11);
		_mI08.setFont(font11);

		_mI01.setAccelerator(KEY_CF03);
		_mI02.setAccelerator(KEY_CF04);
		_mI03.setAccelerator(KEY_CF05);
		_mI08.setAccelerator(KEY__F12);

		// Each item's default input map binds its keystroke to a name; no ActionMap entry is added
		// in this class.
		InputMap inputMap = _mI01.getInputMap();
		inputMap.put(KEY_CF03, "Filtering Favorites");
		inputMap = _mI02.getInputMap();
		inputMap.put(KEY_CF04, "Filtering Groups");
		inputMap = _mI03.getInputMap();
		inputMap.put(KEY_CF05, "Reset all Filters");
		inputMap = _mI08.getInputMap();
		inputMap.put(KEY__F12, FAVFILT_MENU01);

		// Reset comes first in the menu, the two filters follow after a separator, and the
		// comments item sits last.
		filterMenu.add(_mI03);
		filterMenu.addSeparator();
		filterMenu.add(_mI01);
		filterMenu.add(_mI02);
		filterMenu.addSeparator();
		filterMenu.add(_mI08);

		// prepare sub-menu for import/export features

		JMenu importMenu = new JMenu("   ");
		importMenu.setFont(UiResources.monospacedFont10);
		importMenu.setIcon(UiResources.syncIcon);
		importMenu.setToolTipText("<html><pre>Import / Export Favorites</html>");
		importMenu.setHorizontalTextPosition(SwingConstants.LEFT);
		importMenu.setIconTextGap(0);

		importMenu.setMinimumSize(mnuSize);
		importMenu.setPreferredSize(mnuSize);
		importMenu.setMaximumSize(mnuSize);

		// The import and export items get only text and font here; because they are public static
		// fields, handlers can be attached to them from other classes.
		_mI04 = new JMenuItem(IMPEXP_MENU01);
		_mI05 = new JMenuItem(IMPEXP_MENU02);
		_mI06 = new JMenuItem(IMPEXP_MENU03);
		_mI07 = new JMenuItem(IMPEXP_MENU04);
		_mI09 = new JMenuItem(IMPEXP_MENU05);
		_mI10 = new JMenuItem(IMPEXP_MENU06);
		_mI11 = new JMenuItem(IMPEXP_MENU07);

		_mI04.setFont(font11);
		_mI05.setFont(font11);
		_mI06.setFont(font11);
		_mI07.setFont(font11);
		_mI09.setFont(font11);
		_mI10.setFont(font11);
		_mI11.setFont(font11);

		importMenu.add(_mI04);
		importMenu.add(_mI05);
		importMenu.addSeparator();
		importMenu.add(_mI06);
		importMenu.add(_mI09);
		importMenu.addSeparator();
		importMenu.add(_mI10);
		importMenu.add(_mI11);
		importMenu.addSeparator();
		importMenu.add(_mI07);

		JMenuBar menubar = new JMenuBar();
		// A Y_AXIS BoxLayout turns the menu bar into a vertical column; rigid areas of vGap2Size
		// separate related buttons, vGap10Size separates sets, and the glue at the end keeps
		// everything at the top.
		menubar.setLayout(new BoxLayout(menubar, BoxLayout.Y_AXIS));

		menubar.add(button_1_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(button_2_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(button_3_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));

		menubar.add(button_11_11);
		menubar.add(Box.createRigidArea(UiResources.vGap10Size));

		menubar.add(button_14_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(button_15_11);
		menubar.add(Box.createRigidArea(UiResources.vGap10Size));

		menubar.add(importMenu);
		menubar.add(Box.createRigidArea(UiResources.vGap10Size));
		menubar.add(button_6_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(button_7_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(button_4_11);
		menubar.add(Box.createRigidArea(UiResources.vGap10Size));
		menubar.add(button_8_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(button_10_11);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));
		menubar.add(filterMenu);
		menubar.add(Box.createRigidArea(UiResources.vGap2Size));

		// The label shows "NO" until a filter or reset action writes its code.
		label_1_11 = new JLabel("NO");
		label_1_11.setFont(UiResources.monospacedFont14);
		label_1_11.setForeground(new Color(0, 0, 128));
		label_1_11.setHorizontalAlignment(SwingConstants.CENTER);
		label_1_11.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(0, 0, 0, 0),
				BorderFactory.createCompoundBorder(
						BorderFactory.createEtchedBorder(),
						BorderFactory.createEmptyBorder(0, 0, 0, 0))));

		menubar.add(label_1_11);
		menubar.add(Box.createRigidArea(new Dimension(0, 5)));
		menubar.add(button_13_11);

		menubar.add(Box.createVerticalGlue());

		// Favorites and comments sit on the left and groups on the right; resize weight 1 sends
		// extra width to the left side, while the groups pane is fixed at 11 icon widths.
		splitPane_1_11 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				splitPane_2_11, sp_list_2_11);
		splitPane_1_11.setContinuousLayout(true);
		splitPane_1_11.setOneTouchExpandable(true);
		splitPane_1_11.setResizeWeight(1);

		sp_list_2_11.setMinimumSize(new Dimension(11 * GuiUtils.iconWidth, GuiUtils.maxHeight));
		sp_list_2_11.setPreferredSize(new Dimension(11 * GuiUtils.iconWidth, GuiUtils.maxHeight));
		sp_list_2_11.setMaximumSize(new Dimension(11 * GuiUtils.iconWidth, GuiUtils.maxHeight));

		pnl11.setFont(UiResources.bookAntiquaFont12);
		Border bevelloweredBorder = new TitledBorder("");
		pnl11.setBorder(bevelloweredBorder);
		pnl11.setLayout(new BorderLayout());
		
		pnl11.add(splitPane_1_11, BorderLayout.CENTER);

		pnl11.add(menubar, BorderLayout.EAST);

		// The lists are filled before processKeyEvent runs, and key listeners are added last so
		// that they reach every component built above.
		refreshFavorites("Default");
		processKeyEvent(pnl11);

		pnl11.addComponentListener(new FocusOnShowListener2());

		Logger.log(5, "[pnl11  --  preparePnl11]", "END");
	}

	/**
	 * Stores both lists' current selection and mouse listener arrays in the static fields and
	 * detaches only element 0 of each; an empty array detaches nothing for that kind of listener.
	 */
	public static void removeListListeners(String callerId) {

		stSelectLst_1_11 = list_1_11.getListSelectionListeners();
		stSelectLst_2_11 = list_2_11.getListSelectionListeners();

		if ((stSelectLst_1_11 != null) && (stSelectLst_1_11.length > 0)) {
			list_1_11.removeListSelectionListener(stSelectLst_1_11[0]);
		}

		if ((stSelectLst_2_11 != null) && (stSelectLst_2_11.length > 0)) {
			list_2_11.removeListSelectionListener(stSelectLst_2_11[0]);
		}

		mouseLst_1_11 = list_1_11.getMouseListeners();
		mouseLst_2_11 = list_2_11.getMouseListeners();

		if ((mouseLst_1_11 != null) && (mouseLst_1_11.length > 0)) {
			list_1_11.removeMouseListener(mouseLst_1_11[0]);
		}

		if ((mouseLst_2_11 != null) && (mouseLst_2_11.length > 0)) {
			list_2_11.removeMouseListener(mouseLst_2_11[0]);
		}

	}

	/**
	 * Re-adds only element 0 of each saved array, so listeners attached between remove and add are
	 * left alone; with no saved array nothing is re-added.
	 */
	public static void addListListeners(String callerId) {

		if ((stSelectLst_1_11 != null) && (stSelectLst_1_11.length > 0)) {
			list_1_11.addListSelectionListener(stSelectLst_1_11[0]);
		}

		if ((stSelectLst_2_11 != null) && (stSelectLst_2_11.length > 0)) {
			list_2_11.addListSelectionListener(stSelectLst_2_11[0]);
		}

		if ((mouseLst_1_11 != null) && (mouseLst_1_11.length > 0)) {
			list_1_11.addMouseListener(mouseLst_1_11[0]);
		}

		if ((mouseLst_2_11 != null) && (mouseLst_2_11.length > 0)) {
			list_2_11.addMouseListener(mouseLst_2_11[0]);
		}

		if (_visibleRectList_2_11 != null)
			list_2_11.scrollRectToVisible(_visibleRectList_2_11);
	}

	/**
	 * Rebinds FavoritesConfigList to the panel's components and the favorites file, refills both
	 * lists for the group wanted, caps the stored favorites at 100, and then selects the first
	 * favorite and the wanted group and shows that favorite's comment, all while the list
	 * listeners are detached.
	 */
	public static void refreshFavorites(String wanted) {

		Logger.log(6, "[pnl11  --  refreshFavorites]", "START");

		// remove the listeners while the lists are refilled
		removeListListeners("REFRESHFAVORITES");

		FavoritesConfigList.bindComponents(AppConfig.favorites, list_1_11,
				list_2_11, listModel_list_1_11, listModel_list_2_11,
				textarea_1_11, (AppConfig.getRunDir() + "config/yx_favorites.ini"));

		FavoritesConfigList.showProperties(wanted, true, false, 0);

		// Keys are removed in the order keys() yields them until 100 entries remain; for example,
		// 130 entries lose 30. The reduced set is written back to the file and the user is told.
		if (AppConfig.favorites.size() > 100) {
			Enumeration key = AppConfig.favorites.keys();
			while (key.hasMoreElements() && AppConfig.favorites.size() > 100) {
				AppConfig.favorites
						.remove(String.valueOf(key.nextElement()));
			}

			ConfigPropertyList.saveProperties(AppConfig.favorites, (AppConfig
					.getRunDir() + "config/yx_favorites.ini"));

			DialogHelper.showMessage(yxIxanosMain.mainWindow,
					"\nIn the light version of Ixanos you are not allowed\nto store more than 100 favorites.\n\nFile truncated.",
					"Result");
		}

		// These selections are made while the listeners are still off, which is why the comment
		// area is filled directly below.
		list_1_11.setSelectedIndex(0);
		list_2_11.setSelectedValue(wanted, true);

		// When the list is empty, getSelectedValue is null and String.valueOf turns it into
		// "null", so the key looked up is "[null]".
		textarea_1_11.setText(FavoritesConfigList
				.getComment(AppConfig.favorites.getProperty(BRACKETOPEN
						+ String.valueOf(list_1_11.getSelectedValue())
						+ BRACKETCLOSE)));

		// restore the listeners removed at the beginning
		addListListeners("REFRESHFAVORITES");

		Logger.log(6, "[pnl11  --  refreshFavorites]", "END");
	}

	/**
	 * Walks the tree depth first and gives every descendant, at every level, a new
	 * FavoritesKeyListener; the container passed in gets none itself, and calling this again on
	 * the same tree adds a second listener to each component.
	 */
	public static void processKeyEvent(Container container) {
		Logger.log(7, "[pnl11  --  processKeyEvent]", "START");

		Logger.log(7, "[pnl11  --  processKeyEvent]", "",
				"INFO", "Container = " + container.getClass().getName());
		Component[] comps = container.getComponents();
		for (int i = 0; i < comps.length; i++) {

			// recurse into nested containers first
			if (((Container) comps[i]).getComponents().length > 0) {

				processKeyEvent((Container) comps[i]);
			}
			Logger.log(7, "[pnl11  --  processKeyEvent]", "",
					"INFO", "Component = " + comps[i].getClass().getName());
			comps[i].addKeyListener(new FavoritesKeyListener());
		}

		Logger.log(7, "[pnl11  --  processKeyEvent]", "END");

	}

	/**
	 * True for paths with a drive letter at index 1 (e.g. "C:\x") or a leading "/". Shorter
	 * strings are false; null input throws.
	 */
	public static boolean favIsFileOrDir(String favPath) {
		if (favPath.length() >= 2) {
			if ((favPath.charAt(1) == ':') || favPath.startsWith("/"))
				return true;
		}
		return false;
	}

	public static boolean favIsALink(String favPath) {
		String favPath2 = favPath.trim().toLowerCase();
		if (FileUtils.isBlank(favPath2))
			return false;
		if (favPath2.startsWith("http://") || favPath2.startsWith("https://")
				|| favPath2.startsWith("ftp://")
				|| favPath2.startsWith("file://"))
			return true;
		else
			return false;
	}

	/**
	 * After trimming and lowercasing, only a "mailto:" prefix counts, so "MailTo:a@b" is true.
	 */
	public static boolean favIsAnEmail(String favPath) {
		String favPath2 = favPath.trim().toLowerCase();
		if (FileUtils.isBlank(favPath2))
			return false;
		if (favPath2.startsWith("mailto:"))
			return true;
		else
			return false;
	}

	/**
	 * Collects a (comment, name) entry for each favorite in the model whose name and comment are
	 * not blank, then opens the comments dialog with them; an empty model opens no dialog, while a
	 * model whose comments are all blank opens it with an empty vector.
	 */
	public static void displayComments(ListModel listModel) {
		if (listModel.getSize() == 0)
			return;

		Vector<FavoriteEntry> vect = new Vector<FavoriteEntry>();
		String tmpStr = null;
		String tmpStr2 = null;

		for (int ic = 0; ic < listModel.getSize(); ic++) {
			String item = String.valueOf(listModel.getElementAt(ic));

			if (FileUtils.isBlank(item))
				continue;

			// Favorites are stored under their name in brackets, so "Docs" is looked up as
			// "[Docs]".
			tmpStr = AppConfig.favorites.getProperty(BRACKETOPEN + item + BRACKETCLOSE);
			tmpStr2 = FavoritesConfigList.getComment(tmpStr);
			FavoritesConfigList.getGroupName(tmpStr);

			if (FileUtils.isBlank(tmpStr2))
				continue;

			vect.add(new FavoriteEntry(tmpStr2, item));
		}

		new displayFavoritesCommentsList(
				yxIxanosMain.mainWindow, "Double Click on the desired Link", "Close", vect);

	}

}
