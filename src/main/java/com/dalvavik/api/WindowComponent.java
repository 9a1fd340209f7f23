/*
 * Carries window-level requests to the native side as attributes of a component named "WC". Window
 * adds it last in addWindowComponents, then routes setTitle, signalAttentionRequired and playSound
 * through it. One-shot commands go through sendCommandAttribute and persistent state through
 * setAttribute, each keyed by a short attribute string.
 */
package com.dalvavik.api;

class WindowComponent extends Component
   {
      
   ////////////////////////////////////////////////////////////////////////////
   //  Constructor
   ////////////////////////////////////////////////////////////////////////////

   public WindowComponent(Window frame)
      {
      // Java requires the superclass call first, so the null check on frame runs only after super
      // has already received it.
      super("WC", "", frame);
      if (frame == null)
         throw new IllegalArgumentException("Expecting a valid window.");
      m_frame = frame;
      }
         

   protected boolean actionHook(String attribute, String value) 
      { 
      return super.actionHook(attribute, value); 
      }


   ////////////////////////////////////////////////////////////////////////////
   //  Misc  
   //////////////////////////////////////////////////////////////////////////// 

   public void sendSignalAttentionRequired()
      { sendCommandAttribute(ATTR_SIGNAL_ATTENTION, ""); }


   public void sendPlaySound(String soundName)
      { sendCommandAttribute(ATTR_PLAY_SOUND, soundName); }


   public void setTitle(String title)
      { setAttribute(ATTR_TITLE, "", title); }


   /**
    * True is sent as "1" and false as "0".
    */
   public void setModal(boolean state)
      { setAttribute(ATTR_MODAL, "", (state==false) ? "0" : "1"); }


   ////////////////////////////////////////////////////////////////////////////
   //  Private and protected member variables
   ////////////////////////////////////////////////////////////////////////////

   private Window m_frame;

   private static final String ATTR_SIGNAL_ATTENTION = "sa";
   private static final String ATTR_PLAY_SOUND = "ps";
   private static final String ATTR_TITLE = "t";
   private static final String ATTR_MODAL = "modal";
   
   }
