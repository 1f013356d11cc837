package com.quateren.webfort.authentication.api.exception;

import com.quateren.webfort.common.api.exception.ServerException;

/**
 * This exception is thrown if the user or the organization for this user is not active.
 * The user or the organization may be disabled intentionally.
 * This may happen when the user authentication is
 * done through an API corresponding to a credential.
 * <p>
 * To enable the user or the organization, the administrator should use a utility called
 * QuaterenAdmin. For more information, see the <code><i> QuaterenAdmin Guide</i></code>.</p>
 * <p>
 * The following is a sample code:
 * <br>
<pre>
...
try
{
   <i>// Code to authenticate the password in a loop. </i>
   <i>// The recommended maximum number of retries is 3.</i>
   authRes =  userAuth.authTextOp(userName, onlineAuthInfo,
                                           tokenType, input);
...
}
catch (InactiveAccountException e) {
    <i>//</i> Ask the user or the administrator to fix this issue.
}
...
</pre>
 */
public class InactiveAccountException extends ServerException {
    /**
     * Keeps serialized forms compatible; change it only when the serialized form is meant to
     * break.
     */
    private static final long serialVersionUID = 6953345235740362867L;

	/**
	 * Instantiates a new inactive account exception. 
	 *
	 */
	public InactiveAccountException(int respCode, ServerException cause) {
        // The response code and the underlying server error go unchanged to ServerException, so
        // callers can inspect both on the caught exception.
        super(respCode, cause);
    }

}
