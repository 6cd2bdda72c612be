/*
 * Runnable that, when run, asks the given HealthChecker to display its results.
 */
package app.pelrerel;

final class ShutdownTask implements Runnable
{
    private HealthChecker owner = null;
    ShutdownTask (final HealthChecker g)
    {
        owner = g;
    }
    
    public final void run()
    {
        owner.displayResults();
    }
}
