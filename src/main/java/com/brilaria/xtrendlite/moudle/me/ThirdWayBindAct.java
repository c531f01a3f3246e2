/*
 * Shows the user's third-party account links in a pull-to-refresh list and lets each row be bound
 * or unbound. Types are 1 for Google, 2 for Facebook and 3 for the web-page flow, which is tied to
 * the Apple switch and appleId. A row click starts either a sign-in flow or an unbind
 * confirmation. Sign-in results come from the Google listeners, the Facebook token callback or a
 * TokenUpdateEvent on EventBus, and each calls viewModel.bindThirdWay; the view model's LiveData
 * answers then pass through filterBindList into the adapter. onCreate must run initView before
 * observeViewModel, because the observers use adapter and refreshLayout, and observeViewModel
 * before initData, because the sign-in listeners call viewModel.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.CallbackManager;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.event.TokenUpdateEvent;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.moudle.login.utils.GoogleSignInHelper;
import com.brilaria.xtrendlite.moudle.me.adapter.ThirdWayBindAdapter;
import com.brilaria.xtrendlite.moudle.me.bind.vm.AccountBindViewModel;
import com.brilaria.xtrendlite.moudle.me.dialog.ThirdWayUnbindDialog;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.ViewUtils2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshSwipeRecyclerView;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import account.ThirdWayObj;
import app.prefs.LogUtil2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方绑定
 * Google, FB, 网页登录 三块合一
 */
public class ThirdWayBindAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {

    /**
     * Set on each Google sign-in success; filterBindList uses it as the fallback Google email when
     * a bound row has no nickname, and it is null until a sign-in happens.
     */
    private String googleId;
    private String googleIdToken;

    private static final String TAG20 = ThirdWayBindAct.class.getSimpleName();
    private LinearLayout emptyLayout;
    private TextView emptyMsgView;
    private PullToRefreshSwipeRecyclerView refreshLayout;
    private SwipeRecyclerView recyclerView;

    private ThirdWayBindAdapter adapter;
    private AccountBindViewModel viewModel;
    /**
     * Created in initData during onCreate and fed every onActivityResult, so it is non-null before
     * any result can arrive.
     */
    CallbackManager facebookCallbackManager;
    private GoogleSignInHelper googleLoginHelper;
    /**
     * Kept so that showUnbindDialog can close a dialog that is still showing before opening a new
     * one.
     */
    ThirdWayUnbindDialog unbindDialog;

    /**
     * Reloaded on every onResume; filterBindList changes its per-provider ids and saves it back.
     */
    UserInfo userInfo = null;

    /**
     * Written into the cached user when a bound Facebook row meets an empty cached id, so it stays
     * "bind" unless a token arrived this session; appleId below works the same way for type 3.
     */
    String facebookId = "bind";
    String appleId = "bind";

    public static void start(Context context) {
        Intent starter = new Intent(context, ThirdWayBindAct.class);
        context.startActivity(starter);
    }

    private void initView() {
        setTitleText(getResources().getString(R.string.s16_187));
        emptyMsgView = findViewById(R.id.tv_empty_msg);
        emptyMsgView.setText(getResources().getString(R.string.s16_195));
        emptyLayout = findViewById(R.id.view_empty);
        refreshLayout = findViewById(R.id.prsrv_third_bind);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setPullRefreshEnabled(true);
        ViewUtils2.setupRefreshView(refreshLayout);
        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(this, 1);
        itemDecoration.setDrawable(new SizedColorDrawable(getResources().getColor(R.color.color_F2F3F9_or_33363E), 2));
        recyclerView.addItemDecoration(itemDecoration);
        // Starts empty, so the empty view shows until the first list response.
        adapter = new ThirdWayBindAdapter(new ArrayList<>());
        adapter.addEmptyView(emptyLayout);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ThirdWayBindAdapter.OnBindActionListener() {
            @Override
            public void onUnbindClick(ThirdWayObj thirdWayBindObj, int pos) {
                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_unbind_click");
                // A null type, or any type other than 1 to 3, makes the click do nothing.
                Integer type2 = thirdWayBindObj.getType();
                if(type2 != null ){
                    if(1 == type2){
                        // The three branches differ only in the type string passed to
                        // unbindThirdWay.
                        showUnbindDialog(new ThirdWayUnbindDialog.UnbindListener() {
                            @Override
                            public void onUnbind() {
                                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_Unbind_lay_unbind_click");
                                //发起解绑请求
                                viewModel.unbindThirdWay("1");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_Unbind_lay_cancel_click");
                            }
                        });
                    }else if(2 == type2){
                        showUnbindDialog(new ThirdWayUnbindDialog.UnbindListener() {
                            @Override
                            public void onUnbind() {
                                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_Unbind_lay_unbind_click");
                                //发起解绑请求
                                viewModel.unbindThirdWay("2");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_Unbind_lay_cancel_click");
                            }
                        });
                    }else if(3 == type2){
                        showUnbindDialog(new ThirdWayUnbindDialog.UnbindListener() {
                            @Override
                            public void onUnbind() {
                                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_Unbind_lay_unbind_click");
                                //发起解绑请求
                                viewModel.unbindThirdWay("3");
                            }

                            @Override
                            public void onCancel() {
                                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_Unbind_lay_cancel_click");
                            }
                        });
                    }
                }

            }

            @Override
            public void onBindClick(ThirdWayObj thirdWayBindObj, int pos) {
                AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_bind_click");
                Integer type2 = thirdWayBindObj.getType();
                if(type2 != null ){
                    if(1 == type2){
                        //发起google绑定，返回bindThirdWay
                        showLoadingDelayed();
                        if(googleLoginHelper != null){
                            googleLoginHelper.signInWithGoogle(ThirdWayBindAct.this, new GoogleSignInHelper.SignInStartListener() {
                                @Override
                                public void onStarted() {
                                    dismissLoading2();
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }else {
                            dismissLoading2();
                        }
                    }else if(2 == type2){
                        //发起facebook登录，返回bindThirdWay
                        FacebookLoginUtil.requestEmailLogin(ThirdWayBindAct.this);
                    }else if(3 == type2){
                        // The page opens with viewPager=0; its result arrives as a
                        // TokenUpdateEvent, which onEventMainThread accepts only for view page
                        // "0".
                        WebActivity.startWithUrl(ThirdWayBindAct.this, "",
                                ApiConfig.URL_LOGIN_AUTH_PAGE+"&viewPager=0");
                    }
                }
            }
        });
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(AccountBindViewModel.class);
        // Closes the loading started by a pull-down, shows an empty list on any failure, and ends
        // both refresh states so the indicator stops.
        viewModel.getThirdWayList().observe(this, thirdWayListResp -> {
            dismissLoading2();
            if (thirdWayListResp.isSuccess() && thirdWayListResp.getData() != null) {
                adapter.setListData(filterBindList(thirdWayListResp.getData()), recyclerView);
            } else {
                adapter.setListData(new ArrayList<>(), recyclerView);
            }
            refreshLayout.onPullDownRefreshComplete();
            refreshLayout.onPullUpRefreshComplete();
        });

        //绑定三方账号
        viewModel.getThirdWayBind().observe(this, thirdWayBindResp -> {
            // A successful bind returns the full list, which replaces the rows after filtering.
            if (thirdWayBindResp.isSuccess() && thirdWayBindResp.getData() != null) {
                showToast(getResources().getString(R.string.s16_184));
                adapter.setListData(filterBindList(thirdWayBindResp.getData()), recyclerView);
            } else {
                // Error code "10072" shows a dialog with the server message and leaves the list
                // unchanged; any other failure clears the list and toasts the server message, or a
                // generic string when that is empty.
                if ("10072".equals(thirdWayBindResp.getErrorCode())) {
                    AnalyticsUtils.logEvent2(ThirdWayBindAct.this, "three_account_bind_fail_show");
                    DialogHelper.showCloseableSingleButtonDialog(ThirdWayBindAct.this, getResources().getString(R.string.s16_189), thirdWayBindResp.getErrorInfo(), getResources().getString(R.string.s16_191), true, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            dialog.dismiss();
                        }
                    }, new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    adapter.setListData(new ArrayList<>(), recyclerView);
                    if (StringUtils2.isEmpty(thirdWayBindResp.getErrorInfo())) {
                        showToast(getResources().getString(R.string.s16_189));
                    } else{
                        showToast(thirdWayBindResp.getErrorInfo());
                    }
                }

            }
        });


        // 解绑
        viewModel.getThirdWayUnbind().observe(this, thirdWayUnbindResp -> {
            // A successful unbind also returns the full list; on failure errorInfo is toasted as
            // is and the list is cleared.
            if (thirdWayUnbindResp.isSuccess() && thirdWayUnbindResp.getData() != null) {
                showToast(getResources().getString(R.string.s16_193));
                adapter.setListData(filterBindList(thirdWayUnbindResp.getData()), recyclerView);
            } else {
                showToast(thirdWayUnbindResp.getErrorInfo());
                adapter.setListData(new ArrayList<>(), recyclerView);
            }
        });
    }

    private void initData() {
        googleLoginHelper = new GoogleSignInHelper();
        // Same body as the listener in onActivityResult: store the Google id and token, then bind
        // with type "1".
        googleLoginHelper.setListener(this, this, new GoogleSignInHelper.SignInListener() {
            @Override
            public void onSignInSucceeded(String token, String google) {
                dismissLoading2();
                googleId = google;
                googleIdToken = token;
                LogUtil2.debug(TAG20, "googleId:" + googleId);
                viewModel.bindThirdWay("1", googleId, googleIdToken);
            }

            @Override
            public void onSignInFailed() {
                dismissLoading2();
            }
        });

        // The returned CallbackManager is what onActivityResult feeds; the token callback stores
        // the Facebook id before binding with type "2".
        facebookCallbackManager = FacebookLoginUtil.registerTokenCallback(new FacebookLoginUtil.FacebookTokenListener() {
            @Override
            public void onTokenReceived(String facebookId, String facebookToken) {
                // The parameter shadows the field, so the field is qualified with
                // ThirdWayBindAct.this.
                ThirdWayBindAct.this.facebookId = facebookId;
                viewModel.bindThirdWay("2", ThirdWayBindAct.this.facebookId, facebookToken);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.layout_third_way_bind_act);
        initView();
        observeViewModel();
        initData();
        // Registration lets onEventMainThread receive TokenUpdateEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        AnalyticsUtils.logEvent2(this, "three_account_page_show");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeRecyclerView> refreshView) {
        // The loading shown here is closed by the list observer.
        showLoadingDelayed();
        viewModel.requestThirdWayList();

    }

    /**
     * Left empty because initView turns pull-up loading off.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeRecyclerView> refreshView) {

    }

    /**
     * Keeps only rows whose type matches a provider that ModuleSwitch enables, and syncs the
     * cached user with each kept row. Status 0 clears a stored id; any other status fills the id
     * only if it is empty. Example: a Google row with status 1 and nickname "a@x", where the
     * cached googleEmail is empty, sets googleEmail to "a@x"; with an empty nickname googleId is
     * used instead. Null data returns an empty list without saving.
     */
    public List<ThirdWayObj> filterBindList(List<ThirdWayObj> data) {
        if (data != null) {
            List<ThirdWayObj> bindList = new ArrayList<>();
            for (ThirdWayObj bindObj : data) {

                if (ModuleSwitch.isShowFBLogin() && 2 == bindObj.getType()) {
                    if (bindObj.getStatus() == 0) {
                        // Ids are cleared only when present, so repeated refreshes of an unbound
                        // row make no change.
                        if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getFacebookId())) {
                            userInfo.setFacebookId(null);
                        }
                    } else {

                        if (userInfo != null && StringUtils2.isNullOrEmpty(userInfo.getFacebookId())) {
                            // Only an empty id is filled, so an id already cached is never
                            // overwritten by the "bind" default.
                            userInfo.setFacebookId(facebookId);
                        }
                    }
                    bindList.add(bindObj);

                } else if (ModuleSwitch.isShowGoogleLogin() && 1 == bindObj.getType()) {
                    if (bindObj.getStatus() == 0) {
                        if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getGoogleEmail())) {
                            userInfo.setGoogleEmail(null);
                        }
                    } else {
                        if (userInfo != null && StringUtils2.isNullOrEmpty(userInfo.getGoogleEmail())) {
                            if (StringUtils2.isNotEmpty(bindObj.getNickName())) {
                                userInfo.setGoogleEmail(bindObj.getNickName());
                            } else {
                                userInfo.setGoogleEmail(googleId);
                            }
                        }
                    }
                    bindList.add(bindObj);
                } else if (ModuleSwitch.isShowAppleLogin() && 3 == bindObj.getType()) {
                    if (bindObj.getStatus() == 0) {
                        if (userInfo != null && StringUtils2.isNotEmpty(userInfo.getAppleId())) {
                            userInfo.setAppleId(null);
                        }
                    } else {
                        if (userInfo != null && StringUtils2.isNullOrEmpty(userInfo.getAppleId())) {
                            userInfo.setAppleId(appleId);
                        }
                    }
                    bindList.add(bindObj);
                }
            }
            // Saves after every non-null list, even when no id changed.
            UserInfoDao.getInstance().save(userInfo);
            return bindList;
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * 解绑页面
     */
    public void showUnbindDialog(ThirdWayUnbindDialog.UnbindListener onItemClickListener) {
        // The old dialog is dismissed first so that only one unbind dialog is visible and the
        // field points at it.
        if (unbindDialog != null && unbindDialog.isShowing()) {
            unbindDialog.dismiss();
        }
        unbindDialog = new ThirdWayUnbindDialog(this);
        unbindDialog.setListener(onItemClickListener);
        unbindDialog.show();
        AnalyticsUtils.logEvent2(this, "three_account_unbind_lay_show");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Facebook's manager sees every result first; the Google helper then handles it with a
        // listener identical to the one in initData.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        //google登录
        if(googleLoginHelper!= null){
            googleLoginHelper.handleActivityResult(requestCode, resultCode, data, new GoogleSignInHelper.SignInListener() {
                @Override
                public void onSignInSucceeded(String token, String google) {
                    dismissLoading2();
                    googleId = google;
                    googleIdToken = token;
                    LogUtil2.debug(TAG20, "googleId:" + googleId);
                    viewModel.bindThirdWay("1", googleId, googleIdToken);
                }

                @Override
                public void onSignInFailed() {
                    dismissLoading2();
                }
            });
        }
    }

    /**
     * 苹果回调
     */
    public void onEventMainThread(TokenUpdateEvent event) {
        // Only events for view page "0" (this bind page) are taken; the id is kept so
        // filterBindList can store it for type 3.
        if (event != null && "0".equals(event.getViewPage())) {
            appleId = event.getAppleId();
            viewModel.bindThirdWay("3", appleId, event.getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume so that changes made elsewhere are shown.
        userInfo = UserInfoDao.getInstance().getUser();
        if (userInfo == null) {
            // finish() does not end this method, so the list request below is still sent.
            finish();
        }
        if(viewModel != null){
            viewModel.requestThirdWayList();
        }
    }

}
