package com.dalvavik.api.security;

/**
 * Provides feedback on the status of a registration operation.
 */
public interface RegistrationListener {
	/**
	 * ProviderStatus calls onRegistrationFailure only for REGISTRATION_FAILED, and this method for
	 * every other status.
	 */
	public void onRegistrationSuccess( RegistrationEvent event );
	public void onRegistrationFailure( RegistrationEvent event );
}
