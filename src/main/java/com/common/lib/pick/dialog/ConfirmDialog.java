/*
 * Shows a confirm dialog with a title, an HTML body whose links post a UrlClickEvent, a second
 * text line and commit and cancel buttons. showDialog stores the strings and listener with bind
 * and then shows the dialog. bind runs before onCreate inflates the layout, so its view updates
 * find no views and do nothing; onCreate calls updateViews again once the views exist. Each button
 * tells the ConfirmListener and then dismisses, and neither the back key nor an outside tap closes
 * the dialog. show and dismiss both run only while AccountUtils.isContextAlive accepts the
 * context.
 */
package com.common.lib.pick.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.brilaria.utilcode.util.AccountUtils;
import com.brilaria.utilcode.util.DensityUtils;
import com.landaria.echatsdk.core.utils.ScreenUtils;
import com.brilaria.utilcode.util.TextViewUtils;

import de.greenrobot.event.EventBus;
import res.R;

public class ConfirmDialog extends AppCompatDialog {
    
    private Context context;
    private String title;
    private String content;
    private String contentTwo;
    private String commitText;
    private String cancelText;

    private TextView titleView;
    private TextView contentView;
    private TextView contentTwoView;
    private TextView commitButton;
    private TextView cancelButton;

    private ConfirmListener listener;
    
    private String privacyPolicyPdfUrl;

    /**
     * Returns null without creating a dialog when the context fails the isContextAlive check.
     * Otherwise it returns the dialog after calling show, which runs the same check again.
     */
    public static ConfirmDialog showDialog(Context context,
                                           String title,
                                           String content,
                                           String contentTwo,
                                           String commitText,
                                           String cancelText,
                                           String privacyPolicyPdfUrl,
                                           ConfirmListener listener) {
        if (AccountUtils.isContextAlive(context)) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.bind(title, content,contentTwo, commitText, cancelText, privacyPolicyPdfUrl, listener);
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }


    /**
     * Uses the dialog_Translucent_NoTitle style unless another constructor is given a theme.
     */
    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog_Translucent_NoTitle);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    // 绑定参数
    public void bind(String title, String content, String contentTwo, String commitText, String cancelText, String privacyPolicyPdfUrl, ConfirmListener listener) {
        // The fields keep the values so that onCreate can apply them later. That is why bind may
        // be called either before or after the dialog is created.
        this.title = title;
        this.content = content;
        this.contentTwo = contentTwo;
        this.commitText = commitText;
        this.cancelText = cancelText;
        this.listener = listener;
        this.privacyPolicyPdfUrl = privacyPolicyPdfUrl ;

        // Before onCreate every view field is still null, so this call changes nothing on screen.
        // After onCreate it refreshes the visible dialog.
        updateViews(privacyPolicyPdfUrl);
    }

    // 调整 window 的布局参数，使得窗口的宽度满足需求
    public void calcWindowWidth(Window win) {
        if (win == null) {
            return;
        }
        // The width starts as 365dp in pixels and drops to 75% of the screen once it reaches 90%
        // of it. On a 1080px screen at density 3, 365dp is 1095px, which is at least 972px, so the
        // width becomes 810px. On a 1440px screen the 1095px stays. The params object returned by
        // getAttributes is edited in place, with wrapped height and centered gravity.
        WindowManager.LayoutParams windowParams = win.getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth();
        int dialogWidth = DensityUtils.dpToPx(365.0F);
        if (dialogWidth >= screenWidth * 0.9) {
            dialogWidth = (int) (screenWidth * 0.75);
        }
        windowParams.width = dialogWidth;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title_content_bot_btn); 
        calcWindowWidth(getWindow());
        // With both flags off, the UI can close the dialog only through one of the two buttons, so
        // the listener hears which one was chosen.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        contentTwoView = findViewById(R.id.tv_content1);
        commitButton = findViewById(R.id.btn_commit);
        cancelButton = findViewById(R.id.btn_cancel);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first and the dialog is dismissed afterwards, with or
                // without a listener.
                if (listener != null) {
                    listener.onCommit();
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        // Applies whatever bind stored before the views were found.
        updateViews(privacyPolicyPdfUrl);
    }


    /**
     * Tells the caller which button closed the dialog. The method runs inside the click handler,
     * before dismiss.
     */
    public interface ConfirmListener {
        void onCommit();

        void onCancel();
    }

    /**
     * 更新数据显示。
     */
    public void updateViews(String url) {
        // 更新提示标题
        if (!TextViewUtils.isEmpty(title)) {
            // A value that TextViewUtils.isEmpty rejects leaves its view with the text it already
            // has. This holds here and in each check below.
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        if (!TextViewUtils.isEmpty(content)) {
            if (contentView != null) {
                // The content is parsed as HTML, and each anchor becomes a link drawn in
                // color_3a69e3 without underline. Because a callback is given, every link posts a
                // UrlClickEvent for the url parameter, whatever its own href is. The return value
                // of false has no effect, since ClickableLinkSpan ignores it.
                TextSpanUtils.setPlainLinkTextWithCallback(contentView, content, R.color.color_3a69e3, "", new Handler.Callback() {
                    @Override
                    public boolean handleMessage(@NonNull Message msg) {

                        EventBus.getDefault().post(new
                                UrlClickEvent(url));
                        return false;
                    }
                },url);

            }
        }
        if (!TextViewUtils.isEmpty(contentTwo)) {
            if (contentTwoView != null) {
                contentTwoView.setText(contentTwo);
            }
        }

        // 更新确定文字
        if (!TextViewUtils.isEmpty(commitText)) {
            if (commitButton != null) {
                commitButton.setText(commitText);
            }
        }

        // 更新取消文字
        if (!TextViewUtils.isEmpty(cancelText)) {
            if (cancelButton != null) {
                cancelButton.setText(cancelText);
            }
        }
    }
    @Override
    public void dismiss() {
        // Dismissal is skipped when the context fails isContextAlive.
        if (AccountUtils.isContextAlive(getContext())) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // show likewise does nothing on a context that fails the check, which also covers callers
        // that bypass showDialog.
        if (AccountUtils.isContextAlive(getContext())) {
            super.show();
        }
    }
}
