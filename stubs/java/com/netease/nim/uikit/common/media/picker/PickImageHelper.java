package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.common.lib.pick.dialog.DialogInfo;
import com.common.lib.pick.dialog.PermissionHelper;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): the "take photo / choose from album"
 * dialog. The dialog shows the given layout and acts on its views tv_take / ll_take (camera),
 * tv_choose / ll_choose (album), tv_pdf and tv_cancle (close). Pictures come back to the activity's
 * onActivityResult under the request code: album picks as PickerContract photos (or, with crop, the
 * "file_path" extra), camera shots as the "file_path" extra.
 */
public final class PickImageHelper {

    /** What to pick and how to crop. */
    public static class PickImageOption {
        /** String resource for the dialog title, or 0. */
        public int titleResId = 0;
        public boolean multiSelect = true;
        public int multiSelectMaxCount = 9;
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
    }

    private PickImageHelper() {
    }

    /** The dialog over layoutRes; the album choice opens Android's picker. */
    public static Dialog pickImage(Context context, int requestCode, PickImageOption option, int layoutRes, DialogInfo dialogInfo) {
        return show(context, requestCode, option, layoutRes, dialogInfo, null);
    }

    /** The dialog over layoutRes; the album choice is left to callback. */
    public static Dialog pickImageMyStyle(Context context, int requestCode, PickImageOption option, int layoutRes,
                                          DialogInfo dialogInfo, PickImgDialogCallback callback) {
        return show(context, requestCode, option, layoutRes, dialogInfo, callback);
    }

    /** As above, over the kit's own dialog layout without the PDF choice. */
    public static Dialog pickImageMyStyle(Context context, int requestCode, PickImageOption option,
                                          DialogInfo dialogInfo, PickImgDialogCallback callback) {
        Dialog dialog = show(context, requestCode, option, R.layout.layout_pickimg_and_pdf, dialogInfo, callback);
        if (dialog != null) {
            View pdf = dialog.findViewById(R.id.tv_pdf);
            if (pdf != null) {
                pdf.setVisibility(View.GONE);
            }
        }
        return dialog;
    }

    private static Dialog show(Context context, final int requestCode, PickImageOption option, int layoutRes,
                               final DialogInfo dialogInfo, final PickImgDialogCallback callback) {
        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        final PickImageOption op = option != null ? option : new PickImageOption();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(activity).inflate(layoutRes, null);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (op.titleResId != 0) {
            dialog.setTitle(op.titleResId);
        }
        View.OnClickListener take = v -> {
            dialog.dismiss();
            PermissionHelper.getInstance().requestCamera(activity, requestCode, dialogInfo, new PermissionHelper.PermissionCallback() {
                @Override
                public void callApply() {
                }

                @Override
                public void callFail() {
                }

                @Override
                public void callSuccess() {
                    activity.startActivityForResult(PickImageActivity.makeIntent(activity, true, false, 1, op.crop,
                            op.cropOutputImageWidth, op.cropOutputImageHeight), requestCode);
                }
            });
        };
        View.OnClickListener choose = v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onSelectImg();
            } else {
                activity.startActivityForResult(PickImageActivity.makeIntent(activity, false, op.multiSelect,
                        op.multiSelectMaxCount, op.crop && !op.multiSelect, op.cropOutputImageWidth,
                        op.cropOutputImageHeight), requestCode);
            }
        };
        View.OnClickListener close = v -> dialog.dismiss();
        bind(content, R.id.tv_take, take);
        bind(content, R.id.ll_take, take);
        bind(content, R.id.tv_choose, choose);
        bind(content, R.id.ll_choose, choose);
        bind(content, R.id.tv_pdf, close);
        bind(content, R.id.tv_cancle, close);
        dialog.show();
        return dialog;
    }

    private static void bind(View root, int id, View.OnClickListener listener) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
