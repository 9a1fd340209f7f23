package com.dalvavik.api.security;

/**
 * The SignatureListener handles events from the signature provider.
 * This interface handles the task of signature authentication, as
 * directed by a signature provider.
 */
public interface SignatureListener {

	/**
	 * Each callback gets a SignatureEvent whose status, message and memento carry the detail.
	 */
	public abstract void onSigned( SignatureEvent event );

	public abstract void onCanceled( SignatureEvent event );

	public abstract void onError( SignatureEvent event );

}
