package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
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

import app.pelrerel.UiResources;

/**
 * A modal list of duplicate files sorted by file name ("[ins]" marks the older copies flagged for
 * deletion, "[del]" the copies kept), with a popup menu to open, delete and filter the entries.
 */
public class displayFileDuplicatesVector extends JPanel implements ActionListener {

	private static final long serialVersionUID = 2336L;

	protected JDialog _dialog = null;
	JButton button_d_1;
	JList listD01;
	sortedListModelOnlyFilenames listD01dm;
	Vector listData;
	JPopupMenu popup;
	JMenuItem mi1, mi2, mi3, mi4, mi5, mi6, mi7, mi8, mi9, mi10, mi11;

	public displayFileDuplicatesVector(JFrame f, String title, String pProceedText, String pLabelText, Vector lData) {
		// Off the event dispatch thread nothing is built and _dialog stays null.
		if (!SwingUtilities.isEventDispatchThread()) return;
		Frame frame = f instanceof Frame ? (Frame) f : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, f);
		_dialog = new JDialog(frame, title, true);
		// This must be set before getListD01Model is called below, since the model is built from
		// listData.
		listData = lData;

		button_d_1 = new JButton(pProceedText);
		button_d_1.addActionListener(this);
		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new BoxLayout(btnPnl, BoxLayout.X_AXIS));
		btnPnl.add(Box.createHorizontalGlue());
		btnPnl.add(button_d_1);
		btnPnl.add(Box.createRigidArea(UiResources.gap6Size));

		listD01 = new JList(getListD01Model());
		listD01.setCellRenderer(new duplicateFilesCellRenderer());
		listD01.addMouseListener(new PopupMenuMouseListener(this));
		listD01.setFont(UiResources.bookAntiquaFont12);

		setFont(UiResources.bookAntiquaFont12);
		setLayout(new BorderLayout());
		add(new JLabel(pLabelText), BorderLayout.NORTH);
		add(new JScrollPane(listD01), BorderLayout.CENTER);
		add(btnPnl, BorderLayout.SOUTH);

		// Only the direct children present now get the Enter key listener.
		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].addKeyListener(new DuplicatesEnterKeyAdapter(this));
		}
		_dialog.addWindowListener(new FileDuplicatesWindowAdapter(this));

		Container contentPane = _dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		_dialog.setSize(UiResources.largeWindowSize);
		GuiUtils.centerOnParent(_dialog);
		// The dialog is modal, so the constructor returns only after the dialog is hidden.
		_dialog.setVisible(true);
	}

	/**
	 * Builds the list model from listData once; entries are stored as they are and sorted by
	 * file name.
	 */
	final sortedListModelOnlyFilenames getListD01Model() {
		// The model is built only on the first call; later changes to listData show only after
		// listD01dm is set back to null, as resetDuplicateData does.
		if (listD01dm == null) {
			listD01dm = new sortedListModelOnlyFilenames();
			// A null listData gives an empty list.
			if (listData != null) {
				for (Enumeration e = listData.elements(); e.hasMoreElements();) {
					listD01dm.addElement(e.nextElement());
				}
			}
		}
		return listD01dm;
	}

	public void actionPerformed(ActionEvent e) {
		// This only hides the dialog, which ends the modal wait in the constructor.
		if (e.getSource() == button_d_1) _dialog.setVisible(false);
	}

	/**
	 * Replaces the data and rebuilds the list model, undoing the hide and show filters.
	 */
	static void resetDuplicateData(displayFileDuplicatesVector view, Vector lData) {
		// Order matters: the model is cleared and the data replaced before getListD01Model runs,
		// or it would return the old model.
		view.listD01dm = null;
		view.listData = lData;
		view.listD01.setModel(view.getListD01Model());
	}
}
