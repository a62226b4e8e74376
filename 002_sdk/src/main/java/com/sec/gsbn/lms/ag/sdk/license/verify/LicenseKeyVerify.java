package com.sec.gsbn.lms.ag.sdk.license.verify;

import com.sec.gsbn.lms.ag.common.Base32;
import com.sec.gsbn.lms.ag.common.CheckSum;
import com.sec.gsbn.lms.ag.common.Const;
import com.sec.gsbn.lms.ag.key.verify.LicenseKeyVerifiedException;

/**
 * Checks the form of a licence key and its check character.
 */
public class LicenseKeyVerify {

	/**
	 * A missing key (4307), a key of another length without its dashes (4308) and a character
	 * outside Base32's alphabet (4309) throw. Otherwise the last character must be the first
	 * Base32 character of the checksum of the others: false when it is not.
	 */
	public static boolean verifingKey(String licenseKey) throws LicenseKeyVerifiedException {
		if (licenseKey == null || licenseKey.equals("")) {
			throw new LicenseKeyVerifiedException(4307, "LicenseKey is null", null);
		}
		// Dashes are dropped before the length check, so neither their number nor their places are
		// checked.
		String key = licenseKey.replace("-", "");
		if (key.length() != Const.LICENSE_KEY_SIZE) {
			throw new LicenseKeyVerifiedException(4308, "Invalid LicenseKey length", null);
		}
		// Lowercase letters, 0, 1, 8 and 9 fail here.
		if (!key.matches("[A-Z2-7]*")) {
			throw new LicenseKeyVerifiedException(4309, "Invalid LicenseKey character", null);
		}
		String body = key.substring(0, Const.LICENSE_KEY_SIZE - 1);
		String checkSum = Base32.encode(new byte[] { CheckSum.MakeCheckSumtoByte(body) });
		return key.charAt(Const.LICENSE_KEY_SIZE - 1) == checkSum.charAt(0);
	}
}
