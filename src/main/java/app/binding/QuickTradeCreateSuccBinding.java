/*
 * Binds layout_quicktrade_createsucc, a ConstraintLayout root with one ImageView and six
 * TextViews, to public fields. inflate builds the tree and passes it to bind, which resolves the
 * children in a fixed order. bind throws a NullPointerException naming the first absent id.
 * lineRoot is the root view itself, so it equals getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickTradeCreateSuccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOrdertype;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout lineRoot;

  @NonNull
  public final TextView textAmout;

  @NonNull
  public final TextView textContract;

  @NonNull
  public final TextView textCreateprice;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvCreditBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has checked all seven searched views for null.
   */
  private QuickTradeCreateSuccBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOrdertype, @NonNull ConstraintLayout lineRoot,
      @NonNull TextView textAmout, @NonNull TextView textContract,
      @NonNull TextView textCreateprice, @NonNull TextView tvAccountType,
      @NonNull TextView tvCreditBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgOrdertype = imgOrdertype;
    this.lineRoot = lineRoot;
    this.textAmout = textAmout;
    this.textContract = textContract;
    this.textCreateprice = textCreateprice;
    this.tvAccountType = tvAccountType;
    this.tvCreditBack = tvCreditBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeCreateSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams until some
    // container gives it its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeCreateSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_quicktrade_createsucc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeCreateSuccBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is assigned before each lookup, so a break leaves it naming the view that
    // failed.
    missingId: {
      id = R.id.img_ordertype;
      ImageView imgOrdertype = ViewBindings.findChildViewById(rootView, id);
      if (imgOrdertype == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root is cast here. A root that is not a
      // ConstraintLayout throws ClassCastException after img_ordertype has been found.
      ConstraintLayout lineRoot = (ConstraintLayout) rootView;

      id = R.id.text_amout;
      TextView textAmout = ViewBindings.findChildViewById(rootView, id);
      if (textAmout == null) {
        break missingId;
      }

      id = R.id.text_contract;
      TextView textContract = ViewBindings.findChildViewById(rootView, id);
      if (textContract == null) {
        break missingId;
      }

      id = R.id.text_createprice;
      TextView textCreateprice = ViewBindings.findChildViewById(rootView, id);
      if (textCreateprice == null) {
        break missingId;
      }

      id = R.id.tv_account_type;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_credit_back;
      TextView tvCreditBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBack == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id is read from another package's R class. The
      // layout's title view must carry the id that constant resolves to, or this lookup returns
      // null and bind throws.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if every lookup found its view, so all @NonNull fields are filled.
      return new QuickTradeCreateSuccBinding((ConstraintLayout) rootView, imgOrdertype, lineRoot,
          textAmout, textContract, textCreateprice, tvAccountType, tvCreditBack, tvTitle);
    }
    // getResourceName converts the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
