/*
 * Static checks on a product id: a null or wrong-length value throws 4072, and a character outside
 * ASCII letters and digits throws 4073.
 */
package com.sec.gsbn.lms.ag.sdk.protocols;

/**
 * Checks a product id before it is sent.
 */
public class ProductIdCheck {

	public static void validLength(String value, int length, String name) throws ProductIdCheckException {
		if (value == null || value.length() != length) {
			throw new ProductIdCheckException(4072, name + " must be " + length + " characters", null);
		}
	}

	/**
	 * An empty value passes here; null throws NullPointerException.
	 */
	public static void specialLetterCheck(String value, String name) throws ProductIdCheckException {
		if (!value.matches("[A-Za-z0-9]*")) {
			throw new ProductIdCheckException(4073, name + " must hold only A-Z, a-z and 0-9", null);
		}
	}
}
