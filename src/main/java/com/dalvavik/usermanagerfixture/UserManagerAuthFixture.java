/*
 * Accepts a login only for demo/demo or for a "!"-prefixed username whose password is "pw" plus
 * that username, returning 1 on success and -2 otherwise; module, opaque and variables are
 * ignored.
 */
package com.dalvavik.usermanagerfixture;

import com.dalvavik.api.UserManagerAuthenticator;
import com.dalvavik.api.VariableMap;

class UserManagerAuthFixture
    implements UserManagerAuthenticator
{
    public UserManagerAuthFixture()
    {
    }

    public int authenticate(String sUsername, String sPassword,
                            String sModule, String sOpaque,
                            VariableMap variables)
    {
        if (sUsername.equals("demo") && sPassword.equals("demo"))
        {
            return 1;
        }
        
        // For example, username "!bob" needs password "pw!bob", with the "!" kept.
        if (sUsername.startsWith("!") && sPassword.equals("pw" + sUsername))
        {
            return 1;
        }
        
        return -2;
    }
}
