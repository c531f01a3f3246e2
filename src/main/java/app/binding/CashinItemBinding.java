/*
 * Binds the item_cashin row layout: inflate creates the tree and bind resolves four child views by
 * id, reusing the root for a fifth field. The lookups run in a fixed order, and the first missing
 * id ends the labeled block, so the error names that id. itemFrame and the private rootView both
 * hold the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashinItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final LinearLayout itemFrame;

  @NonNull
  public final ImageView amountFireIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatTextView promptText;

  private CashinItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnText, @NonNull LinearLayout flItem,
      @NonNull ImageView ivAmountFire, @NonNull LinearLayout llItem,
      @NonNull AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.buttonText = btnText;
    this.itemFrame = flItem;
    this.amountFireIcon = ivAmountFire;
    this.itemLayout = llItem;
    this.promptText = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so with attachToParent true a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.item_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashinItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // itemFrame is the root cast to LinearLayout, so a root of another type throws
      // ClassCastException before any later lookup runs.
      LinearLayout itemFrame = (LinearLayout) rootView;

      // For example, if btn_text is found but iv_amount_fire is absent, id now holds
      // R.id.iv_amount_fire. The break then skips the return, and the exception text ends with
      // that id's resource name.
      id = R.id.iv_amount_fire;
      ImageView amountFireIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountFireIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // This id is taken from another module's R class rather than the app's, so the layout's
      // prompt view must carry that same id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tv_prompt;
      AppCompatTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      return new CashinItemBinding((LinearLayout) rootView, buttonText, itemFrame, amountFireIcon, itemLayout, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
