/*
 * Maps keys to values using an ordered list of key/value records searched from the start. Lookups
 * build a probe Record from the key, and Record equality compares keys only, ignoring case for
 * string keys when that mode is on. The public constructor fills the table from a flat array of
 * alternating keys and values; subclasses can fill it through the protected put methods.
 */
package com.dalvavik.utils;

import java.util.ArrayList;

public class ReadOnlyLookupTable
{
  private boolean m_caseInsensitiveKeyStrings;

  private ArrayList m_records = new ArrayList();

  public ReadOnlyLookupTable(boolean caseInsensitiveKeyStrings, Object[] defs)
  {
    this(caseInsensitiveKeyStrings);
    
    // The pairs must come whole: {"a", 1, "b"} throws here before any record is added.
    if ((defs.length % 2) != 0)
    {
      throw new IllegalArgumentException("Cannot create ReadOnlyLookupTable from odd-length array");
    }
    for (int i = 0; i < defs.length; i += 2)
    {
      put(defs[i], defs[i+1]);
    }
  }

  protected ReadOnlyLookupTable(boolean caseInsensitiveKeyStrings)
  {
    m_caseInsensitiveKeyStrings = caseInsensitiveKeyStrings;
  }

  protected void put(Object key, Object value) 
  { 
    m_records.add(new Record(key, value));
  }

  protected void put(Object key) 
  {
    m_records.add(new Record(key, key));
  }

  protected Record getRecord(int index)
  { 
    return (Record)m_records.get(index); 
  }

  public boolean containsKey(Object key)         
  { 
    // The key is passed as the value too, because Record rejects a null value and equality ignores
    // values; a null key throws NullPointerException.
    return m_records.contains(new Record(key, key)); 
  }

  public Object getKey(Object value) 
  {
    // This is a linear scan by value, so if two keys share a value, the key added first is
    // returned.
    for (int i = 0, size = m_records.size(); i < size; i++) 
    {
      Record curRecord = getRecord(i);
      if (curRecord.getValue().equals(value))
      {
        return curRecord.getKey();
      }
    }
    
    return null;
  }

  public Object getValue(Object key)
  { 
    // indexOf returns the first matching record, so when a key was put twice, the earlier value
    // wins.
    int ndx = m_records.indexOf(new Record(key, key));
    if (ndx > -1)
    {
      return getRecord(ndx).getValue();
    }
    
    return null;
  }

  public Object[] getKeys()                      
  { 
    Object[] keys = new Object[m_records.size()];
    for (int i = 0, len = keys.length; i < len; i++) { keys[i] = getRecord(i).getKey(); }
    return keys; 
  }

  private class Record
  {
    private Object m_key;

    private Object m_value;

    public Record(Object key, Object value)
    {
      if(key == null)
      {
        throw new NullPointerException(getClass().getName() + " expects a non-null key!");
      }
  
      if(value == null)
      {
        throw new NullPointerException(getClass().getName() + " expects a non-null value!");
      }
  
      m_key = key;
      m_value = value;
    }

    public Object getKey()
    {
      return m_key;
    }
  
    public Object getValue()
    {
      return m_value;
    }
    
    public boolean equals(Object obj)
    {
      if (obj instanceof Record)
      {
        return isRecordEqual((Record)obj);
      }
      else if (obj instanceof String)
      {
        // A record also equals a plain String that matches its key under the same case rule.
        return isStringEqual((String)obj);
      }
      else
      {
        return false;
      }
    }
  
    private boolean isStringEqual(String str)
    {
      if (m_caseInsensitiveKeyStrings)
      {
        // In case-insensitive mode every key must be a String, or this cast throws
        // ClassCastException.
        return ((String)m_key).equalsIgnoreCase(str);
      }
      else
      {
        return m_key.equals(str);
      }
    }
  
    private boolean isRecordEqual(Record rec)
    {
      if (m_caseInsensitiveKeyStrings)
      {
        return ((String)m_key).equalsIgnoreCase((String)rec.m_key);
      }
      else
      {
        return m_key.equals(rec.m_key);
      }
    }
  }
}
