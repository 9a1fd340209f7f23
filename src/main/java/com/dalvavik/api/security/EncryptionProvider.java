package com.dalvavik.api.security;

/**
 * The EncryptionProvider is able to encrypt and decrypt
 * String data.  An EncryptionProvider may also employ
 * a handshake to allow two service providers to exchange
 * information about the encryption system.
 */
public interface EncryptionProvider
{
	/**
	 * Takes clear text and encrypts it,
	 * returning a String representation of the encoded
	 * Base64 data.
	 * @param clear The clear text to encrypt.
	 * @return A String representing the Base64 encoded
	 * cipher data.
	 */
	public String encrypt( String clear );

	/**
	 * Takes a Base64 encoded String of encrypted
	 * data and provides the clear text.
	 * @param cipher Base64 encoded String of encrypted data.
	 * @return The clear text.
	 */
	public String decrypt( String cipher );

	/**
	 * Returns the name of the jar file that contains
	 * the client-side class for same-client execution.
	 * @return Client.zip
	 */
	public String getClientZip();

	/**
	 * Returns the name of the class to load from the
	 * client.zip for client-side execution.
	 * @return ClientClass.class
	 */
	public String getClientClass();

	/**
	 * Returns the parameter to be passed to the client-side
	 * for initial handshaking.
	 * @return The handshake parameter.
	 */
	public String getParameter();

	/**
	 * During client side handshake, another encryption provider
	 * transmits required information back to the server-side
	 * encryption provider.  This information is in the form
	 * of a single String.
	 * @param tid Transaction id of the pending encryption initialization.
	 * @return An empty String if hankshake approves, 
	 * otherwise a String describing the error condition.
	 */
	public String handshake( String tid );

	/**
	 * Implementations decide what releaseAll frees. EncryptionProviderAdapter's version does
	 * nothing.
	 */
	public void releaseAll();

	/**
	 * Provide object to correlate encryption operations.
	 * For example, a memento that contains a unique numeric identifier
	 * will be employed to match an encrypt/sign request with the
	 * later encrypt/sign result.  The encryption provider does not
	 * need to know the semantics of the memento.
	 *
	 * @param obj Some object.
	 */
	public void setMemento( Object obj );
	/**
	 * Returns the object last passed to setMemento, so a result can be matched back to the request
	 * that started it.
	 */
	public Object getMemento();
}
