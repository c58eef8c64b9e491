/*
 * Parses a JSON response into a list of FuWu plus success and msg status. It returns null for
 * empty input or a missing or null success. Gson maps the Content array into the list only when
 * getSuccess is true.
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

public class FuWuList extends CommentResult {
	/**
	 * Defaults to an empty list, so an unsuccessful response still yields a non-null list.
	 */
	private List<FuWu> list = new ArrayList<FuWu>();

	public List<FuWu> getList() {
		return list;
	}

	public void setList(List<FuWu> list) {
		this.list = list;
	}

	public static FuWuList parse(String json)
			throws Exception {
		System.out.println("FuWuList json:" + json);
		FuWuList resultList = null;
		if (StringUtils.isEmpty(json)) {
			return resultList;
		}
		resultList = new FuWuList();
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

				// Content must be an array here. A missing or non-array value throws
				// JSONException, which becomes AppException.json.
				JSONArray dataList = jsonObject.getJSONArray("Content");

				resultList.list = gson.fromJson(dataList.toString(),
						new TypeToken<List<FuWu>>() {
						}.getType());

			}
		} catch (JSONException e) {

			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {

			e.printStackTrace();
			throw new Exception(e);
		}

		return resultList;
	}
}
