/*
 * Works as a pass-through entry: the chat screen or help page is opened on the current top
 * BaseActivity rather than on this activity, and only when such an activity exists.
 */
package com.brilaria.xtrendlite.moudle.echat;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;

/**
 * 根据 openEChat 参数打开客服页面，随后关闭自身
 */
public class CustomerServiceAct extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String openEChat = getIntent().getStringExtra("openEChat");
        // With no top activity nothing opens, yet finish below still runs.
        if (BaseActivity.getTopActivity()!=null){
            if ("1".equals(openEChat)){
                EchatHelper.getInstance().openEchat((BaseActivity) BaseActivity.getTopActivity(),"");
            }else {//兜底
                EchatHelper.getInstance().openHelpWebPageAlt(null);
            }
        }
        finish();
    }
}
