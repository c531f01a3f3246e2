/*
 * Gives typed access to a close image, a RecyclerView and a title label inside a
 * LinearLayout-rooted layout. Both inflate overloads end in bind, which resolves the three
 * children by id in declaration order. bind throws a NullPointerException naming the first missing
 * id. A complete tree yields an instance whose fields stay fixed to those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class EconomicMoreCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView economicsList;

  @NonNull
  public final TextView titleText;

  private EconomicMoreCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView economicsList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.economicsList = economicsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicMoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters; attaching happens afterwards
   * with addView, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static EconomicMoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_economic_more_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicMoreCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_dlg_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_dlg_economics;
      // Only requires a RecyclerView under rv_dlg_economics; no adapter or layout manager is set
      // here, so the caller must supply both.
      RecyclerView economicsList = ViewBindings.findChildViewById(rootView, id);
      if (economicsList == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child lookup never matches the root; a
      // root that is not a LinearLayout throws ClassCastException.
      return new EconomicMoreCardBinding((LinearLayout) rootView, closeButton, economicsList,
          titleText);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, in which
    // case that exception replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
