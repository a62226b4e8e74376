package com.sec.gsbn.lms.ag.common.protocols;

/**
 * Builds a request that changes an activation key ("CACT"); everything else is RequestActivation's.
 */
public class RequestChangeActivation extends RequestActivation{
	
	public RequestChangeActivation(String ConnectionDomain){
		super(ConnectionDomain);
		// The command is all that sets this request apart from RequestActivation.
		setRequestCommand(REQUEST_CHANGEACTIVATION_COMMAND);
	}
}
