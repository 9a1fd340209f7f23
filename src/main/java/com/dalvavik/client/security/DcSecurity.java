/*
 * Declares raw Hashtable connection parameters plus string-to-string encryption and decryption.
 */
package com.dalvavik.client.security;

import java.util.Hashtable;

public interface DcSecurity 
{
	Hashtable GetConnectionParams();
	String Encrypt(String indata);
	String Decrypt(String indata);

}
