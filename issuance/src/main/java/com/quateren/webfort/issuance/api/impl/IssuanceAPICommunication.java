/*
 * Wraps one static pooled TCP transport that every issuance call shares, and turns transport-layer
 * exceptions into the SDK's public exception types. init hands the property map and the
 * "issuance." prefix to the transport. sendReceive exchanges one typed message and returns the
 * reply payload. release shuts the transport down. Because the transport is a single static
 * instance, init must run before sendReceive, and an init error code of 3 is reported as the SDK
 * already being initialized.
 */
package com.quateren.webfort.issuance.api.impl;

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

public class IssuanceAPICommunication
{
	private static Logger logger = LogManager.getLogger(IssuanceAPICommunication.class);
	

    private static final String PREFIX_ISSUANCE = "issuance.";    

    /**
     * Created when the class loads and shared by all callers; in this class only init, sendReceive
     * and release touch it.
     */
    private static PooledTCPTransport txport = new PooledTCPTransport();
    

    public static void init(Map properties,Locale locale) throws InvalidSDKConfigurationException, SDKAlreadyInitializedException
    {  
        try 
        {
        	logger.info("Attempting to initialize Issuance SDK.");       
        	txport.init(properties, PREFIX_ISSUANCE);
        	logger.info("StrongAuth 9.1 Issuance SDK initialized successfully.");
        } 
        catch (ConfigurationException e) 
        {
            // Catch clauses are tried in order, so configuration errors are handled here before
            // the error-code branch below sees them.
            throw new InvalidSDKConfigurationException(e);
        } 
        catch (QuaterenException e) 
        {
            // 3: transport already initialized
            if (e.getErrorCode() == 3)
            {
                throw new SDKAlreadyInitializedException();
            }
            else
            {
                throw new InvalidSDKConfigurationException(e);
            }
        }
    }

    /**
     * Returns the payload of the reply packet. Every failure, including unexpected runtime errors,
     * comes out as one of the three declared SDK exceptions.
     */
    public static byte[] sendReceive(int messageType, byte[] input) throws ServerUnreachableException, SDKInternalErrorException, SDKNotInitializedException
    {
        byte[]  out = null;
        QuaterenPacket recv = null;

        try 
        {
            recv = txport.sendReceive(messageType, input);
        } 
        catch (TransportException e)
        {
            throw new ServerUnreachableException(e);
        }
        catch (InternalErrorException e)
        {
            throw new SDKInternalErrorException(e);
        }
        catch (QuaterenException e)
        {
            // 2: not initialized, 5: communication failure
            if (e.getErrorCode() == 2)
            {
                throw new SDKNotInitializedException(e);
            }
            else if (e.getErrorCode() == 5)
            {
                throw new ServerUnreachableException(e);
            }
            else
            {
                // Any error code other than 2 or 5 is treated as an internal failure.
                throw new SDKInternalErrorException(e);
            }
        }
        catch (Throwable e)
        {
            // Catches anything the earlier clauses missed, so callers only ever see the declared
            // SDK exceptions.
            logger.debug(e.getMessage(), e);
            throw new SDKInternalErrorException(e);
        }

        // A null packet with no exception is still treated as the server being unreachable.
        if (recv == null) 
        {
        	logger.debug("Unable to reach the server");
            throw new ServerUnreachableException();
        }

        try 
        {
            out = recv.payload;
        } 
        catch (Throwable e)
        {
        	logger.debug(e.getMessage(), e);
            throw new SDKInternalErrorException(e);
        }
        return out;
    }

    public static void release(Locale locale) throws SDKInternalErrorException
    {
        try
        {
        	logger.info("Attempting to release Issuance SDK.");
        	txport.release();
        	logger.info("Issuance SDK released successfully.");
        } 
        catch (Exception e)
        {
            // Any exception from releasing the transport is wrapped as an internal error.
            throw new SDKInternalErrorException(e);
        }
    }


}
