/*
 * Builds and shows an internal result window for a table model. The window holds a sortable table
 * with drag-and-drop above a split pane containing a column-name/value list for the selected row
 * and a read-only text area with connection details and SQL. The constructor stores its inputs and
 * queues a TableRefreshTask with EventQueue.invokeLater, so window building happens after the
 * constructor returns, on the dispatch thread. initialize wires listeners that call back into this
 * object; populateJList fills the shared listItems vector for the selected row in one of three
 * modes.
 */
package app.pelrerel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import app.pelrerel.gui.GuiUtils;
import app.pelrerel.gui.internalFrames;
import app.pelrerel.gui.resultReporterListCellRenderer;
import app.pelrerel.gui.yxJTable;
import app.pelrerel.gui.yxWACellRenderer;

public class ResultReporter
{
    boolean hasDetails = false;
    private String connDetails = "No Connection Details Provided.";
    private String sqlStatement = "";
    TableModel tableModel = null;
    JInternalFrame internalFrame = null;
    int mode = 3;
    /**
     * Reused buffer for the bottom list; it is cleared at the start of each populateJList and
     * handed to JList.setListData, whose model reads this same vector.
     */
    Vector listItems = new Vector();
    Vector rows = null;
    private String title = "";
    private int context = 4;
    static yxJTable lastTable = null;
    static String tableModelClassName = "yxGeneralTableModel";
    
    public ResultReporter(final String conDetails
                        , final String sql
                        , final TableModel tblModel
                        , final int mode
                        , final String title
                        , final int context)
    {
        // Null bounds make initialize scale and place the frame itself instead of calling
        // setBounds.
        this(conDetails, sql, tblModel, mode, title, context, null);
    }
    
    public ResultReporter(final String conDetails
        , final String sql
        , final TableModel tblModel
        , final int mode
        , final String title
        , final int context
        , final Rectangle recSourceInt)
    {
        connDetails = conDetails;
        // Blank SQL keeps the empty string and only warns; initialize then stores "NO SQL
        // AVAILABLE" as the frame's SQLSTATEMENT property.
        if(FileUtils.hasText(sql))
            sqlStatement = sql;
        else
            Logger.log(3, "[resultReporter  --  resultReporter]", "", "WARNING", "Empty SQL-Statement");
        tableModel = tblModel;
        
        this.mode = mode;
        this.title = title;
        // Accepts 1 through internalFrames.VALID_ICONS; any other value, e.g. 0, becomes 1, so the
        // default of 4 never survives construction.
        if(context > 0 && context <= internalFrames.VALID_ICONS)
            this.context = context;
        else
        {
            Logger.log(3, "[resultReporter  --  resultReporter]", "", "WARNING", "Invalid Context specified! Switching to Default.");
            this.context = 1;
        }
        Logger.getInstance();
        // The frame itself is built later on the event dispatch thread
        final TableRefreshTask task = new TableRefreshTask(this, tblModel, recSourceInt);
        // Until the queued task has run, internalFrame is still null.
        EventQueue.invokeLater(task);
    }
    
    public final int getContext() {return context;}
    public final String getSqlStatement() {return sqlStatement;}
    
    /**
     * Builds the window from Swing components, so it belongs on the event dispatch thread. It also
     * selects tab index 2 of the main tabbed pane.
     */
    public final void initialize(final TableModel tblModel, final Rectangle recSourceInt)
    {
        Logger.log(6, "[resultReporter  --  initRRnonEDT]", "START");
        final long lStartTME = FileUtils.now();
        
        // Set the Results Tab as the selected Tab
        yxIxanosMain.jtp.setSelectedIndex(2);
        
        // Rows can be dragged and dropped between existing rows through a yxTransferHandler tied
        // to this reporter. fillsViewportHeight stretches the table over the empty area below the
        // last row, so that area also accepts drops.
        final yxJTable res = new yxJTable(tblModel);
        res.setDragEnabled(true);
        res.setDropMode(DropMode.INSERT_ROWS);
        res.setTransferHandler(new yxTransferHandler(this));
        res.setFillsViewportHeight(true);
        
        final internalFrames frameFactory = new internalFrames();
        frameFactory.setObjectToDisplay(tblModel);
        frameFactory.setTable(res);
        frameFactory.setObjectsSize(recSourceInt);
        // With a sorter, view row order can differ from model order, which is why populateJList
        // converts indices before reading values.
        res.setRowSorter(new TableRowSorter<>(tblModel));
        
        final JInternalFrame internalFrameInstance = frameFactory.createInternalFrame(context, sqlStatement, title);
        // Set the table model as a Client property of the internal frame
        // in order to be able to retrieve its properties in the Key Listeners
        // for Key Shortcuts that act on the desktop or to compare with other JTables
        internalFrameInstance.putClientProperty("TABLEMODEL", tblModel);
        internalFrameInstance.putClientProperty("SQLSTATEMENT", FileUtils.isBlank(sqlStatement) ? "NO SQL AVAILABLE" : sqlStatement);
        internalFrameInstance.putClientProperty("TITLE", title);
        internalFrameInstance.putClientProperty("CONNDETAILS", connDetails);
        
        internalFrame = internalFrameInstance;
        internalFrameInstance.addComponentListener(new FrameRepaintListener(internalFrameInstance));
        
        // List showing the column names and values of the selected row
        final DefaultListModel listModel = new DefaultListModel();
        // Only the initial empty model; each populateJList call replaces it through setListData.
        final JList jListBottom = new JList(listModel);
        jListBottom.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        jListBottom.setLayoutOrientation(JList.VERTICAL_WRAP);
        jListBottom.setCellRenderer(new resultReporterListCellRenderer());
        final JScrollPane listScroller = new JScrollPane(jListBottom
            , JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
            , JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // With VERTICAL_WRAP, a visible row count of -1 lets the list fill the available height
        // and then wrap into further columns. Height is fixed at five text lines and width at the
        // screen width minus 100.
        jListBottom.setVisibleRowCount(-1);
        listScroller.setPreferredSize(new Dimension(GuiUtils.screenWidth - 100, 5 * GuiUtils.lineHeight));
        jListBottom.addMouseListener(new ResultListPopupListener(this, res, jListBottom));
        // Keeps the bottom list in step with the table's selected row.
        res.getSelectionModel().addListSelectionListener(new SelectionSyncListener(this, tblModel, res, jListBottom));
        
        for (int i = 0; i < res.getColumnCount(); i++)
        {
            // Any column named WRITEACCESS, in any letter case, gets the yxWACellRenderer.
            if (res.getColumnName(i).equalsIgnoreCase("WRITEACCESS"))
            {
                final TableColumnModel columnModel = res.getColumnModel();
                final yxWACellRenderer cellRenderer = new yxWACellRenderer();
                columnModel.getColumn(i).setCellRenderer(cellRenderer);
            }
        }
        
        // fixed viewport size (width, height) so that the scrollbars appear
        res.setPreferredScrollableViewportSize(new Dimension(500, 70));
        // With auto-resize off, the preferred widths set by adjustColumns are kept and a
        // horizontal scrollbar appears instead of columns being squeezed.
        res.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        res.addMouseListener(new ContextMenuListener (this, res, jListBottom));
        
        final JScrollPane jt = new JScrollPane(res);
        
        // Text area holding the connection details and the SQL Statement
        final JTextArea jText = new JTextArea();
        jText.setBackground(Color.WHITE);
        jText.setForeground(Color.BLACK);
        jText.setEditable(false);
        jText.setFont(UiResources.monospacedFont12);
        jText.append(connDetails);
        jText.append("\n\n");
        jText.append(sqlStatement);
        
        final JScrollPane scrRes = new JScrollPane(jText);
        
        final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT
            , listScroller
            , scrRes
            );
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(true);
        // Gives 70% of any extra width to the list and 30% to the text area.
        splitPane.setResizeWeight(0.7);
        
        final JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT
            , jt
            , splitPane);
        
        splitPane2.setContinuousLayout(true);
        splitPane2.setOneTouchExpandable(true);
        // A weight of 1.0 gives all extra height to the table, leaving the list and text pane at
        // their preferred height.
        splitPane2.setResizeWeight(1.0);
        
        internalFrameInstance.getContentPane().setLayout(new BoxLayout(internalFrameInstance.getContentPane(), BoxLayout.Y_AXIS));
        
        // The content has to be in place before addKeyListeners walks the frame below; components
        // added later get no shortcut listener.
        internalFrameInstance.getContentPane().add (splitPane2);
        
        yxIxanosMain.pnl1Instance.desktop.add(internalFrameInstance, internalFrames.INTFRAME_LAYER);
        yxIxanosMain.pnl1Instance.desktop.validate();
        
        // Key Bindings
        addKeyListeners(internalFrameInstance, res, jListBottom);
        
        // Set the Menu Bar for the internal Frame
        internalFrameInstance.setJMenuBar(frameFactory.createMenuBar(internalFrameInstance));
        
        if(recSourceInt == null)
        {
            // Without explicit bounds, the frame is scaled to 0.9 and placed using the current
            // window count.
            GuiUtils.scaleAndPlace(internalFrameInstance, 0.9, internalFrames.windowCount);
        }
        else
        {
            internalFrameInstance.setBounds(recSourceInt);
        }
        // Column sizing must follow sizing of the frame, because adjustColumns divides the frame's
        // current width, which is 0 before bounds are set.
        adjustColumns(internalFrameInstance, res);
        internalFrameInstance.show();
        Logger.log(6, "[resultReporter  --  initRRnonEDT]", "END", "", "duration=" + FileUtils.formatElapsed(lStartTME));
    }
    
    /**
     * Walks the component tree depth first, adding a KeyShortcutListener to every descendant; the
     * container passed in gets none itself. Each recursion level creates its own listener
     * instance. Children receive a listener before their parent component does.
     */
    private void addKeyListeners(final Container frame, final yxJTable aTable, final JList jListBottom)
    {
        Logger.log(7, "[resultReporter  --  processKeyEvent]", "START", "INFO", "Container = " + frame.getClass().getName());
        
        final KeyShortcutListener kSLst = new KeyShortcutListener(this, aTable, jListBottom);
        final Component [] comp = frame.getComponents();
        for(int i = 0; i < comp.length; i++)
        {
            // Dig Down and Find ALL Container that have sub-Components
            // And Act On Them Also
            if(((Container)comp[i]).getComponents().length > 0)
                addKeyListeners((Container)comp[i], aTable, jListBottom);
            Logger.log(7, "[resultReporter  --  processKeyEvent]", "", "INFO", "Component = " + comp[i].getClass().getName());
            comp[i].addKeyListener(kSLst);
        } // next
        Logger.log(7, "[resultReporter  --  processKeyEvent]", "END");
    }

    /**
     * Gives every column the same preferred width, the frame width divided by the column count
     * with the fraction dropped. A 1000-pixel frame with 3 columns gives 333 each.
     */
    private static void adjustColumns(final Container frame, final JTable aTable)
    {
        // render columns the same width automatically
        final float frameWidth = frame.getWidth();
        Logger.log(6, "[resultReporter  --  adjustColumns]", "", "INFO", "Frame Width = " + frameWidth);
        final int iColCount = aTable.getColumnModel().getColumnCount();
        // A table with no columns has nothing to size.
        if (iColCount == 0)
        {
            return;
        }
        final int colWidth = (int)(frameWidth / iColCount);
        Logger.log(6, "[resultReporter  --  adjustColumns]", "", "INFO", "Columns=" + iColCount + "  Column Width = " + colWidth);
        for (int iCur = 1; iCur <= iColCount; iCur++)
        { (aTable).getColumnModel().getColumn(iCur - 1).setPreferredWidth(colWidth);  }
        aTable.invalidate();
        frame.invalidate();
        frame.validate();
        aTable.validate();
        frame.repaint();
    }
    
    // Fills the list with the column names and values of the selected table row.
    // listMode: 0 = all columns, 1 = non-empty values only, 2 = empty values only
    void populateJList(final TableModel tblModel, final int listMode, final yxJTable aTable, final JList jListBottom)
    {
        Logger.log(7, "[resultReporter  --  populateJList]", "START");
        // Cleared first so that every mode starts from an empty list.
        listItems.removeAllElements();
        final int selectedRow = aTable.getSelectedRow();
        if (selectedRow == -1)
        {
            // With no row selected, the list is shown empty.
            jListBottom.setListData(listItems);
        }
        else if (aTable.getColumnCount() > 0)
        {
            // Holds two list positions per column: position 2i for the name and 2i+1 for the
            // value. The mapping only matches the list in mode 0, where every column adds exactly
            // two entries. If columns A and C have values and B is null, it begins 0, 1, 4, 5.
            final int[] selectedIndices = new int[2 * aTable.getColumnCount()];
            int lastIndex = -1;
            String location = "";
            String fileName = "";
            String parentZip = "";
            String intPath = "";
            for (int i = 0; i < aTable.getColumnCount(); i++)
            {
                // Both indices are converted from view to model, because rows may be sorted and
                // columns reordered.
                final Object value = tblModel.getValueAt(aTable.convertRowIndexToModel(selectedRow)
                    , aTable.convertColumnIndexToModel(i));
                if (value != null)
                {
                    // select both the name entry and the value entry of the column
                    lastIndex++;
                    selectedIndices[lastIndex] = i << 1;
                    lastIndex++;
                    selectedIndices[lastIndex] = (i << 1) + 1;
                }
                if (listMode == 0)
                {
                    listItems.addElement("[ " + aTable.getColumnName(i) + " ]");
                    // A null value becomes the text "null" here through string concatenation,
                    // unlike mode 2, which shows an empty string.
                    listItems.addElement("" + value);
                    if (tblModel instanceof yxTableModel)
                    {
                        // For a yxTableModel, these four column values are captured to build the
                        // FILE_ID entry appended after the loop.
                        if (aTable.getColumnName(i).equalsIgnoreCase("LOCATION"))
                            location = "" + value;
                        else if (aTable.getColumnName(i).equalsIgnoreCase("FILENAME"))
                            fileName = "" + value;
                        else if (aTable.getColumnName(i).equalsIgnoreCase("PARENTZIP"))
                            parentZip = "" + value;
                        else if (aTable.getColumnName(i).equalsIgnoreCase("INTPATH"))
                            intPath = "" + value;
                    }
                }
                else if (listMode == 1 && value != null)
                {
                    listItems.addElement("[ " + aTable.getColumnName(i) + " ]");
                    listItems.addElement("" + value);
                }
                else if (listMode == 2 && value == null)
                {
                    listItems.addElement("[ " + aTable.getColumnName(i) + " ]");
                    listItems.addElement("");
                }
            }
            // FILE_ID comes after all column pairs, so its positions are never in selectedIndices.
            // A listMode other than 0, 1 or 2 leaves only an empty list.
            if (listMode == 0 && tblModel instanceof yxTableModel)
            {
                listItems.addElement("[ FILE_ID ]");
                listItems.addElement("" + FileUtils.buildFileId(location, fileName, intPath, parentZip));
            }
            jListBottom.setListData(listItems);
            // Selection is applied only in mode 0, the one mode where the positions in
            // selectedIndices line up with list entries.
            if (lastIndex > -1 && listMode == 0)
                jListBottom.setSelectedIndices(selectedIndices);
        }
        Logger.log(7, "[resultReporter  --  populateJList]", "END");
    }
}
