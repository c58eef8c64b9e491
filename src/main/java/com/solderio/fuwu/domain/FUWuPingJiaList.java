/*
 * Parses a JSON response into a list of FuWuPingJia plus the success and msg status held by
 * CommentResult. It returns null for empty input or when success is missing or JSON null. The
 * Content array is read with Gson only when getSuccess is true; otherwise the list stays empty.
 */
package com.solderio.fuwu.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FUWuPingJiaList extends CommentResult {
	/**
	 * Starts empty so that getList returns an empty list, not null, after a response that is not
	 * successful.
	 */
	private List<FuWuPingJia> list = new ArrayList<FuWuPingJia>();

	public List<FuWuPingJia> getList() {
		return list;
	}

	public void setList(List<FuWuPingJia> list) {
		this.list = list;
	}

	public static FUWuPingJiaList parse(String json)
			throws Exception {
		System.out.println("FUWuPingJiaList json:" + json);
		FUWuPingJiaList resultList = null;
		if (StringUtils.isEmpty(json)) {
			return resultList;
		}
		resultList = new FUWuPingJiaList();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.isNull("success")) {
				return null;
			}

			resultList.setSuccess(jsonObject.getString("success"));

			if (!jsonObject.isNull("msg")) {
				resultList.setMsg(jsonObject.getString("msg"));
			}

			if (resultList.getSuccess()) {

				// When success holds, Content must be a JSON array. If it is absent or of another
				// type, getJSONArray throws JSONException, which is rethrown through
				// AppException.json.
				JSONArray userObject = jsonObject.getJSONArray("Content");

				resultList.list = gson.fromJson(userObject.toString(),
						new TypeToken<List<FuWuPingJia>>() {
						}.getType());

			}
		} catch (JSONException e) {

			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {

			// Any other failure, such as a Gson mismatch between Content and FuWuPingJia, is
			// wrapped in a plain Exception.
			e.printStackTrace();
			throw new Exception(e);
		}

		return resultList;
	}
}
