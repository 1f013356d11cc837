package com.quateren.webfort.issuance.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.quateren.webfort.common.api.exception.InvalidSDKConfigurationException;
import com.quateren.webfort.common.api.exception.SDKAlreadyInitializedException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.stubs.StrongAuthStandIn;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 1: setting up and releasing the Issuance SDK. */
public class IssuanceSetUpTest {

	private static final Locale LOCALE = Locale.getDefault();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StrongAuthStandIn standIn;

	@After
	public void tearDown() throws Exception {
		// Without this, the next test's init would throw SDKAlreadyInitializedException, as
		// initErrors shows.
		Issuance.release(LOCALE);
		if (standIn != null) {
			standIn.close();
		}
	}

	/** A call that reaches the server: the QnA settings of an org. */
	private static void call() throws Exception {
		assertEquals("acme", Issuance.Cred.fetchQnAConfiguration("acme", "default", null).getQnAConfiguration().getOrgName());
	}

	/** A port nothing listens on. */
	private static int closedPort() throws IOException {
		// Port 0 lets the system pick a free port. Closing the socket on return leaves that port
		// with no listener.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	public void initFromMapFileAndDefaultFile() throws Exception {
		standIn = new StrongAuthStandIn(StrongAuthStandIn.DEFAULT_PORT).start();

		Issuance.init(StandInTest.settings("localhost", StrongAuthStandIn.DEFAULT_PORT), LOCALE);
		call();
		// Released before the next init, since a second init throws.
		Issuance.release(LOCALE);

		File file = folder.newFile("issuance.properties");
		Properties props = new Properties();
		props.putAll(StandInTest.settings("localhost", StrongAuthStandIn.DEFAULT_PORT));
		try (FileWriter w = new FileWriter(file)) {
			props.store(w, null);
		}
		Issuance.init(file.getPath(), LOCALE);
		call();
		Issuance.release(LOCALE);

		Issuance.init((String) null, LOCALE); // the shipped default: localhost:9600
		call();
	}

	@Test
	public void failsOverToTheNextHost() throws Exception {
		standIn = new StrongAuthStandIn(0).start();
		Issuance.init(StandInTest.settings("localhost", closedPort(), "localhost", standIn.getPort()), LOCALE);
		call();
	}

	@Test
	public void initErrors() throws Exception {
		assertThrows(InvalidSDKConfigurationException.class, () -> Issuance.init(new HashMap<String, String>(), LOCALE));
		assertThrows(InvalidSDKConfigurationException.class,
				() -> Issuance.init(new File(folder.getRoot(), "missing.properties").getPath(), LOCALE));
		// Init succeeds against a closed port, so init itself contacts no server.
		Issuance.init(StandInTest.settings("localhost", closedPort()), LOCALE);
		assertThrows(SDKAlreadyInitializedException.class,
				() -> Issuance.init(StandInTest.settings("localhost", closedPort()), LOCALE));
	}

	@Test
	public void callErrors() throws Exception {
		assertThrows(SDKNotInitializedException.class, IssuanceSetUpTest::call);
		Issuance.init(StandInTest.settings("localhost", closedPort()), LOCALE);
		// The server is first contacted here, so the unreachable port only shows up at this call.
		assertThrows(ServerUnreachableException.class, IssuanceSetUpTest::call);
		Issuance.release(LOCALE);
		assertThrows(SDKNotInitializedException.class, IssuanceSetUpTest::call);
	}
}
