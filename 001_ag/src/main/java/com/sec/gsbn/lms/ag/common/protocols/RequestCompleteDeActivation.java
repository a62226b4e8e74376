/*
 * Sends the step that completes a deactivation and returns the parsed reply. A caller sets the
 * path and the deactivation key, then calls a requestProcess overload. The overload POSTs through
 * RequestProcess.request, a non-200 status throws LMSServerReceivedErrorException, and the body
 * goes to ResponseCompleteDeActivation.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.protocols.process.RequestProcess;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;

/**
 * Builds the request that completes a deactivation ("DAOK") and wraps the server reply in a ResponseCompleteDeActivation.
 */
public class RequestCompleteDeActivation extends RequestProcess{
	
	public RequestCompleteDeActivation(String ConnectionDomain){
		super(ConnectionDomain);
		setRequestCommand(REQUEST_COMPLETE_DEACTIVATION_COMMAND);
	}

	public void setUri(String UriString){
		super.setURI(UriString);
	}
	
	@Override
	public void setDeActivationKey(String deActivationKey) {
		super.setDeActivationKey(deActivationKey);
	}
	
	public ResponseCompleteDeActivation requestProcess() throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseCompleteDeActivation(super.request());
	}
	
	/**
	 * The timeout, in milliseconds, bounds both connecting and reading; the no-argument overload
	 * uses the inherited 30000 ms default.
	 */
	public ResponseCompleteDeActivation requestProcess(int timeOut) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseCompleteDeActivation(super.request(timeOut));
	}

	public ResponseCompleteDeActivation requestProcess(int timeOut, Proxy proxy) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseCompleteDeActivation(super.request(timeOut, proxy));
	}
}
