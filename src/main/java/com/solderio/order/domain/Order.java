/*
 * Holds one order as it arrives from the server and as it is passed between screens in a Bundle,
 * which is why it is Serializable. The string constants are the codes that order_type,
 * order_status and isEval carry, and OrderAdapter compares those fields against them with equals.
 * parse turns a server reply into an Order: it reads success and msg from the top level and, when
 * success holds, builds the order from the Content object with Gson.
 */
package com.solderio.order.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Order extends CommentResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//1-约嫂，2-服务
	public static final String ORDERTYPE_YUESAO = "1";
	public static final String ORDERTYPE_FUWU = "2";
	
	//0-继续预定；1-预定中；2-已交易；3-已完成；4-已关闭
	public static final String ORDERSTATUS_继续预定="0";
	public static final String ORDERSTATUS_预定中="1";
	public static final String ORDERSTATUS_已交易="2";
	public static final String ORDERSTATUS_已完成="3";
	public static final String ORDERSTATUS_已关闭="4";
	//0-未评价；1-已评价
	public static final String ORDEREVAL_未评价 = "0";
	public static final String ORDEREVAL_已评价 = "1";

	private String order_id;		//编号
	private String order_sn;		//编号
	
	private String gold_id;
	private String gold_name;
	
	private String server_id;
	private String server_name;
	
	private String order_time;		//时间
	private String order_type;	//1-约嫂，2-服务
	private String order_status;	//0-继续预定；1-预定中；2-已交易；3-已完成；4-已关闭
	private String isEval; 	//0-未评价；1-已评价

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getGold_name() {
		return gold_name;
	}

	public void setGold_name(String gold_name) {
		this.gold_name = gold_name;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getGold_id() {
		return gold_id;
	}

	public void setGold_id(String gold_id) {
		this.gold_id = gold_id;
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

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getIsEval() {
		return isEval;
	}

	public void setIsEval(String isEval) {
		this.isEval = isEval;
	}
	
	public static Order parse(String json) throws Exception {
		// Writes the raw reply to standard output before parsing.
		System.out.println("Order json:"+json);  
		Order info = null;
		// Input that StringUtils.isEmpty reports as empty yields null without any parsing.
		if (StringUtils.isEmpty(json)) {
			info = null;
		}else{ 
			info = new Order();
			Gson gson = new Gson();
			try {
				JSONObject jsonObject = new JSONObject(json);
				// A reply whose success key is absent or null also yields null, so callers must
				// handle null as well as a false success.
				if (!jsonObject.isNull("success")) {
					info.setSuccess(jsonObject.getString("success"));
					if (!jsonObject.isNull("msg")) {
						info.setMsg(jsonObject.getString("msg"));
					}
					// The flag that CommentResult reports after setSuccess decides whether Content
					// is read at all.
					if (info.getSuccess()) {
						// On success, Content must be a JSON object. If it is missing,
						// getJSONObject throws a JSONException, which surfaces as
						// AppException.json.
						JSONObject userObject = jsonObject.getJSONObject("Content");
						// Gson creates a new Order from Content and replaces info, so success and
						// msg from the outer object have to be set again on it.
						info = gson.fromJson(userObject.toString(), Order.class);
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
				// JSON errors become AppException.json, and any other failure, including a Gson
				// error, is wrapped in a plain Exception.
				throw AppException.json(e);
			} catch(Exception e){
				e.printStackTrace();
				throw new Exception(e);
			}
		}
		// With a false success the result carries only success and msg; every order field is null.
		return info; 
	}
}
