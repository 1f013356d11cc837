package com.quateren.webfort.authentication.api;

import java.io.Serializable;

/**
* An object used in different method calls to specify the
* type of the authentication Token.
*<br/><br/>
* Defines the convenience public static final instances for each possible
* value and a method to get the int value corresponding to the
* current AuthTokenType.
 */
public class AuthTokenType
implements Serializable{
	
	/**
	 * Changing this value stops instances serialized under the old value from deserializing, with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 6737830268381409171L;
	private int tokenValue;

	/**
	 * The constructor is private, so the static constants are the only instances created here.
	 * Deserializing still yields new objects, so compare types by getIntValue rather than ==.
	 */
	private AuthTokenType(int i) {
		this.tokenValue = i;
	}
	/** A public static final instance denoting to return no Auth Token */ 
	public static final AuthTokenType NONE = new AuthTokenType(7);  
    
    /**
     * A public static final instance denoting to return the type of Auth Token
     * as defined in the policy.
     */
	public static final AuthTokenType DEFAULT = new AuthTokenType(0); 
	
	/** A public static final instance denoting to return Native Auth Token*/
	public static final AuthTokenType NATIVE = new AuthTokenType(1);  
	
	/** A public static final instance denoting to return OneTime Auth Token*/
	public static final AuthTokenType ONE_TIME = new AuthTokenType(2);  
	
	/** A public static final instance denoting to return SAML11 Auth Token*/
	public static final AuthTokenType SAML11 = new AuthTokenType(3);   
	
	/** A public static final instance denoting to return SAML20 Auth Token*/
	public static final AuthTokenType SAML20 = new AuthTokenType(4);   
	
	/** A public static final instance denoting to return a custom Auth Token*/
	public static final AuthTokenType CUSTOM = new AuthTokenType(100);
	
	/**
	 * A method used to get the int value corresponding to the current
	 * auth token type
	 * @return an int value corresponding to authTokenType
	 */
	public int getIntValue(){
		
		// The codes are not contiguous (NONE is 7, CUSTOM is 100), so don't use them as ordinals
		// or array indexes.
		return tokenValue;
	}
}
