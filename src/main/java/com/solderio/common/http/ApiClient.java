/*
 * Sends every server call as an HTTP POST to the base path plus an action name, then hands the
 * UTF-8 reply text to a parse method that builds the domain object. Each endpoint method builds an
 * ordered field map with params, which drops null values, and passes it to post. post maps
 * transport failures to AppException.network and parser failures to AppException.json. getPath
 * reads the context that init stores, so init comes first; each call blocks until the reply
 * arrives or a timeout fires.
 */
package com.solderio.common.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;
import android.content.Intent;

import com.solderio.city.domain.CityList;
import com.solderio.city.domain.DefCity;
import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.ResultCustom;
import com.solderio.common.utils.StringUtils;
import com.solderio.common.utils.Utils;
import com.solderio.fuwu.domain.FUWuPingJiaList;
import com.solderio.fuwu.domain.FuWu;
import com.solderio.fuwu.domain.FuWuList;
import com.solderio.fuwu.domain.FuWuYuDing;
import com.solderio.login.domain.User;
import com.solderio.login.utils.CommentUtils;
import com.solderio.main.domain.AdDomain;
import com.solderio.main.domain.AdDomainList;
import com.solderio.order.domain.OrderFuWu;
import com.solderio.order.domain.OrderList;
import com.solderio.order.domain.Order_YueSao;
import com.solderio.register.domain.Register;
import com.solderio.xiaoxi.domain.MaMa;
import com.solderio.xiaoxi.domain.MaMaList;
import com.solderio.xiaoxi.domain.SystemMsg;
import com.solderio.xiaoxi.domain.SystemMsgList;
import com.solderio.yuesao.domain.YueSao;
import com.solderio.yuesao.domain.YueSaoList;
import com.solderio.yuesao.domain.YueSaoPingJiaList;
import com.solderio.yuesao.domain.YueSaoYuDing;
import com.solderio.zhishi.domain.ZhiShi;
import com.solderio.zhishi.domain.ZhiShiList;

/**
 * 访问服务器的接口：参数以POST表单发送（有文件时为multipart），返回的JSON由各实体的parse解析
 */
public class ApiClient {

	/** 订单列表需要刷新时发出的广播 */
	public static final String ACTION_UPDATE_ORDER = "com.solderio.UPDATE_ORDER";
	/** 图片缓存与裁剪目录，以"/"结尾 */
	public static String DIR_IMAGE_CAMERA;
	/**
	 * Set once by init, which AppContext.onCreate calls; getPath uses it to read the stored server
	 * setting.
	 */
	private static Context context;

	public static void init(Context ctx) {
		context = ctx;
		// Only the path string is built here; nothing in this method creates the directory.
		DIR_IMAGE_CAMERA = ctx.getCacheDir().getAbsolutePath() + "/camera/";
	}

	/**
	 * Turns the raw reply body into a result; the endpoint methods pass static parse methods such
	 * as ResultCustom::parse.
	 */
	interface Parser<T> {
		T parse(String json) throws Exception;
	}

	/** 服务器地址：设置了user.default.server时用它，否则用Urls.PATH */
	public static String getPath() {
		// A blank or whitespace-only stored server counts as unset, following StringUtils.isEmpty.
		String server = CommentUtils.getServer(context);
		return StringUtils.isEmpty(server) ? Urls.PATH : server;
	}

	/**
	 * Takes alternating key and value arguments, and each key must be a String; an odd count reads
	 * past the end of the array and throws. LinkedHashMap keeps the call order, which becomes the
	 * order of the form fields in the request.
	 */
	private static Map<String, Object> params(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			// Null values are left out, so optional fields are simply omitted, but an empty string
			// is still sent. Example: params("a", "1", "b", null) gives {a=1}.
			if (pairs[i + 1] != null) {
				map.put((String) pairs[i], pairs[i + 1]);
			}
		}
		return map;
	}

	/**
	 * Two separate try blocks keep the failure kinds apart: anything thrown while connecting,
	 * writing or reading becomes a network error, and anything the parser throws becomes a json
	 * error. A parser that returns null, as ResultCustom.parse does for a blank reply, passes that
	 * null straight to the caller.
	 */
	private static <T> T post(String action, Map<String, Object> params, Parser<T> parser) throws AppException {
		String body;
		try {
			body = http_post(getPath() + action, params);
		} catch (Exception e) {
			throw AppException.network(e);
		}
		try {
			return parser.parse(body);
		} catch (Exception e) {
			throw AppException.json(e);
		}
	}

	/**
	 * Builds the whole body in memory before opening the output stream, then returns the reply as
	 * a UTF-8 string; any status other than 200 throws, with the code in the message.
	 */
	private static String http_post(String url, Map<String, Object> params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		// A single File value anywhere in the map switches the whole request to multipart;
		// otherwise every value is sent URL-encoded.
		boolean multipart = false;
		for (Object value : params.values()) {
			multipart |= value instanceof File;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (multipart) {
			// The boundary is built from the current time in milliseconds.
			String boundary = "----" + System.currentTimeMillis();
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Each part opens with the boundary line and a form-data header naming the field;
				// file parts then add the file name and an octet-stream type, while plain parts go
				// straight to a blank line and the value's text.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"").getBytes("UTF-8"));
				if (entry.getValue() instanceof File) {
					File file = (File) entry.getValue();
					out.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					// readStream reads the whole file into memory and then closes the file stream.
					out.write(Utils.readStream(new FileInputStream(file)));
				} else {
					out.write(("\r\n\r\n" + entry.getValue()).getBytes("UTF-8"));
				}
				// A CRLF ends each part's content before the next boundary line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The closing boundary carries a trailing -- that marks the end of the body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} else {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				// Only the values are URL-encoded; the keys are appended as given and the pairs
				// are joined with &. Example: {mobile_phone=138, nick_name=a b} gives
				// mobile_phone=138&nick_name=a+b.
				sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
			}
			out.write(sb.toString().getBytes("UTF-8"));
		}
		OutputStream os = conn.getOutputStream();
		os.write(out.toByteArray());
		os.close();
		// The request is actually sent when the response code is first read; a non-200 reply
		// becomes an exception, which post reports as a network error.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		InputStream is = conn.getInputStream();
		return new String(Utils.readStream(is), "UTF-8");
	}

	/** 通知订单列表刷新 */
	public static void updateOrder(Context ctx) {
		// The broadcast is limited to this app's package, so only its own receivers get the
		// order-refresh action.
		ctx.sendBroadcast(new Intent(ACTION_UPDATE_ORDER).setPackage(ctx.getPackageName()));
	}

	public static DefCity searchBeiJingCity(AppContext appContext, String area_id) throws AppException {
		return post(Urls.searchBeiJingCity, params("area_id", area_id), DefCity::parse);
	}

	public static CityList searchCity(AppContext appContext, String territory_level, String province_id, String bus_type) throws AppException {
		return post(Urls.searchCity, params("territory_level", territory_level, "province_id", province_id, "bus_type", bus_type), CityList::parse);
	}

	public static AdDomainList searchAd(AppContext appContext, String cityid) throws AppException {
		return post(Urls.searchAd, params("cityid", cityid), AdDomainList::parse);
	}

	public static AdDomain searchAddetail(AppContext appContext, String advert_id) throws AppException {
		return post(Urls.searchAddetail, params("advert_id", advert_id), AdDomain::parse);
	}

	public static ZhiShiList searchZhiShi(AppContext appContext, String classification, String problem_key, String page, String count) throws AppException {
		// The page and count arguments go out under the paging field names page_goto and
		// page_size.
		return post(Urls.searchZhiShi, params("classification", classification, "problem_key", problem_key, "page_goto", page, "page_size", count), ZhiShiList::parse);
	}

	public static ZhiShi searchZhiShiDetail(AppContext appContext, String knowledge_id) throws AppException {
		return post(Urls.searchZhiShiDetail, params("knowledge_id", knowledge_id), ZhiShi::parse);
	}

	public static MaMaList searchMaMa(AppContext appContext, String mem_id, String page_goto, String page_size) throws AppException {
		return post(Urls.msgMaMa, params("mem_id", mem_id, "page_goto", page_goto, "page_size", page_size), MaMaList::parse);
	}

	public static MaMa searchMaMaDtail(AppContext appContext, String knowledge_id) throws AppException {
		// The detail for a MaMa item is fetched through the knowledgeInfo action, keyed by
		// knowledge_id.
		return post(Urls.knowledgeInfo, params("knowledge_id", knowledge_id), MaMa::parse);
	}

	public static SystemMsgList searchSystem(AppContext appContext, String mem_id, String page_goto, String page_size) throws AppException {
		return post(Urls.msgSystem, params("mem_id", mem_id, "page_goto", page_goto, "page_size", page_size), SystemMsgList::parse);
	}

	public static SystemMsg searchSystemDetail(AppContext appContext, String msg_id) throws AppException {
		return post(Urls.systemInfo, params("msg_id", msg_id), SystemMsg::parse);
	}

	public static ResultCustom channelBand(String mem_id, String channel_id) throws AppException {
		// Binds a push channel id to a member id; unlike most endpoints here, it takes no
		// AppContext.
		return post(Urls.channelBand, params("mem_id", mem_id, "channel_id", channel_id), ResultCustom::parse);
	}

	public static User login(AppContext appContext, String mobile_phone, String password) throws AppException {
		return post(Urls.login, params("mobile_phone", mobile_phone, "password", password), User::parse);
	}

	public static ResultCustom register(AppContext appContext, String mobile_phone, String password, String yanzhengma, String nick, String address,
			String yuchanqi, String babybirth, File file) throws AppException {
		// yanzhengma goes out as captcha, nick as nick_name and address as area_id. A null file
		// drops the file field, so the request falls back to a URL-encoded form.
		return post(Urls.register, params("mobile_phone", mobile_phone, "password", password, "captcha", yanzhengma, "nick_name", nick, "area_id", address,
				"pre_date", yuchanqi, "baby_birthday", babybirth, "file", file), ResultCustom::parse);
	}

	public static ResultCustom wangjimima(AppContext appContext, String telphone, String password, String yanzhengma) throws AppException {
		return post(Urls.wangjimima, params("mobile_phone", telphone, "password", password, "captcha", yanzhengma), ResultCustom::parse);
	}

	public static Register huoquyanzhengma(AppContext appContext, String telphone) throws AppException {
		// The reply is parsed with Register.parse_2, not with a parse method.
		return post(Urls.huoquyanzhengma, params("mobile_phone", telphone), Register::parse_2);
	}

	public static ResultCustom updatePassword(AppContext appContext, String mem_id, String password, String passwordOld) throws AppException {
		return post(Urls.updatePassword, params("mem_id", mem_id, "password", password, "passwordOld", passwordOld), ResultCustom::parse);
	}

	public static ResultCustom opinionFeedback(AppContext appContext, String mem_id, String content) throws AppException {
		return post(Urls.opinionFeedback, params("mem_id", mem_id, "content", content), ResultCustom::parse);
	}

	public static User updateUserInfo(AppContext appContext, String mem_id, String nick_name, String area_id, String pre_date,
			String baby_birthday, String image_path) throws AppException {
		// An empty image_path maps to null, so no file field is sent and the request stays
		// URL-encoded; otherwise the path is wrapped in a File and uploaded as multipart.
		return post(Urls.updateUserInfo, params("mem_id", mem_id, "nick_name", nick_name, "area_id", area_id, "pre_date", pre_date,
				"baby_birthday", baby_birthday, "file", StringUtils.isEmpty(image_path) ? null : new File(image_path)), User::parse);
	}

	public static YueSaoList searchYueSao(AppContext appContext, String page, String count, String age, String suffer, String price,
			String place_origin, String service_area) throws AppException {
		return post(Urls.searchYueSao, params("page_goto", page, "page_size", count, "age", age, "suffer", suffer, "price", price,
				"place_origin", place_origin, "service_area", service_area), YueSaoList::parse);
	}

	public static YueSao searchYueSaoDetail(AppContext appContext, String gold_id) throws AppException {
		return post(Urls.searchYueSaoDetail, params("gold_id", gold_id), YueSao::parse);
	}

	public static YueSaoPingJiaList searchYueSaoPingJia(AppContext appContext, String gold_id, String page, String count, String huiyuanid) throws AppException {
		// huiyuanid is sent under the same name, and a null value is omitted like any other.
		return post(Urls.searchYueSaoPingJia, params("gold_id", gold_id, "page_goto", page, "page_size", count, "huiyuanid", huiyuanid), YueSaoPingJiaList::parse);
	}

	public static YueSaoYuDing yuesaoYuDing(AppContext appContext, String order_id, String mem_id, String nick_name, String mobile_phone,
			String real_name, String server_person, String order_area) throws AppException {
		return post(Urls.yuesaoYuDing, params("order_id", order_id, "mem_id", mem_id, "nick_name", nick_name, "mobile_phone", mobile_phone,
				"real_name", real_name, "server_person", server_person, "order_area", order_area), YueSaoYuDing::parse);
	}

	public static ResultCustom goldVerifyReserve(AppContext appContext, String order_id, String mem_id, String start_time, String end_time,
			String requirement) throws AppException {
		return post(Urls.goldVerifyReserve, params("order_id", order_id, "mem_id", mem_id, "start_time", start_time, "end_time", end_time,
				"requirement", requirement), ResultCustom::parse);
	}

	public static YueSaoYuDing deleteGoldReserve(AppContext appContext, String order_id, String mem_id, String server_person) throws AppException {
		// Returns a YueSaoYuDing parsed from the reply, the same type yuesaoYuDing returns.
		return post(Urls.deleteGoldReserve, params("order_id", order_id, "mem_id", mem_id, "server_person", server_person), YueSaoYuDing::parse);
	}

	public static FuWuList searchFuWu(AppContext appContext, String cityid, String page_goto, String page_size) throws AppException {
		return post(Urls.searchFuWU, params("cityid", cityid, "page_goto", page_goto, "page_size", page_size), FuWuList::parse);
	}

	public static FuWu searchFuWuDetail(AppContext appContext, String server_id) throws AppException {
		return post(Urls.searchFuWuDetail, params("server_id", server_id), FuWu::parse);
	}

	public static FuWuYuDing fuWuYuDing(AppContext appContext, String server_id, String server_name, String mem_id, String nick_name,
			String mobile_phone, String real_name, String order_area) throws AppException {
		return post(Urls.fuWuYuDing, params("server_id", server_id, "server_name", server_name, "mem_id", mem_id, "nick_name", nick_name,
				"mobile_phone", mobile_phone, "real_name", real_name, "order_area", order_area), FuWuYuDing::parse);
	}

	public static FUWuPingJiaList serverEval(AppContext appContext, String server_id, String page, String count, String huiyuanid) throws AppException {
		// Shares its name with the six-argument serverEval below, which posts to the serverEval
		// action; this overload posts to searchFuWuPingJia and returns a review list.
		return post(Urls.searchFuWuPingJia, params("server_id", server_id, "page_goto", page, "page_size", count, "huiyuanid", huiyuanid), FUWuPingJiaList::parse);
	}

	public static ResultCustom serverVerifyReserve(AppContext appContext, String mem_id, String order_id, String start_time, String requirement) throws AppException {
		return post(Urls.serverVerifyReserve, params("mem_id", mem_id, "order_id", order_id, "start_time", start_time, "requirement", requirement), ResultCustom::parse);
	}

	public static OrderList searchOrder(AppContext appContext, String mem_id) throws AppException {
		return post(Urls.searchOrder, params("mem_id", mem_id), OrderList::parse);
	}

	public static ResultCustom orderDelete(AppContext appContext, String memid, String order_id) throws AppException {
		return post(Urls.orderDelete, params("mem_id", memid, "order_id", order_id), ResultCustom::parse);
	}

	public static Order_YueSao searchOrderYueSao(AppContext appContext, String order_id) throws AppException {
		return post(Urls.searchOrderYueSao, params("order_id", order_id), Order_YueSao::parse);
	}

	public static OrderFuWu searchOrderFuWu(AppContext appContext, String order_id) throws AppException {
		return post(Urls.searchOrderFuWu, params("order_id", order_id), OrderFuWu::parse);
	}

	public static YueSao orderGoldInfo(AppContext appContext, String order_id, String gold_id) throws AppException {
		return post(Urls.orderGoldInfo, params("order_id", order_id, "gold_id", gold_id), YueSao::parse);
	}

	public static FuWu orderServerInfo(AppContext appContext, String order_id, String server_id) throws AppException {
		return post(Urls.orderServerInfo, params("order_id", order_id, "server_id", server_id), FuWu::parse);
	}

	public static ResultCustom serverEval(AppContext appContext, String order_id, String mem_id, String server_id, String starNum,
			String content) throws AppException {
		return post(Urls.serverEval, params("order_id", order_id, "mem_id", mem_id, "server_id", server_id, "starNum", starNum,
				"content", content), ResultCustom::parse);
	}

	public static ResultCustom goldEval(AppContext appContext, String order_id, String mem_id, String gold_id, String starNum,
			String content, Map<String, File> files) throws AppException {
		// The text fields are gathered first, and then each entry of files is added under its own
		// key, so any File makes the request multipart. A key in files that matches a text field
		// replaces that field.
		Map<String, Object> params = params("order_id", order_id, "mem_id", mem_id, "gold_id", gold_id, "starNum", starNum, "content", content);
		params.putAll(files);
		return post(Urls.goldEval, params, ResultCustom::parse);
	}
}
