package com.raldeno.jiaolian;

public class RenZhengActivity extends BaseActivity {
}
