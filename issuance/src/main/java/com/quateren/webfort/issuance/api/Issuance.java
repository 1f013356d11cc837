package com.quateren.webfort.issuance.api;

import com.quateren.webfort.common.api.exception.InvalidSDKConfigurationException;
import com.quateren.webfort.common.api.exception.SDKAlreadyInitializedException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.impl.CommonErrorCodes;
import com.quateren.webfort.issuance.api.impl.QuaterenIDKBMIssuanceImpl;
import com.quateren.webfort.issuance.api.impl.CredIssuanceImpl;
import com.quateren.webfort.issuance.api.impl.CustomIssuanceImpl;
import com.quateren.webfort.issuance.api.impl.IssuanceAPICommunication;
import com.quateren.webfort.issuance.api.impl.UserIssuanceImpl;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * This class provides public entry point for APIs related to issuance of users/credentials.
 * This class has static methods
 * {@link #init } and {@link #release } for initialization/termination of the issuance module.
 * It also provides
 * static instances which provide access to APIs used for issuance of users/credentials. i.e.
 * <code>User, Cred</code> and
 * <code>CustomCred</code> instances.
 *
 */
public class Issuance {


    /**
     *
     * Initializes the Identity SDK. This method should be used to initialize the Identity SDK.
     * This method should be called before using any other API of this SDK.
     * @param inputs
     *            Map attributes. Contains name/value pairs that is used for initializing the Identity SDK.
     * @param locale
     *            Specifies the Locale.
     * @throws InvalidSDKConfigurationException
     *             If an invalid configuration is found then this exception is thrown.
     * @throws SDKAlreadyInitializedException
     *             If the SDK is initialized more than once, then it throws this exception
     */
    public static void init(Map inputs, Locale locale)
					throws InvalidSDKConfigurationException,
						   SDKAlreadyInitializedException
	{
		// Both init overloads end here. The Properties overload arrives through this Map form.
		IssuanceAPICommunication.init(inputs, locale);
	}


    /**
     *
     * Initializes the Identity SDK. This method should be used to initialize the Identity SDK.
     * This method should be called before using any other API of this SDK.
     * @param propertiesFilePath
     *            location of the properties file containing the initialization parameters.
     *            If <code>null</code>, the bundled
     *            <code>/properties/webfort.authentication.properties</code> resource is used.
     * @param locale
     *            Specifies the Locale.
     * @throws InvalidSDKConfigurationException
     *             If an invalid configuration is found then this exception is thrown.
     * @throws SDKAlreadyInitializedException
     *             If the SDK is initialized more than once, then it throws this exception.
     */
    public static void init(String propertiesFilePath, Locale locale)
					throws InvalidSDKConfigurationException,
						   SDKAlreadyInitializedException
	{
        InputStream instream = null;
        if( propertiesFilePath == null ) {
            // With no path, the bundled resource is used. If it is missing, the result is the
            // file-not-found reason code, as for a missing file.
            String loc = "/properties/webfort.authentication.properties";
            instream = Issuance.class.getResourceAsStream( loc );
            if (instream == null) {
                throw new InvalidSDKConfigurationException(CommonErrorCodes.REASONCODE_SDK_CONFIGURATION_FILE_NOT_FOUND);
            }
        }
        else {
            try {
                // A path is opened from the file system, not from the classpath.
                instream = new FileInputStream(propertiesFilePath);
            }
            catch (FileNotFoundException e) {
                throw new InvalidSDKConfigurationException(CommonErrorCodes.REASONCODE_SDK_CONFIGURATION_FILE_NOT_FOUND,e);
            }
        }


        Properties inProps = new Properties();
        try {
            inProps.load(instream);
        }
        catch (IOException e) {
            // A failure while reading is reported with reason code 4, not as file-not-found.
            throw new InvalidSDKConfigurationException(4,e);
        } finally {
            // Closing runs whether loading worked or not. A failure to close is ignored, so it
            // cannot replace the load result.
            try {
                if ( instream != null ) {
                    instream.close();
                }
            }
            catch (IOException e) {

            }
        }

		// Properties is a Map, so this calls the Map overload with the loaded settings.
		init(inProps, locale);
	}

    /**
     *
     * Releases all resources and closes all communication with the Identity servers.
     * @param locale
     *            Specifies the Locale.
     * @throws SDKInternalErrorException
     *             If any internal error occurs
     */
    public static void release(Locale locale)
						throws SDKInternalErrorException
	{
		// All release work is delegated. The Locale is passed on as given.
		IssuanceAPICommunication.release(locale);
	}


    /**
     * User instance used for accessing user related APIs
     */
    public static UserIssuance User =  new UserIssuanceImpl();

	 /**
     * Credential instance used for accessing credential related APIs
     */
    public static CredentialIssuance Cred =  new CredIssuanceImpl();


    /**
     * CustomCredential instance used for accessing custom credential related APIs
     */
    public static CustomIssuance CustomCred =  new CustomIssuanceImpl();


	/**
     * QuaterenIDKBM instance used for accessing Quateren ID related APIs
     */
    public static QuaterenIDKBMIssuance QuaterenIDKBM =  new QuaterenIDKBMIssuanceImpl();

}
