package com.dalvavik.api.security;

/**
 * When a registration operation is completed a <code>RegistrationEvent</code>
 * is dispatched to the registration listener.
 */
public class RegistrationEvent {
	
	public static final int REGISTRATION_SUCCEEDED = 0;
	public static final int REGISTRATION_FAILED = 1;
	
	private int m_status;
	private String m_error;
	private Object m_object;

	/**
	 * This form always means success and leaves the error null.
	 */
	public RegistrationEvent( Object object ) {
		m_status = REGISTRATION_SUCCEEDED;
		m_error = null;
		m_object = object;
	}

	/**
	 * This form always means failure, even if error is null.
	 */
	public RegistrationEvent( Object object, String error ) {
		m_status = REGISTRATION_FAILED;
		m_error = error;
		m_object = object;
	}

	/**
	 * Identifies the status of the event.
	 * @return REGISTRATION_SUCCEEDED or REGISTRATION_FAILED.
	 */
	public int getStatus() {
		return m_status;
	}

	/**
	 * Identifies the error for this event.
	 * @return <code>null</code> if getStatus() returns REGISTRATION_SUCCEDED, otherwise, an error string.
	 */
	public String getError() {
		return m_error;
	}

	/**
	 * Identifies the event cause. This may be a tagged string or an object reference.
	 * @return The event cause.
	 */
	public Object getObject() {
		return m_object;
	}
}
