/*
 * Holds one FuWu record with server_id, server_name, server_profile, server_profile_short,
 * server_content and server_pic strings, and parses it from a JSON response. parse returns null
 * for empty input or a missing or null success field. It copies success and msg into the
 * CommentResult status. Only when getSuccess is true is the Content object mapped onto a fresh
 * FuWu by Gson; otherwise the result carries status alone.
 */
package com.solderio.fuwu.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FuWu extends CommentResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private String server_id;
	private String server_name;
	private String server_profile;
	private String server_pic;
	private String server_content;
	private String server_profile_short;
	

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getServer_profile() {
		return server_profile;
	}

	public void setServer_profile(String server_profile) {
		this.server_profile = server_profile;
	}

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getServer_pic() {
		return server_pic;
	}

	public void setServer_pic(String server_pic) {
		this.server_pic = server_pic;
	}

	public String getServer_content() {
		return server_content;
	}

	public void setServer_content(String server_content) {
		this.server_content = server_content;
	}
	
	public String getServer_profile_short() {
		return server_profile_short;
	}

	public void setServer_profile_short(String server_profile_short) {
		this.server_profile_short = server_profile_short;
	}

	public static FuWu parse(String json)
			throws Exception {
		System.out.println("FuWu json:" + json);
		FuWu info = null;
		if (StringUtils.isEmpty(json)) {
			return info;
		}
		info = new FuWu();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// isNull is true both when success is absent and when it is JSON null. Either case
			// returns null rather than throwing.
			if (jsonObject.isNull("success")) {
				return null;
			}
			info.setSuccess(jsonObject.getString("success"));

			if (!jsonObject.isNull("msg")) {
				info.setMsg(jsonObject.getString("msg"));
			}

			if (info.getSuccess()) {
				JSONObject userObject = jsonObject.getJSONObject("Content");
				// Gson builds a new object from Content alone, replacing the one that already held
				// success and msg. Those two are set again below so the returned record still
				// reports its status.
				info = gson.fromJson(userObject.toString(),
						FuWu.class);
				info.setSuccess(jsonObject.getString("success"));

				if (!jsonObject.isNull("msg")) {
					info.setMsg(jsonObject.getString("msg"));
				}
			}

		} catch (JSONException e) {

			// JSONException must be caught before Exception because Java rejects a subclass catch
			// placed after its superclass. A malformed body, or a Content that is missing or not
			// an object, ends here in AppException.json.
			e.printStackTrace();
			throw AppException.json(e);
		} catch (Exception e) {

			e.printStackTrace();
			// Other failures, such as Gson rejecting Content, are wrapped in a plain Exception.
			throw new Exception(e);
		}

		return info;
	}
}
