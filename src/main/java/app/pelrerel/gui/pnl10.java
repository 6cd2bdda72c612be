/*
 * Builds the search section as static widgets on the static panel pnl10: a query row, a read-only
 * area for the interpreted query, and a favourites list bound to a user-search file. preparePnl10
 * creates every widget. It must run before toggleSearchMode or anything else reads these fields,
 * because they are null until then. The two update methods queue their text on the event dispatch
 * thread, so they can be called from any thread. fastSearch is volatile because it may be read
 * outside the thread that flips it.
 */
package app.pelrerel.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import app.pelrerel.AppConfig;
import app.pelrerel.Logger;
import app.pelrerel.UiResources;
import app.pelrerel.util.ConfigPropertyList;

/**
 * All state and behaviour are static; the component that is shown is the field pnl10, not an
 * instance of this class.
 */
public class pnl10 extends JPanel {

	
	private static final long serialVersionUID = 10L;
	
					
	public static JButton button_1_10;

	public static JButton button_9_10;

	public static JButton button_12_10;

	public static JButton button_19_10;

	public static JButton button_20_10;

	public static JButton button_21_10;
	
	public static JButton button_33_10;

	public static JButton button_34_10;

	public static JButton button_35_10;

	public static JButton button_36_10;

	public static JButton button_37_10;

	public static JButton button_38_10;

	/**
	 * Query input. Its height is forced to match the buttons, and Enter is handled by
	 * EnterKeySearchListener.
	 */
	public static JTextField textfield_1_10;

	// used for displaying users searches
	public static JList list_2_10;

	/**
	 * Model behind list_2_10, and the list ConfigPropertyList is bound to in preparePnl10.
	 */
	public static sortedListModel listModel_list_2_10;

	public static JScrollPane sp_list_2_10;

	public static JTextArea textarea_1_10;

	public static JScrollPane sp_textarea_1_10;
	
    /**
     * Created when the class loads; the true argument requests double buffering. preparePnl10 adds
     * content to it, so a second call would add a second section.
     */
    public static JPanel pnl10 = new JPanel(true);
	
	static Logger yxL;
	
	// can occur within a separate Thread
	public static volatile boolean fastSearch = false;

	/**
	 * Switches between fast and full search mode and updates the toggle button.
	 **/
	public static void toggleSearchMode() {
		// The branch tests the value before the flip, so the icon and tooltip describe the new
		// mode. For example, if fastSearch is false, the "on" icon and a "switch to FULL" tooltip
		// are set, fastSearch becomes true and FAST SEARCH is printed.
		if (fastSearch) {
			button_38_10.setIcon(UiResources.searchSpeedOffIcon);
			button_38_10.setToolTipText(
					"<html><pre>Switch to FAST SEARCH MODE. <BR><BR><B>FAST SEARCH MODE IS OFF</B><BR></html>");
		}
		else {
			button_38_10.setIcon(UiResources.searchSpeedOnIcon);
			button_38_10.setToolTipText(
					"<html><pre>Switch to FULL SEARCH MODE. <BR><BR><B>FULL SEARCH MODE IS OFF</B><BR></html>");
		}

		// The flip comes after the UI update, so the printed mode is the new one.
		fastSearch = !fastSearch;
		
		System.out.println("[SEARCH MODE = "+(fastSearch?"FAST SEARCH":"FULL SEARCH")+"]");
			
		button_38_10.repaint();
	}

	/**
	 * Creates and arranges all widgets, then loads the favourite searches. Every assignment to a
	 * static field happens here.
	 */
	public static void preparePnl10() {
		
		Logger.log(5, "[pnl10  --  preparePnl10]", "START");

		Dimension iSize240x14 = new Dimension(240, 14);
		Dimension dims180x14 = new Dimension(180, 14);
		ImageIcon iconSearch = UiResources.openIcon;
		// Size shared by the icon buttons. A 16x16 icon gives 19x22, and its height of 22 also
		// sets the height of the text field and the Search button so the row lines up.
		Dimension dimsSearch = new Dimension(iconSearch.getIconWidth() + 3, iconSearch.getIconHeight() + 6);
		int iHeight = dimsSearch.height;
		Dimension dims115xiHeight = new Dimension(115, iHeight);
		// This one etched border backs all three titled borders below.
		Border left_pane_border = BorderFactory.createEtchedBorder(); // Returns a border that appears as a groove.

		// Search Row

		textfield_1_10 = new JTextField("");
		// Each of the field's own widths is kept and only the height is forced. Its large maximum
		// width lets BoxLayout give the field the row's spare width while the fixed-size buttons
		// stay put.
		textfield_1_10.setMinimumSize(new Dimension(textfield_1_10.getMinimumSize().width, iHeight));
		textfield_1_10.setPreferredSize(new Dimension(textfield_1_10.getPreferredSize().width, iHeight));
		textfield_1_10.setMaximumSize(new Dimension(textfield_1_10.getMaximumSize().width, iHeight));
		textfield_1_10.setToolTipText("<html><pre>enter here your search query <BR><BR>"
				+ "You may use the following Fields:<BR>          location:\"\"  <BR> "
				+ "         filename:\"\"  <BR> "
				+ "         extension:\"\" <BR> "
				+ "         parent:\"\"    <BR> "
				+ "         intpath:\"\"   <BR> "
				+ "         contents:\"\"  <BR></html>");
		

		textfield_1_10.addKeyListener(new EnterKeySearchListener());
		

		button_1_10 = new JButton("Search", UiResources.searchIcon);
		// Equal minimum, preferred and maximum sizes keep BoxLayout from resizing the button; the
		// icon buttons below follow the same pattern.
		button_1_10.setMinimumSize(dims115xiHeight);
		button_1_10.setPreferredSize(dims115xiHeight);
		button_1_10.setMaximumSize(dims115xiHeight);
		button_1_10.setToolTipText("<html><pre>Start Searching</html>");

		button_33_10 = new JButton(UiResources.acrIcon);
		button_33_10.setMinimumSize(dimsSearch);
		button_33_10.setPreferredSize(dimsSearch);
		button_33_10.setMaximumSize(dimsSearch);
		button_33_10.setToolTipText("<html><pre>Start Searching (only PDF-files are considered)</html>");

		button_34_10 = new JButton(UiResources.xlsIcon);
		button_34_10.setMinimumSize(dimsSearch);
		button_34_10.setPreferredSize(dimsSearch);
		button_34_10.setMaximumSize(dimsSearch);
		button_34_10.setToolTipText("<html><pre>Start Searching (only XLS-files are considered)</html>");

		button_35_10 = new JButton(UiResources.docIcon);
		button_35_10.setMinimumSize(dimsSearch);
		button_35_10.setPreferredSize(dimsSearch);
		button_35_10.setMaximumSize(dimsSearch);
		button_35_10.setToolTipText("<html><pre>Start Searching (only DOC-files are considered)</html>");

		button_36_10 = new JButton(UiResources.pptIcon);
		button_36_10.setMinimumSize(dimsSearch);
		button_36_10.setPreferredSize(dimsSearch);
		button_36_10.setMaximumSize(dimsSearch);
		button_36_10.setToolTipText("<html><pre>Start Searching (only PPT-files are considered)</html>");

		button_37_10 = new JButton(UiResources.mhtIcon);
		button_37_10.setMinimumSize(dimsSearch);
		button_37_10.setPreferredSize(dimsSearch);
		button_37_10.setMaximumSize(dimsSearch);
		button_37_10.setToolTipText("<html><pre>Start Searching (only HTM,HTML,MHT-files are considered)</html>");

		button_19_10 = new JButton(UiResources.queryMIcon);
		button_19_10.setMinimumSize(dimsSearch);
		button_19_10.setPreferredSize(dimsSearch);
		button_19_10.setMaximumSize(dimsSearch);
		button_19_10.setToolTipText(
				"<html><pre>Show all manually indexed files in the given root.<br><br>Root is Field : [Data Root]<br></html>");

		button_20_10 = new JButton(UiResources.queryEIcon);
		button_20_10.setMinimumSize(dimsSearch);
		button_20_10.setPreferredSize(dimsSearch);
		button_20_10.setMaximumSize(dimsSearch);
		button_20_10.setToolTipText(
				"<html><pre>Show all empty manually indexed files in the given root.<br><br>Root is Field : [Data Root]<br></html>");

		button_21_10 = new JButton(UiResources.queryFIcon);
		button_21_10.setMinimumSize(dimsSearch);
		button_21_10.setPreferredSize(dimsSearch);
		button_21_10.setMaximumSize(dimsSearch);
		button_21_10.setToolTipText("<html><pre>Show all NON-empty manually indexed files.<br><br></html>");

		button_38_10 = new JButton(UiResources.searchSpeedOnIcon);
		button_38_10.setMinimumSize(dimsSearch);
		button_38_10.setPreferredSize(dimsSearch);
		button_38_10.setMaximumSize(dimsSearch);
		button_38_10.setToolTipText(
				"<html><pre>Toggle fast search on/off. <br><br>In \"Fast Search\"-mode you will not see the file's size and the file's date. </html>");
		// setIcon and setToolTipText fire property changes, so the calls in toggleSearchMode reach
		// this listener.
		button_38_10.addPropertyChangeListener(new SearchModeIconListener());

		JPanel panel_row1 = new JPanel();
		// Along X_AXIS, gap2 separates neighbouring widgets and one wider gap10 splits the
		// file-type buttons from the manual-index query buttons.
		panel_row1.setLayout(new BoxLayout(panel_row1, BoxLayout.X_AXIS));
		panel_row1.add(textfield_1_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_1_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_33_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_34_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_35_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_36_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_37_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap10Size));
		panel_row1.add(button_19_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_20_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_21_10);
		panel_row1.add(Box.createRigidArea(UiResources.gap2Size));
		panel_row1.add(button_38_10);

		// Favorites row
		button_12_10 = new JButton(UiResources.deleteIcon);

		// This delete button and the open button below form a column to the right of the
		// favourites list.
		button_12_10.setMinimumSize(dimsSearch);
		button_12_10.setPreferredSize(dimsSearch);
		button_12_10.setMaximumSize(dimsSearch);
		button_12_10.setToolTipText("<html><pre>Remove selected user searches </html>");

		button_9_10 = new JButton(UiResources.openIcon);

		button_9_10.setMinimumSize(dimsSearch);
		button_9_10.setPreferredSize(dimsSearch);
		button_9_10.setMaximumSize(dimsSearch);
		button_9_10.setToolTipText("<html><pre>Opens the User-Searches Configuration-File.</html>");

		JPanel panel_row5 = new JPanel();
		panel_row5.setLayout(new BoxLayout(panel_row5, BoxLayout.Y_AXIS));
		panel_row5.add(button_12_10);
		panel_row5.add(Box.createRigidArea(UiResources.vGap2Size));
		panel_row5.add(button_9_10);
		panel_row5.add(Box.createVerticalGlue()); // to push the buttons up

		listModel_list_2_10 = new sortedListModel();
		list_2_10 = new JList(listModel_list_2_10);
		// Single selection means ListSelectionTextListener deals with at most one chosen search.
		list_2_10.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list_2_10.setFont(UiResources.defaultFont);
		list_2_10.setCellRenderer(new usersSearchCellRenderer());
		list_2_10.getSelectionModel().addListSelectionListener(new ListSelectionTextListener());
		sp_list_2_10 = new JScrollPane(list_2_10); // use that for displaying users initial Searches
		list_2_10.setFont(UiResources.defaultFont);

		JPanel panel_favoritos = new JPanel();
		panel_favoritos.setLayout(new BorderLayout());
		panel_favoritos.add(sp_list_2_10, BorderLayout.CENTER);

		// The button column sits EAST, and the list in CENTER takes the remaining space.
		panel_favoritos.add(panel_row5, BorderLayout.EAST);

		panel_favoritos.setBorder(BorderFactory.createTitledBorder(left_pane_border, "Favorite Searches",
				TitledBorder.LEFT, TitledBorder.TOP));
		panel_favoritos.setMinimumSize(UiResources.dialogWideSize);
		panel_favoritos.setPreferredSize(UiResources.dialogWideSize);

		textarea_1_10 = new JTextArea("");
		textarea_1_10.setToolTipText("<html><pre>The internal interpretation of your Search-Query<BR><BR></html>");
		// Users cannot type here; text arrives through updateParserString.
		textarea_1_10.setEditable(false);
		textarea_1_10.setFont(UiResources.monospacedFont12);
		sp_textarea_1_10 = new JScrollPane(textarea_1_10);
		sp_textarea_1_10.setBorder(BorderFactory.createTitledBorder(left_pane_border, "Identified Search Terms",
				TitledBorder.LEFT, TitledBorder.TOP));
		sp_textarea_1_10.setMinimumSize(UiResources.dialogSmallSize);
		// The minimum is dialogSmallSize but the preferred size is dialogWideSize, so in the
		// X_AXIS row this area can shrink further than the favourites panel, whose minimum is
		// dialogWideSize.
		sp_textarea_1_10.setPreferredSize(UiResources.dialogWideSize);

		JPanel panel_synthese = new JPanel();
		panel_synthese.setLayout(new BoxLayout(panel_synthese, BoxLayout.X_AXIS));
		panel_synthese.add(sp_textarea_1_10);
		panel_synthese.add(panel_favoritos);

		JPanel panel_resultados = new JPanel();
		panel_resultados.setLayout(new BorderLayout());
		// The query row keeps its preferred height in NORTH, and the text area with the favourites
		// takes the rest in CENTER.
		panel_resultados.add(panel_row1, BorderLayout.NORTH);
		panel_resultados.add(panel_synthese, BorderLayout.CENTER);
		panel_resultados.setBorder(
				BorderFactory.createTitledBorder(left_pane_border, "Search-Engine Section", TitledBorder.LEFT, TitledBorder.TOP));

		pnl10.setBorder(new TitledBorder(""));
		pnl10.setFont(UiResources.defaultFont);
		pnl10.setLayout(new BorderLayout());
		pnl10.add(panel_resultados, BorderLayout.CENTER);

		// The list must exist before it is bound to the user-search file.
		ConfigPropertyList.init(list_2_10, AppConfig.getRunDir() + "config/yx_user_searchkeys.ini", AppConfig.searchKeys);
		// After reload, AppConfig.searchKeys is replaced by the result of getProperties, so later
		// readers see the list's properties.
		ConfigPropertyList.reload();
		AppConfig.searchKeys = ConfigPropertyList.getProperties();

		Logger.log(5, "[pnl10  --  preparePnl10]", "END");
	}

	/**
	 * invokeLater returns before the text is set, so a read straight after this call may still see
	 * the old text.
	 */
	public static void updateParserString(String s) {
		SwingUtilities.invokeLater(new SetTextAreaRunnable(s));
	}

	/**
	 * Like updateParserString, this queues a SetTextFieldRunnable built with s on the event
	 * dispatch thread, so the change lands later.
	 */
	public static void updateSearchString(String s) {
		SwingUtilities.invokeLater(new SetTextFieldRunnable(s));

	}

}
