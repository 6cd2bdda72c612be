/*
 * End-to-end GUI tests of the Maintenance tab: one program instance is started for the whole
 * class, and each test drives it through real button presses, tree clicks and dialog answers. The
 * file explorer setting, and the editor picked in the "Select the Editor to use" dialogs, point at
 * a small shell script that appends its arguments to a log, so a launch is checked by reading that
 * log. Helpers find Swing components by walking the container tree on the event thread, and wait
 * for windows by title. They press buttons through the event queue so that modal dialogs do not
 * block the test thread. Each test writes its own directory under DATA and sets the source and
 * target roots. It then answers dialogs in the order the program opens them, and the after-each
 * hook waits until only the main window is left and the busy flag is cleared.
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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.pelrerel.gui.pnl12;
import app.pelrerel.gui.pnl5;

/** M1-M9: the Maintenance tab (pnl12), source tree left, target tree right. */
class MaintenanceTest {

    /**
     * Lies inside RUN_DIR, which ProgramRun.start empties and refills, so data from earlier runs
     * is gone; each test uses its own subdirectory name so tests in one run do not see each
     * other's files.
     */
    static final String DATA = ProgramRun.RUN_DIR + "mdata/";
    /**
     * Gets one line per launch from rec.sh; logHas searches the whole file, so each test checks
     * for a path no other test launches.
     */
    static final String LOG = DATA + "launched.log";

    @BeforeAll
    static void startProgram() throws Exception {
        // Must run first: start deletes everything in the run directory, so rec.sh written before
        // it would be removed.
        ProgramRun.start();
        // Editor and file explorer are pointed at a recorder, so a launch can be seen on disc.
        write(DATA + "rec.sh", "#!/bin/sh\necho \"$@\" >> " + LOG + "\n");
        // Without the execute bit the shell script named by the setting cannot be started through
        // its #! line.
        new File(DATA + "rec.sh").setExecutable(true);
        // Changes only the in-memory settings, so the button that opens the file explorer now
        // starts the recorder with the chosen path.
        AppConfig.parameters.setProperty("yx_file_explorer", DATA + "rec.sh");
        // The shipped "../stubs/xdoc2txt" resolves only from ixanos/; the stand-in is on the PATH.
        AppConfig.parameters.setProperty("yx_htm2txt", "xdoc2txt");
        // Tab switching is done on the event thread; the lambda returns null only because onEdt
        // takes a Callable.
        onEdt(() -> { yxIxanosMain.jtp.setSelectedComponent(pnl12.pnl12); return null; });
    }

    /** Each job ends with only the main window showing, so no branch ran twice. */
    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // Polls every 100 ms for up to 30 s; on timeout the AssertionError from waitFor lists the
        // titles still showing, which shows which dialog was left open.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
    }

    static void write(String path, String text) throws Exception {
        // Creates missing parents first, so nested paths such as m3src/docs/sub/beta.txt can be
        // written in one call; an existing file is overwritten.
        Files.createDirectories(Path.of(path).getParent());
        Files.writeString(Path.of(path), text);
    }

    static String read(String path) throws Exception {
        // A missing file reads as empty text, so logHas is false before the first launch instead
        // of throwing.
        return Files.exists(Path.of(path)) ? Files.readString(Path.of(path)) : "";
    }

    /** True once the recorder (editor, file explorer) was launched with this argument. */
    static boolean logHas(String text) {
        try {
            // Any read error counts as not yet logged, so a waitFor loop keeps polling instead of
            // failing while the script may still be writing.
            return read(LOG).contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Depth-first, pre-order search of the children (not the root itself); returns the first
     * instance in component order, or null. Callers run it on the event thread through onEdt.
     */
    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                return type.cast(c);
            if (c instanceof Container) {
                T t = find((Container) c, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /** Picks a directory in the file chooser of this title as a user does: types its name, then approves. */
    static void chooseDir(String title, String path) throws Exception {
        Window w = awaitWindow(title);
        // The chooser is embedded in a dialog window, so it is found inside the window rather than
        // being the window.
        JFileChooser fc = onEdt(() -> find(w, JFileChooser.class));
        File f = new File(path);
        onEdt(() -> {
            // Example: path DATA + "m1/Kb" sets the chooser to DATA + "m1" and types "Kb" into the
            // first text field inside the chooser.
            fc.setCurrentDirectory(f.getParentFile());
            find(fc, JTextField.class).setText(f.getName());
            return null;
        });
        // The approve button is matched by the chooser's own approve text, so it works whatever
        // caption the dialog was given.
        press(ProgramRun.find(fc, b -> fc.getApproveButtonText().equals(b.getText())));
    }

    /** Types into the first editable text field of the window, then presses its button. */
    static void answer(String title, String text, String button) throws Exception {
        Window w = awaitWindow(title);
        onEdt(() -> {
            // Dialogs that offer a list (editor choice, favorite group) are answered by setting
            // the combo's item; others get the text typed into the first editable text component.
            JComboBox combo = find(w, JComboBox.class);
            if (combo != null)
                combo.setSelectedItem(text);
            else
                firstEditable(w).setText(text);
            return null;
        });
        // Clicking by caption waits for the window and queues the press, so the dialog closes on
        // the event thread.
        click(title, button);
    }

    /**
     * Same pre-order walk as find, but read-only text components, such as a message area, are
     * passed over so typing lands in the input field.
     */
    static JTextComponent firstEditable(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextComponent && ((JTextComponent) k).isEditable())
                return (JTextComponent) k;
            if (k instanceof Container) {
                JTextComponent t = firstEditable((Container) k);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    static void setRoots(String source, String target) throws Exception {
        // Source root first, then target; each press opens a modal chooser, which chooseDir
        // answers.
        press(pnl12.button_1_12);
        chooseDir("Select Source Tree Root", source);
        // The tree root's user object shows the loaded path, so equality with the chosen path
        // proves the tree was rebuilt.
        waitFor(() -> source.equals(root(pnl12.tree_1_12)), 10);
        press(pnl12.button_2_12);
        chooseDir("Select Target Tree Root", target);
        // Also waits for the busy flag to clear, so the next step does not start while the program
        // is still loading the target tree.
        waitFor(() -> target.equals(root(pnl12.tree_2_12)) && !yxIxanosMain.noActivitiesAllowed, 10);
    }

    static String root(JTree tree) {
        // String.valueOf keeps a null user object as "null" rather than throwing, so the wait in
        // setRoots simply keeps polling.
        return String.valueOf(((DefaultMutableTreeNode) tree.getModel().getRoot()).getUserObject());
    }

    /**
     * Lists only the direct children of the root, by their displayed text; the checked exception
     * is wrapped so it can be called inside waitFor lambdas.
     */
    static List<String> kids(JTree tree) {
        try {
            return onEdt(() -> {
                DefaultMutableTreeNode r = (DefaultMutableTreeNode) tree.getModel().getRoot();
                List<String> l = new ArrayList<>();
                for (int i = 0; i < r.getChildCount(); i++)
                    l.add(String.valueOf(r.getChildAt(i)));
                return l;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Selection is set directly on the event thread, matching names among the root's direct
     * children; unknown names are skipped, and no names at all clears the selection.
     */
    static void select(JTree tree, String... names) throws Exception {
        onEdt(() -> {
            DefaultMutableTreeNode r = (DefaultMutableTreeNode) tree.getModel().getRoot();
            List<TreePath> paths = new ArrayList<>();
            for (String n : names)
                for (int i = 0; i < r.getChildCount(); i++)
                    if (n.equals(String.valueOf(r.getChildAt(i))))
                        paths.add(new TreePath(((DefaultMutableTreeNode) r.getChildAt(i)).getPath()));
            // All paths are set in one call, so a multiple selection reaches the program as one
            // selection, as a ctrl-click sequence would leave it.
            tree.setSelectionPaths(paths.toArray(new TreePath[0]));
            return null;
        });
    }

    /** Selects the entry and clicks on it: twice with the left button, or once with the right (popup). */
    static void clickOn(JTree tree, String name, boolean right) throws Exception {
        select(tree, name);
        // Bounds of the selected row, so the synthetic click lands inside it at offset (5, 3).
        Rectangle r = onEdt(() -> tree.getPathBounds(tree.getSelectionPath()));
        // Right: button-3 mask, click count 1, popup trigger true; left: button 1 with click count
        // 2, i.e. a double-click. Queued so a modal dialog opened by the handler does not block
        // the test thread.
        SwingUtilities.invokeLater(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), right ? InputEvent.BUTTON3_DOWN_MASK : 0, r.x + 5, r.y + 3, right ? 1 : 2,
                right, right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
        // Waits until the queued click has been handled, so the popup items exist before popup
        // reads them.
        ProgramRun.idle();
    }

    /** Right-clicks the entry and picks the popup item the handler just built. */
    static void popup(JTree tree, String name, java.util.function.Supplier<JMenuItem> item) throws Exception {
        clickOn(tree, name, true);
        // The popup is hidden before its item is pressed, so it does not stay open and count as a
        // window in the after-each check.
        onEdt(() -> { pnl12.popup.setVisible(false); return null; });
        // The item is read through the supplier only after the click, since the handler builds the
        // items then.
        press(item.get());
    }

    /** Hands the key presses to the component's key listeners, as a press on the focused tree does. */
    static void key(Component c, int... codes) {
        // One KEY_PRESSED per code and listener, queued in order with modifiers 0; for Shift+F5
        // the Shift reaches the listeners as its own key press before F5, not as a modifier flag.
        for (int code : codes)
            for (java.awt.event.KeyListener l : c.getKeyListeners())
                SwingUtilities.invokeLater(() -> l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED,
                        System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /** The toolbar menu with this tool tip (index menu, file operations menu) and its item. */
    static JMenuItem menuItem(String tip, String text) throws Exception {
        return onEdt(() -> {
            // Breadth-first walk of the Maintenance panel, so toolbar menus are found however
            // deeply they are nested.
            List<Component> queue = new ArrayList<>(List.of(pnl12.pnl12));
            while (!queue.isEmpty()) {
                Component c = queue.remove(0);
                // A menu is matched when its tool tip contains the text; null items (separators)
                // are skipped, and the item text must match exactly, including runs of spaces such
                // as "Run    Selected File".
                if (c instanceof JMenu && ((JMenu) c).getToolTipText().contains(tip))
                    for (int i = 0; i < ((JMenu) c).getItemCount(); i++)
                        if (((JMenu) c).getItem(i) != null && text.equals(((JMenu) c).getItem(i).getText()))
                            return ((JMenu) c).getItem(i);
                if (c instanceof Container)
                    queue.addAll(List.of(((Container) c).getComponents()));
            }
            // Thrown on the event thread, this error is not caught by onEdt's Exception handler;
            // invokeAndWait then fails the test with it wrapped.
            throw new AssertionError("no menu item " + text);
        });
    }

    static JMenuItem fileOp(String text) throws Exception {
        return menuItem("File and Directory Operations", text);
    }

    static Window windowStarting(String prefix) throws InterruptedException {
        // Used where the full title has a variable part; waits up to 30 s for a title with this
        // prefix, then returns the first showing window that has it.
        waitFor(() -> ProgramRun.windowTitles().stream().anyMatch(t -> t.startsWith(prefix)), 30);
        for (Window w : Window.getWindows())
            if (w.isShowing() && ProgramRun.titleOf(w).startsWith(prefix))
                return w;
        return null;
    }

    static List<JInternalFrame> frames() {
        List<JInternalFrame> l = new ArrayList<>();
        // Breadth-first from the main panel; frames titled with "[" are the numbered Results
        // frames, and the walk does not descend into a frame once it matches.
        List<Component> queue = new ArrayList<>(List.of(yxIxanosMain.pnl1Instance));
        while (!queue.isEmpty()) {
            Component c = queue.remove(0);
            if (c instanceof JInternalFrame && ((JInternalFrame) c).getTitle().startsWith("["))
                l.add((JInternalFrame) c);
            else if (c instanceof Container)
                queue.addAll(List.of(((Container) c).getComponents()));
        }
        return l;
    }

    /** Runs the query and returns the rows "location filename" of the Results frame it opens. */
    static List<String> results(Runnable query) throws Exception {
        // Counted before the query, so only a frame added by this query ends the wait.
        int before = onEdt(() -> frames().size());
        query.run();
        waitFor(() -> frames().size() > before && !yxIxanosMain.noActivitiesAllowed, 30);
        return onEdt(() -> {
            // The list order does not tell which frame is newest, so the highest title number
            // wins.
            JInternalFrame newest = frames().get(0);
            for (JInternalFrame f : frames())
                if (number(f) > number(newest))
                    newest = f;
            JTable t = find(newest, JTable.class);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < t.getRowCount(); i++)
                rows.add(t.getValueAt(i, 0) + "" + t.getValueAt(i, 1));
            return rows;
        });
    }

    /** Results frames are titled "[n] Hits=[...] query". */
    static int number(JInternalFrame f) {
        // Example: title "[12] Hits=[3] q" gives substring(1, 3) = "12", so 12; the first ']'
        // closes the frame number.
        return Integer.parseInt(f.getTitle().substring(1, f.getTitle().indexOf(']')));
    }

    /** Query of the selected target directory (button_16_12). */
    static void queryTarget(String subDirs) {
        try {
            // The query opens a Selection Request whose button caption chooses "Include Sub-Dirs"
            // or "Exclude Sub-Dirs"; wrapped unchecked so it fits a Runnable for results.
            press(pnl12.button_16_12);
            click("Selection Request", subDirs);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Names with capitals: the paths keep their case on disc, in the trees and in the settings. */
    @Test
    void m1RootsBrowseDoubleClickParentRefreshSubfolderExplorer() throws Exception {
        String src = DATA + "m1/Upper/Src", kb = DATA + "m1/Kb";
        write(src + "/Mixed/alpha.txt", "alpha\n");
        write(src + "/note.txt", "note\n");
        Files.createDirectories(Path.of(kb));
        setRoots(src, kb);
        // The settings file records each root as "[path]=SOURCE" or "[path]=TARGET", with the path
        // spelled as chosen.
        String ini = read(ProgramRun.RUN_DIR + "config/yx_maintenance.ini");
        assertTrue(ini.contains("[" + src + "]=SOURCE") && ini.contains("[" + kb + "]=TARGET"), ini);
        assertEquals(List.of("Mixed", "note.txt"), kids(pnl12.tree_1_12));

        // A double-click on a directory makes it the new root of the source tree, and the combo
        // shows that path.
        clickOn(pnl12.tree_1_12, "Mixed", false);
        waitFor(() -> (src + "/Mixed").equals(root(pnl12.tree_1_12)), 10);
        assertEquals(List.of("alpha.txt"), kids(pnl12.tree_1_12));
        assertEquals(src + "/Mixed", pnl12.combo_1_12.getSelectedItem());
        // Goes back to the parent, restoring both the tree root and the combo.
        press(pnl12.button_6_12);
        waitFor(() -> src.equals(root(pnl12.tree_1_12)) && src.equals(pnl12.combo_1_12.getSelectedItem()), 10);

        write(src + "/later.txt", "x\n");
        Files.createDirectories(Path.of(kb + "/laterdir"));
        // Files added after loading show only after a refresh; F5 on the source and Shift+F5 on
        // the target are both pressed, and both trees are checked.
        key(pnl12.tree_1_12, KeyEvent.VK_F5);
        key(pnl12.tree_2_12, KeyEvent.VK_SHIFT, KeyEvent.VK_F5);
        waitFor(() -> kids(pnl12.tree_1_12).contains("later.txt") && kids(pnl12.tree_2_12).contains("laterdir"), 10);

        // New directory in the target: the name is typed, and the confirmation shows the full path
        // that will be created.
        press(pnl12.button_9_12);
        answer("Input", "newdir", "OK");
        assertTrue(texts(awaitWindow("Confirmation Request")).contains(kb + "/newdir"));
        click("Confirmation Request", "YES");
        waitFor(() -> kids(pnl12.tree_2_12).contains("newdir"), 10);
        assertTrue(new File(kb + "/newdir").isDirectory());
        press(pnl12.button_8_12);
        answer("Input", "Made", "OK");
        // The source variant asks its confirmation under the title "Configuration Request", so the
        // caption differs from the target one.
        click("Configuration Request", "YES");
        waitFor(() -> kids(pnl12.tree_1_12).contains("Made"), 10);
        // The lowercased parent must not exist, proving the directory was made under the path as
        // typed, capitals kept.
        assertTrue(new File(src + "/Made").isDirectory() && !new File(DATA + "m1/upper").exists());

        select(pnl12.tree_1_12, "Mixed");
        // Opens the file explorer on the selected directory; the recorder logs the path it was
        // given.
        press(pnl12.button_14_12);
        waitFor(() -> logHas(src + "/Mixed"), 10);
    }

    @Test
    void m2SourceOpenOpenWithRenameDeleteRun() throws Exception {
        String src = DATA + "m2src";
        write(src + "/open.txt", "o\n");
        write(src + "/old.txt", "r\n");
        write(src + "/gone.txt", "d\n");
        write(src + "/gonedir/in.txt", "d\n");
        write(src + "/run.bat", "echo ran > " + DATA + "m2ran.out\n");
        Files.createDirectories(Path.of(DATA + "m2kb"));
        setRoots(src, DATA + "m2kb");

        select(pnl12.tree_1_12, "open.txt");
        // Open from the menu asks to confirm first and then for the editor, while the popup's
        // Open-With below asks in the reverse order; click waits on the title, so the order must
        // match.
        press(fileOp("Open   Selected Files or Dirs"));
        click("Confirmation Request", "YES");
        answer("Select the Editor to use", DATA + "rec.sh", "OK");
        waitFor(() -> logHas(src + "/open.txt"), 10);

        popup(pnl12.tree_1_12, "old.txt", () -> pnl12.mi3);
        answer("Select the Editor to use", DATA + "rec.sh", "OK");
        click("Confirmation Request", "YES");
        waitFor(() -> logHas(src + "/old.txt"), 10);

        select(pnl12.tree_1_12, "old.txt");
        press(fileOp("Rename Selected File  or Dir"));
        click("Confirmation Request", "YES");
        answer("Input", "new.txt", "OK");
        waitFor(() -> kids(pnl12.tree_1_12).contains("new.txt"), 10);
        assertFalse(new File(src + "/old.txt").exists());

        // Deletes a file and a non-empty directory in one go; waiting on gonedir leaving the tree,
        // then checking the disc, shows both went.
        select(pnl12.tree_1_12, "gone.txt", "gonedir");
        press(fileOp("Delete Selected Files or Dirs"));
        click("Confirmation Request", "YES");
        waitFor(() -> !kids(pnl12.tree_1_12).contains("gonedir"), 10);
        assertFalse(new File(src + "/gone.txt").exists() || new File(src + "/gonedir").exists());

        select(pnl12.tree_1_12, "run.bat");
        press(fileOp("Run    Selected File"));
        click("Confirmation Request", "YES");
        // The script writes m2ran.out when executed, so the file appearing proves it was run.
        waitFor(() -> new File(DATA + "m2ran.out").exists(), 10);
    }

    @Test
    void m3ImportQueueIndexSkippingExcludedThenUnselect() throws Exception {
        String src = DATA + "m3src", kb = DATA + "m3kb";
        write(src + "/docs/sub/beta.txt", "beta\n");
        write(src + "/note.txt", "note\n");
        write(src + "/skip.log", "skip\n");
        Files.createDirectories(Path.of(kb));
        setRoots(src, kb);
        // The value "log" entered here is what keeps skip.log out of the import, as the report and
        // disc checks below show.
        press(pnl5.button_13_5);
        answer("Input", "log", "OK");

        select(pnl12.tree_1_12, "docs", "note.txt", "skip.log");
        // Adds the three selected entries to the queue list; the run button is enabled only once
        // entries are queued.
        press(pnl12.button_5_12);
        waitFor(() -> pnl12.list_1_12.getModel().getSize() == 3 && pnl12.button_3_12.isEnabled(), 10);
        // Runs the queue: entries are copied under the target root and the Report lists the target
        // paths.
        press(pnl12.button_3_12);
        String report = texts(awaitWindow("Report"));
        assertTrue(report.contains(kb + "/note.txt") && report.contains(kb + "/docs") && !report.contains("skip"), report);
        click("Report", "OK");
        assertTrue(new File(kb + "/docs/sub/beta.txt").exists() && new File(kb + "/note.txt").exists());
        assertFalse(new File(kb + "/skip.log").exists());
        // With no target row selected, the query covers the target root; excluding sub-dirs leaves
        // only note.txt, as beta.txt is two levels down.
        onEdt(() -> { pnl12.tree_2_12.clearSelection(); return null; });
        List<String> hits = results(() -> queryTarget("Exclude Sub-Dirs"));
        assertEquals(List.of(kb + "/note.txt"), hits);

        select(pnl12.tree_1_12, "note.txt");
        press(pnl12.button_5_12);
        waitFor(() -> pnl12.list_1_12.getModel().getSize() == 1, 10);
        // Clears the queue: the list empties, the run button is disabled and the program's queue
        // vector is set to null.
        press(pnl12.button_4_12);
        waitFor(() -> pnl12.list_1_12.getModel().getSize() == 0 && !pnl12.button_3_12.isEnabled(), 10);
        assertEquals(null, yxIxanosMain.maintenanceVec);
    }

    @Test
    void m4IndexInPlaceAndQueryTheSelection() throws Exception {
        String src = DATA + "m4src";
        write(src + "/more/gamma.txt", "gamma\n");
        write(src + "/other/delta.txt", "delta\n");
        Files.createDirectories(Path.of(DATA + "m4kb"));
        setRoots(src, DATA + "m4kb");

        select(pnl12.tree_1_12, "more");
        // Indexes the source entries where they are, without copying; the report counts one file
        // under "more".
        press(menuItem("Index the selected Entries", "Index Selected Directories"));
        String title = "Please confirm Indexing these entries :";
        awaitWindow(title);
        click(title, "Confirm");
        assertTrue(texts(awaitWindow("Report")).contains("[      1] Files"));
        click("Report", "OK");

        select(pnl12.tree_1_12, "more", "other");
        List<String> hits = results(() -> {
            // Queries the selected source entries; only gamma.txt is found, since "other" was
            // never indexed.
            press(pnl12.button_22_12);
            try {
                click("Selection Request", "OK");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(List.of(src + "/more/gamma.txt"), hits);
    }

    @Test
    void m5HealthCheckAndNamingConventions() throws Exception {
        String src = DATA + "m5src", kb = DATA + "m5kb";
        write(src + "/names/bad#name.txt", "x\n");
        write(src + "/names/good_name.txt", "x\n");
        write(kb + "/docs/fresh.txt", "fresh\n");
        setRoots(src, kb);
        press(pnl5.button_3_5);
        answer("Input", "txt", "OK");

        select(pnl12.tree_2_12, "docs");
        // Health check of the selected target directory: fresh.txt exists on disc but was never
        // indexed, so it counts as one entry missing from the index.
        press(pnl12.button_27_12);
        click("Configuration Request", "OK");
        String result = texts(awaitWindow("RESULTS"));
        assertTrue(result.contains("(entries that dont exist in ixanos ) = 1"), result);
        click("RESULTS", "OK");

        select(pnl12.tree_1_12, "names");
        // Naming check over "names": bad#name.txt is counted and good_name.txt is not, giving 1.
        press(pnl12.button_18_12);
        click("Confirmation Request", "YES");
        result = texts(awaitWindow("RESULTS"));
        assertTrue(result.contains("(Non-standard File or Dir Names    ) = 1"), result);
        click("RESULTS", "OK");
    }

    @Test
    void m6FlatListingFavoritesTextContents() throws Exception {
        String src = DATA + "m6src";
        write(src + "/flat/a.txt", "a\n");
        write(src + "/flat/deep/b.txt", "b\n");
        write(src + "/page.html", "<html><body><p>lorem ipsum</p></body></html>\n");
        Files.createDirectories(Path.of(DATA + "m6kb"));
        setRoots(src, DATA + "m6kb");

        select(pnl12.tree_1_12, "flat");
        press(pnl12.button_23_12);
        click("Configuration Request", "OK");
        // The title carries the count: 2 entries, as the listing includes deep/b.txt from the
        // nested directory.
        String title = "Number of entries found: [2] in Dir: [" + src + "/flat]";
        Window w = awaitWindow(title);
        List<String> listed = onEdt(() -> {
            JList l = find(w, JList.class);
            List<String> s = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++)
                s.add(String.valueOf(l.getModel().getElementAt(i)));
            return s;
        });
        assertTrue(listed.contains(src + "/flat/a.txt") && listed.contains(src + "/flat/deep/b.txt"), listed.toString());
        click(title, "Close");

        select(pnl12.tree_1_12, "page.html", "flat");
        // Adds both selections to a favorite group; the settings file then holds one
        // "[path]=maintgrp" line for each.
        press(pnl12.button_25_12);
        click("Confirmation Request", "YES");
        answer("Select or enter a Favorite-Group", "maintgrp", "OK");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        String favs = read(ProgramRun.RUN_DIR + "config/yx_favorites.ini");
        assertTrue(favs.contains("[" + src + "/page.html]=maintgrp") && favs.contains("[" + src + "/flat]=maintgrp"), favs);

        select(pnl12.tree_1_12, "page.html");
        // The HTML is converted to a text file whose name ends in "indx", and the editor is
        // launched on it; its content must hold the page's text.
        press(fileOp("Display File's Text Contents"));
        answer("Select the Editor to use", DATA + "rec.sh", "OK");
        waitFor(() -> logHas("page.htmlindx"), 10);
        assertTrue(read(FileUtils.toTxtPath(src + "/page.html") + "indx").contains("lorem ipsum"));
    }

    @Test
    void m7SnapshotThenCompare() throws Exception {
        String dir = DATA + "m7snap";
        write(dir + "/keep.txt", "k\n");
        write(dir + "/change.txt", "c\n");
        write(dir + "/d1/gone.txt", "g\n");
        press(fileOp("Take a Snapshot of a Directory"));
        chooseDir("select the Directory to take a SnapShot of", dir);
        assertTrue(texts(awaitWindow("Report")).contains("has been successfuly taken."));
        click("Report", "OK");

        write(dir + "/added.txt", "a\n");
        Files.delete(Path.of(dir + "/d1/gone.txt"));
        // Moves change.txt's modification time 600 000 ms, i.e. 10 minutes, ahead so it reads as
        // newer than in the snapshot.
        new File(dir + "/change.txt").setLastModified(System.currentTimeMillis() + 600_000);
        press(fileOp("Compare two Snapshots"));
        chooseDir("select the Directory to compare to a previous SnapShot", dir);
        Window w = windowStarting("Snapshot File [");
        List<String> rows = onEdt(() -> {
            JTable t = find(w, JTable.class);
            List<String> l = new ArrayList<>();
            for (int i = 0; i < t.getRowCount(); i++)
                l.add(t.getValueAt(i, 0) + " " + t.getValueAt(i, 1));
            return l;
        });
        // Rows are sorted because table order is not checked; keep.txt is unchanged and so not
        // listed, and the status texts keep their padding spaces.
        assertEquals(List.of(dir + "/added.txt ONLY  in TARGET", dir + "/change.txt NEWER in TARGET",
                dir + "/d1/gone.txt ONLY  in SOURCE"), rows.stream().sorted().toList());
        assertTrue(texts(w).contains("[SNAPSHOT FILE]") && texts(w).contains("[ON  DISC  NOW]"));
        click(ProgramRun.titleOf(w), "OK");
    }

    @Test
    void m8DuplicatesByName() throws Exception {
        String dir = DATA + "m8dup";
        write(dir + "/a/same.txt", "1\n");
        write(dir + "/b/same.txt", "2\n");
        write(dir + "/a/unique.txt", "u\n");
        // Makes a/same.txt 10 minutes older than b/same.txt, so the two copies of the same name
        // differ in age.
        new File(dir + "/a/same.txt").setLastModified(System.currentTimeMillis() - 600_000);
        press(fileOp("Display Duplicate Files"));
        String wizard = "Select the Directories you wish to check for duplicates";
        clickTip(wizard, "Browse Disc");
        chooseDir("Select the Directories to Check for duplicates files:", dir);
        // The Add button enables only after the chooser returns; this waits up to 10 s, longer
        // than press's own 5 s wait.
        waitFor(() -> ProgramRun.find(window(wizard), b -> String.valueOf(b.getToolTipText()).contains("Add entries")).isEnabled(), 10);
        clickTip(wizard, "Add entries");
        clickTip(wizard, "Start Checking");
        // Two entries, both named same.txt; unique.txt has no namesake and is not listed.
        Window w = awaitWindow("Duplicates found : [No=2]");
        List<String> listed = onEdt(() -> {
            JList l = find(w, JList.class);
            List<String> s = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++)
                s.add(String.valueOf(l.getModel().getElementAt(i)));
            return s;
        });
        // the older copy is flagged ([ins]), the newer one kept ([del])
        assertEquals(List.of("[ins][" + dir + "/a/same.txt]", "[del][" + dir + "/b/same.txt]"), listed);
        click("Duplicates found : [No=2]", "OK");
    }

    @Test
    void m9TargetPopupMoveRemoveDelete() throws Exception {
        String kb = DATA + "m9kb";
        write(kb + "/Mv2/x.txt", "x\n");
        write(kb + "/Old2/y.txt", "y\n");
        // Old2 and old2 differ only in case, so deleting Old2 must leave old2 and its file
        // untouched.
        write(kb + "/old2/z.txt", "z\n");
        Files.createDirectories(Path.of(kb + "/dest"));
        Files.createDirectories(Path.of(DATA + "m9src"));
        setRoots(DATA + "m9src", kb);
        select(pnl12.tree_2_12, "Mv2");
        // Indexes Mv2 first so the move below can be checked in the index as well as on disc.
        press(pnl12.button_20_12);
        click("Please confirm Indexing these entries :", "Confirm");
        click("Report", "OK");

        // Popup move: the chosen destination is shown in the confirmation, and the Report follows
        // the move.
        popup(pnl12.tree_2_12, "Mv2", () -> pnl12.mi32);
        chooseDir("Directory to Move the selected Directory to", kb + "/dest");
        assertTrue(texts(awaitWindow("Confirmation Request")).contains("To  : " + kb + "/dest"));
        click("Confirmation Request", "YES");
        click("Report", "OK");
        assertTrue(new File(kb + "/dest/Mv2/x.txt").exists() && !new File(kb + "/Mv2").exists());
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        select(pnl12.tree_2_12, "dest");
        // The query of dest with sub-dirs finds x.txt at its new path, so the index followed the
        // move.
        assertEquals(List.of(kb + "/dest/Mv2/x.txt"), results(() -> queryTarget("Include Sub-Dirs")));

        clickOn(pnl12.tree_2_12, "dest", false);
        waitFor(() -> (kb + "/dest").equals(root(pnl12.tree_2_12)), 10);
        // The popup item on Mv2 inside dest keeps the files on disc but the query then finds
        // nothing, so only the index entries were removed.
        popup(pnl12.tree_2_12, "Mv2", () -> pnl12.mi22);
        click("Confirmation Request", "YES");
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        assertTrue(new File(kb + "/dest/Mv2/x.txt").exists());
        select(pnl12.tree_2_12, "Mv2");
        assertEquals(List.of(), results(() -> queryTarget("Include Sub-Dirs")));

        // Back to the parent, so Old2 is again a direct child of the target root.
        press(pnl12.button_7_12);
        waitFor(() -> kb.equals(root(pnl12.tree_2_12)), 10);
        // Old22 shares the prefix "Old2"; its favorite is there to check that removal matches the
        // directory path, not a bare prefix.
        for (String favorite : new String[] { kb + "/Old2", kb + "/Old2/y.txt", kb + "/Old22/k.txt" })
            AppConfig.favorites.setProperty("[" + favorite + "]", "Default");
        popup(pnl12.tree_2_12, "Old2", () -> pnl12.mi24);
        click("Confirmation Request", "YES");
        waitFor(() -> !kids(pnl12.tree_2_12).contains("Old2"), 10);
        assertFalse(new File(kb + "/Old2").exists());
        assertTrue(new File(kb + "/old2/z.txt").exists());
        // the favourites of the directory go, the one of a sibling whose name starts alike stays
        assertNull(AppConfig.favorites.getProperty("[" + kb + "/Old2]"));
        assertNull(AppConfig.favorites.getProperty("[" + kb + "/Old2/y.txt]"));
        assertEquals("Default", AppConfig.favorites.getProperty("[" + kb + "/Old22/k.txt]"));
    }

    @Test
    void refusalsAndEmptySelections() throws Exception {
        String src = DATA + "r0src";
        write(src + "/a.txt", "a\n");
        write(src + "/b.txt", "b\n");
        Files.createDirectories(Path.of(src + "/sub"));
        Files.createDirectories(Path.of(DATA + "r0kb"));
        setRoots(src, DATA + "r0kb");

        // target popup items other than Refresh need a selected row
        onEdt(() -> { pnl12.tree_2_12.clearSelection(); return null; });
        // Right-click at (5, 400) with no selection, which lands below the short tree's rows, so
        // the popup opens with nothing selected.
        SwingUtilities.invokeLater(() -> pnl12.tree_2_12.dispatchEvent(new MouseEvent(pnl12.tree_2_12,
                MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 400, 1, true,
                MouseEvent.BUTTON3)));
        ProgramRun.idle();
        onEdt(() -> { pnl12.popup.setVisible(false); return null; });
        press(pnl12.mi22);
        assertTrue(texts(awaitWindow("HINT")).contains("You must select at least one row."));
        click("HINT", "OK");

        // rename takes one entry only, run takes a file only, files mode of index needs selected files
        select(pnl12.tree_1_12, "a.txt", "b.txt");
        // Two entries selected is enough for the menu to disable rename, without pressing it.
        assertFalse(fileOp("Rename Selected File  or Dir").isEnabled());
        select(pnl12.tree_1_12, "sub");
        press(fileOp("Run    Selected File"));
        click("Confirmation Request", "YES");
        assertTrue(texts(awaitWindow("HINT")).contains("is a Directory."));
        click("HINT", "OK");
        onEdt(() -> { pnl12.tree_1_12.clearSelection(); return null; });
        // Files mode with no selection finds nothing to index and answers with a HINT.
        press(menuItem("Index the selected Entries", "Index Selected Files"));
        assertTrue(texts(awaitWindow("HINT")).contains("No appropriate entries found in the Tree!"));
        click("HINT", "OK");

        // the queue needs an existing target directory
        Files.delete(Path.of(DATA + "r0kb"));
        select(pnl12.tree_1_12, "a.txt");
        press(pnl12.button_5_12);
        waitFor(() -> !yxIxanosMain.noActivitiesAllowed, 10);
        assertEquals(0, pnl12.list_1_12.getModel().getSize());
        assertFalse(pnl12.button_3_12.isEnabled());

        // a directory without snapshot cannot be compared
        press(fileOp("Compare two Snapshots"));
        // src was never snapshotted, so the compare stops with a "could not be found" message.
        chooseDir("select the Directory to compare to a previous SnapShot", src);
        assertTrue(texts(awaitWindow("Confirmation Request")).contains("could not be found"));
        click("Confirmation Request", "OK");
    }
}
