/*
 * Checks the Output tab's two consoles and their filters, the Help tab, the status bar buttons,
 * logging into the database and a log file, and the screen snapshot, all in one started program.
 * startProgram keeps the console text as it stood right after start and writes an executable shell
 * script that appends its arguments to a file. Tests choose that script as the editor and poll the
 * file to see what was opened. After each test, onlyMainWindowLeft waits until only the main
 * window is open and activities are allowed again, so a dialog left open fails that test rather
 * than the next one.
 */
package app.pelrerel;

import static app.pelrerel.ConfigTest.find;
import static app.pelrerel.ConfigTest.read;
import static app.pelrerel.ConfigTest.yes;
import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.clickTip;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.consoleFilterDialog;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl6;
import app.pelrerel.gui.pnl7;
import app.pelrerel.gui.statusPanel;

/** O1, O2 (Output tab), H1 (Help tab), B1 (status bar) and S2 (screen snapshot). */
class OutputAndStatusTest {

    /**
     * The folder holding the script and its record file lies under the run directory.
     */
    static final String DATA = ProgramRun.RUN_DIR + "odata/";
    static final String EDITOR = DATA + "editor.sh";
    static final String OPENED = DATA + "opened.txt";
    static String startOutput;

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
        startOutput = out();
        Files.createDirectories(Path.of(DATA));
        // The script appends all of its arguments as one line on every call, so several opens in
        // one run pile up in the file.
        Files.writeString(Path.of(EDITOR), "#!/bin/sh\necho \"$@\" >> " + OPENED + "\n");
        new File(EDITOR).setExecutable(true);
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // Waits up to 30 seconds for a single open window and for noActivitiesAllowed to be false.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    static String out() throws Exception {
        return onEdt(() -> pnl6.textarea_1_6.getText());
    }

    static String warnings() throws Exception {
        return onEdt(() -> pnl6.textarea_2_6.getText());
    }

    /**
     * read throws while the file is still missing; that case counts as not yet found, so polling
     * continues for up to 15 seconds.
     */
    static void waitForFile(String path, String text) throws Exception {
        waitFor(() -> {
            try {
                return read(path).contains(text);
            } catch (Exception e) {
                return false;
            }
        }, 15);
    }

    /** Runs a console filter of the Output tab: the filter's index in the dialog's combo and its text. */
    static void filter(JButton button, int type, String text) throws Exception {
        // The filter mode is the index in the dialog's combo, and the pattern goes into the first
        // text field found in its content pane. The helper waits for the dialog to close and then
        // for idle.
        press(button);
        consoleFilterDialog d = (consoleFilterDialog) awaitWindow("Select a Filter");
        onEdt(() -> {
            d.combo_d_1.setSelectedIndex(type);
            find(d.getContentPane(), JTextField.class).setText(text);
            return null;
        });
        click("Select a Filter", "OK");
        waitFor(() -> ProgramRun.window("Select a Filter") == null, 10);
        ProgramRun.idle();
    }

    /** Picks the editor in the "open with" chooser. */
    static void openWith(String editor) throws Exception {
        // Sets the chooser's combo to the given editor path and confirms it with OK.
        fileAssocGDialog with = (fileAssocGDialog) awaitWindow("Select the Editor to use");
        onEdt(() -> { with.combo_d_1_1.setSelectedItem(editor); return null; });
        click("Select the Editor to use", "OK");
    }

    @Test
    void outputAreasAndOrderToggles() throws Exception {
        // Stages 13 and 22 must already be reported in the console text recorded right after
        // start.
        assertTrue(startOutput.contains("...finished stage 13") && startOutput.contains("...finished stage 22"), startOutput);
        // By default printed lines appear at the bottom of the output area; button_1_6 switches
        // new lines to the top, and a second press switches back.
        System.out.println("o1-bottom");
        waitFor(() -> { try { return out().endsWith("o1-bottom\n"); } catch (Exception e) { return false; } }, 10);
        press(pnl6.button_1_6);
        ProgramRun.idle();
        System.out.println("o1-top");
        waitFor(() -> { try { return out().startsWith("o1-top\n"); } catch (Exception e) { return false; } }, 10);
        press(pnl6.button_1_6);

        // The warnings area puts a new entry at the top, with the "[5]" prefix shown, until
        // button_2_6 switches it to the bottom. After each button is pressed twice, forward_1 must
        // be true and forward_2 false.
        Logger.log(3, "[o1]", "", "WARNING", "w-top");
        assertTrue(warnings().startsWith("[5] [o1] WARNING w-top\n"), warnings());
        press(pnl6.button_2_6);
        ProgramRun.idle();
        Logger.log(2, "[o1]", "", "ERROR", "e-bottom");
        assertTrue(warnings().endsWith("[5] [o1] ERROR e-bottom\n"), warnings());
        press(pnl6.button_2_6);
        ProgramRun.idle();
        assertTrue(pnl6.forward_1 && !pnl6.forward_2);
        // After an ERROR has been logged, the status bar's label must show "E".
        waitFor(() -> "E".equals(statusPanel.label_sp_07.getText()), 10);
    }

    @Test
    void filterEditUndoAndRedo() throws Exception {
        onEdt(() -> { pnl6.textarea_1_6.setText("alpha 1\nbeta 2\nalpha 3\n"); return null; });
        // Mode 1 with "alpha" leaves only "beta 2" in the output area, and mode 6 with the regex
        // "^e-t.o" leaves only "e-two" in the warnings area.
        filter(pnl6.button_3_6, 1, "alpha");
        assertEquals("beta 2\n", out());
        onEdt(() -> { pnl6.textarea_2_6.setText("e-one\ne-two\nother\n"); return null; });
        filter(pnl6.button_4_6, 6, "^e-t.o");
        assertEquals("e-two\n", warnings());

        // Undo and redo run through the area's action map on the EDT: undo removes only the
        // appended "typed", and redo puts it back.
        String[] seen = onEdt(() -> {
            JTextArea a = pnl6.textarea_2_6;
            a.append("typed");
            a.getActionMap().get("Undo").actionPerformed(null);
            String undone = a.getText();
            a.getActionMap().get("Redo").actionPerformed(null);
            return new String[] { undone, a.getText() };
        });
        assertEquals("e-two\n", seen[0]);
        assertEquals("e-two\ntyped", seen[1]);
    }

    /** The filter modes and the console's max-rows rule. */
    @Test
    void filterModesAndMaxRowsRule() throws Exception {
        // The expected rows per mode are these: mode 2 with "keep" and mode 3 with "drop" both
        // leave the two keep rows, mode 4 with "c 1" leaves only the third row, and mode 5 with a
        // digit regex leaves the two rows without digits.
        String text = "keep a\ndrop b\nkeep c 12\n";
        int[] modes = { 2, 3, 4, 5 };
        String[] patterns = { "keep", "drop", "c 1", "\\d+" };
        String[] expected = { "keep a\nkeep c 12\n", "keep a\nkeep c 12\n", "keep c 12\n", "keep a\ndrop b\n" };
        for (int i = 0; i < modes.length; i++) {
            onEdt(() -> { pnl6.textarea_1_6.setText(text); return null; });
            filter(pnl6.button_3_6, modes[i], patterns[i]);
            assertEquals(expected[i], out(), "mode " + modes[i]);
        }
        // no filter and cancel leave the rows as they are
        filter(pnl6.button_3_6, 0, "keep");
        assertEquals(expected[3], out());
        press(pnl6.button_3_6);
        click("Select a Filter", "Cancel");
        waitFor(() -> ProgramRun.window("Select a Filter") == null, 10);
        ProgramRun.idle();
        assertEquals(expected[3], out());

        // the console starts again once it holds yx_max_console_rows rows
        String max = AppConfig.parameters.getProperty("yx_max_console_rows");
        AppConfig.parameters.setProperty("yx_max_console_rows", "10");
        try {
            onEdt(() -> { pnl6.textarea_1_6.setText(""); return null; });
            // getLineCount also counts the empty line after a trailing newline, so at most 10
            // means at most 9 printed rows at once. The first row must be gone after 25 prints.
            int most = 0;
            for (int i = 0; i < 25; i++) {
                System.out.println("rule-" + i);
                ProgramRun.idle();
                most = Math.max(most, onEdt(() -> pnl6.textarea_1_6.getLineCount()));
            }
            assertTrue(most <= 10, "rows " + most);
            assertFalse(out().contains("rule-0\n"));
        } finally {
            AppConfig.parameters.setProperty("yx_max_console_rows", max);
        }
    }

    @Test
    void helpShowsItsPage() throws Exception {
        // The Help tab's editor pane must show the index page of helpfiles/hlp and its "tabs of
        // the main window" text.
        JEditorPane help = find(yxIxanosMain.pnl8Instance, JEditorPane.class);
        assertTrue(help.getPage().toString().endsWith("helpfiles/hlp/index.html"));
        assertTrue(onEdt(() -> help.getText()).contains("The tabs of the main window"));

        // the status bar's Help button opens the compiled help file in its viewer
        press(statusPanel.btnHlp);
        waitFor(() -> viewer().isPresent(), 15);
        viewer().get().destroy();
    }

    static java.util.Optional<ProcessHandle> viewer() {
        return ProcessHandle.current().descendants().filter(p -> p.info().commandLine().orElse("")
                .contains("xchm " + ProgramRun.RUN_DIR + "helpfiles/hlp/ixanos.chm")).findFirst();
    }

    @Test
    void statusBarDialogsSearchAndTooltips() throws Exception {
        // About must name the run directory as installed path, and Information must list it as
        // argument 0.
        press(statusPanel.btnAbout);
        assertTrue(texts(awaitWindow("About")).contains("Installed in    : [" + ProgramRun.RUN_DIR + "]"));
        click("About", "OK");
        press(statusPanel.btnInfo);
        assertTrue(texts(awaitWindow("Information")).contains("Argument [0] = /ixanos:" + ProgramRun.RUN_DIR));
        click("Information", "Close");

        // The tooltip button toggles the shared ToolTipManager; two presses leave it enabled
        // again.
        press(statusPanel.btnToolTip);
        ProgramRun.idle();
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        press(statusPanel.btnToolTip);
        ProgramRun.idle();
        assertTrue(ToolTipManager.sharedInstance().isEnabled());

        // A search stores the key in brackets in yx_user_searchkeys.ini and copies it into the
        // search field of panel 10; the test then waits until activities are allowed again.
        onEdt(() -> { statusPanel.txtFSearch.setText("zebra"); return null; });
        press(statusPanel.btnSEARCH);
        waitForFile(ProgramRun.RUN_DIR + "config/yx_user_searchkeys.ini", "[zebra]");
        assertEquals("zebra", pnl10.textfield_1_10.getText());
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 20);

        // Log Out iconifies the main window, which is restored to normal for the tests that
        // follow.
        press(statusPanel.btnLogOut);
        waitFor(() -> (yxIxanosMain.mainWindow.getExtendedState() & JFrame.ICONIFIED) != 0, 10);
        onEdt(() -> { yxIxanosMain.mainWindow.setExtendedState(JFrame.NORMAL); return null; });

        // The status label is emptied first, so only the new WARNING can set it to "W". Clear must
        // then empty both the output area and the label.
        onEdt(() -> { statusPanel.label_sp_07.setText(""); return null; });
        Logger.log(3, "[b1]", "", "WARNING", "something");
        waitFor(() -> "W".equals(statusPanel.label_sp_07.getText()), 10);
        press(statusPanel.btnClear);
        waitFor(() -> { try { return out().isEmpty() && statusPanel.label_sp_07.getText().isEmpty(); } catch (Exception e) { return false; } }, 10);

        // The INI button must open yx_parameters.ini with the chosen editor script.
        press(statusPanel.btnINI);
        openWith(EDITOR);
        waitForFile(OPENED, ProgramRun.RUN_DIR + "config/yx_parameters.ini");
    }

    @Test
    void logTableLogFileAndConnect() throws Exception {
        // logging into the database, then the log table shows the rows and clears them
        onEdt(() -> { pnl7.combo_d_3_1.setSelectedItem("Database and Console"); return null; });
        // Switching to database logging takes effect through the yes helper on button_10_7. After
        // the forced commit, the probe row must be stored exactly once.
        yes(pnl7.button_10_7);
        Logger.log(3, "[b1]", "", "WARNING", "db-probe");
        ProgramRun.idle();
        Logger.commitBatch(1);
        // the forced commit writes no second copy of the last row
        try (PreparedStatement ps = AppConfig.getConnection().prepareStatement("SELECT COUNT(*) FROM YX_LOG WHERE LOG_DETAIL = ?")) {
            ps.setString(1, "db-probe");
            ResultSet rs = ps.executeQuery();
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
        press(statusPanel.btnShowLogTable);
        // The log table opens as a frame on the first panel's desktop whose title carries a
        // nonzero Rows count and YX_LOG.
        waitFor(() -> Arrays.stream(yxIxanosMain.pnl1Instance.desktop.getAllFrames()).map(JInternalFrame::getTitle)
                .anyMatch(t -> t.matches("(?s).*Rows=\\[[1-9].*YX_LOG.*")), 20);
        // Logging is moved to console and file before the table is cleared. The clear is
        // confirmed, and the table must end up empty.
        onEdt(() -> { pnl7.combo_d_3_1.setSelectedItem("Console and File"); return null; });
        yes(pnl7.button_10_7);
        Logger.commitBatch(1);
        press(statusPanel.btnClearLogTable);
        click("Configuration Request", "YES");
        waitFor(() -> ProgramRun.window("Configuration Request") == null && !yxIxanosMain.noActivitiesAllowed, 20);
        try (ResultSet rs = AppConfig.getConnection().createStatement().executeQuery("SELECT COUNT(*) FROM YX_LOG")) {
            rs.next();
            assertEquals(0, rs.getInt(1));
        }

        // logging into the file, then the log file opens in the editor
        onEdt(() -> { pnl7.textfield_13_7.setText(EDITOR); return null; });
        yes(pnl7.button_10_7);
        Logger.log(3, "[b1]", "", "WARNING", "file-probe");
        press(statusPanel.btnShowLogFile);
        waitForFile(OPENED, Logger.getLogFilePath());
        assertTrue(read(Logger.getLogFilePath()).contains("[b1] WARNING file-probe"));

        // Connect opens the internal database again and creates YX_LOG (logging back to the console
        // first: closing the database closes the log file)
        onEdt(() -> { pnl7.combo_d_3_1.setSelectedItem("Console"); return null; });
        yes(pnl7.button_10_7);
        // With the table dropped and the database disconnected, Connect must open it again and
        // create YX_LOG, looked up in the PUBLIC schema.
        AppConfig.getConnection().createStatement().execute("DROP TABLE YX_LOG");
        AppConfig.disconnect();
        press(statusPanel.btnConnect);
        waitFor(() -> AppConfig.getConnection() != null && !yxIxanosMain.noActivitiesAllowed, 20);
        ProgramRun.idle();
        try (ResultSet rs = AppConfig.getConnection().getMetaData().getTables(null, "PUBLIC", "YX_LOG", null)) {
            assertTrue(rs.next());
        }
    }

    @Test
    void installationCheck() throws Exception {
        // The indexing wizard that comes first is cancelled and the confirmation answered YES. The
        // result must call the structure valid and list the editors in use.
        press(statusPanel.btnCfgC);
        // with nothing indexed yet the check offers the indexing wizard first
        clickTip("Select the Files and Directories to index", "Cancels all Input");
        click("Confirmation Request", "YES");
        String report = texts(awaitWindow("Result"));
        assertTrue(report.contains("The Ixanos File and Directory Structure is valid.") && report.contains("Ixanos-used Editors:"), report);
        click("Result", "OK");
    }

    @Test
    void screenSnapshotToClipboard() throws Exception {
        // A Robot sends real key and mouse events, because the snapshot shortcut and the drag are
        // handled at screen level. The 500 ms pause lets the main window take focus.
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        onEdt(() -> { yxIxanosMain.mainWindow.toFront(); yxIxanosMain.mainWindow.requestFocus(); return null; });
        Thread.sleep(500);
        keys(robot, KeyEvent.VK_CONTROL, KeyEvent.VK_SHIFT, KeyEvent.VK_C);
        waitFor(() -> snapshotDialog() != null, 10);
        // a drag selects the part of the screen that goes to the clipboard
        robot.mouseMove(200, 150);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseMove(300, 200);
        robot.mouseMove(400, 300);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        waitFor(() -> snapshotDialog() == null, 10);
        ProgramRun.idle();
        Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        assertEquals(200, image.getWidth(null));
        assertEquals(150, image.getHeight(null));

        // Ctrl+Shift+P takes the screen without Ixanos; Escape cancels, the clipboard stays
        onEdt(() -> { Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("kept"), null); return null; });
        onEdt(() -> { yxIxanosMain.mainWindow.toFront(); yxIxanosMain.mainWindow.requestFocus(); return null; });
        Thread.sleep(500);
        keys(robot, KeyEvent.VK_CONTROL, KeyEvent.VK_SHIFT, KeyEvent.VK_P);
        waitFor(() -> snapshotDialog() != null, 10);
        assertNotEquals(0, yxIxanosMain.mainWindow.getExtendedState() & JFrame.ICONIFIED);
        keys(robot, KeyEvent.VK_ESCAPE);
        waitFor(() -> snapshotDialog() == null, 10);
        ProgramRun.idle();
        assertEquals("kept", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        onEdt(() -> { yxIxanosMain.mainWindow.setExtendedState(JFrame.NORMAL); return null; });
    }

    /**
     * The snapshot dialog is taken to be any showing window other than the main window whose title
     * is empty.
     */
    static Window snapshotDialog() {
        for (Window w : Window.getWindows())
            if (w.isShowing() && w != yxIxanosMain.mainWindow && ProgramRun.titleOf(w).isEmpty())
                return w;
        return null;
    }

    /**
     * Keys are pressed in order and released in reverse, so the modifiers stay held until the last
     * key is released.
     */
    static void keys(Robot robot, int... codes) {
        for (int k : codes)
            robot.keyPress(k);
        for (int i = codes.length - 1; i >= 0; i--)
            robot.keyRelease(codes[i]);
    }
}
