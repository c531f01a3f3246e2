/*
 * Binds one item_bounty_history row. inflate builds it without attaching it, adds it to a parent
 * only when asked, and passes it to bind. bind looks up four AppTextView children in order and
 * stores them with the LinearLayout root. A child not found stops binding with a
 * NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ItemBountyHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvClaimAmount;

  @NonNull
  public final AppTextView tvClaimStatus;

  @NonNull
  public final AppTextView tvClaimTime;

  @NonNull
  public final AppTextView tvDesc;

  private ItemBountyHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvClaimAmount, @NonNull AppTextView tvClaimStatus,
      @NonNull AppTextView tvClaimTime, @NonNull AppTextView tvDesc) {
    this.rootView = rootView;
    this.tvClaimAmount = tvClaimAmount;
    this.tvClaimStatus = tvClaimStatus;
    this.tvClaimTime = tvClaimTime;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBountyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, for callers that add the row
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBountyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bounty_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, because the inflate call above never
    // attaches.
    return bind(root);
  }

  @NonNull
  public static ItemBountyHistoryBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The four lookups do not depend on each other; their order only decides which id is
      // reported when more than one is absent.
      id = R.id.tv_claim_amount;
      AppTextView tvClaimAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimAmount == null) {
        break missingId;
      }

      id = R.id.tv_claim_status;
      AppTextView tvClaimStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimStatus == null) {
        break missingId;
      }

      id = R.id.tv_claim_time;
      AppTextView tvClaimTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemBountyHistoryBinding((LinearLayout) rootView, tvClaimAmount, tvClaimStatus,
          tvClaimTime, tvDesc);
    }
    // getResourceName runs only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
