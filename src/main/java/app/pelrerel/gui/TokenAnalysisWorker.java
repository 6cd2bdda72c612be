/*
 * Parses one file into tokens off the event thread, then shows an alphabetical report in a message
 * dialog. doInBackground first makes sure an indexable document has its companion index file,
 * creating it if absent. It then returns the parser's map from each token to a list. done sorts
 * the keys, formats one line per token, shows the dialog and re-enables the main buttons.
 */
package app.pelrerel.gui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.SwingWorker;

import app.pelrerel.FileUtils;
import app.pelrerel.FolderScanner;
import app.pelrerel.Logger;
import app.pelrerel.lanera.LaneraIndex;
import app.pelrerel.lanera.WordParser;
import app.pelrerel.yxIxanosMain;

final class TokenAnalysisWorker extends SwingWorker
{
    private LaneraIndex lexicon;
    private String path;
    
    TokenAnalysisWorker(LaneraIndex lexiconIndex, String filePath)
    {
        lexicon = lexiconIndex;
        path = filePath;
    }

    protected final void done()
    {
        System.gc();
        HashMap return_Map = null;

        try
        {
            // On failure the trace is printed, the buttons are re-enabled and the end is logged,
            // but no dialog is shown.
            return_Map = (HashMap)get();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            yxIxanosMain.enableButtons();
            Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[display parsed tokens and offsets]");
            return;
        }

        StringBuilder sb_parse = new StringBuilder();
        sb_parse.append("See below an analysis of the contents of :\n\n[").append(path).append("]\n\n");

        // The TreeMap orders the tokens by String's natural order, so the report lists them
        // alphabetically.
        SortedMap sortedMap = Collections.synchronizedSortedMap(new TreeMap());
        Set set = return_Map.keySet();
        String key = null;

        for (Iterator ii = set.iterator(); ii.hasNext(); )
        {
            key = (String)ii.next();
            ArrayList vector2 = (ArrayList)return_Map.get(key);
            sortedMap.put(key, vector2);
        }

        Iterator treeIterator = sortedMap.keySet().iterator();
        sb_parse.append("Number of tokens found : [").append(return_Map.size()).append("]\n\n");
        String temp_line;
        ArrayList vector;
        String str;
        // Counts are padded to 3 characters, the length of "101".
        int len1 = String.valueOf(101).length();

        while (treeIterator.hasNext())      
        {
            str = (String)treeIterator.next();
            vector = (ArrayList)return_Map.get(str);
            temp_line = FileUtils.padString(str, ' ', 30, false);
            sb_parse.append(temp_line);

            if (vector == null)
            {
                // A null list is printed as NULL instead of a count.
                sb_parse.append("NULL");
            }
            else
            {
                str = FileUtils.padString(String.valueOf(vector.size()), ' ', len1, true);
                // Example: a token "alpha" with list [4, 19] gives "alpha" padded to 30
                // characters, then "[NUM: ", then 2 padded to 3 characters, then "] -- [4, 19]".
                sb_parse.append("[NUM: ").append(str).append("] -- ").append(Arrays.toString(vector.toArray()));
            }

            sb_parse.append("\n");
        }

        DialogHelper.showMessage(yxIxanosMain.mainWindow, sb_parse.toString(), "PARSED TOKENS AND STATISTICS");
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[display parsed tokens and offsets]");
    }

    public final Object doInBackground() throws IOException
    {
        WordParser parser = LaneraIndex.parser;
        String file_name = path;
        boolean isIndexableDoc = FileUtils.isIndexableDocument(file_name);

        // The companion file name is FileUtils.toTxtPath(path) with "indx" appended, and only its
        // existence is checked here.
        if (isIndexableDoc) file_name = FileUtils.toTxtPath(file_name) + "indx";

        File lexyFile = new File(file_name);

        if (isIndexableDoc == true && lexyFile.exists() == false)
        {
            System.out.println("...WARNING index-file not found! Attempting to create it. [" + file_name + "]");
            FolderScanner.extractIndexableContents(path, true);
        }

        // The original path is parsed, not the companion file, with -1 and the lexicon's stop list
        // passed to the parser.
        return parser.parseFile(path, -1, lexicon.stopList);
    }
}
