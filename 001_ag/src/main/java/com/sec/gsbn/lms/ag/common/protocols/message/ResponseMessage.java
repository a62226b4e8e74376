/*
 * Parses a licence server reply into typed fields once, in the constructor, and exposes them
 * through getters. setMessage splits the reply on '&' and then on '=', decodes each value and
 * stores it by name. The constructor then rejects any reply that set no STATUS. Fields the reply
 * omits stay null, or 0 for the two counts.
 */
package com.sec.gsbn.lms.ag.common.protocols.message;

import com.sec.gsbn.lms.ag.common.protocols.UnHandleCommandException;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.StringTokenizer;

/**
 * Reads the server's reply, an ampersand-separated name=value string with URL-encoded values.
 */
public class ResponseMessage {

	/**
	 * Non-null after construction, since the constructor throws otherwise; callers compare it with
	 * "S" without a null check.
	 */
	private String status = null;
	private String errorCode = null;
	private String errorMessage = null;
	private String activationKey = null;
	private String productVersion = null;
	private String downLoadURL = null;
	private String downLoadFileSize = null;
	private SiteInformation siteInformation = null;
	private int availableActivationCount = 0;
	private int totalActivationCount = 0;

	/**
	 * A reply without STATUS is not a reply of this protocol.
	 */
	public ResponseMessage(String message) throws UnHandleCommandException {
		setMessage(message);
		if (status == null) {
			// Error code 1002 with no cause; a partly parsed reply never reaches the caller.
			throw new UnHandleCommandException(1002, "Response has no status", null);
		}
	}

	public String getStatus() {
		return status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getActivationKey() {
		return activationKey;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public String getDownLoadURL() {
		return downLoadURL;
	}

	public String getDownLoadFileSize() {
		return downLoadFileSize;
	}

	public SiteInformation getSiteInformation() {
		return siteInformation;
	}

	public int getAvailableActivationCount() {
		return availableActivationCount;
	}

	public int getTotalActivationCount() {
		return totalActivationCount;
	}

	/**
	 * Unknown names, and pairs with no value, are skipped. STEINF is handed to the site information
	 * still encoded, as SiteInformation.setURLString expects.
	 */
	private void setMessage(String message) {
		StringTokenizer sTokenize = new StringTokenizer(message, "&");
		try {
			while (sTokenize.hasMoreTokens()) {
				// Only the text between the first and second '=' is kept, so values must arrive
				// URL-encoded, as ACTKEY=ABC%3D%3D does; "EMPTY=" splits to one element and is
				// skipped.
				String[] splitString = sTokenize.nextToken().split("=");
				if (splitString.length > 1) {
					// A '+' decodes to a space, e.g. ERRMSG=all+done gives "all done"; a repeated
					// name overwrites the earlier value.
					String value = URLDecoder.decode(splitString[1], "UTF-8");
					if (splitString[0].equals("STATUS")) {
						status = value;
					} else if (splitString[0].equals("ERRCD")) {
						errorCode = value;
					} else if (splitString[0].equals("ERRMSG")) {
						errorMessage = value;
					} else if (splitString[0].equals("ACTKEY")) {
						activationKey = value;
					} else if (splitString[0].equals("VERSION")) {
						productVersion = value;
					} else if (splitString[0].equals("DNURL")) {
						downLoadURL = value;
					} else if (splitString[0].equals("DNSIZE")) {
						downLoadFileSize = value;
					} else if (splitString[0].equals("STEINF")) {
						siteInformation = new SiteInformation();
						siteInformation.setURLString(splitString[1]);
					} else if (splitString[0].equals("AVCNT")) {
						// A non-numeric AVCNT or TOTCNT throws NumberFormatException out of the
						// constructor.
						availableActivationCount = Integer.parseInt(value);
					} else if (splitString[0].equals("TOTCNT")) {
						totalActivationCount = Integer.parseInt(value);
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
		}
	}
}
