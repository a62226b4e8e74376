/*
 * Wraps the reply that completes a deactivation; ResponseMessage parses it and requires STATUS.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.message.ResponseMessage;

public class ResponseCompleteDeActivation extends ResponseMessage {

	public ResponseCompleteDeActivation(String message) throws UnHandleCommandException {
		super(message);
	}
}
