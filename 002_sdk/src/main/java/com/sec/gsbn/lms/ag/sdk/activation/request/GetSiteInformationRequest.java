/*
 * Sends one site-information request for a licence key and turns the outcome into an integer code,
 * keeping the returned SiteInformation for getSiteInformation. process reads the connection domain
 * and uri given here, plus SSL, timeout and proxy inherited from CommonRequestProcess, so those
 * must be set before it is called. Failures inside the send are caught and mapped to codes; a
 * transport failure also keeps its exception for getCommunicationException.
 */
package com.sec.gsbn.lms.ag.sdk.activation.request;

import com.sec.gsbn.lms.ag.common.protocols.InvalidedRequestMessageException;
import com.sec.gsbn.lms.ag.common.protocols.RequestGetSiteInformation;
import com.sec.gsbn.lms.ag.common.protocols.ResponseGetSiteInformation;
import com.sec.gsbn.lms.ag.common.protocols.UnHandleCommandException;
import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;
import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyRequestException;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * LicenseManger Get Site Information Request Protocol Class ("GSTI"): fetches no activation key.
 */
public class GetSiteInformationRequest extends CommonRequestProcess {

	private RequestGetSiteInformation request = null;
	private String connectionDomain = null;
	private String uri = null;
	/**
	 * Set only when MalformedURLException or IOException gives 4315, and never cleared by a later
	 * call; the catch-all 4315 leaves it unchanged.
	 */
	private Exception communicationException = null;
	/**
	 * Stays null until a call succeeds; a later failing call does not clear it.
	 */
	private SiteInformation siteInformation = null;

	public GetSiteInformationRequest(String connectionDomain, String uri) {
		this.connectionDomain = connectionDomain;
		this.uri = uri;
		this.request = new RequestGetSiteInformation(connectionDomain);
	}

	/**
	 * Always null: this request carries no activation key.
	 */
	public String getActivationKey(){
		return null;
	}

	public Exception getCommunicationException(){
		return this.communicationException;
	}

	public SiteInformation getSiteInformation(){
		return this.siteInformation;
	}

	/**
	 * Works as NewActivationKeyRequest.process, but the licence key is sent without the key rule.
	 * 
	 * @param licenseKey Request LicenseKey
	 * @return 0 on success, otherwise an error code
	 */
	public int process(String licenseKey){
		int rtn = -1;
		ResponseGetSiteInformation resp = null;
		try {
			this.validateConnectionDomain(connectionDomain);
			// A null or empty uri leaves the request's own default path.
			if( uri != null && !uri.equals("") ){
				request.setUri(uri);
			}
			this.request.setLicenseKey(convertURLEncoding(licenseKey));
			if(this.SSL){
				this.request.setisSSL(true);
			}
			// A positive inherited timeout wins. Otherwise a proxy is used with the request's own
			// getTimeOut, and with neither the no-argument requestProcess is used.
			if( timeout > 0 ){
				if( proxy != null ){
					resp = this.request.requestProcess(timeout, proxy);
				}
				else{
					resp = this.request.requestProcess(timeout);
				}
			}
			else{
				if( proxy != null ){
					resp = this.request.requestProcess(request.getTimeOut(), proxy);
				}
				else{
					resp = this.request.requestProcess();
				}
			}
		} catch (ActivationKeyRequestException e) {
			// The code comes with the exception, for example from validateConnectionDomain, and is
			// returned as is.
			rtn = e.getErrorCode();
			return rtn;
		} catch (MalformedURLException e) {
			// MalformedURLException is an IOException subclass, so it must be caught first; both
			// give 4315.
			rtn = 4315;
			this.communicationException = e;
			return rtn;
		} catch (IOException e) {
			rtn = 4315;
			this.communicationException = e;
			return rtn;
		} catch (LMSServerReceivedErrorException e) {
			// An HTTP error from the server, such as a 404 for a wrong path, ends here.
			rtn = 4316;
			return rtn;
		} catch (InvalidedRequestMessageException e) {
			rtn = 4306;
			return rtn;
		} catch (UnHandleCommandException e) {
			rtn = 4305;
			return rtn;
		} catch (Exception e){
			// Any other exception also gives 4315 but is not kept.
			rtn = 4315;
			return rtn;
		}

		if( resp == null ){
			rtn = 4312;
		}
		else if( resp.getStatus().equals("S") ){
			this.siteInformation = resp.getSiteInformation();
			rtn = 0;
		}
		else{
			rtn = Integer.parseInt(resp.getErrorCode());
		}
		return rtn;
	}
}
