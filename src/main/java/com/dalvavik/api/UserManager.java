package com.dalvavik.api;

/**
 * Getting the password associated with a username is required in some
 * cases.  Those cases include any authentication mechanism which does not return
 * a plain text password from the client during authentication.
 *
 * @see #getPassword
 * @see com.dalvavik.api.UserManagerAuthenticator
 */
public interface UserManager {
    /**
     * The UserManager performs all necessary checks to determine if the given user
     * is known.  If a user is known, it returns the password associated with the
     * given user name in the given realm for use by the particular authentication scheme.
     *
     * @param userName The name of the user to return the password for.
     * @param realm The realm identifier for the requested user.
     *
     * @return The password associated with the user.
     *
     * @exception java.lang.Exception Thrown whenever an error occurs.
     */
	public String getPassword(String userName, String realm)
		throws Exception;
}
