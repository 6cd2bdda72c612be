/*
 * Builds and controls the main frame through static state shared with the rest of the program.
 * main stores the arguments and schedules StartupSequence on the event dispatch thread, and
 * createAndShowGUI constructs the frame, whose prepareMain runs configuration, logging, console
 * redirection and panel set-up as timed stages before assembling twelve tabs and wiring listeners.
 * disableButtons and enableButtons lock and unlock the UI around long tasks, saving and restoring
 * chosen button states between them, and terminateYXKNOWDB shuts down and exits. pnl1Instance,
 * pnl3Instance, pnl4Instance, pnl8Instance, statusBar and yxGP are read but not assigned here, so
 * they must be set before the frame is built.
 */
package app.pelrerel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import yx.pelrerel.actions.yxScreenSnapShot;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.FavoritesActionListener;
import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.IndexPanelListener;
import app.pelrerel.gui.FileTreeActionListener;
import app.pelrerel.gui.Pnl2ActionListener;
import app.pelrerel.gui.Pnl4ActionListener;
import app.pelrerel.gui.Pnl7ActionListener;
import app.pelrerel.gui.PnlSearchActionListener;
import app.pelrerel.gui.SplashScreen;
import app.pelrerel.gui.pnl1;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl12;
import app.pelrerel.gui.pnl2;
import app.pelrerel.gui.pnl3;
import app.pelrerel.gui.pnl4;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.pnl6;
import app.pelrerel.gui.pnl7;
import app.pelrerel.gui.pnl8;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.yxGlassPane;
import app.pelrerel.util.ConsoleOutputStream;
import yx.pelrerel.yxmath.yxCalculator;

public class yxIxanosMain extends javax.swing.JFrame  {
	private static final long serialVersionUID = 77L;
	public static SplashScreen yxwait;
	/**
	 * Holds every tab; disableButtons and enableButtons walk it to toggle all child components.
	 */
	static JTabbedPane  jtp ;
    public static statusPanel statusBar ;
	public static String holdLastSelectedDir = "";
	/**
	 * Command-line arguments, stored by main before the GUI is scheduled so prepareMain can pass
	 * them to AppConfig.parseConsoleFlag.
	 */
	public static String[] argsFreeze = null;
	static String runDir = "";
	static long timeNow = 0L;
	static SqlRunner rsql;
	static Logger logger ;
	/**
	 * Set in createAndShowGUI; it is the parent of the shutdown dialogs and the window
	 * terminateYXKNOWDB hides and disposes.
	 */
	public static yxIxanosMain mainWindow;
	public static Vector maintenanceVec = null;
	/**
	 * True from disableButtons until the next enableButtons.
	 */
	public static boolean noActivitiesAllowed = false;
	/**
	 * Auto-flushing stream that receives stdout and stderr unless the console flag is set;
	 * systemPS keeps the original System.out.
	 */
	public static volatile PrintStream aPrintStream;
	public static PrintStream systemPS ;
	/**
	 * Created in stage 21 of prepareMain and null before it, so terminateYXKNOWDB and
	 * enableButtons rely on construction having finished.
	 */
	public static yxCalculator calc = null;
	/**
	 * Tab indices matching the jtp.add order in prepareMain, from 0 Search Engine to 10 Desktop,
	 * with SCR_APPLICATIONS naming the XApps tab; the Indexing tab added last sits at 11 with no
	 * constant, and reordering the adds shifts these values.
	 */
	public static final int
		  SCR_SRCH_ENGINE = 0
		, SCR_CONS_OUTPUT = 1
		, SCR_RESULTS     = 2
		, SCR_RUN_SQL	  = 3
		, SCR_CONFIG  	  = 4
		, SCR_FAVORITES   = 5
		, SCR_APPLICATIONS = 6
		, SCR_HELP		  = 7
		, SCR_MAINTENANCE = 8
		, SCR_CALCULATOR  = 9
		, SCR_DESKTOP=10
				;
	public static yxGlassPane yxGP;
	public static pnl1 pnl1Instance;
	public static pnl3 pnl3Instance;
	public static pnl4 pnl4Instance;
	public static pnl8 pnl8Instance;
	/**
	 * One shared listener instance, attached by GuiUtils.configureFocus to the components under
	 * jtp and statusBar.
	 */
	public static FocusListener focusL = new FocusSelectAll();

	/**
	 * Saved enabled states of pnl4 buttons; only slots 0, 1, 2, 7 and 8 are written and read in
	 * this class.
	 */
	static boolean[] buttonExceptions = {false,false,false,false,false,false,false,false,false};

	///////////////////////////////////////////////////////////////////////////////
	public static void updateGUIValues() {
		// refresh GUI values on the event dispatch thread
		EventQueue.invokeLater(
				new GuiValuesUpdater()
		);
	}//end of updateGUIValues()
	///////////////////////////////////////////////////////////////////////////////
	public static void terminateYXKNOWDB(final boolean noEdt) {
		// With noEdt true the dialog only informs and shutdown always continues; otherwise any
		// showOkCancel result other than 0 returns without shutting down.
		if (noEdt) {
			DialogHelper.showMessage(
					mainWindow,
					"The Ixanos Knowledge Database will be shut down!"
					+"\n\nPlease wait for the application to close down properly."
					+"\n\nDO NOT FORCE IXANOS TO CLOSE OR DATA MAY GET LOST!"
					+"\n\n"
					,"shutting down IXANOS...");
		} else {
			if (DialogHelper.showOkCancel(
					mainWindow,
					"The Ixanos Knowledge Database will be shut down!"
					+"\n\nPlease wait for the application to close down properly."
					+"\n\nDO NOT FORCE IXANOS TO CLOSE OR DATA MAY GET LOST!"
					+"\n\n"
					,"shutting down IXANOS...") != 0) {
						return;						
			}
		}
		///////////////////////////////////////////////////////////////
		pnl4Instance.terminate_SQL_spooling();
		pnl4Instance.closeAllConnInPool(); //close all connections in the pool
		pnl4Instance.button_01_4.doClick(50);
		pnl2.button_9_2.doClick(50); 
		//Remove Lock File
		AppConfig.removeLockFile();
		// User functions are saved while the calculator still exists, before AppConfig.disconnect
		// runs.
		calc.saveUserFunctions();
		// system notify for shutting down //		
		statusPanel.setMsg("  ...shutting down the ixanos knowledge database. Please wait...");
		//close db
		AppConfig.disconnect();
		///////////////////////////////////////////////////////////////
		System.gc();System.gc();
		// Hiding and disposing do not end the process, and the frame ignores its close button, so
		// System.exit(0) does.
		yxIxanosMain.mainWindow.setVisible(false);
		yxIxanosMain.mainWindow.dispose();
		System.exit(0);
		///////////////////////////////////////////////////////////////
	}//end of terminateYXKNOWDB()
	///////////////////////////////////////////////////////////////////////
	yxIxanosMain() {
		prepareMain();
	}//end of yxIxanosMain constructor
	///////////////////////////////////////////////////////////////////////
	protected void prepareMain() {
		//Initialize AppConfig and set the run directory
		AppConfig.setRunDir(runDir);
		AppConfig.getInstance();		
		//Initialize Class Logger
		logger = Logger.getInstance();
		Logger.precompileQuery();
		System.out.println("[yxIxanosMain  --  yxIxanosMain] INFO runDir="
							+ AppConfig.getRunDir());
		// pnl6 is the Output tab; it is prepared before the console stream is built and stdout is
		// redirected.
		pnl6.preparePnl6();
		aPrintStream = new 
				PrintStream(new ConsoleOutputStream(new ByteArrayOutputStream())
								, true);		
		// The original System.out is captured before redirection; after setOut only systemPS still
		// reaches it.
		systemPS = System.out;
		// When parseConsoleFlag returns false, both System.out and System.err go to aPrintStream,
		// so every stage timing line below is written there.
		boolean boo = AppConfig.parseConsoleFlag(argsFreeze);
		if (!boo) {
			System.setOut(aPrintStream);
			System.setErr(aPrintStream);
		}
		///////////////////////////////////////////////////////////////
		long lateStart = FileUtils.now();
		// Stages 13 to 21 each take a FileUtils.now() start and print FileUtils.formatElapsed of
		// it after their set-up call; rsql must exist before the Pnl4ActionListener that receives
		// it.
		rsql = SqlRunner.getInstance();
		System.out.println("...finished stage 13 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		pnl2.preparePnl2();
		System.out.println("...finished stage 14 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		// pnl4Instance is read as an instance here, so it must already be non-null; the other
		// panels are prepared through static calls.
		pnl4Instance.preparePnl4();///SqlEditor
		System.out.println("...finished stage 15 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		pnl7.preparePnl7();///Config
		System.out.println("...finished stage 16 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		pnl10.preparePnl10();///SearchPanel
		System.out.println("...finished stage 17 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		pnl5.preparePnl5();
		System.out.println("...finished stage 18 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		pnl11.preparePnl11();///Favorites
		System.out.println("...finished stage 19 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		pnl12.preparePnl12();///Maintenance
		System.out.println("...finished stage 20 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		lateStart = FileUtils.now();
		calc = new yxCalculator();///yxCalculator
		System.out.println("...finished stage 21 -- duration: "
			+ FileUtils.formatElapsed(lateStart));
		///////////////////////////////////////////////////////////////
		jtp = new JTabbedPane(JTabbedPane.TOP,JTabbedPane.SCROLL_TAB_LAYOUT);
		jtp.setFocusable(false);
		jtp.setDoubleBuffered(true);
		// The add order fixes each tab's index and must stay in step with the SCR_ constants.
		jtp.add("Search Engine",pnl10.pnl10);
  		jtp.add("Output",pnl6.pnl6);
  		jtp.add("Results",pnl1Instance);
  		jtp.add("Run SQL",pnl4Instance.sqlPanel);
		jtp.add("Config",pnl7.pnl7);
		jtp.add("Favorites",pnl11.pnl11);
		jtp.add("XApps",pnl2.pnl2);
  		jtp.add("Help",pnl8Instance);
  		jtp.add("Maintenance",pnl12.pnl12);
  		jtp.add("Calculator",calc);
  		jtp.add("Desktop",pnl3Instance);
  		jtp.add("Indexing",pnl5.pnl5);  		
  		// Every tab switch triggers statusPanel.determineFocus.
  		jtp.addChangeListener(new TabFocusListener());
  		///////////////////////////////////////////////////////////////////////
  		this.setLocation(0, 0);
  		this.setResizable(true);
  		///////////////////////////////////////////////////////////////////////
		Container contentPane = this.getContentPane();
  		contentPane.setLayout(new BorderLayout());
  		// Tabs fill the centre and the status bar runs along the bottom.
  		contentPane.add(jtp, BorderLayout.CENTER);
  		contentPane.add(statusBar, BorderLayout.SOUTH);
  		///////////////////////////////////////////////////////////////////////
  		/*****************************************************************/
  		long results = FileUtils.now();
  		//////////////////////////////////////////////////////////////////////
	    if (FileUtils.verbose) 	System.out.println("...adding FocusListeners");
	    // Only components under jtp and statusBar get focusL.
	    GuiUtils.configureFocus(jtp, focusL);
	    GuiUtils.configureFocus(statusBar, focusL);
	    if (FileUtils.verbose) System.out.println("...finished adding FocusListeners");
	    //////////////////////////////////////////////////////////////////////
	    Pnl2ActionListener pnl2Listener = new Pnl2ActionListener();
		GuiUtils.addActionListeners(pnl2.pnl2, pnl2Listener);
		//////////////////////////////////////////////////////////////////////
		Pnl4ActionListener pnl4Listener = new Pnl4ActionListener(rsql);
		GuiUtils.addActionListeners(pnl4Instance.sqlPanel, pnl4Listener);
		//////////////////////////////////////////////////////////////////////
		IndexPanelListener pnl5Listener = new IndexPanelListener();
		GuiUtils.addActionListeners(pnl5.pnl5, pnl5Listener );
		//////////////////////////////////////////////////////////////////////
		Pnl7ActionListener pnl7Listener = new Pnl7ActionListener();
		GuiUtils.addActionListeners(pnl7.pnl7, pnl7Listener );
		//////////////////////////////////////////////////////////////////////
		PnlSearchActionListener pnl10Listener = new PnlSearchActionListener();
		GuiUtils.addActionListeners(pnl10.pnl10, pnl10Listener);
		//////////////////////////////////////////////////////////////////////
		FavoritesActionListener pnl11Listener = 
				new FavoritesActionListener(pnl11.list_1_11);
		GuiUtils.addActionListeners(pnl11.pnl11, pnl11Listener );
		//////////////////////////////////////////////////////////////////////
		FileTreeActionListener pnl12Listener = new FileTreeActionListener();
		GuiUtils.addActionListeners(pnl12.pnl12, pnl12Listener );
		//////////////////////////////////////////////////////////////////////
		if (FileUtils.verbose) 	System.out.println("...finished adding Listeners");
		// Stage 22 times the focus and action listener wiring, measured from results.
		System.out.println("...finished stage 22 -- duration: "
				+ FileUtils.formatElapsed(results));
		/*****************************************************************/
		//////////////////////////////////////////////////////////////////////
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new ExitOnCloseListener());
		this.addWindowStateListener(new WindowStateGc());
  		this.setIconImage(UiResources.brandImage.getImage());
  		//////////////////////////////////////////////////////////////////////
  		if (FileUtils.verbose) 	System.out.println("...end of Main Constructor");
  		///////////////////////////////////////////////////////////////////////
	}//end of prepareMain()
	///////////////////////////////////////////////////////////////////////
	static void storeButtonExceptions() {
		// Must run before the components are disabled, or every saved state would read false;
		// restoreButtonExceptions writes the same five slots back.
		buttonExceptions[0] = pnl4Instance.button_09_4.isEnabled();
   	    buttonExceptions[1] = pnl4Instance.button_24_4.isEnabled();
   	    buttonExceptions[2] = pnl4Instance.button_26_4.isEnabled();
   	    buttonExceptions[7] = pnl4Instance.button_29_4.isEnabled();
   	    buttonExceptions[8] = pnl4Instance.button_30_4.isEnabled();
	}//end of storeButtonExceptions()
	///////////////////////////////////////////////////////////////////////
	@SuppressWarnings("static-access")
	static void restoreButtonExceptions() {
   	    pnl4Instance.button_09_4.setEnabled(buttonExceptions[0]);
   	    pnl4Instance.button_24_4.setEnabled(buttonExceptions[1]);
   	    pnl4Instance.button_26_4.setEnabled(buttonExceptions[2]);
   	    pnl4Instance.button_29_4.setEnabled(buttonExceptions[7]);
   	    pnl4Instance.button_30_4.setEnabled(buttonExceptions[8]);
		// pnl12 buttons 3 and 4 are enabled exactly when getSourceTargetSet is true, and button 5
		// exactly when it is false.
		boolean boo = pnl12.getSourceTargetSet();
		pnl12.button_3_12.setEnabled(boo);
		pnl12.button_4_12.setEnabled(boo);
		pnl12.button_5_12.setEnabled(!boo);
	}//end of restoreButtonExceptions()
	///////////////////////////////////////////////////////////////////////
	public static void disableButtons() {
		Logger.log(6,"[yxIxanosMain  --  disableButtons]","START");
		// The flag and the "R" marker in the status label show that an activity is running until
		// enableButtons clears both.
		yxIxanosMain.noActivitiesAllowed = true;
		statusPanel.label_sp_03.setText("R");
		yxIxanosMain.storeButtonExceptions();
		
		GuiUtils.disableComponents(statusBar);
		GuiUtils.disableComponents(jtp);
				
		// After the blanket disable, the Output panel and the Help tab are turned back on so they
		// stay usable during the activity.
		GuiUtils.enableComponents(pnl6.pnl6);
		GuiUtils.enableComponents(pnl8Instance);
		Logger.log(6,"[yxIxanosMain  --  disableButtons]","END");
	}//end of disableButtons()
	///////////////////////////////////////////////////////////////////////
	public static void enableButtons() {
		Logger.log(6,"[yxIxanosMain  --  enableButtons]","START");
		yxIxanosMain.noActivitiesAllowed = false;
		statusPanel.label_sp_03.setText(""); 
		
		// Everything is enabled first and specific controls are set back afterwards;
		// restoreButtonExceptions must follow the blanket enable, or its saved states would be
		// overwritten.
		GuiUtils.enableComponents(jtp);
		GuiUtils.enableComponents(statusBar);
		
		///////////////////////////////////////////////////////////////
		pnl7.combo_d_4_1.setEnabled(false);
		restoreButtonExceptions();
		// Below, button_9_2 follows appl_Was_Edited and button_01_4 follows getSqlWasEdited, while
		// button_02_4 copies button_09_4's state, read after restoreButtonExceptions has put it
		// back.
		calc.funcCombo.setEnabled(false);
		//////////////////////////////////////////////////////////////
		pnl2.button_9_2.setEnabled(
				pnl2.appl_Was_Edited);
		///////////////////////////////////////////////////////////////
		pnl4Instance.button_01_4.setEnabled(
				pnl4Instance.getSqlWasEdited()
				);
		///////////////////////////////////////////////////////////////
		pnl4Instance.button_02_4.setEnabled(
				pnl4Instance.button_09_4.isEnabled());
		
		// Focus returns to the favourites list only when that panel is visible.
		if (pnl11.pnl11.isVisible()) { 
			pnl11.list_1_11.requestFocusInWindow();
		}
		pnl12.exceptionsPnl12();
		Logger.log(6,"[yxIxanosMain  --  enableButtons]","END");
	}//end of enableButtons()
	/////////////////////////////////////////////////////////////////////////////
	public static void checkKleidi(final Window w) {
	}
	///////////////////////////////////////////////////////////////////////
	/*
	 * launch: schedule the GUI start-up on the event dispatch thread
	 */
	///////////////////////////////////////////////////////////////////////
	public static void main(final String[] args) {
		// The arguments are kept before scheduling because prepareMain reads them later on the
		// event dispatch thread.
		argsFreeze = args;
		try {
			// invokeLater only queues StartupSequence and returns, so this catch covers scheduling
			// alone, not failures during start-up itself.
			SwingUtilities.invokeLater(
					new StartupSequence(args)
			);
		} catch (Exception e) {
			e.printStackTrace();
			if (FileUtils.verbose)System.out.println("yxIxanosMain Loop Error.");
		}//end of Try-Catch
	}//end of the Main Method
	///////////////////////////////////////////////////////////////////////
	// build and show the main window, register snapshot key bindings
	static void createAndShowGUI() {
		long start = FileUtils.now();
		if (FileUtils.verbose) System.out.println("[yxIxanosMain  --  createAndShowGUI] START INFO CLASSPATH="
				+ System.getProperty("java.class.path"));
		if (FileUtils.verbose) System.out.println("[yxIxanosMain  --  createAndShowGUI] INFO path="
				+ System.getProperty("user.dir"));
		JFrame.setDefaultLookAndFeelDecorated(false);
		// Constructing the frame runs all of prepareMain, so the duration printed at the end
		// includes every stage.
		mainWindow = new yxIxanosMain();
		mainWindow.setTitle("Ixanos - Knowledge Database");
		// yxGP must already be set; it becomes the frame's glass pane.
		mainWindow.setGlassPane(yxGP);
		// updateGUIValues queues GuiValuesUpdater with invokeLater rather than running it here.
		updateGUIValues();
		// The user name is shown only when AppConfig.parameters has been loaded.
		if (AppConfig.parameters != null) {
			statusPanel.setMsg("[" + AppConfig.parameters.getProperty("yx_user") + "]");
		}
		// Ctrl+Shift+C runs yxScreenSnapShot(true) and Ctrl+Shift+P runs yxScreenSnapShot(false),
		// bound through the root pane's action and input maps.
		mainWindow.getRootPane().getActionMap().put("screensnapshotIxanos", new yxScreenSnapShot(true));
		mainWindow.getRootPane().getActionMap().put("screensnapshotNONIxanos", new yxScreenSnapShot(false));
		mainWindow.getRootPane().getInputMap().put(KeyStroke.getKeyStroke("control shift C"), "screensnapshotIxanos");
		mainWindow.getRootPane().getInputMap().put(KeyStroke.getKeyStroke("control shift P"), "screensnapshotNONIxanos");
		System.out.println("[yxIxanosMain  --  createAndShowGUI] END duration: "
				+ FileUtils.formatElapsed(start));
	}//end of createAndShowGUI()
	///////////////////////////////////////////////////////////////////////
}//end of class yxIxanosMain
