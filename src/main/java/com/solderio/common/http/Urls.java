/*
 * Collects the request paths the app sends to its backend as string constants. PATH is the base
 * and ends with a slash, while every other constant is relative and has no leading slash, so plain
 * concatenation such as PATH + login gives the full request URL. Most paths name a controller and
 * carry the action as the query string after "?".
 */
package com.solderio.common.http;

/**
 * From searchBeiJingCity on, every path already contains "?", so any further query parameters
 * added to those paths must start with "&". The constants are grouped by controller:
 * indexController serves city and advert lookups, followed by goldController, serverController,
 * orderController, knowledgeController, userInfoController and msgController.
 */
public class Urls {
	
	// 服务器地址
	public static final String PATH = "https://203.0.113.10:8080/baby/";   
	/**
	 * This uses the action-style path rather than a controller query. saveXinxi and
	 * searchReMenZhiShi hold the same string, so both names reach the same server action. Because
	 * this path has no "?", appended parameters must start the query with "?".
	 */
	public static final String saveXinxi = "androidAction!findDeviceInfo.action"; 
	public static final String searchReMenZhiShi = "androidAction!findDeviceInfo.action"; 	
	
	//指定城市
	public static final String searchBeiJingCity = "front/indexController.do?defCity";
	//查询城市
	public static final String searchCity = "front/indexController.do?proCitySelect";
	//	查询广告
	public static final String searchAd="front/indexController.do?index";
	//	广告详情
	public static final String searchAddetail="front/indexController.do?advertInfo";
	//	查询月嫂
	public static final String searchYueSao="front/goldController.do?searchGold";
	//	查询月嫂详情
	public static final String searchYueSaoDetail="front/goldController.do?goldInfo";
	//	查询月嫂评价
	public static final String searchYueSaoPingJia="front/goldController.do?goldEval";
	//	预订月嫂
	public static final String yuesaoYuDing="front/goldController.do?goldReserve";
	//	查询服务
	public static final String searchFuWU="front/serverController.do?searchServer";
	//	查询服务详情
	public static final String searchFuWuDetail="front/serverController.do?serverInfo";
	// 预订服务
	public static final String fuWuYuDing="front/serverController.do?serverReserve";
	//	查询订单
	public static final String searchOrder="front/orderController.do?searchOrder";
	//   查询月嫂订单
	public static final String searchOrderYueSao="front/orderController.do?orderGoldSearch";
	//   查询服务订单
	public static final String searchOrderFuWu="front/orderController.do?orderServerSearch";
	//	查询知识
	public static final String searchZhiShi="front/knowledgeController.do?searchKnowledge";
	//	查询知识详情
	public static final String searchZhiShiDetail = "front/knowledgeController.do?knowledgeInfo";
	//	登录
	public static final String login="front/userInfoController.do?login";
	// 注册
	public static final String register="front/userInfoController.do?register";
	// 绑定推送
	public static final String channelBand="front/userInfoController.do?channelBand";	
	// 忘记密码
	public static final String wangjimima="front/userInfoController.do?resetPassword";
	//修改密码
	public static final String updatePassword="front/userInfoController.do?updatePassword";
	// 修改个人资料
	public static final String updateUserInfo="front/userInfoController.do?updateUserInfo";
	// 验证码
	public static final String huoquyanzhengma="front/userInfoController.do?getCaptchas";
	//	用户反馈
	public static final String opinionFeedback="front/userInfoController.do?opinionFeedback";
	//	月嫂预约
	public static final String goldVerifyReserve="front/goldController.do?goldVerifyReserve";
	//	服务预约
	public static final String serverVerifyReserve="front/serverController.do?serverVerifyReserve";
	//	取消订单
	public static final String orderDelete="front/orderController.do?orderDelete";
	//	删除收藏月嫂
	public static final String deleteGoldReserve="front/goldController.do?deleteGoldReserve";
	//	推送消息
	public static final String msgMaMa="front/msgController.do?msgMaMa";
	//	系统消息
	public static final String msgSystem="front/msgController.do?msgSystem";
	//	系统消息详情
	public static final String systemInfo = "front/msgController.do?systemInfo";
	//	知识消息详情
	public static final String knowledgeInfo = "front/msgController.do?knowledgeInfo";
	//	评价月嫂
	public static final String goldEval = "front/orderController.do?goldEval";
	//	评价服务
	public static final String serverEval = "front/orderController.do?serverEval";
	//	月嫂订单详情
	public static final String orderGoldInfo = "front/orderController.do?orderGoldInfo";
	//	服务订单详情
	public static final String orderServerInfo = "front/orderController.do?orderServerInfo";
	//	服务评价
	public static final String searchFuWuPingJia = "front/serverController.do?serverEval";
	
}
