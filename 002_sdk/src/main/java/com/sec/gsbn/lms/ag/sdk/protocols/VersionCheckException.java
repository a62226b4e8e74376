package com.sec.gsbn.lms.ag.sdk.protocols;

/**
 * A failed version check, with a numeric error code.
 */
public class VersionCheckException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private int errorCode = 0;

	public VersionCheckException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
