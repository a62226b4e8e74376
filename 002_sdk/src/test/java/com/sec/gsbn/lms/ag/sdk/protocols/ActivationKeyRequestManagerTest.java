package com.sec.gsbn.lms.ag.sdk.protocols;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sec.gsbn.lms.ag.stubs.LicenseServerStandIn;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * No valid licence key or activation key exists here: every call ends at a check or at the
 * stand-in's refusal (1100).
 */
public class ActivationKeyRequestManagerTest {

	static final String HW_KEY = "00:1A:2B:3C:4D:5E";
	// Well-formed, but its last character is not its check character.
	static final String WRONG_CHECK_KEY = "AAAAA-AAAAA-AAAAA-AAAAAAA";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String domain;

	@Before
	public void startStandIn() throws Exception {
		server = LicenseServerStandIn.start(0);
		domain = "127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopStandIn() {
		server.stop(0);
	}

	private ActivationKeyRequestManager manager(String uri) {
		ActivationKeyRequestManager manager = new ActivationKeyRequestManager(domain, uri);
		manager.setIsSSL(false);
		return manager;
	}

	@Test
	public void newActivationChecksDomainHardwareKeyAndLicenseKey() {
		String path = new File(folder.getRoot(), "act.key").getPath();
		// The domain check comes first: "localhost" gives 4301 even though the licence key is
		// wrong too.
		assertEquals(4301, new ActivationKeyRequestManager("localhost").newActivationRequest(WRONG_CHECK_KEY, HW_KEY, path));
		ActivationKeyRequestManager manager = manager(null);
		// An empty hardware key gives 4302 before the licence key is looked at.
		assertEquals(4302, manager.newActivationRequest(WRONG_CHECK_KEY, "", path));
		assertEquals(4307, manager.newActivationRequest("", HW_KEY, path));
		assertEquals(4308, manager.newActivationRequest("AAAAA-AAAAA", HW_KEY, path));
		// The digit 1 is outside Base32's A-Z and 2-7, so this passes the length check and fails
		// on the character (4309).
		assertEquals(4309, manager.newActivationRequest("AAAAA-AAAAA-AAAAA-AAAAA1A", HW_KEY, path));
		// Only a well-formed key reaches the check character (4311), and no key file is written.
		assertEquals(4311, manager.newActivationRequest(WRONG_CHECK_KEY, HW_KEY, path));
		assertEquals(false, new File(path).exists());
	}

	@Test
	public void getActivationChecksTheLicenseKey() {
		// This form returns {code, activation key}, with null as the key on failure.
		assertArrayEquals(new Object[] { 4311, null }, manager(null).requestGetActivation(WRONG_CHECK_KEY, HW_KEY));
		assertEquals(4301, new ActivationKeyRequestManager("http://" + domain).requestGetActivation(WRONG_CHECK_KEY, HW_KEY, null));
	}

	@Test
	public void changeActivationNeedsAKeyFileAndAnActivationKey() {
		assertEquals(4318, manager(null).changeActivationRequest(new File(folder.getRoot(), "missing.key").getPath()));
		assertArrayEquals(new Object[] { 4313, null }, manager(null).changeActivationRequestFromString("NOTANACTIVATIONKEY"));
	}

	@Test
	public void siteInformationAndCountAreRefusedByTheStandIn() {
		assertArrayEquals(new Object[] { 1100, null }, manager(null).getSiteInformation(WRONG_CHECK_KEY));
		// On a refusal the two counts are 0; an empty uri keeps the default path.
		assertArrayEquals(new Object[] { 1100, 0, 0 }, manager("").getActivationCount(5000, WRONG_CHECK_KEY));
	}

	@Test
	public void anotherPathIsAServerError() {
		assertEquals(4316, manager("/lms/other").getSiteInformation(WRONG_CHECK_KEY)[0]);
	}

	@Test
	public void aStoppedServerIsACommunicationError() {
		// With the server stopped the connection fails, so the code is 4315 and the exception is
		// kept.
		server.stop(0);
		ActivationKeyRequestManager manager = manager(null);
		assertEquals(4315, manager.getActivationCount(WRONG_CHECK_KEY)[0]);
		assertNotNull(manager.getCommunicationException());
	}
}
