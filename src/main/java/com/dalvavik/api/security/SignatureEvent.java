/*
 * Carries the outcome of one signature operation to a SignatureListener: a status code, a message,
 * the provider, its parameter, the correlating memento and, on success, the signed bytes. The
 * other constructors delegate to the first, and only the byte-array constructor sets the data.
 */
package com.dalvavik.api.security;

/**
 * SignatureEvent describes the result of a signature operation.
 */
public class SignatureEvent {
	/**
	 * Status codes returned by getStatus; the byte-array constructor always uses
	 * SIGNATURE_SUCCESS.
	 */
	public static final int SIGNATURE_SUCCESS = 0;
	public static final int SIGNATURE_FAILED_VERIFY = 1;
	public static final int SIGNATURE_CLIENT_ERROR = 2;
	public static final int SIGNATURE_CLIENT_CANCELED = 3;

	private int m_status;
	private SignatureProvider m_provider;
	private Object m_parameter;
	private Object m_memento;
	private String m_message;
	/**
	 * Stays null unless the byte-array constructor built the event.
	 */
	private byte[] m_data = null;

	/**
	 * Constructs an event with the given status and message.
	 */
	public SignatureEvent( int status, String message, SignatureProvider provider,
			Object parameter, Object memento ) {
		m_status = status;
		m_message = message;
		m_provider = provider;
		m_parameter = parameter;
		m_memento = memento;
	}

	/**
	 * Constructs an event with the given status and an empty message.
	 */
	public SignatureEvent( int status, SignatureProvider provider,
			Object parameter, Object memento ) {
		// Gives an empty message rather than null.
		this( status, "", provider, parameter, memento );
	}

	public SignatureEvent( byte[] data, SignatureProvider provider,
			Object parameter, Object memento ) {
		this( SIGNATURE_SUCCESS, "", provider, parameter, memento );
		m_data = data;
	}

	public int getStatus() {
		return m_status;
	}

	public byte[] getData() {
		return m_data;
	}

  public String getMessage() {
    return m_message;
  }

	public SignatureProvider getSignatureProvider() {
		return m_provider;
	}

	public Object getParameter() {
		return m_parameter;
	}

	public Object getMemento() {
		return m_memento;
	}

}
