package com.dalvavik.api.security;

/**
 * Describes the status of a provider of encryption or signature services.
 * Useful for making collections of remote providers.
 *
 * <p>Tagging is a cheap way to determine if synchronization is required for
 * a given provider.
 */
public class ProviderStatus {
	public static final int STATUS_UNINITIALIZED = 0;
	public static final int STATUS_HANDSHAKING = 1;
	public static final int STATUS_READY = 2;
	public static final int STATUS_ERROR = 3;

	/**
	 * This counter is static, so tags are unique across all instances: the first is "t0", the next
	 * "t1".
	 */
	private static int m_tagCount = 0;

	private int m_status;
	private String m_tag;
	private RegistrationListener m_regListener;

	public ProviderStatus() {
		super();
		m_status = STATUS_UNINITIALIZED;
		m_tag = generateTag();
	}

	/**
	 * Utility method for creating a unique identifier.
	 */
	private String generateTag() {
		return "t" + Integer.toString( m_tagCount++ );
	}

	public int getStatus() {
		return m_status;
	}

	/**
	 * Changes the registration status of the provider.
	 */
	public void setStatus( int status ) {
		// Any int is accepted. Only the four STATUS_ constants above are defined.
		m_status = status;
	}

	/**
	 * Returns the tag for this provider.
	 * Tags support non-blocking sampling techniques.
	 * This is an unsynchronized method.
	 */
	public String getTag() {
		return m_tag;
	}

	/**
	 * Allows only 1 listener.
	 */
	public void addRegistrationListener( RegistrationListener listener ) {
		// A second add throws even when it passes the same listener again.
		if ( m_regListener != null )
			throw new IllegalStateException( "Cannot add more than one RegistrationListener." );
		m_regListener = listener;
	}

	public void removeRegistrationListener( RegistrationListener listener ) {
		// Matching is by reference. Removing when none is set succeeds only for a null argument.
		if ( m_regListener != listener )
			throw new IllegalArgumentException( "Removing RegistrationListener that was not added." );
		m_regListener = null;
	}

	/**
	 * Should be called by the class that controls the registration process.
	 * Will invoke events at the listener.
	 */
	public void notifyRegistrationListener( RegistrationEvent event ) {
		// With no listener the event is dropped. Any status other than REGISTRATION_FAILED is
		// reported as a success.
		if ( m_regListener != null ) {
			if ( event.getStatus() == RegistrationEvent.REGISTRATION_FAILED )
				m_regListener.onRegistrationFailure( event );
			else
				m_regListener.onRegistrationSuccess( event );
		}
	}
}
