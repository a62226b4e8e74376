package com.sec.gsbn.lms.ag.sdk.protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sec.gsbn.lms.ag.stubs.LicenseServerStandIn;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CheckVersionRequestManagerTest {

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

	/**
	 * Returns the VersionCheckException code from whichever check is chosen.
	 * ProductIdCheckException is left to propagate, so productIdIsCheckedBeforeSending can read
	 * its code.
	 */
	private int versionCheckCode(String uri, String productId, boolean latestOnly) throws ProductIdCheckException {
		CheckVersionRequestManager manager = new CheckVersionRequestManager(domain, uri);
		manager.setIsSSL(false);
		try {
			if (latestOnly) {
				manager.isNewVersionCheck(productId, "1.0", "STD", ActivationKeyRequestManagerTest.WRONG_CHECK_KEY);
			} else {
				manager.newVersionCheck(productId, "1.0", "STD", ActivationKeyRequestManagerTest.WRONG_CHECK_KEY);
			}
			fail("the stand-in answered a version");
		} catch (VersionCheckException e) {
			return e.getErrorCode();
		}
		return -1;
	}

	@Test
	public void versionChecksAreRefusedByTheStandIn() throws Exception {
		assertEquals(1100, versionCheckCode(null, "PRD001", true));
		// An empty uri keeps the default path, as null does.
		assertEquals(1100, versionCheckCode("", "PRD001", false));
	}

	@Test
	public void aStoppedServerIsACommunicationError() throws Exception {
		server.stop(0);
		// A connection failure here is 4070, not the 4315 the activation requests use.
		assertEquals(4070, versionCheckCode(null, "PRD001", true));
	}

	@Test
	public void productIdIsCheckedBeforeSending() {
		// PRD001 passes, so six characters are required. PRD01 has five and fails the length check
		// (4072); PRD-01 has six but holds a dash (4073).
		String[] ids = { "PRD01", "PRD-01" };
		int[] codes = { 4072, 4073 };
		for (int i = 0; i < ids.length; i++) {
			try {
				versionCheckCode(null, ids[i], false);
				fail(ids[i] + " was sent");
			} catch (ProductIdCheckException e) {
				assertEquals(codes[i], e.getErrorCode());
			}
		}
	}
}
