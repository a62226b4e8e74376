package com.sec.gsbn.lms.ag.sdk.activation.request;

import com.sec.gsbn.lms.ag.common.protocols.RequestChangeActivation;
import com.sec.gsbn.lms.ag.common.protocols.RequestCompleteChangeActivation;
import com.sec.gsbn.lms.ag.common.protocols.ResponseActivation;
import com.sec.gsbn.lms.ag.sdk.activation.ActivationKeyHandler;
import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyIOException;
import com.sec.gsbn.lms.ag.sdk.activation.io.ActivationKeyIO;

import java.io.File;

/**
 * LicenseManger Change Activation Key Request Protocol Class: sends CACT for the keys of the
 * current activation key, checks and saves or keeps the new key, then completes with CAOK.
 */
public class ChangeActivationKeyRequest extends NewActivationKeyRequest {

	public ChangeActivationKeyRequest(String connectionDomain) {
		super(connectionDomain);
		// The first step sends CACT. The request is switched to CAOK only after that step returns
		// 0.
		this.request = new RequestChangeActivation(connectionDomain);
	}

	public ChangeActivationKeyRequest(String connectionDomain, String uri) {
		super(connectionDomain, uri);
		this.request = new RequestChangeActivation(connectionDomain);
	}

	/**
	 * @param actSavedPath the current activation key file, overwritten by the new key
	 * @return 0 on success, otherwise an error code
	 */
	public int process(String actSavedPath){
		int rtn = -1;
		byte[] actKey = null;
		try{
			actKey = ActivationKeyIO.read(new File(actSavedPath));
		}catch(ActivationKeyIOException e){
			rtn = e.getErrorCode();
			return rtn;
		}
		// The file holds the Base32 text, read with the platform charset.
		return process(new String(actKey), actSavedPath);
	}

	/**
	 * @param activationKey the current activation key
	 * @param savePath save path of the new key; if null the key is kept and returned by getActivationKey()
	 * @return 0 on success, otherwise an error code
	 */
	public int process(String activationKey, String savePath){
		int rtn = -1;
		ActivationKeyHandler keyHandler = new ActivationKeyHandler(activationKey);
		// The signature is checked before the licence key and H/W key in the payload are used.
		if(keyHandler.verify() != 0){
			rtn = 4313;
			return rtn;
		}
		if(keyHandler.parserLoad() != 0){
			rtn = 4314;
			return rtn;
		}

		// Both steps send the same keys and save path.
		rtn = process(keyHandler.getLicenseKey(), keyHandler.getHwUniqueKey(), savePath, null);
		if( rtn == 0 ){
			// afterRequestProcess tells the two steps apart by this request's type, so this swap
			// must come before the second call.
			this.request = new RequestCompleteChangeActivation(connectionDomain);
			rtn = process(keyHandler.getLicenseKey(), keyHandler.getHwUniqueKey(), savePath, null);
		}
		return rtn;
	}

	/**
	 * The reply to CAOK carries no key: status "S" alone gives 0.
	 */
	@Override
	int afterRequestProcess(ResponseActivation resp, String licenseKey, String actSavePath){
		int rtn = -1;
		if( !(this.request instanceof RequestCompleteChangeActivation) ){
			rtn = super.afterRequestProcess(resp, licenseKey, actSavePath);
		}
		else if( resp == null ){
			rtn = 4312;
		}
		else if( resp.getStatus().equals("S") ){
			rtn = 0;
		}
		else{
			// A missing or non-numeric ERRCD throws NumberFormatException.
			rtn = Integer.parseInt(resp.getErrorCode());
		}
		return rtn;
	}
}
