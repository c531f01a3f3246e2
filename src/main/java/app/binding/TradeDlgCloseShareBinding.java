/*
 * Binds trade_dlg_close_share, a LinearLayout root with an AppCompatImageView, a nested
 * LinearLayout and three TextViews, all required. Each inflate overload hands the inflated root to
 * bind, which resolves every child by id and throws a NullPointerException naming the first
 * missing one. A successful bind yields only non-null fields. The last two ids come from a
 * different R class than the first three, so the layout must use those exact ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class TradeDlgCloseShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgTopPlaceholder;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private TradeDlgCloseShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgTopPlaceholder, @NonNull LinearLayout llShare,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgTopPlaceholder = imgTopPlaceholder;
    this.llShare = llShare;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDlgCloseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDlgCloseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's root rather than the parent; a non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_dlg_close_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDlgCloseShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.img_top_placeholder;
      AppCompatImageView imgTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgTopPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // If the image and share row exist but tv_cancel is absent, id holds R.id.tv_cancel at the
      // break and the message names it.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // From here the ids are read from another package's R class; renaming either view's id in
      // the layout requires changing these references too.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast is unchecked and throws
      // ClassCastException if the root is not a LinearLayout.
      return new TradeDlgCloseShareBinding((LinearLayout) rootView, imgTopPlaceholder, llShare,
          tvCancel, tvContent, tvTitle);
    }
    // id still holds the failing value, which may come from either R class; getResourceName
    // renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
