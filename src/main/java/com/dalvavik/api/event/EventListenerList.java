package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * Holds the listeners of one kind of event as (class, listener) pairs.
 *
 * <p>getListenerList hands out the array itself, the class at each even index and its
 * listener at the odd index after it; add and remove replace the array, so an array already
 * handed out stays as it was while its listeners are called.
 */
public class EventListenerList
{
   private static final Object[] EMPTY = new Object[0];

   private Object[] m_list = EMPTY;

   /**
    * Adds a listener under its class. A null listener is ignored.
    */
   public synchronized void add(Class type, EventListener listener)
   {
      if (listener == null)
      {
         return;
      }
      Object[] list = new Object[m_list.length + 2];
      System.arraycopy(m_list, 0, list, 0, m_list.length);
      list[m_list.length] = type;
      list[m_list.length + 1] = listener;
      m_list = list;
   }

   /**
    * Removes the last pair added with this class and listener, if there is one.
    */
   public synchronized void remove(Class type, EventListener listener)
   {
      for (int i = m_list.length - 2; i >= 0; i -= 2)
      {
         if (m_list[i] == type && m_list[i + 1] == listener)
         {
            Object[] list = new Object[m_list.length - 2];
            System.arraycopy(m_list, 0, list, 0, i);
            System.arraycopy(m_list, i + 2, list, i, list.length - i);
            m_list = list;
            return;
         }
      }
   }

   /**
    * Removes every listener.
    */
   public synchronized void removeAll()
   {
      m_list = EMPTY;
   }

   /**
    * Returns the (class, listener) pairs in the order they were added.
    */
   public Object[] getListenerList()
   {
      return m_list;
   }

   /**
    * Returns the length of the listener list: two entries for each listener.
    */
   public int getListenerCount()
   {
      return m_list.length;
   }
}
