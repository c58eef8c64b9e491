// Stands in for the app's own HTTP backend (Urls.PATH ".../baby/"): every endpoint ApiClient calls, working on an in-memory store seeded from stubs/data/seed.json.
package com.solderio.stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final String CONTEXT = "/baby/", AD_PAGE = "front/indexController.do?advertInfo";

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final Random random = new Random();

	private final String defaultCity;
	private final Map<String, JsonObject> cities = new LinkedHashMap<>();
	private final List<JsonObject> provinces, ads, nurses, services, knowledge, members, mama, system, goldEvals, serverEvals, orders;
	private final List<JsonObject> feedback = new ArrayList<>();
	/** push channels bound to no member */
	private final Set<String> devices = new HashSet<>();
	/** the code last sent by SMS to each phone; only the SMS carries it (tests read it here) */
	private static final Map<String, String> captchas = new ConcurrentHashMap<>();
	/** order ids only grow, so a cancelled order's id is never given again */
	private int orderSeq;

	private BackendServer(int port, JsonObject seed) throws IOException {
		defaultCity = seed.get("defaultCity").getAsString();
		provinces = list(seed, "provinces");
		for (JsonObject p : provinces) {
			for (JsonObject c : list(p, "cities")) {
				c.addProperty("province", s(p, "name"));
				cities.put(s(c, "id"), c);
			}
		}
		ads = list(seed, "ads");
		nurses = list(seed, "nurses");
		services = list(seed, "services");
		knowledge = list(seed, "knowledge");
		members = list(seed, "members");
		mama = list(seed, "mama");
		system = list(seed, "system");
		goldEvals = list(seed, "goldEvals");
		serverEvals = list(seed, "serverEvals");
		orders = list(seed, "orders");
		orderSeq = Integer.parseInt(nextId(orders, "order_id")) - 1;
		routes();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(CONTEXT, this::handle);
		server.setExecutor(executor);
	}

	/** Starts on 127.0.0.1; port 0 takes a free one. */
	public static BackendServer start(int port) throws IOException {
		File file = new File("stubs/data/seed.json");
		if (!file.exists() && System.getProperty("stub.data") != null) {
			file = new File(System.getProperty("stub.data"));
		}
		JsonObject seed = JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
		BackendServer backend = new BackendServer(port, seed);
		backend.server.start();
		return backend;
	}

	/** the code the stand-in's SMS to this phone carried */
	public static String captcha(String phone) {
		return captchas.get(phone);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
	}

	public static void main(String[] args) throws IOException {
		BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(backend.url());
	}

	private void routes() {
		route("indexController", "defCity", this::defCity);
		route("indexController", "proCitySelect", this::proCitySelect);
		route("indexController", "index", this::index);
		route("indexController", "advertInfo", this::advertInfo);
		route("goldController", "searchGold", this::searchGold);
		route("goldController", "goldInfo", this::goldInfo);
		route("goldController", "goldEval", r -> evals(r, "gold_id", nurses, goldEvals, "月嫂不存在"));
		route("goldController", "goldReserve", this::goldReserve);
		route("goldController", "goldVerifyReserve", this::goldVerifyReserve);
		route("goldController", "deleteGoldReserve", this::deleteGoldReserve);
		route("serverController", "searchServer", this::searchServer);
		route("serverController", "serverInfo", this::serverInfo);
		route("serverController", "serverEval", r -> evals(r, "server_id", services, serverEvals, "服务不存在"));
		route("serverController", "serverReserve", this::serverReserve);
		route("serverController", "serverVerifyReserve", this::serverVerifyReserve);
		route("orderController", "searchOrder", this::searchOrder);
		route("orderController", "orderDelete", this::orderDelete);
		route("orderController", "orderGoldSearch", this::orderGoldSearch);
		route("orderController", "orderServerSearch", this::orderServerSearch);
		route("orderController", "orderGoldInfo", this::orderGoldInfo);
		route("orderController", "orderServerInfo", this::orderServerInfo);
		route("orderController", "goldEval", r -> rate(r, "1"));
		route("orderController", "serverEval", r -> rate(r, "2"));
		route("knowledgeController", "searchKnowledge", this::searchKnowledge);
		route("knowledgeController", "knowledgeInfo", this::knowledgeInfo);
		route("msgController", "msgMaMa", this::msgMaMa);
		route("msgController", "knowledgeInfo", this::mamaInfo);
		route("msgController", "msgSystem", this::msgSystem);
		route("msgController", "systemInfo", this::systemInfo);
		route("userInfoController", "login", this::login);
		route("userInfoController", "register", this::register);
		route("userInfoController", "getCaptchas", this::getCaptchas);
		route("userInfoController", "resetPassword", this::resetPassword);
		route("userInfoController", "updatePassword", this::updatePassword);
		route("userInfoController", "updateUserInfo", this::updateUserInfo);
		route("userInfoController", "opinionFeedback", this::opinionFeedback);
		route("userInfoController", "channelBand", this::channelBand);
	}

	private void route(String controller, String action, Function<Req, JsonObject> handler) {
		routes.put("front/" + controller + ".do?" + action, handler);
	}

	// ---------------------------------------------------------------- http

	private void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getRawPath().substring(CONTEXT.length());
			boolean get = "GET".equals(ex.getRequestMethod());
			if (get && path.matches("img/[^/]+\\.png")) {
				send(ex, 200, "image/png", images.computeIfAbsent(path.substring(4, path.length() - 4), Req::png));
				return;
			}
			Req r = new Req(ex, "127.0.0.1:" + server.getAddress().getPort());
			synchronized (this) {
				reply(ex, path, get, r);
			}
		}
	}

	/** answers from the store, one request at a time */
	private void reply(HttpExchange ex, String path, boolean get, Req r) throws IOException {
		if (get && path.startsWith("upload/")) {
			byte[] data = uploads.get(path.substring(7));
			send(ex, data == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", data == null ? new byte[0] : data);
			return;
		}
		String key = path + "?" + r.action;
		if (get && key.equals(AD_PAGE)) {
			String html = adPage(r);
			send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", (html == null ? "<html><body>广告不存在</body></html>" : html)
					.getBytes(StandardCharsets.UTF_8));
			return;
		}
		Function<Req, JsonObject> handler = routes.get(key);
		JsonObject reply;
		int status = 200;
		try {
			reply = need(handler, "接口不存在：" + key).apply(r);
		} catch (Refused e) {
			reply = fail(e.getMessage());
			status = handler == null ? 404 : 200;
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = fail("服务器错误：" + e);
			status = 500;
		}
		send(ex, status, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static JsonObject ok(String msg, JsonElement content) {
		JsonObject o = obj("success", "true", "msg", msg);
		o.add("Content", content);
		return o;
	}

	private static JsonObject fail(String msg) {
		return obj("success", "false", "msg", msg);
	}

	// ---------------------------------------------------------------- helpers

	private static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> out = new ArrayList<>();
		o.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
		return out;
	}

	private static String s(JsonObject o, String key) {
		return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static boolean flag(JsonObject o, String key) {
		return o.has(key) && o.get(key).getAsBoolean();
	}

	private static List<String> strings(JsonObject o, String key) {
		List<String> out = new ArrayList<>();
		if (o.has(key)) {
			o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
		}
		return out;
	}

	private static JsonArray array(List<String> values) {
		JsonArray a = new JsonArray();
		values.forEach(a::add);
		return a;
	}

	private static JsonObject find(List<JsonObject> list, String key, String value) {
		return list.stream().filter(o -> !value.isEmpty() && s(o, key).equals(value)).findFirst().orElse(null);
	}

	private static JsonObject obj(String... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) {
			o.addProperty(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		return o;
	}

	private static JsonObject copy(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, s(from, k));
		}
		return o;
	}

	/** page_goto (1-based) and page_size of a list */
	private static JsonArray page(Req r, List<JsonObject> all, Function<JsonObject, JsonObject> view) {
		int size = r.num("page_size", 10), from = (r.num("page_goto", 1) - 1) * size;
		JsonArray a = new JsonArray();
		for (int i = from; i < all.size() && i < from + size; i++) {
			a.add(view.apply(all.get(i)));
		}
		return a;
	}

	/** "min-max" on an integer field, min inclusive, max exclusive; "" = any */
	private static boolean inRange(String range, String value) {
		if (range.isEmpty()) {
			return true;
		}
		try {
			String[] mm = range.split("-", -1);
			int v = Integer.parseInt(value);
			return (mm[0].isEmpty() || v >= Integer.parseInt(mm[0].trim()))
					&& (mm.length < 2 || mm[1].isEmpty() || v < Integer.parseInt(mm[1].trim()));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static String nextId(List<JsonObject> list, String key) {
		return String.valueOf(list.stream().filter(o -> s(o, key).matches("\\d{1,9}")).mapToInt(o -> Integer.parseInt(s(o, key))).max().orElse(0) + 1);
	}

	private static Comparator<JsonObject> newest(String key) {
		return Comparator.comparing((JsonObject o) -> s(o, key)).reversed();
	}

	private String cityName(String id) {
		JsonObject c = cities.get(id);
		String p = s(c, "province"), n = s(c, "name");
		return n.startsWith(p) ? n : p + n;
	}

	/** keeps an upload in memory and returns its path under /baby/ */
	private String store(Req.Upload up, String prefix) {
		String name = up.filename(), ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
		String stored = prefix + (uploads.size() + 1) + ext;
		uploads.put(stored, up.data());
		return "upload/" + stored;
	}

	private JsonObject member(Req r) {
		return find(members, "mem_id", r.p("mem_id"));
	}

	/** the member's own order of the given type */
	private JsonObject ownOrder(Req r, String type) {
		JsonObject o = find(orders, "order_id", r.p("order_id"));
		return o != null && s(o, "mem_id").equals(r.p("mem_id")) && s(o, "order_type").equals(type) ? o : null;
	}

	/** the member's own order, still open for changes (status "0" or "1") */
	private JsonObject openOrder(Req r, String type) {
		JsonObject order = need(ownOrder(r, type), "订单不存在");
		check(s(order, "order_status").matches("[01]"), "订单已不能修改");
		return order;
	}

	/** a wrong input, answered with success "false" and this reason */
	private static class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;

		Refused(String msg) {
			super(msg, null, false, false);
		}
	}

	private static void check(boolean ok, String msg) {
		if (!ok) {
			throw new Refused(msg);
		}
	}

	private static <T> T need(T value, String msg) {
		check(value != null, msg);
		return value;
	}

	// ---------------------------------------------------------------- views

	private JsonObject nurseView(Req r, JsonObject n) {
		JsonObject o = copy(n, "gold_id", "surname", "age", "work_hours", "price", "special");
		o.addProperty("head_pic", r.pic(s(n, "head_pic")));
		o.addProperty("place_origin", cityName(s(n, "place_origin")));
		for (String k : new String[] { "work_pic1", "work_pic2", "work_pic3", "vedio_path" }) {
			o.addProperty(k, r.pic(s(n, k)));
		}
		return o;
	}

	private static JsonObject serviceView(Req r, JsonObject sv) {
		JsonObject o = copy(sv, "server_id", "server_name", "server_profile", "server_content");
		String profile = s(sv, "server_profile");
		o.addProperty("server_profile_short", profile.length() > 20 ? profile.substring(0, 20) + "…" : profile);
		o.addProperty("server_pic", r.pic(s(sv, "server_pic")));
		return o;
	}

	private static JsonObject knowledgeView(Req r, JsonObject k) {
		JsonObject o = copy(k, "knowledge_id", "classification", "problem", "answer");
		for (String p : new String[] { "pic1", "pic2", "pic3" }) {
			o.addProperty(p, r.pic(s(k, p)));
		}
		return o;
	}

	private static JsonObject adView(Req r, JsonObject a) {
		JsonObject o = copy(a, "advert_id", "des");
		o.addProperty("picPath", r.pic(s(a, "pic")));
		return o;
	}

	private static JsonObject evalView(Req r, JsonObject e) {
		JsonObject o = copy(e, "nick_name", "starNum", "content", "create_time");
		o.addProperty("head_pic", r.pic(s(e, "head_pic")));
		List<String> pics = strings(e, "pics");
		for (int i = 0; i < 3; i++) {
			o.addProperty("pic" + (i + 1), i < pics.size() ? r.pic(pics.get(i)) : "");
		}
		return o;
	}

	private JsonObject userView(Req r, JsonObject m) {
		JsonObject o = copy(m, "mem_id", "mobile_phone", "real_name", "nick_name", "area_id", "pre_date", "baby_birthday", "reg_time",
				"android_channelid", "id_card", "baby_sex", "product_mode", "address", "remark");
		o.addProperty("mem_name", s(m, "mobile_phone"));
		o.addProperty("head_url", r.pic(s(m, "head_url")));
		JsonObject c = cities.get(s(m, "area_id"));
		o.addProperty("area_des", c == null ? "" : s(c, "province") + "/" + s(c, "name"));
		o.addProperty("area_phone", s(c, "phone"));
		return o;
	}

	/** YueSaoYuDing, and Order_YueSao with the requirement and status */
	private JsonObject bookingView(Req r, JsonObject order) {
		JsonObject o = copy(order, "order_id", "order_sn", "start_time", "end_time", "requirement", "order_status");
		List<String> persons = strings(order, "persons");
		for (int i = 0; i < 3; i++) {
			String id = i < persons.size() ? persons.get(i) : "";
			o.addProperty("server_person" + (i + 1), id);
			o.addProperty("head_pic" + (i + 1), id.isEmpty() ? "" : r.pic(s(find(nurses, "gold_id", id), "head_pic")));
		}
		return o;
	}

	private JsonObject orderView(JsonObject order) {
		JsonObject o = copy(order, "order_id", "order_sn", "server_id", "server_name", "order_time", "order_type", "order_status", "isEval");
		List<String> persons = strings(order, "persons");
		o.addProperty("gold_id", persons.isEmpty() ? "" : persons.get(0));
		o.addProperty("gold_name", persons.stream().map(id -> s(find(nurses, "gold_id", id), "surname")).collect(Collectors.joining("、")));
		return o;
	}

	// ---------------------------------------------------------------- city, home, ads

	private JsonObject defCity(Req r) {
		String id = r.p("area_id");
		JsonObject c = cities.get(id.isEmpty() ? defaultCity : id);
		if (c == null) {
			return ok("该城市暂未开通", obj("id", id, "territory_name", "", "is_val", "0", "phone", ""));
		}
		return ok("查询成功", obj("id", s(c, "id"), "territory_name", s(c, "name"), "is_val", "1", "phone", s(c, "phone")));
	}

	private JsonObject proCitySelect(Req r) {
		String level = r.p("territory_level");
		check(level.equals("2") || level.equals("3"), "区域级别错误");
		List<JsonObject> rows = level.equals("2") ? provinces : list(need(find(provinces, "id", r.p("province_id")), "省份不存在"), "cities");
		JsonArray a = new JsonArray();
		for (JsonObject x : rows) {
			String phone = level.equals("2") ? s(list(x, "cities").get(0), "phone") : s(x, "phone");
			a.add(obj("id", s(x, "id"), "territoryName", s(x, "name"), "phone", phone));
		}
		return ok("查询成功", a);
	}

	private JsonObject index(Req r) {
		String city = cities.containsKey(r.p("cityid")) ? r.p("cityid") : defaultCity;
		List<JsonObject> slides = ads.stream().filter(a -> s(a, "city").equals(city)).collect(Collectors.toList());
		if (slides.isEmpty()) {
			slides = ads.stream().filter(a -> s(a, "city").equals(defaultCity)).limit(5).collect(Collectors.toList());
		}
		JsonArray slidepic = new JsonArray(), goldlist = new JsonArray(), knowledgelist = new JsonArray();
		slides.forEach(a -> slidepic.add(adView(r, a)));
		nurses.stream().filter(n -> strings(n, "service_area").contains(city)).sorted(Comparator.comparing((JsonObject n) -> !flag(n, "recommend")))
				.limit(5).forEach(n -> goldlist.add(nurseView(r, n)));
		knowledge.stream().filter(k -> flag(k, "hot")).limit(5).forEach(k -> knowledgelist.add(knowledgeView(r, k)));
		JsonObject c = new JsonObject();
		c.add("slidepic", slidepic);
		c.add("goldlist", goldlist);
		c.add("knowledgelist", knowledgelist);
		return ok("查询成功", c);
	}

	private JsonObject advertInfo(Req r) {
		return ok("查询成功", adView(r, need(find(ads, "advert_id", r.p("advert_id")), "广告不存在")));
	}

	/** the page the ad banner's WebView loads (GET) */
	private String adPage(Req r) {
		JsonObject a = find(ads, "advert_id", r.p("advert_id"));
		if (a == null) {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + s(a, "des") + "</title></head><body style=\"margin:0;font-family:sans-serif\">"
				+ "<img src=\"" + r.pic(s(a, "pic")) + "\" style=\"width:100%;height:160px\"/><div style=\"padding:12px\"><h3>"
				+ s(a, "des") + "</h3>" + s(a, "body") + "</div></body></html>";
	}

	// ---------------------------------------------------------------- yuesao

	private JsonObject searchGold(Req r) {
		String age = r.p("age"), suffer = r.p("suffer"), price = r.p("price"), origin = r.p("place_origin"), area = r.p("service_area");
		List<JsonObject> hits = nurses.stream()
				.filter(n -> inRange(age, s(n, "age")) && inRange(suffer, s(n, "work_hours")) && inRange(price, s(n, "price")))
				.filter(n -> origin.isEmpty() || s(n, "place_origin").equals(origin))
				.filter(n -> area.isEmpty() || strings(n, "service_area").contains(area)).collect(Collectors.toList());
		return ok("查询成功", page(r, hits, n -> nurseView(r, n)));
	}

	private JsonObject goldInfo(Req r) {
		return ok("查询成功", nurseView(r, need(find(nurses, "gold_id", r.p("gold_id")), "月嫂不存在")));
	}

	/** the review list of a nurse or a service, newest first */
	private JsonObject evals(Req r, String key, List<JsonObject> owners, List<JsonObject> evals, String missing) {
		String id = r.p(key);
		need(find(owners, key, id), missing);
		List<JsonObject> hits = evals.stream().filter(e -> s(e, key).equals(id)).sorted(newest("create_time")).collect(Collectors.toList());
		return ok("查询成功", page(r, hits, e -> evalView(r, e)));
	}

	/** a new order (order_id empty) or one more nurse on an open order */
	private JsonObject goldReserve(Req r) {
		JsonObject m = need(member(r), "用户不存在，请重新登录");
		String gold = s(need(find(nurses, "gold_id", r.p("server_person")), "月嫂不存在"), "gold_id");
		JsonObject order = r.p("order_id").isEmpty() ? null : openOrder(r, "1");
		List<String> persons = order == null ? new ArrayList<>() : strings(order, "persons");
		check(!persons.contains(gold), "该月嫂已在预订中");
		check(persons.size() < 3, "最多预订三位月嫂");
		if (order == null) {
			order = newOrder(r, m, "1", "YS");
		}
		persons.add(gold);
		order.add("persons", array(persons));
		return ok("已加入预订", bookingView(r, order));
	}

	private JsonObject newOrder(Req r, JsonObject m, String type, String prefix) {
		String id = String.valueOf(++orderSeq);
		JsonObject order = obj("order_id", id, "order_sn", prefix + now("yyyyMMdd") + String.format("%04d", orderSeq), "mem_id",
				s(m, "mem_id"), "order_type", type, "order_status", "0", "isEval", "0", "order_time", now("yyyy-MM-dd HH:mm:ss"), "order_area",
				r.p("order_area"), "nick_name", r.p("nick_name"), "mobile_phone", r.p("mobile_phone"), "real_name", r.p("real_name"),
				"start_time", "", "end_time", "", "requirement", "", "remark", "", "server_id", "", "server_name", "");
		order.add("persons", new JsonArray());
		orders.add(order);
		return order;
	}

	private JsonObject goldVerifyReserve(Req r) {
		JsonObject order = openOrder(r, "1");
		check(!strings(order, "persons").isEmpty(), "请至少预订一位月嫂");
		check(!r.p("start_time").isEmpty() && !r.p("end_time").isEmpty(), "请选择服务开始和结束时间");
		order.addProperty("start_time", r.p("start_time"));
		order.addProperty("end_time", r.p("end_time"));
		order.addProperty("requirement", r.p("requirement"));
		order.addProperty("order_status", "1");
		return ok("预订成功", bookingView(r, order));
	}

	private JsonObject deleteGoldReserve(Req r) {
		JsonObject order = openOrder(r, "1");
		List<String> persons = strings(order, "persons");
		check(persons.remove(r.p("server_person")), "该月嫂不在订单中");
		order.add("persons", array(persons));
		return ok("删除成功", bookingView(r, order));
	}

	// ---------------------------------------------------------------- fuwu

	private JsonObject searchServer(Req r) {
		List<JsonObject> hits = services.stream().filter(sv -> offered(sv, r.p("cityid"))).collect(Collectors.toList());
		return ok("查询成功", page(r, hits, sv -> serviceView(r, sv)));
	}

	private static boolean offered(JsonObject service, String city) {
		List<String> in = strings(service, "cities");
		return city.isEmpty() || in.isEmpty() || in.contains(city);
	}

	private JsonObject serverInfo(Req r) {
		return ok("查询成功", serviceView(r, need(find(services, "server_id", r.p("server_id")), "服务不存在")));
	}

	private JsonObject serverReserve(Req r) {
		JsonObject m = need(member(r), "用户不存在，请重新登录");
		JsonObject sv = need(find(services, "server_id", r.p("server_id")), "服务不存在");
		check(offered(sv, r.p("order_area")), "该城市暂未开通此服务");
		JsonObject order = newOrder(r, m, "2", "FW");
		order.addProperty("server_id", s(sv, "server_id"));
		order.addProperty("server_name", s(sv, "server_name"));
		return ok("预订成功", copy(order, "order_id", "order_sn"));
	}

	private JsonObject serverVerifyReserve(Req r) {
		JsonObject order = openOrder(r, "2");
		check(!r.p("start_time").isEmpty(), "请选择服务时间");
		order.addProperty("start_time", r.p("start_time"));
		order.addProperty("requirement", r.p("requirement"));
		order.addProperty("order_status", "1");
		return ok("预约成功", serviceOrderView(r, order));
	}

	// ---------------------------------------------------------------- orders

	private JsonObject searchOrder(Req r) {
		need(member(r), "用户不存在，请重新登录");
		JsonArray a = new JsonArray();
		orders.stream().filter(o -> s(o, "mem_id").equals(r.p("mem_id")))
				.sorted(Comparator.comparing((JsonObject o) -> Integer.parseInt(s(o, "order_id"))).reversed()).forEach(o -> a.add(orderView(o)));
		return ok("查询成功", a);
	}

	private JsonObject orderDelete(Req r) {
		JsonObject order = find(orders, "order_id", r.p("order_id"));
		check(order != null && s(order, "mem_id").equals(r.p("mem_id")), "订单不存在");
		orders.remove(order);
		return ok("订单已取消", new JsonObject());
	}

	private JsonObject typedOrder(Req r, String type) {
		JsonObject order = find(orders, "order_id", r.p("order_id"));
		check(order != null && s(order, "order_type").equals(type), "订单不存在");
		return order;
	}

	private JsonObject orderGoldSearch(Req r) {
		return ok("查询成功", bookingView(r, typedOrder(r, "1")));
	}

	private JsonObject orderServerSearch(Req r) {
		return ok("查询成功", serviceOrderView(r, typedOrder(r, "2")));
	}

	private JsonObject serviceOrderView(Req r, JsonObject order) {
		JsonObject o = copy(order, "order_id", "order_sn", "server_id", "order_area", "order_time", "requirement", "remark", "order_status",
				"server_name", "start_time");
		o.addProperty("server_pic", r.pic(s(find(services, "server_id", s(order, "server_id")), "server_pic")));
		return o;
	}

	private JsonObject orderGoldInfo(Req r) {
		check(strings(typedOrder(r, "1"), "persons").contains(r.p("gold_id")), "订单中没有该月嫂");
		return ok("查询成功", nurseView(r, find(nurses, "gold_id", r.p("gold_id"))));
	}

	private JsonObject orderServerInfo(Req r) {
		check(s(typedOrder(r, "2"), "server_id").equals(r.p("server_id")), "订单中没有该服务");
		return ok("查询成功", serviceView(r, find(services, "server_id", r.p("server_id"))));
	}

	/** rates the member's finished order: type "1" a nurse (photos file1..file3), "2" a service */
	private JsonObject rate(Req r, String type) {
		JsonObject m = need(member(r), "用户不存在，请重新登录"), order = need(ownOrder(r, type), "订单不存在");
		check(s(order, "order_status").equals("3"), "订单未完成，不能评价");
		check(s(order, "isEval").equals("0"), "该订单已评价");
		boolean gold = type.equals("1");
		String key = gold ? "gold_id" : "server_id", id = r.p(key);
		check(gold ? strings(order, "persons").contains(id) : s(order, "server_id").equals(id), gold ? "该月嫂不在订单中" : "该服务不在订单中");
		check(r.p("starNum").matches("[1-5]"), "请选择评价星级");
		check(!r.p("content").isEmpty(), "请填写评价内容");
		List<String> pics = new ArrayList<>();
		for (int i = 1; i <= 3 && gold; i++) {
			Req.Upload up = r.files.get("file" + i);
			if (up != null && up.data().length > 0) {
				pics.add(store(up, "eval"));
			}
		}
		JsonObject e = obj(key, id, "order_id", s(order, "order_id"), "mem_id", s(m, "mem_id"), "nick_name", s(m, "nick_name"), "head_pic",
				s(m, "head_url"), "starNum", r.p("starNum"), "content", r.p("content"), "create_time", now("yyyy-MM-dd HH:mm:ss"));
		e.add("pics", array(pics));
		(gold ? goldEvals : serverEvals).add(e);
		order.addProperty("isEval", "1");
		return ok("评价成功", new JsonObject());
	}

	// ---------------------------------------------------------------- zhishi, xiaoxi

	private JsonObject searchKnowledge(Req r) {
		String cls = r.p("classification"), key = r.p("problem_key");
		List<JsonObject> hits = knowledge.stream().filter(k -> cls.isEmpty() || cls.equals("qbzs") || s(k, "classification").equals(cls))
				.filter(k -> s(k, "problem").contains(key)).collect(Collectors.toList());
		return ok("查询成功", page(r, hits, k -> knowledgeView(r, k)));
	}

	private JsonObject knowledgeInfo(Req r) {
		return ok("查询成功", knowledgeView(r, need(find(knowledge, "knowledge_id", r.p("knowledge_id")), "知识不存在")));
	}

	/** a mama message is a knowledge entry pushed to the member */
	private static JsonObject mamaView(JsonObject k, String time) {
		return obj("knowledge_id", s(k, "knowledge_id"), "titile", s(k, "problem"), "title", s(k, "problem"), "content", s(k, "answer"),
				"create_time", time);
	}

	private JsonObject msgMaMa(Req r) {
		need(member(r), "用户不存在，请重新登录");
		List<JsonObject> hits = mama.stream().filter(x -> s(x, "mem_id").equals(r.p("mem_id"))).sorted(newest("create_time"))
				.collect(Collectors.toList());
		return ok("查询成功", page(r, hits, x -> mamaView(find(knowledge, "knowledge_id", s(x, "knowledge_id")), s(x, "create_time"))));
	}

	private JsonObject mamaInfo(Req r) {
		return ok("查询成功", mamaView(need(find(knowledge, "knowledge_id", r.p("knowledge_id")), "消息不存在"), ""));
	}

	private JsonObject msgSystem(Req r) {
		need(member(r), "用户不存在，请重新登录");
		List<JsonObject> hits = system.stream().filter(x -> s(x, "mem_id").isEmpty() || s(x, "mem_id").equals(r.p("mem_id")))
				.sorted(newest("send_time")).collect(Collectors.toList());
		return ok("查询成功", page(r, hits, x -> copy(x, "msg_id", "msg_title", "send_time", "msg_content")));
	}

	private JsonObject systemInfo(Req r) {
		return ok("查询成功", copy(need(find(system, "msg_id", r.p("msg_id")), "消息不存在"), "msg_id", "msg_title", "send_time", "msg_content"));
	}

	// ---------------------------------------------------------------- account

	private JsonObject login(Req r) {
		check(!r.p("mobile_phone").isEmpty() && !r.p("password").isEmpty(), "请输入手机号和密码");
		JsonObject m = need(find(members, "mobile_phone", r.p("mobile_phone")), "该手机号未注册");
		check(s(m, "password").equals(r.params.get("password")), "密码错误");
		return ok("登录成功", userView(r, m));
	}

	private JsonObject register(Req r) {
		String phone = r.p("mobile_phone"), area = r.p("area_id");
		check(phone.matches("1\\d{10}"), "手机号格式不正确");
		check(find(members, "mobile_phone", phone) == null, "手机号已注册");
		check(r.p("captcha").equals(captchas.get(phone)), "验证码错误");
		check(!r.p("password").isEmpty(), "请输入密码");
		check(!r.p("nick_name").isEmpty(), "请填写昵称");
		check(cities.containsKey(area), "请选择所在地区");
		JsonObject m = obj("mem_id", nextId(members, "mem_id"), "mobile_phone", phone, "password", r.params.get("password"), "nick_name",
				r.p("nick_name"), "real_name", "", "area_id", area, "pre_date", r.p("pre_date"), "baby_birthday", r.p("baby_birthday"),
				"head_url", head(r, ""), "reg_time", now("yyyy-MM-dd HH:mm:ss"), "android_channelid", "");
		members.add(m);
		captchas.remove(phone);
		return ok("注册成功", userView(r, m));
	}

	/** the uploaded avatar ("file"), or the old one */
	private String head(Req r, String old) {
		Req.Upload up = r.files.get("file");
		return up != null && up.data().length > 0 ? store(up, "head") : old;
	}

	private JsonObject getCaptchas(Req r) {
		check(r.p("mobile_phone").matches("1\\d{10}"), "手机号格式不正确");
		captchas.put(r.p("mobile_phone"), String.format("%06d", random.nextInt(1000000)));
		System.out.println("SMS " + r.p("mobile_phone") + ": " + captchas.get(r.p("mobile_phone")));
		return ok("验证码已发送", new JsonPrimitive(""));
	}

	private JsonObject resetPassword(Req r) {
		JsonObject m = need(find(members, "mobile_phone", r.p("mobile_phone")), "该手机号未注册");
		check(r.p("captcha").equals(captchas.get(r.p("mobile_phone"))), "验证码错误");
		check(!r.p("password").isEmpty(), "请输入新密码");
		m.addProperty("password", r.params.get("password"));
		captchas.remove(r.p("mobile_phone"));
		return ok("密码重置成功，请重新登录", new JsonObject());
	}

	private JsonObject updatePassword(Req r) {
		JsonObject m = need(member(r), "用户不存在，请重新登录");
		check(s(m, "password").equals(r.params.get("passwordOld")), "原密码错误");
		check(!r.p("password").isEmpty(), "请输入新密码");
		m.addProperty("password", r.params.get("password"));
		return ok("密码修改成功", new JsonObject());
	}

	private JsonObject updateUserInfo(Req r) {
		JsonObject m = need(member(r), "用户不存在，请重新登录");
		check(!r.params.containsKey("nick_name") || !r.p("nick_name").isEmpty(), "请填写昵称");
		check(r.p("area_id").isEmpty() || cities.containsKey(r.p("area_id")), "所在地区不存在");
		for (String k : new String[] { "nick_name", "area_id", "pre_date", "baby_birthday" }) {
			if (r.params.containsKey(k) && !(k.equals("area_id") && r.p(k).isEmpty())) {
				m.addProperty(k, r.p(k));
			}
		}
		m.addProperty("head_url", head(r, s(m, "head_url")));
		return ok("资料修改成功", userView(r, m));
	}

	private JsonObject opinionFeedback(Req r) {
		JsonObject m = need(member(r), "用户不存在，请重新登录");
		check(!r.p("content").isEmpty(), "请填写反馈内容");
		feedback.add(obj("mem_id", s(m, "mem_id"), "content", r.p("content"), "create_time", now("yyyy-MM-dd HH:mm:ss")));
		return ok("感谢您的反馈", new JsonObject());
	}

	/** with no mem_id the channel is the device's, before anyone logs in */
	private JsonObject channelBand(Req r) {
		JsonObject m = r.p("mem_id").isEmpty() ? null : need(member(r), "用户不存在，请重新登录");
		check(!r.p("channel_id").isEmpty(), "推送通道号为空");
		if (m == null) {
			devices.add(r.p("channel_id"));
		} else {
			m.addProperty("android_channelid", r.p("channel_id"));
		}
		return ok("绑定成功", new JsonObject());
	}
}
