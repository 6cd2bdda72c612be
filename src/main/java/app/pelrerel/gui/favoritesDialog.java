/*
 * Shows a modal dialog where the user enters one or several favorites, a group and a comment;
 * callers read the result through the getters once it closes. The editable group combo lists the
 * sorted, distinct group names found in AppConfig.favorites, with blank ones shown as Default.
 * Browse opens a file chooser and writes the choice into the favorite field, joined with '|' when
 * multi-selection is on. OK stores the group and comment, while Cancel clears the fields and sets
 * cancelled. The constructor's mode picks the initial radio button and disables Browse for notes.
 */
package app.pelrerel.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.yxIxanosMain;
import app.pelrerel.util.FavoritesConfigList;

public class favoritesDialog extends JDialog implements ActionListener {

  private static final long serialVersionUID = 75L;
  JLabel label_d_1_1, label_d_3_1;
  public JLabel label_d_2_1;
  public JComboBox combo_d_1_1;
  public JTextField textfield_d_1_1, textfield_d_2_1;
  JButton button_d_1_1, button_d_2_1, button_d_3_1;
  ButtonGroup cbg;
  JRadioButton radio_1, radio_2, radio_3;

  /**
   * Group name returned by getGroup. It starts as Default and is rewritten by setGroup on combo
   * actions and on OK.
   */
  private String grp = "Default";

  private File dir;

  /**
   * Fixed at construction. It switches the chooser between one file and many, and changes how OK
   * checks the favorite field.
   */
  private boolean multiSelectionAllowed = false;

  /**
   * Set to true only by the Cancel button, so after the modal dialog returns a caller can tell
   * Cancel from OK.
   */
  public boolean cancelled = false;


  Logger yxL;

  yxIxanosMain parent;

  /**
   * Last combo selection seen by actionPerformed. It is used to skip re-setting the group when a
   * comboBoxChanged event brings the same item.
   */
  private Object oldItem;

  /**
   * Values for the constructor's aMode: the matching radio button starts selected, and ENABLE_NOTE
   * also disables Browse.
   */
  static final int ENABLE_FILE = 0;
  static final int ENABLE_LINK = 1;
  static final int ENABLE_NOTE = 2;


  public static FocusListener focusL = yxIxanosMain.focusL;


  /**
   * Setter for the group's name.
   *
   * @param aGroup The String to insert in the name of the group.
   */
  public void setGroup(final String aGroup) {
    grp = aGroup;
    // Also writes the name into the combo's editor, so the visible text and the stored group stay
    // the same.
    combo_d_1_1.getEditor().setItem(aGroup);
  }

  /**
   * Getter for the names of groups
   *
   * @return The group's name
   */
  public String getGroup() {
    if (FileUtils.isBlank(grp)) {
      return "Default";
    }
    return grp;
  }

  /**
   * Getter for an Array of Favorites, split at '|'.
   *
   * @return The String[]
   */
  public String[] getFavorites() {
    // Splits the favorite field at each '|', which is escaped in the pattern. For example, a|b
    // gives the two entries a and b.
    return FileUtils.splitTokens(textfield_d_1_1.getText(), "\\|");
  }


  /**
   * Setter for an Array of Favorites.
   *
   * @param favs The String[] defining the favorites.
   */
  public void setFavorites(final String[] favs) {
    if (favs != null) {
      textfield_d_1_1.setText(FileUtils.joinWithChar(favs, '|'));
    }
  }


  /**
   * Getter for a flat list of Favorites
   * syntax: {favElement1|favElement2|...|favElementN}

   * @return The String that defines the favorites.
   */
  public String getFavoritesFlat() {
    return textfield_d_1_1.getText();
  }

  /**
   * Setter for a flat list of Favorites.
   *
   * @param aFav       The String to insert in the Favorites.
   */
  public void setFavoritesFlat(final String aFav) {
    textfield_d_1_1.setText(aFav);
  }


  /**
   * Setter for a Comment.
   *
   * @param aComment The String to insert in the Comment.
   */
  public void setFavoritesComment(final String aComment) {
    // Blank input leaves the comment field unchanged.
    if (FileUtils.isBlank(aComment)) {
      return;
    }
    textfield_d_2_1.setText(aComment);
  }

  /**
   * Getter for a Comment.
   *
   * @return The String that defines the comment.
   */
  public String getFavoritesComment() {
    return textfield_d_2_1.getText();
  }


  public void setDirToStartFrom(final File aDir) {
    dir = aDir;
  }


  // constructor
  public favoritesDialog(final JFrame frame, final String txt, final boolean multiSelection, final int aMode) {
    // The dialog is modal, and the frame must be a yxIxanosMain, or the cast throws
    // ClassCastException.
    super(frame, txt, true);
    this.parent = (yxIxanosMain)frame;
    this.multiSelectionAllowed = multiSelection;

    final FixedGridLayout layout = new FixedGridLayout();
    getContentPane().setFont(UiResources.bookAntiquaFont12);
    getContentPane().setLayout(layout);

    label_d_1_1 = new JLabel("Group");
    getContentPane().add(label_d_1_1);
    label_d_2_1 = new JLabel("Favorite");
    getContentPane().add(label_d_2_1);
    combo_d_1_1 = new JComboBox();

    combo_d_1_1.setEditable(true);
    combo_d_1_1.addActionListener(this);
    final Enumeration keys = AppConfig.favorites.keys();
    final Vector v = new Vector();
    String elements = null;
    String grp = null;
    // Collects each distinct group name from the stored favorites. A blank group is listed as
    // Default, so ungrouped entries share one combo item.
    while (keys.hasMoreElements()) {
      final String key = String.valueOf(keys.nextElement());
      elements = AppConfig.favorites.getProperty(key);
      FavoritesConfigList.getComment(elements);
      grp = FavoritesConfigList.getGroupName(elements);
      grp = FileUtils.isBlank(grp) ? "Default" : grp;
      if (!v.contains(grp)) {
        v.addElement(grp);
      }
    }

    final Object[] sort = v.toArray();
    // Sorting the names as Strings puts the combo in alphabetical order; for example, Default
    // comes before Work.
    Arrays.sort(sort);

    final Vector sortedGroups = new Vector();
    for (int i = 0; i < sort.length; i++) {
      sortedGroups.add(sort[i] + "");
    }

    final DefaultComboBoxModel model = new DefaultComboBoxModel(sortedGroups);
    combo_d_1_1.setModel(model);
    v.removeAllElements();

    if (sort != null && sort.length > 0) {
      for (int i = sort.length - 1; i > -1; i--) {
        sort[i] = null;
      }
    }

    getContentPane().add(combo_d_1_1);

    textfield_d_1_1 = new JTextField("");
    textfield_d_1_1.setToolTipText("<html><pre>Choose a File, Directory, URL, Email, etc.</html>");
    textfield_d_1_1.addFocusListener(focusL);
    textfield_d_1_1.setEnabled(true);
    getContentPane().add(textfield_d_1_1);

    button_d_1_1 = new JButton("...");
    button_d_1_1.setToolTipText("<html><pre>Browse</html>");
    button_d_1_1.addActionListener(this);
    getContentPane().add(button_d_1_1);
    button_d_1_1.setEnabled(aMode != ENABLE_NOTE);

    button_d_2_1 = new JButton("Cancel");
    button_d_2_1.addActionListener(this);
    getContentPane().add(button_d_2_1);

    button_d_3_1 = new JButton("OK");
    button_d_3_1.addActionListener(this);
    getContentPane().add(button_d_3_1);


    label_d_3_1 = new JLabel("Comment");
    getContentPane().add(label_d_3_1);
    textfield_d_2_1 = new JTextField("");
    textfield_d_2_1.setToolTipText("<html><pre>Insert a comment describing the given Favorite</html>");
    textfield_d_2_1.addFocusListener(focusL);
    getContentPane().add(textfield_d_2_1);


    cbg = new ButtonGroup();

    radio_1 = new JRadioButton("File/Dir", aMode == ENABLE_FILE);
    radio_1.addActionListener(new FavoriteFieldResetListener(this));
    cbg.add(radio_1);
    getContentPane().add(radio_1);

    radio_2 = new JRadioButton("WEB Site", aMode == ENABLE_LINK);
    radio_2.addActionListener(new FavoriteLinkPrefixListener(this));
    cbg.add(radio_2);
    getContentPane().add(radio_2);

    radio_3 = new JRadioButton("Note", aMode == ENABLE_NOTE);
    radio_3.addActionListener(new FavoriteDirFieldClearListener(this));
    cbg.add(radio_3);
    getContentPane().add(radio_3);

    setSize(getPreferredSize());

    addWindowListener(new FavoritesDialogCloser(this));

    // Runs last because it only reaches components already in the content pane; anything added
    // later gets no key listener.
    processKeyEvent();
  } // favoritesDialog() constructor ENDS

  /**
   * Adds a key listener to every component of the content pane.<br />
   *
   */
  public void processKeyEvent() {
    final Component[] compos = getContentPane().getComponents();
    for (int i = 0; i < compos.length; i++) {
      compos[i].addKeyListener(new FavoritesEnterKeyAdapter(this));
    } // end for ALL Components
    // end processKeyEvent()
  }

  /**
   * Dispatches on the event source: Cancel, Browse, OK or the group combo.
   */
  public void actionPerformed(final ActionEvent e) {

    if (e.getSource() == button_d_2_1) {
      // Cancel empties the favorite field through setFavoritesFlat(null), since setText(null)
      // deletes the text. The setFavorites(null) call leaves the field alone.
      setGroup(null);
      setFavorites(null);
      setFavoritesFlat(null);
      setFavoritesComment(null);
      cancelled = true;
      dispose();
      return;
    } else if (e.getSource() == button_d_1_1) {
      final yxJFileChooser fc = GuiUtils.getFileChooser();

      // set the filters
      final FileFilter[] filters = fc.getChoosableFileFilters();
      // Removes every existing filter, so the single all-files filter set next is the only choice.
      if (filters != null) {
        for (int i = 0; i < filters.length; i++) {
          fc.removeChoosableFileFilter(filters[i]);
        }
      }

      fc.setFileFilter(new ExtensionFileFilter("*", "All Files and Directories (*.*)"));

      File dir = null;
      final String elem = textfield_d_1_1.getText();
      // Picks the start directory. A blank field gives AppConfig's parent dir. Otherwise one
      // leading and one trailing quote are stripped, so "C:/my docs" becomes C:/my docs, and a
      // path that does not exist also falls back to the parent dir.
      if (FileUtils.isBlank(elem)) {  // no Element
        dir = AppConfig.getParentDir();
      } else {
        String toks = null;
        toks = elem.startsWith("\"") ? elem.substring(1) : elem;
        toks = toks.endsWith("\"") ? toks.substring(0, toks.length() - 1) : toks;
        dir = new File(toks);
        if (!dir.exists()) {      // element but INVALID PATH
          dir = AppConfig.getParentDir();
        }
      }
      fc.setCurrentDirectory(dir);

      fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      fc.setMultiSelectionEnabled(multiSelectionAllowed);

      final int returnVal = fc.showDialog(this, "select");
      if (returnVal == JFileChooser.CANCEL_OPTION ||
          returnVal == JFileChooser.ERROR_OPTION) {
        return;
      }
      // Multi-selection writes every chosen absolute path joined with '|'; single selection writes
      // one path.
      if (multiSelectionAllowed) {
        setFavorites(FileUtils.getAbsolutePaths(fc.getSelectedFiles()));
      } else {
        setFavoritesFlat(fc.getSelectedFile().getAbsolutePath());
      }

    } else if (e.getSource() == button_d_3_1) {
      // In multi mode, the group and comment are set only when the first entry has text; otherwise
      // the dialog closes without updating them. Single mode always sets them.
      if (multiSelectionAllowed) {
        if (getFavorites() != null && getFavorites().length > 0 && FileUtils.hasText(getFavorites()[0])) {
          // A null editor item gives Default; otherwise the group is the model's selected item.
          if (combo_d_1_1.getEditor().getItem() == null) {
            setGroup("Default");
          } else {
            setGroup("" + combo_d_1_1.getModel().getSelectedItem());
          }
          setFavoritesComment(textfield_d_2_1.getText());
        }
      } else {
        if (combo_d_1_1.getEditor().getItem() == null) {
          setGroup("Default");
        } else {
          setGroup("" + combo_d_1_1.getModel().getSelectedItem());
        }
        setFavoritesComment(textfield_d_2_1.getText());
      }
      dispose();
    } else if (e.getSource() == combo_d_1_1) {
      // Every combo action sets the group from the model. For comboBoxChanged it is set again from
      // the item only if it differs from the one seen last, and oldItem is updated either way.
      final Object tmp = combo_d_1_1.getSelectedItem();
      setGroup("" + combo_d_1_1.getModel().getSelectedItem());

      final boolean same = tmp.equals(oldItem);
      oldItem = tmp;
      if ("comboBoxEdited".equals(e.getActionCommand())) {
        setGroup("" + combo_d_1_1.getModel().getSelectedItem());
      } else if ("comboBoxChanged".equals(e.getActionCommand())) {
        if (!same) {
          setGroup("" + tmp);
        }
      }

    }
  } // ACTIONLISTENER ENDS
  // favoritesDialog CLASS ENDS
}
