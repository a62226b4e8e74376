package com.sec.gsbn.lms.ag.common.protocols;

/**
 * A reply that is not a reply of this protocol.
 */
public class UnHandleCommandException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	/**
	 * ResponseMessage throws this with code 1002 and no cause. GetActivationCountRequest maps it
	 * to 4305.
	 */
	public UnHandleCommandException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
