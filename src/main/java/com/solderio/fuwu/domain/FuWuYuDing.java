/*
 * Carries the order_id and order_sn strings from a JSON response and parses them with the same
 * steps as the other domain types. parse returns null for empty input or a missing or null
 * success, and copies success and msg into CommentResult. Only when getSuccess is true does it map
 * the Content object with Gson.
 */
package com.solderio.fuwu.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWuYuDing extends CommentResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String order_id;
	private String order_sn;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public static FuWuYuDing parse(String json) throws Exception {
		System.out.println("FuWuYuDing json:" + json);
		FuWuYuDing info = null;
		if (StringUtils.isEmpty(json)) {
			return info;
		}
		info = new FuWuYuDing();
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
				// The object Gson returns lacks the status just set, so success and msg are
				// applied again.
				info = gson.fromJson(userObject.toString(),
						FuWuYuDing.class);
				info.setSuccess(jsonObject.getString("success"));

				if (!jsonObject.isNull("msg")) {
					info.setMsg(jsonObject.getString("msg"));
				}
			}

		} catch (JSONException e) {

			e.printStackTrace();
			// A JSONException, for example from a missing Content object, is rethrown through
			// AppException.json. Anything else is wrapped in a plain Exception below.
			throw AppException.json(e);
		} catch (Exception e) {

			e.printStackTrace();
			throw new Exception(e);
		}

		return info;
	}
}
