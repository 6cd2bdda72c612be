/*
 * Builds a small folder of text, HTML, PDF, zip and log files, plus two hand-written manual index
 * files. It then sets the Indexing tab to index txt contents and skip log files, and indexes the
 * folder once before any test runs. Each test drives the Search Engine tab through the static
 * fields of pnl10: it sets the query field, presses a button and waits for a new internal frame
 * holding a JTable. It then reads that table's FILENAME or FILESIZE column. Tests share the one
 * index, the run directory's files and AppConfig.parameters, so any test that changes them
 * restores them.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl5;
import app.pelrerel.gui.wizardDialog04;

/** E1-E5: the Search Engine tab (pnl10, PnlSearchActionListener, Searcher) on a folder indexed from the Indexing tab. */
class SearchEngineTest {

    /**
     * The folder being indexed; every expected hit below is a file written into it by makeData.
     */
    static final String DATA = ProgramRun.RUN_DIR + "sdata/";

    @BeforeAll
    static void startAndIndex() throws Exception {
        // The program must be running before makeData and the indexing steps, since those press
        // its buttons.
        ProgramRun.start();
        makeData(DATA);
        // manual indices (as the Results popup writes them) are kept when the folder is indexed
        String txt = ProgramRun.RUN_DIR + "txt" + DATA;
        // The manual index folder mirrors DATA's full path under RUN_DIR plus "txt"; with RUN_DIR
        // "/r/" it is "/r/txt/r/sdata/".
        Files.createDirectories(Path.of(txt));
        // manual.htmindx carries the word savanna, which manualIndexQueries expects to find in
        // manual.htm; empty.htmindx has only its first line, and the test expects it for
        // empty.htm.
        Files.writeString(Path.of(txt + "manual.htmindx"), "ixanosmanualindexfile \nstripes savanna \nixanosmanualindexfile_edited\n");
        Files.writeString(Path.of(txt + "empty.htmindx"), "ixanosmanualindexfile\n");
        // Must run before index so the txt and log settings apply to this indexing run.
        prepareIndexing();
        index(DATA);
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // Waits, with limit 30, until every dialog a test opened is closed and the busy flag is
        // cleared, so the next test starts from the main window alone.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    /** Text files (alpha.txt with more than ten words), an htm, a pdf, a zip with an entry in a folder, an excluded log. */
    static void makeData(String dir) throws Exception {
        Files.createDirectories(Path.of(dir + "sub"));
        // Twelve words, so searching "lighthouse", the twelfth, checks that words past the tenth
        // are indexed.
        Files.writeString(Path.of(dir + "alpha.txt"), "apple banana cherry orchard sunrise river meadow forest valley canyon harbor lighthouse\n");
        Files.writeString(Path.of(dir + "beta.txt"), "banana mango papaya orchard\n");
        Files.writeString(Path.of(dir + "gamma.txt"), "cherry apple grape melon\n");
        // The log extension is excluded in prepareIndexing, so queryRules expects "logword" to
        // give no hits.
        Files.writeString(Path.of(dir + "skip.log"), "secret logword\n");
        Files.writeString(Path.of(dir + "sub/delta.htm"), "<html><body><p>walnut pecan hazelnut</p></body></html>\n");
        Files.writeString(Path.of(dir + "manual.htm"), "<html><body>hidden words</body></html>\n");
        Files.writeString(Path.of(dir + "empty.htm"), "<html><body>other words</body></html>\n");
        Files.write(Path.of(dir + "animals.pdf"), pdf("zebra giraffe"));
        // The entry sits under notes/, which the intpath:notes/ and parent:arch.zip query relies
        // on; closing the stream also finishes the open entry.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(dir + "arch.zip"))) {
            zip.putNextEntry(new ZipEntry("notes/inner.txt"));
            zip.write("quokka wombat koala\n".getBytes(StandardCharsets.US_ASCII));
        }
    }

    /** A one-page PDF showing the text. */
    static byte[] pdf(String text) {
        // Draws the text in font F1 at 18 points, starting at point 20,40 of the page.
        String content = "BT /F1 18 Tf 20 40 Td (" + text + ") Tj ET";
        String[] objs = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
        // Offsets are counted in chars; the ISO-8859-1 encoding at the end writes one byte per
        // char, so they equal byte offsets for Latin-1 text.
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder();
        for (int i = 0; i < objs.length; i++) {
            // Each xref line is 20 bytes, a zero-padded 10-digit offset; the first object follows
            // the 9-char header, giving "0000000009 00000 n ".
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        // The offset of the xref keyword, which is written after startxref.
        int start = out.length();
        // "0 6" and /Size 6 cover the free entry for object 0 plus the five objects.
        out.append("xref\n0 6\n0000000000 65535 f \n").append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The contents of txt files are indexed, log files are left out: the Indexing tab's own buttons. */
    static void prepareIndexing() throws Exception {
        input(pnl5.button_3_5, "txt");
        input(pnl5.button_13_5, "log");
    }

    /** Presses the button and answers its "Input" dialog. */
    static void input(AbstractButton button, String text) throws Exception {
        // Both Indexing tab buttons used here open a dialog titled "Input", which this method
        // fills and confirms.
        press(button);
        Container dialog = awaitWindow("Input");
        // Swing components are changed only on the event dispatch thread; the lambda returns null
        // because onEdt returns a value.
        onEdt(() -> {
            find(dialog, JTextComponent.class).setText(text);
            return null;
        });
        click("Input", "OK");
        // Waits for the dialog to close so the next button press does not meet it still open.
        waitFor(() -> ProgramRun.window("Input") == null, 10);
    }

    /** Indexes the folder through the Index wizard; returns the Report's text. */
    static String index(String dir) throws Exception {
        String title = "Select the Files and Directories to index";
        press(pnl5.button_2_5);
        wizardDialog04 wizard = (wizardDialog04) awaitWindow(title);
        onEdt(() -> {
            // Puts the folder straight into the wizard's list model; both calls touch Swing state
            // and so run on the EDT.
            wizard.getListModel().addElement(dir);
            wizard.setInstructionsExist(true);
            return null;
        });
        ProgramRun.clickTip(title, "start the indexing");
        // Indexing may take long, so the limit is 120; the Report text is read before OK closes
        // it.
        waitFor(() -> ProgramRun.window("Report") != null, 120);
        String report = texts(ProgramRun.window("Report"));
        click("Report", "OK");
        // The wizard and the busy flag must both be gone before a search can run against the new
        // index.
        waitFor(() -> ProgramRun.window(title) == null && !yxIxanosMain.noActivitiesAllowed, 30);
        return report;
    }

    /** Runs the query with the button; the file names the new results frame lists, sorted. */
    static List<String> search(AbstractButton button, String query) throws Exception {
        // Snapshot of the frames already open, so newFrame can tell which frame this search
        // created.
        List<JInternalFrame> before = Arrays.asList(onEdt(() -> yxIxanosMain.pnl1Instance.desktop.getAllFrames()));
        onEdt(() -> {
            pnl10.textfield_1_10.setText(query);
            return null;
        });
        press(button);
        waitFor(() -> newFrame(before) != null, 60);
        JInternalFrame frame = newFrame(before);
        // The table is read only after the busy flag clears, not just once the frame appears.
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        return onEdt(() -> {
            JTable table = find(frame.getContentPane(), JTable.class);
            List<String> names = new ArrayList<>();
            for (int r = 0; r < table.getRowCount(); r++)
                names.add(String.valueOf(table.getValueAt(r, table.getColumnModel().getColumnIndex("FILENAME"))));
            // Sorting makes the assertions independent of the result order; the frame is disposed
            // so that no result frames pile up between tests.
            names.sort(null);
            frame.dispose();
            return names;
        });
    }

    static List<String> search(String query) throws Exception {
        // Search with the main search button, the one most tests use.
        return search(pnl10.button_1_10, query);
    }

    /**
     * Returns the first frame, in getAllFrames order, that is not in the snapshot and contains a
     * JTable, or null if none has appeared yet.
     */
    private static JInternalFrame newFrame(List<JInternalFrame> before) {
        for (JInternalFrame f : yxIxanosMain.pnl1Instance.desktop.getAllFrames())
            if (!before.contains(f) && find(f.getContentPane(), JTable.class) != null)
                return f;
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return (T) k;
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static List<String> list(String... names) {
        return Arrays.asList(names);
    }

    static List<String> savedSearches() throws Exception {
        // Copies the saved-search list model into strings on the EDT.
        return onEdt(() -> {
            List<String> saved = new ArrayList<>();
            for (int i = 0; i < pnl10.list_2_10.getModel().getSize(); i++)
                saved.add(String.valueOf(pnl10.list_2_10.getModel().getElementAt(i)));
            return saved;
        });
    }

    @Test
    void searchListsTheHitsAndKeepsTheQuery() throws Exception {
        assertEquals(list("alpha.txt", "gamma.txt"), search("apple"));
        // The query is stored as an "[apple]=" entry in the search keys file and also added to the
        // saved-search list.
        assertTrue(Files.readString(Path.of(ProgramRun.RUN_DIR + "config/yx_user_searchkeys.ini")).contains("[apple]="));
        assertTrue(savedSearches().contains("apple"));
    }

    /** Words, +/-, phrases, wildcards, groups, the fields; archive entries and extracted text count as documents. */
    @Test
    void queryRules() throws Exception {
        // Only alpha.txt has both words; "apple -banana" drops alpha.txt because it contains
        // banana.
        assertEquals(list("alpha.txt"), search("+apple +banana"));
        assertEquals(list("gamma.txt"), search("apple -banana"));
        assertEquals(list("alpha.txt"), search("+orchard -mango"));
        assertEquals(list("alpha.txt"), search("\"banana cherry\""));
        assertEquals(list("alpha.txt"), search("lighthouse"));
        assertEquals(list("gamma.txt"), search("\"cherry apple\""));
        // No hit, because alpha.txt has "apple banana cherry": a phrase only matches words next to
        // each other and in the given order.
        assertEquals(list(), search("\"apple cherry\""));
        assertEquals(list("beta.txt"), search("mang*"));
        assertEquals(list("beta.txt"), search("*aya"));
        assertEquals(list("gamma.txt"), search("gr?pe"));
        // apple matches alpha and gamma and papaya matches beta; -cherry removes alpha and gamma
        // and leaves beta.txt.
        assertEquals(list("beta.txt"), search("(apple papaya) -cherry"));
        assertEquals(list("inner.txt"), search("quokka"));
        assertEquals(list("animals.pdf"), search("zebra"));
        assertEquals(list("delta.htm"), search("walnut"));
        assertEquals(list(), search("logword"));
        assertEquals(list("beta.txt"), search("filename:beta.txt"));
        assertEquals(list("arch.zip"), search("extension:zip"));
        // The txt documents are alpha, beta, gamma and the zip entry inner.txt; -apple removes
        // alpha and gamma.
        assertEquals(list("beta.txt", "inner.txt"), search("extension:txt -apple"));
        assertEquals(list("delta.htm"), search("location:" + DATA + "sub/"));
        assertEquals(list("inner.txt"), search("+parent:arch.zip +intpath:notes/"));
        assertEquals(list("gamma.txt"), search("contents:melon"));
        assertEquals(list("animals.pdf"), search("filename:*.pdf"));
    }

    @Test
    void emptyQueryAndMissingIndexGiveTheirDialogs() throws Exception {
        onEdt(() -> {
            pnl10.textfield_1_10.setText("  ");
            return null;
        });
        press(pnl10.button_1_10);
        // A whitespace-only query counts as empty and gets the INFO dialog naming <Search-Query>.
        assertTrue(texts(awaitWindow("INFO")).contains("<Search-Query>"));
        click("INFO", "OK");
        waitFor(() -> ProgramRun.window("INFO") == null && !yxIxanosMain.noActivitiesAllowed, 30);
        String index = AppConfig.parameters.getProperty("yx_indx_loc");
        // Points the index location at a folder that is not created, to get the WARNING dialog.
        AppConfig.parameters.setProperty("yx_indx_loc", ProgramRun.RUN_DIR + "noindex");
        try {
            onEdt(() -> {
                pnl10.textfield_1_10.setText("apple");
                return null;
            });
            press(pnl10.button_1_10);
            assertTrue(texts(awaitWindow("WARNING")).contains("does not exist or is not a directory"));
            click("WARNING", "OK");
        } finally {
            // The real index location is restored in every case, once the program is idle, so
            // later tests search the built index.
            waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
            AppConfig.parameters.setProperty("yx_indx_loc", index);
        }
    }

    @Test
    void typeFilteredSearches() throws Exception {
        // One word per kind of file: the PDF, the htm, the txt files and the manual index of
        // manual.htm.
        String query = "zebra walnut apple savanna";
        assertEquals(list("animals.pdf"), search(pnl10.button_33_10, query));
        assertEquals(list(), search(pnl10.button_34_10, query));
        assertEquals(list(), search(pnl10.button_35_10, query));
        assertEquals(list(), search(pnl10.button_36_10, query));
        // button_33_10 returns only the PDF and button_37_10 only both htm files; no txt hit
        // appears through these buttons.
        assertEquals(list("delta.htm", "manual.htm"), search(pnl10.button_37_10, query));
    }

    @Test
    void manualIndexQueries() throws Exception {
        // These three buttons are pressed with an empty query and are expected to split the two
        // manually indexed files.
        assertEquals(list("empty.htm", "manual.htm"), search(pnl10.button_19_10, ""));
        assertEquals(list("empty.htm"), search(pnl10.button_20_10, ""));
        assertEquals(list("manual.htm"), search(pnl10.button_21_10, ""));
        assertEquals(list("manual.htm"), search("savanna"));
    }

    @Test
    void fastSearchLeavesOutSizeAndDate() throws Exception {
        // button_38_10 toggles fastSearch; the finally block toggles it back so later tests run
        // with it off.
        press(pnl10.button_38_10);
        waitFor(() -> pnl10.fastSearch, 10);
        try {
            assertEquals("", sizeOfFirstHit("zebra"));
        } finally {
            press(pnl10.button_38_10);
            waitFor(() -> !pnl10.fastSearch, 10);
        }
        // With fastSearch off, the FILESIZE cell holds the file's byte length as text.
        assertEquals(String.valueOf(new File(DATA + "animals.pdf").length()), sizeOfFirstHit("zebra"));
    }

    private static String sizeOfFirstHit(String query) throws Exception {
        List<JInternalFrame> before = Arrays.asList(onEdt(() -> yxIxanosMain.pnl1Instance.desktop.getAllFrames()));
        onEdt(() -> {
            pnl10.textfield_1_10.setText(query);
            return null;
        });
        press(pnl10.button_1_10);
        waitFor(() -> newFrame(before) != null, 60);
        JInternalFrame frame = newFrame(before);
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        return onEdt(() -> {
            JTable table = find(frame.getContentPane(), JTable.class);
            // zebra has only the PDF as a hit, so row 0 is that file.
            String size = String.valueOf(table.getValueAt(0, table.getColumnModel().getColumnIndex("FILESIZE")));
            frame.dispose();
            return size;
        });
    }

    @Test
    void savedSearchesPickRemoveAndOpen() throws Exception {
        String keys = ProgramRun.RUN_DIR + "config/yx_user_searchkeys.ini";
        search("papaya");
        search("grape");
        int at = savedSearches().indexOf("grape");
        onEdt(() -> {
            pnl10.textfield_1_10.setText("");
            // Selecting a saved entry copies its text into the query field, which the next line
            // checks.
            pnl10.list_2_10.setSelectedIndex(at);
            return null;
        });
        assertEquals("grape", pnl10.textfield_1_10.getText());
        // The entry is removed from the keys file, which may be written later, so the file is
        // polled until grape is gone and papaya is still there.
        press(pnl10.button_12_10);
        waitFor(() -> {
            try {
                String saved = Files.readString(Path.of(keys));
                return !saved.contains("[grape]") && saved.contains("[papaya]=");
            } catch (Exception e) {
                return false;
            }
        }, 10);
        assertFalse(savedSearches().contains("grape"));
        // open the file with an editor that records what it is asked to open
        String editor = DATA + "editor.sh", opened = DATA + "opened.txt";
        // A shell script that appends its arguments to opened.txt, so the test can see which file
        // the program opened.
        Files.writeString(Path.of(editor), "#!/bin/sh\necho \"$@\" >> " + opened + "\n");
        new File(editor).setExecutable(true);
        press(pnl10.button_9_10);
        fileAssocGDialog with = (fileAssocGDialog) awaitWindow("Select the Editor to use");
        onEdt(() -> {
            with.combo_d_1_1.setSelectedItem(editor);
            return null;
        });
        click("Select the Editor to use", "OK");
        waitFor(() -> new File(opened).exists(), 10);
        // The path of the search keys file is expected among the arguments the editor received.
        assertTrue(Files.readString(Path.of(opened)).contains(keys));
    }
}
