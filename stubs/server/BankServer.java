/*
 * Stand-in for the bank server, for local runs and tests only (the real server cannot be had).
 * JDK only, bound to 127.0.0.1. Start it with:   java stubs/server/BankServer.java PORT [DATA_DIR]
 * (DATA_DIR defaults to stubs/server/data) and point the app at it with -Dserver.url=http://127.0.0.1:PORT
 *
 * It reads the request body as util/HttpCommunicator posts it (name=value pairs joined by "&",
 * values escaped by ClientHelper.encodeUrl), dispatches on "mxsi" (on "rParam" for the pageflow
 * acknowledgement) and answers in the "~" format that ClientHelper.parseResponse reads:
 * screenId~cache~segmentCount~count*type,...~value~value~...~
 * Answers are computed from the request, the sessions it issued and the files in DATA_DIR:
 * users.txt, messages.txt, texts.txt.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BankServer {

	interface Service {
		String answer(Map<String, String> req, Session session) throws IOException;
	}

	static class Session {
		String appId;
		String user;
		String pageToken;
		final List<String> acked = new ArrayList<>();
	}

	static Path dataDir;
	static final Map<String, Session> sessions = new ConcurrentHashMap<>();
	static final SecureRandom random = new SecureRandom();
	static final Map<String, Service> services = new HashMap<>();
	static {
		services.put("SECURE", BankServer::secure);
		services.put("PBNFBG", BankServer::inbox);
		services.put("LOUT", BankServer::logout);
		services.put("LOGOUT", BankServer::logout);
		services.put("CT_XXACK", BankServer::ack);
		services.put("PBLOGIN", BankServer::login);
	}

	public static void main(String[] args) throws IOException {
		dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", BankServer::handle);
		server.start();
		System.out.println("bank server stand-in on http://127.0.0.1:" + server.getAddress().getPort() + " data " + dataDir);
	}

	static void handle(HttpExchange ex) throws IOException {
		String answer;
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			Map<String, String> req = parseBody(body);
			String id = req.containsKey("mxsi") ? req.get("mxsi") : req.get("rParam");
			Service service = services.get(id);
			Session session = sessions.get(token(ex.getRequestHeaders().getFirst("cookie")));
			answer = service == null ? error(req, "unknown") : service.answer(req, session);
			System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + "\n  > " + body + "\n  < " + answer);
		} catch (IOException | RuntimeException e) {
			answer = "0~N~1~1*E" + text("badreq") + "~-~";
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	// ---- services ----

	/** App authentication (reqtype=RA): a new session token, and an app id when the app has none. */
	static String secure(Map<String, String> req, Session old) throws IOException {
		if (!"RA".equals(req.get("reqtype")))
			return error(req, "badreq");
		Session s = new Session();
		String aid = req.get("mxai");
		s.appId = aid == null || aid.isEmpty() || aid.equals("null") ? "A" + hex(4) : aid;
		String token = "S" + hex(8);
		sessions.put(token, s);
		// The S descriptor carries the token; the app sends it back as cookie <tokenValue>=<token>.
		return response(0, new String[] {"1*Rai", "1*S=" + token}, s.appId, token);
	}

	/** Background notification: the inbox popup (screen 99999) when unread messages wait, else nothing. */
	static String inbox(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		List<String[]> unread = new ArrayList<>();
		for (String[] m : rows("messages.txt"))
			if (m[2].equals("1") && (m[1].equals("*") || m[1].equals(s.user)))
				unread.add(m);
		if (unread.isEmpty())
			return response(0, new String[0]);
		String[] m = unread.get(0);
		return response(99999, new String[] {"1*P", "1*MPST", "1*MPBT1", "1*MPACT1", "1*MPBT2", "1*M51BC"},
				m[4], m[3], m[5], m[6], m[7], String.valueOf(unread.size()));
	}

	/** Logout: the session ends here and the J segment ends it in the app. */
	static String logout(Map<String, String> req, Session s) {
		String user = s == null || s.user == null ? "-" : s.user;
		sessions.values().remove(s);
		return response(0, new String[] {"1*J"}, user);
	}

	/** Pageflow acknowledgement: remembers the packet id the app confirms. */
	static String ack(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		if (req.get("pktId") == null || !"Y".equals(req.get("stat")))
			return error(req, "badreq");
		s.acked.add(req.get("pktId"));
		return response(0, new String[0]);
	}

	/** Login: usr/pwd against users.txt; the user's screen with the display name, user and a new page token. */
	static String login(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		for (String[] u : rows("users.txt")) {
			if (u[0].equals(req.get("usr")) && u[1].equals(req.get("pwd"))) {
				s.user = u[0];
				s.pageToken = "P" + hex(4);
				return response(Integer.parseInt(u[3]), new String[] {"1*1", "1*MUSRNAME", "1*Mxpgt"}, u[2], u[0], s.pageToken);
			}
		}
		return error(req, "badlogin");
	}

	// ---- request and response format ----

	/** name=value pairs; values come escaped as %XX (ClientHelper.encodeUrl). The first of a repeated name counts. */
	static Map<String, String> parseBody(String body) {
		Map<String, String> req = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				req.putIfAbsent(pair.substring(0, eq), unescape(pair.substring(eq + 1)));
		}
		return req;
	}

	static String unescape(String v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length(); i++) {
			if (v.charAt(i) == '%' && i + 2 < v.length()) {
				sb.append((char) Integer.parseInt(v.substring(i + 1, i + 3), 16));
				i += 2;
			} else
				sb.append(v.charAt(i));
		}
		return sb.toString();
	}

	/** The token from the cookie "<tokenValue>=<token>[;WSASID=...]". */
	static String token(String cookie) {
		if (cookie == null)
			return "";
		String first = cookie.split(";")[0];
		return first.substring(first.indexOf('=') + 1).trim();
	}

	/** screenId~N~count~descriptors~values~ ; each descriptor here takes one value. */
	static String response(int screenId, String[] descriptors, String... values) {
		StringBuilder sb = new StringBuilder().append(screenId).append("~N~").append(descriptors.length).append('~');
		if (descriptors.length == 0)
			return sb.toString();
		sb.append(String.join(",", descriptors)).append('~');
		for (String v : values)
			sb.append(escape(v)).append('~');
		return sb.toString();
	}

	/** An E segment on the requesting screen; the text travels in the descriptor. */
	static String error(Map<String, String> req, String key) throws IOException {
		String screen = req.get("mxrs");
		return response(screen == null || !screen.matches("\\d+") ? 0 : Integer.parseInt(screen), new String[] {"1*E" + text(key)}, "-");
	}

	/** The entities that ClientHelper.parseResponse turns back into characters. */
	static String escape(String v) {
		return v.replace("~", "&#126;").replace("<", "&#60;").replace(">", "&#62;").replace("'", "&#39;").replace("(", "&#40;").replace(")", "&#41;");
	}

	// ---- data files ----

	static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#"))
				rows.add(line.split("\\|", -1));
		return rows;
	}

	static String text(String key) {
		try {
			for (String line : Files.readAllLines(dataDir.resolve("texts.txt"), StandardCharsets.UTF_8))
				if (line.startsWith(key + "="))
					return line.substring(key.length() + 1);
		} catch (IOException e) {
		}
		return key;
	}

	static String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++)
			sb.append(String.format("%02X", random.nextInt(256)));
		return sb.toString();
	}
}
