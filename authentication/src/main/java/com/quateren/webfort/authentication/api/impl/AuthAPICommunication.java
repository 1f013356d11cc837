/*
 * Wraps one shared, pooled TCP transport to the StrongAuth server behind three static calls: init
 * configures it from a property map, sendReceive exchanges one message and returns the reply
 * bytes, and release frees it. init must succeed before sendReceive is useful, and every call,
 * from any caller, goes to the same static transport. Each method converts transport exceptions
 * into the SDK's public exception types, and uses the numeric error code of a QuaterenException to
 * choose among them.
 */
package com.quateren.webfort.authentication.api.impl;

import com.quateren.webfort.common.api.exception.InvalidSDKConfigurationException;
import com.quateren.webfort.common.api.exception.SDKAlreadyInitializedException;
import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.common.pool.exception.QuaterenException;
import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.pool.exception.InternalErrorException;
import com.quateren.webfort.common.pool.exception.TransportException;
import com.quateren.webfort.common.pool.transport.QuaterenPacket;
import com.quateren.webfort.common.pool.transport.PooledTCPTransport;

import java.util.Locale;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility used to facilitate communication with the StrongAuth server
 */
public class AuthAPICommunication {
    private static Logger logger = LogManager.getLogger(AuthAPICommunication.class);
    private static final String PREFIX_AUTHENTICATION = "authentication.";
    /**
     * Created once when the class loads and shared by every caller; only init and release below
     * change its lifecycle.
     */
    private static PooledTCPTransport txport = new PooledTCPTransport();
    /**
     * Initializes the transport library used to connect to the StrongAuth
     * server.
     */
    public static void init(Map properties, Locale locale)
            throws InvalidSDKConfigurationException, SDKAlreadyInitializedException {

        try {
            logger.info("Attempting to initialize Authentication SDK.");
            // The transport receives the whole property map together with the "authentication."
            // key prefix.
            txport.init(properties, PREFIX_AUTHENTICATION);
            logger.info("StrongAuth 9.1 Authentication SDK initialized successfully.");
        } catch (ConfigurationException ce) {
            // Configuration problems become InvalidSDKConfigurationException, with the original
            // kept as the cause.
            throw new InvalidSDKConfigurationException(ce);
        } catch (QuaterenException e) {
            // 3: transport already initialized
            if (e.getErrorCode() == 3)
                throw new SDKAlreadyInitializedException();
            // Any other error code during init is also reported as a configuration problem.
            throw new InvalidSDKConfigurationException(e);
        }

    }
    /**
     * Sends and receives the packet to and from the StrongAuth server
     */
    public static byte[] sendReceive(int messageType,
            byte[] input) throws ServerUnreachableException,
            SDKInternalErrorException, SDKNotInitializedException {
        // Stays null if the transport returns no packet; that case is checked after the catch
        // blocks.
        QuaterenPacket recv = null;
 
        try {                       
            recv = txport.sendReceive(messageType,input);              

        } catch (TransportException te) {
            // A transport failure means the server could not be reached.
            throw new ServerUnreachableException(te);
        } catch (InternalErrorException iee) {
            throw new SDKInternalErrorException(iee);
        } catch (QuaterenException e) {
            // 2: transport not initialized, 5: could not connect to the server
            if (e.getErrorCode() == 2)
                throw new SDKNotInitializedException(e);
            else if(e.getErrorCode() == 5)
                throw new ServerUnreachableException(e);
            else
                throw new SDKInternalErrorException(e);
        } catch (Throwable e1) {
            // Any other failure, including runtime errors, is logged at debug level and wrapped as
            // an internal error.
            logger.debug(e1.getMessage(),e1);
            throw new SDKInternalErrorException(e1);
        }

        // A missing reply without an exception is treated as an unreachable server, not as an
        // empty result.
        if ( recv == null ) {
            logger.debug("Unable to reach the server");
            throw new ServerUnreachableException();
        }    
        
        try{
            // Only the reply's payload bytes go back to the caller; the reply's message type is
            // not checked here.
            return recv.payload;
        }catch(Throwable t ){
            logger.debug(t.getMessage(),t);
            throw new SDKInternalErrorException(t);
        }

    }
    /**
     * Releases the transport, freeing up any resources used.
     */
    public static void release(Locale locale)
            throws SDKInternalErrorException {
        try {
            logger.info("Attempting to release Authentication SDK.");
            txport.release();
            logger.info("Authentication SDK released successfully.");
        } catch (Exception ce) {
            // Any exception from release, checked or unchecked, becomes SDKInternalErrorException.
            throw new SDKInternalErrorException(ce);
        }
    }
}
