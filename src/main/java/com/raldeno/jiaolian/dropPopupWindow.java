/*
 * A transparent-background activity offering two subject choices. Touching anywhere not handled by
 * a view closes it. Clicking either choice sends its trimmed text as goods_name, with the marker
 * page=dropPopupWindow, to KeChenEidtActivity.
 */
package com.raldeno.jiaolian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeno.title.DeleteTitle;

public class dropPopupWindow extends Activity implements View.OnClickListener {
    private LinearLayout layout;
    TextView tvkemu, kemusan;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeleteTitle.noTitle(this);
        setContentView(R.layout.top_dialog);
        ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        layout = (LinearLayout) findViewById(R.id.main_dialog_layout);
        tvkemu = (TextView) findViewById(R.id.kemuer);
        kemusan = (TextView) findViewById(R.id.kemusan);
        layout.setBackgroundDrawable(backgroundDrawable);
        tvkemu.setOnClickListener(this);
        kemusan.setOnClickListener(this);
    }

    /**
     * Only touches no child view consumed reach here, so a tap outside the two choices closes the
     * window.
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both choices share this intent and differ only in the goods_name text they add; any
        // other click id sends nothing.
        Intent intent = new Intent();
        intent.setClass(
                getApplicationContext(),
                KeChenEidtActivity.class);
        // back to the KeChenEidtActivity below, which waits for this pick
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The receiver can use this marker to tell that the goods_name came from this picker.
        intent.putExtra("page", "dropPopupWindow");
        switch (v.getId()) {
            case R.id.kemuer:
                intent.putExtra("goods_name", tvkemu.getText().toString()
                        .trim());
                startActivity(intent);
                break;
            case R.id.kemusan:
                intent.putExtra("goods_name", kemusan.getText().toString()
                        .trim());
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
