/*
 * Holds one record (knowledge_id, titile, create_time, title, content) together with the success
 * flag and msg inherited from CommentResult. parse reads the outer JSON envelope and fills the
 * record fields from its nested "Content" object.
 */
package com.solderio.xiaoxi.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MaMa extends CommentResult {
	private String knowledge_id;
	private String titile;
	private String create_time;
	private String title;
	private String content;
	
	
	public String getKnowledge_id() {
		return knowledge_id;
	}
	public void setKnowledge_id(String knowledge_id) {
		this.knowledge_id = knowledge_id;
	}
	public String getTitile() {
		return titile;
	}
	public void setTitile(String titile) {
		this.titile = titile;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * Returns null for empty input or when "success" is missing or null, e.g. {"msg":"x"}. When
	 * getSuccess() is false, the returned object carries only success and msg. A missing "Content"
	 * object raises JSONException, which is rethrown through AppException.json; any other
	 * exception is wrapped in a plain Exception.
	 */
	public static MaMa parse(String json) throws Exception{
		System.out.println("MaMa json:"+json);
		MaMa info=null;
		if (StringUtils.isEmpty(json)) {
			return null;
		} else {
			info=new MaMa();
			Gson gson=new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					info.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						info.setMsg(jsonObject.getString("msg"));
					}
					if (info.getSuccess()) {
						JSONObject userObject = jsonObject
								.getJSONObject("Content");
						// Gson returns a fresh object, matching JSON keys to field names exactly,
						// so the envelope's success and msg are set on it again below.
						info = gson.fromJson(userObject.toString(), MaMa.class);
						info.setSuccess(jsonObject.getString("success"));
						if (!jsonObject.isNull("msg")) {
							info.setMsg(jsonObject.getString("msg"));
						}
						
					}
				} else {
					info = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
		}
		return info;
	}

}
