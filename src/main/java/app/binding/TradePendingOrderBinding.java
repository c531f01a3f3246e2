/*
 * Binds the frag_trade_pendingorder_v2 layout, whose FrameLayout root holds twelve looked-up
 * children. These are views named for a not-logged-in state and a sponsor, a sticky-header layout
 * with a pending-order list, and an empty-state container with its message and button. inflate
 * builds the layout and passes the root to bind, which resolves the children in a fixed order. The
 * binding is created only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.recyclerview.RVStickyHeaderLayout;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

public final class TradePendingOrderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This field backs getRoot; the same FrameLayout is also stored in the public rootView field.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivNologinSponsorBg;

  @NonNull
  public final ImageView ivSponsor;

  @NonNull
  public final CardView llNoLoginGuideLayout;

  @NonNull
  public final RelativeLayout rlNoLogin;

  /**
   * Holds the root itself rather than a child, so it is assigned from a cast without an ID lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RVStickyHeaderLayout rvStickyLayout;

  @NonNull
  public final RecycleViewNestHSv rvTradePendList;

  @NonNull
  public final AppTextView textButton;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final AppCompatTextView tvNoLoginContent;

  @NonNull
  public final AppTextView tvQuickLogin;

  @NonNull
  public final AppTextView tvSponsor;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * The constructor is private, so instances come only from bind, after all twelve lookups have
   * returned non-null views.
   */
  private TradePendingOrderBinding(@NonNull FrameLayout root, @NonNull ImageView ivNologinSponsorBg,
      @NonNull ImageView ivSponsor, @NonNull CardView llNoLoginGuideLayout,
      @NonNull RelativeLayout rlNoLogin, @NonNull FrameLayout rootView,
      @NonNull RVStickyHeaderLayout rvStickyLayout, @NonNull RecycleViewNestHSv rvTradePendList,
      @NonNull AppTextView textButton, @NonNull TextView tvEmptyMsg,
      @NonNull AppCompatTextView tvNoLoginContent, @NonNull AppTextView tvQuickLogin,
      @NonNull AppTextView tvSponsor, @NonNull LinearLayout viewEmpty) {
    this.root = root;
    this.ivNologinSponsorBg = ivNologinSponsorBg;
    this.ivSponsor = ivSponsor;
    this.llNoLoginGuideLayout = llNoLoginGuideLayout;
    this.rlNoLogin = rlNoLogin;
    this.rootView = rootView;
    this.rvStickyLayout = rvStickyLayout;
    this.rvTradePendList = rvTradePendList;
    this.textButton = textButton;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvNoLoginContent = tvNoLoginContent;
    this.tvQuickLogin = tvQuickLogin;
    this.tvSponsor = tvSponsor;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TradePendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradePendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attachToRoot stays false so that bind
    // receives this layout's root and not the parent. The explicit addView that follows requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_trade_pendingorder_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradePendingOrderBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in the order written, and the first null result breaks out of this
    // block. For example, if iv_sponsor is missing, the remaining ten lookups are skipped and id
    // is left at R.id.iv_sponsor.
    missingId: {
      id = R.id.iv_nologin_sponsor_bg;
      ImageView ivNologinSponsorBg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivNologinSponsorBg == null) {
        break missingId;
      }

      id = R.id.iv_sponsor;
      ImageView ivSponsor = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.ll_no_login_guide_layout;
      CardView llNoLoginGuideLayout = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llNoLoginGuideLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_login;
      RelativeLayout rlNoLogin = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlNoLogin == null) {
        break missingId;
      }

      // Because the root is cast here, between the lookups, a root of another type fails with a
      // ClassCastException only after the first four views have been found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.rv_sticky_layout;
      RVStickyHeaderLayout rvStickyLayout =
          (RVStickyHeaderLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvStickyLayout == null) {
        break missingId;
      }

      id = R.id.rv_trade_pend_list;
      // The list's type is a custom class, so the view under this ID must be that class or a
      // subclass of it, otherwise the cast throws.
      RecycleViewNestHSv rvTradePendList =
          (RecycleViewNestHSv) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvTradePendList == null) {
        break missingId;
      }

      id = R.id.text_button;
      AppTextView textButton = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_login_content;
      AppCompatTextView tvNoLoginContent =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginContent == null) {
        break missingId;
      }

      id = R.id.tv_quick_login;
      AppTextView tvQuickLogin = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tv_sponsor;
      AppTextView tvSponsor = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root argument and rootView_ are the same FrameLayout, so root and rootView refer to
      // one view.
      return new TradePendingOrderBinding((FrameLayout) rootView, ivNologinSponsorBg, ivSponsor,
          llNoLoginGuideLayout, rlNoLogin, rootView_, rvStickyLayout, rvTradePendList, textButton,
          tvEmptyMsg, tvNoLoginContent, tvQuickLogin, tvSponsor, viewEmpty);
    }
    // getResourceName maps the failing integer ID back to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
