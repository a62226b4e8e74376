/*
 * Wraps an activation count reply; ResponseMessage parses it, reading AVCNT and TOTCNT as ints.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.message.ResponseMessage;

public class ResponseGetActivationCount extends ResponseMessage {

	public ResponseGetActivationCount(String message) throws UnHandleCommandException {
		super(message);
	}
}
