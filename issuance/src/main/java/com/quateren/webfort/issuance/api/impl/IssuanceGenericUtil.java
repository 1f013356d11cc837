package com.quateren.webfort.issuance.api.impl;

import com.quateren.webfort.common.api.QuaterenOTPType;
import com.quateren.webfort.common.api.OATHOTPType;
import com.quateren.webfort.common.api.UserStatus;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static helpers that map integer codes from decoded responses onto API enums.
 */
public class IssuanceGenericUtil 
{
	private static Logger logger = LogManager.getLogger(IssuanceGenericUtil.class);
	
	public static String COMMUNICATION_FAILURE_PREFIX = "Communication failure, METHOD: ";

	/**
	 * Maps 1 to ACTIVE and 2 to DISABLED. Any other code returns null, so callers must allow for
	 * an unset status.
	 */
	public static UserStatus getUserStatus(int status)
	{
		UserStatus eStatus = null; 
		if ( status == 1)
		{
			eStatus = UserStatus.ACTIVE;
		}

		if ( status == 2) 
		{
			eStatus = UserStatus.DISABLED; 
		}
		
        return eStatus;
	}
	
	/**
	 * This method is used to map an int code to the OATHOTPType ENUM
	 * @param oathOTPType 1 = HOTP, 2 = TOTP
	 * @return OATHOTPType ENUM, or null for other codes
	 */	
	public static OATHOTPType getOATHOTPType(int oathOTPType)
	{        
		OATHOTPType eType = null; 

        if(oathOTPType == 1) 
        {
            eType = OATHOTPType.HOTP; 
        }

        if(oathOTPType == 2) 
        {
            eType = OATHOTPType.TOTP; 
        }
        
        return eType;
	}
	
	/**
	 * This method is used to map an int code to the QuaterenOTPType ENUM
	 * @param quaterenOTPType 1 = HOTP, 2 = TOTP
	 * @return QuaterenOTPType ENUM, or null for other codes
	 */	
	public static QuaterenOTPType getQuaterenOTPType(int quaterenOTPType)
	{
		QuaterenOTPType eType = null;
        if (quaterenOTPType == 1) 
        {
        	eType = QuaterenOTPType.HOTP;
        }
        if (quaterenOTPType == 2) 
        {
        	eType = QuaterenOTPType.TOTP;
        }
        
        return eType;
	}
}
