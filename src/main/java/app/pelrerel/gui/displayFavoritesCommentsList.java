/*
 * Builds and shows, all in its constructor, a modal dialog that lists the given entries in a
 * sortedListModel above a Close button. The constructor returns only once the dialog is hidden.
 * The list's mouse listeners supply the opening, menu and tooltip behaviour, while the button only
 * hides the dialog.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.pelrerel.UiResources;
import app.pelrerel.gui.listeners.ListMouseHandler;

/**
 * A modal list of the commented favorites (FavoriteEntry items). A double click opens the entry's
 * path, the right click gives the favorites menu, and the tooltip shows the entry's value.
 */
public class displayFavoritesCommentsList extends JPanel implements ActionListener {

	private static final long serialVersionUID = 2338L;

	protected JDialog _dialog = null;
	private JButton button_d_1;

	public displayFavoritesCommentsList(JFrame f, String title, String pCloseText, Vector lData) {
		// Off the event thread nothing is built and _dialog stays null, since Swing components
		// belong on that thread.
		if (!SwingUtilities.isEventDispatchThread()) return;
		// A JFrame is always a Frame, so the ancestor lookup runs only for a null f. It then
		// yields null, and the dialog gets Swing's shared hidden owner frame.
		Frame frame = f instanceof Frame ? (Frame) f : (Frame) SwingUtilities.getAncestorOfClass(Frame.class, f);
		_dialog = new JDialog(frame, title, true);

		sortedListModel model = new sortedListModel();
		for (int i = 0; i < lData.size(); i++) {
			model.addElement(lData.get(i), false);
		}
		JList list = new JList(model);
		list.setFont(UiResources.bookAntiquaFont12);
		list.addMouseListener(new ListMouseHandler(list, true));
		list.addMouseMotionListener(new TooltipMouseMotionListener());

		button_d_1 = new JButton(pCloseText);
		button_d_1.addActionListener(this);
		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new BoxLayout(btnPnl, BoxLayout.X_AXIS));
		btnPnl.add(Box.createHorizontalGlue());
		btnPnl.add(button_d_1);
		btnPnl.add(Box.createRigidArea(UiResources.gap6Size));

		setLayout(new BorderLayout());
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(btnPnl, BorderLayout.SOUTH);
		_dialog.addWindowListener(new FavoritesCommentsWindowAdapter(this));

		Container contentPane = _dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(this, BorderLayout.CENTER);
		_dialog.setSize(UiResources.largeWindowSize);
		GuiUtils.centerOnParent(_dialog);
		// Being modal, setVisible(true) blocks here until the dialog is hidden, for example by
		// button_d_1.
		_dialog.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// Hiding, not disposing, ends the modal wait in the constructor.
		if (e.getSource() == button_d_1) _dialog.setVisible(false);
	}
}
