/*
 * Runs application startup in a fixed order. It reads command-line flags; builds the splash
 * screen, status bar, glass pane and panels pnl4, pnl8, pnl1 and pnl3; and settles runDir. It then
 * shows the main GUI, runs the instance, installation and editor checks, wires property-change
 * listeners, maximizes the main window, and loads the desktops named in the configuration. The
 * built objects go into static fields of yxIxanosMain that later stages read, such as pnl4Instance
 * and pnl3Instance. Each stage prints its duration, measured from stepBegin, to standard output.
 */
package app.pelrerel;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.RepaintManager;

import yx.pelrerel.actions.yxLoadTheme;
import app.pelrerel.gui.SplashScreen;
import app.pelrerel.gui.pnl1;
import app.pelrerel.gui.pnl11;
import app.pelrerel.gui.pnl12;
import app.pelrerel.gui.pnl3;
import app.pelrerel.gui.pnl4;
import app.pelrerel.gui.pnl8;
import app.pelrerel.gui.statusPanel;
import app.pelrerel.gui.yxGlassPane;
import app.pelrerel.gui.yxThemesPanel;
import app.pelrerel.util.EdtCheckingRepaintManager;

final class StartupSequence implements Runnable {

  /**
   * Kept so that each flag parser in run can scan the full command line.
   */
  private String[] args;

  StartupSequence(final String[] theArguments) {
    args = theArguments;
  }

  public final void run () {
    // The repaint manager is replaced before any component is built, so every component created
    // below falls under its checks.
    if (AppConfig.parseRmgrFlag(args)) {
      System.out.println("RepaintManager is activated to check EDT violations.");
      RepaintManager.setCurrentManager(new EdtCheckingRepaintManager());
    }

    if (AppConfig.parseDebugFlag(args)) {
      System.out.println("DEBUG-Mode is enabled (DEFAULT Option)");
      // verbose also decides whether the tree-dump and final messages further down are printed.
      FileUtils.verbose = true;
    } else {
      System.out.println("DEBUG-Mode is disabled.");
      FileUtils.verbose = false;
    }

    long stepBegin = FileUtils.now();

    yxIxanosMain.yxwait = new SplashScreen("icons/yxwait.jpg");

    System.out.println("...finished stage 01 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();

    yxIxanosMain.statusBar = new statusPanel();

    System.out.println("...finished stage 02 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();
    yxIxanosMain.yxGP = new yxGlassPane();
    System.out.println("...finished stage 03 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();
    yxIxanosMain.pnl4Instance = new pnl4();
    System.out.println("...finished stage 04 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();
    yxIxanosMain.pnl8Instance = new pnl8();
    System.out.println("...finished stage 05 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();
    yxIxanosMain.pnl1Instance = new pnl1();
    System.out.println("...finished stage 06 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();
    yxIxanosMain.pnl3Instance = new pnl3();
    System.out.println("...finished stage 07 -- duration: " + FileUtils.formatElapsed(stepBegin));

    String possibleIxanosPath;
    // A path parsed from the arguments overrides any runDir already set.
    if ((possibleIxanosPath = AppConfig.parseIxanosPath(args)) != null) {
      yxIxanosMain.runDir = possibleIxanosPath;
    }

    // Patch the reference for the Run Directory in case it wasn't populated previously
    if (FileUtils.isBlank(yxIxanosMain.runDir)) {
      yxIxanosMain.runDir = System.getProperty("java.home");
      // Drops the last four characters of java.home, for example "/opt/jdk/jre" becomes
      // "/opt/jdk"; the separator is restored by the check below.
      yxIxanosMain.runDir = yxIxanosMain.runDir.substring(0, yxIxanosMain.runDir.length()-4);
    }
    // After this check runDir always ends with the platform separator, so file names can be
    // appended directly.
    if (!yxIxanosMain.runDir.endsWith(File.separator)) {
      yxIxanosMain.runDir += File.separator;
    }

    // Uses the status bar, glass pane and panels created in stages 01 to 07.
    yxIxanosMain.createAndShowGUI();

    stepBegin = FileUtils.now();

    AppConfig.checkSingleInstance();
    AppConfig.createLockFile();
    Logger.log(6, "[ip  --  displayInformation]", "", "INFO", "====================================================================\n",
    AppConfig.displayInformation(args),
    "====================================================================\n");


    yxIxanosMain.checkKleidi(yxIxanosMain.mainWindow);
    System.out.println("...finished stage 08 -- duration: " + FileUtils.formatElapsed(stepBegin));
    AppConfig.checkIxanosInstallation();

    stepBegin = FileUtils.now();
    AppConfig.checkEditors();
    System.out.println("...finished stage 09 -- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();
    AppConfig.displayLaneraStatistics();
    System.out.println("...finished stage 10 -- duration-- duration: " + FileUtils.formatElapsed(stepBegin));

    stepBegin = FileUtils.now();

    // The listeners are attached only at this point, so property changes fired by the panels
    // during the steps above reach none of these listeners.
    yxIxanosMain.pnl4Instance.addAllListeners();
    yxIxanosMain.pnl4Instance.pcsPnl4.addPropertyChangeListener(yxIxanosMain.pnl4Instance.pclPnl4);
    pnl11.pcsPnl11.addPropertyChangeListener(pnl11.pclPnl11);
    pnl12.pcsPnl12.addPropertyChangeListener(pnl12.pclPnl12);

    // The window is first sized to the full screen and then asked to maximize in both directions
    // before being shown.
    yxIxanosMain.mainWindow.setSize(Toolkit.getDefaultToolkit().getScreenSize());

    yxIxanosMain.mainWindow.setExtendedState(JFrame.MAXIMIZED_BOTH);
    yxIxanosMain.mainWindow.setVisible(true);

    if (AppConfig.parseTreeDumpFlag(args)) {
      if (FileUtils.verbose) {
        System.out.println("Document Tree Dump is activated (DEBUG-MODE).");
      }
      // Set only after the window is visible; the message above appears only in debug mode.
      pnl4.DEBUG_STYLE_DOC = true;
    }

    System.out.println("...finished stage 11 -- duration: " + FileUtils.formatElapsed(stepBegin));

    // Evaluate stored desktops...
    int findMaster = 0;

    stepBegin = FileUtils.now();

    // Every yx_auto_load_desktop_* key, in any letter case, loads a desktop: the master key into
    // the master desktop, the others into new desktops.
    final Enumeration<?> propertiesEnum2 = AppConfig.parameters.keys();

    // Key order is hash order, so secondary desktops may load before the master one; several keys
    // ending in "master" would each add a default desktop.
    while (propertiesEnum2.hasMoreElements()) {
      final String key = String.valueOf(propertiesEnum2.nextElement());
      if (key.toLowerCase().startsWith("yx_auto_load_desktop_")) {
        final String theMaster = AppConfig.parameters.getProperty(key);
        final String lckey = key.toLowerCase();
        // A key with an empty value loads nothing and does not count as a master.
        if (FileUtils.hasText(theMaster)) {
          System.out.print("...loading Desktop: [" + theMaster+ "]");
          yxThemesPanel targetDesktop2;
          if (lckey.endsWith("master")) {
            System.out.println("[Master Desktop found]");
            findMaster = 1;
            targetDesktop2 = yxIxanosMain.pnl3Instance.addDefaultDesktop();
          } else {
            System.out.println("[Secondary Desktop]");
            targetDesktop2 = yxIxanosMain.pnl3Instance.addNewDesktop();
          }

          // The load action receives its target desktop and the name to load as Action values,
          // then runs at once with the desktop as the event source.
          final Action loadAction = new yxLoadTheme();
          loadAction.putValue("THEMEDIALOG", targetDesktop2);
          loadAction.putValue("THEMETOAUTOLOAD", theMaster);
          loadAction.actionPerformed(new ActionEvent(targetDesktop2, ActionEvent.ACTION_PERFORMED, "pivMenu"));
        }
      }
    }

    // Without a loaded master, a plain default desktop is still added, so every run adds one
    // default desktop.
    if (findMaster == 0) {
      yxIxanosMain.pnl3Instance.addDefaultDesktop();
    }

    yxIxanosMain.pnl3Instance.addIntFrameMenu();
    yxIxanosMain.pnl3Instance.desktop.getDesktopManager().activateFrame(yxIxanosMain.pnl3Instance.masterDesktop);
    try {
      // setMaximum can throw PropertyVetoException; the trace is printed and startup continues
      // with the frame unmaximized.
      yxIxanosMain.pnl3Instance.masterDesktop.setMaximum(true);
    } catch (Exception e) {
      e.printStackTrace();
    }

    pnl12.exceptionsPnl12();

    System.out.println("...finished stage 12 -- duration: " + FileUtils.formatElapsed(stepBegin));
    if (FileUtils.verbose) {
      System.out.println("...finished main");
    }
  }
}
