/*
 * Sends a version check to the licence server and returns its reply parsed. A caller sets the path
 * and the licence key, product id, version and type on one instance, then calls a requestProcess
 * overload. Each overload POSTs through RequestProcess.request and hands the reply body to
 * ResponseCheckVersion, which throws UnHandleCommandException when the body has no STATUS.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.protocols.process.RequestProcess;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;

/**
 * Builds a version check request ("CKUP") and wraps the server reply in a ResponseCheckVersion.
 */
public class RequestCheckVersion extends RequestProcess{
	
	public RequestCheckVersion(String ConnectionDomain){
		super(ConnectionDomain);
		// The command is fixed at construction; no shown method of this class changes it.
		setRequestCommand(REQUEST_CHECK_UPDATE_COMMAND);
	}

	/**
	 * The path is appended to the connection domain as it is, so it should begin with '/'; without
	 * this call the inherited default path is used.
	 */
	public void setUri(String UriString){
		super.setURI(UriString);
	}
	
	@Override
	public void setLicenseKey(String licenseKey) {
		super.setLicenseKey(licenseKey);
	}
	
	@Override
	public void setProductId(String productId) {
		super.setProductId(productId);
	}
	
	@Override
	public void setProductVersion(String productVersion) {
		super.setProductVersion(productVersion);
	}
	
	@Override
	public void setProductType(String productType) {
		super.setProductType(productType);
	}
	
	public ResponseCheckVersion requestProcess() throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseCheckVersion(super.request());
	}
	
	public ResponseCheckVersion requestProcess(int timeOut) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseCheckVersion(super.request(timeOut));
	}

	public ResponseCheckVersion requestProcess(int timeOut, Proxy proxy) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		return new ResponseCheckVersion(super.request(timeOut, proxy));
	}
}
