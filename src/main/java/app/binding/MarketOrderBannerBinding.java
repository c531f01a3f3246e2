/*
 * Exposes the views of layout_market_order_banner, a ConstraintLayout holding a button, three
 * images and three text views, as typed fields. inflate builds the tree and hands its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks the children up by id one
 * after another and throws on the first one absent, so a returned binding never holds a partly
 * bound set of views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketOrderBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBannerRecharge;

  @NonNull
  public final ImageView ivBannerBg;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final ImageView ivBannerIcon;

  /**
   * This is the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootMarketBanner;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBannerDowntime;

  @NonNull
  public final TextView tvBannerTaskDowntime;

  private MarketOrderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBannerRecharge, @NonNull ImageView ivBannerBg,
      @NonNull ImageView ivBannerClose, @NonNull ImageView ivBannerIcon,
      @NonNull ConstraintLayout rootMarketBanner, @NonNull TextView tvBannerContent,
      @NonNull TextView tvBannerDowntime, @NonNull TextView tvBannerTaskDowntime) {
    this.rootView = rootView;
    this.btnBannerRecharge = btnBannerRecharge;
    this.ivBannerBg = ivBannerBg;
    this.ivBannerClose = ivBannerClose;
    this.ivBannerIcon = ivBannerIcon;
    this.rootMarketBanner = rootMarketBanner;
    this.tvBannerContent = tvBannerContent;
    this.tvBannerDowntime = tvBannerDowntime;
    this.tvBannerTaskDowntime = tvBannerTaskDowntime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the banner root itself, which
    // bind needs; the parent only contributes layout params, and attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.layout_market_order_banner, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketOrderBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_banner_recharge;
      AppCompatButton btnBannerRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerRecharge == null) {
        break missingId;
      }

      id = R.id.iv_banner_bg;
      ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      ImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_banner_icon;
      ImageView ivBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerIcon == null) {
        break missingId;
      }

      // The banner root is itself one of the bound views, so it is taken by casting rootView
      // rather than by a child lookup; a root of another type throws ClassCastException.
      ConstraintLayout rootMarketBanner = (ConstraintLayout) rootView;

      id = R.id.tv_banner_content;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_banner_downtime;
      TextView tvBannerDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDowntime == null) {
        break missingId;
      }

      id = R.id.tv_banner_task_downtime;
      TextView tvBannerTaskDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTaskDowntime == null) {
        break missingId;
      }

      return new MarketOrderBannerBinding((ConstraintLayout) rootView, btnBannerRecharge, ivBannerBg,
          ivBannerClose, ivBannerIcon, rootMarketBanner, tvBannerContent, tvBannerDowntime,
          tvBannerTaskDowntime);
    }
    // This line is reached only through a break, with id naming the failed lookup. For example, if
    // iv_banner_icon is missing, the three earlier checks passed and the message names
    // iv_banner_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
