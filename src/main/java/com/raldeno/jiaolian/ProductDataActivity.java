/*
 * Shows one product's detail page. It requests the product by the "goods_id" and "seller_id"
 * extras, and a successful reply fills the image, name, brief, price, an HTML description in a
 * WebView and a picture grid. The buy button sends an add-to-cart request when the stored login
 * flag is true, and otherwise opens the login screen. Tapping a grid picture opens a pager screen
 * at that index. tempdata links the reply handler to the picture viewer.
 */
package com.raldeno.jiaolian;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.raldeno.adapter.ServiceGadapter;
import com.raldeno.data.PSdata;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ListUtil;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;

import org.json.JSONObject;

//产品专卖
@SuppressLint("HandlerLeak") @TargetApi(Build.VERSION_CODES.KITKAT)
public class ProductDataActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private WebView mWebView;
	private GridView mGridView;
	/**
	 * Null until a successful PSDATA reply; showpicture reads its picture array.
	 */
	private PSdata tempdata ;
	private ImageView mImageView;
	private TextView mName, mPrice, mDesc, mToBuy;
	private BitmapUtils mImageLoader;
	/**
	 * desc holds the last entry of the description array. uid and sid are filled when buy is
	 * tapped while logged in.
	 */
	private String desc,goods_id,uid,sid,seller_id;
	private ServiceGadapter mSGadapter;
	private boolean isLogin;
	WebSettings webSettings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdata);
		// Views and the adapter must exist before the request, because the handler fills them.
		initView();
		initData();
		new Title(this);
		goods_id = getIntent().getStringExtra("goods_id");
		seller_id = getIntent().getStringExtra("seller_id");
		// The ids are kept in fields because getAddCar sends them again later.
		gethttp(goods_id,seller_id);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so returning from the login screen counts as logged in.
		isLogin = SharedPreferencesUtil.getBoolean("islogin", "login", false);
	}

	
	private void initData() {
		mImageLoader = new BitmapUtils(this);
		mImageLoader.configMemoryCacheEnabled(true);
		mImageLoader.configDiskCacheEnabled(true);
		// Starts without a list; setTextData gives it the product's pictures.
		mSGadapter = new ServiceGadapter(this, null);
	}

	private void gethttp(String goods_id,String seller_id) {
		DialogUtil.createLoadingDialog(this,
				getString(R.string.dialog_isload));
		PublicRequest http = new PublicRequest(handler);
		http.getPSData(this,goods_id,seller_id);
	}
	private void getAddCar() {
		DialogUtil.createLoadingDialog(this,
				getString(R.string.dialog_isload));
		PublicRequest http = new PublicRequest(handler);
		// Sends the uid and sid saved by the last buy tap with the current product and seller. The
		// reply comes back as ADDSHOPCAR.
		http.getAddCar(this,uid,sid,goods_id,"1",seller_id,"0");
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				DialogUtil.dismiss();
				switch (msg.what) {
				case Constants.PSDATA:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getString("data");
						tempdata= JsonUtil
								.instance().fromJson(jsondata,
										new TypeToken<PSdata>() {
										}.getType());
						if (tempdata!=null) {
							setTextData(tempdata);
						}
					} else {
						ToastUtil.ToastMe(ProductDataActivity.this,
								jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case Constants.ADDSHOPCAR:
					JSONObject jsonObj2 = new JSONObject(msg.obj
							.toString());
					if (jsonObj2.getInt("succeed") == 1) {
						ToastUtil.ToastMe(ProductDataActivity.this,
								getString(R.string.car), Toast.LENGTH_SHORT);
					} else {
						ToastUtil.ToastMe(ProductDataActivity.this,
								jsonObj2.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				case 404:
					ToastUtil.ToastMe(ProductDataActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				}
			} catch (Exception e) {
				// Any parse or data error ends here after the dialog closes, so the page stays
				// empty.
				System.out.println(e.toString());
			}
		}
		

	};

	
	
	private void setTextData(PSdata tempdata) {
		// Only the first goods entry is shown. An empty goods list throws, and the handler's catch
		// swallows it.
		mImageLoader.display(mImageView, tempdata.getGoods().get(0).getGoods_thumb());
		mName.setText(tempdata.getGoods().get(0).getGoods_name());
		mDesc.setText(tempdata.getGoods().get(0).getGoods_brief());
		mPrice.setText("¥\t"+tempdata.getGoods().get(0).getShop_price());
		// The loop keeps only the last description entry. An empty array leaves desc null on first
		// load, so setcontent shows nothing.
		for (int i = 0; i < tempdata.getDesc().length; i++) {
			desc = tempdata.getDesc()[i];
		}
		setcontent(desc);
		// The adapter gets the pictures before it is attached to the grid.
		mSGadapter.setmList(tempdata.getPicture());
		mGridView.setAdapter(mSGadapter);
		ListUtil.setGridViewHeightBasedOnChildren(mGridView,4,5);
	}

	private void initView() {
		mToBuy = (TextView) findViewById(R.id.pd_buy_tv);
		mDesc = (TextView) findViewById(R.id.productdata_desc);
		mImageView = (ImageView) findViewById(R.id.productdata_iv);
		mName = (TextView) findViewById(R.id.productdata_name);
		mPrice = (TextView) findViewById(R.id.productdata_price);
		mWebView = (WebView) findViewById(R.id.webView2);
		mGridView = (GridView) findViewById(R.id.productdata_gv);
		// image fills the screen width at a 2:1 aspect ratio
		RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
		Params.width = MainActivity.width;
		// For example, a width of 1080 gives a 540-pixel-high image.
		Params.height = MainActivity.width/2;
		mToBuy.setOnClickListener(this);
		mGridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pd_buy_tv:
			// When logged out, no request is sent and the login screen opens.
			if (isLogin) {
				uid = mUserInfo.GetUserInfo(ProductDataActivity.this).getSession().getUid();
				sid = mUserInfo.GetUserInfo(ProductDataActivity.this).getSession().getSid();
				getAddCar();
			} else {
				ToActivityUtil.toProductActivity(this, LoginMeActivity.class);
			}
			break;
		default:
			break;
		}
	}
	//HTML转码
	public void setcontent(String htmlData) {
		// A null description leaves the WebView untouched.
		if (htmlData != null) {
			// Removes "&amp;" entirely, then turns "quot;", "lt;" and "gt;" into their characters,
			// so "&lt;p&gt;" becomes "<p>".
			String s = htmlData.replaceAll("&amp;", "")
					.replaceAll("quot;", "\"").replaceAll("lt;", "<")
					.replaceAll("gt;", ">");

			// No base URL, so the markup loads as given, as UTF-8 HTML.
			mWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
		}
	}

	@Override
	protected void SetTitleView(ImageView mLeft, TextView mCenter,
			ImageView mRight) {
		super.SetTitleView(mLeft, mCenter, mRight);
		mCenter.setText(R.string.product_data);
		mRight.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		showpicture(position);
	}
	/**显示大图*/
	private void showpicture(int position) {
		Intent intent = new Intent(ProductDataActivity.this,PagerActivity.class);
		// The whole picture array is passed, and position picks the starting picture in the pager.
		intent.putExtra("picture", tempdata.getPicture());
		intent.putExtra("position", position);
		startActivity(intent);
	}
}
