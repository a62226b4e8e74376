/*
 * Wraps a deactivation reply; ResponseMessage parses it and throws when STATUS is absent.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.message.ResponseMessage;

public class ResponseDeActivation extends ResponseMessage {

	public ResponseDeActivation(String message) throws UnHandleCommandException {
		super(message);
	}
}
