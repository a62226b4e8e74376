package com.sec.gsbn.lms.ag.common.protocols;

/**
 * Builds a request for the activation key already granted to a licence key and H/W key ("GACT"); everything else is RequestActivation's.
 */
public class RequestGetActivation extends RequestActivation{
	
	public RequestGetActivation(String ConnectionDomain){
		super(ConnectionDomain);
		// The command alone sets this request apart from RequestActivation.
		setRequestCommand(REQUEST_GETACTIVATION_COMMAND);
	}
}
