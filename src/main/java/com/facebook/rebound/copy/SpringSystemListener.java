package com.facebook.rebound.copy;

import com.facebook.rebound.BaseSpringSystem;

/**
 * Hooks that run before and after each integration pass of the spring system.
 */
public abstract interface SpringSystemListener
{
  public abstract void onAfterIntegrate(BaseSpringSystem springSystem);
  
  public abstract void onBeforeIntegrate(BaseSpringSystem springSystem);
}
