/*
 * Caches user profiles in a single SQLite table named user inside baby.db. SQLiteOpenHelper calls
 * onCreate and onUpgrade; an upgrade drops the table, so every cached row is lost. Each data
 * method is synchronized on the helper, opens the database, runs one statement and closes it
 * again. Rows are matched by mem_id, which has no unique constraint, so inserting the same mem_id
 * twice stores two rows.
 */
package com.solderio.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solderio.login.domain.User;

public class SQLiteHelper extends SQLiteOpenHelper {
	
	private static final String DATABASENAME = "baby.db";		// 数据名称
	/**
	 * Raising this number makes onUpgrade drop and recreate the user table on the next open.
	 */
	private static final int DATABASEVERSION = 2; 				// 数据库版本
	
	public SQLiteHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}
	
	/**
	 * The name and version arguments are not applied, so this constructor always opens baby.db at
	 * version 2.
	 */
	public SQLiteHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASENAME, factory, DATABASEVERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
				
		// Errors are printed and swallowed, so a failed CREATE leaves the database without the
		// user table.
		try {
			/**
			  id
			  mem_id				会员id
			  mem_name			会员昵称
			  mobile_phone		登录手机号码
			  real_name			真实姓名(联系人)
			  head_url			头像url
			  id_card				身份证号码
			  nick_name			昵称
			  area_id				地区id
			  pre_date			预产期
			  baby_birthday		宝宝生日
			  baby_sex			宝宝性别
			  product_mode		生产方式
			  address				地址
			  remark				备注
			  reg_time			注册时间
			  android_channelid	绑定的推送id
			  area_des			地区	
			 */
			String sql = "CREATE TABLE [user] ( "
					+ "[id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
					+ "[mem_id] TEXT, "
					+ "[mem_name] TEXT, "
					+ "[mobile_phone] TEXT, "
					+ "[real_name] TEXT, "
					+ "[head_url] TEXT, "
					+ "[id_card] TEXT, "
					+ "[nick_name] TEXT, "
					+ "[area_id] TEXT, "
					+ "[pre_date] TEXT, "
					+ "[baby_birthday] TEXT, "
					+ "[baby_sex] TEXT, "
					+ "[product_mode] TEXT, "
					+ "[address] TEXT, "
					+ "[remark] TEXT, "
					+ "[reg_time] TEXT, "
					+ "[android_channelid] TEXT, "
					+ "[area_des] TEXT "
					+ ");";
			System.out.println("创建登录用户缓存表");
			db.execSQL(sql);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("oldVersion==" +oldVersion+ "   newVersion==" +newVersion );
		if (oldVersion == newVersion) {
			return;
		} else {
            // Only a higher newVersion drops and recreates the table; equal versions return with
            // the data unchanged.
            if (newVersion > oldVersion ) {
            	db.execSQL("DROP TABLE if exists user");
            	onCreate(db);
            }
        }
	}
	
	/**
	 * Values are bound positionally, so the array order must match the column list; mem_id is
	 * joined with "", so a null id is stored as the text "null". Any error is printed and
	 * swallowed, and the caller cannot see that it failed.
	 */
	public synchronized void insertUser(User user) {
		try {
			String sql = "insert into user (mem_id,mem_name,mobile_phone,real_name,head_url,"
					+ "id_card,nick_name,area_id,pre_date,baby_birthday,baby_sex,product_mode,"
					+ "address,remark,reg_time,android_channelid,area_des)"				
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL(sql, new String[] {
					user.getMem_id()+"", user.getMem_name(),user.getMobile_phone(),user.getReal_name(),
					user.getHead_url(),user.getId_card(),user.getNick_name(),user.getArea_id(),
					user.getPre_date(),user.getBaby_birthday(),user.getBaby_sex(),user.getProduct_mode(),
					user.getAddress(),user.getRemark(),user.getReg_time(),user.getAndroid_channelid(),user.getArea_des()
					});
			
			db.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 用户是否存在
	 * 
	 * @param mem_id
	 * @return
	 */
	public synchronized boolean isUserExist(String mem_id) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select count(*) from user where mem_id= ?";
		// count(*) always returns one row, so moveToFirst succeeds and column 0 holds the number
		// of matching rows.
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(mem_id) });
		c.moveToFirst();
		long length = c.getLong(0);
		c.close();
		db.close();
		return length > 0;
	}
	
	
	/**
	 * mem_id is the last argument because it fills the WHERE placeholder. Every row with that
	 * mem_id is rewritten, and no matching row means no change and no error.
	 */
	public synchronized void updateUser(User user) {
		
		try {
			
			String sql = "update user set mem_name=?,mobile_phone=?,real_name=?,head_url=?,"
					+ "id_card=?,nick_name=?,area_id=?,pre_date=?,baby_birthday=?,baby_sex=?,product_mode=?,"
					+ "address=?,remark=?,reg_time=?,android_channelid=?,area_des=?"				
					+ " where mem_id=?;";
			
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL(sql, new String[] {
					user.getMem_name(),user.getMobile_phone(),user.getReal_name(),
					user.getHead_url(),user.getId_card(),user.getNick_name(),user.getArea_id(),
					user.getPre_date(),user.getBaby_birthday(),user.getBaby_sex(),user.getProduct_mode(),
					user.getAddress(),user.getRemark(),user.getReg_time(),user.getAndroid_channelid(),user.getArea_des(),user.getMem_id()+""
					});
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Columns are read by position: index 0 is the autoincrement id, and 1 to 17 follow the CREATE
	 * order. With no match, an empty User is returned rather than null; with several matches, only
	 * the first row is used.
	 */
	public synchronized User getUser(String mem_id) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from user where mem_id=?;";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(mem_id) });
		User user=new User();
		if (c.moveToFirst()) {
			user.setMem_id(c.getString(1));
			user.setMem_name(c.getString(2));
			user.setMobile_phone(c.getString(3));
			user.setReal_name(c.getString(4));
			user.setHead_url(c.getString(5));
			user.setId_card(c.getString(6));
			user.setNick_name(c.getString(7));
			user.setArea_id(c.getString(8));
			user.setPre_date(c.getString(9));
			user.setBaby_birthday(c.getString(10));
			user.setBaby_sex(c.getString(11));
			user.setProduct_mode(c.getString(12));
			user.setAddress(c.getString(13));
			user.setRemark(c.getString(14));
			user.setReg_time(c.getString(15));
			user.setAndroid_channelid(c.getString(16));
			user.setArea_des(c.getString(17));
		}
		     
		c.close();
		db.close();
		return user;
	}
	
	/**
	 * Removes every row but keeps the table and its schema.
	 */
	public synchronized void clearAll() {
		getWritableDatabase();
		String sql = "delete from user ";
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}
	
	
}
