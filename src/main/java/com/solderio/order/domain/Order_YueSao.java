/*
 * Holds a yuesao order: the fields of YueSaoYuDing plus the booking requirement. parse returns
 * null for empty input or a reply without "success". When success is "true", Gson maps "Content"
 * into the object. success and msg are then copied on, and any error is wrapped by
 * AppException.json.
 */
package com.solderio.order.domain;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.solderio.common.app.AppException;
import com.solderio.common.utils.StringUtils;
import com.solderio.yuesao.domain.YueSaoYuDing;

/**
 * 月嫂订单：预订信息加上预订要求
 */
public class Order_YueSao extends YueSaoYuDing {
	private static final long serialVersionUID = 1L;
	private String requirement;                         //预订要求

	public String getRequirement() {
		return requirement;
	}

	public static Order_YueSao parse(String json) throws Exception {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.isNull("success")) {
				return null;
			}
			Order_YueSao info = new Order_YueSao();
			if ("true".equalsIgnoreCase(jsonObject.getString("success"))) {
				// Gson also fills the inherited YueSaoYuDing fields from Content.
				info = new Gson().fromJson(jsonObject.getJSONObject("Content").toString(), Order_YueSao.class);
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
