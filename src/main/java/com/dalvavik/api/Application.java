/*
 * Wraps a native application object identified by an integer token. Most public methods take this
 * object's lock and forward to a Base* native method, using the token from getToken, which calls
 * ensureValid first. Callbacks from the native side come in through package-private methods:
 * applicationAction routes dialog-closed and Dripline events, onAuthentication calls the stored
 * AuthenticationHandler, and notifyClientPoll fans out to the poll listeners. Dialogs opened with
 * a listener queue it in a map keyed by the dialog text, and a later matching Closed event pops
 * it; stop flushes every pending listener with true. postEvent hands work to the
 * ApplicationEventPoster thread, which later calls back into doPostEvent.
 */
package com.dalvavik.api;

import com.dalvavik.api.event.AuthenticationHandler;
import com.dalvavik.api.event.DialogCloseListener;
import com.dalvavik.api.event.EventListenerList;
import com.dalvavik.api.event.PollListener;
import com.dalvavik.api.event.WindowCloseEvent;
import com.dalvavik.api.event.WindowCloseListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Application API.
 */
public class Application extends InvalidationEventSource {
    /**
     * Public names accepted by executeDropletMenuItem; the three edit items below are
     * package-private but still appear in s_dropletMenuItemStrings.
     */
    public static final String MENU_ABOUT = "About";
    public static final String MENU_EMAIL_A_FRIEND = "Email";
    public static final String MENU_GO_TO_WEBTOP = "GoWebtop";
    public static final String MENU_SAVE_TO_WEBTOP = "ToWebtop";
    public static final String MENU_HELP = "Help";
    public static final String MENU_HELP_WITH_DROPLET = "DropletHelp";
    public static final String MENU_ADD_TO_WEBPAGE = "AddToWebpage";
    public static final String MENU_LOG_OFF_AND_EXIT = "LogOffExit";

    static final String MENU_EDIT_COPY = "CopyToClipboard";
    static final String MENU_EDIT_CUT = "CutToClipboard";
    static final String MENU_EDIT_PASTE = "PasteFromClipboard";

    /**
     * getDropletMenuItemStrings returns this array itself rather than a copy, so a caller that
     * writes into it changes what later callers receive.
     */
    private static final String[] s_dropletMenuItemStrings = new String[] { 
        MENU_ABOUT, 
        MENU_EMAIL_A_FRIEND, 
        MENU_GO_TO_WEBTOP, 
        MENU_SAVE_TO_WEBTOP,
        MENU_HELP,
        MENU_HELP_WITH_DROPLET,
        MENU_ADD_TO_WEBPAGE,
        MENU_LOG_OFF_AND_EXIT,
        MENU_EDIT_COPY, 
        MENU_EDIT_CUT, 
        MENU_EDIT_PASTE
    };
    
    
    /**
     * Native handle for this application; every native call receives it through getToken.
     */
    private int m_token;
    private WindowFactory m_windowFactory  =null;
    /**
     * Set by addWindow when a main window is added and cleared by that window's close listener;
     * playSound reads it under the lock.
     */
    private Window m_mainWindow = null;
    private EventListenerList m_pollListeners = new EventListenerList();
    /**
     * Error listeners are keyed by message and message-box listeners by title+message. Each value
     * is a FIFO Vector, so two identical dialogs open at once are answered in the order they were
     * shown.
     */
    private HashMap m_errDialogCallBacks = new HashMap(); // HashMap<String, Vector<DialogCloseListener>>
    private HashMap m_msgDialogCallBacks = new HashMap(); // HashMap<String, Vector<DialogCloseListener>>
    private Dripline m_dripline = null;
    private Encryptor m_encryptor = null;
    private AuthenticationHandler m_authHandler = null;
    
    /**
     * Status codes received by onAuthentication; any value other than AUTHENTICATION_COMPLETED is
     * handled as a cancellation.
     */
    private static final int AUTHENTICATION_CANCELLED = 0;
    private static final int AUTHENTICATION_COMPLETED = 1;

    /**
     * Constructs the Application object.
     */
    public Application(int token) {
        m_token = token;
        // Hands this object to the native side under its token before the Dripline is built; the
        // Dripline constructor receives this application.
        BaseSetAppReference(m_token, this);
        m_dripline = new Dripline(this);
    }

    /**
     * Sets the window factory.
     */
    public void setWindowFactory(WindowFactory windowFactory) {
        m_windowFactory = windowFactory;
    }

    /**
     * Returns the window factory.
     */
    public WindowFactory getWindowFactory() {
        return m_windowFactory;
    }

    /**
     * Adds a window.
     */
    public void addWindow(Window window) {
        synchronized (this) {
            BaseAddWindow(getToken(), window.getToken());
            
            // Only a window reporting isMainWindow becomes m_mainWindow; other windows are
            // registered with the native side but not tracked here.
            if (window.isMainWindow()) {
                // The captured reference lets the close listener clear m_mainWindow only while it
                // still points at this window. Without it, closing an older main window after a
                // newer one was added would wipe the newer one.
                final Window mainWindow = window;
                m_mainWindow = window;
                m_mainWindow.addCloseListener(new WindowCloseListener() {
                    public void windowClosed(WindowCloseEvent event) {
                        synchronized (Application.this) {
                            if (m_mainWindow == mainWindow)
                                m_mainWindow = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * Displays a simple message box
     */
    public void messageBox(String title, String message) {
        synchronized (this) {
            BaseMessageBox(getToken(), title, message);
        }
    }
    
    /**
     * Displays a simple message box 
     */
    public void messageBox(String title, String message, DialogCloseListener listener) {
        // On protocol 0x1000D or later, the listener waits under the key title+message for a
        // matching MsgDlg Closed event. On older protocols it is called at once with false, before
        // the box is even shown.
        if(getProtocolVersion() >= 0x1000D)
            putCloseListener(m_msgDialogCallBacks, title + message, listener);
        else
            listener.handleClose(false);
        
        // Because the key is a plain concatenation, title "A" with message "BC" and title "AB"
        // with message "C" both queue under "ABC" and share one FIFO.
        messageBox(title, message);
    }


    /**
     * Displays an error dialog.
     */
    public void showErrorDialog(String message) {
        synchronized (this) {
            BaseShowErrorDialog(getToken(), message);
        }
    }

    /**
     * Shows error dialog with callback
     */
    public void showErrorDialog(String message, DialogCloseListener listener) {
        // Same protocol split as messageBox, but here the key is the message alone, so identical
        // error messages share a queue.
        if(getProtocolVersion() >= 0x1000D)
            putCloseListener(m_errDialogCallBacks, message, listener);
        else
            listener.handleClose(false);
            
        showErrorDialog(message);
    }


    /**
     * Shows a working dialog.
     */
    public void showWorkingDialog(String headline, String message, boolean showRetry) {
        synchronized (this) {
            BaseShowWorkingDialog(getToken(), headline, message, showRetry);
        }
    }

    /**
     * Closes a working dialog.
     */
    public void closeWorkingDialog() {
        synchronized (this) {
            BaseCloseWorkingDialog(getToken());
        }
    }

    /**
     * Requests that the application exit.
     */
    public void requestExit()
    {
        // Goes through the generic menu-item path with the name Exit, which is not one of the
        // entries in s_dropletMenuItemStrings.
        executeDropletMenuItem("Exit");
    }

    /**
     * Retrieves an array of drop-let menu item strings.
     * These can be passed to executeDropletMenuItem.
     */
    public static String[] getDropletMenuItemStrings()
    {
        return s_dropletMenuItemStrings;
    }

    /**
     * Executes a drop-let menu item.
     */
    public void executeDropletMenuItem(String itemName)
    {
        synchronized (this) {
            BaseExecuteDropletMenuItem(getToken(), itemName);
        }
    }

    /**
     * Gets the name of the authenticated user, or null if none.
     */
    public String getAuthenticatedUserName() {
        String userName;
        
        synchronized (this) {
            userName = BaseGetAuthenticatedUserName(getToken());
        }
        
        // An empty name from the native side is folded into null, so callers check a single case
        // for "no authenticated user".
        if (userName != null && userName.equals(""))
            userName = null;
        
        return userName;
    }
    
    /**
     * Report to the user that a communication error has occurred.
     */
    public void reportServerError(String message)
    {
        synchronized (this) {
            BaseReportServerError(getToken(), message);
        }
    }

    /**
     * Save a URL to a file.
     */
    public void saveUrlToFile(String url, String fileName)
    {
        synchronized (this) {
            BaseSaveUrlToFile(getToken(), url, fileName);
        }
    }
    
    /**
     * Show an "open" dialog.
     */
    public void showOpenDialog(Window window)
    {
        synchronized (this) {
            BaseShowOpenDialog(getToken(), window.getToken());
        }
    }
    
    /**
     * Send a file to the server.
     */
    public void sendFile(Window window, String path, int method, String url)
    {
        synchronized (this) {
            BaseSendFile(getToken(), window.getToken(), path, method, url);
        }
    }
    
    /**
     * Gets the value of a variable in the desktop's variable map.
     * 
     * @param variableName  Name of variable.
     * 
     * @return
     *  The string value of the requested variable or null if not found.
     */
    public String getVariableValue(String variableName) {
        String value;
        
        synchronized (this) {
            // The native call returns the supplied default when the variable is absent, and the
            // check below maps that default to null. A variable whose stored value equals that
            // string also reads as null.
            value = BaseGetVariableValue(getToken(), variableName, "@@!DEFAULT");
        }
        
        if (value.equals("@@!DEFAULT"))
            return null;
        else
            return value;
    }
    
    /**
     * Requests the user authenticate to a named context.
     * 
     * @param contextName
     *  The context name to authenticate to.
     * 
     * @param authHandler
     *  The AuthenticationHandler which will be notified when authentication has
     *  completed or when authentication is cancelled.
     * 
     *  You can pass null here if you have previously passed a non-null
     *  AuthenticationHandler to this method.
     */
    public void requestAuthentication(String contextName, AuthenticationHandler authHandler) {
        // keep a reference to any previous auth handler around
        AuthenticationHandler prevAuthHandler = getAuthenticationHandler();

        // validate the auth handler
        if (authHandler == null && prevAuthHandler == null)
            throw new NullPointerException("You must supply an AuthenticationHandler the first time you call requestAuthentication.");
        
        // Set the new authentication handler (if it actually IS new).
        boolean handlerReplaced = false;
        // The handler changes only when a different non-null one is supplied; passing null or the
        // same handler keeps the current one and skips handlerReplaced.
        if (authHandler != null && authHandler != prevAuthHandler) {
            handlerReplaced = true;
            setAuthenticationHandler(authHandler);
        }
        
        // Request authentication
        synchronized (this) {
            // The new handler is stored before this request, so an onAuthentication callback for
            // this request reaches the new handler rather than the old one.
            BaseRequestAuthentication(getToken(), contextName);
        }
        
        // Let the user know that we are not going to need to be talking
        // to the old auth handler anymore.
        if (handlerReplaced && prevAuthHandler != null)
            prevAuthHandler.handlerReplaced();
    }    
    
    /**
     * Posts an arbitrary event to the application.
     */
    public void postEvent(Runnable event) {
        if (event == null)
            throw new NullPointerException("argument is null");
        
        // Does not call the native side directly: the poster thread queues the request and later
        // calls doPostEvent, so this method returns before the event is posted.
        ApplicationEventPoster.getInstance().requestPostEvent(this, event);
    }
    
    /**
     * Runs on the poster thread and holds this object's lock, like the other native forwarders.
     * Any Throwable from the native post is discarded, so postEvent's caller never learns whether
     * posting failed.
     */
    final synchronized void doPostEvent(Runnable event) {
        try {
            BasePostEvent(getToken(), event);
        }
        catch (Throwable t) {
            // do nothing
        }
    }

    /**
     * Displays the document specified by the url in the given target.
     */
    public void showDocument(String url, String target) {
        synchronized (this) {
            BaseShowDocument(getToken(), url, target);   
        }
    }

    public void printPdf(String pdfPath) {
        BasePrintPdf(getToken(), pdfPath);
    }
    
    /**
     * launch a droplet
     */
     public void startDroplet(String id,
        int              dropletDestination,
        String           initialVariables,
        String           context,
        String           popup,
        String           returnTo) {
        synchronized (this) {
            BaseStartDroplet(getToken(), id, dropletDestination, initialVariables, context, popup, returnTo);
        }
    }
   
    /**
     * Gets the poll time.
     */
    public int getPollTime() {
        int pollTime;
        
        synchronized (this) {
            pollTime = BaseGetPollTime(getToken());
        }
        
        return pollTime;
    }
    
    /**
     * Gets the protocol version.
     */
    public int getProtocolVersion() {
        int protocolVersion = 0;
        
        synchronized (this) {
            protocolVersion = BaseGetProtocolVersion(getToken());
        }

        return(protocolVersion);
    }
    
    /**
     * Sets the poll time.
     */
    public void setPollTime(int pollTime) {
        synchronized (this) {
            BaseSetPollTime(getToken(), pollTime);
        }
    }

    public void playSound(String soundName) {
        Window mainWindow;
        // Copies the field under the lock, then calls playSound outside it, so the window's code
        // does not run while the application lock is held. A null main window makes this a no-op.
        synchronized (this) {
            mainWindow = m_mainWindow;
        }
        if (mainWindow != null)
            mainWindow.playSound(soundName);
    }
    
    /**
     * ensureValid runs before the token is returned, so each Base* call made through here checks
     * validity first.
     */
    int getToken() {
        ensureValid();
        return m_token;
    }

    Window invokeWindowFactory(String windowName, String contextID) {
        // Returns null when no factory has been set, instead of creating a default window.
        if (m_windowFactory == null)
            return null;

        return m_windowFactory.createWindow(this, windowName, contextID);
    }
    
    //------------------------------------------------------------
    // Authentication methods and utilities
    //------------------------------------------------------------

    private AuthenticationHandler getAuthenticationHandler() {
        return m_authHandler;
    }

    private void setAuthenticationHandler(AuthenticationHandler authHandler) {
        m_authHandler = authHandler;
    }

    /**
     * Any status other than 1 is treated as cancelled. m_authHandler is whichever handler
     * requestAuthentication last stored.
     */
    void onAuthentication(int authStatus, String authDataZTNS) {
        if (authStatus == AUTHENTICATION_COMPLETED) {
            m_authHandler.authenticationCompleted(authDataZTNS);
        }
        else {
            m_authHandler.authenticationCancelled();
        }
    }

    // Notifies all registered PollListeners that the client poll fired.
    void notifyClientPoll() {
        // Listener entries sit at odd indexes and the loop walks from the end. For a list of
        // length 4 it calls the listener at index 3, then the one at index 1.
        Object[] listeners = m_pollListeners.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            ((PollListener)listeners[i + 1]).handleClientPoll();
        }
    }

    void notifyFileChosen(Window window, String path) {
        window.notifyFileChosen(path);
    }

    void notifyFileSent(Window window, String returnValue) {
        window.notifyFileSent(returnValue);
    }

    //
    // Listener management methods.
    //

    static Class pollListenerClass;
    
    public void addPollListener(PollListener l) {
        // The PollListener class is resolved by name on first use and cached in the static field;
        // add and remove both use it as the listener type key.
        m_pollListeners.add(pollListenerClass == null ?
                            (pollListenerClass = classForName("com.dalvavik.api.event.PollListener")) :
                            pollListenerClass, l);
    }
    
    public void removePollListener(PollListener l) {
        m_pollListeners.remove(pollListenerClass == null ?
                               (pollListenerClass = classForName("com.dalvavik.api.event.PollListener")) :
                               pollListenerClass, l);
    }

    // removes and returns the first DialogCloseListener in a vector specified by the key
    DialogCloseListener getAndRemoveCloseListener(HashMap callBackMap, String key) {
        DialogCloseListener listener = null;
        // Returns null when nothing is queued for the key. Otherwise it pops the oldest listener
        // and removes the key once its Vector is empty, so a later putCloseListener starts a fresh
        // Vector.
        Vector v = (Vector) callBackMap.get(key);
        if(v != null)  {
            listener = (DialogCloseListener)v.firstElement();
            v.removeElementAt(0);
            if(v.size() == 0)            
                callBackMap.remove(key);
        }
        return listener;
    }

    // Adds a DialogCloseListener to a vector (in the map) specified by the key.
    // If no vector is yet associated with the key, a new vector is created as added to the map
    void putCloseListener(HashMap callBackMap, String key, DialogCloseListener listener) {
        // Appends to the end of the key's Vector, which keeps the FIFO order that
        // getAndRemoveCloseListener relies on.
        Vector v = (Vector)callBackMap.get(key);
        if(v != null)
            v.add(listener);
        else {
            v = new Vector();
            v.add(listener);
            callBackMap.put(key, v);
        }
    }

    void start() {
    }
    
    void callAllCloseListeners(HashMap callBackMap) {
        // Calls every queued listener with true but removes none; stop clears each map right
        // after.
        Collection c = callBackMap.values();
        Iterator vals = c.iterator();

        while(vals.hasNext()) {
            Vector v = (Vector)vals.next();
            for(int i = 0; i < v.size(); i ++)
                ((DialogCloseListener)v.elementAt(i)).handleClose(true);
        }
    }
    
    void stop() {
        // Error-dialog listeners are flushed and cleared first, then message-box listeners; each
        // map is emptied after its flush, so no listener is called twice.
        callAllCloseListeners(m_errDialogCallBacks);
        m_errDialogCallBacks.clear();

        callAllCloseListeners(m_msgDialogCallBacks);
        m_msgDialogCallBacks.clear();
    }
    
    /**
     * Handles an application event; returns true if it was handled.
     */
    boolean applicationAction(final String target, final String eventType, final String data) {
        boolean handled = false;

        // An error dialog was closed.
        if (target.equals("ErrorDlg") && eventType.equals("Closed")) {
            DialogCloseListener listener = getAndRemoveCloseListener(m_errDialogCallBacks, data);
            if(listener != null) {
                // handled stays false when no listener matched, for example for a dialog shown
                // without one.
                listener.handleClose(true);   // indicate listener called
                handled = true;
            }

        // An message dialog was closed.
        } else if (target.equals("MsgDlg") && eventType.equals("Closed")) {
            DialogCloseListener listener = getAndRemoveCloseListener(m_msgDialogCallBacks, data);
            if(listener != null) {
                listener.handleClose(true);  // indicate listener called
                handled = true;
            }
        
        } else if (target.equals("Dripline")) {
            // Split the data into the field name and the field content
            String name;
            String content;
            // Data is split at the first newline, so "chan\nabc" gives name "chan" and content
            // "abc". Without a newline the whole data is the name and the content is empty.
            int  newlinePos = data.indexOf('\n');
            if (newlinePos != -1) {
                name = data.substring(0, newlinePos);
                content = data.substring(newlinePos + 1);
            } else {
                name = data;
                content = "";
            }
            
            if (eventType.equals("TokenChange"))
                getDripline().notifyTokenChange(name, content);
            else if (eventType.equals("Invoke"))
                getDripline().notifyDriplineInvoke(name, content);
            
            // Every Dripline event counts as handled, including event types that match neither
            // TokenChange nor Invoke.
            handled = true;
        }
                
        return handled;
    }
    
    //------------------------------------------------------------
    // Native methods for base class
    //------------------------------------------------------------

    private native void BaseAddWindow(int token, int mainWindowToken);
    private native void BaseSetAppReference(int token, Application appObj);
    private native void BaseMessageBox(int token, String title, String message);
    private native void BaseShowErrorDialog(int token, String message);
    private native void BaseShowWorkingDialog(int token, String headline, String message, boolean showRetry);
    private native void BaseCloseWorkingDialog(int token);
    private native void BaseExecuteDropletMenuItem(int token, String itemName);
    private native String BaseGetAuthenticatedUserName(int token);
    private native void BaseReportServerError(int token, String error);
    private native void BaseSaveUrlToFile(int token, String url, String fileName);
    private native String BaseGetVariableValue(int token, String name, String defaultValue);
    private native void BaseRequestAuthentication(int token, String contextName);
    private native int BaseGetPollTime(int token);
    private native void BaseSetPollTime(int token, int pollTime);
    private native void BasePostEvent(int token, Runnable event);
    private native void BaseShowDocument(int token, String docSpec, String target);
    private native int BaseGetProtocolVersion(int token);
    private native void BaseRegisterDriplineChannel(int token, String channelName, String driplineVer, String displayName, String channelIcon, String channelToken, boolean canChangeToken);
    private native void BaseAlertWithIcon(int token, String name, String tooltip, String icon, String animTarget, String channelToken);
    private native void BaseAlertWithAnimatedIcons(int token, String name, String tooltip, int numIcons, String icon, String animTarget, String channelToken);
    private native void BaseHideIcon(int token, String icon);
    private native void BaseAlertWithPopup(int token, String name, String tooltip, String icon, String animTarget, int height, String url, String channelToken);
    private native void BaseAlertWithBringToFront(int token, String name, String tooltip);
    private native void BaseShowIcon(int token, String name, String icon, String animTarget, String channelToken);
    private native void BaseSetDriplineChannelToken(int token, String channelName, String channelToken);
    private native void BaseStartDroplet(int token,
                                 String           id,
                                 int              dropletDestination,
                                 String           initialVariables,
                                 String           context,
                                 String           popup,
                                 String           returnTo);
    private native void BaseShowOpenDialog(int token, int windowToken);
    private native void BaseSendFile(int token, int windowToken, String path, int method, String url);
    private native void BasePrintPdf(int token, String pdfPath);
    
    // Dripline methods
    void registerDriplineChannel(String channelName, String dripletVersion, String displayName, String channelIcon, String channelToken, boolean canChangeToken) {
    	// The Dripline forwarders hold the application lock around each native call, like the
    	// public wrappers do.
    	synchronized (this) {
	        BaseRegisterDriplineChannel(getToken(), channelName, dripletVersion, displayName, channelIcon, channelToken, canChangeToken);
    	}
    }
    void alertWithIcon(String channelName, String tooltip, String icon, String animTarget, String channelToken) {
    	synchronized (this) {
            BaseAlertWithIcon(getToken(), channelName, tooltip, icon, animTarget, channelToken);
    	}
    }
    void alertWithAnimatedIcons(String channelName, String tooltip, int numIcons, String icon, String animTarget, String channelToken) {
    	synchronized (this) {
            BaseAlertWithAnimatedIcons(getToken(), channelName, tooltip, numIcons, icon, animTarget, channelToken);
    	}
    }
    void hideIcon(String channelName) {
    	synchronized (this) {
            BaseHideIcon(getToken(), channelName);
    	}
    }
    void alertWithPopup(String channelName, String tooltip, String icon, String animTarget, int height, String url, String channelToken) {
    	synchronized (this) {
            BaseAlertWithPopup(getToken(), channelName, tooltip, icon, animTarget, height, url, channelToken);
    	}
    }
    void alertWithBringToFront(String channelName, String channelToken) {
    	synchronized (this) {
            BaseAlertWithBringToFront(getToken(), channelName, channelToken);
    	}
    }
    void showIcon(String channelName, String icon, String animTarget, String channelToken) {
    	synchronized (this) {
    		BaseShowIcon(getToken(), channelName, icon, animTarget, channelToken);
    	}
    }
    void setDriplineChannelToken(String channelName, String channelToken) {
    	synchronized (this) {
            BaseSetDriplineChannelToken(getToken(), channelName, channelToken);
    	}
    }

    public Dripline getDripline() {
        return m_dripline;
    }
    
    public void setEncryptor(Encryptor e) {
        m_encryptor = e;
    }
    
    public Encryptor getEncryptor() {
        return m_encryptor;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so the listener
     * registration methods need no checked-exception handling.
     */
    static Class classForName(String clsName) {
        try {
            return Class.forName(clsName);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
