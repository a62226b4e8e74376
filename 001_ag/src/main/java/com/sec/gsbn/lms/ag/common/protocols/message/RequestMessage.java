/*
 * Holds the fields of a request and converts them to and from an ampersand-separated name=value
 * string. getMessage writes every field in a fixed order under fixed names, embedding the site
 * information's own encoded form. setMessage tokenizes such a string and assigns each recognised
 * name back to its field through the setters. The command constants name the request kinds, and
 * one is stored with setRequestCommand. The accessors are protected, so fields are set from
 * subclasses or same-package code.
 */
package com.sec.gsbn.lms.ag.common.protocols.message;

import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;

public class RequestMessage {
	
	/**
	 * Four-letter codes sent as the RQTCMD value.
	 */
	public static final String REQUEST_ACTIVATION_COMMAND = "NACT";
	public static final String REQUEST_REACTIVATION_COMMAND = "RACT";
	public static final String REQUEST_COMPLETE_REACTIVATION_COMMAND = "RAOK";
	public static final String REQUEST_CHANGEACTIVATION_COMMAND = "CACT";
	public static final String REQUEST_COMPLETE_CHANGEACTIVATION_COMMAND = "CAOK";
	public static final String REQUEST_DEACTIVATION_COMMAND = "DACT";
	public static final String REQUEST_COMPLETE_DEACTIVATION_COMMAND = "DAOK";
	public static final String REQUEST_CHECK_UPDATE_COMMAND = "CKUP";
	public static final String REQUEST_UPLOAD_ERROR_COMMAND = "ULER";
	public static final String REQUEST_GETACTIVATION_COMMAND = "GACT";
	public static final String REQUEST_GETSERVERTIME_COMMAND = "GSTM";
	public static final String REQUEST_GETSITEINFO_COMMAND = "GSTI";
	public static final String REQUEST_GETACTIVATION_COUNT_COMMAND = "GCNT";
	
	public static final String REQUEST_VERSION = "1.0";
	
	/**
	 * Fields start empty so an unset field is written as an empty value rather than as the text
	 * null.
	 */
	private String requestCommand = "";
	private String licenseKey = "";
	private String oldLicenseKey = "";
	private String hwUniqueKey = "";
	private String deActivationKey = "";
	private String productId = "";
	private String productVersion = "";
	private String productType = "";
	private String errorMessage = "";
	/**
	 * Starts as an empty instance so getMessage can call toURLString even if setSiteInformation
	 * was never called.
	 */
	private SiteInformation siteInformation = new SiteInformation();


	protected String getRequestCommand() {
		return requestCommand;
	}


	protected void setRequestCommand(String requestCommand) {
		this.requestCommand = requestCommand;
	}


	protected String getLicenseKey() {
		return licenseKey;
	}


	protected void setLicenseKey(String licenseKey) {
		this.licenseKey = licenseKey;
	}


	protected String getOldLicenseKey() {
		return oldLicenseKey;
	}


	protected void setOldLicenseKey(String oldLicenseKey) {
		this.oldLicenseKey = oldLicenseKey;
	}


	protected String getHwUniqueKey() {
		return hwUniqueKey;
	}


	protected void setHwUniqueKey(String hwUniqueKey) {
		this.hwUniqueKey = hwUniqueKey;
	}


	protected String getDeActivationKey() {
		return deActivationKey;
	}


	protected void setDeActivationKey(String deActivationKey) {
		this.deActivationKey = deActivationKey;
	}


	protected String getProductId() {
		return productId;
	}


	protected void setProductId(String productId) {
		this.productId = productId;
	}


	protected String getProductVersion() {
		return productVersion;
	}


	protected void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}


	protected String getProductType() {
		return productType;
	}


	protected void setProductType(String productType) {
		this.productType = productType;
	}

	
	protected String getErrorMessage() {
		return errorMessage;
	}


	protected void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}


	protected SiteInformation getSiteInformation() {
		return siteInformation;
	}


	protected void setSiteInformation(SiteInformation siteInformation) {
		this.siteInformation = siteInformation;
	}


	/**
	 * Fields are written in fixed order; e.g. command NACT and license key ABC with all else empty
	 * gives RQTCMD=NACT&RQTVSN=1.0&LICKEY=ABC&OLICKEY=&HWUNQ=&... Only the product type and site
	 * information are encoded, so any other value containing & or = becomes extra pairs when read
	 * by setMessage. A null product type or site information throws NullPointerException.
	 */
	protected String getMessage() {
		String rtnValue = null;
		try {
			Object[] value = {
					requestCommand,
					REQUEST_VERSION,
					getLicenseKey(),
					getOldLicenseKey(),
					getHwUniqueKey(),
					getDeActivationKey(),
					getProductId(),
					getProductVersion(),
					getErrorMessage(),
					URLEncoder.encode(getProductType(), "UTF-8"),
					getSiteInformation().toURLString()
					};
			rtnValue = String.format("RQTCMD=%s&RQTVSN=%s&LICKEY=%s&OLICKEY=%s&HWUNQ=%s&DACKEY=%s&PRODID=%s&VERSION=%s&ERRMSG=%s&PROTYP=%s&STEINF=%s", value);
		} catch (UnsupportedEncodingException e) {
		}
		// Null is returned only when the UTF-8 encoding is unavailable.
		return rtnValue;
	}


	/**
	 * Fields whose names are absent keep their current values; StringTokenizer drops empty tokens,
	 * so a doubled & is ignored.
	 */
	protected void setMessage(String message) {
		StringTokenizer sTokenize = new StringTokenizer(message,"&");
		while(sTokenize.hasMoreTokens()) {
			String nameValue = sTokenize.nextToken();
			// For a token like LICKEY=a=b, split yields three parts and only a is kept; LICKEY=
			// yields one part and is skipped, so a field cannot be cleared this way.
			String[] splitString = nameValue.split("=");
			// A bare = splits to an empty array, which this check skips.
			if(splitString.length > 0) {
				if ( ( splitString.length > 1 ) && ( splitString[0].equals("RQTCMD") ) ){
					setRequestCommand(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("RQTVSN") ) ){
					// the request version is not stored
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("LICKEY") ) ){
					setLicenseKey(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("OLICKEY") ) ){
					setOldLicenseKey(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("HWUNQ") ) ){
					setHwUniqueKey(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("DACKEY") ) ){
					setDeActivationKey(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("PRODID") ) ){
					setProductId(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("VERSION") ) ){
					setProductVersion(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("ERRMSG") ) ){
					setErrorMessage(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("PROTYP") ) ){
					setProductType(splitString[1]);
				} else if ( ( splitString.length > 1 ) && ( splitString[0].equals("STEINF") ) ){
					// A fresh instance replaces the current site information rather than merging
					// into it, so site fields missing from the value become empty.
					SiteInformation siteinfo = new SiteInformation();
					siteinfo.setURLString(splitString[1]);
					setSiteInformation(siteinfo);
				}
			}
		}	
	}
}
