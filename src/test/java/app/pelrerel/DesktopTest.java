/*
 * Exercises the Desktop tab of one running program: the master and extra desktops, the palette
 * frame with its buttons, shapes that hold favorites on a themes panel, their popup menus, and
 * theme files that store a serialized Vector of shape records. startProgram writes two theme files
 * into a temporary directory, copies the template run directory and appends autoload entries for
 * both themes, then starts the program and waits for the master's single shape. The tests run in a
 * fixed @Order on the same desktops, so each one starts from the shapes and frames the earlier
 * ones left. The helpers send synthetic mouse and key events and find menu items by their exact
 * text.
 */
package app.pelrerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import app.pelrerel.gui.CircleAttributes;
import app.pelrerel.gui.favoritesDialog2;
import app.pelrerel.gui.pnl3;
import app.pelrerel.gui.yxThemesPanel;
import yx.pelrerel.types.yxCircleRecord;
import yx.pelrerel.types.yxRectangleRecord;
import yx.pelrerel.types.yxShapeRecord;

/** D1-D4: the Desktop tab, its palette, shapes holding favorites, their popup and the themes on disc. */
@TestMethodOrder(OrderAnnotation.class)
class DesktopTest {

    @TempDir
    static Path base;
    static Path data, newData, masterThm, secondThm;
    static pnl3 desk;

    /** The run directory autoloads a master and a second desktop (yx_auto_load_desktop_*). */
    @BeforeAll
    static void startProgram() throws Exception {
        // data holds two text files, which later checks count: the flat listing must show 2
        // entries and the location query 2 hits; newdata is the target of the root transform.
        data = Files.createDirectories(base.resolve("data"));
        newData = Files.createDirectories(base.resolve("newdata"));
        Files.writeString(data.resolve("a.txt"), "alpha words");
        Files.writeString(data.resolve("b.txt"), "beta words");
        masterThm = base.resolve("master.thm");
        secondThm = base.resolve("second.thm");
        // The master theme holds one rectangle at (400,200) that favorites b.txt; the second theme
        // holds one circle at (300,100) that favorites the data folder.
        writeTheme(masterThm, new yxRectangleRecord(new Point(400, 200), 120, 20, "b", data.resolve("b.txt").toString(), "Default", ""));
        writeTheme(secondThm, new yxCircleRecord(new Point(300, 100), 60, "dir", data.toString(), "Default", ""));
        // The template is copied file by file so that appending to its parameters changes only the
        // copy; relativize and resolve go through strings so the two paths need not share a file
        // system.
        Path template = Path.of(System.getProperty("ixanos.template"));
        Path copy = base.resolve("ixanos");
        try (Stream<Path> all = Files.walk(template)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                Path to = copy.resolve(template.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The entries are appended to the copy's yx_parameters.ini, each after a newline so that
        // none joins the file's last line. ixanos.template is then pointed at the copy before the
        // program starts.
        Files.writeString(copy.resolve("config/yx_parameters.ini"), "\nyx_auto_load_desktop_master=" + masterThm
                + "\nyx_auto_load_desktop_1=" + secondThm + "\n", java.nio.file.StandardOpenOption.APPEND);
        System.setProperty("ixanos.template", copy.toString());
        ProgramRun.start();
        desk = yxIxanosMain.pnl3Instance;
        // Loading happens after start, so the test polls up to 30 seconds for the master to show
        // its one shape.
        ProgramRun.waitFor(() -> shapes(master()).size() == 1, 30);
    }

    /**
     * A theme file is a single object, a Vector of shape records; test 5 reads a saved theme back
     * in the same form.
     */
    static void writeTheme(Path file, yxShapeRecord... records) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file.toFile()))) {
            out.writeObject(new Vector<>(Arrays.asList(records)));
        }
    }

    static yxThemesPanel master() {
        return (yxThemesPanel) desk.masterDesktop.getContentPane();
    }

    /**
     * Desktop frames live in layer 1 of the desktop pane, and the palette in layer 3 (see
     * palette), so the palette never counts as a desktop.
     */
    static List<JInternalFrame> frames() throws Exception {
        return ProgramRun.onEdt(() -> Arrays.asList(desk.desktop.getAllFramesInLayer(1)));
    }

    static JInternalFrame frame(String title) throws Exception {
        for (JInternalFrame f : frames())
            if (title.equals(f.getTitle()))
                return f;
        return null;
    }

    /**
     * A panel's shapes are the direct children of its dlg component; addShape relies on a new
     * shape being appended last.
     */
    static List<Component> shapes(yxThemesPanel panel) {
        return Arrays.asList(panel.dlg.getComponents());
    }

    /**
     * Palette buttons are matched on the start of their trimmed text, so a label may be given
     * without its full text.
     */
    static void palette(String label) throws Exception {
        JInternalFrame palette = ProgramRun.onEdt(() -> desk.desktop.getAllFramesInLayer(3)[0]);
        ProgramRun.press(ProgramRun.onEdt(() -> ProgramRun.find(palette, b -> b.getText().trim().startsWith(label))));
        ProgramRun.idle();
    }

    static void menu(yxThemesPanel panel, String label) throws Exception {
        // The menu bar is taken as the panel's first child, and the item is found in its first
        // menu's popup by exact text.
        JMenuBar bar = (JMenuBar) panel.getComponent(0);
        ProgramRun.press(ProgramRun.onEdt(() -> ProgramRun.find(bar.getMenu(0).getPopupMenu(), b -> label.equals(b.getText()))));
    }

    static void mouse(Component c, int id, int button, int x, int y) throws Exception {
        // Button 3 maps to the right-button mask and button; any other value is sent as the left
        // button.
        int mask = button == 3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        // The event is posted to the EDT with invokeLater and ProgramRun.idle is awaited before
        // returning, so the next call sees its effect.
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1,
                false, button == 3 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
        ProgramRun.idle();
    }

    /**
     * A click is a press followed by a clicked event; no release is sent.
     */
    static void click(Component c, int button, int x, int y) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, button, x, y);
        mouse(c, MouseEvent.MOUSE_CLICKED, button, x, y);
    }

    /**
     * A drag is a press at the first corner and one dragged event at the second, which spans the
     * selection rectangle; no release is sent.
     */
    static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, 1, x1, y1);
        mouse(c, MouseEvent.MOUSE_DRAGGED, 1, x2, y2);
    }

    static void keys(yxThemesPanel panel, int modifiers, int key) throws Exception {
        ProgramRun.onEdt(() -> { panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                modifiers, key, KeyEvent.CHAR_UNDEFINED)); return null; });
    }

    /**
     * Searches the menu tree depth first and returns the first item whose text equals the given
     * text, or null when none does.
     */
    static JMenuItem item(MenuElement m, String text) {
        for (MenuElement e : m.getSubElements()) {
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText()))
                return (JMenuItem) e;
            JMenuItem found = item(e, text);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Returns the first showing popup menu found depth first in the container, or null when none
     * is showing.
     */
    static JPopupMenu popup(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JPopupMenu && k.isShowing())
                return (JPopupMenu) k;
            if (k instanceof Container && popup((Container) k) != null)
                return popup((Container) k);
        }
        return null;
    }

    /** Right-clicks the component and chooses the item of the popup it shows. */
    static JMenuItem popupItem(Component c, int x, int y, String text) throws Exception {
        // The Desktop tab is selected first so that the clicked component is showing. After the
        // right click, every showing window is searched for a showing popup, and the item must
        // exist.
        ProgramRun.onEdt(() -> { yxIxanosMain.jtp.setSelectedIndex(yxIxanosMain.jtp.indexOfTab("Desktop")); return null; });
        click(c, 3, x, y);
        JMenuItem found = ProgramRun.onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && popup(w) != null)
                    return item(popup(w), text);
            return null;
        });
        assertNotNull(found, text);
        return found;
    }

    static void choose(Component c, int x, int y, String text) throws Exception {
        JMenuItem found = popupItem(c, x, y, text);
        // The menu selection path is cleared before doClick, closing the popup before the item's
        // action runs on the EDT.
        SwingUtilities.invokeLater(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            found.doClick();
        });
        ProgramRun.idle();
    }

    static Component addShape(yxThemesPanel panel, int x, int y, String kind) throws Exception {
        // The count is taken before and after; the new shape is the one at the old count's index,
        // because shapes are appended.
        int before = shapes(panel).size();
        choose(panel.dlg, x, y, kind);
        assertEquals(before + 1, shapes(panel).size());
        return shapes(panel).get(before);
    }

    static void edit(Component shape, String favorite, String alias) throws Exception {
        // The item's text contains three spaces, matched exactly. The dialog's first field takes
        // the favorite path and its third the alias, and the helper waits until the dialog is
        // closed.
        choose(shape, 5, 5, "Edit   Selected Favorite");
        favoritesDialog2 dlg = (favoritesDialog2) ProgramRun.awaitWindow("Edit Favorite");
        ProgramRun.onEdt(() -> { dlg.txtF_1.setText(favorite); dlg.txtF_3.setText(alias); return null; });
        ProgramRun.click("Edit Favorite", "OK");
        ProgramRun.waitFor(() -> !dlg.isShowing(), 10);
    }

    static void chooseFile(String title, Path file) throws Exception {
        // The chooser inside the dialog is given the file and approved directly, without typing
        // into it.
        Window w = ProgramRun.awaitWindow(title);
        ProgramRun.onEdt(() -> {
            JFileChooser fc = (JFileChooser) find(w, JFileChooser.class);
            fc.setSelectedFile(file.toFile());
            fc.approveSelection();
            return null;
        });
    }

    /**
     * Returns the first component of the type found depth first, or null.
     */
    static Component find(Container c, Class<?> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                return k;
            if (k instanceof Container && find((Container) k, type) != null)
                return find((Container) k, type);
        }
        return null;
    }

    static void report() throws Exception {
        // Save and load operations end with a Report dialog; this closes it and waits up to 10
        // seconds for it to go away.
        ProgramRun.click("Report", "OK");
        ProgramRun.waitFor(() -> ProgramRun.window("Report") == null, 10);
    }

    /**
     * Builds one "name x,y favorite|" entry per shape in child order, for example "yxRectangle
     * 400,200 <data>/b.txt|" for the master at start.
     */
    static String favorites(yxThemesPanel panel) {
        StringBuilder sb = new StringBuilder();
        for (Component k : shapes(panel))
            sb.append(k.getName()).append(' ').append(k.getX()).append(',').append(k.getY()).append(' ')
                    .append(((CircleAttributes) k).getFavorite()).append('|');
        return sb.toString();
    }

    @Test
    @Order(1)
    void masterAndListedDesktopsLoadAtStartAndAnEntryLeavesTheAutoloadList() throws Exception {
        // The autoloaded second desktop is identified by a frame title equal to its theme path,
        // and its circle is checked the same way as the master's rectangle.
        assertEquals("yxRectangle 400,200 " + data.resolve("b.txt") + "|", favorites(master()));
        JInternalFrame second = frame(secondThm.toString());
        assertNotNull(second, frames().toString());
        yxThemesPanel panel = (yxThemesPanel) second.getContentPane();
        ProgramRun.waitFor(() -> shapes(panel).size() == 1, 30);
        assertEquals("yxCircle 300,100 " + data + "|", favorites(panel));

        // Removing the second desktop from the autoload list must drop its key from the parameters
        // in memory and from the ini file while leaving the master's key in place.
        menu(panel, "Remove from Autoload-List");
        ProgramRun.idle();
        assertNull(AppConfig.parameters.getProperty("yx_auto_load_desktop_1"));
        String ini = Files.readString(Path.of(ProgramRun.RUN_DIR, "config", "yx_parameters.ini"));
        assertFalse(ini.contains("yx_auto_load_desktop_1"), ini);
        assertTrue(ini.contains("yx_auto_load_desktop_master"), ini);
    }

    @Test
    @Order(2)
    void paletteArrangesMinimizesRestoresAndClosesDesktops() throws Exception {
        // The last palette button, Load Desktop, must end within its parent's height, so every
        // button above it is visible.
        JInternalFrame palette = ProgramRun.onEdt(() -> desk.desktop.getAllFramesInLayer(3)[0]);
        AbstractButton last = ProgramRun.onEdt(() -> ProgramRun.find(palette, b -> b.getText().startsWith("Load Desktop")));
        assertTrue(last.getY() + last.getHeight() <= last.getParent().getHeight(), "the palette shows all its buttons");
        // Two new desktops are created; Minimize All must iconify every frame and Maximize All
        // must restore them all without closing any.
        int before = frames().size();
        palette("Create New Desktop");
        palette("Create New Desktop");
        assertEquals(before + 2, frames().size());
        palette("Minimize All");
        assertTrue(frames().stream().allMatch(JInternalFrame::isIcon));
        palette("Maximize All");
        assertEquals(before + 2, frames().size());
        assertTrue(frames().stream().noneMatch(JInternalFrame::isIcon));
        // After Cascade every frame has its own x; after Tile each has its own top-left corner.
        palette("Cascade");
        Set<Integer> xs = new HashSet<>();
        for (JInternalFrame f : frames())
            xs.add(f.getX());
        assertEquals(before + 2, xs.size());
        palette("Tile     All (Vertically)");
        Set<Point> corners = new HashSet<>();
        for (JInternalFrame f : frames())
            corners.add(f.getLocation());
        assertEquals(before + 2, corners.size());
        // Close leaves only the master desktop, including the second desktop from test 1, which
        // the later tests rely on.
        palette("Close");
        assertEquals("Master Desktop", frames().get(0).getTitle());
        assertEquals(1, frames().size());
    }

    @Test
    @Order(3)
    void shapesHoldFavoritesAndAreSelectedCopiedPastedAndDeleted() throws Exception {
        yxThemesPanel panel = master();
        int before = shapes(panel).size();
        // The rectangle is added at (40,40) and the circle at (240,40), and each record's base
        // point must equal the point at which it was made.
        Component rect = addShape(panel, 40, 40, "Add a Rectangle");
        Component circle = addShape(panel, 240, 40, "Add a Circle");
        // each record, read as a shape, gives the position it was made at
        assertEquals(new Point(40, 40), ((CircleAttributes) rect).getIntRecord().base);
        assertEquals(new Point(240, 40), ((CircleAttributes) circle).getIntRecord().base);
        edit(rect, data.resolve("a.txt").toString(), "a");
        edit(circle, data.toString(), "dir");
        // After editing, a shape's tooltip is its favorite path, and a file favorite shows the
        // shared file icon.
        assertEquals(data.resolve("a.txt").toString(), ((JComponent) rect).getToolTipText());
        assertEquals(UiResources.fileIcon, ((JLabel) rect).getIcon());
        assertEquals(data.toString(), ((JComponent) circle).getToolTipText());

        // The drag from (20,20) to (330,120) selects both new shapes. Ctrl+C copies them, the left
        // click at (40,300) sets the paste point, and Ctrl+V adds two shapes.
        drag(panel.dlg, 20, 20, 330, 120);
        keys(panel, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C);
        click(panel.dlg, 1, 40, 300);
        keys(panel, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_V);
        assertEquals(before + 4, shapes(panel).size());
        String pasted = favorites(panel);
        // The expected copies are a rectangle at (40,300) and a circle at (43,310), each keeping
        // its favorite.
        assertTrue(pasted.contains("yxRectangle 40,300 " + data.resolve("a.txt")) && pasted.contains("yxCircle 43,310 " + data),
                pasted);
        // the copies are shapes of their own: a save places each record where its shape stands
        for (Component k : shapes(panel))
            ((CircleAttributes) k).getIntRecord().base.setLocation(k.getLocation());
        assertEquals(new Point(40, 40), ((CircleAttributes) rect).getIntRecord().base);
        assertEquals(new Point(240, 40), ((CircleAttributes) circle).getIntRecord().base);

        // The drag from (30,290) to (330,390) selects only the pasted pair, and Delete removes
        // them, leaving the two originals for the later tests.
        drag(panel.dlg, 30, 290, 330, 390);
        keys(panel, 0, KeyEvent.VK_DELETE);
        assertEquals(before + 2, shapes(panel).size());
    }

    @Test
    @Order(4)
    void shapePopupRunsTheResultsBackEndsOnItsPath() throws Exception {
        yxThemesPanel panel = master();
        // A folder circle and a file rectangle are placed below the test 3 shapes. The flat
        // directory listing must be disabled on the file shape, and the open popup is dismissed
        // before the next one.
        Component dir = addShape(panel, 40, 440, "Add a Circle");
        edit(dir, data.toString(), "dir");
        Component file = addShape(panel, 240, 440, "Add a Rectangle");
        edit(file, data.resolve("a.txt").toString(), "a");
        assertFalse(popupItem(file, 5, 5, "Display Directory Flat").isEnabled());
        MenuSelectionManager.defaultManager().clearSelectedPath();

        choose(dir, 30, 30, "Display Directory Flat");
        // The listing window's title carries the entry count and folder, here 2 entries for a.txt
        // and b.txt.
        String flat = "Number of entries found: [2] in Dir: [" + data + "]";
        ProgramRun.click(flat, "Close");

        // Indexing is confirmed and its report closed before either query runs. The queries report
        // their hits in frame titles on the first panel's desktop, as 2 hits for the folder with
        // sub-folders and 1 for the file name.
        choose(dir, 30, 30, "Index Selected Files and Directories");
        ProgramRun.click("Please confirm Indexing these entries :", "Confirm");
        ProgramRun.waitFor(() -> ProgramRun.window("Report") != null, 60);
        report();

        choose(dir, 30, 30, "Query Location");
        ProgramRun.click("Selection Request", "Include Sub-Dirs");
        ProgramRun.waitFor(() -> resultTitles().contains("Hits=[2] location:\"" + data + "/*\""), 60);
        choose(file, 5, 5, "Query Filename");
        ProgramRun.waitFor(() -> resultTitles().contains("Hits=[1] filename:\"a.txt\""), 60);
    }

    /**
     * Joins the titles of every frame on the first panel's desktop with "|" so a test can poll for
     * a query's result title.
     */
    static String resultTitles() {
        StringBuilder sb = new StringBuilder();
        for (JInternalFrame f : yxIxanosMain.pnl1Instance.desktop.getAllFrames())
            sb.append(f.getTitle()).append('|');
        return sb.toString();
    }

    @Test
    @Order(5)
    void themesAreSavedLoadedTransformedAndReplaced() throws Exception {
        // The new desktop is whichever frame was not there before. Of its three shapes, the last
        // has no favorite.
        List<JInternalFrame> before = frames();
        palette("Create New Desktop");
        yxThemesPanel panel = (yxThemesPanel) frames().stream().filter(f -> !before.contains(f)).findFirst().get().getContentPane();
        edit(addShape(panel, 40, 40, "Add a Rectangle"), data.resolve("a.txt").toString(), "a");
        edit(addShape(panel, 240, 40, "Add a Circle"), data.toString(), "dir");
        addShape(panel, 440, 40, "Add a Rectangle");
        String saved = favorites(panel);

        // Saving as "three" must create three.thm in the run directory. The desktop is then closed
        // so that the load below creates a new frame.
        menu(panel, "Save As");
        chooseFile("Select the Filename to store the Desktop in:", Path.of(ProgramRun.RUN_DIR, "three"));
        report();
        Path three = Path.of(ProgramRun.RUN_DIR, "three.thm");
        assertTrue(Files.exists(three));
        palette("Close");

        // The loaded frame's title is the theme path, and its shapes must list the same favorites
        // and positions as the saved desktop.
        palette("Load Desktop from disc");
        chooseFile("Select the Filename to load:", three);
        report();
        JInternalFrame loadedFrame = frame(three.toString());
        assertNotNull(loadedFrame, frames().toString());
        yxThemesPanel loaded = (yxThemesPanel) loadedFrame.getContentPane();
        assertEquals(saved, favorites(loaded));

        menu(loaded, "Transform a root");
        Window dlg = ProgramRun.awaitWindow("Select the Root to transform : ");
        ProgramRun.onEdt(() -> {
            List<JTextField> fields = new ArrayList<>();
            // Only the direct text fields of the dialog are taken: the first gets the old root and
            // the second the new one.
            for (Component k : ((Container) ((javax.swing.JDialog) dlg).getContentPane()).getComponents())
                if (k instanceof JTextField)
                    fields.add((JTextField) k);
            fields.get(0).setText(data.toString());
            fields.get(1).setText(newData.toString());
            return null;
        });
        ProgramRun.click("Select the Root to transform : ", "OK");
        String result = ProgramRun.texts(ProgramRun.awaitWindow("RESULTS"));
        // The result must report exactly one transformed shortcut, and the first shape's favorite
        // must now point to a.txt under newdata.
        assertTrue(result.contains("[1] shortcuts have been transformed"), result);
        ProgramRun.click("RESULTS", "OK");
        String moved = newData.resolve("a.txt").toString();
        assertEquals(moved, ((CircleAttributes) shapes(loaded).get(0)).getFavorite());

        // Save writes the same file again, and the first stored record must hold the new path.
        menu(loaded, "Save");
        report();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(three.toFile()))) {
            assertEquals(moved, ((yxRectangleRecord) ((Vector<?>) in.readObject()).get(0)).favorite);
        }

        // Replacing the master with the three-shape theme must leave exactly 3 shapes in it while
        // keeping the title "Master Desktop".
        menu(master(), "Load and Replace focused Desktop");
        chooseFile("Select the Filename to load:", three);
        report();
        assertEquals(3, shapes(master()).size());
        assertEquals("Master Desktop", desk.masterDesktop.getTitle());
    }
}
