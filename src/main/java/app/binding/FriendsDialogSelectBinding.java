/*
 * Binds the friends_dialog_select layout: the inflate overloads build the view tree and pass its
 * root to bind. bind finds five required child views by id and stores them, with the
 * LinearLayoutCompat root, in final fields. bind is the only place where views are looked up and
 * checked. A missing view stops construction with a NullPointerException that names the absent id,
 * so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class FriendsDialogSelectBinding implements ViewBinding {
    @NonNull
    public final View dismissButton;
    @NonNull
    public final LinearLayout dismissLayout;
    @NonNull
    private final LinearLayoutCompat root;
    @NonNull
    public final AppTextView contentText;
    @NonNull
    public final AppTextView titleText;
    @NonNull
    public final WebView contentWebView;

    private FriendsDialogSelectBinding(@NonNull LinearLayoutCompat rootView, @NonNull View dismissButton, @NonNull LinearLayout dismissLayout, @NonNull AppTextView contentText, @NonNull AppTextView titleText, @NonNull WebView contentWebView) {
        this.root = rootView;
        this.dismissButton = dismissButton;
        this.dismissLayout = dismissLayout;
        this.contentText = contentText;
        this.titleText = titleText;
        this.contentWebView = contentWebView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.root;
    }

    @NonNull
    public static FriendsDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendsDialogSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root itself rather than
        // parent. A non-null parent still supplies layout params. Attaching is done by hand below,
        // and with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.friends_dialog_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsDialogSelectBinding bind(@NonNull View rootView) {
        // i is overwritten with each id just before its lookup. When a lookup yields null, i still
        // holds that id, so the message below names the first missing view. The views are checked
        // in this order: dismiss button, dismiss layout, content text, title text, web view.
        int i = R.id.ib_funds_dismiss;
        View dismissButton = ViewBindings.findChildViewById(rootView, i);
        if (dismissButton != null) {
            i = R.id.ll_funds_dismiss;
            LinearLayout dismissLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (dismissLayout != null) {
                i = R.id.tv_dialog_content;
                AppTextView contentText = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                if (contentText != null) {
                    i = R.id.tv_dialog_title;
                    AppTextView titleText = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                    if (titleText != null) {
                        i = R.id.wv_dialog_content;
                        WebView contentWebView = (WebView) ViewBindings.findChildViewById(rootView, i);
                        if (contentWebView != null) {
                            // The root is cast only after all five children are found. A root that
                            // is not a LinearLayoutCompat throws ClassCastException here instead
                            // of the missing-view error.
                            return new FriendsDialogSelectBinding((LinearLayoutCompat) rootView, dismissButton, dismissLayout, contentText, titleText, contentWebView);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
