package com.quateren.webfort.common.pool.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Creates the plain TCP sockets of a pool, connected with the configured
 * connect timeout and reading with the configured read timeout.
 */
public class SocketFactory {

	private SocketConfig config;

	/**
	 * Must be called before createSocket.
	 */
	public void init(SocketConfig config) {
		this.config = config;
	}

	public Socket createSocket(InetSocketAddress address) throws IOException {
		Socket socket = new Socket();
		try {
			// A connect timeout of 0 waits without limit.
			socket.connect(address, config.getConnectionTimeout());
			socket.setSoTimeout(config.getReadTimeout());
		} catch (IOException e) {
			// Closes the unconnected socket on failure so its descriptor does not leak.
			socket.close();
			throw e;
		}
		return socket;
	}
}
