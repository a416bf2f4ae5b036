/*
 * Shows the logged-in user's profile screen (avatar, nickname, user name) with rows that open
 * other activities, and handles logout, verification routing and avatar changes. onCreateView
 * inflates the layout and wires every clickable view to onClick, while onResume reloads the avatar
 * and names from stored user info each time the fragment resumes. Tapping the avatar opens a sheet
 * that starts the camera or gallery from the host activity. onActivityResult sends the chosen
 * image to a crop step and then passes the cropped bitmap to UpPhoto, which uploads it on a worker
 * thread and saves the returned face URL. The handler receives replies to nickname-update requests
 * made through PublicRequest.
 */
package com.raldeno.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.PublicRequest;
import com.raldeno.jiaolian.HistoryActivity;
import com.raldeno.jiaolian.LoginMeActivity;
import com.raldeno.jiaolian.MassgeActivity;
import com.raldeno.jiaolian.R;
import com.raldeno.jiaolian.RenZhengActivity;
import com.raldeno.jiaolian.RenZhengXinActivity;
import com.raldeno.jiaolian.SettingActivity;
import com.raldeno.jiaolian.WoDeJiFen;
import com.raldeno.jiaolian.Xue_EvaluatingActivityActivity;
import com.raldeno.jiaolian.ZhangHuActivity;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.Title;
import com.raldeno.tools.CameraUtil;
import com.raldeno.tools.ImageLoader;
import com.raldeno.tools.PhotoUpload;
import com.raldeno.tools.SharedPreferencesUtil;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;
import com.raldeno.view.ActionSheetDialog;
import com.raldeno.view.ActionSheetDialog.OnSheetItemClickListener;
import com.raldeno.view.ActionSheetDialog.SheetItemColor;
import com.raldeno.view.PhotoPickUtil;
import com.raldeno.view.RoundCornerImageView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment implements OnClickListener {

	/**
	 * Recreated on every setPhotoAndName call rather than kept across calls.
	 */
	private ImageLoader imageLoader;
	private TextView tv_center;
	private ImageView iv_left;
	private ImageView iv_right;
	private RoundCornerImageView mPicture;
	private TextView nick;

	private LinearLayout mIncome;
	private LinearLayout mjiFen;
	private LinearLayout mSetting;
	private LinearLayout mxueShi;
	private LinearLayout history;

	private TextView mCenter;

	private String mImagePath;

	/* 用来标识请求照相功能的activity */
	private static final int CODE_CAMERA_REQUEST = 0xa1;
	/* 用来标识请求gallery的activity */
	private static final int CODE_GALLERY_REQUEST = 0xa0;
	/* 用来标识请求裁剪图片后的activity */
	public static final int CODE_RESULT_REQUEST = 0xa2;

	/**
	 * The camera writes to this name under the external storage root, and onActivityResult reads
	 * the same path back for cropping, so both places must keep using this constant.
	 */
	private static final String IMAGE_FILE_NAME = "/face.jpg";
	
	String NickName;

	String path;

	TextView renz;

	String username;

	UserInfo mInfo = new UserInfo();

	/**
	 * Only ever set here, so setPhotoAndName always takes its logged-in branch in the shown code.
	 */
	private boolean islogin = true;

	PhotoPickUtil util;

	private boolean updateFace = true;
	TextView username1;
	/**
	 * Inflates without attaching to the container. initview must bind the views before onResume,
	 * because setPhotoAndName writes into them.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.my_fragment, container, false);
		new Title(getActivity());
		initview(mView);
		return mView;
	}

	/**
	 * Sets the title and message icon and hides the left icon. Each clickable view is routed to
	 * this fragment's onClick, which switches on the view id. A new clickable row needs both a
	 * listener here and a case there. The user name view gets no listener.
	 */
	private void initview(View mView) {
		tv_center = (TextView) mView.findViewById(R.id.tv_center);
		tv_center.setText("我的信息");
		iv_left = (ImageView) mView.findViewById(R.id.iv_left);
		iv_left.setVisibility(View.GONE);
		iv_right = (ImageView) mView.findViewById(R.id.iv_right);
		iv_right.setImageResource(R.drawable.icon_xiaoxi);
		iv_right.setOnClickListener(this);
		nick = (TextView) mView.findViewById(R.id.nick_name);
		nick.setOnClickListener(this);
		username1=(TextView) mView.findViewById(R.id.username); 
		mPicture = (RoundCornerImageView) mView
				.findViewById(R.id.myfragment_picture);
		mIncome = (LinearLayout) mView.findViewById(R.id.myfragment_income);
		mjiFen = (LinearLayout) mView.findViewById(R.id.myfragment_jiFen);
		mSetting = (LinearLayout) mView.findViewById(R.id.myfragment_setting);
		mxueShi = (LinearLayout) mView.findViewById(R.id.myfragment_xueShi);
		mView.findViewById(R.id.lout).setOnClickListener(this);
		history = (LinearLayout) mView.findViewById(R.id.history);
		renz=(TextView) mView.findViewById(R.id.renzhe);
		mView.findViewById(R.id.renzheng).setOnClickListener(this);
		history.setOnClickListener(this);
		mPicture.setOnClickListener(this);
		mxueShi.setOnClickListener(this);
		mIncome.setOnClickListener(this);
		mjiFen.setOnClickListener(this);
		mSetting.setOnClickListener(this);
	}

	/**
	 * Builds a confirm dialog from a custom layout, and both buttons share one listener that
	 * switches on the button id.
	 */
	private void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_resend_msg, null);
		builder.setView(view);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText("确定退出登录吗？");
		Button cancel = (Button) view.findViewById(R.id.cancel_btn);
		Button commit = (Button) view.findViewById(R.id.resend_btn);
		final Dialog dialog = builder.create();
		dialog.show();
		OnClickListener listener = new OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.cancel_btn:
					dialog.cancel();
					break;
				case R.id.resend_btn:
					// Writes false under the islogin/login keys before the login screen starts.
					// The stored user name is passed as the "phone" extra, and the host activity
					// is finished so Back does not return to this screen.
					SharedPreferencesUtil.putBoolean("islogin", "login", false);
					Intent intent = new Intent(getActivity(),LoginMeActivity.class);
					intent.putExtra("phone", mUserInfo.GetUserInfo(getActivity()).getUser().getUser_name());
					startActivity(intent);
					getActivity().finish();
					dialog.cancel();
					break;

				default:
					break;
				}
			}
		};
		cancel.setOnClickListener(listener);
		commit.setOnClickListener(listener);
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that creates the fragment. Every
	 * message first dismisses the loading dialog. Code 404 toasts msg.obj. For NICKNAME, succeed
	 * == 1 toasts data.desc, saves the nickname and finishes the host activity; any other value
	 * toasts error_desc. Malformed JSON or a null obj is caught and only printed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				DialogUtil.dismiss();
				switch (msg.what) {
				case 404:
					ToastUtil.ToastMe(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT);
					break;
				case Constants.NICKNAME:
					JSONObject jsonObj = new JSONObject(msg.obj.toString());
					if (jsonObj.getInt("succeed") == 1) {
						String jsondata = jsonObj.getJSONObject("data").getString("desc");
						
						ToastUtil.ToastMe(getActivity(),jsondata, Toast.LENGTH_SHORT);
						UserInfo userinfo = mUserInfo.GetUserInfo(getActivity());
						// The saved nickname is read from the nick view, not from the request, so
						// that view must already show the new name when the reply arrives.
						userinfo.getUser().setNickName(nick.getText().toString().trim());
						mUserInfo.SaveUserInfo(getActivity(), userinfo);
						getActivity().finish();
					} else {
						ToastUtil.ToastMe(getActivity(), jsonObj.getString("error_desc"), Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	};
	/**
	 * Filled in onClick from stored user info just before it is parsed.
	 */
	String isproved;

	 /**
	  * The reply comes back to the handler under what == Constants.NICKNAME.
	  */
	 private void UpdateNick(String newNicke){  
	// Sends the stored user id together with the new name.
	PublicRequest http = new PublicRequest(handler);
        http.getNickName(getActivity(),mUserInfo.GetUserInfo(getActivity()).getUser().getUser_id(),newNicke);
      
    }
	
	/**
	 * Each case opens a screen through ToActivityUtil, except the avatar (action sheet) and logout
	 * (confirm dialog). Unknown ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right: // 消息
			ToActivityUtil.toProductActivity(getActivity(),
					MassgeActivity.class);
			break;
		case R.id.myfragment_picture: // 修改头像
			updataHead();
			break;
		case R.id.history:
			ToActivityUtil
					.toProductActivity(getActivity(), HistoryActivity.class);
			break;
		case R.id.myfragment_income: // 账户
			ToActivityUtil.toProductActivity(getActivity(),
					ZhangHuActivity.class);
			break;
		case R.id.myfragment_jiFen: // 积分
			ToActivityUtil
					.toProductActivity(getActivity(), WoDeJiFen.class);
			break;
		case R.id.myfragment_xueShi: // 学时-课程评价
			ToActivityUtil.toProductActivity(getActivity(),
					Xue_EvaluatingActivityActivity.class);
			break;
		case R.id.renzheng: // 认证
			// Values 1 and 2 both open RenZhengXinActivity, and any other number opens
			// RenZhengActivity. A null or non-numeric string makes Integer.valueOf throw
			// NumberFormatException, which is not caught here.
			isproved=mUserInfo.GetUserInfo(getActivity()).getUser().getIsproved();
			if (Integer.valueOf(isproved) == 2) {
				ToActivityUtil
				.toProductActivity(getActivity(), RenZhengXinActivity.class);
			} else if (Integer.valueOf(isproved) == 1) {
				ToActivityUtil
				.toProductActivity(getActivity(), RenZhengXinActivity.class);
			} else {
				ToActivityUtil
				.toProductActivity(getActivity(), RenZhengActivity.class);
			}
			break;
		case R.id.myfragment_setting: // 设置
			ToActivityUtil.toProductActivity(getActivity(),
					SettingActivity.class);
			break;
		case R.id.lout:
			exit();
			break;

		default:
			break;
		}

	}

	/**
	 * Refreshing on every resume means data saved by other screens or by the upload shows up when
	 * the user comes back.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setPhotoAndName();
	}

	/**
	 * Reads stored user info separately for each field. A null or empty nickname hides the nick
	 * view, so "" gives GONE. A null or empty user name is shown as an empty string.
	 */
	private void setPhotoAndName() {

		if (islogin) {
			imageLoader = new ImageLoader(getActivity());
			imageLoader.DisplayImage(mUserInfo.GetUserInfo(getActivity())
					.getUser().getFace_img(), mPicture);
			// 设置用户昵称
			String name = mUserInfo.GetUserInfo(getActivity()).getUser()
					.getNickname();
			String username = mUserInfo.GetUserInfo(getActivity()).getUser().getUser_name();
			if (name != null && !name.equals("")) {
				nick.setText(name);
				nick.setVisibility(View.VISIBLE);
			} else {
				nick.setVisibility(View.GONE);
			}
			if (username==null||username.equals("")) {
				username="";
			}
			username1.setText(username);
		} else {
			mPicture.setImageResource(R.drawable.touxiang);
		}
	}

	/**
	 * Both sheet items call startActivityForResult on the host activity, not the fragment. The
	 * request code therefore reaches the activity's onActivityResult unmasked.
	 */
	private void updataHead() {
		final ActionSheetDialog sheetDialog = new ActionSheetDialog(
				getActivity());
		sheetDialog.builder().setCancelable(true)
				.setCanceledOnTouchOutside(false);
		sheetDialog.addSheetItem("照相机", SheetItemColor.Blue,
				new OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Intent intentFromCapture = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// 判断存储卡是否可用，存储照片文件
						if (CameraUtil.hasSdcard()) {
							// Without an SD card no EXTRA_OUTPUT is set, but the camera is still
							// started. onActivityResult then shows the no-SDCard toast instead of
							// cropping.
							intentFromCapture
									.putExtra(
											MediaStore.EXTRA_OUTPUT,
											Uri.fromFile(new File(
													Environment
															.getExternalStorageDirectory(),
													IMAGE_FILE_NAME)));
						}
						getActivity().startActivityForResult(intentFromCapture,
								CODE_CAMERA_REQUEST);
					}
				});
		sheetDialog.addSheetItem("相册选择", SheetItemColor.Blue,
				new OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Intent intentFromGallery = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intentFromGallery.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*"); // 设置文件类型
						getActivity().startActivityForResult(intentFromGallery,
								CODE_GALLERY_REQUEST);
					}
				});
		sheetDialog.show();
	}

	/**
	 * Gallery results crop the returned URI, and camera results crop the face.jpg file that the
	 * camera wrote. A crop result goes to UpPhoto.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled camera, gallery or crop does nothing, and in that
		// case super is not called either.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CODE_GALLERY_REQUEST:
				// 裁剪图片
				CameraUtil.cropRawPhoto(getActivity(), intent.getData());
				break;
			case CODE_CAMERA_REQUEST:
				// 判断存储卡是否可用
				if (CameraUtil.hasSdcard()) {
					final File tempFile = new File(
							Environment.getExternalStorageDirectory(),
							IMAGE_FILE_NAME);
					// 裁剪图片
					CameraUtil.cropRawPhoto(getActivity(),
							Uri.fromFile(tempFile));
				} else {
					ToastUtil.ToastMe(getActivity(), "没有SDCard!",
							Toast.LENGTH_SHORT);
				}
				break;
			case CODE_RESULT_REQUEST:
				// A crop result with no intent is ignored, since UpPhoto reads its extras.
				if (intent != null) {
					// 设置图片
					UpPhoto(intent);
				}
				break;
			default:
				break;
			}
			// Runs only for RESULT_OK, after the request has been handled.
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/** 上传头像 */
	private void UpPhoto(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			final Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				DialogUtil.createLoadingDialog(getActivity(), "正在上传头像");
				mPicture.setImageBitmap(photo);
				// The upload runs off the UI thread; the result is parsed back on the UI thread
				// because it touches views and dialogs. The activity is taken here, as the fragment
				// may be detached by the time the thread runs.
				final Activity activity = getActivity();
				new Thread(new Runnable() {
					@Override
					public void run() {
						PhotoUpload photoUpload = new PhotoUpload();
						final String str = photoUpload.uploadFile(mUserInfo
								.GetUserInfo(activity).getUser()
								.getUser_id(), photo);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									DialogUtil.dismiss();
									// A null response toasts failure. A code of 0 toasts
									// error_desc, and any other code counts as success. For
									// example, code 1 stores data.face as face_img and saves the
									// user info.
									if (str == null) {
										ToastUtil.ToastMe(activity,
												"头像更改失败", Toast.LENGTH_LONG);
									} else {
										JSONObject jsonObject = new JSONObject(
												str);
										if (jsonObject.getInt("code") == 0) {
											ToastUtil.ToastMe(
													activity,
													jsonObject
															.getString("error_desc"),
													Toast.LENGTH_LONG);
										} else {
											ToastUtil.ToastMe(activity,
													"头像更改成功",
													Toast.LENGTH_LONG);
											String face = jsonObject
													.getJSONObject("data")
													.getString("face");
											UserInfo info = mUserInfo
													.GetUserInfo(activity);
											info.getUser().setFace_img(face);
											mUserInfo.SaveUserInfo(
													activity, info);
											// The callback can run after the fragment is detached.
											// The saved info is updated either way, so the next
											// onResume shows the new face even when this refresh
											// is skipped.
											if (isAdded()) {
												setPhotoAndName();
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
				}).start();
			}
		}
	}

}
