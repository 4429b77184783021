package com.facebook.rebound.copy;

import com.facebook.rebound.Spring;

/**
 * Callbacks a spring sends to its listeners as it activates, updates, changes its end state and
 * comes to rest.
 */
public abstract interface SpringListener
{
  public abstract void onSpringActivate(Spring spring);
  
  public abstract void onSpringAtRest(Spring spring);
  
  public abstract void onSpringEndStateChange(Spring spring);
  
  public abstract void onSpringUpdate(Spring spring);
}
