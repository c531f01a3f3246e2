/*
 * Binds the act_trade_hold_titles_manager layout, holding typed references to its confirm and
 * reset buttons, a description panel with its close icon, and a RecyclerView of title entries.
 * inflate creates the views and passes the root to bind. bind checks each of the five child ids in
 * order and only then calls the private constructor. A missing view ends binding with an exception
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeHoldTitlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnConfirm;

  @NonNull
  public final AppButton btnReset;

  @NonNull
  public final ImageView ivDescClose;

  @NonNull
  public final FrameLayout layoutDesc;

  @NonNull
  public final RecyclerView rvTitleIndex;

  private TradeHoldTitlesBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnConfirm,
      @NonNull AppButton btnReset, @NonNull ImageView ivDescClose,
      @NonNull FrameLayout layoutDesc, @NonNull RecyclerView rvTitleIndex) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivDescClose = ivDescClose;
    this.layoutDesc = layoutDesc;
    this.rvTitleIndex = rvTitleIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHoldTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeHoldTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's LinearLayout root rather than the parent.
    // A true attachToParent then adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.act_trade_hold_titles_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeHoldTitlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      // Lookup order decides which id is reported when several are missing: btn_confirm is checked
      // first, rv_title_index last.
      id = R.id.btn_confirm;
      AppButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_desc_close;
      ImageView ivDescClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDescClose == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      FrameLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound. Its adapter and layout manager are not set in this
      // class.
      id = R.id.rv_title_index;
      RecyclerView rvTitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Every child argument has already
      // passed its null check.
      return new TradeHoldTitlesBinding((LinearLayout) rootView, btnConfirm, btnReset, ivDescClose,
          layoutDesc, rvTitleIndex);
    }
    // Builds the error text from the full resource name of the first missing id and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
