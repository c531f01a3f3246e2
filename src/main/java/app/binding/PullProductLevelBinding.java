/*
 * Binds the product lever panel layout, a NestedScrollView holding a notice row and fourteen text
 * views. inflate inflates the layout and passes its root to bind; bind looks up the notice layout,
 * casts the root, then looks up each text view in turn, handing all of them to the private
 * constructor only when none is missing. The first absent ID stops the search and is reported
 * through a NullPointerException that carries its resource name. scrollView and the private root
 * field end up holding the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.rynatsa.xtrendlite.R;

public final class PullProductLevelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as scrollView; getRoot returns this field.
   */
  @NonNull
  private final NestedScrollView rootScroll;

  @NonNull
  public final LinearLayout hmrNoticeLayout;

  /**
   * Not found by lookup: bind assigns the cast root here, so this is the layout root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView defaultLever;

  @NonNull
  public final TextView hmrAdjustTime;

  @NonNull
  public final TextView hmrAllLever;

  @NonNull
  public final TextView hmrLeverDesc;

  @NonNull
  public final TextView hmrLeverUnknow;

  @NonNull
  public final TextView hmrNoticeLever;

  @NonNull
  public final TextView hmrNoticeMe;

  @NonNull
  public final TextView minLever;

  @NonNull
  public final TextView moreLever;

  @NonNull
  public final TextView normMaxLever;

  @NonNull
  public final TextView normMaxLeverDesc;

  @NonNull
  public final TextView productLeverTitle;

  @NonNull
  public final TextView safeMaxLever;

  @NonNull
  public final TextView safeMaxLeverDesc;

  /**
   * The argument order must match the single call in bind; since most parameters share the
   * TextView type, a swapped pair would still compile and silently bind the wrong views.
   */
  private PullProductLevelBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout hmrNoticeLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView defaultLever, @NonNull TextView hmrAdjustTime,
      @NonNull TextView hmrAllLever, @NonNull TextView hmrLeverDesc,
      @NonNull TextView hmrLeverUnknow, @NonNull TextView hmrNoticeLever,
      @NonNull TextView hmrNoticeMe, @NonNull TextView minLever, @NonNull TextView moreLever,
      @NonNull TextView normMaxLever, @NonNull TextView normMaxLeverDesc,
      @NonNull TextView productLeverTitle, @NonNull TextView safeMaxLever,
      @NonNull TextView safeMaxLeverDesc) {
    this.rootScroll = rootView;
    this.hmrNoticeLayout = hmrNoticeLayout;
    this.scrollView = scrollView;
    this.defaultLever = defaultLever;
    this.hmrAdjustTime = hmrAdjustTime;
    this.hmrAllLever = hmrAllLever;
    this.hmrLeverDesc = hmrLeverDesc;
    this.hmrLeverUnknow = hmrLeverUnknow;
    this.hmrNoticeLever = hmrNoticeLever;
    this.hmrNoticeMe = hmrNoticeMe;
    this.minLever = minLever;
    this.moreLever = moreLever;
    this.normMaxLever = normMaxLever;
    this.normMaxLeverDesc = normMaxLeverDesc;
    this.productLeverTitle = productLeverTitle;
    this.safeMaxLever = safeMaxLever;
    this.safeMaxLeverDesc = safeMaxLeverDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScroll;
  }

  @NonNull
  public static PullProductLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullProductLevelBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout parameters; attaching, when asked, is
    // done afterwards by addView so the binding wraps the layout root.
    View root = inflater.inflate(R.layout.pull_product_level, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullProductLevelBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; because each step assigns it first, a break leaves it naming
    // the missing view.
    int id;
    missingId: {
      // The notice layout is checked before the root cast, so its absence is reported even when
      // the root has the wrong type.
      id = R.id.layout_hmr_notice;
      LinearLayout hmrNoticeLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrNoticeLayout == null) {
        break missingId;
      }

      // Runs before the text view lookups, so a root that is not a NestedScrollView throws
      // ClassCastException here and later missing IDs go unreported.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_default_lever;
      TextView defaultLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLever == null) {
        break missingId;
      }

      id = R.id.tv_hmr_adjust_time;
      TextView hmrAdjustTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrAdjustTime == null) {
        break missingId;
      }

      id = R.id.tv_hmr_all_lever;
      TextView hmrAllLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrAllLever == null) {
        break missingId;
      }

      id = R.id.tv_hmr_lever_desc;
      TextView hmrLeverDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrLeverDesc == null) {
        break missingId;
      }

      id = R.id.tv_hmr_lever_unknow;
      TextView hmrLeverUnknow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrLeverUnknow == null) {
        break missingId;
      }

      id = R.id.tv_hmr_notice_lever;
      TextView hmrNoticeLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrNoticeLever == null) {
        break missingId;
      }

      id = R.id.tv_hmr_notice_me;
      TextView hmrNoticeMe = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hmrNoticeMe == null) {
        break missingId;
      }

      id = R.id.tv_min_lever;
      TextView minLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (minLever == null) {
        break missingId;
      }

      id = R.id.tv_more_lever;
      TextView moreLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreLever == null) {
        break missingId;
      }

      id = R.id.tv_norm_max_lever;
      TextView normMaxLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normMaxLever == null) {
        break missingId;
      }

      id = R.id.tv_norm_max_lever_desc;
      TextView normMaxLeverDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (normMaxLeverDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_lever_title;
      TextView productLeverTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productLeverTitle == null) {
        break missingId;
      }

      id = R.id.tv_safe_max_lever;
      TextView safeMaxLever = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (safeMaxLever == null) {
        break missingId;
      }

      // Last lookup; if only this view is missing, the thirteen text views before it are found and
      // the error names R.id.tv_safe_max_lever_desc.
      id = R.id.tv_safe_max_lever_desc;
      TextView safeMaxLeverDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (safeMaxLeverDesc == null) {
        break missingId;
      }

      // rootView is cast again for the private field and also passed as scrollView, so both fields
      // share one object.
      return new PullProductLevelBinding((NestedScrollView) rootView, hmrNoticeLayout, scrollView,
          defaultLever, hmrAdjustTime, hmrAllLever, hmrLeverDesc, hmrLeverUnknow, hmrNoticeLever,
          hmrNoticeMe, minLever, moreLever, normMaxLever, normMaxLeverDesc, productLeverTitle,
          safeMaxLever, safeMaxLeverDesc);
    }
    // Resolves the ID to its full resource name for the message; only the first missing view is
    // ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
