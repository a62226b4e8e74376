/*
 * Stand-in for the licence server, for tests and tries only: it is not the licence server. It always
 * refuses: it never answers STATUS=S, never signs and never grants an activation key.
 */
package com.sec.gsbn.lms.ag.stubs;

import com.sec.gsbn.lms.ag.common.protocols.message.RequestMessage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Serves the default uri /lms/request alone (any other path: 404). A body with no command gets
 * 400; every other request gets 200 with STATUS=F and ERRCD=1100 for its own command.
 */
public class LicenseServerStandIn implements HttpHandler {

	public static final String URI = "/lms/request";

	/**
	 * Port 0 takes a free port; the returned server tells which.
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new LicenseServerStandIn());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = 8080;
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		}
		HttpServer server = start(port);
		System.out.println("Licence server stand-in on 127.0.0.1:" + server.getAddress().getPort() + URI);
	}

	public void handle(HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals(URI)) {
			reply(exchange, 404, "");
			return;
		}
		ReceivedMessage received = new ReceivedMessage();
		received.setMessage(read(exchange.getRequestBody()));
		if (received.getRequestCommand().equals("")) {
			reply(exchange, 400, "");
			return;
		}
		reply(exchange, 200, "RSPCMD=" + received.getRequestCommand()
				+ "&STATUS=F&ERRCD=1100&ERRMSG=Refused+by+the+licence+server+stand-in");
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read = 0;
		while ((read = in.read(buffer)) != -1) {
			body.write(buffer, 0, read);
		}
		return body.toString("UTF-8");
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Reads a request body with the project's own RequestMessage.setMessage.
	 */
	private static class ReceivedMessage extends RequestMessage {

		@Override
		protected void setMessage(String message) {
			super.setMessage(message);
		}

		@Override
		protected String getRequestCommand() {
			return super.getRequestCommand();
		}
	}
}
