package com.sec.gsbn.lms.ag.sdk.activation.exception;

/**
 * A failed activation key request, with a numeric error code.
 */
public class ActivationKeyRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	/**
	 * GetActivationCountRequest returns this code unchanged as its result.
	 */
	public ActivationKeyRequestException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
