package com.quateren.webfort.authentication.api.exception;

import com.quateren.webfort.authentication.api.impl.AuthErrorCodes;
import com.quateren.webfort.common.api.exception.ServerException;

/**
 * The maximum number of attempts for entering the authentication secret that is either the
 * challenge question answers, uid or password, have been exhausted. The number of
 * attempts may be configured in the Quateren RiskFort Server. 
 * Even after retry, if the same credential or challenge question set is provided,
 * this exception is thrown again.
 * This exception can also be thrown, if the challenge question credential is in locked state.
 * </p>
 * <p>
 * To unlock the question set, the administrator should use a utility called 
 * QuaterenAdmin. For more information, see the <code><i>QuaterenAdmin Guide</i></code>.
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
catch (AttemptsExhaustedException e) {
    <i>//</i> Ask the user or the administrator to fix this issue.
}
...
</pre>
 *
 * @see com.quateren.webfort.common.api.exception.SDKInternalErrorException
 */
public class AttemptsExhaustedException extends ServerException {
    /**
     * Fixed serialVersionUID; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -7581693639180471673L;

	/**
	 * Instantiates a new attempts exhausted exception. 
	 *
	 */
	public AttemptsExhaustedException(ServerException cause) {
        // The response code is fixed whatever the cause. The original server exception is kept as
        // the cause, so its details stay available to handlers.
        super(AuthErrorCodes.RESPONSECODE_ATTEMPTS_EXHAUSTED, cause);
    }

}
