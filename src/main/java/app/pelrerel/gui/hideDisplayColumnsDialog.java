/*
 * Modal dialog with one checkbox per table column for choosing which columns are visible. It fills
 * the checkboxes from a vector of comparableTableColumns, and on OK writes each checkbox state
 * back into that same vector's colVisible flags. Cancel leaves the vector untouched and discards
 * the checkboxes. Select-all, unselect-all, a prefix/contains/suffix filter dialog and a fixed
 * filter only tick or untick boxes; nothing is saved until OK. The caller reads the result through
 * getUsersChoice after the modal dialog closes.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import yx.pelrerel.types.comparableTableColumns;
import app.pelrerel.yxIxanosMain;

public class hideDisplayColumnsDialog extends JDialog implements ActionListener {
    private static final long serialVersionUID = 707070L;
    /**
     * Indexed by each column's model index (colIndx), not by the order shown on screen; set to
     * null on Cancel.
     */
    JCheckBox[] checkBoxes;
    JButton button_1;
    private JButton button_2, button_3, button_4, button_5, button_6;

    yxIxanosMain parent;
    Vector dataFr;

    public hideDisplayColumnsDialog(JFrame parent, String title, Vector data, int height, int width) {
        super(parent, title, true);
        this.parent = (yxIxanosMain) parent;
        this.dataFr = data;
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // The array is sized to the number of entries, so every colIndx must lie between 0 and
        // data.size() - 1 or the assignment below throws.
        checkBoxes = new JCheckBox[data.size()];
        // The TreeSet decides the order in which checkboxes are added to the panel, according to
        // the comparableTableColumns ordering, while each box's slot in the array still follows
        // colIndx.
        TreeSet sorted = new TreeSet(data);
        for (Iterator it = sorted.iterator(); it.hasNext();) {
            comparableTableColumns ctc = (comparableTableColumns) it.next();
            checkBoxes[ctc.colIndx] = new JCheckBox(ctc.colName);
            checkBoxes[ctc.colIndx].setToolTipText("<html><pre>[Column-Index in Model = " + ctc.colIndx + "]<BR></html>");
            checkBoxes[ctc.colIndx].setSelected(ctc.colVisible);
            checkBoxes[ctc.colIndx].setFont(UiResources.monospacedFont12);
            checkBoxes[ctc.colIndx].setBorder(null);
            panel.add(checkBoxes[ctc.colIndx]);
        }
        JScrollPane scroll = new JScrollPane(panel);
        button_1 = new JButton("OK");
        button_1.addActionListener(this);
        button_2 = new JButton("CANCEL");
        button_2.addActionListener(this);
        button_3 = new JButton("SELECT ALL");
        button_3.addActionListener(this);
        button_4 = new JButton("UNSELECT ALL");
        button_4.addActionListener(this);
        button_5 = new JButton("REGEX");
        button_5.addActionListener(this);
        button_6 = new JButton("EIMREGEX");
        button_6.addActionListener(this);
        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(Box.createHorizontalGlue());
        panel2.add(button_1);
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(button_2);
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(button_3);
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(button_4);
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(button_5);
        panel2.add(Box.createRigidArea(UiResources.gap2Size));
        panel2.add(button_6);
        this.getContentPane().setFont(UiResources.bookAntiquaFont12);
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(scroll, BorderLayout.CENTER);
        this.getContentPane().add(panel2, BorderLayout.SOUTH);
        setSize(new Dimension(width, height));
        addKeyListeners();
        addWindowListener(new HideColumnsWindowListener(this));
    }

    private void addKeyListeners() {
        Component[] c = getContentPane().getComponents();
        for (int i = 0; i < c.length; i++) {
            c[i].addKeyListener(new HideColumnsKeyListener(this));
        }
    }

    /**
     * Returns the dialog's own data vector, with colVisible updated in place if OK was pressed, or
     * null when the vector is null or empty.
     */
    public Vector getUsersChoice() {
        if (dataFr == null || dataFr.size() == 0) {
            return null;
        }
        return dataFr;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Buttons are told apart by their label text, compared case-insensitively, so renaming a
        // button label changes which branch it runs.
        if (!(ev.getSource() instanceof JButton)) {
            return;
        }
        if (((JButton) ev.getSource()).getText().equalsIgnoreCase("OK")) {
            // Locks the vector while its entries are updated, for any other code that synchronizes
            // on the same vector.
            synchronized (dataFr) {
                for (int i = 0; i < dataFr.size(); i++) {
                    comparableTableColumns ctc;
                    (ctc = (comparableTableColumns) dataFr.get(i)).colVisible = checkBoxes[ctc.colIndx].isSelected();
                    dataFr.set(i, ctc);
                }
            }
            dispose();
        } else if (((JButton) ev.getSource()).getText().equalsIgnoreCase("CANCEL")) {
            // Dropping the checkboxes turns the select, unselect and filter buttons into no-ops;
            // the data vector keeps its original flags.
            checkBoxes = null;
            dispose();
        } else if (((JButton) ev.getSource()).getText().equalsIgnoreCase("SELECT ALL")) {
            if (checkBoxes == null || checkBoxes.length == 0) {
                return;
            }
            for (int i = 0; i < checkBoxes.length; i++) {
                checkBoxes[i].setSelected(true);
            }
            repaint();
        } else if (((JButton) ev.getSource()).getText().equalsIgnoreCase("UNSELECT ALL")) {
            if (checkBoxes == null || checkBoxes.length == 0) {
                return;
            }
            for (int i = 0; i < checkBoxes.length; i++) {
                checkBoxes[i].setSelected(false);
            }
            repaint();
        } else if (((JButton) ev.getSource()).getText().equalsIgnoreCase("REGEX")) {
            if (checkBoxes == null || checkBoxes.length == 0) {
                return;
            }
            regexDialog dialog;
            // The dialog is created modal, so setVisible below blocks until the user submits or
            // closes it.
            GuiUtils.centerOnParent((Container) (dialog = new regexDialog(parent, "Enter here your selection-criteria:", true)));
            dialog.setResizable(true);
            dialog.setVisible(true);
            String[] data;
            // A null result means the filter dialog was closed or cancelled, and no checkbox is
            // changed.
            if ((data = dialog.getUserInput()) == null) {
                return;
            }
            String starts = data[0];
            String contains = data[1];
            String ends = data[2];
            // Each field is split on a literal "|" into alternatives; for example, starts =
            // "t_|x_" gives the prefixes "t_" and "x_".
            String[] starlot = FileUtils.splitTokens(starts, "\\|");
            String[] conlot = FileUtils.splitTokens(contains, "\\|");
            String[] edlot = FileUtils.splitTokens(ends, "\\|");
            for (int i = 0; i < checkBoxes.length; i++) {
                boolean sttok = false;
                boolean edtok = false;
                int cbtok = -1;
                String colName = checkBoxes[i].getText();
                // A null or empty list of prefixes lets every column pass this test; a list
                // holding only blank tokens lets none pass, because blank tokens are skipped.
                if (starlot != null && starlot.length != 0) {
                    for (int j = 0; j < starlot.length; j++) {
                        // Tokens are trimmed before matching but the column name is not, so
                        // surrounding spaces in the name still count.
                        if (FileUtils.hasText(starlot[j]) && colName.startsWith(starlot[j].trim())) {
                            sttok = true;
                            break;
                        }
                    }
                } else {
                    sttok = true;
                }
                // The contains test uses -1 for "no match" and 0 for "match", and an empty list
                // again counts as a match.
                if (conlot != null && conlot.length != 0) {
                    for (int j = 0; j < conlot.length; j++) {
                        if (FileUtils.hasText(conlot[j]) && colName.indexOf(conlot[j].trim()) > -1) {
                            cbtok = 0;
                            break;
                        }
                    }
                } else {
                    cbtok = 0;
                }
                if (edlot != null && edlot.length != 0) {
                    for (int j = 0; j < edlot.length; j++) {
                        if (FileUtils.hasText(edlot[j]) && colName.endsWith(edlot[j].trim())) {
                            edtok = true;
                            break;
                        }
                    }
                } else {
                    edtok = true;
                }
                // A column must pass all three tests, with any one alternative enough within each;
                // for example, starts "t_", contains "", ends "_id" ticks "t_user_id" and skips
                // "t_user".
                if (sttok && edtok && cbtok > -1) {
                    // The filter only ticks boxes and never unticks one, so repeated filters add
                    // to the current selection.
                    checkBoxes[i].setSelected(true);
                }
            }
            repaint();
        } else if (((JButton) ev.getSource()).getText().equalsIgnoreCase("EIMREGEX")) {
            if (checkBoxes == null || checkBoxes.length == 0) {
                return;
            }
            // Fixed filter: ticks columns that start with "t_" and end with one of the five listed
            // suffixes; for example, "t_order__dup" is ticked and "t_order" is not.
            String[] starlot = new String[] { "t_" };
            String[] edlot = new String[] { "__exs", "__unq", "__sta", "__rid", "__dup" };
            for (int i = 0; i < checkBoxes.length; i++) {
                boolean sttok = false;
                boolean edtok = false;
                String colName = checkBoxes[i].getText();
                for (int j = 0; j < starlot.length; j++) {
                    if (colName.startsWith(starlot[j])) {
                        sttok = true;
                        break;
                    }
                }
                for (int j = 0; j < edlot.length; j++) {
                    if (colName.endsWith(edlot[j])) {
                        edtok = true;
                        break;
                    }
                }
                // Like REGEX, this only adds ticks, and matching is case-sensitive with no
                // trimming.
                if (sttok && edtok) {
                    checkBoxes[i].setSelected(true);
                }
            }
            repaint();
        }
    }
}
