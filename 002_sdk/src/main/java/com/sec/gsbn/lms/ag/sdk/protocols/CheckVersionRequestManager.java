package com.sec.gsbn.lms.ag.sdk.protocols;

import com.sec.gsbn.lms.ag.common.Const;
import com.sec.gsbn.lms.ag.common.protocols.InvalidedRequestMessageException;
import com.sec.gsbn.lms.ag.common.protocols.RequestCheckVersion;
import com.sec.gsbn.lms.ag.common.protocols.ResponseCheckVersion;
import com.sec.gsbn.lms.ag.common.protocols.UnHandleCommandException;
import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URLEncoder;

/**
 * Check Version Request Manager Check Version is used to manage request
 * 
 * @reference LMS Request
 */
public class CheckVersionRequestManager {

	/*
	 * Variable declaration
	 */
	private String connectionDomain;
	/**
	 * Null or empty leaves the RequestCheckVersion default uri in place.
	 */
	private String uri;
	private boolean ssl = true;
	/**
	 * Zero or less is turned into -1 below, which means use the request's own timeout.
	 */
	private int timeout = 0;
	private Proxy proxy = null;

	/**
	 * Constructor
	 * 
	 * @param connectionDomain
	 */
	public CheckVersionRequestManager(String connectionDomain) {
		this.connectionDomain = connectionDomain;
	}

	/**
	 * Constructor
	 * 
	 * @param connectionDomain
	 * @param uri
	 */
	public CheckVersionRequestManager(String connectionDomain, String uri) {
		this.connectionDomain = connectionDomain;
		this.uri = uri;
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
	 * If your version is the latest version
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @return true: If your version is the latest version. false: If your version is not the latest version
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	public boolean isNewVersionCheck(String productId, String version, String productType, String licenseKey) throws VersionCheckException, ProductIdCheckException {
		boolean rtn = false;

		// -1 is passed when no positive timeout is configured, so requestCheckVersion picks the
		// default branch.
		if (this.timeout > 0) {
			if (this.proxy != null) {
				rtn = this.isNewVersion(productId, version, productType, licenseKey, this.timeout, this.proxy);
			} else {
				rtn = this.isNewVersion(productId, version, productType, licenseKey, this.timeout, null);
			}
		} else {
			if (this.proxy != null) {
				rtn = this.isNewVersion(productId, version, productType, licenseKey, -1, this.proxy);
			} else {
				rtn = this.isNewVersion(productId, version, productType, licenseKey, -1, null);
			}
		}

		return rtn;
	}

	/**
	 * If your version is the latest version
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @return true: If your version is the latest version. false: If your version is not the latest version
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	public boolean isNewVersionCheck(String productId, String version, String productType, String licenseKey, int timeOut) throws VersionCheckException, ProductIdCheckException {
		return this.isNewVersion(productId, version, productType, licenseKey, timeOut, null);
	}

	/**
	 * If your version is the latest version
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @param proxy
	 * @return true: If your version is the latest version. false: If your version is not the latest version
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	public boolean isNewVersionCheck(String productId, String version, String productType, String licenseKey, int timeOut, Proxy proxy) throws VersionCheckException, ProductIdCheckException {
		return this.isNewVersion(productId, version, productType, licenseKey, timeOut, proxy);
	}

	/**
	 * get Latest version information
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @return latest version information
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	public String[] newVersionCheck(String productId, String version, String productType, String licenseKey) throws VersionCheckException, ProductIdCheckException {
		String[] rtn = null;

		if (this.timeout > 0) {
			if (this.proxy != null) {
				rtn = this.getNewVersion(productId, version, productType, licenseKey, this.timeout, this.proxy);
			} else {
				rtn = this.getNewVersion(productId, version, productType, licenseKey, this.timeout, null);
			}
		} else {
			if (this.proxy != null) {
				rtn = this.getNewVersion(productId, version, productType, licenseKey, -1, this.proxy);
			} else {
				rtn = this.getNewVersion(productId, version, productType, licenseKey, -1, null);
			}
		}

		return rtn;
	}

	/**
	 * get Latest version information
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @return latest version information
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	public String[] newVersionCheck(String productId, String version, String productType, String licenseKey, int timeOut) throws VersionCheckException, ProductIdCheckException {
		return this.getNewVersion(productId, version, productType, licenseKey, timeOut, null);
	}

	/**
	 * get Latest version information
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @param proxy
	 * @return latest version information
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	public String[] newVersionCheck(String productId, String version, String productType, String licenseKey, int timeOut, Proxy proxy) throws VersionCheckException, ProductIdCheckException {
		return this.getNewVersion(productId, version, productType, licenseKey, timeOut, proxy);
	}

	/**
	 * Request for response version and compare
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @param proxy
	 * @return true: If your version is the latest version. false: If your version is not the latest version
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	private boolean isNewVersion(String productId, String version, String productType, String licenseKey, int timeOut, Proxy proxy) throws VersionCheckException, ProductIdCheckException {
		boolean versionResult = false;

		ResponseCheckVersion cvmsg = requestCheckVersion(productId, version, productType, licenseKey, timeOut, proxy);

		if (cvmsg != null) {
			// Status "S" is success; anything else must carry a numeric error code, or parseInt
			// throws NumberFormatException.
			if (cvmsg.getStatus().equals("S")) {
				// Only an exact string match counts as latest, so "1.0" and "1.00" compare as
				// different versions.
				if (version.equals(cvmsg.getProductVersion())) {
					versionResult = true;
				} else {
					versionResult = false;
				}
				return versionResult;
			} else {
				// An error code that is not numeric raises NumberFormatException, not
				// VersionCheckException.
				throw new VersionCheckException(
						Integer.parseInt(cvmsg.getErrorCode()),
						cvmsg.getErrorMessage(), null);
			}
		} else { // If ResponseCheckVersionMsg does not receive the result
			// Response does not receive the error code 4074 occurred an exception
			throw new VersionCheckException(
					4074,
					"Does not receive a response to a Check Version Request",
					null);
		}
	}

	/**
	 * get version information in response
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @param proxy
	 * @return version information
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	private String[] getNewVersion(String productId, String version, String productType, String licenseKey, int timeOut, Proxy proxy) throws VersionCheckException, ProductIdCheckException {
		// Filled only on status "S"; on any other status an exception is thrown and no array is
		// returned.
		String[] versionResult = new String[3];
		// Version information
		// versionResult[0] : product version reported by the server
		// versionResult[1] : download URL of the product
		// versionResult[2] : download file size
		ResponseCheckVersion cvmsg = requestCheckVersion(productId, version, productType, licenseKey, timeOut, proxy);

		if (cvmsg != null) {
			if (cvmsg.getStatus().equals("S")) {
				versionResult[0] = cvmsg.getProductVersion();
				versionResult[1] = cvmsg.getDownLoadURL();
				versionResult[2] = cvmsg.getDownLoadFileSize();
				return versionResult;
			} else {
				throw new VersionCheckException(Integer.parseInt(cvmsg.getErrorCode()), cvmsg.getErrorMessage(), null);
			}
		} else { // If ResponseCheckVersionMsg does not receive the result
			// Response does not receive the error code 4074 occurred an exception
			throw new VersionCheckException(
					4074,
					"Does not receive any version request",
					null);
		}
	}

	/**
	 * LMS request to process the request and return responses
	 * 
	 * @param productId
	 * @param version
	 * @param productType
	 * @param licenseKey
	 * @param timeOut
	 * @param proxy
	 * @return return responses
	 * @throws VersionCheckException
	 * @throws ProductIdCheckException
	 */
	private ResponseCheckVersion requestCheckVersion(String productId, String version, String productType, String licenseKey, int timeOut, Proxy proxy) throws VersionCheckException, ProductIdCheckException {

		RequestCheckVersion rcv = new RequestCheckVersion(this.connectionDomain);

		// productId is validated before any network call, so a bad id throws
		// ProductIdCheckException without contacting the server.
		ProductIdCheck.validLength(productId, Const.PRODUCT_CODE_SIZE, "productId");
		ProductIdCheck.specialLetterCheck(productId, "productId");

		// An empty uri is skipped, so the request keeps its default path.
		if (this.uri != null && !this.uri.equals("")) {
			rcv.setUri(this.uri);
		}

		// Every field is URL-encoded; a null value reaches URLEncoder.encode, which throws
		// NullPointerException, and the catch blocks below do not cover it.
		rcv.setLicenseKey(this.convertURLEncoding(licenseKey));
		rcv.setProductId(this.convertURLEncoding(productId));
		rcv.setProductVersion(this.convertURLEncoding(version));
		rcv.setProductType(this.convertURLEncoding(productType));

		ResponseCheckVersion cvmsg = null;

		try {
			// The SSL flag is set only when true, so false leaves the request class's default.
			if (this.ssl) {
				rcv.setisSSL(this.ssl); // use ssl connection
			}

			if (timeOut > 0) {
				if (proxy != null) {
					cvmsg = rcv.requestProcess(timeOut, proxy);
				} else {
					cvmsg = rcv.requestProcess(timeOut);
				}
			} else {
				if (proxy != null) {
					// With a proxy but no positive timeout, the request's own default timeout is
					// reused, because there is no proxy-only overload.
					cvmsg = rcv.requestProcess(rcv.getTimeOut(), proxy);
				} else {
					cvmsg = rcv.requestProcess();
				}
			}

			return cvmsg;

		} catch (MalformedURLException e) {
			throw new VersionCheckException(4070, e.getMessage(), e);
		} catch (LMSServerReceivedErrorException e) {
			throw new VersionCheckException(4071, e.getMessage(), e);
		} catch (IOException e) {
			throw new VersionCheckException(4070, e.getMessage(), e);
		} catch (InvalidedRequestMessageException e) {
			throw new VersionCheckException(4306, e.getMessage(), e);
		} catch (UnHandleCommandException e) {
			throw new VersionCheckException(4305, e.getMessage(), e);
		} catch (Exception e) {
			throw new VersionCheckException(4070, e.getMessage(), e);
		}
	}

	/**
	 * URL encoding function
	 * 
	 * @param value
	 *            value to encode
	 * @return encoded value
	 * @throws VersionCheckException
	 */
	private String convertURLEncoding(String value) throws VersionCheckException // URL encoding
	{
		String rtn = null;

		try {
			// UTF-8 is always supported, so the catch below is not expected to run in practice.
			rtn = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new VersionCheckException(4303, e.getMessage(), e);
		}

		return rtn;
	}
}
