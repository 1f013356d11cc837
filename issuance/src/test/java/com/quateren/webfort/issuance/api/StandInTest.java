package com.quateren.webfort.issuance.api;

import com.quateren.webfort.stubs.StrongAuthStandIn;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

/** Starts the StrongAuth stand-in on a free port and initializes the Issuance SDK against it. */
public abstract class StandInTest {

	protected static final String ORG = "acme";

	protected StrongAuthStandIn standIn;

	@Before
	public void startStandIn() throws Exception {
		// Port 0 lets the system pick a free port, and getPort reports the one chosen.
		standIn = new StrongAuthStandIn(0).start();
		Issuance.init(settings("localhost", standIn.getPort()), Locale.getDefault());
	}

	@After
	public void stopStandIn() throws Exception {
		Issuance.release(Locale.getDefault());
		standIn.close();
	}

	/** Settings with issuance.host.N / issuance.port.N for each (host, port) pair given. */
	protected static Map<String, String> settings(Object... hostsAndPorts) {
		Map<String, String> settings = new HashMap<String, String>();
		// Arguments come in host, port pairs, numbered from 1: ("h", 1, "g", 2) gives host.1=h,
		// port.1=1, host.2=g, port.2=2. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < hostsAndPorts.length; i += 2) {
			settings.put("issuance.host." + (i / 2 + 1), String.valueOf(hostsAndPorts[i]));
			settings.put("issuance.port." + (i / 2 + 1), String.valueOf(hostsAndPorts[i + 1]));
		}
		return settings;
	}

	/** Creates a user with no details. */
	protected static void createUser(String user) throws Exception {
		Issuance.User.create(ORG, user, new UserInput(), null);
	}
}
