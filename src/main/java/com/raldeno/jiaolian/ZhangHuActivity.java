/*
 * Shows the coach's account: avatar, current balance and a list of income records. Every onResume
 * reloads the avatar and the stored security question from saved user info and requests the
 * balance again. handler1 puts the returned amount in the text view and the parsed records into
 * tempdata, which MyHisAdapter reads. The right title button goes to MyZhanghuActivity when a
 * question is stored and to ZhanghuMangeActivity otherwise. The withdraw button passes the last
 * balance to TiXianActivity.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.raldeno.data.MoneyBao;
import com.raldeno.dialog.DialogUtil;
import com.raldeno.http.Constants;
import com.raldeno.http.JsonUtil;
import com.raldeno.http.PublicRequest;
import com.raldeno.loginsave.mUserInfo;
import com.raldeno.title.DeleteTitle;
import com.raldeno.title.Title;
import com.raldeno.tools.ImageLoderHead;
import com.raldeno.tools.ToActivityUtil;
import com.raldeno.tools.ToastUtil;
import com.raldeno.view.RoundCornerImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class ZhangHuActivity extends Activity implements View.OnClickListener {
    private ImageView backImage;
    private TextView rightText;
    private ListView listView;
    ArrayList<MoneyBao> tempdata;
    RoundCornerImageView avatarImage;
    /**
     * Read from saved user info in onResume; an empty or null value picks the account-setup screen
     * in onClick.
     */
    String question = "";
    TextView amount1;
    /**
     * Keeps this value until a successful balance reply replaces it, and that is the value the
     * withdraw screen gets.
     */
    String amount = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        DeleteTitle.noTitle(this);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_zhang_hu);
        new Title(this);

        tempdata = new ArrayList<MoneyBao>();
        listView = (ListView) findViewById(R.id.zhuanhu);
        amount1 = (TextView) findViewById(R.id.money_pice);
        rightText = (TextView) findViewById(R.id.tv_right);
        backImage = (ImageView) findViewById(R.id.ivleft);
        findViewById(R.id.myfragment_login).setOnClickListener(this);
        backImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        avatarImage = (RoundCornerImageView) findViewById(R.id.myfragment_picture);
    }

    /**
     * Doing the load here, not in onCreate, means a question saved by ZhanghuMangeActivity is seen
     * as soon as the user comes back.
     */
    protected void onResume() {
        super.onResume();
        ImageLoderHead ill = new ImageLoderHead(this);
        ill.DisplayImage(mUserInfo.GetUserInfo(this).getUser().getFace_img(),
                avatarImage);
        question = mUserInfo.GetUserInfo(this).getUser().getQuestion();
        Log.i("===question======","======="+question);
        getYuEr();
    }

    private void getYuEr() {
        PublicRequest http = new PublicRequest(handler1);
        String user_id = mUserInfo.GetUserInfo(this).getUser().getUser_id();
        http.getYuEr(this, user_id);
    }

    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // YUER is the balance reply: "amount" is shown as it arrives and "list"
                    // holds the income records.
                    case Constants.YUER:
                        JSONObject jsonObj2 = new JSONObject(msg.obj.toString());
                        if (jsonObj2.getInt("succeed") == 1) {
                            // The amount is kept as the server's text, with no parsing or
                            // formatting, both for display and for the withdraw screen.
                            amount = jsonObj2.getString("amount");
                            Log.i("===7777777=====", "" + amount);
                            amount1.setText(amount);
                            String jsondata = jsonObj2.getString("list");
                            Log.i("7777777", jsondata);
                            tempdata = JsonUtil.instance().fromJson(jsondata,
                                    new TypeToken<ArrayList<MoneyBao>>() {
                                    }.getType());
                            Log.i("=======", "===YUYE=====" + tempdata.size());
                            // The adapter has no data of its own and reads the tempdata field, so
                            // replacing that list just before this line is what it will show.
                            MyHisAdapter adapter = new MyHisAdapter();
                            listView.setAdapter(adapter);
                        }
                        break;
                    case 404:
                        // Only this error path closes DialogUtil's dialog; the balance request
                        // itself opens none here.
                        DialogUtil.dismiss();
                        ToastUtil.ToastMe(ZhangHuActivity.this,
                                msg.obj.toString(), Toast.LENGTH_SHORT);
                        break;
                }
            } catch (Exception e) {
                System.out.println(e.toString());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // A stored question is taken to mean an account has already been set up; if it is
                // null or blank the setup form opens instead.
                if (question != null && !question.equals("")) {
                    ToActivityUtil.toProductActivity(ZhangHuActivity.this,
                            MyZhanghuActivity.class);
                } else {
                    ToActivityUtil.toProductActivity(ZhangHuActivity.this,
                            ZhanghuMangeActivity.class);
                }
                break;
            case R.id.myfragment_login:
                // Sends the amount text under the key "amount" as it stands, "0.00" if no reply
                // has come yet.
                ToActivityUtil.toProductInputActivity(this,
                        TiXianActivity.class, "amount", amount);
                break;
            case R.id.ivleft:
                finish();
                break;
        }
    }

    class MyHisAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tempdata.size();
        }

        @Override
        public Object getItem(int position) {
            return tempdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and both text views are always set below, so no
            // stale values remain.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.zhanghu_item, null);
            }
            TextView jiner = (TextView) convertView.findViewById(R.id.jiner);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            MoneyBao mb = tempdata.get(position);
            jiner.setText("收入金额：" + mb.getAmount());
            // add_time is read as seconds and multiplied by 1000 to get the milliseconds
            // SimpleDateFormat expects; for example "1500" becomes 1500000 ms.
            long timex =1000L*Long.parseLong(mb.getAdd_time());
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String tempData = df.format(timex);
            time.setText(tempData);
            return convertView;
        }
    }

}
