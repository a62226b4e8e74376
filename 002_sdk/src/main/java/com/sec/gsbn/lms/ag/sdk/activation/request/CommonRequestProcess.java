/*
 * Holds the connection options shared by activation-key requests (proxy, proxy port, timeout and
 * an SSL flag) and the input checks a subclass runs before sending. Callers set the options
 * through the setters before the subclass builds and sends its request. Each check throws
 * ActivationKeyRequestException with its own code: 4301 for a bad domain, 4302 for a bad hardware
 * key and 4303 when UTF-8 URL encoding fails.
 */
package com.sec.gsbn.lms.ag.sdk.activation.request;

import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyRequestException;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public abstract class CommonRequestProcess {

	// Options
	int proxyServerPort = 0;
	/**
	 * Zero means no timeout was chosen, and the subclass then falls back to the request's own
	 * default.
	 */
	int timeout = 0;
	Proxy proxy = null;
	/**
	 * Defaults to true, so requests ask for SSL unless a caller turns it off.
	 */
	boolean SSL = true;
	
	public abstract String getActivationKey();
	
	public void setProxyPort(int proxyPort){
		this.proxyServerPort = proxyPort;
	}

	public void setTimeOut(int timeout){
		this.timeout = timeout;
	}
	
	public void setProxy(Proxy proxy){
		this.proxy = proxy;
	}
	
	public void setIsSSL(boolean ssl){
		this.SSL = ssl;
	} 

	// Common Functions
	
	String convertURLEncoding(String value) throws ActivationKeyRequestException{
		String rtn = null;
		try {
			rtn = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new ActivationKeyRequestException(4303, e.getMessage(), e);
		}
		return rtn;
	}
	
	void validateConnectionDomain(String connectionDomain) throws ActivationKeyRequestException{
		String regExIp = "^([1-9]|[1-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])(\\.([0-9]|[1-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])){3}(:[0-9]{1,5})?$";
		// Labels of letters, digits and hyphens, where the last label must be at least two
		// letters, plus an optional port; for example "a.bc:443" matches, while "a.b1" fails.
		String regExDomain = "^[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})(:[0-9]{1,5})?$";
		if( connectionDomain == null || connectionDomain.equals("") ){
			throw new ActivationKeyRequestException(4301, "Invalid domain", null);
		}
		// The domain must be given without a scheme
		if(connectionDomain.startsWith("http://") || connectionDomain.startsWith("https://")){
			throw new ActivationKeyRequestException(4301, "Invalid domain", null);
		}
		if( !Pattern.matches(regExIp, connectionDomain) &&
				!Pattern.matches(regExDomain, connectionDomain)	){
			throw new ActivationKeyRequestException(4301, "Invalid domain", null);
		}
	}
	
	void validateHWUniqueKey(String hwKey) throws ActivationKeyRequestException{
		// Rejects null, empty or longer than 17 characters; a MAC address written as six pairs
		// with five separators is exactly 17 characters.
		if( hwKey == null || hwKey.equals("") || hwKey.length() > 17 ){
			throw new ActivationKeyRequestException(4302, "Invalid Hardware Key", null);
		}
	}
	
}
