package com.dalvavik.api;

/**
 * Same as UserManager but with additional host and VariableMap parameters.
 * @see com.dalvavik.api.UserManager
 * @see com.dalvavik.api.VariableMap
 */
public interface UserManager2 {
	/**
	 * The UserManager2 performs all necessary checks to determine if the given user
	 * is known.  If a user is known, it returns the password associated with the
	 * given user name in the given realm for use by the particular authentication scheme.
	 *
	 * @param userName The name of the user to return the password for.
	 * @param realm The realm identifier for the requested user.
	 * @param host What host the request was made from.
	 * @param variables A VariableMap with session variables.
	 *
	 * @return The password associated with the user.
	 *
	 * @exception java.lang.Exception Thrown whenever an error occurs.
	 */
	public String getPassword2(String userName, String realm, String host, VariableMap variables)
	throws Exception;
}
