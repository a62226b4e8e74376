/*
 * Asks the licence server for the activation counts of a licence key and returns the parsed reply.
 * After setUri and setLicenseKey, a requestProcess overload POSTs the message through
 * RequestProcess.request. It wraps the body in ResponseGetActivationCount, whose AVCNT and TOTCNT
 * fields hold the counts.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.protocols.process.RequestProcess;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;

/**
 * Builds a request for the activation counts of a licence key ("GCNT") and wraps the server reply in a ResponseGetActivationCount.
 */
public class RequestGetActivationCount extends RequestProcess{
	
	public RequestGetActivationCount(String ConnectionDomain){
		super(ConnectionDomain);
		setRequestCommand(REQUEST_GETACTIVATION_COUNT_COMMAND);
	}

	public void setUri(String UriString){
		super.setURI(UriString);
	}
	
	@Override
	public void setLicenseKey(String licenseKey) {
		super.setLicenseKey(licenseKey);
	}
	
	/**
	 * Uses the inherited 30000 ms timeout and a direct connection; a non-200 status throws
	 * LMSServerReceivedErrorException carrying that status.
	 */
	public ResponseGetActivationCount requestProcess() throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseGetActivationCount(super.request());
	}
	
	public ResponseGetActivationCount requestProcess(int timeOut) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseGetActivationCount(super.request(timeOut));
	}

	public ResponseGetActivationCount requestProcess(int timeOut, Proxy proxy) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseGetActivationCount(super.request(timeOut, proxy));
	}
}
