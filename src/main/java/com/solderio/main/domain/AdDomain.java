/*
 * Turns a JSON reply into an AdDomain. An empty string, or a reply without "success", gives null.
 * A "true" success is mapped from its "Content" object by Gson, and any other success value yields
 * an empty instance. The success flag and, if present, msg are then copied on, and any parse error
 * is rethrown wrapped by AppException.json.
 */
package com.solderio.main.domain;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;

/**
 * 广告
 */
@SuppressWarnings("serial")
public class AdDomain extends CommentResult {
	private String advert_id;                           //广告ID
	private String picPath;                             //图片地址
	private String des;                                 //广告说明

	public String getAdvert_id() {
		return advert_id;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getDes() {
		return des;
	}

	public static AdDomain parse(String json) throws Exception {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.isNull("success")) {
				return null;
			}
			AdDomain info = new AdDomain();
			if ("true".equalsIgnoreCase(jsonObject.getString("success"))) {
				info = new Gson().fromJson(jsonObject.getJSONObject("Content").toString(), AdDomain.class);
			}
			info.setSuccess(jsonObject.getString("success"));
			if (!jsonObject.isNull("msg")) {
				info.setMsg(jsonObject.getString("msg"));
			}
			return info;
		} catch (Exception e) {
			throw AppException.json(e);
		}
	}
}
