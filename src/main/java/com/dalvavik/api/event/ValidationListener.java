/*
 * Listener asked to accept or reject a proposed value change.
 */
package com.dalvavik.api.event;

import java.util.EventListener;

public interface ValidationListener extends EventListener
{
  public boolean validate (ValidationEvent evt);
}
