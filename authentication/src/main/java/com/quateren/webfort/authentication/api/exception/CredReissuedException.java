package com.quateren.webfort.authentication.api.exception;

import com.quateren.webfort.authentication.api.impl.AuthErrorCodes;
import com.quateren.webfort.common.api.exception.ServerException;

/**
 * This Exception is thrown when QuaterenID is already issued to the user and administrator tries to 
 * re-issue it again. If administrator need to overwrite the existing QuaterenID with new one, this
 * exception will not be thrown.
 * </p>
 * <p>
 * The following is a sample code:
 * <br>
<pre>
...
try
{
   <i>// Create a new user and PIN credential.</i>
   cbAdminUtil.createCredentialByUserName(userName,
        orgName, QuaterenIDInput,null);
...
}
catch (CredReissuedException ce)
{
<i>// Credential already issued. Ask user to reset Credential</i> 
}
...
</pre>
 *
 * @see com.quateren.webfort.authentication.api.exception.InvalidCredException
 */
public class CredReissuedException extends ServerException {
	/**
	 * Fixed serialVersionUID; changing it breaks deserialization of earlier serialized instances.
	 */
	private static final long serialVersionUID = -9063257865624412214L;

    /**
	 * Instantiates a new cred reissued exception. 
	 *
	 */
	public CredReissuedException(ServerException cause) {
        // Always carries the reissued-credential code. The wrapped server exception keeps the
        // original details.
        super(AuthErrorCodes.RESPONSECODE_CREDENTIAL_REISSUED, cause);
    }

}
