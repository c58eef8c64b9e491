/*
 * Holds one FuWuPingJia record with nick_name, content, create_time, head_pic and starNum, as read
 * by FuWuPingJiaAdapter. parse follows the shared steps: it returns null for empty input or a
 * missing success, copies status into CommentResult, and uses Gson on Content only when getSuccess
 * is true.
 */
package com.solderio.fuwu.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWuPingJia extends CommentResult {
	private String nick_name;
	private String content;
	private String create_time;
	private String head_pic;
	private String starNum;

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getStarNum() {
		// Normalises the value and stores it back: null, "" and the literal text "null" all become
		// "0", so the adapter's Integer.parseInt gets a number for these cases. For example, a
		// Content with no starNum leaves the field null after Gson, and this getter then returns
		// "0".
		if(starNum==null){
			starNum="0";
		}
		if(starNum.equals("")||starNum.equals("null")){
			starNum="0";
		}
		return starNum;
	}

	public void setStarNum(String starNum) {
		this.starNum = starNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getHead_pic() {
		return head_pic;
	}

	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}

	public static FuWuPingJia parse(String json)
			throws Exception {
		System.out.println("FuWuPingJia json:" + json);
		FuWuPingJia info = null;
		if (StringUtils.isEmpty(json)) {
			return info;
		}
		info = new FuWuPingJia();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.isNull("success")) {
				return null;
			}
			info.setSuccess(jsonObject.getString("success"));

			if (!jsonObject.isNull("msg")) {
				info.setMsg(jsonObject.getString("msg"));
			}

			if (info.getSuccess()) {
				JSONObject userObject = jsonObject.getJSONObject("Content");
				// Gson returns a new FuWuPingJia without status, so success and msg are copied
				// onto it again.
				info = gson.fromJson(userObject.toString(),
						FuWuPingJia.class);
				info.setSuccess(jsonObject.getString("success"));

				if (!jsonObject.isNull("msg")) {
					info.setMsg(jsonObject.getString("msg"));
				}
			}

		} catch (JSONException e) {

			// A malformed body, or a Content that is not an object, surfaces through
			// AppException.json.
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {

			e.printStackTrace();
			throw new Exception(e);
		}

		return info;
	}
}
