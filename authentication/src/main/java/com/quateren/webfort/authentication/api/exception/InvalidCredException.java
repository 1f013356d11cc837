package com.quateren.webfort.authentication.api.exception;

import com.quateren.webfort.authentication.api.impl.AuthErrorCodes;
import com.quateren.webfort.common.api.exception.ServerException;

/**
 * The exception thrown when user provides invalid credential during authentication.
 * This particular credential may be an authentication secret such as the User ID,
 * Password, OTP, and the like. The number of attempts for an invalid credential depend
 * upon your settings in the risk fort server. Users can authenticate from CAPS while in
 * a lock out period by clicking the Unlock button. If this exception is thrown, it indicates that the
 * credential has crossed its limit of invalid attempts. Additionally, if the credential is OTP and the user authentication is
 * done through the OTP server or Ogone, an invalid credential may be thrown as
 * an AuthServerException
 * or an HSMServerException
 * respectively.
 * <p>
 * The following is a sample code:
 * <br>
<pre>
...
try
{
    AuthResponse authRes = tokenPINAuth.authTextOp(userName, onlineAuthInfo,
                                            tokenType, input);
}
catch (InvalidCredException e)
{
<i>// Code to handle wrong OTP. </i>
<i>// For example, ask your user to re-enter the OTP once again. </i>
}
...
</pre>
 */
public class InvalidCredException extends ServerException {
	/**
	 * Fixed serialVersionUID; changing it breaks deserialization of earlier serialized instances.
	 */
	private static final long serialVersionUID = -8341657005965365395L;

    /**
	 * Instantiates a new invalid cred exception. 
	 *
	 */
	public InvalidCredException(ServerException cause) {
        // Always carries the invalid-credential code, whatever the server cause. The cause is kept
        // so handlers can still inspect it.
        super(AuthErrorCodes.RESPONSECODE_CREDENTIAL_INVALID, cause);
    }
}
