/*
 * Logs entries to a temporary text file, a database table and the console, as picked by a mode bit
 * set, and shows errors and warnings in the status bar and log panel. getInstance sets up the
 * database side once, in order: auto-commit off, log file, log table, then the prepared insert.
 * The log overloads queue a DeferredLogTask on the Swing event thread instead of writing on the
 * caller's thread. Database rows are executed as they are bound and committed every yx_batch_size
 * rows or on a forced commitBatch(1). mode, level and tag are static and shared by all callers.
 */
package app.pelrerel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.SwingUtilities;

import app.pelrerel.gui.pnl6;
import app.pelrerel.gui.statusPanel;

/**
 *      Implements logging
 *
 */

public class Logger
{

    /**
     * Insert statement prepared by precompileQuery and reused for every row; it stays null until a
     * connection exists, and insertRecord skips the database while it is null.
     */
    private static PreparedStatement batchStatement = null;
    /**
     * Rows executed since the last commit; reset to 0 on each commit and on each precompileQuery.
     */
    private static long batchCount = 0;

    private static File logFile = null;
    static BufferedWriter logWriter = null;

    /**
     * Output bit set: 1 file, 2 database, 4 console, so the default 4 writes to the console only
     * and 7 writes everywhere.
     */
    static int mode = 4;
    /**
     * Highest entry level that is written; an entry is kept only when its level is at most this,
     * so 5 drops levels 6 to 10.
     */
    static int level = 5;
    /**
     * Text form of the level, put in front of every entry as "[tag]".
     */
    static String tag = "5";

    public static void resetMode()
    {
        mode = 4;
    }

    public static void setMode(String newMode)
    {
        try
        {
            // Out-of-range or unparsable text falls back to 4: "9" and "abc" both give console
            // only.
            mode = Integer.parseInt(newMode);
            if (mode < 0 || mode > 7)
                mode = 4;
        }
        catch (Exception e)
        {
            mode = 4;
        }
    }

    public static int getLevel()
    {
        return level;
    }

    public static void setLevel(String newLevel)
    {
        // tag keeps the caller's exact text when it parses, so "07" gives level 7 and tag "07";
        // "12" or "x" resets both to 5.
        tag = newLevel;
        try
        {
            level = Integer.parseInt(tag);
            if (level < 1 || level > 10)
            {
                level = 5;
                tag = "5";
            }
        }
        catch (Exception e)
        {
            level = 5;
            tag = "5";
        }
    }

    private static Logger instance = null;

    public static synchronized Logger getInstance()
    {
        // The instance is only created once a connection exists; until then every call returns
        // null and the setup below runs on a later call.
        if (instance == null &&
            AppConfig.getConnection() != null)
        {
            if (FileUtils.verbose)
                System.out.println("[yxLogger  --  getInstance] INFO creating a new yxLogger Instance");
            instance = new Logger();
            createLogFile();
            LogTableCreator ltc = new LogTableCreator();
            ltc.createLogTable();
            // Runs last because the insert statement needs the log table created just before it.
            precompileQuery();
        }
        return instance;
    }

    private Logger()
    {
        if (FileUtils.verbose)
            System.out.println("[yxLogger  --  yxLogger] START");
        try
        {
            if (AppConfig.getConnection() == null)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  yxLogger] ERROR Connection in the yxLogger.class is NULL!");
                return;
            }
            // Turning auto-commit off lets commitBatch group many inserted rows into one
            // transaction.
            AppConfig.getConnection().setAutoCommit(false);

        }
        catch (Exception e)
        {
            if (FileUtils.verbose)
                System.out.println("[yxLogger  --  yxLogger] ERROR 01");
            e.printStackTrace();
        }
        if (FileUtils.verbose)
            System.out.println("[yxLogger  --  yxLogger] END");
    }

    static void createLogFile()
    {
        if (FileUtils.verbose)
            System.out.println("[yxLogger  --  createNewLogFile] START");
        try
        {
            // Makes a new uniquely named file with the prefix and suffix inside the "log"
            // directory under the run directory; if the directory is missing or cannot be written,
            // the IOException is caught and no writer is opened.
            logFile = File.createTempFile("_ixanos_", ".ix", new File(AppConfig.getRunDir() + "log"));
            logWriter = new BufferedWriter(new FileWriter(logFile));
        }
        catch (IOException ioe)
        {
            if (FileUtils.verbose)
                System.out.println("[yxLogger  --  createNewLogFile] ERROR cannot prepare log file.");
            ioe.printStackTrace();
        }
        if (FileUtils.verbose)
            System.out.println("[yxLogger  --  createNewLogFile] END");
    }

    public static void precompileQuery()
    {
        if (FileUtils.verbose)
            System.out.println("[yxLogger  --  precompile_query] START");
        if (AppConfig.getConnection() != null)
        {
            // Query 11 from sqlQueries is the seven-parameter insert bound in insertRecord.
            String query = sqlQueries.getSqlQuery(11);
            batchCount = 0;
            try
            {
                batchStatement = AppConfig.getConnection().prepareStatement(query);
            }
            catch (SQLException sqle)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  precompile_query] ERROR 01");
                // A prepare failure asks AppConfig to check the connection, as commitBatch also
                // does.
                AppConfig.testConnection();
                sqle.printStackTrace();
            }
            catch (Exception ex)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  precompile_query] ERROR 02");
                ex.printStackTrace();
            }
        }
        else
        {
            if (FileUtils.verbose)
                System.out.println("[yxLogger  --  precompile_query] INFO Database Connection is NULL.Click on [connect] on the Taskbar");
        }
        if (FileUtils.verbose)
            System.out.println("[yxLogger  --  precompile_query] END");
    }

    /**
     * if commit == 1 the transaction is committed regardless of the batch count.
     */
    public static void commitBatch(int commit)
    {
        if (batchCount > 0 &&
            AppConfig.getConnection() != null)
        {
            try
            {
                assert (batchStatement != null) : "[commit_batch]: ps";
                // Each row is executed as soon as it is bound. Only the commit is grouped, and a
                // forced commit (1) writes no row of its own.
                if (commit != 1)
                    batchStatement.executeUpdate();
                // Example: with yx_batch_size 50 the 50th row makes 50 % 50 == 0, so the
                // transaction is committed and the count starts again at 0. A missing or
                // non-numeric property throws NumberFormatException, which is caught below.
                if ( (batchCount % Integer.parseInt(AppConfig.parameters.getProperty("yx_batch_size")) == 0) ||
                     commit == 1)
                {
                    AppConfig.getConnection().commit();
                    batchCount = 0;
                }
            }
            catch (SQLException sqle)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  commit_batch] ERROR 01 [mode]=" + commit);
                AppConfig.testConnection();
                sqle.printStackTrace();
            }
            catch (Exception ex)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  commit_batch] ERROR 02 [mode]=" + commit);
                AppConfig.testConnection();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds "year/MM/dd  @  HH:mm:ss_mmm" with two-digit fields and a three-digit millisecond.
     * Example: MONTH 2 (zero-based) gives "03", MILLISECOND 45 gives "045" and 7 gives "007".
     */
    private static String formatCalendar(Calendar cal)
    {
        String mm = String.valueOf(cal.get(Calendar.MONTH) + 1);
        if (mm.length() == 1)
            mm = new StringBuffer("0").append(mm).toString();
        String dd = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        if (dd.length() == 1)
            dd = new StringBuffer("0").append(dd).toString();
        String hh = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
        if (hh.length() == 1)
            hh = new StringBuffer("0").append(hh).toString();
        String mi = String.valueOf(cal.get(Calendar.MINUTE));
        if (mi.length() == 1)
            mi = new StringBuffer("0").append(mi).toString();
        String ss = String.valueOf(cal.get(Calendar.SECOND));
        if (ss.length() == 1)
            ss = new StringBuffer("0").append(ss).toString();
        String ms = String.valueOf(cal.get(Calendar.MILLISECOND));
        if (ms.length() == 1)
            ms = new StringBuffer("00").append(ms).toString();
        else if (ms.length() == 2)
            ms = new StringBuffer("0").append(ms).toString();

        return new StringBuffer(String.valueOf(cal.get(Calendar.YEAR))).append("/").append(mm).append("/").append(dd
                ).append("  @  "). append(hh).append(":").append(mi).append(":").append(ss).append("_").append(ms).toString();
    }

    public static String formatMillis(long currentMills)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentMills);
        return formatCalendar(cal);
    }

    /**
     * Synchronized so that binding the seven parameters, counting and executing cannot interleave
     * between threads sharing the one prepared statement.
     */
    private static synchronized void insertRecord(
    String l_dateTime,
    String l_place,
    String l_loggerName,
    String l_message,
    String l_detail,
    String l_java,
    String l_context)
    {
        if (AppConfig.getConnection() != null && batchStatement != null)
        {
            try
            {
                batchStatement.setString(1, l_dateTime);
                batchStatement.setString(2, l_place);
                batchStatement.setString(3, l_loggerName);
                batchStatement.setString(4, l_message);
                batchStatement.setString(5, l_detail);
                batchStatement.setString(6, l_java);
                batchStatement.setString(7, l_context);
                // The count rises before commitBatch(0), so the row just bound is both executed
                // and counted toward the batch size.
                ++batchCount;
                commitBatch(0);
            }
            catch (SQLException sqle)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  intoLog] ERROR 01");
                sqle.printStackTrace();
            }
            catch (Exception e)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  intoLog] ERROR 02");
                e.printStackTrace();
            }
        }
        else
        {
            if (FileUtils.verbose)
                System.out.println("[yxLogger  --  intoLog] WARNING There is NO Database Connection !");
        }
    }

    /**
     * Queues the entry on the Swing event thread with invokeLater and returns at once; nothing is
     * written before that task runs. The shorter overloads fill the missing fields with "".
     */
    public static void log(int lMode, String l_place, String l_loggerName, String l_message, String l_detail, String l_java, String l_context)
    {
        try
        {
            SwingUtilities.invokeLater(new DeferredLogTask(lMode, l_place, l_loggerName, l_message, l_detail, l_java, l_context));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void log(int lMode, String l_place, String l_loggerName, String l_message, String l_detail, String l_java)
    {
        log(lMode, l_place, l_loggerName, l_message, l_detail, l_java, "");
    }

    public static void log(int lMode, String l_place, String l_loggerName, String l_message, String l_detail)
    {
        log(lMode, l_place, l_loggerName, l_message, l_detail, "", "");
    }

    public static void log(int lMode, String l_place, String l_loggerName, String l_message)
    {
        log(lMode, l_place, l_loggerName, l_message, "", "", "");
    }

    public static void log(int lMode, String l_place, String l_loggerName)
    {
        log(lMode, l_place, l_loggerName, "", "", "", "");
    }

    /**
     * A failure here is itself reported through log at level 1.
     */
    public static void closeLogFile()
    {
        try
        {
            if (logWriter != null)
            {
                logWriter.flush();
                logWriter.close();
            }
        }
        catch (IOException e)
        {
            log(1, "[yxLogger  --  closeLogFile]", "", "ERROR", "01");
            e.printStackTrace();
        }
    }

    public static void flushLog()
    {
        try
        {
            if (logWriter != null)
                logWriter.flush();
        }
        catch (IOException e)
        {
            log(1, "[yxLogger  --  flushLog]", "", "ERROR", "01");
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no log file has been created.
     */
    public static String getLogFilePath()
    {
        String result = "";
        if (logFile != null)
            result = logFile.getAbsolutePath();
        return result;
    }

    /**
     * Writes one entry. Levels 1, 2 and 3 (critical error, error, warning) also update
     * the status bar and the log panel. The mode is a bit set:
     * 1 = log file, 2 = database, 4 = console.
     */
    static void writeEntry(int lMode, String l_place, String l_loggerName, String l_message, String l_detail, String l_java, String l_context)
    {
        int currentMode;
        // Filters by level first, then skips all output when mode is 0; mode is read once into
        // currentMode so every check below uses the same value.
        if (lMode <= level && (currentMode = mode) != 0)
        {
            StringBuffer entry = new StringBuffer();
            try
            {
                entry.append("[").append(tag).append("]");
                if (FileUtils.hasText(l_place))
                    entry.append(" ").append(l_place.trim());
                if (FileUtils.hasText(l_loggerName))
                    entry.append(" ").append(l_loggerName.trim());
                if (FileUtils.hasText(l_message))
                    entry.append(" ").append(l_message.trim());
                if (FileUtils.hasText(l_detail))
                    entry.append(" ").append(l_detail.trim());
                if (FileUtils.hasText(l_java))
                    entry.append(" ").append(l_java.trim());
                if (FileUtils.hasText(l_context))
                    entry.append(" ").append(l_context.trim());

                // The status label keeps the most severe state: "CE" always overwrites, "E" does
                // not replace "CE", and "W" only shows when neither "CE" nor "E" is there.
                if (lMode == 1)
                {
                    statusPanel.setErrorLabel("CE");
                    statusPanel.setErrorToolTip(entry.toString());
                    // With forward_2 false the newest entry goes to the top of the panel,
                    // otherwise to the bottom. The "\n" is appended to entry itself, which is why
                    // the file and console outputs below trim it.
                    if (!pnl6.forward_2)
                        pnl6.textarea_2_6.insert(entry.append("\n").toString(), 0);
                    else
                        pnl6.textarea_2_6.append(entry.append("\n").toString());
                }
                else if (lMode == 2)
                {
                    if (!statusPanel.label_sp_07.getText().equalsIgnoreCase("CE"))
                    {
                        statusPanel.setErrorLabel("E");
                        statusPanel.setErrorToolTip(entry.toString());
                    }
                    if (!pnl6.forward_2)
                        pnl6.textarea_2_6.insert(entry.append("\n").toString(), 0);
                    else
                        pnl6.textarea_2_6.append(entry.append("\n").toString());
                }
                else if (lMode == 3)
                {
                    if (!statusPanel.label_sp_07.getText().equalsIgnoreCase("CE") &&
                        !statusPanel.label_sp_07.getText().equalsIgnoreCase("E"))
                    {
                        statusPanel.setErrorLabel("W");
                        statusPanel.setErrorToolTip(entry.toString());
                    }
                    if (!pnl6.forward_2)
                        pnl6.textarea_2_6.insert(entry.append("\n").toString(), 0);
                    else
                        pnl6.textarea_2_6.append(entry.append("\n").toString());
                }

                // These values are the modes with bit 1 set; the file is created on demand if
                // getInstance never opened it.
                if (currentMode == 1 || currentMode == 5 || currentMode == 3 || currentMode == 7)
                {
                    if (logWriter == null)
                        createLogFile();
                    logWriter.write(entry.toString().trim());
                    logWriter.newLine();
                }
                // Console output (bit 4) is printed only when verbose is on.
                if ((currentMode == 4 || currentMode == 5 || currentMode == 6 || currentMode == 7) && FileUtils.verbose)
                    System.out.println(entry.toString().trim());
                // Reached only when mode holds a value outside 0 to 7, which setMode never stores;
                // the entry is printed with its mode in front.
                if ((currentMode > 7 || currentMode < 0) && FileUtils.verbose)
                    System.out.println(entry.insert(0, "] - ").insert(0, currentMode).insert(0, "[MODE = ").toString().trim());
                // These values are the modes with bit 2 set. Example: a 250-character message is
                // stored as its first 199 characters after trimming.
                if (currentMode == 2 || currentMode == 3 || currentMode == 6 || currentMode == 7)
                {
                    // database columns hold at most 199 characters
                    insertRecord(formatCalendar(Calendar.getInstance()),
                                 l_place.trim().length() > 199 ? l_place.trim().substring(0, 199) : l_place.trim(),
                                 l_loggerName.trim().length() > 199 ? l_loggerName.trim().substring(0, 199) : l_loggerName.trim(),
                                 l_message.trim().length() > 199 ? l_message.trim().substring(0, 199) : l_message.trim(),
                                 l_detail.trim().length() > 199 ? l_detail.trim().substring(0, 199) : l_detail.trim(),
                                 l_java.trim().length() > 199 ? l_java.trim().substring(0, 199) : l_java.trim(),
                                 l_context.trim().length() > 199 ? l_context.trim().substring(0, 199) : l_context.trim());
                }
            }
            catch (Exception e)
            {
                if (FileUtils.verbose)
                    System.out.println("[yxLogger  --  log] ERROR 01");
                e.printStackTrace();
            }
            finally
            {
                entry.setLength(0);
            }
        }
    }


}
