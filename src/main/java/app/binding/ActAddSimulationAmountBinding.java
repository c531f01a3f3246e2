/*
 * Wraps the act_add_simulation_amount layout. It inflates the layout, looks up fourteen required
 * child views by id, and keeps them as final fields beside the LinearLayout root. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so an instance
 * exists only when every view was found. If any id is absent, bind throws a NullPointerException
 * naming the first missing id in lookup order, and it returns no partial object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.keyboard.AmountKeyboardView;

/**
 * Holds direct references to the views of one inflated layout, so callers can use the fields
 * instead of repeated findViewById calls; the references stay fixed for the object's lifetime.
 */
public final class ActAddSimulationAmountBinding implements ViewBinding {
  /**
   * The view that bind received, kept as a LinearLayout; the cast in bind fails with
   * ClassCastException if the layout's top element is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView gobackView;

  @NonNull
  public final AmountKeyboardView keyboardView;

  @NonNull
  public final TintLinearLayout lineRoot;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RoundImageView rechargeIoc;

  @NonNull
  public final RecyclerView rvMoneyChoose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppTextView tvDeposit;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView viewRecommend;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them and does no checks of its own.
   */
  private ActAddSimulationAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAmount, @NonNull ImageView gobackView, @NonNull AmountKeyboardView keyboardView,
      @NonNull TintLinearLayout lineRoot, @NonNull NestedScrollView nsv,
      @NonNull RoundImageView rechargeIoc, @NonNull RecyclerView rvMoneyChoose,
      @NonNull TextView titleTv, @NonNull AppTextView tvDeposit, @NonNull TextView tvSymbol,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View viewLine,
      @NonNull TextView viewRecommend) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.gobackView = gobackView;
    this.keyboardView = keyboardView;
    this.lineRoot = lineRoot;
    this.nsv = nsv;
    this.rechargeIoc = rechargeIoc;
    this.rvMoneyChoose = rvMoneyChoose;
    this.titleTv = titleTv;
    this.tvDeposit = tvDeposit;
    this.tvSymbol = tvSymbol;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewRecommend = viewRecommend;
  }

  /**
   * Returns the same root instance on every call, with the narrower LinearLayout type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActAddSimulationAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddSimulationAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving the view detached, so bind always receives the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.act_add_simulation_amount, parent, false);
    // Attaching requires a non-null parent; with attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order; the first lookup that returns null stops the search,
   * and a view found earlier gives no protection to one checked later.
   */
  @NonNull
  public static ActAddSimulationAmountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the id that failed; a normal exit from the block happens only through the return.
    missingId: {
      id = R.id.et_amount;
      // Returns null when no view under rootView carries the id, or when the found view is of a
      // type that cannot be held as this field type.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.gobackView;
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      AmountKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.line_root;
      TintLinearLayout lineRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineRoot == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recharge_ioc;
      RoundImageView rechargeIoc = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIoc == null) {
        break missingId;
      }

      id = R.id.rv_money_choose;
      RecyclerView rvMoneyChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvMoneyChoose == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      AppTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This id comes from another module's R class rather than the app's own R, but the lookup
      // still searches only the views under this layout's root.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_recommend;
      TextView viewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommend == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; rootView itself is not searched by the
      // lookups, so it is cast directly to the root type.
      return new ActAddSimulationAmountBinding((LinearLayout) rootView, etAmount, gobackView,
          keyboardView, lineRoot, nsv, rechargeIoc, rvMoneyChoose, titleTv, tvDeposit, tvSymbol,
          tvTip, tvTitle, viewLine, viewRecommend);
    }
    // Turns the numeric id into its full resource name, of the form package:id/keyboard_view; if
    // keyboard_view were the missing view, the message would end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
