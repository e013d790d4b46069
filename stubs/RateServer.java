/*
 * Stand-in for the exchange-rate server that the currency screen's Download Rate calls
 * (CurrencyUI.run). Not the real server: it serves the rates of a local file.
 *
 *   java stubs/RateServer.java PORT RATES_FILE
 *
 * RATES_FILE holds one decimal rate a line, each currency's value in one common unit, in the
 * order of SelectCurUI.CURRENCY. A GET of /servlet/RateServlet2 answers them as big-endian
 * ints in 16.16 fixed point, read anew from the file on each request.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class RateServer {

	public static void main(final String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/servlet/RateServlet2", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				BufferedReader in = new BufferedReader(new FileReader(args[1]));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					if (line.trim().length() > 0) out.writeInt((int) Math.round(Double.parseDouble(line.trim()) * 65536));
				}
				in.close();
				exchange.sendResponseHeaders(200, bytes.size());
				exchange.getResponseBody().write(bytes.toByteArray());
				exchange.close();
			}
		});
		server.start();
		System.out.println("Rate server on http://localhost:" + args[0] + "/servlet/RateServlet2");
	}
}
