package com.raldeno.jiaolian;

public class KeChenEidtActivity extends BaseActivity {
}
