package app.pelrerel;

import java.io.OutputStream;

import app.pelrerel.util.StreamPumper;

/**
 * Starts one pump per output stream of a process, so that neither pipe fills up and blocks the
 * child while it runs.
 */
public final class ProcessMonitor
{
    private static volatile StreamPumper errorMonitor = null;
    private static volatile StreamPumper inputMonitor = null;

    // Pumps the standard error and standard out streams of the given process
    public static void monitorProcess(final Process process, final OutputStream out)
    {
        // Monitor the Error Stream of the Command
        if (process != null)
        {
            // Only standard error is copied to the caller's stream. The true flag is used here
            // alone, for the error pump.
            errorMonitor = new StreamPumper(process
                                           , process.getErrorStream()     // Standard Error Stream
                                           , out
                                           , true);
        }
        // Monitor the Input Stream of the Command
        if (process != null)
        {
            // Standard out is passed a null target with false, unlike the error pump. A new call
            // replaces both static pumps, so only the last process's pumps stay referenced.
            inputMonitor = new StreamPumper(process
                                           , process.getInputStream()     // Standard Out Stream
                                           , null
                                           , false);
        }
    }
}
