/*
 * Base for failures raised inside the SDK rather than reported by the server. It carries a
 * response code, a reason code that defaults to 0, and a message looked up in CommonErrorMessages
 * from those two codes. Subclasses fix their own response code and pass it up through one of the
 * four constructors.
 */
package com.quateren.webfort.common.api.exception;

import com.quateren.webfort.common.api.impl.CommonErrorMessages;

public class SDKException extends Exception {
	private static final long serialVersionUID = 5934255827749931429L;
	private int responseCode;
    private int reasonCode = 0;
    private String message;
    
    public SDKException(int responseCode){
        // The lookup runs twice: once for Throwable's own message and once for the field that
        // getMessage returns. Both calls use the same codes, so both results should match.
        super(CommonErrorMessages.getErrorMessage(responseCode, 0, null));
        this.responseCode = responseCode;
        message = CommonErrorMessages.getErrorMessage(responseCode, 0, null);
    }

    public SDKException(int responseCode, Throwable e){
        super(CommonErrorMessages.getErrorMessage(responseCode, 0, null), e);
        this.responseCode = responseCode;
        message = CommonErrorMessages.getErrorMessage(responseCode, 0, null);
    }


    public SDKException(int responseCode, int reasonCode){
        super(CommonErrorMessages.getErrorMessage(responseCode, reasonCode, null));
        this.responseCode = responseCode;
        this.reasonCode = reasonCode;
        message = CommonErrorMessages.getErrorMessage(responseCode, reasonCode, null);
    }


    public SDKException(int responseCode, int reasonCode, Throwable e){
        super(CommonErrorMessages.getErrorMessage(responseCode, reasonCode, null), e);
        this.responseCode = responseCode;
        this.reasonCode = reasonCode;
        message = CommonErrorMessages.getErrorMessage(responseCode, reasonCode, null);
    }
    
	/**
	 * Overrides Throwable.getMessage and returns the stored lookup result.
	 */
	public String getMessage() {
        return message;
    }

    public int getResponseCode(){
        return responseCode;
    }


    public int getReasonCode(){
        return reasonCode;
    }
    
}
