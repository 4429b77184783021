package com.facebook.rebound.copy;

/**
 * Hooks that run before and after each integration pass of the spring system.
 */
public abstract interface SpringSystemListener
{
  public abstract void onAfterIntegrate(BaseSpringSystem springSystem);
  
  public abstract void onBeforeIntegrate(BaseSpringSystem springSystem);
}
