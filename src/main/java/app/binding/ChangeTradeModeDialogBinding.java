/*
 * Wraps the trade-mode dialog layout so callers can use its views through fields. The inflate
 * methods build the view tree and hand it to bind, which finds the close image, action button,
 * content, subtitle and title views. Each one is stored in a final field, so callers read the
 * fields and getRoot without looking anything up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class ChangeTradeModeDialogBinding implements ViewBinding {
    /**
     * The LinearLayout given to bind; getRoot returns it, and every other field's view lies below
     * it.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final AppButton action;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    private ChangeTradeModeDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgClose,
            @NonNull AppButton textAction,
            @NonNull TextView textContent,
            @NonNull TextView textSubtitle,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.close = imgClose;
        this.action = textAction;
        this.content = textContent;
        this.subtitle = textSubtitle;
        this.title = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ChangeTradeModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and the view is left
        // unattached.
        return ChangeTradeModeDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeTradeModeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // view is attached by hand below; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View view = inflater.inflate(R.layout.change_trade_mode_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChangeTradeModeDialogBinding bind(@NonNull View rootView) {
        // Each lookup writes its ID into id before searching, so when the chain exits, id names
        // the first view not found: if img_close is found but text_action is not, the exception
        // names text_action. findChildViewById searches the root's descendants, not the root
        // itself.
        int id = R.id.img_close;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose != null) {
            id = R.id.text_action;
            AppButton textAction = ViewBindings.findChildViewById(rootView, id);
            if (textAction != null) {
                id = R.id.text_content;
                TextView textContent = ViewBindings.findChildViewById(rootView, id);
                if (textContent != null) {
                    id = R.id.text_subtitle;
                    TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (textSubtitle != null) {
                        id = R.id.text_title;
                        TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                        if (textTitle != null) {
                            // A root that is not a LinearLayout makes this cast throw
                            // ClassCastException.
                            return new ChangeTradeModeDialogBinding((LinearLayout) rootView, imgClose, textAction, textContent, textSubtitle, textTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
