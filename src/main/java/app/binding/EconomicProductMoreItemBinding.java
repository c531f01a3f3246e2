/*
 * Binds the product row layout to typed fields: buy and sell labels, three product text views, and
 * the left and right RelativeLayout areas. Either inflate overload builds the row and passes it to
 * bind, which finds each of the seven children by id in a fixed order. The children and the
 * LinearLayout root go to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first absent id, so a returned binding always has all fields
 * set.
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

import com.rynatsa.xtrendlite.R;

public final class EconomicProductMoreItemBinding implements ViewBinding {
  /**
   * Root view of the row, returned by getRoot and typed as the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnSell;

  @NonNull
  public final TextView tvProductLab;

  @NonNull
  public final TextView tvProductMore;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final RelativeLayout vLeftProduct;

  @NonNull
  public final RelativeLayout vRightProduct;

  private EconomicProductMoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView btnSell, @NonNull TextView tvProductLab, @NonNull TextView tvProductMore,
      @NonNull TextView tvProductName, @NonNull RelativeLayout vLeftProduct,
      @NonNull RelativeLayout vRightProduct) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnSell = btnSell;
    this.tvProductLab = tvProductLab;
    this.tvProductMore = tvProductMore;
    this.tvProductName = tvProductName;
    this.vLeftProduct = vLeftProduct;
    this.vRightProduct = vRightProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicProductMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicProductMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row root itself rather than
    // the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.economic_product_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so a layout missing a child fails
    // here at inflate time.
    return bind(root);
  }

  @NonNull
  public static EconomicProductMoreItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both btn_buy and btn_sell are absent,
      // the message names btn_buy.
      id = R.id.btn_buy;
      // The view found is cast to the declared type at this assignment. A child with the right id
      // but the wrong class throws ClassCastException instead of taking the missing-id path.
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      TextView btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.tv_product_lab;
      TextView tvProductLab = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLab == null) {
        break missingId;
      }

      id = R.id.tv_product_more;
      TextView tvProductMore = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMore == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.v_left_product;
      RelativeLayout vLeftProduct = ViewBindings.findChildViewById(rootView, id);
      if (vLeftProduct == null) {
        break missingId;
      }

      id = R.id.v_right_product;
      RelativeLayout vRightProduct = ViewBindings.findChildViewById(rootView, id);
      if (vRightProduct == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other root type fails with
      // ClassCastException at this cast.
      return new EconomicProductMoreItemBinding((LinearLayout) rootView, btnBuy, btnSell,
          tvProductLab, tvProductMore, tvProductName, vLeftProduct, vRightProduct);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
