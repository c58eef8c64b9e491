/*
 * Holds one knowledge entry: its id, classification code, problem, answer and three picture
 * fields, plus the success flag and message inherited from CommentResult. parse reads the reply
 * envelope with org.json and hands only the Content object to Gson. That is why the field names
 * below must match the keys inside Content.
 */
package com.solderio.zhishi.domain;

import com.solderio.common.app.AppException;
import com.solderio.common.domain.CommentResult;
import com.solderio.common.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiShi extends CommentResult {

	// qbzs:全部知识 yqzs:孕期知识 yezs:育儿知识 qtzs:其他知识
	public final static String ZHISHI_TYPE_QBZS = "qbzs";
	/**
	 * These are the codes the classification field is compared against; the list adapter picks an
	 * icon only for yqzs, yezs and qtzs.
	 */
	public final static String ZHISHI_TYPE_YQZS = "yqzs";
	public final static String ZHISHI_TYPE_YEZS = "yezs";
	public final static String ZHISHI_TYPE_QTZS = "qtzs";

	private String knowledge_id;// 知识表ID 是
	private String classification;// 分类 是
	private String problem;// 问题 是
	private String answer;// 回答 是
	private String pic1;
	private String pic2;
	private String pic3;
	
	public ZhiShi(){
		
	}

	
	
	/**
	 * The third argument is stored in problem; answer and the picture fields stay null.
	 */
	public ZhiShi(String knowledge_id, String classification,
			String knowledge_problem) {
		super();
		this.knowledge_id = knowledge_id;
		this.classification = classification;
		this.problem = knowledge_problem;
	}



	public String getKnowledge_id() {
		return knowledge_id;
	}

	public void setKnowledge_id(String knowledge_id) {
		this.knowledge_id = knowledge_id;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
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

	/**
	 * Returns null for an empty string, or when the reply has no success key, for example
	 * {"msg":"x"}. If success is present but getSuccess is false, the result is an entry carrying
	 * only success and msg. JSON errors, such as a missing or non-object Content on success,
	 * become AppException.json; any other exception is wrapped in a plain Exception.
	 */
	public static ZhiShi parse(String json) throws Exception {
		System.out.println("ZhiShi json:" + json);
		ZhiShi info;
		if (StringUtils.isEmpty(json)) {
			info = null;
		} else {
			info = new ZhiShi();
			Gson gson = new Gson();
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
						// Gson builds a new instance that replaces the one holding success and
						// msg, so both are copied again from the envelope below.
						info = gson.fromJson(userObject.toString(),
								ZhiShi.class);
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
