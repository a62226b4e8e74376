package com.sec.gsbn.lms.ag.common;

/**
 * RFC 4648 Base32 (alphabet A-Z, 2-7), handed on to commons-codec.
 */
public class Base32 {

	public static String encode(byte[] value) {
		// Encoding pads with '=' to a multiple of 8 characters: 5 bytes give 8 characters.
		return new org.apache.commons.codec.binary.Base32().encodeAsString(value);
	}

	public static byte[] decode(String value) {
		return new org.apache.commons.codec.binary.Base32().decode(value);
	}
}
