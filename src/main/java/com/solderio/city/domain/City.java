/*
 * Holds one territory record and builds it from a JSON reply made of success, msg and Content.
 * parse reads that outer object with org.json, then has Gson build a new City from Content.
 * Because Gson returns a new instance, success and msg are copied onto it again.
 */
package com.solderio.city.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class City extends CommentResult {

	public final static String LEVEL_CITY = "3";// 城市
	public final static String LEVEL_SHENG = "2";// 省
	private String id;// 编号
	/**
	 * Gson fills fields by their Java names, so the Content keys must be id, territoryName, phone
	 * and cheaked.
	 */
	private String territoryName; // 名称
	private String phone;// 热线
	private boolean cheaked;// 是否选中

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTerritoryName() {
		return territoryName;
	}

	public void setTerritoryName(String territoryName) {
		this.territoryName = territoryName;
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

	public static City parse(String jsonData) throws Exception {
		System.out.println("City json:" + jsonData);
		City resultData = null;
		// An empty reply yields null rather than an exception.
		if (StringUtils.isEmpty(jsonData)) {
			return null;
		} else {
			resultData = new City();
		}
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (!jsonObject.isNull("success")) {
				resultData.setSuccess(jsonObject.getString("success"));
				if (!jsonObject.isNull("msg")) {
					resultData.setMsg(jsonObject.getString("msg"));
				}
				// When success is not reported, the returned City carries only success and msg.
				if (resultData.getSuccess()) {
					JSONObject dataList = jsonObject.getJSONObject("Content");
					resultData = gson.fromJson(dataList.toString(), City.class);
					resultData.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultData.setMsg(jsonObject.getString("msg"));
					}
				}
			} else {
				resultData = null;
			}
		} catch (JSONException e) {
			// The AppException thrown here is not caught by the catch below it; that second catch
			// wraps any other failure in a plain Exception.
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
		return resultData;
	}

}
