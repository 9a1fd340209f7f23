package com.dalvavik.api.security;

/**
 * Handles adding of signature information to data.
 * Signature information is considered to be opaque, so different
 * implementations can exchange different types of information between
 * themselves and the server side signature provider.
 * All implementers must allow their signature data to
 * be text safe, eg. Base64 encoded.
 */
public interface SignatureProvider {

	public String getClientZip();

	public String getClientClass();

	public String getParameter();

	/**
	 * Server-side handling of data during signature request.
	 * This data may eventually be sent to a client-side
	 * signature provider for processing.
	 *
	 * @param src Source information, eg. requesting client.
	 * @param data Data to be signed.
	 * @param cgiNames Names of CGI parameters for sign operation.
	 * @param cgiValues Values of CGI parameters.
	 * @return Text-safe data to be transmitted to the client.
	 * Typically a String, without order preserving guarantees.
	 */
	public byte[] prepare( Object src, byte[] data,
			String[] cgiNames, Object[] cgiValues );

	/**
	 * Server-side handling of data during signature verification.
	 * This data may eventually be sent to a client-side
	 * signature provider for processing.
	 *
	 * @param src Source information, eg. requesting client.
	 * @param state State of session.
	 * @param data Data to be verified, encrypted.
	 * @return Text-safe data to be transmitted to the client.
	 * Typically a String, without order preserving guarantees.
	 */
	public byte[] verify( Object src, Object state, byte[] data );

	/**
	 * Release session data.
	 *
	 * <p>There is no Client-side release()
	 * because it is assumed that the SignatureProvider will
	 * provide data to the client that can be garbage collected
	 * at any time.
	 *
	 * @param state Data to be released.
	 */
	public void release( Object state );

	public void releaseAll();

	/**
	 * Provide object to correlate signature operations.
	 * For example, a memento that contains a unique numeric identifier
	 * will be employed to match an sign request with the later sign result.
	 * The signature provider does not need to know the semantics of the memento.
	 *
	 * @param obj Some object.
	 */
	public void setMemento( Object obj );
	public Object getMemento();

	/**
	 * Abstract class for implementers of <code>SignatureProvider</code>.
	 */
	public abstract static class Adapter implements SignatureProvider {
		/**
		 * Null until setMemento is called. getClientZip, getClientClass, release and releaseAll
		 * are left to subclasses.
		 */
		private Object m_memento;

		public Adapter() {
			super();
			m_memento = null;
		}

		public void setMemento( Object memento ) {
			m_memento = memento;
		}

		public Object getMemento() {
			return m_memento;
		}

		public String getParameter() {
			return null;
		}

		public byte[] prepare( Object src, byte[] data,
			String[] cgiNames, Object[] cgiValues )
		{
			// Passes the data through unchanged, returning the same array it was given.
			return data;
		}

		public byte[] verify( Object src, Object state, byte[] data )
		{
			// Passes the data through unchanged, returning the same array it was given.
			return data;
		}

		public void onRelease() {
		}
	}

}
