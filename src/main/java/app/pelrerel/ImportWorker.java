/*
 * Copies each queued CopyInstruction from its source to its target, then runs a FileIndexer over a
 * separate list of paths and returns a text report built from the indexer's three counters.
 * doInBackground only delegates to copyAndIndex. done() fetches the report string with get(),
 * shows it in a dialog and re-enables the buttons. Both vectors passed in are emptied by the
 * worker, so the caller finds them empty afterwards.
 */
package app.pelrerel;

import javax.swing.SwingWorker;

import yx.pelrerel.types.CopyInstruction;

/**
 * Hintergrund-Worker für den Import: kopiert die gesammelten Quell-Pfade an ihr Ziel
 * und stösst danach die Indizierung über {@link FileIndexer} an.
 */
final class ImportWorker extends SwingWorker {

    /**
     * This vector holds CopyInstruction objects. It must be non-null, because elements() is called
     * on it before any null check.
     */
    private java.util.Vector copyEntries;
    private boolean update;
    /**
     * Set from the headerVolume argument. In this class it is only written to the log.
     */
    private int depth;
    private boolean includeSubdirs;
    private boolean refreshOnly;
    private java.util.Vector indexPaths;

    ImportWorker(java.util.Vector sourcePaths, boolean updateFlag, int headerVolume, boolean importToIndex, boolean myInformation, java.util.Vector archivePaths) {
        super();
        copyEntries = sourcePaths;
        update = updateFlag;
        depth = headerVolume;
        includeSubdirs = importToIndex;
        refreshOnly = myInformation;
        indexPaths = archivePaths;
    }

    /**
     * All copying finishes before indexing starts. The indexer's worker thread is joined, so
     * indexStats is read only after indexing ends, unless the join is interrupted.
     */
    private String copyAndIndex() {

                java.util.Enumeration enum01 = null;
                String sourcePath;
                enum01 = copyEntries.elements();
                while (enum01.hasMoreElements()) {
                    CopyInstruction ci = (CopyInstruction) enum01.nextElement();
                    sourcePath = ci.source;
                    Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Copying from ["+sourcePath+"]", "to ["+ci.target+"]");
                    FileUtils.xCopy(sourcePath, ci.target);

                }
                // An exception while clearing is swallowed here, so it cannot prevent the indexing
                // step.
                try {if (copyEntries!=null) {copyEntries.removeAllElements();}} catch (Exception thrw){}

        Logger.log(5, "[resultReporter  --  actionPerformed]", "", "INFO", "Indexing Parameters : [Update="+update+"][Depth="+depth+"]");
        // The index location comes from the yx_indx_loc parameter; update, includeSubdirs and
        // refreshOnly are handed to the indexer as they were received.
        FileIndexer fxi = new FileIndexer("", AppConfig.parameters.getProperty("yx_indx_loc"),update, includeSubdirs, "indxVSel", refreshOnly, true);
        fxi.setEntries(indexPaths);
        fxi.start();
        try {
            if (fxi.worker!=null) fxi.worker.join();
        }
        catch (InterruptedException ithrd) {
            Logger.log(3, "[resultReporter  --  actionPerformed]", "", "WARNING", "[Import Files/Dirs]", "Thread-Joining Exception");
            ithrd.printStackTrace();
        }
        finally {
            // The vector is cleared in finally, so the caller's path vector is emptied even when
            // the join is interrupted.
            if (indexPaths!=null) {indexPaths.removeAllElements();}
        }
        // Bericht: Anzahl der Dateien, Archive und Archiv-Einträge
        return "A total of :\n\n["+
                     FileUtils.padString(String.valueOf(fxi.indexStats[0]), ' ', 7, true)+
                              "] Files\n["+
                     FileUtils.padString(String.valueOf(fxi.indexStats[1]), ' ', 7, true)+
                              "] Archives\n["+
                     FileUtils.padString(String.valueOf(fxi.indexStats[2]), ' ', 7, true)+
                              "] Archive Entries\n\n"+
                              "were added or refreshed\n";
    }

    @Override
    protected final void done() {
        Object result = null;
        try {
            // An exception thrown in copyAndIndex surfaces here, wrapped by get(). It is printed
            // and leaves result null, so no report dialog appears, but the buttons are still
            // re-enabled.
            result = get();
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }
        if (result!=null) {
            String s_mesg = String.valueOf(result);
            app.pelrerel.gui.DialogHelper.showMessage(yxIxanosMain.mainWindow, s_mesg, "Report");
        }
        System.gc();
        yxIxanosMain.enableButtons();
        Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Import Files/Dirs]", "");
    }

    @Override
    public final Object doInBackground() {
        return copyAndIndex();
    }

}
