/*
 * Drives the running program's status-bar file-operations menu from end to end. Each test writes
 * fixture files under DATA, picks a menu item by its text prefix, fills the dialogs that open on
 * the event thread, and clicks their buttons. It then checks the outcome on disk, in dialog texts
 * or in the program's state. The program starts once for the whole class, and each test must leave
 * it with only the main window open and no activity running. A small shell script written at
 * startup logs the arguments it is launched with, so a test can see which file the program asked
 * an editor to open.
 */
package app.pelrerel;

import static app.pelrerel.ConfigTest.find;
import static app.pelrerel.ConfigTest.pick;
import static app.pelrerel.ConfigTest.pressWhenEnabled;
import static app.pelrerel.ConfigTest.read;
import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl6;
import app.pelrerel.gui.pnl7;
import app.pelrerel.gui.twoEntries;
import app.pelrerel.gui.twoEntries2;
import app.pelrerel.gui.twoFiles;
import app.pelrerel.gui.wizardDialog04;

/** B2: the status bar's General File Operations menu. */
class FileOperationsTest {

    /**
     * Root of all fixtures for this class; each test works in its own subfolder or file names
     * under it.
     */
    static final String DATA = ProgramRun.RUN_DIR + "fdata/";
    static final String EDITOR = DATA + "editor.sh";
    static final String OPENED = DATA + "opened.txt";

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
        // The script appends all of its arguments as one line to OPENED, so each launch adds
        // exactly one line. It has to be made executable before the program can run it as an
        // editor.
        write(EDITOR, "#!/bin/sh\necho \"$@\" >> " + OPENED + "\n");
        new File(EDITOR).setExecutable(true);
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // Both conditions are needed: a dialog left open, or a busy flag still set, would make the
        // next test's menu press or window lookup hit the wrong state.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    static void write(String path, String text) throws Exception {
        // Creating the parent folders lets nested paths such as src/sub/b.txt be written directly;
        // writeString replaces an existing file, so a rerun resets its content.
        Files.createDirectories(Path.of(path).getParent());
        Files.writeString(Path.of(path), text);
    }

    /**
     * Presses the first item of the status bar's first JMenu whose text starts with the prefix;
     * null entries such as separators are skipped. Prefixes must copy the item's padding exactly,
     * as in "Display     Directory-Root". If nothing matches, an AssertionError fails the test.
     */
    static void menu(String text) throws Exception {
        JMenu m = find(yxIxanosMain.statusBar, JMenu.class);
        for (int i = 0; i < m.getItemCount(); i++) {
            JMenuItem item = m.getItem(i);
            if (item != null && item.getText().startsWith(text)) {
                press(item);
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * The one-element array lets the lambda hand back the window. Because the loop keeps
     * overwriting it, the last matching showing window in Window.getWindows() order is the one
     * returned.
     */
    static Window awaitTitleStarting(String prefix) throws Exception {
        Window[] found = new Window[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && ProgramRun.titleOf(w).startsWith(prefix))
                    found[0] = w;
            return found[0] != null;
        }, 30);
        return found[0];
    }

    /**
     * Fills the two path fields of the twoEntries dialog with the given title on the event thread,
     * then confirms it with OK.
     */
    static void twoEntries(String title, String first, String second) throws Exception {
        twoEntries t = (twoEntries) awaitWindow(title);
        onEdt(() -> { t.setFile01(first); t.setFile02(second); return null; });
        click(title, "OK");
    }

    @Test
    void synchronizeRoots() throws Exception {
        String src = DATA + "src/", dst = DATA + "dst/";
        write(src + "a.txt", "a");
        write(src + "sub/b.txt", "b");
        write(dst + "c.txt", "c");
        write(src + "both.txt", "newer");
        write(dst + "both.txt", "older");
        // Backdates the destination copy by 3600_000 ms (one hour), so the source copy is the
        // newer one and the program asks before overwriting.
        new File(dst + "both.txt").setLastModified(System.currentTimeMillis() - 3600_000L);

        menu("Synchronize Directory-Roots");
        String title = "Select the Directories to synchronize : ";
        twoEntries2 dialog = (twoEntries2) awaitWindow(title);
        onEdt(() -> {
            dialog.setFile01(src);
            dialog.setFile02(dst);
            find(dialog.getContentPane(), JCheckBox.class).setSelected(true); // both ways
            return null;
        });
        pressWhenEnabled(title, "Add data to the Table");
        // The pair has to be in the dialog's table before synchronization starts, or there is
        // nothing to process.
        waitFor(() -> dialog.getSyncPairs().size() == 1, 10);
        pressWhenEnabled(title, "Start the Synchronization");
        // the file that is newer in the source asks before it is overwritten
        click("Selection Request", "Overwrite");
        // Two-way sync: c.txt, which exists only in the destination, must reach the source, while
        // a.txt and the nested sub/b.txt go the other way.
        waitFor(() -> new File(src + "c.txt").exists() && new File(dst + "sub/b.txt").exists()
                && new File(dst + "a.txt").exists(), 20);
        // The content of both.txt is read only after the program is idle, so the overwrite has
        // finished.
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 20);
        assertEquals("newer", read(dst + "both.txt"));
    }

    @Test
    void rootAndFileContentDifferences() throws Exception {
        String one = DATA + "one/", two = DATA + "two/";
        write(one + "x.txt", "x");
        write(one + "y.txt", "y");
        write(two + "x.txt", "x");
        menu("Display     Directory-Root");
        twoEntries("Select the Directories to compare : ", one, two);
        // The expected count of 1 matches y.txt, the only name present in one root but not the
        // other.
        click("Root Differences : [No=1]", "OK");

        write(DATA + "f1.txt", "line one\nline two\n");
        // The two files share their first line and differ only in the second.
        write(DATA + "f2.txt", "line one\nline 2\n");
        menu("Display     File-Content");
        twoFiles files = (twoFiles) awaitWindow("Select the Files to compare : ");
        onEdt(() -> { files.setFile01(DATA + "f1.txt"); files.setFile02(DATA + "f2.txt"); return null; });
        click("Select the Files to compare : ", "OK");
        assertTrue(texts(awaitWindow("File Contents' Comparison")).contains(DATA + "f2.txt"));
        click("File Contents' Comparison", "Close");
    }

    @Test
    void duplicatesFlatListingSearchAndTextContents() throws Exception {
        String dup = DATA + "dup";
        write(dup + "/x/same.txt", "1");
        write(dup + "/y/same.txt", "2");
        write(dup + "/y/other.txt", "3");

        menu("Display     Likely Duplicate");
        String wizard = "Select the Directories you wish to check for duplicates";
        wizardDialog04 w = (wizardDialog04) awaitWindow(wizard);
        onEdt(() -> { w.getListModel().addElement(dup); return null; });
        pressWhenEnabled(wizard, "Start Checking");
        // Two entries are expected: the two same.txt files in x and y share a name. other.txt has
        // no twin.
        click("Duplicates found : [No=2]", "OK");

        menu("Display     Directory Flat");
        pick("Enter Directory to display flat", dup);
        // The fixture holds three files in two subfolders, so the flat listing is expected to
        // report 3.
        click("Number of entries found: [3] in Dir: [" + dup + "]", "Close");

        menu("Search file/dir");
        twoEntries("Set the root and your search pattern :", dup, "same*");
        // The pattern same* matches the two same.txt files; the result title shows the root with a
        // trailing slash.
        click("Number of entries found: [2] in Dir: [" + dup + "/]", "Close");

        // the text extractor of the Config tab (the stand-in on the PATH) makes the text file
        onEdt(() -> { pnl7.textfield_10_7.setText("xdoc2txt"); return null; });
        ConfigTest.yes(pnl7.button_10_7);
        write(DATA + "page.htm", "<html><body><p>Hello from the page</p></body></html>");
        menu("Display     A File");
        pick("Select a file to view its text-contents", DATA + "page.htm");
        fileAssocGDialog with = (fileAssocGDialog) awaitWindow("Select the Editor to use");
        onEdt(() -> { with.combo_d_1_1.setSelectedItem(EDITOR); return null; });
        click("Select the Editor to use", "OK");
        // read may throw before the script has created OPENED, so that case counts as not yet done
        // and polling continues.
        waitFor(() -> {
            try {
                return read(OPENED).contains("page.htmindx");
            } catch (Exception e) {
                return false;
            }
        }, 20);
        String shown = read(OPENED).trim();
        // The last space-separated word of the logged line is taken as the path of the extracted
        // text file, which must hold the page's text without its markup.
        assertTrue(read(shown.substring(shown.lastIndexOf(' ') + 1)).contains("Hello from the page"));
    }

    @Test
    void snapshotAndCompare() throws Exception {
        String dir = DATA + "snap";
        write(dir + "/kept.txt", "k");
        write(dir + "/gone.txt", "g");
        menu("Take a Snapshot");
        pick("select the Directory to take a SnapShot of", dir);
        // The assertion matches the report's wording character for character.
        assertTrue(texts(awaitWindow("Report")).contains("has been successfuly taken."));
        click("Report", "OK");

        // One file removed and one added, so the later comparison against the snapshot has
        // something to report.
        Files.delete(Path.of(dir + "/gone.txt"));
        write(dir + "/new.txt", "n");
        menu("Compare two");
        pick("select the Directory to compare to a previous SnapShot", dir);
        Window result = awaitTitleStarting("Snapshot File [");
        assertTrue(ProgramRun.titleOf(result).endsWith("Directory Root : [" + dir + "]"));
        click(ProgramRun.titleOf(result), "OK");
    }

    @Test
    void loggingTargetConfigurationAndBackups() throws Exception {
        menu("Logging to Standard Output");
        ProgramRun.idle();
        // After switching to standard output, System.out must be the program's saved systemPS
        // stream.
        assertTrue(System.out == yxIxanosMain.systemPS);
        menu("Logging to Standard Ixanos Console");
        ProgramRun.idle();
        // After switching back, a plain println must show up in the console text area.
        System.out.println("back-in-console");
        waitFor(() -> pnl6.textarea_1_6.getText().contains("back-in-console"), 10);

        String ini = ProgramRun.RUN_DIR + "config/yx_parameters.ini";
        // Save writes the field's value into the ini file under yx_max_console_rows.
        onEdt(() -> { pnl7.textfield_20_7.setText("30000"); return null; });
        menu("Save    Configuration");
        click("Confirmation Request", "YES");
        ConfigTest.answered();
        assertTrue(read(ini).contains("yx_max_console_rows=30000"));
        // Restore must reload the saved 30000 from the file and replace the unsaved 123.
        onEdt(() -> { pnl7.textfield_20_7.setText("123"); return null; });
        menu("Restore Configuration");
        click("Confirmation Request", "YES");
        ConfigTest.answered();
        assertEquals("30000", pnl7.textfield_20_7.getText());
        // Apply changes only the parameters held in memory; the ini file keeps 30000.
        onEdt(() -> { pnl7.textfield_20_7.setText("777"); return null; });
        menu("Apply   Configuration");
        click("Confirmation Request", "YES");
        ConfigTest.answered();
        assertEquals("777", AppConfig.parameters.getProperty("yx_max_console_rows"));
        assertFalse(read(ini).contains("=777"));

        File backups = new File(ProgramRun.RUN_DIR + "backup/config");
        // Each backup adds one entry to backup/config: one for the configuration backup and one
        // for the full backup, hence before + 2.
        int before = backups.list().length;
        menu("Backup  Configuration");
        waitFor(() -> backups.list().length == before + 1, 10);
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        menu("Backup  all");
        String report = texts(awaitWindow("BACKUP RESULTS"));
        click("BACKUP RESULTS", "OK");
        assertEquals(before + 2, backups.list().length);
        for (String part : new String[] { "config/", "sql/", "apps/" })
            assertTrue(report.contains("backup of: [" + ProgramRun.RUN_DIR + part + "]"), report);
        // Every backup folder must hold its own copy of the parameters file.
        for (File copy : backups.listFiles(File::isDirectory))
            assertTrue(new File(copy, "yx_parameters.ini").exists());
    }
}
