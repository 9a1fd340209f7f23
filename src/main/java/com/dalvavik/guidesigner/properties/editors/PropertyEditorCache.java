/*
 * Hands out one editor per key, creating it on the first request and returning the same instance
 * afterwards. Text editors are keyed by table alone. Enum and dialog editors use a two-level map:
 * the outer key (the items array or the type) leads to an inner map keyed by table. For a given
 * outer key, the two-key seek must run before the two-key put, because seek is what creates the
 * inner map that put writes into.
 */
package com.dalvavik.guidesigner.properties.editors;

import java.util.HashMap;

import javax.swing.JTable;

/**  Maintains references to the possible editors we can use. 
  */
class PropertyEditorCache
{
   private HashMap m_textCache     = new HashMap();
   private HashMap m_enumCache     = new HashMap();
   private HashMap m_dialogCache   = new HashMap();
   

   public PropertyEditorCache()
   {
   }


   
   // .........................................................................
   // Generic methods for hash storage:
   protected PropertyEditor seek( HashMap map, Object key )
   {   
      return (PropertyEditor) map.get( key );
   }
   
   protected void put( HashMap map, PropertyEditor editor, Object key )
   {
      map.put( key, editor );
   }
   
   // same signature as before, but uses an internal hash really
   protected PropertyEditor seek( HashMap map, Object key, Object subKey )
   {
      PropertyEditor editor   = null;
      // On the first lookup for a key, an empty inner map is created and stored, so the matching
      // put that follows finds it; without that earlier seek, put would get a null inner map.
      HashMap        subMap   = (HashMap) map.get( key );
      if ( subMap == null )
      {
         subMap   = new HashMap();
         map.put( key, subMap );
      }
      else
      {
         editor   = (PropertyEditor) subMap.get( subKey );
      }
      return editor;
   }
   
   protected void put( HashMap map, PropertyEditor editor, Object key, Object subKey )
   {
      HashMap subMap = (HashMap) map.get( key );
      subMap.put( subKey, editor );
   }


   public TextEditor getTextEditor( JTable table )
   {
      PropertyEditor editor   = this.seek( m_textCache, table );
      if ( editor == null )
      {
         editor   = new TextEditor();
         this.put( m_textCache, editor, table );
      }
      return (TextEditor) editor;
   }
   
   
   public EnumEditor getEnumEditor( String[] items, JTable table )
   {
      // HashMap compares array keys by identity, so two arrays with equal contents get separate
      // editors; callers share an editor only by passing the same array instance.
      PropertyEditor editor   = this.seek( m_enumCache, items, table );
      if ( editor == null )
      {
         editor   = new EnumEditor( items );
         this.put( m_enumCache, editor, items, table );
      }
      return (EnumEditor) editor;
   }
    

   public DialogEditor getDialogEditor( Integer type, JTable table )
   {
      // The Integer type key compares by value, so equal type numbers on the same table share one
      // dialog editor.
      PropertyEditor editor   = this.seek( m_dialogCache, type, table );
      if ( editor == null )
      {
         editor   = new DialogEditor( type, table );
         this.put( m_dialogCache, editor, type, table );
      }
      return (DialogEditor)   editor;
   }
   
   

}
