/*
 * Turns a JSON response string into a Register, a ResultCustom that also carries randomNum.
 * parse_2 returns null for empty text, for invalid JSON, and when the success key is missing or
 * null. Otherwise it copies success and msg, and it takes Content as randomNum only when
 * getSuccess is true.
 */
package com.solderio.register.domain;

import com.solderio.common.domain.ResultCustom;
import com.solderio.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class Register extends ResultCustom
{
	public static ResultCustom parse(String result) throws Exception {
		return parse_2(result);
	}
	
	public String randomNum = "";

	public String getRandomNum() {
		return randomNum;
	}

	public void setRandomNum(String randomNum) {
		this.randomNum = randomNum;
	}

	public static Register parse_2(String result) throws Exception
	{
		if (StringUtils.isEmpty(result)){
			return null;
		}
		System.out.println("result==" + result);
		Register resultCustom = new Register();
		try 
		{
			JSONObject json = new JSONObject(result);
			if (!json.isNull("success")) 
			{//外层是否成功
				resultCustom.setSuccess(json.getString("success"));
				if (!json.isNull("msg")) {//返回消息
					resultCustom.setMsg(json.getString("msg"));
				}
				if (resultCustom.getSuccess() && !json.isNull("Content")) {//返回特定对象(json串)
					// With the org.json getString, a non-string Content value is returned as its
					// text form.
					String RandomNum = json.getString("Content");
					resultCustom.setRandomNum(RandomNum);
				}
			}
			else
				return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return resultCustom;
	}
}
