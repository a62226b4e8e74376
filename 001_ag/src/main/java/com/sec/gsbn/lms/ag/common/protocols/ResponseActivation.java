/*
 * Wraps an activation reply; all parsing and the STATUS check are inherited from ResponseMessage.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.message.ResponseMessage;

public class ResponseActivation extends ResponseMessage {

	public ResponseActivation(String message) throws UnHandleCommandException {
		super(message);
	}
}
