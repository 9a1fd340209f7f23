package com.dalvavik.api.event;

/**
 * This event contains the information necessary for the dripline manager to
 * populate an "dripline invoked" message.
 */
public class DriplineInvokeEvent {

	private String m_driplineChannelId;
	private String m_args;
	
	/**
	 * This is not an EventObject: no source is recorded and neither argument is checked, so both
	 * getters may return null.
	 */
	public DriplineInvokeEvent(String driplineChannelId, String args) {
		m_driplineChannelId = driplineChannelId;
		m_args = args;
	}

    /**
     * This is the name of the dripline channel, as it was registered by the 
     * invoker.
     */
	public String getDriplineChannelId() {
		return m_driplineChannelId;
	}

    /**
     * This is a command-specific string value; the meaning is defined by the 
     * response from invoking an exchange.
     */	
	public String getArgs() {
		return m_args;
	}
	
}
