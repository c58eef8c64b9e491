/*
 * Parses a server reply whose Content is an array of knowledge entries into a list of ZhiShi. It
 * also keeps the envelope's success flag and message through CommentResult.
 */
package com.solderio.zhishi.domain;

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

public class ZhiShiList extends CommentResult {
	/**
	 * Starts empty, so a reply that reports failure still yields a non-null list.
	 */
	private List<ZhiShi> list = new ArrayList<ZhiShi>();

	public List<ZhiShi> getList() {
		return list;
	}

	public void setList(List<ZhiShi> list) {
		this.list = list;
	}

	/**
	 * Same envelope rules as ZhiShi.parse: null for empty input or a missing success key.
	 * Malformed JSON, or a missing Content array on success, raises AppException.json.
	 */
	public static ZhiShiList parse(String json) throws Exception {
		System.out.println("ZhiShiList json:" + json);
		ZhiShiList resultList;
		if (StringUtils.isEmpty(json)) {
			resultList = null;
		} else {
			resultList = new ZhiShiList();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					resultList.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultList.setMsg(jsonObject.getString("msg"));
					}

					if (resultList.getSuccess()) {
						JSONArray dataList = jsonObject.getJSONArray("Content");
						// The TypeToken carries the element type, which a plain List.class could
						// not, so Gson creates ZhiShi objects rather than maps.
						resultList.list = gson
								.fromJson(
										dataList.toString(),
										new TypeToken<List<ZhiShi>>() {
										}.getType());
					}
				} else {
					resultList = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}

		}
		return resultList;

	}
}
