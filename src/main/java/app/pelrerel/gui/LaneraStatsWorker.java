/*
 * Computes statistics for the index at the yx_indx_loc location off the event thread and saves
 * them through AppConfig. doInBackground returns the report string, and done passes it to
 * pnl5.updateLaneraStats and re-enables the main buttons.
 */
package app.pelrerel.gui;

import javax.swing.SwingWorker;

import app.pelrerel.AppConfig;
import app.pelrerel.FileUtils;
import app.pelrerel.Logger;
import app.pelrerel.lanera.IndexerFactory;
import app.pelrerel.lanera.LaneraIndex;
import yx.pelrerel.types.yxLexiconStatsRecord;
import app.pelrerel.yxIxanosMain;

final class LaneraStatsWorker extends SwingWorker
{
    protected final void done()
    {
        System.gc();
        Object return_value = null;

        try
        {
            // If the background step threw, get fails, the trace is printed and the panel receives
            // the text "null".
            return_value = get();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        pnl5.updateLaneraStats(String.valueOf(return_value));
        yxIxanosMain.enableButtons();
        Logger.log(5, "[pnl5ActionListener  --  actionPerformed]", "END", "", "[Refresh Lanera Statistics]");
    }

    @Override
    public final Object doInBackground()
    {
        LaneraIndex lexicon = IndexerFactory
                .getIndexerInstance2(AppConfig.parameters.getProperty("yx_indx_loc"), false, statusPanel.progress);

        if (lexicon == null)
        {
            // A missing index yields this notice instead of a report, and no statistics are
            // written.
            return "\n*** no lexicon loaded! ***";
        }

        yxLexiconStatsRecord yxLexiconStatsRecord = AppConfig.showIndexStatistics(lexicon);

        String lexicaRelatedTxt = "";
        String wclexicaRelatedTxt = "";
        String invIndxRelatedTxt = "";
        String[] lexicaResult = null;

        lexicaResult = lexicon.lexicaStats(true);
        lexicaRelatedTxt = lexicaResult[0];
        // Element 0 becomes the report text and element 1 is parsed as the on-disk token count; a
        // non-numeric value throws here.
        yxLexiconStatsRecord._lexiconOnDiscTokens = Long.parseLong(lexicaResult[1]);

        wclexicaRelatedTxt = lexicon.wcLexicaStats(true);
        invIndxRelatedTxt = lexicon.invertedIndexStats(true);

        // Each text is stored only when FileUtils.hasText accepts it; otherwise the record's field
        // keeps its previous value.
        if (FileUtils.hasText(lexicaRelatedTxt)) yxLexiconStatsRecord._lexicaRelatedTxt = lexicaRelatedTxt;
        if (FileUtils.hasText(wclexicaRelatedTxt)) yxLexiconStatsRecord._wclexicaRelatedTxt = wclexicaRelatedTxt;
        if (FileUtils.hasText(invIndxRelatedTxt)) yxLexiconStatsRecord._invIndxRelatedTxt = invIndxRelatedTxt;

        yxLexiconStatsRecord._dateTime = " DATE OF STATISTICS : " + Logger.formatMillis(FileUtils.now()) + "\n" + 
                " LANERA LOCATION    : " + AppConfig.parameters.getProperty("yx_indx_loc");

        // The report string is taken before the record is written out.
        String t = yxLexiconStatsRecord.toString2();
        AppConfig.writeLaneraStatistics(yxLexiconStatsRecord);

        return t;
    }
    
    LaneraStatsWorker() {}
}
