/*
 * Streams a log's lines into a display on a background thread. The constructor opens the log, and
 * start runs ReadLogThread, which calls readTheLog, sleeps 500 ms through ServiceHandler and
 * repeats until stop clears m_keepRunning or the sleep returns false. readTheLog passes each line
 * to showMessage until readLine returns null.
 */
package com.dalvavik.guidesigner;

import com.dalvavik.guidesigner.exceptions.GuiBaseException;
import com.dalvavik.guidesigner.logs.AbstractLog;
import com.dalvavik.utils.ServiceHandler;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class LogViewer
{
   protected ReadLogThread m_readLogThread = null;
   protected AbstractLog m_logfile = null;

   /////////////////////////////////////////////////////////////////
   // ReadLogThread
   /////////////////////////////////////////////////////////////////
   protected static class ReadLogThread extends Thread
   {
      /**
       * Volatile so that a stop() call on another thread is seen by the loop.
       */
      public volatile boolean m_keepRunning;
      public Object  m_hasReadMutex;
	  private final LogViewer logViewer; // viewer whose log is read

	  protected ReadLogThread(LogViewer parent)
	  {
	     logViewer = parent;
	     m_keepRunning = true;
	     m_hasReadMutex = new Object();
	  }

      public void run()
      {
	     while(m_keepRunning)
	     {
	        try
	        {
	           logViewer.readTheLog();
            }
	        finally
	     	{
	           // Notifying in finally releases a waiting start() even if a pass throws.
	           synchronized(m_hasReadMutex)
  	           {
   	             m_hasReadMutex.notifyAll();
	          }
	       }

	      if(!ServiceHandler.sleep(500))
	         break;
         }
       }
    }

   public LogViewer(AbstractLog logfile)
   {
      m_logfile = logfile;
      m_logfile.open();
   }

   protected abstract void showMessage(String message);
   protected abstract void clearMessage();

   public void start()
   {
      clearMessage();
      m_readLogThread = new ReadLogThread(this);
      m_readLogThread.m_keepRunning = true;
      // The lock is held while the thread starts, and the thread can notify only after wait
      // releases it, so start returns only once the first pass has finished.
      synchronized(m_readLogThread.m_hasReadMutex)
      {
         m_readLogThread.start();
		 try{m_readLogThread.m_hasReadMutex.wait();}catch(InterruptedException e){}
      }
   }
   public void stop()
   {
      if(m_readLogThread != null)
        m_readLogThread.m_keepRunning = false;
   }

   protected boolean readTheLog()
   {
      BufferedReader in = m_logfile.getBufferedReader();
      if(in == null)
      {
         showMessage("Log file is not open.");
         return false;
      }
      try
      {
         String s = in.readLine();
         while(s != null)
         {
            showMessage(s);
            s = in.readLine();
 		 }
         return true;
      }
      catch(IOException e)
      {
         // Read errors are shown in the view and reported, and the pass returns false; run ignores
         // the result and keeps polling.
         showMessage("Error reading logfile: "+m_logfile.getFilename());
         showMessage(e.getMessage());
         GuiBaseException.warnUserOfError(this, e, true);
         return false;
      }
   }
}
