/*
 * Parses a server reply whose Content is an array of orders into a List of Order through Gson,
 * using a TypeToken so the elements become Order objects. Empty input, or a reply without success,
 * gives null.
 */
package com.solderio.order.domain;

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

public class OrderList extends CommentResult {

	/**
	 * Starts empty, so a reply with a false success still returns an empty list rather than null;
	 * on success the Gson result replaces it.
	 */
	private List<Order> list = new ArrayList<Order>();

	public List<Order> getList() {
		return list;
	}

	public void setList(List<Order> list) {
		this.list = list;
	}
	
	public static OrderList parse(String json) throws Exception {   
		System.out.println("OrderList json:"+json);  
		OrderList resultList = null;
		if (StringUtils.isEmpty(json)) {
			resultList = null;
		}else{ 
			resultList = new OrderList();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					resultList.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultList.setMsg(jsonObject.getString("msg"));
					}
					if (resultList.getSuccess()) {
						// On success, Content must be an array, or a JSONException follows and
						// becomes AppException.json.
						JSONArray userObject = jsonObject.getJSONArray("Content");
						resultList.list = gson.fromJson(userObject.toString(), new  TypeToken<List<Order>>() {}.getType());
					};
				}else{
					resultList = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch(Exception e){
				e.printStackTrace();
				throw new Exception(e);
			}
		}
		return resultList; 
	}
}
