/*
 * Declares what a viewable log offers: opening, its file name, a message to show while opening,
 * and a reader over its content.
 */
package com.dalvavik.guidesigner.logs;

import java.io.BufferedReader;

public interface AbstractLog
  {
  //---------------------------------------------------------------------------
  // PROTOTYPES
  //---------------------------------------------------------------------------

  void open();

  String getFilename();

  String getOpeningMsg();

  BufferedReader getBufferedReader();
  }
