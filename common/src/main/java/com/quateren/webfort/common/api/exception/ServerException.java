/*
 * Error reported by the server. It carries the response and reason codes, the message, the
 * transaction ID, the offending parameter name, the credential type and any additional output. The
 * public constructor fills every field from the server reply. The two protected constructors copy
 * the fields of another ServerException so a subclass can rethrow it as a more specific type: one
 * keeps the response code, the other replaces it.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.AdditionalOutput;
import com.quateren.webfort.common.api.CredType;
import com.quateren.webfort.common.api.impl.AdditionalOutputImpl;

public class ServerException extends java.lang.Exception {
	private static final long serialVersionUID = -6935441374211213249L;
	private String message;
    private int    reasonCode;
    private int    responseCode;
    private String paramName;
    private String transactionID;
    private CredType credType;
    private AdditionalOutputImpl additionalOutput;

    public ServerException(
            int responseCode,
            int reasonCode,
            String message,
            String transactionID,
            String paramName,
            CredType credType,
            AdditionalOutputImpl additionalOutput)
    {
    	super(message);
        this.responseCode = responseCode;
        this.reasonCode = reasonCode;
        this.message = message;
        this.paramName = paramName;
        this.transactionID = transactionID;
        this.credType = credType;
        this.additionalOutput = additionalOutput;
    }

    /**
     * Only the fields of e are copied and e is not set as the cause, so its stack trace is not
     * reachable from the new exception.
     */
    protected ServerException(ServerException e){
    	super(e.getMessage());
        this.responseCode = e.responseCode;
        this.reasonCode = e.reasonCode;
        this.message = e.message;
        this.paramName = e.paramName;
        this.transactionID = e.transactionID;
        this.credType = e.credType;
        this.additionalOutput = e.additionalOutput;
    }

    /**
     * Same copy as above, except that the subclass supplies the response code; for example,
     * UserNotFoundException passes its user-not-found code here.
     */
    protected ServerException(int responseCode, ServerException e){
        super(e.getMessage());
        this.responseCode = responseCode;
        this.reasonCode = e.getReasonCode();
        this.message = e.getMessage();
        this.paramName = e.getParamName();
        this.transactionID = e.getTransactionID();
        this.credType = e.getCredType();
        // The additional output object is shared with e, not copied.
        this.additionalOutput = e.additionalOutput;
    }

    public String getParamName() {
        return paramName;
    }

    public int getReasonCode(){
        return reasonCode;
    }
    
    public String getTransactionID() {
        return transactionID;
    }

    public String getMessage(){
        return message;
    }

    public int getResponseCode(){
        return responseCode;
    }

    public CredType getCredType() {
        return credType;
    }

    /**
     * Returns the stored implementation as the AdditionalOutput interface. It is null when the
     * exception was built with null.
     */
    public AdditionalOutput getAdditionalOutput(){
        return additionalOutput;
    }
}
