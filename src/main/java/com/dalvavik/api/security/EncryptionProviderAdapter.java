/*
 * Gives EncryptionProvider implementers a stored memento, an approving handshake, a null parameter
 * and a no-op releaseAll, leaving encryption and client names to subclasses.
 */
package com.dalvavik.api.security;

/**
 * Provides default private state for implementers.
 */
public abstract class EncryptionProviderAdapter implements EncryptionProvider {
	private Object m_memento = null;

  public EncryptionProviderAdapter() {
		super();
	}

	public void setMemento( Object memento ) {
		m_memento = memento;
	}

	public Object getMemento() {
		return m_memento;
	}

	public String handshake( String tid ) {
		// No handshaking by default.
		return "";
	}

	public String getParameter() {
		return null;
	}

	public void releaseAll() {
	}
	
}
