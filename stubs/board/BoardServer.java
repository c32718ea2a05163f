// Stands in for the app's board web server (www.share-board.example, www.appserver.example): posts kept in memory.
package board;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory board: adr_pboard_ok_1.php (POST), adr_pboard_list_1.php and adr_pboard_view.php. */
public class BoardServer {

	static final Charset EUC_KR = Charset.forName("EUC-KR");

	private final HttpServer server;
	private final List<Map<String, String>> posts = new ArrayList<>();
	// Device (subject id) of the DEVICE board a hidden id last listed; the post form carries none.
	private final Map<String, String> lastSubjectId = new HashMap<>();

	private BoardServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	/** Starts a new, empty board on the port. */
	public static BoardServer start(int port) throws IOException {
		BoardServer board = new BoardServer(port);
		board.server.start();
		return board;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("Board server on 127.0.0.1:" + (args.length > 0 ? args[0] : "80"));
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = parse(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
		String type = "text/html; charset=EUC-KR";
		String body;
		if (path.endsWith("/adr_pboard_ok_1.php")) {
			type = "text/plain; charset=EUC-KR";
			body = write(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), EUC_KR));
		} else if (path.endsWith("/adr_pboard_list_1.php")) {
			body = list(query, ex.getRequestURI().getRawQuery());
		} else if (path.endsWith("/adr_pboard_view.php")) {
			body = view(query);
		} else {
			body = null;
		}
		byte[] out = body == null ? "Not found".getBytes(EUC_KR) : body.getBytes(EUC_KR);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Saves a post: "Y" saved, "D" the same post of the same hidden id again, "N" a field missing. */
	private String write(Map<String, String> f) {
		String url = f.getOrDefault("p_board_url", "");
		for (String key : new String[] {"p_board_type", "p_board_subject", "p_board_contents", "p_hid"})
			if (f.getOrDefault(key, "").isEmpty())
				return "N";
		for (Map<String, String> p : posts)
			if (p.get("p_hid").equals(f.get("p_hid")) && p.get("p_board_subject").equals(f.get("p_board_subject"))
					&& p.get("p_board_contents").equals(f.get("p_board_contents")) && p.get("p_board_url").equals(url))
				return "D";
		Map<String, String> post = new HashMap<>(f);
		post.put("p_board_url", url);
		post.putIfAbsent("p_board_subject_id", lastSubjectId.getOrDefault(f.get("p_hid"), "0"));
		post.put("p_no", Integer.toString(posts.size() + 1));
		posts.add(post);
		return "Y";
	}

	/** The posts of a board type (of one subject id for DEVICE), newest first, linking to the view page. */
	private String list(Map<String, String> q, String rawQuery) {
		String type = q.getOrDefault("p_board_type", "");
		String id = q.getOrDefault("p_board_subject_id", "0");
		if (type.equals("DEVICE"))
			lastSubjectId.put(q.getOrDefault("p_hid", ""), id);
		StringBuilder sb = new StringBuilder("<html><head><title>" + esc(type) + "</title></head><body><ul>\n");
		for (int i = posts.size() - 1; i >= 0; i--) {
			Map<String, String> p = posts.get(i);
			if (p.get("p_board_type").equals(type) && (!type.equals("DEVICE") || p.get("p_board_subject_id").equals(id)))
				sb.append("<li><a href=\"adr_pboard_view.php?").append(esc(rawQuery)).append("&amp;p_no=")
						.append(p.get("p_no")).append("\">").append(esc(p.get("p_board_subject"))).append("</a></li>\n");
		}
		return sb.append("</ul></body></html>").toString();
	}

	/** One post: subject, URL and contents. */
	private String view(Map<String, String> q) {
		int no = Integer.parseInt(q.getOrDefault("p_no", "0"));
		if (no < 1 || no > posts.size())
			return null;
		Map<String, String> p = posts.get(no - 1);
		return "<html><head><title>" + esc(p.get("p_board_subject")) + "</title></head><body><h1>"
				+ esc(p.get("p_board_subject")) + "</h1><p><a href=\"" + esc(p.get("p_board_url")) + "\">"
				+ esc(p.get("p_board_url")) + "</a></p><p>" + esc(p.get("p_board_contents")) + "</p></body></html>";
	}

	/** Form or query fields; for a repeated name the last non-empty value wins. */
	static Map<String, String> parse(String s, Charset cs) {
		Map<String, String> m = new HashMap<>();
		if (s == null)
			return m;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0)
				continue;
			String v = URLDecoder.decode(pair.substring(eq + 1), cs);
			if (!v.isEmpty() || !m.containsKey(pair.substring(0, eq)))
				m.put(URLDecoder.decode(pair.substring(0, eq), cs), v);
		}
		return m;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
