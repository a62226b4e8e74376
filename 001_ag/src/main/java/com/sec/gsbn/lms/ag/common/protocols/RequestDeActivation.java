/*
 * Sends a deactivation request and returns the parsed reply. A caller sets the path and the
 * deactivation key on one instance, then calls a requestProcess overload. That overload POSTs the
 * message and wraps the reply body in ResponseDeActivation; a body without STATUS throws
 * UnHandleCommandException.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.protocols.process.RequestProcess;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;

/**
 * Builds a deactivation request ("DACT") and wraps the server reply in a ResponseDeActivation.
 */
public class RequestDeActivation extends RequestProcess{
	
	public RequestDeActivation(String ConnectionDomain){
		super(ConnectionDomain);
		setRequestCommand(REQUEST_DEACTIVATION_COMMAND);
	}

	public void setUri(String UriString){
		super.setURI(UriString);
	}
	
	/**
	 * Delegates unchanged to the inherited setter; besides the path, this is the only request
	 * field the class exposes a setter for.
	 */
	@Override
	public void setDeActivationKey(String deActivationKey) {
		super.setDeActivationKey(deActivationKey);
	}
	
	public ResponseDeActivation requestProcess() throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseDeActivation(super.request());
	}
	
	public ResponseDeActivation requestProcess(int timeOut) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseDeActivation(super.request(timeOut));
	}

	public ResponseDeActivation requestProcess(int timeOut, Proxy proxy) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseDeActivation(super.request(timeOut, proxy));
	}
}
