/*
 * Drives the spring system on a virtual clock: start resets the clock to zero, and each step call
 * advances it by a given interval instead of reading real time.
 */
package com.facebook.rebound.copy;

import com.facebook.rebound.SpringLooper;

public class SteppingLooper
  extends SpringLooper
{
  private long mLastTime;
  private boolean mStarted;
  
  @Override
  public void start()
  {
    this.mStarted = true;
    this.mLastTime = 0L;
  }
  
  /**
   * Returns false when stopped or when no spring system is attached; e.g. after start, step(16)
   * twice loops the system at 16 and then at 32.
   */
  public boolean step(long interval)
  {
    boolean isIdle;
    if ((this.mSpringSystem != null) && (this.mStarted))
    {
      long currentTime = this.mLastTime + interval;
      this.mSpringSystem.loop(currentTime);
      this.mLastTime = currentTime;
      isIdle = this.mSpringSystem.getIsIdle();
    }
    else
    {
      isIdle = false;
    }
    return isIdle;
  }
  
  @Override
  public void stop()
  {
    this.mStarted = false;
  }
}
