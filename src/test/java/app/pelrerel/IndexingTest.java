/*
 * Exercises the Indexing tab of the running program: extension and root lists, indexing from
 * folders and list files, text extraction, health checks, optimisation, statistics, seeking into
 * index files, token analysis, stop list and manual-index backup. The class starts the program
 * once, builds fixture folders, and indexes DATA before any test runs; the report of that run is
 * kept in report for later checks. Each test presses tab buttons, answers the dialogs that follow
 * by title and caption, then checks files under the config and lib/lanera folders or runs searches
 * through SearchEngineTest's helpers. The tests share one index, so later searches see what
 * earlier tests indexed. After each test the class waits until only the main window is left and no
 * activity is running.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.clickTip;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static app.pelrerel.SearchEngineTest.find;
import static app.pelrerel.SearchEngineTest.index;
import static app.pelrerel.SearchEngineTest.input;
import static app.pelrerel.SearchEngineTest.list;
import static app.pelrerel.SearchEngineTest.search;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.pnl5;

/** I1-I5: the Indexing tab (pnl5, IndexPanelListener, FileIndexer, FolderScanner, HealthChecker, LaneraIndex). */
class IndexingTest {

    static final String DATA = ProgramRun.RUN_DIR + "idata/";
    static final String MORE = ProgramRun.RUN_DIR + "imore/";
    /**
     * Mirror folder where extracted text files for DATA are written: RUN_DIR, then "txt", then the
     * full DATA path. With a RUN_DIR of /r/ this would be /r/txt/r/idata/.
     */
    static final String TXT = ProgramRun.RUN_DIR + "txt" + DATA;
    static final String LANERA = ProgramRun.RUN_DIR + "lib/lanera/";
    static final String CONFIG = ProgramRun.RUN_DIR + "config/";
    /**
     * Report of the indexing run made in startAndIndex, checked by the tests that follow.
     */
    static String report;

    @BeforeAll
    static void startAndIndex() throws Exception {
        ProgramRun.start();
        SearchEngineTest.makeData(DATA);
        Files.createDirectories(Path.of(TXT));
        // Written into the mirror before DATA is indexed, so the tests can check that indexing
        // keeps this index file and that it can be backed up and restored.
        Files.writeString(Path.of(TXT + "manual.htmindx"), "ixanosmanualindexfile \nstripes savanna \nixanosmanualindexfile_edited\n");
        Files.createDirectories(Path.of(MORE));
        Files.writeString(Path.of(MORE + "epsilon.txt"), "tangerine lychee\n");
        Files.writeString(Path.of(MORE + "eta.htm"), "<html><body>mulberry quince</body></html>\n");
        // Indexing setup has to be in place before the first index call.
        SearchEngineTest.prepareIndexing();
        report = index(DATA);
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    static String read(String path) throws Exception {
        // Returns an empty string for a file that does not exist yet, so polling callers can test
        // contains without catching a missing-file error.
        return Files.exists(Path.of(path)) ? Files.readString(Path.of(path)) : "";
    }

    /** Picks the path in the file chooser that is showing. */
    static void pick(String path) throws Exception {
        // Waits for any showing window that holds a file chooser, then selects the path and
        // approves it on the event thread, as a user would.
        waitFor(() -> chooser() != null, 30);
        JFileChooser c = chooser();
        onEdt(() -> {
            c.setSelectedFile(new File(path));
            c.approveSelection();
            return null;
        });
    }

    /**
     * Returns the first match in Window.getWindows() order, or null if no showing window holds a
     * chooser.
     */
    private static JFileChooser chooser() {
        for (Window w : Window.getWindows())
            if (w.isShowing() && find(w, JFileChooser.class) != null)
                return find(w, JFileChooser.class);
        return null;
    }

    static String dialog(String title) throws Exception {
        return texts(awaitWindow(title));
    }

    /** Presses the button of the dialog whose text starts so (radio buttons with padded captions). */
    static void choose(String title, String start) throws Exception {
        Window w = awaitWindow(title);
        // The button is looked up on the event thread by its caption prefix, because the captions
        // are padded and can't be matched exactly.
        press(onEdt(() -> ProgramRun.find(w, b -> b.getText() != null && b.getText().startsWith(start))));
    }

    /**
     * Reads every entry on the event thread through String.valueOf, so a null entry becomes the
     * text "null".
     */
    static List<String> items(JComboBox<?> combo) throws Exception {
        return onEdt(() -> {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < combo.getItemCount(); i++)
                items.add(String.valueOf(combo.getItemAt(i)));
            return items;
        });
    }

    /**
     * Polls until the file contains the text, then returns the whole content for further
     * assertions.
     */
    static String waitForText(String path, String text) throws Exception {
        waitFor(() -> {
            try {
                return read(path).contains(text);
            } catch (Exception e) {
                return false;
            }
        }, 30);
        return read(path);
    }

    @Test
    void rootsAndExtensionLists() throws Exception {
        // md is added and selected, then csv is added through a different button. The include file
        // is expected to gain csv but not md.
        input(pnl5.button_3_5, "md");
        onEdt(() -> {
            pnl5.list_1_5.setSelectedValue("md", false);
            return null;
        });
        input(pnl5.button_5_5, "csv");
        String include = waitForText(CONFIG + "yx_include.ini", "[csv]=");
        assertFalse(include.contains("[md]"), include);
        onEdt(() -> {
            pnl5.list_1_5.setSelectedValue("csv", false);
            return null;
        });
        // Removing the selected csv entry needs a confirmation, after which the include file must
        // drop it while txt stays.
        press(pnl5.button_4_5);
        click("Confirmation Request", "YES");
        waitFor(() -> {
            try {
                return !read(CONFIG + "yx_include.ini").contains("[csv]");
            } catch (Exception e) {
                return false;
            }
        }, 10);
        assertTrue(read(CONFIG + "yx_include.ini").contains("[txt]="));
        assertTrue(read(CONFIG + "yx_exclude.ini").contains("[log]="));
        // the roots come from yx_libraries.ini; the indexed folder became a data root, listed once
        assertEquals("lib/lanera", onEdt(() -> pnl5.combo_1_5.getSelectedItem()));
        assertTrue(items(pnl5.combo_1_5).contains("lib/lanera"));
        // The indexed DATA folder must appear exactly once in combo_2_5 and not at all in
        // combo_4_5.
        assertFalse(items(pnl5.combo_4_5).contains(DATA));
        assertEquals(1, Collections.frequency(items(pnl5.combo_2_5), DATA));
        // A picked folder becomes the selected data root without a trailing slash and is stored in
        // yx_libraries.ini as DATA_ROOT, next to DATA.
        press(pnl5.button_6_5);
        pick(ProgramRun.RUN_DIR + "imore");
        waitFor(() -> (ProgramRun.RUN_DIR + "imore").equals(pnl5.combo_2_5.getSelectedItem()), 10);
        String libraries = waitForText(CONFIG + "yx_libraries.ini", "[" + ProgramRun.RUN_DIR + "imore]=DATA_ROOT");
        assertTrue(libraries.contains("[" + DATA + "]=DATA_ROOT"));
    }

    @Test
    void indexWithTextExtractionFromListFileAndExtractOnly() throws Exception {
        // The report pads counts to seven characters inside brackets, so "[      7] Files" means
        // 7.
        assertTrue(report.contains("[      7] Files") && report.contains("[      1] Archives")
                && report.contains("[      1] Archive Entries"), report);
        assertTrue(read(TXT + "animals.pdfindx").contains("zebra giraffe"));
        assertTrue(read(TXT + "sub/delta.htmindx").contains("walnut pecan hazelnut"));
        assertTrue(read(TXT + "manual.htmindx").contains("savanna"), "a manual index is kept");
        // index from a list file: missing paths are left out
        String listFile = MORE + "files.lst";
        // One existing path and one missing path; the report must count only the existing one, as
        // 1 file.
        Files.writeString(Path.of(listFile), MORE + "epsilon.txt\n" + MORE + "missing.txt\n");
        press(pnl5.button_17_5);
        pick(listFile);
        click("Configuration Request", "YES");
        assertTrue(dialog("Report").contains("[      1] Files"));
        click("Report", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        assertEquals(list("epsilon.txt"), search("tangerine"));
        // extract the text of another folder only
        onEdt(() -> {
            // DATA is selected first so that choosing another folder in the dialog is what sends
            // the extraction to MORE.
            pnl5.combo_2_5.setSelectedItem(DATA);
            return null;
        });
        press(pnl5.button_8_5);
        click("Configuration Request", "Choose other Dir");
        pick(MORE);
        assertTrue(dialog("Configuration Request").contains(ProgramRun.RUN_DIR + "imore"));
        click("Configuration Request", "OK");
        String eta = ProgramRun.RUN_DIR + "txt" + MORE + "eta.htmindx";
        // The extracted text of eta.htm lands in the txt mirror of MORE and holds both words of
        // the page.
        assertTrue(waitForText(eta, "mulberry").contains("quince"));
    }

    @Test
    void healthCheckAndOptimise() throws Exception {
        // The folder name has a space and capitals, so the path handling and the lower-case
        // qualifiers are both tested.
        String hc = ProgramRun.RUN_DIR + "Data Set/Mixed/";
        String hcTxt = ProgramRun.RUN_DIR + "txt" + hc;
        Files.createDirectories(Path.of(hc));
        Files.writeString(Path.of(hc + "Report.TXT"), "bilberry cloudberry\n");
        Files.writeString(Path.of(hc + "gone.txt"), "elderberry gooseberry\n");
        Files.writeString(Path.of(hc + "page.htm"), "<html><body>lingonberry</body></html>\n");
        index(hc);
        // After indexing, the fixtures are changed: one file deleted, a .txt and an .htm added, an
        // index file written for a PDF that does not exist, and page.htm made 60000 ms newer than
        // its index file.
        Files.delete(Path.of(hc + "gone.txt"));
        Files.writeString(Path.of(hc + "New.txt"), "thistle bramble\n");
        Files.writeString(Path.of(hc + "Late.htm"), "<html><body>saffron nutmeg</body></html>\n");
        Files.writeString(Path.of(hcTxt + "dead.pdfindx"), "nothing\n");
        new File(hc + "page.htm").setLastModified(new File(hcTxt + "page.htmindx").lastModified() + 60000);
        onEdt(() -> {
            // Three check options are switched on; the assertions after the run show that the
            // findings are acted on, not only reported.
            pnl5.checkbox_10_5.setSelected(true);
            pnl5.checkbox_12_5.setSelected(true);
            pnl5.checkbox_13_5.setSelected(true);
            return null;
        });
        press(pnl5.button_16_5);
        String title = "Select the Directories you wish to health check";
        app.pelrerel.gui.wizardDialog04 wizard = (app.pelrerel.gui.wizardDialog04) awaitWindow(title);
        onEdt(() -> {
            wizard.getListModel().addElement(hc);
            wizard.setInstructionsExist(true);
            return null;
        });
        clickTip(title, "Start Health Checking");
        waitFor(() -> ProgramRun.window("RESULTS") != null, 120);
        String results = dialog("RESULTS");
        for (String line : new String[] { "1. Dead      Index-Files", "2. Missing   Index-Files", "3. Outdated  Index-Files",
                "5. Dead      Entries", "6. Missing   Entries" })
            assertTrue(Pattern.compile(Pattern.quote(line) + ".*= 1 ").matcher(results).find(), line + "\n" + results);
        assertTrue(Pattern.compile("4\\. Empty .*= 0 ").matcher(results).find(), results);
        assertTrue(Pattern.compile("7\\. Duplicate .*= 0 ").matcher(results).find(), results);
        click("RESULTS", "OK");
        waitFor(() -> ProgramRun.window(title) == null && !yxIxanosMain.noActivitiesAllowed, 30);
        // The dead index file is removed, a missing one is created, and the deleted file's words
        // no longer find anything.
        assertFalse(new File(hcTxt + "dead.pdfindx").exists());
        assertTrue(new File(hcTxt + "Late.htmindx").exists());
        assertEquals(list(), search("elderberry"));
        assertEquals(list("New.txt"), search("thistle"));
        assertEquals(list("Late.htm"), search("saffron"));
        // paths keep their case; the qualifiers match them in lower case
        assertEquals(list("Report.TXT"), search("bilberry"));
        assertEquals(list("Report.TXT"), search("filename:\"report.txt\""));
        assertEquals(list("Late.htm", "New.txt", "Report.TXT", "page.htm"), search("location:\"" + hc.toLowerCase() + "\""));
        // optimise: backup copy, health check of the chosen root, then the index is rewritten
        press(pnl5.button_11_5);
        click("Configuration Request", "Choose other Root");
        pick(hc);
        assertTrue(dialog("Configuration Request").contains(ProgramRun.RUN_DIR + "Data Set/Mixed"));
        click("Configuration Request", "Accept");
        click("Confirmation Request", "YES");
        // Up to 120 is allowed because the run backs up the index, checks the root and rewrites
        // the index before the encoded file appears.
        waitFor(() -> new File(LANERA + "iindex/yxIndexEncoded.dat1").exists() && !yxIxanosMain.noActivitiesAllowed, 120);
        assertTrue(new File(ProgramRun.RUN_DIR + "lib/lanerabup/yxlexicon.txt").exists());
        // The deleted file's id is listed as spare, and the updates file holds no key=value line
        // afterwards.
        assertTrue(read(LANERA + "yxSpareIDs.txt").contains(hc + "gone.txt"));
        assertFalse(read(LANERA + "yxDocUpdates.txt").contains("="));
        assertEquals(list("New.txt"), search("thistle"));
        assertEquals(list("Report.TXT"), search("bilberry"));
        // Content indexed at class start must still be found after the rewrite.
        assertEquals(list("alpha.txt", "gamma.txt"), search("apple"));
    }

    /**
     * Loads a key=value table from the Lanera folder; a missing file makes the test fail with an
     * exception.
     */
    static Properties table(String name) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(LANERA + name)) {
            p.load(in);
        }
        return p;
    }

    /** Runs the seek dialog; the file names of the frame it opens. */
    static List<String> seek(String target, long value) throws Exception {
        JInternalFrame[] before = onEdt(() -> yxIxanosMain.pnl1Instance.desktop.getAllFrames());
        press(pnl5.button_29_5);
        String title = "Select the Destination File.";
        choose(title, target);
        Window dialog = awaitWindow(title);
        onEdt(() -> {
            find(dialog, JTextComponent.class).setText(String.valueOf(value));
            return null;
        });
        click(title, "Seek Into");
        waitFor(() -> yxIxanosMain.pnl1Instance.desktop.getAllFrames().length > before.length, 30);
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        return onEdt(() -> {
            List<String> names = new ArrayList<>();
            for (JInternalFrame f : yxIxanosMain.pnl1Instance.desktop.getAllFrames())
                if (!List.of(before).contains(f)) {
                    JTable t = find(f.getContentPane(), JTable.class);
                    for (int r = 0; r < t.getRowCount(); r++)
                        names.add(String.valueOf(t.getValueAt(r, t.getColumnModel().getColumnIndex("FILENAME"))));
                    f.dispose();
                }
            names.sort(null);
            return names;
        });
    }

    @Test
    void statisticsCountsSeekTokensAndInternalCheck() throws Exception {
        press(pnl5.button_1_5);
        assertTrue(dialog("Success Report").contains("yxLaneraStats.dat"));
        click("Success Report", "OK");
        waitFor(() -> pnl5.textarea_2_5.getText().contains("yxLaneraDB.dat"), 30);
        String stats = pnl5.textarea_2_5.getText();
        assertTrue(stats.contains(" Archives           : 1") && Pattern.compile("\\[\\d+\\] documents").matcher(stats).find(), stats);
        // counts: all of the inverted index but its 8-byte header is reachable from the lexicon
        press(pnl5.button_30_5);
        choose("Select an option", "Count accessible II-bytes");
        click("Select an option", "Process");
        // Group 2 is the total file size and group 1 the reachable part; with a total of 1000 the
        // reachable count must be 992.
        Matcher bytes = Pattern.compile("\\[(\\d+)\\] of the \\[(\\d+)\\] bytes").matcher(dialog("Count Bytes"));
        assertTrue(bytes.find());
        assertEquals(Long.parseLong(bytes.group(2)) - 8, Long.parseLong(bytes.group(1)));
        click("Count Bytes", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        // longest posting lists
        press(pnl5.button_31_5);
        click("User Interaction", "OK");
        assertTrue(dialog("Posting Lists").contains("bytes  cherry"));
        click("Posting Lists", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        // seek into the inverted index, the records and by document id
        Properties lexicon = table("yxlexicon.txt"), seeks = table("yxDocIDs2Seek.txt");
        // alpha.txt's document id is looked up under the file id built from DATA and its name,
        // with the two last parts empty.
        String alpha = table("yxFile2DocIDs.txt").getProperty(FileUtils.buildFileId(DATA, "alpha.txt", "", ""));
        // Three routes must all lead to alpha.txt: the lexicon offset of one of its words, the
        // record offset of its id, and the id itself.
        assertEquals(list("alpha.txt"), seek("Inverted Index", Long.parseLong(lexicon.getProperty("sunrise"))));
        assertEquals(list("alpha.txt"), seek("Lanera File-Details", Long.parseLong(seeks.getProperty(alpha))));
        assertEquals(list("alpha.txt"), seek("Document ID", Long.parseLong(alpha)));
        // token analysis: positions count from the start of the document
        press(pnl5.button_33_5);
        String parse = "Select the file to parse:";
        clickTip(parse, "Browse Disc");
        pick(DATA + "gamma.txt");
        clickTip(parse, "Accept Input");
        String tokens = dialog("PARSED TOKENS AND STATISTICS");
        // gamma.txt yields four tokens, cherry and melon twice each; the patterns accept any
        // padding between a token and its count.
        assertTrue(tokens.contains("Number of tokens found : [4]"), tokens);
        assertTrue(Pattern.compile("cherry +\\[NUM: +2\\] -- \\[-1, 1\\]").matcher(tokens).find(), tokens);
        assertTrue(Pattern.compile("melon +\\[NUM: +2\\] -- \\[-1, 4\\]").matcher(tokens).find(), tokens);
        click("PARSED TOKENS AND STATISTICS", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        // internal health check: clean, then a lexicon attribute without its record is reported
        press(pnl5.button_32_5);
        click("User Interaction", "OK");
        assertFalse(dialog("REPORT").contains("[ERROR"), dialog("REPORT"));
        click("REPORT", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        String lexiconFile = read(LANERA + "yxlexicon.txt");
        // A $-prefixed entry pointing to id 999999 is appended, an id with no record in
        // yxDocIDs2Seek.txt, so the check must report it.
        Files.writeString(Path.of(LANERA + "yxlexicon.txt"), lexiconFile + "$1ghost.txt=999999\n");
        try {
            press(pnl5.button_32_5);
            click("User Interaction", "OK");
            assertTrue(dialog("REPORT").contains("DocID : [999999] exists in [yxlexicon.txt] but not in [yxDocIDs2Seek.txt]"));
            click("REPORT", "OK");
        } finally {
            // Waiting for idle before putting back the original lexicon keeps the restore from
            // overlapping a running check; the finally block restores it even if an assertion
            // fails.
            waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
            Files.writeString(Path.of(LANERA + "yxlexicon.txt"), lexiconFile);
        }
    }

    @Test
    void lexiconFlushStopListAndManualIndexBackup() throws Exception {
        press(pnl5.button_23_5);
        click("Confirmation Request", "YES");
        waitFor(() -> new File(LANERA + "yxwclexicon.dat").exists() && !yxIxanosMain.noActivitiesAllowed, 30);
        // The $ keys are document entries, as the entry added above shows; only the other keys are
        // counted as words and compared with the dialog's count.
        long words = table("yxlexicon.txt").keySet().stream().filter(k -> !String.valueOf(k).startsWith("$")).count();
        press(pnl5.button_30_5);
        choose("Select an option", "Count Tokens in Normal Lexicon");
        click("Select an option", "Process");
        assertTrue(dialog("Count Tokens").contains("yxlexicon.dat holds [" + words + "] tokens."), dialog("Count Tokens"));
        click("Count Tokens", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        // stop list: a word added is left out of what is indexed from now on
        press(pnl5.button_26_5);
        String stop = "Edit the Stop List";
        Window stopDialog = awaitWindow(stop);
        onEdt(() -> {
            JTextComponent area = find(stopDialog, JTextComponent.class);
            // The word is appended on a line of its own after the current stop list.
            area.setText(area.getText() + "kumquat\n");
            return null;
        });
        click(stop, "Accept");
        waitForText(CONFIG + "yx_stop_list.ini", "kumquat");
        String fruit = ProgramRun.RUN_DIR + "fdata/";
        Files.createDirectories(Path.of(fruit));
        Files.writeString(Path.of(fruit + "fruit.txt"), "kumquat persimmon\n");
        index(fruit);
        assertEquals(list("fruit.txt"), search("persimmon"));
        // persimmon is indexed from the same file, so kumquat's absence is due to the stop list,
        // not to indexing failing.
        assertEquals(list(), search("kumquat"));
        // manual indices: back up, lose one, restore it
        press(pnl5.button_34_5);
        choose("Select an option", "Backup");
        click("Select an option", "Process");
        // The count of 1 is the single manual index written in startAndIndex.
        assertTrue(dialog("Success Report").contains("[1] manual indices have been backed up"));
        click("Success Report", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        // Exactly one backup file is expected, so a manindx_ file left in the folder from
        // elsewhere would fail this test.
        String[] backups = new File(LANERA).list((d, n) -> n.startsWith("manindx_") && n.endsWith(".dat"));
        assertEquals(1, backups.length);
        Files.delete(Path.of(TXT + "manual.htmindx"));
        press(pnl5.button_34_5);
        choose("Select an option", "Restore");
        click("Select an option", "Process");
        String restore = "Select the backup-file to restore:";
        clickTip(restore, "Browse Disc");
        // Restoring from that backup re-indexes the one file and recreates manual.htmindx, so its
        // words are searchable again.
        pick(LANERA + backups[0]);
        clickTip(restore, "Accept Input");
        assertTrue(dialog("Report").contains("[1] files have been re-indexed."));
        click("Report", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        assertTrue(read(TXT + "manual.htmindx").contains("savanna"));
        assertEquals(list("manual.htm"), search("savanna"));
    }
}
