/*
 * Integer codes for server requests, used as Message.what values so a screen's Handler can tell
 * which reply it has received. EvaluateMeActivity checks SUBMIITCOMMENT, and HistoryActivity
 * checks HISTORY and passes REFRESH and LOAD to getForumdata as load modes. As interface fields,
 * all of them are implicitly public, static and final. The values are not unique, so two constants
 * with the same number cannot both be case labels in one switch.
 */
package com.raldeno.http;

/**
 * 常量有关接口
 * 
 */
public interface Constants {

	/**
	 * 微信支付接口
	 * */
	final int GETCODE = 0;

	final int INTRODUCE = 1;// 介绍

	final int JIFEN = 2;

	final int YUER = 3;

	final int GOLIANCHE = 5;// 机构时选择的教练列表

	final int MASSAGE = 8;

	/**
	 * Same value as MASSAGE, so a handler cannot tell their replies apart by what alone.
	 */
	final int PASSWORD = 8;

	final int INCOME = 5;

	/**
	 * HistoryActivity's handler treats any message with what 5 as the history reply. GOLIANCHE and
	 * INCOME share this number, so their replies would land in that case too.
	 */
	final int HISTORY = 5;

	final int INCOMEDETAIL = 9;

	final int ORATION = 6;

	final int ORATIONDETAIL = 7;

	/** 登录 */
	final int LOGIN = 4;

	/** 验证码 */
	final int CODE = 2;

	/** 注册 */
	final int REGISTER = 3;

	final int SEEK = 12;

	final int KECHENGANP1 = 3;

	/**
	 * 用户条件搜索接口
	 * */
	final int USERUPDATE = 153;

	final int SHOPLIST = 10;

	final int SHOPDETAIL = 11;

	/**
	 * 评价
	 */
	final int PINGJIA = 0;

	final int DEVICE = 18;

	/**
	 * 首次开启软件检查
	 */
	final int EDITION = 35;

	/**
	 * 学员提交验证
	 */
	final int RENZHENG = 9;

	/**
	 * 是否显示课程
	 */
	final int KECHENG = 55;

	/**
	 * 教练端首页
	 */
	final int JIANLOUDAN = 54;

	/**
	 * 修改昵称接口
	 */

	final int NICKNAME = 19;

	/**
	 * 默认地址
	 */
	final int DEFAULTADDR = 23;

	/**
	 * 终身会籍卡
	 */
	final int MCITY = 24;

	final int MCITY2 = 25;

	final int MCITY3 = 26;

	/**
	 * 地址列表
	 */
	final int DEFAULTLIST = 27;

	final int DELETEADDR = 28;

	final int DELETEFIRST = 29;

	final int SETADDRDEFAULT = 30;

	/** 修改地址 */
	final int UPDATEADDR = 31;

	final int SAYLIST = 32;

	/**
	 * 说说详情
	 * */
	final int SAYDETAIL = 33;

	/**
	 * 提交验证信息
	 * */
	final int RENADDRESS = 33;

	/**
	 * 广告
	 * */
	final int BANNER = 34;

	/**
	 * 转让消息
	 * */
	final int ZHUANGRANG = 35;

	/**
	 * 热门信息
	 * */
	final int HOTCITY = 36;

	/**
	 * 全城信息
	 * */
	final int ALLCITY = 37;

	/**
	 * 购物车列表
	 * */
	final int CARTLIST = 38;

	/**
	 * 取消订单
	 */
	final int QUXIAO = 38;
	/**
	 * 购物车删除
	 * */
	final int CARTDELETE = 40;

	final int CARTREMOVE = 41;

	final int KECHENGANP = 12;

	final int COMMENTLIST = 70;

	final int COMMENT = 80;

	/**
	 * HistoryActivity.getForumdata takes this as its reset mode: it empties the list and asks for
	 * page 1, while LOAD works out the page from the list size.
	 */
	final int REFRESH = 241;

	final int LOAD = 242;

	final int GETRENZHENG = 40;

	final int XEVALUAT = 56;

	final int ZAIXIANDATI = 51;

	final int JIAOLIANXIANGQING = 50;

	final int KECHENGER = 57;

	final int CARDINFO = 102;

	final int KEMUSAN = 49;

	final int KEMUER = 48;

	final int TUPIAN = 48;

	final int KeMuERJiaoLian = 52;

	final int KeMuSANJiaoLian = 53;

	final int YUYUEXUEYUAN = 10;

	final int YINHANG = 1;

	final int TIXIAN = 2;

	final int WODEJIFEN = 82;

	/**
	 * 服务列表
	 * */
	final int GETSERVICE = 610;

	/**
	 * 版本地区
	 * */
	final int REGIONID = 609;

	/**
	 * 购物车数量
	 * */
	final int CARTCOUNT = 42;

	/**
	 * 购物车添加
	 * */
	final int ADDSHOPCAR = 20;

	/**
	 * 商品详情
	 * */
	final int PSDATA = 15;

	final int PSLIST = 13;

	/**
	 * 修改地址接口
	 * */
	final int ADDRUPDATE = 64;

	/**
	 * 购物车修改
	 * */
	final int UPDATEHOPCAR = 21;

	/**
	 * 服务购买
	 * */
	final int SERVICEBUY = 22;

	final int PSLISTDATA = 14;

	final int PSLISTDATAT = 16;

	final int PSLISTDATATP = 17;

	/** 订单流向 */
	final int FLOWDONE = 65;

	/** 订单询价 */
	final int ORDERLIST = 66;

	/** 预览订单 */
	final int ORDERINFOR = 68;

	/** 购票 */
	final int TICKET = 67;

	/** 订单列表 */
	final int ORDERINFO = 81;

	/** 订单接收 */
	final int RECEIVEDR = 71;

	/** 提交评论 */
	final int SUBMIITCOMMENT = 69;

	/** 导航栏点击FRAGMENT */
	final int DINGWEI = 41;

	/** 导航栏点击FRAGMENT */
	final int DINGWEIZHUANG = 256;

	/**
	 * Equal to REFRESH, so passing it to getForumdata would also reset the list.
	 */
	final int JIAOLIAN=241;

	final int GETFORUMLIST = 87;

	/** 修改密码 */
	final int UPDATE_PASSWORD = 292;


}
