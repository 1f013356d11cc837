/*
 * Sends requests to the configured servers over a pool of TCP sockets, one request per sendReceive
 * call: borrow a socket, write one packet, read the reply, return the socket, timing the write and
 * the read. init must run once before any sendReceive, and release clears the pools. Set-up and
 * connection failures come out as QuaterenException codes 2, 3 and 5; other failures come out as
 * TransportException or InternalErrorException.
 */
package com.quateren.webfort.common.pool.transport;

import com.quateren.webfort.common.pool.ObjectHolder;
import com.quateren.webfort.common.pool.PoolManager;
import com.quateren.webfort.common.pool.config.SocketPoolConfigParser;
import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.pool.exception.InternalErrorException;
import com.quateren.webfort.common.pool.exception.QuaterenException;
import com.quateren.webfort.common.pool.exception.TransportException;
import com.quateren.webfort.common.pool.util.PerfCountersPerThread;

import java.net.Socket;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Sends requests to the StrongAuth servers over pooled TCP connections. The
 * servers are read from the properties under a prefix (host.N, port.N); when
 * the first one cannot be reached the pool fails over to the next.
 *
 * The message type travels in the session id field of the packet header; the
 * server answers with the same message type.
 */
public class PooledTCPTransport {

    private static Logger logger = LogManager.getLogger(PooledTCPTransport.class);

    private PoolManager poolManager = new PoolManager();

    /**
     * Synchronised so that two threads cannot both pass the check and set up the pool twice; a
     * second call fails with code 3.
     */
    public synchronized void init(Map props, String prefix) throws ConfigurationException, QuaterenException {
        if (poolManager.isInitialized()) {
            throw new QuaterenException(3, "The transport is already initialized");
        }
        poolManager.init(SocketPoolConfigParser.parseSocketPoolConfig(props, prefix));
    }

    public QuaterenPacket sendReceive(int messageType, byte[] input)
            throws TransportException, InternalErrorException, QuaterenException {
        if (!poolManager.isInitialized()) {
            throw new QuaterenException(2, "The transport is not initialized");
        }
        // The per-thread counters are reset at the start, so they reflect this call's timings.
        PerfCountersPerThread.resetCounters();

        ObjectHolder objHolder;
        try {
            objHolder = poolManager.borrowObject();
        } catch (Exception e) {
            // Any failure to borrow a socket, including having no reachable server, becomes code
            // 5.
            throw new QuaterenException(5, "Unable to get a connection to the server", e);
        }

        TCPTransport transport = new TCPTransport((Socket) objHolder.getObject());
        try {
            objHolder.perfCounters.reStartTimer();
            transport.write(new QuaterenPacket(0, 0, messageType, input));
            objHolder.perfCounters.setTmToWrite();

            objHolder.perfCounters.reStartTimer();
            QuaterenPacket recv = transport.read();
            objHolder.perfCounters.setTmToRead();

            PerfCountersPerThread.addCounters(objHolder.perfCounters);
            // A socket goes back to the pool only after both the write and the read have
            // succeeded.
            poolManager.returnObject(objHolder);
            return recv;
        } catch (TransportException e) {
            logger.warn("Communication with the server failed", e);
            PerfCountersPerThread.addCounters(objHolder.perfCounters);
            // A socket that failed is discarded rather than returned; timings are recorded for
            // transport failures but not for other errors.
            invalidate(objHolder);
            throw e;
        } catch (Exception e) {
            invalidate(objHolder);
            throw new InternalErrorException(e.toString(), e);
        }
    }

    /**
     * Errors while discarding are logged at debug level and dropped, so the caller sees the
     * original failure.
     */
    private void invalidate(ObjectHolder objHolder) {
        try {
            poolManager.invalidateObject(objHolder);
        } catch (Exception e) {
            logger.debug("Unable to invalidate the connection", e);
        }
    }

    public synchronized void release() throws Exception {
        poolManager.clearPools();
    }
}
