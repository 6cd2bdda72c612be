/*
 * Handles mouse input on the themes panel's dialog. A press records the pressed component, the
 * converted press point and whether that component is of interest, and a click then acts on that
 * state. A right click opens either an add-shape menu or a menu of file actions for the
 * component's favorite path, a double right click adds a rectangle, and a double left click opens
 * the favorite. The menus are shown at panel.p, so the press handler must have run before a click,
 * which AWT's order of press before click provides.
 */
package app.pelrerel.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.pelrerel.FileUtils;
import app.pelrerel.UiResources;

/**
 * Mouse handling of the themes panel: selection, context menus and launching favorites.
 */
final class ThemesPanelMouseListener extends MouseAdapter {

    /** 
     * @parameter ThemesPanel - the appropriate dialog panel
     */
    final yxThemesPanel panel;
    
    ThemesPanelMouseListener (final yxThemesPanel themesPanel) {
        panel = themesPanel;
    }
    
    /**
     * Fix point of origin and remember the pressed component.
     */
    @Override
    public final void mousePressed (final MouseEvent ev) {
        // The stored point must exist before the first press, because it is passed to
        // convertToPanelPoint along with the event point.
        assert (panel.p != null) : "[mousePressed]: no Point of origin found";
        panel.c = ev.getComponent();
        panel.p = panel.convertToPanelPoint(panel.p, ev.getPoint());
        // A press counts as inside the selection only when a selection rectangle exists and
        // contains the converted point.
        panel.inSelectionRectangle = (((panel.pRect == null)
                                            ? false
                                            : panel.pRect.contains(panel.p.x, 
                                                                    panel.p.y)));
        // Interest is false inside the selection rectangle; otherwise it is true only when the
        // component's name has text and starts with yx. For example, a press outside any rectangle
        // on a component named yxRect1 marks it interesting, while a press on an unnamed component
        // does not.
        panel.setComponentInterest((panel.inSelectionRectangle)
                                    ? false
                                    : ((FileUtils.hasText(panel.c.getName()) && 
                                            panel.c.getName().startsWith("yx"))
                                                    ? true
                                                    : false));
    }
    
    /**
     * Required to exist.
     * not used.
     */
    @Override
    public final void mouseReleased (final MouseEvent ev) {
    }
    
    /**
     * We use this one for 'unselect/launch <p>Folder/File>' and the context menus.
     */
    @Override
    public final void mouseClicked (final MouseEvent ev) {
        //  clear any selection rectangle
        if (null != panel.pRect) {
            // Any click drops the selection rectangle and repaints the dialog so that it
            // disappears.
            panel.pRect = null;
            panel.dlg.repaint();
        }
        //  right mouse button: context-dependent popup menu
        if (SwingUtilities.isRightMouseButton(ev)) {
            // A double right click adds a rectangle with default arguments and shows no menu.
            if (ev.getClickCount() == 2) {
                //  double right-click adds a Rectangle
                panel.addRectangle("", "", "Default", "");
                return;
            }
            // When no component of interest was pressed, only the menu for adding a rectangle or a
            // circle is shown, at the stored press point.
            if (panel.isInterestingComponent() == false) {
                JPopupMenu popMenu = new JPopupMenu();
                JMenuItem processItem = null;
                processItem = new JMenuItem("Add a Rectangle");
                // The add listeners receive this listener, not the panel.
                processItem.addActionListener(new AddRectangleListener(this));
                popMenu.add(processItem);
                processItem = new JMenuItem("Add a Circle");
                processItem.addActionListener(new AddCircleListener(this));
                popMenu.add(processItem);
                popMenu.show(panel.dlg, 
                                panel.p.x, 
                                panel.p.y);
                return;
            }
            // The favorite path is handed to the shared panel.mAL before the menu is built, so
            // that every file action below, all wired to that listener, has the path by the time
            // an item is chosen.
            String favorite = panel.getFavorite();
            panel.mAL.setFilePath(favorite);
            //  finally, show the Menu...
            JPopupMenu themesMenu = new JPopupMenu();
            JMenuItem processItem = null;
            JMenuItem searchItem = new JMenuItem("Search in Selected Entries");
            searchItem.addActionListener(panel.mAL);
            themesMenu.add(searchItem);
            // Separators split the menu into search, the open, goto, query, index, search-key and
            // health-check submenus, the flat view, file operations and editing.
            themesMenu.addSeparator();
            JMenu mi_11 = new JMenu("Open");    
            processItem = new JMenuItem("Open");
            processItem.addActionListener(panel.mAL);
            mi_11.add(processItem);
            processItem = new JMenuItem("Open with");
            processItem.addActionListener(panel.mAL);
            mi_11.add(processItem);
            processItem = new JMenuItem("Open index file");
            processItem.addActionListener(panel.mAL);
            mi_11.add(processItem);
            themesMenu.add(mi_11);
            JMenu mi_12 = new JMenu("Goto");
            processItem = new JMenuItem("Goto Location");
            processItem.addActionListener(panel.mAL);
            mi_12.add(processItem);
            processItem = new JMenuItem("Goto Index Location");
            processItem.addActionListener(panel.mAL);
            mi_12.add(processItem);
            themesMenu.add(mi_12);
            JMenu mi_13 = new JMenu("Query");
            processItem = new JMenuItem("Query Location");
            processItem.addActionListener(panel.mAL);
            mi_13.add(processItem);
            processItem = new JMenuItem("Query Filename");
            processItem.addActionListener(panel.mAL);
            mi_13.add(processItem);
            processItem = new JMenuItem("Query Archive Contents");
            processItem.addActionListener(panel.mAL);
            mi_13.add(processItem);
            themesMenu.add(mi_13);
            JMenu mi_14 = new JMenu("Index");
            processItem = new JMenuItem("Index Selected Files");
            processItem.addActionListener(panel.mAL);
            mi_14.add(processItem);
            processItem = new JMenuItem("Index Selected Directories");
            processItem.addActionListener(panel.mAL);
            mi_14.add(processItem);
            processItem = new JMenuItem("Index Selected Files and Directories");
            processItem.addActionListener(panel.mAL);
            mi_14.add(processItem);
            processItem = new JMenuItem("Import Files/Dirs here");
            processItem.addActionListener(panel.mAL);
            mi_14.add(processItem);
            themesMenu.add(mi_14);
            JMenu mi_14a = new JMenu("Search Keys");
            processItem = new JMenuItem("Append  Search Keys");
            processItem.addActionListener(panel.mAL);
            mi_14a.add(processItem);
            processItem = new JMenuItem("Replace Search Keys");
            processItem.addActionListener(panel.mAL);
            mi_14a.add(processItem);
            themesMenu.add(mi_14a);
            JMenu mi_15 = new JMenu("Health Check");
            processItem = new JMenuItem("Health Check");
            processItem.addActionListener(panel.mAL);
            mi_15.add(processItem);
            processItem = new JMenuItem("Health Check Selected Files");
            processItem.addActionListener(panel.mAL);
            mi_15.add(processItem);
            themesMenu.add(mi_15);
            themesMenu.addSeparator();
            JMenuItem flatItem = new JMenuItem("Display Directory Flat");
            flatItem.addActionListener(panel.mAL);
            themesMenu.add(flatItem);
            themesMenu.addSeparator();
            JMenu mi_18 = new JMenu("File/Directory Operations");
            processItem = new JMenuItem("Copy Files");
            processItem.addActionListener(panel.mAL);
            mi_18.add(processItem);
            processItem = new JMenuItem("Run File");
            processItem.addActionListener(panel.mAL);
            mi_18.add(processItem);
            themesMenu.add(mi_18);
            themesMenu.addSeparator();
            JMenuItem editItem = new JMenuItem("Edit   Selected Favorite");
            editItem.addActionListener(panel.mAL);
            themesMenu.add(editItem);
            // The pressed component is attached to the edit item as THEMECOMPONENT, so it is
            // available from the item.
            editItem.putClientProperty("THEMECOMPONENT", panel.c);
            // All 21 leaf items of the menu get UiResources.monospacedFont12; these calls are
            // independent of each other, so their order does not matter.
            mi_11.getItem(0).setFont(UiResources.monospacedFont12);
            mi_14.getItem(0).setFont(UiResources.monospacedFont12);
            mi_14.getItem(3).setFont(UiResources.monospacedFont12);
            mi_12.getItem(0).setFont(UiResources.monospacedFont12);
            mi_14a.getItem(1).setFont(UiResources.monospacedFont12);
            mi_11.getItem(1).setFont(UiResources.monospacedFont12);
            mi_12.getItem(1).setFont(UiResources.monospacedFont12);
            flatItem.setFont(UiResources.monospacedFont12);
            mi_11.getItem(2).setFont(UiResources.monospacedFont12);
            mi_15.getItem(1).setFont(UiResources.monospacedFont12);
            mi_14.getItem(1).setFont(UiResources.monospacedFont12);
            searchItem.setFont(UiResources.monospacedFont12);
            editItem.setFont(UiResources.monospacedFont12);
            mi_18.getItem(1).setFont(UiResources.monospacedFont12);
            mi_14.getItem(2).setFont(UiResources.monospacedFont12);
            mi_13.getItem(0).setFont(UiResources.monospacedFont12);
            mi_13.getItem(2).setFont(UiResources.monospacedFont12);
            mi_13.getItem(1).setFont(UiResources.monospacedFont12);
            mi_15.getItem(0).setFont(UiResources.monospacedFont12);
            mi_14a.getItem(0).setFont(UiResources.monospacedFont12);
            mi_18.getItem(0).setFont(UiResources.monospacedFont12);
            File f = null;
            // A null favorite becomes an empty path. Every flag below requires the path to exist,
            // and enableOpen also requires it to be a directory or a regular file.
            boolean enableOpen = (((f = new File((favorite == null) ? "" : favorite)).exists()) && 
                                    ((f.isDirectory()) || (f.isFile())));
            boolean isDocument = ((f.exists()) && 
                                            FileUtils.isIndexableDocument(favorite));
            boolean isFile = ((f.exists()) && f.isFile());
            boolean isDirectory = ((f.exists()) && f.isDirectory());
            boolean isArchive = ((f.exists()) && 
                                            FileUtils.isArchiveFile(favorite));
            // Open, Index Selected Files and Health Check Selected Files need a regular file, and
            // Display Directory Flat needs a directory. Open index file, Goto Index Location and
            // both Search Keys items need an indexable document, and Query Archive Contents needs
            // an archive.
            mi_11.getItem(0).setEnabled(isFile);
            mi_11.getItem(1).setEnabled(isFile && enableOpen);
            mi_11.getItem(2).setEnabled(enableOpen && isDocument);
            // Edit Selected Favorite is always enabled, even when the path does not exist.
            editItem.setEnabled(true);
            mi_13.getItem(0).setEnabled(enableOpen);
            mi_13.getItem(1).setEnabled(isFile && enableOpen);
            mi_14a.getItem(0).setEnabled(enableOpen && isDocument);
            mi_14.getItem(0).setEnabled(isFile);
            mi_12.getItem(0).setEnabled(enableOpen);
            mi_12.getItem(1).setEnabled(isDocument && enableOpen);
            mi_14.getItem(1).setEnabled(enableOpen);
            mi_18.getItem(1).setEnabled(isFile && enableOpen);
            mi_13.getItem(2).setEnabled(enableOpen && isArchive);
            mi_15.getItem(0).setEnabled(enableOpen);
            mi_18.getItem(0).setEnabled(enableOpen);
            mi_14.getItem(3).setEnabled(enableOpen);
            mi_14a.getItem(1).setEnabled(enableOpen && isDocument);
            // Example: for an existing directory, enableOpen and isDirectory are true and isFile
            // is false. Display Directory Flat, Goto Location and Copy Files are therefore
            // enabled, while Open, Open with and Run File are disabled.
            flatItem.setEnabled(isDirectory);
            mi_15.getItem(1).setEnabled(isFile);
            searchItem.setEnabled(enableOpen);
            mi_14.getItem(2).setEnabled(enableOpen);
            // The menu appears at the stored press point, relative to the dialog.
            themesMenu.show(panel.dlg, 
                            panel.p.x, 
                            panel.p.y);
            return;
        }
        //  double left-click launches the favorite of the selected component
        if (!SwingUtilities.isMiddleMouseButton(ev)) {
            // Middle clicks skip this block and do nothing beyond clearing the rectangle; any
            // other non-left button returns here.
            if (!SwingUtilities.isLeftMouseButton(ev)) return;
            // Single left clicks do nothing beyond clearing the selection rectangle.
            if (ev.getClickCount() == 2) {
                if (panel.isInterestingComponent()) {
                    String s = panel.getFavorite();
                    // A component of interest that has no favorite path is ignored.
                    if (s == null) return;
                    if (FileUtils.verbose) System.out.println("FAV=" + s);
                    FileUtils.displayFile("", s, "", "", true);
                    return;
                }
                return;
            }
        }
    }
    
}
