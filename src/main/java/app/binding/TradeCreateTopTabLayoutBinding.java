/*
 * Binds trade_create_top_tab_layout, a tab item whose TintRelativeLayout root holds an ImageView
 * and an UnderLineTextView. bind finds both children by id, casts the root to TintRelativeLayout,
 * and throws with the name of the first missing id. Both inflate overloads route through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeCreateTopTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView rdProdetailIntroduction;

  @NonNull
  public final UnderLineTextView underlineText;

  /**
   * The third parameter is named text1, after the platform id it is found under, but it is stored
   * in underlineText.
   */
  private TradeCreateTopTabLayoutBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView rdProdetailIntroduction, @NonNull UnderLineTextView text1) {
    this.rootView = rootView;
    this.rdProdetailIntroduction = rdProdetailIntroduction;
    this.underlineText = text1;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeCreateTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeCreateTopTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_create_top_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeCreateTopTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rd_prodetail_introduction;
      ImageView rdProdetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rdProdetailIntroduction == null) {
        break missingId;
      }

      // This id is the platform's android.R.id.text1, not an app resource, so the layout must give
      // the UnderLineTextView the android:id/text1 id.
      id = android.R.id.text1;
      UnderLineTextView underlineText = ViewBindings.findChildViewById(rootView, id);
      if (underlineText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a TintRelativeLayout or a subclass
      // of it.
      return new TradeCreateTopTabLayoutBinding((TintRelativeLayout) rootView,
          rdProdetailIntroduction, underlineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
