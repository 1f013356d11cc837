/*
 * Defines one connection that moves raw byte buffers or whole framed packets, opened by connect or
 * produced by accept, with socket options exposed through getters and setters.
 */
package com.quateren.webfort.common.pool.transport;

import com.quateren.webfort.common.pool.exception.TransportException;

public interface Transport {

    void close() throws TransportException;
    
	int read( byte[] buffer ) throws TransportException;
    
    QuaterenPacket read() throws TransportException;

	void write( byte[] buffer, int length) throws TransportException;
    
	void write( QuaterenPacket packet) throws TransportException;
    
	void connect(String hostname, int port) throws TransportException;
    
    /**
     * The TCP implementation reads this timeout as seconds, and a value of 0 or less means a plain
     * blocking connect.
     */
    void connect(String hostname, int port, int timeout) throws TransportException;
    
	/**
	 * In the TCP implementation, the returned transport owns the accepted connection, while this
	 * one keeps listening.
	 */
	Transport accept() throws TransportException;
   
	boolean isLingerOn() throws TransportException;

    
	int getRemotePort();

	int getLocalPort();
    
	public String getLocalAddress();

    public String getRemoteAddress();

	void setLinger( boolean on, int sec) throws TransportException;

	boolean isTCPNoDelay() throws TransportException;

	void setTcpNoDelay(boolean on) throws TransportException;

	public boolean isTimeout() throws TransportException;

    /**
     * @param millisec 0 - no timeout, n - timeout in n millisec
     *
     * @see java.net.Socket#setSoTimeout
     */
	void setTimeout(int millisec) throws TransportException;

}
