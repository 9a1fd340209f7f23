package com.dalvavik.api.event;

import java.util.EventListener;

/**
 * This event is delivered to the cage workspace.  It looks in the dripline 
 * manifest associated with the droplet to determine if the dripline channel 
 * is registered, at which point it can send an invoke cmd to dripline channel.
 *
 */
public interface DriplineInvokeListener extends EventListener {

	/**
	 * Called with the channel id and arguments of one dripline invocation.
	 */
	public void handleDriplineInvoke(DriplineInvokeEvent invokeEvent);
	
}
