/*
 * Holds one caregiver profile and builds it from a server JSON reply. parse first reads the
 * envelope keys success and msg. Only when success tests true does Gson map the nested Content
 * object onto a fresh instance by field name, and success and msg are then copied onto that
 * instance. A blank input or a reply without a success key yields null, while a reply whose
 * success tests false yields an instance carrying only success and msg.
 */
package com.solderio.yuesao.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单项 月嫂
 */
public class YueSao extends CommentResult  {
	
	/**
	 * Like every field below, this is filled by Gson from the Content key of the same name, so
	 * renaming a field breaks the mapping unless the JSON key changes with it.
	 */
	private String gold_id;
	private String surname;             //月嫂姓名
	private String head_pic;            //头像
	private String age;                 //年龄
	private String work_hours;          //工作时长
	private String price;               //价格
	private String place_origin;        //籍贯
	private String special;             //特长
	
	private String work_pic1;           //工作照片1
	private String work_pic2;           //工作照片2
	private String work_pic3;           //工作照片3
	private String vedio_path;          //视频简介
	
	public String getGold_id() {
		return gold_id;
	}
	public void setGold_id(String gold_id) {
		this.gold_id = gold_id;
	}
	public String getSurname() {
		return surname;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public String getHead_pic() {
		return head_pic;
	}
	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getWork_hours() {
		return work_hours;
	}
	public void setWork_hours(String work_hours) {
		this.work_hours = work_hours;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPlace_origin() {
		return place_origin;
	}
	public void setPlace_origin(String place_origin) {
		this.place_origin = place_origin;
	}
	public String getSpecial() {
		return special;
	}
	public void setSpecial(String special) {
		this.special = special;
	}
	public String getWork_pic1() {
		return work_pic1;
	}
	public void setWork_pic1(String work_pic1) {
		this.work_pic1 = work_pic1;
	}
	public String getWork_pic2() {
		return work_pic2;
	}
	public void setWork_pic2(String work_pic2) {
		this.work_pic2 = work_pic2;
	}
	public String getWork_pic3() {
		return work_pic3;
	}
	public void setWork_pic3(String work_pic3) {
		this.work_pic3 = work_pic3;
	}
	public String getVedio_path() {
		return vedio_path;
	}
	public void setVedio_path(String vedio_path) {
		this.vedio_path = vedio_path;
	}
	/**
	 * Example: a reply whose Content holds only surname and price keys returns an instance with
	 * those two fields set and the rest null, plus the envelope's success and msg.
	 */
	public static YueSao parse(String json) throws Exception {
		System.out.println("YueSao json:"+json);
		YueSao info = null;
		// Null or empty input returns null before any JSON parsing is attempted.
		if (StringUtils.isEmpty(json)) {
			return null;
		}else{
			info = new YueSao();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					info.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						info.setMsg(jsonObject.getString("msg"));
					}
					if (info.getSuccess()) {
						// If Content is absent or not an object even though success tested true,
						// getJSONObject throws JSONException, which is rethrown through
						// AppException.json.
						JSONObject userObject = jsonObject.getJSONObject("Content");
						// Gson returns a brand-new object, so the success and msg set above are
						// lost and must be applied again right after.
						info = gson.fromJson(userObject.toString(), YueSao.class);
						info.setSuccess(jsonObject.getString("success"));
						if (!jsonObject.isNull("msg")) {
							info.setMsg(jsonObject.getString("msg"));
						}
					}
					
				}else{
					// A reply without a success key is treated like blank input and gives null.
					info = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// JSON errors are rethrown through AppException.json, and any other failure is
				// wrapped in a plain Exception by the next handler.
				throw AppException.json(e);
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
			
		}
		return info;
	}
}
