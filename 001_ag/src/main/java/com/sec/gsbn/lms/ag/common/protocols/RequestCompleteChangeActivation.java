package com.sec.gsbn.lms.ag.common.protocols;

/**
 * Builds the request that completes a change of activation key ("CAOK"); everything else is RequestActivation's.
 */
public class RequestCompleteChangeActivation extends RequestActivation{
	
	public RequestCompleteChangeActivation(String ConnectionDomain){
		super(ConnectionDomain);
		// The reply to this command carries no key, so ChangeActivationKeyRequest checks only its
		// status.
		setRequestCommand(REQUEST_COMPLETE_CHANGEACTIVATION_COMMAND);
	}
}
