/*
 * Binds the investment main item layout, whose root is a RelativeLayout, to typed view fields. The
 * inflate overloads create the view tree and hand it to bind. bind looks up seven child ids in
 * order, builds the object only when all are present, and otherwise throws a NullPointerException
 * naming the first missing id.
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
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class InvestmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Typed as SwipeRecyclerView, so the matching element in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final SwipeRecyclerView subRecyclerview;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpilt;

  /**
   * Private; only bind calls it, and only after every lookup succeeded.
   */
  private InvestmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout ll, @NonNull RelativeLayout rl,
      @NonNull SwipeRecyclerView subRecyclerview, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View viewSpilt) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.ll = ll;
    this.rl = rl;
    this.subRecyclerview = subRecyclerview;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewSpilt = viewSpilt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually when asked; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_investment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestmentMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sub_recyclerview;
      SwipeRecyclerView subRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // This id comes from the uikit library's R class, not the app's own R, so the layout must
      // use that library id for this lookup to match.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_spilt;
      View viewSpilt = ViewBindings.findChildViewById(rootView, id);
      if (viewSpilt == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new InvestmentMainBinding((RelativeLayout) rootView, ivRight, ll,
          rl, subRecyclerview, tvSubtitle, tvTitle, viewSpilt);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
