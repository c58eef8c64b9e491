/*
 * Saves a User into the local SQLite store, updating the existing row when its mem_id is already
 * known and inserting one otherwise, and reads one back by id. Each call opens its own
 * SQLiteHelper and closes it before returning.
 */
package com.solderio.login.utils;

import android.content.Context;

import com.solderio.common.db.SQLiteHelper;
import com.solderio.login.domain.User;

public class UserUtils {
	public static void setUser(Context context, User info){
		System.out.println("保存用户信息=="+info.toString());
		 SQLiteHelper helper=new SQLiteHelper(context);
		 //查询该用户是否存在
		 boolean isUserexist=helper.isUserExist(info.getMem_id()+"");
		 if(isUserexist){
			 helper.updateUser(info);
		 }else{
			 helper.insertUser(info);
		 }

		 helper.close();
	}

	public static User getUser(Context context, String userID){
		// This empty User is replaced by the helper's result on the next call.
		User info=new User();
		SQLiteHelper helper=new SQLiteHelper(context);

		 info=helper.getUser(userID);

		 helper.close();
		 // If the helper returns null, calling toString here throws a NullPointerException.
		 System.out.println("用户信息=="+info.toString());
		return info;

	}
}
