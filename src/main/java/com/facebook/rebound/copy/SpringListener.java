/*
 * Declares four callbacks, each receiving the Spring concerned: activation, coming to rest,
 * end-state change and update.
 */
package com.facebook.rebound.copy;

import com.facebook.rebound.Spring;

public interface SpringListener
{
  void onSpringActivate(Spring spring);
  
  void onSpringAtRest(Spring spring);
  
  void onSpringEndStateChange(Spring spring);
  
  void onSpringUpdate(Spring spring);
}
