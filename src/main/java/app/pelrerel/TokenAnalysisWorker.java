/*
 * Parses a string in the background with the LaneraIndex's parser and stop list, then shows the
 * outcome in a message dialog on the dispatch thread. done reads the background result through
 * get() and treats it as a HashMap from token text to an ArrayList. Keys are copied into a TreeMap
 * so the tokens print in sorted order. Both the failure path and the normal path of done re-enable
 * the main window buttons and log the end.
 */
package app.pelrerel;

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

import app.pelrerel.gui.DialogHelper;
import app.pelrerel.lanera.LaneraIndex;

// Tokenizes the given contents in the background and reports every token with its offsets
final class TokenAnalysisWorker extends SwingWorker
{
   private LaneraIndex analyzer;
   private String contents;
   TokenAnalysisWorker(final LaneraIndex analyzer, final String contents)
   {
     super();
     this.analyzer = analyzer;
     this.contents = contents;
   }

   protected final void done()
   {
      System.gc();
      HashMap map = null;
      try
      {
          // Any failure reaches the catch below: a parse exception wrapped by get(), cancellation,
          // or a ClassCastException from a result that is not a HashMap. In each case nothing is
          // shown.
          map = ((HashMap)get());
      }
      catch(Exception e2)
      {
          map = null;
          e2.printStackTrace();
          yxIxanosMain.enableButtons();  // IMPORTANT Buttons were disabled
          Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display parsed tokens and offsets]");
          return;
      }
     final StringBuilder sb = new StringBuilder("See below an analysis of the contents of :\n\n[");
     sb.append(contents).append("]\n\n");
     // Natural String order is case-sensitive, so "Beta" sorts before "alpha".
     final SortedMap sorted = Collections.synchronizedSortedMap(new TreeMap());
     for (final String key : (Set<String>) map.keySet())
     {
       sorted.put(key, (ArrayList)map.get(key));
     }
     final Iterator it = sorted.keySet().iterator();
     String tmp3 = null;
     // Counts distinct tokens, the map's keys, not their total occurrences.
     sb.append("Number of tokens found : [").append(map.size()).append("]\n\n");
     while(it.hasNext())
     {
       tmp3 = (String) it.next();
       final ArrayList path = (ArrayList)map.get(tmp3);
       sb.append(FileUtils.padString(tmp3, ' ', 30, false));
       // A key mapped to null prints NULL instead of a count and list.
       if(path == null)
       {
           sb.append("NULL");
       }
       else
       {
           // The count is padded to the width of "101", which is 3, so 7 becomes a 3-character
           // field. The list's elements are then printed in bracket form, e.g. [3, 17].
           final String nu = FileUtils.padString(String.valueOf(path.size()), ' ', String.valueOf(101).length(), true);
           sb.append("[NUM: ").append(nu).append("] -- ").append(Arrays.toString(path.toArray()));
       }
       sb.append("\n");
     }
     DialogHelper.showMessage(yxIxanosMain.mainWindow, sb.toString(), "PARSED TOKENS AND STATISTICS");
     yxIxanosMain.enableButtons();  // IMPORTANT Buttons were disabled
     Logger.log(5, "[resultReporter  --  actionPerformed]", "END", "", "[Display parsed tokens and offsets]");
   }

    /**
     * An IOException thrown here does not propagate directly; SwingWorker keeps it, and get() in
     * done rethrows it wrapped in an ExecutionException.
     */
    public final Object doInBackground() throws IOException
    {
      // Parses the file with doc id -1 and the analyzer's stop list.
      return analyzer.parser.parseFile(this.contents, -1, analyzer.stopList);
    }
}
