/*
 * Exposes the three named children of the head_profile_tradingexp layout under a RelativeLayout
 * root: an image, a LinearLayout and a text view. inflate builds the layout and delegates to bind.
 * bind can also be called on a view that is already inflated. It checks the children one by one
 * and stops at the first one that is absent.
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

import com.rynatsa.xtrendlite.R;

public final class HeadProfileTradingExpBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTradeingexp;

  @NonNull
  public final LinearLayout lineSubhead;

  @NonNull
  public final TextView textTradeingexp;

  private HeadProfileTradingExpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTradeingexp, @NonNull LinearLayout lineSubhead,
      @NonNull TextView textTradeingexp) {
    this.rootView = rootView;
    this.imgTradeingexp = imgTradeingexp;
    this.lineSubhead = lineSubhead;
    this.textTradeingexp = textTradeingexp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadProfileTradingExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadProfileTradingExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the explicit addView
    // below. That way bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.head_profile_tradingexp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadProfileTradingExpBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView rather than matching rootView itself, so each of
    // these IDs has to belong to a descendant of the root.
    missingId: {
      id = R.id.img_tradeingexp;
      ImageView imgTradeingexp = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgTradeingexp == null) {
        break missingId;
      }

      id = R.id.line_subhead;
      LinearLayout lineSubhead = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineSubhead == null) {
        break missingId;
      }

      id = R.id.text_tradeingexp;
      TextView textTradeingexp = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTradeingexp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all three lookups succeed.
      return new HeadProfileTradingExpBinding((RelativeLayout) rootView, imgTradeingexp, lineSubhead,
          textTradeingexp);
    }
    // Only the first missing ID is reported, because the block is left as soon as one lookup
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
