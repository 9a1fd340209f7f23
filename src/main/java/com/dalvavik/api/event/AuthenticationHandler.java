package com.dalvavik.api.event;

/**
 * This is a mechanism for passing login data from the UI toplay context back to 
 * the Login anchor in the load path.
 * 
 * It's useful for allowing the user to cancel the login process to exit the 
 * Droplet by navigating to a new page, such as the default representation.
 *
 */
public interface AuthenticationHandler {

	/**
	 * Receives the login result string once authentication finishes.
	 */
	public void authenticationCompleted(String authString);
	
	public void authenticationCancelled();
	
	/**
	 * Signals that another handler has taken this one's place.
	 */
	public void handlerReplaced();
	
}
