/*
 * Shows the user's invite-sharing summary: counts, a GIF banner, a five-column grid of invited
 * users' avatars and entry points into the sharing flow. onCreate wires the views first, then
 * observes SharVM's invite LiveData and fires the request, so the observer fills views that
 * already exist. shareInfo holds the last successful response and is null until one arrives; the
 * click handlers check it and fall back to the no-data path. Every share entry point goes through
 * openSharingImage, which runs the bind flow and then opens SharingImgAct or shows a blocked
 * toast.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.lib.language.AppTextView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.eight.moudle.share.vm.SharVM;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.moudle.inviteactivities.MyInviteUserHistoryAct;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.share.adapter.ShareCountAdapter;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DrawableUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler;

import java.util.ArrayList;
import java.util.List;

import app.model3.BindRequest;
import app.share.EmptyState;
import app.share.ShareMeInvite;

/**
 * The activity also acts as the click listener for the count text, the share button and the share
 * button layout, routed by view id in onClick.
 */
public class SharingMeActivities extends BaseActivity implements View.OnClickListener {

    private ImageView gifImage;
    private RecyclerView recyclerView;
    private TextView sharingCountText;
    private TextView shareTitleText;
    private TextView shareCountText;
    private TextView invitedCountText;
    private TextView successCountText;
    private Button shareButton;
    private LinearLayout shareBtnLayout;
    private AppTextView introText;
    private TextView middleTitleText;
    private ShareCountAdapter shareAdapter;
    /**
     * The last successful invite response; it is read by the rule link, the add button, onClick
     * and the bind callback.
     */
    private ShareMeInvite shareInfo;
    private SharVM shareViewModel;

    /**
     * Starts the screen with a plain Intent that carries no extras and no flags.
     */
    public static void start(Context context) {

        Intent it = new Intent(context, SharingMeActivities.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_sharing_activities, true);
        // initView must run before observeShareInfo, because the observer writes into the text
        // views and the shareAdapter that initView creates.
        initView();
        observeShareInfo();
    }

    private void observeShareInfo() {
        // The ViewModel is scoped to this activity, so it survives configuration changes while the
        // activity is rebuilt.
        shareViewModel = ViewModelProviders.of(this).get(SharVM.class);
        shareViewModel.getInviteLiveData().observe(this, new Observer<HttpResponse<ShareMeInvite>>() {
            @Override
            public void onChanged(HttpResponse<ShareMeInvite> response) {
                // A failed or empty response changes nothing, leaving the showDefaultCounts
                // placeholders or earlier data on screen.
                if (response.isSuccess() && response.getData() != null) {
                    shareInfo = response.getData(); // 保存分享数据
                    shareTitleText.setText(getResources().getString(R.string.s38_455, shareInfo.getTitleNum()));
                    // Prefixing "" turns the value into a String, so setText takes it as text
                    // rather than as a resource id.
                    invitedCountText.setText("" + shareInfo.getInviteListSize());
                    successCountText.setText("" + shareInfo.getYetDreamNumber());
                    // The invite-list size fills both the invited counter and this sharing line;
                    // when avatars exist it also fills the clickable count text.
                    sharingCountText.setText(getResources().getString(R.string.s38_396, shareInfo.getInviteListSize() + ""));
                    // Replaces the placeholder intro from initView with one that carries the
                    // summed total; SpanStyleTagHandler handles tags that Html.fromHtml does not
                    // support itself.
                    introText.setText(Html.fromHtml(getString(R.string.s38_459, shareInfo.getSumGainDreamNumber() + ""), null, new SpanStyleTagHandler()));
                    middleTitleText.setText(getString(R.string.s38_456, shareInfo.getTieleDreamNum() + ""));

                    // 设置列表数据
                    if (ListUtils.isNotEmpty(shareInfo.getAvatarPicList())) {
                        // 显示已完成用户列表
                        shareCountText.setText(getResources().getString(R.string.s38_460, shareInfo.getInviteListSize() + ""));
                        List<EmptyState> imageList = new ArrayList<>();
                        // Each avatar URL becomes one EmptyState item in the grid, in the
                        // response's order.
                        for (String avatarUrl : shareInfo.getAvatarPicList()) {
                            imageList.add(new EmptyState(avatarUrl));
                        }
                        shareAdapter.setListData(imageList, recyclerView);
                        AnalyticsTracker.logEvent2 (SharingMeActivities.this,"show_have_success_user_share");
                    } else {
                        // 显示空状态
                        ArrayList<EmptyState> imageList = new ArrayList<>();
                        // An empty list is still passed, so the grid holds no avatars from an
                        // earlier response.
                        shareAdapter.setListData(imageList, recyclerView);
                        shareCountText.setText(getResources().getString(R.string.s38_398));
                        AnalyticsTracker.logEvent2 (SharingMeActivities.this,"show_no_success_user_share");
                    }
                }
            }
        });
        // 请求数据
        shareViewModel.requestSharemeinvite();
    }

    private void initView() {
        // Sets a white-tinted back icon and a transparent status bar for this screen's header.
        setGobackIcon(DrawableUtils.tintDrawableResWithColorRes(this, R.drawable.img_app_goback, R.color.white_no_theme));

        setStatusBarColor2(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.transparent));
        // The right-side text opens the rules page from shareInfo; until data has loaded, a tap
        // only records the click.
        setRightTextWithColor(getResources().getString(R.string.s13_122), ContextCompat.getColor(this, R.color.white_no_theme), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (shareInfo != null) {
                    // 活动规则
                    WebActivity.startWithUrl(SharingMeActivities.this, "", shareInfo.getShareRuleUrl());
                    AnalyticsTracker.logEvent2 (SharingMeActivities.this, "click_rule_share_page");
                }
            }
        });
        gifImage = findViewById(R.id.iv_shar_gif);
        sharingCountText = findViewById(R.id.tv_sharing_number_count);
        shareTitleText = findViewById(R.id.tv_shar_title);
        shareCountText = findViewById(R.id.tv_shar_count);
        invitedCountText = findViewById(R.id.tv_invited);
        successCountText = findViewById(R.id.tv_success);
        // Loads the drawable resource as an animated GIF into the banner image.
        Glide.with(this)
                .asGif()
                .load(R.drawable.shar_content_opt)
                .into(gifImage);
        recyclerView = findViewById(R.id.rv_shar_count);
        shareButton = findViewById(R.id.btn_shar_opt);
        shareBtnLayout = findViewById(R.id.ll_share_btn);
        introText = findViewById(R.id.tv_share_intro);
        middleTitleText = findViewById(R.id.tv_share_middle_title);
        // Placeholder intro text, shown until a response supplies the total that the observer
        // formats in.
        introText.setText(Html.fromHtml(getString(R.string.s38_459), null, new SpanStyleTagHandler()));

        // 设置RecyclerView布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter starts empty; its add callback opens the sharing flow and logs whether the
        // user already has shared users.
        shareAdapter = new ShareCountAdapter(new ArrayList<>(), new ShareCountAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                openSharingImage();
                if (shareInfo != null && ListUtils.isNotEmpty(shareInfo.getAvatarPicList())) {
                    AnalyticsTracker.logEvent2 (SharingMeActivities.this, "click_add_have_shared_user_share");
                } else {
                    AnalyticsTracker.logEvent2 (SharingMeActivities.this, "click_add_no_shared_user_share");
                }
            }
        });
        recyclerView.setAdapter(shareAdapter);

        // 设置点击监听器
        shareCountText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareBtnLayout.setOnClickListener(this);
        // Placeholder counts, shown until the first successful response.
        showDefaultCounts();
    }

    /**
     * Sets the sharing line to 0 and the count text to the same text the observer uses when there
     * are no avatars; the invited and success counters are left as they are.
     */
    public void showDefaultCounts() {

        sharingCountText.setText(getResources().getString(R.string.s38_396, "0"));
        shareCountText.setText(getResources().getString(R.string.s38_398));

    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();

        // The button and its surrounding layout both start the sharing flow; the logged event
        // depends on whether avatars exist.
        if (id == R.id.btn_shar_opt || id == R.id.ll_share_btn) {
            // 执行判断方法，确定是否跳转
            openSharingImage();
            if(shareInfo!=null && ListUtils.isNotEmpty(shareInfo.getAvatarPicList())){
                AnalyticsTracker.logEvent2 (SharingMeActivities.this,"click_part_prize_have_user_share");
            }else{
                AnalyticsTracker.logEvent2 (SharingMeActivities.this,"show_no_success_user_share");
            }
        } else if (id == R.id.tv_shar_count) {
            // 执行跳转
            if (shareInfo != null && ListUtils.isNotEmpty(shareInfo.getAvatarPicList())) {
                // When avatars exist, the count text opens the invite history; otherwise the else
                // branch makes it act as a share button.
                MyInviteUserHistoryAct.start(this);
                AnalyticsTracker.logEvent2 (SharingMeActivities.this,"click_have_shared_user_share");
            } else {
                openSharingImage();
                AnalyticsTracker.logEvent2 (SharingMeActivities.this,"click_no_shared_user_share");
            }
        }
    }

    public void openSharingImage() {
        // The bind flow with source bindCode10 runs first, and SharingImgAct is opened from its
        // result callback rather than directly.
        BindStartUtil.INSTANCE.startBindAct(
                new BindRequest()
                        .setSourceType(BindRequest.bindCode10)
                        .setCallBack(new BindStartUtil.ContactWayCallback() {
                            @Override
                            public void onResult(@NonNull LimitContactWayObj data) {
                                // A blacklisted user gets a toast instead of the sharing image
                                // screen; when shareInfo has not loaded, the screen opens without
                                // this check.
                                if (shareInfo != null && shareInfo.getShareBlackList()) {
                                    showToast(getResources().getString(R.string.s38_416));
                                } else {
                                    SharingImgAct.launch(SharingMeActivities.this);
                                }
                            }
                        })
        );
    }

}
