/*
 * Server request paths kept as string constants. Most entries are relative and only form a request
 * address once joined to a base such as URL or URL2. A few are already complete addresses with
 * their own host, and prefixing a base to them would produce a broken address. Several names hold
 * the same path (EDITION and DEVICE, JIFEN and WODEJIFEN, JIANLOUDAN and PSLISTDATA, INCOME and
 * INCOM, and the three CITY entries), so changing one leaves the others as they were.
 */
package com.raldeno.http;

public class HttpURL {

	/**
	 * Already a complete address; adding a base in front of it would break it.
	 */
	public static final String UPDATE = "http://i.service.example/ecmobile/controller/listversion.php";// 版本更新

	/**
	 * Ends with a slash, so a relative path such as LOGIN can be appended directly, giving a
	 * controller path that ends in user/signin.php.
	 */
	public static final String URL = "http://i.service.example/ecmobile/controller/";

	/**
	 * Routes through a url query parameter instead of a directory. Its trailing slash means a
	 * route such as cart/list is appended with no leading slash.
	 */
	public static final String URL2 = "http://i.service.example/ecmobile/?url=/";

	public static final String LOGIN = "user/signin.php";// 登录

	public static final String REGISTER = "user/register.php";// 注册

	/**
	 * A complete address on a different path from both URL and URL2.
	 */
	public static final String CODE = "http://i.service.example/weixin/vcode/send.php";// 验证码

	public static final String EDITION = "edition.php";// 版本更新

	public static final String RENADDRESS = "jiaxiao.php";// 运营中心地址

	public static final String RENZHENG = "renzheng.php";// 提交验证信息

	/**
	 * Already carries a query string, so any extra parameters added to this path must start with &
	 * rather than ?.
	 */
	public static final String INCOME = "me.php?act=my_account";// 收益

	public static final String HISTORY = "coachorderlist.php";// 历史订单

	/**
	 * Identical to INCOME, so moving the income endpoint means editing both.
	 */
	public static final String INCOM = "me.php?act=my_account";// 收益

	public static final String INCOMEDETAIL = "me.php?act=account_list";// 收益详情

	public static final String ORATION = "information/infor_list.php";// 学车宝典

	public static final String ORATIONDATA = "information/infor_one.php";// 学车宝典详情

	public static final String CITY = "region_city.php";// 地区信息

	public static final String INTRODUCE = "me.php?act=about_us";// 公司介绍

	public static final String MASSAGE = "message.php";// 系统信息

	public static final String PASSWORD = "user/forget_pass.php";// 修改密码

	public static final String ZAIXIANDATI = "kemu1.php";// 科目1

	public static final String JIFEN = "point.php";

	public static final String YUE = "user/yuer.php";

	public static final String KECHENG = "goods/school_goods.php";// 是否显示课程

	public static final String JIANLOUDAN = "coach.php";// 教练端首页

	public static final String NICKNAME = "user/update_nickname.php";// 修改昵称

	public static final String GOLIANCHE = "coach_update_order.php";// 获取教练的可预约时间段

	public static final String YUYUEXUEYUAN = "coach_date_order.php";// 预约学员

	/**
	 * CITY0, CITY2 and CITY3 all hold the same bare route, with no slash or extension.
	 */
	public static final String CITY0 = "region";// 详细地址

	public static final String DEFAULTADDR = "address/add";// 添加地址

	public static final String DEFAULTLIST = "address/list";// 地址列表

	public static final String DINGWEI = "coachweizhi.php";// 定位上传

	public static final String DEVICE = "edition.php";// 首次安装验证

	public static final String BANNER = "banner.php?act=list";// 广告

	public static final String TICKET = "check_ticket.php";// 验证购票

	public static final String ORDERINFOR = "order/order_info.php";// 预览订单

	public static final String CITY2 = "region";// 详细地址

	public static final String DELETEADDR = "address/delete";// 删除地址

	public static final String CITY3 = "region";// 详细地址

	public static final String DELETEFIRST = "address/info";// 初次编辑地址

	public static final String SETADDRDEFAULT = "address/setDefault";// 设置默认地址

	public static final String FLOWDONE = "flow/done";// 订单流向

	public static final String CARDINFO = "cardinfo.php";

	public static final String SAYLIST = "lecture/lecture.php";// 分享列表

	public static final String SAYDETAIL = "lecture/check_lecture.php";// 分享详情

	public static final String SHOPLIST = "shop/shop_list.php";// 商铺列表

	public static final String SHOPDETAIL = "shop/check_shop.php";// 商铺详情

	public static final String TIXIAN = "tixian.php";// 提现

	public static final String CARTLIST = "cart/list";// 购物车列表

	public static final String CARTREMOVE = "cart/remove";// 购物车删除

	public static final String ORDERLIST = "order/list";// 订单询价

	public static final String ADDRUPDATA = "address/update";// 修改地址

	public static final String YINHANG = "card.php";// 根据id查询银行卡信息

	public static final String CARTCOUNT = "cart/count";// 购物车数量

	public static final String CARTDELETE = "cart/delete";// 购物车删除

	public static final String ADDSHOPCAR = "cart/create";// 购物车创建

	public static final String UPDATEHOPCAR = "cart/update";// 购物车修改

	public static final String SERVICEBUY = "flow/checkOrder";// 服务购买

	public static final String PSLIST = "goods/category.php";// 商品分类

	public static final String QUXIAO = "cancleclass.php";// 取消订单

	public static final String PSDATA = "goods/goods_info.php";// 商品详情

	public static final String PSLISTDATA = "coach.php";// 教练列表

	public static final String PINGJIA = "score.php";// 评价

	public static final String COMMENTLIST = "goods/comment.php";// 商品评价列表

	public static final String SUBMIITCOMMENT = "goods/pub_comment.php";// 提交评论

	/**
	 * WODEKECHENG and WODEKECHENG1 are complete addresses, equal to URL followed by
	 * coach_class.php and coach_class_check.php respectively.
	 */
	public static final String WODEKECHENG = "http://i.service.example/ecmobile/controller/coach_class.php";// 我的课程

	public static final String GETRENZHENG = "getrenzheng.php";// 获取学员的验证信息

	public static final String XEVALUAT = "coach_comment.php";// 教练评价

	public static final String RECEIVEDR = "order/affirmReceived";// 订单接收

	public static final String WODEKECHENG1 = "http://i.service.example/ecmobile/controller/coach_class_check.php";// 我的课程支持

	/**
	 * A complete address whose host differs from that of the other full entries.
	 */
	public static final String SERVICELIST = "http://a.service.example/ecmobile/controller/user/service_list.php";// 服务列表

	public static final String SEEK = "goods/search.php";// 搜索

	public static final String KECHENGER = "goods/coach_goods.php";// 课程

	public static final String JIAOLIANXIANGQING = "user/coach_detail.php";// 教练详情

	public static final String KEMUER = "kemu2.php";// 科目二

	public static final String KEMUSAN = "kemu3.php";// 科目三

	/**
	 * A complete address that already contains URL2's query form plus a route, so it needs no
	 * base.
	 */
	public static final String TUPIAN = "http://i.service.example/ecmobile/?url=/user/qrcode";// 请求长图片url

	public static final String ZHUANGRANG = "user/transfer_point.php";// 请求转让

	public static final String WODEJIFEN = "point.php";// 我的积分

	public static final String ZHUANGRANG1 = "http://i.service.example/ecmobile/controller/user/userupdate.php";// 我的推荐码

	public static final String ORDERINFO = "orderlist.php";// 订单消息列表

	public static final String COMMENT = "orders_comments.php";
	public static final String UPDATE_PASSWORD =  "user/update_pass.php";// 修改密码

}
