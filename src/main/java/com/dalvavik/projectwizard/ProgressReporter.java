/*
 * Single-method callback that receives progress updates as text messages.
 */
package com.dalvavik.projectwizard;

public interface ProgressReporter
{
  void reportProgress(String message);
}
