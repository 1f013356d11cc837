/*
 * Makes, checks and closes the sockets held in one pool. init must first be given a
 * SocketPoolConfig; it keeps the socket settings and sets up the SocketFactory that makeObject
 * uses. makeObject wraps each new socket in an ObjectHolder and times its creation. validateObject
 * rejects a socket that is closed or that a short probing read finds stale, and destroyObject
 * closes a socket if it is still open. Activation and passivation do nothing.
 */
package com.quateren.webfort.common.pool;

import com.quateren.webfort.common.pool.config.PoolConfig;
import com.quateren.webfort.common.pool.config.SocketPoolConfig;
import com.quateren.webfort.common.pool.socket.SocketConfig;
import com.quateren.webfort.common.pool.socket.SocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PoolableSocketFactory extends ObjectFactory
{
    static Logger logger = LogManager.getLogger(PoolableSocketFactory.class);

    private SocketConfig config;
    private SocketPoolConfig poolConfig;
    private SocketFactory sockFactory =  new SocketFactory();
	public void init( PoolConfig config )
	{
		if( config != null )
		{
			// Because of this cast, any other PoolConfig subtype fails here with a
			// ClassCastException.
			poolConfig = (SocketPoolConfig)config;
			this.config = poolConfig.getSocketConfig();
			sockFactory.init( this.config );
		}
	}
    
    private Socket createSocket( SocketConfig config ) throws IOException
    {
    	return sockFactory.createSocket( config.getSocketAddress() );
    }

    public Object makeObject() throws IOException
    {
       	logger.info("Attempting to create a new socket to[" + poolConfig.getConfigKey() + "]");
       	ObjectHolder objHolder = new ObjectHolder();
       	try
       	{
       		// The restart and setTmToCreateObj bracket the connect; ObjectPool checks the stored
       		// creation time to spot a freshly made object.
       		objHolder.perfCounters.reStartTimer();
            Socket socket = createSocket( config );
       		objHolder.perfCounters.setTmToCreateObj();
       		objHolder.setObject(socket);
	        return objHolder;
       	}
    	catch( IOException e )
    	{
            logger.warn("Unable to connect to RemoteHost ["+config.getConfigKey()+"]",e );
            // Logged and then rethrown unchanged.
            throw e;
    	}
    }

    public void destroyObject( Object object ) throws IOException
    {
        Socket socket = getSocket(object);
        // Sockets that are already closed are left alone, so destroying one twice does nothing
        // more.
        if ( socket != null && !socket.isClosed() )
        {
           	logger.info("Attempting to close socket ["+socket.getInetAddress().getHostName()+":"+socket.getPort()+"]");
           	socket.close();
        }
    }

    public boolean validateObject( Object object )
    {
       	Socket socket = getSocket(object);
        if ( socket == null || socket.isClosed() || isStale(socket) )
        {
       		logger.info("Validation failed for ["+socket.getInetAddress().getHostName()+":"+socket.getPort()+"]");
           	return false;
        }
        
        return true;
    }

    public void activateObject( Object obj )
    {}
    
    public void passivateObject( Object obj )
    {}

    private Socket getSocket(Object object)
    {
       	return (Socket)getObjectHolder(object).getObject();
    }

    // Probes the socket with a 1 ms read to detect a peer that has closed the connection
    private boolean isStale(Socket socket)
    {
        boolean isStale = true;
        if( !socket.isClosed() ) 
        { 
        	isStale = false;
            try 
            { 
            	InputStream inputStream = socket.getInputStream();
            	// Data already waiting means the peer is alive, so no probe read is made and false
            	// is returned.
            	if (inputStream.available() > 0 ) 
            	{
                	return isStale;
            	}
            	try 
            	{ 
                    // A 1 ms timeout keeps the probe from blocking: no data times out and counts
                    // as alive, while -1 means the peer closed the connection.
                    socket.setSoTimeout(1);
                    inputStream.mark(1);
                    int byteRead = inputStream.read();
                    if ( byteRead == -1 )
                    {
                    	isStale = true;
                    }
                    else
                    {
                    	inputStream.reset();
                    }
            	} 
            	finally 
            	{ 
            		// The configured read timeout is restored whatever the probe did.
            		socket.setSoTimeout(config.getReadTimeout());
            	} 
            } 
            catch (InterruptedIOException e) 
            { 
                if (e instanceof SocketTimeoutException) 
                { 
                	// A timeout is the expected result for a live, idle socket.
                	isStale = false; 
                }
                else
                {
                	logger.warn(e.getMessage(), e);
                }
            } 
            catch (IOException e) 
            { 
            	// Any other I/O error marks the socket stale, so validation fails.
            	isStale = true; 
            	logger.warn(e.getMessage(), e);
            } 
        } 

        return isStale;
    }
}
