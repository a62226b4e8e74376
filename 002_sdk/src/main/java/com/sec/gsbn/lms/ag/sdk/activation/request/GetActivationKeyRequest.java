package com.sec.gsbn.lms.ag.sdk.activation.request;

import com.sec.gsbn.lms.ag.common.protocols.RequestGetActivation;

/**
 * LicenseManger Get Activation Key Request Protocol Class: fetches the activation key already
 * granted to a licence key and H/W unique key.
 */
public class GetActivationKeyRequest extends NewActivationKeyRequest {

	public GetActivationKeyRequest(String connectionDomain) {
		super(connectionDomain);
		// Assigned after super so that it overrides whatever the superclass constructor stored in
		// this field.
		this.request = new RequestGetActivation(connectionDomain);
	}

	public GetActivationKeyRequest(String connectionDomain, String uri) {
		super(connectionDomain, uri);
		this.request = new RequestGetActivation(connectionDomain);
	}

	public int process(String licenseKey, String hwUniqueKey, String savePath){
		return process(licenseKey, hwUniqueKey, savePath, null);
	}
}
