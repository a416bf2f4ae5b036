package com.raldeno.jiaolian;

public class JifenzhuanrangActivity extends BaseActivity {
}
