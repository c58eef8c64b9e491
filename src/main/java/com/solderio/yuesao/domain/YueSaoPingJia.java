/*
 * Holds one review of a caregiver and parses it from a server reply with the same envelope
 * handling as the profile parser. success and msg are read first, and the Content object is mapped
 * by Gson onto a new instance only when success tests true, after which success and msg are copied
 * onto it. Blank input or a reply lacking success yields null.
 */
package com.solderio.yuesao.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class YueSaoPingJia extends CommentResult {

	private String  nick_name;			//昵称
	private String  starNum;			//评价星级
	private String  content;			//评价内容
	private String  create_time;		//评价时间
	private String  pic1;				//评价图片1
	private String  pic2;				//评价图片2
	private String  pic3;				//评价图片3
	private String	head_pic;			//评价者的头像

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	/**
	 * A null, empty or literal "null" star value is normalized to "0" and written back into the
	 * field, so later reads agree with the stored value. For example, starNum "" reads as "0",
	 * while "4" passes through unchanged.
	 */
	public String getStarNum() {
		if(starNum ==null){
			starNum = "0";
		}
		if(starNum.equals("")|| starNum.equals("null")){
			starNum = "0";
		}
		return starNum;
	}

	public void setStarNum(String starNum) {
		this.starNum = starNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getPic2() {
		return pic2;
	}

	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}

	public String getPic3() {
		return pic3;
	}

	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}

	public String getHead_pic() { return head_pic; }

	public void setHead_pic(String head_pic) { this.head_pic = head_pic; }

	public static YueSaoPingJia parse(String json) throws Exception {
		System.out.println("YueSao json:"+json);
		YueSaoPingJia info = null;
		if (StringUtils.isEmpty(json)) {
			return null;
		}else{
			info = new YueSaoPingJia();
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
						// As in the profile parser, Gson returns a fresh object that drops the
						// envelope values, so they are set again just below.
						info = gson.fromJson(userObject.toString(), YueSaoPingJia.class);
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
				// A malformed reply, or a missing or non-object Content when success tested true,
				// ends here through AppException.json.
				throw AppException.json(e);
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e);
			}
			
		}
		return info;
	}
}
