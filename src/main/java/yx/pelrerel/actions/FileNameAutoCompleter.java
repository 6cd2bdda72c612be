package yx.pelrerel.actions;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import javax.swing.text.JTextComponent;

import app.pelrerel.gui.ExtensionFileFilter;

/**
 * Completes the last part of a path typed in a text component with the names found in the
 * directory typed before it (names compare case-insensitively).
 */
public class FileNameAutoCompleter extends AutoCompleter {

	private boolean dirsOnly;
	private boolean filesOnly;
	private ExtensionFileFilter fileFilter;

	public FileNameAutoCompleter(JTextComponent comp) {
		this(comp, false, false, null);
	}

	public FileNameAutoCompleter(JTextComponent comp, boolean dirsOnly) {
		this(comp, dirsOnly, false, null);
	}

	/**
	 * dirsOnly lists directories only; filesOnly lists the directories (to go on typing) and the
	 * files that fileFilter accepts (all files when it is null).
	 */
	public FileNameAutoCompleter(JTextComponent comp, boolean dirsOnly, boolean filesOnly, ExtensionFileFilter fileFilter) {
		super(comp);
		this.dirsOnly = dirsOnly;
		this.filesOnly = filesOnly;
		this.fileFilter = fileFilter;
	}

	private int lastSeparator(String value) {
		// Both separator styles are accepted, so "C:\data/ab" splits at index 7.
		return Math.max(value.lastIndexOf('/'), value.lastIndexOf('\\'));
	}

	protected boolean updateListData() {
		String value = textComp.getText();
		int index = lastSeparator(value);
		// Text with no separator has no directory to list, so no popup opens.
		if (index == -1) return false;
		// Both the prefix and the names are lower-cased, so "Rep" matches "report".
		final String prefix = value.substring(index + 1).toLowerCase();
		// The directory part keeps its trailing separator, so "/data/re" lists "/data/".
		File[] files = new File(value.substring(0, index + 1)).listFiles(new FileFilter() {
			public boolean accept(File f) {
				if (!f.getName().toLowerCase().startsWith(prefix)) return false;
				if (dirsOnly) return f.isDirectory();
				// Directories are always kept so that the user can type on into them.
				if (filesOnly && fileFilter != null) return f.isDirectory() || fileFilter.accept(f);
				return true;
			}
		});
		// listFiles gives null when the directory part is missing or is not a directory.
		if (files == null) return false;
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) names[i] = files[i].getName();
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		// A name typed out in full needs no popup.
		if (names.length == 1 && names[0].equalsIgnoreCase(prefix)) names = new String[0];
		list.setListData(names);
		// True even for an empty list; showPopup then leaves the popup hidden.
		return true;
	}

	protected void insertItem(String selected) {
		if (selected == null) return;
		String value = textComp.getText();
		int index = lastSeparator(value);
		if (index == -1) return;
		// Only the part after the last separator is replaced by the chosen name.
		textComp.setText(value.substring(0, index + 1) + selected);
	}
}
