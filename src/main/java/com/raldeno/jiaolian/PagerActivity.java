package com.raldeno.jiaolian;

public class PagerActivity extends BaseActivity {
}
