/*
 * Exercises the Results tab on the table a SQL SELECT returns. The class setup starts the program
 * once and fills RES_T through the Run SQL tab. Each test opens a fresh results frame with
 * select() and works its popup and frame menus through helpers shared with ResultsTest and
 * ProgramRun. It then asserts on column widths, detail-list entries, dialog texts, exported files
 * and dropped rows. After each test the result frames are closed again. dropText and drag move the
 * real mouse with a java.awt.Robot, so those tests need a screen.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.texts;
import static app.pelrerel.ProgramRun.waitFor;
import static app.pelrerel.ResultsTest.find;
import static app.pelrerel.ResultsTest.frameMenu;
import static app.pelrerel.ResultsTest.item;
import static app.pelrerel.ResultsTest.newFrame;
import static app.pelrerel.ResultsTest.palette;
import static app.pelrerel.ResultsTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** R13 (and R2 for SQL tables): the Results tab on the result of a SELECT (mode 1). */
class ResultsSqlTableTest {

    @BeforeAll
    static void startAndCreateTable() throws Exception {
        ProgramRun.start();
        // EMPTYCOL is null in every row and NOTE only in row 2, while rows 1 and 3 share NAME
        // 'anna' and NOTE 'x'. The filter, compare and export expectations in the tests are
        // derived from exactly these values.
        run("CREATE TABLE RES_T (ID INT, NAME VARCHAR(20), NOTE VARCHAR(20), EMPTYCOL VARCHAR(10));\n"
                + "INSERT INTO RES_T VALUES (1, 'anna', 'x', NULL);\n"
                + "INSERT INTO RES_T VALUES (2, 'bert', NULL, NULL);\n"
                + "INSERT INTO RES_T VALUES (3, 'anna', 'x', NULL);\n");
    }

    @AfterEach
    void onlyMainWindowLeft() throws Exception {
        // A single window title means every dialog a test opened has been closed. The flag check
        // also waits for yxIxanosMain.noActivitiesAllowed to be false, so work a test started is
        // over before its frames are closed.
        waitFor(() -> ProgramRun.windowTitles().size() == 1 && !yxIxanosMain.noActivitiesAllowed, 30);
        press(palette("Close    All"));
        // Layer 1 is where newFrame looks for result frames, so waiting for it to empty keeps this
        // test's frames out of the next test's before/after comparison.
        waitFor(() -> yxIxanosMain.pnl1Instance.desktop.getAllFramesInLayer(1).length == 0, 10);
    }

    /** Runs the SQL from the Run SQL tab. */
    static void run(String sql) throws Exception {
        // run returns once the button is pressed, not once a result is shown, which is why select
        // wraps it in newFrame.
        onEdt(() -> {
            yxIxanosMain.pnl4Instance.textpane_1_4.setText(sql);
            return null;
        });
        press(yxIxanosMain.pnl4Instance.button_19_4);
    }

    /**
     * ORDER BY ID fixes the row order, so table rows 0, 1 and 2 hold IDs 1, 2 and 3 and the tests
     * can address them by index.
     */
    static JInternalFrame select() throws Exception {
        return newFrame(() -> run("SELECT * FROM RES_T ORDER BY ID"));
    }

    /**
     * Gives each column as NAME=preferredWidth, joined by spaces with the last one trimmed. In the
     * expected strings a hidden column shows 0 and a shown one 100, e.g. ID=100 NAME=100 NOTE=100
     * EMPTYCOL=0.
     */
    static String widths(JTable t) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.getColumnCount(); i++)
            sb.append(t.getColumnName(i)).append('=').append(t.getColumnModel().getColumn(i).getPreferredWidth()).append(' ');
        return sb.toString().trim();
    }

    static List<String> entries(JList<?> list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++)
            l.add(String.valueOf(list.getModel().getElementAt(i)));
        return l;
    }

    /** Right-clicks the detail list and chooses the item. */
    static void listMenu(JList<?> list, String text) throws Exception {
        JMenuItem item = onEdt(() -> {
            // The right click is a synthetic MOUSE_CLICKED with popupTrigger true, two pixels
            // inside the first cell. The list needs at least one entry, since getCellBounds gives
            // null for a missing index. The popup is hidden again and the item pressed only after
            // onEdt returns.
            Rectangle cell = list.getCellBounds(0, 0);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
            JPopupMenu popup = null;
            for (Window w : Window.getWindows())
                if (popup == null && w.isShowing())
                    popup = find(w, JPopupMenu.class);
            JMenuItem found = item(popup, text);
            popup.setVisible(false);
            return found;
        });
        press(item);
    }

    static String message(String title) throws Exception {
        String text = texts(awaitWindow(title));
        click(title, "OK");
        return text;
    }

    @Test
    void columnsAreFilteredShownAndHidden() throws Exception {
        JInternalFrame frame = select();
        JTable t = table(frame);
        // EMPTYCOL holds null in all three rows, so only it drops to width 0. The opposite filter
        // keeps only EMPTYCOL, and the reset brings every column back to 100.
        press(item(frame, "Display only not-empty columns", new int[] { 0 }));
        waitFor(() -> widths(t).equals("ID=100 NAME=100 NOTE=100 EMPTYCOL=0"), 10);
        press(item(frame, "Display only     empty columns", new int[] { 0 }));
        waitFor(() -> widths(t).equals("ID=0 NAME=0 NOTE=0 EMPTYCOL=100"), 10);
        press(item(frame, "Reset  All Filters", new int[] { 0 }));
        waitFor(() -> widths(t).equals("ID=100 NAME=100 NOTE=100 EMPTYCOL=100"), 10);

        // The same item pressed twice turns cell selection on and then off again.
        press(item(frame, "Toggle Column-Selection On/Off", new int[] { 0 }));
        waitFor(() -> t.getCellSelectionEnabled(), 10);
        press(item(frame, "Toggle Column-Selection On/Off", new int[] { 0 }));
        waitFor(() -> !t.getCellSelectionEnabled(), 10);

        String dialog = "Check / Uncheck the columns to Show/Hide";
        press(frameMenu(frame, "Display/Hide Table-Columns"));
        awaitWindow(dialog);
        // Unchecking note hides only NOTE; the other columns keep the width 100 the reset gave
        // them.
        click(dialog, "note");
        click(dialog, "OK");
        waitFor(() -> widths(t).equals("ID=100 NAME=100 NOTE=0 EMPTYCOL=100"), 10);
    }

    @Test
    void rowsAreComparedAndShownInTheDetailList() throws Exception {
        JInternalFrame frame = select();
        JList<?> list = find(frame.getContentPane(), JList.class);
        // only the columns that differ are listed
        assertFalse(item(frame, "Compare Selected Rows", new int[] { 0 }).isEnabled());
        press(item(frame, "Compare Selected Rows", new int[] { 0, 1, 2 }));
        waitFor(() -> entries(list).equals(List.of("[ ID ]", "1", "2", "3", "[ NAME ]", "anna", "bert", "anna", "[ NOTE ]", "x", "null", "x")), 10);

        // One selected row shows all four columns of ID 2 as heading/value pairs, eight entries
        // including the two nulls.
        onEdt(() -> {
            table(frame).setRowSelectionInterval(1, 1);
            return null;
        });
        waitFor(() -> entries(list).equals(List.of("[ ID ]", "2", "[ NAME ]", "bert", "[ NOTE ]", "null", "[ EMPTYCOL ]", "null")), 10);
        // Non-Empty keeps ID and NAME of row 2. Empty keeps NOTE and EMPTYCOL, whose values then
        // show as empty strings. All restores the eight entries.
        listMenu(list, "Non-Empty");
        waitFor(() -> entries(list).equals(List.of("[ ID ]", "2", "[ NAME ]", "bert")), 10);
        listMenu(list, "Empty");
        waitFor(() -> entries(list).equals(List.of("[ NOTE ]", "", "[ EMPTYCOL ]", "")), 10);
        listMenu(list, "All");
        waitFor(() -> entries(list).size() == 8, 10);

        String copy = "Use <CTRL-A> to select all and CUT&PASTE as required";
        listMenu(list, "All Column-Names");
        assertTrue(message(copy).contains("ID\nNAME\nNOTE\nEMPTYCOL\n"));
        listMenu(list, "All Column-Values");
        assertTrue(message(copy).contains("2\nbert\nnull\nnull\n"));
        onEdt(() -> {
            // In the All view, indices 2 and 3 are [ NAME ] and bert, so Selected Entries yields
            // exactly those two lines.
            list.setSelectedIndices(new int[] { 2, 3 });
            return null;
        });
        listMenu(list, "Selected Entries");
        assertTrue(message(copy).contains("[ NAME ]\nbert\n"));
        listMenu(list, "Print Contents");
        String preview = "Ixanos Print-Preview  -  (only max [5] pages are shown)";
        awaitWindow(preview);
        click(preview, "Close");
    }

    @Test
    void insertStatementNewTableExportAndSaving() throws Exception {
        JInternalFrame frame = select();
        press(frameMenu(frame, "Generate INSERT-statement"));
        String insert = message("Auto-generated INSERT-statement");
        // The columns come one per line, with a leading comma from the second on, under the table
        // name XXXXX.
        assertTrue(insert.contains("INSERT INTO XXXXX (\n ID\n,NAME\n,NOTE\n,EMPTYCOL\n)"), insert);

        // Asking for 6 columns keeps the four source columns by name, with EMPTYCOL at index 3,
        // and pads up to COL006 at index 5. The new table has no rows.
        JInternalFrame empty = newFrame(() -> {
            press(frameMenu(frame, "New Empty Table"));
            Window input = awaitWindow("Input");
            onEdt(() -> {
                find(input, JTextComponent.class).setText("6");
                return null;
            });
            click("Input", "OK");
        });
        JTable t = table(empty);
        assertEquals(0, t.getRowCount());
        assertEquals("COL006", t.getColumnName(5));
        assertEquals("EMPTYCOL", t.getColumnName(3));

        press(item(frame, "Export All Entries", new int[] { 0 }));
        click("Select the exporting options: ", "OK");
        String done = texts(awaitWindow("Exporting Table of Results"));
        click("Exporting Table of Results", "OK");
        // The export dialog names the file between the first [ and the first ]. The file holds one
        // row per line, with | between values and null written out.
        String file = done.substring(done.indexOf('[') + 1, done.indexOf(']'));
        assertEquals(List.of("1|anna|x|null", "2|bert|null|null", "3|anna|x|null"), Files.readAllLines(Path.of(file)));

        // a saved SQL table comes back as one
        press(frameMenu(frame, "Save"));
        // Saved under sql but loaded from sql.res, so Save adds the .res ending. assertNotNull
        // only checks that the loaded frame's popup still offers the SQL item.
        ResultsTest.choose("Select the Filename to store the Object in:", ProgramRun.RUN_DIR + "sql");
        ResultsTest.report();
        JInternalFrame loaded = newFrame(() -> {
            press(palette("Load Results from Disc"));
            ResultsTest.choose("Select the Filename to load:", ProgramRun.RUN_DIR + "sql.res");
            ResultsTest.report();
        });
        assertEquals(3, table(loaded).getRowCount());
        assertNotNull(item(loaded, "Compare Selected Rows", new int[] { 0, 1 }));
    }

    @Test
    void rowsAreDraggedOntoAnotherTable() throws Exception {
        JInternalFrame source = select();
        JInternalFrame target = newFrame(() -> {
            press(frameMenu(source, "New Empty Table"));
            click("Input", "OK");
        });
        // Waiting until the target is narrower than the desktop makes sure the tiling is done
        // before drag computes screen points.
        press(palette("Tile     All (Vertically)"));
        JTable from = table(source), to = table(target);
        waitFor(() -> to.getWidth() < yxIxanosMain.pnl1Instance.desktop.getWidth(), 10);
        // text from another application, before any table was dragged
        dropText("7[|]extern", to);
        // As the assertion shows, [|] splits the dropped text into consecutive columns: 7 goes to
        // column 0 and extern to column 1.
        waitFor(() -> to.getRowCount() == 1, 10);
        assertEquals("extern", to.getValueAt(0, 1));
        onEdt(() -> {
            // Rows 1 and 2 are bert and anna. drag grabs them at the first selected row, and they
            // arrive after the dropped row, at target rows 1 and 2.
            from.setRowSelectionInterval(1, 2);
            return null;
        });
        drag(from, to);
        waitFor(() -> to.getRowCount() == 3, 10);
        assertEquals("bert", to.getValueAt(1, 1));
        assertEquals("anna", to.getValueAt(2, 1));

        // not onto the table the rows come from
        drag(from, from);
        assertTrue(message("HINT").contains("You are not allowed to drag and drop onto the same table!"));
        assertEquals(3, from.getRowCount());
        // once that drag is over, text from elsewhere is welcome there
        dropText("9[|]later", from);
        waitFor(() -> from.getRowCount() == 4, 10);
    }

    /** Drags the text of a field in a window of its own, as from another application, onto the table. */
    static void dropText(String text, JTable to) throws Exception {
        // The field sits in a 300 by 60 frame at the bottom-left of its screen. Drag must be
        // enabled and the text selected for the field to start a drag carrying the whole text.
        JFrame source = onEdt(() -> {
            JFrame f = new JFrame("Text Source");
            JTextField field = new JTextField(text);
            field.setDragEnabled(true);
            field.selectAll();
            f.add(field);
            Rectangle screen = f.getGraphicsConfiguration().getBounds();
            f.setBounds(screen.x, screen.y + screen.height - 70, 300, 60);
            f.setVisible(true);
            return f;
        });
        // The field must be showing before drag converts its coordinates to screen points.
        waitFor(() -> source.getContentPane().getComponent(0).isShowing(), 10);
        drag((JComponent) source.getContentPane().getComponent(0), to);
        onEdt(() -> {
            source.dispose();
            return null;
        });
    }

    /** Drags the selected rows (or the text) with the mouse and drops them at the top of the other table. */
    static void drag(JComponent from, JTable to) throws Exception {
        Point[] p = new Point[2];
        onEdt(() -> {
            // A table is grabbed at the center of column 1 of its first selected row. Any other
            // component is grabbed at the center of a 16-pixel strip at its left edge, e.g. (8,
            // 10) for a field 20 pixels high.
            Rectangle cell = from instanceof JTable ? ((JTable) from).getCellRect(((JTable) from).getSelectedRow(), 1, true)
                    : new Rectangle(0, 0, 16, from.getHeight());
            p[0] = new Point(cell.x + cell.width / 2, cell.y + cell.height / 2);
            SwingUtilities.convertPointToScreen(p[0], from);
            // The drop point is the target's horizontal center, 10 pixels below its top, or 2
            // pixels when source and target are the same table.
            p[1] = new Point(to.getWidth() / 2, from == to ? 2 : 10);
            SwingUtilities.convertPointToScreen(p[1], to);
            return null;
        });
        Robot robot = new Robot();
        // With 20 ms between Robot events, the press is followed by 20 moves, each a further
        // twentieth of the way; from x 100 to 300, move 5 lands at 150. The gradual moves let
        // Swing see a drag gesture. The pause lets the target take the drag-over before release,
        // and waitForIdle lets the drop be handled before the caller checks.
        robot.setAutoDelay(20);
        robot.mouseMove(p[0].x, p[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 20; i++)
            robot.mouseMove(p[0].x + (p[1].x - p[0].x) * i / 20, p[0].y + (p[1].y - p[0].y) * i / 20);
        robot.delay(300);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }
}
