/*
 * Holds the details of one service order, such as area, requirement, remark, start time and
 * picture, and parses them from a server reply the same way Order.parse does. Empty input, or a
 * reply without success, gives null. A false success gives an object with only success and msg
 * set. A true success gives an object that Gson builds from Content, with success and msg copied
 * onto it.
 */
package com.solderio.order.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFuWu extends CommentResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String order_id;
	private String order_sn;
	private String server_id;
	private String order_area;
	private String order_time;		//预约开始时间
	private String requirement;	//要求
	private String remark;		//备注
	/**
	 * Uses the same codes as Order's ORDERSTATUS constants, so it can be compared against them.
	 */
	private String order_status;		//订单状态  0-继续预定；1-预定中；2-已交易；3-已完成；4-已关闭
	private String server_name;	//服务种类
	private String start_time;	//预约中填写的开始时间
	private String server_pic;	//图片
	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getRequirement() {
		return requirement;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getOrder_area() {
		return order_area;
	}

	public void setOrder_area(String order_area) {
		this.order_area = order_area;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getServer_pic() {
		return server_pic;
	}

	public void setServer_pic(String server_pic) {
		this.server_pic = server_pic;
	}

	/**
	 * Returns the class's serial version constant, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static OrderFuWu parse(String json) throws Exception {
		// Writes the raw reply to standard output before parsing.
		System.out.println("OrderFuWu json:"+json);  
		OrderFuWu info = null;
		// Empty input returns null before any JSON is read.
		if (StringUtils.isEmpty(json)) {
			info = null;
		}else{ 
			info = new OrderFuWu();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				// Without a non-null success key the result is null. With a false success it keeps
				// only success and msg.
				if (!jsonObject.isNull("success")) {
					info.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						info.setMsg(jsonObject.getString("msg"));
					}
					if (info.getSuccess()) {
						// On success, Content must be an object, or a JSONException follows and
						// becomes AppException.json.
						JSONObject userObject = jsonObject.getJSONObject("Content");
						// The Gson result is a new object, so success and msg are copied onto it
						// again.
						info = gson.fromJson(userObject.toString(), OrderFuWu.class);
						info.setSuccess(jsonObject.getString("success"));
						if (!jsonObject.isNull("msg")) {
							info.setMsg(jsonObject.getString("msg"));
						}
					}
				}else{
					info = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch(Exception e){
				e.printStackTrace();
				// Any non-JSON failure, including one from Gson, is wrapped in a plain Exception.
				throw new Exception(e);
			}
		}
		return info; 
	}
}
