/*
 * Shows, from its constructor, a modal dialog with the source and target paths in read-only
 * fields, a sortable two-column table of the comparison records and a Proceed button that hides
 * it. reloadTable is the one place where records become rows. The constructor calls it once, and a
 * later call restores the full list. listData keeps the records last loaded, alongside the table
 * model, and the constructor returns when the dialog is hidden.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.pelrerel.UiResources;
import app.pelrerel.yxGeneralTableModel;
import yx.pelrerel.types.fileComparisonRecord;

/**
 * A modal table of file comparison results: column 0 is the path, column 1 tells on which side the
 * file exists only or is newer. A popup menu opens, deletes and filters the rows.
 */
public class displayFileComparisonVector2 extends JPanel implements ActionListener {

	private static final long serialVersionUID = 2337L;

	protected JDialog _dialog = null;
	JButton button_d_1;
	JTable tableD01;
	yxGeneralTableModel tableD01dm;
	Vector listData;
	JPopupMenu popup;
	JMenuItem mi1, mi2, mi3, mi4, mi5, mi6, mi7, mi8, mi9, mi10, mi11, mi12, mi13, mi14, mi15, mi16, mi17, mi18, mi19;

	public displayFileComparisonVector2(JFrame f, String title, String pProceedText, String pLabelText,
			String pSourceText, String pTargetText, Vector lData) {
		// Nothing is built off the event thread; _dialog then stays null.
		if (!SwingUtilities.isEventDispatchThread()) return;
		Frame frame = f instanceof Frame ? (Frame) f : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, f);
		_dialog = new JDialog(frame, title, true);

		button_d_1 = new JButton(pProceedText);
		button_d_1.addActionListener(this);
		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new BoxLayout(btnPnl, BoxLayout.X_AXIS));
		btnPnl.add(Box.createHorizontalGlue());
		btnPnl.add(button_d_1);
		btnPnl.add(Box.createRigidArea(UiResources.gap6Size));

		// Three equal rows: the label, then the source and target fields.
		JPanel northPnl = new JPanel(new GridLayout(3, 1));
		northPnl.add(new JLabel(pLabelText));
		northPnl.add(sideField("SOURCE : " + pSourceText));
		northPnl.add(sideField("TARGET : " + pTargetText));

		// The model starts empty; reloadTable fills it.
		tableD01dm = new yxGeneralTableModel(new ArrayList(), new String[] { "File", "Status" });
		tableD01 = new JTable(tableD01dm);
		// With a row sorter, a header click reorders only the view, so a row index read from the
		// table must go through convertRowIndexToModel before it is used with tableD01dm or
		// listData.
		tableD01.setAutoCreateRowSorter(true);
		tableD01.setFont(UiResources.monospacedFont12);
		tableD01.getColumnModel().getColumn(0).setPreferredWidth(600);
		tableD01.addMouseListener(new FileComparisonPopupListener(this));
		// Rows are loaded before the dialog shows, so it opens with the full list.
		reloadTable(lData);

		setFont(UiResources.bookAntiquaFont12);
		setLayout(new BorderLayout());
		add(northPnl, BorderLayout.NORTH);
		add(new JScrollPane(tableD01), BorderLayout.CENTER);
		add(btnPnl, BorderLayout.SOUTH);

		// Only the direct children present now get the Enter key listener.
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].addKeyListener(new VectorEnterKeyAdapter(this));
		}
		_dialog.addWindowListener(new VectorCloseAdapter(this));

		Container contentPane = _dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		_dialog.setSize(UiResources.largeWindowSize);
		GuiUtils.centerOnParent(_dialog);
		// Modal: the constructor blocks here until the dialog is hidden.
		_dialog.setVisible(true);
	}

	/**
	 * A read-only field, white on black: its path can be selected and copied but not changed.
	 */
	private static JTextField sideField(String text) {
		JTextField field = new JTextField(text);
		field.setEditable(false);
		field.setBackground(Color.BLACK);
		field.setForeground(Color.WHITE);
		return field;
	}

	/**
	 * Fills the table again from the comparison records, undoing the hide and show filters. Flags
	 * as set by FileUtils.getVectorDifferences: -1 only in the old (source) set, 1 only in the new
	 * (target) set, 0 newer in source, 10 newer in target.
	 */
	void reloadTable(Vector lData) {
		// The records and the rows are replaced together; a null lData leaves an empty table and a
		// null listData.
		listData = lData;
		// Old rows go first, so a second call doesn't append to the first.
		tableD01dm.removeAll();
		if (lData != null) {
			for (int i = 0; i < lData.size(); i++) {
				fileComparisonRecord rec = (fileComparisonRecord) lData.get(i);
				// Column 1 comes from flag_01. A record with flag 10 gets "NEWER in TARGET", and
				// any flag other than -1, 1, 0 and 10, such as 5, gets an empty status; rows
				// follow the order of lData until the user sorts.
				tableD01dm.addRow(new String[] { rec.str_01,
						rec.flag_01 == -1 ? "ONLY  in SOURCE" : rec.flag_01 == 1 ? "ONLY  in TARGET"
								: rec.flag_01 == 0 ? "NEWER in SOURCE" : rec.flag_01 == 10 ? "NEWER in TARGET" : "" });
			}
		}
		// Makes the table and its row sorter re-read all rows after the batch.
		tableD01dm.fireTableDataChanged();
	}

	public void actionPerformed(ActionEvent e) {
		// Hiding ends the modal wait in the constructor; the dialog is not disposed.
		if (e.getSource() == button_d_1) _dialog.setVisible(false);
	}
}
