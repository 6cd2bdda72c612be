/*
 * Handles mouse clicks on a JList of entries that are either plain values or, when the wrapped
 * flag is set, may be FavoriteEntry objects. A left double click opens every selected entry
 * through FileUtils.displayFile. A right click builds a fresh popup menu, wires all of its items
 * to one FavoritesMenuListener for the same list and flag, and enables each item from the
 * selection count and from the flags SelectionState reports after scanning the list. Every click
 * is ignored while yxIxanosMain.noActivitiesAllowed is set, when the list model is empty or when
 * nothing is selected, and the pressed, released, entered and exited events do nothing.
 */
package app.pelrerel.gui.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;
import app.pelrerel.gui.DialogHelper;
import app.pelrerel.gui.SelectionState;
import yx.pelrerel.types.FavoriteEntry;
import app.pelrerel.yxIxanosMain;

/** (MOUSE EVENTS) Opens list entries on double click and shows the context menu on right click */
public final class ListMouseHandler extends MouseAdapter {

    /**
     * The list whose model and selection each click reads; the same list is handed to the menu
     * listener and to SelectionState.scanSelection.
     */
    private JList list;
    /**
     * When true, model elements that are FavoriteEntry objects are opened by their path field and
     * the popup gets no keyboard accelerators; when false every element is opened by its
     * String.valueOf form.
     */
    private boolean wrapped = false;

    /** Constructor */
    public ListMouseHandler(JList list, boolean wrapped) {
        super();
        this.list = list;
        this.wrapped = wrapped;
    }

    /** (MOUSE EVENTS) MouseClicked */
    @Override
    public final void mouseClicked(MouseEvent e) {

        // PREVENTS ANY GUI ACTVITIES EXECUTION
        if (yxIxanosMain.noActivitiesAllowed) {
            return;
        }

        // PREVENTS ANY ACTION WITHT EMPTY LIST
        if (list.getModel().getSize() == 0) {
            // Returning here means even a right click on an empty list shows no menu.
            return;
        }

        // MAKE SURE THAT AT LEAST A SELECTION IS PRESENT
        if (list.getSelectedIndices().length == 0) {
            // A click on a list with no selection shows no menu either, so every later step can
            // rely on at least one selected index.
            return;
        }

        // LEFT MOUSE BUTTON DOUBLE CLICK
        if (SwingUtilities.isLeftMouseButton(e)) {
            // Only a click count of exactly 2 opens entries; a single click or a third rapid click
            // (count 3) does nothing here.
            if (e.getClickCount() == 2) {
                if (list.getSelectedIndex() == -1) {
                    DialogHelper.showMessage(yxIxanosMain.mainWindow,
                            "You must select one or more entries!", "HINT");
                    return;
                }
                // getSelectedIndices returns indices in ascending order, so entries open in list
                // order with one displayFile call each; for example, a selection of indices {5, 2}
                // opens element 2 and then element 5.
                int[] selection = list.getSelectedIndices();
                FavoriteEntry fe = null;
                for (int i = 0; i < selection.length; i++) {
                    int s = selection[i];
                    Object obj = null;
                    if (wrapped) {
                        obj = (Object) list.getModel().getElementAt(s);
                        // In a wrapped list a FavoriteEntry is replaced by its path, so the path
                        // and not the entry's own string form is passed on; any other element is
                        // used as it is.
                        if (obj instanceof FavoriteEntry) {
                            fe = (FavoriteEntry) list.getModel().getElementAt(s);
                            obj = fe.path;
                            fe = null;
                        } else {
                            obj = (Object) list.getModel().getElementAt(s);
                        }
                    } else {
                        obj = (Object) list.getModel().getElementAt(s);
                    }
                    // String.valueOf turns a null element or a null path into the text "null"
                    // instead of throwing, so such an entry is still passed to displayFile.
                    FileUtils.displayFile("", String.valueOf(obj), "", "", true);
                }
            }
        } else if (!SwingUtilities.isMiddleMouseButton(e)) {
            if (SwingUtilities.isRightMouseButton(e)) {
                if (!yxIxanosMain.noActivitiesAllowed) {

                    // One listener instance serves every item in the menu, so any item-specific
                    // behaviour has to come from the ActionEvent it receives.
                    FavoritesMenuListener mListener =
                            new FavoritesMenuListener(list, wrapped);
                    // A new popup is built on every right click, so the enabled states always
                    // reflect the selection at that moment and nothing is kept between clicks.
                    JPopupMenu pm = new JPopupMenu();
                    // Reused for each submenu in turn; each JMenu is added to the popup before the
                    // variable is pointed at the next one.
                    JMenu menu = null;

                    JMenuItem searchItem = new JMenuItem("Search in Selected Entries");
                    searchItem.addActionListener(mListener);
                    pm.add(searchItem);
                    pm.addSeparator();

                    menu = new JMenu("Open");
                    JMenuItem openItem = new JMenuItem("Open");
                    openItem.addActionListener(mListener);
                    menu.add(openItem);

                    JMenuItem openWithItem = new JMenuItem("Open with");
                    openWithItem.addActionListener(mListener);
                    menu.add(openWithItem);

                    JMenuItem openIndexItem = new JMenuItem("Open index file");
                    openIndexItem.addActionListener(mListener);
                    menu.add(openIndexItem);
                    pm.add(menu);

                    menu = new JMenu("Goto");
                    JMenuItem gotoLocationItem = new JMenuItem("Goto Location");
                    gotoLocationItem.addActionListener(mListener);
                    menu.add(gotoLocationItem);

                    JMenuItem gotoIndexItem = new JMenuItem("Goto Index Location");
                    gotoIndexItem.addActionListener(mListener);
                    menu.add(gotoIndexItem);
                    pm.add(menu);

                    menu = new JMenu("Query");
                    JMenuItem queryLocationItem = new JMenuItem("Query Location");
                    queryLocationItem.addActionListener(mListener);
                    menu.add(queryLocationItem);

                    JMenuItem queryFilenameItem = new JMenuItem("Query Filename");
                    queryFilenameItem.addActionListener(mListener);
                    menu.add(queryFilenameItem);

                    JMenuItem queryArchiveItem = new JMenuItem("Query Archive Contents");
                    queryArchiveItem.addActionListener(mListener);
                    menu.add(queryArchiveItem);
                    pm.add(menu);

                    menu = new JMenu("Index");
                    JMenuItem indexFilesItem = new JMenuItem("Index Selected Files");
                    indexFilesItem.addActionListener(mListener);
                    menu.add(indexFilesItem);

                    JMenuItem indexDirsItem = new JMenuItem("Index Selected Directories");
                    indexDirsItem.addActionListener(mListener);
                    menu.add(indexDirsItem);

                    JMenuItem indexFilesDirsItem = new JMenuItem("Index Selected Files and Directories");
                    indexFilesDirsItem.addActionListener(mListener);
                    menu.add(indexFilesDirsItem);

                    JMenuItem importItem = new JMenuItem("Import Files/Dirs here");
                    importItem.addActionListener(mListener);
                    menu.add(importItem);
                    pm.add(menu);

                    menu = new JMenu("Search Keys");
                    JMenuItem appendKeysItem = new JMenuItem("Append  Search Keys");
                    appendKeysItem.addActionListener(mListener);
                    menu.add(appendKeysItem);

                    JMenuItem replaceKeysItem = new JMenuItem("Replace Search Keys");
                    replaceKeysItem.addActionListener(mListener);
                    menu.add(replaceKeysItem);
                    pm.add(menu);

                    menu = new JMenu("Health Check");
                    JMenuItem healthCheckItem = new JMenuItem("Health Check");
                    healthCheckItem.addActionListener(mListener);
                    menu.add(healthCheckItem);

                    JMenuItem healthCheckFilesItem = new JMenuItem("Health Check Selected Files");
                    healthCheckFilesItem.addActionListener(mListener);
                    menu.add(healthCheckFilesItem);
                    pm.add(menu);

                    pm.addSeparator();
                    JMenuItem displayFlatItem = new JMenuItem("Display Directory Flat");
                    displayFlatItem.addActionListener(mListener);
                    pm.add(displayFlatItem);

                    JMenuItem printItem =
                            new JMenuItem("Print List");
                    printItem.addActionListener(mListener);
                    pm.add(printItem);

                    JMenuItem exportItem = new JMenuItem("Export files");
                    exportItem.addActionListener(mListener);
                    pm.add(exportItem);
                    pm.addSeparator();

                    menu = new JMenu("File/Directory Operations");
                    JMenuItem copyItem = new JMenuItem("Copy Files");
                    copyItem.addActionListener(mListener);
                    menu.add(copyItem);

                    JMenuItem runItem = new JMenuItem("Run File");
                    runItem.addActionListener(mListener);
                    menu.add(runItem);
                    pm.add(menu);
                    pm.addSeparator();

                    menu = new JMenu("Favorites");
                    // With the monospaced font applied below, each of the four favorite labels is
                    // 24 characters long, for example "Delete Selected Favorite", so their padded
                    // words line up.
                    JMenuItem addFavoriteItem = new JMenuItem("Add             Favorite");
                    addFavoriteItem.addActionListener(mListener);
                    menu.add(addFavoriteItem);

                    JMenuItem editFavoriteItem = new JMenuItem("Edit   Selected Favorite");
                    editFavoriteItem.addActionListener(mListener);
                    menu.add(editFavoriteItem);

                    JMenuItem deleteFavoriteItem = new JMenuItem("Delete Selected Favorite");
                    deleteFavoriteItem.addActionListener(mListener);
                    menu.add(deleteFavoriteItem);

                    JMenuItem moveFavoriteItem = new JMenuItem("Move   Selected Favorite");
                    moveFavoriteItem.addActionListener(mListener);
                    menu.add(moveFavoriteItem);
                    pm.add(menu);

                    // only the menu items get the font, not the submenus
                    searchItem.setFont(UiResources.monospacedFont12);
                    openItem.setFont(UiResources.monospacedFont12);
                    openWithItem.setFont(UiResources.monospacedFont12);
                    openIndexItem.setFont(UiResources.monospacedFont12);
                    gotoLocationItem.setFont(UiResources.monospacedFont12);
                    gotoIndexItem.setFont(UiResources.monospacedFont12);
                    queryLocationItem.setFont(UiResources.monospacedFont12);
                    queryFilenameItem.setFont(UiResources.monospacedFont12);
                    queryArchiveItem.setFont(UiResources.monospacedFont12);
                    indexFilesItem.setFont(UiResources.monospacedFont12);
                    indexDirsItem.setFont(UiResources.monospacedFont12);
                    indexFilesDirsItem.setFont(UiResources.monospacedFont12);
                    importItem.setFont(UiResources.monospacedFont12);
                    appendKeysItem.setFont(UiResources.monospacedFont12);
                    replaceKeysItem.setFont(UiResources.monospacedFont12);
                    healthCheckItem.setFont(UiResources.monospacedFont12);
                    healthCheckFilesItem.setFont(UiResources.monospacedFont12);
                    displayFlatItem.setFont(UiResources.monospacedFont12);
                    printItem.setFont(UiResources.monospacedFont12);
                    exportItem.setFont(UiResources.monospacedFont12);
                    copyItem.setFont(UiResources.monospacedFont12);
                    runItem.setFont(UiResources.monospacedFont12);
                    addFavoriteItem.setFont(UiResources.monospacedFont12);
                    editFavoriteItem.setFont(UiResources.monospacedFont12);
                    deleteFavoriteItem.setFont(UiResources.monospacedFont12);
                    moveFavoriteItem.setFont(UiResources.monospacedFont12);

                    if (!wrapped) {
                        openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
                        openIndexItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
                        appendKeysItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.CTRL_MASK));
                        gotoLocationItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK));
                        gotoIndexItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
                        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));
                        replaceKeysItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
                        displayFlatItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK));
                    }

                    // scanSelection runs before the five flags are read, and the enabling rules
                    // below use only these flags and the number of selected indices.
                    SelectionState.scanSelection(list, true);
                    boolean hasSelection = SelectionState.getHasSelection();
                    boolean hasText = SelectionState.getHasText();
                    boolean hasFile = SelectionState.getHasFile();
                    boolean hasDirectory = SelectionState.getHasDirectory();
                    boolean hasMedia = SelectionState.getHasMedia();

                    // Open, Open with and Export are enabled whatever the selection holds, while
                    // Print List further down is always disabled.
                    openItem.setEnabled(true);
                    exportItem.setEnabled(true);
                    openWithItem.setEnabled(true);
                    openIndexItem.setEnabled(hasSelection && hasText);
                    // Because the method has already returned on an empty selection, a length
                    // below 2 means exactly one selected entry; every item that needs a single
                    // entry uses this test.
                    editFavoriteItem.setEnabled(list.getSelectedIndices().length < 2);
                    queryLocationItem.setEnabled(list.getSelectedIndices().length < 2 && hasSelection);
                    queryFilenameItem.setEnabled(list.getSelectedIndices().length < 2 && hasFile && hasSelection);
                    appendKeysItem.setEnabled(hasSelection && hasText);
                    indexFilesItem.setEnabled(hasFile);
                    gotoLocationItem.setEnabled(list.getSelectedIndices().length < 2 && hasSelection);
                    gotoIndexItem.setEnabled(
                            list.getSelectedIndices().length < 2 && hasText && hasSelection
                    );
                    indexDirsItem.setEnabled(hasSelection);
                    runItem.setEnabled(list.getSelectedIndices().length < 2 && hasFile && hasSelection);
                    queryArchiveItem.setEnabled(list.getSelectedIndices().length < 2 && hasSelection && hasMedia);
                    healthCheckItem.setEnabled(hasSelection);
                    printItem.setEnabled(false);
                    // For example, with two files selected and hasSelection true, Run File, Query
                    // Location and Goto Location are disabled by the count test while Copy Files
                    // and Health Check stay enabled.
                    copyItem.setEnabled(hasSelection);
                    importItem.setEnabled(list.getSelectedIndices().length < 2 && hasSelection);
                    replaceKeysItem.setEnabled(hasSelection && hasText);
                    displayFlatItem.setEnabled(list.getSelectedIndices().length < 2 && hasDirectory);
                    healthCheckFilesItem.setEnabled(hasFile);
                    // The earlier guard has already ensured a non-empty selection, so this test is
                    // always true here.
                    searchItem.setEnabled(list.getSelectedIndices().length > 0);
                    indexFilesDirsItem.setEnabled(hasSelection);

                    // The popup opens at the click point, given in the list's own coordinates.
                    pm.show(list, e.getX(), e.getY());
                }
            }
        }
    }

    /** (MOUSE EVENTS) MousePressed */
    @Override
    public final void mousePressed(MouseEvent e) {
    }

    /** (MOUSE EVENTS) MouseReleased */
    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    /** (MOUSE EVENTS) MouseEntered */
    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    /** (MOUSE EVENTS) MouseExited */
    @Override
    public final void mouseExited(MouseEvent e) {
    }
}
