/*
 * Drives the running program's Favorites tab through its real Swing widgets and checks the results
 * in the favorites ini file, list models, window titles, and files on disk. ProgramRun starts the
 * program once for the class, and fixture files are created under favdata in its run directory.
 * Each test seeds yx_favorites.ini and reloads it with the refresh button, then presses buttons or
 * popup items and answers the dialogs it finds by title. State changes on Swing components go
 * through ProgramRun.onEdt. Actions that open a dialog are posted with invokeLater, which keeps
 * the test thread free to wait for and answer that dialog.
 */
package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.favoritesDialog;
import app.pelrerel.gui.favoritesGDialog;
import app.pelrerel.gui.fileAssocGDialog;
import app.pelrerel.gui.pnl11;

/** F1-F6: the Favorites tab (pnl11, FavoritesActionListener, FavoritesMenuListener). */
class FavoritesTest {

    /**
     * Root of all fixture files. Tests build their expected ini keys and paths from it.
     */
    static final String D = ProgramRun.RUN_DIR + "favdata/";
    /**
     * NOTES and PAGE lie inside DOCS, so actions scoped to the DOCS folder (indexing, flat
     * listing, location query) reach them.
     */
    static final String DOCS = D + "docs", NOTES = DOCS + "/Notes.txt", PAGE = DOCS + "/page.htm";
    /**
     * The favorites file that the refresh button reloads. Adding, editing, moving and deleting
     * write to it, and most assertions read its text.
     */
    static final String INI = ProgramRun.RUN_DIR + "config/yx_favorites.ini";

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
        Files.createDirectories(Path.of(D, "docs"));
        Files.createDirectories(Path.of(D, "Other"));
        Files.writeString(Path.of(NOTES), "hello favorite world\n");
        Files.writeString(Path.of(PAGE), "<html><body>kiwi banana</body></html>\n");
        Files.writeString(Path.of(D, "Other/b.txt"), "another file\n");
        // When the run-file action executes run.bat, it writes ran.txt into D, and F4 waits for
        // that file to appear.
        Files.writeString(Path.of(DOCS, "run.bat"), "echo done > " + D + "ran.txt\n");
        // An archive with a single entry, so the archive-contents query in F4 expects exactly one
        // hit with parent arch.zip.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(DOCS + "/arch.zip"))) {
            z.putNextEntry(new ZipEntry("inzip.txt"));
            z.write("zipped apple".getBytes());
        }
    }

    @BeforeEach
    void favoritesTab() throws Exception {
        // Selects the Favorites tab before every test, because popups, clicks and key events are
        // aimed at pnl11's lists.
        ProgramRun.onEdt(() -> { yxIxanosMain.jtp.setSelectedComponent(pnl11.pnl11); return null; });
    }

    // ---------------------------------------------------------------- F1

    @Test
    void addEditDeleteMoveFavoritesRenameDeleteAndReloadGroups() throws Exception {
        seed("");
        add("Docs", DOCS, "my docs");
        // The ini escapes the colon of a URL key as a backslash and a colon, so the assertions
        // below look for the escaped form.
        add("Web", "http://example.com/page", "a web site");
        add("Docs", NOTES, "");
        assertTrue(ini().contains("[" + DOCS + "]=Docs|my docs"), ini());
        assertTrue(ini().contains("[http\\://example.com/page]=Web|a web site"), ini());
        // list_1_11 shows only the entries of the currently selected group, here Docs, in the
        // order they were added. The Web entry does not appear.
        assertEquals(List.of(DOCS, NOTES), items(pnl11.list_1_11));

        select("Docs", NOTES);
        ProgramRun.press(pnl11.button_3_11);
        fill(ProgramRun.awaitWindow("Edit a Favorite"), "Docs", NOTES, "the notes");
        ProgramRun.click("Edit a Favorite", "OK");
        // The write is polled rather than read once, because the dialog's OK may be handled after
        // click returns.
        ProgramRun.waitFor(() -> ini().contains("[" + NOTES + "]=Docs|the notes"), 10);

        select("Docs", NOTES);
        ProgramRun.press(pnl11.button_11_11);
        group(ProgramRun.awaitWindow("Move selected favorites to another Group"), "Web");
        ProgramRun.click("Move selected favorites to another Group", "OK");
        ProgramRun.waitFor(() -> ini().contains("[" + NOTES + "]=Web|the notes"), 10);

        // Only the group is selected, and button_6_11 renames it. Both Web entries, including
        // NOTES moved there just before, must carry the new name Links.
        select("Web", null);
        ProgramRun.press(pnl11.button_6_11);
        group(ProgramRun.awaitWindow("Select or enter the new Favorite-Group Name"), "Links");
        ProgramRun.click("Select or enter the new Favorite-Group Name", "OK");
        ProgramRun.waitFor(() -> ini().contains("[" + NOTES + "]=Links|the notes")
                && ini().contains("[http\\://example.com/page]=Links|a web site"), 10);

        ProgramRun.press(pnl11.button_7_11);
        // The lower-case wildcard "lin*" is expected to match the group Links. The Docs entries
        // must survive the deletion.
        group(ProgramRun.awaitWindow("Enter the Group to delete"), "lin*");
        ProgramRun.click("Enter the Group to delete", "OK");
        ProgramRun.click("Confirmation Request", "YES");
        ProgramRun.waitFor(() -> !ini().contains("Links"), 10);
        assertTrue(ini().contains("[" + DOCS + "]=Docs|my docs"), ini());

        select("Docs", DOCS);
        ProgramRun.press(pnl11.button_2_11);
        ProgramRun.click("Confirmation Request", "YES");
        ProgramRun.waitFor(() -> !ini().contains(DOCS), 10);

        // The file is written by hand without clearing memory, and the new group must show up
        // after refresh, so refresh reads the file itself.
        Files.writeString(Path.of(INI), "[" + D + "Other]=Outside|written by hand\n");
        ProgramRun.press(pnl11.button_13_11);
        ProgramRun.waitFor(() -> items(pnl11.list_2_11).contains("Outside"), 10);
    }

    // ---------------------------------------------------------------- F2

    @Test
    void openEntryGotoLocationCreateFolderAndOpenFavoritesFile() throws Exception {
        seed("[" + DOCS + "]=Docs\n[" + NOTES + "]=Docs\n[" + PAGE + "]=Docs\n");
        String rec = D + "rec.sh";
        Path opened = Path.of(D, "opened.txt");
        // rec.sh writes each argument on its own line into opened.txt. It is installed below as
        // both editor and file explorer, so every open action can be seen there.
        Files.writeString(Path.of(rec), "#!/bin/sh\nfor a in \"$@\"; do echo \"$a\"; done >> " + opened + "\n");
        new File(rec).setExecutable(true);
        AppConfig.parameters.setProperty("yx_editor", rec);
        AppConfig.parameters.setProperty("yx_file_explorer", rec);

        select("Docs", NOTES);
        // A left double-click on the selected entry asks for an editor. It is posted later so that
        // pickEditor can answer that dialog from this thread.
        SwingUtilities.invokeLater(() -> mouse(pnl11.list_1_11, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1, 2));
        pickEditor(rec);
        ProgramRun.waitFor(() -> read(opened).contains(NOTES), 10);

        select("Docs", PAGE);
        ctrl(KeyEvent.VK_I);
        pickEditor(rec);
        ProgramRun.waitFor(() -> read(opened).contains("favdata/docs/page.htmindx"), 10);

        add("Docs", D + "Other", "");
        select("Docs", D + "Other");
        ProgramRun.press(pnl11.button_15_11);
        // The folder path is expected to reach the file explorer wrapped in double quotes.
        ProgramRun.waitFor(() -> read(opened).contains("\"" + D + "Other\""), 10);

        // button_10_11 opens the favorites ini file itself with the recording program.
        ProgramRun.press(pnl11.button_10_11);
        ProgramRun.waitFor(() -> read(opened).contains(INI), 10);

        ProgramRun.press(pnl11.button_14_11);
        ProgramRun.awaitWindow("Enter the Directory to create");
        choose(DOCS + "/newdir");
        ProgramRun.click("Confirmation Request", "YES");
        ProgramRun.waitFor(() -> new File(DOCS + "/newdir").isDirectory(), 10);
    }

    // ---------------------------------------------------------------- F3

    @Test
    void groupToDesktopHealthCheckAndSearchInSelectedEntries() throws Exception {
        // gone.txt is never created, so it is the one dead favorite that the health check must
        // count.
        seed("[" + DOCS + "]=Docs|my docs folder\n[" + PAGE + "]=Docs\n[" + D + "gone.txt]=Docs|dead one\n");
        select("Docs", DOCS);
        ProgramRun.press(pnl11.button_4_11);
        ProgramRun.awaitWindow("Select the Filename to store the Desktop in:");
        // Choosing D + "docs" must produce docs.thm, so the desktop file gets the .thm extension
        // appended.
        choose(D + "docs");
        ProgramRun.click("Report", "OK");
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(D + "docs.thm"))) {
            // The stored object's string form is expected to show the comment for an entry that
            // has one and the path for an entry without one.
            String shapes = String.valueOf(in.readObject());
            assertTrue(shapes.contains("[my docs folder]") && shapes.contains("[" + PAGE + "]"), shapes);
        }

        ProgramRun.press(pnl11.button_8_11);
        String results = ProgramRun.texts(ProgramRun.awaitWindow("RESULTS"));
        assertTrue(results.contains("Dead      Favorites   (Favorites that dont exist on Disc ) = 1"), results);
        ProgramRun.click("RESULTS", "OK");

        select("Docs", DOCS);
        popup("Index Selected Directories");
        ProgramRun.click("Please confirm Indexing these entries :", "Confirm");
        ProgramRun.click("Report", "OK");
        select("Docs", PAGE);
        // The item text has two spaces and must match the menu text exactly, since menuItem
        // compares with equals.
        popup("Append  Search Keys");
        // The key is appended to page.htm after DOCS was indexed. The search from DOCS must then
        // find exactly one hit.
        type(ProgramRun.awaitWindow("Append Search Keys"), "zebrakey");
        ProgramRun.click("Append Search Keys", "Accept");
        ProgramRun.click("Report", "OK");
        select("Docs", DOCS);
        popup("Search in Selected Entries");
        type(ProgramRun.awaitWindow("Input"), "zebrakey");
        ProgramRun.click("Input", "OK");
        ProgramRun.click("Confirmation Request", "OK");
        ProgramRun.waitFor(() -> frame("Hits=[1]  +\"zebrakey\"") != null, 30);
    }

    // ---------------------------------------------------------------- F4

    @Test
    void popupBackEndsSharedWithResults() throws Exception {
        seed("[" + DOCS + "]=Docs\n[" + NOTES + "]=Docs\n[" + DOCS + "/arch.zip]=Docs\n[" + PAGE + "]=Docs\n["
                + DOCS + "/run.bat]=Docs\n");
        select("Docs", DOCS);
        popup("Index Selected Files and Directories");
        ProgramRun.click("Please confirm Indexing these entries :", "Confirm");
        ProgramRun.click("Report", "OK");

        popup("Query Location");
        ProgramRun.click("Selection Request", "Include Sub-Dirs");
        ProgramRun.waitFor(() -> frame("location:\"" + DOCS + "/*\"") != null, 30);
        assertFalse(frame("location:\"" + DOCS + "/*\"").contains("Hits=[0]"));
        select("Docs", NOTES);
        popup("Query Filename");
        // The filename query is expected in lower case, "notes.txt", although the file is
        // Notes.txt.
        ProgramRun.waitFor(() -> frame("Hits=[1] filename:\"notes.txt\"") != null, 30);
        select("Docs", DOCS + "/arch.zip");
        popup("Query Archive Contents");
        ProgramRun.waitFor(() -> frame("Hits=[1] parent:\"arch.zip\"") != null, 30);

        select("Docs", PAGE);
        popup("Replace Search Keys");
        type(ProgramRun.awaitWindow("Replace Search Keys"), "yakkey");
        ProgramRun.click("Replace Search Keys", "Accept");
        ProgramRun.click("Report", "OK");
        // Replacing the keys rewrites the index-keys file of page.htm, whose path comes from
        // FileUtils.toTxtPath.
        assertTrue(read(Path.of(FileUtils.toTxtPath(PAGE + "indx"))).contains("yakkey"));

        select("Docs", DOCS);
        popup("Import Files/Dirs here");
        ProgramRun.awaitWindow("select");
        choose(D + "Other/b.txt");
        ProgramRun.click("Please confirm Indexing these entries :", "Confirm");
        ProgramRun.click("Report", "OK");
        // Importing onto the selected folder is expected to copy b.txt into DOCS, which raises the
        // flat count below to five.
        assertTrue(new File(DOCS + "/b.txt").isFile());

        popup("Display Directory Flat");
        String flat = "Number of entries found: [5] in Dir: [" + DOCS + "]"; // notes, page, arch.zip, run.bat, b.txt
        // The wait matches only the title's suffix. If the count differs, the assertion that
        // follows then prints the actual titles.
        ProgramRun.waitFor(() -> ProgramRun.windowTitles().stream().anyMatch(t -> t.endsWith("in Dir: [" + DOCS + "]")), 30);
        assertTrue(ProgramRun.windowTitles().contains(flat), ProgramRun.windowTitles().toString());
        ProgramRun.click(flat, "Close");

        select("Docs", NOTES);
        popup("Copy Files");
        ProgramRun.awaitWindow("Directory to Copy File into");
        Files.createDirectories(Path.of(D, "copyto"));
        choose(D + "copyto");
        ProgramRun.click("Please confirm Copying of:", "Confirm");
        ProgramRun.waitFor(() -> new File(D + "copyto/Notes.txt").isFile(), 20);

        select("Docs", DOCS + "/run.bat");
        popup("Run File");
        ProgramRun.click("Confirmation Request", "YES");
        ProgramRun.waitFor(() -> new File(D + "ran.txt").isFile(), 20);
    }

    // ---------------------------------------------------------------- F5

    @Test
    void filterFavoritesAndGroupsResetAndDisplayComments() throws Exception {
        // Four kinds of entry: a directory with a comment, an existing file, a missing file with a
        // comment, and a URL.
        seed("[" + DOCS + "]=Docs|my docs folder\n[" + NOTES + "]=Docs\n[" + D + "gone.txt]=Docs|dead one\n"
                + "[http\\://example.com/page]=Web\n");
        select("Docs", null);
        // Only NOTES counts as an accessible file: the directory, the missing file and the URL are
        // dropped, and the label switches to "F3".
        filter(pnl11._mI01, "ONLY ACCESSIBLE FILES", null);
        assertEquals(List.of(NOTES), items(pnl11.list_1_11));
        assertEquals("F3", pnl11.label_1_11.getText());
        // The pattern is expected to match case-insensitively on paths and comments. "DEAD" hits
        // gone.txt through its comment "dead one", and "notes" hits NOTES through its path.
        filter(pnl11._mI01, "USER-DEFINED FILTER APPLIED ON FAVORITES & COMMENTS", "DEAD|notes");
        assertEquals(List.of(NOTES, D + "gone.txt"), items(pnl11.list_1_11));
        filter(pnl11._mI02, "USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS", "^we");
        // Default is expected to stay in the group list even though "^we" does not match it.
        assertEquals(List.of("Default", "Web"), items(pnl11.list_2_11));
        ProgramRun.press(pnl11._mI03);
        // Resetting must bring the label back to "NO" and restore the full group list.
        ProgramRun.waitFor(() -> "NO".equals(pnl11.label_1_11.getText()) && items(pnl11.list_2_11).contains("Docs"), 10);

        select("Docs", null);
        ProgramRun.press(pnl11._mI08);
        Window comments = ProgramRun.awaitWindow("Double Click on the desired Link");
        // Only the two entries that have comments appear, and they are in alphabetical order.
        assertEquals(List.of("dead one", "my docs folder"), ProgramRun.onEdt(() -> items(find(comments, JList.class))));
        ProgramRun.click("Double Click on the desired Link", "Close");
    }

    // ---------------------------------------------------------------- F6

    @Test
    void importExportSynchronizeAndReplaceFavorites() throws Exception {
        seed("[" + DOCS + "]=Docs\n[http\\://example.com/page]=Web|a web site\n");
        Files.writeString(Path.of(D, "imp.ini"), "[" + D + "Other]=Stuff|other folder\n[" + DOCS + "]=Else\n");
        ProgramRun.press(pnl11._mI04);
        type(ProgramRun.awaitWindow("Input"), "imp_");
        ProgramRun.click("Input", "OK");
        ProgramRun.awaitWindow("select file");
        choose(D + "imp.ini");
        ProgramRun.click("Report", "OK");
        // Imported groups get the typed prefix, and DOCS, which already exists, keeps its group
        // Docs instead of taking Else.
        assertTrue(ini().contains("[" + D + "Other]=imp_Stuff|other folder") && ini().contains("[" + DOCS + "]=Docs"), ini());

        Files.writeString(Path.of(D, "bookmark.htm"), "<DL><p>\n<DT><H3 FOLDED>Work</H3>\n<DL><p>\n"
                + "<DT><A HREF=\"https://work.example.net/wiki\">Wiki</A>\n</DL><p>\n</DL>\n");
        ProgramRun.press(pnl11._mI05);
        ProgramRun.click("Input", "OK");
        ProgramRun.awaitWindow("select file");
        choose(D + "bookmark.htm");
        ProgramRun.click("Report", "OK");
        // Each bookmark folder becomes a group named "IE__" plus the folder title, and the URL
        // colon is escaped as in the ini.
        assertTrue(ini().contains("[https\\://work.example.net/wiki]=IE__Work"), ini());

        Files.createDirectories(Path.of(D, "exp"));
        // Both formats are exported into the same folder. exported then finds each file by
        // extension (.HTM or .IXN).
        for (String type : new String[] { "HTML", "Ixanos Format" }) {
            ProgramRun.press(pnl11._mI06);
            ProgramRun.click("Select the exporting options: ", "...");
            ProgramRun.awaitWindow("export filenames here");
            choose(D + "exp");
            ProgramRun.click("Select the exporting options: ", type);
            ProgramRun.click("Select the exporting options: ", "OK");
            ProgramRun.click("Exporting Table of Results", "OK");
        }
        assertTrue(exported(".HTM").contains("<A HREF=\"http://example.com/page\">") && exported(".HTM").contains(">Other</A>"));
        assertTrue(exported(".IXN").contains("[http\\://example.com/page]=Web|a web site"));

        Files.writeString(Path.of(D, "sync.ini"), "[" + D + "sync]=Synced\n");
        pairs(pnl11._mI07, "Select the Files to synchronize : ", D + "sync.ini");
        ProgramRun.click("Report", "OK");
        // Synchronizing works both ways: the ini gains the sync entry and sync.ini gains the
        // IE__Work entry.
        assertTrue(ini().contains("[" + D + "sync]=Synced") && read(Path.of(D, "sync.ini")).contains("IE__Work"), ini());

        Files.writeString(Path.of(D, "Other.ini"), "[" + D + "mine]=Mine\n");
        pairs(pnl11._mI11, "Select the Files to replace: ", D + "Other.ini");
        ProgramRun.click("Report", "OK");
        // Replacing overwrites Other.ini with the current favorites, so its own Mine entry is
        // gone.
        assertFalse(read(Path.of(D, "Other.ini")).contains("Mine"));
        assertTrue(read(Path.of(D, "Other.ini")).contains("IE__Work"));

        ProgramRun.press(pnl11._mI10);
        ProgramRun.awaitWindow("Select an Ixanos-favorites' file to read from.");
        choose(D + "imp.ini");
        // Reading imp.ini replaces the favorites with its two entries, so the Web group
        // disappears.
        assertTrue(ProgramRun.texts(ProgramRun.awaitWindow("HINT")).contains("Total number of Favorites = [2]"));
        ProgramRun.click("HINT", "OK");
        assertFalse(ini().contains("Web"), ini());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    void emptyInputCancelledDialogsAndTheHundredFavoritesLimit() throws Exception {
        // an empty path in the add dialog on an empty group adds nothing and leaves the tab usable
        seed("[http\\://example.com/page]=Web\n");
        select("Default", null);
        ProgramRun.press(pnl11.button_1_11);
        fill(ProgramRun.awaitWindow("Insert a new Favorite"), "Default", "", "");
        ProgramRun.click("Insert a new Favorite", "OK");
        ProgramRun.waitFor(() -> ProgramRun.window("Insert a new Favorite") == null, 10);
        ProgramRun.idle();
        assertTrue(pnl11.button_1_11.isEnabled());
        // The empty path adds nothing, so only the seeded Web entry remains in
        // AppConfig.favorites.
        assertEquals(1, AppConfig.favorites.size());
        // resetting the filters on an empty group, too
        ProgramRun.press(pnl11._mI03);
        ProgramRun.idle();
        assertTrue(pnl11.button_1_11.isEnabled());
        // the group list still switches groups after a reset
        select("Web", null);
        assertEquals(List.of("http://example.com/page"), items(pnl11.list_1_11));

        // a cancelled filter or export dialog does not cancel the next one
        ProgramRun.press(pnl11._mI02);
        // The first filter dialog is cancelled, and the next one must still apply, which the "G1"
        // label confirms.
        ProgramRun.click("Select a Filter", "Cancel");
        filter(pnl11._mI02, "USER-DEFINED FILTER APPLIED ON FAVORITES' GROUPS", "^we");
        assertEquals("G1", pnl11.label_1_11.getText());
        ProgramRun.press(pnl11._mI03);
        Files.createDirectories(Path.of(D, "exp2"));
        ProgramRun.press(pnl11._mI06);
        ProgramRun.click("Select the exporting options: ", "Cancel");
        ProgramRun.press(pnl11._mI06);
        ProgramRun.click("Select the exporting options: ", "...");
        ProgramRun.awaitWindow("export filenames here");
        choose(D + "exp2");
        ProgramRun.click("Select the exporting options: ", "OK");
        ProgramRun.click("Exporting Table of Results", "OK");
        // The export without a type choice must write exactly one file into the new, empty exp2.
        assertEquals(1, new File(D + "exp2").list().length);

        // more than 100 favorites are cut to 100 on reload (light edition)
        StringBuilder many = new StringBuilder();
        // 101 entries, f0 through f100, all in group Many: one more than the reload keeps.
        for (int i = 0; i < 101; i++)
            many.append("[").append(D).append("f").append(i).append("]=Many\n");
        Files.writeString(Path.of(INI), many);
        ProgramRun.onEdt(() -> { AppConfig.favorites.clear(); return null; });
        ProgramRun.press(pnl11.button_13_11);
        assertTrue(ProgramRun.texts(ProgramRun.awaitWindow("Result")).contains("more than 100 favorites"));
        ProgramRun.click("Result", "OK");
        ProgramRun.waitFor(() -> pnl11.button_13_11.isEnabled(), 10);
        assertEquals(100, AppConfig.favorites.size());
        // Splitting on "=Many" gives one more piece than there are matches, because each match is
        // followed by a newline. For 100 entries that is 101 pieces, minus 1 leaves 100. The file
        // itself must therefore be rewritten cut down as well.
        assertEquals(100, read(Path.of(INI)).split("=Many").length - 1);
    }

    // ---------------------------------------------------------------- helpers

    /** Writes the favorites file and reloads it with the refresh button. */
    static void seed(String content) throws Exception {
        Files.writeString(Path.of(INI), content);
        // The in-memory favorites are cleared on the EDT before the reload, so the tab starts from
        // the written content.
        ProgramRun.onEdt(() -> { AppConfig.favorites.clear(); return null; });
        ProgramRun.press(pnl11.button_13_11);
        ProgramRun.idle();
        // Returns only once the refresh button is enabled again, and later selections rely on
        // this.
        ProgramRun.waitFor(() -> pnl11.button_13_11.isEnabled(), 10);
    }

    static void add(String group, String path, String comment) throws Exception {
        ProgramRun.press(pnl11.button_1_11);
        fill(ProgramRun.awaitWindow("Insert a new Favorite"), group, path, comment);
        ProgramRun.click("Insert a new Favorite", "OK");
        // Waits until the key is in the ini, with colons escaped the way the ini writes them, such
        // as "http\://".
        ProgramRun.waitFor(() -> ini().contains("[" + path.replace(":", "\\:") + "]"), 10);
    }

    static void fill(Window w, String group, String path, String comment) throws Exception {
        ProgramRun.onEdt(() -> {
            favoritesDialog d = (favoritesDialog) w;
            // Both the editor text and the selection get the group, so it is there whichever of
            // the two the dialog reads.
            d.combo_d_1_1.getEditor().setItem(group);
            d.combo_d_1_1.setSelectedItem(group);
            d.textfield_d_1_1.setText(path);
            d.textfield_d_2_1.setText(comment);
            return null;
        });
    }

    static void group(Window w, String name) throws Exception {
        ProgramRun.onEdt(() -> { ((favoritesGDialog) w).combo_d_1_1.setSelectedItem(name); return null; });
    }

    static void select(String group, String favorite) throws Exception {
        ProgramRun.onEdt(() -> {
            // The group is selected first, because list_1_11 shows that group's entries. Only then
            // can the favorite be selected in it.
            pnl11.list_2_11.setSelectedValue(group, true);
            if (favorite != null)
                pnl11.list_1_11.setSelectedValue(favorite, true);
            return null;
        });
    }

    /** Right-clicks the selected favorite and clicks the item of the popup it shows. */
    static void popup(String item) throws Exception {
        // Waits until the program allows activities again, so the popup does not open while an
        // earlier background action still runs.
        ProgramRun.waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        favoritesTabShown();
        SwingUtilities.invokeLater(() -> mouse(pnl11.list_1_11, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3, 1));
        ProgramRun.waitFor(() -> popupMenu() != null, 10);
        JMenuItem mi = ProgramRun.onEdt(() -> menuItem(popupMenu(), item));
        assertTrue(mi != null && mi.isEnabled(), item);
        // The popup is hidden before the item is clicked. The click is posted later, so a dialog
        // it opens does not hold up the test thread.
        SwingUtilities.invokeLater(() -> { popupMenu().setVisible(false); mi.doClick(); });
    }

    static void favoritesTabShown() throws Exception {
        ProgramRun.onEdt(() -> { yxIxanosMain.jtp.setSelectedComponent(pnl11.pnl11); return null; });
    }

    static void mouse(JList l, int mask, int button, int clicks) {
        // Precondition: a row must be selected, because the click point is taken from that row's
        // bounds.
        Rectangle r = l.getCellBounds(l.getSelectedIndex(), l.getSelectedIndex());
        // The click lands 5 and 3 pixels inside the cell. The popup-trigger flag is true only for
        // BUTTON3, which a right-click needs in order to show the popup.
        l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), mask, r.x + 5, r.y + 3,
                clicks, button == MouseEvent.BUTTON3, button));
    }

    static void ctrl(int key) {
        SwingUtilities.invokeLater(() -> {
            JList l = pnl11.list_1_11;
            // Instead of dispatching events, each key listener is called directly: first Ctrl
            // itself, then the key with the Ctrl mask held.
            for (KeyListener k : l.getKeyListeners()) {
                k.keyPressed(new KeyEvent(l, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
                k.keyPressed(new KeyEvent(l, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    static JPopupMenu popupMenu() {
        for (Window w : Window.getWindows())
            if (w.isShowing()) {
                // A showing popup can sit in its own window or in the frame's layered pane, and
                // both are reached through the component tree.
                JPopupMenu p = find(w, JPopupMenu.class);
                if (p != null && p.isShowing())
                    return p;
            }
        return null;
    }

    static JMenuItem menuItem(MenuElement m, String text) {
        for (MenuElement k : m.getSubElements()) {
            // Only leaf items are returned, so a submenu with the same text is passed over. The
            // search is depth-first and stops at the first match.
            if (k instanceof JMenuItem && text.equals(((JMenuItem) k).getText()) && k.getSubElements().length == 0)
                return (JMenuItem) k;
            JMenuItem r = menuItem(k, text);
            if (r != null)
                return r;
        }
        return null;
    }

    static void pickEditor(String editor) throws Exception {
        Window w = ProgramRun.awaitWindow("Select the Editor to use");
        ProgramRun.onEdt(() -> { ((fileAssocGDialog) w).combo_d_1_1.setSelectedItem(editor); return null; });
        ProgramRun.click("Select the Editor to use", "OK");
    }

    /** Picks the files in the showing file chooser and approves them. */
    static void choose(String... paths) throws Exception {
        // At least one path is required, since single selection takes fs[0]. The method returns
        // once the chooser has closed.
        ProgramRun.waitFor(() -> chooser() != null, 10);
        JFileChooser c = chooser();
        SwingUtilities.invokeLater(() -> {
            File[] fs = new File[paths.length];
            for (int i = 0; i < paths.length; i++)
                fs[i] = new File(paths[i]);
            if (c.isMultiSelectionEnabled())
                c.setSelectedFiles(fs);
            else
                c.setSelectedFile(fs[0]);
            c.approveSelection();
        });
        ProgramRun.waitFor(() -> !c.isShowing(), 10);
    }

    static JFileChooser chooser() {
        for (Window w : Window.getWindows())
            if (w.isShowing() && find(w, JFileChooser.class) != null)
                return find(w, JFileChooser.class);
        return null;
    }

    static void filter(JMenuItem item, String choice, String text) throws Exception {
        ProgramRun.press(item);
        Window w = ProgramRun.awaitWindow("Select a Filter");
        // The filter kind is set in the dialog's first combo box. The optional text then goes into
        // its first editable field.
        ProgramRun.onEdt(() -> { find(w, JComboBox.class).setSelectedItem(choice); return null; });
        if (text != null)
            type(w, text);
        ProgramRun.click("Select a Filter", "OK");
        // Done when the dialog has closed and the refresh button is usable again.
        ProgramRun.waitFor(() -> ProgramRun.window("Select a Filter") == null && pnl11.button_13_11.isEnabled(), 10);
        ProgramRun.idle();
    }

    /** Adds the target file as a pair in the twoEntries2 dialog and starts. */
    static void pairs(JMenuItem item, String title, String target) throws Exception {
        ProgramRun.press(item);
        Window w = ProgramRun.awaitWindow(title);
        ProgramRun.onEdt(() -> {
            List<JTextComponent> fields = new ArrayList<>();
            collect(w, JTextComponent.class, fields);
            // The second text component found, at index 1, receives the target file. The buttons
            // below are located by their tooltips.
            fields.get(1).setText(target);
            return null;
        });
        ProgramRun.clickTip(title, "Add data to the Table");
        ProgramRun.clickTip(title, "Start the Synchronization Process");
    }

    static void type(Window w, String text) throws Exception {
        ProgramRun.onEdt(() -> {
            List<JTextComponent> fields = new ArrayList<>();
            collect(w, JTextComponent.class, fields);
            for (JTextComponent f : fields)
                if (f.isEditable() && f.isShowing()) {
                    f.setText(text);
                    break;
                }
            return null;
        });
    }

    /** The title of the first Results frame whose title holds the text, or null. */
    static String frame(String text) {
        List<JInternalFrame> frames = new ArrayList<>();
        // Searches the internal frames of the main window depth-first, in component order.
        collect(yxIxanosMain.mainWindow, JInternalFrame.class, frames);
        for (JInternalFrame f : frames)
            if (f.getTitle() != null && f.getTitle().contains(text))
                return f.getTitle();
        return null;
    }

    static <T> T find(Container c, Class<T> type) {
        List<T> all = new ArrayList<>();
        collect(c, type, all);
        // Returns the first match of a depth-first walk, or null if there is none.
        return all.isEmpty() ? null : all.get(0);
    }

    static <T> void collect(Container c, Class<T> type, List<T> acc) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                acc.add(type.cast(k));
            if (k instanceof Container)
                collect((Container) k, type, acc);
        }
    }

    static List<String> items(JList l) {
        List<String> res = new ArrayList<>();
        for (int i = 0; i < l.getModel().getSize(); i++)
            res.add(String.valueOf(l.getModel().getElementAt(i)));
        return res;
    }

    static String exported(String ext) throws Exception {
        // Returns the first file in exp with the extension, or "" if there is none. The exp folder
        // must already exist.
        for (File f : new File(D + "exp").listFiles())
            if (f.getName().endsWith(ext))
                return read(f.toPath());
        return "";
    }

    static String ini() {
        return read(Path.of(INI));
    }

    static String read(Path p) {
        try {
            // A missing or unreadable file reads as "", so the waitFor predicates can poll without
            // throwing.
            return Files.exists(p) ? Files.readString(p) : "";
        } catch (Exception e) {
            return "";
        }
    }
}
