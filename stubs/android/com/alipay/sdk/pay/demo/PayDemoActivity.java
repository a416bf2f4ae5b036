// Stand-in for the Alipay SDK demo's com.alipay.sdk.pay.demo.PayDemoActivity (billing is not
// served here). It shows the order's name and amount and a pay button that never takes payment:
// pressing it answers "未支付" (unpaid) with RESULT_CANCELED and closes.
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PayDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		name.setText(getIntent().getStringExtra("name"));
		TextView amount = new TextView(this);
		amount.setText("¥" + getIntent().getStringExtra("amount"));
		Button pay = new Button(this);
		pay.setText("支付");
		pay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(PayDemoActivity.this, "未支付", Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		layout.addView(name);
		layout.addView(amount);
		layout.addView(pay);
		setContentView(layout);
	}
}
