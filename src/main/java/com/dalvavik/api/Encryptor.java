package com.dalvavik.api;

/**
 * The relay for encryption of strings.
 */

public interface Encryptor
{
	/**
	 * Both directions work on Java strings, so ciphertext must be representable as text.
	 */
	public String	encrypt(String cleartext);
	public String	decrypt(String ciphertext);
};
