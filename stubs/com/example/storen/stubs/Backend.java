/*
 * Stand-in for the app's web server (ASP/PHP pages), which can't be had here. It serves every page
 * the app asks for on 127.0.0.1:80, the .php and .asp forms alike, and computes each reply from
 * stubs/data.json and the request. What the app posts is kept for as long as it runs.
 */
package com.example.storen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
	static final String[] ORDER_KEYS = ("f_seq F_SEQ F_STATUS F_KISA_NM F_ETC4 F_REQ_TIME F_CUST_ADDR2 f_kisa_hpno"
			+ " F_KISA_BUN F_KISA_NM1 F_KISA_FEE F_FOOD_AMT F_APPR_NO F_CARD_AMT F_ORDER_BIGO F_ORDER_DTE F_ORDER_TIME"
			+ " F_ETC2 F_ETC1 F_CUST_PRS F_CUST_HPNO F_CUST_ADDRDONGNM1 F_ORDER_TOTFEE F_RECV_SEQNM F_ORDER_GBN"
			+ " F_BRAN_CDNM F_BRAN_KNM F_ORDER_ADDFEE F_ORDER_TFEE F_KISA_SEQ F_CUST_ADDRDONGNM2 F_BUNGI2"
			+ " F_CUST_DONGHO2 F_LAT F_LNG F_NO_ADDRGBN").split(" ");
	static final String INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

	/** The data file as loaded, with what the app posted since. Tests may change it. */
	public static JSONObject data;
	/** Messages posted by compk. */
	public static JSONArray messages;
	/** The path of every request, in order. */
	public static final java.util.List<String> paths = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
	/** The URI of every request (path and query), in order. */
	public static final java.util.List<String> uris = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
	/** Milliseconds the totals page waits before it answers. Tests may set it. */
	public static volatile long totalDelay;
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			reset();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", Backend::handle);
			server.start();
		}
	}

	/** Loads the data file again; order dates given as "day" are made relative to today. */
	public static synchronized void reset() {
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
			JSONArray orders = data.getJSONArray("orders");
			for (int i = 0; i < orders.length(); i++) {
				JSONObject o = orders.getJSONObject(i);
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DATE, o.optInt("day"));
				o.put("F_ORDER_DTE", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
			}
			messages = new JSONArray();
			paths.clear();
			uris.clear();
			totalDelay = 0;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("stubs/data.json: " + e, e);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		byte[] body;
		int status = 200;
		try {
			String path = ex.getRequestURI().getPath();
			paths.add(path);
			uris.add(ex.getRequestURI().toString());
			if (path.startsWith("/storen/storeordertotal")) {
				Thread.sleep(totalDelay);
			}
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			if (path.equals("/1644/STOREN.apk")) {
				body = Files.readAllBytes(Paths.get("stubs/STOREN.apk"));
			} else {
				synchronized (Backend.class) {
					body = reply(path.replaceAll("\\.(php|asp)$", ""), q).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			status = 500;
			body = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	static Map<String, String> params(String raw) {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null && !raw.isEmpty()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				m.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return m;
	}

	static String reply(String path, Map<String, String> q) throws JSONException {
		switch (path) {
		case "/admin/store/log_chk1":
		case "/storen/log_chk1": {
			JSONArray out = new JSONArray();
			for (JSONObject s : rows("stores")) {
				if (s.getString("F_CUST_ID").equals(q.get("l_email")) && s.getString("F_CUST_PWD").equals(q.get("l_pwd"))) {
					out.put(s);
				}
			}
			return out.toString();
		}
		case "/storen/storeorderlist":
			return storeOrders(q).toString();
		case "/storen/storeordertotal":
			return total(q).toString();
		case "/storen/compk":
			messages.put(new JSONObject().put("s_brancd", q.get("s_brancd")).put("s_seq", q.get("s_seq"))
					.put("s_txt2", q.get("s_txt2")));
			return "전달되었습니다";
		case "/storen/kisakongi": {
			JSONObject o = order(q.get("v_seq"));
			if (o == null) {
				return "주문정보가 없습니다";
			}
			o.append("notices", q.get("s_txt2"));
			return "기사공지가 등록되었습니다";
		}
		case "/storen/kisaamt": {
			JSONObject o = order(q.get("v_seq"));
			if (o == null || !o.getString("F_SEQ").equals(q.get("s_seq"))) {
				return "주문정보가 없습니다";
			}
			long amount = Long.parseLong(q.get("s_txt1"));
			o.append("payments", new JSONObject().put("amount", amount).put("memo", q.get("s_txt2")));
			return new DecimalFormat("###,###").format(amount) + "원 송금되었습니다";
		}
		case "/admin/store/mycust": {
			JSONArray out = new JSONArray();
			for (JSONObject c : rows("customers")) {
				if (c.getString("F_SEQ").equals(q.get("cust_seq")) && c.getString("f_hpno").contains(q.get("hpno"))) {
					out.put(c);
				}
			}
			return out.toString();
		}
		case "/admin/donginq": {
			JSONArray out = new JSONArray();
			for (JSONObject d : rows("dongs")) {
				if (d.getString("F_BRAN_CD").equals(q.get("bran_cd")) && d.getString("str").equals(q.get("str"))) {
					out.put(d);
				}
			}
			return out.toString();
		}
		case "/admin/donginq2":
		case "/admin/donginq22":
			return addresses(path.endsWith("22"), q).toString();
		case "/storen/orddetail": {
			JSONObject o = order(q.get("seq"));
			return o == null ? "[]" : new JSONArray().put(shown(o)).toString();
		}
		case "/storen/ordersave":
			return save(q);
		default:
			throw new IllegalArgumentException("no page " + path);
		}
	}

	static Iterable<JSONObject> rows(String table) throws JSONException {
		JSONArray a = data.getJSONArray(table);
		java.util.List<JSONObject> l = new java.util.ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	static JSONObject find(String table, String key, String value) throws JSONException {
		for (JSONObject o : rows(table)) {
			if (o.getString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	static JSONObject order(String seq) throws JSONException {
		return find("orders", "f_seq", seq);
	}

	/** The order as the pages show it: every key the app reads, f_min computed. */
	static JSONObject shown(JSONObject o) throws JSONException {
		JSONObject out = new JSONObject();
		for (String k : ORDER_KEYS) {
			out.put(k, o.optString(k));
		}
		try {
			Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.getString("F_ORDER_DTE") + " " + o.getString("F_ORDER_TIME"));
			out.put("f_min", String.valueOf((System.currentTimeMillis() - at.getTime()) / 60000));
		} catch (java.text.ParseException e) {
			out.put("f_min", "");
		}
		return out;
	}

	static JSONArray storeOrders(Map<String, String> q) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject o : rows("orders")) {
			String dte = o.getString("F_ORDER_DTE");
			if (o.getString("F_SEQ").equals(q.get("cust_seq")) && dte.compareTo(q.get("s_dte1")) >= 0
					&& dte.compareTo(q.get("s_dte2")) <= 0) {
				out.put(shown(o));
			}
		}
		return out;
	}

	static JSONArray total(Map<String, String> q) throws JSONException {
		long[] paid = new long[3];
		long fee = 0;
		int received = 0, running = 0;
		JSONArray orders = storeOrders(q);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			int kind = java.util.Arrays.asList("현금", "카드", "선결제").indexOf(o.getString("F_ETC4"));
			if (kind >= 0) {
				paid[kind] += Long.parseLong(o.getString("F_FOOD_AMT"));
			}
			fee += o.getString("F_KISA_FEE").isEmpty() ? 0 : Long.parseLong(o.getString("F_KISA_FEE"));
			String st = o.getString("F_STATUS");
			received += st.contains("접수") ? 1 : 0;
			running += st.equals("배차") || st.equals("픽업") ? 1 : 0;
		}
		JSONObject b = find("branches", "F_BRAN_CD", q.get("bran_cd"));
		JSONObject store = find("stores", "F_SEQ", q.get("cust_seq"));
		JSONObject t = new JSONObject().put("cnt1", "" + paid[0]).put("cnt2", "" + paid[1]).put("cnt3", "" + paid[2])
				.put("cnt4", "" + (paid[0] + paid[1] + paid[2])).put("f_order_totfee", "" + fee)
				.put("cnt11", "" + received).put("cnt22", "" + running)
				.put("CUSTOMER_AMT", store == null ? "" : store.getString("F_CUST_AMT"));
		for (String k : new String[] { "R_HAL_SNOW", "R_HAL_H", "R_HAL_NHT", "F_STOREKONGI", "F_ADD_DELAY", "F_CLOSEGBN" }) {
			t.put(k, b == null ? "" : b.getString(k));
		}
		return new JSONArray().put(t);
	}

	static JSONArray addresses(boolean byText, Map<String, String> q) throws JSONException {
		String search = q.get("v_search");
		JSONArray out = new JSONArray();
		for (JSONObject a : rows("addresses")) {
			String name = a.getString("f_addr");
			JSONObject dong = find("dongs", "f_buildingbun", a.getString("f_buildingbun"));
			boolean keep;
			if (byText) {
				keep = dong.getString("F_BRAN_CD").equals(q.get("bran_cd")) && name.contains(search);
			} else {
				keep = a.getString("f_buildingbun").equals(q.get("s_build")) && startsWith(name, search);
			}
			if (keep) {
				out.put(a);
			}
		}
		return out;
	}

	/** ㄱ…ㅎ: the first syllable's initial; 1: a digit; A: a Latin letter; empty: any. */
	static boolean startsWith(String name, String search) {
		if (search.isEmpty()) {
			return true;
		}
		char c = name.isEmpty() ? ' ' : name.charAt(0);
		if (search.equals("1")) {
			return Character.isDigit(c);
		}
		if (search.equals("A")) {
			return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
		}
		return c >= 0xAC00 && c <= 0xD7A3 && INITIALS.charAt((c - 0xAC00) / 588) == search.charAt(0);
	}

	static String save(Map<String, String> q) throws JSONException {
		JSONObject store = find("stores", "F_SEQ", q.get("s_seq"));
		if (store == null) {
			return "상점정보가 없습니다";
		}
		JSONObject o = order(q.get("v_seq"));
		if (o == null) {
			int next = 0;
			for (JSONObject x : rows("orders")) {
				next = Math.max(next, Integer.parseInt(x.getString("f_seq")));
			}
			Date now = new Date();
			o = new JSONObject().put("f_seq", String.valueOf(next + 1)).put("F_SEQ", q.get("s_seq"))
					.put("F_ORDER_DTE", new SimpleDateFormat("yyyy-MM-dd").format(now))
					.put("F_ORDER_TIME", new SimpleDateFormat("HH:mm").format(now)).put("F_STATUS", "오더접수")
					.put("F_KISA_FEE", store.getString("R_BASIC_AMT")).put("F_REQ_TIME", store.getString("F_REQ_TIME"));
			data.getJSONArray("orders").put(o);
		}
		o.put("F_CUST_HPNO", q.get("s_hpno")).put("F_CUST_ADDRDONGNM2", q.get("s_dong")).put("F_CUST_ADDR2", q.get("s_addr"))
				.put("F_BUNGI2", q.get("s_bungi")).put("F_CUST_DONGHO2", q.get("s_dongho")).put("F_FOOD_AMT", q.get("s_amt"))
				.put("F_ETC4", q.get("s_pay")).put("F_ORDER_BIGO", q.get("s_bigo")).put("F_LAT", q.get("s_lat"))
				.put("F_LNG", q.get("s_lng")).put("F_NO_ADDRGBN", q.get("s_addrgbn")).put("F_DONGCD", q.get("s_dongcd"))
				.put("F_ADDRSI", q.get("s_addrsi"));
		boolean known = false;
		for (JSONObject c : rows("customers")) {
			known |= c.getString("F_SEQ").equals(q.get("s_seq")) && c.getString("f_hpno").equals(q.get("s_hpno"));
		}
		if (!known) {
			data.getJSONArray("customers").put(new JSONObject().put("F_SEQ", q.get("s_seq"))
					.put("F_SEQ1", String.valueOf(data.getJSONArray("customers").length() + 1)).put("f_hpno", q.get("s_hpno"))
					.put("f_addr1", q.get("s_dong") + " " + q.get("s_bungi")).put("F_CUST_ADDRDONGNM3", q.get("s_dong"))
					.put("F_CUST_BLD2", q.get("s_addr")).put("F_BUNGI2", q.get("s_bungi")).put("F_CUST_DONGHO2", q.get("s_dongho")));
		}
		return "주문 " + o.getString("f_seq") + " 저장되었습니다";
	}
}
