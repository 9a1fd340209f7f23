/*
 * Mutable holder for a working dialog's title and message; the constructor and setters store the
 * strings as given, with no null checks.
 */
package com.dalvavik.api;

/**
 * Holds the title and message of a "working" dialog.
 */
public class WorkingDialog
   {
   public WorkingDialog(String title, String msg)
      {
      m_title = title;
      m_message = msg;
      }

   public String getTitle()
      { return m_title; }

   public void setTitle(String s)
      { m_title = s; }

   public String getMessage()
      { return m_message; }

   public void setMessage(String s)
      { m_message = s; }

   private String m_title;
   private String m_message;
   }
