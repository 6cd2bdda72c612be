/*
 * Removes a list of directory paths from a LaneraIndex on a SwingWorker background thread. When
 * the menu item's text asks for it, it also calls FileUtils.dropTree on each path. It then flushes
 * the index, clears the global busy flag and fires a synthetic Refresh action at the
 * ResultsMenuHandler. done() runs after doInBackground returns: it rebuilds the favorites lists
 * while their list listeners are detached, reattaches them, re-enables the buttons and logs
 * whether the run was a Delete or a Remove.
 */
package app.pelrerel;

import javax.swing.SwingWorker;

import app.pelrerel.lanera.LaneraIndex;

/**
 * Hintergrund-Worker zum Entfernen ausgewählter Verzeichnisse aus dem {@link LaneraIndex}.
 * Beim Menüpunkt {@code !!! Delete Directories from Disc} werden die Verzeichnisse
 * zusätzlich von der Platte gelöscht.
 *
 * <p>Nach erledigter Arbeit wird ein synthetisches
 * {@link ResultsMenuHandler#actionPerformed(java.awt.event.ActionEvent)} mit ActionCommand
 * {@code "Refresh"} ausgelöst und die Favoritenliste neu geladen.
 */
final class DirectoryRemover extends SwingWorker {

    /**
     * These are the path strings to process. This is the caller's own vector, so clearing it after
     * the loop empties the vector that was passed to the constructor.
     */
    private java.util.Vector paths;
    private LaneraIndex index;
    private javax.swing.JMenuItem menuItem;
    private ResultsMenuHandler listener;

    DirectoryRemover(java.util.Vector s_Entries, LaneraIndex index, javax.swing.JMenuItem jmenuitm, ResultsMenuHandler handler) {
        super();
        this.paths = s_Entries;
        this.index = index;
        this.menuItem = jmenuitm;
        this.listener = handler;
    }

    @Override
    public final Object doInBackground() {
        String dpextr = "";
        try {
            java.util.Iterator i_dirs = paths.iterator();
            // Any exception ends the loop, so the remaining paths are neither removed nor passed
            // to dropTree. A null paths vector also ends up in the catch block, as a
            // NullPointerException from iterator().
            while (i_dirs.hasNext()) {
                dpextr = (String) i_dirs.next();
                Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Remove Directory : ["+dpextr+"]");
                index.removeDirectory(new java.io.File(dpextr), false);
                // The exact menu text is compared on every pass, so any other item text only
                // removes index entries.
                if (menuItem.getText().equals("!!! Delete Directories from Disc")) {
                    FileUtils.dropTree(dpextr);
                }
            }
        }
        catch (Exception exc) {
            Logger.log(2, "[resultReporter  --  actionPerformed]", "", "ERROR", "01 ["+((dpextr==null)?"NULL":dpextr)+"]");
            exc.printStackTrace();
        }
        // This runs after the loop whether it finished or failed, so the vector is emptied and the
        // index flushed in both cases.
        if (paths!=null) {paths.removeAllElements();}
        index.flush();

        yxIxanosMain.noActivitiesAllowed = false;
        // 1001 is the value of ActionEvent.ACTION_PERFORMED, and the handler receives a fresh menu
        // item whose command is Refresh. This call is made from the worker thread, before done()
        // runs.
        listener.actionPerformed(new java.awt.event.ActionEvent(new javax.swing.JMenuItem("Refresh"), 1001, "Refresh"));
        return null;
    }

    @Override
    protected final void done() {
        System.gc();
        app.pelrerel.gui.pnl11.removeListListeners("REMOVE FROM RESULTREPORTER");
        app.pelrerel.util.FavoritesConfigList.bindComponents(AppConfig.favorites, app.pelrerel.gui.pnl11.list_1_11, app.pelrerel.gui.pnl11.list_2_11, app.pelrerel.gui.pnl11.listModel_list_1_11, app.pelrerel.gui.pnl11.listModel_list_2_11, app.pelrerel.gui.pnl11.textarea_1_11, AppConfig.getRunDir()+"config/yx_favorites.ini");
        app.pelrerel.util.FavoritesConfigList.saveProperties();
        app.pelrerel.util.FavoritesConfigList.showProperties("Default", false, true, 0);
        app.pelrerel.gui.pnl11.addListListeners("REMOVE FROM RESULTREPORTER");
        yxIxanosMain.enableButtons();
        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "["+(menuItem.getText().equals("!!! Delete Directories from Disc")?"Delete":"Remove")+" Directories from Index]");

    }
}
