/*
 * Holds one booking and builds it from a server reply. A booking carries order identifiers, a
 * start and end time, and up to three caregiver names with matching head pictures in numbered
 * slots, where person1 pairs with head_pic1 and so on. parse follows the same envelope steps as
 * the other single-item parsers: success and msg first, then Gson mapping of the Content object
 * onto a new instance only when success tests true, then success and msg copied over. Null comes
 * back for blank input or a missing success key.
 */
package com.solderio.yuesao.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class YueSaoYuDing extends CommentResult  implements Serializable{
	/**
	 * A fixed serialVersionUID keeps the serialized stream id stable across recompiles, as long as
	 * field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String order_id;                            //订单编号
	private String order_sn;                            //支付编号
	private String start_time;                          //开始时间
	private String end_time;							//结束时间
	
	/**
	 * The slots are independent fields, so a reply naming fewer people leaves the later slots
	 * null, and readers must check each slot on its own.
	 */
	private String server_person1;                      //月嫂性名1
	private String server_person2;                      //月嫂性名2
	private String server_person3;                      //月嫂性名3
	
	private String head_pic1;                           //月嫂头像1
	private String head_pic2;                           //月嫂头像2
	private String head_pic3;                           //月嫂头像3
	
	public String getServer_person1() {
		return server_person1;
	}
	public void setServer_person1(String server_person1) {
		this.server_person1 = server_person1;
	}
	public String getServer_person2() {
		return server_person2;
	}
	public void setServer_person2(String server_person2) {
		this.server_person2 = server_person2;
	}
	public String getServer_person3() {
		return server_person3;
	}
	public void setServer_person3(String server_person3) {
		this.server_person3 = server_person3;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getHead_pic1() {
		return head_pic1;
	}
	public void setHead_pic1(String head_pic1) {
		this.head_pic1 = head_pic1;
	}
	public String getHead_pic2() {
		return head_pic2;
	}
	public void setHead_pic2(String head_pic2) {
		this.head_pic2 = head_pic2;
	}
	public String getHead_pic3() {
		return head_pic3;
	}
	public void setHead_pic3(String head_pic3) {
		this.head_pic3 = head_pic3;
	}
	public static YueSaoYuDing parse(String json) throws Exception {
		System.out.println("YueSaoYuDing json:"+json);
		YueSaoYuDing info = null;
		if (StringUtils.isEmpty(json)) {
			return null;
		}else{
			info = new YueSaoYuDing();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("success")) {
					info.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						info.setMsg(jsonObject.getString("msg"));
					}
					if (info.getSuccess()) {
						JSONObject userObject = jsonObject.getJSONObject("Content");
						// Gson builds a new object that drops the envelope values set above, which
						// is why they are reset on the following lines.
						info = gson.fromJson(userObject.toString(), YueSaoYuDing.class);
						info.setSuccess(jsonObject.getString("success"));
						if (!jsonObject.isNull("msg")) {
							info.setMsg(jsonObject.getString("msg"));
						}
					}
					
				}else{
					// A missing success key gives null rather than a partly filled booking.
					info = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			}catch (Exception e) {
				e.printStackTrace();
				// Any non-JSON failure, such as a Gson mapping error, is wrapped in a plain
				// Exception with the original as its cause.
				throw new Exception(e);
			}
			
		}
		return info;
	}
}
