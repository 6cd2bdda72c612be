/*
 * A timer task that counts its runs in attempts[0]. It cancels its timer once drivers[0] holds a
 * driver, or gives up after too many runs. Giving up sets loaded[0] to false under the lock on
 * loaded, interrupts the thread in threads[0] if it is still alive, and cancels the timer in
 * timers[0]. All of this state is shared through one-element arrays.
 */
package app.pelrerel.util;

import java.sql.Driver;
import java.util.Timer;
import java.util.TimerTask;

import app.pelrerel.FileUtils;

/* package */final class DriverRetryTask extends TimerTask {

  private int[]    attempts = null;
  private Driver[] drivers  = null;
  private boolean[] loaded  = null;

  private Thread[] threads  = null;
  private Timer[]  timers   = null;

  /* package */DriverRetryTask(int[] attempts, Driver[] drivers, boolean[] loaded, Thread[] threads, Timer[] timers) {
    this.attempts = attempts;
    this.drivers = drivers;
    this.loaded = loaded;
    this.threads = threads;
    this.timers = timers;
  }

  public final void run() {

    if (FileUtils.verbose)
      System.out.println("... (2) Timer's       Thread : [Name=" + Thread.currentThread().getName() + "][Id="
          + Thread.currentThread().getId() + "]");
    attempts[0]++;

    if (drivers[0] == null) // still not created?
    {

      if (FileUtils.verbose)
        System.out.println("Instantiating a JDBC Driver Instance - Attempt No : " + attempts[0]);
      // The count is raised before this test, so the fifth run without a driver is the first to
      // give up; runs one to four only log.
      if (attempts[0] > 4) {
        // signal we've failed
        synchronized (loaded) { loaded[0] = false; }
        try {
          if (threads[0] != null && threads[0].isAlive())
            threads[0].interrupt();
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        // finished trying, exit.
        timers[0].cancel();
        return;
      }
    } else {
      if (FileUtils.verbose)
        System.out.println("Instantiation of the JDBC Driver accomplished after [" + attempts[0] + "] attempts! ");
      // exit and kill timer ,we're done
      timers[0].cancel();
    }
  }

}
