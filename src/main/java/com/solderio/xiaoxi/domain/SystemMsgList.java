/*
 * Wraps a list of SystemMsg records in the success/msg envelope. The records are parsed with Gson
 * from the "Content" array.
 */
package com.solderio.xiaoxi.domain;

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

public class SystemMsgList extends CommentResult{
	/**
	 * Starts empty, so an unsuccessful or failed parse never leaves getList() returning null on
	 * this object.
	 */
	private List<SystemMsg> list=new ArrayList<SystemMsg>();

	public List<SystemMsg> getList() {
		return list;
	}

	public void setList(List<SystemMsg> list) {
		this.list = list;
	}
	/**
	 * Returns null when the input is empty or "success" is missing or null. When getSuccess() is
	 * true, "Content" must be an array, otherwise JSONException is rethrown through
	 * AppException.json. The envelope object is kept, so success and msg stay as set.
	 */
	public static SystemMsgList parse(String json) throws Exception{
		System.out.println("SystemMsgList json:"+json);
		SystemMsgList resultList=null;
		if (StringUtils.isEmpty(json)) {
			return null;
		} else {
			resultList=new SystemMsgList();
			Gson gson=new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					resultList.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						resultList.setMsg(jsonObject.getString("msg"));
					}
					if (resultList.getSuccess()) {
						JSONArray userObject = jsonObject
								.getJSONArray("Content");
						resultList.setList(gson.fromJson(userObject.toString(),
								new TypeToken<List<SystemMsg>>(){}.getType()));
						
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
