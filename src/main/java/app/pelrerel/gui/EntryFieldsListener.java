/*
 * Keeps addRowButton of a twoEntries2 enabled only while both watched documents hold at least one
 * character. The condition is checked again after each insert and each removal.
 */
package app.pelrerel.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

// Enables button_6 only while both documents contain text
final class EntryFieldsListener implements DocumentListener
{
	private Document doc1;
	private Document doc2;

	private twoEntries2 entries;

	EntryFieldsListener(twoEntries2 entries, Document doc1, Document doc2)
	{
		this.entries = entries;
		this.doc1 = doc1;
		this.doc2 = doc2;
	}

	/**
	 * Attribute changes do not alter a document's length, so they need no recheck.
	 */
	public final void changedUpdate(DocumentEvent e) {}

	public final void insertUpdate(DocumentEvent e) {
		boolean enable = doc1.getLength() > 0 && doc2.getLength() > 0;
		entries.addRowButton.setEnabled(enable);
	}

	public final void removeUpdate(DocumentEvent e) {
		boolean enable = doc1.getLength() > 0 && doc2.getLength() > 0;
		entries.addRowButton.setEnabled(enable);
	}
}
