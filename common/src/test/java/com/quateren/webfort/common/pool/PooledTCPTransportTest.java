/*
 * Tests pool settings parsing and the pooled transport against a loopback server that the
 * constructor starts. Each accepted socket is recorded in a shared list and served by its own
 * thread, which writes each packet back with message type and data type zero, keeping the session
 * id and payload. The tests read that list to drop a connection and to count how many were opened.
 * The server socket is closed after each test, which makes the blocked accept throw and ends the
 * accepting thread.
 */
package com.quateren.webfort.common.pool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.quateren.webfort.common.api.exception.SDKInternalErrorException;
import com.quateren.webfort.common.api.impl.ASN1Parser;
import com.quateren.webfort.common.pool.config.SocketPoolConfig;
import com.quateren.webfort.common.pool.config.SocketPoolConfigParser;
import com.quateren.webfort.common.pool.exception.ConfigurationException;
import com.quateren.webfort.common.pool.exception.TransportException;
import com.quateren.webfort.common.pool.transport.PooledTCPTransport;
import com.quateren.webfort.common.pool.transport.QuaterenPacket;
import com.quateren.webfort.common.pool.transport.TCPTransport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The settings the pools are built from, the pooled transport over a server that echoes each packet, and replies that break off. */
public class PooledTCPTransportTest {

	private final ServerSocket server;
	/**
	 * A Vector, because the accepting thread adds to it while the test thread reads it; sockets
	 * are held in accept order.
	 */
	private final List<Socket> accepted = new Vector<Socket>();

	public PooledTCPTransportTest() throws IOException {
		// Port 0 lets the system pick a free port, read back later through getLocalPort; the
		// socket listens on loopback only.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try {
				while (true) {
					Socket s = server.accept();
					accepted.add(s);
					// One thread per connection, so a blocked read on one socket does not stop
					// further accepts.
					new Thread(() -> echo(s)).start();
				}
			} catch (IOException e) {
				// closed
			}
		});
		// Daemon, so the endless accept loop cannot keep the JVM running.
		t.setDaemon(true);
		t.start();
	}

	private static void echo(Socket s) {
		TCPTransport t = new TCPTransport(s);
		try {
			while (true) {
				// The loop runs until a TransportException from read or write ends it.
				QuaterenPacket p = t.read();
				// The first argument of sendReceive comes back in session_id, which the last test
				// checks.
				t.write(new QuaterenPacket(0, 0, p.session_id, p.payload));
			}
		} catch (TransportException e) {
			// connection ended
		}
	}

	@After
	public void close() throws IOException {
		server.close();
	}

	@Test
	public void serversAreReadInOrderWithKeysInAnyCaseUntilTheFirstGap() throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		// These keys differ in case from the prefix and from each other, yet all of them are
		// matched.
		m.put("Test.Host.1", "one");
		m.put("TEST.PORT.1", "1001");
		m.put("test.host.2", "two");
		m.put("test.port.2", "1002");
		// Index 3 is absent, so the servers at index 4 are not read and only two configs come
		// back.
		m.put("test.host.4", "four");
		m.put("test.port.4", "1004");
		// The unnumbered read timeout applies to server 1, and the numbered one overrides it for
		// server 2 only.
		m.put("test.readtimeout", "500");
		m.put("test.readtimeout.2", "700");
		SocketPoolConfig[] configs = SocketPoolConfigParser.parseSocketPoolConfig(m, "test.");
		assertEquals(2, configs.length);
		assertEquals("one:1001", configs[0].getConfigKey());
		assertEquals("two:1002", configs[1].getConfigKey());
		assertEquals(500, configs[0].getSocketConfig().getReadTimeout());
		assertEquals(700, configs[1].getSocketConfig().getReadTimeout());
	}

	@Test
	public void settingsThatBuildNoPool() throws Exception {
		assertThrows(ConfigurationException.class, () -> SocketPoolConfigParser.parseSocketPoolConfig(null, "test."));
		Map<String, String> m = new HashMap<String, String>();
		m.put("test.host.1", "one");
		// A host without its port is rejected.
		assertThrows(ConfigurationException.class, () -> SocketPoolConfigParser.parseSocketPoolConfig(m, "test."));
		m.put("test.port.1", "1001");
		// A maxactive of zero, under a key outside the test prefix, is rejected as well.
		m.put("pool.maxactive", "0");
		assertThrows(ConfigurationException.class, () -> SocketPoolConfigParser.parseSocketPoolConfig(m, "test."));

		// the same server twice builds no pool, and leaves none behind to refuse the corrected settings
		m.remove("pool.maxactive");
		// Index 2 repeats the host and port of index 1.
		m.put("test.host.2", "one");
		m.put("test.port.2", "1001");
		PooledTCPTransport transport = new PooledTCPTransport();
		assertThrows(ConfigurationException.class, () -> transport.init(m, "test."));
		m.remove("test.host.2");
		m.remove("test.port.2");
		transport.init(m, "test.");
		transport.release();
	}

	@Test
	public void brokenRepliesAreErrors() throws Exception {
		ServerSocket negative = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			try (Socket s = negative.accept()) {
				// Reads the request first, so the bad reply arrives as its answer.
				new TCPTransport(s).read();
				OutputStream out = s.getOutputStream();
				// Twelve zero bytes fill the header up to the length field, which is the last four
				// of the sixteen header bytes.
				out.write(new byte[12]);
				out.write(new byte[] { -1, -1, -1, -1 }); // payload length -1
				out.flush();
				// Blocks on a read to keep the socket open, so the client fails on the length and
				// not on a closed stream.
				s.getInputStream().read();
			} catch (Exception e) {
				// closed
			}
		});
		t.setDaemon(true);
		t.start();
		Map<String, String> m = new HashMap<String, String>();
		m.put("test.host.1", "localhost");
		m.put("test.port.1", Integer.toString(negative.getLocalPort()));
		PooledTCPTransport transport = new PooledTCPTransport();
		transport.init(m, "test.");
		try {
			assertThrows(TransportException.class, () -> transport.sendReceive(2003, new byte[] { 1 }));
		} finally {
			transport.release();
			negative.close();
		}

		// INTEGER 0, then a SEQUENCE whose last byte is missing
		byte[] truncated = { 2, 1, 0, 0x30, 3, 2, 1 };
		// The SEQUENCE claims 3 content bytes, but only 2 follow.
		assertThrows(SDKInternalErrorException.class, () -> new ASN1Parser().decode(truncated, null));
	}

	@Test
	public void messageTypeTravelsAndADroppedConnectionIsReplaced() throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		m.put("test.host.1", "localhost");
		m.put("test.port.1", Integer.toString(server.getLocalPort()));
		PooledTCPTransport transport = new PooledTCPTransport();
		transport.init(m, "test.");
		try {
			QuaterenPacket reply = transport.sendReceive(2003, new byte[] { 1, 2, 3 });
			// The echo keeps session_id, so 2003 coming back shows that the first argument reached
			// the wire.
			assertEquals(2003, reply.session_id);
			assertArrayEquals(new byte[] { 1, 2, 3 }, reply.payload);

			accepted.get(0).close(); // the server drops the pooled connection
			// The first call fails on the dead pooled connection; the next one succeeds over a new
			// connection, which makes the accepted count 2.
			assertThrows(TransportException.class, () -> transport.sendReceive(1010, new byte[] { 4 }));
			assertEquals(1010, transport.sendReceive(1010, new byte[] { 4 }).session_id);
			assertEquals(2, accepted.size());
		} finally {
			transport.release();
		}
	}
}
