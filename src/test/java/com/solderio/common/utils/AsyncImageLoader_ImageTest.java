package com.solderio.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.solderio.AppTestCase;
import com.solderio.common.http.ApiClient;
import com.solderio.login.utils.CommentUtils;

// real decoding, so bytes that are no picture give no bitmap
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncImageLoader_ImageTest extends AppTestCase {

	@Test
	public void pictureThatDoesNotDecodeLeavesNoCacheFile() {
		// a picture the server does not have: its reply is the server's error text
		String url = CommentUtils.getServer(app) + "img/none/k4.png";
		// The cache file is named by the MD5 of the URL plus ".png" under DIR_IMAGE_CAMERA.
		File cached = new File(ApiClient.DIR_IMAGE_CAMERA, MD5.getMD5(url) + ".png");
		assertNull(new AsyncImageLoader_Image(app).loadImageFromUrl(url));
		// A body that does not decode must leave nothing cached.
		assertFalse(cached.exists());
	}
}
