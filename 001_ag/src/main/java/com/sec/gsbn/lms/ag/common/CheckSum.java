/*
 * Derives a one-byte checksum from a string or byte array by hashing it with the digest algorithm
 * named in Const and keeping only the first hash byte. Each method gets its own MessageDigest, so
 * calls share no state. If the algorithm is unavailable, the error is printed and the initial
 * value is returned: null for the string form, -1 for the byte forms.
 */
package com.sec.gsbn.lms.ag.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CheckSum {

	public static String MakeCheckSum(String CheckString) {
		String rtnValue = null;
		try {
            MessageDigest md = MessageDigest.getInstance(Const.CHECKSUM_MD_ALGORITHM);
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently on machines with different default encodings.
			md.update(CheckString.getBytes());  // calculate message digest
            byte[] hashValue = md.digest();		// get digest
			// Only the first digest byte is decoded, so the result is a one-character string.
			rtnValue = new String(hashValue, 0, 1, "UTF-8");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return rtnValue;
	}
	
	public static byte MakeCheckSumtoByte(String CheckString) {
		byte rtnValue = -1;
		try {
            MessageDigest md = MessageDigest.getInstance(Const.CHECKSUM_MD_ALGORITHM);
			md.update(CheckString.getBytes());  // calculate message digest
            byte[] hashValue = md.digest();		// get digest
            rtnValue = hashValue[0];
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return rtnValue;
	}
	
	public static byte MakeCheckSumtoByte(byte[] CheckBytes) {
		byte rtnValue = -1;
		try {
            MessageDigest md = MessageDigest.getInstance(Const.CHECKSUM_MD_ALGORITHM);
			md.update(CheckBytes);  // calculate message digest
            byte[] hashValue = md.digest();		// get digest
            rtnValue = hashValue[0];
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return rtnValue;
	}
}
