package com.sec.gsbn.lms.ag.deactivation.verify;

/**
 * A deactivation key that fails its checksum, with a numeric error code.
 */
public class DeActivationKeyVerifiedException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	/**
	 * DeActivationKeyTest expects code 1019 when the checksum character is changed.
	 */
	public DeActivationKeyVerifiedException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
