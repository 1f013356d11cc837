package com.quateren.webfort.authentication.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.quateren.webfort.common.api.exception.InvalidSDKConfigurationException;
import com.quateren.webfort.common.api.exception.SDKAlreadyInitializedException;
import com.quateren.webfort.common.api.exception.SDKNotInitializedException;
import com.quateren.webfort.common.api.exception.ServerUnreachableException;
import com.quateren.webfort.stubs.StrongAuthStandIn;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

/** Job 1 from the authentication side: init from a map, a file or the default file; release; the set-up errors. */
public class AuthenticationSetupTest {

	private StrongAuthStandIn standIn;

	@After
	public void stop() throws Exception {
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
		p.putAll(settings(standIn.getPort()));
		try (Writer w = new FileWriter(file)) {
			p.store(w, null);
		}
		Authentication.init(file.getPath(), null);
		call();
	}

	@Test
	public void initFromDefaultFile() throws Exception {
		try {
			standIn = new StrongAuthStandIn(StrongAuthStandIn.DEFAULT_PORT).start();
		} catch (BindException e) {
			Assume.assumeNoException("port " + StrongAuthStandIn.DEFAULT_PORT + " is taken", e);
		}
		Authentication.init((String) null, null);
		call();
	}

	@Test
	public void setUpErrors() throws Exception {
		try {
			Authentication.init((Map) null, null);
			fail("null settings accepted");
		} catch (InvalidSDKConfigurationException expected) {
		}
		try {
			Authentication.init(new HashMap<String, String>(), null);
			fail("settings without a host accepted");
		} catch (InvalidSDKConfigurationException expected) {
		}
		try {
			Authentication.init(new File("no-such-file.properties").getPath(), null);
			fail("a missing file accepted");
		} catch (InvalidSDKConfigurationException expected) {
		}
		try {
			call();
			fail("a call before init went through");
		} catch (SDKNotInitializedException expected) {
		}

		int freePort;
		try (ServerSocket s = new ServerSocket(0)) {
			freePort = s.getLocalPort();
		}
		Authentication.init(settings(freePort), null);
		try {
			Authentication.init(settings(freePort), null);
			fail("a second init accepted");
		} catch (SDKAlreadyInitializedException expected) {
		}
		try {
			call();
			fail("a call without a server went through");
		} catch (ServerUnreachableException expected) {
		}
		Authentication.release(null);
		try {
			call();
			fail("a call after release went through");
		} catch (SDKNotInitializedException expected) {
		}
	}
}
