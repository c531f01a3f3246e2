/*
 * Binds the dlg_sign_in_guide_trade layout, whose root is a FrameLayout, to typed fields for its
 * close image, its container and four text views. inflate builds the tree and hands the root to
 * bind, which resolves the six children in order and throws at the first one missing. Two of the
 * six ids, for content and title, are taken from another package's R class, while the rest come
 * from this module's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * A view binding for the layout xml file named 'dlg_sign_in_guide_trade.xml'.
 */
public final class DlgSignInGuideTradeBinding implements ViewBinding {

  /* root view of the layout */
  @NonNull private final FrameLayout rootView;

  @NonNull public final AppCompatImageView imgDlgClose;

  @NonNull public final RelativeLayout rlSignTrade;

  /**
   * Typed as the library AppTextView, so the view under the tv_content id must be of that class
   * for the assignment in bind to succeed.
   */
  @NonNull public final AppTextView tvContent;

  @NonNull public final AppCompatTextView tvFirst;

  @NonNull public final AppCompatTextView tvSecond;

  @NonNull public final AppTextView tvTitle;

  private DlgSignInGuideTradeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull RelativeLayout rlSignTrade,
      @NonNull AppTextView tvContent, @NonNull AppCompatTextView tvFirst,
      @NonNull AppCompatTextView tvSecond, @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.imgDlgClose = imgDlgClose;
    this.rlSignTrade = rlSignTrade;
    this.tvContent = tvContent;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast from its argument; it is the same view the inflate
    // methods attach to a parent when asked.
    return rootView;
  }

  @NonNull
  public static DlgSignInGuideTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSignInGuideTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the value handed to bind is always the
    // layout's own root, even when a parent is given.
    View root = inflater.inflate(R.layout.dlg_sign_in_guide_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSignInGuideTradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_dlg_close;
      AppCompatImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.rl_sign_trade;
      RelativeLayout rlSignTrade = ViewBindings.findChildViewById(rootView, id);
      if (rlSignTrade == null) {
        break missingId;
      }

      // Resolved with an id from another package's R class. If the layout's content view carries a
      // different id, this lookup fails and bind throws naming this id.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_first;
      AppCompatTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is called on a view whose root is not a
      // FrameLayout.
      return new DlgSignInGuideTradeBinding((FrameLayout) rootView, imgDlgClose, rlSignTrade,
          tvContent, tvFirst, tvSecond, tvTitle);
    }
    // Converts the last id tried into its resource name. For example, if only tv_second is
    // missing, the first four lookups pass and the message names the tv_second entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
