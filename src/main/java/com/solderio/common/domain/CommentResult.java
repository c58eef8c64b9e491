/*
 * Serializable result holder; setSuccess takes text and stores true only for "true" in any letter
 * case, so "1" or null give false.
 */
package com.solderio.common.domain;

import java.io.Serializable;

/**
 * 返回结果：成功标志与消息
 */
@SuppressWarnings("serial")
public class CommentResult implements Serializable {

	private boolean success;
	private String msg;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = "true".equalsIgnoreCase(success);
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
