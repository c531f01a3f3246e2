/*
 * Runs a quiz for one task. It reads a TaskInfo from the launching Intent, fetches the question
 * list from the server, and shows one question at a time with its options in a ListView. Tapping
 * an option grades it against the question's answer number and reveals the explanation and the
 * next button. The next button then retries the same question, slides to the following one, or, on
 * the last question, saves progress to the server. answerState gates option taps and picks what
 * the next button does, while reviewMode switches to review after a successful save and changes
 * how progress and answers are shown.
 */
package com.brilaria.xtrendlite.moudle.mission.act;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.mission.adapter.TaskQueOptionAdapter;
import com.brilaria.xtrendlite.moudle.mission.entity.MissionEntity;
import com.brilaria.xtrendlite.moudle.mission.entity.TaskInfo;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.entity.CommonResponseBase;
import com.brilaria.xtrendlite.net.http.ListNetCallback;
import com.brilaria.xtrendlite.net.http.ObjectNetCallback;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.view.CircleTextSpan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class AnswerQuestionAct extends BaseActivity implements View.OnClickListener {

    ListView optionList;
    LinearLayout rootLayout;
    ImageView cacheImage;
    TextView progressText;
    ProgressBar progressBar;
    TextView questionText;
    LinearLayout explainLayout;
    TextView explainText;
    Button nextButton;

    /**
     * Task being answered, read from the launching Intent; its old task id keys both the list
     * request and the save request.
     */
    TaskInfo missionInfo;

    private TaskQueOptionAdapter optionAdapter;

    /**
     * Only the unanswered state lets option taps through; answered and wrong both block taps and
     * decide whether the next button advances or reloads the same question.
     */
    private static final int STATE_UNANSWERED = 0; // 初始状态，未答题状态
    private static final int STATE_ANSWERED = 1;// 已答题状态
    private static final int STATE_WRONG = 2;// 答错了只有重新答题
    private int answerState = STATE_UNANSWERED;

    private static final int MODE_ANSWER = 0; //页面是答题模式
    private static final int MODE_REVIEW = 1;//回顾模式
    private static final int MODE_RETRY = 2;//重新答题
    /**
     * Starts in answer mode and is switched to review mode only when a save request comes back
     * successful.
     */
    private int reviewMode = MODE_ANSWER;


    /**
     * Kept in server order and indexed by queSeqNum during navigation, so item i is relied on to
     * carry queSeqNum i+1.
     */
    private List<MissionEntity> questions;
    private MissionEntity currentQuestion;

    /**
     * Starts false, is cleared when a save request goes out and is set again when it returns, on
     * error or success; onNextClick sends a new save only while it is true.
     */
    private boolean submitting = false;// 提交选项标识位

    /**
     * Reflection handles are cached across calls to showQuestion, so each lookup happens once.
     */
    private Field recycleField;
    private Method recycleClearMethod;

    /**
     * 保存答题进度
     */
    private void submitAnswers() {
        // Sends the task id and the current question's sequence number as the saved position; both
        // callbacks dismiss the loading dialog that onNextClick shows.
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", missionInfo.getOldTaskId() + "");
        params.put("queSeqNum", currentQuestion.getQueSeqNum() + "");
        submitting = false;
        HttpClientHelper.getWithContextCallback(this, "/user/task/question/save", params, null, new ObjectNetCallback<CommonResponseBase>() {
            @Override
            public void onError(String resultCode, String resultMsg) {
                dismissLoading2();
                submitting = true;
                showToast(resultMsg);
            }

            @Override
            public void onSuccess(CommonResponseBase response) {
                dismissLoading2();
                submitting = true;
                // A response without the success flag only dismisses the loading dialog, with no
                // message and no mode change.
                if (response.success) {
                    reviewMode = MODE_REVIEW;
                }
            }
        }, true);
    }

    private void showQuestion(MissionEntity missionEntity) {
        currentQuestion = missionEntity;
        //注意这里：adapter比较新，就是重复利用了convertView.所以要根据这种情况来处理
        try {
            // Clears the ListView's recycled item views before the new options are set, so the
            // adapter gets no convertView left over from the previous question; any reflection
            // failure is printed and ignored, and the options are set anyway.
            if (recycleField == null) {
                recycleField = AbsListView.class.getDeclaredField("mRecycler");
                recycleField.setAccessible(true);
            }
            if (recycleClearMethod == null) {
                recycleClearMethod = Class.forName("android.widget.AbsListView$RecycleBin").getDeclaredMethod("clear");
                recycleClearMethod.setAccessible(true);
            }

            recycleClearMethod.invoke(recycleField.get(optionList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        optionAdapter.setOptions(missionEntity.getOptions());
        // Outside review mode the bar counts questions already passed, so question 3 of 5 shows
        // 2/5; a sequence number beyond the list size shows its own number instead.
        if (reviewMode != MODE_REVIEW) {
            progressText.setText(currentQuestion.getQueSeqNum() - 1 + "/" + questions.size());
            progressBar.setProgress(currentQuestion.getQueSeqNum() - 1);
            if (currentQuestion.getQueSeqNum() > questions.size()) {
                progressText.setText(currentQuestion.getQueSeqNum() + "/" + questions.size());
                progressBar.setProgress(currentQuestion.getQueSeqNum());
            }
        } else {
            progressText.setText(currentQuestion.getQueSeqNum() + "/" + questions.size());
            progressBar.setProgress(currentQuestion.getQueSeqNum());
        }
        progressBar.setMax(questions.size());
        String question = missionEntity.getQueSeqNum() + "     " + missionEntity.getQuestion();
        // len is the digit count of the sequence number, so the circle span covers exactly that
        // number at the start: for 12 it spans characters 0 to 2 and leaves the spaces and
        // question text plain.
        int len = String.valueOf(missionEntity.getQueSeqNum()).length();

        SpannableString span = new SpannableString(question);
        // Converts 17 scaled pixels to pixels through scaledDensity, so the circle follows the
        // user's font scale.
        float txtSize = 17 * getResources().getDisplayMetrics().scaledDensity;
        span.setSpan(new CircleTextSpan(this, txtSize, getResources().getColor(R.color.app_btn_color)), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionText.setText(span);
        explainText.setText(missionEntity.getExplain());
        // Explanation and next button are hidden by default and are shown again only in the cases
        // below.
        explainLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        if (reviewMode != MODE_REVIEW) {
            // In answer mode this happens only for a sequence number beyond the list size; the
            // stored answer is then passed as both the choice and the correct option.
            if (currentQuestion.getQueSeqNum() > questions.size()) {
                explainLayout.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(getResources().getString(R.string.s25_30));
                answerState = STATE_ANSWERED;
                int userAnswer = currentQuestion.getAnswerSeqNum();
                optionAdapter.setSelection(userAnswer, userAnswer);
            }
        } else {
            // Review mode always reveals the answer; the last question gets the s25_30 label, and
            // every other question gets s25_31 plus the answered state so the next button
            // advances.
            explainLayout.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            int userAnswer = currentQuestion.getAnswerSeqNum();
            optionAdapter.setSelection(userAnswer, userAnswer);
            if (currentQuestion.getQueSeqNum() == questions.size()) {
                nextButton.setText(getResources().getString(R.string.s25_30));
            } else {
                nextButton.setText(getResources().getString(R.string.s25_31));
                answerState = STATE_ANSWERED;
            }
        }
    }


    @TargetApi(11)
    private void fadeInViews() {
        // Both views fade from transparent to opaque together over one second.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(explainLayout, "alpha", 0, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        set.setDuration(1000);
        set.start();
    }

    @TargetApi(11)
    private void fadeOutViews() {
        // Reverse of fadeInViews, faster at 600 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(explainLayout, "alpha", 1, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nextButton, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        set.setDuration(600);
        set.start();
    }

    private void loadQuestions() {
        // Without a task there is nothing to request; initData may already have called finish, and
        // this return keeps the request from being sent.
        if (missionInfo == null) {
            finish();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", missionInfo.getOldTaskId() + "");
        // Posts the task id; a failure shows the server message and closes the screen, while an
        // empty or missing list leaves the screen with no question shown.
        HttpClientHelper.postWithActivityCallback(this, "/user/task/question/list", params, null, new ListNetCallback<CommonResponse4List<MissionEntity>>(MissionEntity.class) {
            @Override
            public void onError(String resultCode, String resultMsg) {
                showToast(resultMsg);
                finish();
            }

            @Override
            public void onSuccess(CommonResponse4List<MissionEntity> response) {
                questions = response.getData();
                if (questions != null&&questions.size()>0){
                    showQuestion(questions.get(0));
                }
            }
        }, true);
    }


    private void initData() {
        // The key must match the one written by start.
        missionInfo = (TaskInfo) getIntent().getSerializableExtra("missionInfoObj");
        if (missionInfo != null) {
            setTitleText(missionInfo.getTaskName());
        } else {
            // finish does not stop onCreate, which still runs initView and loadQuestions after
            // this returns.
            finish();
        }

    }


    private void initView() {
        cacheImage = (ImageView) findViewById(R.id.img_cache);
        rootLayout = (LinearLayout) findViewById(R.id.line_root);
        progressText = (TextView) findViewById(R.id.text_answerprogress);
        progressBar = (ProgressBar) findViewById(R.id.pr_answer);
        questionText = (TextView) findViewById(R.id.text_question);
        explainLayout = (LinearLayout) findViewById(R.id.line_explaine);
        explainText = (TextView) findViewById(R.id.text_explaine);
        nextButton = (Button) findViewById(R.id.btn_next_question);
        optionList = (ListView) findViewById(R.id.lv_option);
        optionAdapter = new TaskQueOptionAdapter();
        optionList.setAdapter(optionAdapter);
        // reviewMode is still in answer mode when onCreate calls this, so the listener is attached
        // here.
        if (reviewMode != MODE_REVIEW) {
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    ClickTracker.trackItemClick(parent,view,position);
                    // Taps are ignored once the question is graded, so the displayed result cannot
                    // be changed; list position 0 becomes option 1.
                    if (answerState == STATE_UNANSWERED) {
                        onOptionSelected(position + 1);
                    }
                }
            });
        }
        nextButton.setOnClickListener(this);
    }

    /**
     * 选择答案
     *
     * @param optionIndex 选项序号，从1开始
     */
    private void onOptionSelected(int optionIndex) {
        // Grades by comparing the 1-based choice with the stored answer number: tapping the second
        // row gives 2, and an answer number of 3 marks that choice wrong.
        if (currentQuestion.getAnswerSeqNum() == optionIndex) {
            answerState = STATE_ANSWERED;
            nextButton.setText(getResources().getString(R.string.s25_31));
            // A correct answer counts the question as done, so on question 3 of 5 the bar moves to
            // 3/5.
            progressText.setText(currentQuestion.getQueSeqNum() + "/" + questions.size());
            progressBar.setProgress(currentQuestion.getQueSeqNum());
            progressBar.setMax(questions.size());
            // On the last question the save is sent right away, without waiting for the next
            // button.
            if (currentQuestion.getQueSeqNum() ==  questions.size()) {
                nextButton.setText(getResources().getString(R.string.s25_30));
                submitAnswers();
            }
        } else {
            answerState = STATE_WRONG;
            nextButton.setText(getResources().getString(R.string.s25_32));
        }
        explainLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        // Passes both the chosen option and the correct option so the adapter can mark each one.
        optionAdapter.setSelection(optionIndex, currentQuestion.getAnswerSeqNum());
        fadeInViews();
    }


    @TargetApi(11)
    private void slideOutCache() {
        //把当前的View设置成图片，然后动画效果
        rootLayout.setDrawingCacheEnabled(true);
        // Takes a snapshot of the current screen: rootLayout is drawn into a bitmap of its present
        // size and laid over the content in cacheImage. The layout must already have a size,
        // because createBitmap rejects a zero width or height.
        rootLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rootLayout.setDrawingCacheBackgroundColor(Color.WHITE);
        int width = rootLayout.getWidth();
        int height = rootLayout.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootLayout.layout(0, 0, width, height);
        rootLayout.draw(canvas);
        cacheImage.setImageBitmap(bitmap);
        cacheImage.setVisibility(View.VISIBLE);
        // The snapshot slides one view width to the left while the real content slides in from one
        // view width on the right.
        ObjectAnimator animCache = ObjectAnimator.ofFloat(cacheImage, "translationX", 0, -width);
        // Hidden before the slide so the incoming content starts without them.
        explainLayout.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        ObjectAnimator animRealContent = ObjectAnimator.ofFloat(rootLayout, "translationX", width, 0);
        AnimatorSet set = new AnimatorSet();
        set.play(animCache).with(animRealContent);
        set.setDuration(600);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the snapshot once the slide ends so it no longer covers the real
                // content.
                cacheImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void showExitDialog() {
        // Title, message and both button labels come from string resources; the first callback
        // closes the activity and the second only returns.
        DialogUtils.showTwoButtonDialog(this, getResources().getString(R.string.s25_34), getResources().getString(R.string.s25_35), getResources().getString(R.string.s25_36), getResources().getString(R.string.s25_37), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                finish();
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        int id = v.getId();
        if (id == R.id.btn_next_question) {// 进入下一题
            onNextClick();
            // Runs after onNextClick, so outside review mode it overrides any state that
            // showQuestion set and reopens the new question for taps.
            if (reviewMode != MODE_REVIEW) {
                answerState = STATE_UNANSWERED;
            }
        }

    }

    private void onNextClick() {
        // On the last question, unless it was answered wrong, next saves progress in answer mode
        // or closes the screen in review mode.
        if (currentQuestion.getQueSeqNum() == questions.size() && answerState != STATE_WRONG) {
            if (reviewMode != MODE_REVIEW) {
                showLoading2(getString(R.string.s25_33));
                // A save is sent here only while the submitting flag is true.
                if (submitting)
                    submitAnswers();
            } else {
                finish();
            }
        } else {
            // A wrong answer reloads the same question, because index queSeqNum - 1 is the current
            // one: question 2 reloads item 1.
            if (answerState == STATE_WRONG) {
                fadeOutViews();
                showQuestion(questions.get(currentQuestion.getQueSeqNum() - 1));
            } else if (answerState == STATE_ANSWERED) {
                // The snapshot has to be taken before showQuestion replaces the content, so the
                // old question slides out while the next one, at index queSeqNum, slides in.
                slideOutCache();
                showQuestion(questions.get(currentQuestion.getQueSeqNum()));
            }
        }
    }

    @Override
    public void exitToHome() {
        // While answering, leaving asks for confirmation first; in review mode the base behaviour
        // applies.
        if (reviewMode != MODE_REVIEW) {
            showExitDialog();
        } else {
            super.exitToHome();
        }

    }

    public static void start(Context context, TaskInfo info) {
        // Stores the task under the key that initData reads back.
        Intent intent = new Intent();
        intent.setClass(context, AnswerQuestionAct.class);
        intent.putExtra("missionInfoObj", info);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so initView can find its views, and initData must run before
        // loadQuestions, which reads missionInfo.
        setContentViewWithStatusBarRes(R.layout.act_answerquestion);
        initData();
        initView();
        loadQuestions();
    }
}
