/*
 * Modal dialog that asks the user for SQL parameter values. It shows the statement and a
 * description of the required parameters in read-only text areas, above an editable table built
 * from the given data and header vectors. OK commits any cell still being edited and keeps the
 * table's model; Cancel clears it. The caller reads the outcome with getUserInput once the modal
 * dialog returns: a TableModel on OK, and null on Cancel or if no button was pressed.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.yxUserInputTableModel;
import app.pelrerel.util.Colors;

public class getSqlArgsFromUser extends JDialog implements ActionListener {
    private static final long serialVersionUID = 7600L;
    JTable jtable_d_1;
    Vector data_d_1, header_d_1;
    /**
     * Null until OK is pressed; Cancel sets it back to null.
     */
    TableModel model_d_1;
    public JButton button_d_1, button_d_2;

    /**
     * Returns the edited table model after OK, and null after Cancel or before either button is
     * used.
     */
    public TableModel getUserInput() {
        return model_d_1;
    }

    yxIxanosMain parent;

    public getSqlArgsFromUser(JFrame parent, String title, Vector data, Vector header, String sqlStmnt, String ftdf) {
        // Modal, so setVisible(true) blocks the caller until dispose runs in actionPerformed or
        // the window listener closes the dialog.
        super(parent, title, true);
        // The cast requires the parent frame to be a yxIxanosMain; any other JFrame makes this
        // constructor throw ClassCastException.
        this.parent = (yxIxanosMain) parent;
        this.data_d_1 = data;
        this.header_d_1 = header;
        button_d_1 = new JButton("OK");
        button_d_1.addActionListener(this);
        button_d_2 = new JButton("Cancel");
        button_d_2.addActionListener(this);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createHorizontalGlue());
        panel.add(button_d_1);
        panel.add(Box.createRigidArea(UiResources.gap2Size));
        panel.add(button_d_2);
        panel.add(Box.createRigidArea(UiResources.gap6Size));
        // These preferred sizes give the SQL area three times the height of the description and
        // the table, 300 against 100 pixels, within the vertical box.
        Dimension d1 = new Dimension(695, 300);
        Dimension d2 = new Dimension(695, 100);
        Dimension d3 = new Dimension(695, 100);
        Dimension sse = UiResources.largeWindowSize;
        JTextArea stxt = new JTextArea(sqlStmnt);
        stxt.setBackground(Color.WHITE);
        stxt.setForeground(Color.BLACK);
        stxt.setEditable(false);
        stxt.setFont(UiResources.monospacedFont12);
        JScrollPane jsp1 = new JScrollPane(stxt);
        jsp1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SQL Statement", TitledBorder.LEFT, TitledBorder.TOP));
        jsp1.setPreferredSize(d1);
        JTextArea ftxt = new JTextArea(ftdf);
        ftxt.setBackground(Color.WHITE);
        ftxt.setForeground(Colors.infoForeground);
        ftxt.setEditable(false);
        ftxt.setFont(UiResources.monospacedFont12);
        // Only the description wraps long lines; the SQL keeps its line layout and scrolls
        // horizontally instead.
        ftxt.setLineWrap(true);
        JScrollPane jsp2 = new JScrollPane(ftxt);
        jsp2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Description Of Required Input Parameters", TitledBorder.LEFT,
                        TitledBorder.TOP));
        jsp2.setPreferredSize(d2);
        jtable_d_1 = new JTable();
        // The table edits the caller's data vector through this model, so OK returns a model that
        // reflects those same rows.
        jtable_d_1.setModel(new yxUserInputTableModel(this.data_d_1, this.header_d_1));
        jtable_d_1.setShowHorizontalLines(true);
        jtable_d_1.setShowVerticalLines(true);
        JScrollPane scrollPane = new JScrollPane(jtable_d_1);
        scrollPane.setPreferredSize(d3);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
        panel2.add(jsp1);
        panel2.add(Box.createRigidArea(UiResources.vGap2Size));
        panel2.add(jsp2);
        panel2.add(Box.createRigidArea(UiResources.vGap2Size));
        panel2.add(scrollPane);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.SOUTH);
        getContentPane().add(panel2, BorderLayout.CENTER);
        // The window is sized from largeWindowSize, not packed to the preferred sizes above.
        setSize(sse);
        addWindowListener(new SqlArgsWindowListener(this));
        processKeyEvent();
    }

    /**
     * Adds a key listener only to the direct children of the content pane, the button row and the
     * centre panel, not to the table, buttons or text areas nested inside them.
     */
    public void processKeyEvent() {
        Component[] c = getContentPane().getComponents();
        for (int i = 0; i < c.length; i++) {
            c[i].addKeyListener(new SqlArgsKeyListener(this));
        }
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        if (ev.getSource() == button_d_2) {
            model_d_1 = null;
            dispose();
        } else if (ev.getSource() == button_d_1) {
            // Without this, a value still being typed into a cell is not yet stored in the model
            // and would be lost when the model is read.
            if (jtable_d_1.isEditing()) { // save the edits before continuing.
                if (jtable_d_1.getSelectedRow() != -1) {
                    // Stops the editor of column 1 in the selected row only; an edit in another
                    // column is not committed here.
                    jtable_d_1.getCellEditor(jtable_d_1.getSelectedRow(), 1).stopCellEditing();
                }
            }
            model_d_1 = jtable_d_1.getModel();
            dispose();
        }
    }
}
