/*
 * Carries framed packets and raw bytes over TCP, as a client through connect or as a server
 * through the port constructor, whose accept hands each incoming connection to a new transport. A
 * frame is a 16-byte header (message type byte, data type byte, 6 reserved bytes, big-endian
 * session id, big-endian payload length) followed by the payload. read() rebuilds a packet from
 * that layout. write(packet) builds the same layout in memory and sends it through write(byte[],
 * int). The timed connect runs the plain connect on a helper thread and uses this object's monitor
 * to agree with that thread on who closes a socket that connects too late.
 */
package com.quateren.webfort.common.pool.transport;

import com.quateren.webfort.common.pool.exception.TransportException;
import com.quateren.webfort.common.pool.util.Bytes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class TCPTransport implements Transport {

    /**
     * 16 is the sum of the header fields: 1 + 1 + 6 reserved + 4 session id + 4 payload length.
     */
    private static int HEADER_LENGTH = 16;

    /**
     * Set by connect, by the Socket constructor, or on success by the helper thread of the timed
     * connect; close() sets it back to null, after which read and write throw.
     */
    protected Socket sock_ = null;

    /**
     * Only the port constructor sets this; a transport built that way has no sock_ of its own and
     * serves only to accept.
     */
    protected ServerSocket ssock_ = null;


    public TCPTransport() {
        // nop
    }

    public TCPTransport(Socket s) {
        sock_ = s;
    }

    public TCPTransport(int port) throws TransportException {
        try {
            ssock_ = new ServerSocket(port);
        } catch (IOException e) {
            throw new TransportException("Unable to listen on that port", e);
        }
    }
    
	/**
	 * Needs the port constructor, since ssock_ is otherwise null. Each call blocks until a client
	 * arrives, and the listener stays open for further calls.
	 */
	public Transport accept() throws TransportException {
        try {
            return new TCPTransport(ssock_.accept());
        } catch (IOException e) {
            throw new TransportException("Unable to accept connection", e);
        }
    }


    public void connect(String hostname, int port) throws TransportException {
        try {
            sock_ = new Socket(hostname, port);
        } catch(UnknownHostException e) {
            throw new TransportException("Host not found", e );
        } catch(IOException e) {
            throw new TransportException("Unable to open socket connection", e );            
        }
    }
    
    /**
     * The timeout is in seconds, unlike setTimeout, which takes milliseconds.
     */
    public void connect(String hostname, int port, int timeoutSec) throws TransportException {

        if( timeoutSec <= 0 ) {
            // no timeout -- just do a normal connect
            connect(hostname, port);
            return;
        }

        // keep track of the socket exception inside the ConnectThread object and rethrow
        ConnectThread connThread = new ConnectThread(this, hostname, port);

        connThread.start();
        try {
        	// wait for the thread for timeoutSec seconds (convert to ms)
        	connThread.join(timeoutSec * 1000);
        } 
        catch (InterruptedException e) {
        	// ignored
        }

        // Locking this matches the thread's synchronized(tpt_) block. Either the thread has
        // already set returned_ and the caller goes on, or the caller sets timedOut_ first and the
        // thread closes the late socket when its connect finishes.
        synchronized( this ) {
            if( !connThread.returned_ ) {
                connThread.interrupt();
                connThread.timedOut_ = true;
                close();
                throw new TransportException("connection to " + hostname + ":" + port + " timed out");
            }
        }

        // rethrow any exceptions that may have occurred
        if( connThread.connectExcp_ != null )
            throw connThread.connectExcp_;
    }

	/**
	 * Both fields are nulled after closing, so a second close does nothing. If closing sock_
	 * throws, ssock_ is left open.
	 */
	public void close() throws TransportException {
        try {
            if(sock_ != null) {
                sock_.close();
                sock_ = null;                
            }

            if(ssock_ != null) {
                ssock_.close();
                ssock_ = null;
            }

        } catch(IOException e) {
            throw new TransportException("Unable to close socket connection", e);
        }
    }
    

	/**
	 * Returns whatever one stream read gives: possibly fewer bytes than the buffer holds, and -1
	 * at end of stream. Timeouts get code 9, so callers can tell them apart from other I/O
	 * failures.
	 */
	public int read(byte[] buffer) throws TransportException {
        if(sock_ == null)
            throw new TransportException("read called on null socket" );
            
        try {
            return sock_.getInputStream().read( buffer );
        } 
        catch( SocketTimeoutException e ) {
        	throw new TransportException(9, "Network error - I/O exception ", e );   
        }
        catch(IOException e) {
            throw new TransportException("Network error has occurred", e);
        }
    
	}
    
	public QuaterenPacket read() throws TransportException {
        if(sock_ == null)
            throw new TransportException("read called on null socket" );

        try {
            int mtype, dtype, paylen, sessionid;
            byte[] reserved = null; int r; 
            
            byte[] header = new byte[HEADER_LENGTH];
            InputStream istream = sock_.getInputStream();

            // A single read may return part of the header. For example, if the first read returns
            // 10, the next asks for 6 bytes at offset 10, and the loop ends when the count reaches
            // 0.
            for(int headerLength = HEADER_LENGTH; headerLength > 0; 
                                                  headerLength -= r) {
                r = istream.read(header, HEADER_LENGTH - headerLength,
                                         headerLength );  
                if( r == -1 )
                    throw new TransportException("Unable to read from socket." +
                                                 " Connection closed");
            }

            // Masking with 0xff turns the signed byte back into 0 to 255, so codes above 127, such
            // as 0xd8, come out as written.
            mtype = header[0] & 0xff;
            dtype = header[1] & 0xff;
           
            reserved = new byte[6];
            System.arraycopy(header, 2, reserved, 0, 6);
            
            // Both ints are big-endian, matching what Bytes.toBytes produces on the write side.
            sessionid = Bytes.toInt( header, 8);
            paylen = Bytes.toInt( header, 12);
            
            // A length field with the top bit set, such as 0x80000000, decodes as negative and is
            // rejected here.
            if( paylen < 0 )
                throw new TransportException( "Invalid payload length " + paylen );

            // the buffer grows as the data arrives, not to the length the header claims
            byte[] data = istream.readNBytes( paylen );

            // readNBytes returns fewer than paylen bytes only when the stream ends first.
            if( data.length < paylen )
                throw new TransportException( "Unable to read from socket." +
                                              " Connection closed" );

            return new QuaterenPacket(mtype, dtype, sessionid, data);

		} 
        catch(SocketException e) {
            throw new TransportException( -2,
                                          "Network error - socket exception: ", e);
        }        
        catch(OptionalDataException e) {

            throw new TransportException( "Network error - OptionalData exception: "
                                                  , e);
        }
        catch( SocketTimeoutException ste ) {
            throw new TransportException( 9, "Network error - I/O exception ",ste );        
        }
        catch(IOException e) {
            throw new TransportException( "Network error - I/O exception ", e );         
        }
    }
        
	/**
	 * Sends bytes 0 to length-1 of the buffer and flushes after every call.
	 */
	public void write(byte[] buffer, int length) throws TransportException {
        if(sock_ == null)
            throw new TransportException("write called on null socket" );

        try {
            OutputStream ostream = sock_.getOutputStream();
            ostream.write(buffer, 0, length);
            // TODO: Let this flag be flexible
            ostream.flush();
        } 
        catch( SocketTimeoutException e) {
        	throw new TransportException(9, "Network error - I/O exception ", e );   
        }
        catch(IOException e) {
            throw new TransportException("Network error has occurred", e);
        }
    
    }
    
    /**
     * The reader consumes exactly the header's payload length after the header, so getPayloadSize
     * must equal the total bytes of the non-null chunks written below, or the next frame is
     * misread. ByteArrayOutputStream.write(int) keeps only the low 8 bits of each type code.
     */
    public void write(QuaterenPacket packet) throws TransportException {
        if(sock_ == null)
            throw new TransportException("write called on null socket");
            
        try {

            int packetSize = packet.size();            

            ByteArrayOutputStream bArray = new ByteArrayOutputStream(packetSize);
           
            // I use ByteArrayOutputStream to avoid writing 4 bytes, 6bytes separately into
            // socket that would inturn result in 4 packets(tcpdump) flying ...

            bArray.write( (byte) packet.msgtype);
            bArray.write( (byte) packet.datatype);
            // reserved must hold at least 6 bytes; a shorter array makes this write throw
            // IndexOutOfBoundsException.
            bArray.write( packet.reserved, 0, 6);
            bArray.write( Bytes.toBytes(packet.session_id) );
            bArray.write( Bytes.toBytes(packet.getPayloadSize()) );
            
            byte[][] data = packet.getPayloadByteArr();

            for(int i=0; i < data.length; i++) {
                // Null slots are skipped, so only filled buffers count toward the bytes sent.
                if(data[i] != null) // multibuf case
                    bArray.write(data[i], 0, data[i].length); 
            }

            byte[] buffer = bArray.toByteArray();

            // Header and payload go out in a single write and flush, rather than one write per
            // field.
            write(buffer, buffer.length);   // write to socket

        } 
        catch( SocketTimeoutException e ) {
            throw new TransportException(9, "Network error - I/O exception ", e );   
        }
        catch(IOException e) {
            throw new TransportException("Network error has occurred", e);
        }    	    
    }

    
    // TODO : Synchronize   
	public int getRemotePort() {
        // This method and the three address getters below use sock_ directly and throw
        // NullPointerException before a connect or after close.
        return sock_.getPort();
    }

	public int getLocalPort() {
        return sock_.getLocalPort();
    }
    
    public String getLocalAddress() {
        InetAddress addr = sock_.getLocalAddress();
        return addr.getHostAddress();
    }

    public String getRemoteAddress() {
        InetAddress addr = sock_.getInetAddress();
        return addr.getHostAddress();
    }

	public boolean isLingerOn() throws TransportException {
        try {
            // getSoLinger returns -1 when linger is disabled, so any other value, including 0,
            // means it is on.
            int linger = sock_.getSoLinger();

            if (linger != -1)
                return true;
            else 
                return false;
        } 
        catch(SocketException e) {
            throw new TransportException("isLingerOn API:Network error has occurred", e);
        }
    }

	public void setLinger(boolean on, int sec) throws TransportException {
        try {
            sock_.setSoLinger( on, sec );  
        } 
        catch(SocketException e) {
            throw new TransportException("setLinger API:Network error has occurred", e);
        }
    }

	public boolean isTCPNoDelay() throws TransportException {
        try {
            return sock_.getTcpNoDelay() ;
        }
        catch(SocketException e) {
            throw new TransportException("isTCPNoDelay API:Network error has occurred", e);
        }
    }

    
    /**
     * Sets the tcpNoDelay of the socket.
     */
	public void setTcpNoDelay (boolean on) throws TransportException {
        try {
            sock_.setTcpNoDelay(on);
        }
        catch(SocketException e) {
            throw new TransportException("setTcpNoDelay API:Network error has occurred", e);
        }
    }

	public boolean isTimeout() throws TransportException {
        try {
            // An SO_TIMEOUT of 0 means reads block without limit, so any nonzero value means a
            // timeout is set.
            if( sock_.getSoTimeout() != 0 )
                return true;
            else
                return false;

        } catch(SocketException e) {
            throw new TransportException("isTimeout API:Network error has occurred", e);
        }
    }

	public void setTimeout(int millisec) throws TransportException {
        try {
            sock_.setSoTimeout( millisec );
        } catch(SocketException e) {
            throw new TransportException("setTimeout API:Network error has occurred", e);
        }
    }

    /**
     * Runs one blocking connect for the timed connect and reports back through returned_ and
     * connectExcp_. The outer method reads those fields after join, and sets timedOut_ only while
     * holding the transport's monitor.
     */
    protected class ConnectThread extends Thread {
        private Transport tpt_;
        private String host_;
        private int port_;
        public boolean returned_ = false;
        public TransportException connectExcp_ = null;
        private boolean timedOut_ = false;

        public ConnectThread(Transport tpt, String host, int port) {
            tpt_ = tpt;
            host_ = host;
            port_ = port;
        }

        public void run() {

            try {
                // This is the blocking two-argument connect; on success it sets sock_ on the outer
                // transport, even if the caller has already given up.
                tpt_.connect(host_, port_);
            } catch (TransportException e) {
                connectExcp_ = e;
            }
            synchronized( tpt_ ) {
                returned_ = true;
                // the caller gave up waiting: close the socket that connected too late
                if( timedOut_ ) {
                    try {
                        tpt_.close();
                    } catch (TransportException e) {
                        // nothing more to do
                    }
                }
            }
        }
    }
}
