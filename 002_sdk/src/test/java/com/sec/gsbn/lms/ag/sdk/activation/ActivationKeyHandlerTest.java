/*
 * Tests ActivationKeyHandler on keys built without a server signature. verify must refuse them
 * with 4321, while parserLoad still reads the payload and needs both LICKEY and HWUNQ.
 */
package com.sec.gsbn.lms.ag.sdk.activation;

import static org.junit.Assert.assertEquals;

import com.sec.gsbn.lms.ag.common.Base32;
import com.sec.gsbn.lms.ag.common.Const;

import org.junit.Test;

public class ActivationKeyHandlerTest {

	/**
	 * A payload behind a signature of zeros: the form of an activation key, never a valid one.
	 */
	private static String unsigned(String payload) throws Exception {
		byte[] body = payload.getBytes("UTF-8");
		// The array is sized for a signature block of Const.SIGNBYTE2048 bytes plus the payload,
		// which is copied in after that block.
		byte[] key = new byte[Const.SIGNBYTE2048 + body.length];
		System.arraycopy(body, 0, key, Const.SIGNBYTE2048, body.length);
		return Base32.encode(key);
	}

	@Test
	public void refusesAnythingTheServerDidNotSign() throws Exception {
		// null, a plain string and a well-formed but unsigned key all give 4321; the key is the
		// assert message, so a failure names its case.
		String[] keys = { null, "NOTANACTIVATIONKEY", unsigned("LICKEY=AAAAA-AAAAA&HWUNQ=00:1A:2B:3C:4D:5E") };
		for (String key : keys) {
			assertEquals(key, 4321, new ActivationKeyHandler(key).verify());
		}
	}

	@Test
	public void payloadMustHoldBothKeys() throws Exception {
		ActivationKeyHandler handler = new ActivationKeyHandler(unsigned("LICKEY=AAAAA-AAAAA&HWUNQ=00:1A:2B:3C:4D:5E"));
		assertEquals(0, handler.parserLoad());
		assertEquals("AAAAA-AAAAA", handler.getLicenseKey());
		assertEquals("00:1A:2B:3C:4D:5E", handler.getHwUniqueKey());

		// A payload missing HWUNQ, or a string with no readable payload, gives 4322.
		assertEquals(4322, new ActivationKeyHandler(unsigned("LICKEY=AAAAA-AAAAA")).parserLoad());
		assertEquals(4322, new ActivationKeyHandler("NOTANACTIVATIONKEY").parserLoad());
	}
}
