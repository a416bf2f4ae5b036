package com.raldeno.jiaolian;

public class LoginMeActivity extends BaseActivity {
}
