/*
 * Spaces out forced garbage collections for a caller that reports its page count, and adjusts its
 * thresholds from the used heap it measures. Only every hundredth checkHeap call does anything. On
 * a page count divisible by gcPeriod it collects; otherwise it compares used heap with heapLimit
 * and growThreshold, then either lengthens the pauses around collection or lowers the threshold.
 * reset restores the tuning values but not the call counter.
 */
package app.pelrerel.util;

import app.pelrerel.FileUtils;

/**
 * A small utility that supports GC.
 * 
 * Searches for a suitable GC callinterval (for init usage usually > 100 MB )
 */
public final class GcThrottle {

  private static Runtime runtime       = Runtime.getRuntime();

  private long           callCount     = 0l;

  /**
   * Static, so every instance uses the same spacing.
   */
  private static int     checkInterval = 100;

  private float          growThreshold = 100000000.0f;
  private float          heapLimit     = 90000000.0f;

  private int            sleepTime     = 100;
  private int            maxSleepTime  = 9000;
  private int            minSleepTime  = 100;
  private int            sleepStep     = 100;

  private int            growCount     = 0;
  private int            shrinkCount   = 0;

  private int            gcPeriod      = 1000;

  public final void reset() {

    this.growThreshold = 100000000.0f;
    this.heapLimit = 90000000.0f;

    this.sleepTime = 100;
    this.maxSleepTime = 9000;
    this.minSleepTime = 100;
    this.sleepStep = 100;

    this.growCount = 0;
    this.shrinkCount = 0;

    this.gcPeriod = 1000;
  }

  private static long usedMemory() {
    return (runtime.totalMemory() - runtime.freeMemory());
  }

  /**
   * Blocks the caller for four pauses of slpTime milliseconds: 400 ms at the default of 100, and
   * 36 seconds at the 9000 cap.
   */
  private static void collectGarbage(int slpTime) {
    try {
      runtime.gc();
      Thread.currentThread().sleep(slpTime);
      runtime.runFinalization();
      Thread.currentThread().sleep(slpTime);
      runtime.gc();
      Thread.currentThread().sleep(slpTime);
      runtime.runFinalization();
      Thread.currentThread().sleep(slpTime);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // pray for mercy and pass pageCount
  public final void checkHeap(int pageCount) {
    callCount++;
    if (callCount % this.checkInterval != 0)
      return;

    long heapSize = 0l;

    // This is only tested on every hundredth call, so a collection here needs both counters to
    // line up, for example page 1000 reported on call 100.
    if (pageCount % this.gcPeriod == 0) {
      if (FileUtils.verbose)
        System.out.println("Collecting Garbage [" + usedMemory() + "][" + runtime.freeMemory() + "]");
      collectGarbage(this.sleepTime);

      if ((heapSize = usedMemory()) > heapLimit) {
        this.growThreshold = heapSize * 1.3f;
        if (FileUtils.verbose)
          System.out.println("[1]  HEAPSIZECHECK SHIFTED TO [" + ((Float) this.growThreshold).longValue() + "]");
      }

      // don't check for thresholds, we want to delay it ..
      return;
    }

    // Below heapLimit nothing changes; between heapLimit and growThreshold a call counts toward a
    // shrink, and above growThreshold toward a grow.
    if ((heapSize = usedMemory()) < heapLimit)
      return;
    if (heapSize > growThreshold) {
      growCount++;
      if (growCount >= 6) {
        if (growCount >= 10) {
          growCount = 0;

          growThreshold = growThreshold * 1.3f;
          heapLimit = (float) (heapLimit * 1.15f);

          if (FileUtils.verbose)
            System.out.println("[3]  HEAPSIZECHECK SHIFTED TO [" + ((Float) this.growThreshold).longValue() + "]");
          collectGarbage(this.sleepTime);
          return;
        }

        if (this.sleepTime < this.maxSleepTime) {
          // The pause grows by (growCount + 1) steps: from 100 ms, growCount 6 gives 800, then 7
          // gives 1600, capped at maxSleepTime.
          this.sleepTime = Math.min(maxSleepTime, this.sleepTime + ((growCount + 1) * this.sleepStep));
        } else
          this.sleepTime = this.maxSleepTime;

        if (FileUtils.verbose)
          System.out.println("[2]  SLEEPTIME SET TO [" + this.sleepTime + "]");
        collectGarbage(this.sleepTime);
      }
    } else {
      shrinkCount++;
      // Six heaps in the middle band pull growThreshold down to the current heap and halve the
      // pause, not below minSleepTime, without collecting.
      if (shrinkCount >= 6) {
        shrinkCount = 0;
        // quicker shift

        growThreshold = heapSize;

        if (this.sleepTime > this.minSleepTime) {
          this.sleepTime = Math.max(minSleepTime, this.sleepTime / 2);
        }

        if (FileUtils.verbose)
          System.out.println("[4]  HEAPSIZECHECK SHIFTED TO [" + ((Float) this.growThreshold).longValue() + "]");
        if (FileUtils.verbose)
          System.out.println("[4]  SLEEPTIME SET TO [" + this.sleepTime + "]");

        return;
      }
    }
  }
}
