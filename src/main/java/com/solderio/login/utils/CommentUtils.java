/*
 * Persists login and setting strings in the private SharedPreferences file "settings", with a
 * static in-memory copy for each key. Getters read the file only while their cached copy is null
 * and keep what they read. Setters write the file first, then update the cache. The static copies
 * are shared by every caller in the process, so a value written to the file by other means after
 * the first read is not seen.
 */
package com.solderio.login.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CommentUtils {
	// 配置文件名
	public static final String SETTING = "settings";

	// 用户名称
	private static String username = null;
	/**
	 * Each preference key uses the "user.default." prefix and is paired with the static cache
	 * field declared just above it.
	 */
	private final static String USERNAME = "user.default.name";
	// 用户密码
	private static String password = null;
	private final static String PASSWORD = "user.default.pass";
	// 记住密码
	private static String remember = null;
	private final static String REMEMBER = "user.default.remember";

	// 用户ID
	private static String userid = null;
	private final static String USERID = "user.default.userid";
	// 是否登录
	private static String islogin = null;
	private final static String ISLOGIN = "user.default.islogin";
	//服务器地址
	private static String server = null;
	private final static String SERVER = "user.default.server";
	//城市id
	private static String cityid = null;
	private final static String CITYID = "user.default.cityid";
	//城市名
	private static String cityname = null;
	private final static String CITYNAME = "user.default.cityname";
	//城市电话
	private static String citytel = null;
	private final static String CITYTEL = "user.default.citytel";
	
	//手动保存
	private static String isshoudongsave=null;
	private final static String ISSHOUDONGSAVE="user.default.isshoudongsave";
	
	// 消息免打扰（即是否接受消息提醒）
	private static String ispush = null;
	private final static String ISPUSH = "user.default.ispush";
	//软件更新
	private static String ispushupdate = null;
	private final static String ISPUSHUPDATE = "user.default.ispushupdate";
	
	// 指定config文件，文件名和文件要保存的内容，后两个参数值一一配对写入SharedPreferences
	public static void writeSharedPreferences(Context ctx, String filename,
			String name, String value) {
		// 获取指定的SharedPreferences对象
		SharedPreferences settings = ctx.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// commit writes to disk synchronously and blocks the calling thread until it finishes; its
		// boolean result is ignored.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(name, value);
		editor.commit();
	}

	// 指定config文件，文件名和文件要读取的内容。返回String
	public static String readSharedPreferences(Context ctx, String filename,
			String name) {
		SharedPreferences settings = ctx.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// An absent key returns null, which the getters treat as "not cached yet".
		return settings.getString(name, null);
	}

	// 指定config文件，文件名和文件要保存的内容，后两个参数值一一配对写入SharedPreferences
	public void writeSharedPreference(Context ctx, String filename,
			String name, String value) {
		// 获取指定的SharedPreferences对象
		SharedPreferences settings = ctx.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		// Same behaviour as the static writer but needs an instance; the static getters and
		// setters never use it.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(name, value);
		editor.commit();
	}

	// 指定config文件，文件名和文件要读取的内容。返回String
	public String readSharedPreference(Context ctx, String filename,
			String name) {
		SharedPreferences settings = ctx.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		return settings.getString(name, null);
	}

	// 获得用户名
	public static String getUserName(Context ctx) {
		// A null result is not cached as a value, so every call re-reads the file until the key
		// has been saved.
		if (username == null)
			username = readSharedPreferences(ctx, SETTING, USERNAME);
		return username;
	}

	// 获得用户密码
	public static String getPassWord(Context ctx) {
		if (password == null)
			password = readSharedPreferences(ctx, SETTING, PASSWORD);
		return password;
	}

	// 获得记住密码
	public static String getRemember(Context ctx) {
		if (remember == null)
			remember = readSharedPreferences(ctx, SETTING, REMEMBER);
		// When nothing is stored, "false" is cached and returned but not written to the file.
		if (remember == null) {
			remember = "false";
		}
		return remember;
	}

	// 获得用户ID
	public static String getUserid(Context ctx) {
		if (userid == null)
			userid = readSharedPreferences(ctx, SETTING, USERID);
		return userid;
	}

	// 获得用是否登录
	public static String getIslogin(Context ctx) {
		if (islogin == null)
			islogin = readSharedPreferences(ctx, SETTING, ISLOGIN);
		return islogin;
	}
	// 获得服务器地址
	public static String getServer(Context ctx) {
		// server is only ever filled from the file, since nothing in this class assigns it
		// otherwise.
		if (server == null)
			server = readSharedPreferences(ctx, SETTING, SERVER);
		return server;
	}
	

	// 获得城市id
	public static String getCityid(Context ctx) {
		if (cityid == null)
			cityid = readSharedPreferences(ctx, SETTING, CITYID);
		return cityid;
	}
	// 获得城市名称
	public static String getCityname(Context ctx) {
		if (cityname == null)
			cityname = readSharedPreferences(ctx, SETTING, CITYNAME);
		return cityname;
	}

	// 获得城市电话
	public static String getCitytel(Context ctx) {
		if (citytel == null)
			citytel = readSharedPreferences(ctx, SETTING, CITYTEL);
		return citytel;
	}
	// 获得手动保存
	public static String getIsshoudongsave(Context ctx) {
		if (isshoudongsave == null)
			isshoudongsave = readSharedPreferences(ctx, SETTING, ISSHOUDONGSAVE);
		return isshoudongsave;
	}
	// 获得消息免打扰
	public static String getIspush(Context ctx) {
		if (ispush == null)
			ispush = readSharedPreferences(ctx, SETTING, ISPUSH);
		return ispush;
	}
	// 获得软件更新
		public static String getIspushupdate(Context ctx) {
			if (ispushupdate == null)
				ispushupdate = readSharedPreferences(ctx, SETTING, ISPUSHUPDATE);
			return ispushupdate;
		}
	// 设置用户名
	public static void setUserName(Context ctx, String ussername) {
		// Writing before caching means the cache only changes after commit has returned; a null
		// value removes the key from the file, and the cleared cache makes the next read go back
		// to it.
		writeSharedPreferences(ctx, SETTING, USERNAME, ussername);
		username = ussername;
	}

	// 设置用户密码
	public static void setPassWord(Context ctx, String passwords) {
		writeSharedPreferences(ctx, SETTING, PASSWORD, passwords);
		password = passwords;
	}

	// 设置记住密码
	public static void setRemember(Context ctx, String remembers) {
		writeSharedPreferences(ctx, SETTING, REMEMBER, remembers);
		remember = remembers;
	}

	// 设置用户ID
	public static void setUserid(Context ctx, String userids) {
		writeSharedPreferences(ctx, SETTING, USERID, userids);
		userid = userids;
	}

	// 设置用是否登录
	public static void setIslogin(Context ctx, String islogins) {
		writeSharedPreferences(ctx, SETTING, ISLOGIN, islogins);
		islogin = islogins;
	}
	//设置城市id
	public static void setCityid(Context ctx, String cityids) {
		writeSharedPreferences(ctx, SETTING, CITYID, cityids);
		cityid = cityids;
	}
	//设置城市名
	public static void setCityname(Context ctx, String citynames) {
		writeSharedPreferences(ctx, SETTING, CITYNAME, citynames);
		cityname = citynames;
	}
	//设置城市电话
	public static void setCitytel(Context ctx, String citytels) {
		writeSharedPreferences(ctx, SETTING, CITYTEL, citytels);
		citytel = citytels;
	}
	//设置是否手动保存
	public static void setIsShoudongsave(Context ctx, String isshoudongsaves) {
		writeSharedPreferences(ctx, SETTING, ISSHOUDONGSAVE, isshoudongsaves);
		isshoudongsave = isshoudongsaves;
	}
	// 设置消息免打扰
	public static void setIspush(Context ctx, String pushs) {
		writeSharedPreferences(ctx, SETTING, ISPUSH, pushs);
		ispush = pushs;
	}
	//设置软件更新
	public static void setIspushupdate(Context ctx, String ispushupdates) {
		writeSharedPreferences(ctx, SETTING, ISPUSHUPDATE, ispushupdates);
		ispushupdate = ispushupdates;
	}
}
