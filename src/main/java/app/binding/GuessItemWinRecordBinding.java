/*
 * Binds a win-record list item layout with an image, a button-style text and two text views.
 * inflate creates the row and bind looks each view up in the order the fields are declared,
 * returning an instance only when all four are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class GuessItemWinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView llReceived;

  @NonNull
  public final AppTextView tvButton;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances only come from bind, which ensures each argument is non-null before
   * calling.
   */
  private GuessItemWinRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView llReceived,
      @NonNull AppTextView tvButton, @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.llReceived = llReceived;
    this.tvButton = tvButton;
    this.tvMoney = tvMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuessItemWinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that attach the row themselves; the root then has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessItemWinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the row, while attachToParent decides
    // separately whether the row is added.
    View root = inflater.inflate(R.layout.group_guess_item_win_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessItemWinRecordBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.ll_received;
      ImageView llReceived = ViewBindings.findChildViewById(rootView, id);
      if (llReceived == null) {
        break missingId;
      }

      id = R.id.tv_button;
      AppTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The id is read from another module's R class; the lookup fails unless the layout uses that
      // same id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GuessItemWinRecordBinding((LinearLayout) rootView, llReceived, tvButton, tvMoney,
          tvTitle);
    }
    // Example: if only tv_money is missing, the first two lookups pass, id stays R.id.tv_money and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
