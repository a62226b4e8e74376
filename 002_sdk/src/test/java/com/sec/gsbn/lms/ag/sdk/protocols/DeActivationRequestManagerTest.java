/*
 * Checks that DeActivationRequestManager rejects bad input locally. A string that is not an
 * activation key gives 4201: requestDeActivateProcess returns it, while generateDeactivationKey
 * throws it. A missing key file throws ActivationKeyIOException 4318 from both File overloads.
 */
package com.sec.gsbn.lms.ag.sdk.protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyIOException;
import com.sec.gsbn.lms.ag.sdk.deactivation.exception.DeAcivationException;

import java.io.File;

import org.junit.Test;

public class DeActivationRequestManagerTest {

	// Nothing is sent: a key that fails verification stops before any request.
	private final DeActivationRequestManager manager = new DeActivationRequestManager("127.0.0.1:9");

	@Test
	public void deactivationRefusesWhatIsNotAnActivationKey() throws Exception {
		assertEquals(4201, manager.requestDeActivateProcess("NOTANACTIVATIONKEY"));
		try {
			manager.generateDeactivationKey("NOTANACTIVATIONKEY");
			fail("a deactivation key was made");
		} catch (DeAcivationException e) {
			assertEquals(4201, e.getErrorCode());
		}
	}

	@Test
	public void aMissingKeyFileIsThrown() throws Exception {
		// Relative to the working directory and never created here, so both reads find no file.
		File missing = new File("target/missing-activation.key");
		try {
			manager.requestDeActivateProcess(missing);
			fail("a missing file was read");
		} catch (ActivationKeyIOException e) {
			assertEquals(4318, e.getErrorCode());
		}
		try {
			manager.generateDeactivationKey(missing);
			fail("a missing file was read");
		} catch (ActivationKeyIOException e) {
			assertEquals(4318, e.getErrorCode());
		}
	}
}
