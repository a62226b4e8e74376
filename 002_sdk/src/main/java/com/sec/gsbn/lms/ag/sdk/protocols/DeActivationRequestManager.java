package com.sec.gsbn.lms.ag.sdk.protocols;

import com.sec.gsbn.lms.ag.common.protocols.InvalidedRequestMessageException;
import com.sec.gsbn.lms.ag.common.protocols.RequestCompleteDeActivation;
import com.sec.gsbn.lms.ag.common.protocols.RequestDeActivation;
import com.sec.gsbn.lms.ag.common.protocols.ResponseCompleteDeActivation;
import com.sec.gsbn.lms.ag.common.protocols.ResponseDeActivation;
import com.sec.gsbn.lms.ag.common.protocols.UnHandleCommandException;
import com.sec.gsbn.lms.ag.common.protocols.process.LMSServerReceivedErrorException;
import com.sec.gsbn.lms.ag.deactivation.generator.DeActivationKeyGenerator;
import com.sec.gsbn.lms.ag.sdk.activation.ActivationKeyHandler;
import com.sec.gsbn.lms.ag.sdk.activation.exception.ActivationKeyIOException;
import com.sec.gsbn.lms.ag.sdk.activation.io.ActivationKeyIO;
import com.sec.gsbn.lms.ag.sdk.deactivation.exception.DeAcivationException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URLEncoder;

/**
 * 서버로 비활성화 처리 요청을 위한 처리 클래스
 * 
 */
public class DeActivationRequestManager {
	/**
	 * Required by every request: both server calls build their request message from this domain.
	 * Only the deprecated no-arg constructor leaves it unset.
	 */
	private String connectionDomain;
	/**
	 * Optional. The request only sets it when non-null and non-empty, so an empty string is
	 * treated like null.
	 */
	private String uri;

	// Activation Key내의 파라미터
	private String licenseKey;
	private String hwUniqueKey;

	private boolean ssl = true;
	private int timeout = 0;
	private Proxy proxy = null;
	/**
	 * Set only for URL and I/O failures (error 4204 from MalformedURLException or IOException).
	 * Server-side, message and other errors leave it unchanged, so the value may come from an
	 * earlier call.
	 */
	private Exception communicationException = null;

	@Deprecated
	public DeActivationRequestManager() {
	}

	public DeActivationRequestManager(String connectionDomain) {
		this.connectionDomain = connectionDomain;
	}

	public DeActivationRequestManager(String connectionDomain, String uri) {
		this.connectionDomain = connectionDomain;
		this.uri = uri;
	}

	/**
	 * Https/http에서 https를 사용할지를 설정
	 * 
	 * @param ssl
	 */
	public void setIsSSL(boolean ssl) {
		this.ssl = ssl;
	}

	/**
	 * Connect TimeOut 설정
	 * 
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * 프락시 설정
	 * 
	 * @param proxy
	 */
	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * 통신시 발생하는 Exception을 취득한다.
	 * 
	 * @return
	 */
	public Exception getCommunicationException() {
		return communicationException;
	}

	/**
	 * 비활성화 프로세스 요청처리
	 * 
	 * @param activationKey
	 * @return DeActivation Error Code(0일 경우 정상 비활성화처리 완료, 0보다 큰 경우 비활성화 실패)
	 */
	public int requestDeActivateProcess(String activationKey) {
		// Stays -1 only when the key-file delete throws ActivationKeyIOException. By that point
		// the server has accepted the deactivation, but the complete request was never sent.
		int rtnval = -1;
		try {
			// A timeout of 0 or less is passed on as -1, so the request falls back to its own
			// default timeout.
			if (timeout > 0) {
				if (proxy != null) {
					rtnval = deactivateProcess(activationKey, null, timeout,
							proxy);
				} else {
					rtnval = deactivateProcess(activationKey, null, timeout,
							null);
				}
			} else {
				if (proxy != null) {
					rtnval = deactivateProcess(activationKey, null, -1, proxy);
				} else {
					rtnval = deactivateProcess(activationKey, null, -1, null);
				}
			}
		} catch (DeAcivationException e) {
			rtnval = e.getErrorCode();
		} catch (ActivationKeyIOException e) {
			// Activation Key Delete시에 에러가 발생하므로 delete시 에러는
			// 처리하지 않도록 한다.
			// 에러가 발생하더라도 비활성화 처리가 정상처리되었을 경우에 해당한다.
		}
		return rtnval;
	}

	/**
	 * 비활성화 프로세스 요청처리
	 * 
	 * @param activationKey
	 * @param timeOut
	 * @return DeActivation Error Code(0일 경우 정상 비활성화처리 완료, 0보다 큰 경우 비활성화 실패)
	 */
	public int requestDeActivateProcess(String activationKey, int timeOut) {
		int rtnval = -1;
		try {
			rtnval = deactivateProcess(activationKey, null, timeOut, null);
		} catch (DeAcivationException e) {
			rtnval = e.getErrorCode();
		} catch (ActivationKeyIOException e) {
			// Activation Key Delete시에 에러가 발생하므로 delete시 에러는
			// 처리하지 않도록 한다.
			// 에러가 발생하더라도 비활성화 처리가 정상처리되었을 경우에 해당한다.
		}
		return rtnval;
	}

	/**
	 * 비활성화 프로세스 요청처리
	 * 
	 * @param activationKey
	 * @param timeOut
	 * @param proxy
	 * @return DeActivation Error Code(0일 경우 정상 비활성화처리 완료, 0보다 큰 경우 비활성화 실패)
	 */
	public int requestDeActivateProcess(String activationKey, int timeOut,
			Proxy proxy) {
		int rtnval = -1;
		try {
			rtnval = deactivateProcess(activationKey, null, timeOut, proxy);
		} catch (DeAcivationException e) {
			rtnval = e.getErrorCode();
		} catch (ActivationKeyIOException e) {
			// Activation Key Delete시에 에러가 발생하므로 delete시 에러는
			// 처리하지 않도록 한다.
			// 에러가 발생하더라도 비활성화 처리가 정상처리되었을 경우에 해당한다.
		}
		return rtnval;
	}

	/**
	 * 비활성화 프로세스 요청처리
	 * 
	 * @param activationKey
	 *            (full path file name)
	 * @return DeActivation Error Code(0일 경우 정상 비활성화처리 완료, 0보다 큰 경우 비활성화 실패)
	 */
	public int requestDeActivateProcess(File activationKey)
			throws ActivationKeyIOException {
		// Unlike the String overloads, a failure while deleting the key file is not caught here.
		// It reaches the caller as ActivationKeyIOException even though the server has already
		// deactivated.
		int rtnval = -1;

		// Read failures are thrown before the try block, so they are never turned into an error
		// code.
		byte[] actKey = ActivationKeyIO.read(activationKey);

		try {
			// connect Timeout設定がある場合
			if (timeout > 0) {
				// proxy設定がある場合
				if (proxy != null) {
					// new String(byte[]) decodes with the platform default charset, so a key file
					// that is not plain ASCII may decode differently on different hosts.
					rtnval = deactivateProcess(new String(actKey),
							activationKey, timeout, proxy);
				} else {
					rtnval = deactivateProcess(new String(actKey),
							activationKey, timeout, null);
				}
			} else {
				if (proxy != null) {
					rtnval = deactivateProcess(new String(actKey),
							activationKey, -1, proxy);
				} else {
					rtnval = deactivateProcess(new String(actKey),
							activationKey, -1, null);
				}
			}
		} catch (DeAcivationException e) {
			rtnval = e.getErrorCode();
		}
		return rtnval;
	}

	public int requestDeActivateProcess(File activationKey, int timeOut)
			throws ActivationKeyIOException {
		int rtnval = -1;

		byte[] actKey = ActivationKeyIO.read(activationKey);

		try {
			rtnval = deactivateProcess(new String(actKey), activationKey,
					timeOut, null);
		} catch (DeAcivationException e) {
			rtnval = e.getErrorCode();
		}
		return rtnval;
	}

	public int requestDeActivateProcess(File activationKey, int timeOut,
			Proxy proxy) throws ActivationKeyIOException {
		int rtnval = -1;

		byte[] actKey = ActivationKeyIO.read(activationKey);

		try {
			rtnval = deactivateProcess(new String(actKey), activationKey,
					timeOut, proxy);
		} catch (DeAcivationException e) {
			rtnval = e.getErrorCode();
		}
		return rtnval;
	}

	/**
	 * 비활성화 처리
	 * 
	 * @param activationKey
	 * @param activationKeyFile
	 * @param timeOut
	 * @param proxy
	 * @return
	 * @throws DeAcivationException
	 * @throws ActivationKeyIOException
	 */
	private int deactivateProcess(String activationKey, File activationKeyFile,
			int timeOut, Proxy proxy) throws DeAcivationException,
			ActivationKeyIOException {
		// The order matters: verify, then parse, then the server deactivation, then delete the
		// local file, then the complete request. If any step throws, the later steps do not run.
		ActivationKeyHandler keyHandler = new ActivationKeyHandler(
				activationKey);
		int resultCode = keyHandler.verify();
		if (resultCode != 0) {
			throw new DeAcivationException(
					4201,
					"Activation key verification failed. This is because Error Code ("
							+ resultCode + ")", null);
		}
		resultCode = keyHandler.parserLoad();
		if (resultCode != 0) {
			throw new DeAcivationException(
					4202,
					"Activation key parse failed. This is because Error Code ("
							+ resultCode + ")", null);
		}

		DeActivationKeyGenerator coreGenerator = new DeActivationKeyGenerator();

		// Dashes are stripped from the license key before generation. The deprecated path through
		// generateDeActivationKey() passes the key with its dashes, so the two paths can produce
		// different keys for the same activation key.
		String deActivationKey = coreGenerator.Generation(keyHandler
				.getLicenseKey().replace("-", ""), keyHandler.getHwUniqueKey());

		// The local file is deleted only after the server accepts this request. A failure here
		// leaves the activation key file in place.
		requestDeActivation(deActivationKey, timeOut, proxy);

		if (activationKeyFile != null) {
			ActivationKeyIO.delete(activationKeyFile.getAbsolutePath());
		}

		requestDeActivationComplete(deActivationKey, timeOut, proxy);

		// 0 is returned only when both server calls answered with status "S".
		return 0;
	}

	/**
	 * 인자로 받은 액티베이션 키 내려받은 License Key에 대응하는 DeAcivation Key 생성
	 * 
	 * @param activationKey
	 * @return
	 * @throws DeAcivationException
	 */
	public String generateDeactivationKey(String activationKey)
			throws DeAcivationException {
		String rtnVal = null;
		try {
			// A null activationKeyFile means no delete is attempted, so no I/O error can be thrown and
			// this catch never fires.
			rtnVal = generateDeactivationKey(activationKey, null);
		} catch (ActivationKeyIOException e) {
			// Activation Key가 문자열로 직접 들어왔으므로 IO관련 Exception은 발생하지 않는다.
		}

		// The caller receives the key in 6-character groups, e.g. 18 characters become
		// "AAAAAA-BBBBBB-CCCCCC". The server requests send the ungrouped key instead.
		return appendDash(rtnVal);
	}

	/**
	 * 인자로 받은 액티베이션 키 내려받은 License Key에 대응하는 DeAcivation Key 생성
	 * 
	 * @param activationKey
	 * @return
	 * @throws DeAcivationException
	 */
	public String generateDeactivationKey(File activationKey)
			throws ActivationKeyIOException, DeAcivationException {
		String rtnVal = null;
		byte[] actKey = ActivationKeyIO.read(activationKey);

		try {
			rtnVal = generateDeactivationKey(new String(actKey), activationKey);
		} catch (DeAcivationException e) {
			// Rethrown unchanged. Only the dash grouping of appendDash is added after a successful
			// generation.
			throw e;
		}
		return appendDash(rtnVal);
	}

	private String generateDeactivationKey(String activationKey, File activationKeyFile)
			throws DeAcivationException, ActivationKeyIOException {
		String rtnval = null;
		ActivationKeyHandler keyHandler = new ActivationKeyHandler(
				activationKey);
		int resultCode = keyHandler.verify();
		if (resultCode != 0) {
			throw new DeAcivationException(
					4201,
					"Activation key verification failed. This is because Error Code ("
							+ resultCode + ")", null);
		}
		resultCode = keyHandler.parserLoad();
		if (resultCode != 0) {
			throw new DeAcivationException(
					4202,
					"Activation key parse failed. This is because Error Code ("
							+ resultCode + ")", null);
		}

		DeActivationKeyGenerator coreGenerator = new DeActivationKeyGenerator();

		rtnval = coreGenerator.Generation(keyHandler.getLicenseKey().replace(
				"-", ""), keyHandler.getHwUniqueKey());

		// When a file is given, generating the key also deletes that activation file, even though
		// no server call is made.
		if (activationKeyFile != null) {
			ActivationKeyIO.delete(activationKeyFile.getAbsolutePath());
		}

		return rtnval;
	}

	/**
	 * @param connectionDomain
	 * @param uri
	 * @param activationKey
	 * @param activationFullPathFile
	 * @return
	 * @throws DeAcivationException
	 */
	@Deprecated
	public String doOnlineDeActivation(String connectionDomain, String uri,
			String activationKey, String activationFullPathFile)
			throws DeAcivationException {
		// サーバ通信ドメイン設定 [必須]
		this.connectionDomain = connectionDomain;
		// サーバ指定URI設定 [Optional]
		this.uri = uri;
		// Stores the parsed keys in licenseKey and hwUniqueKey, which generateDeActivationKey
		// reads next, so this call must come first.
		verifyAndParseActivationKey(activationKey);
		String deActivationKey = generateDeActivationKey();
		// Unlike deactivateProcess, no complete request follows, and the file is deleted only
		// after the server succeeds.
		requestDeActivation(deActivationKey, -1, null);
		deleteActivationFile(activationFullPathFile);

		return deActivationKey;
	}

	/**
	 * @param activationKey
	 * @param activationFullPathFile
	 * @return
	 * @throws DeAcivationException
	 */
	@Deprecated
	public String doOffLineDeActivation(String activationKey,
			String activationFullPathFile) throws DeAcivationException {
		// activation key 検証と解析
		verifyAndParseActivationKey(activationKey);

		String deActivationKey = generateDeActivationKey();

		deleteActivationFile(activationFullPathFile);
		return deActivationKey;
	}

	private void verifyAndParseActivationKey(String activationKey)
			throws DeAcivationException {
		ActivationKeyHandler keyHandler = new ActivationKeyHandler(
				activationKey);

		// activation key 検証
		int resultCode = keyHandler.verify();
		if (resultCode != 0) {
			throw new DeAcivationException(
					4201,
					"activation key verification failed(" + resultCode + ")",
					null);
		}
		resultCode = keyHandler.parserLoad();
		if (resultCode != 0) {
			throw new DeAcivationException(
					4202,
					"activation key parse error(" + resultCode + ")", null);
		}

		// Kept as instance state, so concurrent calls on one instance can overwrite each other's
		// keys.
		licenseKey = keyHandler.getLicenseKey();
		hwUniqueKey = keyHandler.getHwUniqueKey();

	}

	private String generateDeActivationKey() {
		DeActivationKeyGenerator coreGenerator = new DeActivationKeyGenerator();

		// Uses the license key exactly as parsed, dashes included.
		return coreGenerator.Generation(licenseKey,
				hwUniqueKey);
	}

	private void deleteActivationFile(String activationFullPathFile)
			throws DeAcivationException {
		try {
			// A delete failure is wrapped as 4203 and keeps the original exception as its cause.
			ActivationKeyIO.delete(activationFullPathFile);
		} catch (ActivationKeyIOException e) {
			throw new DeAcivationException(
					4203,
					"activation file delete error(" + e.getErrorCode() + ")", e);
		}
	}

	private ResponseDeActivation requestDeActivation(String deActivationKey,
			int timeOut, Proxy proxy) throws DeAcivationException {
		// サーバにリクエストメッセージを設定
		RequestDeActivation request = new RequestDeActivation(connectionDomain);
		request.setDeActivationKey(convertURLEncoding(deActivationKey));
		// An empty uri is skipped, so the request keeps its default path.
		if (uri != null && uri.equals("") == false) {
			request.setUri(uri);
		}

		ResponseDeActivation response = null;
		try {
			// Only true is pushed to the request, so setIsSSL(false) relies on the request's own
			// default.
			if (ssl) {
				request.setisSSL(ssl);
			}
			if (timeOut > 0) {
				if (proxy != null) {
					response = request.requestProcess(timeOut, proxy);
				} else {
					response = request.requestProcess(timeOut);
				}
			} else {
				if (proxy != null) {
					// A proxy without a usable timeout still needs a timeout argument, so the
					// request's own default is passed.
					response = request.requestProcess(request.getTimeOut(),
							proxy);
				} else {
					response = request.requestProcess();
				}
			}
		} catch (MalformedURLException e) {
			communicationException = e;
			throw new DeAcivationException(
					4204,
					e.getMessage(), e);
		} catch (IOException e) {
			communicationException = e;
			throw new DeAcivationException(
					4204,
					e.getMessage(), e);
		} catch (LMSServerReceivedErrorException e) {
			// Codes 4209, 4306 and 4305 keep server and protocol errors apart from the generic
			// communication code 4204.
			throw new DeAcivationException(
					4209, e.getMessage(),
					e);
		} catch (InvalidedRequestMessageException e) {
			throw new DeAcivationException(
					4306,
					e.getMessage(), e);
		} catch (UnHandleCommandException e) {
			throw new DeAcivationException(
					4305,
					e.getMessage(), e);
		} catch (Exception e) {
			throw new DeAcivationException(
					4204,
					e.getMessage(), e);
		}

		// 서버측 처리 에러 reason : 인터페이스상 Exception이 발생하지 않는 경우
		// responseMsg가 null 일 경우 Exception처리함
		if (response == null) {
			throw new DeAcivationException(
					4207,
					"DeActivation response is null", null);
		}

		// Any status other than "S" is a failure. The server's error code must be numeric, or
		// parseInt throws NumberFormatException, which escapes uncaught.
		if (response.getStatus().equals("S") == false) {
			throw new DeAcivationException(Integer.parseInt(response
					.getErrorCode()), response.getErrorMessage(), null);
		}

		return response;
	}

	private ResponseCompleteDeActivation requestDeActivationComplete(
			String deActivationKey, int timeOut, Proxy proxy)
			throws DeAcivationException {
		// サーバにリクエストメッセージを設定
		RequestCompleteDeActivation request = new RequestCompleteDeActivation(
				connectionDomain);

		request.setDeActivationKey(convertURLEncoding(deActivationKey));
		if (uri != null && uri.equals("") == false) {
			request.setUri(uri);
		}

		ResponseCompleteDeActivation response = null;
		try {
			if (ssl) {
				request.setisSSL(ssl);
			}
			if (timeOut > 0) {
				if (proxy != null) {
					response = request.requestProcess(timeOut, proxy);
				} else {
					response = request.requestProcess(timeOut);
				}
			} else {
				if (proxy != null) {
					response = request.requestProcess(request.getTimeOut(),
							proxy);
				} else {
					response = request.requestProcess();
				}
			}
		} catch (MalformedURLException e) {
			communicationException = e;
			throw new DeAcivationException(
					4204,
					e.getMessage(), e);
		} catch (IOException e) {
			communicationException = e;
			throw new DeAcivationException(
					4204,
					e.getMessage(), e);
		} catch (LMSServerReceivedErrorException e) {
			throw new DeAcivationException(
					4209, e.getMessage(),
					e);
		} catch (InvalidedRequestMessageException e) {
			throw new DeAcivationException(
					4306,
					e.getMessage(), e);
		} catch (UnHandleCommandException e) {
			throw new DeAcivationException(
					4305,
					e.getMessage(), e);
		} catch (Exception e) {
			throw new DeAcivationException(
					4204,
					e.getMessage(), e);
		}

		// 서버측 처리 에러 reason : 인터페이스상 Exception이 발생하지 않는 경우
		// responseMsg가 null 일 경우 Exception처리함
		if (response == null) {
			throw new DeAcivationException(
					4207,
					"DeActivation(complete) response is null", null);
		}

		if (response.getStatus().equals("S") == false) {
			throw new DeAcivationException(Integer.parseInt(response
					.getErrorCode()), response.getErrorMessage(), null);
		}

		return response;

	}

	private String convertURLEncoding(String value) throws DeAcivationException {
		String rtn = null;
		try {
			// URLEncoder maps characters such as "+" and "/" to %2B and %2F so the key survives
			// the request parameter.
			rtn = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new DeAcivationException(
					4208, e
							.getMessage(), e);
		}
		return rtn;
	}

	// 6자리마다 "-"를 삽입한다. 길이가 6의 배수가 아니면 생성 실패로 처리한다.
	private String appendDash(String deActivationKey)
			throws DeAcivationException {
		StringBuffer sb = new StringBuffer();

		// Only a length that is a multiple of 6 is accepted. An empty key gives an empty result,
		// and a null key throws NullPointerException.
		if ((deActivationKey.length() % 6) == 0) {
			for (int i = 0; i < deActivationKey.length(); i += 6) {
				// i always steps by 6, so i % 6 is always 0 and only i != 0 decides whether a dash
				// goes in front of the group.
				if ((i % 6) == 0 && i != 0) {
					sb.append("-");
					sb.append(deActivationKey.substring(i, i + 6));
				} else {
					sb.append(deActivationKey.substring(i, i + 6));
				}
			}
		} else {
			throw new DeAcivationException(
					4210,
					"De-Activation Key Generation Fail", null);
		}
		return sb.toString();

	}
}
