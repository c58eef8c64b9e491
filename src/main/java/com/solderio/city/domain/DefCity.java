/*
 * Carries a single territory record, read from the same success/msg/Content reply as City but with
 * snake_case field names. parse copies success and msg onto the object Gson builds from Content,
 * since that object replaces the one that first received them.
 */
package com.solderio.city.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DefCity extends CommentResult {

	public final static String LEVEL_CITY = "3";// 城市
	public final static String LEVEL_SHENG = "2";// 省
	private String id;// 编号
	/**
	 * Gson matches fields by name, so this field and is_val are read from Content keys spelled
	 * exactly this way.
	 */
	private String territory_name; // 名称
	private String is_val;
	private String phone;// 热线
	private boolean cheaked;// 是否选中

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTerritory_name() {
		return territory_name;
	}

	public void setTerritory_name(String territory_name) {
		this.territory_name = territory_name;
	}

	public String getIs_val() {
		return is_val;
	}

	public void setIs_val(String is_val) {
		this.is_val = is_val;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isCheaked() {
		return cheaked;
	}

	public void setCheaked(boolean cheaked) {
		this.cheaked = cheaked;
	}

	public static DefCity parse(String jsonData) throws Exception {
		System.out.println("DefCity json:" + jsonData);
		DefCity resultData = null;
		// An empty reply returns null without any parsing.
		if (StringUtils.isEmpty(jsonData)) {
			return null;
		} else {
			resultData = new DefCity();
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
					// getJSONObject throws JSONException if Content is missing or not an object,
					// and that surfaces as AppException.json.
					JSONObject dataList = jsonObject.getJSONObject("Content");
					resultData = gson.fromJson(dataList.toString(),
							DefCity.class);
					resultData.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultData.setMsg(jsonObject.getString("msg"));
					}
				}
			} else {
				// A missing or null success value means the reply is not recognised, so null is
				// returned.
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
