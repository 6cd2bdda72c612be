/*
 * Drives the XApps tab (pnl2) end to end through its buttons, menus and dialogs, on YXML files
 * under the run directory's apps folder. startProgram starts the program once and writes the
 * source files that yxml() refers to: one with [[$host]]/[[$port]] binds, one without and one in a
 * subfolder. Each test writes its YXML files, opens one with select(), then presses controls and
 * answers dialogs found by window title. Between steps, waitFor and settle wait for
 * yxIxanosMain.noActivitiesAllowed to clear. After each test, noDialogLeft closes every window
 * except the main one and fails if any was left open.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.clickTip;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.waitFor;
import static app.pelrerel.ProgramRun.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.pnl2;
import app.pelrerel.gui.wizardDialog01;
import app.pelrerel.gui.wizardDialog02;

/** X1-X7: the XApps tab (pnl2) on YXML files and source files of its own. */
class XAppsTest {

    /**
     * The folder the file combo lists; tests write their .yxml files here and later read the
     * saved, copied or imported results back from here.
     */
    static final String APPS = ProgramRun.RUN_DIR + "apps/";
    /**
     * Holds source files, install targets and the import, export and sync folders, so that test
     * output stays apart from the listed YXML files.
     */
    static final String DATA = ProgramRun.RUN_DIR + "xdata/";

    @BeforeAll
    static void startProgram() throws Exception {
        ProgramRun.start();
        // These binds match the yx_bind names in yxml(); x5 checks that installing replaces both
        // [[$host]] occurrences while copy-only keeps them.
        write(DATA + "src/app.ini", "host=[[$host]]\nport=[[$port]] and [[$host]]\n");
        write(DATA + "src/readme.txt", "no binds here\n");
        write(DATA + "src/sub/n.txt", "nested\n");
    }

    /** A failed step must not leave a dialog that blocks the next test: leftovers are closed, then reported. */
    @AfterEach
    void noDialogLeft() throws Exception {
        // Titles are taken before anything is closed, so the report names what the failed test
        // left behind.
        List<String> left = ProgramRun.windowTitles();
        // At most 20 rounds with 250 ms pauses (about five seconds), repeated while more than the
        // main window is still listed.
        for (int k = 0; k < 20 && ProgramRun.windowTitles().size() > 1; k++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w != yxIxanosMain.mainWindow)
                    javax.swing.SwingUtilities.invokeLater(w::dispose);
            Thread.sleep(250);
        }
        // The next test starts only after any task that is still running has ended.
        settle();
        // The check comes after cleanup, so a failure here does not leave a dialog that blocks
        // later tests.
        assertEquals(1, left.size(), "windows left open: " + left);
    }

    /** Waits until the clicks queued so far, and the task they started, have ended. */
    static void settle() throws Exception {
        ProgramRun.idle();
        // The activity flag is checked between two idle calls: a task started by a queued click is
        // seen, and events queued as it ends are handled.
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 30);
        ProgramRun.idle();
    }

    static void write(String path, String text) throws Exception {
        // Missing parent folders are created, so nested paths such as src/sub/n.txt can be written
        // directly; an existing file is overwritten.
        Files.createDirectories(Path.of(path).getParent());
        Files.writeString(Path.of(path), text);
    }

    static String read(String path) throws Exception {
        return Files.readString(Path.of(path));
    }

    /** A valid YXML file with a '/'-rooted yx_root, two files (one with binds) and a folder. */
    static String yxml(String comment, String root) {
        // root goes into yx_root Name as given: '/x1/a'-style roots for browsing, DATA paths for
        // installs, and relative or drive roots for the rule checks. The leading comment lets
        // tests tell which file the pane shows.
        return "<!-- " + comment + " -->\n<yx_application_metafile>\n<yx_root Name=\"" + root + "\" />\n<yx_tree>\n"
                + "<yx_file Target=\"app.ini\" Source=\"" + DATA + "src/app.ini\" LookForBinds=\"true\" />\n"
                + "<yx_file Target=\"docs/readme.txt\" Source=\"" + DATA + "src/readme.txt\" LookForBinds=\"false\" />\n"
                + "<yx_dire Target=\"more\" Source=\"" + DATA + "src/sub\">\n</yx_dire>\n</yx_tree>\n"
                + "<yx_bind Name=\"[[$host]]\" Value=\"example.org\" />\n<yx_bind Name=\"[[$port]]\" Value=\"8080\" />\n"
                + "</yx_application_metafile>\n";
    }

    /** Refreshes the list (button_7_2) and selects the file the way the combo does. */
    static void select(String name) throws Exception {
        settle();
        // The list is refreshed first, so files written just before are offered.
        press(pnl2.button_7_2);
        javax.swing.SwingUtilities.invokeLater(() -> pnl2.combo_1_2.setSelectedItem(name)); // a dialog it opens does not block
        // Waits until the combo shows the name and the pane has text, so the pane content belongs
        // to that file.
        waitFor(() -> name.equals(pnl2.combo_1_2.getSelectedItem()) && pnl2.textpane_1_2.getDocument().getLength() > 0, 10);
        ProgramRun.idle();
    }

    static String pane() throws Exception {
        return onEdt(() -> pnl2.textpane_1_2.getText());
    }

    static List<String> items() throws Exception {
        return onEdt(() -> {
            // Items are turned into strings in combo order, for indexOf and contains checks.
            List<String> l = new ArrayList<>();
            for (int i = 0; i < pnl2.combo_1_2.getItemCount(); i++)
                l.add("" + pnl2.combo_1_2.getItemAt(i));
            return l;
        });
    }

    /** The text a message dialog shows; the dialog is closed with OK. */
    static String message(String title) throws Exception {
        // Texts are read before OK is clicked, because the window is gone afterwards; the wait
        // ensures a later dialog with the same title is a new one.
        String text = ProgramRun.texts(awaitWindow(title));
        click(title, "OK");
        waitFor(() -> window(title) == null, 10);
        return text;
    }

    /**
     * Depth-first search that returns the first component of the type or null; each dialog here is
     * assumed to have one JFileChooser, JTree, JTable or combo that matters.
     */
    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /**
     * Unlike find, collects every JTextField in depth-first order; the sync and compare dialogs
     * use entries 0 and 1 for their two directory fields.
     */
    static List<JTextField> fields(Container c, List<JTextField> acc) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField)
                acc.add((JTextField) k);
            if (k instanceof Container)
                fields((Container) k, acc);
        }
        return acc;
    }

    /** Picks files in the file chooser dialog with this title, as a user does. */
    static void choose(String title, File... files) throws Exception {
        Window w = awaitWindow(title);
        onEdt(() -> {
            JFileChooser fc = find(w, JFileChooser.class);
            // A multi-selection chooser gets every file and a single-selection chooser only the
            // first; approveSelection then acts as the user's confirm.
            if (fc.isMultiSelectionEnabled())
                fc.setSelectedFiles(files);
            else
                fc.setSelectedFile(files[0]);
            fc.approveSelection();
            return null;
        });
    }

    static void menu(String text) throws Exception {
        // The item is looked up by its exact text under pnl2.pnl2 and then pressed like a button.
        press(onEdt(() -> findItem(pnl2.pnl2, text)));
    }

    static JMenuItem findItem(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.JMenu) {
                javax.swing.JMenu m = (javax.swing.JMenu) k;
                // Only direct items of each JMenu are compared; getItem gives null for entries
                // that are not menu items, such as separators, and those are skipped.
                for (int j = 0; j < m.getItemCount(); j++)
                    if (m.getItem(j) != null && text.equals(m.getItem(j).getText()))
                        return m.getItem(j);
            }
            if (k instanceof Container) {
                JMenuItem i = findItem((Container) k, text);
                if (i != null)
                    return i;
            }
        }
        return null;
    }

    /** The results frame (Results tab) of a query. */
    static JInternalFrame hitsFrame(String query) {
        // Result frames on the pnl1 desktop are matched by a title ending in "] " plus the query,
        // as in "... Hits=[1] zebrafind".
        for (JInternalFrame f : yxIxanosMain.pnl1Instance.desktop.getAllFrames())
            if (f.getTitle().endsWith("] " + query))
                return f;
        return null;
    }

    @Test
    void x1BrowseEditUndoRedoInsertPathAndTag() throws Exception {
        write(APPS + "x1a.yxml", yxml("x1a", "/x1/a"));
        write(APPS + "x1b.yxml", yxml("x1b", "/x1/b"));
        select("x1a.yxml");
        assertTrue(pane().contains("/x1/a"));
        List<String> all = items();
        // j is the neighbour: the next item when x1a is first (i=0 gives j=1), otherwise the
        // previous one (i=3 gives j=2), and the button pressed follows that direction.
        int i = all.indexOf("x1a.yxml"), j = i == 0 ? 1 : i - 1;
        press(i == 0 ? pnl2.button_23_2 : pnl2.button_22_2); // next or previous
        waitFor(() -> all.get(j).equals(pnl2.combo_1_2.getSelectedItem()), 10);
        assertEquals(read(APPS + all.get(j)).strip(), pane().strip()); // the neighbour, whatever the folder's order
        press(i == 0 ? pnl2.button_22_2 : pnl2.button_23_2); // and back
        waitFor(() -> "x1a.yxml".equals(pnl2.combo_1_2.getSelectedItem()), 10);
        assertTrue(pane().contains("/x1/a"));
        press(pnl2.button_28_2); // select from disc
        choose("Select a YXML-File to view its contents", new File(APPS + "x1b.yxml"));
        waitFor(() -> "x1b.yxml".equals(pnl2.combo_1_2.getSelectedItem()), 10);
        assertTrue(pane().contains("/x1/b"));

        onEdt(() -> {
            // The caret is moved to the start, so the inserted tag begins the text.
            pnl2.textpane_1_2.setCaretPosition(0);
            return null;
        });
        press(pnl2.button_15_2); // insert a tag
        Window tags = awaitWindow("Insert a YXML-Tag at Cursor Position");
        onEdt(() -> {
            // Index 1 of the tag list inserts the yx_root tag with the C:/CHANGE_ME placeholder,
            // as the wait below expects.
            find(tags, JComboBox.class).setSelectedIndex(1);
            return null;
        });
        click("Insert a YXML-Tag at Cursor Position", "OK");
        waitFor(() -> pnl2.textpane_1_2.getText().startsWith("<yx_root Name=\"C:/CHANGE_ME\" />"), 10);
        // Editing sets the edited flag and enables button_9_2, which acts as the save button (see
        // x2 and x5).
        assertTrue(onEdt(() -> pnl2.appl_Was_Edited && pnl2.button_9_2.isEnabled()));
        onEdt(() -> {
            // Undo and redo call the actions bound to Ctrl-Z and Ctrl-Y in the pane's own input
            // and action maps, the same path a key press takes.
            pnl2.textpane_1_2.getActionMap().get(pnl2.textpane_1_2.getInputMap().get(KeyStroke.getKeyStroke("control Z")))
                    .actionPerformed(null);
            return null;
        });
        // Undo removes the tag, so the file's leading comment is first again.
        assertTrue(pane().startsWith("<!-- x1b"));
        onEdt(() -> {
            pnl2.textpane_1_2.getActionMap().get(pnl2.textpane_1_2.getInputMap().get(KeyStroke.getKeyStroke("control Y")))
                    .actionPerformed(null);
            pnl2.textpane_1_2.setCaretPosition(0);
            return null;
        });
        assertTrue(pane().startsWith("<yx_root Name"));
        // Insert path puts the chosen file's path at the caret, in front of the restored tag.
        press(pnl2.button_1_2); // insert a path
        choose("select a File or Directory", new File(DATA + "src/app.ini"));
        waitFor(() -> pnl2.textpane_1_2.getText().startsWith(DATA + "src/app.ini<yx_root"), 10);

        // leaving the edited file asks to save it; NO keeps the file on disc as it was
        javax.swing.SwingUtilities.invokeLater(() -> pnl2.combo_1_2.setSelectedItem("x1a.yxml"));
        click("Confirmation Request", "NO");
        waitFor(() -> pnl2.textpane_1_2.getText().contains("/x1/a"), 10);
        settle();
        assertFalse(pnl2.appl_Was_Edited);
        // After NO the edited flag is clear and x1b.yxml on disc still matches what the test
        // wrote.
        assertEquals(yxml("x1b", "/x1/b"), read(APPS + "x1b.yxml"));
    }

    @Test
    void x2SaveSaveAsNewRenameDelete() throws Exception {
        write(APPS + "x2.yxml", yxml("x2", "/x2"));
        select("x2.yxml");
        onEdt(() -> {
            pnl2.textpane_1_2.getDocument().insertString(0, "<!-- edited -->\n", null);
            // Ctrl-S is delivered as two key presses, Control and then S with the Ctrl mask, to
            // every key listener of the pane.
            for (KeyListener l : pnl2.textpane_1_2.getKeyListeners()) { // Ctrl-S
                l.keyPressed(new KeyEvent(pnl2.textpane_1_2, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
                        KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
                l.keyPressed(new KeyEvent(pnl2.textpane_1_2, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
                        KeyEvent.VK_S, 's'));
            }
            return null;
        });
        // Saving clears the edited flag and disables the save button.
        waitFor(() -> !pnl2.appl_Was_Edited && !pnl2.button_9_2.isEnabled(), 10);
        assertTrue(read(APPS + "x2.yxml").startsWith("<!-- edited -->\n<!-- x2"));

        press(pnl2.button_10_2); // save as: ".yxml" is added
        choose("SaveAs", new File(APPS + "x2copy"));
        settle();
        // The copy is named x2copy.yxml and has exactly the saved content.
        assertEquals(read(APPS + "x2.yxml"), read(APPS + "x2copy.yxml"));

        press(pnl2.button_11_2); // new file from the template
        settle();
        // A new file is named starting with "default" and is written to disc at once.
        assertTrue(("" + pnl2.combo_1_2.getSelectedItem()).startsWith("default"));
        assertTrue(new File(APPS + pnl2.combo_1_2.getSelectedItem()).exists());
        assertTrue(pane().contains("<yx_root Name=\"C:/CHANGE_ME1\" />"));

        select("x2copy.yxml");
        press(pnl2.button_12_2); // rename: the extension becomes yxml
        Window input = awaitWindow("Input");
        // The input starts with the current name; the typed .txt extension is then replaced.
        assertEquals("x2copy.yxml", onEdt(() -> find(input, JTextField.class).getText()));
        onEdt(() -> {
            find(input, JTextField.class).setText("x2renamed.txt");
            return null;
        });
        click("Input", "OK");
        settle();
        assertEquals("x2renamed.yxml", pnl2.combo_1_2.getSelectedItem());
        // Rename moves the file: the old name is gone and the content with the earlier edit is
        // kept.
        assertFalse(new File(APPS + "x2copy.yxml").exists());
        assertTrue(pane().startsWith("<!-- edited -->"));

        menu(pnl2.IMPEXP_MENU06); // delete
        click("Confirmation Request", "YES");
        waitFor(() -> !new File(APPS + "x2renamed.yxml").exists(), 10);
        // items() throws checked exceptions, so the lambda returns false on failure and the wait
        // tries again.
        waitFor(() -> {
            try {
                return !items().contains("x2renamed.yxml");
            } catch (Exception e) {
                return false;
            }
        }, 10);
    }

    @Test
    void x3ValidateInfoAndSourceTargetTreeWithPopup() throws Exception {
        // A root under DATA makes the info text show full target paths.
        write(APPS + "x3.yxml", yxml("x3", DATA + "inst3"));
        select("x3.yxml");
        press(pnl2.button_4_2);
        assertTrue(message("YXML-Check").contains("This file complies with the Ixanos-requirements"));

        press(pnl2.button_3_2);
        String info = message("YXML-Information");
        // The root is shown with a trailing slash; each file appears as a source => target pair
        // and each bind with its value.
        assertTrue(info.contains("Target Root : " + DATA + "inst3/"), info);
        assertTrue(info.contains("[FILE] : [" + DATA + "src/app.ini]  =>  [" + DATA + "inst3/app.ini]"), info);
        assertTrue(info.contains("[[$port]] = 8080"), info);

        press(pnl2.button_14_2);
        String title = "The Target-Tree as described in [" + APPS + "x3.yxml]";
        Window trees = awaitWindow(title);
        JTree source = onEdt(() -> find(trees, JTree.class));
        // The first tree found has three rows; row 2 is taken as the sub folder, which the next
        // step relies on.
        assertEquals(3, (int) onEdt(() -> source.getRowCount()));
        onEdt(() -> { // right click on the source folder, then "Display Directory Flat"
            java.awt.Rectangle r = source.getRowBounds(2);
            // A right click is sent to each mouse listener at a point inside row 2's bounds; this
            // opens the popup whose item mi56 is pressed next.
            for (MouseListener l : source.getMouseListeners())
                l.mouseClicked(new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK,
                        r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
            return null;
        });
        press(pnl2.mi56);
        // The title counts the entries in the folder: src/sub holds only n.txt, hence [1].
        String flat = "Number of entries found: [1] in Dir: [" + DATA + "src/sub]";
        awaitWindow(flat);
        onEdt(() -> {
            window(flat).dispose();
            return null;
        });
        click(title, "OK");
        waitFor(() -> window(title) == null, 10);
    }

    @Test
    void x4WizardCreatesYxml() throws Exception {
        press(pnl2.button_16_2);
        String s1 = "SCREEN No 1/4 - Naming this YXML-File", s2 = "SCREEN No 2/4 - Definition of Target Directory";
        Window w1 = awaitWindow(s1);
        onEdt(() -> {
            ((wizardDialog02) w1).textfield_d_1.setText("X4Wiz");
            return null;
        });
        // Wizard buttons are found by their tooltip text through clickTip.
        clickTip(s1, "next Wizard");
        Window w2 = awaitWindow(s2);
        onEdt(() -> {
            ((wizardDialog02) w2).textfield_d_1.setText("relative/dir");
            return null;
        });
        // A relative target is refused with a HINT, and screen 2 comes back, so its field is
        // filled again.
        clickTip(s2, "next Wizard");
        assertTrue(message("HINT").contains("The <yx_root>-Tag has to be an absolute path!"));
        Window w2b = awaitWindow(s2);
        onEdt(() -> {
            ((wizardDialog02) w2b).textfield_d_1.setText(DATA + "inst4");
            return null;
        });
        clickTip(s2, "next Wizard");
        String s3 = "SCREEN No 3/4 - Add Files";
        clickTip(s3, "Browse Disc");
        choose("Select File(s)", new File(DATA + "src/app.ini"));
        clickTip(s3, "Add entries");
        clickTip(s3, "next Wizard");
        String s4 = "SCREEN No 4/4 - Add Directories";
        Window w4 = awaitWindow(s4);
        onEdt(() -> {
            ((wizardDialog01) w4).textfield_d_1.setText(DATA + "src/sub");
            ((wizardDialog01) w4).textfield_d_2.setText("more/deep");
            return null;
        });
        clickTip(s4, "Add entries");
        clickTip(s4, "Build the YXML-file");
        // Building the file scans files that look for binds and reports each bind it finds.
        assertTrue(message("INFORMATION").contains("[BIND] = [[$port]]"));
        settle();
        // The new file is named after screen 1's text plus .yxml and is selected.
        assertEquals("X4Wiz.yxml", onEdt(() -> pnl2.combo_1_2.getSelectedItem()));
        String made = read(APPS + "X4Wiz.yxml");
        assertTrue(made.contains("<yx_root Name=\"" + DATA + "inst4\" />"), made);
        assertTrue(made.contains("<yx_file Target=\"app.ini\" Source=\"" + DATA + "src/app.ini\" LookForBinds=\"true\""), made);
        assertTrue(made.contains("<yx_dire Target=\"more/deep\" Source=\"" + DATA + "src/sub\"/>"), made);
        // Collected binds are written with empty values; [[$host]] comes from app.ini.
        assertTrue(made.contains("<yx_bind Name=\"[[$host]]\" Value=\"\" />"), made);
    }

    @Test
    void x5InstallCopyOnlyAndCollectBinds() throws Exception {
        write(APPS + "x5.yxml", yxml("x5", DATA + "Inst5"));
        select("x5.yxml");
        press(pnl2.button_2_2); // install
        click("Confirmation Request", "YES");
        assertTrue(message("SUCCESS").contains("Successfully copied!"));
        settle();
        // Install replaced every bind with its yx_bind value in app.ini, copied readme.txt
        // unchanged, and put the folder's content under the target "more".
        assertEquals("host=example.org\nport=8080 and example.org\n", read(DATA + "Inst5/app.ini"));
        assertEquals("no binds here\n", read(DATA + "Inst5/docs/readme.txt"));
        assertEquals("nested\n", read(DATA + "Inst5/more/n.txt"));

        write(APPS + "x5copy.yxml", yxml("x5copy", DATA + "inst5copy"));
        select("x5copy.yxml");
        press(pnl2.button_6_2); // copy only
        click("Confirmation Request", "YES");
        message("SUCCESS");
        settle();
        // Copy only leaves the bind names in place.
        assertEquals("host=[[$host]]\nport=[[$port]] and [[$host]]\n", read(DATA + "inst5copy/app.ini"));
        // It also writes copy/<name>_copy.yxml, whose yx_dire has an empty Target and the install
        // root as Source.
        assertTrue(read(APPS + "copy/x5copy_copy.yxml").contains("<yx_dire Target=\"\" Source=\"" + DATA + "inst5copy/\">"));

        // This file has no yx_bind entries, so collecting has binds to add.
        write(APPS + "x5binds.yxml", "<yx_application_metafile>\n<yx_root Name=\"" + DATA + "inst5b\" />\n<yx_tree>\n"
                + "<yx_file Target=\"app.ini\" Source=\"" + DATA + "src/app.ini\" LookForBinds=\"true\" />\n</yx_tree>\n"
                + "</yx_application_metafile>\n");
        select("x5binds.yxml");
        press(pnl2.button_5_2); // collect binds
        assertTrue(message("INFORMATION").contains("[BIND] = [[$host]]"));
        settle();
        // Collected binds change the pane, which enables save.
        assertTrue(pnl2.button_9_2.isEnabled());
        press(pnl2.button_9_2); // save: ends when the click has been handled
        settle();
        assertFalse(pnl2.button_9_2.isEnabled());
        String saved = read(APPS + "x5binds.yxml");
        // Both binds are added in this order, each with an empty value.
        assertTrue(saved.contains("<yx_bind Name=\"[[$host]]\" Value=\"\" />\n<yx_bind Name=\"[[$port]]\" Value=\"\" />"), saved);
    }

    @Test
    void x6BackupImportExportSynchronizeCompare() throws Exception {
        write(APPS + "x6.yxml", yxml("x6", "/x6"));
        write(DATA + "imp/X6Imported.yxml", yxml("x6imported", "/x6i"));
        select("x6.yxml");
        menu(pnl2.IMPEXP_MENU05); // backup
        waitFor(() -> {
            // Backup makes a subfolder under backup/apps that holds x6.yxml; the check needs
            // exactly one subfolder, so any earlier backup there would fail it.
            File[] b = new File(ProgramRun.RUN_DIR + "backup/apps").listFiles(File::isDirectory);
            return b != null && b.length == 1 && new File(b[0], "x6.yxml").exists();
        }, 20);
        settle();

        menu(pnl2.IMPEXP_MENU01); // import
        choose("Select sql files to import", new File(DATA + "imp/X6Imported.yxml"));
        // Import copies the chosen file into the apps folder, and the list then offers it.
        waitFor(() -> new File(APPS + "X6Imported.yxml").exists(), 20);
        waitFor(() -> {
            try {
                return items().contains("X6Imported.yxml") && pane().length() > 0;
            } catch (Exception e) {
                return false;
            }
        }, 10);
        settle();

        // The export folder is created first, so the chooser can select it.
        new File(DATA + "exp").mkdirs();
        menu(pnl2.IMPEXP_MENU02); // export
        choose("Select directory to export the yxml files to", new File(DATA + "exp"));
        // Export writes the listed YXML files into the chosen folder, both x6 files included.
        waitFor(() -> new File(DATA + "exp/X6Imported.yxml").exists() && new File(DATA + "exp/x6.yxml").exists(), 20);
        settle();

        write(DATA + "sync/x6extra.yxml", yxml("x6extra", "/x6e"));
        menu(pnl2.IMPEXP_MENU03); // synchronize both ways
        String sync = "Select the Directories to synchronize : ";
        Window ws = awaitWindow(sync);
        // The first field starts as the apps folder; the second field takes the other directory.
        assertEquals(APPS, onEdt(() -> fields(ws, new ArrayList<>()).get(0).getText()));
        onEdt(() -> {
            fields(ws, new ArrayList<>()).get(1).setText(DATA + "sync");
            ProgramRun.find(ws, b -> "Synchronize both ways".equals(b.getText())).setSelected(true);
            return null;
        });
        clickTip(sync, "Add data to the Table");
        clickTip(sync, "Start the Synchronization Process");
        // Syncing both ways copies x6.yxml out and x6extra.yxml in.
        waitFor(() -> new File(DATA + "sync/x6.yxml").exists() && new File(APPS + "x6extra.yxml").exists()
                && !yxIxanosMain.noActivitiesAllowed, 20);
        settle();
        assertEquals(read(APPS + "x6.yxml"), read(DATA + "sync/x6.yxml"));

        // x6only exists only in the sync folder, so compare lists it as ONLY; x6.yxml is in both
        // after the sync and must not be listed that way.
        write(DATA + "sync/x6only.yxml", yxml("x6only", "/x6o"));
        menu(pnl2.IMPEXP_MENU04); // compare roots
        String cmp = "Select the Directories to compare : ";
        Window wc = awaitWindow(cmp);
        onEdt(() -> {
            fields(wc, new ArrayList<>()).get(1).setText(DATA + "sync");
            return null;
        });
        click(cmp, "OK");
        waitFor(() -> ProgramRun.windowTitles().stream().anyMatch(t -> t.startsWith("Root Differences : [No=")), 20);
        // Only the start of the result title is fixed, so the full title is taken from the open
        // windows.
        String diffTitle = ProgramRun.windowTitles().stream().filter(t -> t.startsWith("Root Differences")).findFirst().get();
        JTable table = onEdt(() -> find(window(diffTitle), JTable.class));
        String rows = onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < table.getRowCount(); i++)
                sb.append(table.getValueAt(i, 0)).append(" = ").append(table.getValueAt(i, 1)).append('\n');
            return sb.toString();
        });
        assertTrue(rows.contains("x6only.yxml = ONLY"), rows);
        assertFalse(rows.contains("x6.yxml = ONLY"), rows);
        click(diffTitle, "OK");
        waitFor(() -> window(diffTitle) == null && !yxIxanosMain.noActivitiesAllowed, 10);
    }

    @Test
    void x7IndexAndSearchBothWays() throws Exception {
        // "zebrafind" appears only in x7.yxml's comment, so the search expects one hit, while
        // x7other does not match.
        write(APPS + "x7.yxml", yxml("zebrafind", "/x7"));
        write(APPS + "x7other.yxml", yxml("other", "/x7o"));
        select("x7.yxml");
        press(pnl2.button_21_2); // index
        assertTrue(message("Report").contains("were added or refreshed"));
        settle();
        // Indexing writes a lexicon file under intindx/yxml in the run directory.
        assertTrue(new File(ProgramRun.RUN_DIR + "intindx/yxml/yxlexicon.txt").exists());

        onEdt(() -> {
            pnl2.textfield_1_2.setText("zebrafind");
            return null;
        });
        menu(pnl2.YXMLSRCH_MENU01); // results in the Results tab
        waitFor(() -> hitsFrame("zebrafind") != null, 20);
        settle();
        JInternalFrame frame = hitsFrame("zebrafind");
        assertTrue(frame.getTitle().contains("Hits=[1] zebrafind"), frame.getTitle());
        JTable hits = onEdt(() -> find(frame, JTable.class));
        // Column 1 of the hits table holds the file name.
        assertEquals("x7.yxml", onEdt(() -> "" + hits.getValueAt(0, 1)));

        menu(pnl2.YXMLSRCH_MENU02); // results in the YXML browser
        // A search into the browser leaves only the matching file in the combo.
        waitFor(() -> pnl2.combo_1_2.getItemCount() == 1 && pnl2.textpane_1_2.getText().contains("zebrafind")
                && !yxIxanosMain.noActivitiesAllowed, 20);
        settle();
        assertEquals(List.of("x7.yxml"), items());
    }

    @Test
    void checkRulesRootAndInstallOfFaultyFile() throws Exception {
        // This file has no yx_root tag at all.
        write(APPS + "r1noroot.yxml", "<yx_application_metafile>\n<yx_tree>\n<yx_file Target=\"a.ini\" Source=\"" + DATA
                + "src/app.ini\" />\n</yx_tree>\n</yx_application_metafile>\n");
        write(APPS + "r2relative.yxml", yxml("r2", "relative/dir"));
        // A drive-letter root passes the check, just as '/'-rooted ones do.
        write(APPS + "r3windows.yxml", yxml("r3", "C:/apps/r3"));
        select("r1noroot.yxml");
        press(pnl2.button_4_2);
        assertTrue(message("HINT").contains("Root Tag is missing : <yx_root>"));
        select("r2relative.yxml");
        press(pnl2.button_4_2);
        assertTrue(message("HINT").contains("The \"Name\"-Attribute of the <yx_root>-Tag is not an absolute path!"));
        select("r3windows.yxml");
        press(pnl2.button_4_2);
        assertTrue(message("YXML-Check").contains("This file complies"));

        select("r2relative.yxml"); // install asks first, NO installs nothing
        press(pnl2.button_2_2);
        // Install on a file with errors asks first; the dialog text is read while it is still
        // open.
        assertTrue(ProgramRun.texts(awaitWindow("Confirmation Request")).contains("The YXML-File has ERRORS or WARNINGS."));
        click("Confirmation Request", "NO");
        waitFor(() -> window("Confirmation Request") == null && !yxIxanosMain.noActivitiesAllowed, 10);
        // After NO, no folder named after the relative root exists in the run directory.
        assertFalse(new File(ProgramRun.RUN_DIR + "relative").exists());
    }
}
