/*
 * Edits, checks and installs YXML description files, which name a target root, a tree of <yx_dire>
 * and <yx_file> copy entries and <yx_bind> placeholder values, using static members of one Swing
 * panel. preparePnl2 builds the controls and has to run before any method that touches
 * textpane_1_2, combo_1_2 or button_9_2, which are null until then. It loads the selected file
 * through displayAPPLFileContents, which reads the file into the text pane and recolours it via
 * reformatTextPane, while saveIxanosAPPL writes the pane's text back. digestYXMLTree turns a file
 * on disk into a YxmlRecord of flat copy instructions and lowercased binds; checkYXMLFile,
 * autoReadYXMLBinds, installYXMLWithoutBinds and presentYxmlAsJtree build on it, and
 * executeCopyInstructions, replaceBindsInCopiedFiles and verifyCopyInstructions take such a record
 * as input. Programmatic changes to the pane or combo are bracketed by removeDocListeners and
 * addDocListeners, which share the saved listener array pivLst.
 */
package app.pelrerel.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.undo.UndoManager;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.configuration.DefaultConfigurationBuilder;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.gui.RedoAction;
import yx.pelrerel.gui.UndoAction;
import app.pelrerel.yxIxanosMain;
import yx.pelrerel.actions.yxDisplayRootDifferences;
import yx.pelrerel.actions.yxSynchronizeFiles;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.YxmlRecord;
import app.pelrerel.util.Colors;
import app.pelrerel.util.SqlFileUtil;
import app.pelrerel.util.TreeUtils;

/**
 * pnl2
 * ---------------------------------------------------------------------------------
 * 
 * - Panel containing the XML-Editor used to make/edit (Ixanos) YXML Application files
 * - YXML Files are a means to auto-install directory trees and do binding replacements
 *   in files contained in the directories and their subdirectories.
 */
public class pnl2 extends JPanel
{
	private static final long serialVersionUID = 2L;
	
	/*------------------------------------------------------------
	| The panel components                                       |
	------------------------------------------------------------*/
	public static JLabel label_1_2;
	/**
	 * Each control field stays null until preparePnl2 builds it, and methods such as
	 * displayAPPLFileContents and saveIxanosAPPL use button_9_2 and textpane_1_2 directly, so
	 * calling them earlier throws a NullPointerException.
	 */
	public static JButton button_1_2;
	public static JButton button_15_2;
	public static JButton button_2_2;
	public static JButton button_16_2;
	public static JButton button_3_2;
	public static JButton button_14_2;
	public static JButton button_4_2;
	public static JButton button_5_2;
	public static JButton button_6_2; 
	public static JButton button_7_2;
	public static JButton button_8_2;
	public static JButton button_9_2;
	public static JButton button_10_2;
	public static JButton button_11_2;
	public static JButton button_12_2;
	public static JButton button_17_2;
	public static JButton button_21_2;
	public static JButton button_22_2;
	public static JButton button_23_2;
	public static JButton button_28_2;
	
	public static JComboBox combo_1_2; // Lists the YXML-Files of the apps directory
	
	// Item listeners of combo_1_2, kept while they are temporarily removed
	public static ItemListener[] pivLst;
	
	public static UndoManager undoManager = new UndoManager(); // Undomanager for the xml-editor
	
	/**
	 * The editor that holds the YXML text. saveIxanosAPPL, the placeholder count and Target scan
	 * in checkYXMLFile, and the already-present test in autoReadYXMLBinds all read this pane.
	 * digestYXMLTree and the structural checks read the file on disk instead, so unsaved edits
	 * reach only the former.
	 */
	public static JTextPane textpane_1_2;
	public static JScrollPane sp_textpane_1_2;
	
	// Set when the displayed YXML-File has unsaved changes
	public static boolean appl_Was_Edited = false;
	
	public static Vector applFiles = null;
	
	// Main panel and embedded components
	public static JPanel pnl2 = new JPanel(true);
	public static JTextField textfield_1_2;
	
	// YXML-Panel Popup
	public static JPopupMenu popup;
	public static JMenuItem mi1;
	public static JMenuItem mi12;
	public static JMenuItem mi56;
	
	// Tool Helper 
	public static TreeUtils yxM;
	
	// MenuItems for Import/Export-Menu	
	public static JMenuItem _mI11;
	public static JMenuItem _mI12;
	public static JMenuItem _mI13;
	public static JMenuItem _mI14;
	public static JMenuItem _mI15;
	public static JMenuItem _mI16;
	
	// MenuItems for Index-Menu
	public static JMenuItem _mI41;
	public static JMenuItem _mI42;
	
	/*------------------------------------------------------------
	| Literals for JMenu-Popup Components                        |
	------------------------------------------------------------*/
	public static final String IMPEXP_MENU01 = "Import      YXML Files";
	/**
	 * The extra spaces after the first word line up the second words of these menu labels, which
	 * are shown in a monospaced bold font.
	 */
	public static final String IMPEXP_MENU02 = "Export      YXML Files";
	public static final String IMPEXP_MENU03 = "Synchronize YXML Files";
	public static final String IMPEXP_MENU04 = "Compare     YXML Roots";
	public static final String IMPEXP_MENU05 = "Backup      YXML Files";
	public static final String IMPEXP_MENU06 = "Delete      YXML File";

	/**
	 * Labels of the two entries of the search menu built in preparePnl2; no action is attached to
	 * them there.
	 */
	public static final String YXMLSRCH_MENU01 = "Search and display results in Ixanos";
	public static final String YXMLSRCH_MENU02 = "Search and display results in YXML-Browser";

	/*------------------------------------------------------------
	| Logger                                                     |
	------------------------------------------------------------*/
	static Logger yxL;
	
	/*------------------------------------------------------------
	| DocumentListener                                           |
	------------------------------------------------------------*/
	public static DocumentListener _dl = new DocumentEditListener();

	/*------------------------------------------------------------
	| Some Constants                                             |
	------------------------------------------------------------*/
	public static final String APPL_TAG_EXAMPLE = "<yx_application_metafile></yx_application_metafile>"; 
	/**
	 * Sample texts for each YXML element, with CHANGE_ME markers where a value has to be filled
	 * in.
	 */
	public static final String ROOT_TAG_EXAMPLE = "<yx_rootName=\"C:\\CHANGE_ME\" />"; 
	public static final String TREE_TAG_EXAMPLE = "<yx_tree></yx_tree>"; 
	public static final String DIR_TAG_EXAMPLE = "<yx_dire Target=\"CHANGE_ME1\" Source=\"C:\\CHANGE_ME2\" ></yx_dire>";
	public static final String FILE_TAG_EXAMPLE = "<yx_file Target=\"CHANGE_ME3.TXT\" Source=\"C:\\CHANGE_ME4.TXT\" LookForBinds=\"true\" />"; 
	public static final String BIND_TAG_EXAMPLE = "<yx_bind Name=\"[[$CHANGE_ME5]]\" Value=\"CHANGE_ME6\" />"; 


	/*------------------------------------------------------------
	| Regular expressions used to highlight the editor text      |
	------------------------------------------------------------*/
	static final String REGEX_PROPS = new StringBuilder()
												.append(" +") 
											.append("(")
												.append("Source") 
												.append("|")
												.append("Target")
												.append("|")
												.append("Value")
												.append("|")
												.append("Name")
												.append("|")
												.append("LookForBinds")
											.append(")")
										.append("\\b") 
									.append(" *") 
								.append("=+") 
							.toString(); 

	/**
	 * REGEX_PROPS above needs at least one space before the attribute name and runs through the
	 * equals signs, so in '<yx_file Target ="a">' it matches ' Target =' and leaves the quoted
	 * value uncoloured. REGEX_TAGS matches '<' or '</', optional spaces and a known tag name up to
	 * a word boundary, e.g. '</ yx_tree'. '<yx_treex' is not matched because no boundary follows
	 * the name, and the attributes and closing '>' are never part of a tag match.
	 */
	static final String REGEX_TAGS =
								new StringBuilder() 
								.append("\\<") 
									.append("/?") 
									.append(" *") 
									.append("(") 
										.append("yx_application_metafile") 
										.append("|") 
										.append("yx_root") 
										.append("|") 
										.append("yx_tree") 
										.append("|") 
										.append("yx_dire") 
										.append("|") 
										.append("yx_file") 
										.append("|")
										.append("yx_bind")
									.append(")") 
							.append("\\b") 
			.toString();
	
	/**
	 * The lazy '.*?' ends each match at the first '-->', so '<!-- a --> x <!-- b -->' gives two
	 * matches and leaves x uncoloured; reformatTextPane compiles it with DOTALL so one comment may
	 * span several lines.
	 */
	static final String REGEX_COMMENTS =
								new StringBuilder()
							.append("\\<!--") 
							.append(".*?") 
							.append("-->") 
			.toString();	
	
	
	/*------------------------------------------------------------
	 |  setJTextPaneFont(..)                                      
	 |                                						
	 |  Purpose:  Sets the font and color of a given text range
	 |            in a given document
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	private static void setTextPaneFont(	DefaultStyledDocument pStyledDocument, 
												MutableAttributeSet pAttributesSet, 
												Font pFont, 
												Color pColor, 
												int pStart, 
												int pEnd )
	{
		Logger.log(7, "[pnl2  --  setJTextPaneFont]", "START");
		
		// This is used to set the Font for the text range
		StyleConstants.setFontFamily(pAttributesSet, pFont.getFamily());
		StyleConstants.setFontSize(pAttributesSet, pFont.getSize());
		// Italic and bold are read as separate bits of the font style, so a font styled
		// Font.BOLD|Font.ITALIC turns both on and a plain font turns both off.
		StyleConstants.setItalic(pAttributesSet, (pFont.getStyle() & Font.ITALIC) != 0);
		StyleConstants.setBold(pAttributesSet, (pFont.getStyle() & Font.BOLD) != 0);
		
		// This is used to set the Color for the text range
		StyleConstants.setForeground(pAttributesSet, pColor);
		
		// pEnd goes in as the length of the run, so callers pass a match length: start 10 with 8
		// styles offsets 10 to 17. The false flag merges these attributes into the existing ones
		// instead of replacing them. The attribute set is changed in place, and reformatTextPane
		// passes the pane's input attributes, so after reformatting they hold the last font and
		// colour applied.
		pStyledDocument.setCharacterAttributes(pStart, pEnd, pAttributesSet, false);
		Logger.log(7, "[pnl2  --  setJTextPaneFont]", "END");
	}

	
	
	/*------------------------------------------------------------
	 |  reformatTextPane                                      
	 |                                						
	 |  Purpose:  Reparses the CURRENT TEXT of a given JTextPane 
	 |            and REFORMATS the text in the following way:
	 |
	 |             ==> All XML-tags and attributes will be ITALIC and BLUE
	 |             ==> All comment-Tags will be ITALIC and MAGENTA
	 |             ==> All other text MONOSPACED and BLACK
	 |             
	 |  Returns:  	Void
	 *-----------------------------------------------------------*/
	public static void reformatTextPane(JTextPane pTextPane)
	{
		Logger.log(5, "[pnl2  --  reformatTextPane]", "START");
		
		// Styling changes are reported to document listeners as change events, so _dl is taken off
		// both views of the document, which are the same object for a JTextPane, before any
		// styling; it is added back once at the end.
		pTextPane.getDocument().removeDocumentListener(_dl);
		pTextPane.getStyledDocument().removeDocumentListener(_dl);
		
		// The cast holds for the default document of a JTextPane, which is a
		// DefaultStyledDocument; a pane given another document type would fail here.
		DefaultStyledDocument dsd = (DefaultStyledDocument) pTextPane.getDocument();
		
		// An empty document is swapped in so that dsd is styled while detached from the pane, and
		// dsd is put back at the end. The call that follows first resets the whole text, from 0
		// for its length plus one, to black monospaced, which wipes colours left by earlier passes
		// before tags are coloured again.
		pTextPane.setDocument(new DefaultStyledDocument());
		
		// Set Default Font, and Color for the entire text
		setTextPaneFont(	dsd, 
									pTextPane.getInputAttributes(), 
									UiResources.monospacedFont12, 
									Color.BLACK, 
									0, 
									dsd.getLength()+1); 
		Logger.log(7, "[pnl2  --  reformatTextPane]", "", "INFO", "[Document Length = " + dsd.getLength() +"]");
		
		
		String text = null;
		try
		{
			// The text is read once and both passes match against this string, so every match
			// offset is also an offset into dsd.
			text = dsd.getText(0, dsd.getLength());
		}
		catch (Exception e)
		{
			e.printStackTrace();	
		}
		
		// Italic font for tags, attributes and comments
		Font firstFont = UiResources.monospacedItalicFont12;
		
		// Setting XML-Tags Font colour  ==> Blue
		Pattern firstPattern = Pattern.compile(REGEX_TAGS+"|"+REGEX_PROPS, Pattern.CASE_INSENSITIVE);
		// Tags and attributes share one case-insensitive alternation, so '<YX_FILE' and ' target='
		// are coloured as well. Each find resumes after the previous match, so the coloured runs
		// never overlap.
		Matcher firstMatcher = firstPattern.matcher(text);
		
		while (firstMatcher.find())
		{
			// Obtain the group, and position of each tag or attribute found
			String firstGroup = firstMatcher.group();
			int firstStart = firstMatcher.start();
				
			Logger.log(7, "[pnl2  --  reformatTextPane]", "", "INFO", "--A-- [length="+text.length()+"]"+"[start="+firstStart + "][group="+firstGroup+"]"+"[yxstr="+text.substring(firstStart, firstStart + firstGroup.length())+"]");
			
			// Each tag or attribute run becomes blue italic; the start plus the group length gives
			// the run, so '<yx_file' found at 42 colours offsets 42 to 49.
			setTextPaneFont(dsd, pTextPane.getInputAttributes(), firstFont, Color.BLUE, firstStart, firstGroup.length());
		}
		
		
		
		// Setting Comment-Tags Font colour  ==> MAGENTA
		Pattern secondPattern = Pattern.compile(REGEX_COMMENTS, Pattern.CASE_INSENSITIVE|Pattern.MULTILINE|Pattern.DOTALL);
		// Comments are styled after tags, so a tag inside a comment, as in '<!-- <yx_file -->',
		// ends up magenta because this later pass overwrites its blue.
		Matcher secondMatcher = secondPattern.matcher(text);
		while (secondMatcher.find())
		{
			// Obtain the group, and position of each comment found
			String secondGroup = secondMatcher.group();
			int secondStart = secondMatcher.start();
			Logger.log(7, "[pnl2  --  reformatTextPane]", "", "INFO", new StringBuilder().append("--B-- [length=").append(text.length()).append("]").append("[start=").append(secondStart).append("]").append("[group=").append(secondGroup).append("]").append("[yxstr=").append(text.substring(secondStart, secondStart + secondGroup.length())).append("]").toString());	
			
			setTextPaneFont(dsd, pTextPane.getInputAttributes(), firstFont, Color.MAGENTA, secondStart, secondGroup.length());
		}
		
		// Set the text pane's document
		pTextPane.setDocument(dsd);
		// Only the Document view gets _dl back, a single registration that matches the one made in
		// preparePnl2 and by addDocListeners.
		pTextPane.getDocument().addDocumentListener(_dl);
		
		Logger.log(5, "[pnl2  --  reformatTextPane]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  preparePnl2(..)                                      
	 |                                							
	 |  Purpose:  Builds the components of the panel
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void preparePnl2()
	{
		Logger.log(5, "[pnl2  --  preparepnl2]", "START");
	
		//*******************************************
		// BUILDING COMPONENTS
		//*******************************************
		ImageIcon sboxIcon = UiResources.refreshIcon; 
		// Every button gets the refresh icon's size plus 3 pixels in width and 2 in height. For a
		// 16x16 icon that is 19x18, and iHeight 18 is then reused as the height of the combo box,
		// the text field and the two menus so the rows line up.
		Dimension buttonSize = new Dimension( sboxIcon.getIconWidth()+3, sboxIcon.getIconHeight()+2 );
		int iHeight = (int) buttonSize.getHeight();
		
		/*------------------------------------------------------------
		| Build combo_1_2                                             |
		------------------------------------------------------------*/
		combo_1_2 = new JComboBox();
		combo_1_2.setToolTipText("<html><pre>Selects an *.YXML file from <ixanos>/apps </html>");
		combo_1_2.setEditable(false);
		combo_1_2.setMinimumSize(new Dimension(100, iHeight));
		combo_1_2.setPreferredSize(new Dimension(1000, iHeight));
		combo_1_2.setMaximumSize(new Dimension(1000, iHeight));
		combo_1_2.setMaximumRowCount(20);
		// This sorting model lasts only until refreshAPPLFiles finds at least one file, which
		// replaces it with a plain DefaultComboBoxModel in the order the files were found.
		combo_1_2.setModel(new sortedComboBoxModel() ); // Custom model sorting combo-box
		combo_1_2.setRenderer(new sqlComboCellRenderer());

		
		/*------------------------------------------------------------
		| Build button_7_2 (refresh)                                 |
		------------------------------------------------------------*/
		button_7_2 = new JButton(UiResources.refreshIcon);
		button_7_2.setMargin(UiResources.zeroInsets);
		button_7_2.setFont(UiResources.monospacedBoldFont12);
		button_7_2.setToolTipText(new StringBuilder().append("<html><pre>Refresh displayed Application- Files</html>").toString());
		button_7_2.setMinimumSize(buttonSize);
		button_7_2.setPreferredSize(buttonSize);
		button_7_2.setMaximumSize(buttonSize);

		
		/*------------------------------------------------------------
		| Build button_8_2 (open folder)                             |
		------------------------------------------------------------*/
		button_8_2 = new JButton(UiResources.gotoLocationIcon);
		button_8_2.setMinimumSize(buttonSize);
		button_8_2.setPreferredSize(buttonSize);
		button_8_2.setMaximumSize(buttonSize);
		button_8_2.setEnabled(true);
		button_8_2.setToolTipText(new StringBuilder().append("<html><pre>Opens the directory ixanos-applications reside.</html>").toString());
		
		/*------------------------------------------------------------
		| Build button_9_2 (save)                                    |
		------------------------------------------------------------*/
		button_9_2 = new JButton(UiResources.saveIcon);
		button_9_2.setMinimumSize(buttonSize);
		button_9_2.setPreferredSize(buttonSize);
		button_9_2.setMaximumSize(buttonSize);
		// Save starts disabled; displayAPPLFileContents, saveIxanosAPPL, createNewYXMLFile and
		// runWizard each disable it again.
		button_9_2.setEnabled(false);
		button_9_2.setToolTipText(new StringBuilder().append("<html><pre>Save the displayed Ixanos-Application file<BR><I>CTRL S</I></BR></html>").toString());
		
		/*------------------------------------------------------------
		| Build button_10_2 (save as)                                |
		------------------------------------------------------------*/
		button_10_2 = new JButton(UiResources.saveAsIcon);
		button_10_2.setMinimumSize(buttonSize);
		button_10_2.setPreferredSize(buttonSize);
		button_10_2.setMaximumSize(buttonSize);
		button_10_2.setEnabled(true);
		button_10_2.setToolTipText(new StringBuilder().append("<html><pre>Save the displayed Ixanos-Application file under a different name</html>").toString());
		
		/*------------------------------------------------------------
		| Build button_11_2 (new)                                    |
		------------------------------------------------------------*/
		button_11_2 = new JButton(UiResources.newIcon);
		button_11_2.setMinimumSize(buttonSize);
		button_11_2.setPreferredSize(buttonSize);
		button_11_2.setMaximumSize(buttonSize);
		button_11_2.setEnabled(true);
		button_11_2.setToolTipText(new StringBuilder().append("<html><pre>Creates a new empty Ixanos-Application file</html>").toString());

		
		/*------------------------------------------------------------
		| Build button_12_2 (rename)                                 |
		------------------------------------------------------------*/
		button_12_2 = new JButton(UiResources.renameIcon);
		button_12_2.setMinimumSize(buttonSize);
		button_12_2.setPreferredSize(buttonSize);
		button_12_2.setMaximumSize(buttonSize);
		button_12_2.setEnabled(true);
		button_12_2.setToolTipText(new StringBuilder().append("<html><pre>Renames the currently opened yxml-file</html>").toString());
		
		
		
		/*------------------------------------------------------------
		| Build button_17_2 (edit)                                   |
		------------------------------------------------------------*/
		button_17_2 = new JButton(UiResources.openIcon);
		button_17_2.setMinimumSize(buttonSize);
		button_17_2.setPreferredSize(buttonSize);
		button_17_2.setMaximumSize(buttonSize);
		button_17_2.setEnabled(true);
		button_17_2.setToolTipText(new StringBuilder().append("<html><pre>Opens the selected YXML-file in the configured Text Editor<BR></html>").toString());

		/*------------------------------------------------------------
		| Build jMenu01                                                 |
		------------------------------------------------------------*/
		Font xxFont = UiResources.monospacedBoldFont12;
		int x_width = (int) buttonSize.getWidth(); // This is the button width below
		x_width += 3;
		// The menus are 3 pixels wider than the buttons: a 19-pixel button width gives 22, with
		// the same height iHeight.
		Dimension x_buttonSize = new Dimension(x_width, iHeight);
		
		JMenu jMenu01 = new JMenu();
		jMenu01.setFont(UiResources.monospacedFont10);
		jMenu01.setIcon(UiResources.syncIcon);
		jMenu01.setToolTipText("<html><pre>Special Functions</html>");
		jMenu01.setIconTextGap(0);
		jMenu01.setMinimumSize(x_buttonSize);
		jMenu01.setPreferredSize(x_buttonSize);
		jMenu01.setMaximumSize(x_buttonSize);
		
		// Provide Menu items for [import] and [export]
		_mI11 = new JMenuItem(IMPEXP_MENU01);
		_mI12 = new JMenuItem(IMPEXP_MENU02);
		
		// Provide [synchronize] menu item
		yxSynchronizeFiles ysync = new yxSynchronizeFiles(AppConfig.getRunDir()+"apps/", "yxml", button_7_2);
		_mI13 = new JMenuItem(ysync);
		_mI13.setText(IMPEXP_MENU03);
		
		// Provide [compare] Root menu item
		yxDisplayRootDifferences compAction = new yxDisplayRootDifferences(AppConfig.getRunDir()+"apps/", "yxml");
		_mI14 = new JMenuItem(compAction);
		_mI14.setText(IMPEXP_MENU04);
		
		
		// Provide [YXML-Backup] menu item
		_mI15 = new JMenuItem(IMPEXP_MENU05);
		
		// Provide Menu items for [delete]
		_mI16 = new JMenuItem(IMPEXP_MENU06);
		
		
		/*------------------------------------------------------------
		| Add _mI15 (backup)                                         |
		------------------------------------------------------------*/
		_mI15.setFont(xxFont);
		// Items appear in the order they are added: backup, a separator, delete, a separator, then
		// import, export, synchronize and compare.
		jMenu01.add(_mI15);
		_mI15.setEnabled(true);

		/*------------------------------------------------------------
		| Add separator                                                  |
		------------------------------------------------------------*/
		jMenu01.addSeparator();
		
		/*------------------------------------------------------------
		| Add _mI16 (delete)                                         |
		------------------------------------------------------------*/
		_mI16.setFont(xxFont);
		jMenu01.add(_mI16);
		_mI16.setEnabled(true);
		
		/*------------------------------------------------------------
		| Add separator                                                  |
		------------------------------------------------------------*/
		jMenu01.addSeparator();
		
		// Import, export, backup and delete get no action here, unlike synchronize and compare,
		// whose actions came through their constructors.
		_mI11.setFont(xxFont);
		jMenu01.add(_mI11);
		_mI11.setEnabled(true);
		
		_mI12.setFont(xxFont);
		jMenu01.add(_mI12);
		_mI12.setEnabled(true);
		
		_mI13.setFont(xxFont);
		jMenu01.add(_mI13);
		_mI13.setEnabled(true);
		
		_mI14.setFont(xxFont);
		jMenu01.add(_mI14);
		_mI14.setEnabled(true);
		
		
		/*------------------------------------------------------------
		| Build textfield_1_2 (search keys)                          |
		------------------------------------------------------------*/
		textfield_1_2 = new JTextField("");
		// Equal minimum, preferred and maximum sizes pin the field at 170 pixels wide in the menu
		// bar's box layout, the same way each button is pinned to buttonSize.
		textfield_1_2.setMinimumSize(new Dimension(170, iHeight));
		textfield_1_2.setPreferredSize(new Dimension(170, iHeight));
		textfield_1_2.setMaximumSize(new Dimension(170, iHeight));
		textfield_1_2.setEditable(true);
		textfield_1_2.setToolTipText("<html><pre>Enter your search keys here to search in all YXML-files.</html>"); 
		
		/*------------------------------------------------------------
		| Build searchMenu                                                 |
		------------------------------------------------------------*/
		JMenu searchMenu = new JMenu();
		searchMenu.setFont(UiResources.monospacedFont10);
		searchMenu.setIcon(UiResources.searchIcon);
		searchMenu.setToolTipText("<html><pre>Search within YXML Files</html>");
		searchMenu.setIconTextGap(0);
		searchMenu.setMinimumSize(x_buttonSize);
		searchMenu.setPreferredSize(x_buttonSize);
		searchMenu.setMaximumSize(x_buttonSize);
		
		// Search and display results in the [Ixanos window], or in the [YXML-Browser] tool
		JMenuItem searchIxanosMenuItem = new JMenuItem(YXMLSRCH_MENU01);
		JMenuItem searchBrowserMenuItem = new JMenuItem(YXMLSRCH_MENU02); 
		
		/*------------------------------------------------------------
		| Add searchIxanosMenuItem                                                  |
		------------------------------------------------------------*/
		searchIxanosMenuItem.setFont(xxFont);
		searchMenu.add(searchIxanosMenuItem);
		searchIxanosMenuItem.setEnabled(true);

		/*------------------------------------------------------------
		| Add searchBrowserMenuItem                                                  |
		------------------------------------------------------------*/
		searchBrowserMenuItem.setFont(xxFont);
		searchMenu.add(searchBrowserMenuItem);
		searchBrowserMenuItem.setEnabled(true);
		
		/*------------------------------------------------------------
		| Build button_21_2 (search)                                 |
		------------------------------------------------------------*/
		button_21_2 = new JButton(UiResources.indexIcon);
		button_21_2.setMinimumSize(buttonSize);
		button_21_2.setPreferredSize(buttonSize);
		button_21_2.setMaximumSize(buttonSize);
		button_21_2.setEnabled(true);
		button_21_2.setToolTipText("<html><pre>Search within YXML-Files.<BR></html>");
		
		/*------------------------------------------------------------
		| Build button_22_2 (previous)                               |
		------------------------------------------------------------*/
		button_22_2 = new JButton(UiResources.upIcon);
		button_22_2.setMinimumSize(buttonSize);
		button_22_2.setPreferredSize(buttonSize);
		button_22_2.setMaximumSize(buttonSize);
		button_22_2.setToolTipText("<html><pre>Open and display the previous YXML-File.<BR></html>");
		
		
		/*------------------------------------------------------------
		| Build button_23_2 (next)                                   |
		------------------------------------------------------------*/
		button_23_2 = new JButton(UiResources.downIcon);
		button_23_2.setMinimumSize(buttonSize);
		button_23_2.setPreferredSize(buttonSize);
		button_23_2.setMaximumSize(buttonSize);
		button_23_2.setToolTipText("<html><pre>Open and display the next YXML-File.<BR></html>");
		
		/*------------------------------------------------------------
		| Build button_28_2 (select)                                 |
		------------------------------------------------------------*/
		button_28_2 = new JButton(UiResources.openIcon);
		button_28_2.setMinimumSize(buttonSize);
		button_28_2.setPreferredSize(buttonSize);
		button_28_2.setMaximumSize(buttonSize);
		button_28_2.setToolTipText("<html><pre>Select a YXML-File from disc.<BR></html>");
		
		/*------------------------------------------------------------
		| Build menu bar                                        |
		------------------------------------------------------------*/
		JMenuBar menuBar = new JMenuBar();
		// A JMenuBar lays out plain components as well as menus, so the combo box, buttons, text
		// field and both menus share one row separated by fixed rigid areas. The order of the add
		// calls is the order on screen.
		menuBar.add(combo_1_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_22_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_23_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_28_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_7_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_8_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_9_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_10_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_11_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_12_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_17_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(jMenu01);
		menuBar.add(Box.createRigidArea(UiResources.gap10Size));
		menuBar.add(textfield_1_2);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(searchMenu);
		menuBar.add(Box.createRigidArea(UiResources.gap2Size));
		menuBar.add(button_21_2);
		// The trailing glue takes up any width the pinned components leave, which keeps the row
		// packed to the left.
		menuBar.add(Box.createHorizontalGlue());
				
		// Create the menue bar panel
		JPanel buttonPanel = new JPanel();
		// This row is added last to pnl2, so it sits below the editor.
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS ));
		buttonPanel.add(menuBar);
		
		/*------------------------------------------------------------
		| Build label_1_2                                               |
		------------------------------------------------------------*/
		label_1_2 = new JLabel("YXML-Meta File");
		label_1_2.setFont(UiResources.monospacedBoldFont12);
		label_1_2.setForeground(Colors.labelForeground);
		label_1_2.setHorizontalAlignment(SwingConstants.RIGHT);
		
		/*------------------------------------------------------------
		| Build button_1_2 (insert file)                             |
		------------------------------------------------------------*/
		button_1_2 = new JButton(UiResources.browseIcon);
		button_1_2.setMinimumSize(buttonSize);
		button_1_2.setPreferredSize(buttonSize);
		button_1_2.setMaximumSize(buttonSize);
		button_1_2.setEnabled(true);
		button_1_2.setToolTipText("<html><pre>Select a File or Directory to insert at Cursor's location.</html>");
		
		
		/*------------------------------------------------------------
		| Build button_15_2 (add tag)                                |
		------------------------------------------------------------*/
		button_15_2 = new JButton(UiResources.insertTagIcon);
		button_15_2.setMinimumSize(buttonSize);
		button_15_2.setPreferredSize(buttonSize);
		button_15_2.setMaximumSize(buttonSize);
		button_15_2.setEnabled(true);
		button_15_2.setToolTipText("<html><pre>Add YXML-Tag to cursor position.</html>");

		
		/*------------------------------------------------------------
		| Build button_16_2 (wizard)                                 |
		------------------------------------------------------------*/
		button_16_2 = new JButton(UiResources.wizardIcon);
		button_16_2.setMinimumSize(buttonSize);
		button_16_2.setPreferredSize(buttonSize);
		button_16_2.setMaximumSize(buttonSize);
		button_16_2.setEnabled(true);
		button_16_2.setToolTipText("<html><pre>A wizard for the creation of an YXML-File.<BR><I>CTRL W</I></html>");
	
		
		/*------------------------------------------------------------
		| Build button_2_2 (install)                                 |
		------------------------------------------------------------*/
		button_2_2 = new JButton(UiResources.runIcon);
		button_2_2.setMinimumSize(buttonSize);
		button_2_2.setPreferredSize(buttonSize);
		button_2_2.setMaximumSize(buttonSize);
		// Install, copy, info and tree start disabled; displayAPPLFileContents and
		// createNewYXMLFile call GuiUtils.enableComponents on the panel once a file is shown.
		button_2_2.setEnabled(false);
		button_2_2.setToolTipText("<html><pre>Attempts to install the application.</html>");
			
		
		/*------------------------------------------------------------
		| Build button_3_2 (info)                                    |
		------------------------------------------------------------*/
		button_3_2 = new JButton(UiResources.infoIcon);
		button_3_2.setMinimumSize(buttonSize);
		button_3_2.setPreferredSize(buttonSize);
		button_3_2.setMaximumSize(buttonSize);
		button_3_2.setEnabled(false);
		button_3_2.setToolTipText("<html><pre>Displays information obtained from the currently displayed YXML-File.<BR><I>CTRL H</I></html>");
			
		
		/*------------------------------------------------------------
		| Build button_14_2 (tree)                                   |
		------------------------------------------------------------*/
		button_14_2 = new JButton(UiResources.treeIcon);
		button_14_2.setMinimumSize(buttonSize);
		button_14_2.setPreferredSize(buttonSize);
		button_14_2.setMaximumSize(buttonSize);
		button_14_2.setEnabled(false);
		button_14_2.setToolTipText("<html><pre>Displays the YXML-File as a JTree.<BR><I>CTRL T</I></html>");
		
		
		/*------------------------------------------------------------
		| Build button_4_2 (check)                                   |
		------------------------------------------------------------*/
		button_4_2 = new JButton(UiResources.checkXmlIcon);
		button_4_2.setMinimumSize(buttonSize);
		button_4_2.setPreferredSize(buttonSize);
		button_4_2.setMaximumSize(buttonSize);
		button_4_2.setEnabled(true);
		button_4_2.setToolTipText("<html><pre>Checks the currently opened XML-structure.</html>");
	
		/*------------------------------------------------------------
		| Build button_5_2 (load binds)
		------------------------------------------------------------*/
		button_5_2 = new JButton( UiResources.autoLoadIcon );
		button_5_2.setMinimumSize( buttonSize );
		button_5_2.setPreferredSize( buttonSize );
		button_5_2.setMaximumSize( buttonSize );
		button_5_2.setEnabled( true );
		button_5_2.setToolTipText( "<html><pre>Loads all bind variables found in the files indicated in the XML-file.<BR><I>CTRL L</I></html>" );
			
		/*------------------------------------------------------------
		| Build button_6_2 (copy)                                    |
		------------------------------------------------------------*/
		button_6_2 = new JButton( UiResources.runBatchIcon ); 
		button_6_2.setMinimumSize(buttonSize);
		button_6_2.setPreferredSize(buttonSize);
		button_6_2.setMaximumSize(buttonSize);
		button_6_2.setEnabled(false);
		button_6_2.setToolTipText("<html><pre>Copies all files and directories to the target directory, without replacing binds.</html>");
		
		// Create the info panel
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.X_AXIS ));
		infoPanel.add(label_1_2);
		// The glue keeps the label at the left and pushes the buttons to the right edge.
		infoPanel.add(Box.createHorizontalGlue());
		infoPanel.add(button_2_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_6_2);
		// A 12-pixel gap sets the install and copy buttons apart from the editing buttons that
		// follow.
		infoPanel.add(Box.createRigidArea(new Dimension(12, 0)));
		infoPanel.add(button_16_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_1_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_15_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_3_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_14_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_4_2);
		infoPanel.add(Box.createRigidArea(UiResources.gap2Size));
		infoPanel.add(button_5_2);

		// METAPANEL OBJECTS
		
		// Create Text-Pane
		textpane_1_2 = new JTextPane();
		textpane_1_2.setContentType("text/english");
		textpane_1_2.setEditable(true);
		
		// Add context-menu to textpane_1_2
		TextPaneContextMenu ctxMenu = new TextPaneContextMenu();
		textpane_1_2.addMouseListener(ctxMenu);  // Attaching the Popup-Listener to the text area
	
		// The undo listener is registered on the pane's current document. reformatTextPane later
		// puts that same document object back after styling, so that step does not drop this
		// registration.
		textpane_1_2.getDocument().addUndoableEditListener(new UndoListener());
		textpane_1_2.getActionMap().put("Undo", new UndoAction("Undo"));
		// Ctrl+Z and Ctrl+Y are bound in the pane's focused input map to the Undo and Redo entries
		// of its action map.
		textpane_1_2.getInputMap().put(KeyStroke.getKeyStroke("control Z"), "Undo");    
		textpane_1_2.getActionMap().put("Redo", new RedoAction("Redo"));
		textpane_1_2.getInputMap().put(KeyStroke.getKeyStroke("control Y"), "Redo");  
		
		sp_textpane_1_2 = new JScrollPane(textpane_1_2);
		
		/*------------------------------------------------------------
		| Build textPanel                                             |
		------------------------------------------------------------*/
		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.X_AXIS ));
		textPanel.add(sp_textpane_1_2);
							
		pnl2.setLayout( new BoxLayout( pnl2, BoxLayout.Y_AXIS ) );
		pnl2.add(infoPanel);
		pnl2.add(Box.createRigidArea(UiResources.vGap2Size));
		pnl2.add(textPanel);
		pnl2.add(Box.createRigidArea(UiResources.vGap2Size));
		pnl2.add(buttonPanel);
		// Two empty 5-pixel borders sit outside and inside an etched line, which pads the frame on
		// both sides.
		pnl2.setBorder(BorderFactory.createCompoundBorder( 	BorderFactory.createEmptyBorder(5,5,5,5),
																				BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5,5,5,5)))); 
		
		// Fills the combo. A new DefaultComboBoxModel built from a non-empty list selects its
		// first entry, so when any file exists the check below finds a selection and loads it.
		refreshAPPLFiles(applFiles);
		
		if (combo_1_2.getSelectedItem()!=null)
		{
			// Entries are paths relative to the apps folder, as cut in refreshAPPLFiles, so the
			// full path is rebuilt from the run directory here.
			displayAPPLFileContents(AppConfig.getRunDir()+"apps/" + combo_1_2.getModel().getSelectedItem());
		}
		
		
		// The chooser listener is added only after the first load, so the initial fill and
		// selection never reach it; from here on removeDocListeners saves it in pivLst and
		// addDocListeners puts it back.
		combo_1_2.addItemListener(new ApplChooserListener());
		
		// Add document listener 
		textpane_1_2.getDocument().addDocumentListener(_dl);

		// Adding listener to new panel 
		processKeyEvent(pnl2);
		
		Logger.log(5, "[pnl2  --  preparepnl2]", "END");
	
	}
	
	
	/*------------------------------------------------------------
	 |  removeDocListeners(..)                                      
	 |                                							
	 |  Purpose:  Removes the document listener from [textpane_1_2]
	 |            and the item listeners from [combo_1_2]
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void removeDocListeners()
	{
		Logger.log(6, "[pnl2  --  removeDocListeners]", "START");
		
		// Remove document listener
		textpane_1_2.getDocument().removeDocumentListener(_dl);
		// Removing a listener that is not registered does nothing, so this is harmless when _dl
		// was already taken off.
		textpane_1_2.getStyledDocument().removeDocumentListener(_dl);
		
		// Every current item listener is saved in pivLst and removed, and addDocListeners re-adds
		// exactly this saved set. Calls must therefore alternate: a second removal before the add
		// would overwrite pivLst with whatever is still registered, and the first set would not
		// come back.
		pivLst = combo_1_2.getItemListeners();
		if (pivLst!=null && pivLst.length>0)
		{
			for (int i=0; i<pivLst.length; i++)
			{
				combo_1_2.removeItemListener(pivLst[i]);
			}
		}
		
		Logger.log(6, "[pnl2  --  removeDocListeners]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |   addDocListeners(..)                                      
	 |                                							
	 |  Purpose:  Adds a document listener to [textpane_1_2]
	 |            and restores the item listeners of [combo_1_2]
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void addDocListeners()
	{
		Logger.log(6, "[pnl2  --  addDocListeners]", "START");
		
		// Adding without a prior removal registers _dl a second time, since the document keeps
		// duplicate listeners, and each change would then reach it twice.
		textpane_1_2.getDocument().addDocumentListener(_dl);
		
		// pivLst is null until the first removeDocListeners call, so a call before that restores
		// nothing.
		if (pivLst!=null && pivLst.length > 0)
		{
			for (int i=0; i<pivLst.length; i++)
			{
				combo_1_2.addItemListener(pivLst[i]);
			}
		}
		
		Logger.log(6, "[pnl2  --  addDocListeners)]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  refreshAPPLFiles(..)                                      
	 |                                							
	 |  Purpose:  Refreshes the filelist displayed in the combo box
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void refreshAPPLFiles(Vector pIndices, String pAPPLForSelect)
	{
		Logger.log(5, "[pnl2  --  refreshAPPLFiles]", "START");
		
		// Listeners come off first, so clearing the items, emptying the pane and swapping the
		// model neither reach _dl nor make the chooser listener react halfway through the refresh.
		removeDocListeners();
		combo_1_2.removeAllItems();
		
		// Clean misc. contents
		textpane_1_2.setText("");
		
		// The pane was emptied while _dl was detached, so a caller that wants the selected file on
		// screen has to load it afterwards, as preparePnl2 does. This local shadows the static
		// field of the same name, which this method leaves unchanged.
		Vector applFiles = null;
		// Even if no records might be found, we will display an empty combo
		applFiles = SqlFileUtil.findFiles( AppConfig.getRunDir() + "apps/", "yxml" ); 
		if ( applFiles != null && applFiles.size()>0 )
		{
			Vector processedFiles = null;
			String abso = AppConfig.getRunDir()+"apps/";
			processedFiles = new Vector();
			Enumeration enufiles = applFiles.elements();
			// cutoff is the length of the apps path, so each found path loses exactly that prefix:
			// with '/run/apps/' (10 characters), '/run/apps/sub/a.yxml' becomes 'sub/a.yxml'.
			int cutoff = abso.length();
			while (enufiles.hasMoreElements())
			{
				processedFiles.add(((String)enufiles.nextElement()).substring(cutoff));
			}
			// The new model replaces the sorting model from preparePnl2 and selects the first
			// entry, so entries keep the order returned by findFiles.
			DefaultComboBoxModel model = new DefaultComboBoxModel(processedFiles);
			combo_1_2.setModel( model );
			// Because the combo is not editable, a name that is not in the list leaves the first
			// entry selected. When no file is found at all, the model set earlier stays, emptied
			// above, and the combo shows nothing.
			if (FileUtils.hasText(pAPPLForSelect))
			{
				combo_1_2.setSelectedItem(pAPPLForSelect); 
			}
		}
		// Else no file was found, therefore, 
		//     ==> Do nothing.
		addDocListeners();
		
		Logger.log(5, "[pnl2  --  refreshAPPLFiles]", "END");
	}

	
	/*------------------------------------------------------------
	 |  refreshAPPLFiles(..)                                      
	 |                                							
	 |  Purpose:  Refreshes the filelist displayed in the combo box
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void refreshAPPLFiles(Vector pIndices)
	{
		// With an empty name no selection is forced, and the first file of the new list stays
		// selected.
		refreshAPPLFiles(pIndices, "");
	}

	
	
	/*------------------------------------------------------------
	 |  displayAPPLFileContents(..)                                      
	 |                                							
	 |  Purpose: Shows APPLICATION FILE CONTENTS in textpane_1_2
	 |
	 |             
	 |  Returns:   Void.
	 *-----------------------------------------------------------*/
	public static void displayAPPLFileContents( final String pFileName )
	{
		Logger.log(5, "[pnl2  --  displayAPPLFileContents]", "START");
		
		// ALL FILE CONTENTS ARE SHOWN IN YXML-FORMAT
		BufferedReader reader = null;
		FileReader fr = null;
		String line;
		StringBuffer sb = new StringBuffer();
		try
		{
			System.out.println("[pnl2  --  displayAPPLFileContents] Reading YXML-File:" + pFileName);
			textpane_1_2.setText("");
			// FileReader decodes with the platform's default charset.
			fr = new FileReader(pFileName);
			
			reader = new BufferedReader(fr);
			// readLine drops each line ending and '\n' is appended in its place, so CRLF files
			// show plain newlines and a non-empty file always ends with exactly one newline.
			while ((line = reader.readLine()) != null)
			{
				line.trim();
				sb.append(line + "\n");
			}
			
			// If the caller left _dl attached, it hears this setText. appl_Was_Edited and the save
			// button are reset at the end of the method, after that, so a freshly loaded file
			// counts as unedited.
			textpane_1_2.setText(sb.toString());
			reformatTextPane(textpane_1_2);
			
			textpane_1_2.setCaretPosition(0);
		}
		catch (IOException ioe)
		{
			// On a read error the pane stays empty, yet the finally block still enables the
			// panel's components and the edited flag is still reset below.
			Logger.log(2, "[pnl2  --  displayAPPLFileContents]", "", "ERROR", "-1-", ioe.getMessage());
			ioe.printStackTrace();
		}
		catch (Exception e)
		{
			Logger.log(2, "[pnl2  --  displayAPPLFileContents]", "", "ERROR", "-2-", e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			// Closing the BufferedReader also closes fr, so the second close has no further
			// effect; both closes swallow their exceptions.
			if (reader != null){ try { reader.close(); } catch (Exception ex) { } }
			if (fr     != null){ try {     fr.close(); } catch (Exception ex) { } }
			// The panel's components are enabled whether or not the read succeeded.
			GuiUtils.enableComponents(pnl2);
		}
		
		appl_Was_Edited = false;
		button_9_2.setEnabled(false);
		
		Logger.log(5, "[pnl2  --  displayAPPLFileContents]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  displayAPPLFileContents(..)                                      
	 |                                							
	 |  Purpose: Shows APPLICATION FILE CONTENTS in textpane_1_2
	 |
	 |             
	 |  Returns:   Void.
	 *-----------------------------------------------------------*/
	public static void displayAPPLFileContents( YxmlRecord pRecord )
	{
		Logger.log(5, "[pnl2  --  displayAPPLFileContents(2)]", "START");
		
		// ALL FILE CONTENTS ARE SHOWN IN YXML-FORMAT
		StringBuffer str = new StringBuffer();
		str.append("<yx_application_metafile>\n");
		
		// Root-Tag
		str.append("<yx_root Name=\"" + pRecord.targetRoot + "\" />" + "\n\n");
		
		// Instructions go into one <yx_tree> in record order, one self-closing tag per line.
		// Nesting is not rebuilt, so a file that came from inside a <yx_dire> comes out as a
		// sibling, with whatever Target the record holds.
		str.append("<yx_tree>\n");
		
		// Fill it
		if (pRecord!=null && pRecord.instructions!=null && pRecord.instructions.size()>0)
		{
			Enumeration iterator = null;
			CopyInstruction ci = null;

			iterator = pRecord.instructions.elements(); 
			while (iterator.hasMoreElements())
			{
				ci = (CopyInstruction)iterator.nextElement();
				
				// Only FILE instructions carry LookForBinds, taken from ci.enabled; names are
				// compared ignoring case, so 'file' and 'File' count as well.
				if (ci.name.equalsIgnoreCase("FILE"))
				{
					str.append(createFileTag(ci.source, ci.target, ci.enabled)+"\n");
				}
				else
				{
					if (ci.name.equalsIgnoreCase("DIRE"))
					{
						str.append(createDirTag(ci.source, ci.target) +"\n");
					}
					else
					{
						// !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
						// !!! This SHOULD NOT HAPPEN !!!
						// !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
						Logger.log(3, "[pnl2  --  displayAPPLFileContents(2)]", "", "WARNING", "Unknown targetRecord.srcType");
					}
				}
			}
		}
		
		// The record's bind variables are not written here; runWizard adds <yx_bind> tags
		// afterwards through autoReadYXMLBinds.
		str.append("</yx_tree>\n\n");
		str.append("</yx_application_metafile>\n");
		
		textpane_1_2.setText(str.toString());
		reformatTextPane(textpane_1_2);
		textpane_1_2.setCaretPosition(0);
		
		appl_Was_Edited = false;
		button_9_2.setEnabled(false);
		
		Logger.log(5, "[pnl2  --  displayAPPLFileContents(2)]", "END");
	}
	
	
	
	/*------------------------------------------------------------
	 |  checkYXMLFile(..)                                      
	 |                                							
	 |  Purpose: Check the contents of the ixanos autostart file
	 |           normally displayed inside pnl2 in the ixanos GUI
	 |                                              					
	 |  Returns: true if the file complies with the requirements
	 *-----------------------------------------------------------*/
	public static boolean checkYXMLFile( final String pFileName, boolean pSilent )
	{
		// The checks run in a fixed order, and the first hard failure returns false with a hint
		// dialog unless pSilent is set. Warnings and soft errors are collected and shown together
		// only when every hard check passes.
		Logger.log(5, "[pnl2  --  checkYXMLFile]", "START");
		
		// Stays false unless the end of the try block is reached, so any thrown exception makes
		// the method return false.
		boolean autostartOk = false;
		
		Configuration config = null;
		
		// Error(s) to be displayed
		String treeError = "";
		
		// Warning(s) and hints to be displayed
		StringBuffer hints = new StringBuffer();
		
		try
		{
			// Build configuration object from file
			DefaultConfigurationBuilder dcb = new DefaultConfigurationBuilder();
			// The file on disk is parsed here, not the editor text.
			config = dcb.buildFromFile(pFileName);
			
			// *** ROOT TAG ***
			String root = config.getName();
			Logger.log(6, "[pnl2  --  checkYXMLFile]", "", "INFO", new StringBuilder().append("ROOT = ").append(root).toString());
			
			// The root element name is compared ignoring case, so '<YX_Application_Metafile>'
			// passes.
			if (!root.equalsIgnoreCase("yx_application_metafile"))
			{
				if (!pSilent)
				{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
															"The YXML-File does not have the appropriate format.\n\n" +
															"Root is not : <yx_application_metafile>",
															"HINT" );
				}
				
				Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
				return false;  // ****************************> ROOT CHECK
			}
			
			// *******************
			// **** MAIN CHECK ***
			// *******************
			int numChilds = 0;
			int numInstances = 0;
			
			
			// *** ROOT TAG ***
			numChilds = config.getChildren( "yx_root" ).length;
			if (numChilds != 1)
			{
				// This appear always exactly once
				String message = "";
				if (numChilds==0)
				{
					message = "Root Tag is missing : <yx_root>";
				}
				else
				{
					message = "Root Tag appears more than ones : <yx_root>";
				}
				
				if (!pSilent)
				{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
															"The YXML-File does not have the appropriate format.\n\n" + message, 
															"HINT" );
				}
				
				Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
				return false;  // ****************************> ROOT CHECK
			}
			else
			{
				// Now, check if attribute "Name" of <yx_root> exists
				try
				{
					// Avalon's getAttribute throws ConfigurationException when the attribute is
					// absent, which the catch below reports as a missing Name.
					String value = config.getChildren( "yx_root" )[0].getAttribute( "Name" );
					// A path counts as absolute if it contains ":" or starts with "/". "C:\apps" and
					// "/opt/apps" pass, while "\\server\apps" is rejected.
					if (value.indexOf(":")==-1 && !value.startsWith("/")) 
					{
						if (!pSilent)
						{
							DialogHelper.showMessage(yxIxanosMain.mainWindow,
																	"The YXML-File does not have the appropriate format.\n\n" +
																	"ERROR  : The \"Name\"-Attribute of the <yx_root>-Tag is not an absolute path!", 
																	"HINT" );
						}
						
						Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
						return false;
					}
				}
				catch (ConfigurationException ce)
				{
					if (!pSilent)
					{
						DialogHelper.showMessage(yxIxanosMain.mainWindow,
																"The YXML-File does not have the appropriate format.\n\n" +
																"ERROR  : The <yx_root>-Tag does not have a \"Name\"-Attribute !", 
																"HINT" );
					}
					
					Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
					return false;
				}
			}
				
			
			
			// *** TREE TAG ***
			numChilds = config.getChildren( "yx_tree" ).length;
			if (numChilds != 1)
			{
				// This appear always exactly once
				String message = "";
				if (numChilds==0)
				{
					message = "ERROR  : The Tree Tag <yx_tree> is missing!";
				}
				else
				{
					message = "ERROR  : The Tree Tag <yx_tree> appears more than once!";
				}
				
				if (!pSilent)
				{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
															"The YXML-File does not have the appropriate format.\n\n" + message, 
															"HINT" );
				}
				Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
				return false;
			}
			
			
			
			// ***  BIND TAGS ***
			numChilds = config.getChildren( "yx_bind" ).length;
			// lookUpTable maps each bind Name to its Value and serves only to spot duplicate
			// names.
			Properties lookUpTable = new Properties();
			
			// !! WARNING: duplicate binds will be warned
			StringBuffer dupBinds = new StringBuffer();
			// Each Name is looked up before it is stored, so the second and later copies of a name
			// each add one warning line. The comparison is case-sensitive here, while
			// digestYXMLTree lowercases names, so '[[$A]]' and '[[$a]]' pass this test but merge
			// there. A bind tag without Name or Value throws and ends in the outer catch as a
			// parser error.
			for (int bi=0; bi<numChilds && numChilds>0; bi++)
			{
				if (lookUpTable.containsKey(config.getChildren("yx_bind")[bi].getAttribute("Name")))
				{
					Logger.log(3, "[pnl2  --  checkYXMLFile]", "", "WARNING", "This Bind-Variable exist more than once! ", "["+config.getChildren("yx_bind")[bi].getAttribute("Name")+"]");
					dupBinds.append("WARNING: Bind Variable exist more than once:["+config.getChildren("yx_bind")[bi].getAttribute("Name")+"]"+"\n");
				}
				lookUpTable.setProperty(config.getChildren("yx_bind")[bi].getAttribute("Name"), config.getChildren("yx_bind")[bi].getAttribute("Value"));
			}
			
			// ***  DIR and FILE TAGS ***
			Configuration treeConfig = config.getChild("yx_tree");
			// Only direct children of <yx_tree> are counted; no <yx_dire> and no <yx_file> at that
			// level is a hard failure.
			int numDirTags = treeConfig.getChildren("yx_dire").length;
			int numFileTags = treeConfig.getChildren("yx_file").length;
			if (numDirTags==0 && numFileTags==0)
			{
				String message = "At least one of the following two tags should exist:\n\n" +
										"Directory Tag : <yx_dire> \n" +
										"File      Tag : <yx_file>";
				
				if (!pSilent)
				{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
															"The YXML-File does not have the appropriate format.\n\n" + message, 
															"HINT" );
				}
				Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
				return false;
			}
			
			
			// The file is parsed a second time, into the flat instruction list that installation
			// uses.
			YxmlRecord prepare = digestYXMLTree( pFileName );
			
			// Check number of files
			numChilds = config.getChild("yx_tree").getChildren("yx_file").length;
			int numEntries = 0;
			Enumeration iterator = prepare.instructions.elements(); 
			CopyInstruction ci = null; 
			while (iterator.hasMoreElements())
			{
				ci = (CopyInstruction)iterator.nextElement();
				if (ci.name.equalsIgnoreCase("FILE"))
				{
					numEntries++;
				}
			}
			if (numChilds != numEntries)
			{
				Logger.log(3, "[pnl2  --  checkYXMLFile]", "", "WARNING", "There are <yx_file>-Tags within <yx_dire>-Tags.");
				hints.append("WARNING: There are <yx_file>-Tags within <yx_dire>-Tags.\n");
			}
			
			
			// Check consistency of the <yx_bind>-tags with the bind variables found in the textpane 
			// - Get the binds
			numInstances = 0;
			try
			{
				String strOrigin = textpane_1_2.getStyledDocument().getText(0, textpane_1_2.getStyledDocument().getLength());
				// Matches '[[$', at least one character and the nearest following ']]', e.g.
				// '[[$DB_USER]]'. Every occurrence in the whole text counts, including those in
				// <yx_bind> Name attributes and inside comments.
				Pattern p = Pattern.compile("\\[\\[\\$.+?\\]\\]", Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(strOrigin);
				
				while (m.find()) 
				{
					numInstances++;
				}
			}
			catch (Exception bl)
			{
				
			}
			
			numChilds = config.getChildren("yx_bind").length;
			// Passes only when the number of <yx_bind> tags equals the number of placeholder
			// occurrences in the editor text. Three bind tags whose Names are the only
			// placeholders give 3 against 3, while one more placeholder anywhere else, such as in
			// a Target, gives 3 against 4 and returns false. If reading the text threw, the count
			// stays at what was reached.
			if (numChilds != numInstances)
			{
				String message = "";
				message += treeError + "ERROR  : One or more BIND-Tags have been found within the TREE Tag.\n";
				if (!pSilent)
				{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
															"The YXML-File does not have the appropriate format.\n\n" + "One or more BIND-Tags have been found within the TREE Tag.", 
															"HINT" );
				}
				Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
				return false;
			}
			
			
			// Empty bind variables:
			Enumeration prop = prepare.bindVariables.keys(); 
			// Binds come from digestYXMLTree with lowercased names; a blank value only adds a
			// warning line to treeError, which appears in the final summary.
			String brain = "";
			while (prop.hasMoreElements())
			{
				brain = (String)prop.nextElement();
				if ( FileUtils.isBlank(prepare.bindVariables.getProperty(brain)) )
				{
					treeError += "WARNING: Empty BIND-Variable :" + brain + "\n";
					Logger.log(3, "[pnl2  --  autoReadYXMLBinds)]", "", "WARNING", "Empty BIND-Variable :" + brain);
				}
			}
			
			
			// Non-existing source FILES and DIRECTORIES
			for (Enumeration enumerator = prepare.instructions.elements(); enumerator.hasMoreElements();) 
			{
				ci = null;
				ci = (CopyInstruction)enumerator.nextElement();
				// Instructions with a blank Source are skipped, such as a <yx_dire> with
				// Source="", which executeCopyInstructions treats as a directory to create.
				if (FileUtils.hasText(ci.source))
				{
					File f = new File(ci.source);
					// A missing source is only a warning.
					if (!f.exists())
					{
						Logger.log(3, "[pnl2  --  checkYXMLFile]", "", "WARNING", "The File or Directory does not exist! ", "["+ci.source+"]");
						hints.append("WARNING: Missing " + (ci.name.equalsIgnoreCase("FILE") ? "FILE" :"DIRECTORY") + ": [" +ci.source+"]" +"\n");
					}	
					// Found a doubled separator within [Source] or [Target]-Attribute
					if (ci.source.indexOf(File.separator+File.separator)>-1 || ci.target.indexOf(File.separator+File.separator)>-1)
					{
						// Reached when Source or Target holds two separators in a row; on Windows,
						// root 'C:\app\' joined with Target '\bin' gives 'C:\app\\bin'. Unlike a
						// missing source, this returns false at once.
						if ( !pSilent )
						{
							DialogHelper.showMessage(yxIxanosMain.mainWindow,
																	"The YXML-File does not have the appropriate format.\n\n" +
																	"One or more Attributes start or end with a \"" + File.separator + "\",\n", 
																	"HINT" );
						}
						Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
						return false;
					}
				}
			}
			
			
			// Target-Attribute contain "C:\\" or alike ?
			try
			{
				String strOrigin = textpane_1_2.getStyledDocument().getText(0, textpane_1_2.getStyledDocument().getLength());
				// Matches a Target whose quoted value has a colon as its second character, such as
				// Target="C:\x". Only the first match is reported, as an error line in the
				// summary, and the check still returns true.
				Pattern p = Pattern.compile("Target\\s*=\\s*\".:.*?\"", Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(strOrigin);
				if (m.find())
				{
					Logger.log(2, "[pnl2  --  checkYXMLFile]", "", "ERROR", "Some [Target]-Attributes contain Absolute paths! ", "ie.: ["+m.group()+"]");
					treeError += "ERROR  : Some [Target]-Attributes contain Absolute paths! ie.: [" + m.group() + "]\n\n";
				}
			}
			catch (Exception bl)
			{
			}
			
			
			// ****** RESULT + WARNINGS + HINTS**********
			if (!pSilent)
			{
				// Duplicate-bind and hint lines are appended after the lines collected so far, so
				// the summary lists empty binds and absolute Targets first.
				if ( hints.length()>0 || dupBinds.toString().length()>0)
				{
					treeError += (dupBinds.toString().length()>0 ? dupBinds.toString() :  "");
					treeError += (hints.length()>0 ? hints.toString() + "\n\n" : "");
				}
				
				if (FileUtils.hasText(treeError)) 
				{
					treeError = "*** ERRORS and WARNINGS ***\n" + treeError;
				}
				
				// The dialog states compliance and lists the collected lines beneath; it is
				// reached only after all hard checks passed.
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
														"*** This file complies with the Ixanos-requirements! ***"+"\n\n"+treeError,
														"YXML-Check" );
			}
			autostartOk = true;
		}
		catch (Exception e)
		{
			// Any exception lands here, including parser errors and missing Name or Value
			// attributes; this dialog is shown even when pSilent is true, and the method returns
			// false.
			Logger.log(5, "[pnl2  --  checkYXMLFile]", "", "ERROR", "XML-Parser Error. Check the YXML File.");
			e.printStackTrace();
			DialogHelper.showMessage(yxIxanosMain.mainWindow,
													"\n"+ FileUtils.getStackTraceString(e) + "\n" + "\n",
													"XML-Parser Error"); 
		}
		
		Logger.log(5, "[pnl2  --  checkYXMLFile]", "END");
		return autostartOk;
	}
	
	
	/*------------------------------------------------------------
	 |  autoReadYXMLBinds(..)                                 
	 |                                							
	 |  Purpose:  Collects the bind variables of all files marked
	 |            with [LookForBinds] and appends missing
	 |            <yx_bind>-tags to the editor text
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void autoReadYXMLBinds( final String pFileName )
	{
		Logger.log(5, "[pnl2  --  autoReadYXMLBinds)]", "START");
		
		// Get root, tree, dirs &files
		YxmlRecord record = digestYXMLTree( pFileName );
		// digestYXMLTree returns null on a parse error, and the editor text is then left as it is.
		if (record == null)
		{
			Logger.log(2, "[pnl2  --  autoReadYXMLBinds)]", "", "ERROR", "XML-Error in File: ["+ pFileName +"]");
			Logger.log(5, "[pnl2  --  autoReadYXMLBinds)]", "END");
			return;
		}
		
		StringBuffer allFilesString = new StringBuffer();
		
		// SCANNING FILES
		Vector tempVec = null;
		File f = null;
		CopyInstruction ci = null;
		Enumeration iteratorPTV = record.instructions.elements();
		while (iteratorPTV.hasMoreElements())
		{
			ci = (CopyInstruction)iteratorPTV.nextElement();
			if (FileUtils.hasText(ci.source))
			{
				f = new File(ci.source);
				if (!f.exists())
				{
					Logger.log(3, "[pnl2  --  autoReadYXMLBinds)]", "", "WARNING", "FILE/DIR does not exist! ", ci.source);
					continue;
				}
				
				// Only sources that are regular files are scanned, and directory instructions are
				// not descended into, so files copied as part of a <yx_dire> source are not
				// searched.
				if (f.isFile())
				{
					// ci.enabled holds the LookForBinds attribute, which is false when absent.
					if (ci.enabled)
					{
						// Only when the [LookForBinds]-attribute is true
						tempVec = readAllBindsInFile(f.getAbsolutePath());
						if (tempVec.size()>0)
						{
							allFilesString.append("BIND VARIABLES OF FILE : [" + f.getAbsolutePath() + "]"+"\n");
						}
						Enumeration enuBi = tempVec.elements();
						while (enuBi.hasMoreElements())
						{
							// Bind variables are handled in lower case
							String findString = ((String)enuBi.nextElement()).toLowerCase();
							allFilesString.append("[BIND] = "+findString+"\n");
							// Now, put if non-existing
							if (!record.bindVariables.containsKey(findString)) 
							{
								record.bindVariables.setProperty(findString, "");
							}
						}
						if (tempVec.size()>0)
						{
							allFilesString.append("\n");
						}
					}
					// * IF THE [LookForBinds]-attribute is false THEN NOTHING IS DONE  
				}
			}
		}
		
		// Binds already present in the editor text are not added again
		try
		{
			// Every placeholder already in the editor text is dropped from the record. Each
			// declared <yx_bind Name="[[$x]]"> is itself a match, so only names not yet mentioned
			// anywhere in the text remain.
			String strOrigin = textpane_1_2.getStyledDocument().getText(0, textpane_1_2.getStyledDocument().getLength());
			Pattern p = Pattern.compile("\\[\\[\\$.+?\\]\\]", Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(strOrigin);
			
			String lastBind = "";
			while (m.find()) 
			{
				lastBind = m.group().toLowerCase();
				if (record.bindVariables.containsKey(lastBind)) // ALREADY THERE	
				{
					record.bindVariables.remove(lastBind);
				}
			}
		}
		catch (Exception bl)
		{
			
		}
		
		// *************************************
		// Found all bind vars in all record_files
		// *************************************
		boolean somethingFound = false;
		StringBuffer sb02 = new StringBuffer();
		// Keys come in the hash order of the Properties table, not in the order they were found.
		for (Enumeration enuBi = record.bindVariables.keys(); enuBi.hasMoreElements();) 
		{
			somethingFound = true;
			String findString = (String)enuBi.nextElement();
			sb02.append("<yx_bind Name=\"");
			sb02.append(findString);
			sb02.append("\" Value=\"");
			// Each remaining name gets a tag with an empty Value to be filled in.
			sb02.append("\" />");
			sb02.append("\n");
			Logger.log(6, "[pnl2  --  autoReadYXMLBinds)]", "", "INFO", "BIND:" + findString, "VALUE=" + record.bindVariables.getProperty(findString));
		}
		
		// Append closing tag
		if (somethingFound){sb02.append("</yx_application_metafile>");}
		
		String strText = "";
		String strOrigin = "";
		
		// Append the new bind tags to the end of the text
		if (somethingFound)
		{
			try
			{
				// The text is trimmed so that its last characters are the closing root tag.
				// Cutting that tag's 26 characters leaves everything before it, and the new tags
				// plus a fresh closing tag are appended. The text has to end with
				// '</yx_application_metafile>', since whatever stands last is cut by that length.
				strOrigin = textpane_1_2.getStyledDocument().getText(0, textpane_1_2.getStyledDocument().getLength()).trim();
			}
			catch (Exception s)
			{
				s.printStackTrace();
			}
			
			// cut off  [</yx_application_metafile>]
			strText=strOrigin.substring(0, strOrigin.length()-("</yx_application_metafile>".length()));
			// No reformatTextPane call follows, so the appended tags are not recoloured here.
			textpane_1_2.setText(strText+sb02.toString());
		}
		
			
		// The list of placeholders per scanned file is shown even when none of them was new.
		if (allFilesString.length()>0)
		{
			DialogHelper.showMessageSized(yxIxanosMain.mainWindow,
					"List of all BIND-Variables found"+"\n\n"+allFilesString.toString(),
					"INFORMATION", 20, 100 );
		}
		
		Logger.log(6, "[pnl2  --  autoReadYXMLBinds)]", "", "INFO", record.toString());
		Logger.log(5, "[pnl2  --  autoReadYXMLBinds)]", "END");
	}
		
	
	/*------------------------------------------------------------
	 |  replaceBindsInCopiedFiles(..)                                        
	 |                                							
	 |  Purpose:  Replaces the binds in all copied files marked
	 |            with [LookForBinds]
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void replaceBindsInCopiedFiles( YxmlRecord pRecord )
	{
		// Runs after the copy step: replaceBindInFile writes into each target path, whose
		// directory executeCopyInstructions has created.
		Logger.log(5, "[pnl2  --  replaceBindsInCopiedFiles)]", "START");
		
		// SCANNING FILES
		File f = null;
		File tf = null;
		CopyInstruction ci = null;
		Enumeration iteratorPTV = pRecord.instructions.elements();
		while (iteratorPTV.hasMoreElements())
		{
			ci = (CopyInstruction)iteratorPTV.nextElement();
			if (FileUtils.hasText(ci.source))
			{
				f = new File(ci.source);
				if (!f.exists())
				{
					Logger.log(3, "[pnl2  --  replaceBindsInCopiedFiles)]", "", "WARNING", "FILE/DIR does not exist! ", ci.source);
					continue;
				}
				
				// Only regular-file sources with LookForBinds set are rewritten; directory
				// instructions are left as copied.
				if (f.isFile())
				{
					if (ci.enabled)
					{
						// BIND REPLACEMENT 
						tf = new File(ci.target); // !! Now the file exists in the Target-Root Directory
						// The original source is read again and its replaced text is written over
						// the copy at the target, so the copy is not edited in place.
						replaceBindInFile( pRecord, f, tf );
					}
					// * IF THE [LookForBinds]-attribute is false THEN NOTHING IS DONE  
				}
			}
		}
		Logger.log(5, "[pnl2  --  replaceBindsInCopiedFiles)]", "END");
	}
	
	
	
	/*------------------------------------------------------------
	 |  replaceBindInFile(..)                                 
	 |                                							
	 |  Purpose:  Writes the source file to the target file with
	 |            all bind variables replaced by their values
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void replaceBindInFile( 	YxmlRecord pRecord, 
														File pSourceFile,
														File pTargetFile )
	{
		Logger.log(5, "[pnl2  --  replaceBindInFile]", "START");
		Logger.log(5, "[pnl2  --  replaceBindInFile]", "", "INFO", "Source File = " + "[" + pSourceFile + "]", "Target File = " + "[" + pTargetFile + "]");
		
		FileWriter consoleWriter = null;
		BufferedWriter outWriter = null;

		FileReader inFile = null;
		BufferedReader inReader = null;

		String findString = "";
 		
		try
		{
			inFile = new FileReader(pSourceFile);
			inReader = new BufferedReader(inFile);
			// The target is opened for writing, which empties it, before the first source line is
			// read; its directory has to exist already.
			consoleWriter = new FileWriter( pTargetFile.getAbsolutePath() );
			outWriter = new BufferedWriter(consoleWriter);
			String origText = null;
			String newText = null;
			
			boolean bindFoundInLine = false;
			
			Pattern p = null;
			Matcher m = null;
			int wayBack = 0;
			String bindBuffer = "";
			
			// Lines are not trimmed since these are plain files
			while ((origText = inReader.readLine()) != null)
			{
				bindFoundInLine = false;
				newText = origText;
			 	
				// Matching is done line by line, so a placeholder split across two lines is not
				// replaced.
				p = Pattern.compile("\\[\\[\\$.+?\\]\\]", Pattern.CASE_INSENSITIVE);
				m = p.matcher(newText);
				
				wayBack = 0;
				bindBuffer = "";
				int start = 0;
				int end = 0;
				String somedata = "";
				while (m.find()) 
				{
					bindFoundInLine = true; 
					// Lowercasing matches the lowercased keys stored by digestYXMLTree and
					// autoReadYXMLBinds, so '[[$DB]]' and '[[$db]]' get the same value.
					findString = m.group().toLowerCase();
					
					// Replace the value of the current bind variable through its start() and end() positions
					start = m.start();
					end = m.end();
					
					// bindBuffer collects the text between matches plus each value, and wayBack
					// marks where the previous match ended. For 'user=[[$U]] db=[[$D]]' with
					// values sa and prod, the match at 5 to 11 appends 'user=sa' and the match at
					// 15 to 21 appends ' db=prod'. The tail after 21 is empty, giving 'user=sa
					// db=prod'.
					somedata = origText.substring(wayBack, start);
					// A placeholder with no entry makes getProperty return null, which the
					// concatenation writes as the text 'null'.
					if ( start-wayBack > 0) bindBuffer += somedata + pRecord.bindVariables.getProperty(findString);
					if ( start-wayBack == 0) bindBuffer += pRecord.bindVariables.getProperty(findString);
					wayBack = end;
				}
				
				
				if (bindFoundInLine)
				{
					// The rest of the line after the last match is appended; lines without a
					// placeholder are written unchanged.
					bindBuffer += origText.substring(wayBack);
					Logger.log(4, "[pnl2  --  replaceBindInFile]", "", "INFO", "BEFORE : " + origText);
					newText = bindBuffer;
					Logger.log(4, "[pnl2  --  replaceBindInFile]", "", "INFO", "AFTER  : " + newText);
				}
				
				// newLine writes the platform line separator, so the output uses the OS line
				// ending and always ends with one.
				outWriter.write(newText);
				outWriter.newLine();
			}
			outWriter.flush();
		}
 		
		catch (IOException ioe)
		{
			// After an IO error the target keeps whatever lines were already written.
			Logger.log(1, "[pnl2  --  replaceBindInFile]", "", "ERROR", "01");
			ioe.printStackTrace();
		}
		
		finally
		{
			try
			{
				// Each close has its own try, so a stream left null by a failed open, or a close
				// that throws, doesn't stop the others.
				inReader.close();
			}
			catch (Exception ex)
			{
			}
			
			try
			{
				outWriter.close();
			}
			catch (Exception ex)
			{
			}
			
			try
			{
				inFile.close();
			}
			catch (Exception ex)
			{
			}
			
			try
			{
				consoleWriter.close();
			}
			catch (Exception ex)
			{
			}
		}
		Logger.log(5, "[pnl2  --  replaceBindInFile]", "END");
	}
		
	
	/*------------------------------------------------------------
	 |  executeCopyInstructions(..)                                      
	 |                                							
	 |  Purpose:    Executes the file/dir copy record to the root
	 |       
	 |  
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void executeCopyInstructions( YxmlRecord pRecord )
	{
		// Instructions run in record order, which digestYXMLTree builds with each <yx_dire> entry
		// ahead of the files inside it.
		Logger.log(5, "[pnl2  --  executeCopyInstructions)]", "START");
		
		File tf = null;
		CopyInstruction ci = null;
		Enumeration iteratorPTV = pRecord.instructions.elements();
		while (iteratorPTV.hasMoreElements())
		{
			ci = (CopyInstruction)iteratorPTV.nextElement();
			// A blank Source means only the target directory is created, e.g. for the template's
			// <yx_dire Source="">; mkdirs also creates missing parents.
			if (FileUtils.isBlank(ci.source))
			{
				// This is a dir: Create it!
				Logger.log(6, "[pnl2  --  executeCopyInstructions)]", "", "INFO", "Creating Directory : " + "["+ci.target+"]");
				tf = new File( ci.target );
				if (!tf.exists())
				{
					tf.mkdirs();
				}
				continue;
			}
			else
			{
				// do file
				tf = new File( FileUtils.getParentPath(ci.target) );
				// For every other instruction, files and directories with a Source alike, the
				// parent of the target is created first, and FileUtils.xCopy then copies source to
				// target.
				if (!tf.exists())
				{
					tf.mkdirs();
				}
				FileUtils.xCopy(ci.source, ci.target);
			}
		}
	
		Logger.log(5, "[pnl2  --  executeCopyInstructions)]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  verifyCopyInstructions(..)                                      
	 |                                							
	 |  Purpose:    Check each path to the (copied) file
	 |       
	 |  
	 |             
	 |  Returns:  	true if all targets exist
	 *-----------------------------------------------------------*/
	public static boolean verifyCopyInstructions( YxmlRecord pRecord )
	{
		Logger.log(5, "[pnl2  --  verifyCopyInstructions)]", "START");
		
		// result starts true and can only turn false; the loop goes on after a miss, so every
		// missing target is logged.
		boolean result = true;
		File f = null;
		CopyInstruction ci = null;
		Enumeration iteratorPTV = pRecord.instructions.elements();
		while (iteratorPTV.hasMoreElements())
		{
			ci = (CopyInstruction)iteratorPTV.nextElement();
			f = new File( ci.target ); 
			// Only existence is checked, not content or size.
			if ( !f.exists() )
			{
				Logger.log(3, "[pnl2  --  verifyCopyInstructions)]", "", "WARNING", "FILE/DIR does not exist! : ["+ci.target+"]");
				result = false;
				continue;
			}
		}
		
		// popup success
		if ( result )
		{
			// The success dialog appears only when all targets exist; a failure shows nothing
			// beyond the log.
			DialogHelper.showMessageSized(yxIxanosMain.mainWindow, "Successfully copied!"+"\n\n" + pRecord.toString(), "SUCCESS", 20, 100 );
		}
	
		Logger.log(5, "[pnl2  --  verifyCopyInstructions)]", "END");
		return result;
	}
	
	
	
	/*------------------------------------------------------------
	 |  installYXMLWithoutBinds(..)                                      
	 |                                							
	 |  Purpose:    INSTALLS/COPIES THE FILES AND DIRECTORIES [WITHOUT] THE BIND-CORRESPONDENCES
	 |       
	 |  
	 |             
	 |  Returns:  	the processed record, or null if the installation was cancelled
	 *-----------------------------------------------------------*/
	public static YxmlRecord installYXMLWithoutBinds( final String pFileName, boolean pCreateCopyRecord )
	{
		Logger.log(5, "[pnl2  --  installYXMLWithoutBinds)]", "START");
		
		boolean performInstall = false;
		
		YxmlRecord resultRecord = null; 
		
		// Get root, tree, dirs & files
		resultRecord = digestYXMLTree( pFileName );
			
		// digestYXMLTree returns null on an XML error; nothing is installed in that case.
		if (resultRecord == null)
		{
			Logger.log(2, "[pnl2  --  installYXMLWithoutBinds)]", "", "ERROR", "XML-Error in File: ["+ pFileName +"]");
			DialogHelper.showMessage(yxIxanosMain.mainWindow,
													"The YXML-File could not be processed.\n\n" + pFileName,
													"XML-Parser Error");
			Logger.log(5, "[pnl2  --  installYXMLWithoutBinds)]", "END");
			return null;
		}
		Logger.log(6, "[pnl2  --  installYXMLWithoutBinds)]", "", "INFO", resultRecord.toString());
		
		// The loop body ends in an unconditional break, so the confirmation is asked once.
		// showYesNo returning 0, the yes option, means proceed, and any other answer leaves
		// resultRecord null.
		while (true)
		{
			performInstall = DialogHelper.showYesNo( 	yxIxanosMain.mainWindow,
																"These are the Copy Actions about to commense." + "\n\n" + resultRecord.toString() + 
																	"\n" + "Do you want to proceed with the installation ?\n",
																"Confirmation Request" ) == 0;

			if (!performInstall){resultRecord = null;}
			break;
			
		}
		
		// Build installation set
		if (performInstall)
		{
			// Now, according to instructions, copy files or mkdir directories
			executeCopyInstructions(resultRecord);
			// ==> PERFORMS ACTUAL INSTALLATION !!
			
			// Verify and popup message
			verifyCopyInstructions(resultRecord);
			
			if (pCreateCopyRecord)
			{
				// Copy-Records are created under [ <directory of the YXML-File> + \copy ]
				String copyFile = FileUtils.getParentPath(pFileName) + "copy/" + FileUtils.getFileStem(pFileName) + "_copy.yxml";
				// The copy record is named after the YXML file's stem with '_copy.yxml' appended,
				// in a 'copy' folder under the YXML file's directory.
				File f = new File(copyFile);
				
				if (f.exists())
				{
					int YesNo = DialogHelper.showYesNo(yxIxanosMain.mainWindow, "An YXML-File for the copied Application already exists." + "\n\n" + "Do you want to overwrite it ?\n", "Confirmation Request");
					// Declining the overwrite keeps the installation already done and still
					// returns the record.
					if (YesNo != JOptionPane.YES_OPTION)
					{
						Logger.log(5, "[pnl2  --  installYXMLWithoutBinds)]", "END");
						return resultRecord;   // ****************************************> 
					}
				}
				
				// Check Directory existence and create
				File d = new File(FileUtils.getParentPath(copyFile));
				if (!d.exists()){d.mkdirs();}
				
				BufferedWriter outWriter = null;
				FileWriter consoleWriter = null;
				try
				{
					consoleWriter = new FileWriter(copyFile, false /* Overwrite */);
					outWriter = new BufferedWriter(consoleWriter);
					outWriter.write("<yx_application_metafile>"); outWriter.newLine();
					
					// The root of the copy record is a placeholder that has to be changed before
					// the record is installed.
					outWriter.write("<yx_root Name=\"C:/CHANGE_ME\" />"); outWriter.newLine();
					outWriter.write("<yx_tree>"); outWriter.newLine();
					CopyInstruction ci = null;
					Enumeration iteratorPTV = resultRecord.instructions.elements();
					while (iteratorPTV.hasMoreElements())
					{
						ci = (CopyInstruction)iteratorPTV.nextElement();
						// Only FILE instructions are written, with the full resolved source and
						// target paths of the record; every other instruction produces just an
						// empty line. LookForBinds is not written, so it reads as false when the
						// record is parsed again.
						if (ci.name.equalsIgnoreCase("FILE"))
						{
							outWriter.write("<yx_file Target=\"" + ci.target + "\" " + "Source" + "=" + "\"" + ci.source + "\" />");
						}
						outWriter.newLine();
					}
					
					// One <yx_dire> follows with an empty Target and the installed root as Source,
					// so the copy record points back at the tree just installed.
					outWriter.write("<yx_dire Target=\"\" Source=\"" + resultRecord.targetRoot + "\">"); outWriter.newLine();
					outWriter.write("</yx_dire>"); outWriter.newLine();
					
					outWriter.write("</yx_tree>"); outWriter.newLine();
					Enumeration enu = resultRecord.bindVariables.keys(); 
					String findString = "";
					while (enu.hasMoreElements())
					{
						findString = (String)enu.nextElement();
						// Bind values are written back as held, and blank ones as an empty string.
						outWriter.write("<yx_bind Name=\"" + findString + "\"" + " " + "Value" + "=" + "\"" + (FileUtils.isBlank(resultRecord.bindVariables.getProperty(findString)) ? "" : resultRecord.bindVariables.getProperty(findString)) + "\" />" );
						outWriter.newLine();
					}
					outWriter.write("</yx_application_metafile>"); outWriter.newLine();
					outWriter.flush();
				}
				catch (IOException ioe)
				{
					Logger.log(1, "[pnl2  --  installYXMLWithoutBinds]", "", "ERROR", "01");
					ioe.printStackTrace();
				}
				finally
				{
					try
					{
						// Each close has its own try, so a writer left null by a failed open
						// doesn't stop the other close.
						outWriter.close();
					}
					catch (Exception ex)
					{
					}
					
					try
					{
						consoleWriter.close();
					}
					catch (Exception ex)
					{
					}
				}
			}
		}
		else
		{
			resultRecord = null;
		}
		
		Logger.log(5, "[pnl2  --  installYXMLWithoutBinds)]", "END");
		return resultRecord;
	}
	
	
	/*------------------------------------------------------------
	 |  runWizard(..)                                      
	 |                                							
	 |  Purpose:  Executing the XML-Wizard
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void runWizard()
	{
		// scr is the screen to show next, 1 to 4. Each dialog returns the next screen number; a
		// number below 1 ends the loop, and screen 4 ends it by reporting final.
		Logger.log(5, "[pnl2  --  runWizard)]", "START");
		
		int scr = 1;
		boolean bFinal = false;
		String toParse = "";
		// One record is passed through screens 3 and 4, which return it with the files and then
		// the directories added.
		YxmlRecord record = new YxmlRecord("", new Vector(), new Properties());
		
		while (scr>0 && bFinal==false)
		{
			if (scr==1)
			{
				// POPUP-WINDOW: XML-FILE NAME 
				if (FileUtils.isBlank(toParse)){toParse = "myXMLFile.yxml";}
				
				wizardDialog02 scr01 = new wizardDialog02(yxIxanosMain.mainWindow, "SCREEN No 1/4 - "+"Naming this YXML-File", 
						toParse, "You may enter here the name of the YXML-File about to be   \n"+
								"created by this Wizard.\n\n\n\n" +
								"EXAMPLE: myXMLFile.yxml", 1, 4);
				GuiUtils.centerOnParent(scr01);
				scr01.setResizable(true);
				scr01.setVisible(true);
				scr = scr01.getScrNo();
				toParse = scr01.getSelection();
				if (FileUtils.hasText(toParse))
				{
					// Only the file name part is kept, and '.yxml' is appended when the extension
					// differs, e.g. 'setup' becomes 'setup.yxml'.
					toParse = FileUtils.getFileName(toParse);
					if (!FileUtils.getFileExtension(toParse).equalsIgnoreCase("yxml")) toParse = toParse + ".yxml";
				}
				else if (scr>1 && FileUtils.isBlank(toParse))
				{
					// A blank name while moving forward sends the wizard back to screen 1 with a
					// hint.
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
														"You must enter a Filename that conforms to your operating system's rules!" + "\n\n" +
														"EXAMPLE :   my_first_YXML_file.yxml", 
														"HINT" );
					scr=1;
				}
				scr01.dispose();
			}
			else if (scr==2)
			{
				// POPUP-WINDOW: TARGET ROOT
				if (FileUtils.isBlank(record.targetRoot)){record.targetRoot = "C:/my_apps/application_01";}
				wizardDialog02 scr02 = new wizardDialog02(yxIxanosMain.mainWindow, "SCREEN No 2/4 - "+"Definition of Target Directory", 
						record.targetRoot, "You may enter here the target directory where you wish your\n"+
								"application to be installed to.\n"+
								"The directory does not need to exist. It will be automatically\n"+ 
								"created by this wizard.\n\n" +
								"EXAMPLE: C:\\my_apps\\application_01", 2, 4);
				GuiUtils.centerOnParent(scr02); 
				scr02.setResizable(true);
				scr02.setVisible(true);
				scr = scr02.getScrNo();
				// The entered root replaces the default even when it is blank.
				record.targetRoot = scr02.getSelection();
				// Uses the same absolute-path test as checkYXMLFile, and only when moving
				// forward; going back is allowed with any value.
				if (scr>2 && record.targetRoot.indexOf(":")==-1 && !record.targetRoot.startsWith("/"))
				{
					DialogHelper.showMessage(yxIxanosMain.mainWindow,
														"The <yx_root>-Tag has to be an absolute path!" + "\n\n" +
														"EXAMPLE :   C:\\my_apps\\app_to_copy", 
														"HINT" );
					scr = 2;
				}
				scr02.dispose();
			}
			else if (scr==3)
			{
				// POPUP-WINDOW: FILES
				wizardDialog03 scr03 = new wizardDialog03(yxIxanosMain.mainWindow, "SCREEN No 3/4 - "+"Add Files", 
						record, "Here you may enter the files that you wish to copy to the new destination.\n"+
								"In case they have to be copied into other directories than the given root\n"+
								"just prefix them in the Target-Field with the respective relative path.\n\n" +
								"EXAMPLE:\n\n" +
								"      readme.txt           ==>  places [readme.txt] in [root]\\readme.txt\n" + 
								"      db\\readme.txt        ==>  places [readme.txt] in [root]\\db\\readme.txt\n" + 
								"      db\\oracle\\readme.txt ==>  places [readme.txt] in [root]\\db\\oracle\\readme.txt\n\n", 
								false, 3, 4);
				GuiUtils.centerOnParent(scr03); 
				scr03.setResizable(true);
				scr03.setVisible(true);
				scr = scr03.getScrNo();
				record = scr03.getSelection();
				scr03.dispose();
			}
			else if (scr==4)
			{
				// POPUP-WINDOW: DIRECTORIES
				wizardDialog01 scr01 = new wizardDialog01(yxIxanosMain.mainWindow, "SCREEN No 4/4 - "+"Add Directories", 
						record, "Here you may enter the directories that you wish to copy to the new destination.\n"+
								"In case they have to be copied into other directories than the given root\n"+
								"just prefix them in the Target-Field with the respective relative path.\n\n" +
								"EXAMPLE No 1:\n\n" +
								"      [Target Directory] is empty \n" + 
								"      [Source Directory] = \"c:\\yx\\yx_data\" \n" + 
								"      RESULT : \n" + 
								"      \"c:\\yx\\yx_data\"        ==>  placed in [root]\n" + 
								"\n" + 
								"EXAMPLE No 2:\n\n" +
								"      [Target Directory] = \"log\" \n" + 
								"      [Source Directory] = \"c:\\yx\\yx_data\" \n" + 
								"      RESULT : \n" + 
								"      \"c:\\yx\\yx_data\"        ==>  placed in [root]\\log\n\n",
								true, 4, 4);
				GuiUtils.centerOnParent(scr01); 
				scr01.setResizable(true);
				scr01.setVisible(true);
				scr = scr01.getScrNo();
				record = scr01.getSelection();
				// bFinal from screen 4 ends the loop; moving back from there keeps the record
				// collected so far.
				bFinal = scr01.getFinal();
				scr01.dispose();
			}
		}
		
		// A screen number below 1 returns without creating anything.
		if (scr < 1) 
		{
			Logger.log(5, "[pnl2  --  runWizard)]", "END");
			return;
		}
		
		// *** Passed Wizard with all screens, INSERT CONTENTS  ***
		
		// -- Create a REAL file and place the contents and display it
		File f = null;
		try
		{
			// Create new file
			f = new File(AppConfig.getRunDir()+"apps/"+toParse);
			// createNewFile returns false for an existing file, and exists() is then true, so an
			// existing file of that name is reused and overwritten by the saves below.
			f.createNewFile();
			if (!f.exists())
			{
				Logger.log(2, "[pnl2  --  runWizard]", "", "ERROR", "New File [" + toParse + "] could not be created.");
				Logger.log(5, "[pnl2  --  runWizard]", "END");
				return;
			}
		}
		catch (IOException ioe)
		{
			// The IO error is only logged and the method goes on.
			Logger.log(2, "[pnl2  --  runWizard]", "", "ERROR", "New File [" + toParse + "] could not be created.");
		}
		
		refreshAPPLFiles(applFiles);
		appl_Was_Edited = false;
		button_9_2.setEnabled(false);
		// The combo's item listeners are attached again by now, so this selection reaches them;
		// whatever they show is then replaced by the wizard text.
		combo_1_2.setSelectedItem(FileUtils.getFileName(toParse));
		
		displayAPPLFileContents(record);
		
		// Save the generated contents
		saveIxanosAPPL(AppConfig.getRunDir()+"apps/"+toParse);
		
		// Now, read ALL BIND variables from ALL FILES AND DIRECTORIES
		autoReadYXMLBinds(AppConfig.getRunDir()+"apps/"+toParse);
		
		// SAVE IXANOS APPL
		saveIxanosAPPL(AppConfig.getRunDir()+"apps/"+toParse);
		
		Logger.log(5, "[pnl2  --  runWizard)]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  digestYXMLTree(..)                                      
	 |                                							
	 |  Purpose:    Converting a YXML-DOM-Tree into a Vector-List
	 |               (FILES + DIRECTORIES)
	 |       
	 |  
	 |             
	 |  Returns:  	A record containing the root, all directories and
	 |              files, and the binds; null on error
	 *-----------------------------------------------------------*/
	public static YxmlRecord digestYXMLTree( final String pFileName )
	{
		Logger.log(5, "[pnl2  --  digestYXMLTree)]", "START");
		
		Configuration config = null;
		Vector instructions = new Vector();
		Properties binds = new Properties();
		String root;
		
		try
		{
			// Build configuration object from file
			DefaultConfigurationBuilder dcb = new DefaultConfigurationBuilder();
			config = dcb.buildFromFile(pFileName);
			// *** ROOT TAG ***
			root = config.getChildren( "yx_root" )[0].getAttribute( "Name" );
			// A separator is added when missing: on Windows 'C:\apps' becomes 'C:\apps\', and
			// 'C:/apps' becomes 'C:/apps\' since only File.separator is tested. A file without
			// <yx_root> or its Name throws, and the method returns null.
			if (!root.endsWith( File.separator ) ){root += File.separator; } 
			Logger.log(6, "[pnl2  --  digestYXMLTree)]", "", "INFO", "[DIR]", "[SOURCE]= ", "[TARGET]="+root);
			// *** BIND TAGS ***
			int numChilds = config.getChildren("yx_bind").length;
			// Names are stored in lower case, so lookups from placeholder matches, which are also
			// lowercased, find them; values stay as written.
			for (int bi=0; bi<numChilds && numChilds>0; bi++) 
			{
				binds.setProperty(config.getChildren("yx_bind")[bi].getAttribute("Name").toLowerCase(), config.getChildren("yx_bind")[bi].getAttribute("Value"));
			}
			
			// *** TREE TAG ***
			Configuration tree = config.getChild( "yx_tree" );
			
			// *** FILE TAGS ***
			numChilds = tree.getChildren( "yx_file" ).length;
			for (int fi=0; fi<numChilds && numChilds>0; fi++) 
			{
				// Top-level file targets are the root plus Target, e.g. 'C:\apps\' with
				// 'readme.txt' gives 'C:\apps\readme.txt'; LookForBinds defaults to false.
				instructions.addElement(new CopyInstruction( 	tree.getChildren("yx_file")[fi].getAttribute( "Source" ), // SOURCE
																				root + tree.getChildren("yx_file")[fi].getAttribute( "Target" ), // TARGET
																				"FILE", 
																				tree.getChildren("yx_file")[fi].getAttributeAsBoolean("LookForBinds", false))); 
				Logger.log(6, "[pnl2  --  digestYXMLTree)]", "", "INFO", "[FILE]" + "[" + "LookForBinds" + " = " + String.valueOf(tree.getChildren("yx_file")[fi].getAttributeAsBoolean( "LookForBinds", false )) + "]" + "[SOURCE]=" +tree.getChildren("yx_file")[fi].getAttribute( "Source" ), "[TARGET]="+root + tree.getChildren("yx_file")[fi].getAttribute( "Target" ));
			}
	
			// *** DIR TAGS ***
			numChilds = tree.getChildren( "yx_dire" ).length;
			// Top-level files come first in the list, then the directory tree in depth-first
			// order.
			if ( numChilds > 0 )
			{
				recurseFileAndDirectories(root, tree.getChildren("yx_dire"), instructions);
			}
		}
		catch (Exception e)
		{
			// Any exception gives null, so each caller has to check for it.
			Logger.log(2, "[pnl2  --  digestYXMLTree]", "", "ERROR", "Error during YXML-Processing.");
			e.printStackTrace();
			return null;
		}
		Logger.log(5, "[pnl2  --  digestYXMLTree)]", "END");
		return new YxmlRecord(root, instructions, binds);
	}
	
	
	/*------------------------------------------------------------
	 |  recurseFileAndDirectories(..)                              
	 |                                							
	 |  Purpose:  Adds the copy instructions of the given
	 |            <yx_dire>-tags and their children
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	private static void recurseFileAndDirectories(String pTargetRoot, Configuration[] pDire, Vector pInstructions)
	{
		// i lives outside the loop so the catch can name the failing node.
		int i = 0;
		try
		{
			String path = "";
			for (i=0; i<pDire.length && pDire.length>0; i++ )
			{
				// Each level appends its Target and a separator: root 'C:\app\' with Target 'db'
				// gives 'C:\app\db\', and a nested 'oracle' gives 'C:\app\db\oracle\'.
				path = pTargetRoot + pDire[i].getAttribute("Target");
				if (!path.endsWith( File.separator ) ) { path += File.separator; } 
				// The directory's instruction is added before its files and subdirectories, so
				// executeCopyInstructions meets a directory before its contents.
				pInstructions.addElement(new CopyInstruction( pDire[i].getAttribute( "Source" ), path, "DIRE")); 
				Logger.log(6, "[pnl2  --  recurseFileAndDirectories)]", "", "INFO", "[DIR]", "[SOURCE]=" + pDire[i].getAttribute( "Source" ), "[TARGET]="+path);
				int numChilds = pDire[i].getChildren( "yx_file" ).length;
				for (int fi=0; fi<numChilds && numChilds>0; fi++ )
				{
					// Files inside get the directory path plus their Target, with LookForBinds
					// defaulting to false.
					pInstructions.addElement(new CopyInstruction( pDire[i].getChildren("yx_file")[fi].getAttribute( "Source" ), path + pDire[i].getChildren("yx_file")[fi].getAttribute( "Target" ), "FILE", pDire[i].getChildren("yx_file")[fi].getAttributeAsBoolean("LookForBinds", false))); 
					Logger.log(6, "[pnl2  --  recurseFileAndDirectories)]", "", "INFO", "[FILE]" + "[" + "LookForBinds" + " = " + String.valueOf(pDire[i].getChildren("yx_file")[fi].getAttributeAsBoolean( "LookForBinds", false )) + "]" + "[SOURCE]=" +pDire[i].getChildren("yx_file")[fi].getAttribute( "Source" ), "[TARGET]="+path + pDire[i].getChildren("yx_file")[fi].getAttribute( "Target" ));
				}
				if (pDire[i].getChildren( "yx_dire" ).length>0)
				{
					recurseFileAndDirectories( path, pDire[i].getChildren( "yx_dire" ), pInstructions);
				}
			}
		}
		catch (Exception e)
		{
			// An exception ends the loop at this level and is only logged, so the remaining
			// siblings are skipped while digestYXMLTree still returns the instructions gathered so
			// far.
			Logger.log(2, "[pnl2  --  recurseFileAndDirectories)]", "", "ERROR", "Node[" + i + "]=" +pDire[i].getName());
		}
	}
	
	
	
	
	/*------------------------------------------------------------
	 |  createNewYXMLFile(..)                                   
	 |                                							
	 |  Purpose:  Creates a new, empty XML-File
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void createNewYXMLFile()
	{
		// A blank name makes the other overload create a uniquely named file.
		createNewYXMLFile("");
	}
	
	
	/*------------------------------------------------------------
	 |  createNewYXMLFile(..)                                   
	 |                                							
	 |  Purpose:  Creates a new XML-File filled with a template
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void createNewYXMLFile( String pXMLFile )
	{
		Logger.log(5, "[pnl2  --  createNewYXMLFile]", "START");
		
		// If Appl-File has been edited, offer to save it first
		if ( appl_Was_Edited )
		{
			int YesNo = DialogHelper.showYesNo(yxIxanosMain.mainWindow, "The currently opened YXML-File has been edited. \n\nSave changes?\n", "Confirmation Request");
			// Saving goes to the entry currently selected, before the selection moves to the new
			// file.
			if (YesNo == JOptionPane.YES_OPTION){saveIxanosAPPL(AppConfig.getRunDir()+"apps/" + combo_1_2.getModel().getSelectedItem());}
		}
		
		GuiUtils.enableComponents(pnl2);
		appl_Was_Edited = false;
		button_9_2.setEnabled(false);
		
		try
		{
			File f = null;
			// For a blank name, File.createTempFile creates a new file in the apps folder whose
			// name is 'default', some random characters and '.yxml'.
			if ( FileUtils.isBlank(pXMLFile) )
			{
				// Generate a unique default*.yxml name
				f = File.createTempFile("default", ".yxml", new File(AppConfig.getRunDir()+"apps/"));
			}
			else
			{
				f = new File(AppConfig.getRunDir()+"apps/"+pXMLFile);
				// createNewFile returns false when the name already exists, and nothing then
				// changes.
				if (!f.createNewFile())
				{
					Logger.log(2, "[pnl2  --  createNewYXMLFile]", "", "ERROR", "New File [" + pXMLFile + "] could not be created.");
					Logger.log(5, "[pnl2  --  createNewYXMLFile]", "END");
					return;
				}
			}
			
			// The refresh empties the pane with listeners detached and then restores them, so the
			// selection on the next line reaches the combo's item listeners before the template
			// text replaces the pane.
			refreshAPPLFiles(applFiles);
			combo_1_2.setSelectedItem(f.getName());
			
			StringBuffer sbTemp = new StringBuffer();
			// The template exists only in the editor; the new file stays empty on disk until it is
			// saved, even though appl_Was_Edited is reset below.
			sbTemp.append("<yx_application_metafile>"+"\n");
				sbTemp.append("<"+ "yx_root Name=\"C:/CHANGE_ME1\" />" +"\n\n");
				sbTemp.append("<yx_tree>"+"\n");
	
					sbTemp.append("<yx_dire Target=\"C:/CHANGE_ME2\" Source=\"\"/>" +"\n");
					sbTemp.append("<yx_file Target=\"CHANGE_ME3.TXT\" Source=\"C:/CHANGE_ME4.TXT\" LookForBinds=\"true\"  />" +"\n");
					// Directories nest by placing tags inside a <yx_dire>, as this one holds a
					// file and another directory.
					sbTemp.append("<yx_dire Target=\"C:/CHANGE_ME5\" Source=\"C:/CHANGE_ME6\">" +"\n");
						sbTemp.append("    <yx_file Target=\"CHANGE_ME7.TXT\" Source=\"C:/CHANGE_ME8.TXT\" LookForBinds=\"true\" />" +"\n");
						sbTemp.append("    <yx_dire Target=\"C:/CHANGE_ME9\" Source=\"C:/CHANGE_ME10\"/>" +"\n");
					sbTemp.append("</yx_dire >" +"\n");
					
				sbTemp.append("</yx_tree>"+"\n\n");
				sbTemp.append("<yx_bind Name=\"[[$CHANGE_ME11]]\" Value=\"CHANGE_ME14\" />"	+"\n");
				sbTemp.append("<yx_bind Name=\"[[$CHANGE_ME12]]\" Value=\"CHANGE_ME15\" />"	+"\n");
				sbTemp.append("<yx_bind Name=\"[[$CHANGE_ME13]]\" Value=\"CHANGE_ME16\" />"	+"\n");
			sbTemp.append("</yx_application_metafile>" + "\n");
			
			textpane_1_2.setText(sbTemp.toString());
			reformatTextPane(textpane_1_2);
		
			textpane_1_2.setCaretPosition(0);
			appl_Was_Edited = false;
			button_9_2.setEnabled(false);
		
		}
		catch (IOException ioe)
		{
			Logger.log(2, "[pnl2  --  createNewYXMLFile]", "", "ERROR", "New File could not be created.");
			ioe.printStackTrace();
		}
		
		Logger.log(5, "[pnl2  --  createNewYXMLFile]", "END");
	}
	
	
	
	/*------------------------------------------------------------
	 |  createFileTag(..)                                      
	 |                                							
	 |  Purpose:  Builds a <yx_file>-tag
	 |
	 |             
	 |  Returns:  	the tag
	 *-----------------------------------------------------------*/
	public static String createFileTag(String pSource, String pTarget, boolean pIsEnabled)
	{
		Logger.log(6, "[pnl2  --  createFileTag]", "START");
		Logger.log(6, "[pnl2  --  createFileTag]", "", "INFO", "Source=" +pSource, "Target="+pTarget, "bindsallowed=" + pIsEnabled);
		
		// createFileTag("C:/a.txt", "a.txt", true) gives '<yx_file Target="a.txt"
		// Source="C:/a.txt" LookForBinds="true"  />'; the values are inserted as given.
		String output = new StringBuilder()
									.append( "<yx_file Target=\"" )
									.append( pTarget )
									.append( "\" " )
									.append( "Source" + "=\"")
									.append( pSource )
									.append( "\" " )
									.append( "LookForBinds" + "=\"" )
									.append( pIsEnabled )
									.append( "\"  />" )
								.toString();
		
		Logger.log(6, "[pnl2  --  createFileTag]", "END");	
		return output;
	}
	
	
	/*------------------------------------------------------------
	 |  createDirTag(..)                                      
	 |                                							
	 |  Purpose:  Builds a <yx_dire>-tag
	 |
	 |             
	 |  Returns:  	the tag
	 *-----------------------------------------------------------*/
	public static String createDirTag(String pSource, String pTarget)
	{
		Logger.log(6, "[pnl2  --  createDirTag]", "START");
		Logger.log(6, "[pnl2  --  createDirTag]", "", "INFO", "Source=" +pSource, "Target="+pTarget);
		
		// createDirTag("", "log") gives '<yx_dire Target="log" Source=""/>', a tag that
		// executeCopyInstructions treats as a directory to create.
		String output = new StringBuilder()
								.append( "<yx_dire Target=\"" )
								.append( pTarget )
								.append( "\" ")
								.append( "Source" + "=\"" )
								.append( pSource )
								.append( "\"/>" )
							.toString();
		
		Logger.log(6, "[pnl2  --  createDirTag]", "END");
		return output;
	}
	
	
	/*------------------------------------------------------------
	 |  saveIxanosAPPL(..)                                      
	 |                                							
	 |  Purpose:  Writes the editor text to the given file
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void saveIxanosAPPL( final String pFileName )
	{
		Logger.log(5, "[pnl2  --  saveIxanosAPPL]", "START");
		
		BufferedWriter outWriter = null;
		FileWriter consoleWriter = null;
		
		String contents = null;
		try
		{
			// The document text decides whether anything is written at all.
			contents = textpane_1_2.getStyledDocument().getText(0, textpane_1_2.getStyledDocument().getLength());
		}
		catch (Exception e)
		{
			contents = null;
			e.printStackTrace();
		}
		
		// When the text is blank nothing is written, yet the edited flag and the save button are
		// still reset below.
		if (FileUtils.isBlank(contents))
		{
			Logger.log(3, "[pnl2  --  saveIxanosAPPL]", "", "WARNING", "YXML-File is empty.");
		}
		else
		{
			try
			{
				// FileWriter replaces the whole file and encodes with the platform's default
				// charset.
				consoleWriter = new FileWriter(pFileName);
				outWriter = new BufferedWriter(consoleWriter);
				outWriter.write(textpane_1_2.getText());
				outWriter.flush();
			}
			catch (Exception e)
			{
				Logger.log(1, "[pnl2  --  saveIxanosAPPL]", "", "ERROR", "Error writing YXML-File :", pFileName);
				e.printStackTrace();
				// On a write error the method returns early, and the flag and button stay as they
				// were.
				DialogHelper.showMessage(yxIxanosMain.mainWindow,
														"Error writing YXML-File :\n\n" + pFileName,
														"ERROR");
				Logger.log(5, "[pnl2  --  saveIxanosAPPL]", "END");
				return;
			}
			finally
			{
				try
				{
					outWriter.close();
				}
				catch (Exception ex2)
				{
				}
				
				try
				{
					consoleWriter.close();
				}
				catch (Exception ex2a)
				{
				}
			}
		}
		
		appl_Was_Edited = false;
		button_9_2.setEnabled(false);
		
		Logger.log(5, "[pnl2  --  saveIxanosAPPL]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  readAllBindsInFile(..)                                      
	 |                                							
	 |  Purpose:  Collects all bind variables of a file
	 |
	 |             
	 |  Returns:  	the distinct bind variables in lower case
	 *-----------------------------------------------------------*/
	public static Vector readAllBindsInFile( final String pFileName )
	{
		Logger.log(5, "[pnl2  --  readAllBindsInFile]", "START");
		
		FileReader fr = null;
		BufferedReader br = null;
		String thisLine = null;
		
		Vector binds = new Vector();
		
		try
		{
			fr = new FileReader(pFileName);
			br = new BufferedReader(fr);
			
			while ((thisLine = br.readLine()) != null)
			{
				// - Get the binds
				Pattern p = Pattern.compile("\\[\\[\\$.+?\\]\\]", Pattern.CASE_INSENSITIVE);
				// Each line is matched on its own, so a placeholder split across lines is not
				// found.
				Matcher m = p.matcher(thisLine);
				
				String lastBind = "";
				while (m.find()) 
				{
					lastBind = m.group().toLowerCase();
					
					// Names are lowercased before the duplicate test, so '[[$Db]]' and '[[$DB]]'
					// count once, in order of first appearance.
					if (!binds.contains(lastBind))
					{
						binds.addElement(lastBind);
						Logger.log(5, "[pnl2  --  readAllBindsInFile]", "", "INFO", "Found Bind Variable : "+lastBind);
					}
				}
			}
		}
		catch (FileNotFoundException e)
		{
			// On an error the placeholders found up to that point are returned, so a missing file
			// gives an empty list.
			Logger.log(2, "[pnl2  --  readAllBindsInFile]", "", "ERROR", "01");
			e.printStackTrace();
		}
		catch (IOException e)
		{
			Logger.log(2, "[pnl2  --  readAllBindsInFile]", "", "ERROR", "02");
			e.printStackTrace();
		}
		finally
		{
			try
			{
				br.close();
			}
			catch (Exception ex)
			{
			}
			
			try
			{
				fr.close();
			}
			catch (Exception ex)
			{
			}
		}
		
		Logger.log(5, "[pnl2  --  readAllBindsInFile]", "", "INFO", "["+binds.size()+"] Bind Variables found in File : ["+pFileName+"]");
		Logger.log(5, "[pnl2  --  readAllBindsInFile]", "END");
		
		return binds;
	}
	
	
	/*------------------------------------------------------------
	 |  presentYxmlAsJtree(..)                                     
	 |                                							
	 |  Purpose:  Shows the source and target trees of a YXML-File
	 |
	 |             
	 |  Returns:  	-
	 *-----------------------------------------------------------*/
	public static void presentYxmlAsJtree( String pYXMLFile )
	{
		Logger.log(5, "[pnl2  --  presentYxmlAsJtree]", "START");
		
		// retrieving the source/target-records
		YxmlRecord record = digestYXMLTree( pYXMLFile );
		
		// Nothing is shown when the file fails to parse or yields no instruction.
		if (record!=null && record.instructions.size()>=1)
		{
			DefaultMutableTreeNode noSourceNode = new DefaultMutableTreeNode("SOURCE");
			// With asksAllowsChildren true, a node is drawn as a leaf only when it disallows
			// children, so files added with false show as leaves and folders show as folders even
			// when empty.
			DefaultTreeModel treeModelSource = new DefaultTreeModel(noSourceNode, true);
			
			final JTree treeSourceComp = new JTree(treeModelSource);
			treeSourceComp.setShowsRootHandles(true);
			treeSourceComp.setRootVisible(false);
			treeSourceComp.putClientProperty("JTree.lineStyle", "Angled");
			treeSourceComp.setBackground(Color.WHITE);

			Border newBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SOURCE", TitledBorder.LEFT, TitledBorder.TOP);
			treeSourceComp.setBorder(newBorder);
			// Keyboard-Mappping: Ignore [CTRL+A]
			treeSourceComp.getInputMap().put(KeyStroke.getKeyStroke("ctrl A"), "none");
			// Added listener for popup-menu
			TreePopupListener tpl = new TreePopupListener();
			// Only the source tree gets the popup listener, and the listener is told which tree it
			// serves.
			tpl.tree = treeSourceComp;
			treeSourceComp.addMouseListener(tpl);

			DefaultMutableTreeNode noTargetNode = new DefaultMutableTreeNode("TARGET");
			DefaultTreeModel treeModelTarget = new DefaultTreeModel(noTargetNode, true);
			
			final JTree treeTargetComp = new JTree(treeModelTarget);
			treeTargetComp.setShowsRootHandles(true);
			treeTargetComp.setRootVisible(false);
			treeTargetComp.putClientProperty("JTree.lineStyle", "Angled");
			treeTargetComp.setBackground(Color.WHITE);

			newBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "TARGET", TitledBorder.LEFT, TitledBorder.TOP);
			treeTargetComp.setBorder(newBorder);
			// Keyboard-Mappping: Ignore [CTRL+A]
			treeTargetComp.getInputMap().put(KeyStroke.getKeyStroke("ctrl A"), "none");
			
			Enumeration iterator = null;
			CopyInstruction ci = null;
			DefaultMutableTreeNode root = null;
			// ** SOURCE TREE **
			DefaultTreeModel model = ((DefaultTreeModel) treeSourceComp.getModel());
			root = (DefaultMutableTreeNode) model.getRoot();
			
			// ** TARGET TREE **
			DefaultTreeModel model02 = ((DefaultTreeModel) treeTargetComp.getModel());
			DefaultMutableTreeNode root02 = (DefaultMutableTreeNode) model02.getRoot();

			iterator = record.instructions.elements(); 
			// Each instruction adds one child under the hidden root, labelled with its full path,
			// so both trees are flat lists in record order; the source tree leaves out blank
			// sources such as a <yx_dire Source="">.
			while (iterator.hasMoreElements())
			{
				ci = (CopyInstruction)iterator.nextElement();
				if (FileUtils.isBlank(ci.name))
				{
					Logger.log(5, "[pnl2  --  presentYxmlAsJtree]", "", "WARNING", "Empty Source-Type found!");
					continue;
				}
				else
				{
					if (FileUtils.hasText(ci.source))
					{
						if (ci.name.equalsIgnoreCase("FILE"))
						{
							root = addFile2Tree(root, ci.source);	
						}
						else if (ci.name.equalsIgnoreCase("DIRE"))
						{
							root = addFolder2Tree(root, ci.source);
						}
						else
						{
							Logger.log(5, "[pnl2  --  presentYxmlAsJtree]", "", "WARNING", "Unknown Source-Type found!");
						}
					}
					if (FileUtils.hasText(ci.target))
					{
						if (ci.name.equalsIgnoreCase("FILE"))
						{
							root02 = addFile2Tree(root02, ci.target);
						}
						else if (ci.name.equalsIgnoreCase("DIRE"))
						{
							root02 = addFolder2Tree(root02, ci.target);
						}
						else
						{
							Logger.log(5, "[pnl2  --  presentYxmlAsJtree]", "", "WARNING", "Unknown Source-Type found!");
						}
					}
				}
			}
			
			// The nodes were added directly rather than through the models, so the trees have to
			// be told that their structure changed before they show the new children.
			model02.nodeStructureChanged(root02);
			model.nodeStructureChanged(root);
			
			treeDialog tdLog = new treeDialog(yxIxanosMain.mainWindow, "The Target-Tree as described in ["+pYXMLFile+"]", treeSourceComp, treeTargetComp);
			GuiUtils.centerOnParent(tdLog); 
			// The divider is placed at half the split pane's size.
			tdLog.splitPane_d_1.setDividerLocation(0.5);
			SwingUtilities.updateComponentTreeUI(tdLog);
			tdLog.setResizable(true);
			tdLog.setVisible(true);
		}
		else
		{
			Logger.log(5, "[pnl2  --  presentYxmlAsJtree]", "", "INFO", "There is nothing to display!");
		}
		Logger.log(5, "[pnl2  --  presentYxmlAsJtree]", "END");
	}
	
	
	/*------------------------------------------------------------
	 |  addFile2Tree(..)                                      
	 |                                							
	 |  Purpose:  Adds a leaf node for a file
	 |
	 |             
	 |  Returns:  	the given node
	 *-----------------------------------------------------------*/
	public static DefaultMutableTreeNode addFile2Tree(	DefaultMutableTreeNode pRootNode, 
																		String pFile )
	{
		Logger.log(6, "[pnl2  --  addFile2Tree]", "START", "", "Adding File : " + pFile);
		
		// allowsChildren false marks the node as a leaf for models that ask; the node passed in is
		// returned, so callers that reassign their root keep it.
		pRootNode.add(new DefaultMutableTreeNode(pFile, false));
		
		Logger.log(6, "[pnl2  --  addFile2Tree]", "END");
		return pRootNode;
	}
    
    
	/*------------------------------------------------------------
	 |  addFolder2Tree(..)                                      
	 |                                							
	 |  Purpose:  Adds a node for a folder
	 |
	 |             
	 |  Returns:  	the given node
	 *-----------------------------------------------------------*/
	public static DefaultMutableTreeNode addFolder2Tree(	DefaultMutableTreeNode pRootNode, 
																			String pFolder )
	{
		Logger.log(6, "[pnl2  --  addFolder2Tree]", "START", "", "Adding Folder : " + pFolder);
		
		// The one-argument constructor allows children, so the node shows as a folder even when it
		// has none.
		pRootNode.add(new DefaultMutableTreeNode(pFolder));
		
		Logger.log(6, "[pnl2  --  addFolder2Tree]", "END");
		return pRootNode;
	}


	// Adds the shortcut KeyListener to all components of a Container 
	public static void processKeyEvent(Container pContainer)
	{
		Logger.log(7, "[pnl2  --  processKeyEvent]", "START");
		
		Logger.log(7, "[pnl2  --  processKeyEvent]", "", "INFO",  "Container = " + pContainer.getClass().getName());
		
		// The walk is depth-first; every nested component gets its own new ShortcutKeyListener,
		// but pContainer itself gets none.
		Component[] allComponents = pContainer.getComponents(); 
		for (int i=0; i<allComponents.length; i++)
		{
			// The cast holds for Swing components, which all extend Container; a plain AWT
			// component that is not a Container would throw here.
			if (((Container)allComponents[i]).getComponents().length>0)
			{
				// Recursive call
				processKeyEvent((Container)allComponents[i]);
			}
			Logger.log(7, "[pnl2  --  processKeyEvent]", "", "INFO", "Component = "+allComponents[i].getClass().getName());
			// Calling this twice on the same container adds a second listener to every component.
			allComponents[i].addKeyListener(new ShortcutKeyListener());
		}
		Logger.log(7, "[pnl2  --  processKeyEvent]", "END");
	}
}
