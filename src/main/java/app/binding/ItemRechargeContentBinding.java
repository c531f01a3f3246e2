/*
 * Gives typed access to the views of the item_recharge_content layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child in a fixed
 * order and calls the private constructor only if every one is found. The first child it cannot
 * find ends the search and is reported as a NullPointerException that names its resource. All
 * fields are final and set once, so an instance stays tied to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

public final class ItemRechargeContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View checkView;

  @NonNull
  public final RelativeLayout flRechargeIoc;

  @NonNull
  public final ConstraintLayout lineRoot;

  @NonNull
  public final RoundImageView rechargeIoc;

  /**
   * Unlike the other fields, this one is not found by id: bind assigns the root itself here, so
   * this field and getRoot() return the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout rlPayOnlyLayout;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvFreesecret;

  @NonNull
  public final TextView tvImmediatePayment;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewRecommend;

  private ItemRechargeContentBinding(@NonNull RelativeLayout rootView, @NonNull View checkView,
      @NonNull RelativeLayout flRechargeIoc, @NonNull ConstraintLayout lineRoot,
      @NonNull RoundImageView rechargeIoc, @NonNull RelativeLayout rlPayOnlyLayout,
      @NonNull TextView tvContext, @NonNull TextView tvFreesecret, @NonNull TextView tvImmediatePayment,
      @NonNull TextView tvTitle, @NonNull TextView viewRecommend) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.flRechargeIoc = flRechargeIoc;
    this.lineRoot = lineRoot;
    this.rechargeIoc = rechargeIoc;
    this.rlPayOnlyLayout = rlPayOnlyLayout;
    this.tvContext = tvContext;
    this.tvFreesecret = tvFreesecret;
    this.tvImmediatePayment = tvImmediatePayment;
    this.tvTitle = tvTitle;
    this.viewRecommend = viewRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into any container's layout
   * params, so a caller that adds this root to a container later must supply its own params.
   */
  @NonNull
  public static ItemRechargeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; that root is what bind expects.
    View root = inflater.inflate(R.layout.item_recharge_content, parent, false);
    // If the flag is true and the parent is null, addView throws a NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.checkView;
      // findChildViewById searches only below the root, child by child, and returns the first
      // match; a root that is not a ViewGroup makes every lookup return null.
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.fl_recharge_ioc;
      RelativeLayout flRechargeIoc = ViewBindings.findChildViewById(rootView, id);
      if (flRechargeIoc == null) {
        break missingId;
      }

      id = R.id.line_root;
      ConstraintLayout lineRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineRoot == null) {
        break missingId;
      }

      id = R.id.recharge_ioc;
      RoundImageView rechargeIoc = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIoc == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even if every child exists.
      RelativeLayout rlPayOnlyLayout = (RelativeLayout) rootView;

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_freesecret;
      TextView tvFreesecret = ViewBindings.findChildViewById(rootView, id);
      if (tvFreesecret == null) {
        break missingId;
      }

      id = R.id.tv_immediate_payment;
      TextView tvImmediatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediatePayment == null) {
        break missingId;
      }

      // This id comes from another module's R class, not this app's, so the title view in the
      // layout must carry that module's tv_title id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_recommend;
      TextView viewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommend == null) {
        break missingId;
      }

      return new ItemRechargeContentBinding((RelativeLayout) rootView, checkView, flRechargeIoc,
          lineRoot, rechargeIoc, rlPayOnlyLayout, tvContext, tvFreesecret, tvImmediatePayment,
          tvTitle, viewRecommend);
    }
    // id still holds the last value assigned, which belongs to the lookup that failed. For
    // example, if tv_context is absent the message names tv_context, and the ids after it are
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
