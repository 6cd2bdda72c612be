/*
 * Builds one static Swing section for indexing and health checks, then loads its saved settings
 * into it. preparePnl5 creates every component and nests it in BoxLayout and BorderLayout panels
 * inside the static pnl5 panel. It then fills the include and exclude lists through
 * ConfigPropertyList and the four root-directory combos through ComboBoxConfig and
 * AppConfig.parameters. Every component sits in a static field, so the other methods here need
 * preparePnl5 to have run first, or they hit null fields. The text and temp directory setters
 * write AppConfig.parameters and then update their combo on the event dispatch thread.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import yx.pelrerel.actions.FileNameAutoCompleter;
import yx.pelrerel.types.PropsComboPair;
import app.pelrerel.util.ComboBoxConfig;
import app.pelrerel.util.ConfigPropertyList;

/**
 * Every field and method is static, so there is one copy of this section per loaded class, reached
 * through the class name rather than through an instance.
 */
public class pnl5 extends JPanel {

  private static final long serialVersionUID = 266L;

  /**
   * Package-private labels, used only as captions in the layout rows built by preparePnl5.
   */
  static JLabel label_1_5, label_2_5, label_3_5, label_4_5, label_5_5, label_6_5;

  /**
   * No action listener is attached to any of these buttons in this class, so other code must wire
   * their behaviour through these public fields after preparePnl5 has created them.
   */
  public static JButton button_1_5, button_2_5, button_3_5, button_4_5, button_5_5, button_6_5, button_7_5, button_8_5,
      button_10_5, button_11_5, button_13_5, button_14_5, button_15_5, button_16_5, button_17_5, button_18_5, button_22_5,
      button_23_5, button_24_5, button_25_5, button_26_5, button_27_5, button_28_5, button_29_5, button_30_5, button_31_5,
      button_32_5, button_33_5, button_34_5;

  /**
   * Numbers 4, 5, 6, 10, 12, 13, 14, 15 and 16 are the health-check options read by
   * chckboxesActive; 1, 2, 3 and 9 are the indexing options. All stay null until preparePnl5 runs.
   */
  public static JCheckBox checkbox_4_5, checkbox_5_5, checkbox_6_5, checkbox_10_5, checkbox_12_5, checkbox_16_5,
      checkbox_13_5, checkbox_14_5, checkbox_15_5, checkbox_1_5, checkbox_2_5, checkbox_3_5, checkbox_9_5;

  /**
   * By their labels, 1 is the index root, 2 the data root, 3 the text root and 4 the temp root.
   * preparePnl5 later replaces each field with the combo returned in a PropsComboPair.
   */
  public static JComboBox combo_1_5, combo_2_5, combo_3_5, combo_4_5;

  /**
   * Included-extension list; its rows come from the DefaultListModel in listModel_list_1_5, so
   * changes to that model show up in the list.
   */
  public static JList list_1_5;
  static DefaultListModel listModel_list_1_5;
  static JScrollPane sp_list_1_5;

  /**
   * Excluded-extension list, backed by listModel_list_3_5 in the same way.
   */
  public static JList list_3_5;
  static DefaultListModel listModel_list_3_5;
  static JScrollPane sp_list_3_5;

  /**
   * Read-only statistics output; updateLaneraStats queues a task that receives the new text.
   */
  public static JTextArea textarea_2_5;
  static JScrollPane sp_textarea_2_5;

  /**
   * Double-buffered container that receives the whole section. Because this field has the same
   * name as the class, a plain pnl5 in an expression inside this class resolves to the field, not
   * the type.
   */
  public static JPanel pnl5 = new JPanel(true);
  static Logger yxL;

  /**
   * Returns true as soon as any one of the nine health-check boxes is ticked; the four
   * indexing-option boxes are not consulted. With the defaults set in preparePnl5 (4, 5, 6 and 16
   * on) it returns true. It throws NullPointerException if preparePnl5 has not run.
   */
  public static boolean chckboxesActive() {

    return (checkbox_4_5.isSelected() || checkbox_5_5.isSelected() || checkbox_6_5.isSelected() || checkbox_10_5.isSelected()
        || checkbox_12_5.isSelected() || checkbox_13_5.isSelected() || checkbox_14_5.isSelected() || checkbox_15_5.isSelected() || checkbox_16_5
        .isSelected());
  }

  /**
   * Builds the section bottom-up: leaf components first, then the row and column panels, then the
   * top-level panel added to pnl5, and finally loads the saved lists and combo values. Each call
   * creates fresh components, reassigns the static fields and appends another section to the same
   * pnl5.
   */
  public static void preparePnl5() {
    Logger.log(5, "[pnl5  --  preparePnl5]", "START");

    // Fixed cell sizes for the checkbox columns: 240 by 14 for the health-check boxes, and 180 by
    // 14 for the indexing options.
    Dimension d14 = new Dimension(240, 14);
    Dimension d14_small = new Dimension(180, 14);
    // Small buttons are sized from the open icon plus padding. A 16 by 16 icon, for example, gives
    // 19 wide by 22 high. Every combo and wide button below takes this height so that the rows
    // line up.
    Dimension dimSmallButton = new Dimension(UiResources.openIcon.getIconWidth() + 3, UiResources.openIcon.getIconHeight() + 6);
    // Width 115 with the small-button height, used by the two run buttons.
    Dimension dimSmallButtonHeight = new Dimension(115, dimSmallButton.height);

    // Width 170 with the small-button height, used by the refresh-statistics button.
    Dimension MaxDi5 = new Dimension(170, dimSmallButton.height);
    Border blackline;
    blackline = BorderFactory.createEtchedBorder();

    // CheckboxPanel
    checkbox_4_5 = new JCheckBox("Look for dead      indexes");
    // Each label pads its middle word to ten characters ("dead" plus six spaces, "missing" plus
    // three). In the monospaced font, the final word of every "Look for" box therefore starts in
    // the same column.
    checkbox_4_5.setToolTipText("<html><pre>Identify Index-files that do not correspond to existing files.<br><br></html>");
    // Defaults: dead, missing and outdated indexes and missing entries start ticked; empty
    // indexes, dead and duplicate entries, naming checks and dead favourites start off.
    checkbox_4_5.setSelected(true);
    checkbox_4_5.setFont(UiResources.monospacedBoldFont12);
    // Setting minimum, preferred and maximum to the same size pins each box, because BoxLayout
    // respects the maximum size and will not stretch it across the column.
    checkbox_4_5.setMinimumSize(d14);
    checkbox_4_5.setPreferredSize(d14);
    checkbox_4_5.setMaximumSize(d14);
    // Each health-check box gets its own listener class from this package, one per box.
    checkbox_4_5.addChangeListener(new ActivityButtonStateListener());

    checkbox_5_5 = new JCheckBox("Look for missing   indexes");
    checkbox_5_5.setToolTipText("<html><pre>Identify Files that have no Index files.<br><br></html>");
    checkbox_5_5.setSelected(true);
    checkbox_5_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_5_5.setMinimumSize(d14);
    checkbox_5_5.setPreferredSize(d14);
    checkbox_5_5.setMaximumSize(d14);
    checkbox_5_5.addChangeListener(new ActivityButtonStateListener2());

    checkbox_6_5 = new JCheckBox("Look for outdated  indexes");
    checkbox_6_5.setToolTipText("<html><pre>Identify Indexes that are outdated "
        + "<br>(ie. The original file is newer than the index file).<br><br></html>");
    checkbox_6_5.setSelected(true);
    checkbox_6_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_6_5.setMinimumSize(d14);
    checkbox_6_5.setPreferredSize(d14);
    checkbox_6_5.setMaximumSize(d14);
    checkbox_6_5.addChangeListener(new ActivityButtonStateListener3());

    checkbox_10_5 = new JCheckBox("Look for empty     indexes");
    checkbox_10_5.setToolTipText("<html><pre>Identify Empty Indexes.<br></html>");
    checkbox_10_5.setSelected(false);
    checkbox_10_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_10_5.setMinimumSize(d14);
    checkbox_10_5.setPreferredSize(d14);
    checkbox_10_5.setMaximumSize(d14);
    checkbox_10_5.addChangeListener(new ActivityButtonStateListener4());

    checkbox_12_5 = new JCheckBox("Look for dead      entries (!)");
    checkbox_12_5
        .setToolTipText("<html><pre>Identify entries in the knowledge database that do not correspond to existing files.\n\nNOTE: This option checks the whole "
            + "Database and may need some time to finish.<br><br></html>");
    // Off by default; its tooltip warns that the option scans the whole database.
    checkbox_12_5.setSelected(false);
    checkbox_12_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_12_5.setMinimumSize(d14);
    checkbox_12_5.setPreferredSize(d14);
    checkbox_12_5.setMaximumSize(d14);
    checkbox_12_5.addChangeListener(new ActivityButtonStateListener5());

    // Also off by default, with the same whole-database warning as the dead-entries box.
    checkbox_13_5 = new JCheckBox("Look for duplicate entries (!)");
    checkbox_13_5.setToolTipText("<html><pre>Identify duplicate index-entries.\n\nNOTE: This option checks the whole Database and may need some time to finish.<br><br></html>");
    checkbox_13_5.setSelected(false);
    checkbox_13_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_13_5.setMinimumSize(d14);
    checkbox_13_5.setPreferredSize(d14);
    checkbox_13_5.setMaximumSize(d14);
    checkbox_13_5.addChangeListener(new ActiveCheckboxListenerA());

    checkbox_16_5 = new JCheckBox("Look for missing   entries");
    checkbox_16_5.setToolTipText("<html><pre>Identify Files and Directories on disc that do not exist in Ixanos.<br><br></html>");
    checkbox_16_5.setSelected(true);
    checkbox_16_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_16_5.setMinimumSize(d14);
    checkbox_16_5.setPreferredSize(d14);
    checkbox_16_5.setMaximumSize(d14);
    checkbox_16_5.addChangeListener(new ActiveCheckboxListenerB());

    checkbox_14_5 = new JCheckBox("Enforce naming conventions");
    checkbox_14_5.setToolTipText("<html><pre>Identify naming violations in filenames and directories.<br><br></html>");
    checkbox_14_5.setSelected(false);
    checkbox_14_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_14_5.setMinimumSize(d14);
    checkbox_14_5.setPreferredSize(d14);
    checkbox_14_5.setMaximumSize(d14);
    checkbox_14_5.addChangeListener(new ActiveCheckboxListenerC());

    checkbox_15_5 = new JCheckBox("Look for dead favorites");
    checkbox_15_5.setToolTipText("<html><pre>Identify Favorites that do not exist on disc.<br><br></html>");
    checkbox_15_5.setSelected(false);
    checkbox_15_5.setFont(UiResources.monospacedBoldFont12);
    checkbox_15_5.setMinimumSize(d14);
    checkbox_15_5.setPreferredSize(d14);
    checkbox_15_5.setMaximumSize(d14);
    checkbox_15_5.addChangeListener(new ActiveCheckboxListenerD());

    button_16_5 = new JButton("Health Check", UiResources.checkNamesIcon);
    // The button is fixed at 135 wide with the small-button height through three separate
    // Dimension objects.
    button_16_5.setMinimumSize(new Dimension(135, dimSmallButton.height));
    button_16_5.setPreferredSize(new Dimension(135, dimSmallButton.height));
    button_16_5.setMaximumSize(new Dimension(135, dimSmallButton.height));
    button_16_5.setToolTipText("<html><pre>Checks whether proper indexes exist."
        + "<br><br><u>Possible Index Types: </u><br>[pdfindx],[pptindx],[xlsindx],[docindx],[mhtindx]," + "[htmindx],[htmlindx] <br></html>");

    // Vertical column of health-check options, grouped by 7- and 6-pixel rigid gaps into three
    // blocks, with the Health Check button at the foot.
    JPanel panel134 = new JPanel();
    panel134.setLayout(new BoxLayout(panel134, BoxLayout.Y_AXIS));
    panel134.add(checkbox_4_5);
    panel134.add(checkbox_5_5);
    panel134.add(checkbox_6_5);
    panel134.add(checkbox_10_5);
    panel134.add(Box.createRigidArea(UiResources.vGap7Size));
    panel134.add(checkbox_12_5);
    panel134.add(checkbox_16_5);
    panel134.add(checkbox_13_5);
    panel134.add(Box.createRigidArea(UiResources.vGap7Size));
    panel134.add(checkbox_15_5);
    panel134.add(checkbox_14_5);
    panel134.add(Box.createRigidArea(UiResources.vGap6Size));
    // Vertical glue takes up any leftover height, so the button stays at the bottom of the column
    // whatever its height.
    panel134.add(Box.createVerticalGlue());
    panel134.add(button_16_5);
    // Outer 5-pixel empty margin, an etched line, then 5 pixels of inner padding. The same border
    // is used again on the indexing panel.
    panel134.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(5, 5, 5, 5))));

    // DATA LOCATION COMBO BOX
    label_1_5 = new JLabel("Data  Root ");
    // Navy caption colour, shared by the four root labels and the include and exclude captions.
    label_1_5.setForeground(new Color(0, 0, 128));
    label_1_5.setFont(UiResources.monospacedBoldFont12);

    combo_2_5 = new JComboBox();
    // Each root combo keeps its own computed width but takes the small-button height. Its maximum
    // width is kept, so it can still widen to fill the row.
    combo_2_5.setMinimumSize(new Dimension(combo_2_5.getMinimumSize().width, dimSmallButton.height));
    combo_2_5.setPreferredSize(new Dimension(combo_2_5.getPreferredSize().width, dimSmallButton.height));
    combo_2_5.setMaximumSize(new Dimension(combo_2_5.getMaximumSize().width, dimSmallButton.height));
    combo_2_5.setToolTipText("<html><pre>Determines a Root-Directory to extract text from " + "<br>or to display as a flat list</html>");
    // The combo must be editable before getEditor supplies the text field that the auto-completer
    // attaches to.
    combo_2_5.setEditable(true);
    // The cast relies on the look-and-feel's combo editor being a text component; a non-text
    // editor would throw ClassCastException here.
    JTextComponent jtf5 = (JTextComponent) combo_2_5.getEditor().getEditorComponent();
    new FileNameAutoCompleter(jtf5, true);
    // Each of the four root combos gets a different ItemListener class. preparePnl5 removes these
    // listeners during loading and then puts them back.
    combo_2_5.addItemListener(new IgnoreItemListener());

    // The browse button sits last in the data-root row.
    button_6_5 = new JButton("...");
    button_6_5.setMinimumSize(dimSmallButton);
    button_6_5.setPreferredSize(dimSmallButton);
    button_6_5.setMaximumSize(dimSmallButton);
    button_6_5.setToolTipText("<html><pre>Browse</html>");

    button_8_5 = new JButton(UiResources.displayTextContentsIcon);
    button_8_5.setMinimumSize(dimSmallButton);
    button_8_5.setPreferredSize(dimSmallButton);
    button_8_5.setMaximumSize(dimSmallButton);
    button_8_5.setToolTipText("<html><pre>Extracts text from all indexable files of the given Data-Root.</html> ");

    button_28_5 = new JButton(UiResources.displayDirFlatIcon);
    button_28_5.setMargin(UiResources.zeroInsets);
    button_28_5.setFont(UiResources.monospacedBoldFont12);
    button_28_5.setToolTipText("<html><pre>Displays the selected Root-Directory flat.</html>");
    button_28_5.setMinimumSize(dimSmallButton);
    button_28_5.setPreferredSize(dimSmallButton);
    button_28_5.setMaximumSize(dimSmallButton);

    // Data-root row, left to right: caption, combo, flat-display button, extract-text button and
    // browse button, each separated by a 2-pixel gap.
    JPanel panel16a = new JPanel();
    panel16a.setLayout(new BoxLayout(panel16a, BoxLayout.X_AXIS));
    panel16a.add(label_1_5);
    panel16a.add(Box.createRigidArea(UiResources.gap2Size));
    panel16a.add(combo_2_5);
    panel16a.add(Box.createRigidArea(UiResources.gap2Size));
    panel16a.add(button_28_5);
    panel16a.add(Box.createRigidArea(UiResources.gap2Size));
    panel16a.add(button_8_5);
    panel16a.add(Box.createRigidArea(UiResources.gap2Size));
    panel16a.add(button_6_5);

    // INDEX ROOT COMBO BOX
    label_2_5 = new JLabel("Index Root ");
    label_2_5.setForeground(new Color(0, 0, 128));
    label_2_5.setFont(UiResources.monospacedBoldFont12);

    // Index-root combo, sized and made editable the same way as the data-root combo.
    combo_1_5 = new JComboBox();
    combo_1_5.setMinimumSize(new Dimension(combo_1_5.getMinimumSize().width, dimSmallButton.height));
    combo_1_5.setPreferredSize(new Dimension(combo_1_5.getPreferredSize().width, dimSmallButton.height));
    combo_1_5.setMaximumSize(new Dimension(combo_1_5.getMaximumSize().width, dimSmallButton.height));
    combo_1_5.setToolTipText("<html><pre>Defines the Directory where the Ixanos-Libraries will be saved to</html>");
    combo_1_5.setEditable(true);
    JTextComponent jtf16e = (JTextComponent) combo_1_5.getEditor().getEditorComponent();
    new FileNameAutoCompleter(jtf16e, true);
    combo_1_5.addItemListener(new IgnoreItemListener2());

    button_10_5 = new JButton("...");
    button_10_5.setMinimumSize(dimSmallButton);
    button_10_5.setPreferredSize(dimSmallButton);
    button_10_5.setMaximumSize(dimSmallButton);
    button_10_5.setToolTipText("<html><pre>Browse</html>");

    // Uses the same open icon that sets the small-button size, so its icon fits exactly.
    button_7_5 = new JButton(UiResources.openIcon);
    button_7_5.setMinimumSize(dimSmallButton);
    button_7_5.setPreferredSize(dimSmallButton);
    button_7_5.setMaximumSize(dimSmallButton);
    button_7_5.setToolTipText("<html><pre>Opens the ixanos Libraries' Configuration-File.</html>");

    JPanel panel17c = new JPanel();
    panel17c.setLayout(new BoxLayout(panel17c, BoxLayout.X_AXIS));
    panel17c.add(label_2_5);
    panel17c.add(Box.createRigidArea(UiResources.gap2Size));
    panel17c.add(combo_1_5);
    panel17c.add(Box.createRigidArea(UiResources.gap2Size));
    panel17c.add(button_7_5);
    panel17c.add(Box.createRigidArea(UiResources.gap2Size));
    panel17c.add(button_10_5);

    // FILTER BUTONS INCL
    label_3_5 = new JLabel("include");
    label_3_5.setForeground(new Color(0, 0, 128));

    // New, delete and rename buttons, then an open-file button, manage the include list. The
    // exclude row below repeats the set with buttons 13, 14, 15 and 22.
    button_3_5 = new JButton(UiResources.newIcon);
    button_3_5.setMinimumSize(dimSmallButton);
    button_3_5.setPreferredSize(dimSmallButton);
    button_3_5.setMaximumSize(dimSmallButton);
    button_3_5.setToolTipText("<html><pre>Add an extension</html>");

    button_4_5 = new JButton(UiResources.deleteIcon);
    button_4_5.setMinimumSize(dimSmallButton);
    button_4_5.setPreferredSize(dimSmallButton);
    button_4_5.setMaximumSize(dimSmallButton);
    button_4_5.setToolTipText("<html><pre>Remove an extension</html>");

    button_5_5 = new JButton(UiResources.renameIcon);
    button_5_5.setMinimumSize(dimSmallButton);
    button_5_5.setPreferredSize(dimSmallButton);
    button_5_5.setMaximumSize(dimSmallButton);
    button_5_5.setToolTipText("<html><pre>Edit an extension</html>");

    button_18_5 = new JButton(UiResources.openIcon);
    button_18_5.setMinimumSize(dimSmallButton);
    button_18_5.setPreferredSize(dimSmallButton);
    button_18_5.setMaximumSize(dimSmallButton);
    button_18_5.setToolTipText("<html><pre>Opens the included-extensions configuration-file</html>");

    // Horizontal glue between the caption and the buttons pushes the four buttons to the right
    // edge.
    JPanel panel18d = new JPanel();
    panel18d.setLayout(new BoxLayout(panel18d, BoxLayout.X_AXIS));
    panel18d.add(label_3_5);
    panel18d.add(Box.createHorizontalGlue());
    panel18d.add(button_3_5);
    panel18d.add(Box.createRigidArea(UiResources.gap2Size));
    panel18d.add(button_4_5);
    panel18d.add(Box.createRigidArea(UiResources.gap2Size));
    panel18d.add(button_5_5);
    panel18d.add(Box.createRigidArea(UiResources.gap2Size));
    panel18d.add(button_18_5);

    // FILTER BUTONS EXCL
    label_4_5 = new JLabel("exclude");
    label_4_5.setForeground(new Color(0, 0, 128));
    // Only the exclude caption is centred; the include caption keeps the default alignment.
    label_4_5.setHorizontalAlignment(JLabel.CENTER);

    button_13_5 = new JButton(UiResources.newIcon);
    button_13_5.setMinimumSize(dimSmallButton);
    button_13_5.setPreferredSize(dimSmallButton);
    button_13_5.setMaximumSize(dimSmallButton);
    button_13_5.setToolTipText("<html><pre>Add an extension</html>");

    button_14_5 = new JButton(UiResources.deleteIcon);
    button_14_5.setMinimumSize(dimSmallButton);
    button_14_5.setPreferredSize(dimSmallButton);
    button_14_5.setMaximumSize(dimSmallButton);
    button_14_5.setToolTipText("<html><pre>Remove an extension</html>");

    button_15_5 = new JButton(UiResources.renameIcon);
    button_15_5.setMinimumSize(dimSmallButton);
    button_15_5.setPreferredSize(dimSmallButton);
    button_15_5.setMaximumSize(dimSmallButton);
    button_15_5.setToolTipText("<html><pre>Edit an extension</html>");

    button_22_5 = new JButton(UiResources.openIcon);
    button_22_5.setMinimumSize(dimSmallButton);
    button_22_5.setPreferredSize(dimSmallButton);
    button_22_5.setMaximumSize(dimSmallButton);
    button_22_5.setToolTipText("<html><pre>Opens the excluded-extensions configuration-file</html>");

    JPanel panel22b = new JPanel();
    panel22b.setLayout(new BoxLayout(panel22b, BoxLayout.X_AXIS));
    panel22b.add(label_4_5);
    panel22b.add(Box.createHorizontalGlue());
    panel22b.add(button_13_5);
    panel22b.add(Box.createRigidArea(UiResources.gap2Size));
    panel22b.add(button_14_5);
    panel22b.add(Box.createRigidArea(UiResources.gap2Size));
    panel22b.add(button_15_5);
    panel22b.add(Box.createRigidArea(UiResources.gap2Size));
    panel22b.add(button_22_5);

    // LISTS
    listModel_list_1_5 = new DefaultListModel();
    // The list displays whatever listModel_list_1_5 holds; ConfigPropertyList.init later receives
    // this list when the profiles are loaded.
    list_1_5 = new JList(listModel_list_1_5);
    sp_list_1_5 = new JScrollPane(list_1_5);
    list_1_5.setFont(UiResources.monospacedFont12);
    // Minimum and preferred sizes are set but no maximum, so BoxLayout can enlarge the list when
    // there is spare room.
    sp_list_1_5.setMinimumSize(UiResources.mediumPanelSize);
    sp_list_1_5.setPreferredSize(UiResources.mediumPanelSize);

    // Include column: button row above its scrolling list, separated by a 2-pixel vertical gap.
    JPanel panel16fg = new JPanel();
    panel16fg.setLayout(new BoxLayout(panel16fg, BoxLayout.Y_AXIS));
    panel16fg.add(panel18d);
    panel16fg.add(Box.createRigidArea(UiResources.vGap2Size));
    panel16fg.add(sp_list_1_5);

    listModel_list_3_5 = new DefaultListModel();
    list_3_5 = new JList(listModel_list_3_5);
    sp_list_3_5 = new JScrollPane(list_3_5);
    list_3_5.setFont(UiResources.monospacedFont12);
    sp_list_3_5.setMinimumSize(UiResources.mediumPanelSize);
    sp_list_3_5.setPreferredSize(UiResources.mediumPanelSize);

    JPanel panel17gh = new JPanel();
    panel17gh.setLayout(new BoxLayout(panel17gh, BoxLayout.Y_AXIS));
    panel17gh.add(panel22b);
    panel17gh.add(Box.createRigidArea(UiResources.vGap2Size));
    panel17gh.add(sp_list_3_5);

    // Places the include and exclude columns side by side.
    JPanel panel16i = new JPanel();
    panel16i.setLayout(new BoxLayout(panel16i, BoxLayout.X_AXIS));
    panel16i.add(panel16fg);
    panel16i.add(Box.createRigidArea(UiResources.gap2Size));
    panel16i.add(panel17gh);

    // INDEXING OPTION CHECKBOXES
    checkbox_3_5 = new JCheckBox("Extract Text");
    checkbox_3_5
        .setToolTipText("<html><pre>Extracts text from all indexable files (ie.pdf,xls,etc).<br><br>NOTE: This option refers only to files UNKNOWN to Lanera! </html> ");
    // Indexing options use the narrower 180-wide cell.
    checkbox_3_5.setMinimumSize(d14_small);
    checkbox_3_5.setPreferredSize(d14_small);
    checkbox_3_5.setMaximumSize(d14_small);
    checkbox_3_5.setEnabled(true);
    // Defaults: Extract Text and Index all files' contents start on; Re-Extract Text and Re-Index
    // Existing Entries start off.
    checkbox_3_5.setSelected(true);

    checkbox_2_5 = new JCheckBox("Re-Extract Text");
    checkbox_2_5
        .setToolTipText("<html><pre>Re-Extract text from index files (ie.: pdfindx)." + "<br><br>NOTE: Manual indexes are always skipped!"
            + "<br>NOTE: This option refers only to files KNOWN to Lanera! </html> ");
    checkbox_2_5.setMinimumSize(d14_small);
    checkbox_2_5.setPreferredSize(d14_small);
    checkbox_2_5.setMaximumSize(d14_small);
    checkbox_2_5.setSelected(false);
    checkbox_2_5.setEnabled(true);

    checkbox_1_5 = new JCheckBox("Re-Index Existing Entries");
    checkbox_1_5.setToolTipText("<html><pre>Existing entries will be re-indexed.<br><br>NOTE: This option refers only to files KNOWN to Lanera! <br>NOTE: Files UNKNOWN to Lanera will always be indexed!</html>");
    checkbox_1_5.setMinimumSize(d14_small);
    checkbox_1_5.setPreferredSize(d14_small);
    checkbox_1_5.setMaximumSize(d14_small);
    checkbox_1_5.setSelected(false);
    checkbox_1_5.setEnabled(true);

    // By its tooltip, unticking this limits indexing to the first 10000 tokens of each file.
    checkbox_9_5 = new JCheckBox("Index all files' contents");
    checkbox_9_5.setToolTipText("<html><pre>Index every file to its end. If this option is unchecked"
        + "<br>only the first 10000 tokens of every file will be indexed!</html>");
    checkbox_9_5.setMinimumSize(d14_small);
    checkbox_9_5.setPreferredSize(d14_small);
    checkbox_9_5.setMaximumSize(d14_small);
    checkbox_9_5.setSelected(true);
    checkbox_9_5.setEnabled(true);

    // Column of the four indexing options; trailing glue keeps them together at the top.
    JPanel panelc17 = new JPanel();
    panelc17.setLayout(new BoxLayout(panelc17, BoxLayout.Y_AXIS));
    panelc17.add(checkbox_3_5);
    panelc17.add(checkbox_2_5);
    panelc17.add(checkbox_1_5);
    panelc17.add(checkbox_9_5);
    panelc17.add(Box.createVerticalGlue());

    // RUN BUTTONS
    button_2_5 = new JButton("Index", UiResources.runIcon);
    // Run buttons are 115 wide so that their text fits next to the icon.
    button_2_5.setMinimumSize(dimSmallButtonHeight);
    button_2_5.setPreferredSize(dimSmallButtonHeight);
    button_2_5.setMaximumSize(dimSmallButtonHeight);
    button_2_5.setToolTipText("<html><pre>Index all Files in the selected tree.</html>");

    // Its tooltip asks for an input file listing one path per line.
    button_17_5 = new JButton("Index FoF", UiResources.runBatchIcon);
    button_17_5.setMinimumSize(dimSmallButtonHeight);
    button_17_5.setPreferredSize(dimSmallButtonHeight);
    button_17_5.setMaximumSize(dimSmallButtonHeight);
    button_17_5.setToolTipText("<html><pre>Indexes all Files in the user-selected Input-File. <br>"
        + "Every row of the file must contain one and only file.<br>" + "Files must be entered using the following syntax :" + "<br><br>drive:\\location\\filename <br></html>");

    // utility BUTTONS
    button_31_5 = new JButton(UiResources.statsIcon);
    // Icon-only utility buttons all use the small-button size.
    button_31_5.setMinimumSize(dimSmallButton);
    button_31_5.setPreferredSize(dimSmallButton);
    button_31_5.setMaximumSize(dimSmallButton);
    button_31_5.setToolTipText("<html><pre>Displays the longest posting lists in the ii-file</html>");

    button_32_5 = new JButton(UiResources.healthCheckIcon);
    button_32_5.setMinimumSize(dimSmallButton);
    button_32_5.setPreferredSize(dimSmallButton);
    button_32_5.setMaximumSize(dimSmallButton);
    button_32_5.setToolTipText("<html><pre>Health Check Lanera internal Files</html>");

    button_30_5 = new JButton(UiResources.counterIcon);
    button_30_5.setMinimumSize(dimSmallButton);
    button_30_5.setPreferredSize(dimSmallButton);
    button_30_5.setMaximumSize(dimSmallButton);
    button_30_5.setToolTipText("<html><pre>Count the tokens of all existing (wc)lexica <br>Counts all accessible bytes per lexicon.</html>");

    button_33_5 = new JButton(UiResources.showParsedWordsIcon);
    button_33_5.setMinimumSize(dimSmallButton);
    button_33_5.setPreferredSize(dimSmallButton);
    button_33_5.setMaximumSize(dimSmallButton);
    button_33_5.setToolTipText("<html><pre>Display all tokens and offsets for any given document.</html>");

    button_34_5 = new JButton(UiResources.backupIcon);
    button_34_5.setMinimumSize(dimSmallButton);
    button_34_5.setPreferredSize(dimSmallButton);
    button_34_5.setMaximumSize(dimSmallButton);
    button_34_5.setToolTipText("<html><pre>Backup  all manual indices on disc" + "<br>Restore all manual indices from disc</html>");

    button_29_5 = new JButton(UiResources.seekPointIcon);
    button_29_5.setMinimumSize(dimSmallButton);
    button_29_5.setPreferredSize(dimSmallButton);
    button_29_5.setMaximumSize(dimSmallButton);
    button_29_5.setToolTipText("<html><pre>Seek manually into II or LaneraDB</html>");

    button_11_5 = new JButton(UiResources.optimizeIcon);
    button_11_5.setMinimumSize(dimSmallButton);
    button_11_5.setPreferredSize(dimSmallButton);
    button_11_5.setMaximumSize(dimSmallButton);
    button_11_5.setToolTipText("<html><pre>Optimizes the lanera index.</html>");

    button_23_5 = new JButton(UiResources.flushIcon);
    button_23_5.setMinimumSize(dimSmallButton);
    button_23_5.setPreferredSize(dimSmallButton);
    button_23_5.setMaximumSize(dimSmallButton);
    button_23_5.setToolTipText("<html><pre>Writes the yxLexicon.txt Properties-Object to disc " + "<br>(yxlexicon.dat and yxwclexicon.dat)</html>");

    button_27_5 = new JButton(UiResources.gotoLocationIcon);
    button_27_5.setMargin(UiResources.zeroInsets);
    button_27_5.setFont(UiResources.monospacedBoldFont12);
    button_27_5.setToolTipText("<html><pre>Goto currently active Lanera-Directory</html>");
    button_27_5.setMinimumSize(dimSmallButton);
    button_27_5.setPreferredSize(dimSmallButton);
    button_27_5.setMaximumSize(dimSmallButton);

    button_26_5 = new JButton(UiResources.stopListIcon);
    button_26_5.setMinimumSize(dimSmallButton);
    button_26_5.setPreferredSize(dimSmallButton);
    button_26_5.setMaximumSize(dimSmallButton);
    button_26_5.setToolTipText("<html><pre>See and Edit the Stop-List used by the parser.</html> ");

    // Action row: the two run buttons sit at the left, and glue pushes the utility buttons to the
    // right.
    JPanel panel16glue2 = new JPanel();
    panel16glue2.setLayout(new BoxLayout(panel16glue2, BoxLayout.X_AXIS));
    panel16glue2.add(button_2_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_17_5);
    panel16glue2.add(Box.createHorizontalGlue());
    panel16glue2.add(button_11_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_23_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_30_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_33_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_34_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_29_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_32_5);
    // A 20-pixel gap separates the last three buttons (stop list, statistics, go to location) from
    // the rest.
    panel16glue2.add(Box.createRigidArea(new Dimension(20, 0)));
    panel16glue2.add(button_26_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_31_5);
    panel16glue2.add(Box.createRigidArea(UiResources.gap2Size));
    panel16glue2.add(button_27_5);

    // Indexing options on the left; glue pushes the include and exclude lists to the right edge.
    JPanel panel16cdi = new JPanel();
    panel16cdi.setLayout(new BoxLayout(panel16cdi, BoxLayout.X_AXIS));
    panel16cdi.add(panelc17);
    panel16cdi.add(Box.createHorizontalGlue());
    panel16cdi.add(panel16i);

    // indexing options, filter lists and run buttons
    JPanel HealthCheckPanel = new JPanel();
    // BorderLayout gives the options and lists all spare space and keeps the action row at its
    // preferred height along the bottom.
    HealthCheckPanel.setLayout(new BorderLayout());
    HealthCheckPanel.add(panel16cdi, BorderLayout.CENTER);
    HealthCheckPanel.add(panel16glue2, BorderLayout.SOUTH);
    HealthCheckPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
        BorderFactory.createEmptyBorder(5, 5, 5, 5))));

    // TEXT ROOT COMBO BOX
    label_5_5 = new JLabel("Text  Root ");
    label_5_5.setForeground(new Color(0, 0, 128));
    label_5_5.setFont(UiResources.monospacedBoldFont12);

    // Text-root combo, built the same way as the other roots.
    combo_3_5 = new JComboBox();
    combo_3_5.setMinimumSize(new Dimension(combo_3_5.getMinimumSize().width, dimSmallButton.height));
    combo_3_5.setPreferredSize(new Dimension(combo_3_5.getPreferredSize().width, dimSmallButton.height));
    combo_3_5.setMaximumSize(new Dimension(combo_3_5.getMaximumSize().width, dimSmallButton.height));
    combo_3_5.setToolTipText("<html><pre>Defines the Root-Directory to place the extracted text files</html>");
    combo_3_5.setEditable(true);
    JTextComponent jtf2i = (JTextComponent) combo_3_5.getEditor().getEditorComponent();
    new FileNameAutoCompleter(jtf2i, true);
    combo_3_5.addItemListener(new IgnoreItemListener3());

    button_24_5 = new JButton("...");
    button_24_5.setMinimumSize(dimSmallButton);
    button_24_5.setPreferredSize(dimSmallButton);
    button_24_5.setMaximumSize(dimSmallButton);
    button_24_5.setToolTipText("<html><pre>Browse</html>");

    JPanel panel16klm = new JPanel();
    panel16klm.setLayout(new BoxLayout(panel16klm, BoxLayout.X_AXIS));
    panel16klm.add(label_5_5);
    panel16klm.add(Box.createRigidArea(UiResources.gap2Size));
    panel16klm.add(combo_3_5);
    panel16klm.add(Box.createRigidArea(UiResources.gap2Size));
    panel16klm.add(button_24_5);

    // TEMP ROOT COMBO BOX
    label_6_5 = new JLabel("Temp  Root ");
    label_6_5.setForeground(new Color(0, 0, 128));
    label_6_5.setFont(UiResources.monospacedBoldFont12);

    // Temp-root combo, built the same way as the other roots.
    combo_4_5 = new JComboBox();
    combo_4_5.setMinimumSize(new Dimension(combo_4_5.getMinimumSize().width, dimSmallButton.height));
    combo_4_5.setPreferredSize(new Dimension(combo_4_5.getPreferredSize().width, dimSmallButton.height));
    combo_4_5.setMaximumSize(new Dimension(combo_4_5.getMaximumSize().width, dimSmallButton.height));
    combo_4_5.setToolTipText("<html><pre>Defines the Temp-Directory for Ixanos internal use</html>");
    combo_4_5.setEditable(true);
    JTextComponent jtf6u = (JTextComponent) combo_4_5.getEditor().getEditorComponent();
    new FileNameAutoCompleter(jtf6u, true);
    // NoOpItemListener is the listener that preparePnl5 removes and restores for the temp root.
    combo_4_5.addItemListener(new NoOpItemListener());

    button_25_5 = new JButton("...");
    button_25_5.setMinimumSize(dimSmallButton);
    button_25_5.setPreferredSize(dimSmallButton);
    button_25_5.setMaximumSize(dimSmallButton);
    button_25_5.setToolTipText("<html><pre>Browse</html>");

    JPanel panel16nop = new JPanel();
    panel16nop.setLayout(new BoxLayout(panel16nop, BoxLayout.X_AXIS));
    panel16nop.add(label_6_5);
    panel16nop.add(Box.createRigidArea(UiResources.gap2Size));
    panel16nop.add(combo_4_5);
    panel16nop.add(Box.createRigidArea(UiResources.gap2Size));
    panel16nop.add(button_25_5);

    // Stacks the four root rows in the order data, index, text, temp.
    JPanel panel16qrs = new JPanel();
    panel16qrs.setLayout(new BoxLayout(panel16qrs, BoxLayout.Y_AXIS));
    panel16qrs.add(panel16a);
    panel16qrs.add(panel17c);
    panel16qrs.add(panel16klm);
    panel16qrs.add(panel16nop);

    // Output Text area for Lanera-Statistics
    textarea_2_5 = new JTextArea("");
    // The text area scrolls inside sp_textarea_2_5, and the scroll pane is what enters the layout.
    sp_textarea_2_5 = new JScrollPane(textarea_2_5);
    textarea_2_5.setToolTipText("<html><pre>Shows Lanera Statistics.</html>");
    // Read-only: the area only displays statistics.
    textarea_2_5.setEditable(false);
    textarea_2_5.setFont(UiResources.monospacedFont12);

    // Fixed at 170 wide (MaxDi5).
    button_1_5 = new JButton("Refresh Statistics", UiResources.refreshIcon);
    button_1_5.setMinimumSize(MaxDi5);
    button_1_5.setPreferredSize(MaxDi5);
    button_1_5.setMaximumSize(MaxDi5);
    button_1_5.setToolTipText("<html><pre>Refresh all Lanera Statistics.</html>");

    // STATS PANEL
    JPanel StatPAnel = new JPanel();
    // Leading glue right-aligns the refresh button.
    StatPAnel.setLayout(new BoxLayout(StatPAnel, BoxLayout.X_AXIS));
    StatPAnel.add(Box.createHorizontalGlue());
    StatPAnel.add(button_1_5);

    // Statistics output, refresh row, then a 6-pixel bottom gap.
    JPanel panel16tuv = new JPanel();
    panel16tuv.setLayout(new BoxLayout(panel16tuv, BoxLayout.Y_AXIS));
    panel16tuv.add(sp_textarea_2_5);
    panel16tuv.add(Box.createRigidArea(UiResources.vGap2Size));
    panel16tuv.add(StatPAnel);
    panel16tuv.add(Box.createRigidArea(UiResources.vGap6Size));

    // The statistics area takes the centre and the root rows sit in the south, so any height the
    // statistics area lacks comes from the text area.
    JPanel panel16wxy = new JPanel();
    panel16wxy.setLayout(new BorderLayout());
    panel16wxy.add(panel16tuv, BorderLayout.CENTER);
    panel16wxy.add(panel16qrs, BorderLayout.SOUTH);

    // upper part takes a third of the screen height
    int panel16wxyHeight = (int) (GuiUtils.screenSize.height * .33);

    // The block is pinned to the full screen width and 0.33 of its height, truncated. A
    // 1080-pixel-high screen gives 356.4, which becomes 356.
    panel16wxy.setMinimumSize(new Dimension(GuiUtils.screenSize.width, panel16wxyHeight));
    panel16wxy.setPreferredSize(new Dimension(GuiUtils.screenSize.width, panel16wxyHeight));
    panel16wxy.setMaximumSize(new Dimension(GuiUtils.screenSize.width, panel16wxyHeight));

    // Indexing panel on the left, health-check column on the right.
    JPanel panel16hjw = new JPanel();
    panel16hjw.setLayout(new BoxLayout(panel16hjw, BoxLayout.X_AXIS));
    panel16hjw.add(HealthCheckPanel);
    panel16hjw.add(panel134);

    // The statistics and root block goes north at its fixed height; the indexing and health-check
    // row fills the rest.
    JPanel panel16uio = new JPanel();
    panel16uio.setLayout(new BorderLayout());
    panel16uio.add(panel16hjw, BorderLayout.CENTER);
    panel16uio.add(panel16wxy, BorderLayout.NORTH);
    // The etched border created at the start becomes the titled frame around the whole section.
    panel16uio.setBorder(BorderFactory.createTitledBorder(blackline, //
        "Indexing and Health-Check Section", //
        TitledBorder.LEFT, //
        TitledBorder.TOP));

    // PNL 5
    pnl5.setLayout(new BoxLayout(pnl5, BoxLayout.Y_AXIS));
    // Glue above and below centres the section vertically within pnl5.
    pnl5.add(Box.createVerticalGlue());
    pnl5.add(panel16uio);
    pnl5.add(Box.createVerticalGlue());

    // LOAD PROFILES

    // included extensions list
    ConfigPropertyList.init(list_1_5, AppConfig.getRunDir() + "config/yx_include.ini", AppConfig.includes);
    // getProperties takes no argument, so the include list is read right after its init and
    // reload, before the next init changes the target.
    ConfigPropertyList.reload();
    // The include set passed to init is replaced by the set read back from the file.
    AppConfig.includes = ConfigPropertyList.getProperties();

    // excluded extensions list
    ConfigPropertyList.init(list_3_5, AppConfig.getRunDir() + "config/yx_exclude.ini", AppConfig.excludes);
    // Same sequence for the exclude list and its own file.
    ConfigPropertyList.reload();
    // The exclude set is replaced by the set read back from the file.
    AppConfig.excludes = ConfigPropertyList.getProperties();

    // pcp and il are reused by all four combo blocks below.
    PropsComboPair pcp = null;
    ItemListener[] il = null;

    // index root
    ComboBoxConfig.configure(combo_1_5, AppConfig.getRunDir() + "config/yx_libraries.ini", AppConfig.libraries);
    // The item listeners come off before the list is rebuilt and the saved value is selected, so
    // neither step fires its item listener during start-up. They are put back afterwards with
    // restoreItemListeners.
    il = ComboBoxConfig.removeItemListeners(combo_1_5);
    // showProperties receives no combo, and returns one in the pair, so each block calls configure
    // first. Only the index root passes true.
    pcp = ComboBoxConfig.showProperties(true, "INDEX_ROOT");
    // Each block stores the returned props back into AppConfig.libraries, and the next block
    // passes that value to configure. Later roots therefore see what earlier ones produced.
    AppConfig.libraries = pcp.props;
    // The static field now points to the combo from the pair, which is the one the saved selection
    // and restored listeners apply to.
    combo_1_5 = pcp.combo;
    // On an editable combo, setSelectedItem accepts a value that is not in the list, so a saved
    // path still appears. A missing property passes null and clears the selection.
    combo_1_5.setSelectedItem(AppConfig.parameters.getProperty("yx_indx_loc"));
    // The listeners removed before loading are reattached, and the field is updated to the
    // returned combo.
    combo_1_5 = ComboBoxConfig.restoreItemListeners(combo_1_5, il);

    // data root
    ComboBoxConfig.configure(combo_2_5, AppConfig.getRunDir() + "config/yx_libraries.ini", AppConfig.libraries);
    // The data root goes through the same remove, load, select, restore sequence as the index
    // root.
    il = ComboBoxConfig.removeItemListeners(combo_2_5);
    // Loads the entries stored under DATA_ROOT.
    pcp = ComboBoxConfig.showProperties(false, "DATA_ROOT");
    AppConfig.libraries = pcp.props;
    combo_2_5 = pcp.combo;
    // The selection comes from the yx_data_loc parameter.
    combo_2_5.setSelectedItem(AppConfig.parameters.getProperty("yx_data_loc"));
    // Listeners go back only after the saved selection is in place.
    combo_2_5 = ComboBoxConfig.restoreItemListeners(combo_2_5, il);

    // text root
    ComboBoxConfig.configure(combo_3_5, AppConfig.getRunDir() + "config/yx_libraries.ini", AppConfig.libraries);
    // Text-root listeners come off before its entries load.
    il = ComboBoxConfig.removeItemListeners(combo_3_5);
    // Loads the entries stored under TXT_ROOT.
    pcp = ComboBoxConfig.showProperties(false, "TXT_ROOT");
    AppConfig.libraries = pcp.props;
    combo_3_5 = pcp.combo;
    // The selection comes from yx_extr_txt_loc, the same key that the text-directory getter and
    // setter use.
    combo_3_5.setSelectedItem(AppConfig.parameters.getProperty("yx_extr_txt_loc"));
    combo_3_5 = ComboBoxConfig.restoreItemListeners(combo_3_5, il);

    // temp root
    ComboBoxConfig.configure(combo_4_5, AppConfig.getRunDir() + "config/yx_libraries.ini", AppConfig.libraries);
    // Temp-root listeners come off before its entries load.
    il = ComboBoxConfig.removeItemListeners(combo_4_5);
    // Loads the entries stored under ZIP_TEMP_ROOT.
    pcp = ComboBoxConfig.showProperties(false, "ZIP_TEMP_ROOT");
    AppConfig.libraries = pcp.props;
    combo_4_5 = pcp.combo;
    // The selection comes from yx_temp_dir, the key shared with the temporary-directory getter and
    // setter.
    combo_4_5.setSelectedItem(AppConfig.parameters.getProperty("yx_temp_dir"));
    combo_4_5 = ComboBoxConfig.restoreItemListeners(combo_4_5, il);

    Logger.log(5, "[pnl5  --  preparePnl5]", "END");
  }

  /**
   * Saves the text typed into the given combo under key in the libraries file, and shows it in the
   * status panel. Listeners are detached for the whole update and reattached at the end, so none
   * of these changes fire item events.
   */
  public static void saveCurrentComboboxEntry(JComboBox activeComboBox, String key) {
    ItemListener[] iisDataLoc = ComboBoxConfig.removeItemListeners(activeComboBox);
    // Concatenating with an empty string turns the editor item into a String. A null item becomes
    // the text "null", which then goes to the hasText check.
    String dataLoc = "" + activeComboBox.getEditor().getItem();
    if (FileUtils.hasText(dataLoc)) {
      PropsComboPair pcp = null;
      // The status panel shows the new location before the libraries file is updated.
      statusPanel.setLaneraLocLabel(dataLoc);
      ComboBoxConfig.configure(activeComboBox, AppConfig.getRunDir() + "config/yx_libraries.ini", AppConfig.libraries);
      // The key is passed twice, as both of insertProperty's second and third arguments, so the
      // entry is stored and looked up under the same name.
      pcp = ComboBoxConfig.insertProperty(dataLoc, key, key);
      AppConfig.libraries = pcp.props;
      // Only the local parameter is reassigned; the caller's field keeps its own reference.
      activeComboBox = pcp.combo;
    }
    // Runs on both paths, so listeners come back even when nothing was saved.
    ComboBoxConfig.restoreItemListeners(activeComboBox, iisDataLoc);
  }

  /**
   * Returns the extraction directory trimmed. It throws NullPointerException if yx_extr_txt_loc is
   * absent, because getProperty then returns null.
   */
  public static synchronized String getTxtExtractionDir() {
    return AppConfig.parameters.getProperty("yx_extr_txt_loc").trim();
  }

  /**
   * Stores the trimmed path and shows it in the text-root combo. A null dir throws at trim before
   * anything changes; the combo receives dir untrimmed.
   */
  public static void setTxtExtractionDir(String dir) {
    // The property write holds the lock on AppConfig.parameters.
    synchronized (AppConfig.parameters) {
      AppConfig.parameters.setProperty("yx_extr_txt_loc", dir.trim());
    }
    // Swing components must be changed on the event dispatch thread, so a call from any other
    // thread hands the selection to that thread.
    if (!SwingUtilities.isEventDispatchThread()) {
      try {
        // invokeAndWait blocks until SetComboSelectionTask has run with dir. Only after that does
        // the caller invalidate and repaint the combo.
        SwingUtilities.invokeAndWait(new SetComboSelectionTask(dir));
        combo_3_5.invalidate();
        combo_3_5.repaint();
      } catch (Exception e) {
        // An interrupt or an exception thrown by the task is printed. The property write above has
        // already happened and stays in place.
        e.printStackTrace();
      }
    } else {
      // Already on the event dispatch thread, so the selection is set directly.
      combo_3_5.setSelectedItem(dir);
      combo_3_5.invalidate();
      combo_3_5.repaint();
    }
  }

  /**
   * Returns the temp directory trimmed; it throws NullPointerException if yx_temp_dir is absent.
   */
  public static synchronized String getTemporaryDir() {
    return AppConfig.parameters.getProperty("yx_temp_dir").trim();
  }

  /**
   * Mirrors setTxtExtractionDir, but writes yx_temp_dir and updates the temp-root combo.
   */
  public static void setTemporaryDir(String dir) {
    synchronized (AppConfig.parameters) {
      AppConfig.parameters.setProperty("yx_temp_dir", dir.trim());
    }
    if (!SwingUtilities.isEventDispatchThread()) {
      try {
        // Blocks until SetComboSelectionTask4 has run on the event dispatch thread.
        SwingUtilities.invokeAndWait(new SetComboSelectionTask4(dir));
        combo_4_5.invalidate();
        combo_4_5.repaint();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Direct selection when the caller is already on the event dispatch thread.
      combo_4_5.setSelectedItem(dir);
      combo_4_5.invalidate();
      combo_4_5.repaint();
    }
  }

  /**
   * Returns at once from any thread. LaneraStatsUpdateTask runs with s later on the event dispatch
   * thread, after events already queued there.
   */
  public static void updateLaneraStats(String s) {
    SwingUtilities.invokeLater(new LaneraStatsUpdateTask(s));
  }
}
