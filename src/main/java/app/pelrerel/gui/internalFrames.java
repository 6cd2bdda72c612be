/*
 * Builds JInternalFrame windows for result tables and lays groups of them out inside given bounds.
 * An instance holds the table model, size and table for one result window. createMenuBar wires
 * that model into the Save, Load and New Empty Table actions, adds INSERT and column items for a
 * yxGeneralTableModel, and adds layout and close commands. createInternalFrame numbers each frame
 * from the shared windowCount and sets its icon and SQL tooltip, while the static cascade, tileV
 * and tileH methods change only frame bounds.
 */
package app.pelrerel.gui;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableModel;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.yxDisplayNewResultsTable;
import yx.pelrerel.actions.yxGenerateINSERTStatement;
import yx.pelrerel.actions.yxLoadObject;
import yx.pelrerel.actions.yxStoreObject;
import app.pelrerel.sqlQueries;
import app.pelrerel.yxGeneralTableModel;
import app.pelrerel.yxIxanosMain;

/**
 * Creates internal frames with their menu bars and lays out groups of
 * internal frames (cascade, tile vertically, tile horizontally).
 */

public class internalFrames implements Serializable {

    private static final long serialVersionUID = 2229L;

    /**
     * Shared by all instances and never reset here, so frame numbers keep rising for the life of
     * the program.
     */
    public static int windowCount = 0;
    
    /**
     * Ordered to match the ICON_ constants below: constant k selects icons[k - 1], so ICON_SCH_F
     * (1) gives searchFIcon and ICON_IMP_DESKTOP (9) gives deskImage.
     */
    private static final ImageIcon[] icons = new ImageIcon[] {
        UiResources.searchFIcon,
        UiResources.searchInfIntIcon,
        UiResources.searchInfoExtIcon,
        UiResources.runSqlIcon,
        UiResources.clickSqlIcon,
        UiResources.clickSql2Icon,
        UiResources.brandXmlImage,
        UiResources.resImage,
        UiResources.deskImage
    };
    
    public final static int ICON_SCH_F = 1;
    public final static int ICON_SCH_INF_INT = 2;
    public final static int ICON_SCH_INF_EXT = 3;
    public final static int ICON_RUNSQLONDB = 4;
    public final static int ICON_RESULT_SCR = 5;
    public final static int ICON_SQL_SRCH = 6;
    public final static int ICON_YXML = 7;
    public final static int ICON_IMP_RESULTS = 8;
    public final static int ICON_IMP_DESKTOP = 9;
    
    /** Index 0 is NA (not applicable) for selecting the icons. **/
    public final static int VALID_ICONS = icons.length;

    /**
     * Layer numbers; where both are used in the same layered pane, content at 3 is drawn above
     * content at 1.
     */
    public final static Integer INTFRAME_LAYER = new Integer(1);
    public final static Integer INTFRAME_MENU_LAYER = new Integer(3);

    /**
     * Keys shared by frame client properties and action values; createMenuBar copies each frame
     * property into the Save action under the same key.
     */
    public static final String CP_TABLEMODEL = "TABLEMODEL";
    public static final String CP_SQLSTATEMENT = "SQLSTATEMENT";
    public static final String CP_TITLE = "TITLE";
    public static final String CP_CONNDETAILS = "CONNDETAILS";

    static Logger yxL;

    /**
     * Model handed to each action built by createMenuBar; set it before calling that method,
     * because the actions receive the reference at build time and a later setObjectToDisplay does
     * not reach them.
     */
    private TableModel intObj;
    private Rectangle intObjSize;
    private yxJTable _table;


    public internalFrames() {
        Logger.log(5, "[internalFrames  --  internalFrames]", "START");
    }

    public void setObjectToDisplay(TableModel obj) {
        intObj = obj;
    }

    public TableModel getObjectToDisplay() {
        return intObj;
    }

    public void setObjectsSize(Rectangle size) {
        intObjSize = size;
    }

    public Rectangle getObjectsSize() {
        return intObjSize;
    }

    public void setTable(yxJTable t) {
        _table = t;
    }
    
    public yxJTable getTable() {
        return _table;
    }

    /**
     * Cascades all specified frames. i.e.: lays out frames in a "cascading"
     * manner within the specified bounds.
     *
     * @param bounds the bounds for the cascade operation
     * @param frameOffset the X and Y offset for each frame
     */

    public static void cascade(JInternalFrame[] frames,
            Rectangle bounds,
            final int frameOffset) {

        // With no frames there is nothing to place.
        if (frames == null || frames.length == 0) {
            return;
        }

        // Every frame gets the same size, shrunk by n + 1 offsets so the last one still fits; for
        // example 3 frames, offset 20, bounds 800x600 at 0,0 give 720x520 frames at (20,20),
        // (40,40) and (60,60).
        int n = frames.length;
        int totalOffset = frameOffset * n;
        int totalOffsetWidth = totalOffset + frameOffset;
        int totalOffsetHeight = totalOffset + frameOffset;
        int width = bounds.width - totalOffsetWidth;
        int height = bounds.height - totalOffsetHeight;
        int x = 0;
        int y = 0;

        for (int i = 0; i < n; i++) {
            x = i * frameOffset + frameOffset + bounds.x;
            y = i * frameOffset + frameOffset + bounds.y;

            frames[i].setBounds(x, y, width, height);
        }
    }

    /**
     * Tile all frames vertically
     */

    public static void tileV(JInternalFrame[] frames, Rectangle bounds) {

        if (frames == null || frames.length == 0) {
            return;
        }

        // Two columns and as many rows as needed, rounding up for an odd count, while a single
        // frame fills the bounds; for example 5 frames in 800x600 give n = 3 rows, m = 2 columns
        // and 400x200 frames.
        int n = (frames.length == 1 ? 1 : (frames.length / 2 + frames.length % 2));
        int m = (frames.length == 1 ? 1 : 2);
        int eachWidth = bounds.width / m;
        int eachHeight = bounds.height / n;

        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;

        // Fill each row the normal way
        for (int i = 0; i < frames.length; i++) {
            width = eachWidth;
            height = eachHeight;
            // Even indexes go in the left column and odd ones in the right, and i / 2 gives the
            // row; with 5 frames, frame 4 lands at (0, 400) and the right cell of the last row
            // stays empty.
            x = (i + 1) % 2 == 0 ? eachWidth : 0;
            y = (i / 2) * eachHeight;

            frames[i].setBounds(x + bounds.x, y + bounds.y, width, height);
        }
    }

    /**
     * Tile all frames horizontally
     */

    public static void tileH(JInternalFrame[] frames, Rectangle bounds) {

        if (frames == null || frames.length == 0) {
            return;
        }

        // One full-width column in which each frame gets an equal share of the height; integer
        // division drops the remainder, so 3 frames in 600 pixels get 200 each and 7 frames get 85
        // each, leaving 5 pixels unused at the bottom.
        int n = frames.length;
        int eachWidth = bounds.width;
        int eachHeight = bounds.height / n;

        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;

        // Fill each row the normal way
        for (int i = 0; i < frames.length; i++) {
            width = eachWidth;
            height = eachHeight;
            y = i * eachHeight;

            frames[i].setBounds(bounds.x, y + bounds.y, width, height);
        }
    }

    /**
     * Builds a one-menu bar for the given frame. Actions take their table model from this instance
     * and the title, SQL and connection details from the frame's client properties at build time,
     * so both must be set first. Each item has an Alt plus letter accelerator.
     */
    public JMenuBar createMenuBar(JInternalFrame frame) {
        JMenuBar mb = new JMenuBar();
        JMenu m = new JMenu("Menu");
        mb.add(m);

        JMenuItem menuitem = null;
        Action action = null;

        // ============ Save ============

        action = new yxStoreObject();
        // Only Save receives the title, SQL and connection details; Load and New Empty Table get
        // just the model.
        action.putValue(CP_TABLEMODEL, getObjectToDisplay());
        action.putValue(CP_TITLE, frame.getClientProperty(CP_TITLE));
        action.putValue(CP_SQLSTATEMENT, frame.getClientProperty(CP_SQLSTATEMENT));
        action.putValue(CP_CONNDETAILS, frame.getClientProperty(CP_CONNDETAILS));

        menuitem = new JMenuItem(action);
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setText("Save");
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.ALT_MASK));
        m.add(menuitem);

        // ============ Load ============

        action = new yxLoadObject();
        action.putValue(CP_TABLEMODEL, getObjectToDisplay());

        menuitem = new JMenuItem(action);
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setText("Load");
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.ALT_MASK));
        m.add(menuitem);

        // ============ Separator ============

        m.addSeparator();

        // ============ Display empty Table ============

        action = new yxDisplayNewResultsTable();
        action.putValue(CP_TABLEMODEL, getObjectToDisplay());

        menuitem = new JMenuItem(action);
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setText("New Empty Table");
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.ALT_MASK));
        m.add(menuitem);

        // ============ Generate INSERT statement ============

        if (getObjectToDisplay() != null
                && getObjectToDisplay() instanceof yxGeneralTableModel) {

            action = new yxGenerateINSERTStatement();
            action.putValue(CP_TABLEMODEL, getObjectToDisplay());

            menuitem = new JMenuItem(action);
            menuitem.setFont(UiResources.monospacedFont12);
            menuitem.setText("Generate INSERT-statement");
            menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I,
                    KeyEvent.ALT_MASK));
            m.add(menuitem);
        }

        // ============ Display/Hide Table-Columns ============

        if (getObjectToDisplay() != null
                && getObjectToDisplay() instanceof yxGeneralTableModel) {

            menuitem = new JMenuItem("Display/Hide Table-Columns");
            menuitem.setFont(UiResources.monospacedFont12);
            // The listener gets this instance, which exposes the model, size and table through its
            // getters.
            menuitem.addActionListener(new ColumnVisibilityListener(this));

            m.add(menuitem);
        }

        // ============ Separator ============

        m.addSeparator();

        // ============ Cascade All ============

        menuitem = new JMenuItem("Cascade  all");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
                KeyEvent.ALT_MASK));
        menuitem.addActionListener(new CascadeFramesListener());
        m.add(menuitem);

        // ============ Tile All Vertically ============

        menuitem = new JMenuItem("Tile     all (Vertically)");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,
                KeyEvent.ALT_MASK));
        menuitem.addActionListener(new TileVerticalListener());
        m.add(menuitem);

        // ============ Tile All Horizontally ============

        menuitem = new JMenuItem("Tile     all (Horizontally)");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,
                KeyEvent.ALT_MASK));
        menuitem.addActionListener(new TileHorizontalListener());
        m.add(menuitem);

        // ============ Minimize All ============

        menuitem = new JMenuItem("Minimize all");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
                KeyEvent.ALT_MASK));
        menuitem.addActionListener(new MinimizeAllFramesListener());
        m.add(menuitem);

        // ============ Maximize All ============

        menuitem = new JMenuItem("Maximize all");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
                KeyEvent.ALT_MASK));
        menuitem.addActionListener(new RestoreAndMaximizeFramesListener());
        m.add(menuitem);

        // ============ Close All ============

        menuitem = new JMenuItem("Close    all");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
                KeyEvent.ALT_MASK));
        // Close all gets the main window's pnl1Instance as it stands when the menu is built.
        menuitem.addActionListener(new CloseFramesListener(yxIxanosMain.pnl1Instance));
        m.add(menuitem);

        // ============ Separator ============

        m.addSeparator();

        // ============ Close ============

        menuitem = new JMenuItem("Close");
        menuitem.setFont(UiResources.monospacedFont12);
        menuitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q,
                KeyEvent.ALT_MASK));
        // Close acts only on the frame passed in, unlike the items above that act on all frames.
        menuitem.addActionListener(new CloseFrameListener(frame));
        m.add(menuitem);

        return mb;
    }

    /**
     * fIcon must be one of the ICON_ constants, 1 to 9; 0 or anything above 9 makes icons[fIcon -
     * 1] throw ArrayIndexOutOfBoundsException after windowCount has already been incremented.
     */
    public JInternalFrame createInternalFrame(int fIcon, String sql, String title) {

        Logger.log(6, "[internalFrames  --  createInternalFrame]", "START");

        JInternalFrame iframe = new JInternalFrame();

        // Incremented before the title is set, so the first frame is titled "[1] " followed by the
        // title.
        windowCount++;

        ((BasicInternalFrameUI)iframe.getUI()).getNorthPane().setFont(UiResources.bookAntiquaFont11);

        ((BasicInternalFrameUI)iframe.getUI()).getNorthPane().setToolTipText(
                "<html><pre>" + sqlQueries.formatSQL(sql, "<BR>") + "</html>");

        iframe.setTitle("[" + windowCount + "] " + title);
        iframe.setFrameIcon(icons[fIcon - 1]);

        iframe.setClosable(true);
        iframe.setMaximizable(true);
        iframe.setIconifiable(true);
        iframe.setResizable(true);

        // The icon shown when the frame is iconified gets the same tooltip: the SQL formatted with
        // <BR> as separator inside <pre>, which Swing renders as HTML.
        iframe.getDesktopIcon().setToolTipText(
                " <html><pre>" + sqlQueries.formatSQL(sql, "<BR>") + "</html>");

        Logger.log(6, "[internalFrames  --  createInternalFrame]", "END");

        return iframe;
    }

}
