/*
 * Parses a reply whose Content is a JSON array of territories into a list of City objects, with
 * success and msg kept on the CityList itself.
 */
package com.solderio.city.domain;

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

public class CityList extends CommentResult {

	/**
	 * Starts empty, so a reply whose success is false still returns a non-null, empty list.
	 */
	private List<City> list = new ArrayList<City>();

	public List<City> getList() {
		return list;
	}

	public void setList(List<City> list) {
		this.list = list;
	}

	public static CityList parse(String jsonData) throws Exception {
		System.out.println("CityList json:" + jsonData);
		CityList resultData = null;
		if (StringUtils.isEmpty(jsonData)) {
			return null;
		} else {
			resultData = new CityList();
		}
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (!jsonObject.isNull("success")) {
				resultData.setSuccess(jsonObject.getString("success"));
				if (!jsonObject.isNull("msg")) {
					resultData.setMsg(jsonObject.getString("msg"));
				}
				if (resultData.getSuccess()) {
					JSONArray dataList = jsonObject.getJSONArray("Content");
					// The TypeToken supplies the generic List<City> type, which Gson cannot
					// recover from List.class alone.
					resultData.list = gson.fromJson(dataList.toString(),
							new TypeToken<List<City>>() {
							}.getType());
				}
			} else {
				// A reply without a success value yields null, the same as empty input.
				resultData = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}

		return resultData;
	}

}
