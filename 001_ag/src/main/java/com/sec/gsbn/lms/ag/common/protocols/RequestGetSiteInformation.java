/*
 * Asks the licence server for the site information of a licence key and returns the parsed reply.
 * A caller sets the path and licence key, then calls a requestProcess overload. The overload POSTs
 * through RequestProcess.request and hands the body to ResponseGetSiteInformation, which builds a
 * SiteInformation from the STEINF field.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.protocols.process.RequestProcess;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;

/**
 * Builds a request for the site information of a licence key ("GSTI") and wraps the server reply in a ResponseGetSiteInformation.
 */
public class RequestGetSiteInformation extends RequestProcess{
	
	public RequestGetSiteInformation(String ConnectionDomain){
		super(ConnectionDomain);
		setRequestCommand(REQUEST_GETSITEINFO_COMMAND);
	}

	public void setUri(String UriString){
		super.setURI(UriString);
	}
	
	@Override
	public void setLicenseKey(String licenseKey) {
		super.setLicenseKey(licenseKey);
	}
	
	public ResponseGetSiteInformation requestProcess() throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseGetSiteInformation(super.request());
	}
	
	public ResponseGetSiteInformation requestProcess(int timeOut) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseGetSiteInformation(super.request(timeOut));
	}

	/**
	 * The proxy and timeout go straight to RequestProcess.request; a body without STATUS throws
	 * UnHandleCommandException from the response constructor.
	 */
	public ResponseGetSiteInformation requestProcess(int timeOut, Proxy proxy) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseGetSiteInformation(super.request(timeOut, proxy));
	}
}
