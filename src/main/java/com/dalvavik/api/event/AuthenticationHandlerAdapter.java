/*
 * Gives each AuthenticationHandler method an empty body, so subclasses override only the ones they
 * need.
 */
package com.dalvavik.api.event;

public class AuthenticationHandlerAdapter implements AuthenticationHandler {

	public void authenticationCompleted(String authString) {}
	
	public void authenticationCancelled() {}
	
	public void handlerReplaced() {}
	
}
