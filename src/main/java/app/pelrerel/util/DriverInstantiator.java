/*
 * Creates one JDBC Driver from a given class when run, passing the outcome back through
 * one-element arrays shared with its creator. A new driver is stored in drivers[0]; if creation
 * throws, loaded[0] is set false and the timer in timers[0] is cancelled. Both writes lock on the
 * loaded array.
 */
package app.pelrerel.util;

import java.sql.Driver;
import java.util.Timer;

import app.pelrerel.FileUtils;

/* package */final class DriverInstantiator implements Runnable {

  private Driver[] drivers     = null;
  private Class    driverClass = null;
  private boolean[] loaded      = null;

  private Timer[]  timers      = null;

  /* package */DriverInstantiator(Driver[] drivers, Class driverClass, boolean[] loaded, Timer[] timers) {
    this.drivers = drivers;
    this.driverClass = driverClass;
    this.loaded = loaded;
    this.timers = timers;
  }

  public final void run() {
    if (FileUtils.verbose)
      System.out.println("... (3) JDBC Driver's Thread : [Name=" + Thread.currentThread().getName() + "][Id="
          + Thread.currentThread().getId() + "]");
    try {
      Driver driver = (Driver) (driverClass.newInstance());
      synchronized (loaded) { drivers[0] = driver; }
    } catch (Exception ex) {
      ex.printStackTrace();
      synchronized (loaded) { loaded[0] = false; }
      timers[0].cancel();
    }

    // END OUR THREAD
    return;
  }
}
