/*
 * Declares two hooks that receive the spring system, one for before integration and one for after
 * it.
 */
package com.facebook.rebound.copy;

import com.facebook.rebound.BaseSpringSystem;

public interface SpringSystemListener
{
  void onAfterIntegrate(BaseSpringSystem springSystem);
  
  void onBeforeIntegrate(BaseSpringSystem springSystem);
}
