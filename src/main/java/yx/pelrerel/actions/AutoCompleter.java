package yx.pelrerel.actions;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Shows a popup list of completions below a text component while the user types. Down opens the
 * popup or moves down, Up moves up, Escape hides it, and Enter (only while the popup shows)
 * inserts the selected item. Subclasses fill the list and insert the chosen item.
 */
public abstract class AutoCompleter implements DocumentListener, PopupMenuListener {

	JList list = new JList();
	JPopupMenu popup = new JPopupMenu();
	JTextComponent textComp;
	private AutoCompleterAcceptAction acceptAction = new AutoCompleterAcceptAction(this);

	public AutoCompleter(JTextComponent comp) {
		textComp = comp;
		JScrollPane scroll = new JScrollPane(list);
		scroll.setBorder(null);
		// The list and scroll bars take no focus, so keys keep going to the text component and its
		// registered actions.
		list.setFocusable(false);
		scroll.getVerticalScrollBar().setFocusable(false);
		scroll.getHorizontalScrollBar().setFocusable(false);
		popup.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		popup.add(scroll);
		popup.addPopupMenuListener(this);
		textComp.registerKeyboardAction(new AutoCompleterDownAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_FOCUSED);
		textComp.registerKeyboardAction(new AutoCompleterUpAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_FOCUSED);
		textComp.registerKeyboardAction(new AutoCompleterHideAction(this), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
		textComp.getDocument().addDocumentListener(this);
	}

	/**
	 * Fills list for the current text; false when there is nothing to complete.
	 */
	protected abstract boolean updateListData();

	/**
	 * Puts the chosen list item into the text component.
	 */
	protected abstract void insertItem(String selected);

	void showPopup() {
		// Hidden first so the popup reopens at the new caret and with the new data. When there is
		// nothing to complete, it stays hidden.
		popup.setVisible(false);
		if (textComp.isEnabled() && textComp.isShowing() && updateListData() && list.getModel().getSize() != 0) {
			int size = list.getModel().getSize();
			// At most 10 rows show; the rest scroll.
			list.setVisibleRowCount(size < 10 ? size : 10);
			// The first item is preselected so Enter always has something to insert.
			list.setSelectedIndex(0);
			int x = 0;
			try {
				// Places the popup under the caret, just below the component's bottom edge.
				x = (int) textComp.modelToView2D(textComp.getCaretPosition()).getX();
			} catch (BadLocationException e) {
				// keeps x at the left edge
			}
			popup.show(textComp, x, textComp.getHeight());
		}
		// Focus goes back to the text component whether or not the popup was shown.
		textComp.requestFocus();
	}

	// Only typing (the component has the focus) opens the popup, not text set by the program.
	public void insertUpdate(DocumentEvent e) {
		if (textComp.isFocusOwner()) showPopup();
	}

	public void removeUpdate(DocumentEvent e) {
		if (textComp.isFocusOwner()) showPopup();
	}

	/**
	 * Attribute changes leave the text as it is, so they never open the popup.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	// Enter belongs to the popup only while it shows; otherwise it keeps its dialog meaning.
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		textComp.registerKeyboardAction(acceptAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		textComp.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
