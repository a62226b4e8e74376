package com.sec.gsbn.lms.ag.sdk.protocols;

/**
 * A product id that breaks its rule, with a numeric error code.
 */
public class ProductIdCheckException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private int errorCode = 0;

	public ProductIdCheckException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
