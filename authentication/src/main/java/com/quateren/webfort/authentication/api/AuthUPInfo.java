package com.quateren.webfort.authentication.api;

import java.io.Serializable;

/**
 * Extends Serializable, so every implementation's non-transient fields must be serializable too.
 */
public interface AuthUPInfo extends Serializable{
	
	/** 
	 * Method to get the challenge ID.
	 * @return the challenge ID for the given challenge
	 */
	public String getChallengeID();
	
	/**
	 * Method to get the challenge string array.
	 * @return the string array containing the challenge
	 */
	public String[] getPositions();
}
