package com.dalvavik.api;

import java.util.Collections;
import java.util.LinkedList;

/**
 * A singleton queue that posts events to applications on a daemon thread.
 * @see Application#postEvent(Runnable)
 */
class ApplicationEventPoster implements Runnable {
	
	/**
	 * Built on class load. Its constructor starts the single daemon thread, which does not keep
	 * the JVM alive.
	 */
	private final static ApplicationEventPoster s_instance = new ApplicationEventPoster();
	private Thread m_postEventThread = null;
	private final java.util.List m_pendingRequests = Collections.synchronizedList(new LinkedList());
	private int m_pendingRequestCount = 0;
	
	private ApplicationEventPoster() {
		m_postEventThread = new Thread(this, "ApplicationEventPoster");
        m_postEventThread.setDaemon(true);
        m_postEventThread.start();
	}
	
	static synchronized ApplicationEventPoster getInstance() {
		return s_instance;
	}

	void requestPostEvent(Application application, Runnable event) {    	
    	PostRequest request = new PostRequest(application, event);
    	// The request is in the list before the count is raised, so the worker never sees a count
    	// without a matching entry.
    	m_pendingRequests.add(request);
    	// now update our count of work available and wake up thread - before releasing lock 
    	synchronized (this) {
    		m_pendingRequestCount++;
    		this.notify();
    	}
    }
    
    /**
     * A pending event together with the application it is posted to.
     */
    private static class PostRequest {
    	
        public Application m_application;
        public Runnable m_event;

        public PostRequest(Application application, Runnable event) {
            m_application = application;
            m_event = event;
        }
    }

	/**
     * Implements the event loop for the event post thread.
     */
    public void run() {
    	while(true) {
        	synchronized (this) {
        		// Waits only while the count is zero. The count drops only after the event has
        		// been posted.
        		while (m_pendingRequestCount == 0) {
        			try {
						wait();
					} catch (InterruptedException ex) {
						// ignore
					}
        		}
        	}
        	
        	PostRequest request = (PostRequest)m_pendingRequests.remove(0);
        	// doPostEvent swallows every Throwable, so one failing event does not end this loop.
        	request.m_application.doPostEvent(request.m_event);
        	synchronized (this) {
        		m_pendingRequestCount--;
        	}
    	}
    }
}
