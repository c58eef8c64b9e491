/*
 * Fetches a territory list through ApiClient.searchCity for a given level, province and business
 * type, and hands the outcome to a finish listener. The request parameters are remembered, and the
 * parsed CityList is checked for null or failure. Only a successful list replaces the stored
 * result that getResult returns.
 */
package com.solderio.city.http;

import android.content.Context;

import com.solderio.city.domain.CityList;
import com.solderio.common.app.AppContext;
import com.solderio.common.app.AppException;
import com.solderio.common.http.ApiClient;
import com.solderio.common.http.HttpMain;
import com.solderio.common.listener.OnHttpFinishListener;

public class HttpSearchCity extends HttpMain {

	private String type;
	private String province_id;
	/**
	 * Holds an empty CityList until a successful reply arrives, so getResult returns null only if
	 * setResult is given null.
	 */
	CityList result = new CityList();

	/**
	 * Constructor
	 */
	public HttpSearchCity(Context context, AppContext appContext,
			String userID, OnHttpFinishListener listeners) {
		super(context, appContext, userID, listeners);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// Expects three strings in the order level, province id, business type; fewer arguments
		// throw ArrayIndexOutOfBoundsException.
		String territory_level = (String) params[0];
		String province_id = (String) params[1];
		String bus_type = (String) params[2];
		// The requested level and province are kept so the listener can tell whether the reply is
		// a province list or a city list, and for which province.
		type = territory_level;
		this.province_id = province_id;
		CityList result = null;
		if (appContext != null) {
			try {
				result = ApiClient.searchCity(appContext, territory_level,
						province_id, bus_type);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	@Override
	public void onPreExecutes() {
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {

		CityList resultCustom = (CityList) result;
		// Null covers both a missing app context and a failed request; each shows the generic
		// failure message.
		if (resultCustom == null) {
			this.isSuccess = false;
			appContext.showHanderMessage("操作失败:" + "查询城市失败");
		} else if (resultCustom.getSuccess()) {
			this.isSuccess = true;
			this.result = resultCustom;
		} else {
			this.isSuccess = false;
			appContext.showHanderMessage("操作失败!原因：" + resultCustom.getMsg());
		}

		if (listeners != null) {
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public CityList getResult() {
		return result;
	}

	public void setResult(CityList result) {
		this.result = result;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProvince_id() {
		return province_id;
	}

}
