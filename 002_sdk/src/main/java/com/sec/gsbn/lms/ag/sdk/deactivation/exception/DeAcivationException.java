/*
 * Checked exception that carries a numeric error code with its message and cause, read back
 * through getErrorCode.
 */
package com.sec.gsbn.lms.ag.sdk.deactivation.exception;

/**
 * A failed deactivation, with a numeric error code.
 */
public class DeAcivationException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	public DeAcivationException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
