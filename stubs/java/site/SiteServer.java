// Stand-in for the cricket web site that the screens scrape, which can't be had here. It answers
// each request with the file, in a folder of pages (stubs/pages), whose name is the last segment
// of the request path, and 404 for any other. The app reaches it through Java's standard proxy
// settings, http.proxyHost=127.0.0.1 and http.proxyPort=<its port>.
// On its own, from the project's root: java stubs/java/site/SiteServer.java 8080
package site;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SiteServer {

	public static HttpServer start(int port, final File pages) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File page = new File(pages, path.substring(path.lastIndexOf('/') + 1));
				byte[] body = page.isFile() ? Files.readAllBytes(page.toPath())
						: ("Not found: " + path).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type",
						page.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
				exchange.sendResponseHeaders(page.isFile() ? 200 : 404, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File("stubs/pages"));
		System.out.println("Site stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}
}
