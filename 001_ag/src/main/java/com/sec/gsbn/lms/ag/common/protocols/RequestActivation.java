/*
 * Sends an activation request through the inherited RequestProcess machinery and wraps the reply
 * in a ResponseActivation. The constructor fixes the request command. Callers then set the license
 * key and hardware unique key, and optionally site information, before calling a requestProcess
 * overload. Each overload first checks that both keys are non-empty. It then delegates to the
 * matching super.request variant: default, timeout, proxy host and port, or a Proxy object.
 */
package com.sec.gsbn.lms.ag.common.protocols;

import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.protocols.process.RequestProcess;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;

public class RequestActivation extends RequestProcess{
	
	public RequestActivation(String ConnectionDomain){
		super(ConnectionDomain);
		// Fixing the command here means every request sent by this object carries the same
		// command.
		setRequestCommand(REQUEST_ACTIVATION_COMMAND);
	}

	public void setUri(String UriString){
		super.setURI(UriString);
	}
	
	@Override
	public void setLicenseKey(String licenseKey) {
		super.setLicenseKey(licenseKey);
	}
	
	@Override
	public void setHwUniqueKey(String hwUniqueKey) {
		super.setHwUniqueKey(hwUniqueKey);
	}
	
	@Override
	public void setSiteInformation(SiteInformation siteInformation) {
		super.setSiteInformation(siteInformation);
	}
	
	public ResponseActivation requestProcess() throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		// Validation runs before the network call, so a missing key fails without opening a
		// connection.
		checkMandatory();
		return new ResponseActivation(super.request());
	}
	
	public ResponseActivation requestProcess(int timeOut) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		checkMandatory();
		return new ResponseActivation(super.request(timeOut));
	}

	public ResponseActivation requestProcess(String proxyServer, int proxyport) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		checkMandatory();
		return new ResponseActivation(super.request(proxyServer,proxyport));
	}
	
	public ResponseActivation requestProcess(int timeOut, String proxyServer, int proxyport) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		checkMandatory();
		return new ResponseActivation(super.request(timeOut, proxyServer,proxyport));
	}

	public ResponseActivation requestProcess(int timeOut, Proxy proxy) throws MalformedURLException, IOException, LMSServerReceivedErrorException, Exception {
		checkMandatory();
		return new ResponseActivation(super.request(timeOut, proxy));
	}
	
	/**
	 * Null and empty strings are both rejected; the license key is checked first, so when both
	 * keys are missing only code 1000 is thrown.
	 */
	private void checkMandatory() throws InvalidedRequestMessageException {
		if( ( super.getLicenseKey() == null ) || ( super.getLicenseKey().equals("") ) ){
			throw new InvalidedRequestMessageException(1000, "LicenseKey is null", null);
		}
		if( ( super.getHwUniqueKey() == null ) || ( super.getHwUniqueKey().equals("") ) ){
			throw new InvalidedRequestMessageException(1001, "H/W Unique Key is null", null);
		}
	}
}
