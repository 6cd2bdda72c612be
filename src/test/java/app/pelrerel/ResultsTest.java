/*
 * Exercises the Results tab on search hits from an indexed folder tree. The class setup writes
 * text, htm, zip and script files under DATA, plus a recorder script that appends its arguments to
 * OPENED. It then sets the Indexing tab to index txt contents and indexes DATA once; all tests
 * share that index and those files. Each test opens result frames through search or newFrame,
 * picks popup items with item and menu, and answers the dialogs that follow with choose, confirm,
 * typeInto or report. It then checks files on disk, the rows of new frames and dialog texts. Tests
 * that change files or the index work in their own folders, and the static helpers are reused by
 * ResultsSqlTableTest.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.clickTip;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static app.pelrerel.ProgramRun.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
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
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.pnl10;
import app.pelrerel.gui.pnl5;

/** R1-R12: the Results tab (pnl1, ResultReporter, ContextMenuListener, ResultsMenuHandler) on hits of an indexed folder. */
class ResultsTest {

    /**
     * Input files live under DATA. What the tests produce (exports, saved tables and desktops,
     * copy and move targets, ran.txt) goes under OUT.
     */
    static final String DATA = ProgramRun.RUN_DIR + "rdata/";
    static final String OUT = ProgramRun.RUN_DIR + "rout/";
    /**
     * RECORDER is chosen as editor and file explorer. It appends its arguments to OPENED, which
     * opened() reads to see what the program launched.
     */
    static final String RECORDER = ProgramRun.RUN_DIR + "recorder.sh";
    static final String OPENED = ProgramRun.RUN_DIR + "opened.txt";

    @BeforeAll
    static void startAndIndex() throws Exception {
        ProgramRun.start();
        write("Q/alpha.txt", "alpha bravo charlie\n");
        write("Q/bravo.txt", "bravo echo foxtrot\n");
        // numbers.txt holds 1 to 400, one per line: 9*2 + 90*3 + 301*4 = 1492 bytes, the size the
        // Query Filesize test expects.
        StringBuilder numbers = new StringBuilder();
        for (int i = 1; i <= 400; i++)
            numbers.append(i).append('\n');
        write("Q/numbers.txt", numbers.toString());
        write("Q/page.htm", "<html><body><p>kilo lima mike</p></body></html>\n");
        write("Q/sub/charlie.txt", "charlie golf hotel\n");
        // The copy in dup has the same content, and the next line gives it a fixed modification
        // time older than the original just written, which the duplicates test relies on.
        write("Q/dup/alpha.txt", "alpha bravo charlie\n");
        new File(DATA + "Q/dup/alpha.txt").setLastModified(1_000_000_000_000L);
        // Closing the stream through try-with-resources finishes the entry and writes the zip
        // directory before anything is indexed.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(DATA + "Q/pack.zip"))) {
            zip.putNextEntry(new ZipEntry("inner.txt"));
            zip.write("quokka wombat\n".getBytes(StandardCharsets.US_ASCII));
        }
        write("late/one.txt", "first words\n");
        write("keys/k.htm", "<html><body>plain page with some more words in it</body></html>\n");
        write("health/h1.txt", "healthy\n");
        write("health/h.htm", "<html><body>health page</body></html>\n");
        write("Ops/R.txt", "rename me\n");
        write("Ops/c.txt", "copy me\n");
        write("Ops/M.txt", "move me\n");
        write("Ops/page2.htm", "<html><body>index me</body></html>\n");
        write("Ops/dir/d.txt", "in a directory\n");
        // When run, the batch file writes ran.txt into OUT, which the Run File test waits for.
        write("Ops/run.bat", "echo ran > " + OUT + "ran.txt\n");
        write("del/x.txt", "remove me\n");
        write("del/y.txt", "delete me\n");
        write("del/d1/z.txt", "remove my directory\n");
        write("del/d2/w.txt", "delete my directory\n");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(DATA + "del/arch.zip"))) {
            zip.putNextEntry(new ZipEntry("e.txt"));
            zip.write("entry\n".getBytes(StandardCharsets.US_ASCII));
        }
        Files.createDirectories(Path.of(OUT));
        // Quoting $@ keeps each path one argument, and >> appends rather than overwrites.
        Files.writeString(Path.of(RECORDER), "#!/bin/sh\necho \"$@\" >> " + OPENED + "\n");
        new File(RECORDER).setExecutable(true);
        // the Indexing tab: txt files' contents are indexed too
        press(pnl5.button_3_5);
        // The Input dialog from the Indexing tab button gets txt before OK, and DATA is indexed
        // only afterwards, so txt contents are in the index from the start.
        Container input = awaitWindow("Input");
        onEdt(() -> {
            find(input, JTextComponent.class).setText("txt");
            return null;
        });
        click("Input", "OK");
        SearchEngineTest.index(DATA);
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // Same teardown as in ResultsSqlTableTest: no dialog left, no activity running, then every
        // result frame closed.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
        press(palette("Close    All"));
        waitFor(() -> yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1).length == 0, 10);
    }

    /**
     * Parent folders are created first. Files.writeString replaces an existing file, which the
     * tests use to change late/one.txt before reindexing it.
     */
    static void write(String name, String text) throws Exception {
        Files.createDirectories(Path.of(DATA + name).getParent());
        Files.writeString(Path.of(DATA + name), text);
    }

    /** Waits for the "Report" dialog, closes it and returns its text. */
    static String report() throws Exception {
        // Waiting until no Report window is left keeps a later awaitWindow("Report") from finding
        // this one again.
        String text = texts(awaitWindow("Report"));
        click("Report", "OK");
        waitFor(() -> window("Report") == null, 10);
        return text;
    }

    /** Runs the query from the Search Engine tab and returns its results frame. */
    static JInternalFrame search(String query) throws Exception {
        // The query is set on the event thread and the button pressed inside newFrame, so the call
        // returns the frame the search opens.
        return newFrame(() -> {
            onEdt(() -> {
                pnl10.textfield_1_10.setText(query);
                return null;
            });
            press(pnl10.button_1_10);
        });
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so lambdas can call press, click and the
     * other helpers.
     */
    interface Action {
        void run() throws Exception;
    }

    /** Runs the action and returns the results frame it opens. */
    static JInternalFrame newFrame(Action action) throws Exception {
        // Takes the frames present before the action. It then polls layer 1 for a frame not among
        // them that holds a JTable, and for yxIxanosMain.noActivitiesAllowed to be false, so the
        // frame has been filled when it is returned. If several new frames appear, the last one
        // the loop sees wins, since made[0] is overwritten on each pass.
        List<JInternalFrame> before = Arrays.asList(onEdt(() -> yxIxanosMain.pnl1Instance.desktop.getAllFrames()));
        action.run();
        JInternalFrame[] made = new JInternalFrame[1];
        waitFor(() -> {
            for (JInternalFrame f : yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1))
                if (!before.contains(f) && find(f.getContentPane(), JTable.class) != null)
                    made[0] = f;
            return made[0] != null && !yxIxanosMain.noActivitiesAllowed;
        }, 60);
        return made[0];
    }

    /**
     * The first JTable in a depth-first search of the content pane.
     */
    static JTable table(JInternalFrame frame) {
        return find(frame.getContentPane(), JTable.class);
    }

    /** The rows' "location + filename" (with "[parentzip]" for archive entries). */
    static List<String> rows(JInternalFrame frame) throws Exception {
        // Joins location (column 0), filename (column 1) and, for archive entries, the parent
        // archive from column 2 in brackets, e.g. DATA + Q/inner.txt[pack.zip]. Sorting makes
        // comparisons independent of the table's row order.
        return onEdt(() -> {
            JTable t = table(frame);
            List<String> rows = new ArrayList<>();
            for (int r = 0; r < t.getRowCount(); r++) {
                Object zip = t.getValueAt(r, 2);
                rows.add("" + t.getValueAt(r, 0) + t.getValueAt(r, 1) + (zip == null || "".equals(zip) ? "" : "[" + zip + "]"));
            }
            rows.sort(null);
            return rows;
        });
    }

    static int row(JInternalFrame frame, String path) throws Exception {
        // Only rows whose column 2 is empty, files rather than archive entries, can match. A null
        // there becomes the text null and so never matches. The first match is returned; no match
        // throws an AssertionError naming the path.
        return onEdt(() -> {
            JTable t = table(frame);
            for (int r = 0; r < t.getRowCount(); r++)
                if (path.equals("" + t.getValueAt(r, 0) + t.getValueAt(r, 1)) && "".equals("" + t.getValueAt(r, 2)))
                    return r;
            throw new AssertionError("no row " + path);
        });
    }

    /** Selects the rows, right-clicks the first one and returns the popup's item (the popup is closed again). */
    static JMenuItem item(JInternalFrame frame, String text, String... paths) throws Exception {
        int[] rows = new int[paths.length];
        for (int i = 0; i < paths.length; i++)
            rows[i] = row(frame, paths[i]);
        return item(frame, text, rows);
    }

    static JMenuItem item(JInternalFrame frame, String text, int[] rows) throws Exception {
        // Waits until activities are allowed, then replaces the selection with exactly the given
        // rows. It sends a synthetic right click with popupTrigger true to column 0 of the first
        // one, so rows must not be empty. The popup is the first showing one find returns, and
        // null comes back when no item has the text.
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        return onEdt(() -> {
            JTable t = table(frame);
            t.clearSelection();
            for (int r : rows)
                t.addRowSelectionInterval(r, r);
            Rectangle cell = t.getCellRect(rows[0], 0, true);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            JPopupMenu popup = null;
            for (Window w : Window.getWindows())
                if (popup == null && w.isShowing())
                    popup = find(w, JPopupMenu.class);
            JMenuItem item = item(popup, text);
            popup.setVisible(false);
            return item;
        });
    }

    /**
     * Searches the menu tree depth-first and returns the first JMenuItem with exactly this text. A
     * JMenu is never returned itself, but its entries are searched, so items inside submenus are
     * found too.
     */
    static JMenuItem item(MenuElement menu, String text) {
        for (MenuElement e : menu.getSubElements()) {
            if (e instanceof JMenuItem && !(e instanceof JMenu) && text.equals(((JMenuItem) e).getText()))
                return (JMenuItem) e;
            JMenuItem found = item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Chooses the popup item on the rows. */
    static void menu(JInternalFrame frame, String text, String... paths) throws Exception {
        // A disabled item fails the test with the item text as message.
        JMenuItem item = item(frame, text, paths);
        assertTrue(item.isEnabled(), text);
        press(item);
    }

    static AbstractButton palette(String text) throws Exception {
        // Matches a button on the results desktop after trimming both ends of both texts. Inner
        // spaces, as in Close    All, must match as written.
        return onEdt(() -> ProgramRun.find(yxIxanosMain.pnl1Instance.desktop, b -> text.trim().equals(b.getText().trim())));
    }

    static JMenuItem frameMenu(JInternalFrame frame, String text) {
        // Searches the frame's own menu bar, not the row popup.
        return item(frame.getJMenuBar(), text);
    }

    /** Picks the file(s) in the file chooser dialog. */
    static void choose(String title, String... paths) throws Exception {
        // Sets the files on the chooser and approves without typing. A single-selection chooser
        // gets only the first path.
        Window w = awaitWindow(title);
        onEdt(() -> {
            JFileChooser chooser = find(w, JFileChooser.class);
            File[] files = new File[paths.length];
            for (int i = 0; i < paths.length; i++)
                files[i] = new File(paths[i]);
            if (chooser.isMultiSelectionEnabled())
                chooser.setSelectedFiles(files);
            else
                chooser.setSelectedFile(files[0]);
            chooser.approveSelection();
            return null;
        });
    }

    /** Confirms the list dialog and returns the entries it listed. */
    static List<String> confirm(String title) throws Exception {
        // The entries are read before Confirm is clicked, because the dialog closes with it.
        Window w = awaitWindow(title);
        List<String> entries = onEdt(() -> {
            JList<?> list = find(w, JList.class);
            List<String> l = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++)
                l.add(String.valueOf(list.getModel().getElementAt(i)));
            return l;
        });
        click(title, "Confirm");
        return entries;
    }

    /** Answers the editor chooser with the recording editor. */
    static void chooseEditor() throws Exception {
        // Picking RECORDER in the combo box makes the open action run the recording script.
        Window w = awaitWindow("Select the Editor to use");
        onEdt(() -> {
            find(w, JComboBox.class).setSelectedItem(RECORDER);
            return null;
        });
        click("Select the Editor to use", "OK");
    }

    static String opened() throws Exception {
        // Deleting the file after reading it means each call sees only what was launched since the
        // previous one.
        waitFor(() -> new File(OPENED).exists(), 10);
        String text = Files.readString(Path.of(OPENED));
        Files.delete(Path.of(OPENED));
        return text;
    }

    static void typeInto(String title, String text) throws Exception {
        Window w = awaitWindow(title);
        onEdt(() -> {
            find(w, JTextComponent.class).setText(text);
            return null;
        });
    }

    /**
     * Returns the first line containing key, trimmed, or an empty string when none does. The
     * health test uses it to check the count at a line's end, e.g. = 1.
     */
    static String line(String text, String key) {
        for (String l : text.split("\n"))
            if (l.contains(key))
                return l.trim();
        return "";
    }

    /**
     * The path between the first [ and the first ] of the export dialog text.
     */
    static String exportedFile(String dialogText) {
        return dialogText.substring(dialogText.indexOf('[') + 1, dialogText.indexOf(']'));
    }

    @SuppressWarnings("unchecked")
    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (k.isShowing() || !(k instanceof JPopupMenu)))
                return (T) k;
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    @Test
    void framesAreArrangedAndClosed() throws Exception {
        // Three searches give three frames, whose sizes and offsets are checked after each
        // arrangement.
        JInternalFrame a = search("filename:\"alpha.txt\"");
        JInternalFrame b = search("filename:\"bravo.txt\"");
        JInternalFrame c = search("filename:\"charlie.txt\"");
        List<JInternalFrame> frames = List.of(a, b, c);
        Rectangle desk = onEdt(() -> yxIxanosMain.pnl1Instance.desktop.getBounds());

        press(palette("Minimize All"));
        waitFor(() -> frames.stream().allMatch(JInternalFrame::isIcon), 10);
        // iconified frames come back and fill the desktop
        press(palette("Maximize All"));
        waitFor(() -> frames.stream().allMatch(f -> !f.isIcon() && f.getWidth() == desk.width && f.getHeight() == desk.height), 10);

        press(palette("Minimize All"));
        waitFor(() -> frames.stream().allMatch(JInternalFrame::isIcon), 10);
        // Cascading restores the icons and steps the frames 24 pixels apart, so their left edges
        // lie 24, 48 and 72 pixels from the desktop's.
        press(palette("Cascade  All"));
        waitFor(() -> frames.stream().noneMatch(JInternalFrame::isIcon), 10);
        List<Integer> xs = onEdt(() -> {
            List<Integer> l = new ArrayList<>();
            for (JInternalFrame f : frames)
                l.add(f.getX() - desk.x);
            l.sort(null);
            return l;
        });
        assertEquals(List.of(24, 48, 72), xs);

        press(palette("Tile     All (Vertically)"));
        // With three frames, vertical tiling gives each half the desktop's width and height.
        // Horizontal tiling gives the full width and a third of the height, by integer division.
        waitFor(() -> frames.stream().allMatch(f -> f.getWidth() == desk.width / 2 && f.getHeight() == desk.height / 2), 10);
        press(palette("Tile     All (Horizontally)"));
        waitFor(() -> frames.stream().allMatch(f -> f.getWidth() == desk.width && f.getHeight() == desk.height / 3), 10);

        // a frame's own menu: Close closes that frame, "Close all" the other result frames and
        // nothing on the Desktop tab
        press(frameMenu(a, "Close"));
        waitFor(() -> a.getParent() == null, 10);
        // The frame count on the other desktop is taken before Close all so it can be shown
        // unchanged afterwards.
        int masterFrames = yxIxanosMain.pnl3Instance.desktop.getAllFrames().length;
        press(frameMenu(b, "Close    all"));
        waitFor(() -> yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1).length == 0, 10);
        assertEquals(masterFrames, yxIxanosMain.pnl3Instance.desktop.getAllFrames().length);
    }

    @Test
    void tableAndDesktopAreSavedAndLoaded() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/\"");
        List<String> rows = rows(hits);
        assertTrue(rows.size() > 4, rows.toString());

        // Saving under table writes table.res. Loading it gives the same sorted rows and a title
        // naming the file.
        press(frameMenu(hits, "Save"));
        choose("Select the Filename to store the Object in:", OUT + "table");
        assertTrue(report().contains("has been successfuly executed."));
        assertTrue(new File(OUT + "table.res").exists());
        JInternalFrame loaded = newFrame(() -> {
            press(palette("Load Results from Disc"));
            choose("Select the Filename to load:", OUT + "table.res");
            report();
        });
        assertEquals(rows, rows(loaded));
        assertTrue(loaded.getTitle().contains("IMPORTED FROM [" + OUT + "table.res]"), loaded.getTitle());

        // With hits, loaded and other open, the saved desktop holds three frames. After reloading,
        // the rows add up to twice the Q rows plus those of other, and charlie.txt comes from
        // other.
        JInternalFrame other = search("filename:\"charlie.txt\"");
        press(palette("Save Desktop on   Disc"));
        choose("Select the Filename to store the Desktop in:", OUT + "alldesk");
        report();
        press(palette("Close    All"));
        waitFor(() -> yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1).length == 0, 10);
        press(palette("Load Desktop from Disc"));
        choose("Select the Filename to load:", OUT + "alldesk.desk");
        assertTrue(report().contains("has been successfuly executed."));
        waitFor(() -> yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1).length == 3, 10);
        List<String> all = new ArrayList<>();
        for (JInternalFrame f : yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1))
            all.addAll(rows(f));
        assertEquals(2 * rows.size() + rows(other).size(), all.size());
        assertTrue(all.contains(DATA + "Q/sub/charlie.txt"));
    }

    /** Text from another application lands in the columns it was copied from, however the view is ordered. */
    @Test
    void textIsDroppedOntoAReorderedTable() throws Exception {
        JInternalFrame hits = search("filename:\"charlie.txt\"");
        JTable t = table(hits);
        // moveColumn changes only the view order, so reading through getModel checks that the two
        // dropped parts land in model columns 0 and 1. The charlie.txt search has one hit, so the
        // dropped row is the second.
        onEdt(() -> {
            t.moveColumn(0, t.getColumnCount() - 1);
            return null;
        });
        ResultsSqlTableTest.dropText("/dropped/[|]extern.txt", t);
        waitFor(() -> t.getRowCount() == 2, 10);
        assertEquals("/dropped/extern.txt", onEdt(() -> "" + t.getModel().getValueAt(1, 0) + t.getModel().getValueAt(1, 1)));
    }

    @Test
    void hitsAreOpenedAndTheirFoldersShown() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/\"");
        // Each open goes through the editor chooser set to RECORDER, so opened() returns the path
        // the program launched.
        menu(hits, "Open", DATA + "Q/bravo.txt");
        chooseEditor();
        assertTrue(opened().contains(DATA + "Q/bravo.txt"));
        menu(hits, "Open With", DATA + "Q/alpha.txt");
        chooseEditor();
        assertTrue(opened().contains(DATA + "Q/alpha.txt"));
        // an htm opens its extracted text
        menu(hits, "Open Index Files", DATA + "Q/page.htm");
        chooseEditor();
        // The index file of the htm is its name plus indx, in the folder toTxtPath gives for its
        // location.
        assertTrue(opened().contains(FileUtils.toTxtPath(DATA + "Q/") + "page.htmindx"));

        // With yx_file_explorer set to RECORDER, Goto Location launches the script with the
        // location in quotes.
        AppConfig.parameters.setProperty("yx_file_explorer", RECORDER);
        menu(hits, "Goto Location", DATA + "Q/bravo.txt");
        assertTrue(opened().contains("\"" + DATA + "Q/\""));
        // only indexable documents have an index location
        assertFalse(item(hits, "Goto Index Location", DATA + "Q/bravo.txt").isEnabled());
        menu(hits, "Goto Index Location", DATA + "Q/page.htm");
        assertTrue(opened().contains(FileUtils.toTxtPath(DATA + "Q/")));
    }

    @Test
    void followUpQueriesOpenNewFrames() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/\"");
        JInternalFrame location = newFrame(() -> {
            // Include Sub-Dirs widens the location query, so Q/sub/charlie.txt is among the rows.
            menu(hits, "Query Location", DATA + "Q/bravo.txt");
            click("Selection Request", "Include Sub-Dirs");
        });
        assertTrue(rows(location).contains(DATA + "Q/sub/charlie.txt"));
        // The filename query finds both alpha.txt copies, the one in dup included.
        JInternalFrame name = newFrame(() -> menu(hits, "Query Filename", DATA + "Q/alpha.txt"));
        assertEquals(List.of(DATA + "Q/alpha.txt", DATA + "Q/dup/alpha.txt"), rows(name));
        // 1492 bytes are queried as 14?2, a size of two digits as it is
        JInternalFrame size = newFrame(() -> menu(hits, "Query Filesize", DATA + "Q/numbers.txt"));
        assertTrue(size.getTitle().contains("filesize:\"14?2\""), size.getTitle());
        assertEquals(List.of(DATA + "Q/numbers.txt"), rows(size));
        // bravo.txt is 19 bytes, so this is the two-digit case.
        JInternalFrame small = newFrame(() -> menu(hits, "Query Filesize", DATA + "Q/bravo.txt"));
        assertTrue(rows(small).contains(DATA + "Q/bravo.txt"), rows(small).toString());
        // archive contents: enabled for archives only
        assertFalse(item(hits, "Query Archive-Contents", DATA + "Q/bravo.txt").isEnabled());
        JInternalFrame archive = newFrame(() -> menu(hits, "Query Archive-Contents", DATA + "Q/pack.zip"));
        assertEquals(List.of(DATA + "Q/inner.txt[pack.zip]"), rows(archive));
        // F5 runs the frame's query again
        JInternalFrame refreshed = newFrame(() -> onEdt(() -> {
            JTable t = table(archive);
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
            return null;
        }));
        assertEquals(rows(archive), rows(refreshed));
    }

    @Test
    void selectedHitsAreIndexedAndFilesImported() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "late/\"");
        // two.txt is written after the initial index, so only indexing the directory finds it. The
        // confirm dialog lists the selected file's directory, not the file.
        write("late/two.txt", "second words\n");
        menu(hits, "Index Selected Directories", DATA + "late/one.txt");
        assertEquals(List.of(DATA + "late/"), confirm("Please confirm Indexing these entries :"));
        report();
        assertEquals(List.of(DATA + "late/two.txt"), rows(search("filename:\"two.txt\"")));

        // Rewriting one.txt with a new word shows that Index Selected Files reads the file again:
        // kiwi finds it afterwards.
        write("late/one.txt", "kiwi words\n");
        menu(hits, "Index Selected Files", DATA + "late/one.txt");
        confirm("Please confirm Indexing these entries :");
        report();
        assertEquals(List.of(DATA + "late/one.txt"), rows(search("kiwi")));

        // Import copies the chosen file into the selected row's folder and indexes it there.
        Files.writeString(Path.of(OUT + "imported.txt"), "imported words\n");
        menu(hits, "Import Files/Dirs here", DATA + "late/one.txt");
        choose("select", OUT + "imported.txt");
        confirm("Please confirm Indexing these entries :");
        report();
        assertTrue(new File(DATA + "late/imported.txt").exists());
        assertEquals(List.of(DATA + "late/imported.txt"), rows(search("filename:\"imported.txt\"")));
    }

    @Test
    void searchKeysAreAppendedAndReplaced() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "keys/\"");
        menu(hits, "Append  Search Keys", DATA + "keys/k.htm");
        // The appended keys are stored lowercase and without punctuation, as zulu xray, alongside
        // the page text in its index file.
        typeInto("Append Search Keys", "Zulu, Xray!");
        click("Append Search Keys", "Accept");
        report();
        String indexFile = FileUtils.toTxtPath(DATA + "keys/") + "k.htmindx";
        assertTrue(Files.readString(Path.of(indexFile)).contains("plain page"));
        assertTrue(Files.readString(Path.of(indexFile)).contains("zulu xray"));
        assertEquals(List.of(DATA + "keys/k.htm"), rows(search("zulu")));

        // Replacing drops the appended keys, so zulu finds nothing while yankee finds the page.
        menu(hits, "Replace Search Keys", DATA + "keys/k.htm");
        typeInto("Replace Search Keys", "yankee");
        click("Replace Search Keys", "Accept");
        report();
        assertFalse(Files.readString(Path.of(indexFile)).contains("zulu"));
        assertEquals(List.of(), rows(search("zulu")));
        assertEquals(List.of(DATA + "keys/k.htm"), rows(search("yankee")));
    }

    @Test
    void directoriesAndFilesAreHealthChecked() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "health/\"");
        // h2.txt is written after indexing, so the directory check counts one missing entry.
        write("health/h2.txt", "not yet indexed\n");
        menu(hits, "Health Check Directories", DATA + "health/h1.txt");
        clickTip("Select the Directories you wish to health check", "Start Health Checking");
        String result = texts(awaitWindow("RESULTS"));
        click("RESULTS", "OK");
        assertTrue(line(result, "Missing   Entries").endsWith("= 1"), result);

        // Deleting the htm's index file gives one missing index file for the file check.
        Files.delete(Path.of(FileUtils.toTxtPath(DATA + "health/") + "h.htmindx"));
        menu(hits, "Health Check Selected Files", DATA + "health/h.htm");
        assertEquals(List.of(DATA + "health/h.htm"), confirm("Please confirm Health-Checking the following entries:"));
        result = texts(awaitWindow("RESULTS"));
        click("RESULTS", "OK");
        assertTrue(line(result, "Missing   Index-Files").endsWith("= 1"), result);
        // the file is indexed again
        assertTrue(new File(FileUtils.toTxtPath(DATA + "health/") + "h.htmindx").exists());
    }

    @Test
    void hitsAreAddedToFavoritesAndToANewDesktop() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/*\"");
        // Both selected files go to group resgroup, stored under their bracketed paths in
        // AppConfig.favorites and written to yx_favorites.ini. The wait is on bravo.txt, and
        // alpha.txt is checked after it.
        menu(hits, "Add File(s) To Favorites", DATA + "Q/alpha.txt", DATA + "Q/bravo.txt");
        Window group = awaitWindow("Select or enter a Favorite-Group");
        onEdt(() -> {
            find(group, JComboBox.class).setSelectedItem("resgroup");
            return null;
        });
        click("Select or enter a Favorite-Group", "OK");
        waitFor(() -> "resgroup".equals(AppConfig.favorites.getProperty("[" + DATA + "Q/bravo.txt]")), 10);
        assertEquals("resgroup", AppConfig.favorites.getProperty("[" + DATA + "Q/alpha.txt]"));
        assertTrue(Files.readString(Path.of(ProgramRun.RUN_DIR + "config/yx_favorites.ini")).contains(DATA + "Q/alpha.txt"));

        // The desktop is built from the selected rows' folders, Q/ and Q/sub/, and saved as
        // new.thm. ISO_8859_1 decodes any byte, so the file can be read whatever it holds.
        menu(hits, "Add Dir(s)  To New Desktop", DATA + "Q/alpha.txt", DATA + "Q/sub/charlie.txt");
        choose("Select the Filename to store the Desktop in:", OUT + "new");
        assertTrue(report().contains("has been successfuly executed."));
        String theme = new String(Files.readAllBytes(Path.of(OUT + "new.thm")), StandardCharsets.ISO_8859_1);
        assertTrue(theme.contains(DATA + "Q/") && theme.contains(DATA + "Q/sub/") && theme.contains("CHANGE_ME"));
    }

    @Test
    void hitsAreExportedAndPrinted() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/\"");
        String options = "Select the exporting options: ";
        // all entries as text: the entries of an archive give its path once
        menu(hits, "Export All Entries", DATA + "Q/alpha.txt");
        click(options, "OK");
        String done = texts(awaitWindow("Exporting Table of Results"));
        click("Exporting Table of Results", "OK");
        List<String> lines = Files.readAllLines(Path.of(exportedFile(done)));
        lines.sort(null);
        assertEquals(List.of(DATA + "Q/alpha.txt", DATA + "Q/bravo.txt", DATA + "Q/numbers.txt", DATA + "Q/pack.zip", DATA + "Q/page.htm"),
                lines);

        menu(hits, "Export Selected Files", DATA + "Q/alpha.txt", DATA + "Q/bravo.txt");
        // HTML export of two selected files gives an .HTM file with one link per file. Splitting
        // on <A HREF= yields one piece more than the number of links.
        click(options, "HTML");
        click(options, "OK");
        done = texts(awaitWindow("Exporting Table of Results"));
        click("Exporting Table of Results", "OK");
        String html = Files.readString(Path.of(exportedFile(done)));
        assertTrue(exportedFile(done).endsWith(".HTM"));
        assertEquals(2, html.split("<A HREF=").length - 1, html);

        // chosen columns of every row
        menu(hits, "Export All Entries", DATA + "Q/alpha.txt");
        Window dialog = awaitWindow(options);
        onEdt(() -> {
            // Selecting list indices 0 and 1 exports two columns per row joined with |, e.g. DATA
            // + Q/|numbers.txt.
            find(dialog, JList.class).setSelectedIndices(new int[] { 0, 1 });
            return null;
        });
        click(options, "OK");
        done = texts(awaitWindow("Exporting Table of Results"));
        click("Exporting Table of Results", "OK");
        assertTrue(Files.readAllLines(Path.of(exportedFile(done))).contains(DATA + "Q/|numbers.txt"));

        menu(hits, "Print Table Contents", DATA + "Q/alpha.txt");
        String preview = "Ixanos Print-Preview  -  (only max [5] pages are shown)";
        awaitWindow(preview);
        click(preview, "Close");
    }

    @Test
    void filesAreRenamedCopiedMovedAndRun() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Ops/*\"");
        menu(hits, "Rename File", DATA + "Ops/R.txt");
        typeInto("Input", "R2.txt");
        // Renaming opens a refreshed frame, and the later items are chosen on it. That the
        // lowercase search r2.txt finds R2.txt shows filename queries ignore case.
        JInternalFrame renamed = newFrame(() -> click("Input", "OK"));
        assertTrue(new File(DATA + "Ops/R2.txt").exists() && !new File(DATA + "Ops/R.txt").exists());
        assertTrue(rows(renamed).contains(DATA + "Ops/R2.txt"));
        assertEquals(List.of(DATA + "Ops/R2.txt"), rows(search("filename:\"r2.txt\"")));

        Files.createDirectories(Path.of(OUT + "copied"));
        menu(renamed, "Copy Files", DATA + "Ops/c.txt");
        choose("Directory to Copy File into", OUT + "copied");
        // The confirm list shows each copy as source => target folder.
        assertEquals(List.of(DATA + "Ops/c.txt => " + OUT + "copied/"), confirm("Please confirm Copying of the listed files: "));
        waitFor(() -> new File(OUT + "copied/c.txt").exists(), 10);
        menu(renamed, "Copy Index-Files", DATA + "Ops/page2.htm");
        choose("Directory to Copy Index File into", OUT + "copied");
        confirm("Please confirm Copying of the listed files: ");
        waitFor(() -> new File(OUT + "copied/page2.htmindx").exists(), 10);

        Files.createDirectories(Path.of(OUT + "Moved"));
        // Moving updates the index, so M.txt is found at its new place under OUT.
        menu(renamed, "Move Files", DATA + "Ops/M.txt");
        choose("Directory to Move File into", OUT + "Moved");
        confirm("Please confirm Movement of:");
        assertTrue(report().contains("All files have been successfully moved."));
        assertTrue(new File(OUT + "Moved/M.txt").exists() && !new File(DATA + "Ops/M.txt").exists());
        assertEquals(List.of(OUT + "Moved/M.txt"), rows(search("filename:\"m.txt\"")));
        menu(renamed, "Move Directories", DATA + "Ops/dir/d.txt");
        choose("Directory to Move the selected Directories to", OUT + "Moved");
        assertEquals(List.of(DATA + "Ops/dir/ ==> " + OUT + "Moved/dir"), confirm("Please confirm Movement of the following entries:"));
        assertTrue(report().contains("All directories have been successfully moved."));
        assertTrue(new File(OUT + "Moved/dir/d.txt").exists());
        // The search waits until activities are allowed again after the directory move.
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        assertEquals(List.of(OUT + "Moved/dir/d.txt"), rows(search("filename:\"d.txt\"")));

        // After YES the batch file runs and writes ran.txt into OUT.
        menu(renamed, "Run File", DATA + "Ops/run.bat");
        click("Confirmation Request", "YES");
        waitFor(() -> new File(OUT + "ran.txt").exists(), 10);
    }

    @Test
    void refusedRenamesLeaveTheFilesAlone() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/\"");
        menu(hits, "Rename File", DATA + "Q/alpha.txt");
        // bravo.txt already exists in Q/, so the rename is refused with a HINT and alpha.txt keeps
        // its content.
        typeInto("Input", "bravo.txt");
        click("Input", "OK");
        assertTrue(texts(awaitWindow("HINT")).contains("already exists!"));
        click("HINT", "OK");
        assertEquals("alpha bravo charlie\n", Files.readString(Path.of(DATA + "Q/alpha.txt")));

        // The archive entry is found through column 2 because row skips archive entries; -1 stands
        // for none found.
        int entry = onEdt(() -> {
            JTable t = table(hits);
            for (int r = 0; r < t.getRowCount(); r++)
                if ("pack.zip".equals(t.getValueAt(r, 2)))
                    return r;
            return -1;
        });
        press(item(hits, "Rename File", new int[] { entry }));
        assertTrue(texts(awaitWindow("HINT")).contains("Archive Entries cannot be renamed!"));
        click("HINT", "OK");
        assertTrue(rows(hits).contains(DATA + "Q/inner.txt[pack.zip]"));
    }

    @Test
    void entriesAreRemovedFromTheIndexAndDeletedFromDisc() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "del/*\"");
        // Removing from the index keeps the file on disc, while the delete below removes both.
        menu(hits, "Remove Files from Index", DATA + "del/x.txt");
        assertEquals(List.of(DATA + "del/x.txt"), confirm("Please confirm Removal of the following entries:"));
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        assertFalse(rows(hits).contains(DATA + "del/x.txt"));
        assertTrue(new File(DATA + "del/x.txt").exists());
        assertEquals(List.of(), rows(search("filename:\"x.txt\"")));

        menu(hits, "!!! Delete Files from Disc", DATA + "del/y.txt");
        confirm("Please confirm Deletion of the following entries:");
        waitFor(() -> !new File(DATA + "del/y.txt").exists() && !yxIxanosMain.noActivitiesAllowed, 10);
        assertEquals(List.of(), rows(search("filename:\"y.txt\"")));

        // Removing an archive's entries leaves the archive itself indexed: parent:arch.zip finds
        // nothing, while filename:arch.zip still finds it.
        menu(hits, "Remove all Entries of the selected Archives", DATA + "del/arch.zip");
        confirm("Please confirm Removal of the following entries:");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        assertEquals(List.of(), rows(search("parent:\"arch.zip\"")));
        assertEquals(List.of(DATA + "del/arch.zip"), rows(search("filename:\"arch.zip\"")));

        // Directory removals open a refreshed frame, so newFrame returns it and the next delete is
        // chosen there.
        JInternalFrame refreshed = newFrame(() -> {
            menu(hits, "Remove Directories from Index", DATA + "del/d1/z.txt");
            confirm("Please confirm Removal of the following entries:");
        });
        assertFalse(rows(refreshed).contains(DATA + "del/d1/z.txt"));
        assertTrue(new File(DATA + "del/d1/z.txt").exists());
        newFrame(() -> {
            menu(refreshed, "!!! Delete Directories from Disc", DATA + "del/d2/w.txt");
            confirm("Please confirm Deletion of the following entries:");
        });
        assertFalse(new File(DATA + "del/d2").exists());
        assertEquals(List.of(), rows(search("location:\"" + DATA + "del/d2/\"")));
    }

    @Test
    void foldersAndFilesAreInspected() throws Exception {
        JInternalFrame hits = search("location:\"" + DATA + "Q/*\"");
        menu(hits, "Display Directory Flat", DATA + "Q/alpha.txt");
        // awaitWindow matches the whole title, so the entry count and folder in it are checked
        // with it.
        String flat = "Number of entries found: [7] in Dir: [" + DATA + "Q/]";
        awaitWindow(flat);
        click(flat, "OK");

        menu(hits, "Display Directory's likely Duplicates", DATA + "Q/alpha.txt");
        String duplicates = "Duplicates found: [No=2]";
        assertTrue(texts(awaitWindow(duplicates)).contains("Duplicates in: [" + DATA + "Q/]"));
        List<String> listed = onEdt(() -> {
            // Only the first two list entries are read, matching the No=2 in the title.
            JList<?> list = find(window(duplicates), JList.class);
            return List.of("" + list.getModel().getElementAt(0), "" + list.getModel().getElementAt(1));
        });
        // the older copy is the one flagged
        assertTrue(listed.contains("[ins][" + DATA + "Q/dup/alpha.txt]"), listed.toString());
        click(duplicates, "OK");

        menu(hits, "Display the File's parsed tokens", DATA + "Q/page.htm");
        String tokens = texts(awaitWindow("PARSED TOKENS AND STATISTICS"));
        click("PARSED TOKENS AND STATISTICS", "OK");
        assertTrue(tokens.contains("kilo") && tokens.contains("mike"), tokens);

        // two rows: their locations are the roots to compare
        press(item(hits, "Display Root Differences", DATA + "Q/alpha.txt", DATA + "Q/sub/charlie.txt"));
        String roots = "Select the Directories to compare : ";
        String prefilled = texts(awaitWindow(roots));
        assertTrue(prefilled.contains(DATA + "Q/\n" + DATA + "Q/sub/\n"), prefilled);
        click(roots, "OK");
        awaitWindow("Root Differences : [No=8]");
        click("Root Differences : [No=8]", "OK");

        menu(hits, "Display File Contents Differences", DATA + "Q/alpha.txt", DATA + "Q/bravo.txt");
        assertTrue(texts(awaitWindow("Select the Files to compare : ")).contains(DATA + "Q/bravo.txt"));
        click("Select the Files to compare : ", "OK");
        awaitWindow("File Contents' Comparison");
        click("File Contents' Comparison", "OK");

        press(item(hits, "Synchronize Roots", DATA + "Q/sub/charlie.txt"));
        String sync = "Select the Directories to synchronize : ";
        Window syncDialog = awaitWindow(sync);
        // The sync dialog's second text field gets OUT/synced/ as target. clickTip then adds the
        // row and starts the synchronization, and the test waits until charlie.txt is there.
        onEdt(() -> {
            List<JTextField> fields = new ArrayList<>();
            collect(syncDialog, fields);
            fields.get(1).setText(OUT + "synced/");
            return null;
        });
        clickTip(sync, "Add data to the Table");
        clickTip(sync, "Start the Synchronization Process");
        waitFor(() -> new File(OUT + "synced/charlie.txt").exists() && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    /**
     * Adds every JTextField, nested ones included, in depth-first component order, so an index
     * such as 1 in the sync dialog follows that order.
     */
    static void collect(Container c, List<JTextField> fields) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField)
                fields.add((JTextField) k);
            if (k instanceof Container)
                collect((Container) k, fields);
        }
    }
}
