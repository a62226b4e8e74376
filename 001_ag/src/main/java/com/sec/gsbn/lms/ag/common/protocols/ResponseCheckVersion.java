/*
 * Wraps a version check reply; ResponseMessage parses it, reading VERSION, DNURL and DNSIZE.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.message.ResponseMessage;

public class ResponseCheckVersion extends ResponseMessage {

	public ResponseCheckVersion(String message) throws UnHandleCommandException {
		super(message);
	}
}
