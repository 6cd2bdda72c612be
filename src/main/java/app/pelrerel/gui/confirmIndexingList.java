/*
 * Shows a modal dialog that lists pending items and asks four yes/no questions about text
 * extraction and indexing. The answers are stored in fields that the caller reads back through the
 * getters. The constructor builds the whole layout and opens the dialog. Because the dialog is
 * modal, setVisible(true) blocks, so the constructor returns only after the dialog is hidden.
 * Confirm copies the radio selections into the fields, while Cancel sets cancelledByUser and
 * leaves the fields at their defaults or at values set beforehand.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.types.CopyInstruction;
import yx.pelrerel.types.ixanosRecord;

/**
 * The panel is both the dialog content and the listener for its two buttons, so actionPerformed
 * tells the buttons apart by event source.
 */
public class confirmIndexingList extends JPanel
    implements ActionListener
{

    public void setTextExtraction(boolean el)
    {
        extrTxt = el;
    }

    public boolean getTextExtraction()
    {
        return extrTxt;
    }

    public void setReTextExtraction(boolean el)
    {
        reExtrTxt = el;
    }

    public boolean getReTextExtraction()
    {
        return reExtrTxt;
    }

    /**
     * True, the default, corresponds to a yes answer to "Re-index existing files?".
     */
    public void setIndexingMode(boolean el)
    {
        overwrite = el;
    }

    public boolean getIndexingMode()
    {
        return overwrite;
    }

    /**
     * When set from the dialog this is either Integer.MAX_VALUE for whole-file indexing or 10000;
     * a direct call accepts any int.
     */
    public void setIndexingDepth(int el)
    {
        fullIndexing = el;
    }

    public int getIndexingDepth()
    {
        return fullIndexing;
    }

    public confirmIndexingList(JFrame parent, String dlgTitle, Vector listData)
    {
        // Off the event dispatch thread the constructor does nothing: no dialog is built or shown,
        // _dialog stays null and the getters return the field defaults.
        if(!SwingUtilities.isEventDispatchThread())
            return;
        // A JFrame parent is already a Frame, so the fallback lookup is reached only when parent
        // is null.
        Frame frame = (parent instanceof Frame) ? (Frame)parent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
        // The third argument makes the dialog modal, which is what lets the caller read the
        // answers as soon as the constructor returns.
        _dialog = new JDialog(frame, dlgTitle, true);
        this.listData = listData;
        JPanel buttonPanel = new JPanel();
        button_d_1 = new JButton("Confirm");
        button_d_1.addActionListener(this);
        button_d_2 = new JButton("Cancel");
        button_d_2.addActionListener(this);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, 0));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(button_d_1);
        buttonPanel.add(Box.createRigidArea(UiResources.gap2Size));
        buttonPanel.add(button_d_2);
        buttonPanel.add(Box.createRigidArea(UiResources.gap6Size));
        label_d_1 = new JLabel("Extract text from indexable files?");
        // The ButtonGroup keeps yes and no mutually exclusive; yes ends up selected, matching the
        // field default extrTxt = true.
        buttongroup_d1 = new ButtonGroup();
        radio_d1_1 = new JRadioButton("yes");
        radio_d1_1.setSelected(false);
        radio_d1_1.setSelected(true);
        buttongroup_d1.add(radio_d1_1);
        radio_d1_2 = new JRadioButton("no");
        radio_d1_2.setSelected(false);
        radio_d1_2.setSelected(false);
        buttongroup_d1.add(radio_d1_2);
        // These adds to this panel do not last: a Swing component has one parent, so adding the
        // same label and buttons to panel1 below moves them there.
        add(label_d_1);
        add(radio_d1_1);
        add(radio_d1_2);
        label_d_2 = new JLabel("Re-extract text from existing files?");
        buttongroup_d2 = new ButtonGroup();
        radio_d2_1 = new JRadioButton("yes");
        radio_d2_1.setSelected(false);
        radio_d2_1.setSelected(true);
        buttongroup_d2.add(radio_d2_1);
        radio_d2_2 = new JRadioButton("no");
        radio_d2_2.setSelected(false);
        radio_d2_2.setSelected(false);
        buttongroup_d2.add(radio_d2_2);
        add(label_d_2);
        add(radio_d2_1);
        add(radio_d2_2);
        JPanel panel1 = new JPanel();
        // Axis 1 is Y_AXIS, so each question's label and buttons are stacked vertically.
        panel1.setLayout(new BoxLayout(panel1, 1));
        panel1.add(label_d_1);
        panel1.add(radio_d1_1);
        panel1.add(radio_d1_2);
        panel1.add(Box.createRigidArea(UiResources.vGap6Size));
        panel1.add(label_d_2);
        panel1.add(radio_d2_1);
        panel1.add(radio_d2_2);
        panel1.add(Box.createRigidArea(UiResources.vGap6Size));
        // Each group gets an outer 5-pixel margin and an etched frame with 5 pixels of inner
        // padding.
        panel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5))));
        label_d_3 = new JLabel("Re-index existing files?");
        buttongroup_d3 = new ButtonGroup();
        radio_d3_1 = new JRadioButton("yes");
        radio_d3_1.setSelected(false);
        radio_d3_1.setSelected(true);
        buttongroup_d3.add(radio_d3_1);
        radio_d3_2 = new JRadioButton("no");
        radio_d3_2.setSelected(false);
        radio_d3_2.setSelected(false);
        buttongroup_d3.add(radio_d3_2);
        add(label_d_3);
        add(radio_d3_1);
        add(radio_d3_2);
        label_d_4 = new JLabel("Index the whole file?");
        buttongroup_d4 = new ButtonGroup();
        radio_d4_1 = new JRadioButton("yes");
        radio_d4_1.setSelected(false);
        radio_d4_1.setSelected(true);
        buttongroup_d4.add(radio_d4_1);
        radio_d4_2 = new JRadioButton("no");
        radio_d4_2.setSelected(false);
        radio_d4_2.setSelected(false);
        buttongroup_d4.add(radio_d4_2);
        add(label_d_4);
        add(radio_d4_1);
        add(radio_d4_2);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, 1));
        panel2.add(label_d_3);
        panel2.add(radio_d3_1);
        panel2.add(radio_d3_2);
        panel2.add(Box.createRigidArea(UiResources.vGap6Size));
        panel2.add(label_d_4);
        panel2.add(radio_d4_1);
        panel2.add(radio_d4_2);
        panel2.add(Box.createRigidArea(UiResources.vGap6Size));
        panel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5))));
        JPanel panel = new JPanel();
        // Axis 0 is X_AXIS, placing the two question groups side by side above the list.
        panel.setLayout(new BoxLayout(panel, 0));
        panel.add(panel1);
        panel.add(panel2);
        // In a new instance listD01 is still null here, so the list is built once from listData.
        if(listD01 == null)
        {
            listD01 = new JList();
            listD01.setModel(buildListModel());
            listD01.setCellRenderer(new favoritesCellRenderer());
            listD01.setFont(UiResources.bookAntiquaFont12);
        }
        listD01sp = new JScrollPane(listD01);
        setFont(UiResources.bookAntiquaFont12);
        setLayout(new BorderLayout());
        add(panel, "North");
        add(listD01sp, "Center");
        add(buttonPanel, "South");
        // This runs after the three regions are added, so the key listener reaches panel, the
        // scroll pane and the button panel; the radio buttons and buttons nested inside them get
        // none.
        processKeyEvent();
        _dialog.addWindowListener(new IndexingListCloseListener(this));
        Container contentPane = _dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, "Center");
        _dialog.setSize(UiResources.largeWindowSize);
        GuiUtils.centerOnParent((Container)_dialog);
        // Because the dialog is modal, execution waits here until the dialog is hidden.
        _dialog.setVisible(true);
    }

    /**
     * Builds the model once and caches it in listD01dm; a null or empty listData yields an empty
     * model. CopyInstruction and ixanosRecord elements are shown by their toString, and any other
     * element is cast to String, so a different type throws ClassCastException.
     */
    private DefaultListModel buildListModel()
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
                        listD01dm.addElement((String)el);
                }
            }
        }
        return listD01dm;
    }

    /**
     * Attaches a new IndexingListEnterKeyAdapter to each direct child of this panel; calling it
     * again adds a second listener to each child.
     */
    public void processKeyEvent()
    {
        Component c[] = getComponents();
        for(int i = 0; i < c.length; i++)
        {
            c[i].addKeyListener(new IndexingListEnterKeyAdapter(this));
        }

    }

    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        // Cancel leaves the four answer fields untouched, so a caller that checks only the getters
        // sees the defaults, for example getIndexingDepth() returning Integer.MAX_VALUE.
        if(arg0.getSource() == button_d_2)
        {
            cancelledByUser = true;
            _dialog.setVisible(false);
        } else
        if(arg0.getSource() == button_d_1)
        {
            // Each answer is true when its yes button is selected; with the initial selections the
            // fields become true, true, true and Integer.MAX_VALUE, and cancelledByUser keeps its
            // false default.
            setTextExtraction(radio_d1_1.isSelected());
            setReTextExtraction(radio_d2_1.isSelected());
            setIndexingMode(radio_d3_1.isSelected());
            // answering "no" limits the indexing depth to 10000
            setIndexingDepth(radio_d4_1.isSelected() ? Integer.MAX_VALUE : 10000);
            _dialog.setVisible(false);
        }
    }

    private static final long serialVersionUID = 61L;
    Logger yxL;
    protected JDialog _dialog = null;
    JButton button_d_1;
    private JButton button_d_2;
    private JLabel label_d_1;
    private ButtonGroup buttongroup_d1;
    private JRadioButton radio_d1_1;
    private JRadioButton radio_d1_2;
    private JLabel label_d_2;
    private ButtonGroup buttongroup_d2;
    private JRadioButton radio_d2_1;
    private JRadioButton radio_d2_2;
    private JLabel label_d_3;
    private ButtonGroup buttongroup_d3;
    private JRadioButton radio_d3_1;
    private JRadioButton radio_d3_2;
    private JLabel label_d_4;
    private ButtonGroup buttongroup_d4;
    private JRadioButton radio_d4_1;
    private JRadioButton radio_d4_2;
    private JList listD01;
    private DefaultListModel listD01dm;
    private JScrollPane listD01sp;
    private Vector listData;
    /**
     * In this class only the Cancel button sets this to true.
     */
    public boolean cancelledByUser = false;
    private boolean extrTxt = true;
    private boolean reExtrTxt = true;
    private boolean overwrite = true;
    private int fullIndexing = Integer.MAX_VALUE;
}
