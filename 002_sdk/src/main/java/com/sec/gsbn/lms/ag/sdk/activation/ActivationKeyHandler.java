package com.sec.gsbn.lms.ag.sdk.activation;

import com.sec.gsbn.lms.ag.common.Base32;
import com.sec.gsbn.lms.ag.common.Const;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.StringTokenizer;

/**
 * An activation key is Base32(signature + payload): the signature is SHA256withRSA over the payload,
 * made by the licence server's private key; the payload is "LICKEY=<licence key>&HWUNQ=<H/W key>".
 */
public class ActivationKeyHandler {

	/**
	 * The licence server's public key (X.509, RSA 2048, Base64); its private half is the server's
	 * alone and is held nowhere in this project.
	 */
	private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjGQNoGX7Owytc50qFX8speQK6/VewtHJOSX7HPrV8Od9YpTdjabOG5Z3rdqKT90LtxHfsgJlrA9KvqhZwcjWM1RQ5ZfQIoDj1bIoEfOUrDRvuiln2gGBPwVSetFJADuObYWJwi3EtWGhKhNfHQ7ts2+LDHheYdrwk7FDdhtJ9Aounst4TAtovDn7M/MFE5mfmzzUlt53ACUVkHgQJ+zYYatAw5TvgSfHxKkDXvG5MFwUoda7Cua63bDGLFkqgVGY7rzpzS5RyJJ7rquDpWk6egqeougsKXC6mtpy3p/fOJnaCaBgzDqhal7G0z7w5XkTtTT9qNM3obn89GeRXC8DHwIDAQAB";

	private String activationKey = null;
	/**
	 * Null until parserLoad finds them. A failed parse may still leave one of them set.
	 */
	private String licenseKey = null;
	private String hwUniqueKey = null;

	/**
	 * The key is only stored here. verify and parserLoad each decode it again.
	 */
	public ActivationKeyHandler(String activationKey) {
		this.activationKey = activationKey;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public String getHwUniqueKey() {
		return hwUniqueKey;
	}

	/**
	 * @return 0 when the signature verifies, else 4321 (undecodable, too short or a bad signature)
	 */
	public int verify() {
		int rtn = 4321;
		byte[] key = decode();
		if (key != null) {
			try {
				// The public key is rebuilt from PUBLIC_KEY on every call.
				PublicKey publicKey = KeyFactory.getInstance("RSA")
						.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
				Signature signature = Signature.getInstance("SHA256withRSA");
				signature.initVerify(publicKey);
				// The signature is the first SIGNBYTE2048 bytes. It covers every byte after them,
				// which is the payload.
				signature.update(key, Const.SIGNBYTE2048, key.length - Const.SIGNBYTE2048);
				if (signature.verify(key, 0, Const.SIGNBYTE2048)) {
					rtn = 0;
				}
			} catch (GeneralSecurityException e) {
				// A bad key spec or malformed signature bytes give the same 4321 as a failed
				// check.
				rtn = 4321;
			}
		}
		return rtn;
	}

	/**
	 * Reads the licence key and H/W unique key from the payload, in the manner of
	 * RequestMessage.setMessage.
	 * 
	 * @return 0 when both keys are found, else 4322
	 */
	public int parserLoad() {
		int rtn = 4322;
		byte[] key = decode();
		if (key != null) {
			try {
				// The payload is the bytes after the signature. Malformed UTF-8 becomes U+FFFD
				// instead of throwing.
				String payload = new String(Arrays.copyOfRange(key, Const.SIGNBYTE2048, key.length), "UTF-8");
				StringTokenizer sTokenize = new StringTokenizer(payload, "&");
				while (sTokenize.hasMoreTokens()) {
					String[] splitString = sTokenize.nextToken().split("=");
					// Values are taken as they stand, not URL-decoded. A repeated name keeps its
					// last value.
					if ((splitString.length > 1) && (splitString[0].equals("LICKEY"))) {
						licenseKey = splitString[1];
					} else if ((splitString.length > 1) && (splitString[0].equals("HWUNQ"))) {
						hwUniqueKey = splitString[1];
					}
				}
			} catch (UnsupportedEncodingException e) {
			}
			// The signature is not checked here, so call verify first before trusting these keys.
			if (licenseKey != null && hwUniqueKey != null) {
				rtn = 0;
			}
		}
		return rtn;
	}

	/**
	 * @return the decoded key, or null when it is missing or too short to hold a signature and a payload
	 */
	private byte[] decode() {
		byte[] rtnValue = null;
		if (activationKey != null) {
			rtnValue = Base32.decode(activationKey);
		}
		// A key of the signature length or less leaves no payload, so it is treated as
		// undecodable.
		if (rtnValue != null && rtnValue.length <= Const.SIGNBYTE2048) {
			rtnValue = null;
		}
		return rtnValue;
	}
}
