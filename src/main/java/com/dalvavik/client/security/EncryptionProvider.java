/*
 * String-based encryption service with XML initialization, a handshake, release, and
 * encrypt/decrypt.
 */
package com.dalvavik.client.security;

public interface EncryptionProvider {
String initialize(String xml);
String  handshake(String params);
void  release();
String    encrypt(String text); 
String    decrypt(String text);
}
