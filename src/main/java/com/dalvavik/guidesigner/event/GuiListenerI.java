/*
 * Callback interface through which listeners receive GuiEvent notifications about component
 * changes.
 */
package com.dalvavik.guidesigner.event;

import java.util.EventListener;

  public interface GuiListenerI extends EventListener
  {
    public void actionPerformed(GuiEvent evt);
  }
