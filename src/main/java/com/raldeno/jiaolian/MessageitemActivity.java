/*
 * Shows the "content" string extra from the starting intent inside a box over a partly transparent
 * background, and closes when bt_fin is clicked.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldeno.title.DeleteTitle;

public class MessageitemActivity extends Activity  {
	
	private String cont;
	private TextView  tv_con;
	private Button bt_fin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeleteTitle.noTitle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messageitem);
		RelativeLayout tanchu = (RelativeLayout) findViewById(R.id.tanchu);
		// Alpha 100 out of 255 makes the background about 39 percent opaque.
		tanchu.getBackground().setAlpha(100);// 设置背景的透明度
		// cont is null when the starting intent carries no "content" extra.
		cont=getIntent().getStringExtra("content");
		
		
		tv_con=(TextView) findViewById(R.id.tv_cont);
		bt_fin=(Button) findViewById(R.id.bt_fin);
		
		tv_con.setText(cont);
		bt_fin.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				MessageitemActivity.this.finish();
				
			}
		});

	}
}
