/*
 * Shows one submitted suggestion with its optional reply and attached images, and sends the user's
 * useful/useless vote to the server. onCreate reads the SuggestReply from the intent and fills the
 * views in initView. It then creates the SuggestVM and, for a record with reply status 1, calls
 * clickSuggestRecord. Vote clicks store the choice in selectedType, lock the vote views and call
 * clickIsUseful. The clickIsUseful observer reads selectedType back to highlight that option, or
 * unlocks voting again.
 */
package com.brilaria.xtrendlite.moudle.suggest.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.click.DebouncedClickListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.suggest.adapter.UploadImageAdapter;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply;
import com.brilaria.xtrendlite.moudle.suggest.utils.SuggestAnalytics;
import com.brilaria.xtrendlite.moudle.suggest.vm.SuggestVM;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.ArrayList;

public class SuggestHistoryDetailAct extends BaseActivity {
    private SuggestReply suggestHistory;
    private UploadImageAdapter imageAdapter = null;
    /**
     * Holds the non-empty pieces of the record's comma-separated image string. It is filled once
     * in initView and handed to the grid adapter only if it has an entry.
     */
    private ArrayList imageList = new ArrayList();
    private SuggestVM viewModel;
    private TextView uselessText, usefulText;
    private ImageView uselessIcon, usefulIcon;
    /**
     * Holds the last vote choice: 0 before any click, 1 for useful, 2 for useless. It is set
     * before the request is sent and read when the asynchronous response arrives.
     */
    int selectedType = 0;
    private ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_suggest_history_detail);
        StatusBarUtils.initStatusBar(this);
        // Precondition: the intent must carry a SuggestReply under "data", as start() puts it.
        // Everything below uses suggestHistory without a null check.
        suggestHistory = (SuggestReply) getIntent().getSerializableExtra("data");
        initView();
        observeViewModel();
        // This line needs viewModel, so it must stay after observeViewModel(). initView can run
        // earlier because it only uses viewModel inside click listeners.
        if (1 == suggestHistory.getReplyStatus()) {
            viewModel.clickSuggestRecord(suggestHistory.getId() + "");
        }
        SuggestAnalytics.trackDetailShow(MyApplication.instance);
    }


    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(SuggestVM.class);
        viewModel.getSuggestRecordLiveData().observe(this, new Observer<HttpResponse<Object>>() {
            @Override
            public void onChanged(HttpResponse<Object> response) {

            }
        });

        // On success with Boolean true, the controls stay locked and the option named by
        // selectedType is coloured. Success with false, or any failure, re-enables voting. A
        // successful response whose data is not a Boolean changes nothing, so the controls stay as
        // the click left them.
        viewModel.getClickIsUsefulLiveData().observe(this, new Observer<HttpResponse<Object>>() {
            @Override
            public void onChanged(HttpResponse<Object> response) {
                if (response.isSuccess()) {
                    if (response.getData() instanceof Boolean) {
                        boolean flag = (boolean) response.getData();
                        if (flag) {
                            setFeedbackClickable(false);
                            if (selectedType == 1) {
                                usefulIcon.setImageResource(R.drawable.icon_useful_checked);
                                usefulText.setTextColor(SuggestHistoryDetailAct.this.getResources().getColor(R.color.color_3D56FF));
                            } else if (selectedType == 2) {
                                uselessIcon.setImageResource(R.drawable.icon_useless_checked);
                                uselessText.setTextColor(SuggestHistoryDetailAct.this.getResources().getColor(R.color.color_3D56FF));
                            }
                        } else {
                            setFeedbackClickable(true);
                        }
                    }
                } else {
                    setFeedbackClickable(true);
                }
            }
        });
    }

    /**
     * Sets both enabled and clickable on the text and icon of both options. This keeps either
     * option from being pressed while a vote is pending or after one is recorded.
     */
    private void setFeedbackClickable(boolean isCanClick) {
        usefulText.setEnabled(isCanClick);
        usefulText.setClickable(isCanClick);
        usefulIcon.setEnabled(isCanClick);
        usefulIcon.setClickable(isCanClick);

        uselessIcon.setEnabled(isCanClick);
        uselessIcon.setClickable(isCanClick);
        uselessText.setEnabled(isCanClick);
        uselessText.setClickable(isCanClick);
    }

    /**
     * Handles clicks on the links in the tip text. It first logs an event whose prefix depends on
     * whether SuggestAct is the top activity ("feedback_" or "customer_service_") and whose suffix
     * depends on whether a reply exists. Then it tracks a connect click for what 0 or a continue
     * click for what 1. A null message gets only the first event. It always returns false.
     */
    private boolean onFeedbackMessage(Message message) {
        if (BaseActivity.getTopActivity() instanceof SuggestAct) {
            if (StringUtils2.isEmpty(suggestHistory.getReplyContent())) {
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), "feedback_unanswered_details_suggestion");
            } else {
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), "feedback_replied_details_suggestion");
            }
        } else {
            if (StringUtils2.isEmpty(suggestHistory.getReplyContent())) {
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), "customer_service_unanswered_details_suggestion");
            } else {
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), "customer_service_replied_details_suggestion");
            }
        }
        if (message != null && message.what == 0) {
            //联系客服
            SuggestAnalytics.trackDetailConnectClick(MyApplication.instance);
        } else if (message != null && message.what == 1) {
            //去提交意见反馈
            SuggestAnalytics.trackDetailContinueClick(MyApplication.instance);
        }
        return false;
    }


    /**
     * Packs the record under the same "data" key that onCreate reads, so the two must change
     * together.
     */
    public static void start(Context context, SuggestReply suggestHistoryObj) {
        Intent intent = new Intent(context, SuggestHistoryDetailAct.class);
        intent.putExtra("data", suggestHistoryObj);
        context.startActivity(intent);
    }


    @SuppressLint("StringFormatInvalid")
    private void initView() {
        TextView textSuggestText = (TextView) findViewById(R.id.tv_text_suggest);
        TextView problemType = (TextView) findViewById(R.id.tv_problem_type);//问题类型
        TextView time = (TextView) findViewById(R.id.tv_time);//提交时间
        TextView suggestContent = (TextView) findViewById(R.id.tv_suggest);//建议内容
        TextView answerTitle = (TextView) findViewById(R.id.tv_text_answer);
        TextView answerTime = (TextView) findViewById(R.id.tv_answer_time);
        TextView answerContent = (TextView) findViewById(R.id.tv_answer);
        TextView tips = (TextView) findViewById(R.id.tv_tip);
        View haveData = findViewById(R.id.ll_have_data);
        View emptyData = findViewById(R.id.rl_empty);
        usefulText = (TextView) findViewById(R.id.tv_useful);
        usefulIcon = (ImageView) findViewById(R.id.iv_useful);
        uselessText = (TextView) findViewById(R.id.tv_useless);
        uselessIcon = (ImageView) findViewById(R.id.iv_useless);

        GridView uploadImageGridView = (GridView) findViewById(R.id.gv);
        backButton = (ImageView) findViewById(R.id.iv_gobackView);

        time.setText(DateUtils.formatTime(this, suggestHistory.getIdeaTime()));//提交时间
        textSuggestText.setText(getString(R.string.s13_303));
        // A non-empty titleDes wins. Otherwise remarkType "1", "2" or "3" picks one of three
        // strings. Any other value, null included, hides the label.
        if (StringUtils2.isNotEmpty(suggestHistory.getTitleDes())) {
            problemType.setText(StringUtils2.nullToEmpty(suggestHistory.getTitleDes()));
        } else {
            //问题类型
            if ("1".equals(suggestHistory.getRemarkType())) {
                problemType.setText(getString(R.string.s13_295));
            } else if ("2".equals(suggestHistory.getRemarkType())) {
                problemType.setText(getString(R.string.s13_296));
            } else if ("3".equals(suggestHistory.getRemarkType())) {
                problemType.setText(getString(R.string.s13_297));
            } else {
                problemType.setVisibility(View.GONE);
            }
        }
        suggestContent.setText(suggestHistory.getIdea());//建议内容


        answerTitle.setText(getString(R.string.s13_304));
        // haveData and emptyData always get opposite visibilities, and one analytics event is
        // logged for whichever case applies.
        if (StringUtils2.isEmpty(suggestHistory.getReplyContent())) {//没有回复
            haveData.setVisibility(View.GONE);
            emptyData.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(MyApplication.getInstance(), "unanswered_details_suggestion");

        } else {//有回复
            haveData.setVisibility(View.VISIBLE);
            emptyData.setVisibility(View.GONE);
            answerTime.setText(DateUtils.formatTime(this, suggestHistory.getReplyTime()));
            answerContent.setText(suggestHistory.getReplyContent());
            AnalyticsUtils.logEvent2(MyApplication.getInstance(), "replied_details_suggestion");
        }
        //提示文字中的客服与意见反馈链接
        SpanTextUtils.setPlainHtmlLinks(tips, getString(R.string.s13_306), R.color.color_3D56FF, null, new Handler.Callback() {
            // Taps on the tip text's links reach onFeedbackMessage through this callback. The two
            // deep-link URIs after it go to SpanTextUtils together with the tip string.
            @Override
            public boolean handleMessage(Message message) {
                return SuggestHistoryDetailAct.this.onFeedbackMessage(message);
            }
        }, "bkfxgo://customerService?openEChat=1", "bkfxgo://suggest");

        //图片组
        String images = suggestHistory.getImage();
        // Example: "a.jpg,,b.jpg" splits into three pieces; the empty middle one is skipped,
        // leaving two images.
        if (!StringUtils2.isEmpty(images)) {
            String[] split = images.split(",");
            for (int i = 0; i < split.length; i++) {
                if (!StringUtils2.isEmpty(split[i])) {
                    imageList.add(split[i]);
                }
            }
        }

        // selectedType is set before the request because the response handler reads it. The
        // controls are then locked until that response arrives. The useless listener below follows
        // the same steps with 2.
        DebouncedClickListener usefulListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                selectedType = 1;
                viewModel.clickIsUseful(String.valueOf(suggestHistory.getId()), String.valueOf(selectedType));
                setFeedbackClickable(false);
            }
        };
        DebouncedClickListener uselessListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                selectedType = 2;
                viewModel.clickIsUseful(String.valueOf(suggestHistory.getId()), String.valueOf(selectedType));
                setFeedbackClickable(false);
            }
        };
        // Text and icon of each option share one listener, so tapping either casts the same vote.
        usefulText.setOnClickListener(usefulListener);
        usefulIcon.setOnClickListener(usefulListener);
        uselessText.setOnClickListener(uselessListener);
        uselessIcon.setOnClickListener(uselessListener);

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });


        // A vote already stored on the record locks the controls on open, and the larger count
        // picks the highlight. For example, likes 3 and unlikes 1 highlight useful. Equal non-zero
        // counts lock both options and highlight neither.
        if (suggestHistory.getLikeCount() > 0 || suggestHistory.getUnLikeCount() > 0) {
            setFeedbackClickable(false);
            if (suggestHistory.getLikeCount() > suggestHistory.getUnLikeCount()) {
                usefulIcon.setImageResource(R.drawable.icon_useful_checked);
                usefulText.setTextColor(SuggestHistoryDetailAct.this.getResources().getColor(R.color.color_3D56FF));
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), "helpful_replied_details_suggestion");
            } else if (suggestHistory.getLikeCount() < suggestHistory.getUnLikeCount()) {
                uselessIcon.setImageResource(R.drawable.icon_useless_checked);
                uselessText.setTextColor(SuggestHistoryDetailAct.this.getResources().getColor(R.color.color_3D56FF));
                AnalyticsUtils.logEvent2(MyApplication.getInstance(), "unhelpful_replied_details_suggestion");
            }
        }

        // The grid is shown only when at least one image piece survived the split above.
        if (imageList.size() > 0) {
            imageAdapter = new UploadImageAdapter(imageList, new View(this), true);
            uploadImageGridView.setAdapter(imageAdapter);
            uploadImageGridView.setVisibility(View.VISIBLE);
        } else {
            uploadImageGridView.setVisibility(View.GONE);
        }
    }


}
