package com.dalvavik.api.event;

/**
 * This event contains the information necessary for the dripline manager to
 * populate an "dripconfiguration token changed" event.  This happens when the 
 * token is changed.
 */
public class DriplineTokenChangeEvent {

	private String m_driplineChannelId;
	private String m_token;
	
	/**
	 * This is not an EventObject: no source is recorded and neither argument is checked, so both
	 * getters may return null.
	 */
	public DriplineTokenChangeEvent(String driplineChannelId, String token) {
		m_driplineChannelId = driplineChannelId;
		m_token = token;
	}

    /**
     * This is the name of the dripline channel, as it was registered by the 
     * invoker.
     */
	public String getDriplineChannelId() {
		return m_driplineChannelId;
	}

    /**
     * This is a dripline id token received from dripline upon exchange with the 
     * server.
     */	
	public String getToken() {
		return m_token;
	}
	
}
