/*
 * Wraps the head_cashout_bank_card_way layout, exposing a TintLinearLayout, a
 * ListViewForScrollView, a CustomPrefixTextView and a TextView under a LinearLayout root. inflate
 * builds the tree detached, attaches it to the parent only when asked, and delegates to bind. bind
 * looks up the four children in a fixed order and throws, naming the id, as soon as one is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ListViewForScrollView;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextView;

public final class HeadCashoutBankCardWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintLinearLayout lineAddNewcard;

  @NonNull
  public final ListViewForScrollView listBank;

  @NonNull
  public final CustomPrefixTextView textAddNewcard;

  @NonNull
  public final TextView textLimitExplain;

  private HeadCashoutBankCardWayBinding(@NonNull LinearLayout rootView,
      @NonNull TintLinearLayout lineAddNewcard, @NonNull ListViewForScrollView listBank,
      @NonNull CustomPrefixTextView textAddNewcard, @NonNull TextView textLimitExplain) {
    this.rootView = rootView;
    this.lineAddNewcard = lineAddNewcard;
    this.listBank = listBank;
    this.textAddNewcard = textAddNewcard;
    this.textLimitExplain = textLimitExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCashoutBankCardWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCashoutBankCardWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.head_cashout_bank_card_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadCashoutBankCardWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is reassigned before each search, a missing list_bank stops the block with id set
    // to R.id.list_bank, before text_add_newcard is searched.
    missingId: {
      id = R.id.line_add_newcard;
      TintLinearLayout lineAddNewcard = ViewBindings.findChildViewById(rootView, id);
      if (lineAddNewcard == null) {
        break missingId;
      }

      id = R.id.list_bank;
      ListViewForScrollView listBank = ViewBindings.findChildViewById(rootView, id);
      if (listBank == null) {
        break missingId;
      }

      id = R.id.text_add_newcard;
      CustomPrefixTextView textAddNewcard = ViewBindings.findChildViewById(rootView, id);
      if (textAddNewcard == null) {
        break missingId;
      }

      id = R.id.text_limit_explain;
      TextView textLimitExplain = ViewBindings.findChildViewById(rootView, id);
      if (textLimitExplain == null) {
        break missingId;
      }

      // Succeeds only if the root element is a LinearLayout.
      return new HeadCashoutBankCardWayBinding((LinearLayout) rootView, lineAddNewcard, listBank,
          textAddNewcard, textLimitExplain);
    }
    // Resolves id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
