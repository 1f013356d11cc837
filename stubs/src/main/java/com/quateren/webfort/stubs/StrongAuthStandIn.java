/*
 * StrongAuth stand-in: a plain stand-in for the StrongAuth server, the sign-in
 * service that the SDK talks to and that can't be had here. It is not the
 * maker's server. It is written from the SDK's own bridges (what they write,
 * what they read) and lets the SDK's code run end to end.
 *
 * It listens on loopback, one thread per connection, and frames packets with
 * the SDK's own TCPTransport and QuaterenPacket; the message type travels in
 * the session id (as PooledTCPTransport puts it). Every reply is an INTEGER
 * (server response time) then one SEQUENCE. All state is kept in memory for
 * the life of the process; nothing is canned.
 *
 * Generated values:
 *   OTP          a fresh numeric otp, good once.
 *   QuaterenID   "QID:" + Base64 of a random 32-byte key. The client signs a
 *                challenge as Base64(HmacSHA256(key, challenge UTF-8 bytes)).
 *   QuaterenOTP, EMV, OATH   the card "HOTP:" + hex of a random 20-byte seed;
 *                the values are HOTP (RFC 4226, six digits) of the seed at the
 *                credential's counter. The OATH output has no slot for the
 *                card, so issuance replies carry it in the transaction
 *                details' additional output under "card".
 *   Password challenge   positions counted from 1; answer with the
 *                characters at them, in order, and the challenge ID (once).
 *   Auth tokens  "<TYPE>:" + random hex (e.g. "NATIVE:..."); ONE_TIME
 *                tokens verify once.
 *
 * Start it with: java -cp ... com.quateren.webfort.stubs.StrongAuthStandIn [port]
 */
package com.quateren.webfort.stubs;

import com.quateren.webfort.common.pool.exception.TransportException;
import com.quateren.webfort.common.pool.transport.QuaterenPacket;
import com.quateren.webfort.common.pool.transport.TCPTransport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HexFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;

public class StrongAuthStandIn {

	private static Logger logger = LogManager.getLogger(StrongAuthStandIn.class);

	/** The port of the shipped default settings. */
	public static final int DEFAULT_PORT = 9600;

	private final ServerSocket serverSocket;
	final Store store = new Store();
	private final IssuanceHandler issuance = new IssuanceHandler(store);
	private final AuthHandler auth = new AuthHandler(store);

	public StrongAuthStandIn(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	public static void main(String[] args) throws IOException {
		StrongAuthStandIn standIn = new StrongAuthStandIn(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("StrongAuth stand-in listening on " + standIn.getPort());
		standIn.acceptLoop();
	}

	/** The value a token holding the card ("HOTP:" + hex seed) shows at the counter. */
	public static String hotp(String card, long counter) {
		return Store.hotp(HexFormat.of().parseHex(card.substring("HOTP:".length())), counter);
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Serves in a background thread until {@link #close()}. */
	public StrongAuthStandIn start() {
		Thread t = new Thread(this::acceptLoop, "standin-accept");
		t.setDaemon(true);
		t.start();
		return this;
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Thread t = new Thread(() -> serve(socket), "standin-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				logger.debug("Accept ended", e);
			}
		}
	}

	private void serve(Socket socket) {
		TCPTransport transport = new TCPTransport(socket);
		try {
			while (true) {
				QuaterenPacket request = transport.read();
				byte[] reply = handle(request.session_id, request.payload);
				transport.write(new QuaterenPacket(request.msgtype, request.datatype, request.session_id, reply));
			}
		} catch (TransportException e) {
			logger.debug("Connection ended", e);
		} finally {
			try {
				transport.close();
			} catch (TransportException e) {
				// ignore
			}
		}
	}

	/** Answers one request: INTEGER server response time, then one SEQUENCE. */
	byte[] handle(int type, byte[] payload) {
		long start = System.currentTimeMillis();
		ASN1Encodable[] elements;
		ASN1Sequence request = null;
		try {
			request = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(payload));
			synchronized (store) {
				elements = type >= 2000 && type != 2005 ? issuance.handle(type, request) : auth.handle(type, request);
			}
		} catch (Fail f) {
			elements = failure(type, request, f.code, f.getMessage());
		} catch (Exception e) {
			logger.warn("Unusable request of type " + type, e);
			elements = failure(type, request, Fail.PARAMETER_INVALID, "Unusable request: " + e);
		}
		try {
			return concat(new ASN1Integer(System.currentTimeMillis() - start).getEncoded(), new DERSequence(elements).getEncoded());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] r = new byte[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/**
	 * The reply to a failed request: the shape of that message's reply, its
	 * values NULL, and the transaction details carrying the code.
	 */
	static ASN1Encodable[] failure(int type, ASN1Sequence request, int code, String message) {
		ASN1Encodable txn = Asn.txn(code, message);
		if (type >= 2113 && type <= 2115) {
			return new ASN1Encodable[] { txn, new ASN1Integer(0) };
		}
		int values;
		// a custom credential request (6 elements on 2100-2108) has the custom reply: one output, then the details
		boolean custom = type >= 2100 && type <= 2108 && request != null && request.size() == 6;
		switch (custom ? 0 : type) {
		case 1010: case 1023: case 1030: case 1040: case 1046:
		case 1060: case 1061: case 1070: case 1071: case 1080: case 1081:
			values = 19;
			break;
		case 1051:
			values = 12;
			break;
		case 1001:
			values = 2;
			break;
		case 2100: case 2101: case 2102: case 2103: case 2104:
		case 2105: case 2106: case 2107: case 2108: case 2112:
			values = 7;
			break;
		case 1022: case 2109: case 2110:
			values = 0;
			break;
		default:
			values = 1;
		}
		ASN1Encodable[] elements = new ASN1Encodable[values + 1];
		for (int i = 0; i < values; i++) {
			elements[i] = DERNull.INSTANCE;
		}
		elements[values] = txn;
		return elements;
	}
}
