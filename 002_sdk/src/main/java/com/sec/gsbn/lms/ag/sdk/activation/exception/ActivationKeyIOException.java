package com.sec.gsbn.lms.ag.sdk.activation.exception;

/**
 * A failure to save, read or delete an activation key file, with a numeric error code.
 */
public class ActivationKeyIOException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	/**
	 * ActivationKeyIO uses 4317 for save, 4318 for read and 4319 for delete.
	 */
	public ActivationKeyIOException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
