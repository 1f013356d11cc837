package com.quateren.webfort.issuance.api;

import java.io.Serializable;

/**
 * Represents a composite container to hold credential attribute output details that was done by SDK.
 *  
 * <br>
 * <br>
 * <b>API Usage: </b>
 * <br>{@link CredentialIssuance#create}
 * <br>{@link CredentialIssuance#fetch}
 * <br>{@link CredentialIssuance#downloadCredential}
 *  
 */
public interface CredentialOutputList extends Serializable {

    /**
     * Returns QuaterenID Output from this container.
     * 
     * @return QuaterenID object
     * @see QuaterenIDOutput 
     */
    QuaterenIDOutput getQuaterenIDOutput();

    /**
     * Returns QnA Output from this container.
     * 
     * @return QnA object
     * @see QnAOutput 
     */
    QnAOutput getQnAOutput();

    /**
     * Returns OTP Output from this container.
     * 
     * @return OTP object
     * @see OTPOutput 
     */
    OTPOutput getOTPOutput();

    /**
     * Returns OATHOTP Output from this container.
     * 
     * @return OATHOTP object
     * @see OATHOTPOutput
     */
    OATHOTPOutput getOATHOTPOutput();

    
    /**
     * Returns QuaterenOTP Output from this container.
     * 
     * @return QuaterenOTP object
     * @see QuaterenOTPOutput 
     */
    QuaterenOTPOutput getQuaterenOTPOutput();
    
    /**
     * Returns EMV Output from this container.
     * 
     * @return EMV object
     * @see EMVOutput
     */
    EMVOutput getEMVOutput();

    /**
     * Returns UP Output from this container.
     * 
     * @return UP object
     * @see UPOutput
     */
    UPOutput getUPOutput();

}
