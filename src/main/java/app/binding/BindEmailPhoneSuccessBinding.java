/*
 * Binds act_bind_email_phone_success, exposing two RelativeLayout rows for email and phone, four
 * text views with values and hints, a title hint and two plain views. bind resolves every child by
 * id before constructing, so a returned instance never holds a null field. The inflate overloads
 * only create the root and delegate to bind. rootLayout and rootView refer to the same
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class BindEmailPhoneSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final TextView titleHint;

  /**
   * Typed only as View, so widget-specific methods need a cast; the same holds for margin.
   */
  @NonNull
  public final View headLine;

  @NonNull
  public final View margin;

  private BindEmailPhoneSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView emailText, @NonNull TextView emailHint,
      @NonNull TextView phoneText, @NonNull TextView phoneHint, @NonNull TextView titleHint,
      @NonNull View headLine, @NonNull View margin) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.rootLayout = rootLayout;
    this.emailText = emailText;
    this.emailHint = emailHint;
    this.phoneText = phoneText;
    this.phoneHint = phoneHint;
    this.titleHint = titleHint;
    this.headLine = headLine;
    this.margin = margin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindEmailPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is attached only by the
    // explicit addView below. Passing attachToParent true with a null parent therefore fails
    // there.
    View root = inflater.inflate(R.layout.act_bind_email_phone_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindEmailPhoneSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.rlt_email;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.rlt_phone;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root has no separate id lookup. This cast throws ClassCastException if the inflated
      // root is not a RelativeLayout, before the remaining ids are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_email_hint;
      TextView emailHint = ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView titleHint = ViewBindings.findChildViewById(rootView, id);
      if (titleHint == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      return new BindEmailPhoneSuccessBinding((RelativeLayout) rootView, emailLayout, phoneLayout,
          rootLayout, emailText, emailHint, phoneText, phoneHint, titleHint, headLine, margin);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, it is tv_phone when rlt_email, rlt_phone, tv_email and tv_email_hint were all
    // found. The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
