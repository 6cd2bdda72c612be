/*
 * Modal dialog that collects one file association: an extension typed into a text field and an
 * editor path picked from an editable combo or a file chooser. The combo is pre-filled with the
 * editor values of AppConfig.fileAssociations, with duplicates that differ only in case removed,
 * and then sorted. Every button click and combo event goes to actionPerformed, which writes the
 * results into ext and edt through the setters. getExtension and getEditor return those values,
 * and a blank value comes back as an empty string. Cancel and OK both dispose the dialog, and OK
 * only updates the values when both fields hold text.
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
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.Logger;
import yx.pelrerel.actions.FileNameAutoCompleter;
import app.pelrerel.yxIxanosMain;

public class fileAssocDialog extends JDialog implements ActionListener
{

	private static final long serialVersionUID = 74L;
	JLabel label_d_1_1;
	JLabel label_d_2_1;
	public JTextField textfield_d_1_1;
	public JComboBox combo_d_1_1;
	JButton button_d_1_1;
	JButton button_d_2_1;
	JButton button_d_3_1;

	private String ext = "";
	private String edt = "";

	private Object oldItem; // used to avoid processing the comboBoxChanged action twice

	Logger yxL;
	yxIxanosMain parent;

	/**
	 * The static field copies yxIxanosMain.focusL once, when this class is initialised, so a later
	 * reassignment in yxIxanosMain is not seen here.
	 */
	public static FocusListener focusL = yxIxanosMain.focusL;

	/**
	 * Normalises the input to upper case with one leading dot and mirrors it into the text field,
	 * so "txt" becomes ".TXT" and ".Doc" becomes ".DOC". When FileUtils.hasText rejects the input,
	 * ext and the field are left as they were.
	 */
	public void setExtension(String ext)
		{
			if (FileUtils.hasText(ext))
			{
				String exts;

				if (!(exts = ext.toUpperCase()).startsWith("."))
				{
					exts = "." + exts;
				}

				this.ext = exts;
				textfield_d_1_1.setText(exts);
			}
		}

	public String getExtension()
	{
		if (FileUtils.isBlank(ext))
		{
			return "";
		}
		else
		{
			return ext;
		}
	}

	/**
	 * Stores the path and also writes it into the combo's editor text, but it does not add the
	 * path to the list or change the model's selection.
	 */
	public void setEditor(String edt)
	{
		this.edt = edt;
		combo_d_1_1.getEditor().setItem(edt);
	}

	public String getEditor()
	{
		if (FileUtils.isBlank(edt))
		{
			return "";
		}
		else
		{
			return edt;
		}
	}

	/**
	 * The parent must be a yxIxanosMain, or the cast below throws. The true flag makes the dialog
	 * modal.
	 */
	public fileAssocDialog(JFrame parent, String title)
	{

		super(parent, title, true);
		this.parent = (yxIxanosMain) parent;

		FixedBoundsLayout layout = new FixedBoundsLayout();

		getContentPane().setFont(UiResources.bookAntiquaFont12);

		getContentPane().setLayout(layout);

		label_d_1_1 = new JLabel("Extension");
		getContentPane().add(label_d_1_1);

		label_d_2_1 = new JLabel("Editor");
		getContentPane().add(label_d_2_1);

		textfield_d_1_1 = new JTextField("");
		textfield_d_1_1.setToolTipText("<html><pre>Enter the file extension here.</html>");
		textfield_d_1_1.addFocusListener(focusL);
		getContentPane().add(textfield_d_1_1);

		combo_d_1_1 = new JComboBox();
		combo_d_1_1.setEditable(true);
		combo_d_1_1.addActionListener(this);

		// The cast needs the combo's editor component to be a text component, which the default
		// editor of an editable JComboBox is.
		new FileNameAutoCompleter((JTextComponent) combo_d_1_1.getEditor().getEditorComponent()); // call autoCompleter for the comboBox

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
			// The duplicate check ignores case, so paths differing only in case appear once, as
			// first found; a key with no property would throw here.
			p = AppConfig.fileAssociations.getProperty(e);
			if (!lc.contains(p.toLowerCase()))
			{
				lc.addElement(p.toLowerCase());
				v.addElement(p);
			}
		}
		O = v.toArray();
		// Strings sort in case-sensitive natural order, so "Zed.exe" comes before "ed.exe" because
		// upper-case letters sort first.
		java.util.Arrays.sort(O);
		for (int i = 0; i < O.length; i++)
		{
			combo_d_1_1.addItem(O[i] + "");
		}
		v.removeAllElements();

		// Clearing these slots only drops the array's references; the items already added to the
		// combo are not affected.
		if (O!= null && O.length > 0)
		{
			for (int i = O.length - 1; i > -1; i--)
			{
				O[i] = null;
			}
		}
		getContentPane().add(combo_d_1_1);

		button_d_1_1 = new JButton("...");
		button_d_1_1.setToolTipText("<html><pre>Browse</html>");
		button_d_1_1.addActionListener(this);
		getContentPane().add(button_d_1_1);

		button_d_2_1 = new JButton("Cancel");
		button_d_2_1.addActionListener(this);
		getContentPane().add(button_d_2_1);

		button_d_3_1 = new JButton("OK");
		button_d_3_1.addActionListener(this);
		getContentPane().add(button_d_3_1);

		// The size comes from the layout's preferred size, so this must run after every component
		// has been added.
		this.setSize(getPreferredSize());

		addWindowListener(new FileAssocWindowListener(this));

		// Only components already in the content pane get the Enter-key listener, so anything
		// added after this call has none.
		processKeyEvent();

	}

	/**
	 * Each call adds a fresh EnterKeyAdapter2 to every content-pane component, so calling it twice
	 * gives each component two listeners.
	 */
	public void processKeyEvent()
	{
		Component comps[] = getContentPane().getComponents();
		for (int i = 0; i < comps.length; i++)
		{
			comps[i].addKeyListener(
			new EnterKeyAdapter2(this)
			);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		if ((event.getSource() == button_d_2_1))
		{ // cancel
			setExtension(null);
			setEditor(null);

			this.dispose();
			return;
		}
		else if ((event.getSource() == button_d_1_1))
		{
			// The chooser is shared, so filters left from earlier use are removed and only the
			// all-files filter is offered.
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

			// With nothing selected, "" + null yields the text "null", which resolves against the
			// working directory and falls back below unless a file of that name exists.
			String fname = "" + combo_d_1_1.getModel().getSelectedItem();

			if (FileUtils.isBlank(fname))
			{
				here = AppConfig.getParentDir();
			}
			else
			{
				// Strips at most one quote at each end, so "\"C:\\Tools\\ed.exe\"" becomes
				// C:\Tools\ed.exe. The two checks are independent, so a lone leading or trailing
				// quote is removed too.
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

			// When JFileChooser is given a file rather than a directory, it opens that file's
			// parent, so an existing editor path opens the folder it lives in.
			fc.setCurrentDirectory(here);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int rnum = fc.showDialog(this, "select");
			// A dismissed or failed chooser leaves both the combo and edt unchanged.
			if (rnum == JFileChooser.CANCEL_OPTION || rnum == JFileChooser.ERROR_OPTION)
			{
				return;
			}
			if (fc.getSelectedFile() != null)
			{
				combo_d_1_1.getEditor().setItem(fc.getSelectedFile().getAbsolutePath());

				setEditor("" + combo_d_1_1.getEditor().getItem());
			}
		}
		else if (event.getSource() == button_d_3_1)
		{
			// If either field lacks text, the dialog closes without touching ext, although edt may
			// already hold text stored by earlier combo events. The check uses the model's
			// selection, but the value stored is the editor's text.
			if (FileUtils.hasText(textfield_d_1_1.getText()) && FileUtils.hasText("" + combo_d_1_1.getModel().getSelectedItem()))
			{
				setExtension(textfield_d_1_1.getText());
				setEditor("" + combo_d_1_1.getEditor().getItem());
			}
			this.dispose();
			return;
		}
		else if (event.getSource() == combo_d_1_1)
		{
			Object newItem = combo_d_1_1.getModel().getSelectedItem();

			setEditor(newItem +"");

			// True when the same item fires again, for example when one selection produces more
			// than one action event.
			boolean flagEdited = newItem.equals(oldItem);
			oldItem = newItem;

			// An editable combo fires comboBoxEdited when its editor commits, for example on
			// Enter.
			if ("comboBoxEdited".equals(event.getActionCommand()))
			{
				setEditor("" + combo_d_1_1.getModel().getSelectedItem());

				return;
			}

			if ("comboBoxChanged".equals(event.getActionCommand()))
			{

				// For comboBoxChanged, the path is stored again only when the selected item
				// differs from the last one seen.
				if (!flagEdited)
				{
					setEditor(newItem +"");
				}
			}
		}
	}
}
