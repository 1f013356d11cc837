/*
 * Checks how the Authentication SDK is set up and torn down: from a settings map, from a
 * properties file written from that map, and from the default file when the path is null. It also
 * checks the errors for bad settings, for calls before init, for a second init, for a port with no
 * listener and for calls after release. Each test that needs a server starts its own
 * StrongAuthStandIn, and the @After hook releases the SDK and closes that server.
 */
package com.quateren.webfort.authentication.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.quateren.webfort.common.api.exception.InvalidSDKConfigurationException;
import com.quateren.webfort.common.api.exception.SDKAlreadyInitializedException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.stubs.StrongAuthStandIn;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/** Job 1 from the authentication side: init from a map, a file or the default file; release; the set-up errors. */
public class AuthenticationSetupTest {

	private StrongAuthStandIn standIn;

	@After
	public void stop() throws Exception {
		// Runs after every test, including tests that have already released the SDK themselves.
		Authentication.release(null);
		if (standIn != null) {
			standIn.close();
		}
	}

	private static Map<String, String> settings(int port) {
		return AuthenticationJobsTest.settings("authentication.", port);
	}

	/** A call that needs nothing issued, so only the set-up decides whether it works. */
	private static void call() throws Exception {
		assertNotNull(Authentication.QuaterenID.getChallenge(null).getChallenge());
	}

	@Test
	public void initFromMapThenFile() throws Exception {
		standIn = new StrongAuthStandIn(0).start();
		Authentication.init(settings(standIn.getPort()), null);
		call();
		Authentication.release(null);

		File file = File.createTempFile("webfort", ".properties");
		file.deleteOnExit();
		Properties p = new Properties();
		// Properties.store writes the same keys the map case used, so init from the file path
		// reads the same settings.
		p.putAll(settings(standIn.getPort()));
		try (Writer w = new FileWriter(file)) {
			p.store(w, null);
		}
		Authentication.init(file.getPath(), null);
		call();
	}

	@Test
	public void initFromDefaultFile() throws Exception {
		standIn = new StrongAuthStandIn(StrongAuthStandIn.DEFAULT_PORT).start();
		Authentication.init((String) null, null); // the shipped default: localhost:9600
		call();
	}

	@Test
	public void setUpErrors() throws Exception {
		assertThrows(InvalidSDKConfigurationException.class, () -> Authentication.init((Map) null, null));
		assertThrows(InvalidSDKConfigurationException.class, () -> Authentication.init(new HashMap<String, String>(), null));
		assertThrows(InvalidSDKConfigurationException.class, () -> Authentication.init("no-such-file.properties", null));
		// Every init above failed, so the SDK is still uninitialised at this point.
		assertThrows(SDKNotInitializedException.class, AuthenticationSetupTest::call);

		int freePort;
		// The socket is closed as soon as its port is read, so nothing listens there: init
		// succeeds, but the first call cannot connect.
		try (ServerSocket s = new ServerSocket(0)) {
			freePort = s.getLocalPort();
		}
		Authentication.init(settings(freePort), null);
		assertThrows(SDKAlreadyInitializedException.class, () -> Authentication.init(settings(freePort), null));
		assertThrows(ServerUnreachableException.class, AuthenticationSetupTest::call);
		Authentication.release(null);
		assertThrows(SDKNotInitializedException.class, AuthenticationSetupTest::call);
	}
}
