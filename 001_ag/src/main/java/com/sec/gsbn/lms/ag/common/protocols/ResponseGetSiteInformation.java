/*
 * Wraps a site information reply; ResponseMessage parses it, building SiteInformation from STEINF.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.message.ResponseMessage;

public class ResponseGetSiteInformation extends ResponseMessage {

	public ResponseGetSiteInformation(String message) throws UnHandleCommandException {
		super(message);
	}
}
