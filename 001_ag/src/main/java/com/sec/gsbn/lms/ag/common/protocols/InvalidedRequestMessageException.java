package com.sec.gsbn.lms.ag.common.protocols;

/**
 * A request whose mandatory fields are missing; nothing is sent.
 */
public class InvalidedRequestMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	/**
	 * GetActivationCountRequest turns this exception into 4306, whatever code it carries.
	 */
	public InvalidedRequestMessageException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
