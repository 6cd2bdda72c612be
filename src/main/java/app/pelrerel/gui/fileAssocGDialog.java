/*
 * Single shared modal dialog for choosing one editor path, with an editable combo pre-filled with
 * the distinct editors from AppConfig.fileAssociations, a browse button, and Cancel and OK
 * buttons. getSharedInstance creates the dialog on the first call and afterwards only changes its
 * title, so the combo list is built once and typed text persists between showings. actionPerformed
 * stores the choice in edt through setEditor. Cancel sets edt to an empty string, and OK stores
 * the combo's current selection.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.DefaultComboBoxModel;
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

public class fileAssocGDialog extends JDialog implements ActionListener
{

	private static final long serialVersionUID = 79L;
	JLabel label_d_2_1;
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
	 * Holds the only instance, created lazily by getSharedInstance.
	 */
	private static fileAssocGDialog sharedInstance = null;
	public static FocusListener focusL = yxIxanosMain.focusL;

	/**
	 * Only stores the value and leaves the combo alone, so the combo keeps whatever text it shows.
	 */
	public void setEditor(String edt)
	{
		this.edt = edt;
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

	// allow only one instance of fileAssocGDialog (Global)
	public static synchronized fileAssocGDialog getSharedInstance(JFrame parent, String title)
	{
		if (sharedInstance == null)
		{
			sharedInstance = new fileAssocGDialog(parent, title);
		}
		else
		{
			sharedInstance.setTitle(title);
		}
		return sharedInstance;
	}

	/**
	 * The constructor is private so instances come only from getSharedInstance. The parent must be
	 * a yxIxanosMain, or the cast throws.
	 */
	private fileAssocGDialog(JFrame parent, String title)
	{

		super(parent, title, true);
		this.parent = (yxIxanosMain) parent;

		ButtonBarLayout layout = new ButtonBarLayout();

		getContentPane().setFont(UiResources.bookAntiquaFont12);

		getContentPane().setLayout(layout);

		label_d_2_1 = new JLabel("Editor");
		getContentPane().add(label_d_2_1);

		combo_d_1_1 = new JComboBox();
		combo_d_1_1.setEditable(true);
		combo_d_1_1.addActionListener(this);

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
			// Lower-cased copies go into lc only to detect duplicates, while v keeps the first
			// spelling met, so "C:\Ed.exe" followed by "c:\ed.exe" leaves only "C:\Ed.exe".
			p = AppConfig.fileAssociations.getProperty(e);
			if (!lc.contains(p.toLowerCase()))
			{
				lc.addElement(p.toLowerCase());
				v.addElement(p);
			}
		}
		O = v.toArray();
		// The sort is case-sensitive, so upper-case initials come before lower-case ones.
		java.util.Arrays.sort(O);
		java.util.Vector vE = new java.util.Vector();
		for (int i = 0; i < O.length; i++)
		{
			vE.add(O[i] +"");
		}
		// A DefaultComboBoxModel built from a non-empty vector starts with its first element
		// selected, so pressing OK without choosing anything yields the first editor in sort
		// order.
		DefaultComboBoxModel vEModel = new DefaultComboBoxModel(vE);
		combo_d_1_1.setModel(vEModel);

		v.removeAllElements();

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

		// The size comes from the layout's preferred size, so this must follow the last add.
		this.setSize(getPreferredSize());

		addWindowListener(new FileAssocCloseAdapter(this));

		// Runs after all components are added, because only components already present get the
		// Enter-key listener.
		processKeyEvent();

	}

	public void processKeyEvent()
	{
		Component comps[] = getContentPane().getComponents();
		for (int i = 0; i < comps.length; i++)
		{
			comps[i].addKeyListener(
			new FileAssocEnterKeyAdapter(this)
			);
		}
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Cancel leaves edt empty, so getEditor returns "".
		if ((event.getSource() == button_d_2_1))
		{ // cancel
			setEditor("");
			this.dispose();
			return;
		}
		else if ((event.getSource() == button_d_1_1))
		{
			// The chooser is shared, so earlier filters are cleared and only the all-files filter
			// remains.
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

			// With no selection this string is "null", which normally does not exist as a file, so
			// the parent directory is used.
			String fname = "" + combo_d_1_1.getModel().getSelectedItem();

			if (FileUtils.isBlank(fname))
			{
				here = AppConfig.getParentDir();
			}
			else
			{
				// Removes one surrounding quote at each end, so "\"C:\\ed.exe\"" becomes C:\ed.exe
				// before the existence check.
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

			// Given an existing file rather than a directory, the chooser opens in that file's
			// parent directory.
			fc.setCurrentDirectory(here);
			fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int rnum = fc.showDialog(this, "select");
			if (rnum == JFileChooser.CANCEL_OPTION || rnum == JFileChooser.ERROR_OPTION)
			{
				return;
			}
			if (fc.getSelectedFile() != null)
			{
				// An editable combo accepts a path that is not in its list. Selecting it fires
				// this listener's comboBoxChanged, which stores it once; the next line stores it
				// again from the model.
				combo_d_1_1.setSelectedItem(fc.getSelectedFile().getAbsolutePath());
				setEditor(combo_d_1_1.getModel().getSelectedItem() +"");
			}
		}
		else if (event.getSource() == button_d_3_1)
		{
			// Unlike Cancel, OK stores the model's current selection without a text check.
			setEditor(combo_d_1_1.getModel().getSelectedItem() +"");
			this.dispose();
			return;
		}
		else if (event.getSource() == combo_d_1_1)
		{
			Object newItem = combo_d_1_1.getModel().getSelectedItem();

			setEditor(newItem +"");

			// flagEdited is true when the same item fires again, which suppresses the second store
			// in the comboBoxChanged branch.
			boolean flagEdited = newItem.equals(oldItem);
			oldItem = newItem;

			// comboBoxEdited is fired when the combo's editor commits, for example on Enter.
			if ("comboBoxEdited".equals(event.getActionCommand()))
			{
				setEditor(combo_d_1_1.getModel().getSelectedItem() +"");

				return;
			}

			if ("comboBoxChanged".equals(event.getActionCommand()))
			{

				if (!flagEdited)
				{
					setEditor(newItem +"");
				}
			}
		}
	}
}
