/*
 * Numeric response codes for credential outcomes: attempts exhausted (5700), expired (5704), not
 * active (5705), reissued (5706) and invalid (5707).
 */
package com.quateren.webfort.authentication.api.impl;

public class AuthErrorCodes {
    public static final int RESPONSECODE_ATTEMPTS_EXHAUSTED = 5700; 
    
    public static final int RESPONSECODE_CREDENTIAL_NOTACTIVE = 5705; 
    
    public static final int RESPONSECODE_CREDENTIAL_EXPIRED = 5704;
    
    public static final int RESPONSECODE_CREDENTIAL_REISSUED = 5706;

    public static final int RESPONSECODE_CREDENTIAL_INVALID = 5707;
    
   
}
