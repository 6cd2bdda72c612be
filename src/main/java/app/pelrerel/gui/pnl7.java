/*
 * Builds the Swing settings screen that shows database connection values, logging choices, the
 * paths and command lines of external text converters, and a list of file associations.
 * preparePnl7 creates every widget, stores it in a public static field, and nests the rows into
 * the static panel pnl7. It also reads two pieces of shared state from AppConfig: the databases
 * map fills the SQL Type combo, and the file-associations properties fill the list. At the end it
 * writes the reloaded properties back to AppConfig.fileAssociations. Every static widget field is
 * null until preparePnl7 has run, so it must be called before anything reads them.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.util.ConfigPropertyList;

/**
 * The class extends JPanel, but preparePnl7 never adds anything to an instance of it. All of its
 * layout goes into the static JPanel field that is also named pnl7, so callers should display that
 * field.
 */
public class pnl7 extends JPanel
{

	private static final long serialVersionUID = 7L;

	/**
	 * This is the same text that preparePnl7 puts into the SQL Type combo as its only entry when
	 * AppConfig.databases is null or empty.
	 */
	public static final String HSQLDB = "hsqldb";

	/**
	 * Each STR_LOGGING_ text matches, character for character, the literal that preparePnl7 adds
	 * to combo_d_3_1, and the constants appear in the same order as those entries.
	 */
	public static final String STR_LOGGING_OFF = "OFF";

	public static final String STR_LOGGING_FILE = "File";

	public static final String STR_LOGGING_DB = "Database";

	public static final String STR_LOGGING_FILE_DB = "File and Database";

	public static final String STR_LOGGING_CON = "Console";

	public static final String STR_LOGGING_CON_FILE = "Console and File";

	public static final String STR_LOGGING_DB_CON = "Database and Console";

	public static final String STR_LOGGING_FILE_DB_CON = "File and Database and Console";

	/**
	 * The values work as bit flags: file is 1, database is 2 and console is 4, and each combined
	 * mode is the sum of its parts. For example, LOGGING_CON_FILE is 4 + 1 = 5 and
	 * LOGGING_FILE_DB_CON is 1 + 2 + 4 = 7. Because the combo entries are added in this order,
	 * each value also equals the index of its entry in combo_d_3_1.
	 */
	public static final int LOGGING_OFF = 0;

	public static final int LOGGING_FILE = 1;

	public static final int LOGGING_DB = 2;

	public static final int LOGGING_FILE_DB = 3;

	public static final int LOGGING_CON = 4;

	public static final int LOGGING_CON_FILE = 5;

	public static final int LOGGING_DB_CON = 6;

	public static final int LOGGING_FILE_DB_CON = 7;

	/**
	 * The button fields are public and static, so any class can read or replace them. Each one
	 * holds null until preparePnl7 assigns a new JButton; no action listener is attached anywhere
	 * in this method.
	 */
	public static JButton button_19_7;

	public static JButton button_4_7;

	public static JButton button_6_7;

	public static JButton button_3_7;

	public static JButton button_5_7;

	public static JButton button_7_7;

	public static JButton button_8_7;

	public static JButton button_9_7;

	public static JButton button_12_7;

	public static JButton button_11_7;

	public static JButton button_10_7;

	public static JButton button_1_7;

	public static JButton button_17_7;

	public static JButton button_18_7;

	public static JButton button_14_7;

	public static JButton button_15_7;

	public static JButton button_16_7;

	public static JButton button_2_7;

	public static JButton button_13_7;

	/**
	 * Labels are given leading spaces so that, drawn in the monospaced bold font, they right-align
	 * against the field that follows them. The left-column labels are padded to 20 characters and
	 * the right-column ones to 18.
	 */
	public static JLabel label_1_7;

	public static JLabel label_2_7;

	public static JLabel label_3_7;

	public static JLabel label_4_7;

	public static JLabel label_5_7;

	public static JLabel label_6_7;

	public static JLabel label_7_7;
	
	public static JLabel label_10_7;

	public static JLabel label_12_7;

	public static JLabel label_14_7;

	public static JLabel label_15_7;

	public static JLabel label_16_7;

	public static JLabel label_23_7;

	public static JLabel label_24_7;

	public static JLabel label_25_7;

	public static JLabel label_26_7;

	public static JLabel label_27_7;

	public static JLabel label_28_7;

	public static JLabel label_11_7;

	public static JLabel label_13_7;

	public static JLabel label_18_7;

	public static JLabel label_20_7;

	public static JLabel label_19_7;

	public static JLabel label_21_7;

	public static JLabel label_22_7;

	/**
	 * These six fields, plus textfield_21_7, are built with the yxJTextFieldReadOnly constructor,
	 * which receives the initial text and the three size objects. The plain JTextField fields get
	 * their sizes through separate setters instead.
	 */
	public static yxJTextFieldReadOnly textfield_1_7;

	public static yxJTextFieldReadOnly textfield_2_7;

	public static yxJTextFieldReadOnly textfield_3_7;

	public static yxJTextFieldReadOnly textfield_4_7;

	public static yxJTextFieldReadOnly textfield_5_7;

	public static yxJTextFieldReadOnly textfield_6_7;

	/**
	 * Every plain JTextField is created with setEnabled(true). None of them is filled with a value
	 * inside preparePnl7; all start empty.
	 */
	public static JTextField textfield_7_7;

	public static JTextField textfield_10_7;

	public static JTextField textfield_12_7;

	public static JTextField textfield_14_7;

	public static JTextField textfield_15_7;

	public static JTextField textfield_16_7;

	public static JTextField textfield_11_7;

	public static JTextField textfield_13_7;

	public static JTextField textfield_26_7;

	public static JTextField textfield_22_7;

	public static JTextField textfield_23_7;

	public static JTextField textfield_24_7;

	public static JTextField textfield_25_7;

	public static JTextField textfield_20_7;

	public static yxJTextFieldReadOnly textfield_21_7;

	/**
	 * The combo fields use the raw JComboBox type, so items are added as Object with no type
	 * check. In preparePnl7, combo_d_2_1 holds the logging level, combo_d_3_1 the logging mode and
	 * combo_d_4_1 the database type.
	 */
	public static JComboBox combo_d_2_1;

	public static JComboBox combo_d_3_1;

	public static JComboBox combo_d_4_1;

	/**
	 * The list shows file associations through listModel_list_1_7. preparePnl7 wraps it in
	 * sp_list_1_7 and passes it to ConfigPropertyList.init.
	 */
	public static JList list_1_7;

	public static sortedListModel listModel_list_1_7;

	public static JScrollPane sp_list_1_7;

	/**
	 * This static panel is created once, when the class loads, and it is the root that preparePnl7
	 * fills. It is a plain JPanel, not an instance of this class. The true argument asks for
	 * double buffering.
	 */
	public static JPanel pnl7 = new JPanel(true);

	/**
	 * This holds the four connection and desktop rows. Unlike the other row containers it is a
	 * static field created at class load, so code outside preparePnl7 can reach it.
	 */
	public static JPanel pnl7_1_14 = new JPanel(true);

	static Logger yxL;


	/**
	 * Builds the whole screen from top to bottom: first each horizontal row, then the vertical
	 * groups that stack them, then the two titled sections, and finally pnl7. It ends by loading
	 * the associations list. pnl7 and pnl7_1_14 are created only once and are never cleared here,
	 * so each further call appends another full set of components to them.
	 */
	public static void preparePnl7()
	{
		// This tag is passed to both Logger.log calls so the START and END entries can be matched
		// to this method.
		final String METHOD_NAME = "[pnl7  --  preparePnl7]";
		Logger.log(5, METHOD_NAME, "START");

		// These locals hold the horizontal rows. Each row is a label, a control, an optional
		// browse button, a 10-pixel gap, and a second label and control. The rows are later spread
		// across pnl7_1_14 and converterPanel.
		JPanel d_1_1 = null;
		JPanel d_1_2 = null;
		JPanel d_1_3 = null;
		JPanel d_1_4 = null;
		JPanel d_1_5 = null;
		JPanel d_1_6 = null;
		JPanel d_1_7 = null;
		JPanel d_1_8 = null;
		JPanel d_1_9 = null;
		JPanel d_1_10 = null;
		JPanel d_1_11 = null;
		JPanel d_1_12 = null;
		JPanel converterPanel = null;
		JPanel settingsPanel = null;
		JPanel generalSection = null;
		JPanel associationsSection = null;

		ImageIcon icon = UiResources.refreshIcon;
		// The side buttons are sized from the refresh icon plus a small border. For example, a
		// 16x16 icon gives 19x18. The same Dimension object is reused as the minimum, preferred
		// and maximum size of every icon button, so BoxLayout keeps them at exactly that size.
		Dimension sideButtonSize = new Dimension(icon.getIconWidth() + 3, icon.getIconHeight() + 2);
		double heightLoadButton = sideButtonSize.getHeight();

		// BoxLayout respects the minimum and maximum sizes. With these values a field can shrink
		// to 100 pixels wide or grow to 400, and its height stays fixed at 20 pixels.
		Dimension dimMinField = new Dimension(100, 20);
		Dimension dimPrefField = new Dimension(400, 20);
		Dimension dimMaxField = new Dimension(400, 20);
		// Minimum, preferred and maximum are all 12x18, so the "..." browse buttons never stretch,
		// whatever the width of the window.
		Dimension dimMinBrowse = new Dimension(12, 18);
		Dimension dimPrefBrowse = new Dimension(12, 18);
		Dimension dimMaxBrowse = new Dimension(12, 18);

		// Nine spaces plus the 11 characters of "JDBC Driver" give 20 characters. This matches the
		// other left-column labels, such as 13 spaces plus "DB User", so all of their fields start
		// at the same x position.
		label_1_7 = new JLabel("         " + "JDBC Driver");
		// RGB (0, 0, 128) is navy. Every caption label on this screen uses the same color and the
		// same monospaced bold font.
		label_1_7.setForeground(new Color(0, 0, 128));
		label_1_7.setFont(UiResources.monospacedBoldFont12);
		// The read-only fields start with an empty string; nothing in preparePnl7 puts a value
		// into them.
		textfield_1_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		label_4_7 = new JLabel("             " + "DB User");
		label_4_7.setForeground(new Color(0, 0, 128));
		label_4_7.setFont(UiResources.monospacedBoldFont12);
		textfield_4_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		d_1_1 = new JPanel();
		// An axis value of 0 is BoxLayout.X_AXIS, so the components of this row are laid out left
		// to right.
		d_1_1.setLayout(new BoxLayout(d_1_1, 0));
		d_1_1.add(label_1_7);
		// gap2Size separates a label from its control, and gap10Size separates the two
		// label-and-control pairs that share a row.
		d_1_1.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_1.add(textfield_1_7);
		d_1_1.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_1.add(label_4_7);
		d_1_1.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_1.add(textfield_4_7);
		// The trailing horizontal glue takes up any extra width, so the row stays packed on the
		// left instead of stretching its fields.
		d_1_1.add(Box.createHorizontalGlue());

		label_2_7 = new JLabel("       " + "Connectstring");
		label_2_7.setForeground(new Color(0, 0, 128));
		label_2_7.setFont(UiResources.monospacedBoldFont12);
		textfield_2_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		label_5_7 = new JLabel("              " + "DB Pwd");
		label_5_7.setForeground(new Color(0, 0, 128));
		label_5_7.setFont(UiResources.monospacedBoldFont12);
		textfield_5_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		d_1_2 = new JPanel();
		d_1_2.setLayout(new BoxLayout(d_1_2, 0));
		d_1_2.add(label_2_7);
		d_1_2.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_2.add(textfield_2_7);
		d_1_2.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_2.add(label_5_7);
		d_1_2.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_2.add(textfield_5_7);
		d_1_2.add(Box.createHorizontalGlue());

		label_3_7 = new JLabel("     " + "Database Schema");
		label_3_7.setForeground(new Color(0, 0, 128));
		label_3_7.setFont(UiResources.monospacedBoldFont12);
		textfield_3_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		label_6_7 = new JLabel("       " + "Logging Table");
		label_6_7.setForeground(new Color(0, 0, 128));
		label_6_7.setFont(UiResources.monospacedBoldFont12);
		textfield_6_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		d_1_3 = new JPanel();
		d_1_3.setLayout(new BoxLayout(d_1_3, 0));
		d_1_3.add(label_3_7);
		d_1_3.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_3.add(textfield_3_7);
		d_1_3.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_3.add(label_6_7);
		d_1_3.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_3.add(textfield_6_7);
		d_1_3.add(Box.createHorizontalGlue());

		// This row pairs an editable field (Max Console Rows) with a read-only one (Max Rows
		// returned). It is placed at the top of converterPanel, not in pnl7_1_14 with the other
		// two-field rows.
		label_21_7 = new JLabel("    " + "Max Console Rows");
		label_21_7.setForeground(new Color(0, 0, 128));
		label_21_7.setFont(UiResources.monospacedBoldFont12);
		// Unlike textfield_21_7 next to it, this is an ordinary JTextField, so the user can type
		// into it.
		textfield_20_7 = new JTextField("");
		textfield_20_7.setEnabled(true);
		textfield_20_7.setMinimumSize(dimMinField);
		textfield_20_7.setPreferredSize(dimPrefField);
		textfield_20_7.setMaximumSize(dimMaxField);
		label_22_7 = new JLabel("   " + "Max Rows returned");
		label_22_7.setForeground(new Color(0, 0, 128));
		label_22_7.setFont(UiResources.monospacedBoldFont12);
		textfield_21_7 = new yxJTextFieldReadOnly("", dimMinField, dimPrefField, dimMaxField);
		d_1_4 = new JPanel();
		d_1_4.setLayout(new BoxLayout(d_1_4, 0));
		d_1_4.add(label_21_7);
		d_1_4.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_4.add(textfield_20_7);
		d_1_4.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_4.add(label_22_7);
		d_1_4.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_4.add(textfield_21_7);
		d_1_4.add(Box.createHorizontalGlue());

		label_7_7 = new JLabel("      " + "Master Desktop");
		label_7_7.setForeground(new Color(0, 0, 128));
		label_7_7.setFont(UiResources.monospacedBoldFont12);
		textfield_7_7 = new JTextField();
		// Swing renders tooltip text that starts with "<html>" as HTML. The <pre> tag keeps
		// spacing as written, and the longer tooltips use <BR> to break lines.
		textfield_7_7.setToolTipText("<html><pre>" + "Determines the master Desktop to open at startup" + "</html>");
		textfield_7_7.setEnabled(true);
		textfield_7_7.setMinimumSize(dimMinField);
		textfield_7_7.setPreferredSize(dimPrefField);
		textfield_7_7.setMaximumSize(dimMaxField);
		// Zero insets, together with the fixed 12x18 size, let the "..." text fill the small
		// button without being cut off by the default margins.
		button_19_7 = new JButton("...");
		button_19_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_19_7.setMargin(UiResources.zeroInsets);
		button_19_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_19_7.setMinimumSize(dimMinBrowse);
		button_19_7.setPreferredSize(dimPrefBrowse);
		button_19_7.setMaximumSize(dimMaxBrowse);
		label_19_7 = new JLabel("          " + "SQL Type");
		label_19_7.setForeground(new Color(0, 0, 128));
		label_19_7.setFont(UiResources.monospacedBoldFont12);
		// The combo is disabled, so the database type is shown but cannot be changed from this
		// screen.
		combo_d_4_1 = new JComboBox();
		combo_d_4_1.setEnabled(false);
		combo_d_4_1.setToolTipText(
				"<html><pre>" + "Select the Database-Type applicable to your environment. " + "<BR><BR>NOTE: Is used to decide which JDBC-drivers to use." + "</html>");
		// The fallback keeps the combo from being empty: if AppConfig.databases is null or has no
		// entries, the combo gets the single item "hsqldb", the same text as the HSQLDB constant.
		if ((AppConfig.databases == null) || (AppConfig.databases.size() <= 0))
		{
			combo_d_4_1.addItem("hsqldb");
		} else
		{
			String strDb = null;
			// The entries follow the key iteration order of AppConfig.databases. Only keys are
			// added; the map's values are not read here.
			for (final Iterator<String> it = AppConfig.databases.keySet().iterator(); it.hasNext(); )
			{
				strDb = it.next();
				// Keys for which FileUtils.hasText returns false are skipped. So if a map has only
				// such keys, the combo ends up with no items at all, and the "hsqldb" fallback
				// does not apply.
				if (FileUtils.hasText(strDb))
				{
					combo_d_4_1.addItem(strDb);
				}
			}
		}

		combo_d_4_1.setMinimumSize(dimMinField);
		combo_d_4_1.setPreferredSize(dimPrefField);
		combo_d_4_1.setMaximumSize(dimMaxField);

		d_1_5 = new JPanel();
		d_1_5.setLayout(new BoxLayout(d_1_5, 0));
		d_1_5.add(label_7_7);
		d_1_5.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_5.add(textfield_7_7);
		d_1_5.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_5.add(button_19_7);
		d_1_5.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_5.add(label_19_7);
		d_1_5.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_5.add(combo_d_4_1);
		d_1_5.add(Box.createHorizontalGlue());

		label_11_7 = new JLabel("       " + "File Explorer");
		label_11_7.setForeground(new Color(0, 0, 128));
		label_11_7.setFont(UiResources.monospacedBoldFont12);
		textfield_11_7 = new JTextField("");
		textfield_11_7.setEnabled(true);
		textfield_11_7.setMinimumSize(dimMinField);
		textfield_11_7.setPreferredSize(dimPrefField);
		textfield_11_7.setMaximumSize(dimMaxField);
		// A new FileNameAutoCompleter is created with the field and the reference is not kept. The
		// same is done for the editor field and for each converter path field.
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_11_7);

		button_4_7 = new JButton("...");
		button_4_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_4_7.setMargin(UiResources.zeroInsets);
		button_4_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_4_7.setMinimumSize(dimMinBrowse);
		button_4_7.setPreferredSize(dimPrefBrowse);
		button_4_7.setMaximumSize(dimMaxBrowse);
		label_18_7 = new JLabel("    " + "Enable Logging");
		label_18_7.setForeground(new Color(0, 0, 128));
		label_18_7.setFont(UiResources.monospacedBoldFont12);
		// setEditable(false) restricts the combo to the eight listed entries. Their order must
		// stay in step with the LOGGING_ int constants, whose values equal these indices, from 0
		// for "OFF" to 7 for "File and Database and Console".
		combo_d_3_1 = new JComboBox();
		combo_d_3_1.setEditable(false);
		combo_d_3_1.setToolTipText("<html><pre>" + "Enables or disables Logging" + "<BR><BR>" + "</html>");
		combo_d_3_1.addItem("OFF");
		combo_d_3_1.addItem("File");
		combo_d_3_1.addItem("Database");
		combo_d_3_1.addItem("File and Database");
		combo_d_3_1.addItem("Console");
		combo_d_3_1.addItem("Console and File");
		combo_d_3_1.addItem("Database and Console");
		combo_d_3_1.addItem("File and Database and Console");
		combo_d_3_1.setMinimumSize(dimMinField);
		combo_d_3_1.setPreferredSize(dimPrefField);
		combo_d_3_1.setMaximumSize(dimMaxField);

		d_1_6 = new JPanel();
		d_1_6.setLayout(new BoxLayout(d_1_6, 0));
		d_1_6.add(label_11_7);
		d_1_6.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_6.add(textfield_11_7);
		d_1_6.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_6.add(button_4_7);
		d_1_6.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_6.add(label_18_7);
		d_1_6.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_6.add(combo_d_3_1);
		d_1_6.add(Box.createHorizontalGlue());

		label_13_7 = new JLabel(" Default Text Editor");
		label_13_7.setForeground(new Color(0, 0, 128));
		label_13_7.setFont(UiResources.monospacedBoldFont12);
		textfield_13_7 = new JTextField("");
		textfield_13_7.setEnabled(true);
		textfield_13_7.setMinimumSize(dimMinField);
		textfield_13_7.setPreferredSize(dimPrefField);
		textfield_13_7.setMaximumSize(dimMaxField);
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_13_7);

		button_6_7 = new JButton("...");
		button_6_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_6_7.setMargin(UiResources.zeroInsets);
		button_6_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_6_7.setMinimumSize(dimMinBrowse);
		button_6_7.setPreferredSize(dimPrefBrowse);
		button_6_7.setMaximumSize(dimMaxBrowse);
		label_20_7 = new JLabel("     " + "Logging Level");
		label_20_7.setForeground(new Color(0, 0, 128));
		label_20_7.setFont(UiResources.monospacedBoldFont12);
		// The levels are added as the strings "1" to "10", so the selected index is always one
		// less than the level. For example, index 4 is "5".
		combo_d_2_1 = new JComboBox();
		combo_d_2_1.setEditable(false);
		combo_d_2_1.setToolTipText("<html><pre>" + "Select the Logging-Level (1..10, 10=very detailed). " + "<BR><BR>" + "</html>");
		combo_d_2_1.addItem("1");
		combo_d_2_1.addItem("2");
		combo_d_2_1.addItem("3");
		combo_d_2_1.addItem("4");
		combo_d_2_1.addItem("5");
		combo_d_2_1.addItem("6");
		combo_d_2_1.addItem("7");
		combo_d_2_1.addItem("8");
		combo_d_2_1.addItem("9");
		combo_d_2_1.addItem("10");
		// A row count of 10 equals the number of levels, so the drop-down shows every entry
		// without a scrollbar.
		combo_d_2_1.setMaximumRowCount(10);
		combo_d_2_1.setMinimumSize(dimMinField);
		combo_d_2_1.setPreferredSize(dimPrefField);
		combo_d_2_1.setMaximumSize(dimMaxField);

		d_1_7 = new JPanel();
		d_1_7.setLayout(new BoxLayout(d_1_7, 0));
		d_1_7.add(label_13_7);
		d_1_7.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_7.add(textfield_13_7);
		d_1_7.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_7.add(button_6_7);
		d_1_7.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_7.add(label_20_7);
		d_1_7.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_7.add(combo_d_2_1);
		d_1_7.add(Box.createHorizontalGlue());

		label_10_7 = new JLabel("             " + "htm2txt");
		label_10_7.setForeground(new Color(0, 0, 128));
		label_10_7.setFont(UiResources.monospacedBoldFont12);
		textfield_10_7 = new JTextField("");
		textfield_10_7.setEnabled(true);
		textfield_10_7.setMinimumSize(dimMinField);
		textfield_10_7.setPreferredSize(dimPrefField);
		textfield_10_7.setMaximumSize(dimMaxField);
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_10_7);

		button_3_7 = new JButton("...");
		button_3_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_3_7.setMargin(UiResources.zeroInsets);
		button_3_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_3_7.setMinimumSize(dimMinBrowse);
		button_3_7.setPreferredSize(dimPrefBrowse);
		button_3_7.setMaximumSize(dimMaxBrowse);
		// The tooltip says the Cmdline field takes pipe-delimited parameters. Each converter row
		// (htm2txt, pdf2txt, doc2txt, xls2txt, ppt2txt) pairs a program path field, with its
		// browse button, with its own Cmdline field.
		label_23_7 = new JLabel("           " + "Cmdline");
		label_23_7.setForeground(new Color(0, 0, 128));
		label_23_7.setFont(UiResources.monospacedBoldFont12);
		label_23_7.setToolTipText("<html><pre>Pipe-delimited commandline parameters</html>");
		textfield_26_7 = new JTextField("");
		textfield_26_7.setEnabled(true);
		textfield_26_7.setMinimumSize(dimMinField);
		textfield_26_7.setPreferredSize(dimPrefField);
		textfield_26_7.setMaximumSize(dimMaxField);

		d_1_8 = new JPanel();
		d_1_8.setLayout(new BoxLayout(d_1_8, 0));
		d_1_8.add(label_10_7);
		d_1_8.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_8.add(textfield_10_7);
		d_1_8.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_8.add(button_3_7);
		d_1_8.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_8.add(label_23_7);
		d_1_8.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_8.add(textfield_26_7);
		d_1_8.add(Box.createHorizontalGlue());

		label_12_7 = new JLabel("             " + "pdf2txt");
		label_12_7.setForeground(new Color(0, 0, 128));
		label_12_7.setFont(UiResources.monospacedBoldFont12);
		textfield_12_7 = new JTextField("");
		textfield_12_7.setEnabled(true);
		textfield_12_7.setMinimumSize(dimMinField);
		textfield_12_7.setPreferredSize(dimPrefField);
		textfield_12_7.setMaximumSize(dimMaxField);
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_12_7);

		button_5_7 = new JButton("...");
		button_5_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_5_7.setMargin(UiResources.zeroInsets);
		button_5_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_5_7.setMinimumSize(dimMinBrowse);
		button_5_7.setPreferredSize(dimPrefBrowse);
		button_5_7.setMaximumSize(dimMaxBrowse);
		label_24_7 = new JLabel("           " + "Cmdline");
		label_24_7.setForeground(new Color(0, 0, 128));
		label_24_7.setFont(UiResources.monospacedBoldFont12);
		label_24_7.setToolTipText("<html><pre>Pipe-delimited commandline parameters</html>");
		textfield_22_7 = new JTextField("");
		textfield_22_7.setEnabled(true);
		textfield_22_7.setMinimumSize(dimMinField);
		textfield_22_7.setPreferredSize(dimPrefField);
		textfield_22_7.setMaximumSize(dimMaxField);

		d_1_9 = new JPanel();
		d_1_9.setLayout(new BoxLayout(d_1_9, 0));
		d_1_9.add(label_12_7);
		d_1_9.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_9.add(textfield_12_7);
		d_1_9.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_9.add(button_5_7);
		d_1_9.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_9.add(label_24_7);
		d_1_9.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_9.add(textfield_22_7);
		d_1_9.add(Box.createHorizontalGlue());

		label_14_7 = new JLabel("             " + "doc2txt");
		label_14_7.setForeground(new Color(0, 0, 128));
		label_14_7.setFont(UiResources.monospacedBoldFont12);
		textfield_14_7 = new JTextField("");
		textfield_14_7.setEnabled(true);
		textfield_14_7.setMinimumSize(dimMinField);
		textfield_14_7.setPreferredSize(dimPrefField);
		textfield_14_7.setMaximumSize(dimMaxField);
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_14_7);

		button_7_7 = new JButton("...");
		button_7_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_7_7.setMargin(UiResources.zeroInsets);
		button_7_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_7_7.setMinimumSize(dimMinBrowse);
		button_7_7.setPreferredSize(dimPrefBrowse);
		button_7_7.setMaximumSize(dimMaxBrowse);
		label_25_7 = new JLabel("           " + "Cmdline");
		label_25_7.setForeground(new Color(0, 0, 128));
		label_25_7.setFont(UiResources.monospacedBoldFont12);
		label_25_7.setToolTipText("<html><pre>Pipe-delimited commandline parameters</html>");
		textfield_23_7 = new JTextField("");
		textfield_23_7.setEnabled(true);
		textfield_23_7.setMinimumSize(dimMinField);
		textfield_23_7.setPreferredSize(dimPrefField);
		textfield_23_7.setMaximumSize(dimMaxField);

		d_1_10 = new JPanel();
		d_1_10.setLayout(new BoxLayout(d_1_10, 0));
		d_1_10.add(label_14_7);
		d_1_10.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_10.add(textfield_14_7);
		d_1_10.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_10.add(button_7_7);
		d_1_10.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_10.add(label_25_7);
		d_1_10.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_10.add(textfield_23_7);
		d_1_10.add(Box.createHorizontalGlue());

		label_15_7 = new JLabel("             " + "xls2txt");
		label_15_7.setForeground(new Color(0, 0, 128));
		label_15_7.setFont(UiResources.monospacedBoldFont12);
		textfield_15_7 = new JTextField("");
		textfield_15_7.setEnabled(true);
		textfield_15_7.setMinimumSize(dimMinField);
		textfield_15_7.setPreferredSize(dimPrefField);
		textfield_15_7.setMaximumSize(dimMaxField);
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_15_7);

		button_8_7 = new JButton("...");
		button_8_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_8_7.setMargin(UiResources.zeroInsets);
		button_8_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_8_7.setMinimumSize(dimMinBrowse);
		button_8_7.setPreferredSize(dimPrefBrowse);
		button_8_7.setMaximumSize(dimMaxBrowse);
		label_26_7 = new JLabel("           " + "Cmdline");
		label_26_7.setForeground(new Color(0, 0, 128));
		label_26_7.setFont(UiResources.monospacedBoldFont12);
		label_26_7.setToolTipText("<html><pre>Pipe-delimited commandline parameters</html>");
		textfield_24_7 = new JTextField("");
		textfield_24_7.setEnabled(true);
		textfield_24_7.setMinimumSize(dimMinField);
		textfield_24_7.setPreferredSize(dimPrefField);
		textfield_24_7.setMaximumSize(dimMaxField);

		d_1_11 = new JPanel();
		d_1_11.setLayout(new BoxLayout(d_1_11, 0));
		d_1_11.add(label_15_7);
		d_1_11.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_11.add(textfield_15_7);
		d_1_11.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_11.add(button_8_7);
		d_1_11.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_11.add(label_26_7);
		d_1_11.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_11.add(textfield_24_7);
		d_1_11.add(Box.createHorizontalGlue());

		label_16_7 = new JLabel("             " + "ppt2txt");
		label_16_7.setForeground(new Color(0, 0, 128));
		label_16_7.setFont(UiResources.monospacedBoldFont12);
		textfield_16_7 = new JTextField("");
		textfield_16_7.setEnabled(true);
		textfield_16_7.setMinimumSize(dimMinField);
		textfield_16_7.setPreferredSize(dimPrefField);
		textfield_16_7.setMaximumSize(dimMaxField);
		new yx.pelrerel.actions.FileNameAutoCompleter(textfield_16_7);

		button_9_7 = new JButton("...");
		button_9_7.setToolTipText("<html><pre>" + "browse" + "</html>");
		button_9_7.setMargin(UiResources.zeroInsets);
		button_9_7.setFont(UiResources.bookAntiquaBoldFont12);
		button_9_7.setMinimumSize(dimMinBrowse);
		button_9_7.setPreferredSize(dimPrefBrowse);
		button_9_7.setMaximumSize(dimMaxBrowse);
		label_27_7 = new JLabel("           " + "Cmdline");
		label_27_7.setForeground(new Color(0, 0, 128));
		label_27_7.setFont(UiResources.monospacedBoldFont12);
		label_27_7.setToolTipText("<html><pre>Pipe-delimited commandline parameters</html>");
		textfield_25_7 = new JTextField("");
		textfield_25_7.setEnabled(true);
		textfield_25_7.setMinimumSize(dimMinField);
		textfield_25_7.setPreferredSize(dimPrefField);
		textfield_25_7.setMaximumSize(dimMaxField);

		d_1_12 = new JPanel();
		d_1_12.setLayout(new BoxLayout(d_1_12, 0));
		d_1_12.add(label_16_7);
		d_1_12.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_12.add(textfield_16_7);
		d_1_12.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_12.add(button_9_7);
		d_1_12.add(Box.createRigidArea(UiResources.gap10Size));
		d_1_12.add(label_27_7);
		d_1_12.add(Box.createRigidArea(UiResources.gap2Size));
		d_1_12.add(textfield_25_7);
		d_1_12.add(Box.createHorizontalGlue());

		// An axis value of 1 is BoxLayout.Y_AXIS. This group stacks rows 1, 2, 3 and 5 with
		// 2-pixel vertical gaps. Row 4 goes into converterPanel instead.
		pnl7_1_14.setLayout(new BoxLayout(pnl7_1_14, 1));
		pnl7_1_14.add(d_1_1);
		pnl7_1_14.add(Box.createRigidArea(UiResources.vGap2Size));
		pnl7_1_14.add(d_1_2);
		pnl7_1_14.add(Box.createRigidArea(UiResources.vGap2Size));
		pnl7_1_14.add(d_1_3);
		pnl7_1_14.add(Box.createRigidArea(UiResources.vGap2Size));
		pnl7_1_14.add(d_1_5);
		// The nested borders give 5 pixels of outer spacing, an etched line, and another 5 pixels
		// of inner padding. converterPanel uses exactly the same arrangement, so the two groups
		// look alike.
		pnl7_1_14.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5))));

		// This stacks the console and rows setting, the logging rows, and the five converter rows.
		// Each row is followed by a 2-pixel gap except the last.
		converterPanel = new JPanel();
		converterPanel.setLayout(new BoxLayout(converterPanel, 1));
		converterPanel.add(d_1_4);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_6);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_7);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_8);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_9);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_10);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_11);
		converterPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		converterPanel.add(d_1_12);
		converterPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5))));

		// Stacks the connection group above the converter group. It becomes the left-hand part of
		// generalSection.
		settingsPanel = new JPanel();
		settingsPanel.setLayout(new BoxLayout(settingsPanel, 1));
		settingsPanel.add(pnl7_1_14);
		settingsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		settingsPanel.add(converterPanel);

		// Each association button is given the icon-based sideButtonSize for its minimum,
		// preferred and maximum size, so all six are the same size in the vertical column.
		button_14_7 = new JButton(UiResources.newIcon);
		button_14_7.setMinimumSize(sideButtonSize);
		button_14_7.setPreferredSize(sideButtonSize);
		button_14_7.setMaximumSize(sideButtonSize);
		button_14_7.setToolTipText("<html><pre>" + "Adds a new association of an external Program to a File Extension." + "</html>");
		button_15_7 = new JButton(UiResources.deleteIcon);
		button_15_7.setToolTipText("<html><pre>" + "Removes an association." + "</html>");
		button_15_7.setMinimumSize(sideButtonSize);
		button_15_7.setPreferredSize(sideButtonSize);
		button_15_7.setMaximumSize(sideButtonSize);
		button_16_7 = new JButton(UiResources.fileIcon);
		button_16_7.setToolTipText("<html><pre>" + "Edits the selected association." + "</html>");
		button_16_7.setMinimumSize(sideButtonSize);
		button_16_7.setPreferredSize(sideButtonSize);
		button_16_7.setMaximumSize(sideButtonSize);
		button_2_7 = new JButton(UiResources.wizardIcon);
		button_2_7.setToolTipText("<html><pre>" + "Replace an Editor across all extensions." + "</html>");
		button_2_7.setMinimumSize(sideButtonSize);
		button_2_7.setPreferredSize(sideButtonSize);
		button_2_7.setMaximumSize(sideButtonSize);
		button_17_7 = new JButton(UiResources.checkXmlIcon);
		button_17_7.setToolTipText("<html><pre>" + "Checks all configured file Associations" + "</html>");
		button_17_7.setMinimumSize(sideButtonSize);
		button_17_7.setPreferredSize(sideButtonSize);
		button_17_7.setMaximumSize(sideButtonSize);
		button_18_7 = new JButton(UiResources.openIcon);
		button_18_7.setMinimumSize(sideButtonSize);
		button_18_7.setPreferredSize(sideButtonSize);
		button_18_7.setMaximumSize(sideButtonSize);
		button_18_7.setToolTipText("<html><pre>" + "Opens the File-Associations Configuration file." + "</html>");
		final JPanel associationButtonsPanel = new JPanel();
		associationButtonsPanel.setLayout(new BoxLayout(associationButtonsPanel, 1));
		associationButtonsPanel.add(button_14_7);
		associationButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		associationButtonsPanel.add(button_15_7);
		associationButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		associationButtonsPanel.add(button_16_7);
		associationButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		associationButtonsPanel.add(button_2_7);
		// The larger 10-pixel gap splits the column into two groups: add, delete, edit and replace
		// above, and check and open below.
		associationButtonsPanel.add(Box.createRigidArea(UiResources.vGap10Size));
		associationButtonsPanel.add(button_17_7);
		associationButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		associationButtonsPanel.add(button_18_7);
		associationButtonsPanel.add(Box.createVerticalGlue());

		button_13_7 = new JButton(UiResources.runIcon);
		button_13_7.setMinimumSize(sideButtonSize);
		button_13_7.setPreferredSize(sideButtonSize);
		button_13_7.setMaximumSize(sideButtonSize);
		button_13_7.setToolTipText(
				"<html><pre>" + "Creates the required Tables for the Knowledge Database." + "<BR>" + "Use this Option only once. After tables have been created " + "<BR>"
						+ "there is no need to re-run command. Though, re-running would" + "<BR>" + "NOT cause loss of data." + "</html>");
		button_12_7 = new JButton(UiResources.infoIcon);
		button_12_7.setMinimumSize(sideButtonSize);
		button_12_7.setPreferredSize(sideButtonSize);
		button_12_7.setMaximumSize(sideButtonSize);
		button_12_7.setToolTipText("<html><pre>" + "Displays Information about the Database." + "</html>");
		button_11_7 = new JButton(UiResources.configReloadIcon);
		button_11_7.setMinimumSize(sideButtonSize);
		button_11_7.setPreferredSize(sideButtonSize);
		button_11_7.setMaximumSize(sideButtonSize);
		button_11_7.setToolTipText("<html><pre>" + "Configuration settings will be loaded from the .ini file." + "</html>");
		button_10_7 = new JButton(UiResources.configApplyIcon);
		button_10_7.setMinimumSize(sideButtonSize);
		button_10_7.setPreferredSize(sideButtonSize);
		button_10_7.setMaximumSize(sideButtonSize);
		button_10_7.setToolTipText(
				"<html><pre>" + "Applies the Configuration changes to the current session." + "<BR>" + "By exiting the application changes will be lost." + "</html>");
		button_1_7 = new JButton(UiResources.configSaveIcon);
		button_1_7.setMinimumSize(sideButtonSize);
		button_1_7.setPreferredSize(sideButtonSize);
		button_1_7.setMaximumSize(sideButtonSize);
		button_1_7.setToolTipText(
				"<html><pre>" + "Stores the changed Configuration Parameters." + "<BR>" + "<BR>" + "CAUTION:  Make sure you make a copy of the " + "<BR>"
						+ "existing .ini file so you can switch files " + "<BR>" + "in case you want to undo your changes. " + "</html>");

		final JPanel configButtonsPanel = new JPanel();
		configButtonsPanel.setLayout(new BoxLayout(configButtonsPanel, 1));
		// The 5-pixel spacer at the top moves the first config button down.
		configButtonsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		configButtonsPanel.add(button_13_7);
		configButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		configButtonsPanel.add(button_12_7);
		// The 6-pixel gap separates the two database buttons (create tables, info) from the three
		// configuration buttons (reload, apply, save).
		configButtonsPanel.add(Box.createRigidArea(UiResources.vGap6Size));
		configButtonsPanel.add(button_11_7);

		configButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		configButtonsPanel.add(button_10_7);
		configButtonsPanel.add(Box.createRigidArea(UiResources.vGap2Size));
		configButtonsPanel.add(button_1_7);
		configButtonsPanel.add(Box.createVerticalGlue());

		// The model is created fresh on every call and stored in a static field before the JList
		// is built on it, so later code can update the list through either reference.
		listModel_list_1_7 = new sortedListModel();
		list_1_7 = new JList(listModel_list_1_7);
		list_1_7.setFont(UiResources.monospacedFont12);
		list_1_7.setCellRenderer(new fileAssociationsCellRenderer());
		sp_list_1_7 = new JScrollPane(list_1_7);
		associationsSection = new JPanel();
		associationsSection.setLayout(new BorderLayout());
		// "Center" and "East" are the values of BorderLayout.CENTER and BorderLayout.EAST. The
		// scrolled list takes all the space left over after the button column on the right.
		associationsSection.add(sp_list_1_7, "Center");
		associationsSection.add(associationButtonsPanel, "East");
		// In TitledBorder terms, the values 1 and 2 are LEFT justification and the TOP position,
		// so the title sits at the top left of the etched frame.
		associationsSection.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "File-Associations\' Configuration Section", 1, 2));

		// Laid out on X_AXIS: the settings fields are on the left and the column of configuration
		// buttons is on the right, with a 2-pixel gap between them.
		generalSection = new JPanel();
		generalSection.setLayout(new BoxLayout(generalSection, 0));
		generalSection.add(settingsPanel);
		generalSection.add(Box.createRigidArea(UiResources.gap2Size));
		generalSection.add(configButtonsPanel);
		generalSection.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "General Ixanos-Configuration Parameters", 1, 2));

		// The final tree is generalSection above associationsSection, separated by 10 pixels. This
		// happens before the list is filled, so the list is already in place when
		// ConfigPropertyList receives it.
		pnl7.setLayout(new BoxLayout(pnl7, 1));
		pnl7.setFont(UiResources.bookAntiquaFont12);
		pnl7.add(generalSection);
		pnl7.add(Box.createRigidArea(UiResources.vGap10Size));
		pnl7.add(associationsSection);

		// Fill the associations list from the ini file and keep the reloaded properties
		ConfigPropertyList.init(list_1_7, AppConfig.getRunDir() + "config/yx_file_associations.ini", AppConfig.fileAssociations);
		// reload runs after init, because init is the call that supplies the list, the path and
		// the starting properties. That path is the run directory with
		// "config/yx_file_associations.ini" appended directly, with no separator added.
		ConfigPropertyList.reload();
		// This replaces the AppConfig.fileAssociations object that was just passed to init with
		// the properties that ConfigPropertyList now holds.
		AppConfig.fileAssociations = ConfigPropertyList.getProperties();
		// This END entry is written only if none of the calls above throws; the method has no try
		// block.
		Logger.log(5, METHOD_NAME, "END");
	}
}
