package com.dalvavik.usermanagerfixture;

import com.dalvavik.api.UserManager;
import com.dalvavik.api.util.UserManagerSettings;
import com.dalvavik.util.UtBase64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Manages users from settings.
 */
class UserManagerFixture
    implements UserManager
{
    // ========================================================================
    // PUBLIC INTERFACE

    public UserManagerFixture()
    {
    }

    /**
     * Returns the password for a given user.
     * @param sUserName      the username (not Null).
     * @param sDomain        the domain (not Null)
     * @return the password hash in a base64 encoding, or null for an unknown
     * user.
     */
    public String getPassword(String sUserName, String sDomain)
        throws NoSuchAlgorithmException
    {
        String sPassword = UserManagerSettings.getSetting("UserManagerJavaFixture",
                                                          sDomain,
                                                          "password_" + sUserName,
                                                          true, 
                                                           /* No default. */"");
        if (sPassword.equals(""))
        {
            if (sUserName.equals("demo"))
            {
                sPassword = "demo";
            }
            else if (sUserName.startsWith("!"))
            {
                sPassword = "pw" + sUserName;
            }
            else
            {
                return null;
            }
        }
        
            
        
        /* Compute the md5 hash.*/
        return UtBase64.Encode(computeMD5Hash(("DcDropletClient" + sUserName
                                             + sPassword).getBytes()));
    }

    // ========================================================================
    // PRIVATE INTERFACE

    /**
     * Computes the MD5 hash of anything.
     * @return the 16 bytes long digest of the data.
     */
    private byte[] computeMD5Hash(byte[] oData)
        throws NoSuchAlgorithmException
    {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        return digest.digest(oData);
    }
}
