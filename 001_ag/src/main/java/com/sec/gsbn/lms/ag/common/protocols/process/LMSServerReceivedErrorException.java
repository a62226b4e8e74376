package com.sec.gsbn.lms.ag.common.protocols.process;

/**
 * The server answered with an HTTP status other than 200; the error code is that status.
 */
public class LMSServerReceivedErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	/**
	 * GetActivationCountRequest reports this as 4316 and drops the HTTP status.
	 */
	public LMSServerReceivedErrorException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
