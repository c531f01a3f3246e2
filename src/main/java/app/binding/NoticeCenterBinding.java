/*
 * Binds the act_notice_center layout: a RelativeLayout root with seven required descendants, among
 * them a SmartTabLayout, a ViewPager, two LinearLayouts and three text and image views. The
 * inflate overloads create the tree and call bind. bind checks each id in declaration order and
 * returns the holder only when all seven are present. Callers then read the final public fields;
 * nothing in the class changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rynatsa.xtrendlite.R;

public final class NoticeCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TintImageView ivTipsClose;

  @NonNull
  public final LinearLayout llTopMsg;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final AppTextView tvTipsMore;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor parameter vp is stored in the viewPager field, so the field name differs from
   * both the parameter name and the layout id.
   */
  private NoticeCenterBinding(@NonNull RelativeLayout rootView, @NonNull TintImageView ivTipsClose,
      @NonNull LinearLayout llTopMsg, @NonNull LinearLayout llType, @NonNull SmartTabLayout tabLayout,
      @NonNull AppTextView tvTipsMore, @NonNull TextView tvTipsTitle, @NonNull ViewPager vp) {
    this.root = rootView;
    this.ivTipsClose = ivTipsClose;
    this.llTopMsg = llTopMsg;
    this.llType = llType;
    this.tabLayout = tabLayout;
    this.tvTipsMore = tvTipsMore;
    this.tvTipsTitle = tvTipsTitle;
    this.viewPager = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoticeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned; if attachToParent is true, the
    // root is added to the parent below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.act_notice_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The seven lookups run in this order, and the first absent view stops the chain. Example: if
    // tab_layout is missing, iv_tips_close, ll_top_msg and ll_type are already found, id still
    // holds R.id.tab_layout, and that name is reported.
    missingId: {
      id = R.id.iv_tips_close;
      TintImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsClose == null) {
        break missingId;
      }

      id = R.id.ll_top_msg;
      LinearLayout llTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (llTopMsg == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips_more;
      AppTextView tvTipsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMore == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The layout id is vp, while the field it fills is viewPager.
      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is of another
      // type.
      return new NoticeCenterBinding((RelativeLayout) rootView, ivTipsClose, llTopMsg, llType,
          tabLayout, tvTipsMore, tvTipsTitle, viewPager);
    }
    // The id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
