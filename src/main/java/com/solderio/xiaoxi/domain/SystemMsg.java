/*
 * Holds one record (msg_id, msg_title, send_time, msg_content) together with the success and msg
 * inherited from CommentResult. parse fills the record fields from the "Content" object only when
 * getSuccess() is true.
 */
package com.solderio.xiaoxi.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsg extends CommentResult {
	private String msg_id;
	private String msg_title;
	private String send_time;
	private String msg_content;
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getMsg_title() {
		return msg_title;
	}
	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}
	public String getSend_time() {
		return send_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public String getMsg_content() {
		return msg_content;
	}
	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}
	/**
	 * Returns null for empty input or when "success" is missing or null. If getSuccess() is false,
	 * only success and msg are set. JSONException, such as a missing "Content" object on success,
	 * is rethrown through AppException.json; other exceptions are wrapped in Exception.
	 */
	public static SystemMsg parse(String json) throws Exception{
		System.out.println("System json:"+json);
		SystemMsg info=null;
		if (StringUtils.isEmpty(json)) {
			return null;
		} else {
			info=new SystemMsg();
			Gson gson=new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					info.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						info.setMsg(jsonObject.getString("msg"));
					}
					if (info.getSuccess()) {
						JSONObject userObject = jsonObject
								.getJSONObject("Content");
						// This replaces info with a new Gson-built object, which drops the success
						// and msg set above. They are therefore copied again afterwards,
						// overriding any same-named keys inside Content.
						info = gson.fromJson(userObject.toString(), SystemMsg.class);
						info.setSuccess(jsonObject.getString("success"));
						if (!jsonObject.isNull("msg")) {
							info.setMsg(jsonObject.getString("msg"));
						}
						
					}
				} else {
					info = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
		}
		return info;
	}



}
