/*
 * Builds the Run SQL tab in preparePnl4 and afterwards keeps its state in step. sqlSections,
 * list_1_4 and previousSelection describe the sections of the file named by combo_1_4, undoText
 * and undoMgr track the editor, and connPool holds the connections to other databases. Whenever
 * the panel changes its own combo, list or fields, it first detaches its listeners with
 * removeAllListeners and then reattaches them with addAllListeners, so the listeners react only to
 * the user. Edit state leaves the panel as property events on pcsPnl4. preparePnl4 has to run
 * before any other method that touches a component, since all but sqlPanel, combo_2_4 and counters
 * are null until then.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.undo.UndoableEditSupport;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.util.DatabaseConnector;
import app.pelrerel.util.SqlFileUtil;
import yx.pelrerel.gui.RedoAction;
import yx.pelrerel.gui.UndoAction;
import yx.pelrerel.types.DbConnectionRecord;
import yx.pelrerel.types.ParamRecord;
import yx.pelrerel.types.PathPair;
import yx.pelrerel.types.SqlSection;

/**
 * pnl4
 * ---------------------------------------------------------------------------------
 *
 * - The "Run SQL" tab: an SQL editor over the [begin]...[end] sections of the files in
 *   <ixanos>/sql, with the list of the sections, the file combo and its history.
 * - Statements run on the internal database, or on a pooled connection to another database
 *   (connPRec, connPool); result rows can be spooled to a file.
 * - Buttons carry their name in the client property BUTTON_ID, on which Pnl4ActionListener acts.
 */
public class pnl4
{
	/** Set by the start option that dumps the styled document tree (read by yxBatchDocument). */
	public static boolean DEBUG_STYLE_DOC = false;

	/*------------------------------------------------------------
	| The panel components                                       |
	------------------------------------------------------------*/
	public JPanel sqlPanel = new JPanel(true);
	/**
	 * Its document must stay a yxBatchDocument, because reformatTextPane casts getStyledDocument()
	 * to that type.
	 */
	public JTextPane textpane_1_4;
	public JList list_1_4;                // titles of the sections of the displayed file
	public JComboBox combo_1_4;           // SQL files, relative to <ixanos>/sql
	/**
	 * Created with the object, unlike the other components; initialize_SQL_spooling opens its
	 * selected item as a file path.
	 */
	public JComboBox combo_2_4 = new JComboBox(); // spool files (yx_sql_spool_file* parameters)
	public JTextField textfield_1_4;      // binds of the section
	public JTextField textfield_2_4;      // delimiter of the binds
	public JTextField textfield_4_4;      // search keys for the SQL library
	public JTextField textfield_5_4;      // comment of the section
	public JTextField textfield_6_4;      // maximum rows of a result
	public JButton button_01_4, button_02_4, button_03_4, button_04_4, button_05_4, button_06_4, button_07_4, button_08_4,
			button_09_4, button_10_4, button_11_4, button_12_4, button_13_4, button_14_4, button_15_4, button_16_4,
			button_17_4, button_18_4, button_19_4, button_20_4, button_21_4, button_22_4, button_23_4, button_24_4,
			button_25_4, button_26_4, button_27_4, button_28_4, button_29_4, button_30_4;
	public JMenu menuDB;                  // metadata, wizards and the dynamic SQL menus (*.mnu)
	public int startOfCustomSQLMenues;    // items of menuDB from here on come from the *.mnu files
	/**
	 * Shows the undo and redo counts that updateCounters writes.
	 */
	private final JLabel counters = new JLabel();

	/*------------------------------------------------------------
	| Sections, history, undo                                    |
	------------------------------------------------------------*/
	public Vector sqlSections = new Vector();   // SqlSection of the displayed file, in list order
	public Vector history = new Vector();       // the files shown last (back / forward)
	/**
	 * -1 after clearSection; showTitles sets it to the index it selects.
	 */
	public int previousSelection = -1;          // list index of the section the editor shows
	public yxUndoManager undoMgr = new yxUndoManager(this);
	public ListSelectionListener listLstnr = new SectionSelectionListener(this);
	private final SqlFileComboListener comboLstnr = new SqlFileComboListener(this);
	/**
	 * Typing in the binds, delimiter or comment field marks the file edited; changedUpdate reports
	 * only attribute changes, which these plain fields don't make. The max-rows field has no such
	 * listener, so changing it leaves the file unedited.
	 */
	private final DocumentListener fieldLstnr = new DocumentListener() {
		public void insertUpdate(DocumentEvent e) { setSqlWasEdited(true); }
		public void removeUpdate(DocumentEvent e) { setSqlWasEdited(true); }
		public void changedUpdate(DocumentEvent e) { }
	};
	/**
	 * Edits posted here go to the UndoEditListener2 that the constructor registers.
	 */
	private final UndoableEditSupport undoSupport = new UndoableEditSupport(this);
	/**
	 * registerUndoableChange records a step only when the editor text differs from this.
	 */
	private String undoText = "";               // editor text as of the last undoable change
	/**
	 * Change it only through setSqlWasEdited, which fires the event that listeners depend on.
	 */
	private boolean sqlWasEdited = false;
	public PropertyChangeSupport pcsPnl4 = new PropertyChangeSupport(this);
	public PropertyChangeListener pclPnl4 = new PanelPropertyListener(this);

	/*------------------------------------------------------------
	| Connections to other databases, spooling                   |
	------------------------------------------------------------*/
	public DbConnectionRecord connPRec;         // current connection; null runs on the internal db
	/**
	 * The pool methods lock connPool itself, and Vector's own methods lock the same object, so the
	 * addElement in getOrCreateDBConnection waits for them too.
	 */
	public Vector connPool = new Vector();      // every opened DbConnectionRecord
	/**
	 * spooling and spool_out are set together by initialize_SQL_spooling and cleared together by
	 * terminate_SQL_spooling.
	 */
	public boolean spooling = false;
	public BufferedWriter spool_out;

	/**
	 * Only the undo listener is set up here; the components come from preparePnl4.
	 */
	public pnl4()
	{
		undoSupport.addUndoableEditListener(new UndoEditListener2(this));
	}

	/*------------------------------------------------------------
	 |  preparePnl4(..)
	 |
	 |  Purpose:  Builds the components of the panel and shows the
	 |            first SQL file
	 *-----------------------------------------------------------*/
	public void preparePnl4()
	{
		Logger.log(5, "[pnl4  --  preparePnl4]", "START");
		// Button sizes come from one icon: for a 16 by 16 icon, bs is 19 by 18, ms is 22 by 18,
		// and h, 18, is the height of every combo and field in the bars.
		ImageIcon sboxIcon = UiResources.refreshIcon;
		Dimension bs = new Dimension(sboxIcon.getIconWidth() + 3, sboxIcon.getIconHeight() + 2);
		int h = (int) bs.getHeight();
		Dimension ms = new Dimension((int) bs.getWidth() + 3, h);

		/*------------------------------------------------------------
		| Files bar                                                  |
		------------------------------------------------------------*/
		combo_1_4 = new JComboBox(new sortedComboBoxModel());
		combo_1_4.setToolTipText("<html><pre>Selects an *.SQL file from &lt;ixanos&gt;/sql </html>");
		combo_1_4.setRenderer(new sqlComboCellRenderer());
		// Up to 20 files show in the drop-down before it scrolls.
		combo_1_4.setMaximumRowCount(20);
		// At least 100 and at most 1000 pixels wide, so it can shrink when the window is narrow.
		size(combo_1_4, new Dimension(100, h), new Dimension(1000, h), new Dimension(1000, h));
		button_29_4 = button("button_29_4", UiResources.upIcon, bs, "Open and display the previous SQL-File.");
		button_30_4 = button("button_30_4", UiResources.downIcon, bs, "Open and display the next SQL-File.");
		button_24_4 = button("button_24_4", UiResources.previousIcon, bs, "Back to the SQL-File shown before (history).");
		button_26_4 = button("button_26_4", UiResources.nextIcon, bs, "Forward to the SQL-File shown after (history).");
		button_28_4 = button("button_28_4", UiResources.browseIcon, bs, "Select an SQL-File from disc to view its contents.");
		button_05_4 = button("button_05_4", UiResources.refreshIcon, bs, "Refresh the list of SQL-Files.");
		button_01_4 = button("button_01_4", UiResources.saveIcon, bs, "Save the displayed SQL-File<BR><I>CTRL S</I>");
		button_16_4 = button("button_16_4", UiResources.saveAsIcon, bs, "Save the displayed SQL-File under a different name.");
		button_13_4 = button("button_13_4", UiResources.newIcon, bs, "Creates a new SQL-File with one empty Section.");
		button_23_4 = button("button_23_4", UiResources.renameIcon, bs, "Renames the displayed SQL-File.");
		button_07_4 = button("button_07_4", UiResources.openIcon, bs, "Opens the displayed SQL-File in the configured Text Editor.");
		button_20_4 = button("button_20_4", UiResources.gotoLocationIcon, bs, "Opens the directory the displayed SQL-File resides in.");
		button_27_4 = button("button_27_4", UiResources.indexIcon, bs, "Indexes the SQL-Files of &lt;ixanos&gt;/sql for the searches.");
		// Save starts disabled since nothing is edited yet; back and forward start disabled since
		// history is empty.
		button_01_4.setEnabled(false);
		button_24_4.setEnabled(false);
		button_26_4.setEnabled(false);

		JMenu filesMenu = menu(UiResources.syncIcon, "Import, Export, Backup, Delete SQL-Files", ms);
		item(filesMenu, new JMenuItem("Backup      SQL Files"));
		filesMenu.addSeparator();
		item(filesMenu, new JMenuItem("Delete      SQL File"));
		filesMenu.addSeparator();
		item(filesMenu, new JMenuItem("Import      SQL Files"));
		item(filesMenu, new JMenuItem("Export      SQL Files"));

		textfield_4_4 = new JTextField();
		size(textfield_4_4, new Dimension(100, h), new Dimension(170, h), new Dimension(170, h));
		textfield_4_4.setToolTipText("<html><pre>Enter your search keys here to search in the indexed SQL-Files.</html>");
		JMenu searchMenu = menu(UiResources.searchIcon, "Search within the indexed SQL-Files", ms);
		item(searchMenu, new JMenuItem("Search & Display results in Ixanos"));
		item(searchMenu, new JMenuItem("Search & Display results in SQL-Section"));
		item(searchMenu, new JMenuItem("Search & Display results in SQL-Section(s)"));
		item(searchMenu, new JMenuItem("Search & Display results in SQL-Browser"));

		// Each null puts a 10-pixel gap; here it sets the search field apart from the file
		// controls.
		JMenuBar filesBar = bar(combo_1_4, button_29_4, button_30_4, button_24_4, button_26_4, button_28_4, button_05_4,
				button_01_4, button_16_4, button_13_4, button_23_4, button_07_4, button_20_4, filesMenu, null,
				textfield_4_4, searchMenu, button_27_4);

		/*------------------------------------------------------------
		| Sections                                                   |
		------------------------------------------------------------*/
		button_11_4 = button("button_11_4", UiResources.plusIcon, bs, "Creates a new Section from the selected text.<BR><I>CTRL N</I>");
		button_12_4 = button("button_12_4", UiResources.minusIcon, bs, "Deletes the selected Section.");
		button_06_4 = button("button_06_4", UiResources.renameIcon, bs, "Edits the title of the selected Section.");
		button_14_4 = button("button_14_4", UiResources.upIcon, bs, "Moves the selected Section up.");
		button_15_4 = button("button_15_4", UiResources.downIcon, bs, "Moves the selected Section down.");
		button_21_4 = button("button_21_4", UiResources.insert01Icon, bs, "Copies the selected Section to another SQL-File.");
		button_22_4 = button("button_22_4", UiResources.moveIcon, bs, "Moves the selected Section to another SQL-File.");
		list_1_4 = new JList();
		list_1_4.setFont(UiResources.monospacedFont12);
		// 0 is ListSelectionModel.SINGLE_SELECTION, so at most one section is selected, which
		// getSectionIndex and shiftSection rely on.
		list_1_4.setSelectionMode(0);
		counters.setFont(UiResources.monospacedFont11);
		counters.setToolTipText("<html><pre>Undo and Redo steps of the Section (CTRL Z, CTRL Y)</html>");
		JPanel sectionPanel = new JPanel(new BorderLayout());
		sectionPanel.add(bar(button_11_4, button_12_4, button_06_4, button_14_4, button_15_4, button_21_4, button_22_4), BorderLayout.NORTH);
		sectionPanel.add(new JScrollPane(list_1_4), BorderLayout.CENTER);
		sectionPanel.add(counters, BorderLayout.SOUTH);
		// 1 and 2 are TitledBorder.LEFT and TitledBorder.TOP: the title sits at the left of the
		// top edge.
		sectionPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Sections", 1, 2));

		/*------------------------------------------------------------
		| Editor                                                     |
		------------------------------------------------------------*/
		textfield_1_4 = field("Binds of the Section: the values of [&1], [&2], ... separated by the Delimiter", 400, h);
		textfield_2_4 = field("Delimiter of the Binds", 30, h);
		textfield_5_4 = field("Comment of the Section", 400, h);
		textfield_6_4 = field("Maximum number of rows of a result", 60, h);
		// "|" is also the delimiter populateUserMenus uses for a block without [DELIMITER].
		textfield_2_4.setText("|");
		// getMaxRows falls back to the same default when this field can't be parsed.
		textfield_6_4.setText(SqlRunner.getDefaultMaxRows());
		JPanel fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new BoxLayout(fieldsPanel, BoxLayout.X_AXIS));
		fieldsPanel.add(label("Binds"));
		fieldsPanel.add(textfield_1_4);
		fieldsPanel.add(Box.createRigidArea(UiResources.gap6Size));
		fieldsPanel.add(label("Delimiter"));
		fieldsPanel.add(textfield_2_4);
		fieldsPanel.add(Box.createRigidArea(UiResources.gap6Size));
		fieldsPanel.add(label("Comment"));
		fieldsPanel.add(textfield_5_4);
		fieldsPanel.add(Box.createRigidArea(UiResources.gap6Size));
		fieldsPanel.add(label("Max Rows"));
		fieldsPanel.add(textfield_6_4);

		textpane_1_4 = new JTextPane(new yxBatchDocument());
		textpane_1_4.setFont(UiResources.monospacedFont11);
		textpane_1_4.addMouseListener(new TextPanePopupListener(this));
		textpane_1_4.addKeyListener(new UndoKeyListener(this));
		// The shortcut listener is on both the editor and the list, so the shortcuts work with the
		// focus in either.
		textpane_1_4.addKeyListener(new CtrlShortcutKeyListener(this));
		list_1_4.addKeyListener(new CtrlShortcutKeyListener(this));
		// getInputMap() is the WHEN_FOCUSED map, so CTRL Z and CTRL Y undo and redo only while the
		// editor has the focus.
		textpane_1_4.getActionMap().put("Undo", new UndoAction(this, "Undo"));
		textpane_1_4.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");
		textpane_1_4.getActionMap().put("Redo", new RedoAction(this, "Redo"));
		textpane_1_4.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");
		// The look and feel binds the cut and paste keys to these action names, so replacing the
		// entries sends the editor's key-driven cut and paste through yxCut and yxPaste.
		textpane_1_4.getActionMap().put(DefaultEditorKit.cutAction, new yxCut(this));
		textpane_1_4.getActionMap().put(DefaultEditorKit.pasteAction, new yxPaste(this));
		JPanel editorPanel = new JPanel(new BorderLayout());
		editorPanel.add(fieldsPanel, BorderLayout.NORTH);
		editorPanel.add(new JScrollPane(textpane_1_4), BorderLayout.CENTER);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, sectionPanel, editorPanel);
		split.setContinuousLayout(true);
		split.setOneTouchExpandable(true);
		// The section list starts 250 pixels wide, and the one-touch arrows collapse either side.
		split.setDividerLocation(250);

		/*------------------------------------------------------------
		| Database bar                                               |
		------------------------------------------------------------*/
		button_19_4 = button("button_19_4", UiResources.runSqlIcon, bs, "Runs the selected SQL, or all SQL-Statements of the editor,<BR>"
				+ "split on ';', with the Binds of the Section.<BR><I>CTRL E</I>");
		button_03_4 = button("button_03_4", UiResources.insert02Icon, bs, "Loads the SQL of a file into the editor, at the top.");
		button_04_4 = button("button_04_4", UiResources.fileIcon, bs, "Saves the SQL of the editor to a file.");
		button_08_4 = button("button_08_4", UiResources.connectIcon, bs, "Connects to a database of the connections file,<BR>or selects an opened connection.");
		button_09_4 = button("button_09_4", UiResources.cancelIcon, bs, "If activated signifies a connection to a different db.");
		button_02_4 = button("button_02_4", UiResources.checkIcon, bs, "Toggles Auto-Commit of the connected database.");
		button_17_4 = button("button_17_4", UiResources.infoIcon, bs, "Displays Information about the connected Database.");
		button_10_4 = button("button_10_4", UiResources.fileOperationsIcon, bs, "Opens the Database-Connections file.");
		// Its tooltip is written by showSpoolStatus a few lines below, which therefore has to come
		// after this line.
		button_18_4 = button("button_18_4", UiResources.scrollIcon, bs, "");
		button_25_4 = button("button_25_4", UiResources.openIcon, bs, "Opens the selected Spool-File.");
		// Disabled while no other database is connected, which is the state at start (connPRec
		// null).
		button_09_4.setEnabled(false);
		button_02_4.setEnabled(false);
		button_09_4.addPropertyChangeListener(new AutoCommitPropertyListener(this));
		showSpoolStatus();
		combo_2_4.setToolTipText("<html><pre>Spool-File the result rows are written to</html>");
		size(combo_2_4, new Dimension(100, h), new Dimension(300, h), new Dimension(300, h));

		menuDB = menu(UiResources.queryIcon, "Database Objects, Wizards and dynamic SQL-Menus", ms);
		item(menuDB, new JMenuItem(new ShowSchemataAction(this, "Show Schemata")));
		item(menuDB, new JMenuItem(new ShowTablesAction(this, "Show Tables, Views, etc")));
		item(menuDB, new JMenuItem(new ShowColumnsAction(this, "Show Columns")));
		item(menuDB, new JMenuItem(new ShowIndicesAction(this, "Show Indices")));
		item(menuDB, new JMenuItem(new ShowPrimaryKeysAction(this, "Show Primary Keys")));
		item(menuDB, new JMenuItem(new ShowForeignKeysAction(this, "Show Foreign Keys")));
		item(menuDB, new JMenuItem(new ShowProceduresAction(this, "Show Procedures")));
		item(menuDB, new JMenuItem(new ShowProcedureDetailsAction(this, "Show Procedures' Details")));
		menuDB.addSeparator();
		// item() returns the item, so the wizard's listener is attached in the same statement.
		item(menuDB, new JMenuItem("Database Connection Wizard")).addActionListener(new DbWizardOpener());
		item(menuDB, new JMenuItem("Dynamic SQL Menu Wizard")).addActionListener(new OpenSqlWizardListener());
		menuDB.addSeparator();
		// Counts the fixed items, separators included: 8 actions, a separator, 2 wizards and a
		// separator make 12, so the menus of the *.mnu files start at index 12.
		startOfCustomSQLMenues = menuDB.getItemCount();
		// A null result adds no menus.
		String[] menues = FileUtils.listFilesWithExtension(AppConfig.getRunDir() + "config/", "mnu");
		if (menues != null)
		{
			// Natural String order, so upper-case names come before lower-case ones.
			Arrays.sort(menues);
			for (int i = 0; i < menues.length; i++)
			{
				// Named by FileUtils.getFileStem of the file; each block of the file becomes one
				// item (see populateUserMenus).
				JMenu jmenu = new JMenu(FileUtils.getFileStem(menues[i]));
				populateUserMenus(jmenu, menues[i]);
				item(menuDB, jmenu);
			}
		}

		// From left: run, load and save, a gap, the connection controls and the menu, a gap, then
		// the spooling controls.
		JMenuBar dbBar = bar(button_19_4, button_03_4, button_04_4, null, button_08_4, button_09_4, button_02_4,
				button_17_4, button_10_4, menuDB, null, button_18_4, combo_2_4, button_25_4);

		sqlPanel.setLayout(new BoxLayout(sqlPanel, BoxLayout.Y_AXIS));
		sqlPanel.add(filesBar);
		sqlPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		sqlPanel.add(split);
		sqlPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		sqlPanel.add(dbBar);
		// In a Y_AXIS BoxLayout, children line up by their X alignment, so giving all of them 0
		// puts their left edges together. The cast holds because the bars, rigid areas and split
		// pane are all JComponents.
		for (int i = 0; i < sqlPanel.getComponentCount(); i++)
		{
			((JComponent) sqlPanel.getComponent(i)).setAlignmentX(0f); // all left aligned, full width
		}
		// 5 pixels of space outside an etched line and 5 inside it.
		sqlPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5))));

		// No file is selected yet, so getFilename yields the text "null"; unless a file has that
		// name, refreshSQLFiles ends up displaying the first file.
		refreshSQLFiles();
		Logger.log(5, "[pnl4  --  preparePnl4]", "END");
	}

	/** An icon button; BUTTON_ID is the name Pnl4ActionListener acts on. */
	private static JButton button(String id, ImageIcon icon, Dimension size, String tip)
	{
		JButton b = new JButton(icon);
		// The id is the field's own name, for example "button_19_4" for the run button; handlers
		// tell the buttons apart by this property.
		b.putClientProperty("BUTTON_ID", id);
		// Minimum, preferred and maximum are equal, so the bar's BoxLayout neither stretches nor
		// squeezes the button.
		size(b, size, size, size);
		// Tips are wrapped in <html><pre>, so <BR> breaks lines, and a literal < or > must be
		// written &lt; or &gt;, as the tips above do.
		b.setToolTipText("<html><pre>" + tip + "</html>");
		return b;
	}

	private static JMenu menu(ImageIcon icon, String tip, Dimension size)
	{
		JMenu m = new JMenu();
		m.setFont(UiResources.monospacedFont10);
		m.setIcon(icon);
		m.setIconTextGap(0);
		m.setToolTipText("<html><pre>" + tip + "</html>");
		size(m, size, size, size);
		return m;
	}

	private static JMenuItem item(JMenu menu, JMenuItem item)
	{
		item.setFont(UiResources.monospacedBoldFont12);
		menu.add(item);
		return item;
	}

	private static JTextField field(String tip, int width, int h)
	{
		JTextField f = new JTextField();
		f.setToolTipText("<html><pre>" + tip + "</html>");
		// The minimum width is capped at 30 and the maximum is three times the width: width 400
		// gives 30, 400, 1200, and width 30 gives 30, 30, 90.
		size(f, new Dimension(Math.min(width, 30), h), new Dimension(width, h), new Dimension(width * 3, h));
		return f;
	}

	private static JLabel label(String text)
	{
		// The trailing space keeps the label off the field that follows.
		JLabel l = new JLabel(text + " ");
		l.setFont(UiResources.monospacedBoldFont12);
		return l;
	}

	/** A bar of the given components, 2 px apart; null puts a 10 px gap. */
	private static JMenuBar bar(JComponent... parts)
	{
		JMenuBar b = new JMenuBar();
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i] == null)
			{
				b.add(Box.createRigidArea(UiResources.gap10Size));
				continue;
			}
			// A 2-pixel gap goes only between two real parts, and after a null the 10-pixel gap
			// stands alone: (a, b, null, c) gives a, 2, b, 10, c, then glue.
			if (i > 0 && parts[i - 1] != null) b.add(Box.createRigidArea(UiResources.gap2Size));
			b.add(parts[i]);
		}
		// The glue takes the leftover width, keeping the parts packed on the left.
		b.add(Box.createHorizontalGlue());
		return b;
	}

	private static void size(JComponent c, Dimension min, Dimension pref, Dimension max)
	{
		c.setMinimumSize(min);
		c.setPreferredSize(pref);
		c.setMaximumSize(max);
	}

	/*------------------------------------------------------------
	| Listeners                                                  |
	------------------------------------------------------------*/

	/** Listens again to the user's selections and typing; a second call adds nothing twice. */
	public void addAllListeners()
	{
		// Removing first keeps each listener registered at most once; Swing ignores the removal of
		// a listener that isn't registered.
		removeAllListeners();
		list_1_4.getSelectionModel().addListSelectionListener(listLstnr);
		combo_1_4.addItemListener(comboLstnr);
		textfield_1_4.getDocument().addDocumentListener(fieldLstnr);
		textfield_2_4.getDocument().addDocumentListener(fieldLstnr);
		textfield_5_4.getDocument().addDocumentListener(fieldLstnr);
	}

	/** Stops listening while the panel changes its own lists and fields. */
	public void removeAllListeners()
	{
		list_1_4.getSelectionModel().removeListSelectionListener(listLstnr);
		combo_1_4.removeItemListener(comboLstnr);
		textfield_1_4.getDocument().removeDocumentListener(fieldLstnr);
		textfield_2_4.getDocument().removeDocumentListener(fieldLstnr);
		textfield_5_4.getDocument().removeDocumentListener(fieldLstnr);
	}

	public boolean getSqlWasEdited()
	{
		return sqlWasEdited;
	}

	/** Fires "sqlWasEdited", which enables the save button. */
	public void setSqlWasEdited(boolean edited)
	{
		// PropertyChangeSupport fires only when old and new differ, so setting the same value
		// twice notifies once.
		boolean old = sqlWasEdited;
		sqlWasEdited = edited;
		pcsPnl4.firePropertyChange("sqlWasEdited", old, edited);
	}

	/** Fires "fileHasChanged": the previous/next buttons follow the file, the undo history restarts. */
	public void setFileHasChanged(boolean changed)
	{
		// The old value is always the opposite of the new one, so every call fires, even for the
		// same file.
		pcsPnl4.firePropertyChange("fileHasChanged", !changed, changed);
	}

	public void executeSQL()
	{
		// doClick runs the button's action listeners at once, as a real click would; on a disabled
		// button it does nothing.
		button_19_4.doClick();
	}

	public void refresh()
	{
		sqlPanel.revalidate();
		sqlPanel.repaint();
	}

	/*------------------------------------------------------------
	| SQL files                                                  |
	------------------------------------------------------------*/

	/** Name of the displayed file, relative to <ixanos>/sql. */
	public String getFilename()
	{
		// With no selection, this is the text "null", not null.
		return String.valueOf(combo_1_4.getSelectedItem());
	}

	/** Fills the file combo from <ixanos>/sql and selects the given file, without displaying it. */
	public void refreshSQLFilesCombo(String file)
	{
		// Listeners are off, so filling the combo doesn't make SqlFileComboListener display files.
		removeAllListeners();
		combo_1_4.removeAllItems();
		String dir = AppConfig.getRunDir() + "sql/";
		Vector files = SqlFileUtil.findFiles(dir, "sql");
		for (int i = 0; files != null && i < files.size(); i++)
		{
			// Strips the directory prefix, so "<run>/sql/sub/a.sql" becomes "sub/a.sql"; this
			// relies on findFiles returning paths that start with dir.
			combo_1_4.addItem(((String) files.elementAt(i)).substring(dir.length()));
		}
		// A non-editable JComboBox ignores a name that isn't in its list, leaving the selection as
		// the model had it.
		combo_1_4.setSelectedItem(file);
		addAllListeners();
	}

	/** Fills the file combo and displays the given file, or the first one; unsaved edits are dropped. */
	public void refreshSQLFiles(String file)
	{
		refreshSQLFilesCombo(file);
		Object selected = combo_1_4.getSelectedItem();
		// With no selection, the first file in the list is used.
		if (selected == null && combo_1_4.getItemCount() > 0) selected = combo_1_4.getItemAt(0);
		removeAllListeners();
		// Clearing the selection first makes the selection below a real change. JComboBox fires
		// item events only on a change, so the listener reloads the file even if it was already
		// selected.
		combo_1_4.setSelectedItem(null);
		addAllListeners();
		// The file is about to be read again, so unsaved edits are dropped and the edited flag
		// goes off.
		setSqlWasEdited(false);
		if (selected != null)
		{
			// SqlFileComboListener shows the file and keeps the history
			combo_1_4.setSelectedItem(selected);
		}
		else
		{
			// With no SQL files at all, the panel shows one empty, selected section.
			clearSection();
			addEmptySection(true);
		}
	}

	public void refreshSQLFiles()
	{
		refreshSQLFiles(getFilename());
	}

	/** Reads the sections of the file and shows the first one. */
	public void displaySQLFileContents(String file)
	{
		Vector sections = SqlFileUtil.readSqlFile(file);
		sqlSections.removeAllElements();
		if (sections != null) sqlSections.addAll(sections);
		// A file that can't be read or has no sections yields one empty section, so index 0 is
		// always valid below.
		if (sqlSections.size() == 0) sqlSections.addElement(newSection());
		// The undo history belonged to the previous file, so it restarts here.
		undoMgr.initialize();
		setSqlWasEdited(false);
		setFileHasChanged(true);
		refreshSQLTitles(0, sqlSections);
	}

	/*------------------------------------------------------------
	| Sections                                                   |
	------------------------------------------------------------*/

	private static SqlSection newSection()
	{
		SqlSection s = new SqlSection();
		s.title = "NO TITLE EXISTS";
		return s;
	}

	/** Appends an empty section; with select it becomes the selected one of the list. */
	public void addEmptySection(boolean select)
	{
		sqlSections.addElement(newSection());
		undoMgr.initialize();
		// showTitles only selects the list entry; the editor and fields keep what they show.
		if (select) showTitles(sqlSections.size() - 1, sqlSections);
	}

	/** Empties the sections, the editor and the fields; listeners the caller removed stay removed. */
	public void clearSection()
	{
		// Read from the combo alone: whether the caller left the listeners attached. If not, they
		// are detached again after ResetPanelTask, which runs here on the calling thread.
		boolean listening = Arrays.asList(combo_1_4.getItemListeners()).contains(comboLstnr);
		sqlSections.removeAllElements();
		previousSelection = -1;
		new ResetPanelTask(this).run();
		if (!listening) removeAllListeners();
		// The empty editor is the new undo baseline.
		undoText = "";
	}

	/** Shows the titles of the sections, selects the one at index and displays it. */
	public void refreshSQLTitles(int index, Vector sections)
	{
		showTitles(index, sections);
		// An index of -1 lists the titles without displaying any section.
		if (index > -1) showSection(index);
	}

	private void showTitles(int index, Vector sections)
	{
		Vector titles = new Vector();
		for (int i = 0; i < sections.size(); i++)
		{
			String title = ((SqlSection) sections.elementAt(i)).title;
			// Blank titles show as the placeholder; the section itself keeps its title.
			titles.addElement(FileUtils.isBlank(title) ? "NO TITLE EXISTS" : title);
		}
		// Listeners are off, so setListData and setSelectedIndex don't reach
		// SectionSelectionListener.
		removeAllListeners();
		list_1_4.setListData(titles);
		list_1_4.setSelectedIndex(index);
		previousSelection = index;
		addAllListeners();
	}

	/** Displays body, binds, delimiter and comment of the section. */
	public void showSection(int index)
	{
		// Runs on the calling thread; index must lie within sqlSections, or elementAt throws
		// ArrayIndexOutOfBoundsException.
		new SectionFieldsUpdater(this, (SqlSection) sqlSections.elementAt(index)).run();
	}

	/** Index of the selected section, 0 when none is selected. */
	public int getSectionIndex()
	{
		// -1 (nothing selected) becomes 0; with no sections, the elementAt(0) in
		// getDisplayedSection throws ArrayIndexOutOfBoundsException.
		return Math.max(list_1_4.getSelectedIndex(), 0);
	}

	/** The selected section, with the editor text and the fields written into it. */
	public SqlSection getDisplayedSection()
	{
		// Writes into the object stored in sqlSections, not a copy, so afterwards the list holds
		// the editor's current text.
		SqlSection s = (SqlSection) sqlSections.elementAt(getSectionIndex());
		s.body = FileUtils.getTextOf(textpane_1_4);
		s.comment = textfield_1_4.getText();
		s.sqlText = textfield_5_4.getText();
		s.separator = textfield_2_4.getText();
		return s;
	}

	public void shiftSectionUp()
	{
		shiftSection(-1);
	}

	public void shiftSectionDown()
	{
		shiftSection(1);
	}

	private void shiftSection(int step)
	{
		int from = list_1_4.getSelectedIndex();
		int to = from + step;
		// Moving the first section up (0 to -1), moving the last one down, or having nothing
		// selected changes nothing.
		if (from < 0 || to < 0 || to >= sqlSections.size()) return;
		// Saves the editor into the moving section first; refreshSQLTitles below redisplays from
		// sqlSections, which would otherwise lose the unsaved text.
		Object section = getDisplayedSection();
		// For sections [A, B, C] with B selected, a shift down gives [A, C, B] and selects index
		// 2.
		sqlSections.setElementAt(sqlSections.elementAt(to), from);
		sqlSections.setElementAt(section, to);
		// undoMgr gets the same two indexes, so it can follow the swap.
		undoMgr.swapSections(from, to);
		setSqlWasEdited(true);
		refreshSQLTitles(to, sqlSections);
	}

	/**
	 * Reads "schema.table" from the first word of the text once its binds are replaced; a word
	 * without a dot is a table, as DESC reads it. Null for a blank text.
	 */
	public PathPair getSchemaAndTableFromTextSelection(String text, String delimiter, String binds)
	{
		if (FileUtils.isBlank(text)) return null;
		// Only the first word counts: "hr.emp where id = 1" gives ("hr", "emp"), "emp" gives ("",
		// "emp"), and "a.b.c" splits at the first dot into ("a", "b.c"). A text that turns blank
		// after replacement gives ("", "").
		String word = SqlRunner.replaceBindVars(text, binds, delimiter).trim().split("\\s+")[0];
		int dot = word.indexOf('.');
		return (dot < 0) ? new PathPair("", word) : new PathPair(word.substring(0, dot), word.substring(dot + 1));
	}

	/*------------------------------------------------------------
	| Editor, undo / redo                                        |
	------------------------------------------------------------*/

	public void reformatTextPane(JTextPane pane)
	{
		reformatTextPane(pane, FileUtils.getTextOf(pane));
	}

	/** Loads the text into the pane, styled by its yxBatchDocument. */
	public void reformatTextPane(JTextPane pane, String text)
	{
		// The caret is kept across the reload and clamped to the new length, since
		// setCaretPosition rejects a position past the end: a caret at 120 in a text now 80 long
		// ends at 80.
		int caret = pane.getCaretPosition();
		try
		{
			((yxBatchDocument) pane.getStyledDocument()).processBatchUpdates(text == null ? "" : text);
		}
		catch (BadLocationException e)
		{
			// Even after a failure, the caret and the baseline are still updated below.
			e.printStackTrace();
		}
		pane.setCaretPosition(Math.min(caret, pane.getDocument().getLength()));
		// The reloaded text becomes the undo baseline, so reformatting is not recorded as a
		// change.
		undoText = FileUtils.getTextOf(pane);
	}

	/** Records the editor text as one undoable change of the selected section. */
	public void registerUndoableChange()
	{
		String text = FileUtils.getTextOf(textpane_1_4);
		// Equal text posts nothing and leaves the edited flag alone.
		if (text.equals(undoText)) return;
		// The edit holds the text before and after; postEdit passes it to UndoEditListener2.
		undoSupport.postEdit(new yxUndoableEdit(this, undoText, text));
		undoText = text;
		setSqlWasEdited(true);
	}

	static void updateUndoRedoCounts(pnl4 panel, String undo, String redo)
	{
		panel.updateCounters(undo, redo);
	}

	public void updateCounters(String undo, String redo)
	{
		// For example " Undo [3]  Redo [0]".
		counters.setText(" Undo [" + undo + "]  Redo [" + redo + "]");
	}

	/*------------------------------------------------------------
	| Dynamic SQL menus                                          |
	------------------------------------------------------------*/

	/**
	 * Adds an item to the menu for each [BEGIN]...[END] block of the menu file: [TITLE], [TYPE],
	 * [COMMENT], the SQL lines, [DELIMITER] and [BINDS] (see yxDynamicSqlWizard).
	 */
	public void populateUserMenus(JMenu menu, String menuFile)
	{
		BufferedReader reader = null;
		// Defaults of one block; [begin] resets them, so values never carry from one block into
		// the next.
		String line, title = "", type = "", comment = "", delimiter = "|", binds = "";
		StringBuilder sql = null;
		try
		{
			reader = new BufferedReader(new FileReader(menuFile));
			while ((line = reader.readLine()) != null)
			{
				// Tags match case-insensitively on the trimmed line, but values are cut from the
				// trimmed original, so their case is kept: "  [TITLE] Count rows " gives the title
				// "Count rows". Lines outside a [begin]...[end] block are skipped.
				String tag = line.trim().toLowerCase();
				if (tag.equals("[begin]"))
				{
					// A second [begin] before [end] drops the SQL gathered for the earlier block.
					sql = new StringBuilder();
					title = type = comment = binds = "";
					delimiter = "|";
				}
				else if (sql == null) continue;
				else if (tag.startsWith("[title]")) title = line.trim().substring(7).trim();
				else if (tag.startsWith("[type]")) type = line.trim().substring(6).trim();
				else if (tag.startsWith("[comment]")) comment = line.trim().substring(9).trim();
				else if (tag.startsWith("[delimiter]")) delimiter = line.trim().substring(11).trim();
				else if (tag.startsWith("[binds]")) binds = line.trim().substring(7).trim();
				else if (tag.equals("[end]"))
				{
					// Binds listed in [BINDS] are replaced now, while the menu is built; binds
					// left open are asked for when the item runs.
					item(menu, new JMenuItem(new UserMenuAction(this, title, type.toLowerCase(), comment,
							SqlRunner.replaceBindVars(sql.toString(), binds, delimiter))));
					// Lines up to the next [begin] are ignored, and a block still open at the end
					// of the file adds no item.
					sql = null;
				}
				else sql.append(line).append("\n");
			}
		}
		catch (IOException e)
		{
			// A missing or unreadable file (FileNotFoundException is an IOException) is only
			// logged, and items added before the failure stay in the menu.
			Logger.log(2, "[pnl4  --  populateUserMenus]", "", "ERROR", "Could not read Menu-File:", menuFile);
		}
		finally
		{
			try { if (reader != null) reader.close(); } catch (IOException e) { }
		}
	}

	/**
	 * Asks for the values of the binds the SQL of a dynamic menu leaves open: the table of the
	 * answers (bind, value), or null when cancelled.
	 */
	public static TableModel getUserInputForMissingBinds(String[] binds, String sql, String title, String description)
	{
		Vector header = new Vector(Arrays.asList("Bind Variable", "Value"));
		Vector data = new Vector();
		for (int i = 0; i < binds.length; i++)
		{
			// One row per bind, in the given order, each with an empty value to fill in.
			data.addElement(new Vector(Arrays.asList(binds[i], "")));
		}
		getSqlArgsFromUser dialog = new getSqlArgsFromUser(yxIxanosMain.mainWindow, title, data, header, sql, description);
		GuiUtils.centerOnParent(dialog);
		dialog.setVisible(true);
		// The answers are read once setVisible(true) returns.
		return dialog.getUserInput();
	}

	/*------------------------------------------------------------
	| Connection pool                                            |
	------------------------------------------------------------*/

	public int getMaxRows()
	{
		try
		{
			// Any parse failure falls back to the default: empty text, "abc" or "99999999999"
			// (beyond int); "-5" parses and is returned as it is.
			return Integer.parseInt(textfield_6_4.getText().trim());
		}
		catch (Exception e)
		{
			return Integer.parseInt(SqlRunner.getDefaultMaxRows());
		}
	}

	/** A free pooled connection to the database of rec, marked busy with sql; null if all are busy. */
	public DbConnectionRecord getAvailableDBConnection(DbConnectionRecord rec, String sql)
	{
		synchronized (connPool)
		{
			for (int i = 0; i < connPool.size(); i++)
			{
				DbConnectionRecord r = (DbConnectionRecord) connPool.elementAt(i);
				// Matches on the same ParamRecord object (==), not an equal one; state 0 is free,
				// 1 busy and -1 closing. A null rec throws NullPointerException.
				if (r.params == rec.params && r.state == 0 && r.connection != null)
				{
					// Marked busy inside the lock, so two threads can't take the same connection.
					r.state = 1;
					r.label = sql;
					return r;
				}
			}
		}
		return null;
	}

	/** As getAvailableDBConnection for connPRec; when all are busy a new connection joins the pool. */
	public DbConnectionRecord getOrCreateDBConnection(String identity)
	{
		// connPRec must not be null here.
		DbConnectionRecord rec = getAvailableDBConnection(connPRec, identity);
		if (rec != null) return rec;
		ParamRecord p = connPRec.params;
		// Opened outside the lock; a failed attempt returns null and leaves the pool as it was.
		Connection conn = new DatabaseConnector().getDbConnection(p.key, p.value, p.kind, p.path, p.note, p.extra);
		if (conn == null) return null;
		rec = new DbConnectionRecord(p, conn, identity, 1, conn.hashCode());
		// Added to the pool, so later calls can reuse it once setConnInPoolToOK frees it.
		connPool.addElement(rec);
		return rec;
	}

	public void setConnInPoolToOK(DbConnectionRecord rec)
	{
		// Makes the record available to getAvailableDBConnection again; these writes happen
		// without the pool's lock.
		rec.state = 0;
		rec.label = "";
	}

	/** Records the statement a pooled connection runs now. */
	public void setSqlOfConnInPool(long id, String sql)
	{
		synchronized (connPool)
		{
			for (int i = 0; i < connPool.size(); i++)
			{
				// Every record with that id gets the label.
				if (((DbConnectionRecord) connPool.elementAt(i)).id == id) ((DbConnectionRecord) connPool.elementAt(i)).label = sql;
			}
		}
	}

	/** Whether a pooled connection is busy. */
	public boolean isConnRunning()
	{
		synchronized (connPool)
		{
			for (int i = 0; i < connPool.size(); i++)
			{
				if (((DbConnectionRecord) connPool.elementAt(i)).state == 1) return true;
			}
		}
		return false;
	}

	public void closeConnInPool(long id)
	{
		synchronized (connPool)
		{
			// Walking backwards keeps removeElementAt from shifting records not yet checked.
			for (int i = connPool.size() - 1; i > -1; i--)
			{
				DbConnectionRecord r = (DbConnectionRecord) connPool.elementAt(i);
				if (r.id == id)
				{
					// Set to -1 first, so no caller can pick the record up while it closes.
					r.state = -1;
					// The close runs on a SwingWorker thread, not on the caller's.
					new ConnectionCloseWorker(r).execute();
					connPool.removeElementAt(i);
				}
			}
		}
	}

	public void closeAllConnInPool()
	{
		synchronized (connPool)
		{
			// Each pass removes the first record, whose id matches itself, so the loop ends; the
			// nested lock on connPool is reentrant.
			while (connPool.size() > 0)
			{
				closeConnInPool(((DbConnectionRecord) connPool.elementAt(0)).id);
			}
		}
	}

	public void toggleAutoCommit()
	{
		// With no connection nothing happens, not even a tooltip update.
		if (connPRec == null || connPRec.connection == null) return;
		try
		{
			connPRec.connection.setAutoCommit(!connPRec.connection.getAutoCommit());
		}
		catch (SQLException e)
		{
			SqlRunner.showSQLExceptions(e);
		}
		// The tooltip shows the connection's state after the attempt, whether it succeeded or not.
		showAutoCommitStatus();
	}

	public void showAutoCommitStatus()
	{
		boolean on = false;
		try
		{
			// The internal database (connPRec null) shows OFF.
			on = connPRec != null && connPRec.connection != null && connPRec.connection.getAutoCommit();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		button_02_4.setToolTipText("<html><pre>Toggles Auto-Commit of the connected database.<BR><BR>Auto-Commit is " + (on ? "ON" : "OFF") + "</html>");
	}

	/*------------------------------------------------------------
	| Spooling                                                   |
	------------------------------------------------------------*/

	/** Opens the selected spool file; the rows of the following results are appended to it. */
	public void initialize_SQL_spooling()
	{
		// A null selection becomes "", which the blank check below rejects.
		String file = (combo_2_4.getSelectedItem() == null) ? "" : "" + combo_2_4.getSelectedItem();
		if (FileUtils.isBlank(file))
		{
			DialogHelper.showMessage(yxIxanosMain.mainWindow, "No Spool-File selected!", "HINT");
			return;
		}
		try
		{
			// true opens in append mode, so earlier spool output is kept.
			spool_out = new BufferedWriter(new FileWriter(file, true));
			// Set only after the file opened; on failure, spooling keeps its earlier value.
			spooling = true;
		}
		catch (IOException e)
		{
			Logger.log(2, "[pnl4  --  initialize_SQL_spooling]", "", "ERROR", "Could not open the Spool-File:", file);
			DialogHelper.showMessage(yxIxanosMain.mainWindow, "The Spool-File cannot be opened:\n\n[" + file + "]\n", "WARNING");
		}
		// The tooltip is refreshed on every path past the blank check.
		showSpoolStatus();
	}

	public void flush_SQL_spooling()
	{
		try
		{
			// Does nothing unless spooling is on.
			if (spooling && spool_out != null) spool_out.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void terminate_SQL_spooling()
	{
		// Cleared before closing, and spool_out is nulled even if close fails.
		spooling = false;
		try
		{
			if (spool_out != null) spool_out.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		spool_out = null;
		showSpoolStatus();
	}

	private void showSpoolStatus()
	{
		button_18_4.setToolTipText("<html><pre>Spools the rows of the results into the selected Spool-File (on/off).<BR><BR>Spooling is "
				+ (spooling ? "Activated" : "Deactivated") + "</html>");
	}
}
