package com.sec.gsbn.lms.ag.common.protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.stubs.LicenseServerStandIn;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestActivationTest {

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

	private RequestActivation request(String licenseKey) {
		RequestActivation request = new RequestActivation(domain);
		request.setLicenseKey(licenseKey);
		request.setHwUniqueKey("00:1A:2B:3C:4D:5E");
		return request;
	}

	@Test
	public void activationIsSentAndTheRefusalRead() throws Exception {
		ResponseActivation reply = request("NOT-A-LICENSE-KEY").requestProcess(5000);
		assertEquals("F", reply.getStatus());
		assertEquals("1100", reply.getErrorCode());
	}

	@Test
	public void missingLicenseKeyIsRefusedBeforeSending() throws Exception {
		server.stop(0);
		try {
			// Nothing listens now: sending would fail with an IOException instead.
			request("").requestProcess();
			fail("sent without a licence key");
		} catch (InvalidedRequestMessageException e) {
			assertEquals(1000, e.getErrorCode());
		}
	}

	@Test
	public void anHttpErrorIsAServerError() throws Exception {
		RequestActivation request = request("NOT-A-LICENSE-KEY");
		request.setUri("/lms/other");
		try {
			request.requestProcess(5000, null);
			fail("a 404 was read as a reply");
		} catch (LMSServerReceivedErrorException e) {
			assertEquals(404, e.getErrorCode());
		}
	}
}
