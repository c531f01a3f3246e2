/*
 * Wraps the act_cash_out_order_split_detail layout so callers get typed references to its views
 * instead of repeated lookups. Both inflate overloads build the view tree without attaching it,
 * add it to the parent only when asked, and then hand the root to bind. bind looks up each
 * required child by id in a fixed order and wraps the included content layout in its own
 * CashoutItemBinding. It builds the object only when all twelve children are present, and
 * otherwise throws naming the first id not found. The fields are final, so the references stay
 * fixed to the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintFrameLayout;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class CashOutOrderSplitDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayout that bind
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintFrameLayout backLayout;

  @NonNull
  public final AppButton btSubmitDown;

  @NonNull
  public final AppButton btSubmitUp;

  @NonNull
  public final TintImageView gobackView;

  /**
   * Holds a nested binding, not a view: bind wraps the view found under incl_content so that its
   * own children can be reached through this field.
   */
  @NonNull
  public final CashoutItemBinding inclContent;

  @NonNull
  public final ImageView ivSplitDetail;

  @NonNull
  public final RelativeLayout llSplitDetail;

  @NonNull
  public final RelativeLayout llSplitDetailItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rltSubmitUp;

  @NonNull
  public final AppTextView titleTv;

  @NonNull
  public final TextView tvSplitDetail;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CashOutOrderSplitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TintFrameLayout backLayout, @NonNull AppButton btSubmitDown,
      @NonNull AppButton btSubmitUp, @NonNull TintImageView gobackView,
      @NonNull CashoutItemBinding inclContent, @NonNull ImageView ivSplitDetail,
      @NonNull RelativeLayout llSplitDetail, @NonNull RelativeLayout llSplitDetailItem,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rltSubmitUp,
      @NonNull AppTextView titleTv, @NonNull TextView tvSplitDetail) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btSubmitDown = btSubmitDown;
    this.btSubmitUp = btSubmitUp;
    this.gobackView = gobackView;
    this.inclContent = inclContent;
    this.ivSplitDetail = ivSplitDetail;
    this.llSplitDetail = llSplitDetail;
    this.llSplitDetailItem = llSplitDetailItem;
    this.recyclerView = recyclerView;
    this.rltSubmitUp = rltSubmitUp;
    this.titleTv = titleTv;
    this.tvSplitDetail = tvSplitDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutOrderSplitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutOrderSplitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // params from the parent without adding it yet; attachment happens only through addView below.
    View root = inflater.inflate(R.layout.act_cash_out_order_split_detail, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutOrderSplitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching. For example, if every view up to rlt_submit_up
    // exists but title_tv does not, the block ends with id equal to R.id.title_tv and the
    // tv_split_detail lookup never runs.
    missingId: {
      id = R.id.backLayout;
      TintFrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bt_submit_down;
      AppButton btSubmitDown = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitDown == null) {
        break missingId;
      }

      id = R.id.bt_submit_up;
      AppButton btSubmitUp = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitUp == null) {
        break missingId;
      }

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.incl_content;
      View inclContent = ViewBindings.findChildViewById(rootView, id);
      if (inclContent == null) {
        break missingId;
      }
      // This only runs after incl_content was found, so the nested bind always receives a non-null
      // view.
      CashoutItemBinding binding_inclContent = CashoutItemBinding.bind(inclContent);

      id = R.id.iv_split_detail;
      ImageView ivSplitDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitDetail == null) {
        break missingId;
      }

      id = R.id.ll_split_detail;
      RelativeLayout llSplitDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSplitDetail == null) {
        break missingId;
      }

      id = R.id.ll_split_detail_item;
      RelativeLayout llSplitDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (llSplitDetailItem == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlt_submit_up;
      RelativeLayout rltSubmitUp = ViewBindings.findChildViewById(rootView, id);
      if (rltSubmitUp == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_split_detail;
      TextView tvSplitDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitDetail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new CashOutOrderSplitDetailBinding((LinearLayout) rootView, backLayout, btSubmitDown,
          btSubmitUp, gobackView, binding_inclContent, ivSplitDetail, llSplitDetail,
          llSplitDetailItem, recyclerView, rltSubmitUp, titleTv, tvSplitDetail);
    }
    // Converts the numeric id into its full resource name so the exception message names the view,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
