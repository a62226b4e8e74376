package com.sec.gsbn.lms.ag.key.verify;

/**
 * A licence key that breaks the key rule, with a numeric error code.
 */
public class LicenseKeyVerifiedException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Always overwritten by the constructor.
	 */
	private int errorCode = 0;

	public LicenseKeyVerifiedException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
