package com.sec.gsbn.lms.ag.deactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sec.gsbn.lms.ag.deactivation.generator.DeActivationKeyGenerator;
import com.sec.gsbn.lms.ag.deactivation.verify.DeActivationKeyVerifiedException;
import com.sec.gsbn.lms.ag.deactivation.verify.DeActivationKeyVerify;

import org.junit.Test;

public class DeActivationKeyTest {

	// 22 characters, but '1' and '8' are outside Base32: not a valid licence key.
	private static final String LICENSE_KEY = "NOTAVALIDLICENSEKEY181";

	@Test
	public void generatedKeyVerifiesAndAChangedChecksumIsRefused() throws Exception {
		String key = new DeActivationKeyGenerator().Generation(LICENSE_KEY, "00:1A:2B:3C:4D:5E");
		// The deactivation key begins with the licence key unchanged.
		assertEquals(LICENSE_KEY, key.substring(0, 22));
		assertTrue(DeActivationKeyVerify.VerifyDeActivationKey(key));

		// The last Base32 character holds the low bits of the checksum byte alone.
		char last = key.charAt(key.length() - 1);
		// Swapping between A and B changes the last character whatever it was.
		String changed = key.substring(0, key.length() - 1) + (last == 'A' ? 'B' : 'A');
		try {
			DeActivationKeyVerify.VerifyDeActivationKey(changed);
			fail("a changed key was accepted");
		} catch (DeActivationKeyVerifiedException e) {
			assertEquals(1019, e.getErrorCode());
		}
	}
}
