/*
 * Holds one user's profile as returned by the login service and builds it from a server JSON
 * reply. parse reads the "success" and "msg" keys into the fields inherited from CommentResult.
 * Only when the reply reports success does it let Gson map the "Content" object onto a new User,
 * then copies success and msg onto that new instance. A reply without "success", or an empty
 * string, yields null instead of a User.
 */
package com.solderio.login.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class User extends CommentResult implements Serializable{

	/**
	 * An explicit serialVersionUID keeps Java serialization from deriving one from the class
	 * shape, so adding or removing fields does not by itself make stored instances unreadable.
	 */
	private static final long	serialVersionUID	= 1L;
	/**
	 * 用户ID
	 */
	private String mem_id;
	/**
	 *用户名（手机号）
	 */
	private String mem_name;
	/**
	 * 手机号码
	 */
	private String mobile_phone;
	/**
	 * 真实姓名
	 */
	private String real_name;
	/**
	 * 头像
	 */
	private String head_url;
	/**
	 * 身份证号
	 */
	private String id_card;
	/**
	 * 昵称
	 */
	private String nick_name;
	/**
	 * 所在城市ID
	 */
	private String area_id;
	/**
	 * 客服电话号码
	 */
	private String area_phone;
	/**
	 * 预产期（孕妇）
	 */
	private String pre_date;
	/**
	 * 宝宝生日
	 */
	private String baby_birthday;
	/**
	 * 宝宝性别
	 */
	private String baby_sex;
	/**
	 * 母婴模式
	 */
	private String product_mode;
	/**
	 * 收货地址
	 */
	private String address;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 注册时间
	 */
	private String reg_time;
	/**
	 * 推送渠道号
	 */
	private String android_channelid;
	/**
	 * 所在城市
	 */
	private String area_des;
	

	
	/**
	 * Field names keep the server's snake_case keys because parse fills them through Gson, which
	 * by default matches JSON keys to field names; renaming a field silently leaves it null after
	 * parsing.
	 */
	public String getMem_id() {
		return mem_id;
	}

	public void setMem_id(String mem_id) {
		this.mem_id = mem_id;
	}

	public String getMem_name() {
		return mem_name;
	}

	public void setMem_name(String mem_name) {
		this.mem_name = mem_name;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getHead_url() {
		return head_url;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public String getArea_phone() {
		return area_phone;
	}

	public void setArea_phone(String area_phone) {
		this.area_phone = area_phone;
	}

	public String getPre_date() {
		return pre_date;
	}

	public void setPre_date(String pre_date) {
		this.pre_date = pre_date;
	}

	public String getBaby_birthday() {
		return baby_birthday;
	}

	public void setBaby_birthday(String baby_birthday) {
		this.baby_birthday = baby_birthday;
	}

	public String getBaby_sex() {
		return baby_sex;
	}

	public void setBaby_sex(String baby_sex) {
		this.baby_sex = baby_sex;
	}

	public String getProduct_mode() {
		return product_mode;
	}

	public void setProduct_mode(String product_mode) {
		this.product_mode = product_mode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReg_time() {
		return reg_time;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public String getAndroid_channelid() {
		return android_channelid;
	}

	public void setAndroid_channelid(String android_channelid) {
		this.android_channelid = android_channelid;
	}

	public String getArea_des() {
		return area_des;
	}

	public void setArea_des(String area_des) {
		this.area_des = area_des;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns null for null or empty input and for a reply lacking "success"; a failed login gives
	 * a User carrying only success and msg, with every profile field null.
	 */
	public static User parse(String jsonStr) throws Exception {
		// Prints the whole raw reply to standard output before any parsing.
		System.out.println("User json:" + jsonStr);
		User custom = null;
		if (!StringUtils.isEmpty(jsonStr)) {
			custom = new User();
			Gson gson = new Gson();
			JSONObject obj;

			try {
				obj = new JSONObject(jsonStr);

				// isNull is also true when the key is present with JSON null, so both cases return
				// null rather than a failed result.
				if (obj.isNull("success")) {
					return null;
				}
				custom.setSuccess(obj.getString("success"));
				if (!obj.isNull("msg")) {
					custom.setMsg(obj.getString("msg"));
				}

				// On success "Content" must be a JSON object; if it is absent getJSONObject throws
				// a JSONException, which is rethrown as an AppException below.
				if (custom.getSuccess()) {
					JSONObject mPaySDK = obj.getJSONObject("Content");
					// Gson creates a fresh User and the instance that held success and msg is
					// dropped, so both are copied again; profile keys missing from "Content" stay
					// null.
					custom = gson.fromJson(mPaySDK.toString(), User.class);
					custom.setSuccess(obj.getString("success"));
					if (!obj.isNull("msg")) {
						custom.setMsg(obj.getString("msg"));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				throw AppException.json(e);
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure, such as a Gson parse error, is wrapped in a plain Exception.
				throw new Exception(e);
			}
		}

		return custom;
	}
}
