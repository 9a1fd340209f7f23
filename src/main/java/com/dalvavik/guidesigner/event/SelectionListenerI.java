/*
 * Callback interface for receiving SelectionEvent notifications when the design selection changes.
 */
package com.dalvavik.guidesigner.event;

import java.util.EventListener;

  public interface SelectionListenerI extends EventListener
  {
    public void selectionChanged(SelectionEvent evt);
  }
