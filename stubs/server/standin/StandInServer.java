/*
 * Stand-in for the cinema chain's back-end, which cannot be had here: the API host (/ws3/*.asmx/*, /ws/*.asmx/*,
 * XML with root RESULT), the photo-ticket API (/mphoto/app/*, JSON), the push server's JSON paths and the image and
 * ad URLs. It runs on loopback only, with the JDK's own HTTP server. Every answer is computed from the request and
 * the server's data file (data.xml beside this file).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

	/** One endpoint: computes the reply to a request. */
	public interface Endpoint {
		Reply handle(Request request) throws Exception;
	}

	/** What the app sent: method, path, the query and form parameters, headers and the raw body. */
	public static class Request {
		public final String method;
		public final String path;
		public final Map<String, String> params = new LinkedHashMap<>();
		public final Map<String, byte[]> files = new LinkedHashMap<>();
		public final Map<String, List<String>> headers;
		public final byte[] body;

		Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
			this.method = method;
			this.path = path;
			this.headers = headers;
			this.body = body;
			parseForm(query);
			String type = header("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.UTF_8));
			} else if (type != null && type.startsWith("multipart/form-data")) {
				Multipart.parse(this, type, body);
			}
		}

		public String header(String name) {
			for (Map.Entry<String, List<String>> e : headers.entrySet()) {
				if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
					return e.getValue().get(0);
				}
			}
			return null;
		}

		/** A parameter's value, or "" when the request has none. */
		public String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		private void parseForm(String text) {
			if (text == null || text.isEmpty()) {
				return;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		}
	}

	/** The reply: status, content type and body. */
	public static class Reply {
		public final int status;
		public final String contentType;
		public final byte[] body;

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply xml(String xml) {
			return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply json(String json) {
			return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply html(String html) {
			return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply notFound(String path) {
			return new Reply(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
		}
	}

	private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
	/** Every request served, in order: what the server recorded. */
	public final List<Request> log = new ArrayList<>();
	public final Data data;
	private HttpServer http;
	private HttpsServer https;
	/** The names the HTTPS side answers for: hosts the app reaches by https:// with no setting of its own. */
	static final String[] TLS_HOSTS = {"app.example", "dev.app.example", "stage.app.example", "push.cinema.example",
			"devpush.cinema.example", "m.facebook.com", "graph.facebook.com", "api.twitter.com"};

	public StandInServer(Data data) {
		this.data = data;
		CinemaApi.register(this);
		ReserveApi.register(this);
		PaymentApi.register(this);
		MyCgvApi.register(this);
		MovieLogApi.register(this);
		PhotoApi.register(this);
		PushApi.register(this);
		SocialApi.register(this);
	}

	/** Registers an endpoint for an exact path; returns the endpoint it replaces, or null. */
	public Endpoint route(String path, Endpoint endpoint) {
		return routes.put(path.toLowerCase(), endpoint);
	}

	/** Starts serving on the loopback address; port 0 takes a free one. */
	public StandInServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		return this;
	}

	/**
	 * Also serves HTTPS on the loopback address's port 443, with a certificate for TLS_HOSTS made now with keytool;
	 * this JVM trusts it through the trust-store settings. The host-name file (stubs/server/hosts) maps the names here.
	 */
	public StandInServer startTls() throws Exception {
		File dir = java.nio.file.Files.createTempDirectory("stand-in-tls").toFile();
		File store = new File(dir, "server.p12");
		String pass = "stand-in";
		StringBuilder san = new StringBuilder("SAN=dns:localhost");
		for (String host : TLS_HOSTS) {
			san.append(",dns:").append(host);
		}
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=stand-in server", "-ext", san.toString(), "-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", pass, "-keypass", pass).inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store)) {
			keys.load(in, pass.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		try {
			https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		} catch (java.net.BindException e) {
			// Another run on this machine serves port 443: this run goes on with plain HTTP only.
			System.err.println("stand-in server: port 443 is taken, no HTTPS in this run");
			return this;
		}
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		https.createContext("/", this::serve);
		https.setExecutor(http.getExecutor());
		https.start();
		System.setProperty("javax.net.ssl.trustStore", store.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", pass);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** host:port, as the app's server setting takes it. */
	public String hostAndPort() {
		return "localhost:" + port();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
		if (https != null) {
			https.stop(0);
		}
	}

	/** The requests served for a path (for checks on what the server recorded). */
	public synchronized List<Request> requests(String path) {
		List<Request> out = new ArrayList<>();
		for (Request r : log) {
			if (r.path.equalsIgnoreCase(path)) {
				out.add(r);
			}
		}
		return out;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try (InputStream in = exchange.getRequestBody()) {
			Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
					exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(),
					readAll("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding")) ? new java.util.zip.GZIPInputStream(in) : in));
			Endpoint endpoint = routes.get(request.path.toLowerCase());
			if (endpoint == null) {
				endpoint = routes.get(prefixOf(request.path));
			}
			synchronized (data) {
				reply = endpoint == null ? Reply.notFound(request.path) : endpoint.handle(request);
			}
			// Recorded once answered, so what a request changed is in the data when the record shows it.
			synchronized (this) {
				log.add(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	/** Routes registered as "/prefix/*" serve every path below the prefix. */
	private String prefixOf(String path) {
		String p = path.toLowerCase();
		int slash;
		while ((slash = p.lastIndexOf('/')) > 0) {
			p = p.substring(0, slash);
			if (routes.containsKey(p + "/*")) {
				return p + "/*";
			}
		}
		return "/*";
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Runs the server by itself: java standin.StandInServer [PORT]. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(Data.load()).start(args.length > 0 ? Integer.parseInt(args[0]) : 0).startTls();
		System.out.println("stand-in server on http://" + server.hostAndPort());
		Thread.currentThread().join();
	}
}
