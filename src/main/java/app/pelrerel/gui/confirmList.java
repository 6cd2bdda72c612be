/*
 * Shows a modal dialog with a label, a list built from a Vector and two buttons, and records in
 * cancelledByUser which button closed it. Each constructor stores its titles and data, then calls
 * buildContent to assemble the panel, list, listeners and window listener. It then sizes, centres
 * and shows the dialog, returning only once the dialog is hidden. resetListData swaps the list
 * contents by discarding the cached model.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.ixanosRecord;

public class confirmList extends JPanel
    implements ActionListener
{

    /**
     * Fills the model only when listD01dm is null, so later calls return the same cached model.
     * CopyInstruction and ixanosRecord elements become their toString text; other elements are
     * added as they are and left for the cell renderer to draw.
     */
    final DefaultListModel buildListModel()
    {
        if(listD01dm == null)
        {
            listD01dm = new DefaultListModel();
            Enumeration e = null;
            if(listData != null && listData.size() > 0)
            {
                e = listData.elements();
                while(e.hasMoreElements()) 
                {
                    Object el;
                    if((el = e.nextElement()) instanceof CopyInstruction)
                        listD01dm.addElement(((CopyInstruction)el).toString());
                    else
                    if(el instanceof ixanosRecord)
                        listD01dm.addElement(((ixanosRecord)el).toString());
                    else
                        listD01dm.addElement(el);
                }
            }
        }
        return listD01dm;
    }

    public confirmList(JFrame parent, String dlgTitle, String OkBtnTitle, String CancBtnTitle, String LabelStr01, Vector lData, int rendererType)
    {
        // rendererType is stored before the thread check, so it is set even when the constructor
        // returns early without building a dialog.
        this.rendererType = rendererType;
        // Off the event dispatch thread nothing is built and _dialog stays null.
        if(!SwingUtilities.isEventDispatchThread())
            return;
        Frame frame = (parent instanceof Frame) ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
        _dialog = new JDialog(frame, dlgTitle, true);
        okBtnTitle = OkBtnTitle;
        this.CancBtnTitle = CancBtnTitle;
        labelString01 = LabelStr01;
        listData = lData;
        buildContent();
        Container contentPane = _dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, "Center");
        // dim is fixed at UiResources.largeWindowSize, so all three forms open at the same size.
        _dialog.setSize(dim);
        GuiUtils.centerOnParent((Container)_dialog);
        _dialog.setVisible(true);
    }

    public confirmList(JFrame parent, String dlgTitle, String OkBtnTitle, String CancBtnTitle, String LabelStr01, Vector lData)
    {
        // This overload always ends up with favoritesCellRenderer.
        rendererType = 0;
        if(!SwingUtilities.isEventDispatchThread())
            return;
        Frame frame = (parent instanceof Frame) ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
        _dialog = new JDialog(frame, dlgTitle, true);
        okBtnTitle = OkBtnTitle;
        this.CancBtnTitle = CancBtnTitle;
        labelString01 = LabelStr01;
        listData = lData;
        buildContent();
        Container contentPane = _dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, "Center");
        _dialog.setSize(dim);
        GuiUtils.centerOnParent((Container)_dialog);
        _dialog.setVisible(true);
    }

    public confirmList(JFrame parent, String dlgTitle, Vector lData)
    {
        if(!SwingUtilities.isEventDispatchThread())
            return;
        Frame frame = (parent instanceof Frame) ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
        _dialog = new JDialog(frame, dlgTitle, true);
        // This form uses fixed button titles and an empty label, and rendererType keeps its field
        // default 0.
        okBtnTitle = "Confirm";
        CancBtnTitle = "Cancel";
        labelString01 = "";
        listData = lData;
        buildContent();
        Container contentPane = _dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, "Center");
        _dialog.setSize(dim);
        GuiUtils.centerOnParent((Container)_dialog);
        _dialog.setVisible(true);
    }

    private void buildContent()
    {
        JPanel buttonPanel = new JPanel();
        button_d_1 = new JButton(okBtnTitle);
        button_d_1.addActionListener(this);
        button_d_2 = new JButton(CancBtnTitle);
        button_d_2.addActionListener(this);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, 0));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(button_d_1);
        buttonPanel.add(Box.createRigidArea(UiResources.gap2Size));
        buttonPanel.add(button_d_2);
        buttonPanel.add(Box.createRigidArea(UiResources.gap6Size));
        label_d_1 = new JLabel(labelString01);
        // listD01 is null on the first call, so the list, its renderer and its popup mouse
        // listener are created once per instance.
        if(listD01 == null)
        {
            listD01 = new JList();
            listD01.setModel(buildListModel());
            // rendererType 1 selects snapshotCellRenderer; 0 and any other value select
            // favoritesCellRenderer.
            listD01.setCellRenderer(rendererType == 1 ? ((javax.swing.ListCellRenderer) (new snapshotCellRenderer())) : ((javax.swing.ListCellRenderer) (new favoritesCellRenderer())));
            listD01.addMouseListener(new ConfirmListPopupListener(this));
            listD01.setFont(UiResources.bookAntiquaFont12);
        }
        listD01sp = new JScrollPane(listD01);
        setFont(UiResources.bookAntiquaFont12);
        setLayout(new BorderLayout());
        add(label_d_1, "North");
        add(listD01sp, "Center");
        add(buttonPanel, "South");
        // getComponents returns only direct children, so the label, scroll pane and button panel
        // get an enter-key listener but the buttons inside buttonPanel do not.
        processKeyEvent();
        _dialog.addWindowListener(new ConfirmListWindowCloseListener(this));
    }

    public void processKeyEvent()
    {
        Component c[] = getComponents();
        for(int i = 0; i < c.length; i++)
        {
            c[i].addKeyListener(new ConfirmListEnterKeyListener(this));
        }

    }

    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        // Both buttons set cancelledByUser explicitly, so after the dialog returns it reflects the
        // last button pressed.
        if(arg0.getSource() == button_d_2)
        {
            cancelledByUser = true;
            _dialog.setVisible(false);
        } else
        if(arg0.getSource() == button_d_1)
        {
            cancelledByUser = false;
            _dialog.setVisible(false);
        }
    }

    /**
     * Replaces the list data and rebuilds the list model, undoing the hide and show filters.
     */
    static void resetListData(confirmList dlgPanel, Vector lData)
    {
        // The cached model is cleared first, otherwise buildListModel would return the old contents.
        dlgPanel.listD01dm = null;
        dlgPanel.listData = lData;
        // listD01 exists only if the constructor ran on the event dispatch thread; otherwise this
        // line throws NullPointerException.
        dlgPanel.listD01.setModel(dlgPanel.buildListModel());
    }

    Logger yxL;
    protected JDialog _dialog = null;
    JButton button_d_1;
    private JButton button_d_2;
    private JLabel label_d_1;
    JList listD01;
    DefaultListModel listD01dm;
    private JScrollPane listD01sp;
    private String labelString01 = "Please Check the Items/Actions below";
    private String okBtnTitle = "Confirm";
    private String CancBtnTitle = "Cancel";
    Vector listData;
    public boolean cancelledByUser = false;
    JPopupMenu popup;
    JMenuItem mi1;
    JMenuItem mi2;
    JMenuItem mi3;
    JMenuItem mi4;
    JMenuItem mi5;
    JMenuItem mi6;
    JMenuItem mi7;
    JMenuItem mi8;
    JMenuItem mi9;
    JMenuItem mi10;
    JMenuItem mi11;
    private Dimension dim = UiResources.largeWindowSize;
    private int rendererType = 0;
    private static final long serialVersionUID = 60L;

}
