/*
 * Builds a success flag and an optional message from a JSON reply; blank input or a missing or
 * null success key returns null, and malformed JSON throws from JSONObject.
 */
package com.solderio.common.domain;

import org.json.JSONObject;

import com.solderio.common.utils.StringUtils;

/**
 * 只含成功标志与消息的返回结果
 */
@SuppressWarnings("serial")
public class ResultCustom extends CommentResult {

	public static ResultCustom parse(String result) throws Exception {
		if (StringUtils.isEmpty(result)) {
			return null;
		}
		JSONObject json = new JSONObject(result);
		if (json.isNull("success")) {
			return null;
		}
		ResultCustom resultCustom = new ResultCustom();
		resultCustom.setSuccess(json.getString("success"));
		if (!json.isNull("msg")) {
			resultCustom.setMsg(json.getString("msg"));
		}
		return resultCustom;
	}
}
