/*
 * Callback interface for receiving StructureViewEvent notifications from a structure view.
 */
package com.dalvavik.guidesigner.event;

import java.util.EventListener;

  public interface StructureViewListenerI extends EventListener
  {
    public void actionPerformed(StructureViewEvent evt);
  }
