/*
 * Parses a server reply whose Content key is a JSON array into a list of caregiver profiles, using
 * the same success and msg envelope steps as the single-profile parser. Blank input or a missing
 * success key gives null.
 */
package com.solderio.yuesao.domain;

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

public class YueSaoList extends CommentResult {
	/**
	 * Starts empty, so a reply whose success tests false still returns a non-null, empty list.
	 */
	private List<YueSao> list = new ArrayList<YueSao>();

	public List<YueSao> getList() {
		return list;
	}

	public void setList(List<YueSao> list) {
		this.list = list;
	}

	public static YueSaoList parse(String json) throws Exception {
		System.out.println("YueSaoList json:"+json);
		YueSaoList resultList = null;
		if (StringUtils.isEmpty(json)) {
			return null;
		}else{
			resultList = new YueSaoList();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					resultList.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultList.setMsg(jsonObject.getString("msg"));
					}
					if (resultList.getSuccess()) {
						JSONArray userObject = jsonObject.getJSONArray("Content");
						// The anonymous TypeToken keeps List<YueSao> at runtime so Gson builds
						// YueSao items in array order. Only the list field is replaced, so success
						// and msg set above survive without reapplying.
						resultList.list = gson.fromJson(userObject.toString(),
								new TypeToken<List<YueSao>>() {}.getType());
					}
				}else{
					resultList = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
			
		}
		return resultList;
	}
}
