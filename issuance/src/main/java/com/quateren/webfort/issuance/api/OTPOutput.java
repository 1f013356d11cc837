package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.CredentialOutput;

/**
 * Holds the data for OTP credential output.
 */
public interface OTPOutput extends CredentialOutput {

		/**
		 * Usage count of this OTP credential, as returned here.
		 */
		public int getUsageCount();
		
		/**
		 * @return the OTP value.
		 */
		public String getOTP();
		
}
