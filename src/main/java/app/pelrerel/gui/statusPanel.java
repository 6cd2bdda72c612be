/*
 * Builds the application's status strip: a top row with the registered-user label and a clickable
 * logo, and a bottom menu bar with version, status and hint labels, a search field, a
 * file-operations menu, tool buttons and a hidden progress bar. The widgets live in static fields,
 * so static setters can be called from any thread; each setter posts its label, button or
 * progress-bar change to the Swing event thread. The one actionPerformed routes the events it
 * receives: menu items by their text, buttons by object identity. Most branches log START/END,
 * many disable the main window's buttons, and several hand the work to actions or SwingWorker
 * subclasses. Afterwards determineFocus usually queues a task that puts keyboard focus back, and
 * requestFocusOnVisiblePanel picks the first visible panel in a fixed order.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import app.pelrerel.AppConfig;
import app.pelrerel.EditorOpener;
import app.pelrerel.FileUtils;
import app.pelrerel.LogTableCreator;
import app.pelrerel.Logger;
import app.pelrerel.SqlRunner;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.DisplayDirFlatWorker;
import yx.pelrerel.actions.yxActionCompareSnapShot;
import yx.pelrerel.actions.yxActionDisplayFileDuplicates;
import yx.pelrerel.actions.yxActionSnapShot;
import yx.pelrerel.actions.yxDisplayFileContentDifferences;
import yx.pelrerel.actions.yxDisplayRootDifferences;
import yx.pelrerel.actions.yxDisplayTextContents;
import yx.pelrerel.actions.yxScreenSnapShot;
import yx.pelrerel.actions.yxSynchronizeFiles;
import app.pelrerel.yxIxanosMain;

/**
 * The panel is its own ActionListener. All widgets are static, so one instance is assumed:
 * building a second statusPanel replaces every static reference with the new widgets, and the
 * static setters then act only on those.
 */
public class statusPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 71L;
	/**
	 * Prefix of the user label's text; getUserLabel strips exactly this many characters (17) to
	 * recover the user part, so changing it changes both sides.
	 */
	public static final String REG = "REGISTERED USER: ";

	/**
	 * Build and version strings shown in the toolbar as "v10.126" and repeated in the About
	 * dialog.
	 */
	static String yx_build = "126";
	static String yx_version = "10";

	public static boolean quiet = false;
	static Logger logger;

	/**
	 * These stay null until the constructor runs, so calling a static getter such as getUserLabel
	 * before any statusPanel exists throws a NullPointerException.
	 */
	public static JLabel label_sp_01;
	private static JLabel versionLabel;
	public static JLabel label_sp_03;
	static JLabel statusLabel;
	private static JLabel hintLabel;
	public static JLabel label_sp_06;
	public static JLabel label_sp_07;
	static JLabel userLabel;
	private static JLabel registerLabel;
	public static yxIconButtonOn btnConnect;
	public static JButton btnLogOut;
	public static yxIconButtonOn btnClear;
	public static JButton btnInfo;
	public static JButton btnHlp;
	public static yxIconButtonOn btnAbout;
	public static JButton btnToolTip;
	public static JButton btnShowLogFile;
	public static JButton btnShowLogTable;
	public static JButton btnClearLogTable;
	public static JButton btnCfgC;
	public static JButton btnINI;
	public static JButton btnSEARCH;
	public static JTextField txtFSearch;
	public static JProgressBar progress;

	/**
	 * Each menu text constant is both the visible label and the key actionPerformed matches with
	 * equals, so the padding spaces are part of the key. Editing a constant keeps the menu and the
	 * dispatch in step, but any other text on an item would stop its branch from matching.
	 */
	public static final String CONFIG_MENU01 = "Apply   Configuration Changes";
	public static final String CONFIG_MENU02 = "Restore Configuration Changes";
	public static final String CONFIG_MENU03 = "Save    Configuration Changes";
	public static final String CONFIG_MENU04 = "Backup  Configuration Files";  // Backup Configuration Files

	public static final String BACKUP_MENU01 = "Backup  all Files";  // Backup Ixanos Files

	public static final String FILE_MENU01 = "Synchronize Directory-Roots"; // Synchronize Files
	public static final String FILE_MENU02 = "Display     Directory-Root Differences"; // Display Directory-Root Differences
	public static final String FILE_MENU03 = "Display     Directory Flat"; // Display Directory Flat
	public static final String FILE_MENU04 = "Display     File-Content   Differences"; // Display File-Content Differences
	public static final String FILE_MENU05 = "Display     Likely Duplicate Files"; // Display Likely Duplicate Files
	public static final String FILE_MENU07 = "Display     A File's Text-Contents"; // Display a File's Text-Contents
	public static final String FILE_MENU06 = "Search file/dir on your computer"; // Search for File/Dir on Disc

	public static final String SNAPSHOT_MENU01 = "Take a Snapshot of a Directory"; // Take a Snapshot of a Directory
	public static final String SNAPSHOT_MENU02 = "Compare two Directory Snapshots"; // Compare two Directory Snapshots
	public static final String SNAPSHOT_MENU03 = "Take a Screen Snapshot of Ixanos"; // Take a screen snapshot of Ixanos
	public static final String SNAPSHOT_MENU04 = "Take a Screen Snapshot";  // Take a screen snapshot

	public static final String LOGGING_MENU01 = "Logging to Standard Output";  // Logging to Standard Output
	public static final String LOGGING_MENU02 = "Logging to Standard Ixanos Console";  // Log to Standard Ixanos Console

	/**
	 * Returns at once; the text is applied later on the event thread by the queued task, in the
	 * order the calls were made.
	 */
	public static void setMsg(String paramMsg) {
		SwingUtilities.invokeLater(new SetStatusTextTask(paramMsg));
	}

	/**
	 * The whole widget tree is built in the constructor, so the static fields are usable only
	 * after construction finishes.
	 */
	public statusPanel() {
		super();
		prepareStatusPanel();
	}

	protected void prepareStatusPanel() { // initialize the Status Panel

		FileUtils.now();
		
		ImageIcon iconRefresh = UiResources.refreshIcon;
		JMenu menu;
		JPanel statuspanel;
		JMenuBar toolbar;

		// The sizes scale with the refresh icon. For a 16x16 icon this gives a minimum of 80x18
		// and a preferred size of 160x18, used below for the search field.
		Dimension spWidthMin10 = new Dimension((iconRefresh.getIconWidth()*5), 
				iconRefresh.getIconHeight() + 2);
		
		Dimension spWidthPref10 = new Dimension((iconRefresh.getIconWidth()*10), 
				iconRefresh.getIconHeight() + 2);
		
		Dimension spWidthMax10 = new Dimension(GuiUtils.maxWidth, 
				iconRefresh.getIconHeight()-2<<1);

		// height of the toolbar after font and size adjustment
		int iMenuBarHeight = (int) UiResources.refreshButtonSize.getHeight();

		btnAbout = new yxIconButtonOn(UiResources.brandIcon, UiResources.refreshButtonSize);
		btnAbout.setToolTipText("<html><pre>About Ixanos<BR></html>");

		versionLabel = new JLabel("v" + yx_version + "." + yx_build);
		versionLabel.setForeground(Color.RED);
		versionLabel.setFont(UiResources.bookAntiquaFont11);

		label_sp_03 = new JLabel("");
		label_sp_03.setForeground(Color.BLUE);
		label_sp_03.setFont(UiResources.bookAntiquaBoldFont11);
		label_sp_03.setHorizontalAlignment( JLabel.CENTER ); 

		label_sp_01 = new JLabel("");
		label_sp_01.setForeground(Color.BLUE);
		label_sp_01.setFont(UiResources.bookAntiquaBoldFont11);
		label_sp_01.setHorizontalAlignment( JLabel.CENTER );

		statusLabel = new JLabel("");
		statusLabel.setFont(UiResources.bookAntiquaFont11);

		hintLabel = new JLabel("");
		hintLabel.setFont(UiResources.bookAntiquaBoldFont11);

		label_sp_06 = new JLabel("");
		label_sp_06.setFont(UiResources.bookAntiquaFont11);
		
		// Fixes the width of label_sp_06 so changing text does not shift the toolbar. For a 16x16
		// icon: minimum 160x18, preferred and maximum both 320x18.
		Dimension labelMinWidth = new Dimension((iconRefresh.getIconWidth()*10), 
				iconRefresh.getIconHeight() + 2);
		
		Dimension labelPrefWidth = new Dimension((iconRefresh.getIconWidth()*20), 
				iconRefresh.getIconHeight() + 2);
		
		Dimension labelMaxWidth = new Dimension((iconRefresh.getIconWidth()*20), 
				iconRefresh.getIconHeight() + 2);

		label_sp_06.setMinimumSize(labelMinWidth);
		label_sp_06.setPreferredSize(labelPrefWidth);
		label_sp_06.setMaximumSize(labelMaxWidth);

		txtFSearch = new JTextField("");
		txtFSearch.setFont(UiResources.bookAntiquaFont11);
		txtFSearch.setMinimumSize(spWidthMin10);
		txtFSearch.setPreferredSize(spWidthPref10);
		// Maximum equals preferred, so BoxLayout cannot stretch the field; the glue placed before
		// it takes the spare width instead.
		txtFSearch.setMaximumSize(spWidthPref10);

		Font monospacedFont = UiResources.monospacedBoldFont12;

		// size of the button after font and size adjustment
		int i_w = (int) (UiResources.refreshButtonSize.getWidth());
		int i_h = iMenuBarHeight;
		// Three pixels wider than a toolbar button and exactly its height; all three size setters
		// use it so BoxLayout keeps the menu at that size.
		Dimension d6003 = new Dimension(i_w + 3, i_h);
		//  MENU----------------------------------------------------------------------
		menu = new JMenu();
		menu.setFont(UiResources.monospacedFont10);
		// The menu has no text, only an icon, and a zero icon-text gap, so it looks like another
		// toolbar button.
		menu.setIcon(UiResources.fileOperationsIcon);
		menu.setToolTipText("<html><pre>General File Operations</html>");
		menu.setIconTextGap(0);
		menu.setMinimumSize(d6003);
		menu.setPreferredSize(d6003);
		menu.setMaximumSize(d6003);
		//  ----------------------------------------------------------------------------
		yxSynchronizeFiles syncFiles = new yxSynchronizeFiles(null, null, null);
		// This item and the two root/content-difference items are built from Action objects, so
		// their own actions handle the click; the items built from a plain string further down are
		// handled by actionPerformed, which matches their text.
		JMenuItem syncFilesItem = new JMenuItem(syncFiles);
		// setText replaces the name taken from the Action, so the label shown is the constant, not
		// the action's own name.
		syncFilesItem.setText(FILE_MENU01);
		syncFilesItem.setFont(monospacedFont);
		menu.add(syncFilesItem);
		syncFilesItem.setEnabled(true);
		//  ----------------------------------------------------------------------------
		yxDisplayRootDifferences displayRootDifferences = new yxDisplayRootDifferences(null, null);
		// Stored in the Action's key/value table before the item wraps it; putValue changes only
		// that table.
		displayRootDifferences.putValue("RESET",Boolean.TRUE);
		JMenuItem displayRootDifferencesItem = new JMenuItem(displayRootDifferences);
		displayRootDifferencesItem.setText(FILE_MENU02);
		//  ---------
		menu.addSeparator();
		//  ----------------------------------------------------------------------------
		yxDisplayFileContentDifferences displayFileContentDifferences = new yxDisplayFileContentDifferences(null, null);
		displayFileContentDifferences.putValue("RESET",Boolean.TRUE);
		displayFileContentDifferences.putValue("CONVERT",Boolean.TRUE);
		JMenuItem displayFileContentDifferencesItem = new JMenuItem(displayFileContentDifferences);
		displayFileContentDifferencesItem.setText(FILE_MENU04);
		//  ----------------------------------------------------------------------------
		//  ----------------------------------------------------------------------------
		JMenuItem displayFileDuplicatesItem = new JMenuItem(FILE_MENU05);
		//  ----------------------------------------------------------------------------
		JMenuItem displayDirFlatItem = new JMenuItem(FILE_MENU03);
		//  ----------------------------------------------------------------------------
		JMenuItem displayFileSearchItem = new JMenuItem(FILE_MENU06);
		//  ----------------------------------------------------------------------------
		JMenuItem displayTextContentsItem = new JMenuItem(FILE_MENU07);
		//  ---------
		displayRootDifferencesItem.setFont(monospacedFont);
		// Menu order follows the add calls, not the order of creation: the sync item, then a
		// separator, then the root-difference, content-difference, duplicates, flat, text-contents
		// and search items.
		menu.add(displayRootDifferencesItem);
		displayRootDifferencesItem.setEnabled(true);
		//  ---------
		displayFileContentDifferencesItem.setFont(monospacedFont);
		menu.add(displayFileContentDifferencesItem);
		displayFileContentDifferencesItem.setEnabled(true);
		//  ---------
		displayFileDuplicatesItem.setFont(monospacedFont);
		menu.add(displayFileDuplicatesItem);
		displayFileDuplicatesItem.setEnabled(true);
		//  ---------
		displayDirFlatItem.setFont(monospacedFont);
		menu.add(displayDirFlatItem);
		displayDirFlatItem.setEnabled(true);
		//  ---------
		displayTextContentsItem.setFont(monospacedFont);
		menu.add(displayTextContentsItem);
		displayTextContentsItem.setEnabled(true);
		// Ctrl+Shift+V triggers this item without opening the menu; the event still reaches
		// actionPerformed through the item, so the text match still applies.
		displayTextContentsItem.setAccelerator(KeyStroke.getKeyStroke("control shift V")); 
		//  ---------
		displayFileSearchItem.setFont(monospacedFont);
		menu.add(displayFileSearchItem);
		displayFileSearchItem.setEnabled(true);
		//  ---------
		//  ---------
		menu.addSeparator();
		//  ---------
		JMenuItem takeSnapShotItem = new JMenuItem(SNAPSHOT_MENU01);
		JMenuItem compareSnapshotItem = new JMenuItem(SNAPSHOT_MENU02);
		//  ---------
		JMenuItem takeScreenSnapIxanosItem = new JMenuItem(SNAPSHOT_MENU03);
		JMenuItem takeScreenSnapItem = new JMenuItem(SNAPSHOT_MENU04);
		//  ---------
		takeSnapShotItem.setFont(monospacedFont);
		menu.add(takeSnapShotItem);
		takeSnapShotItem.setEnabled(true);
		//  ---------
		compareSnapshotItem.setFont(monospacedFont);
		menu.add(compareSnapshotItem);
		compareSnapshotItem.setEnabled(true);
		//  ---------
		takeScreenSnapIxanosItem.setFont(monospacedFont);
		menu.add(takeScreenSnapIxanosItem);
		takeScreenSnapIxanosItem.setEnabled(true);
		// Ctrl+Shift+C takes the application-window screenshot and Ctrl+Shift+P (below) takes the
		// full-screen one.
		takeScreenSnapIxanosItem.setAccelerator(KeyStroke.getKeyStroke("control shift C")); 
		//  ---------
		takeScreenSnapItem.setFont(monospacedFont);
		menu.add(takeScreenSnapItem);
		takeScreenSnapItem.setEnabled(true);
		takeScreenSnapItem.setAccelerator(KeyStroke.getKeyStroke("control shift P")); 
		//  ---------
		//  ---------
		menu.addSeparator();
		//  ---------
		JMenuItem loggingStdItem = new JMenuItem(LOGGING_MENU01);
		JMenuItem loggingConItem = new JMenuItem(LOGGING_MENU02);
		//  ---------
		loggingStdItem.setFont(monospacedFont);
		menu.add(loggingStdItem);
		loggingStdItem.setEnabled(true);
		//  ---------
		loggingConItem.setFont(monospacedFont);
		menu.add(loggingConItem);
		loggingConItem.setEnabled(true);
		//  ---------
		//  ---------
		menu.addSeparator();
		//  ---------
		JMenuItem applicationApplyItem = new JMenuItem(CONFIG_MENU01);
		JMenuItem applicationRestoreItem = new JMenuItem(CONFIG_MENU02);
		JMenuItem applicationSaveItem = new JMenuItem(CONFIG_MENU03);
		//  ---------
		applicationApplyItem.setFont(monospacedFont);
		menu.add(applicationApplyItem);
		applicationApplyItem.setEnabled(true);
		//  ---------
		applicationRestoreItem.setFont(monospacedFont);
		menu.add(applicationRestoreItem);
		applicationRestoreItem.setEnabled(true);
		//  ---------
		applicationSaveItem.setFont(monospacedFont);
		menu.add(applicationSaveItem);
		applicationSaveItem.setEnabled(true);
		//  ---------
		//  ---------
		menu.addSeparator();
		//  ---------
		JMenuItem backupConfiguration = new JMenuItem(CONFIG_MENU04);
		JMenuItem backupAllItem = new JMenuItem(BACKUP_MENU01);
		//  ---------
		backupConfiguration.setFont(monospacedFont);
		menu.add(backupConfiguration);
		backupConfiguration.setEnabled(true);
		//  ---------
		backupAllItem.setFont(monospacedFont);
		menu.add(backupAllItem);
		backupAllItem.setEnabled(true);

		//	end menu  -----------------------------------------------------------------

		// btnSEARCH
		btnSEARCH = new JButton(UiResources.searchIcon);
		btnSEARCH.setToolTipText("<html><pre>Query the Knowledge Database</html>");
		// Plain JButtons get all three sizes set so BoxLayout neither grows nor shrinks them; the
		// yxIconButtonOn buttons take the size as a constructor argument instead.
		btnSEARCH.setMinimumSize(UiResources.refreshButtonSize);
		btnSEARCH.setPreferredSize(UiResources.refreshButtonSize);
		btnSEARCH.setMaximumSize(UiResources.refreshButtonSize);

		// btnToolTip
		btnToolTip = new JButton(UiResources.onOffTooltipIcon);
		btnToolTip.setToolTipText("<html><pre>Switch ON/OFF Tooltips.<BR></html>");
		btnToolTip.setMinimumSize(UiResources.refreshButtonSize);
		btnToolTip.setPreferredSize(UiResources.refreshButtonSize);
		btnToolTip.setMaximumSize(UiResources.refreshButtonSize);

		// btnConnect
		btnConnect = new yxIconButtonOn(UiResources.connectIcon, UiResources.refreshButtonSize);
		btnConnect.setToolTipText("<html><pre>Connect to the Database<BR></html>");

		// btnLogOut
		btnLogOut = new JButton(UiResources.minimizeIcon);
		btnLogOut.setToolTipText("<html><pre>Log Out<BR></html>");
		btnLogOut.setMinimumSize(UiResources.refreshButtonSize);
		btnLogOut.setPreferredSize(UiResources.refreshButtonSize);
		btnLogOut.setMaximumSize(UiResources.refreshButtonSize);

		// btnClear
		btnClear = new yxIconButtonOn(UiResources.clearConsoleIcon,UiResources.refreshButtonSize);
		btnClear.setToolTipText("<html><pre>Clears the console.<BR></html>");

		// btnInfo
		btnInfo = new JButton(UiResources.info2Icon);
		btnInfo.setToolTipText("<html><pre>Displays environment-specific information.<BR></html>");
		btnInfo.setMinimumSize(UiResources.refreshButtonSize);
		btnInfo.setPreferredSize(UiResources.refreshButtonSize);
		btnInfo.setMaximumSize(UiResources.refreshButtonSize);

		// btnHlp
		btnHlp = new JButton(UiResources.infoIcon);
		btnHlp.setToolTipText("<html><pre>Displays the ixanos help-file.<BR></html>");
		btnHlp.setMinimumSize(UiResources.refreshButtonSize);
		btnHlp.setPreferredSize(UiResources.refreshButtonSize);
		btnHlp.setMaximumSize(UiResources.refreshButtonSize);

		// btnINI
		btnINI = new JButton(UiResources.openIcon);
		btnINI.setToolTipText("<html><pre>Displays the ixanos general configuration file.<BR></html>");
		btnINI.setMinimumSize(UiResources.refreshButtonSize);
		btnINI.setPreferredSize(UiResources.refreshButtonSize);
		btnINI.setMaximumSize(UiResources.refreshButtonSize);

		// btnShowLogFile
		btnShowLogFile = new JButton(UiResources.logLoadFileIcon);
		btnShowLogFile.setToolTipText("<html><pre>Opens the Ixanos Log File.<BR></html>");
		btnShowLogFile.setMinimumSize(UiResources.refreshButtonSize);
		btnShowLogFile.setPreferredSize(UiResources.refreshButtonSize);
		btnShowLogFile.setMaximumSize(UiResources.refreshButtonSize);

		// btnShowLogTable
		btnShowLogTable = new JButton(UiResources.logLoadTableIcon);
		btnShowLogTable.setToolTipText("<html><pre>Shows the Ixanos Log Table.<BR></html>");
		btnShowLogTable.setMinimumSize(UiResources.refreshButtonSize);
		btnShowLogTable.setPreferredSize(UiResources.refreshButtonSize);
		btnShowLogTable.setMaximumSize(UiResources.refreshButtonSize);

		// btnClearLogTable
		btnClearLogTable = new JButton(UiResources.logClearTableIcon);
		btnClearLogTable.setToolTipText("<html><pre>Empties all entries of the Ixanos Log Table.<BR></html>");
		btnClearLogTable.setMinimumSize(UiResources.refreshButtonSize);
		btnClearLogTable.setPreferredSize(UiResources.refreshButtonSize);
		btnClearLogTable.setMaximumSize(UiResources.refreshButtonSize);

		// btnCfgC
		btnCfgC = new JButton(UiResources.checkXmlIcon);
		btnCfgC.setToolTipText("<html><pre>Checks the Ixanos Structure and all File-Associations.<BR></html>");
		btnCfgC.setMinimumSize(UiResources.refreshButtonSize);
		btnCfgC.setPreferredSize(UiResources.refreshButtonSize);
		btnCfgC.setMaximumSize(UiResources.refreshButtonSize);

		// Error/warning label in red; btnClear empties it together with the console.
		label_sp_07 = new JLabel("");
		label_sp_07.setForeground(Color.RED);
		label_sp_07.setToolTipText("<html><pre>Displays Errors and Warnings.<BR></html>");
		label_sp_07.setFont(UiResources.monospacedFont12);

		// Starts as just the prefix, so getUserLabel returns an empty string until the text is
		// replaced with REG plus a name.
		userLabel = new JLabel(REG);
		userLabel.setForeground(Color.RED);
		userLabel.setFont(UiResources.monospacedFont12);

		registerLabel = new JLabel(UiResources.ixanosIcon);
		registerLabel.setForeground(Color.BLUE);

		statuspanel = new JPanel();
		statuspanel.setLayout(new BoxLayout(statuspanel, BoxLayout.X_AXIS));

		// The adapter is given this panel and listens only on the logo label on the right of the
		// top row.
		StatusPanelMouseAdapter spMouseAdapt = new StatusPanelMouseAdapter(this);
		registerLabel.addMouseListener(spMouseAdapt);

		statuspanel.add(userLabel);

		// Glue pushes the logo label to the right edge while the user label stays left.
		statuspanel.add(Box.createHorizontalGlue());
		statuspanel.add(registerLabel);
		
		// progressbar
		progress = new JProgressBar();
		// Fixed 30 pixels wide and as tall as the toolbar buttons, so showing or hiding it barely
		// moves its neighbours.
		progress.setMinimumSize(new Dimension(30, iMenuBarHeight));
		progress.setPreferredSize(new Dimension(30, iMenuBarHeight));
		progress.setMaximumSize(new Dimension(30, iMenuBarHeight));
		progress.setStringPainted(true);
		// Hidden until showProgressBar makes it visible; the string shows the percentage.
		progress.setVisible(false);
		

		// A JMenuBar is used as the toolbar so the JMenu above can be placed in it and open as a
		// drop-down; X_AXIS BoxLayout replaces the default layout.
		toolbar = new JMenuBar();
		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));

		toolbar.add(btnAbout);

		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(versionLabel);
		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(label_sp_03);
		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(label_sp_01);
		toolbar.add(Box.createRigidArea(new Dimension(8, 0)));
		toolbar.add(statusLabel);
		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(hintLabel);
		toolbar.add(Box.createRigidArea(new Dimension(8, 0)));
		toolbar.add(label_sp_06);
		// Everything after this glue (search field, buttons, error label, progress bar) is pushed
		// to the right edge; everything before it stays on the left.
		toolbar.add(Box.createHorizontalGlue());
		toolbar.add(txtFSearch);
		toolbar.add(Box.createRigidArea(UiResources.gap2Size));
		toolbar.add(btnSEARCH);
		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		
		toolbar.add(btnToolTip);
		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(menu);
		toolbar.add(Box.createRigidArea(UiResources.gap6Size));

		toolbar.add(btnConnect);
		toolbar.add(btnINI);
		toolbar.add(btnLogOut);

		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(btnClear);
		toolbar.add(btnHlp);
		toolbar.add(btnInfo);

		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(btnShowLogFile);
		toolbar.add(btnShowLogTable);
		toolbar.add(btnClearLogTable);

		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(btnCfgC);

		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(label_sp_07);

		toolbar.add(Box.createRigidArea(UiResources.gap6Size));
		toolbar.add(progress);

		toolbar.add(Box.createRigidArea(UiResources.gap10Size));
		
		
		

		// Top row NORTH, toolbar SOUTH; the CENTER area is left empty.
		this.setLayout(new BorderLayout());
		this.add(statuspanel,BorderLayout.NORTH);
		this.add(toolbar,BorderLayout.SOUTH);

		// Runs after every child has been added, because it walks only the components that exist
		// now; anything added later gets no help-key listener.
		this.processKeyEvent(this);
		// Called last so that it sees the finished component tree.
		GuiUtils.addActionListeners(this,this);
		// ----------------------------------------------------------
		this.setVisible(true);
	}

	/**
	 * Queues the update on the event thread, then yields so that thread gets a chance to run it.
	 * It is still asynchronous, so a getUserLabel call made right after may read the previous
	 * text.
	 */
	public static void setUserLabel(String paramMsg) {
		SwingUtilities.invokeLater(new SetStatusDTextTask(paramMsg));
		Thread.currentThread().yield();
	}

	/**
	 * Reads the label directly and drops the first REG.length() characters. Example: "REGISTERED
	 * USER: abc" gives "abc", and empty or blank text gives "". Any non-blank text is assumed to
	 * start with REG.
	 */
	public static String getUserLabel() {
		String paramMsg = "";

		String allUser = userLabel.getText();
		if (!FileUtils.hasText(allUser)) {
			return paramMsg;
		} else {
			paramMsg = allUser.substring(REG.length());
		}
		return paramMsg;
	}

	/**
	 * Same pattern as the other setters: queue a small task on the event thread, then yield to it.
	 * The task decides which widget changes.
	 */
	public static void setStatusLabel(String paramMsg) {
		SwingUtilities.invokeLater(new SetStatusSp01TextTask(paramMsg));
		Thread.currentThread().yield();
	}

	public static void setErrorLabel(String paramMsg) {
		SwingUtilities.invokeLater(new SetStatusSp07TextTask(paramMsg));
		Thread.currentThread().yield();
	}

	public static void setErrorToolTip(String paramMsg) {
		SwingUtilities.invokeLater(new SetStatusSp07TooltipTask(paramMsg));
		Thread.currentThread().yield();
	}

	public static void setLaneraLocLabel(String paramMsg) {
		SwingUtilities.invokeLater(new SetLabelTextTask(paramMsg));
		Thread.currentThread().yield();
	}

	/**
	 * Despite the name, returns nothing; it queues a task that receives the flag.
	 */
	public static void isConnected(boolean theBoolean) {
		SwingUtilities.invokeLater(new SetConnectButtonVisibleTask(theBoolean));
		Thread.currentThread().yield();
	}
	
	/**
	 * Makes the bar visible with a tooltip, a maximum and a current value. Unlike the other
	 * progress helpers, it waits until the change has been applied.
	 */
	public static void showProgressBar(final JProgressBar pbar,
			final String toolTipMsg, final int maxval, final int intProgMsg) {

		int intProgCurrent = pbar.getValue();

		if (intProgCurrent >= 1) {
			intProgCurrent = pbar.getValue();
		}

		// invokeAndWait may not be called from the event thread itself, so on that thread the bar
		// is updated directly.
		if (SwingUtilities.isEventDispatchThread()) {
			pbar.setToolTipText(toolTipMsg);
			pbar.setMaximum(maxval);
			pbar.setValue(intProgMsg);
			pbar.setVisible(true);

		} else {
			// Blocks the calling worker thread until the event thread has applied the setup.
			// Interruption or a failure inside the task is printed and not rethrown.
			try {
				SwingUtilities.invokeAndWait(new ProgressBarSetupTask(pbar,
						toolTipMsg, maxval, intProgMsg));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Asynchronous; a later showProgressBar may run before or after the reset depending on which
	 * thread calls it.
	 */
	public static void hideProgressBar(JProgressBar pbar) {
		SwingUtilities.invokeLater(new ResetProgressRunnable(pbar));
	}

	/**
	 * Despite the parameter name, the number is handed to the task that sets the bar's value.
	 */
	public static void setProgressbarValue(JProgressBar pbar, int maxVal) {
		SwingUtilities.invokeLater(new SetProgressValueRunnable(pbar, maxVal));
		Thread.currentThread().yield();
	}

	public static void setProgressbarMax(JProgressBar pbar, int maxVal) {
		SwingUtilities.invokeLater(new SetProgressMaximumRunnable(pbar, maxVal));
		Thread.currentThread().yield();
	}

	public static void setProgressbarTooltip(JProgressBar pbar, String toolTip) {
		SwingUtilities.invokeLater(new SetProgressToolTipRunnable(pbar, toolTip));
		Thread.currentThread().yield();
	}

	/**
	 * Overloads JComponent's processKeyEvent with a Container parameter rather than overriding it.
	 * It recurses into a child's children first, then adds a fresh HelpKeyAdapter to the child, so
	 * each component gets one adapter per call; calling it twice adds two.
	 */
	public void processKeyEvent(Container container) {
		Component[] component = container.getComponents();
		for (int i = 0; i < component.length; i++) {
			// Every child is cast to Container, which holds for Swing components since JComponent
			// extends Container.
			if (((Container) component[i]).getComponents().length > 0) {
				processKeyEvent((Container) component[i]);
			}
			component[i].addKeyListener(new HelpKeyAdapter());
		}
	}

	/**
	 * Runs on the event thread. A menu item is matched by its text against the constants; a button
	 * is matched by ==. At most one branch runs because the texts and buttons differ. The
	 * FILE_MENU03 and FILE_MENU06 branches return early only when the directory is blank; the
	 * confirmed log-table clear returns after calling determineFocus itself. Every other path ends
	 * at the determineFocus call at the bottom.
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {

		Object evtSrc = evt.getSource();

		int resp;
		String[] cmdArray = new String[3];

		File dir = null;

		// The instanceof check comes first so the cast and getText never run on a button source.
		if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(FILE_MENU03)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Display a Directory flat]");

			// main window
			yxIxanosMain.disableButtons();

			String dirName;
			// The chooser starts in the yx_data_loc directory; if that property is missing,
			// getProperty returns null and new File(null) throws a NullPointerException.
			dirName = FileUtils.getFileNameFromUser("Enter Directory to display flat", JFileChooser.DIRECTORIES_ONLY, 
					new File(AppConfig.parameters.getProperty("yx_data_loc")), 
					new ExtensionFileFilter("*","All Directories (*.)"), null);

			// A cancelled or blank choice re-enables the buttons disabled above and returns before
			// the worker is created.
			if (FileUtils.isBlank(dirName)) {
				yxIxanosMain.enableButtons(); // main window
				Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Display a Directory flat]");
				return;
			}

			// The worker receives the shared progress bar and runs off the event thread. This
			// branch does not re-enable the main window's buttons after starting it.
			DisplayDirFlatWorker worker = new DisplayDirFlatWorker(dirName,progress);
			worker.execute();

		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(FILE_MENU06)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Search on Disc]");

			// main window
			yxIxanosMain.disableButtons();

			// Asks for a root directory and a search pattern; the values are read from the dialog
			// once setVisible returns.
			twoEntries twoEntries = new twoEntries(yxIxanosMain.mainWindow, "Set the root and your search pattern :", "The root   :","The pattern:","","",1,99);

			GuiUtils.centerOnParent(twoEntries);
			twoEntries.setResizable(false);
			twoEntries.setVisible(true);
			
			String dirName = twoEntries.getFile01();
			String searchPattern = twoEntries.getFile02();

			// Only the root is checked: a blank root cancels, but a blank pattern is passed on to
			// the worker.
			if (FileUtils.isBlank(dirName)) {
				yxIxanosMain.enableButtons(); // main window
				Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Search on Disc]");
				return;
			}

			// The same worker class as the flat listing, using the constructor that also takes the
			// pattern.
			DisplayDirFlatWorker worker = new DisplayDirFlatWorker(dirName,searchPattern,progress);
			worker.execute();

		}
		
		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(FILE_MENU07)) {
			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Display a File's Text-Contents]");
			// Delegates to the action with the same event; unlike the neighbouring branches, the
			// main window's buttons are not disabled first.
			yxDisplayTextContents yxDisplayTextContents = new yxDisplayTextContents();
			yxDisplayTextContents.actionPerformed(evt);
		}
		
		
		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(FILE_MENU05)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Display likely duplicate Files]");

			// main window
			yxIxanosMain.disableButtons();

			// Buttons are disabled before delegating; this branch does not re-enable them itself.
			yxActionDisplayFileDuplicates yxActionDisplayFileDuplicates = new yxActionDisplayFileDuplicates();
			yxActionDisplayFileDuplicates.actionPerformed(evt);

		} 
		
		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(SNAPSHOT_MENU01)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Take a snapshot of a Directory]");

			// main window
			yxIxanosMain.disableButtons();

			yxActionSnapShot yxActionSnapShot = new yxActionSnapShot();
			yxActionSnapShot.actionPerformed(evt);

		} else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(SNAPSHOT_MENU02)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Compare two directory Snapshots]");

			// main window
			yxIxanosMain.disableButtons();

			yxActionCompareSnapShot yxActionCompareSnapShot = new yxActionCompareSnapShot();
			yxActionCompareSnapShot.actionPerformed(evt);

		} else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(SNAPSHOT_MENU03)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Take an Ixanos Screen-Snapshot]");

			// The true flag selects the application-window screenshot; the next branch passes
			// false for the full-screen one.
			yxScreenSnapShot yxScreenSnapShot = new yxScreenSnapShot(true);
			yxScreenSnapShot.actionPerformed(evt);

		} else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(SNAPSHOT_MENU04)) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Take a Screen-Snapshot]");

			yxScreenSnapShot yxScreenSnapShot = new yxScreenSnapShot(false);
			yxScreenSnapShot.actionPerformed(evt);

		} else if (evt.getSource() == btnConnect) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Re-Connect]");

			// Connection setup runs only when none exists: load config, open the connection,
			// create the log table, then set up the logger and its prepared query, in that order.
			// With an existing connection it only logs a warning.
			if (AppConfig.getConnection() == null) {
				// creates and verifies connection
				AppConfig.getInstance();
				AppConfig.startConnection();
				// creates the Log Table
				LogTableCreator logTableCreator = new LogTableCreator();
				LogTableCreator.createLogTable();
				Logger.getInstance();
				Logger.precompileQuery();
			} else {
				Logger.log(3,"[statusPanel  --  actionPerformed]","","WARNING","Database Connection already exists!");
			}

			// Re-enabled on both paths, so a second click on an existing connection does not leave
			// the buttons disabled.
			yxIxanosMain.enableButtons(); // main window
			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Re-Connect]");
		}

		else if (evt.getSource() == btnClear) {
			// Already on the event thread, so the label is cleared directly rather than through
			// setErrorLabel.
			pnl6.replaceConsoleMsg(""); // console
			statusPanel.label_sp_07.setText(""); 
		}

		else if (evt.getSource() == btnToolTip) {
			// ToolTipManager is shared by the whole application, so this toggles tooltips
			// everywhere, not only in this panel.
			if (ToolTipManager.sharedInstance().isEnabled()) {
				ToolTipManager.sharedInstance().setEnabled(false);
			} else {
				ToolTipManager.sharedInstance().setEnabled(true);
			}
		}

		else if (evt.getSource() == btnLogOut) {
			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Log Out and Minimize]");

			// OR-ing in ICONIFIED keeps the other state bits, so a maximized window is restored
			// maximized.
			yxIxanosMain.mainWindow.setExtendedState(yxIxanosMain.mainWindow.getExtendedState() | JFrame.ICONIFIED);

			yxIxanosMain.checkKleidi(yxIxanosMain.mainWindow);

			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Log Out and Minimize]");
		}

		else if (evt.getSource() == btnShowLogFile) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Show Log File]");

			// Flushed first so the editor opens a file that contains the latest buffered entries.
			Logger.flushLog();

			EditorOpener editor = new EditorOpener();
			editor.openFile(Logger.getLogFilePath());

			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Show Log File]");
		}

		else if (evt.getSource() == btnShowLogTable) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Show Log Table]");

			// main window
			yxIxanosMain.disableButtons();
			
			
			SqlRunner myServer = SqlRunner.getInstance();

			// Newest entries first, since ROW_ID is sorted descending.
			String z_sql = "SELECT * FROM YX_LOG ORDER BY ROW_ID DESC";
			// SqlRunner is a shared singleton; the SQL and mode set here stay on it, and the
			// worker runs whatever they are when it executes.
			myServer.setSql(z_sql);

			String z_nbrOfRows = AppConfig.parameters.getProperty("yx_batch_size");
			myServer.setMode("runAndDisplaySQL");
			// Runs the query off the event thread; the buttons disabled above are not re-enabled
			// in this branch.
			ShowLogTableWorker worker = new ShowLogTableWorker(myServer);
			worker.execute();
		}

		else if (evt.getSource() == btnClearLogTable) {
			
			resp = DialogHelper.showYesNo(yxIxanosMain.mainWindow,
					"Are you sure you want to delete all entries of the Ixanos Log-Table?", "Configuration Request");

			// Any answer other than YES, including closing the dialog, skips the deletion and
			// falls through to the final determineFocus.
			if (resp == JOptionPane.YES_OPTION) {

				Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Clear Log Table]");
				
				yxIxanosMain.disableButtons();

				SqlRunner myServer = SqlRunner.getInstance();

				String z_sql = "DELETE FROM YX_LOG";
				myServer.setSql(z_sql);

				myServer.setMode("runAndDisplaySQL");
				
				ClearLogTableWorker worker = new ClearLogTableWorker(myServer);
				worker.execute();
				// Called here because the return below skips the determineFocus at the end of the
				// method.
				determineFocus();

				return;
			}
		}

		else if (evt.getSource() == btnHlp) {
			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Help]");
			try {
				
				// Launches the help file through the Windows command interpreter with /c; the path
				// is built from the run directory, and any failure from exec is logged at level 1
				// and printed.
				cmdArray = new String[3];
				cmdArray[0] = "cmd.exe";
				cmdArray[1] = "/c";
				cmdArray[2] = AppConfig.getRunDir() + "helpfiles/hlp/ixanos.chm";

				Logger.log(4,"[statusPanel  --  actionPerformed]","","INFO","[Help] running EXPLORER using:",Arrays.toString(cmdArray));
				Runtime.getRuntime().exec(cmdArray);

			} catch (Exception e) {
				Logger.log(1,"[statusPanel  --  actionPerformed]","","ERROR","[Help]");
				e.printStackTrace();
			}
			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Help]");
		}

		else if (evt.getSource() == btnInfo) {
			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Information]");
			
			// The parent is cast to JFrame, so this panel must sit inside a JFrame window.
			descriptionDialog descriptionDialog = new descriptionDialog(
					(JFrame) SwingUtilities.getWindowAncestor(this),
					"Information", "List of System parameters");
 
			GuiUtils.centerOnParent(descriptionDialog); 
			descriptionDialog.label_d_1_2.setText("Environment-Related Information:");
			descriptionDialog.button_d_1_2.setEnabled(false);
			descriptionDialog.button_d_1_2.setVisible(false);
			descriptionDialog.button_d_2_2.setText("Close");

			descriptionDialog.setDescription(AppConfig.displayInformation(yxIxanosMain.argsFreeze));
			descriptionDialog.setResizable(true);
			descriptionDialog.setVisible(true);
			// dispose runs once setVisible returns and frees the dialog's native resources.
			descriptionDialog.dispose();
			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Information]");
		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(LOGGING_MENU01)) {
			// Redirects both streams process-wide to the stored print stream; the next branch
			// redirects them to the other one.
			System.setOut(yxIxanosMain.systemPS);
			System.setErr(yxIxanosMain.systemPS);
		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(LOGGING_MENU02)) {
			System.setOut(yxIxanosMain.aPrintStream);
			System.setErr(yxIxanosMain.aPrintStream);
		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(CONFIG_MENU01)) {
			// doClick fires that button's listeners synchronously, so the three config items
			// behave exactly like the pnl7 buttons.
			pnl7.button_10_7.doClick();
		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(CONFIG_MENU02)) {
			pnl7.button_11_7.doClick();
		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(CONFIG_MENU03)) {
			pnl7.button_1_7.doClick();
		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(CONFIG_MENU04)) {

			yxIxanosMain.disableButtons();
			long msMark = 0;
			// Each backup goes into a new folder named by the current time in milliseconds, so
			// repeated backups do not overwrite each other.
			String configBackupDir = AppConfig.getRunDir() + "backup/" + "config/" + System.currentTimeMillis();
			dir = new File(configBackupDir);
			dir.mkdirs();
			// A failed copy only shows a warning dialog; the empty timestamp folder created above
			// is kept.
			if(!FileUtils.xCopy(AppConfig.getRunDir() + "config/",configBackupDir)) {
				DialogHelper.showMessage(
						yxIxanosMain.mainWindow, 
						"\n WARNING : Could not backup the ixanos configuration files!\n\n [" + AppConfig.getRunDir() + "config/" + "]\n\n" + 
						" to:\n\n" + " [" + configBackupDir + "]", "WARNING");
			}			
			yxIxanosMain.enableButtons(); // main window

		}

		else if (evtSrc instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) evtSrc).getText().equals(BACKUP_MENU01)) {

			yxIxanosMain.disableButtons();
			
			String configBackupDir;
			String laneraBackupDir;
			String indexLocation;
			String sqlBackupDir;
			String ixanosEtcDir;
			long msMark = 0;
			// Collects one entry per successful copy; failures are reported by their own dialogs
			// and left out of the summary.
			StringBuffer backupBuff = new StringBuffer("\n");

			// backup Ixanos config, sql, apps and library
			configBackupDir = AppConfig.getRunDir() + "backup/" + "config/" + System.currentTimeMillis();
			dir = new File(configBackupDir);
			dir.mkdirs();
			if(!FileUtils.xCopy(AppConfig.getRunDir() + "config/",configBackupDir)) {
				DialogHelper.showMessage(
						yxIxanosMain.mainWindow, 
						"\n WARNING : Could not backup the ixanos configuration files!\n\n [" + AppConfig.getRunDir() + "config/" + "]\n\n" + 
						" to:\n\n" + " [" + configBackupDir + "]", "WARNING");
			} else {
				backupBuff.append("backup of: ["+AppConfig.getRunDir() + "config/" +"]\n"+
								  "       in: ["+configBackupDir + "]"+"\n");
			}

			sqlBackupDir = AppConfig.getRunDir() + "backup/" + "sql/" + System.currentTimeMillis();
			dir = new File(sqlBackupDir);
			dir.mkdirs();
			if(!FileUtils.xCopy(AppConfig.getRunDir() + "sql/",sqlBackupDir)) {
				DialogHelper.showMessage(
						yxIxanosMain.mainWindow, 
						"\n WARNING : Could not backup the SQL files!\n\n [" + AppConfig.getRunDir() + "sql/" + "]\n\n" + 
						" to:\n\n" + " [" + sqlBackupDir + "]", "WARNING");
			} else {
				backupBuff.append("backup of: ["+AppConfig.getRunDir() + "sql/" +"]\n"+
								  "       in: ["+sqlBackupDir + "]"+"\n");
			}

			ixanosEtcDir = AppConfig.getRunDir() + "backup/" + "apps/" + System.currentTimeMillis();
			dir = new File(ixanosEtcDir);
			dir.mkdirs();
			if(!FileUtils.xCopy(AppConfig.getRunDir() + "apps/",ixanosEtcDir)) {
				DialogHelper.showMessage(
						yxIxanosMain.mainWindow, 
						"\n WARNING : Could not backup the YXML files!\n\n [" + AppConfig.getRunDir() + "apps/" + "]\n\n" + 
						" to:\n\n" + " [" + ixanosEtcDir + "]", "WARNING");
			} else {
				backupBuff.append("backup of: ["+AppConfig.getRunDir() + "apps/" + "]\n"+
						          "       in: ["+ixanosEtcDir + "]"+"\n");
			}
			
			// The library backup reads its source from yx_indx_loc.
			laneraBackupDir = AppConfig.getRunDir() + "backup/" + "lib/lanera/" + System.currentTimeMillis();
			dir = new File(laneraBackupDir);
			dir.mkdirs();
			indexLocation = AppConfig.parameters.getProperty("yx_indx_loc");
			
			// A blank or missing yx_indx_loc falls back to lib/lanera/ under the run directory.
			if(FileUtils.isBlank(indexLocation)) {
				indexLocation = AppConfig.getRunDir()+"lib/lanera/";
			}
			
			if(!FileUtils.xCopy(indexLocation,laneraBackupDir)) {
				DialogHelper.showMessage(
						yxIxanosMain.mainWindow, 
						"\n WARNING : Could not backup the Lanera Library files!\n\n [" + indexLocation + "]\n\n" + 
						" to:\n\n" + " [" + laneraBackupDir + "]", "WARNING");
			} else {
				backupBuff.append("backup of: ["+indexLocation +"]\n"+
								  "       in: ["+laneraBackupDir + "]"+"\n");
			}
			
			// Always shown, even when every copy failed, in which case the summary holds only the
			// leading newline.
			DialogHelper.showMessage(
					yxIxanosMain.mainWindow,
					backupBuff.toString(), 
					"BACKUP RESULTS"
					);
			
			yxIxanosMain.enableButtons(); // main window

		}

		else if (evt.getSource() == btnSEARCH) {
			// A blank search text is ignored; otherwise it is copied into pnl10's field and that
			// panel's button is clicked, so pnl10 runs the search.
			String stext = txtFSearch.getText();
			if(FileUtils.hasText(stext)) {
				pnl10.textfield_1_10.setText(stext);
				pnl10.button_1_10.doClick();	
			}
		}

		else if (evt.getSource() == btnINI) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Open Ixanos Parameters File]");
			// Opens the parameters file under the run directory's config folder.
			FileUtils.displayFile("", AppConfig.getRunDir() + "config/yx_parameters.ini", "", "", true);
			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[Open Ixanos Parameters File]");
		}

		else if (evt.getSource() == btnAbout) {
			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[About Screen]");

			URL url;
			try {
				// Builds a file: URL for the About image from the run directory; a malformed URL
				// lands in the first catch below.
				url = new URL("file:" + AppConfig.getRunDir() + "/icons/yxknowdblight.jpg");
				JOptionPane.showMessageDialog((JFrame) SwingUtilities.getWindowAncestor(this), 
						"<html>" + "<img src=\"" + url + "\"" + "<br><pre>" + 
								"Ixanos Version  : [version "+yx_version+" build "+yx_build+"]<br>" + 
								"Registered User : ["+statusPanel.getUserLabel()+"]"+"<br>"+
								"Installed in    : ["+AppConfig.getRunDir()+"]<br>"+
								"Database used   : ["+AppConfig.parameters.getProperty("yx_connect")+"]<br>"+
								"</pre><br>" + "</html>", 
								"About", JOptionPane.DEFAULT_OPTION);

			} catch (MalformedURLException e) {
				Logger.log(2,"[statusPanel  --  actionPerformed]","","ERROR","Error loading About Image !");
				e.printStackTrace();
			} catch (Exception e) {
				Logger.log(2,"[statusPanel  --  actionPerformed]","","ERROR","Error loading About Image !");
				e.printStackTrace();
			}
			Logger.log(5,"[statusPanel  --  actionPerformed]","END","","[About Screen]");
		}

		else if (evt.getSource() == btnCfgC) {

			Logger.log(5,"[statusPanel  --  actionPerformed]","START","","[Check Ixanos Installation]");

			// main window
			yxIxanosMain.disableButtons();

			// validate configuration
			String warningMsg;
			// Both checks are joined into one message, and the empty string in front makes the
			// result a String; the worker receives it with a new log-table creator.
			warningMsg = "" + AppConfig.checkIxanosInstallation();
			warningMsg += AppConfig.checkEditors();

			LogTableCreator logTableCreator = new LogTableCreator();
			BackgroundTaskWorker worker = new BackgroundTaskWorker(logTableCreator, warningMsg);
			worker.execute();

		}

		// Reached after every branch except the early returns above.
		determineFocus();

	}

	/**
	 * Queues a StatusRefreshTask with invokeLater, so it runs after the events already pending,
	 * including the rest of the current action.
	 */
	public static void determineFocus() {
		StatusRefreshTask srt = new StatusRefreshTask();
		try {
			SwingUtilities.invokeLater(srt);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// gives the focus to the main component of the first visible panel
	static void requestFocusOnVisiblePanel() {
		// Checks the panels in a fixed priority order and focuses the first visible one; if none
		// is visible, focus is left alone.
		if (pnl2.pnl2.isVisible()) {
			pnl2.textpane_1_2.requestFocusInWindow();
			return;
		}
		if (yxIxanosMain.pnl4Instance.sqlPanel.isVisible()) {
			yxIxanosMain.pnl4Instance.textpane_1_4.requestFocusInWindow();
			return;
		}
		if (pnl6.pnl6.isVisible()) {
			pnl6.textarea_1_6.requestFocusInWindow();
			return;
		}
		if (pnl10.pnl10.isVisible()) {
			pnl10.textfield_1_10.requestFocusInWindow();
			return;
		}
		if (pnl11.pnl11.isVisible()) {
			pnl11.list_1_11.requestFocusInWindow();
			return;
		}
		if (pnl12.pnl12.isVisible()) {
			pnl12.tree_1_12.requestFocusInWindow();
			return;
		}
		// The desktop fallback needs a selected internal frame that already has a focus owner;
		// both null checks guard the chained calls.
		if (yxIxanosMain.pnl1Instance.isVisible() && yxIxanosMain.pnl1Instance.desktop.getSelectedFrame() != null
				&& yxIxanosMain.pnl1Instance.desktop.getSelectedFrame().getFocusOwner() != null) {
			yxIxanosMain.pnl1Instance.desktop.getSelectedFrame().getFocusOwner().requestFocusInWindow();
		}
	}

}
