/*
 * Stand-in for the site http://solarsystem.example/, which can't be had here:
 * an HTTP server on localhost that serves solarsystem.dtd and tra.xsl from
 * src/main/resources by their path. The program reaches it as its proxy:
 * java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT ...
 * Start: java stubs/SolarSystemSite.java PORT
 */
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

public class SolarSystemSite {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", ex -> {
			File f = new File("src/main/resources", ex.getRequestURI().getPath());
			if (f.isFile()) {
				byte[] body = Files.readAllBytes(f.toPath());
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			} else {
				ex.sendResponseHeaders(404, -1);
			}
			ex.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}
}
