/*
 * Wraps one inflated layout: a LinearLayout root that holds a submit button, a RecyclerView and a
 * bottom tips TextView. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each required child by id and fills typed final fields, or throws with the resource name
 * of the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class ActAboutYouFinancialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton submit;

  @NonNull
  public final RecyclerView financialList;

  @NonNull
  public final TextView bottomTips;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * non-null view.
   */
  private ActAboutYouFinancialBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull RecyclerView rvFinancial, @NonNull TextView tvBottomTips) {
    this.rootView = rootView;
    this.submit = btnSubmit;
    this.financialList = rvFinancial;
    this.bottomTips = tvBottomTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutYouFinancialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutYouFinancialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; attaching is done by hand below. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_about_you_financial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutYouFinancialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break out of this labelled block skips the return and falls through to the exception
    // with id still holding the failed lookup, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.btn_submit;
      AppButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.rv_financial;
      RecyclerView financialList = ViewBindings.findChildViewById(rootView, id);
      if (financialList == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActAboutYouFinancialBinding((LinearLayout) rootView, submit, financialList,
          bottomTips);
    }
    // getResourceName gives the full "package:id/entry" name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
