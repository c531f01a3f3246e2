/*
 * Builds and shows the app's dialogs and toasts from static helpers, and sends a user whose login
 * token has expired to a re-login screen. Each dialog helper sets a layout on a Dialog and sizes
 * its window through the setWindowWidth family, which measures the screen of BaseActivity's
 * current activity rather than the dialog's own context. Texts are filled only when non-empty, and
 * each button dismisses the dialog before calling a Handler.Callback, ConfirmCallback or
 * InputCallback. Some helpers return the dialog unshown, some show it at once, and some hand
 * show() to a BaseActivity attach listener. Two static fields are shared: toast holds the last
 * custom toast so a new one cancels it, and msgDialog is the timed toast dialog that
 * dismissHandler closes on the main thread.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.biometric.BiometricAuthHelper;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import app.click.DebouncedClickListener;
import app.click.SimpleTextWatcher;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppStateHelper;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.gesture.GestureUtils;
import com.brilaria.xtrendlite.moudle.gesture.activity.GesturePwdLoginAct;
import com.brilaria.xtrendlite.moudle.gesture.activity.NormalPwdLoginAct;
import com.brilaria.xtrendlite.moudle.login.act.FingerPrintLoginAct;
import com.brilaria.xtrendlite.moudle.login.act.ThirdAppLoginAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindSucAct;
import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.net.http.StringNetCallback;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.KeyboardUtil;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class DialogUtils {
	public static final long DELAY_1S = 1000;
	/**
	 * The last toast built by showCustomToast. It is kept so the next call can cancel it first,
	 * which means at most one custom toast from this class is queued at a time.
	 */
	private static Toast toast;

	public final static String DEFAULT_CODE = "9999";
	/**
	 * The dialog currently used by showTimedToast. It is shared with dismissHandler, which closes
	 * it later; a new showTimedToast call dismisses and replaces it, so only one timed message
	 * shows at once.
	 */
	public static BaseDialog2 msgDialog;
	/**
	 * The what code dismissHandler reacts to. showTimedToast removes pending messages with this
	 * code before posting a new one, so an older timer cannot close a newer message early.
	 */
	public static final int MSG_DISMISS_DIALOG = 8888;

	/**
	 * Bound to the main looper, so the delayed dismiss runs on the UI thread even when
	 * showTimedToast was called from another thread that has no looper of its own.
	 */
	public static Handler dismissHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_DISMISS_DIALOG) {
				// The dialog may already be gone, for example after a touch outside, so it is
				// checked before dismiss; any other message code is ignored.
				if (null != msgDialog && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}
			}
		}
	};

	// 清除按钮的 view id
	public static int closeIconId = 123331;

	/**
	 * Receives the dialog with the typed text so the callback can decide when to close it:
	 * showPayPasswordDialog and showTradePasswordInputDialog leave the dialog open after calling
	 * onInput, while showTradePasswordDialog dismisses it first.
	 */
	public static interface InputCallback {
		public void onInput(final Dialog dialog, String input);
	}

	/**
	 * Two-way result for the message and cash-out dialogs: the commit button calls onConfirm and
	 * the cancel button calls onCancel, each after the dialog is dismissed.
	 */
	public static interface ConfirmCallback {
		public void onConfirm(Object result);

		public void onCancel();
	}

	public interface DialogCallback {
		void onResult(Dialog dialog);
	}

	/**
	 * Shows a bottom sheet whose list rows come from items and colors, while the last entry of
	 * items and colors labels the separate cancel row. callbacks is indexed by list position and
	 * its last entry belongs to cancel, so the three lists are meant to line up one to one.
	 * Returns without doing anything when ActivityUtils2 reports the activity as not valid.
	 */
	public static void showOptionListDialog(Activity activity, final List<String> items, final List<Integer> colors, final List<Callback> callbacks) {
		if (!ActivityUtils2.isActivityValid(activity)) {
			return;
		}
		final Dialog dialog = new Dialog(activity, R.style.my_dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_options2);
		ListView list = (ListView) dialog.findViewById(R.id.lv);
		TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);

		// 设置dialog从下面弹出
		Window dialogWindow = dialog.getWindow();
		// The attribute object is changed in place before show(), which is what makes the sheet
		// full width and wrap its height.
		LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setGravity(Gravity.BOTTOM);

		// 要另外取出来最后一个做为关闭按钮
		cancelView.setOnClickListener(v -> onOptionCancelClick(dialog, callbacks, v));

		// The last item and its color are removed from the caller's own lists, so both must be
		// mutable and are shorter after the call; with an empty items list the cancel row keeps
		// its layout text. Example: items [A, B, Cancel] and callbacks [a, b, c] show rows A and
		// B; tapping B runs b and tapping Cancel runs c.
		if (items.size() > 0) {
			String cancelString = items.remove(items.size() - 1);
			Integer cancelColor = colors.remove(colors.size() - 1);
			cancelView.setText(cancelString);
			cancelView.setTextColor(cancelColor);
		}

		// The adapter reads the trimmed lists live, so getCount is one less than the original
		// items size; getItem and getItemId are not used by the click handler, which only needs
		// the position.
		list.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as-is and only newly built rows get gravity, padding
				// and size, but color and text are set on every call so a reused row never shows
				// stale content.
				Context context = parent.getContext();
				TextView view = (TextView) convertView;
				if (view == null) {
					view = new TextView(context);
					view.setGravity(Gravity.CENTER);
					int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
					view.setPadding(0, padding, 0, padding);
					view.setTextSize(18.0f);
				}
				view.setTextColor(colors.get(position));
				view.setText(items.get(position));
				return view;
			}
		});

		// The position is passed straight through, so it indexes callbacks with the same numbering
		// as the visible rows.
		list.setOnItemClickListener((parent, view, position, id) -> onOptionItemClick(dialog, callbacks, parent, view, position, id));
		dialog.show();
	}

	/**
	 * Shows a small success dialog that closes itself about one second later and then calls
	 * object. It is not cancelable, so the timer is the only way it goes away; nothing happens
	 * when the activity is null or finishing.
	 */
	public static void showSuccessDialog(Activity activity, String msg, int bg, Callback object) {
		if (null != activity && !activity.isFinishing()) {
			final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
			dialog.setContentView(R.layout.dialog_icon_success_small);
			Window dialogWindow = dialog.getWindow();
			LayoutParams param = dialogWindow.getAttributes();
			setWindowWidth350(dialog.getWindow());
			TextView hitView = (TextView) dialog.findViewById(R.id.titleHit);
			// An empty msg keeps the title text from the layout.
			if (null != hitView && !StringUtils2.isEmpty(msg)) {
				hitView.setText(msg);
			}
			ImageView imageView = (ImageView) dialog.findViewById(com.facebook.R.id.icon);
			// A bg of 0 keeps the layout's default icon; a failure to load the resource is printed
			// and the default stays.
			if (null != imageView && 0 != bg) {
				try {
					imageView.setImageResource(bg);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// This Handler uses the looper of the calling thread, so the method must be called
			// from a thread that has one, normally the UI thread.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// The activity may have been destroyed during the one-second wait, so the
					// dismiss is skipped then, but the callback still runs afterwards.
					if (ActivityUtils2.isContextAlive(dialog.getContext())) {
						dialog.dismiss();
					}
					if (null != object) {
						object.handleMessage(new Message());
					}
				}
			};
			handler.sendEmptyMessageDelayed(0, 1000);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * Builds, but does not show, a message dialog with optional title, subtitle, HTML message, two
	 * buttons and an optional close icon. The caller must call show() on the result. Returns null
	 * when the activity is null or finishing, so callers must check the return value.
	 */
	public static Dialog createMsgDialog(final Activity activity, String title, boolean showTitle, String subTitle, String msg, String negPostStr, String btnPostStr,
										 boolean isShowClose, final ConfirmCallback callBack, final Callback msgCallBack,
										 final Callback closeCallback) {

		if (null == activity || activity.isFinishing()) {
			return null;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_msg_config);
		setWindowWidth350(dialog.getWindow());
		ImageView ivClose = (ImageView) dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Button btnCommit = (Button) dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
		TextView hitView = (TextView) dialog.findViewById(R.id.titleHit);
		TextView subTitleView = (TextView) dialog.findViewById(R.id.titleSub);

		if (!StringUtils2.isEmpty(title)) {
			hitView.setText(title);
		}

		if (!StringUtils2.isEmpty(subTitle)) {
			subTitleView.setText(subTitle);
			subTitleView.setVisibility(View.VISIBLE);
		} else {
			subTitleView.setVisibility(View.GONE);
		}

		// showTitle decides visibility on its own, so a non-empty title is still hidden when
		// showTitle is false, and an empty title with showTitle true shows the layout's text.
		if (!showTitle) {
			hitView.setVisibility(View.GONE);
		} else {
			hitView.setVisibility(View.VISIBLE);
		}
		TextView tvMsg = (TextView) dialog.findViewById(R.id.titleMsg);
		if (!StringUtils2.isEmpty(msg)) {
			tvMsg.setVisibility(View.VISIBLE);
		} else {
			tvMsg.setVisibility(View.GONE);
		}
		// The message is parsed as HTML, so tags such as bold or line breaks in msg are rendered
		// rather than shown as text.
		if (!StringUtils2.isEmpty(msg)) {
			tvMsg.setText(Html.fromHtml(msg));
		}
		if (!StringUtils2.isEmpty(btnPostStr)) {
			btnCommit.setText(btnPostStr);
		}
		if (!StringUtils2.isEmpty(negPostStr)) {
			btnCancel.setText(negPostStr);
		}

		// When hidden, the close icon uses INVISIBLE rather than GONE, so it keeps its space and
		// the layout does not shift.
		if (isShowClose) {
			ivClose.setVisibility(View.VISIBLE);
			ivClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != closeCallback) {
						closeCallback.handleMessage(new Message());
					}
				}
			});
		} else {
			ivClose.setVisibility(View.INVISIBLE);
		}

		// A tap on the message only acts when msgCallBack is given; it then dismisses the dialog
		// like a button would.
		if (null != msgCallBack) {
			tvMsg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != msgCallBack) {
						msgCallBack.handleMessage(new Message());
					}
				}
			});
		}

		if (null != btnCancel) {
			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callBack) {
						callBack.onCancel();
					}
				}
			});
		}

		if (null != btnCommit) {
			btnCommit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callBack) {
						final Object tmp = new Object();
						callBack.onConfirm(tmp);
					}
				}
			});
		}
		// Back press cannot close it, so one of the wired views is the only way out.
		dialog.setCancelable(false);

		return dialog;
	}


	/**
	 * Shows a toast-styled dialog that closes itself after duration milliseconds. Unlike the other
	 * helpers it does not check whether the context is alive, and the Handler it creates uses the
	 * calling thread's looper.
	 */
	public static void showToastDialog(Context sourceContext, String msg, int duration) {
		final Dialog dialog = new Dialog(sourceContext, R.style.ToastDialog);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.app_toast);
		TextView txt = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
		txt.setText(msg);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		// dismissSafely checks isShowing and swallows errors, because the user may have closed the
		// dialog by touch or back before the timer fires.
		new Handler().postDelayed(() -> dismissSafely(dialog), duration);
	}

	/**
	 * Shows a single-button dialog with a title and content, and returns it. It returns null when
	 * the activity is null or finishing. The button dismisses the dialog and then calls callback
	 * with an empty Message.
	 */
	public static Dialog showTitleContentDialog(Activity activity, String title, String content, String btnMsg, final Callback callback) {
		if (null == activity || activity.isFinishing()) {
			return null;
		}
		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.app_dialog_show_titlecontent);

		setWindowWidth350(dialog.getWindow());
		TextView tvTitle = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
		if (null != tvTitle) {
			tvTitle.setText(title);
		}
		TextView tvContent = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
		if (null != tvContent) {
			tvContent.setText(content);
		}
		Button btnPos = (Button) dialog.findViewById(R.id.btnPos);
		if (null != btnPos) {
			if (!StringUtils2.isEmpty(btnMsg)) {
				btnPos.setText(btnMsg);
			}
			btnPos.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callback) {
						Message msg = new Message();
						callback.handleMessage(msg);
					}
				}
			});
		}
		// Not cancelable, so the single button is the only way to close it.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Builds an unshown loading dialog on BaseDialog2. The msg argument is not read. When
	 * removeDelayed is true the Lottie loading layout's showNow is called with it; isCancel
	 * controls whether back can close the dialog.
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean isCancel, boolean removeDelayed) {
		final BaseDialog2 dialog = new BaseDialog2(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.app_loading_layout);
		if (removeDelayed) {
			final AppLoadingLottieLayout loadingLayout = dialog.findViewById(R.id.iv_loading);
			if (null != loadingLayout) {
				loadingLayout.showNow(removeDelayed);
			}
		}
		dialog.setCancelable(isCancel);
		return dialog;
	}

	/**
	 * Shows a cancelable two-button dialog. createTwoButtonDialog does no activity check of its
	 * own, so the check is done here before building.
	 */
	public static void showTwoButtonDialog(Activity activity, String title, String content, String navBtnMsg, String postBtnMsg, final Callback btnNav,
			final Callback btnPost) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		Dialog dialog = createTwoButtonDialog(activity, title, content, navBtnMsg, postBtnMsg, btnNav, btnPost);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * A confirm dialog: the button named postBtnMsg runs btnPost, the other keeps its layout's text
	 * and runs btnNav; cancelable says whether back and outside taps close it.
	 */
	public static void showConfirmDialog(Activity activity, String title, String content, String postBtnMsg, boolean cancelable, final Callback btnPost,
			final Callback btnNav) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		// Passing null for navBtnMsg makes createTwoButtonDialog keep the layout's cancel text.
		Dialog dialog = createTwoButtonDialog(activity, title, content, null, postBtnMsg, btnNav, btnPost);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/**
	 * Builds, but does not show, a dialog whose commit button runs btnPost and whose cancel button
	 * runs btnNav, each after dismissing. It has no activity check, so callers must pass a live
	 * activity, and it leaves cancelable at the Dialog default.
	 */
	public static Dialog createTwoButtonDialog(Activity activity, String title, String content, String navBtnMsg, String postBtnMsg, final Callback btnNav,
			final Callback btnPost) {
		// Both buttons are looked up by id and skipped when absent, so a layout without one of
		// them still works.
		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.app_dialog_show_titlecontent_2btn);
		setWindowWidth350(dialog.getWindow());
		TextView tvTitle = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
		if (null != tvTitle) {
			tvTitle.setText(title);
		}
		TextView tvContent = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
		if (null != tvContent) {
			tvContent.setText(content);
		}
		Button btnPos = (Button) dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
		if (null != btnPos) {
			if (!StringUtils2.isEmpty(postBtnMsg)) {
				btnPos.setText(postBtnMsg);
			}
			btnPos.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != btnPost) {
						Message msg = new Message();
						btnPost.handleMessage(msg);
					}
				}
			});
		}
		Button btnNavView = (Button) dialog.findViewById(R.id.btn_cancel);
		if (null != btnNavView) {
			if (!StringUtils2.isEmpty(navBtnMsg)) {
				btnNavView.setText(navBtnMsg);
			}
			btnNavView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != btnNav) {
						Message msg = new Message();
						btnNav.handleMessage(msg);
					}
				}
			});
		}
		return dialog;
	}

	/**
	 * showTitleContentDialog has already shown the dialog, so the gravity and side padding set
	 * here change a dialog that is already on screen. The null return of that method is passed on.
	 */
	public static Dialog createLeftAlignedDialog(Activity activity, String title, String content, String btnMsg, final Callback callback) {

		Dialog dialog = showTitleContentDialog(activity, title, content, btnMsg, callback);
		if (null == dialog) {
			return null;
		}
		TextView contentView = dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
		if (null != contentView) {
			contentView.setGravity(Gravity.NO_GRAVITY);
			// The 12dp padding goes on the left and right only; the top and bottom padding of the
			// layout are kept.
			int padding = activity.getResources().getDimensionPixelOffset(R.dimen.margin_12dp);
			contentView.setPadding(padding, contentView.getPaddingTop(), padding, contentView.getPaddingBottom());
		}
		return dialog;
	}

	/**
	 * Wraps a Handler and catches WindowManager.BadTokenException from its handleMessage.
	 * fixToastHandler installs it inside a Toast, so a toast whose window token is no longer valid
	 * logs the error instead of crashing the app.
	 */
	private static class SafeHandler extends Handler {
		private Handler wrapped;

		public SafeHandler(Handler wrapped) {
			this.wrapped = wrapped;
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				// Only BadTokenException is caught; any other exception from the wrapped handler
				// still propagates.
				wrapped.handleMessage(msg);
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}


	//修复7.1.1手机的onToast的bug
	public static void fixToastHandler(Toast toast) {
		// Only API 25 (Android 7.1.1) is patched, as the existing comment says; on every other
		// version the toast is left untouched.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			try {
				// Reflection on the private fields mTN and mHandler depends on the platform's
				// internal layout. A missing field or a denied access is printed and the toast
				// keeps its own handler.
				Field field = Toast.class.getDeclaredField("mTN");
				field.setAccessible(true);
				Object obj = field.get(toast);
				field = obj.getClass().getDeclaredField("mHandler");
				field.setAccessible(true);
				Handler handler = (Handler) field.get(obj);
				// The original handler is kept inside SafeHandler, so messages are still processed
				// by it and only the crash is caught.
				field.set(obj, new SafeHandler(handler));
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a non-cancelable steps dialog with up to four step texts and returns it, or null when
	 * the activity is null or finishing. Entries after the fourth are ignored, and a step with no
	 * entry keeps its layout text.
	 */
	public static Dialog createStepsDialog(Activity activity, Drawable bgDrawable, String title, String[] mContents, String postBtnMsg, final Callback btnCallback) {
		if (null == activity || activity.isFinishing()) {
			return null;
		}
		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.app_dialog_show_titleclosecontentsbtn);
		setWindowWidth350(dialog.getWindow());

		RelativeLayout rootView = (RelativeLayout) dialog.findViewById(R.id.root_view);
		if (null != bgDrawable) {
			rootView.setBackground(bgDrawable);
		}

		TextView tvTitle = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
		if (null != tvTitle) {
			tvTitle.setText(title);
		}

		ImageView ivClose = (ImageView) dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
		// The close icon and the sure button share btnCallback, told apart by msg.what: 0 for
		// close, 1 for sure.
		ivClose.setOnClickListener(v -> onCloseClick(dialog, btnCallback, v));

		TextView tvStep1 = (TextView) dialog.findViewById(R.id.tv_step1);
		TextView tvStep2 = (TextView) dialog.findViewById(R.id.tv_step2);
		TextView tvStep3 = (TextView) dialog.findViewById(R.id.tv_step3);
		TextView tvStep4 = (TextView) dialog.findViewById(R.id.tv_step4);

		if (null != mContents) {
			if (mContents.length > 0) {
				tvStep1.setText(mContents[0]);
			}
			if (mContents.length > 1) {
				tvStep2.setText(mContents[1]);
			}
			if (mContents.length > 2) {
				tvStep3.setText(mContents[2]);
			}
			if (mContents.length > 3) {
				tvStep4.setText(mContents[3]);
			}
		}
		Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
		if (null != btnSure) {
			if (!StringUtils2.isEmpty(postBtnMsg)) {
				btnSure.setText(postBtnMsg);
			}
			btnSure.setOnClickListener(v -> onSureClick(dialog, btnCallback, v));
		}
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Shows an input dialog where the user types or copies a text before continue is enabled.
	 * Continue starts disabled and greyed, and the watcher below keeps it in step with the text
	 * length against maxLength.
	 */
	public static void showFirstTradeDialog(final BaseActivity activity, String title, String firstMsg, String secondMsg, final Callback btnCont,
			Callback btnCopy) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		final Dialog dialog = new Dialog(activity, R.style.dialog_input);
		dialog.setContentView(R.layout.dialog_es_first_trade);
		dialog.setCancelable(true);
		setWindowWidth(dialog.getWindow(), R.dimen.margin_327dp);
		// 输入最多比第二段内容长 10 个字符，没有第二段内容时为 95
		int maxLength = StringUtils2.isNotEmpty(secondMsg) ? secondMsg.length() + 10 : 95;
		EditText editText = (EditText) dialog.findViewById(R.id.et_dialog_msg);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
		TextView tvContentF = (TextView) dialog.findViewById(R.id.tv_dialog_content_f);
		TextView tvContentS = (TextView) dialog.findViewById(R.id.tv_dialog_content_s);
		TextView tvErrorMsg = (TextView) dialog.findViewById(R.id.tv_dialog_errormsg);
		Button btnCopyView = (Button) dialog.findViewById(R.id.btn_dialog_copy);
		Button btnContinue = (Button) dialog.findViewById(R.id.btn_continue);
		if (StringUtils2.isNotEmpty(title)) {
			tvTitle.setText(title);
		}
		if (StringUtils2.isNotEmpty(firstMsg)) {
			tvContentF.setText(firstMsg);
		}
		if (StringUtils2.isNotEmpty(secondMsg)) {
			tvContentS.setText(secondMsg);
		}
		btnContinue.setEnabled(false);
		btnContinue.setTextColor(activity.getResources().getColor(R.color.color_aeb9db));
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Over the limit the button is disabled and the error text and red stroke show.
				// Example: a secondMsg of 20 characters gives maxLength 30, so 31 characters trip
				// this branch.
				if (s.length() > maxLength) {
					btnContinue.setEnabled(false);
					btnContinue.setTextColor(activity.getResources().getColor(R.color.color_aeb9db));
					tvErrorMsg.setVisibility(View.VISIBLE);
					editText.setBackgroundResource(R.drawable.bg_stroke_ff4164);
				} else if (s.length() <= 0) {
					btnContinue.setEnabled(false);
					btnContinue.setTextColor(activity.getResources().getColor(R.color.color_aeb9db));
				} else {
					btnContinue.setEnabled(true);
					btnContinue.setTextColor(activity.getResources().getColor(R.color.color_527dff));
					tvErrorMsg.setVisibility(View.GONE);
					editText.setBackgroundResource(R.drawable.bg_stroke_dfe4f8);
				}
			}
		});
		// The copy button fills the field from the second content text, which fires the watcher
		// and so re-evaluates the continue button.
		btnCopyView.setOnClickListener(v -> onCopyClick(editText, tvContentS, btnCopy, v));
		btnContinue.setOnClickListener(v -> onContinueClick(btnCont, editText, dialog, v));
		dialog.show();
	}

	/**
	 * setText on the EditText triggers its TextWatcher, so a copied text longer than the limit
	 * immediately shows the error state.
	 */
	private static void onCopyClick(EditText editText, TextView tvContentS, Callback btnCopy, View v) {
		editText.setText(tvContentS.getText());
		if (null != btnCopy) {
			Message msg = new Message();
			btnCopy.handleMessage(msg);
		}
	}

	/**
	 * The callback runs before the dialog is dismissed.
	 */
	private static void onContinueClick(Callback btnCont, EditText editText, Dialog dialog, View v) {
		if (null != btnCont) {
			Message msg = new Message();
			// msg.obj is the EditText's live Editable, not a String, so a callback that keeps it
			// should copy it with toString().
			msg.obj = editText.getText();
			btnCont.handleMessage(msg);
		}
		dialog.dismiss();
	}

	/**
	 * Shows the service options list through showTitleContentsDialog with three string resources
	 * as rows. Passing 0 for both colors keeps the default title and row colors.
	 */
	public static void showServiceOptionsDialog(Context context, View.OnClickListener listener) {
		showTitleContentsDialog(context, context.getString(R.string.s32_51), 0, new String[]{
				context.getString(R.string.s32_422),
				context.getString(R.string.s32_423),
				context.getString(R.string.s32_424)}, context.getString(R.string.s32_186), 0, listener);
	}

	private static void onSubscribeOkClick(Activity activity, Dialog dialog, View v) {
		AnalyticsUtils.logEvent2(activity, "ok_dialog_subscribe_success");
		dialog.dismiss();
	}

	/**
	 * Shows a dialog with a title, a list of HTML-formatted rows and one button. A titleColor or
	 * contentTvColor of 0 means the default color; an empty title keeps the layout's title. The
	 * button dismisses and then calls btnCallback with the clicked view.
	 */
	public static void showTitleContentsDialog(Context context, String title, int titleColor, String[] contents, String strBtnMsg, int contentTvColor,
			final View.OnClickListener btnCallback) {
		final Dialog dialog = new Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dlg_title_contents_btn);
		setWindowWidth350(dialog.getWindow());

		TextView tvTitle = dialog.findViewById(R.id.tv_dlg_title);
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
			if (titleColor != 0) {
				tvTitle.setTextColor(titleColor);
			}
		}

		ListView lvContent = dialog.findViewById(R.id.lv_contents);
		// The resource id 0 passed to ArrayAdapter is never inflated, because getView is
		// overridden and builds its own TextView.
		lvContent.setAdapter(new ArrayAdapter<String>(context, 0, contents) {
			@NonNull
			@Override
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				Context context = parent.getContext();
				TextView tv = (TextView) convertView;
				if (tv == null) {
					tv = new TextView(context);
				}
				tv.setGravity(Gravity.LEFT);
				if (contentTvColor != 0) {
					tv.setTextColor(contentTvColor);
				} else {
					tv.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_F2F4F7));
				}
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

				// Newlines are turned into br tags before HTML parsing, because Html.fromHtml
				// would otherwise fold them into spaces. Example: "a\nb" renders as two lines.
				tv.setText(Html.fromHtml(getItem(position).replace("\n", "<br />")));
				tv.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.margin_8dp));
				return tv;
			}
		});

		AppButton btnOk = dialog.findViewById(R.id.btn_dlg_confirm);
		if (StringUtils2.isNotEmpty(strBtnMsg)) {
			btnOk.setText(strBtnMsg);
		}

		// onOptionsClick dismisses the dialog before calling the listener.
		btnOk.setOnClickListener(v -> onOptionsClick(dialog, btnCallback, v));
		dialog.show();
	}

	private static void onOpenNotificationClick(Activity activity, Dialog dialog, View v) {
		AnalyticsUtils.logEvent2(activity, "open_notification_dialog_subscribe_success");
		AppStateHelper.INSTANCE.openNotificationSettings(activity);
		dialog.dismiss();
	}

	public static void showSingleContentDialog(Context context, View.OnClickListener msgCallback) {
		showTitleContentsDialog(context, context.getString(R.string.s32_53), 0, new String[]{context.getString(R.string.s32_54)}, context.getString(R.string.s32_114), 0,
				msgCallback);
	}

	/**
	 * Sends the user to email binding or to the bind result screen, depending on whether an email
	 * is already stored, then closes the dialog. The user must be non-null here, since getIsThird
	 * is read from it.
	 */
	private static void onFillEmailClick(Activity activity, String email, UserInfo user, boolean isActive, Dialog dialog, View v) {
		AnalyticsUtils.logEvent2(activity, "fill_in_email_dialog_subscribe_success");
		if (StringUtils2.isBlank(email)) {
			// A user whose getIsThird is "1" starts BindEmailAct with 97, anyone else with 0.
			if ("1".equals(user.getIsThird())) {
				BindEmailAct.start(activity, 97);
			} else {
				BindEmailAct.start(activity, 0);
			}
		} else {
			// With an email on file the bind result screen is started with 2 for an active email
			// and 1 otherwise.
			if (isActive) {
				BindSucAct.start(activity, 2);
			} else {
				BindSucAct.start(activity, 1);
			}
		}
		dialog.dismiss();
	}

	private static void onLaterClick(Activity activity, Dialog dialog, View v) {
		AnalyticsUtils.logEvent2(activity, "later_dialog_subscribe_success");
		dialog.dismiss();
	}

	/**
	 * Shows a toast-styled dialog for time milliseconds, replacing any message already shown by
	 * this method. Nothing happens when the context is not alive, and any exception while building
	 * or showing is printed rather than thrown.
	 */
	public static void showTimedToast(Context activity, String msg, long time) {
		try {
			if (ActivityUtils2.isContextAlive(activity)) {

				// Closing the old dialog first keeps msgDialog pointing at the only visible one,
				// which dismissHandler relies on.
				if (null != msgDialog && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}

				// The two boolean arguments are passed to BaseDialog2, whose meaning is not
				// defined here.
				msgDialog = new BaseDialog2(activity, true, true);
				msgDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				msgDialog.setContentView(R.layout.app_toast);
				TextView txt = (TextView) msgDialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
				txt.setText(msg);
				msgDialog.setCanceledOnTouchOutside(true);
				msgDialog.setCancelable(true);
				msgDialog.show();

				// Clearing the pending dismiss first restarts the countdown. Example: a 2000 ms
				// message replaced after 1500 ms gets a full new wait instead of closing 500 ms
				// later.
				dismissHandler.removeMessages(MSG_DISMISS_DIALOG);
				dismissHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, time);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the subscribe-success dialog for interestName, then picks one of four footers from
	 * whether notifications are enabled and whether the stored email is active. It has no activity
	 * check and assumes the user returned by UserInfoDao is non-null.
	 */
	public static Dialog showSubscribeSuccessDialog(Activity context, String interestName) {
		Dialog dialog = new Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_homeinformation_subscribesucc, null));
		setWindowMargin(dialog.getWindow(), 24);
		TextView tipFirst = dialog.findViewById(R.id.text_success_tips_1), tipSecond = dialog.findViewById(R.id.text_success_tips_2);
		View lineOk = dialog.findViewById(R.id.line_ok), lineOpenNotification = dialog.findViewById(R.id.line_open_notification);
		TextView lineFillInEmail = dialog.findViewById(R.id.line_fill_in_email_address);
		View closeButton = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
		StringUtils2.setHighlightText(tipFirst, context.getString(R.string.s22_67, interestName), ContextCompat.getColor(context, R.color.color_252c58_or_d7dadf), interestName,
				ContextCompat.getColor(context, R.color.color_527DFF));
		// Read once when the dialog is built, so enabling notifications while it is open does not
		// change the footer.
		boolean isNotificationOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
		// 查询绑定的邮箱
		UserInfo user = new UserInfoDao(context).getUser();
		// Only an email-active value of 1 counts as active; any other value, including 0, does
		// not.
		boolean isActive = user.getEmailActive() == 1;
		String email = user.getEmail();

		// Both enabled: only the OK line shows. The next branches show the email line, the
		// notification line, or both, each with its matching second tip.
		if (isNotificationOpened && isActive) {
			lineOk.setVisibility(View.VISIBLE);
			tipSecond.setVisibility(View.GONE);
			lineOpenNotification.setVisibility(View.GONE);
			lineFillInEmail.setVisibility(View.GONE);
		} else if (isNotificationOpened && !isActive) {
			lineOk.setVisibility(View.GONE);
			tipSecond.setVisibility(View.VISIBLE);
			tipSecond.setText(R.string.s22_70);
			lineOpenNotification.setVisibility(View.GONE);
			lineFillInEmail.setVisibility(View.VISIBLE);
		} else if (!isNotificationOpened && isActive) {
			lineOk.setVisibility(View.GONE);
			tipSecond.setVisibility(View.VISIBLE);
			tipSecond.setText(R.string.s22_69);
			lineOpenNotification.setVisibility(View.VISIBLE);
			lineFillInEmail.setVisibility(View.GONE);
		} else if (!isNotificationOpened && !isActive) {
			lineOk.setVisibility(View.GONE);
			tipSecond.setVisibility(View.VISIBLE);
			tipSecond.setText(R.string.s22_68);
			lineOpenNotification.setVisibility(View.VISIBLE);
			// With both lines shown, the email line loses its background and takes a link color,
			// so the notification line stays the main action.
			lineFillInEmail.setBackground(null);
			lineFillInEmail.setTextColor(ContextCompat.getColor(context, R.color.color_3D56FF_or_0D5DE4));
			lineFillInEmail.setVisibility(View.VISIBLE);
		}

		lineOk.setOnClickListener(v -> onSubscribeOkClick(context, dialog, v));
		lineOpenNotification.setOnClickListener(v -> onOpenNotificationClick(context, dialog, v));
		lineFillInEmail.setOnClickListener(v -> onFillEmailClick(context, email, user, isActive, dialog, v));
		closeButton.setOnClickListener(v -> onLaterClick(context, dialog, v));
		dialog.show();
		return dialog;
	}

	/**
	 * Shows an email binding dialog that posts the typed email to the server and, on success,
	 * stores it in the local user record. callback gets what 0 when the close icon is used and
	 * what 1 after a successful bind; errors keep the dialog open with the server message.
	 */
	public static void showBindEmailDialog(Activity activity, String tip, String hint, String buttonMsg, final Callback callback) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		final Dialog dialog = new Dialog(activity, R.style.dialog_input);
		dialog.setContentView(R.layout.dialog_input_email_bind);
		dialog.setCancelable(true);
		setWindowWidth350(dialog.getWindow());

		TextView tvTip = (TextView) dialog.findViewById(R.id.tv_tip);
		ImageView ivClose = (ImageView) dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
		ivClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				dialog.dismiss();
				if (null != callback) {
					Message msg = new Message();
					// what 0 tells the caller the user closed the dialog without binding.
					msg.what = 0;
					callback.handleMessage(msg);
				}
			}
		});

		TextInputLayout tilEmail = (TextInputLayout) dialog.findViewById(R.id.til_email);
		AutoCompleteTextView edEmail = (AutoCompleteTextView) dialog.findViewById(R.id.et_email);
		Button btnConfirm = (Button) dialog.findViewById(R.id.btn_confirm);

		if (!TextUtils.isEmpty(tip)) {
			tvTip.setText(tip);
		}
		if (!TextUtils.isEmpty(hint)) {
			edEmail.setHint(hint);
		}
		if (!TextUtils.isEmpty(buttonMsg)) {
			btnConfirm.setText(buttonMsg);
		}

		// Confirm stays disabled until the field holds text, so an empty email is never posted.
		btnConfirm.setEnabled(false);

		//设置清空
		ImageView clear = new ImageView(activity);
		// The clear icon is tinted and placed inside the text field 15dp from the end;
		// FormViewUtils.adjustEditTextPadding makes room for it in the field.
		clear.setImageDrawable(ImageUtils.tintDrawableResWithColorRes(activity.getApplication(), R.drawable.ic_clear_login_v3, R.color.loging_v3_pwd_toggle));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
		lp.rightMargin = KDisplayUtil.dip2px(activity.getApplicationContext(), 15);
		clear.setLayoutParams(lp);
		FormViewUtils.adjustEditTextPadding(tilEmail, clear);
		clear.setVisibility(View.GONE);
		clear.setOnClickListener(v -> onClearEmailClick(edEmail, tilEmail, btnConfirm, v));

		String[] failedEmail = {null};

		// failedEmail is a one-element array so the watcher and the network callback, both inner
		// classes, can share and change the last rejected email.
		edEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Recomputed on each change so confirm follows the field, including after an error
				// disabled it.
				boolean ifEmptyEmail = StringUtils2.isEmpty(edEmail.getText().toString());
				btnConfirm.setEnabled(!ifEmptyEmail);
			}

			@Override
			public void afterTextChanged(Editable s) {
				boolean ifFocus = edEmail.hasFocus();
				boolean ifEmptyEmail = StringUtils2.isEmpty(s.toString());
				FormViewUtils.setVisibilityByFocus(clear, ifFocus, ifEmptyEmail);
				// The error is cleared only when the text differs from the email the server
				// rejected, so retyping the same rejected address keeps the error visible.
				if (!ifEmptyEmail && !s.toString().equals(failedEmail[0])) {
					tilEmail.setErrorEnabled(false);
				}
			}
		});

		final Callback fcallback = callback;
		// The activity is cast to BaseActivity here and in the click handler, so passing any other
		// Activity throws ClassCastException.
		final StringNetCallback stringNetCallback = new StringNetCallback((BaseActivity) activity) {
			@Override
			public void onError(String errorCode, String errorMsg) {
				// Storing the trimmed rejected email lets the watcher tell a real change from the
				// same text.
				failedEmail[0] = edEmail.getText().toString().trim();
				tilEmail.setError(errorMsg);
				btnConfirm.setEnabled(false);
			}

			@Override
			public void onSuccess(String response) {
				// The local user is updated only when one is stored; a missing user still
				// dismisses and reports success.
				UserInfoDao userInfoDao = new UserInfoDao(activity.getApplicationContext());
				UserInfo user = userInfoDao.getUser();
				if (user != null) {
					user.setEmail(edEmail.getText().toString().trim());
					userInfoDao.save(user);
				}

				dialog.dismiss();
				if (null != fcallback) {
					Message msg = new Message();
					msg.what = 1;
					fcallback.handleMessage(msg);
				}
			}
		};

		//绑定邮箱
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("email", edEmail.getText().toString().trim());
				// postWithDialog gets the trimmed email in the params map.
				HttpClientHelper.postWithDialog((BaseActivity) activity, "/user/info/bind/email", params, null, stringNetCallback, true);
			}
		});
		dialog.show();
	}

	/**
	 * Clearing the text also clears the error and disables confirm, because the field is empty
	 * again.
	 */
	private static void onClearEmailClick(AutoCompleteTextView edEmail, TextInputLayout tilEmail, Button btnConfirm, View v) {
		edEmail.setText(null);
		tilEmail.setErrorEnabled(false);
		btnConfirm.setEnabled(false);
	}

	/**
	 * Passes the trimmed password and the open dialog to the callback without dismissing; the
	 * callback owns closing the dialog, for example after checking the password.
	 */
	private static void onPasswordConfirmClick(EditText inputPassword, InputCallback callback, Dialog dialog, View v) {
		String input = inputPassword.getText().toString().trim();
		if (null != callback) {
			callback.onInput(dialog, input);
		}
	}

	/**
	 * The clear icon shows only while the field has focus and text, and is checked on each focus
	 * change.
	 */
	private static void onPasswordFocusChange(ImageView clear, View v, boolean hasFocus) {
		FormViewUtils.setVisibilityByFocus(clear, hasFocus, StringUtils2.isEmpty(((EditText) v).getText().toString()));
	}

	/**
	 * Shows a trade password dialog that dismisses itself and passes the trimmed input to
	 * callback. btnNav runs on cancel. It is not cancelable by back.
	 */
	public static void showTradePasswordDialog(Activity activity, String title, final String msg, final Callback btnNav, final InputCallback callback) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_input_password_night);
		dialog.setCancelable(false);
		setWindowWidth350(dialog.getWindow());
		final EditText inputPassword = (EditText) dialog.findViewById(R.id.ed_input_tradepassword);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.titleHit);
		if (null != title) {
			tvTitle.setText(title);
		}
		Button btnPos = (Button) dialog.findViewById(R.id.btn_confirm);
		//确认按钮默认不可选
		Editable editable = inputPassword.getText();
		// Confirm is enabled only once the text is at least 6 characters. Example: 5 characters
		// leave it disabled, 6 enable it.
		btnPos.setEnabled(!TextUtils.isEmpty(editable) && 6 <= editable.length());
		btnPos.setText(activity.getString(R.string.s16_18));

		inputPassword.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				btnPos.setEnabled(!TextUtils.isEmpty(s) && 6 <= s.length());
			}
		});
		btnPos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				// A text of spaces only passes the 6-character check but trims to empty, so the
				// click shows msg, or a default string when msg is null, and keeps the dialog
				// open.
				String input = KeyboardUtil.getTrimmedText(inputPassword);
				if (TextUtils.isEmpty(input)) {
					String toastMsg = msg == null ? activity.getString(R.string.s11_19) : msg;
					FormViewUtils.findBaseActivity(activity).showToast(toastMsg);
					return;
				}

				dialog.dismiss();
				if (null != callback) {
					callback.onInput(dialog, input);
				}
			}
		});
		Button btnNagView = (Button) dialog.findViewById(R.id.btn_cancel);
		if (null != btnNagView) {
			btnNagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != btnNav) {
						btnNav.handleMessage(Message.obtain());
					}
				}
			});
		}

		dialog.show();
	}

	/**
	 * Shows a pay password dialog with a clear icon and an optional subtitle. Confirm passes the
	 * trimmed input to callback and leaves the dialog open, so the callback must dismiss it;
	 * cancel hides the keyboard, calls btnNav.onCancel and then dismisses.
	 */
	public static void showPayPasswordDialog(Activity activity, String title, final String subTitle, final InputCallback callback, CancelCallback btnNav) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_input_pay_password_night);
		dialog.setCancelable(false);
		setWindowWidth350(dialog.getWindow());
		// 密码框

		TextInputLayout tilPwd = dialog.findViewById(R.id.til_password);
		final EditText inputPassword = (EditText) dialog.findViewById(R.id.ed_input_tradepassword);
		// The 200 ms delay runs after the show() call below, so the keyboard is requested once the
		// dialog window exists.
		new Handler().postDelayed(() -> showKeyboard(inputPassword), 200);
		//设置清空
		Drawable clearDrawable = activity.getDrawable(R.drawable.ic_clear_pay_password_nomal);
		ImageView clear = new ImageView(activity);
		// closeIconId is set on this clear icon.
		clear.setId(closeIconId);
		clear.setImageDrawable(clearDrawable);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
		// The 50dp end margin is larger than in the email dialog.
		lp.rightMargin = KDisplayUtil.dip2px(activity.getApplicationContext(), 50);
		clear.setLayoutParams(lp);
		FormViewUtils.adjustEditTextPadding(tilPwd, clear);
		clear.setVisibility(View.GONE);
		clear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				//恢复原来的样式
				if (clear.getDrawable() != null) {
					// Tapping clear resets the icon to its normal drawable and empties the field,
					// which fires the watcher.
					clear.setImageDrawable(activity.getDrawable(R.drawable.ic_clear_pay_password_nomal));
				}
				inputPassword.setText(null);
			}
		});
		TextView tvTitle = (TextView) dialog.findViewById(R.id.titleHit);
		if (null != title) {
			tvTitle.setText(title);
		}
		TextView tvPwdTip = (TextView) dialog.findViewById(R.id.tv_pwd_tip);
		TextView tvSubTitle = (TextView) dialog.findViewById(R.id.tv_cashout_msg);
		if (null != subTitle) {
			tvSubTitle.setVisibility(View.VISIBLE);
			tvSubTitle.setText(subTitle);
		} else {
			tvSubTitle.setVisibility(View.INVISIBLE);
		}
		Button btnPos = (Button) dialog.findViewById(R.id.btn_confirm);
		//确认按钮默认不可选
		Editable editable = inputPassword.getText();
		btnPos.setEnabled(!TextUtils.isEmpty(editable) && 6 <= editable.length());

		inputPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				boolean ifFocus = inputPassword.hasFocus();
				boolean ifEmptyPassword = StringUtils2.isEmpty(s.toString());
				// Same 6-character rule as the other password dialogs.
				btnPos.setEnabled(!TextUtils.isEmpty(s) && 6 <= s.length());
				FormViewUtils.setVisibilityByFocus(clear, ifFocus, ifEmptyPassword);
				// Any edit hides the password tip and resets the clear icon drawable.
				tvPwdTip.setVisibility(View.GONE);
				clear.setImageDrawable(activity.getDrawable(R.drawable.ic_clear_pay_password_nomal));
			}
		});

		inputPassword.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChange(clear, v, hasFocus));

		// Unlike cancel, confirm neither hides the keyboard nor dismisses.
		btnPos.setOnClickListener((v) -> onPasswordConfirmClick(inputPassword, callback, dialog, v));

		Button btnNagView = (Button) dialog.findViewById(R.id.btn_cancel);
		if (null != btnNagView) {
			btnNagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					// The keyboard is hidden before dismiss so it does not stay open over the
					// activity.
					KeyboardUtils.hideSoftInput(inputPassword);
					if (null != btnNav) {
						btnNav.onCancel();
					}
					dialog.dismiss();
				}
			});
		}
		dialog.setOnDismissListener(di -> onDismissed(di));

		dialog.show();
	}

	/**
	 * Shows an ID card input dialog for a user who cannot trade. The commit button is handled by
	 * IdCardClickListener with the input, error view, dialog and callBackOK. Cancel dismisses and
	 * calls cancelCallback.
	 */
	public static void showCannotTradeDialog(final BaseActivity activity, String title, String msg, final Callback callBackOK, final Callback cancelCallback) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		final Dialog dialog = new Dialog(activity, R.style.dialog_input);
		dialog.setContentView(R.layout.dialog_cannot_trade);
		dialog.setCancelable(true);
		setWindowWidth350(dialog.getWindow());
		final EditText inputIdCard = (EditText) dialog.findViewById(R.id.et_id_card);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.titleHit);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.titleMsg);
		final TextView tvShowError = (TextView) dialog.findViewById(R.id.tv_show_error_msg);

		if (null != title) {
			tvTitle.setText(title);
		}
		if (null != msg) {
			tvMsg.setText(msg);
		}
		Button btnPos = (Button) dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
		if (null != btnPos) {
			btnPos.setOnClickListener(new IdCardClickListener(inputIdCard, tvShowError, activity, dialog, callBackOK));
		}
		Button btnNagView = (Button) dialog.findViewById(R.id.btn_cancel);
		if (null != btnNagView) {
			btnNagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != cancelCallback) {
						// cancelCallback receives null instead of a Message, so its handleMessage
						// must not read the argument.
						cancelCallback.handleMessage(null);
					}
				}
			});
		}
		dialog.show();
	}

	/**
	 * Shows a trade password input dialog whose result goes one of two ways. With inputCallback,
	 * confirm calls it with the open dialog and returns without dismissing. Otherwise the dialog
	 * is dismissed and callBack gets the password in msg.obj. Cancel only dismisses.
	 */
	public static void showTradePasswordInputDialog(Activity activity, String title, final String msg, String subTitle, final Callback callBack,
			final InputCallback inputCallback) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_input_password_night);
		dialog.setCancelable(false);
		setWindowWidth350(dialog.getWindow());
		final EditText inputPassword = (EditText) dialog.findViewById(R.id.ed_input_tradepassword);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.titleHit);
		if (null != title) {
			tvTitle.setText(title);
		}
		final TextView tvSubTitle = (TextView) dialog.findViewById(R.id.tv_cashout_msg);
		if (null != subTitle) {
			tvSubTitle.setVisibility(View.VISIBLE);
			tvSubTitle.setText(subTitle);
		} else {
			tvSubTitle.setVisibility(View.INVISIBLE);
		}

		Button btnPos = (Button) dialog.findViewById(R.id.btn_confirm);
		//确认按钮默认不可选
		Editable editable = inputPassword.getText();
		btnPos.setEnabled(!TextUtils.isEmpty(editable) && 6 <= editable.length());

		inputPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				btnPos.setEnabled(!TextUtils.isEmpty(s) && 6 <= s.length());
			}
		});

		btnPos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				String textPassword = inputPassword.getText().toString().trim();
				if (TextUtils.isEmpty(textPassword)) {
					String toastMsg = msg == null ? activity.getString(R.string.s11_19) : msg;
					FormViewUtils.findBaseActivity(activity).showToast(toastMsg);
					return;
				}
				// inputCallback takes priority, so when both callbacks are given callBack never
				// runs.
				if (null != inputCallback) {
					inputCallback.onInput(dialog, textPassword);
					return;
				}
				// The password goes in msg.obj as a trimmed String.
				dialog.dismiss();
				if (null != callBack) {
					Message message = new Message();
					message.obj = textPassword;
					callBack.handleMessage(message);
				}
			}
		});
		Button btnNagView = (Button) dialog.findViewById(R.id.btn_cancel);
		if (null != btnNagView) {
			// Cancel calls no callback, so callers cannot tell cancel apart from the dialog just
			// closing.
			btnNagView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
				}
			});
		}
		dialog.show();
	}

	/**
	 * Sizes a dialog window to 327dp wide, or 75% of the screen when 327dp would reach 90% of it,
	 * and to full height. It reads the screen from BaseActivity's current activity and returns
	 * silently when there is none.
	 */
	public static void setWindowWidth327(Window dialogWindow) {
		if (null == dialogWindow) {
			return;
		}
		final Activity activity = BaseActivity.getCurrentActivity();
		if(null==activity){
			return;
		}
		LayoutParams param = dialogWindow.getAttributes();
		// 获取屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels; // 屏幕宽度
		int width350 = (int) activity.getResources().getDimension(R.dimen.margin_327dp);
		// Example: a 1080px screen at density 3 gives 981px for 327dp, at least 972px, so the
		// width becomes 810px.
		if (width350 >= width * 0.9) {
			param.width = (int) (width * 0.75);
		} else {
			param.width = width350;
		}
		// Height is MATCH_PARENT here, unlike setWindowWidth, which wraps content.
		param.height = LayoutParams.MATCH_PARENT;
	}
	/**
	 * Sets a dialog window's width from a dimension resource, capped to 75% of the screen when the
	 * dimension reaches 90% of it, with wrap-content height. It edits the window's attribute
	 * object in place, and every caller in this class does so before show().
	 */
	public static void setWindowWidth(Window dialogWindow, int dimen) {
		if (null == dialogWindow) {
			return;
		}
		final Activity activity = BaseActivity.getCurrentActivity();
		if(null==activity){
			return;
		}
		LayoutParams param = dialogWindow.getAttributes();
		// 获取屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels; // 屏幕宽度
		int width350 = (int) activity.getResources().getDimension(dimen);
		// Example for setWindowWidth350 on a 1080px screen at density 3: 350dp is 1050px, at least
		// 972px, so the width is 810px; on a 1440px screen 1050 is under 1296 and the width stays
		// 1050px.
		if (width350 >= width * 0.9) {
			param.width = (int) (width * 0.75);
		} else {
			param.width = width350;
		}
		param.height = LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Shows a one-button message dialog whose msg is parsed as HTML with SpanStyleTagHandler for
	 * custom tags. The button dismisses and then calls msgCallBack when given.
	 */
	public static void showMsgDialog(Activity activity, String msg, String btnPos, final Callback msgCallBack) {
		if (null == activity || activity.isFinishing()) {
			return;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.app_dialog_show_msg);

		setWindowWidth350(dialog.getWindow());

		TextView tvContent = (TextView) dialog.findViewById(R.id.tv_msg);
		if (null != tvContent) {
			tvContent.setText(Html.fromHtml(msg, null, new SpanStyleTagHandler()));
		}

		Button btnPosView = (Button) dialog.findViewById(R.id.btnPos);
		if (null != btnPosView) {
			if (!StringUtils2.isEmpty(btnPos)) {
				btnPosView.setText(btnPos);
			}
			btnPosView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != msgCallBack) {
						Message msg = new Message();
						msgCallBack.handleMessage(msg);
					}
				}
			});
		}
		// Not cancelable, so only the button closes it.
		dialog.setCancelable(false);
		dialog.show();
	}

	public interface CancelCallback {

		void onCancel();

	}

	/**
	 * Same width rule as setWindowWidth, with isParent choosing full height or wrap-content
	 * height.
	 */
	public static void setWindowSize(Window dialogWindow, int width, boolean isParent) {
		if (null == dialogWindow) {
			return;
		}
		final Activity activity = BaseActivity.getCurrentActivity();
		if(null==activity){
			return;
		}
		LayoutParams param = dialogWindow.getAttributes();

		// 获取屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels; // 屏幕宽度
		int reqWidth = (int) activity.getResources().getDimension(width);
		if (reqWidth >= screenWidth * 0.9) {
			param.width = (int) (screenWidth * 0.75);
		} else {
			param.width = reqWidth;
		}
		if (isParent) {
			param.height = LayoutParams.MATCH_PARENT;
		} else {
			param.height = LayoutParams.WRAP_CONTENT;
		}
	}

	/**
	 * Builds a non-cancelable dialog with a title, one commit button and a close image, then shows
	 * it through a BaseActivity attach listener or at once for other activities. The returned
	 * dialog may not be showing yet. The close image dismisses without calling callback.
	 */
	public static Dialog createNotWrittenDialog(Activity activity, String title, String postBtn, final Callback callback) {

		if (null == activity || activity.isFinishing()) {
			return null;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_not_written_about);

		//设定宽度
		setWindowWidth350(dialog.getWindow());
		//关闭按钮
		ImageView ivClose = dialog.findViewById(R.id.img_close);
		TextView hitView = (TextView) dialog.findViewById(R.id.titleHit);
		if (!StringUtils2.isEmpty(title)) {
			hitView.setText(title);
		}
		Button btnCommit = (Button) dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);

		if (null != btnCommit) {
			if (!StringUtils2.isEmpty(postBtn)) {
				btnCommit.setText(postBtn);
			}
			btnCommit.setOnClickListener(v -> onNotWrittenConfirmClick(dialog, callback, v));
		}

		// The close image uses a debounced listener so fast repeated taps do not run the dismiss
		// more than once.
		ivClose.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setCancelable(false);

		// For a BaseActivity, show() waits for the attach listener registered below; other
		// activities show at once.
		BaseActivity.OnAttachListener onAttachListener = () -> showDialog(dialog);
		if (activity instanceof BaseActivity) {
			FormViewUtils.findBaseActivity(activity).addAttachListener(onAttachListener);
		} else {
			onAttachListener.onAttachedToWindow();
		}
		return dialog;
	}

	/**
	 * Sets the width from a dimension resource without any screen cap. height is used as a raw
	 * value, so it must be pixels or a LayoutParams constant such as WRAP_CONTENT.
	 */
	public static void setWindowWidthHeight(Window dialogWindow, int width, int height) {
		if (null == dialogWindow) {
			return;
		}
		final Activity activity = BaseActivity.getCurrentActivity();
		if(null==activity){
			return;
		}
		LayoutParams param = dialogWindow.getAttributes();
		param.width = (int) activity.getResources().getDimension(width);
		param.height = height;
	}

	/**
	 * 无网络提示弹窗
	 */
	public static Dialog showNoNetworkDialog(Activity activity) {
		// Returns null when the activity is null or finishing; otherwise the dialog is shown and
		// returned.
		if (null == activity || activity.isFinishing()) {
			return null;
		}
		final Dialog noNetDialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		noNetDialog.setContentView(R.layout.dialog_nonetwork);
		setWindowWidth350(noNetDialog.getWindow());
		// This Handler uses the calling thread's looper, so the method must run on a thread that
		// has one.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// If the activity finished during the wait the dismiss is skipped.
				if (activity.isFinishing()) {
					return;
				}
				if (noNetDialog != null && noNetDialog.isShowing()) {
					try {
						noNetDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		// The no-network dialog closes itself about six seconds after it appears.
		handler.sendEmptyMessageDelayed(0, 6000);
		noNetDialog.show();
		return noNetDialog;
	}


	/**
	 * Sets the window width to the screen width minus width dp on each side, with wrap-content
	 * height. Example: 24dp at density 3 is 72px, so a 1080px screen gives 1080 minus 144, or
	 * 936px.
	 */
	public static void setWindowMargin(Window dialogWindow, int width) {
		if (null == dialogWindow) {
			return;
		}
		final Activity activity = BaseActivity.getCurrentActivity();
		if (null == activity) {
			return;
		}
		LayoutParams param = dialogWindow.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width1 = dm.widthPixels; // 屏幕宽度
		param.width = width1 - ListUtils.dp2px(activity, width) * 2;
		param.height = LayoutParams.WRAP_CONTENT;
	}

	/**
	 * 动作列表对话框
	 */
	public static void showOptionsDialog(final Activity activity, String title, String msg, String[] texts, final Callback... callbacks) {
		// Returns before building anything when the activity is null or finishing.
		if (null == activity || activity.isFinishing()) {
			return;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_options);
		setWindowWidth350(dialog.getWindow());
		TextView hitView = (TextView) dialog.findViewById(R.id.titleHit);
		TextView tvMsg = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
		ListView list = (ListView) dialog.findViewById(R.id.lv);

		hitView.setText(title);
		tvMsg.setGravity(Gravity.CENTER);
		tvMsg.setText(msg);
		// 列表内容
		list.setAdapter(new ArrayAdapter<String>(activity, 0, texts) {
			// Rows are centered, colored and padded 12dp; recycled views are reused and only their
			// text is replaced.
			@NonNull
			@Override
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				Context context = parent.getContext();
				TextView tv = (TextView) convertView;
				if (tv == null) {
					tv = new TextView(context);
				}
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.c_007AFF));
				tv.setText(getItem(position));
				int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_12dp);
				tv.setPadding(0, padding, 0, padding);

				return tv;
			}
		});

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				com.belrario.mobile.datastatistics.ClickTracker.trackItemClick(parent, view, position);
				// Positions past the end of callbacks just dismiss. Example: three texts with two
				// callbacks make the third row only close the dialog.
				if (position < callbacks.length) {
					callbacks[position].handleMessage(new Message());
				}
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		// Not cancelable, so a row tap is the only way to close it; it is shown through the attach
		// listener for a BaseActivity.
		BaseActivity.OnAttachListener onAttachListener = new BaseActivity.OnAttachListener() {
			@Override
			public void onAttachedToWindow() {
				dialog.show();
			}
		};
		if (activity instanceof BaseActivity) {
			FormViewUtils.findBaseActivity(activity).addAttachListener(onAttachListener);
		} else {
			onAttachListener.onAttachedToWindow();
		}
	}

	/**
	 * Forwards to handleTokenExpired, passing body as the error code and no token listener.
	 */
	public static void checkLoginToken(BaseActivity activity, String body, DialogCallback dlgShow, ConfirmCallback confirmToSignout) {
		handleTokenExpired(activity, body, dlgShow, confirmToSignout, null);
	}

	/**
	 * Starts a re-login screen for the stored user after the login token expired, or does nothing
	 * when no user is stored. The order is fingerprint, then gesture, then third-party account,
	 * then normal password login. errorCode and tokenListener are passed on to whichever screen
	 * starts.
	 */
	public static void handleTokenExpired(final BaseActivity activity, final String errorCode, final DialogCallback dlgShow, final ConfirmCallback confirmToSignout,
			LoginTokenCallbackEvent tokenListener) {
		UserInfo user = new UserInfoDao(activity).getUser();
		LogUtil2.debug("Log", "token \u8fc7\u671f  3");
		if (user == null) {
			return;
		}
		LogUtil2.debug("Log", "token \u8fc7\u671f  4");
		// The fingerprint path needs biometrics available on the device, a stored fingerprint
		// value and the per-user preference keyed by the user id; failing any of these falls
		// through to gesture.
		if (new BiometricAuthHelper(activity).getBiometricStatus() == BiometricAuthHelper.RESULT_AVAILABLE) {
			if (!StringUtils2.isEmpty(user.getFingerPrint()) && SpUtils.getBoolean(activity, "key_is_use_finger_print_pwd" + user.getUserId())) {
				LogUtil2.debug("Log", "token \u8fc7\u671f  6");
				FingerPrintLoginAct.start(activity, errorCode, true, tokenListener);
			} else {
				// Gesture login needs gestures enabled and in use for this user id, and returns at
				// once so no other screen starts.
				if (GestureUtils.isGestureEnabled(activity) && GestureUtils.isGestureUsedForUser(activity, user.getUserId())) {
					GesturePwdLoginAct.startWithOptions(activity, errorCode, false, tokenListener);
					return;
				}
				LogUtil2.debug("Log", "token \u8fc7\u671f  7");
				// A user with neither email nor mobile number but some linked third-party account
				// gets that account's login screen, checked in the order written; anyone else gets
				// normal password login.
				if (TextUtils.isEmpty(user.getEmail()) && TextUtils.isEmpty(user.getMobileNum())
						&& (!TextUtils.isEmpty(user.getGoogleEmail()) || !TextUtils.isEmpty(user.getFacebookId())
						|| !TextUtils.isEmpty(user.getAppleId()))) {
					if (!TextUtils.isEmpty(user.getGoogleEmail())) {
						ThirdAppLoginAct.start(activity, "TGoogle", errorCode, tokenListener);
					} else if (!TextUtils.isEmpty(user.getFacebookId())) {
						ThirdAppLoginAct.start(activity, "TFacebook", errorCode, tokenListener);
					} else if (!TextUtils.isEmpty(user.getAppleId())) {
						ThirdAppLoginAct.start(activity, "TApple", errorCode, tokenListener);
					} else {
						NormalPwdLoginAct.startWithEvent(activity, errorCode, tokenListener);
					}
				} else {
					NormalPwdLoginAct.startWithEvent(activity, errorCode, tokenListener);
				}
			}
		} else {
			// Without biometrics the same gesture, third-party and password order applies as in
			// the branch above.
			if (GestureUtils.isGestureEnabled(activity) && GestureUtils.isGestureUsedForUser(activity, user.getUserId())) {
				GesturePwdLoginAct.startWithOptions(activity, errorCode, false, tokenListener);
				return;
			}
			LogUtil2.debug("Log", "token \u8fc7\u671f  5");
			if (TextUtils.isEmpty(user.getEmail()) && TextUtils.isEmpty(user.getMobileNum())
					&& (!TextUtils.isEmpty(user.getGoogleEmail()) || !TextUtils.isEmpty(user.getFacebookId())
					|| !TextUtils.isEmpty(user.getAppleId()))) {
				if (!TextUtils.isEmpty(user.getGoogleEmail())) {
					ThirdAppLoginAct.start(activity, "TGoogle", errorCode, tokenListener);
				} else if (!TextUtils.isEmpty(user.getFacebookId())) {
					ThirdAppLoginAct.start(activity, "TFacebook", errorCode, tokenListener);
				} else if (!TextUtils.isEmpty(user.getAppleId())) {
					ThirdAppLoginAct.start(activity, "TApple", errorCode, tokenListener);
				} else {
					NormalPwdLoginAct.startWithEvent(activity, errorCode, tokenListener);
				}
			} else {
				NormalPwdLoginAct.startWithEvent(activity, errorCode, tokenListener);
			}
		}
	}

	/**
	 * Builds, but does not show, the full-screen cash-out dialog. It has the same fields and
	 * callbacks as createMsgDialog and returns null when ActivityUtils2 reports the activity as
	 * not alive.
	 */
	public static Dialog createCashOutDialog(final Activity activity, String title, boolean showTitle, String subTitle, String msg, String negPostStr, String btnPostStr,
			boolean isShowClose, final ConfirmCallback callBack, final Callback msgCallBack,
			final Callback closeCallback) {

		if (!ActivityUtils2.isActivityAlive(activity)) {
			return null;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_msg_all_cash_out_config);

		// The window fills the screen in both directions instead of using the 350dp width.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		dialog.setCanceledOnTouchOutside(true);

		ImageView ivClose = (ImageView) dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
		TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		TextView btnCommit = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);

		TextView hitView = (TextView) dialog.findViewById(R.id.titleHit);
		TextView subTitleView = (TextView) dialog.findViewById(R.id.titleSub);
		dialog.findViewById(R.id.root_view);

		if (!StringUtils2.isEmpty(title)) {
			hitView.setText(title);
		}
		if (!StringUtils2.isEmpty(subTitle)) {
			subTitleView.setText(subTitle);
			subTitleView.setVisibility(View.VISIBLE);
		} else {
			subTitleView.setVisibility(View.GONE);
		}
		if (!showTitle) {
			hitView.setVisibility(View.GONE);
		} else {
			hitView.setVisibility(View.VISIBLE);
		}
		TextView tvMsg = dialog.findViewById(R.id.titleMsg);
		if (!StringUtils2.isEmpty(msg)) {
			tvMsg.setVisibility(View.VISIBLE);
		} else {
			tvMsg.setVisibility(View.GONE);
		}
		if (!StringUtils2.isEmpty(msg)) {
			tvMsg.setText(Html.fromHtml(msg));
		}
		if (!StringUtils2.isEmpty(btnPostStr)) {
			btnCommit.setText(btnPostStr);
		}
		if (!StringUtils2.isEmpty(negPostStr)) {
			btnCancel.setText(negPostStr);
		}

		if (isShowClose) {
			// The title's top margin is 32dp when the close icon shows and 4dp otherwise; the
			// layout params are changed in place before the dialog is laid out.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hitView.getLayoutParams();
			params.topMargin = hitView.getResources().getDimensionPixelSize(R.dimen.margin_32dp);

			ivClose.setVisibility(View.VISIBLE);
			ivClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != closeCallback) {
						closeCallback.handleMessage(new Message());
					}
				}
			});
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hitView.getLayoutParams();
			params.topMargin = hitView.getResources().getDimensionPixelSize(R.dimen.margin_4dp);
			ivClose.setVisibility(View.INVISIBLE);
		}

		if (null != msgCallBack) {
			tvMsg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != msgCallBack) {
						msgCallBack.handleMessage(new Message());
					}
				}
			});
		}

		if (null != btnCancel) {
			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callBack) {
						callBack.onCancel();
					}
				}
			});
		}

		if (null != btnCommit) {
			btnCommit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callBack) {
						final Object tmp = new Object();
						callBack.onConfirm(tmp);
					}
				}
			});
		}
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Forwards to createLoginConfirmDialogWithClose with the close icon visible and -1 as the
	 * dialog type.
	 */
	public static Dialog createNegPosDialogWithClose(final Activity activity, String msgCon, String msgNeg, String msgPos, boolean isShowNegBtn,
													 final Callback callbackNeg, final Callback callbackPos) {
		return createLoginConfirmDialogWithClose(-1, activity, true, msgCon, msgNeg, msgPos, isShowNegBtn, callbackNeg, callbackPos);
	}


	/**
	 * Forwards to createLoginConfirmDialog with -1 as the dialog type.
	 */
	public static Dialog createNegPosDialog(final Activity activity, String msgCon, String msgNeg, String msgPos, boolean isShowNegBtn,
			final Callback callbackNeg, final Callback callbackPos) {
		return createLoginConfirmDialog(-1, activity, msgCon, msgNeg, msgPos, isShowNegBtn, callbackNeg, callbackPos);
	}

	/**
	 * Shows a cancelable single-choice list with checkedItem marked. A tap calls listener with the
	 * dialog and position but does not dismiss, so the listener must close it if needed.
	 */
	public static void showSingleChoiceDialog(Context context, String[] mCheckedItems, int checkedItem, DialogInterface.OnClickListener listener) {
		final Dialog dialog = new Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_single_list_layout);
		setWindowWidth350(dialog.getWindow());
		ListView listView = dialog.findViewById(R.id.dialog_single_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				com.belrario.mobile.datastatistics.ClickTracker.trackItemClick(parent, view, position);
				listener.onClick(dialog, position);
			}
		});
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.dialog_single_list_layout_item, R.id.tv_name, mCheckedItems) {
			@NonNull
			@Override
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The checked state is set while the row is built, so checkedItem is marked once
				// its row is first drawn.
				if (mCheckedItems != null && position == checkedItem) {
					listView.setItemChecked(position, true);
				}
				return view;
			}
		});

		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Builds a non-cancelable confirm dialog with one or two buttons and shows it through an
	 * attach listener for a BaseActivity, or at once otherwise. Returns null when the activity is
	 * null or finishing. The returned dialog may not be showing yet.
	 */
	public static Dialog createLoginConfirmDialog(int dlgType, final Activity activity, String msgCon, String msgNeg, String msgPos,
			boolean isShowNegBtn,
			final Callback callbackNeg, final Callback callbackPos) {

		if (null == activity || activity.isFinishing()) {
			return null;
		}

		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_login_confirm);
		setWindowWidth350(dialog.getWindow());

		TextView hitView = dialog.findViewById(R.id.titleHit);
		if (!StringUtils2.isEmpty(msgCon)) {
			hitView.setText(msgCon);
		}

		Button btnCancel = dialog.findViewById(R.id.btn_cancel);
		if (null != btnCancel) {
			if (!StringUtils2.isEmpty(msgNeg)) {
				btnCancel.setText(msgNeg);
			}

			// Hiding the negative button uses GONE, so the positive button takes the whole row.
			if (!isShowNegBtn) {
				btnCancel.setVisibility(View.GONE);
			}

			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callbackNeg) {
						callbackNeg.handleMessage(new Message());
					}
				}
			});
		}

		Button btnPost = dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
		if (null != btnPost) {
			if (!StringUtils2.isEmpty(msgPos)) {
				btnPost.setText(msgPos);
			}

			// A lone positive button gets a bottom-rounded background to match the dialog's
			// corners.
			if (!isShowNegBtn) {
				btnPost.setBackgroundResource(R.drawable.btn_bottom_round_14);
			}

			btnPost.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callbackPos) {
						callbackPos.handleMessage(new Message());
					}
				}
			});
		}
		dialog.setCancelable(false);

		// The listener only calls show(); for a BaseActivity it runs when that activity calls it.
		BaseActivity.OnAttachListener onAttachListener = new BaseActivity.OnAttachListener() {
			@Override
			public void onAttachedToWindow() {
				dialog.show();
			}
		};

		if (activity instanceof BaseActivity) {
			FormViewUtils.findBaseActivity(activity).addAttachListener(onAttachListener);
		} else {
			onAttachListener.onAttachedToWindow();
		}
		return dialog;
	}

	/**
	 * Same as createLoginConfirmDialog with an extra close icon. The close icon and the negative
	 * button both call callbackNeg, told apart by msg.what.
	 */
	public static Dialog createLoginConfirmDialogWithClose(int dlgType, final Activity activity, boolean isShowClose, String msgCon, String msgNeg, String msgPos,
			boolean isShowNegBtn,
			final Callback callbackNeg, final Callback callbackPos) {
		if (null == activity || activity.isFinishing()) {
			return null;
		}
		final Dialog dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.dialog_login_confirm);
		setWindowWidth350(dialog.getWindow());
		ImageView mIvClose = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
		// Hidden uses INVISIBLE, so the icon keeps its space and its listener is still set.
		if (isShowClose) mIvClose.setVisibility(View.VISIBLE);
		else mIvClose.setVisibility(View.INVISIBLE);
		mIvClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
				dialog.dismiss();
				Message msg = Message.obtain();
				// what 122 marks the close icon; the negative button sends a new Message whose
				// what is 0.
				msg.what = 122;
				if (null != callbackNeg) {
					callbackNeg.handleMessage(msg);
				}
			}
		});
		TextView hitView = dialog.findViewById(R.id.titleHit);
		if (!StringUtils2.isEmpty(msgCon)) {
			hitView.setText(msgCon);
		}

		Button btnCancel = dialog.findViewById(R.id.btn_cancel);
		if (null != btnCancel) {
			if (!StringUtils2.isEmpty(msgNeg)) {
				btnCancel.setText(msgNeg);
			}

			if (!isShowNegBtn) {
				btnCancel.setVisibility(View.GONE);
			}

			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();

					if (null != callbackNeg) {
						callbackNeg.handleMessage(new Message());
					}
				}
			});
		}

		Button btnPost = dialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
		if (null != btnPost) {
			if (!StringUtils2.isEmpty(msgPos)) {
				btnPost.setText(msgPos);
			}

			if (!isShowNegBtn) {
				btnPost.setBackgroundResource(R.drawable.btn_bottom_round_14);
			}

			btnPost.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
					dialog.dismiss();
					if (null != callbackPos) {
						callbackPos.handleMessage(new Message());
					}
				}
			});
		}
		dialog.setCancelable(false);
		BaseActivity.OnAttachListener onAttachListener = new BaseActivity.OnAttachListener() {
			@Override
			public void onAttachedToWindow() {
				dialog.show();
			}
		};

		if (activity instanceof BaseActivity) {
			FormViewUtils.findBaseActivity(activity).addAttachListener(onAttachListener);
		} else {
			onAttachListener.onAttachedToWindow();
		}
		return dialog;
	}

	/**
	 * Builds a dialog through DialogModule.Builder with a close icon, themed content and one
	 * button, then shows it 350dp wide. Touch outside closes it while back does not; both clicks
	 * go to the given DialogModule listeners.
	 */
	public static void showModuleDialog(Context context, String content, String strBtn, DialogModule.ClickListener clickClose, DialogModule.ClickListener clickOk) {
		Dialog dialog = new DialogModule.Builder(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
				.setCloseIcon(context.getResources().getDrawable(R.drawable.dlg_ic_small_close), 0, 16, 16, 0, clickClose)
				.setBackgroundRes(R.drawable.white_round_4dp_night_25282f)
				.setCanceledOnTouchOutside(true)
				.setGravity(Gravity.TOP, 32)
				.setTopMargin(40)
				.setContent(content, 18, ContextCompat.getColor(context, R.color.color_030303_or_FFFFFF), 16, 0, 16, 0)
				.setButton(strBtn, 16, ContextCompat.getColor(context, R.color.white_no_theme), ContextCompat.getColor(context, R.color.color_3D56FF), clickOk)
				.setCancelable(false)
				.build();
		// The width is applied after build() and before show(), so the in-place attribute change
		// takes effect.
		setWindowWidth350(dialog.getWindow());
		dialog.show();
	}

	private static void onNotWrittenConfirmClick(Dialog dialog, Callback callback, View v) {
		dialog.dismiss();
		if (null != callback) {
			callback.handleMessage(new Message());
		}
	}

	/**
	 * The last entry of callbacks belongs to the cancel row, matching the item removed in
	 * showOptionListDialog; a null last entry or an empty list just dismisses.
	 */
	private static void onOptionCancelClick(Dialog dialog, List<Callback> callbacks, View v) {
		dialog.dismiss();
		if (callbacks.size() > 0 && callbacks.get(callbacks.size() - 1) != null) {
			callbacks.get(callbacks.size() - 1).handleMessage(null);
		}
	}

	/**
	 * position indexes callbacks directly, so callbacks must have at least as many entries as
	 * visible rows. A null entry only dismisses, and the callback receives null instead of a
	 * Message.
	 */
	private static void onOptionItemClick(Dialog dialog, List<Callback> callbacks, AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		Callback call = callbacks.get(position);
		if (call != null) {
			call.handleMessage(null);
		}
	}

	/**
	 * what 0 means closed, the counterpart of onSureClick's 1 on the same callback.
	 */
	private static void onCloseClick(Dialog dialog, Callback btnCallback, View v) {
		dialog.dismiss();
		if (null != btnCallback) {
			Message msg = new Message();
			msg.what = 0;
			btnCallback.handleMessage(msg);
		}
	}

	/**
	 * what 1 means confirmed.
	 */
	private static void onSureClick(Dialog dialog, Callback btnCallback, View v) {
		dialog.dismiss();
		if (null != btnCallback) {
			Message msg = new Message();
			msg.what = 1;
			btnCallback.handleMessage(msg);
		}
	}

	/**
	 * The listener receives the button view that was tapped.
	 */
	private static void onOptionsClick(Dialog dialog, View.OnClickListener listener, View v) {
		dialog.dismiss();
		if (null != listener) {
			listener.onClick(v);
		}
	}

	/**
	 * Used by timers that fire later, when the dialog may already be closed or its window gone, so
	 * errors are printed instead of thrown.
	 */
	private static void dismissSafely(Dialog dialog) {
		try {
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void onDismissed(DialogInterface di) {
	}

	private static void showKeyboard(EditText inputText) {
		KeyboardUtils.showKeyboard(inputText);
	}

	/**
	 * Used as the attach-listener body in createNotWrittenDialog.
	 */
	private static void showDialog(Dialog dialog) {
		dialog.show();
	}

	/**
	 * Shows a two-button confirm dialog whose title shows only when non-empty. createMsgDialog
	 * returns null for a null or finishing activity, which is why show() is guarded.
	 */
	public static void showConfirmDialog(Activity context, String title, String content, String negativeBtnMsg, String postBtnMsg, final ConfirmCallback callBack) {
		final Dialog dialog = createConfirmDialogWithSub(context, title, !StringUtils2.isEmpty(title), content, null, negativeBtnMsg, postBtnMsg, callBack);
		if (null != dialog) {
			dialog.show();
		}
	}

	/**
	 * Returns an unshown message dialog without subtitle or close icon; the title shows only when
	 * non-empty.
	 */
	public static Dialog createConfirmDialog(final Activity activity, String title, String msg, String negPostStr, String btnPostStr, final ConfirmCallback callBack) {
		return createMsgDialog(activity, title, !StringUtils2.isEmpty(title), null, msg, negPostStr, btnPostStr, false, callBack, null,
				null);
	}

	/**
	 * Like createConfirmDialog but with a subtitle and an explicit showTitle flag.
	 */
	public static Dialog createConfirmDialogWithSub(final Activity activity, String title, boolean showTitle, String subTitle, String msg, String negPostStr, String btnPostStr,
													final ConfirmCallback callBack) {
		return createMsgDialog(activity, title, showTitle, subTitle, msg, negPostStr, btnPostStr, false, callBack, null,
				null);
	}

	/**
	 * A cancelable loading dialog that does not call showNow on the loading layout.
	 */
	public static Dialog createDefaultLoadingDialog(Context activity, String msg) {
		return createLoadingDialog(activity, msg, true, false);
	}

	/**
	 * A timed dialog message lasting 2000 ms.
	 */
	public static void showLongToast(Context sourceContext, String msg) {
		showTimedToast(sourceContext, msg, 2000);
	}

	/**
	 * Same as showDefaultToast: a long custom toast with the default layout.
	 */
	public static void showToast(Context context, String msg) {
		showDefaultToast(context, msg);
	}

	public static void showDefaultToast(Context activity, String msg) {
		showToastWithLayout(activity, msg, R.layout.app_toast);
	}

	public static void showOpenImToast(Context activity, String msg) {
		showToastWithLayout(activity, msg, R.layout.app_toast_open_im);
	}

	public static void showAddOptionToast(Context activity, String msg) {
		showToastWithLayout(activity, msg, R.layout.dlg_add_option_success);
	}

	/**
	 * Every layout passed here must contain a TextView with the tv_title id, because
	 * showCustomToast writes the message into it.
	 */
	public static void showToastWithLayout(Context sourceContext, String msg, @LayoutRes int layoutId) {
		showCustomToast(sourceContext, msg, layoutId, Toast.LENGTH_LONG);
	}

	/**
	 * A short custom toast with the default layout.
	 */
	public static void showShortToast(Context sourceContext, String msg) {
		showCustomToast(sourceContext, msg, R.layout.app_toast, Toast.LENGTH_SHORT);
	}

	/**
	 * Shows a centered toast with a custom layout, cancelling the previous one first. Blank
	 * messages and dead contexts are ignored, so callers can pass any string without checking.
	 */
	public static void showCustomToast(Context sourceContext, String msg, @LayoutRes int layoutId, int duration) {
		LogUtil2.debug("Log","Exception :"+sourceContext.getClass().getSimpleName());
		// A blank message returns before the previous toast is cancelled, so an earlier toast
		// keeps showing.
		if (StringUtils2.isBlank(msg)) {
			return;
		}
		if (!ActivityUtils2.isContextAlive(sourceContext)) {
			return;
		}
		// Cancelling before replacing stops toasts from queuing one after another when several
		// calls come fast.
		if (null != toast) {
			toast.cancel();
		}
		toast = new Toast(sourceContext);

		//修复7.1.1手机的onToast的bug
		fixToastHandler(toast);

		// The view is inflated from the caller's context and must contain the tv_title TextView.
		View view = View.inflate(sourceContext, layoutId, null);
		TextView tvTitle = (TextView) view.findViewById(com.netease.nim.uikit.R.id.tv_title);
		tvTitle.setText(msg);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// duration is a Toast constant such as LENGTH_SHORT or LENGTH_LONG, not a time in
		// milliseconds.
		toast.setDuration(duration);
		toast.show();
	}


	/**
	 * Two-button alert with the layout's button texts; only the positive button runs a callback.
	 */
	public static void showSimpleAlert(Activity activity, String contentTip, final Callback callback) {
		DialogUtils.createNegPosDialog(activity, contentTip, null, null, true, null, callback);
	}

	/**
	 * Two-button alert with custom texts and a callback for each button.
	 */
	public static void showTwoButtonAlert(Activity activity, String contentTip, String navigationContent, String confirmContent, final Callback callbackCancel, final Callback callbackConfirm) {
		DialogUtils.createNegPosDialog(activity, contentTip, navigationContent, confirmContent, true, callbackCancel, callbackConfirm);
	}

	/**
	 * A pay password dialog without a title; the callback must dismiss the dialog itself.
	 */
	public static void showPasswordDialog(final Activity activity, final String subTitle, final InputCallback callback, CancelCallback btnNav) {
		showPayPasswordDialog(activity, null, subTitle, callback, btnNav);
	}

	/**
	 * The password reaches callback in msg.obj, since no InputCallback is given.
	 */
	public static void showPasswordInputDialog(final Activity activity, final Callback callback) {
		showTradePasswordInputDialog(activity, null, null, null, callback, null);
	}

	/**
	 * Shows the s11_165 string as subtitle and sends the input to the InputCallback, which must
	 * dismiss the dialog.
	 */
	public static void showTradePasswordWithHint(final Activity activity, final InputCallback callback) {
		showTradePasswordInputDialog(activity, null, null, activity.getString(R.string.s11_165), null, callback);
	}

	/**
	 * tipPassword is the toast text shown when the trimmed input is empty.
	 */
	public static void showTitleTipPasswordDialog(final Activity activity, String title, final String tipPassword, final Callback callback) {
		showTradePasswordInputDialog(activity, title, tipPassword, null, callback, null);
	}

	/**
	 * The positive button uses the s1_1 string; includeNegBtn decides whether the negative button
	 * shows.
	 */
	public static void showConfirmMsgDialog(Activity activity, String msg, boolean includeNegBtn, final Callback callback) {
		DialogUtils.createNegPosDialog(activity, msg, null, activity.getString(R.string.s1_1), includeNegBtn, null, callback);
	}

	/**
	 * The 350dp width used by most dialogs here, capped as in setWindowWidth.
	 */
	public static void setWindowWidth350(Window dialogWindow) {
		setWindowWidth(dialogWindow, R.dimen.margin_350dp);
	}

	/**
	 * A one-button HTML message dialog with no callback.
	 */
	public static void showMsgAlert(Activity activity, String msg, String btnMsg) {
		showMsgDialog(activity, msg, btnMsg, null);
	}

	/**
	 * msg becomes the dialog's title and the message line is left empty.
	 */
	public static void showOptionsSimple(final Activity activity, String msg, String[] texts, final Callback... callbacks) {
		showOptionsDialog(activity, msg, null, texts, callbacks);
	}
}
