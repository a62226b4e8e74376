/*
 * Sends a new activation-key request and turns every outcome into an int code, where 0 means
 * success. process first checks the domain, hardware key and license key, then fills the
 * RequestActivation and sends it with the base-class timeout, proxy and SSL options. It then
 * checks the response and either saves the key to a file or keeps it for getActivationKey. I/O
 * failures during sending are stored for getCommunicationException, while other failures only
 * produce a code.
 */
package com.sec.gsbn.lms.ag.sdk.activation.request;

import com.sec.gsbn.lms.ag.common.protocols.InvalidedRequestMessageException;
import com.sec.gsbn.lms.ag.common.protocols.RequestActivation;
import com.sec.gsbn.lms.ag.common.protocols.ResponseActivation;
import com.sec.gsbn.lms.ag.common.protocols.UnHandleCommandException;
import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;
import com.sec.gsbn.lms.ag.key.verify.LicenseKeyVerifiedException;
import com.sec.gsbn.lms.ag.sdk.activation.ActivationKeyHandler;
import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyIOException;
import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyRequestException;
import com.sec.gsbn.lms.ag.sdk.activation.io.ActivationKeyIO;
import com.sec.gsbn.lms.ag.sdk.license.verify.LicenseKeyVerify;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * LicenseManger New Activation Key Request Protocol Class
 * 
 */
public class NewActivationKeyRequest extends CommonRequestProcess {

	public RequestActivation request = null;
	private String returnActivationKeyString = null;
	String connectionDomain = null;
	private String uri = null;
	/**
	 * Set only when sending fails with a MalformedURLException or IOException; any other failure
	 * leaves it as it was.
	 */
	private Exception communicationException = null;

	public NewActivationKeyRequest(String connectionDomain) {
		this.connectionDomain = connectionDomain;
		this.request = new RequestActivation(connectionDomain);
	}
	
	public NewActivationKeyRequest(String connectionDomain, String uri) {
		this.connectionDomain = connectionDomain;
		this.uri = uri;
		this.request = new RequestActivation(connectionDomain);
	}
	
	public String getActivationKey(){
		// Stays null unless a process call succeeded with a null save path.
		return this.returnActivationKeyString;
	}

	public Exception getCommunicationException(){
		return this.communicationException;
	}

	/**
	 * 
	 * @param licenseKey Request LicenseKey
	 * @param hwUniqueKey Request Hardware Unique Key (MAC Address)
	 * @param savePath Activation key save path; if null the key is kept and returned by getActivationKey()
	 * @param siteInfo Request set Site Information
	 * @return 0 on success, otherwise an error code
	 */
	public int process(String licenseKey, String hwUniqueKey, String savePath, SiteInformation siteInfo){

		int rtn = beforeRequestProcess(licenseKey, hwUniqueKey, siteInfo);
		if( rtn == 0 ){
			ResponseActivation resp = null;
			try {	
				// A false flag makes no call here, so the request keeps whatever SSL setting it
				// already had.
				if(this.SSL){
					this.request.setisSSL(true);
				}
				// A timeout of 0 or less uses the request's default: with a proxy that default is
				// passed in explicitly, and without one the no-argument send is used.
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
			} catch (MalformedURLException e) {
				rtn = 4315;
				this.communicationException = e;
				return rtn;
			} catch (IOException e) {
				rtn = 4315;
				this.communicationException = e;
				return rtn;
			} catch (LMSServerReceivedErrorException e) {
				rtn = 4316;
				return rtn;
			} catch (InvalidedRequestMessageException e) {
				rtn = 4306;
				return rtn;
			} catch (UnHandleCommandException e) {
				rtn = 4305;
				return rtn;
			} catch (Exception e){
				rtn = 4315;
				return rtn;
			}

			rtn = afterRequestProcess(resp, licenseKey, savePath);
			
		}

		return rtn;
	}
	
	private int beforeRequestProcess(String licenseKey, String hwUniqueKey, SiteInformation siteInfo){
		
		// -1 is only a starting value; every path replaces it with 0 or an error code.
		int rtn = -1;
		
		try{
			this.validateConnectionDomain(connectionDomain);
			this.validateHWUniqueKey(hwUniqueKey);
		}catch(ActivationKeyRequestException e){
			rtn = e.getErrorCode();
			return rtn;
		}

		boolean licenseBoolean = false;
		try {
			// The license key is verified before any request field is set, so a key that fails
			// here is never sent; a false result gives 4311.
			licenseBoolean = LicenseKeyVerify.verifingKey(licenseKey);
		} catch (LicenseKeyVerifiedException e) {
			rtn = e.getErrorCode();
			return rtn;
		}

		if(licenseBoolean){
			try{
				// An empty uri is treated like null and leaves the request's default in place.
				if( uri != null && !uri.equals("") ){
					request.setUri(uri);					
				}
				// Both keys are URL-encoded as UTF-8 before they go into the request; an encoding
				// failure returns 4303.
				this.request.setLicenseKey(convertURLEncoding(licenseKey));
				this.request.setHwUniqueKey(convertURLEncoding(hwUniqueKey));
				if(siteInfo != null){
					this.request.setSiteInformation(siteInfo);
				}
				rtn = 0;
			}catch(ActivationKeyRequestException e){
				rtn = e.getErrorCode();
				return rtn;
			}
							
		}
		else{
			rtn = 4311;
		}

		return rtn;
	}
	
	int afterRequestProcess(ResponseActivation resp, String licenseKey, String actSavePath){
		
		int rtn = -1;

		if( resp != null ){
			// Status "S" marks success; any other status returns the server's error code, parsed
			// as an int.
			if(resp.getStatus().equals("S")){
				String activationKey = resp.getActivationKey();

				ActivationKeyHandler keyHandler = new ActivationKeyHandler(activationKey);
				
				// The checks run in order: a signature check failure gives 4313, a parse failure
				// gives 4314 and a license mismatch gives 4304, while a null response has already
				// given 4312.
				if(keyHandler.verify() == 0){
					if(keyHandler.parserLoad() == 0){
						
						// The returned activation key must belong to the requested license key
						if(!keyHandler.getLicenseKey().equals(licenseKey)){
							rtn = 4304;
							return rtn;
						}
						
						try{
							if(actSavePath != null){ 
								// When a path is given, the key is written as bytes in the
								// platform default charset and is not kept in memory, so
								// getActivationKey then returns null.
								ActivationKeyIO.save(actSavePath, activationKey.getBytes());
								rtn = 0;
							}else{
								rtn = 0;
								this.returnActivationKeyString = activationKey;
							}
						}catch(ActivationKeyIOException e){
							rtn = e.getErrorCode();
							return rtn;
						}
					}
					else{
						rtn = 4314;
					}
				}
				else{
					rtn = 4313;
				}
			}
			else{
				rtn = Integer.parseInt(resp.getErrorCode());
			}
		}
		else{
			rtn = 4312;
		}
		
		return rtn;
		
	}

}
