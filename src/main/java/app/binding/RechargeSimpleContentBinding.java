/*
 * Binds the item_recharge_simple_content layout, whose RelativeLayout root is exposed both through
 * getRoot() and as rlPayOnlyLayout. The root holds a check ImageView, a RoundedImageView, three
 * NoSpaceTextView fields, two TextView fields, an interval View and a nested RelativeLayout with
 * id view_recommend. inflate builds the tree and passes the root to bind. bind fills every field
 * or throws a NullPointerException naming the first id it could not find. One of those ids,
 * tv_title, comes from a different R class than the rest.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.round.RoundedImageView;
import com.brilaria.xtrendlite.view.widget.NoSpaceTextView;

public final class RechargeSimpleContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final RoundedImageView rechargeIoc;

  /**
   * This field holds the same object as rootView, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlPayOnlyLayout;

  @NonNull
  public final NoSpaceTextView tvContext;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFreesecret;

  @NonNull
  public final NoSpaceTextView tvRecommend;

  @NonNull
  public final NoSpaceTextView tvTitle;

  @NonNull
  public final View vItemInterval;

  @NonNull
  public final RelativeLayout viewRecommend;

  private RechargeSimpleContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkView, @NonNull LinearLayout lineRoot,
      @NonNull RoundedImageView rechargeIoc, @NonNull RelativeLayout rlPayOnlyLayout,
      @NonNull NoSpaceTextView tvContext, @NonNull TextView tvDiscount,
      @NonNull TextView tvFreesecret, @NonNull NoSpaceTextView tvRecommend,
      @NonNull NoSpaceTextView tvTitle, @NonNull View vItemInterval,
      @NonNull RelativeLayout viewRecommend) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.lineRoot = lineRoot;
    this.rechargeIoc = rechargeIoc;
    this.rlPayOnlyLayout = rlPayOnlyLayout;
    this.tvContext = tvContext;
    this.tvDiscount = tvDiscount;
    this.tvFreesecret = tvFreesecret;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
    this.vItemInterval = vItemInterval;
    this.viewRecommend = viewRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeSimpleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeSimpleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_recharge_simple_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeSimpleContentBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing child view in the exception.
    int id;
    missingId: {
      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.line_root;
      LinearLayout lineRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineRoot == null) {
        break missingId;
      }

      id = R.id.recharge_ioc;
      RoundedImageView rechargeIoc = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIoc == null) {
        break missingId;
      }

      // The root is cast after check_view, line_root and recharge_ioc have been found. A
      // non-RelativeLayout root therefore fails here with a ClassCastException, before tv_context
      // and the later lookups run.
      RelativeLayout rlPayOnlyLayout = (RelativeLayout) rootView;

      id = R.id.tv_context;
      // tvContext, tvRecommend and tvTitle must be NoSpaceTextView instances, while tv_discount
      // and tv_freesecret only need to be TextView; a plain TextView under one of the first three
      // ids fails the cast on assignment.
      NoSpaceTextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_freesecret;
      TextView tvFreesecret = ViewBindings.findChildViewById(rootView, id);
      if (tvFreesecret == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      NoSpaceTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // This id is taken from another module's R class, not the app's own, so the layout must use
      // that module's tv_title id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tv_title;
      NoSpaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_item_interval;
      View vItemInterval = ViewBindings.findChildViewById(rootView, id);
      if (vItemInterval == null) {
        break missingId;
      }

      id = R.id.view_recommend;
      RelativeLayout viewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommend == null) {
        break missingId;
      }

      // rlPayOnlyLayout, already cast, is passed both as rootView and as rlPayOnlyLayout, so the
      // two fields always refer to the same view.
      return new RechargeSimpleContentBinding(rlPayOnlyLayout, checkView, lineRoot, rechargeIoc,
          rlPayOnlyLayout, tvContext, tvDiscount, tvFreesecret, tvRecommend, tvTitle, vItemInterval,
          viewRecommend);
    }
    // For example, if tv_title is absent, id holds the other module's R.id.tv_title, and the
    // message shows that id's full resource name, including that module's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
