/*
 * Parses a reply whose Content array holds reviews into a list, with envelope handling matching
 * the profile list parser. Blank input or no success key gives null, and a false success gives an
 * empty list with success and msg set.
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

public class YueSaoPingJiaList extends CommentResult {
	private List<YueSaoPingJia> list = new ArrayList<YueSaoPingJia>();

	public List<YueSaoPingJia> getList() {
		return list;
	}

	public void setList(List<YueSaoPingJia> list) {
		this.list = list;
	}

	public static YueSaoPingJiaList parse(String json) throws Exception {
		System.out.println("YueSaoPingJiaList json:"+json);
		YueSaoPingJiaList resultList = null;
		if (StringUtils.isEmpty(json)) {
			return null;
		}else{
			resultList = new YueSaoPingJiaList();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					resultList.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultList.setMsg(jsonObject.getString("msg"));
					}
					if (resultList.getSuccess()) {
						// Throws JSONException, rethrown through AppException.json, if Content is
						// absent or not an array even though success tested true.
						JSONArray userObject = jsonObject.getJSONArray("Content");
						// Gson writes starNum straight into each item's field, so the "0" default
						// applies only when getStarNum is called.
						resultList.list = gson.fromJson(userObject.toString(),
								new TypeToken<List<YueSaoPingJia>>() {}.getType());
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
