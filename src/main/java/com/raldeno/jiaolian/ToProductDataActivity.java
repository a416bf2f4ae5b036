package com.raldeno.jiaolian;

public class ToProductDataActivity extends BaseActivity {
}
