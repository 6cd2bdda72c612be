/*
 * Drives the running program's Run SQL tab through its Swing components in nine ordered JUnit
 * tests, and each test builds on the state left by the tests before it: the open connection, the
 * files and sections in the sql directory, and the menus added by the wizards. Startup selects the
 * tab once. The helpers then find components by walking container trees, answer dialogs by window
 * title, and catch new result frames by comparing the desktop's internal frames before and after
 * an action. Component state is read through onEdt. One selection is queued with invokeLater so
 * that a modal confirmation can be answered after it.
 */
package app.pelrerel;

import static app.pelrerel.ProgramRun.awaitWindow;
import static app.pelrerel.ProgramRun.click;
import static app.pelrerel.ProgramRun.onEdt;
import static app.pelrerel.ProgramRun.press;
import static app.pelrerel.ProgramRun.waitFor;
import static app.pelrerel.ProgramRun.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.pelrerel.gui.connectionsList;
import app.pelrerel.gui.pnl4;
import app.pelrerel.gui.pnl6;
import app.pelrerel.gui.yxIxanosKleidiSingle;

/**
 * Q1-Q8: the Run SQL tab (pnl4) on the shipped connections (a second HSQLDB file database,
 * lib/hsqldb/sqldemo) and the shipped SQL files sql/demo.sql and sql/library.sql.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RunSqlTest {

    /**
     * Directory of the shipped SQL files under the run directory; Q6 and Q7 read, create and
     * delete files here.
     */
    static final String SQL = ProgramRun.RUN_DIR + "sql/";
    /**
     * Tab instance shared by every test and helper, assigned once in startProgram.
     */
    static pnl4 p;

    @BeforeAll
    static void startProgram() throws Exception {
        // The program must be started before pnl4Instance is read, because the tab is taken from
        // the started program.
        ProgramRun.start();
        p = yxIxanosMain.pnl4Instance;
        // Makes the SQL panel the selected tab before any test presses its buttons; the lambda
        // returns null because onEdt hands back a value.
        onEdt(() -> { yxIxanosMain.jtp.setSelectedComponent(p.sqlPanel); return null; });
    }

    // ------------------------------------------------------------------ helpers

    static String read(String path) throws Exception {
        // Reads the whole file as one string; Files.readString decodes it as UTF-8.
        return Files.readString(Path.of(path));
    }

    static void pressEnabled(AbstractButton b) throws Exception {
        // Presses only after the button is enabled, so a press is not lost while the tab is still
        // busy with an earlier run.
        waitFor(b::isEnabled, 30);
        press(b);
    }

    /**
     * Collects matching descendants depth-first, in each container's component order; the
     * container passed in is not itself tested, and fill relies on this order for its text fields.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type, List<T> acc) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                acc.add(type.cast(k));
            // A match that is also a container is still searched, so matches nested inside it are
            // kept too.
            if (k instanceof Container)
                all((Container) k, type, acc);
        }
        return acc;
    }

    static <T extends Component> T first(Window w, Class<T> type) throws Exception {
        // Walks the window on the EDT; get(0) throws IndexOutOfBoundsException when the window
        // holds no component of that type.
        return onEdt(() -> all(w, type, new ArrayList<>()).get(0));
    }

    /** Connects to entry i of the connections file; a password is typed when the dialog asks. */
    static void connect(int i, String password) throws Exception {
        press(p.button_08_4);
        Window w = awaitWindow("Select");
        // The awaited window is cast to connectionsList, and index i picks the entry; for example,
        // 0 is the first shipped connection and 2 is the one the wizard appends in Q3.
        onEdt(() -> { ((connectionsList) w).list_d_1.setSelectedIndex(i); return null; });
        click("Select", "Connect");
        if (password != null) {
            // The password dialog has an empty title, so it is awaited and its OK button is
            // clicked by the title "".
            Window k = awaitWindow("");
            onEdt(() -> { ((yxIxanosKleidiSingle) k).pfield_d_1_1.setText(password); return null; });
            click("", "OK");
        }
        // Both the selection window and the untitled password window must be gone; a refused login
        // (the wrong password in Q1) also gets past this wait, and no connection record is left.
        waitFor(() -> window("Select") == null && window("") == null, 30);
        ProgramRun.idle();
    }

    /** Shows the file of the combo; unsaved changes are dropped. */
    static void show(String file) throws Exception {
        // Worked out before the selection changes: a confirmation is expected only when the
        // current section was edited and another file is asked for. For example, after typing in
        // demo.sql, show("library.sql") answers NO, while show("demo.sql") expects no question.
        boolean asks = p.getSqlWasEdited() && !file.equals(p.getFilename());
        // Queued with invokeLater rather than run through onEdt, because the selection may open a
        // modal confirmation that the click below has to answer.
        SwingUtilities.invokeLater(() -> p.combo_1_4.setSelectedItem(file));
        if (asks)
            click("Confirmation Request", "NO");
        // Done only when the requested file is shown and no confirmation remains open.
        waitFor(() -> file.equals(p.getFilename()) && window("Confirmation Request") == null, 30);
        ProgramRun.idle();
    }

    static void select(int section) throws Exception {
        // Selecting a list index makes that section the current one; the later runs and editor
        // checks act on it.
        onEdt(() -> { p.list_1_4.setSelectedIndex(section); return null; });
    }

    static Set<JInternalFrame> frames() throws Exception {
        // Copied into a HashSet so that result can subtract the frames that existed before.
        return onEdt(() -> new HashSet<>(Arrays.asList(yxIxanosMain.pnl1Instance.desktop.getAllFrames())));
    }

    /** Presses the button and waits for the Results frame it opens. */
    static JInternalFrame result(Runnable action) throws Exception {
        // The snapshot is taken before the action, so the frames it opens can be told apart from
        // the older ones.
        Set<JInternalFrame> before = frames();
        action.run();
        // An exception from the EDT call counts as not yet done instead of failing the wait.
        waitFor(() -> {
            try {
                return frames().size() > before.size();
            } catch (Exception e) {
                return false;
            }
        }, 30);
        Set<JInternalFrame> now = frames();
        now.removeAll(before);
        // If the action opened more than one frame, the one taken here is arbitrary, because a
        // HashSet has no order; Q4 counts its two frames separately for this reason.
        JInternalFrame f = now.iterator().next();
        // Waits until the connection no longer reports running, so rows and cells read a finished
        // result.
        waitFor(() -> !p.isConnRunning(), 30);
        return f;
    }

    static JInternalFrame run(int section) throws Exception {
        select(section);
        // pressNow is used because a Runnable cannot throw the checked exceptions of pressEnabled.
        return result(() -> pressNow(p.button_19_4));
    }

    /** Runs a section that shows no rows. */
    static void runQuiet(int section) throws Exception {
        // For sections such as table creation and inserts, which open no result frame, no new
        // frame is awaited.
        select(section);
        pressEnabled(p.button_19_4);
        ProgramRun.idle();
        // Both conditions are needed before the next section is selected: the statement has
        // finished and the run button is enabled again.
        waitFor(() -> !p.isConnRunning() && p.button_19_4.isEnabled(), 30);
    }

    static void pressNow(AbstractButton b) {
        try {
            pressEnabled(b);
        } catch (Exception e) {
            // Wraps the checked exception as unchecked so the calling test still fails.
            throw new RuntimeException(e);
        }
    }

    static JTable table(JInternalFrame f) throws Exception {
        // Takes the first JTable inside the frame; a frame without a table throws
        // IndexOutOfBoundsException.
        return onEdt(() -> all(f, JTable.class, new ArrayList<>()).get(0));
    }

    /**
     * Flattens the table row by row, with each value followed by '|'. For example, rows (1, apple,
     * 0.50) and (2, pear, 0.75) give "1|apple|0.50|2|pear|0.75|", and a null cell is appended as
     * "null".
     */
    static String cells(JInternalFrame f) throws Exception {
        JTable t = table(f);
        return onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (int r = 0; r < t.getRowCount(); r++)
                for (int c = 0; c < t.getColumnCount(); c++)
                    sb.append(t.getValueAt(r, c)).append('|');
            return sb.toString();
        });
    }

    static int rows(JInternalFrame f) throws Exception {
        JTable t = table(f);
        return onEdt(t::getRowCount);
    }

    static void menu(JMenu m, String text) throws Exception {
        // Looks for the item by exact text among the menu's direct items; getItem returns null for
        // entries that are not menu items, hence the null check.
        JMenuItem item = onEdt(() -> {
            for (int i = 0; i < m.getItemCount(); i++)
                if (m.getItem(i) != null && text.equals(m.getItem(i).getText()))
                    return m.getItem(i);
            return null;
        });
        press(item);
    }

    /** The menu of the tab's bars whose first item has this text. */
    static JMenu barMenu(String firstItem) throws Exception {
        // Looks through every menu bar inside the tab and identifies a menu by the text of its
        // first item rather than by its own label; it returns null when no menu matches.
        return onEdt(() -> {
            for (JMenuBar b : all(p.sqlPanel, JMenuBar.class, new ArrayList<>()))
                for (Component c : b.getComponents())
                    if (c instanceof JMenu && ((JMenu) c).getItemCount() > 0 && firstItem.equals(((JMenu) c).getItem(0).getText()))
                        return (JMenu) c;
            return null;
        });
    }

    /** Fills the text fields of the dialog in their order and presses OK. */
    static void fill(String title, String... values) throws Exception {
        Window w = awaitWindow(title);
        onEdt(() -> {
            // Fields are filled by index in depth-first order. For example, the foreign-key dialog
            // gets PUBLIC, DEMO_ORDERS and DEMO_ITEMS in its first three fields; more values than
            // fields would throw.
            List<JTextField> fields = all(w, JTextField.class, new ArrayList<>());
            for (int i = 0; i < values.length; i++)
                fields.get(i).setText(values[i]);
            return null;
        });
        click(title, "OK");
    }

    /** Answers the text input dialog (JOptionPane "Input"); returns the text it offered. */
    static String input(String value) throws Exception {
        Window w = awaitWindow("Input");
        JTextField f = first(w, JTextField.class);
        // The offered text is read before it is overwritten; Q6 checks this text to see the
        // current section title and the current file name.
        String offered = onEdt(f::getText);
        onEdt(() -> { f.setText(value); return null; });
        click("Input", "OK");
        waitFor(() -> window("Input") == null, 30);
        ProgramRun.idle();
        return offered;
    }

    /** Chooses the files in the file dialog with this title (null cancels). */
    static void choose(String title, String... paths) throws Exception {
        // The chooser is found inside the dialog window with that title.
        JFileChooser fc = first(awaitWindow(title), JFileChooser.class);
        onEdt(() -> {
            File[] files = new File[paths.length];
            for (int i = 0; i < files.length; i++)
                files[i] = new File(paths[i]);
            // A multi-selection chooser gets every path, and a single-selection chooser gets only
            // the first one; an empty paths array reaches files[0] in the single case and throws.
            if (fc.isMultiSelectionEnabled())
                fc.setSelectedFiles(files);
            else
                fc.setSelectedFile(files[0]);
            // Approving on the EDT closes the dialog with the files set above, just as the approve
            // button would.
            fc.approveSelection();
            return null;
        });
        waitFor(() -> window(title) == null, 30);
        ProgramRun.idle();
    }

    static String dialogText(String title) throws Exception {
        return ProgramRun.texts(awaitWindow(title));
    }

    /**
     * Joins the section titles in list order, each followed by ';'; for example, library.sql gives
     * "tables of a schema;run a statement from a file;".
     */
    static String titles() throws Exception {
        return onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < p.list_1_4.getModel().getSize(); i++)
                sb.append(p.list_1_4.getModel().getElementAt(i)).append(';');
            return sb.toString();
        });
    }

    /** Types the text into the editor as the keyboard does (pressed, typed, released). */
    static void type(String text) throws Exception {
        onEdt(() -> {
            JComponent c = p.textpane_1_4;
            // Events are redispatched straight to the editor, so it receives them whether or not
            // it has keyboard focus.
            KeyboardFocusManager keys = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            for (char ch : text.toCharArray()) {
                // The extended key code maps the character to its key, which the pressed and
                // released events carry.
                int code = KeyEvent.getExtendedKeyCodeForChar(ch);
                long t = System.currentTimeMillis();
                keys.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, t, 0, code, ch, KeyEvent.KEY_LOCATION_STANDARD));
                // A KEY_TYPED event must carry VK_UNDEFINED and the character, unlike the pressed
                // and released events around it.
                keys.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_TYPED, t, 0, KeyEvent.VK_UNDEFINED, ch));
                keys.redispatchEvent(c, new KeyEvent(c, KeyEvent.KEY_RELEASED, t, 0, code, ch, KeyEvent.KEY_LOCATION_STANDARD));
            }
            return null;
        });
    }

    static String editor() throws Exception {
        return onEdt(() -> p.textpane_1_4.getText());
    }

    // ------------------------------------------------------------------ jobs

    /** Q1: connect (password asked when blank), auto-commit, DB info, disconnect; a wrong password fails. */
    @Test
    @Order(1)
    void connectAskingThePasswordToggleAutoCommitShowDbInfoAndDisconnect() throws Exception {
        // Entry 1 has a blank password, so the dialog asks for one and "demo" is typed in.
        connect(1, "demo");
        assertTrue(p.button_09_4.isEnabled());
        // The message argument shows the actual value if the check fails.
        assertTrue(p.connPRec.params.kind.contains("sqldemo"), p.connPRec.params.kind);

        // The starting state is recorded so the toggle can be checked in whichever direction it
        // goes.
        boolean auto = p.connPRec.connection.getAutoCommit();
        pressEnabled(p.button_02_4);
        waitFor(() -> {
            try {
                return p.connPRec.connection.getAutoCommit() != auto;
            } catch (Exception e) {
                return false;
            }
        }, 10);
        // The tooltip reports the new state; for example, if auto-commit started true, the tooltip
        // must say OFF.
        assertTrue(p.button_02_4.getToolTipText().contains("Auto-Commit is " + (auto ? "OFF" : "ON")));

        // The info frame lists the JDBC URL of the sqldemo file database among its cells.
        JInternalFrame info = result(() -> press(p.button_17_4));
        assertTrue(cells(info).contains("jdbc:hsqldb:file:lib/hsqldb/sqldemo/sqldemo"), cells(info));

        // Disconnecting must clear connPRec, disable this same button and empty connPool.
        press(p.button_09_4);
        waitFor(() -> p.connPRec == null, 10);
        assertFalse(onEdt(p.button_09_4::isEnabled));
        assertEquals(0, p.connPool.size());

        // A wrong password leaves no connection, and the database's refusal appears in the text
        // area of pnl6.
        connect(1, "wrong");
        assertNull(p.connPRec);
        waitFor(() -> pnl6.textarea_2_6.getText().contains("invalid authorization specification"), 10);
    }

    /** Q2: statements split on ';', binds, query, DESC, @"file", selection, Ctrl-E, a SQL error, the internal db. */
    @Test
    @Order(2)
    void runStatementsWithBindsOnTheConnectionAndOnTheInternalDatabase() throws Exception {
        // Entry 0 connects without a password dialog, so null is passed.
        connect(0, null);
        show("demo.sql");
        // Sections 0 to 2 create the two tables and insert rows, so they show nothing and are run
        // quietly, in order.
        runQuiet(0);
        runQuiet(1);
        runQuiet(2);
        // Section 3 returns the two inserted rows, and the frame title carries the row count as
        // Rows=[2].
        JInternalFrame rows = run(3);
        assertEquals(2, rows(rows));
        assertEquals("1|apple|0.50|2|pear|0.75|", cells(rows));
        assertTrue(rows.getTitle().contains("Rows=[2]"), rows.getTitle());
        // Section 4, the describe section, gives three rows, one for each of the three columns
        // seen in section 3.
        assertEquals(3, rows(run(4)));

        show("library.sql");
        // Running the library file's section 1 gives a first value of 2, the number of demo rows
        // inserted above.
        assertTrue(cells(run(1)).startsWith("2|"));

        // only the selection runs, with the binds of the fields
        onEdt(() -> {
            // The field supplies bind [&1]. The selection ends just before the first ';', so only
            // the first statement runs, with id 2, and it yields pear; the failing second
            // statement never runs, so no error dialog opens.
            p.textfield_1_4.setText("2");
            p.textpane_1_4.setText("select name from demo_items where id = [&1];\nselect * from no_such_table");
            p.textpane_1_4.select(0, p.textpane_1_4.getText().indexOf(';'));
            return null;
        });
        assertEquals("pear|", cells(result(() -> pressNow(p.button_19_4))));
        assertNull(window("SQL Exceptions"));

        // Ctrl-E runs all of it: the second statement gives the database's own message
        onEdt(() -> {
            // With the selection cleared, Ctrl-E runs the whole text. The listeners are called
            // directly, with a Control press first and then E carrying the Control mask.
            p.textpane_1_4.select(0, 0);
            for (KeyListener k : p.textpane_1_4.getKeyListeners()) {
                k.keyPressed(new KeyEvent(p.textpane_1_4, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
                k.keyPressed(new KeyEvent(p.textpane_1_4, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_E, 'e'));
            }
            return null;
        });
        // The dialog shows HSQLDB's own message and SQLState for the missing table.
        assertTrue(dialogText("SQL Exceptions").contains("object not found: NO_SUCH_TABLE\nSQLState         : 42501\n"));
        click("SQL Exceptions", "OK");
        waitFor(() -> !p.isConnRunning(), 30);

        // without a connection the statement runs on the internal database
        press(p.button_09_4);
        waitFor(() -> p.connPRec == null, 10);
        onEdt(() -> { p.textpane_1_4.setText("select user_name from information_schema.system_users"); return null; });
        assertTrue(cells(result(() -> pressNow(p.button_19_4))).contains("SA|"));
        // a last statement without ';' that ends in a comment still runs
        onEdt(() -> { p.textpane_1_4.setText("select user_name from information_schema.system_users -- the users"); return null; });
        assertTrue(cells(result(() -> pressNow(p.button_19_4))).contains("SA|"));
        // Reconnects entry 0 because the later tests expect an open connection to sqldemo.
        connect(0, null);
    }

    /** Q3: the wizard appends a connection that then connects; the connections file opens. */
    @Test
    @Order(3)
    void connectionWizardAppendsAConnectionAndTheFileOpens() throws Exception {
        menu(p.menuDB, "Database Connection Wizard");
        Window w = awaitWindow("Database Connection Wizard");
        JTable t = first(w, JTable.class);
        // Column 1 of the wizard table takes the values for rows 0 to 6, in row order.
        onEdt(() -> {
            String[] v = { "hsqldb", "org.hsqldb.jdbcDriver", "jdbc:hsqldb:file:lib/hsqldb/sqlwizard/wizdb", "PUBLIC", "sa", "wiz", "by the wizard" };
            for (int i = 0; i < v.length; i++)
                t.setValueAt(v[i], i, 1);
            return null;
        });
        click("Database Connection Wizard", "OK");
        waitFor(() -> window("Database Connection Wizard") == null, 10);
        // The wizard appends the new entry to the connections file; it is checked by its
        // connection string and its comment line.
        String ini = read(ProgramRun.RUN_DIR + "config/yx_db_connections.ini");
        assertTrue(ini.contains("[CONNECTIONSTRING]     jdbc:hsqldb:file:lib/hsqldb/sqlwizard/wizdb\n"), ini);
        assertTrue(ini.contains("[COMMENT]     by the wizard\n[END]"), ini);

        // The appended connection is entry 2, after the two shipped ones, and connecting to it
        // creates its database directory.
        connect(2, null);
        assertTrue(p.connPRec.params.kind.contains("sqlwizard"));
        assertTrue(new File(ProgramRun.RUN_DIR + "lib/hsqldb/sqlwizard").isDirectory());
        press(p.button_09_4);
        waitFor(() -> p.connPRec == null, 10);

        // This button asks which editor should open the connections file; cancelling closes the
        // question without opening anything.
        press(p.button_10_4);
        awaitWindow("Select the Editor to use");
        click("Select the Editor to use", "Cancel");
        waitFor(() -> window("Select the Editor to use") == null, 10);
        // Reconnects entry 0, because Q4 and Q5 query the sqldemo tables.
        connect(0, null);
    }

    /** Q4: a dynamic SQL menu from the wizard asks for its binds and runs; a foreign [TYPE] is refused. */
    @Test
    @Order(4)
    void dynamicSqlMenuAsksForItsBindsAndRunsOnlyOnItsDatabaseType() throws Exception {
        // The first menu holds two statements with binds [&1] and [&2] and type hsqldb; the second
        // has type oracle.
        wizardMenu("Demo", "item and orders", "hsqldb",
                "select id, name from demo_items where id = [&1];\nselect count(*) as n from demo_orders where qty > [&2]");
        wizardMenu("Other", "oracle users", "oracle", "select username from all_users");
        // The file name "Demo" is saved as demo.mnu, and the menu reads back with lower-case text.
        String mnu = read(ProgramRun.RUN_DIR + "config/demo.mnu");
        assertTrue(mnu.contains("[TITLE]item and orders\n[TYPE]hsqldb\n"), mnu);

        // Custom menus start at startOfCustomSQLMenues in menuDB, and the test expects demo first
        // and the oracle menu next.
        JMenu demo = onEdt(() -> (JMenu) p.menuDB.getItem(p.startOfCustomSQLMenues));
        assertEquals("demo", demo.getText());
        // Two statements open two frames, which result() does not handle, so the frames are
        // counted here instead.
        Set<JInternalFrame> before = frames();
        menu(demo, "item and orders");
        Window binds = awaitWindow("item and orders");
        JTable t = first(binds, JTable.class);
        onEdt(() -> {
            // The bind table lists the placeholders in the order they appear in the SQL, with the
            // value in column 1.
            assertEquals("[&1]", t.getValueAt(0, 0));
            assertEquals("[&2]", t.getValueAt(1, 0));
            t.setValueAt("1", 0, 1);
            t.setValueAt("5", 1, 1);
            return null;
        });
        click("item and orders", "OK");
        waitFor(() -> {
            try {
                return frames().size() == before.size() + 2;
            } catch (Exception e) {
                return false;
            }
        }, 30);
        Set<JInternalFrame> made = frames();
        made.removeAll(before);
        List<String> results = new ArrayList<>();
        for (JInternalFrame f : made)
            results.add(cells(f));
        // The frames come in no fixed order, so both results are checked with contains. Id 1 gives
        // apple, and the count of orders with qty above 5 is 0.
        assertTrue(results.contains("1|apple|") && results.contains("0|"), results.toString());

        JMenu other = onEdt(() -> (JMenu) p.menuDB.getItem(p.startOfCustomSQLMenues + 1));
        menu(other, "oracle users");
        // The connection's type is hsqldb and the menu's type is oracle, so the program refuses
        // the menu with a HINT.
        assertTrue(dialogText("HINT").contains("No compatible SQL found. Expected :[hsqldb] Found :[oracle]"));
        click("HINT", "OK");
    }

    static void wizardMenu(String file, String title, String type, String sql) throws Exception {
        menu(p.menuDB, "Dynamic SQL Menu Wizard");
        Window w = awaitWindow("Dynamic SQL Menu Wizard");
        JTable t = first(w, JTable.class);
        onEdt(() -> {
            // Every text component is checked: the editable text area receives the SQL, and a
            // field still holding the default name CHANGE_ME.MNU receives the file name.
            for (JTextComponent c : all(w, JTextComponent.class, new ArrayList<>())) {
                if (c instanceof JTextArea && c.isEditable())
                    c.setText(sql);
                if ("CHANGE_ME.MNU".equals(c.getText()))
                    c.setText(file);
            }
            // Row 0 of the table holds the menu title and row 1 the database type.
            t.setValueAt(title, 0, 1);
            t.setValueAt(type, 1, 1);
            return null;
        });
        click("Dynamic SQL Menu Wizard", "OK");
        waitFor(() -> window("Dynamic SQL Menu Wizard") == null, 10);
    }

    /** Q5: schemata, tables of a schema, columns, indices, primary and foreign keys, procedures. */
    @Test
    @Order(5)
    void metadataOfTheConnectedDatabase() throws Exception {
        assertTrue(cells(result(() -> menuNow("Show Schemata"))).contains("PUBLIC|"));
        // Schema PUBLIC holds two tables, DEMO_ITEMS and DEMO_ORDERS.
        assertEquals(2, rows(metadata("Show Tables, Views, etc", "[DISPLAY TABLES] Enter Schema", "PUBLIC")));
        assertEquals(3, rows(metadata("Show Columns", "[DISPLAY TABLE-COLUMNS] Enter your input", "PUBLIC", "DEMO_ORDERS")));
        assertTrue(cells(metadata("Show Indices", "[DISPLAY TABLE-INDICES] Enter your input", "PUBLIC", "DEMO_ORDERS")).contains("DEMO_ORDERS_QTY"));
        assertTrue(cells(metadata("Show Primary Keys", "[DISPLAY TABLE-PRIMARY KEYS] Enter your input", "PUBLIC", "DEMO_ITEMS")).contains("|ID|"));
        // The foreign-key dialog takes the schema, the table and the referenced table, and exactly
        // one key links ITEM_ID to DEMO_ITEMS.ID.
        JInternalFrame fk = metadata("Show Foreign Keys", "[DISPLAY TABLE-FOREIGN KEYS] Enter your input", "PUBLIC", "DEMO_ORDERS", "DEMO_ITEMS");
        assertEquals(1, rows(fk));
        assertTrue(cells(fk).contains("|DEMO_ITEMS|ID|") && cells(fk).contains("|DEMO_ORDERS|ITEM_ID|"), cells(fk));
        assertTrue(cells(metadata("Show Procedures", "[DISPLAY SCHEMA-PROCEDURES] Enter your input", "PUBLIC")).contains("DEMO_REPRICE"));
        assertTrue(cells(metadata("Show Procedures' Details", "[DISPLAY PROCEDURE DETAILS] Enter your input", "PUBLIC", "DEMO_REPRICE")).contains("FACTOR"));
    }

    static void menuNow(String item) {
        try {
            menu(p.menuDB, item);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JInternalFrame metadata(String item, String dialog, String... values) throws Exception {
        // The menu and the dialog run inside result, so the frame that opens after OK is the one
        // captured.
        return result(() -> {
            try {
                menu(p.menuDB, item);
                fill(dialog, values);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Q6 sections: typing, undo/redo, new/retitle/move/delete sections, save, move to another file. */
    @Test
    @Order(6)
    void sectionsAreEditedSavedAndMovedToAnotherFile() throws Exception {
        show("demo.sql");
        select(4);
        // Moves the caret to the end of the describe section, so the typed text is appended there.
        onEdt(() -> { p.textpane_1_4.setCaretPosition(p.textpane_1_4.getDocument().getLength()); return null; });
        type("-- typed");
        // Typing marks the section as edited, which enables the save button.
        assertTrue(p.button_01_4.isEnabled());
        assertEquals("desc demo_items\n-- typed", editor().trim());
        // each key is one step of undo
        onEdt(() -> { p.textpane_1_4.getActionMap().get("Undo").actionPerformed(null); return null; });
        assertEquals("desc demo_items\n-- type", editor().trim());
        onEdt(() -> { p.textpane_1_4.getActionMap().get("Redo").actionPerformed(null); return null; });
        assertEquals("desc demo_items\n-- typed", editor().trim());

        String text = editor();
        // The text from "--" to the end is selected; this button makes a new section from it and
        // asks for its title.
        onEdt(() -> { p.textpane_1_4.select(text.indexOf("--"), text.length()); return null; });
        press(p.button_11_4);
        input("typed section");
        // The new section is appended after the others, and the editor then shows only the moved
        // text.
        assertEquals("create the demo table;create the order table;insert rows with binds;query the rows;describe the table;typed section;", titles());
        assertEquals("-- typed", editor().trim());

        press(p.button_06_4);
        // The rename dialog offers the current title, which the test checks.
        assertEquals("typed section", input("moved section"));
        press(p.button_14_4);
        // The section moves up from index 5 to 4; the next button moves it back down to the end.
        assertEquals(4, (int) onEdt(p.list_1_4::getSelectedIndex));
        assertTrue(titles().endsWith("moved section;describe the table;"));
        press(p.button_15_4);
        assertTrue(titles().endsWith("describe the table;moved section;"));
        pressEnabled(p.button_01_4);
        ProgramRun.idle();
        assertFalse(p.button_01_4.isEnabled());
        // After saving, the file holds the retitled section with its comment, the typed text and a
        // '|' delimiter line.
        assertTrue(read(SQL + "demo.sql").contains("[title]moved section\n[comment]columns of the table, from the metadata\n-- typed\n[delimiter]|\n"));

        pressEnabled(p.button_22_4);
        // The section is moved out: other.sql gains it and the list here loses it.
        choose("Select or type a Filename", SQL + "other.sql");
        assertTrue(dialogText("Report").contains("The SQL-Section was moved to the new SQL File"));
        click("Report", "OK");
        assertFalse(titles().contains("moved section"));
        assertTrue(read(SQL + "other.sql").contains("[title]moved section\n"));

        select(0);
        // Section 0 is appended to other.sql, which then holds two sections.
        pressEnabled(p.button_21_4);
        choose("Select or type a Filename", SQL + "other.sql");
        assertTrue(dialogText("Report").contains("An SQL-Section has been Appended to the File"));
        click("Report", "OK");
        // Counts the [begin] markers: split gives one more piece than there are markers, for
        // example "x[begin]a[begin]b" splits into 3 pieces for 2 markers. A trailing empty piece
        // is dropped, so a file ending in a marker would count one short.
        assertEquals(2, read(SQL + "other.sql").split("\\[begin\\]").length - 1);

        select(4);
        pressEnabled(p.button_12_4);
        // The confirmation names the section about to be deleted; YES removes it.
        assertTrue(dialogText("Confirmation Request").contains("describe the table"));
        click("Confirmation Request", "YES");
        waitFor(() -> window("Confirmation Request") == null, 10);
        assertEquals("create the demo table;create the order table;insert rows with binds;query the rows;", titles());
        pressEnabled(p.button_01_4);
        ProgramRun.idle();
        assertFalse(p.button_01_4.isEnabled());
        // After saving, the describe statement no longer appears in demo.sql.
        assertFalse(read(SQL + "demo.sql").contains("desc demo_items"));
    }

    /** Q6 files: save as, new, rename, delete; previous/next, history back/forward, goto file. */
    @Test
    @Order(7)
    void filesAreSavedAsCreatedRenamedDeletedAndBrowsed() throws Exception {
        show("demo.sql");
        press(p.button_16_4);
        // Saving as "demo_copy" without an extension writes demo_copy.sql, an exact copy of
        // demo.sql.
        choose("SaveAs", SQL + "demo_copy");
        assertEquals(read(SQL + "demo.sql"), read(SQL + "demo_copy.sql"));

        pressEnabled(p.button_13_4);
        // The name "Fresh" becomes fresh.sql, which starts with one untitled section.
        choose("Select the target Directory and enter the Name of the new file", SQL + "Fresh");
        waitFor(() -> "fresh.sql".equals(p.getFilename()), 10);
        assertTrue(read(SQL + "fresh.sql").contains("[title]NO TITLE EXISTS\n"));

        press(p.button_23_4);
        // The rename dialog offers the current name, and "Renamed" becomes renamed.sql, with the
        // old file gone.
        assertEquals("fresh.sql", input("Renamed"));
        assertEquals("renamed.sql", p.getFilename());
        assertTrue(new File(SQL + "renamed.sql").exists() && !new File(SQL + "fresh.sql").exists());

        // The file menu is found by its first item, Backup, and Delete removes the current file
        // after YES.
        menu(barMenu("Backup      SQL Files"), "Delete      SQL File");
        click("Confirmation Request", "YES");
        waitFor(() -> !new File(SQL + "renamed.sql").exists(), 10);
        ProgramRun.idle();

        show("demo.sql");
        // next and previous follow the list, back and forward the history of shown files
        pressEnabled(p.button_30_4);
        waitFor(() -> "demo_copy.sql".equals(p.getFilename()), 10);
        assertEquals("[demo.sql, library.sql, other.sql, demo_copy.sql]", p.history.toString());
        pressEnabled(p.button_24_4);
        waitFor(() -> "other.sql".equals(p.getFilename()), 10);
        pressEnabled(p.button_26_4);
        waitFor(() -> "demo_copy.sql".equals(p.getFilename()), 10);
        assertFalse(onEdt(p.button_26_4::isEnabled));
        pressEnabled(p.button_29_4);
        waitFor(() -> "demo.sql".equals(p.getFilename()), 10);
        assertFalse(onEdt(p.button_29_4::isEnabled));

        press(p.button_28_4);
        // Chooses library.sql directly and shows its two sections.
        choose("Select an SQL-File to view its contents", SQL + "library.sql");
        waitFor(() -> "library.sql".equals(p.getFilename()), 10);
        assertEquals("tables of a schema;run a statement from a file;", titles());
    }

    /** Q7: import, export, back up the SQL files; index them and search them four ways. */
    @Test
    @Order(8)
    void sqlFilesAreImportedExportedBackedUpIndexedAndSearched() throws Exception {
        String in = ProgramRun.RUN_DIR + "sqlin/";
        String out = ProgramRun.RUN_DIR + "sqlout/";
        Files.createDirectories(Path.of(out));
        Files.createDirectories(Path.of(in));
        // A one-section SQL file is written in the import folder so that the later searches for
        // demo_items can find it.
        Files.writeString(Path.of(in + "imported.sql"), "\n[begin]\n[title]imported one\nselect 1 from demo_items\n[end]\n");
        menu(barMenu("Backup      SQL Files"), "Import      SQL Files");
        choose("Select sql files to import", in + "imported.sql");
        waitFor(() -> new File(SQL + "imported.sql").exists(), 10);

        menu(barMenu("Backup      SQL Files"), "Export      SQL Files");
        choose("Select directory to export the sql files to", out);
        // The export writes every SQL file, including the newly imported one, into the export
        // folder.
        waitFor(() -> new File(out + "demo.sql").exists() && new File(out + "imported.sql").exists(), 10);

        menu(barMenu("Backup      SQL Files"), "Backup      SQL Files");
        File backups = new File(ProgramRun.RUN_DIR + "backup/sql");
        // The backup must leave exactly one dated folder holding library/count_items.sql;
        // listFiles returns null while backup/sql does not exist yet.
        waitFor(() -> {
            File[] made = backups.listFiles(File::isDirectory);
            return made != null && made.length == 1 && new File(made[0], "library/count_items.sql").exists();
        }, 30);

        // Builds the index that the searches below use, reports a count of files, then frees the
        // run button again.
        pressEnabled(p.button_27_4);
        assertTrue(dialogText("Report").contains("Files"));
        click("Report", "OK");
        waitFor(() -> p.button_19_4.isEnabled(), 30);

        // The search term is taken from this field by each of the four searches below.
        onEdt(() -> { p.textfield_4_4.setText("demo_items"); return null; });
        JMenu search = barMenu("Search & Display results in Ixanos");
        JInternalFrame hits = result(() -> {
            try {
                menu(search, "Search & Display results in Ixanos");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(cells(hits).contains("imported.sql") && cells(hits).contains("demo.sql"), cells(hits));

        show("library.sql");
        menu(search, "Search & Display results in SQL-Section");
        ProgramRun.idle();
        waitFor(() -> p.getFilename().startsWith("autogenerated___") && p.button_19_4.isEnabled(), 30);
        ProgramRun.idle();
        assertTrue(editor().contains("select 1 from demo_items") && editor().contains("insert into demo_items"), editor());

        menu(search, "Search & Display results in SQL-Section(s)");
        ProgramRun.idle();
        // More than two sections means the hits from several files are listed as sections.
        waitFor(() -> p.sqlSections.size() > 2 && p.button_19_4.isEnabled(), 30);
        ProgramRun.idle();
        assertTrue(titles().contains("imported one;"), titles());
        assertTrue(titles().contains("insert rows with binds;"), titles());

        menu(search, "Search & Display results in SQL-Browser");
        ProgramRun.idle();
        waitFor(() -> p.combo_1_4.getItemCount() > 0 && p.button_19_4.isEnabled(), 30);
        List<String> files = onEdt(() -> {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < p.combo_1_4.getItemCount(); i++)
                l.add(String.valueOf(p.combo_1_4.getItemAt(i)));
            return l;
        });
        // The browser combo now lists only files that match, so imported.sql appears and
        // library.sql does not.
        assertTrue(files.contains("imported.sql") && !files.contains("library.sql"), files.toString());
    }

    /** Q8: result rows are spooled into the spool file while spooling is on; the file opens. */
    @Test
    @Order(9)
    void resultRowsAreSpooledIntoTheSpoolFile() throws Exception {
        String spool = onEdt(() -> String.valueOf(p.combo_2_4.getSelectedItem()));
        // A relative spool name is resolved against the run directory, while a name starting with
        // '/' is used as it is.
        File file = new File(spool.startsWith("/") ? spool : ProgramRun.RUN_DIR + spool);
        // Any earlier spool file is removed so that only this test's rows are read.
        file.delete();
        // This button toggles spooling; each press is confirmed through the spooling flag.
        press(p.button_18_4);
        waitFor(() -> p.spooling, 10);
        onEdt(() -> { p.textpane_1_4.setText("select name from demo_items order by id"); return null; });
        result(() -> pressNow(p.button_19_4));
        press(p.button_18_4);
        waitFor(() -> !p.spooling, 10);
        // Each row is written as a newline, the value and a newline, so apple and pear give
        // "\napple\n\npear\n".
        assertEquals("\napple\n\npear\n", read(file.getPath()));
        onEdt(() -> { p.textpane_1_4.setText("select price from demo_items order by id"); return null; });
        result(() -> pressNow(p.button_19_4));
        // With spooling off, the second query leaves the file unchanged.
        assertEquals("\napple\n\npear\n", read(file.getPath()));

        // This button asks which editor should open the spool file; cancelling ends the test
        // without opening it.
        press(p.button_25_4);
        awaitWindow("Select the Editor to use");
        click("Select the Editor to use", "Cancel");
    }
}
