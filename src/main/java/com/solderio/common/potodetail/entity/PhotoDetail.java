/*
 * Serializable holder for one image path, so it can travel in an Intent or a Bundle.
 */
package com.solderio.common.potodetail.entity;

import java.io.Serializable;

/**
 * 查看大图的图片
 */
@SuppressWarnings("serial")
public class PhotoDetail implements Serializable {

	private String imagepath;

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
