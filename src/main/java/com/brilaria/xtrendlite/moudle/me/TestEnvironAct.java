/*
 * Screen that repoints the app's API, quote, static-page and OSS hosts at test, UAT or production
 * servers. Each button calls switchEnvironment with a fixed set of hosts and a mode number. After
 * the user confirms the alert, the hosts are written to OkHttpManager and ApiConfig and the mode
 * is saved to preferences. The user is then logged out and every activity in the task is closed.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TestEnvironActBinding;
import app.prefs.SpUtils;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.DialogUtils;

public class TestEnvironAct extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, TestEnvironAct.class);
        context.startActivity(intent);
    }

    private TestEnvironActBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TestEnvironActBinding.inflate(getLayoutInflater());
        setContentViewWithStatusBar( binding.getRoot(), true);

        hideExtraView();
        binding.btnUrlTest.setOnClickListener(this::useTestEnvironment);
        binding.btnUrlUat.setOnClickListener(this::useUatEnvironment);
        binding.btnUrlPro.setOnClickListener(this::useOnlineHttps);
        binding.btnUrlProHttp.setOnClickListener(this::useOnlineHttp);
    }

    private void hideExtraView() {
        // The UAT settings row is hidden as soon as the screen opens.
        binding.rlUatSet.setVisibility(View.GONE);
    }

    private void useTestEnvironment(View v) {
        switchEnvironment("http://test-m.demoapp.example","http://test-q.demoapp.example", "http://test-static.demoapp.example", 0, "https://test-oss.demoapp.example");
    }

    private void useUatEnvironment(View v) {
        // UAT uses its own API and quote hosts, but the production static and OSS hosts.
        switchEnvironment("http://uat-m.demoapp.example","http://uat-q.demoapp.example", "http://static.demoapp.example", 1, "https://oss.demoapp.example");
    }

    private void useOnlineHttps(View v) {
        // Both production variants share mode 2; they differ only in using https or http for every
        // host.
        switchEnvironment("https://m.demoapp.example","https://q.demoapp.example", "https://static.demoapp.example", 2, "https://oss.demoapp.example");
    }

    private void useOnlineHttp(View v) {
        switchEnvironment("http://m.demoapp.example","http://q.demoapp.example", "http://static.demoapp.example", 2, "http://oss.demoapp.example");
    }

    private static void ignoreClick(View v) {
    }

    /**
     * Nothing changes until the alert invokes the callback. The hosts live in static fields, while
     * only urlmode is saved, under "key_http_url_mode". Logging out and finishAffinity make the
     * user start again against the new hosts.
     */
    public void switchEnvironment(final String apiUrl, final String quoteUrl, final String staticUrl, final int urlmode, final String ossUrl) {
        DialogUtils.showSimpleAlert(this, "是否切换环境并且退出登录", new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                OkHttpManager.setBaseUrl(apiUrl);
                ApiConfig.baseUrl = quoteUrl;
                ApiConfig.staticUrl = staticUrl;
                ApiConfig.ossUrl = ossUrl;
                // These labels show the new values only briefly, since finishAffinity follows.
                binding.tvHttpUrl.setText("接口地址："+OkHttpManager.getBaseUrl());
                binding.tvMarketUrl.setText("行情地址："+ApiConfig.baseUrl);
                binding.tvHtmlUrl.setText("静态HTML："+ApiConfig.staticUrl);

                SpUtils.putInt(MyApplication.getInstance(), "key_http_url_mode", urlmode);
                new UserService(TestEnvironAct.this).logout();
                finishAffinity();
                return false;
            }
        });
    }
}
