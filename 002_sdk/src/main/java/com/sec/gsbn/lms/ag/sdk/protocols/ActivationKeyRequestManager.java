package com.sec.gsbn.lms.ag.sdk.protocols;

import com.sec.gsbn.lms.ag.common.site.SiteInformation;
import com.sec.gsbn.lms.ag.sdk.activation.request.ChangeActivationKeyRequest;
import com.sec.gsbn.lms.ag.sdk.activation.request.GetActivationCountRequest;
import com.sec.gsbn.lms.ag.sdk.activation.request.GetActivationKeyRequest;
import com.sec.gsbn.lms.ag.sdk.activation.request.GetSiteInformationRequest;
import com.sec.gsbn.lms.ag.sdk.activation.request.NewActivationKeyRequest;

import java.net.Proxy;

/**
 * Activation Key Request Manager Activation Key is used to manage request
 * 
 * @reference LMS Request
 */
public class ActivationKeyRequestManager {

	/*
	 * Variable declaration
	 */
	private String connectionDomain;

	/**
	 * Null selects the request classes' one-argument constructors, except for site information and
	 * activation count, which always pass this value on, null or not.
	 */
	private String uri;

	private boolean ssl = true;

	/**
	 * Zero or less means no timeout is set on the request, so the request class keeps its own
	 * default.
	 */
	private int timeout = 0;

	private Proxy proxy = null;

	/**
	 * Holds the exception from the most recent request made through this manager and is
	 * overwritten on every call, so read it right after the call it belongs to.
	 */
	private Exception communicationException = null;

	/**
	 * Constructor
	 * 
	 * @param connectionDomain
	 * @param uri
	 */
	public ActivationKeyRequestManager(String connectionDomain, String uri) {
		this.connectionDomain = connectionDomain;
		this.uri = uri;
	}

	/**
	 * Constructor
	 * 
	 * @param connectionDomain
	 */
	public ActivationKeyRequestManager(String connectionDomain) {
		this.connectionDomain = connectionDomain;
	}

	/**
	 * Sets boolean to ssl
	 * 
	 * @param ssl
	 *            boolean value
	 */
	public void setIsSSL(boolean ssl) {
		this.ssl = ssl;
	}

	/**
	 * Sets timeout
	 * 
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Set proxy
	 * 
	 * @param proxy
	 */
	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * Gets communication exception
	 * 
	 * @return
	 */
	public Exception getCommunicationException() {
		return this.communicationException;
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actSavePath
	 * @return new activation request
	 */
	public int newActivationRequest(String licenseKey, String hwUniqueKey, String actSavePath) {
		// Delegates with null site information, so the request is processed without site data.
		return this.newActivationRequest(licenseKey, hwUniqueKey, actSavePath, null);
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actSavePath
	 * @param siteInfo
	 * @return new activation request
	 */
	public int newActivationRequest(String licenseKey, String hwUniqueKey, String actSavePath, SiteInformation siteInfo) {
		int rtn = -1;

		NewActivationKeyRequest request = null;

		// Every method below picks the constructor this way, so a null uri is never handed to the
		// two-argument constructors.
		if (this.uri == null) {
			request = new NewActivationKeyRequest(this.connectionDomain);
		} else {
			request = new NewActivationKeyRequest(this.connectionDomain, this.uri);
		}
		request.setIsSSL(this.ssl);

		// The configured timeout is applied only when positive and the proxy only when non-null;
		// otherwise the request keeps its own values.
		if (this.timeout > 0) {
			if (this.proxy != null) {
				request.setTimeOut(this.timeout);
				request.setProxy(this.proxy);
			} else {
				request.setTimeOut(this.timeout);
			}
		} else {
			if (this.proxy != null) {
				request.setProxy(this.proxy);
			}
		}

		// The request object is created per call, so settings changed afterwards do not affect a
		// call already in progress.
		rtn = request.process(licenseKey, hwUniqueKey, actSavePath, siteInfo);
		// Copied only after process returns, so a caller sees the exception of this call and not a
		// previous one.
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actSavePath
	 * @return new activation request
	 */
	public int newActivationRequest(int timeout, String licenseKey, String hwUniqueKey, String actSavePath) {
		return this.newActivationRequest(timeout, licenseKey, hwUniqueKey, actSavePath, null);
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actSavePath
	 * @return
	 */
	public int newActivationRequest(int timeout, String licenseKey, String hwUniqueKey, String actSavePath, SiteInformation siteInfo) {
		int rtn = -1;

		NewActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new NewActivationKeyRequest(this.connectionDomain);
		} else {
			request = new NewActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		// The timeout argument is passed through even when zero or negative, unlike the overloads
		// that use the configured field.
		request.setTimeOut(timeout);

		rtn = request.process(licenseKey, hwUniqueKey, actSavePath, siteInfo);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actSavePath
	 * @return new activation request
	 */
	public int newActivationRequest(int timeout, Proxy proxy, String licenseKey, String hwUniqueKey, String actSavePath) {
		return this.newActivationRequest(timeout, proxy, licenseKey, hwUniqueKey, actSavePath, null);
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actSavePath
	 * @param siteInfo
	 * @return new activation request
	 */
	public int newActivationRequest(int timeout, Proxy proxy, String licenseKey, String hwUniqueKey, String actSavePath, SiteInformation siteInfo) {
		int rtn = -1;

		NewActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new NewActivationKeyRequest(this.connectionDomain);
		} else {
			request = new NewActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);
		// The proxy argument is set even when null, which replaces whatever default the request
		// would have used.
		request.setProxy(proxy);

		rtn = request.process(licenseKey, hwUniqueKey, actSavePath, siteInfo);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return new activation request
	 */
	public Object[] newActivationRequest(String licenseKey, String hwUniqueKey) {
		SiteInformation siteInfo = null;
		return this.newActivationRequest(licenseKey, hwUniqueKey, siteInfo);
	}
	
	/**
	 * Start a new activation request processing
	 * 
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param siteInfo
	 * @return new activation request
	 */
	public Object[] newActivationRequest(String licenseKey, String hwUniqueKey, SiteInformation siteInfo) {
		// Element 0 is the boxed int result code and element 1 is whatever getActivationKey
		// returns, which may be null when processing did not produce a key.
		Object[] rtnObj = new Object[2];

		NewActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new NewActivationKeyRequest(this.connectionDomain);
		} else {
			request = new NewActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);

		if (this.timeout > 0) {
			if (this.proxy != null) {
				request.setTimeOut(this.timeout);
				request.setProxy(this.proxy);
			} else {
				request.setTimeOut(this.timeout);
			}
		} else {
			if (this.proxy != null) {
				request.setProxy(this.proxy);
			}
		}

		// A null save path is passed because the key is returned in the array instead of being
		// written to a file.
		int rtn = request.process(licenseKey, hwUniqueKey, null, siteInfo);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return new activation request
	 */
	public Object[] newActivationRequest(int timeout, String licenseKey, String hwUniqueKey) {
		SiteInformation siteInfo = null;
		return this.newActivationRequest(timeout, licenseKey, hwUniqueKey, siteInfo);
	}
	
	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return new activation request
	 */
	public Object[] newActivationRequest(int timeout, String licenseKey, String hwUniqueKey, SiteInformation siteInfo) {
		Object[] rtnObj = new Object[2];

		NewActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new NewActivationKeyRequest(this.connectionDomain);
		} else {
			request = new NewActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);

		int rtn = request.process(licenseKey, hwUniqueKey, null, siteInfo);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return new activation request
	 */
	public Object[] newActivationRequest(int timeout, Proxy proxy, String licenseKey, String hwUniqueKey) {
		SiteInformation siteInfo = null;
		return this.newActivationRequest(timeout, proxy, licenseKey, hwUniqueKey, siteInfo);
	}
	
	/**
	 * Start a new activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param siteInfo
	 * @return new activation request
	 */
	public Object[] newActivationRequest(int timeout, Proxy proxy, String licenseKey, String hwUniqueKey, SiteInformation siteInfo) {
		Object[] rtnObj = new Object[2];

		NewActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new NewActivationKeyRequest(this.connectionDomain);
		} else {
			request = new NewActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);
		request.setProxy(proxy);

		int rtn = request.process(licenseKey, hwUniqueKey, null, siteInfo);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a change activation request processing
	 * 
	 * @param actSavedPath
	 * @return change activation request
	 */
	public int changeActivationRequest(String actSavedPath) {
		int rtn = -1;

		ChangeActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new ChangeActivationKeyRequest(this.connectionDomain);
		} else {
			request = new ChangeActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);

		if (this.timeout > 0) {
			if (this.proxy != null) {
				request.setTimeOut(this.timeout);
				request.setProxy(this.proxy);
			} else {
				request.setTimeOut(this.timeout);
			}
		} else {
			if (this.proxy != null) {
				request.setProxy(this.proxy);
			}
		}

		// Result code from the request, returned unchanged to the caller.
		rtn = request.process(actSavedPath);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a change activation request processing
	 * 
	 * @param timeout
	 * @param actSavedPath
	 * @return change activation request
	 */
	public int changeActivationRequest(int timeout, String actSavedPath) {
		int rtn = -1;

		ChangeActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new ChangeActivationKeyRequest(this.connectionDomain);
		} else {
			request = new ChangeActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);

		rtn = request.process(actSavedPath);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a change activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param actSavedPath
	 * @return change activation request
	 */
	public int changeActivationRequest(int timeout, Proxy proxy, String actSavedPath) {
		int rtn = -1;

		ChangeActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new ChangeActivationKeyRequest(this.connectionDomain);
		} else {
			request = new ChangeActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);
		request.setProxy(proxy);

		rtn = request.process(actSavedPath);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a change activation request processing
	 * 
	 * @param actKeyString
	 * @return change activation request
	 */
	public Object[] changeActivationRequestFromString(String actKeyString) {
		// return value[0]: Result code
		// return value[1]: return value of ActivationKey object
		Object[] rtnObj = new Object[2];

		ChangeActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new ChangeActivationKeyRequest(this.connectionDomain);
		} else {
			request = new ChangeActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);

		if (this.timeout > 0) {
			if (this.proxy != null) {
				request.setTimeOut(this.timeout);
				request.setProxy(this.proxy);
			} else {
				request.setTimeOut(this.timeout);
			}
		} else {
			if (this.proxy != null) {
				request.setProxy(this.proxy);
			}
		}

		// The key string is passed directly with a null second argument, unlike the path
		// overloads.
		int rtn = request.process(actKeyString, null);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a change activation request processing
	 * 
	 * @param timeout
	 * @param actKeyString
	 * @return change activation request
	 */
	public Object[] changeActivationRequestFromString(int timeout, String actKeyString) {
		// return value[0]: Result code
		// return value[1]: return value of ActivationKey object
		Object[] rtnObj = new Object[2];

		ChangeActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new ChangeActivationKeyRequest(this.connectionDomain);
		} else {
			request = new ChangeActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);

		int rtn = request.process(actKeyString, null);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a change activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param actKeyString
	 * @return change activation request
	 */
	public Object[] changeActivationRequestFromString(int timeout, Proxy proxy, String actKeyString) {
		// return value[0]: Result code
		// return value[1]: return value of ActivationKey object
		Object[] rtnObj = new Object[2];

		ChangeActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new ChangeActivationKeyRequest(this.connectionDomain);
		} else {
			request = new ChangeActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);
		request.setProxy(proxy);

		int rtn = request.process(actKeyString, null);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}
	

	/**
	 * Start a get activation request processing
	 * 
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actKeyPath
	 * @return get activation request
	 */
	public int requestGetActivation(String licenseKey, String hwUniqueKey, String actKeyPath) {
		int rtn = -1;

		GetActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new GetActivationKeyRequest(this.connectionDomain);
		} else {
			request = new GetActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);

		if (this.timeout > 0) {
			if (this.proxy != null) {
				request.setTimeOut(this.timeout);
				request.setProxy(this.proxy);
			} else {
				request.setTimeOut(this.timeout);
			}
		} else {
			if (this.proxy != null) {
				request.setProxy(this.proxy);
			}
		}

		// Same configuration rules as newActivationRequest: positive timeout and non-null proxy
		// only.
		rtn = request.process(licenseKey, hwUniqueKey, actKeyPath);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a get activation request processing
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actKeyPath
	 * @return get activation request
	 */
	public int requestGetActivation(int timeout, String licenseKey, String hwUniqueKey, String actKeyPath) {
		int rtn = -1;

		GetActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new GetActivationKeyRequest(this.connectionDomain);
		} else {
			request = new GetActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);

		rtn = request.process(licenseKey, hwUniqueKey, actKeyPath);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a get activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @param actKeyPath
	 * @return get activation request
	 */
	public int requestGetActivation(int timeout, Proxy proxy, String licenseKey, String hwUniqueKey, String actKeyPath) {
		int rtn = -1;

		GetActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new GetActivationKeyRequest(this.connectionDomain);
		} else {
			request = new GetActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);
		request.setProxy(proxy);

		rtn = request.process(licenseKey, hwUniqueKey, actKeyPath);
		this.communicationException = request.getCommunicationException();

		return rtn;
	}

	/**
	 * Start a get activation request processing
	 * 
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return get activation request
	 */
	public Object[] requestGetActivation(String licenseKey, String hwUniqueKey) {
		// return value[0]: Result code
		// return value[1]: return value of ActivationKey object
		Object[] rtnObj = new Object[2];

		GetActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new GetActivationKeyRequest(this.connectionDomain);
		} else {
			request = new GetActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);

		if (this.timeout > 0) {
			if (this.proxy != null) {
				request.setTimeOut(this.timeout);
				request.setProxy(this.proxy);
			} else {
				request.setTimeOut(this.timeout);
			}
		} else {
			if (this.proxy != null) {
				request.setProxy(this.proxy);
			}
		}

		// A null key path makes the request return the key through getActivationKey instead of a
		// file.
		int rtn = request.process(licenseKey, hwUniqueKey, null);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a get activation request processing
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return get activation request
	 */
	public Object[] requestGetActivation(int timeout, String licenseKey, String hwUniqueKey) {
		// return value[0]: Result code
		// return value[1]: return value of ActivationKey object
		Object[] rtnObj = new Object[2];

		GetActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new GetActivationKeyRequest(this.connectionDomain);
		} else {
			request = new GetActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);

		int rtn = request.process(licenseKey, hwUniqueKey, null);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * Start a get activation request processing
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @param hwUniqueKey
	 * @return get activation request
	 */
	public Object[] requestGetActivation(int timeout, Proxy proxy, String licenseKey, String hwUniqueKey) {
		// return value[0]: Result code
		// return value[1]: return value of ActivationKey object
		Object[] rtnObj = new Object[2];

		GetActivationKeyRequest request = null;

		if (this.uri == null) {
			request = new GetActivationKeyRequest(this.connectionDomain);
		} else {
			request = new GetActivationKeyRequest(this.connectionDomain, this.uri);
		}

		request.setIsSSL(this.ssl);
		request.setTimeOut(timeout);
		request.setProxy(proxy);

		int rtn = request.process(licenseKey, hwUniqueKey, null);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getActivationKey();

		return rtnObj;
	}

	/**
	 * get Site Information
	 * 
	 * @param licenseKey
	 * @return request site site information
	 */
	public Object[] getSiteInformation(String licenseKey) {
		// return value[0]: Result code
		// return value[1]: SiteInformation Object
		return getSiteInformation(this.timeout, this.proxy, licenseKey);
	}

	/**
	 * get Site Information
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @return request site site information
	 */
	public Object[] getSiteInformation(int timeout, String licenseKey) {
		// return value[0]: Result code
		// return value[1]: SiteInformation Object
		return getSiteInformation(timeout, null, licenseKey);
	}

	/**
	 * get Site Information
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @return request site site information
	 */
	public Object[] getSiteInformation(int timeout, Proxy proxy, String licenseKey) {
		// return value[0]: Result code
		// return value[1]: SiteInformation Object
		Object[] rtnObj = new Object[2];

		// Always uses the two-argument constructor, so a null uri is passed through as is.
		GetSiteInformationRequest request = new GetSiteInformationRequest(this.connectionDomain, this.uri);

		request.setIsSSL(this.ssl);
		// Zero or less is not set, so the configured default 0 leaves the request its own timeout.
		if (timeout > 0) {
			request.setTimeOut(timeout);
		}
		// When reached from getSiteInformation(licenseKey), the configured proxy is used; the
		// timeout overload passes null and ignores the configured proxy.
		request.setProxy(proxy);

		int rtn = request.process(licenseKey);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		rtnObj[1] = request.getSiteInformation();

		return rtnObj;
	}

	/**
	 * get Activation Count
	 * 
	 * @param licenseKey
	 * @return request site activation count
	 */
	public Object[] getActivationCount(String licenseKey) {
		// return value[0]: Result code
		// return value[1]: Available Activation Count
		// return value[2]: Total Activation Count
		return getActivationCount(this.timeout, this.proxy, licenseKey);
	}

	/**
	 * get Activation Count
	 * 
	 * @param timeout
	 * @param licenseKey
	 * @return request site activation count
	 */
	public Object[] getActivationCount(int timeout, String licenseKey) {
		// return value[0]: Result code
		// return value[1]: Available Activation Count
		// return value[2]: Total Activation Count
		return getActivationCount(timeout, null, licenseKey);
	}

	/**
	 * get Activation Count
	 * 
	 * @param timeout
	 * @param proxy
	 * @param licenseKey
	 * @return request site activation count
	 */
	public Object[] getActivationCount(int timeout, Proxy proxy, String licenseKey) {
		// return value[0]: Result code
		// return value[1]: Available Activation Count
		// return value[2]: Total Activation Count
		Object[] rtnObj = new Object[3];

		// Always uses the two-argument constructor; a null uri is passed through.
		GetActivationCountRequest request = new GetActivationCountRequest(this.connectionDomain, this.uri);

		request.setIsSSL(this.ssl);
		if (timeout > 0) {
			request.setTimeOut(timeout);
		}
		request.setProxy(proxy);

		int rtn = request.process(licenseKey);
		this.communicationException = request.getCommunicationException();

		rtnObj[0] = rtn;
		// Elements 1 and 2 are read even on failure, so the caller should check element 0 before
		// trusting the counts.
		rtnObj[1] = request.getAvailableActivationCount();
		rtnObj[2] = request.getTotalActivationCount();

		return rtnObj;
	}
}
