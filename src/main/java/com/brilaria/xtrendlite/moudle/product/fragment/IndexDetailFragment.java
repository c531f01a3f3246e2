/*
 * Shows a product index's introduction page in a WebView. newInstance stores the index name in the
 * arguments, and onViewCreated calls initView, which reads that name back and installs a
 * WebViewClient. That client lets WebResourceInterceptor answer each request before the default
 * loader does. initView then builds the page URL from ApiConfig.URL_PRODUCT_INTRODUCTION, adding a
 * theme flag and the index name, signs the parameters with ErrorHandler.getSignedParams, and loads
 * the result. The same analytics event is logged when the view is created and each time the
 * fragment becomes visible.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebResourceInterceptor;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.view.webview.SimpleWebView;

import app.theme.NightModeHelper;

import util.url.UrlUtils2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IndexDetailFragment extends BaseFragment {

    private SimpleWebView indexWebView;
    /**
     * Filled from the "indexName" argument in initView and sent as the "html" query value.
     */
    private String indexName;

    private void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments indexName stays null and is still put into the map as the "html"
            // value.
            indexName = arguments.getString("indexName");
        }

        indexWebView = view.findViewById(R.id.web_index);
        indexWebView.setWebViewClient(new WebViewClient() {
            @androidx.annotation.Nullable
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The interceptor gets the first chance at every request; a null result falls
                // through to the WebView's normal loading.
                WebResourceResponse response = WebResourceInterceptor.interceptRequest(view, request);
                if (response != null) {
                    return response;
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the super result keeps link navigation inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        String url = ApiConfig.URL_PRODUCT_INTRODUCTION;
        // LinkedHashMap keeps the insertion order (theme, then html) for the map handed to
        // signing.
        Map<String, String> params = new LinkedHashMap<>();
        // The theme is read once, when the page is built; with night mode active the request
        // carries theme=1, otherwise theme=0.
        if (NightModeHelper.isNightModeActive(getContext())) {
            // theme:1-夜间模式，0-白天模式
            params.put("theme", "1");
        } else {
            params.put("theme", "0");
        }
        // html：对应产品的html文件的名称
        params.put("html", indexName);
        // 根据get参数生成带参数的url地址
        String html_url = UrlUtils2.appendParams(url, ErrorHandler.getSignedParams(getContext(), params));
        // 加载指定url地址
        Log.w(TAG, "指标详情 html_url：" + html_url);
        indexWebView.loadUrl(html_url);
    }

    // 创建一个静态方法来创建 IndexDetailFragment 的实例
    public static IndexDetailFragment newInstance(String name) {
        Bundle args = new Bundle();
        // The key must match the one initView reads, or indexName stays null.
        args.putString("indexName", name);

        IndexDetailFragment fragment = new IndexDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        if (visible) {
            // Fires on every switch to visible, in addition to the event logged in onViewCreated.
            AnalyticsUtils.logEvent2(getContext(), "index_detail_introduce_show");
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the inflated view, so it runs here rather than in onCreateView.
        initView(view);
        initBind();
        AnalyticsUtils.logEvent2(getContext(), "index_detail_introduce_show");
    }

    private void initBind() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.product_index_detail_fragment,
                container, false);
        return view;
    }

}
