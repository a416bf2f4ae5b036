/*
 * A form where the coach enters a cardholder name and a 16-character card number and sends them to
 * the server. onClick checks both inputs, asks for confirmation in a custom dialog, and only on
 * confirm calls getData. When handler1 receives a successful YINHANG reply, it copies the returned
 * user question into the saved user info and closes the screen. ZhangHuActivity reads that saved
 * question in onResume to choose its next screen.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.raldeno.data.Renzheng;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.UserInfo;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ToastUtil;
import com.priravia.dialog.LodingDialog;

import org.json.JSONObject;

public class ZhanghuMangeActivity extends Activity implements View.OnClickListener {
    private TextView title;
    UserInfo info = null;
    private TextView rightText;
    EditText kahao, name;
    LodingDialog dialog;
    /**
     * Kept in fields so the confirm listener created in onClick sends the values read at the time
     * of the click.
     */
    String hao;
    String card_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DeleteTitle.noTitle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanghu_mange);
        new Title(this);
        initViews();
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.tv_center);
        findViewById(R.id.iv_left).setOnClickListener(this);
        name = (EditText) findViewById(R.id.name);
        kahao = (EditText) findViewById(R.id.kahao);
        findViewById(R.id.myfragment_login).setOnClickListener(this);
        findViewById(R.id.iv_left).setOnClickListener(this);
        title.setText("账户管理");
    }

    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // The loading dialog from getData is closed first, for success and failure alike.
                if (dialog != null) {
                    dialog.dismiss();
                }
                switch (msg.what) {
                    case Constants.YINHANG:
                        JSONObject jsonObj2 = new JSONObject(msg.obj.toString());
                        if (jsonObj2.getInt("succeed") == 1) {
                            String jsondata = jsonObj2.getString("data");
                            Renzheng renzheng = JsonUtil.instance()
                                    .fromJson(jsondata,
                                            new TypeToken<Renzheng>() {
                                            }.getType());
                            Log.i("===renzheng====", "=========="
                                    + renzheng.getUser().getQuestion());
                            // isproved is set to the question on the parsed object only; the saved
                            // user info gets just the question below.
                            renzheng.getUser().setIsproved(
                                    renzheng.getUser().getQuestion());
                            String question = renzheng.getUser().getQuestion();
                            // The stored user info is read again, only its question is
                            // overwritten, and it is saved back, so the other saved fields keep
                            // their values.
                            info = mUserInfo.GetUserInfo(ZhanghuMangeActivity.this);
                            info.getUser().setQuestion(question);
                            mUserInfo.SaveUserInfo(ZhanghuMangeActivity.this, info);
                            ToastUtil.ToastMe(ZhanghuMangeActivity.this, "数据提交成功!", Toast.LENGTH_SHORT);
                            // The screen closes only on success; on succeed other than 1 it stays
                            // open with the inputs kept and no message.
                            finish();
                        }
                        break;
                    case 404:
                        DialogUtil.dismiss();
                        ToastUtil.ToastMe(ZhanghuMangeActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
                        break;
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
    };

    /**
     * Shows a non-cancelable loading dialog, then sends the user id, card number and card type;
     * handler1 gets the reply and dismisses it.
     */
    private void getData(String hao, String card_type) {
        PublicRequest http = new PublicRequest(handler1);
        String user_id = mUserInfo.GetUserInfo(ZhanghuMangeActivity.this).getUser().getUser_id();
        dialog = LodingDialog.DialogFactor(ZhanghuMangeActivity.this, "正在获取数据", false);
        http.getYinHang(this, user_id, hao, card_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.myfragment_login:
                hao = kahao.getText().toString().trim();
                card_type = name.getText().toString().trim();
                // The holder name is checked before the card number, so when both are wrong only
                // the name message appears.
                if (card_type != null && !card_type.equals("")) {
                    // The card field must hold exactly 16 characters; 15 or 19 digits get the
                    // wrong-number toast and nothing is sent.
                    if (kahao.length() == 16) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this);
                        View view = LayoutInflater.from(ZhanghuMangeActivity.this).inflate(R.layout.dialog_resend_msg, null);
                        builder.setView(view);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText("确定提交吗？");
                        Button cancel = (Button) view.findViewById(R.id.cancel_btn);
                        Button commit = (Button) view.findViewById(R.id.resend_btn);
                        commit.setText("确定");
                        // This local dialog hides the LodingDialog field, so the cancel calls in
                        // the listener close the confirm box, not the loading dialog.
                        final Dialog dialog = builder.create();
                        dialog.show();
                        View.OnClickListener listener = new View.OnClickListener() {
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.cancel_btn:
                                        dialog.cancel();
                                        break;
                                    case R.id.resend_btn:
                                        // The request starts before the confirm box closes, and
                                        // getData then shows the loading dialog.
                                        getData(hao, card_type);
                                        dialog.cancel();
                                        break;
                                }
                            }
                        };
                        cancel.setOnClickListener(listener);
                        commit.setOnClickListener(listener);

                    } else {
                        ToastUtil.ToastMe(this, "您输入的卡号不正确，请重新输入", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.ToastMe(this, "请输入持卡人信息", Toast.LENGTH_SHORT);
                }

                break;
        }

    }
}
