/*
 * Shows a full-screen, top-anchored dialog that announces a credit or cash amount. A wallet banner
 * slides down and a Lottie animation plays; when the animation ends or the background is tapped,
 * the banner slides back up and the dialog dismisses itself. If no amount is passed, the
 * constructor fetches the balance and shows the dialog itself on success; otherwise the caller
 * must call showDialog. walletType chooses the label, the animation, the balance endpoint and
 * where a banner tap leads. A custom view stops the automatic dismissal, and every dismiss runs
 * the optional dismiss callback.
 */
package com.brilaria.xtrendlite.moudle.home.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.prefs.LogUtil2;

import com.airbnb.lottie.LottieAnimationView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletAct;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;

import app.click.DebouncedClickListener;

public class ReceiveCreditDialog {
    Activity activity;
    private String amount;
    /**
     * Created by the first slideOut call; while it is non-null, later slideOut calls do nothing,
     * so the slide-out and its dismissal happen at most once.
     */
    private ObjectAnimator slideAnimator;
    private TextView walletView;
    private TextView balanceTextView;
    private TextView balanceView;
    /**
     * Stays null when the constructor gets a null or finishing activity; the public methods check
     * for that and then do nothing.
     */
    private TrackedDialog dialog;
    /**
     * Set by addCustomView; once it is non-null, the end of the slide-out no longer dismisses the
     * dialog.
     */
    private View addedView;
    private String showEventKey;
    private String buttonKey;
    /**
     * Compared with pageEvent on a credit banner tap: when they match (1), the fixed home click
     * event is logged instead of buttonKey.
     */
    public static int pageEventHome = 1;
    private int pageEvent;
    private FrameLayout addViewContainer;
    private Handler.Callback dismissCallback;
    private int walletType;
    /**
     * Values for walletType; any other value leaves the wallet label unset, plays the credit
     * animation and makes banner taps do nothing.
     */
    public static int walletTypeCredit = 0;
    public static int walletTypeCash = 1;

    /**
     * Uses the default theme, no page event (-1) and the credit wallet.
     */
    public ReceiveCreditDialog(Activity activity, String amount, String key, String buttonKey) {
        this(activity, amount, key, buttonKey, -1, -1);

    }

    /**
     * Uses the default theme and no page event, with the given wallet type.
     */
    public ReceiveCreditDialog(Activity activity, String amount, String key, String buttonKey, int walletType) {

        this(activity, amount, key, buttonKey, -1, -1, walletType);

    }

    /**
     * A theme of -1 selects R.style.ToastDialog; the wallet type defaults to credit.
     */
    public ReceiveCreditDialog(Activity activity, String amount, String key, String buttonKey, int theme, int pageEvent) {
        this(activity, amount, key, buttonKey, theme, pageEvent, walletTypeCredit);
    }

    public ReceiveCreditDialog(Activity activity, String amount, String key, String buttonKey, int theme, int pageEvent, int walletType) {

        this.activity = activity;
        this.amount = amount;
        this.showEventKey = key;
        this.buttonKey = buttonKey;
        this.pageEvent = pageEvent;
        this.walletType = walletType;
        // Fields are stored before this check; returning here leaves dialog null, so later calls
        // on this instance do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new TrackedDialog(activity, theme == -1 ? R.style.ToastDialog : theme) {
            @Override
            public void dismiss() {
                super.dismiss();
                // Because the callback sits in dismiss itself, it runs for banner taps, the
                // slide-out end and dismissDialog alike.
                if (dismissCallback != null) {
                    dismissCallback.handleMessage(Message.obtain());
                }
            }
        };

        View iconView = View.inflate(activity, R.layout.dialog_receive_credit, null);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP); // 设置顶部

        dialog.setContentView(iconView);
        // 初始化Dialog中的视图
        initViews(dialog);
        // A blank amount means the balance is fetched and the dialog shows itself once the request
        // succeeds; a given amount is displayed at once and needs showDialog.
        if (StringUtils2.isBlank(amount)) {
            loadBalance();
        } else {
            balanceView.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(amount));
        }

    }

    private void initViews(Dialog dialog) {
        View view = dialog.findViewById(R.id.line_root);
        // Kept disabled so background taps during the first second cannot start the slide-out; the
        // delayed post below re-enables it.
        view.setEnabled(false);
        View reWallet = dialog.findViewById(R.id.rl_wy_wallet);
        balanceView = dialog.findViewById(R.id.tv_balance);
        balanceTextView = dialog.findViewById(R.id.tv_balance_text);

        balanceTextView.setText(activity.getString(R.string.s13_309));
        walletView = dialog.findViewById(R.id.tv_wy_wallet);
        if (walletType == walletTypeCredit) {
            walletView.setText(activity.getString(R.string.s13_2));
        } else if (walletType == walletTypeCash) {
            walletView.setText(activity.getString(R.string.s13_406));
        }
        LottieAnimationView creditAnim;
        // Moves the banner from 500 px above its place down to 0 over 300 ms.
        slideIn(reWallet);
        // Both branches make one animation visible, reset it to the start and slide the banner out
        // when it finishes; only the view id differs.
        if (walletType == walletTypeCash) {
            creditAnim = (LottieAnimationView) dialog.findViewById(R.id.cash_animation);
            creditAnim.setVisibility(View.VISIBLE);
            creditAnim.setProgress(0f);
            creditAnim.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    slideOut(reWallet);
                }
            });
        } else {
            creditAnim = (LottieAnimationView) dialog.findViewById(R.id.credit_animation);
            creditAnim.setVisibility(View.VISIBLE);
            creditAnim.setProgress(0f);
            creditAnim.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    slideOut(reWallet);
                }
            });
        }
        creditAnim.playAnimation();

        // Credit opens the wallet screen and cash routes to the myHome scheme; both dismiss right
        // away without waiting for the slide-out.
        reWallet.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (walletType == walletTypeCredit) {
                    MyWalletAct.start(activity);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Home pages log a fixed event name; other pages log the buttonKey given to
                    // the constructor.
                    if (pageEventHome == pageEvent) {
                        AnalyticsUtils.logEvent2(activity, "home_my_wallet_layer_click");
                    } else {
                        AnalyticsUtils.logEvent2(activity, buttonKey);
                    }
                } else if (walletType == walletTypeCash) {
                    SchemeRouter.openScheme(activity, "myHome");
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AnalyticsUtils.logEvent2(activity, buttonKey);
                }
            }
        });

        // After 1000 ms the background becomes tappable; new Handler() binds to the constructing
        // thread's Looper.
        new Handler().postDelayed(() -> {
            enableView(view);
        }, 1000);

        // A background tap ends the display early by running the same slide-out as the animation
        // end.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                slideOut(reWallet);
            }
        });
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * On failure or null data neither request shows the dialog, so it stays hidden unless
     * showDialog is called.
     */
    private void loadBalance() {
        if (walletType == walletTypeCredit) {
            HttpClient.fetchWithoutParams("/user/task/core/credit/amount", new ApiCallback<String>() {
                @Override
                public void onResponse(HttpResponse<String> result) {
                    if (result.isSuccess() && result.getData() != null) {
                        // The credit response is a plain string; it replaces the amount field as
                        // well as the label.
                        amount = result.getData();
                        balanceView.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(amount));
                        activity.runOnUiThread(() -> {
                            showDialogAfterLoad();
                        });
                    }
                }

                private void showDialogAfterLoad() {
                    // Re-checks state because the activity can finish while the request is
                    // pending; the size is applied again after show, then showEventKey is logged.
                    if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                        dialog.show();
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        window.setAttributes(lp);
                        AnalyticsUtils.logEvent2(activity, showEventKey);
                    }
                }
            });
        } else if (walletType == walletTypeCash) {
            HttpClient.fetchWithoutParams("/app/whwp/exchange/user/v3/mypage/account/info", new ApiCallback<AccountInfoObj>() {
                @Override
                public void onResponse(HttpResponse<AccountInfoObj> result) {
                    if (result.isSuccess() && result.getData() != null) {
                        // Only the account's balance is used; unlike the credit branch, amount is
                        // left unchanged.
                        String availableBalance = result.getData().getBalance();
                        balanceView.setText(CurrencyUtil.INSTANCE.concatWithCurrentSymbol(availableBalance));
                        activity.runOnUiThread(() -> {
                            showDialogAfterLoad();
                        });
                    }
                }

                private void showDialogAfterLoad() {
                    if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                        dialog.show();
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        window.setAttributes(lp);
                        AnalyticsUtils.logEvent2(activity, showEventKey);
                    }
                }
            });
        }

    }

    // 执行滑入动画
    private void slideIn(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -500f, 0f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    private void slideOut(View view) {
        if (slideAnimator == null) {
            // Moves the banner from its place to 500 px above over 500 ms.
            slideAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -500f);
            slideAnimator.setDuration(500);
            slideAnimator.start();
            slideAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                }

                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    //过滤掉宿主Activity的生命周期
                    if (activity != null && !activity.isFinishing() && addedView == null && dialog != null) {
                        // Dismisses only if the activity is alive, a dialog exists and no custom
                        // view was added; with a custom view the dialog stays until dismissDialog
                        // or a banner tap.
                        LogUtil2.error("ReceiveCreditDialogUtil", "onAnimationEnd onAnimationEnd onAnimationEnd!!!!");
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ReceiveCreditDialog setDismissCallback(Handler.Callback callback) {
        this.dismissCallback = callback;
        return this;
    }

    /**
     * Ignored when the dialog was never built or the view is null. Each call adds another child to
     * the container and replaces addedView.
     */
    public void addCustomView(View view) {
        if (dialog == null) {
            return;
        }
        if (view != null) {
            addedView = view;
            addViewContainer = dialog.findViewById(R.id.fl_add_view_dialog);
            addViewContainer.addView(view);
        }
    }

    /**
     * Only a showing dialog is dismissed, so the dismiss callback does not run when nothing is on
     * screen.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Does nothing if the dialog is missing or already showing, has no window, or the activity is
     * finishing.
     */
    public void showDialog() {
        if (dialog == null) {
            return;

        }
        if (dialog.isShowing()) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null || activity == null || activity.isFinishing()) {
            return;
        }

        dialog.show();
        // The size is applied again after show, as in the load path.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        AnalyticsUtils.logEvent2(activity, showEventKey);
    }

}
