package com.dalvavik.api;

/**
 * The UserManagerAuthenticator is slightly different than the UserManager because it implements
 * the logic to determine if a provided password is for a provided user.
 * The constants allow implementers to provide four levels of return feedback:
 * success, user invalid, password invalid, or unknown failure.
 */
public interface UserManagerAuthenticator {
	/**
	 * Only AUTH_SUCCESS is positive. Every failure is zero or negative, so a result above zero
	 * means the user was authenticated.
	 */
	public static final int
		AUTH_FAILURE_PASSWORD_INVALID = -2,
		AUTH_FAILURE_USER_INVALID     = -1,
		AUTH_FAILURE_UNKNOWN          = 0,
		AUTH_SUCCESS                  = 1;

	/**
	 * The UserManagerAuthenticator performs all necessary checks to determine if the given user is valid
	 * from a host standpoint.
	 *
	 * @param userName The given user name to check.
	 * @param rawPassword What password to check the user with.
	 * @param domainName The realm identifier for the requested user.
	 * @param host What host the request was made from.
	 * @param variables A VariableMap with session variables.
	 *
	 * @return int See the AUTH_* constants for possible return values.
	 *
	 * @exception java.lang.Exception Thrown whenever an error occurs.
	 */
	public int authenticate(String userName, String rawPassword, String domainName, String host, VariableMap variables)
	throws Exception;
}
