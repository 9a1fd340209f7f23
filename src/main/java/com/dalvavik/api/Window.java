package com.dalvavik.api;

import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.OpenDialogEvent;
import com.dalvavik.api.event.OpenDialogListener;
import com.dalvavik.api.event.WindowCloseEvent;
import com.dalvavik.api.event.WindowCloseListener;
import com.dalvavik.api.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This abstract class is the superclass of all top-level windows.
 *
 * <p>An instance of Window has three key behaviors that can 
 * be overridden by subclasses:  doStore() and doRetrieve() allow
 * window state to be saved and restored.  addAllComponents() is invoked
 * when the window object is ready to be constructed, and provides a hook
 * for adding UI components to the window.</p>
 */
public abstract class Window extends InvalidationEventSource
   {
   ////////////////////////////////////////////////////////////////////////////
   //  Constructors
   ////////////////////////////////////////////////////////////////////////////

   public Window(Application application
               , boolean     blocking)
      {
      // unique defaults to false.
      this(application, blocking, false);
      }
   

   public Window(Application application
               , boolean blocking
               , boolean unique)
      {
      // A blocking window is treated as the main window.
      m_token = BaseCreateWindow(application.getToken(), blocking, unique);
      m_application = application;
      m_isMainWindow = blocking;
      }
   

   // Creates the window without a native counterpart
   //
   Window(Application application, DoNotCreateCppObject do_not_create)
      {
      // No native window is created, so m_token keeps its default of 0.
      m_application = application;
      m_isMainWindow = false;
      }
   

   int getToken()
      { ensureValid(); return m_token; }


   ////////////////////////////////////////////////////////////////////////////
   //  Private utilities to invoke callbacks
   ////////////////////////////////////////////////////////////////////////////

   private void logUnhandledException(String method_name, Throwable t)
      {
      // The trace goes both to standard error and into the log message.
      t.printStackTrace();

      StringWriter w = new StringWriter();
      t.printStackTrace(new PrintWriter(w));
      w.flush();

      Log.error(  "Unhandled exception caught by Window."
                + method_name + ":  "
                + t.toString() + ".  "
                + w.toString() );
      }


   private void invokeStart() throws Throwable
      {
      // Exceptions from start are logged and rethrown; those from stop are logged and swallowed.
      try { start(); }
      catch (Throwable t)
         { logUnhandledException("start", t); throw t; }
      }
   

   /**
    * Callback invoked when a window is started.
    *
    * <p>This method provides a hook that allows subclasses to perform
    * whatever operations are necessary when the window starts.</p>
    */
   protected void start()
      {
      // this method is intentionally left blank
      }


   private void invokeStop()
      {
      try { stop(); }
      catch (Throwable t) { logUnhandledException("stop", t); }
      }
   

   /**
    * @see #start
    */
   protected void stop()
      {
      // this method is intentionally left blank
      }
   

   /**
    * The primary purpose of a window object is to provide an environment
    * in which UI components can be created.  In this method (or in
    * utility methods invoked by this one) subclasses add components
    * to a window.
    */
   protected void addAllComponents()
      {
      // this method is intentionally left blank
      }
   

   ///////////////////////////////////////////////
   //  Flushing
   ///////////////////////////////////////////////
   
   protected final void flush()
      {
      BaseFlush(getToken());
      }
      

   protected Component getComponentByName(String name)
      { return BaseGetComponentByName(getToken(), name); }


   /**
    * Allows access to the panel that contains all of the 
    * window's non-dialog components.  
    */
   public MainPanel getMainPanel()
      {      
      // The main panel is created on first use and reused afterwards.
      if (m_mainPanel == null)
         { m_mainPanel = new MainPanel(this); }
      return m_mainPanel;
      }


   public void signalAttentionRequired()
      {
      // m_windowComp is created only in addWindowComponents, which runs after addAllComponents.
      if (m_windowComp == null)
         throw new IllegalStateException("It's too early to call this method.");
      m_windowComp.sendSignalAttentionRequired();
      }
   

   ///////////////////////////////////////////////
   //  Getting values from the object
   ///////////////////////////////////////////////

   public boolean isMainWindow()
      { return m_isMainWindow; }
      

   public Application getApplication()
      { return m_application; }


   public String getTitle()
      { return m_title; }


   public void setTitle(String title)
      { 
      m_title = title;
      // m_title is updated in both branches, so getTitle returns the latest value whether or not
      // the window component exists yet.
      if (m_windowComp == null)
         { BaseSetTitle(getToken(), m_title); }
      else
         { m_windowComp.setTitle(m_title); }
      }


   public MenuBar getMenuBar()
      { return m_menuBar; }

   
   ///////////////////////////////////////////////
   //  Menu bar
   ///////////////////////////////////////////////

   public MenuBar setMenuBar(MenuBar menuBar)
      { 
      // A menu bar can only be set while addAllComponents is running. A second call throws even if
      // it passes the same bar.
      if (m_canAddComponents == false)
         throw new IllegalStateException("It's too early or too late to add a menu bar to this window.");

      if (m_menuBar == null)
         { m_menuBar = menuBar; }
      else
         { throw new IllegalStateException("This window already has a menu bar."); }

      return menuBar;
      }


   ///////////////////////////////////////////////
   //  Adding components to the object we are creating
   ///////////////////////////////////////////////

   public void print(String s)
      {
      BasePrint(getToken(), s);
      }


   /**
    * Used in a subclass's addAllComponents(), this method adds 
    * a component to the window.
    */
   public void addComponent(Component comp)
      {
      if (m_specMade == true)
         throw new IllegalStateException("Can't add components to a window after addAllComponents() has returned.");

      // Mixing strategies is only logged; the add still goes ahead and the strategy switches.
      if (m_addCompStrategy == ADD_COMP_VIA_PANELS)
        Log.error("Window.addComponent() cannot be mixed with Panel.addComponent()");

      // Every component added after a Panel gets the most recently added Panel as its parent.
      if (m_lastPanel != null)
        comp.setParent(m_lastPanel);

      m_addCompStrategy = ADD_COMP_DEPRECATED;

      BaseAddComponent(getToken(), comp.getToken());

      // The panel is recorded only after it is added, so it does not become its own parent.
      if (comp instanceof Panel)
        { m_lastPanel = (Panel)comp; }
      }
      

   void addComponentToPanel(Panel parent, Component child)
      {
      if (m_specMade == true)
         throw new IllegalStateException("Can't add components to a window after addAllComponents() has returned.");

      if (m_addCompStrategy == ADD_COMP_DEPRECATED)
        Log.error("Window.addComponent() cannot be mixed with Panel.addComponent()");

      m_addCompStrategy = ADD_COMP_VIA_PANELS;

      BaseAddComponentToPanel(getToken(), parent.getToken(), child.getToken());
      }
      
      
   void addComponentUsingCurrentStrategy(Component comp)
      {
      // Both ADD_COMP_UNKNOWN, where nothing has been added yet, and ADD_COMP_VIA_PANELS go
      // through the main panel.
      if (m_addCompStrategy == ADD_COMP_DEPRECATED) 
        addComponent(comp);
      else 
        getMainPanel().addComponent(comp);
      }
      

   ///////////////////////////////////////////////
   //  Other utilities
   ///////////////////////////////////////////////

   /**
    * Closes this window.  Closing the main window requests
    * the application to exit.
    */
   public void close()
      { 
      // The main window is not closed natively; closing it asks the application to exit.
      if (isMainWindow() == true)
         { getApplication().requestExit(); }
      else
         { BaseClose(getToken()); }
      }


   public void locate(int x, int y, int width, int height)
      { BaseLocate(getToken(), x, y, width, height); }


   public int getProtocolVersion()
      { return BaseGetProtocolVersion(getToken()); }




   ////////////////////////////////////////////////////////////////////////////
   //  User supplied stuff
   ////////////////////////////////////////////////////////////////////////////

   ///////////////////////////////////////////////
   //  User supplied save/restore
   ///////////////////////////////////////////////

   /**
    * A window's doStore() method should write any state information
    * that the user wants to write to the stream.  If this method
    * returns false, nothing is stored.
    *
    * <pre>
    * protected boolean doStore(OutputStream out)
    *   {
    *   DataOutputStream dout = new DataOutputStream(out);
    *   GregorianCalendar now = new GregorianCalendar();
    *   dout.writeUTF(now.getTime().toString());
    *   return true;
    *   }
    * </pre>
    */
   protected boolean doStore(OutputStream out)
      throws Exception
      { 
      return true; 
      }
   

   /**
    * A window's doRetrieve() method should read any information from
    * the stream that is necessary for the constructor of 
    * a subclass of this class to be able to reconstruct an object in 
    * its most recent state.
    *
    * <pre>
    * protected boolean doRetrieve(InputStream in)
    *   {
    *   DataInputStream din = new DataInputStream(in);
    *
    *   String s = din.readUTF();
    *   Log.log("Last time this dialog was opened was:  " + s);
    *
    *   return true;
    *   }
    * </pre>
    */
   protected boolean doRetrieve(InputStream in)
      throws Exception
      { 
      return true; 
      }
   
   
   ///////////////////////////////////////////////
   //  Event listeners
   ///////////////////////////////////////////////
   
   public void addCloseListener(WindowCloseListener l)
      { m_closeListeners.add((windowCloseListenerClass == null) ? (windowCloseListenerClass = classForName(WindowCloseListener.class.getName())) : windowCloseListenerClass, l);}


   /**
    * The Class key is resolved on first use and cached in a static field. Add and remove take the
    * key from the same field, so both use the same key.
    */
   public void removeCloseListener(WindowCloseListener l)
      { m_closeListeners.remove((windowCloseListenerClass == null) ? (windowCloseListenerClass = classForName( WindowCloseListener.class.getName())) : windowCloseListenerClass, l);}


   public void addOpenDialogListener(OpenDialogListener l)
      { m_openDialogListeners.add((openDialogListenerClass == null) ? (openDialogListenerClass = classForName(OpenDialogListener.class.getName())) : openDialogListenerClass, l); }


   public void removeOpenDialogListener(OpenDialogListener l)
      { m_openDialogListeners.remove((openDialogListenerClass == null) ? (openDialogListenerClass = classForName(OpenDialogListener.class.getName())) : openDialogListenerClass, l); }


   void notifyFileChosen(String path)
      {
      Object[] lst = m_openDialogListeners.getListenerList();
      
      OpenDialogEvent e = new OpenDialogEvent(this, path);
      // The array is read as pairs with the listener at index i+1, walking from the last pair to
      // the first. Nothing here catches exceptions, so one throwing listener skips the rest and
      // propagates to the caller.
      for (int i = lst.length-2 ; i >= 0 ; i -= 2) 
         { ((OpenDialogListener)lst[i+1]).handleFileChosen(e); }
      }
      

   void notifyFileSent(String path)
      {
      Object[] lst = m_openDialogListeners.getListenerList();
      
      OpenDialogEvent e = new OpenDialogEvent(this, path);
      // Same pairwise walk as notifyFileChosen; a listener's exception also stops the loop here.
      for (int i = lst.length-2 ; i >= 0 ; i -= 2) 
         { ((OpenDialogListener)lst[i+1]).handleFileSent(e); }
      }
      
   
   protected void fireWindowClosedEvent()
      { 
      Object[] lst = m_closeListeners.getListenerList();
      
      WindowCloseEvent e = new WindowCloseEvent(this);

      // Unlike the open-dialog notifications, each close listener is guarded, so one that throws
      // is logged and the remaining ones are still called.
      for (int i = lst.length-2 ; i >= 0 ; i -= 2) 
      	{ 
      	try
      		{ ((WindowCloseListener)lst[i+1]).windowClosed(e); }
         catch (Throwable t)
            { logUnhandledException("onClose", t); }
      	}
      }
      
      
   /**
    * This method provides a hook when the window is being closed.
    * It notifies the close listeners and then removes them.
    */
   void onClose()
      { fireWindowClosedEvent(); m_closeListeners.removeAll(); }

      
   ///////////////////////////////////////////////
   //  Actually invoking the callbacks
   ///////////////////////////////////////////////

   byte[] invokeDoStore()
      {
      boolean ret = false;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try { ret = doStore(out); }
      catch (Throwable t) { logUnhandledException("doStore", t); }
      // Returns null when doStore returns false or throws, and any bytes already written are
      // dropped. Returning true without writing gives an empty array, not null.
      return ret ? out.toByteArray() : null;
      }


   boolean invokeDoRetrieve(byte[] bytes)
      {
      boolean ret = false;
      // bytes must not be null: the stream constructor is outside the try, so a null array throws
      // before doRetrieve runs.
      ByteArrayInputStream in = new ByteArrayInputStream(bytes);
      // A throwing doRetrieve is logged and reported as false.
      try { ret = doRetrieve(in); }
      catch (Throwable t) { logUnhandledException("doRetrieve", t); }
      return ret;
      }

   
   /** 
    * This method encodes information about the window.  The information 
    * must completely identify the window for the purposes of identifying
    * cached instances of the window.
    */
   private String invokeGenerateTypeString()
      {
      //  The prefix tells whether the window type is cacheable.
      String type_string = "";
      try 
         { 
         type_string = generateTypeString();
         // The one-character prefix encodes cacheability. For example, a cacheable window of class
         // MyWindow gives "aMyWindow", and a non-cacheable one gives "_MyWindow". If either call
         // throws, the result is "" with no prefix.
         if (isWindowTypeCacheable() == false)
            { type_string = "_" + type_string; }
         else
            { type_string = "a" + type_string; }
         }
      catch (Throwable t)
         { logUnhandledException("generateTypeString", t); }
      return type_string;
      }


   /**
    * By default the Window.generateTypeString() method generates a
    * type string based on the class name of the window object.
    */
   protected String generateTypeString()
      {
      // Two windows with the same class share this string, so subclasses whose instances differ
      // must override it to keep cached windows apart.
      return getClass().getName();  
      }

   
   /** 
    * By default window types are cacheable.  Returning false from
    * this method marks the window type as not cacheable.
    */
   protected boolean isWindowTypeCacheable()
      {  
      return true;  
      }
   

   /**
    * Invokes addAllComponents() and then adds the window's own
    * components.  After this method returns no more components
    * can be added.
    */
   void addComponents()
      throws Throwable
      {
      try
         {
         // The flag order matters: m_canAddComponents is set first so setMenuBar works inside
         // addAllComponents, and m_specMade is set last so addWindowComponents can still add. If
         // addAllComponents throws, neither flag is reset, so setMenuBar stays allowed and
         // m_specMade stays false.
         m_canAddComponents = true;
         try { addAllComponents(); }
         catch (Throwable t)
            { logUnhandledException("addAllComponents", t); throw t; }
         // The window's own components come after the user's, through whichever add strategy the
         // user's calls selected.
         addWindowComponents();
         m_canAddComponents = false;
         m_specMade = true;
         }
      catch (Throwable t)
         { 
         // An exception from addAllComponents is logged twice: once with its stack trace by
         // logUnhandledException, then again here before it is rethrown.
         Log.error(getClass().getName() + ".addComponents - " + t.toString());
         t.printStackTrace();
         throw t;
         }
      }


   int getMainPanelToken() 
     { return getMainPanel().getToken(); } 


   int createPageWindow(String title, Window parent, BinderPanel bpanel)
      {
      return BaseCreatePageWindow(getApplication().getToken(), title, parent.getToken(), bpanel.getToken());
      }

    
   void componentActivityHook(Component comp, int activityType, String attributeName, String value)
      {
      // this is a no op
      }
   
   
   String getSpec()
      {
      return BaseGetSpec(getToken());
      }
      

   void addWindowComponents()
      {
      if (m_menuBar != null)
         { addComponentUsingCurrentStrategy(new MenuBarComponent(this, m_menuBar)); }
      // Creating m_windowComp here switches setTitle from the native call to an attribute, and
      // enables signalAttentionRequired and playSound. The menu bar component is always added
      // before it.
      m_windowComp = new WindowComponent(this);
      addComponentUsingCurrentStrategy(m_windowComp);
      }
   

   void playSound(String name)
      {
      // Before the window component exists, the sound request is silently ignored.
      if (m_windowComp != null)
         { m_windowComp.sendPlaySound(name); }
      }


   ////////////////////////////////////////////////////////////////////////////
   //  Protected and private member variables
   ////////////////////////////////////////////////////////////////////////////

   protected WindowComponent m_windowComp;

   protected int m_token;

   private Application m_application;

   private boolean m_specMade = false;

   private boolean m_canAddComponents = false;

   private boolean m_isMainWindow = false;

   private MainPanel m_mainPanel = null;

   private Panel m_lastPanel = null;
   private MenuBar m_menuBar;

   private static final int ADD_COMP_UNKNOWN = 0;
   private static final int ADD_COMP_DEPRECATED = 1;
   private static final int ADD_COMP_VIA_PANELS = 2;
   /**
    * The strategy is set by the first add and decides how addWindowComponents adds the window's
    * own components.
    */
   private int m_addCompStrategy = ADD_COMP_UNKNOWN;
   
   private String m_title = "";


   ////////////////////////////////////////////////////////////////////////////
   //  Listener stuff
   ////////////////////////////////////////////////////////////////////////////
   
   private EventListenerList m_closeListeners = new EventListenerList();

   private EventListenerList m_openDialogListeners = new EventListenerList();

   static final int ACTIVITY_ATTRIBUTE_SET = 0;
   static final int ACTIVITY_VALUE_SET     = 1;
   static final int ACTIVITY_COMMAND_SEND  = 2;


   ////////////////////////////////////////////////////////////////////////////
   //  C++ entry points
   ////////////////////////////////////////////////////////////////////////////

   private native int BaseCreateWindow(int appToken, boolean blocking, boolean unique);
   
   private native int BaseCreatePageWindow(int appTok, String hdr, int parWinTok, int bpanelTok);

   private native void BaseAddComponent(int token, int componentToken);

   private native void BaseAddComponentToPanel(int token, int panelToken, int componentToken);

   private native void BaseRelease(int token);
   
   private native void BaseClose(int token);

   private native void BaseFlush(int token);

   private native void BaseReset(int token);

   private native void BaseLocate(int token, int x, int y, int width, int height);

   private native void BaseSetTitle(int token, String title);

   private native String BaseGetTitle(int token);

   private native Component BaseGetComponentByName(int token, String name);

   private native int BaseGetProtocolVersion(int token);

   private native String BaseGetSpec(int token);

   private native void BasePrint(int token, String msg);
   
   
   ////////////////////////////////////////////////////////////////////////////
   //  Class creation
   ////////////////////////////////////////////////////////////////////////////
   
   private static Class windowCloseListenerClass;
   private static Class openDialogListenerClass;   
   
   /**
    * Turns the checked ClassNotFoundException into an Error, so callers need no throws clause.
    */
   static Class classForName(String name)
      { 
      Class cl = null;
      try { cl = Class.forName(name); }
      catch(ClassNotFoundException e)
         { throw new NoClassDefFoundError(e.getMessage()); }
      return cl;
      }
      

   ////////////////////////////////////////////////////////////////////////////
   //  Utilities 
   ////////////////////////////////////////////////////////////////////////////

   static class DoNotCreateCppObject { }

   }

// end class Window
