/*
 * Opens the share menu for an invite. It initialises ShareSDK and fills a one-key share with a
 * fixed title, text holding the invite code, an image and a link ending in that code, then shows
 * it.
 */
package com.raldeno.jiaolian;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 
 * 分享
 */
public class Shares {
	public static void showShareIncome(Context c,String yaoqingma) {
		ShareSDK.initSDK(c);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle("乐行学车");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://wx.app.example/weixin/home/share.html");
		// text是分享文本
		if(yaoqingma==null){
			yaoqingma="";
		}
		oks.setText("快来使用乐行跟我一起来学车吧,我的邀请码是:" + yaoqingma + ",注册时填写会有惊喜噢。");
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://img.cdn.example/images/fenxiang.jpg");
		oks.setUrl("http://wx.app.example/weixin/home/share.html?code="
				+ yaoqingma);
		oks.setComment("乐行学车");
		// site是分享此内容的网站名称
		oks.setSite("乐行学车");

		// 启动分享GUI
		oks.show(c);
	}

}
