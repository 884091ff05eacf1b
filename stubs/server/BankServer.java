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
 * users.txt, messages.txt, texts.txt, rates.txt, atms.txt, merchants.txt, help.txt and push-SERVICE.xml
 * (a pageflow pushed with the answer to SERVICE until it is acknowledged).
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
		services.put("PBXFER", BankServer::transfer);
		services.put("UTLSMNCH", BankServer::rates);
		services.put("PBATMMN", BankServer::atms);
		services.put("PBATMAR", BankServer::atms);
		services.put("PBATMDT", BankServer::atm);
		services.put("PBNFIMMN", BankServer::messages);
		services.put("UNFIMMN", BankServer::messages);
		services.put("PBMSGRD", BankServer::markMessages);
		services.put("PBMSGDL", BankServer::markMessages);
		services.put("PBPRMMN", BankServer::merchants);
		services.put("PBPRMDT", BankServer::merchant);
		services.put("MOREMNU", BankServer::more);
		services.put("PBHLPWV", BankServer::helpPage);
		services.put("PBHLPPS", BankServer::personalise);
		services.put("PBHLPSV", BankServer::personalise);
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
		// messages to every device (*) need no session: the app asks at start-up, maybe before its token is back
		List<String[]> unread = new ArrayList<>();
		for (String[] m : rows("messages.txt"))
			if (m[2].equals("1") && (m[1].equals("*") || s != null && m[1].equals(s.user)))
				unread.add(m);
		if (unread.isEmpty())
			return response(0, new String[0]);
		String[] m = unread.get(0);
		return response(99999, new String[] {"1*P", "1*MPST", "1*MPBT1", "1*MPACT1", "1*MPBT1CR", "1*MPBT2", "1*M51BC"},
				m[4], m[3], m[5], m[6], "1", m[7], String.valueOf(unread.size()));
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

	/** Login: usr/pwd against users.txt; the user's screen (cached) with the display name, user and a new page token. */
	static String login(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		for (String[] u : rows("users.txt")) {
			if (u[0].equals(req.get("usr")) && u[1].equals(req.get("pwd"))) {
				s.user = u[0];
				s.pageToken = "P" + hex(4);
				// cache status Y: the app keeps this reply and shows it again when it comes back to the screen
				return response(Integer.parseInt(u[3]), new String[] {"1*1", "1*MUSRNAME", "1*Mxpgt"}, u[2], u[0], s.pageToken).replaceFirst("~N~", "~Y~");
			}
		}
		return error(req, "badlogin");
	}

	/**
	 * Transfer form of screen 53: screen 54 with the fields as received, one data segment each
	 * (account, currency, amount, date, speed, fee, notification, speed code). A choice sends
	 * name0 = index, name1 = text, name2 = value; the shown text is name1.
	 */
	static String transfer(Map<String, String> req, Session s) throws IOException {
		if (s == null || s.user == null)
			return error(req, "nosession");
		if (req.get("amt") == null || !req.get("amt").matches("[0-9]+"))
			return error(req, "badamount");
		String[] fields = {"acct1", "ccy1", "amt", "date", "speed1", "fee", "notify1", "speed2"};
		String[] descriptors = new String[fields.length];
		String[] values = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			descriptors[i] = "1*1";
			values[i] = req.containsKey(fields[i]) ? req.get(fields[i]) : "-";
		}
		return response(54, descriptors, values);
	}

	// ---- request and response format ----

	/** name=value pairs; values come escaped as %XX (ClientHelper.encodeUrl). The first of a repeated name counts. */
	static Map<String, String> parseBody(String body) {
		Map<String, String> req = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				req.putIfAbsent(pair.substring(0, eq), fromUnicode(unescape(pair.substring(eq + 1))));
		}
		return req;
	}

	/** Text inputs come as U0061U006C... (StringVector.convertStringToUnicode); other values as they are. */
	static String fromUnicode(String v) {
		if (v.isEmpty() || !v.matches("(U[0-9A-F]{4})+"))
			return v;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < v.length(); i += 5)
			sb.append((char) Integer.parseInt(v.substring(i + 1, i + 5), 16));
		return sb.toString();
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

	// ---- services of the rates, ATM, merchant, help and message pageflows ----

	/** Exchange rates (UTLSMNCH): screen 300, segment 0 the column titles in the app's language, 1 the rates. */
	static String rates(Map<String, String> req, Session s) throws IOException {
		List<String> titles = new ArrayList<>();
		List<String> cells = new ArrayList<>();
		for (String[] r : rows("rates.txt")) {
			if (r[0].equals("@" + req.get("mxln")))
				titles.addAll(List.of(r).subList(1, r.length));
			else if (!r[0].startsWith("@"))
				cells.addAll(List.of(r));
		}
		List<String> values = new ArrayList<>(titles);
		values.addAll(cells);
		return response(300, new String[] {"1*" + titles.size(), cells.size() / 3 + "*3"}, values.toArray(new String[0]));
	}

	/** ATMs and branches (PBATMMN map 400, PBATMAR AR view 402): one A segment a field, one value a place, from atms.txt;
	 *  nearest first when the request carries the device's position (loc0, loc1), else in file order. */
	static String atms(Map<String, String> req, Session s) throws IOException {
		List<String[]> atms = rows("atms.txt");
		if (req.containsKey("loc0") && req.containsKey("loc1")) {
			double lat = Double.parseDouble(req.get("loc0")), lng = Double.parseDouble(req.get("loc1"));
			double east = Math.cos(Math.toRadians(lat));
			atms.sort(java.util.Comparator.comparingDouble(a -> Math.pow(Double.parseDouble(a[3]) - lat, 2)
					+ Math.pow((Double.parseDouble(a[4]) - lng) * east, 2)));
		}
		String[] keys = {"AATMLL", "AATMDS", "AATMIC", "AATMAC", "AATMID", "AATMNM", "AATMFL", "AATMDF", "AATMPL", "AATMPH"};
		String[] descriptors = new String[keys.length];
		List<String> values = new ArrayList<>();
		for (int k = 0; k < keys.length; k++) {
			descriptors[k] = atms.size() + "*" + keys[k];
			for (String[] a : atms)
				values.add(new String[] {a[3] + ":" + a[4], a[2], "bubble", "PBATMDT", a[0], a[1], "1", "0", a[5], a[5]}[k]);
		}
		return response("PBATMAR".equals(req.get("mxsi")) ? 402 : 400, descriptors, values.toArray(new String[0]));
	}

	/** The ATM picked on the map or in the AR view (PBATMDT): mapAtm0..2 or arAtm0..2 carry its index, position and id; screen 401 with its name, address and phone. */
	static String atm(Map<String, String> req, Session s) throws IOException {
		for (String[] a : rows("atms.txt"))
			if (a[0].equals(req.get("mapAtm2")) || a[0].equals(req.get("arAtm2")))
				return response(401, new String[] {"1*1", "1*1", "1*1"}, a[1], a[2], a[5]);
		return error(req, "badreq");
	}

	/** The inbox (PBNFIMMN before login, UNFIMMN after): screen 700, the messages to every device or to the user; unread ones end in " *". */
	static String messages(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		List<String[]> mine = new ArrayList<>();
		for (String[] m : rows("messages.txt"))
			if (m[1].equals("*") || m[1].equals(s.user))
				mine.add(m);
		List<String> values = new ArrayList<>();
		for (int k = 0; k < 4; k++)
			for (String[] m : mine)
				values.add(new String[] {m[3] + (m[2].equals("1") ? " *" : ""), m[0], "1", "0"}[k]);
		String n = mine.size() + "*1";
		return response(700, new String[] {n, n, n, n}, values.toArray(new String[0]));
	}

	/** The messages marked in the list (lstMsg, "id@id@"): PBMSGRD marks them read, PBMSGDL deletes them, in messages.txt; then the inbox again. */
	static String markMessages(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		List<String> marked = List.of(String.valueOf(req.get("lstMsg")).split("@"));
		List<String> lines = new ArrayList<>();
		for (String line : Files.readAllLines(dataDir.resolve("messages.txt"), StandardCharsets.UTF_8)) {
			String[] m = line.split("\\|", -1);
			boolean mine = m.length > 2 && !line.startsWith("#") && marked.contains(m[0]) && (m[1].equals("*") || m[1].equals(s.user));
			if (mine && "PBMSGDL".equals(req.get("mxsi")))
				continue;
			if (mine)
				m[2] = "0";
			lines.add(String.join("|", m));
		}
		Files.write(dataDir.resolve("messages.txt"), lines, StandardCharsets.UTF_8);
		return messages(req, s);
	}

	/** Merchants (PBPRMMN): screen 500, the row list: names, row images, the row action and its request flag, categories, ids. */
	static String merchants(Map<String, String> req, Session s) throws IOException {
		List<String[]> merchants = rows("merchants.txt");
		List<String> values = new ArrayList<>();
		for (String[] m : merchants)
			values.add(m[1]);
		for (String[] m : merchants)
			values.add(m[4]);
		values.add("PBPRMDT");
		values.add("1");
		for (String[] m : merchants)
			values.add(m[2]);
		for (String[] m : merchants)
			values.add(m[0]);
		String n = merchants.size() + "*1";
		return response(500, new String[] {n, n, "1*1", "1*1", n, n}, values.toArray(new String[0]));
	}

	/** The merchant picked in the list (PBPRMDT, lstMer = its id): screen 501 with its name, offer and image. */
	static String merchant(Map<String, String> req, Session s) throws IOException {
		for (String[] m : rows("merchants.txt"))
			if (m[0].equals(req.get("lstMer")))
				return response(501, new String[] {"1*1", "1*1", "1*1"}, m[1], m[3], m[4]);
		return error(req, "badreq");
	}

	/** The "more" hub (MOREMNU): screen 600 with the news of help.txt joined for the ticker. */
	static String more(Map<String, String> req, Session s) throws IOException {
		List<String> news = new ArrayList<>();
		for (String[] h : rows("help.txt"))
			if (h[0].equals("news"))
				news.add(h[1]);
		List<String> descriptors = new ArrayList<>(List.of("1*1"));
		List<String> values = new ArrayList<>(List.of(String.join("     ", news)));
		pushPageflow(req, s, descriptors, values);
		return response(600, descriptors.toArray(new String[0]), values.toArray(new String[0]));
	}

	/**
	 * A pageflow the server pushes: data file push-SERVICE.xml (root pf with pkt) goes with the answer to SERVICE as a
	 * T segment until the session has acknowledged its packet id (CT_XXACK).
	 */
	static void pushPageflow(Map<String, String> req, Session s, List<String> descriptors, List<String> values) throws IOException {
		Path push = dataDir.resolve("push-" + req.get("mxsi") + ".xml");
		if (s == null || !Files.exists(push))
			return;
		String xml = Files.readString(push, StandardCharsets.UTF_8);
		java.util.regex.Matcher pkt = java.util.regex.Pattern.compile("<pf pkt=\"([^\"]+)\"").matcher(xml);
		if (pkt.find() && !s.acked.contains(pkt.group(1))) {
			descriptors.add("1*T");
			values.add(xml);
		}
	}

	/** A help page (PBHLPWV): screen 601, the home page (the first of help.txt) as a data: URL. */
	static String helpPage(Map<String, String> req, Session s) throws IOException {
		List<String> pages = new ArrayList<>();
		for (String[] h : rows("help.txt"))
			if (h[0].equals("page"))
				pages.add("data:text/html;charset=utf-8," + h[1]);
		return response(601, new String[] {"1*1"}, pages.get(0));
	}

	/** The services each session chose to show (PBHLPSV), as "action@action@". */
	static final Map<Session, String> personalised = new ConcurrentHashMap<>();

	/** Personalise (PBHLPPS shows, PBHLPSV saves mnPers): screen 602, labels, actions, values and checked flags of help.txt's services. */
	static String personalise(Map<String, String> req, Session s) throws IOException {
		if (s == null)
			return error(req, "nosession");
		if ("PBHLPSV".equals(req.get("mxsi")))
			personalised.put(s, String.valueOf(req.get("mnPers")));
		List<String[]> services = new ArrayList<>();
		for (String[] h : rows("help.txt"))
			if (h[0].equals("service"))
				services.add(h);
		String chosen = personalised.get(s);
		List<String> values = new ArrayList<>();
		for (int k = 0; k < 4; k++)
			for (String[] h : services)
				values.add(new String[] {h[1], h[2], h[2], chosen == null ? h[3] : chosen.contains(h[2] + "@") ? "1" : "0"}[k]);
		String n = services.size() + "*";
		return response(602, new String[] {n + "AHLPLB", n + "AHLPAC", n + "AHLPVL", n + "AHLPCK"}, values.toArray(new String[0]));
	}
}
