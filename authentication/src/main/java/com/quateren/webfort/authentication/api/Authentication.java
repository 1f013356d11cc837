package com.quateren.webfort.authentication.api;

import com.quateren.webfort.authentication.api.impl.QuaterenIDAuthImpl;
import com.quateren.webfort.authentication.api.impl.QuaterenOTPAuthImpl;
import com.quateren.webfort.authentication.api.impl.AuthAPICommunication;
import com.quateren.webfort.authentication.api.impl.AuthUtil;
import com.quateren.webfort.authentication.api.impl.CustomAuthImpl;
import com.quateren.webfort.authentication.api.impl.EMVAuthImpl;
import com.quateren.webfort.authentication.api.impl.OATHAuthImpl;
import com.quateren.webfort.authentication.api.impl.OTPAuthImpl;
import com.quateren.webfort.authentication.api.impl.PasswordAuthImpl;
import com.quateren.webfort.authentication.api.impl.PlainAuthImpl;
import com.quateren.webfort.authentication.api.impl.QnAAuthImpl;
import com.quateren.webfort.common.api.AdditionalInput;
import com.quateren.webfort.common.api.exception.InvalidParamException;
import com.quateren.webfort.common.api.exception.InvalidSDKConfigurationException;
import com.quateren.webfort.common.api.exception.SDKAlreadyInitializedException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.api.exception.TransactionException;
import com.quateren.webfort.common.api.exception.UserNotFoundException;
import com.quateren.webfort.common.api.impl.CommonErrorCodes;
import com.quateren.webfort.common.api.impl.TxnMarker;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * This class provides convenience methods to initialize the Authentication
 * and make all the method calls without using any instantiated objects.
 *<br/><br/>
 * Application integration should be started by calling the init() method
 * before utilizing any of the methods listed in this class. On finishing the
 * authentication operations, release() method has to be called.
 *<br/>
 *
 * It includes:
 *
 *<ul style="margin: 0; margin-left:15pt; padding: 0;">
 *<li>init() methods that are used to initialize the Authentication.</li>
 *<li>A call to release the Authentication.</li>
 *<li>QnA class object</li>
 *<li>QuaterenID class object</li>
 *<li>OTP class object</li>
 *<li>Password class object</li>
 *<li>OATH class object</li>
 *<li>QuaterenOTP class object</li>
 *<li>EMV class object</li>
 *<li>CustomCred class object</li>
 *<li>PlainCred class object</li>
 *<li>A method to get the PAM.</li>
 *<li>A method to verify the Authentication Token.</li>
 *</ul>
 */

public class Authentication{
	/**
	 * Cannot instantiate.
	 */
	private Authentication() {
		
	}
	
	/**
     * Initializes the API Toolkit from the given properties.
     *
     *@param prop Properties to get the required properties.
     *@param locale is used to specify the language in which the messages need to be localized. 
     *
     * @throws InvalidSDKConfigurationException Thrown when the input properties are <code>null</code>.
     *
     * @throws SDKAlreadyInitializedException Thrown when the API Toolkit is already initialized.
     */
	
public static void init(Map prop,Locale locale)throws InvalidSDKConfigurationException,SDKAlreadyInitializedException{
		
		// A null map is rejected here, before the shared transport is touched, so
		// AuthAPICommunication.init never sees null properties.
		if (prop == null) {
			throw new InvalidSDKConfigurationException(4);
		}
		
		// All state lives in the one transport inside AuthAPICommunication. A second init without
		// release comes back from there as SDKAlreadyInitializedException.
		AuthAPICommunication.init(prop,locale);
}
    /**
     * Initializes the API Toolkit from the properties in the given file.
     *
     *@param propFileName file path that contains the properties. 
			If value is not specified the default property file i.e.
			(/properties/webfort.authentication.properties) will be loaded
			from the classpath.
     *@param locale is used to specify the language in which the messages need to be localized.
     *@throws InvalidSDKConfigurationException 
     		   Thrown when the properties cannot be read
     *@throws SDKAlreadyInitializedException
     		   Thrown when the API Toolkit is already initialized
     */
public static void init(String propFileName,Locale locale)throws InvalidSDKConfigurationException,SDKAlreadyInitializedException{
		
		// Lookup order: with no name, only the default classpath resource is tried. With a name,
		// the disk path is tried first, then the classpath with the same string.
		InputStream instream = null;
		if (propFileName == null) {
		//Reads the default property file (properties/webfort.authentication.properties)
			propFileName = "/properties/webfort.authentication.properties"; 
				// The leading "/" makes Class.getResourceAsStream resolve from the classpath root,
				// not from the package of Authentication.
				instream = Authentication.class.getResourceAsStream(propFileName);
			// A missing default resource fails at once; the default is never looked for on disk.
			if (instream == null) {
				throw new InvalidSDKConfigurationException(CommonErrorCodes.REASONCODE_SDK_CONFIGURATION_FILE_NOT_FOUND);
			}
		}
		
		// Still null here only when the caller gave a name, because the default branch either set
		// the stream or threw.
		if (instream == null) {
			try {
				// A relative path resolves against the JVM working directory.
				instream = new FileInputStream(propFileName);
			} catch (FileNotFoundException e) {
				// not a file on disk: the classpath is tried below
			}
		}
		
		// A name without a leading "/" is resolved by Class.getResourceAsStream relative to this
		// class's package.
		if (instream == null) {
			// try to load it from the classpath
			instream = Authentication.class.getResourceAsStream(propFileName);				
			if (instream == null) {
				throw new InvalidSDKConfigurationException(CommonErrorCodes.REASONCODE_SDK_CONFIGURATION_FILE_NOT_FOUND);
			}
		}

		// Properties.load(InputStream) reads the bytes as ISO 8859-1, so other characters in the
		// file need escapes.
		Properties inProps = new Properties();
		try {
			inProps.load(instream);
		} catch (IOException e) {
			throw new InvalidSDKConfigurationException(4,e);
		} finally {
			// A failure on close is ignored so it cannot hide a successful load or replace the
			// exception from load.
			try {
				if (instream != null) {
					instream.close();
				}
			} catch (IOException e) {
				
			}
		}
		// Properties is a Map, so file-based init shares the null check and transport setup of the
		// map overload.
		init(inProps, locale);	
}
/**
* Cleanup all allocated resources.
* This has to be called before shutting down the application.
*
* @throws SDKInternalErrorException thrown when the system encounters any 
*		  problem while performing any internal operations
**/

public static void release(Locale locale) throws SDKInternalErrorException{
			
	
	AuthAPICommunication.release(locale);
}
/**
* A method used to get the PAM for the user.
* 
* @param userName the name of the user
*
* @param orgName the name of the organization to which the user belongs
*  
* @param addInput additional Input for the specified username.
* 
* 
* @throws UserNotFoundException thrown when the user does not exist.
* @throws ServerUnreachableException thrown when the system is unable
*			 to connect with the available set of servers.This might be 
*			 because of network issues. 
* @throws TransactionException thrown when any exception occurs at the
*			 back end server
* @throws SDKNotInitializedException thrown when this method is called without
*			 initializing Quateren system or before initialization. This exception
*			 will also be thrown when user tries to call any other method of this
*			 instance when it has been finally released
* @throws InvalidParamException thrown when input parameter does not conform 
*			 to the format.
* @throws SDKInternalErrorException thrown when the system encounters any 
*		  problem while performing any internal operations
*
* @return PAMResponse object that will have the PAM associated with
*			 username and orgName.
**/
public static PAMResponse getPAM(String userName, String orgName, AdditionalInput addInput)
			throws UserNotFoundException, ServerUnreachableException,
			SDKNotInitializedException, TransactionException,
			InvalidParamException, SDKInternalErrorException {

	// The marker is opened before the call so every listed outcome closes it. On success it gets
	// the response's transaction details. Each declared exception ends it with that exception and
	// is then rethrown unchanged, so callers still catch the original type.
	TxnMarker txnMarker = new TxnMarker("getPAM");
		try {
			PAMResponse pamResp = null;			
			pamResp = AuthUtil.authGetPAM(userName, orgName, addInput);
			txnMarker.end(pamResp.getTransactionDetails());
			return pamResp;
		} catch (ServerUnreachableException e) {
			txnMarker.end(e);
			throw e;
		} catch (UserNotFoundException e) {
			txnMarker.end(e);
			throw e;
		} catch (TransactionException e) {
			txnMarker.end(e);
			throw e;
		} catch (SDKNotInitializedException e) {
			txnMarker.end(e);
			throw e;
		} catch (InvalidParamException e) {
			txnMarker.end(e);
			throw e;
		} catch (SDKInternalErrorException e) {
			txnMarker.end(e);
			throw e;
		}

}

	/**
	 * A method used to validate an AuthToken.
	 * 
	 * @param authToken Auth Token issued for the user
	 *
	 * @param addInput	<code>AdditionalInput</code> object holding the parameters involved in this method call.
	 * 
	 * 
	 * @return AuthTokenResponse object that contains information about the user
	 *         to which the token was issued.
	 *
	 * @throws ServerUnreachableException thrown when the system is unable
	 *			 to connect with the available set of servers.This might be 
	 *			 because of network issues. 
	 * @throws TransactionException thrown when any exception occurs at the
	 *			 back end server
	 * @throws SDKNotInitializedException thrown when this method is called without
	 *			 initializing Quateren system or before initialization. This exception
	 *			 will also be thrown when user tries to call any other method of this
	 *			 instance when it has been finally released
	 * @throws InvalidParamException thrown when input parameter does not conform 
	 *			 to the format.
	 * @throws SDKInternalErrorException thrown when the system encounters any 
	 *		  problem while performing any internal operations
	 */
	public static AuthTokenResponse verifyAuthToken(String authToken, AdditionalInput addInput)
			throws ServerUnreachableException, TransactionException,
			SDKNotInitializedException, InvalidParamException,
			SDKInternalErrorException {

		// Same marker pattern as getPAM: success ends it with the response details, and each
		// declared exception ends it and is rethrown unchanged.
		TxnMarker txnMarker = new TxnMarker("verifyAuthToken");

		try {
			AuthTokenResponse authTokenResp = null;
			authTokenResp = AuthUtil.authTokenVerify(authToken, addInput);
			txnMarker.end(authTokenResp.getTransactionDetails());
			return authTokenResp;
		} catch (ServerUnreachableException e) {
			txnMarker.end(e);
			throw e;
		} catch (TransactionException e) {
			txnMarker.end(e);
			throw e;
		} catch (SDKNotInitializedException e) {
			txnMarker.end(e);
			throw e;
		} catch (InvalidParamException e) {
			txnMarker.end(e);
			throw e;
		} catch (SDKInternalErrorException e) {
			txnMarker.end(e);
			throw e;
		}

	}
	
	/**
	* A static handle to all the  QuaterenID operations 
	*
	**/
	public static QuaterenIDAuth QuaterenID = new QuaterenIDAuthImpl();
	
	/**
	* A static handle to all the QnA operations.
	*
	*/
	public static QnAAuth QnA = new QnAAuthImpl();
	
	
	/**
	* A static handle to all the OTP operations
	* 
	*/
	public static OTPAuth OTP = new OTPAuthImpl();
	
	/**
	* A static handle to all the Password operations
	*
	*/
	public static PasswordAuth Password = new PasswordAuthImpl();
	
	/**
	* A static handle to all the OATHAuth operations
	**/
	public static OATHAuth OATH = new OATHAuthImpl();
	
	/**
	* A static handle to all the QuaterenOTP operations
	* 
	*/
	public static QuaterenOTPAuth QuaterenOTP = new QuaterenOTPAuthImpl();
	
	
	/**
	 * A static handle to all the EMV operations
	 * 
	 */
	public static EMVAuth EMV = new EMVAuthImpl();
	
	/**
	 * A Static handle to all the  Custom Authentication Methods 
	 * 
	 */
	
    public static CustomAuth CustomCred = new CustomAuthImpl();
    
    /*
     * A Static Handle to all the plain value Authentication methods. 
     */
    public static PlainAuth PlainCred = new PlainAuthImpl();
    
   
}
