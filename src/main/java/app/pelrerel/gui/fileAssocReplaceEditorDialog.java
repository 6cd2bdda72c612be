/*
 * Modal dialog that asks for two editor paths, one to be replaced and its replacement, each in an
 * editable combo with its own browse button. Both combos are filled from one sorted list of the
 * editors in AppConfig.fileAssociations, with duplicates that differ only in case removed.
 * actionPerformed routes each button and combo event, storing the paths in edt1 and edt2 through
 * setters that also update the combos' editor text. getEditor1 and getEditor2 return the stored
 * paths, with a blank value returned as an empty string. OK stores both paths only when the first
 * combo's selection has text, and both Cancel and OK dispose the dialog.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.Logger;
import yx.pelrerel.actions.FileNameAutoCompleter;
import app.pelrerel.yxIxanosMain;

public class fileAssocReplaceEditorDialog extends JDialog implements ActionListener
{

	private static final long serialVersionUID = 2030L;
	JLabel label_d_1_1;
	JLabel label_d_2_1;
	public JComboBox combo_d1;
	public JComboBox combo_d2;
	JButton button_d1;
	JButton button_d2;
	JButton button_d3;
	JButton button_d4;

	private String edt1 = "";
	private String edt2 = "";

	/**
	 * One field serves both combos, so flagEdited compares against the last item from either
	 * combo. An event from the other combo counts as a change unless it carries an equal path.
	 */
	private Object oldItem; // used to avoid processing the comboBoxChanged action twice

	Logger yxL;
	yxIxanosMain parent;

	/**
	 * Copied from yxIxanosMain.focusL once, at class initialisation.
	 */
	public static FocusListener focusL = yxIxanosMain.focusL;

	/**
	 * Stores the path to be replaced and shows it in the first combo's editor text; the combo list
	 * and selection are not changed.
	 */
	public void setEditor1(String edt1)
	{
		this.edt1 = edt1;
		combo_d1.getEditor().setItem(edt1);
	}

	public String getEditor1()
	{
		if (FileUtils.isBlank(edt1))
		{
			return "";
		}
		else
		{
			return edt1;
		}
	}

	/**
	 * Stores the replacement path and shows it in the second combo's editor text, the same way as
	 * setEditor1.
	 */
	public void setEditor2(String edt2)
	{
		this.edt2 = edt2;
		combo_d2.getEditor().setItem(edt2);
	}

	public String getEditor2()
	{
		if (FileUtils.isBlank(edt2))
		{
			return "";
		}
		else
		{
			return edt2;
		}
	}

	/**
	 * Builds a modal dialog whose parent must be a yxIxanosMain, or the cast throws.
	 */
	public fileAssocReplaceEditorDialog(JFrame parent, String title)
	{

		super(parent, title, true);
		this.parent = (yxIxanosMain) parent;

		FixedDialogLayout layout = new FixedDialogLayout();

		getContentPane().setFont(UiResources.bookAntiquaFont12);

		getContentPane().setLayout(layout);

		label_d_1_1 = new JLabel("Replace Editor");
		label_d_1_1.setFont(UiResources.monospacedFont11);
		getContentPane().add(label_d_1_1);

		// Four spaces pad "With    Editor" to 14 characters, the length of "Replace Editor", so in
		// the monospaced font the two captions have equal width.
		label_d_2_1 = new JLabel("With    Editor");
		label_d_2_1.setFont(UiResources.monospacedFont11);

		getContentPane().add(label_d_2_1);

		combo_d1 = new JComboBox();
		combo_d1.setEditable(true);
		combo_d1.addActionListener(this);

		new FileNameAutoCompleter((JTextComponent) combo_d1.getEditor().getEditorComponent()); // call autoCompleter for the comboBox

		// collect the distinct editors of all known associations, sorted
		java.util.Enumeration enum1 = AppConfig.fileAssociations.keys();
		java.util.Vector v = new java.util.Vector();
		java.util.Vector lc = new java.util.Vector();

		Object O[] = null;
		String e = null;
		String p = null;
		while (enum1.hasMoreElements())
		{
			e = String.valueOf(enum1.nextElement());
			// The list is built once and used to fill both combos, so they offer the same sorted
			// editors; paths differing only in case appear once.
			p = AppConfig.fileAssociations.getProperty(e);
			if (!lc.contains(p.toLowerCase()))
			{
				lc.addElement(p.toLowerCase());
				v.addElement(p);
			}
		}
		O = v.toArray();
		// The sort is case-sensitive natural String order, so upper-case initials come first.
		java.util.Arrays.sort(O);
		for (int i = 0; i < O.length; i++)
		{
			combo_d1.addItem(O[i] +"");
		}
		getContentPane().add(combo_d1);

		combo_d2 = new JComboBox();
		combo_d2.setEditable(true);
		combo_d2.addActionListener(this);

		new FileNameAutoCompleter((JTextComponent) combo_d2.getEditor().getEditorComponent()); // call autoCompleter for the comboBox

		// The second combo reuses O, so the array must not be cleared before this loop runs.
		for (int i = 0; i < O.length; i++)
		{
			combo_d2.addItem(O[i] +"");
		}

		v.removeAllElements();

		// Clearing the array after both fills leaves the items in both combos intact.
		if (O!= null && O.length > 0)
		{
			for (int i = O.length - 1; i > -1; i--)
			{
				O[i] = null;
			}
		}
		getContentPane().add(combo_d2);

		button_d1 = new JButton("...");
		button_d1.setToolTipText("<html><pre>Browse</html>");
		button_d1.addActionListener(this);
		getContentPane().add(button_d1);

		button_d2 = new JButton("...");
		button_d2.setToolTipText("<html><pre>Browse</html>");
		button_d2.addActionListener(this);
		getContentPane().add(button_d2);

		button_d3 = new JButton("Cancel");
		button_d3.addActionListener(this);
		getContentPane().add(button_d3);

		button_d4 = new JButton("OK");
		button_d4.addActionListener(this);
		getContentPane().add(button_d4);

		// The size comes from the layout's preferred size, taken after all components are added.
		this.setSize(getPreferredSize());

		addWindowListener(new FileAssocReplaceCloseAdapter(this));

		// Must follow every add, because only components present now get the Enter-key listener.
		processKeyEvent();

	}

	/**
	 * Each call adds a fresh FileAssocReplaceEnterKeyAdapter to every content-pane component, so
	 * repeated calls stack listeners.
	 */
	public void processKeyEvent()
	{
		Component comps[] = getContentPane().getComponents();
		for (int i = 0; i < comps.length; i++)
		{
			comps[i].addKeyListener(
			new FileAssocReplaceEnterKeyAdapter(this)
			);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		if ((event.getSource() == button_d3))
		{ // cancel
			setEditor1(null);
			setEditor2(null);

			this.dispose();
			return;
		}
		else if ((event.getSource() == button_d1))
		{
			// The chooser is shared, so earlier filters are removed and only the all-files filter
			// is shown.
			yxJFileChooser fc = GuiUtils.getFileChooser();
			FileFilter filters[] = fc.getChoosableFileFilters();
			if (filters!= null)
			{
				for (int i = 0; i < filters.length; i++)
				{
					fc.removeChoosableFileFilter(filters[i]);
				}
			}

			fc.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));

			File here = null;

			// With no selection this string is "null", which usually does not exist as a file and
			// so falls back to the parent directory.
			String fname = "" + combo_d1.getModel().getSelectedItem();

			if (FileUtils.isBlank(fname))
			{
				here = AppConfig.getParentDir();
			}
			else
			{
				// Strips one quote at each end independently, so "\"C:\\old.exe\"" becomes
				// C:\old.exe.
				if (fname.startsWith("\""))
				{
					fname = fname.substring(1);
				}
				if (fname.endsWith("\""))
				{
					fname = fname.substring(0, fname.length() - 1);
				}
				here = new File(fname);
				if (!here.exists())
				{
					here = AppConfig.getParentDir();
				}
			}

			// A file given here makes the chooser open that file's parent directory.
			fc.setCurrentDirectory(here);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int rnum = fc.showDialog(this, "Select Editor to be Replaced");
			// Dismissing the chooser leaves combo_d1 and edt1 unchanged.
			if (rnum == JFileChooser.CANCEL_OPTION || rnum == JFileChooser.ERROR_OPTION)
			{
				return;
			}
			if (fc.getSelectedFile() != null)
			{
				combo_d1.getEditor().setItem(fc.getSelectedFile().getAbsolutePath());
				setEditor1("" + combo_d1.getEditor().getItem());
			}
		}
		else if (event.getSource() == button_d2)
		{
			// Same steps as the first browse button, but it starts from combo_d2's selection, uses
			// its own title and fills edt2.
			yxJFileChooser fc = GuiUtils.getFileChooser();
			FileFilter filters[] = fc.getChoosableFileFilters();
			if (filters!= null)
			{
				for (int i = 0; i < filters.length; i++)
				{
					fc.removeChoosableFileFilter(filters[i]);
				}
			}

			fc.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));

			File here = null;

			String fname = combo_d2.getModel().getSelectedItem() +"";

			if (FileUtils.isBlank(fname))
			{
				here = AppConfig.getParentDir();
			}
			else
			{
				if (fname.startsWith("\""))
				{
					fname = fname.substring(1);
				}
				if (fname.endsWith("\""))
				{
					fname = fname.substring(0, fname.length() - 1);
				}
				here = new File(fname);
				if (!here.exists())
				{
					here = AppConfig.getParentDir();
				}
			}

			fc.setCurrentDirectory(here);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			// Dismissing this chooser leaves combo_d2 and edt2 unchanged.
			int rnum = fc.showDialog(this, "Select New Editor");
			if (rnum == JFileChooser.CANCEL_OPTION || rnum == JFileChooser.ERROR_OPTION)
			{
				return;
			}
			if (fc.getSelectedFile() != null)
			{
				combo_d2.getEditor().setItem(fc.getSelectedFile().getAbsolutePath());
				setEditor2("" + combo_d2.getEditor().getItem());
			}
		}
		else if (event.getSource() == button_d4)
		{
			// Only the first combo is checked, so the replacement may be blank and is stored as
			// typed. The test reads the model's selection, but the stored values are the editors'
			// texts, which include any typed text not yet committed.
			if (FileUtils.hasText("" + combo_d1.getModel().getSelectedItem()))
			{
				setEditor1("" + combo_d1.getEditor().getItem());
				setEditor2("" + combo_d2.getEditor().getItem());
			}
			this.dispose();
			return;
		}
		else if (event.getSource() == combo_d1)
		{
			Object newItem = combo_d1.getModel().getSelectedItem();

			setEditor1(newItem +"");

			// Because oldItem is shared, this compares against whichever combo fired last.
			boolean flagEdited = newItem.equals(oldItem);
			oldItem = newItem;

			// comboBoxEdited comes from the editor committing, for example on Enter, and returns
			// before the change check.
			if ("comboBoxEdited".equals(event.getActionCommand()))
			{
				setEditor1("" + combo_d1.getModel().getSelectedItem());

				return;
			}

			if ("comboBoxChanged".equals(event.getActionCommand()))
			{

				if (!flagEdited)
				{
					setEditor1(newItem +"");
				}
			}
		}
		else if (event.getSource() == combo_d2)
		{
			// Mirrors the combo_d1 branch for the replacement path, updating edt2 and the shared
			// oldItem.
			Object newItem = combo_d2.getModel().getSelectedItem();

			setEditor2(newItem +"");

			boolean flagEdited = newItem.equals(oldItem);
			oldItem = newItem;

			if ("comboBoxEdited".equals(event.getActionCommand()))
			{
				setEditor2("" + combo_d2.getModel().getSelectedItem());

				return;
			}

			if ("comboBoxChanged".equals(event.getActionCommand()))
			{

				// Stores the path again only when it differs from the last item seen from either
				// combo.
				if (!flagEdited)
				{
					setEditor2(newItem +"");
				}
			}
		}
	}
}
