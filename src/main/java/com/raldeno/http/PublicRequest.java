/*
 * Wraps each server endpoint in one method that packs its arguments into rows of [key, value]
 * strings and passes them to HttpUtilPHP.invokePost with a Constants what code, the URL and
 * myHandler. Results that reach myHandler are re-issued to the Handler given at construction with
 * the same what and obj, so callers tell replies apart by what. myHandler is built with the
 * no-argument Handler constructor while the object is constructed, so a PublicRequest must be
 * created on a thread that has a Looper. Several methods post to one script and differ only in a
 * fixed act or type row, or only in the what code.
 */
package com.raldeno.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 公共接口
 */
public class PublicRequest {
	/**
	 * Overwritten by every getInstance call, so it refers to whichever PublicRequest was built
	 * last; no other member reads it.
	 */
	private static PublicRequest instance;
	/**
	 * Caller's Handler that receives every forwarded result; myHandler dereferences it, so a null
	 * here makes forwarding throw a NullPointerException when the first message arrives.
	 */
	private Handler handler;


	public PublicRequest(Handler handler) {
		// The myHandler field initializer has already run before this assignment, binding it to
		// the constructing thread's Looper.
		this.handler = handler;
	}

	public static PublicRequest getInstance(Handler handler) {
		// Builds a fresh object on every call instead of reusing the stored one, so each call
		// returns a distinct instance tied to the handler passed in.
		instance = new PublicRequest(handler);
		return instance;
	}

	// 将请求结果转发给调用方的 Handler
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		// Runs on the Looper of the thread that built this PublicRequest, because the no-argument
		// Handler constructor binds to that thread.
		public void handleMessage(Message msg) {
			// Only what and obj are copied; arg1, arg2 and any Bundle on msg are not carried over.
			// The new message is handed straight to handleMessage instead of being sent, so the
			// caller's code runs synchronously inside this dispatch. Example: a message with what
			// Constants.LOGIN and obj X reaches the caller with what Constants.LOGIN and obj X.
			handler.handleMessage(handler.obtainMessage(msg.what, msg.obj));
		};
	};
	
	/**
	 * 获取手机验证码
	 * @param context
	 * @param username
	 */
	public void getCode(Context context,String username) {
		// One row: column 0 is the form key and column 1 its value. Every method in this class
		// builds its request body in this [key, value] shape, either by index or as an array
		// literal.
		String[][] param = new String[1][2];
		param[0][0]="mobile";
		param[0][1]=username;
		// Constants.CODE is the what code the caller's Handler receives with the result.
		HttpUtilPHP.invokePost(context, myHandler, Constants.CODE, "http://i.api-server.example/weixin/vcode/send.php",param);
	}
	/**
	 * 关于我们
	 */
	public void getIntrdouct(Context context) {
		// Zero rows, so no form fields are sent; the act comes from the query string in the URL.
		String[][] param = new String[0][];
		HttpUtilPHP.invokePost(context, myHandler, Constants.INTRODUCE, "http://i.api-server.example/ecmobile/controller/me.php?act=about_us",param);
	}
	/**
	 * 检测优惠卷是否可用
	 * @param context
	 * @param order_id
	 */
	public void getTicket(Context context,String order_id) {
		// Same single order_id row as getOrderInfor; the two differ only in script and what code.
		String[][] param = new String[1][2];
		param[0][0]="order_id";
		param[0][1]=order_id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.TICKET, "http://i.api-server.example/ecmobile/controller/check_ticket.php",param);
	}
	/**
	 * 获取订单信息
	 * @param context
	 * @param order_id
	 */
	public void getOrderInfor(Context context,String order_id) {
		String[][] param = new String[1][2];
		param[0][0]="order_id";
		param[0][1]=order_id;
		// Result arrives under Constants.ORDERINFOR, which is distinct from Constants.ORDERINFO
		// used by getOrderInfo.
		HttpUtilPHP.invokePost(context, myHandler, Constants.ORDERINFOR, "http://i.api-server.example/ecmobile/controller/order/order_info.php",param);
	}
	/**
	 * 发表评论
	 * @param context
	 * @param uid
	 * @param orderId
	 * @param content
	 */
	public void getSubComment(Context context,String uid,String orderId,String content) {
		// Three rows in fixed order: uid, order_id, content; orderId is sent under the snake_case
		// key order_id.
		String[][] param = new String[3][2];
		param[0][0]="uid";
		param[0][1]=uid;
		param[1][0]="order_id";
		param[1][1]=orderId;
		param[2][0]="content";
		param[2][1]=content;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SUBMIITCOMMENT, "http://i.api-server.example/ecmobile/controller/goods/pub_comment.php",param);
	}
	/**
	 * 获取评论列表
	 * @param context
	 * @param goodsId
	 */
	public void getCommentList(Context context,String goodsId,String pageNow,String pageSize){
		// pageNow and pageSize travel under page and pagenum; both are already strings, so any
		// number formatting is the caller's job.
		String[][] param = new String[3][2];
		param[0][0]="goods_id";
		param[0][1]=goodsId;
		param[1][0]="page";
		param[1][1]=pageNow;
		param[2][0]="pagenum";
		param[2][1]=pageSize;
		HttpUtilPHP.invokePost(context, myHandler, Constants.COMMENTLIST, "http://i.api-server.example/ecmobile/controller/goods/comment.php",param);
	}
	/**
	 * 获取注册验证码
	 * @param context
	 * @param username
	 * @param usernamec
	 * @param mobile_code
	 * @param mobile_codec
	 * @param passwordString
	 * @param registID
	 * @param weChartType
	 */
	public void getRegister(Context context,String username,String usernamec,String mobile_code,String mobile_codec,String passwordString,String registID, String weChartType) {
		// Seven rows: username fills mobile, usernamec fills mobilec, registID goes under code and
		// weChartType under type. The array size has to match the rows filled, because an unfilled
		// row would keep null entries.
		String[][] param = new String[7][2];
		param[0][0]="mobile";
		param[0][1]=username;
		param[1][0]="mobilec";
		param[1][1]=usernamec;
		param[2][0]="mobile_code";
		param[2][1]=mobile_code;
		param[3][0]="mobile_codec";
		param[3][1]=mobile_codec;
		param[4][0]="password";
		param[4][1]=passwordString;
		param[5][0]="code";
		param[5][1]=registID;
		param[6][0]="type";
		param[6][1]= weChartType;
		HttpUtilPHP.invokePost(context, myHandler, Constants.REGISTER, "http://i.api-server.example/ecmobile/controller/user/register.php",param);
	}
	/**
	 * 添加购物车
	 * @param uid
	 * @param sid
	 * @param goodsString
	 * @param number
	 * @param seller_id
	 * @param type_id
	 */
	public void getAddCar(Context context,String uid,String sid,String goodsString,String number,String seller_id,String type_id){
		// Session credentials go under the bracketed keys session[uid] and session[sid], the same
		// keys the cart, order and address methods use; goodsString is sent as goods_id.
		String[][] param = new String[6][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="goods_id";
		param[2][1]=goodsString;
		param[3][0]="number";
		param[3][1]=number;
		param[4][0]="seller_id";
		param[4][1]=seller_id;
		param[5][0]="type_id";
		param[5][1]=type_id;
		// Cart operations are chosen by the url query value on one entry point rather than by
		// separate script names.
		HttpUtilPHP.invokePost(context, myHandler, Constants.ADDSHOPCAR, "http://i.api-server.example/ecmobile/?url=/cart/create",param);

	}
	/**
	 * 用户确认收货
	 * @param context
	 * @param sessionuidString
	 * @param sessionsidString
	 * @param orderId
	 */
	public void getReceived(Context context,String sessionuidString,String sessionsidString,String orderId) {
		// Confirms receipt for one order; the result is tagged Constants.RECEIVEDR.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=sessionuidString;
		param[1][0]="session[sid]";
		param[1][1]=sessionsidString;
		param[2][0]="order_id";
		param[2][1]=orderId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.RECEIVEDR, "http://i.api-server.example/ecmobile/?url=/order/affirmReceived",param);
	}
	
	/**
	 * 第一步
	 * @param uid
	 * @param sid
	 * @param seller_id
	 * @param type_id
	 */
	public void getServiceBuy(Context context,String uid,String sid,String seller_id,String type_id){
		// Posts the session pair with seller_id and type_id to the order-check route; getFlowDone
		// sends the same seller and type ids plus pay_id and shipping_id to the flow/done route.
		String[][] param = new String[4][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="seller_id";
		param[2][1]=seller_id;
		param[3][0]="type_id";
		param[3][1]=type_id;		
		HttpUtilPHP.invokePost(context, myHandler, Constants.SERVICEBUY, "http://i.api-server.example/ecmobile/?url=/flow/checkOrder",param);
	}
	
	/**
	 * 更新购物车
	 * @param uid
	 * @param sid
	 * @param new_number
	 * @param rec_id
	 */
	public void getUpdateCar(Context context,String uid,String sid,String new_number,String rec_id){
		// rec_id names the cart line and new_number its new quantity; getCartDelete uses the same
		// rec_id key to remove a line.
		String[][] param = new String[4][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="new_number";
		param[2][1]=new_number;
		param[3][0]="rec_id";
		param[3][1]=rec_id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.UPDATEHOPCAR, "http://i.api-server.example/ecmobile/?url=/cart/update",param);
	}
	/*
	 * 登录接口
	 * @param username
	 * @param password
	 * @param weChartType 
	 */
	public void getLogin(Context context,String username,String password, String weChartType) {
		// The username travels under name, and weChartType under type, the same type key
		// getRegister uses.
		String[][] param = new String[3][2];
		param[0][0]="name";
		param[0][1]=username;
		param[1][0]="password";
		param[1][1]=password;
		param[2][0]="type";
		param[2][1] = weChartType;
		HttpUtilPHP.invokePost(context, myHandler, Constants.LOGIN, "http://i.api-server.example/ecmobile/controller/user/signin.php",param);
	}
	/**
	 * 获取设备
	 * @param context
	 * @param editionNo
	 */
	public void getDevice(Context context,String editionNo) {
		// editionNo is sent under the key type, not editionNo as in getEdition.
		String[][] param = new String[1][2];
		param[0][0]="type";
		param[0][1]=editionNo;
		HttpUtilPHP.invokePost(context, myHandler, Constants.DEVICE, "http://i.api-server.example/ecmobile/controller/listversion.php",param);
	}
	/**
	 * 积分收益
	 * @param context
	 * @param userString
	 */
	public void getIncome(Context context,String userString) {
		// userString goes under user_id; the my_account act comes from the URL query, not from a
		// row.
		String[][] param = new String[1][2];
		param[0][0]="user_id";
		param[0][1]=userString;
		HttpUtilPHP.invokePost(context, myHandler, Constants.INCOME, "http://i.api-server.example/ecmobile/controller/me.php?act=my_account",param);
	}
	/**
	 * 积分收益详情
	 * @param context
	 * @param userString
	 * @param page
	 * @param pagenum
	 */
	public void getIncomeDetail(Context context,String userString,String page,String pagenum) {
		// Same user_id row as getIncome plus paging rows, with the act in the URL switched to
		// account_list.
		String[][] param = new String[3][2];
		param[0][0]="user_id";
		param[0][1]=userString;
		param[1][0]="page";
		param[1][1]=page;
		param[2][0]="pagenum";
		param[2][1]=pagenum;
		HttpUtilPHP.invokePost(context, myHandler, Constants.INCOMEDETAIL, "http://i.api-server.example/ecmobile/controller/me.php?act=account_list",param);
	}
	/**
	 * 资讯广场列表
	 * @param context
	 * @param start
	 * @param count
	 */
	public void getOration(Context context,String start,String count) {
		// start and count are passed through as given; getSayList sends the same pair to another
		// script.
		String[][] param = new String[2][2];
		param[0][0]="start";
		param[0][1]=start;
		param[1][0]="count";
		param[1][1]=count;
		HttpUtilPHP.invokePost(context, myHandler, Constants.ORATION, "http://i.api-server.example/ecmobile/controller/information/infor_list.php",param);
	}
	/**
	 * 资讯广场详情
	 * @param context
	 * @param id
	 */
	public void getOrationData(Context context,String id) {
		// id is sent under the key infor_id.
		String[][] param = new String[1][2];
		param[0][0]="infor_id";
		param[0][1]=id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.ORATIONDETAIL, "http://i.api-server.example/ecmobile/controller/information/infor_one.php",param);
	}
	/**
	 * 忏悔室
	 * @param context
	 * @param start
	 * @param count
	 */
	public void getSayList(Context context,String start,String count) {
		// Paged the same way as getOration, tagged Constants.SAYLIST.
		String[][] param = new String[2][2];
		param[0][0]="start";
		param[0][1]=start;
		param[1][0]="count";
		param[1][1]=count;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SAYLIST, "http://i.api-server.example/ecmobile/controller/lecture/lecture.php",param);
	}
	/**
	 * 修改昵称
	 * @param context
	 * @param uid
	 * @param nickname
	 */
	public void getNickName(Context context,String uid,String nickname) {
		// Sends only uid and the new nickname; no session sid is included.
		String[][] param = new String[2][2];
		param[0][0]="uid";
		param[0][1]=uid;
		param[1][0]="nickname";
		param[1][1]=nickname;
		HttpUtilPHP.invokePost(context, myHandler, Constants.NICKNAME, "http://i.api-server.example/ecmobile/controller/user/update_nickname.php",param);
	}
	/**
	 * 忏悔实详情
	 * @param context
	 * @param id
	 */
	public void getSayDetail(Context context,String id) {
		// Detail lookup keyed by id, tagged Constants.SAYDETAIL.
		String[][] param = new String[1][2];
		param[0][0]="id";
		param[0][1]=id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SAYDETAIL, "http://i.api-server.example/ecmobile/controller/lecture/check_lecture.php",param);
	}
	/**
	 * 忘记密码
	 * @param context
	 * @param mobile
	 * @param mobile_code
	 * @param mobilec
	 * @param mobile_codec
	 * @param new_password
	 * @param again_password
	 * @param type
	 */
	public void getPassWord(Context context,String mobile,String mobile_code,String mobilec,String mobile_codec,String new_password,String again_password,String type) {
		// Rows follow a different order from getRegister: mobile and mobile_code come before
		// mobilec and mobile_codec, then new_password, again_password and type.
		String[][] param = new String[7][2];
		param[0][0]="mobile";
		param[0][1]=mobile;
		param[1][0]="mobile_code";
		param[1][1]=mobile_code;
		param[2][0]="mobilec";
		param[2][1]=mobilec;
		param[3][0]="mobile_codec";
		param[3][1]=mobile_codec;
		param[4][0]="new_password";
		param[4][1]=new_password;
		param[5][0]="again_password";
		param[5][1]=again_password;
		param[6][0]="type";
		param[6][1]=type;
		HttpUtilPHP.invokePost(context, myHandler, Constants.PASSWORD, "http://i.api-server.example/ecmobile/controller/user/forget_pass.php",param);
	}
	/**
	 * 获取Banner
	 * @param context
	 */
	public void getBanner(Context context) {
		// No form rows; the list act is in the URL query.
		String[][] param = new String[0][];
		HttpUtilPHP.invokePost(context, myHandler, Constants.BANNER, "http://i.api-server.example/ecmobile/controller/banner.php?act=list",param);
	}
	/**
	 * 获取商店列表
	 * @param context
	 * @param longitude
	 * @param latitude
	 * @param city
	 */
	public void getShopList(Context context,String longitude,String latitude,String city){
		// Coordinates and city are strings; longitude is placed before latitude.
		String[][] param = new String[3][2];
		param[0][0]="longitude";
		param[0][1]=longitude;
		param[1][0]="latitude";
		param[1][1]=latitude;
		param[2][0]="city";
		param[2][1]=city;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SHOPLIST, "http://i.api-server.example/ecmobile/controller/shop/shop_list.php",param);
	}
	/**
	 * 获取店铺详情
	 * @param context
	 * @param longitude
	 * @param latitude
	 * @param sellerId
	 */
	public void getShopDetail(Context context,String longitude,String latitude,String sellerId){
		// sellerId is sent as seller_id after the two coordinates.
		String[][] param = new String[3][2];
		
		param[0][0]="longitude";
		param[0][1]=longitude;
		param[1][0]="latitude";
		param[1][1]=latitude;
		param[2][0]="seller_id";
		param[2][1]=sellerId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SHOPDETAIL, "http://i.api-server.example/ecmobile/controller/shop/check_shop.php",param);
	}
	/**
	 * 搜索
	 * @param context
	 * @param name
	 * @param page
	 * @param pagenum
	 * @param jd
	 * @param wd
	 * @param city
	 */
	public void getSeek(Context context,String name,String page,String pagenum,String jd,String wd,String city){
		// The search term name goes under the key function, jd fills longitude and wd fills
		// latitude.
		String[][] param = new String[6][2];
		param[0][0]="function";
		param[0][1]=name;
		param[1][0]="page";
		param[1][1]=page;
		param[2][0]="pagenum";
		param[2][1]=pagenum;
		param[3][0]="longitude";
		param[3][1]=jd;
		param[4][0]="latitude";
		param[4][1]=wd;
		param[5][0]="city";
		param[5][1]=city;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SEEK, "http://i.api-server.example/ecmobile/controller/goods/search.php",param);
	}
	/**
	 * 打赏分类
	 * @param context
	 */
	public void getPSlist(Context context) {
		// Empty parameter list; categories come back tagged Constants.PSLIST.
		String[][] param = new String[0][];
		HttpUtilPHP.invokePost(context, myHandler, Constants.PSLIST, "http://i.api-server.example/ecmobile/controller/goods/category.php",param);
	}
	/**
	 * 打赏列表
	 * @param context
	 * @param cat_id 分类id
	 * @param seller_id  商家id
	 * @param type_id      运动类型id
	 * @param page 
	 * @param pagenum 
	 */
	public void getPSlistData(Context context,String cat_id,String seller_id,String type_id,String page,String pagenum,String city,String longitude, String latitude) {
		// Nine rows ending in a fixed act row with value goodsList; getPSlistData2 and
		// getPSlistData3 post to the same script with act set to selectedGoods and allGoodsList,
		// so the act row and the what code are what separate these three calls.
		String[][] param = new String[9][2];
		param[0][0]="cat_id";
		param[0][1]=cat_id;
		param[1][0]="page";
		param[1][1]=page;
		param[2][0]="pagenum";
		param[2][1]=pagenum;
		param[3][0]="city";
		param[3][1]=city;
		param[4][0]="longitude";
		param[4][1]=longitude;
		param[5][0]="latitude";
		param[5][1]=latitude;
		param[6][0]="seller_id";
		param[6][1]=seller_id;
		param[7][0]="type_id";
		param[7][1]=type_id;
		param[8][0]="act";
		param[8][1]="goodsList";
		HttpUtilPHP.invokePost(context, myHandler, Constants.PSLISTDATA, "http://i.api-server.example/ecmobile/controller/coach.php",param);
	}
	/**
	 * 打赏列表
	 * @param context
	 * @param seller_id  商家id
	 * @param type_id      运动类型id
	 */
	public void getPSlistData2(Context context,String seller_id,String type_id) {
		// Only seller_id, type_id and the act row; results use Constants.PSLISTDATAT, distinct
		// from Constants.PSLISTDATA.
		String[][] param = new String[3][2];
		param[0][0]="seller_id";
		param[0][1]=seller_id;
		param[1][0]="act";
		param[1][1]="selectedGoods";
		param[2][0]="type_id";
		param[2][1]=type_id;
		
		HttpUtilPHP.invokePost(context, myHandler, Constants.PSLISTDATAT, "http://i.api-server.example/ecmobile/controller/coach.php",param);
	}
	/**
	 * 打赏列表
	 * @param context
	 * @param seller_id  商家id
	 * @param type_id      运动类型id
	 */
	public void getPSlistData3(Context context,String seller_id,String type_id) {
		// Same two ids as getPSlistData2 with the act row moved last; each value is still named by
		// its key.
		String[][] param = new String[3][2];
		param[0][0]="seller_id";
		param[0][1]=seller_id;
		param[1][0]="type_id";
		param[1][1]=type_id;
		param[2][0]="act";
		param[2][1]="allGoodsList";
		
		HttpUtilPHP.invokePost(context, myHandler, Constants.PSLISTDATATP, "http://i.api-server.example/ecmobile/controller/coach.php",param);
	}
	/**
	 * 打赏详情
	 * @param context
	 * @param goods_id
	 * @param seller_id  商家id
	 */
	public void getPSData(Context context,String goods_id,String seller_id) {
		// goods_id and seller_id together select one item.
		String[][] param = new String[2][2];
		param[0][0]="goods_id";
		param[0][1]=goods_id;
		param[1][0]="seller_id";
		param[1][1]=seller_id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.PSDATA, "http://i.api-server.example/ecmobile/controller/goods/goods_info.php",param);
	}
	/**
	 * 版本升级
	 * @param context
	 */
	public void getEdition(Context context,String editionNo,String status) {
		// editionNo and status are sent as given; results arrive under Constants.EDITION.
		String[][] param = new String[2][2];
		param[0][0]="editionNo";
		param[0][1]=editionNo;
		param[1][0]="status";
		param[1][1]=status;
		HttpUtilPHP.invokePost(context, myHandler, Constants.EDITION, "http://i.api-server.example/ecmobile/controller/edition.php",param);
	}
	/**
	 * 热门城市
	 * @param context
	 */
	public void getHotCity(Context context) {
		// One fixed row act=hot_city; getCity and getRegionid post to the same script with other
		// act values.
		String[][] param = new String[1][2];
		param[0][0]="act";
		param[0][1]="hot_city";
		HttpUtilPHP.invokePost(context, myHandler, Constants.HOTCITY, "http://i.api-server.example/ecmobile/controller/region_city.php",param);
	}
	/**
	 * 城市列表
	 * @param context
	 */
	public void getCity(Context context,String city_name) {
		// act all_city plus the city_name value supplied by the caller.
		String[][] param = new String[2][2];
		param[0][0]="act";
		param[0][1]="all_city";
		param[1][0]="city_name";
		param[1][1]=city_name;
		HttpUtilPHP.invokePost(context, myHandler, Constants.ALLCITY, "http://i.api-server.example/ecmobile/controller/region_city.php",param);
	}
	/**
	 * 设置定位城市
	 * @param context
	 */
	public void getRegionid(Context context,String city_code) {
		// act set_position with the chosen city_code.
		String[][] param = new String[2][2];
		param[0][0]="act";
		param[0][1]="set_position";
		param[1][0]="city_code";
		param[1][1]=city_code;
		HttpUtilPHP.invokePost(context, myHandler, Constants.REGIONID, "http://i.api-server.example/ecmobile/controller/region_city.php",param);
	}
	/**
	 * 改密码
	 * @param context
	 */
	public void getNewPassword(Context context,String uid,String password,String newPassword,String againPassword) {
		// No check that newPassword equals againPassword is made here; the current password and
		// both new values are sent as given.
		String[][] param = new String[4][2];
		param[0][0]="uid";
		param[0][1]=uid;
		param[1][0]="password";
		param[1][1]=password;
		param[2][0]="new_password";
		param[2][1]=newPassword;
		param[3][0]="again_password";
		param[3][1]=againPassword;
		HttpUtilPHP.invokePost(context, myHandler, Constants.UPDATE_PASSWORD, "http://i.api-server.example/ecmobile/controller/user/update_pass.php",param);
	}
	/**
	 * 获取客服电话
	 * @param context
	 */
	public void getGetService(Context context) {
		String[][] param = new String[0][];
		// Posts to a different host from every other method in this class, with no form rows.
		HttpUtilPHP.invokePost(context, myHandler, Constants.GETSERVICE, "http://a.api-server.example/ecmobile/controller/user/service_list.php",param);
	}
	/**
	 * 购物车列表
	 * @param uid
	 * @param sid
	 * @param sellerId
	 * @param typeId
	 */
	public void getCartList(Context context,String uid,String sid,String sellerId,String typeId){
		// The list is scoped by seller_id and type_id along with the session pair.
		String[][] param = new String[4][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="seller_id";
		param[2][1]=sellerId;
		param[3][0]="type_id";
		param[3][1]=typeId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.CARTLIST, "http://i.api-server.example/ecmobile/?url=/cart/list",param);
	}
	/**
	 * 购物车删除商品
	 * @param uid
	 * @param sid
	 * @param recId
	 */
	public void getCartDelete(Context context,String uid,String sid,String recId){
		// rec_id identifies the cart line to remove.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="rec_id";
		param[2][1]=recId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.CARTDELETE, "http://i.api-server.example/ecmobile/?url=/cart/delete",param);
	}
	/**
	 * 清空购物车
	 * @param uid
	 * @param sid
	 * @param sellerId
	 */
	public void getCartRemove(Context context,String uid,String sid,String sellerId){
		// Removes by seller_id rather than by a single line as getCartDelete does.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="seller_id";
		param[2][1]=sellerId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.CARTREMOVE, "http://i.api-server.example/ecmobile/?url=/cart/remove",param);
	}
	/**
	 * 添加地址
	 * @param context
	 * @param uid
	 * @param sid
	 * @param name
	 * @param country
	 * @param province
	 * @param city
	 * @param district
	 * @param detail
	 * @param phone
	 * @param isDefault
	 */
	public void getAddr(Context context,String uid,String sid,String name,String country,String province,String city,String district,String detail,String phone,String isDefault){
		// Ten rows: the session pair, then eight address[...] keys; isDefault is sent as a string
		// under address[default_address].
		String[][] param = new String[10][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address[consignee]";
		param[2][1]=name;
		param[3][0]="address[country]";
		param[3][1]=country;
		param[4][0]="address[province]";
		param[4][1]=province;
		param[5][0]="address[city]";
		param[5][1]=city;
		param[6][0]="address[district]";
		param[6][1]=district;
		param[7][0]="address[address]";
		param[7][1]=detail;
		param[8][0]="address[tel]";
		param[8][1]=phone;
		param[9][0]="address[default_address]";
		param[9][1]=isDefault;
		HttpUtilPHP.invokePost(context, myHandler, Constants.DEFAULTADDR, "http://i.api-server.example/ecmobile/?url=/address/add",param);
	}
	/**
	 * 添加默认收货地址
	 * @param context
	 * @param uid
	 * @param sid
	 * @param name
	 * @param country
	 * @param province
	 * @param city
	 * @param district
	 * @param detail
	 * @param phone
	 * @param isDefault
	 */
	public void getDefaultAddr(Context context,String uid,String sid,String name,String country,String province,String city,String district,String detail,String phone,String isDefault){
		// Builds the same ten rows, posts to the same route and uses the same
		// Constants.DEFAULTADDR as getAddr, so the caller's Handler sees the same what code from
		// both methods.
		String[][] param = new String[10][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address[consignee]";
		param[2][1]=name;
		param[3][0]="address[country]";
		param[3][1]=country;
		param[4][0]="address[province]";
		param[4][1]=province;
		param[5][0]="address[city]";
		param[5][1]=city;
		param[6][0]="address[district]";
		param[6][1]=district;
		param[7][0]="address[address]";
		param[7][1]=detail;
		param[8][0]="address[tel]";
		param[8][1]=phone;
		param[9][0]="address[default_address]";
		param[9][1]=isDefault;
		HttpUtilPHP.invokePost(context, myHandler, Constants.DEFAULTADDR, "http://i.api-server.example/ecmobile/?url=/address/add",param);
	}
	
	/**
	 * 修改地址
	 * @param context
	 * @param uid
	 * @param sid
	 * @param addressId
	 * @param name
	 * @param country
	 * @param province
	 * @param city
	 * @param district
	 * @param detail
	 * @param phone
	 * @param isDefault
	 */
	public void getAddrUpdate(Context context,String uid,String sid,String addressId,String name,String country,String province,String city,String district,String detail,String phone,String isDefault){
		// Eleven rows: the getAddr rows plus address_id at index 2, which moves each address[...]
		// row down one place.
		String[][] param = new String[11][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address_id";
		param[2][1]=addressId;
		param[3][0]="address[consignee]";
		param[3][1]=name;
		param[4][0]="address[country]";
		param[4][1]=country;
		param[5][0]="address[province]";
		param[5][1]=province;
		param[6][0]="address[city]";
		param[6][1]=city;
		param[7][0]="address[district]";
		param[7][1]=district;
		param[8][0]="address[address]";
		param[8][1]=detail;
		param[9][0]="address[tel]";
		param[9][1]=phone;
		param[10][0]="address[default_address]";
		param[10][1]=isDefault;
		HttpUtilPHP.invokePost(context, myHandler, Constants.ADDRUPDATE, "http://i.api-server.example/ecmobile/?url=/address/update",param);
	}
	/**
	 * 查看地址详情
	 * @param context
	 * @param uid
	 * @param sid
	 * @param addressId
	 */
	public void getAddrFirst(Context context,String uid,String sid,String addressId){
		// Tagged Constants.DELETEFIRST; getAddrFirst2 sends the identical request tagged
		// Constants.UPDATEADDR, so one Handler can route the two results differently.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address_id";
		param[2][1]=addressId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.DELETEFIRST, "http://i.api-server.example/ecmobile/?url=/address/info",param);
	}
	/**
	 * 查看地址详情
	 * @param context
	 * @param uid
	 * @param sid
	 * @param addressId
	 */
	public void getAddrFirst2(Context context,String uid,String sid,String addressId){
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address_id";
		param[2][1]=addressId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.UPDATEADDR, "http://i.api-server.example/ecmobile/?url=/address/info",param);
	}
	/**
	 * 设置默认收货地址
	 * @param context
	 * @param uid
	 * @param sid
	 * @param addressId
	 */
	public void getDefault(Context context,String uid,String sid,String addressId){
		// address_id selects the entry to mark as default for the session user.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address_id";
		param[2][1]=addressId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.SETADDRDEFAULT, "http://i.api-server.example/ecmobile/?url=/address/setDefault",param);
	}
	/**
	 * 地址列表
	 * @param context
	 * @param uid
	 * @param sid
	 */
	public void getAddrList(Context context,String uid,String sid){
		// Only the session pair is sent; the result arrives under Constants.DEFAULTLIST.
		String[][] param = new String[2][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		HttpUtilPHP.invokePost(context, myHandler, Constants.DEFAULTLIST, "http://i.api-server.example/ecmobile/?url=/address/list",param);
	}
	/**
	 * 删除地址
	 * @param context
	 * @param uid
	 * @param sid
	 * @param addressId
	 */
	public void getDeleteAddrList(Context context,String uid,String sid,String addressId){
		// address_id selects the entry to delete; tagged Constants.DELETEADDR.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="address_id";
		param[2][1]=addressId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.DELETEADDR, "http://i.api-server.example/ecmobile/?url=/address/delete",param);
	}
	/**
	 * 订单提交数据
	 * @param context
	 * @param uid
	 * @param sid
	 * @param payId
	 * @param shippingId
	 * @param sellerId
	 * @param typeId
	 */
	public void getFlowDone(Context context,String uid,String sid,String payId,String shippingId,String sellerId,String typeId){
		// payId and shippingId go under pay_id and shipping_id next to the same seller_id and
		// type_id that getServiceBuy sends to the check route.
		String[][] param = new String[6][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="pay_id";
		param[2][1]=payId;
		param[3][0]="shipping_id";
		param[3][1]=shippingId;
		param[4][0]="seller_id";
		param[4][1]=sellerId;
		param[5][0]="type_id";
		param[5][1]=typeId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.FLOWDONE, "http://i.api-server.example/ecmobile/?url=/flow/done",param);
	}
	/**
	 * 订单列表
	 * @param context
	 * @param uid
	 * @param sid
	 * @param page
	 * @param count
	 * @param type
	 */
	public void getOrderList(Context context,String uid,String sid,String page,String count,String type){
		// Five string rows: session pair, page, count and type, each passed through unchanged.
		String[][] param = new String[5][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="page";
		param[2][1]=page;
		param[3][0]="count";
		param[3][1]=count;
		param[4][0]="type";
		param[4][1]=type;
		HttpUtilPHP.invokePost(context, myHandler, Constants.ORDERLIST, "http://i.api-server.example/ecmobile/?url=/order/list",param);
	}
	/**
	 * 城市列表
	 * @param context
	 * @param id
	 */
	public void mecity(Context context,String id){
		// mecity, mecity2 and mecity3 post the same parent_id row to the same region route and
		// differ only in what code (MCITY, MCITY2, MCITY3), which lets a caller run several region
		// lookups at once and tell the results apart.
		String[][] param = new String[1][2];
		param[0][0]="parent_id";
		param[0][1]=id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.MCITY, "http://i.api-server.example/ecmobile/?url=/region",param);
	}
	/**
	 * 城市列表
	 * @param context
	 * @param id
	 */
	public void mecity2(Context context,String id){
		String[][] param = new String[1][2];
		param[0][0]="parent_id";
		param[0][1]=id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.MCITY2, "http://i.api-server.example/ecmobile/?url=/region",param);
	}
	/**
	 * 城市列表
	 * @param context
	 * @param id
	 */
	public void mecity3(Context context,String id){
		String[][] param = new String[1][2];
		param[0][0]="parent_id";
		param[0][1]=id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.MCITY3, "http://i.api-server.example/ecmobile/?url=/region",param);
	}
	/**
	 * 购物车商品数量
	 * @param context
	 * @param uid
	 * @param sid
	 * @param sellerId
	 */
	public void getCartNumber(Context context,String uid,String sid,String sellerId){
		// Sends the session pair and seller_id, tagged Constants.CARTCOUNT.
		String[][] param = new String[3][2];
		param[0][0]="session[uid]";
		param[0][1]=uid;
		param[1][0]="session[sid]";
		param[1][1]=sid;
		param[2][0]="seller_id";
		param[2][1]=sellerId;
		HttpUtilPHP.invokePost(context, myHandler, Constants.CARTCOUNT, "http://i.api-server.example/ecmobile/?url=/kemu2.php",param);
	}
	
	//教练列表
	public void geJiaoLian(Context context){
		// uid, sid and seller_id are fixed strings, so every call sends the same three values; the
		// what code is Constants.PSLISTDATA, the same one getPSlistData uses.
		String uid = "3";
		String sid = "3";
		String seller_id = "3";
		String[][] param = new String[][]{
				{"session[uid]",uid},
				{"session[sid]",sid},
				{"seller_id",seller_id}
		};
		// No act row is sent, unlike the three getPSlistData methods that post to the same script.
		HttpUtilPHP.invokePost(context, myHandler, Constants.PSLISTDATA,"http://i.api-server.example/ecmobile/controller/coach.php",param);
	}
	
	
	/**
	 * 获取科目2教练接口
	 * @param context
	 * @param latitude   纬度
	 * @param longtude   经度
	 */
	public void getKeMuER(Context context,String latitude,String longtude) {
		// Latitude is placed before longitude here, the reverse of getShopList; the parameter
		// longtude is sent under the key longitude.
		String[][] param = new String[2][2];
		param[0][0]="latitude";
		param[0][1]=latitude;
		param[1][0]="longitude";
		param[1][1]=longtude;
		HttpUtilPHP.invokePost(context, myHandler, Constants.KEMUER, "http://i.api-server.example/ecmobile/controller/kemu2.php",param);
	}
	
	/**
	 * 获取科目2教练进入接口
	 * @param context
	 * @param type
	 */
	public void getKeMuERJiaoLian(Context context,String type) {
		// Same script as getKeMuER, but with a single type row and Constants.KeMuERJiaoLian, so
		// only the rows and what code tell the two calls apart.
		String[][] param = new String[1][2];
		param[0][0]="type";
		param[0][1]=type;
		HttpUtilPHP.invokePost(context, myHandler, Constants.KeMuERJiaoLian, "http://i.api-server.example/ecmobile/controller/kemu2.php",param);
	}
	
	/**
	 * 获取科目3教练接口
	 * @param context
	 * @param latitude   纬度
	 * @param longtude   经度
	 */
	public void getKeMuSan(Context context,String latitude,String longtude) {
		// Same coordinate rows as getKeMuER, posted to the kemu3 script with Constants.KEMUSAN.
		String[][] param = new String[2][2];
		param[0][0]="latitude";
		param[0][1]=latitude;
		param[1][0]="longitude";
		param[1][1]=longtude;
		HttpUtilPHP.invokePost(context, myHandler, Constants.KEMUSAN, "http://i.api-server.example/ecmobile/controller/kemu3.php",param);
	}
	
	/**
	 * 获取科目3教练进入接口
	 * @param context
	 * @param type
	 */
	public void getKeMuSanJiaoLian(Context context,String type) {
		// Counterpart of getKeMuERJiaoLian for the kemu3 script, tagged Constants.KeMuSANJiaoLian.
		String[][] param = new String[1][2];
		param[0][0]="type";
		param[0][1]=type;
		HttpUtilPHP.invokePost(context, myHandler, Constants.KeMuSANJiaoLian, "http://i.api-server.example/ecmobile/controller/kemu3.php",param);
	}
	/**
	 * 获取科目三教练课程
	 * @param context
	 * @param type_id
	 * @param type_id1
	 */
	public void getkecheng(Context context,String type_id,String type_id1) {
		// type_id and type_id1 are both forwarded unchanged.
		String[][] param = new String[2][2];
		param[0][0]="type_id";
		param[0][1]=type_id;
		param[1][0]="type_id1";
		param[1][1]=type_id1;
		HttpUtilPHP.invokePost(context, myHandler, Constants.KECHENG, "http://i.api-server.example/ecmobile/controller/goods/school_goods.php",param);
	}
	/**
	 * 教练详情
	 * @param context
	 */
	public void geJiaoLianXiangQing(Context context,String user_id){
		// Array literal form of the same [key, value] rows; the trailing comma adds no extra row.
		String[][] param = new String[][]{
				{"user_id",user_id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.JIAOLIANXIANGQING,"http://i.api-server.example/ecmobile/controller/user/coach_detail.php",param);
	}
	/**
	 * 考试
	 */
	public void getDaTi(Context context,String type) {
		// type is the only row; results carry Constants.ZAIXIANDATI.
		String[][] param = new String[1][2];
		param[0][0]="type";
		param[0][1]=type;
		HttpUtilPHP.invokePost(context, myHandler, Constants.ZAIXIANDATI, "http://i.api-server.example/ecmobile/controller/kemu1.php",param);
	}
	/**
	 * 教练楼单
	 * @param context
	 */
	public void getLouDan(Context context){
		// Same fixed session and seller values as geJiaoLian, sent to the same script; only the
		// what code Constants.JIANLOUDAN differs.
		String uid = "3";
		String sid = "3";
		String seller_id = "3";
		String[][] param = new String[][]{
				{"session[uid]",uid},
				{"session[sid]",sid},
				{"seller_id",seller_id}
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.JIANLOUDAN,"http://i.api-server.example/ecmobile/controller/coach.php",param);
	}
	/**
	 * 教练评价
	 * @param context
	 */
	public void geEvaluat(Context context,String coach_id){
		// Single coach_id row, tagged Constants.XEVALUAT.
		String[][] param = new String[][]{
				{"coach_id",coach_id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.XEVALUAT,"http://i.api-server.example/ecmobile/controller/coach_comment.php",param);
		// Logs only the script URL after invokePost returns; the parameters are not logged.
		Log.i("学员评价", "==http://i.api-server.example/ecmobile/controller/coach_comment.php");
	}
	
	/**
	 * 科目二课程
	 * @param context
	 */
	public void getKeChengEr(Context context,String user_id,String data,String type) {
		// data is sent under the key data; all three values pass through unchanged.
		String[][] param = new String[][]{
				{"user_id",user_id},
				{"data",data},
				{"type",type},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.KECHENGER, "http://i.api-server.example/ecmobile/controller/goods/coach_goods.php",param);
		Log.i("jjjjjjjjjjjjjjjjjuu", "==goods/coach_goods.php");
	}
	/**
	 * 发表评论
	 */
	public void sendComment(Context context,String user_id,String order_id,String content,String star1,String star2,String star3,String star4){
		// Seven rows: the two ids, the content and four separate star values, each already a
		// string.
		String[][] param = new String[][]{
				{"user_id",user_id},
				{"order_id",order_id},
				{"content",content},
				{"star1",star1},
				{"star2",star2},
				{"star3",star3},
				{"star4",star4},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.COMMENT, "http://i.api-server.example/ecmobile/controller/orders_comments.php",param);
	}
	/**
	 * 获取订单列表
	 * @param context
	 * @param user_id
	 * @param type
	 */
	public void getOrderInfo(Context context,String user_id,String type) {
		// Apart from the name it shares nothing with getOrderInfor: it sends user_id and type to
		// another script, tagged Constants.ORDERINFO.
		String[][] param = new String[][]{
				{"user_id",user_id},
				{"type",type},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.ORDERINFO, "http://i.api-server.example/ecmobile/controller/orderlist.php",param);
		// Logs the type argument after invokePost returns.
		Log.i("\u543e\u95ee\u65e0\u4e3a\u8c13\u545c\u545c\u545c\u545c\u545c\u545c\u545c\u545c\u545c\u545c\u545c\u545c", "=="+type+"==orderlist.php");
	}
	
	//当日预约学员
	public void getXueYuan(Context context,String date,String coach_id){
		// date and coach_id are forwarded as strings; the date text is sent in whatever format the
		// caller supplies.
		String[][] param = new String[2][2];
		param[0][0]="date";
		param[0][1]=date;
		param[1][0]="coach_id";
		param[1][1]=coach_id;
		HttpUtilPHP.invokePost(context, myHandler, Constants.YUYUEXUEYUAN,"http://i.api-server.example/ecmobile/controller/coach_date_order.php",param);
		Log.i("当日预约学员", "====coach_date_order.php");
		}
	
	//确认到达上车点
	public void getGoLianChe(Context context,String type_id,String order_id,String coach_id,String date){
		// Four rows identifying the booking: type_id, order_id, coach_id and date.
		String[][] param = new String[4][2];
		param[0][0]="type_id";
		param[0][1]=type_id;
		param[1][0]="order_id";
		param[1][1]=order_id;
		param[2][0]="coach_id";
		param[2][1]=coach_id;
		param[3][0]="date";
		param[3][1]=date;
		HttpUtilPHP.invokePost(context, myHandler, Constants.GOLIANCHE,"http://i.api-server.example/ecmobile/controller/coach_update_order.php",param);
		Log.i("当日预约学员", "====coach_update_order.php");
		}
	
	//教练课程
	public void getKeChengA(Context context,String data,String coach_id ,String goods_unit,String type){
		// Five rows with a fixed gzx row first; data is sent under goods and type under type_id.
		String[][] param = new String[][]{
				{"gzx","103"},
				{"goods",data},
				{"coach_id",coach_id},
				{"goods_unit",goods_unit},
				{"type_id",type},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.KECHENGANP,"http://i.api-server.example/ecmobile/controller/coach_class.php",param);
		Log.i("当日预约学员", "===="+"http://i.api-server.example/ecmobile/controller/coach_class.php");
	}
	
	//预约开课教练课程
	public void getKeChengA1(Context context,String coach_id,String uint){
	// Only coach_id and goods_unit (from uint) are sent, tagged Constants.KECHENGANP1.
	String[][] param = new String[][]{
			{"coach_id",coach_id},
			{"goods_unit",uint},
	};
	HttpUtilPHP.invokePost(context, myHandler, Constants.KECHENGANP1,"http://i.api-server.example/ecmobile/controller/coach_class_check.php",param);
	Log.i("当日预约学员", "===="+"http://i.api-server.example/ecmobile/controller/coach_class.php");
}
	
	
	
	//提交评论
	public void getPingJia(Context context,String coach_id,String order_id,String xing,String user_idxueyuan){
		// xing is sent under type_id and user_idxueyuan under user_id.
		String[][] param = new String[][]{
				{"coach_id",coach_id},
				{"order_id",order_id},
				{"type_id",xing},
				{"user_id",user_idxueyuan},
		};
		Log.i("PINGJIAPINGJIAPINGJIAPINGJIA", param.toString());
		HttpUtilPHP.invokePost(context, myHandler, Constants.PINGJIA,"http://i.api-server.example/ecmobile/controller/score.php",param);
		Log.i("当日预约学员", "====score.php");
	}
		
	//积分
	public void getJiFen(Context context,String id){
		// Single user_id row, tagged Constants.JIFEN.
		String[][] param = new String[][]{
				{"user_id",id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.JIFEN,"http://i.api-server.example/ecmobile/controller/point.php",param);
		Log.i("积分====", "====point.php");
	}
	/**
	 * 积分转让
	 * @param context
	 * @param fromUserId
	 * @param toUserId
	 * @param pointValue
	 */
	public void setjifen(Context context,String fromUserId,String toUserId,String pointValue){
		// The source user, target user and amount are sent as given; pointValue is not checked
		// here.
		String[][] param = new String[][]{
				{"fromUserId",fromUserId},
				{"toUserId",toUserId},
				{"pointValue",pointValue},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.ZHUANGRANG,"http://i.api-server.example/ecmobile/controller/user/transfer_point.php",param);
	}
	
	//余额
	public void getYuEr(Context context,String id){
		// Same single user_id row as getJiFen, tagged Constants.YUER.
		String[][] param = new String[][]{
				{"user_id",id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.YUER,"http://i.api-server.example/ecmobile/controller/user/yuer.php",param);
		Log.i("积分====", "====user/yuer.php");
		}
	
	//获取消息
	public void getMassge(Context context,String id,String type){
		// user_id plus type, tagged Constants.MASSAGE.
		String[][] param = new String[][]{
				{"user_id",id},
				{"type",type},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.MASSAGE,"http://i.api-server.example/ecmobile/controller/message.php",param);
		Log.i("消息===", "====message.php");
		}
	
	//历史记录
	public void getHistory(Context context,String id,String type){
		// user_id plus type to the coach order list script, tagged Constants.HISTORY.
		String[][] param = new String[][]{
				{"user_id",id},
				{"type",type},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.HISTORY,"http://i.api-server.example/ecmobile/controller/coachorderlist.php",param);
		Log.i("历史记录===", "====coachorderlist.php");
		}
	
	//修改银行卡
	public void getYinHang(Context context,String id,String card,String type){
		// card is sent as card_number and type as card_type.
		String[][] param = new String[][]{
				{"user_id",id},
				{"card_number",card},
				{"card_type",type},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.YINHANG,"http://i.api-server.example/ecmobile/controller/card.php",param);
		Log.i("==", "====card.php");
		}
	
	//提现
	public void getTiXian(Context context,String id,String jine){
		// jine is sent under amount as given, with no parsing here.
		String[][] param = new String[][]{
				{"user_id",id},
				{"amount",jine},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.TIXIAN,"http://i.api-server.example/ecmobile/controller/tixian.php",param);
		Log.i("历史记录===", "====tixian.php");
		}
	
	//我要认证
	public void getRenZheng(Context context,String user_id,String real_name,String identityCard,String jiaolian,String changdi,String province,String city,String qu,String photo1,String photo,String shop_longitude,String shop_latitude){
		// Thirteen rows: jiaolian fills seller_id, changdi fills lianche_address, and qu fills
		// both the qu and address rows, followed by the shop coordinates and the two photo values.
		String[][] param = new String[][]{
				{"user_id",user_id},
				{"real_name",real_name},
				{"identityCard",identityCard},
				{"seller_id",jiaolian},
				{"lianche_address",changdi},
				{"province",province},
				{"city",city},
				{"qu",qu},
				{"address",qu},
				{"shop_longitude",shop_longitude},
				{"shop_latitude",shop_latitude},
				{"photo1",photo1},
				{"photo",photo},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.RENZHENG,"http://i.api-server.example/ecmobile/controller/renzheng.php",param);
		}
	
	//下拉选择地址驾校
	public void getXuanZhe(Context context){
		// Empty array literal: zero rows, the same as new String[0][] elsewhere.
		String[][] param = new String[][]{
				
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.RENADDRESS,"http://i.api-server.example/ecmobile/controller/jiaxiao.php",param);
		Log.i("地址和驾校===", "====jiaxiao.php");
		}
	
	//积分转让
	public void getJiFenZhuangR(Context context,String innerCode){
		String[][] param = new String[][]{
				{"user_id",innerCode},
		};
		// Passes a literal what code instead of a Constants field, so the caller's Handler has to
		// match that literal number.
		HttpUtilPHP.invokePost(context, myHandler, 50,"http://i.api-server.example/ecmobile/controller/user/userupdate.php",param);
		Log.i("积分==ZHUANGRANG1==", "====http://i.api-server.example/ecmobile/controller/user/userupdate.php");
	}
	
	
	
	/**
	 * 论坛数据
	 */
	public void GetForumdatalist(Context mContext,int page) {
		// page is turned into text with page+""; for page 3 the row is {"page","3"}, and pageNum
		// is fixed at 10. The URL names the controller directory with no script, and a fixed gzx
		// row is sent first.
		String[][] param = new String[][]{
				
				{"gzx","159"},
				{"page",page+""},
				{"pageNum","10"},
		};
		HttpUtilPHP.invokePost(mContext, myHandler, Constants.GETFORUMLIST,"http://i.api-server.example/ecmobile/controller/" ,param);
	}
	
	//取消课程
	public void CanCleclass(Context context,String goods_unit,String goods,String coach_id) {
		// goods_unit, goods and coach_id are the same keys getKeChengA sends, but without its gzx
		// and type_id rows.
		String[][] param = new String[][]{
				
				{"goods_unit",goods_unit},
				{"goods",goods},
				{"coach_id",coach_id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.QUXIAO,"http://i.api-server.example/ecmobile/controller/cancleclass.php" ,param);
		Log.i("==QUXIAO==", "====cancleclass.php");
	}
	
	//getrenzheng.php
	public void GetRenZheng(Context context,String user_id) {
		// Single user_id row; getRenZheng, whose name differs only in case, submits the full form
		// instead.
		String[][] param = new String[][]{
				
				{"user_id",user_id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.GETRENZHENG,"http://i.api-server.example/ecmobile/controller/getrenzheng.php" ,param);
		Log.i("==GETRENZHENG==", "====getrenzheng.php");
	}
	
	//定位
	public void DingWei(Context context,String order,String coach,String latitude,String longitude) {
		// order and coach are sent as order_id and coach_id, with latitude before longitude.
		String[][] param = new String[][]{
				
				{"order_id",order},
				{"coach_id",coach},
				{"latitude",latitude},
				{"longitude",longitude},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.DINGWEI,"http://i.api-server.example/ecmobile/controller/coachweizhi.php" ,param);
		Log.i("==DINGWEI==", "====coachweizhi.php");
	}
	//图片
	public void TuPian(Context context,String user_id) {
		// user_id is posted to the qrcode route, tagged Constants.TUPIAN.
		String[][] param = new String[][]{
				
				{"user_id",user_id},
		};
		HttpUtilPHP.invokePost(context, myHandler, Constants.TUPIAN,"http://i.api-server.example/ecmobile/?url=/user/qrcode" ,param);
		Log.i("==DINGWEI==", "====http://i.api-server.example/ecmobile/?url=/user/qrcode");
	}
	//cardinfo
	public void CardInfo(Context context,String user_id) {
		// Single user_id row; results carry Constants.CARDINFO.
		String[][] param = new String[][]{
				{"user_id",user_id},
		};
	HttpUtilPHP.invokePost(context,myHandler, Constants.CARDINFO,"http://i.api-server.example/ecmobile/controller/cardinfo.php",param);
	Log.i("==CARDINFO==","====cardinfo.php");
	}
}
