/*
 * Sends the request message over HTTP and returns the reply body as a string. Callers set the path
 * and SSL flag, and subclasses set the message fields, before any request overload. Every overload
 * ends in request(int, Proxy): an omitted timeout becomes the 30000 ms default and an omitted
 * proxy means a direct connection.
 */
package com.sec.gsbn.lms.ag.common.protocols.process;

import com.sec.gsbn.lms.ag.common.protocols.message.RequestMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * Client side of the wire: POSTs the request message to the server and returns the reply body.
 */
public class RequestProcess extends RequestMessage {

	/**
	 * Host, with an optional port, and no scheme: the scheme is prepended from isSSL.
	 */
	private String connectionDomain = null;
	private String uri = "/lms/request";
	private boolean isSSL = false;
	/**
	 * Connect and read timeout, in milliseconds.
	 */
	private int timeOut = 30000;

	public RequestProcess(String connectionDomain) {
		this.connectionDomain = connectionDomain;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public void setisSSL(boolean isSSL) {
		this.isSSL = isSSL;
	}

	public int getTimeOut() {
		return timeOut;
	}

	protected String request() throws IOException, LMSServerReceivedErrorException {
		return request(getTimeOut(), null);
	}

	protected String request(int timeOut) throws IOException, LMSServerReceivedErrorException {
		return request(timeOut, null);
	}

	protected String request(String proxyServer, int proxyPort) throws IOException, LMSServerReceivedErrorException {
		return request(getTimeOut(), proxyServer, proxyPort);
	}

	protected String request(int timeOut, String proxyServer, int proxyPort) throws IOException, LMSServerReceivedErrorException {
		// The proxy is always of HTTP type, also for an SSL request.
		return request(timeOut, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyServer, proxyPort)));
	}

	/**
	 * A null proxy connects directly. Any HTTP status other than 200 throws
	 * LMSServerReceivedErrorException with that status as its error code.
	 */
	protected String request(int timeOut, Proxy proxy) throws IOException, LMSServerReceivedErrorException {
		URL url = new URL((isSSL ? "https://" : "http://") + connectionDomain + uri);
		HttpURLConnection connection = null;
		if (proxy != null) {
			connection = (HttpURLConnection) url.openConnection(proxy);
		} else {
			connection = (HttpURLConnection) url.openConnection();
		}
		connection.setConnectTimeout(timeOut);
		connection.setReadTimeout(timeOut);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		// The body is written as UTF-8 and the stream closed before getResponseCode, which waits
		// for the server's reply.
		out.write(getMessage().getBytes("UTF-8"));
		out.close();

		int status = connection.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			// The reason phrase becomes the message; the body of an error reply is not read.
			throw new LMSServerReceivedErrorException(status, connection.getResponseMessage(), null);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Reads the body in 4096-byte chunks until end of stream, then decodes it all at once as
		// UTF-8, so no multi-byte character is split across chunks.
		byte[] buffer = new byte[4096];
		int read = 0;
		while ((read = in.read(buffer)) != -1) {
			body.write(buffer, 0, read);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
