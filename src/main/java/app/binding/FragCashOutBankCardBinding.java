/*
 * Binds the frag_cash_out_bank_card layout: a bank list, its empty-state text, add-card and
 * add-wallet entries, a more-banks row and several spacing views. inflate creates the tree from
 * the layout and passes its root to bind. bind resolves eleven children by id and builds the
 * binding, or throws with the first missing id. The root RelativeLayout is exposed twice, as the
 * private rootView returned by getRoot and as the public rootLayout field, and both refer to the
 * same object.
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
import com.brilaria.xtrendlite.view.ListViewForScrollView;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextView;

/**
 * A view binding for the layout xml file named 'frag_cash_out_bank_card.xml'.
 */
public final class FragCashOutBankCardBinding implements ViewBinding {

  /* root view of the layout */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView imgMorebank;

  @NonNull public final LinearLayout lineMorebank;

  @NonNull public final LinearLayout lineQa;

  /**
   * Typed as ListViewForScrollView, so the list_bank view must be of that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull public final ListViewForScrollView listBank;

  /* the root view of the layout as well */
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final CustomPrefixTextView textAddNewcard;

  /**
   * Typed as LinearLayout despite its text-style name; bind assigns whatever view carries the
   * text_add_newwallet id to this type.
   */
  @NonNull public final LinearLayout textAddNewwallet;

  @NonNull public final TextView textEmptyBanks;

  @NonNull public final TextView textLimitExplain;

  @NonNull public final TextView textMorebank;

  /**
   * Both spacing views are typed as plain View, so any view class under these ids is accepted.
   */
  @NonNull public final View viewHeadMargin;

  @NonNull public final View viewSpiltLine;

  private FragCashOutBankCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMorebank, @NonNull LinearLayout lineMorebank,
      @NonNull LinearLayout lineQa, @NonNull ListViewForScrollView listBank,
      @NonNull RelativeLayout rootLayout, @NonNull CustomPrefixTextView textAddNewcard,
      @NonNull LinearLayout textAddNewwallet, @NonNull TextView textEmptyBanks,
      @NonNull TextView textLimitExplain, @NonNull TextView textMorebank,
      @NonNull View viewHeadMargin, @NonNull View viewSpiltLine) {
    this.rootView = rootView;
    this.imgMorebank = imgMorebank;
    this.lineMorebank = lineMorebank;
    this.lineQa = lineQa;
    this.listBank = listBank;
    // Holds the same object as rootView, because bind passes its argument in both positions.
    this.rootLayout = rootLayout;
    this.textAddNewcard = textAddNewcard;
    this.textAddNewwallet = textAddNewwallet;
    this.textEmptyBanks = textEmptyBanks;
    this.textLimitExplain = textLimitExplain;
    this.textMorebank = textMorebank;
    this.viewHeadMargin = viewHeadMargin;
    this.viewSpiltLine = viewSpiltLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCashOutBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCashOutBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params, and attachment is refused, so the returned
    // view is always the layout's own root.
    View root = inflater.inflate(R.layout.frag_cash_out_bank_card, parent, false);
    // A true flag requires a non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCashOutBankCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_morebank;
      ImageView imgMorebank = ViewBindings.findChildViewById(rootView, id);
      if (imgMorebank == null) {
        break missingId;
      }

      id = R.id.line_morebank;
      LinearLayout lineMorebank = ViewBindings.findChildViewById(rootView, id);
      if (lineMorebank == null) {
        break missingId;
      }

      id = R.id.line_qa;
      LinearLayout lineQa = ViewBindings.findChildViewById(rootView, id);
      if (lineQa == null) {
        break missingId;
      }

      id = R.id.list_bank;
      // findChildViewById walks only the descendants of rootView, returning null when none match
      // or when rootView is not a ViewGroup.
      ListViewForScrollView listBank = ViewBindings.findChildViewById(rootView, id);
      if (listBank == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since findChildViewById searches only
      // children and would never match the root itself. If the root is not a RelativeLayout, the
      // ClassCastException here comes before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text_add_newcard;
      CustomPrefixTextView textAddNewcard = ViewBindings.findChildViewById(rootView, id);
      if (textAddNewcard == null) {
        break missingId;
      }

      id = R.id.text_add_newwallet;
      LinearLayout textAddNewwallet = ViewBindings.findChildViewById(rootView, id);
      if (textAddNewwallet == null) {
        break missingId;
      }

      id = R.id.text_empty_banks;
      TextView textEmptyBanks = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyBanks == null) {
        break missingId;
      }

      id = R.id.text_limit_explain;
      TextView textLimitExplain = ViewBindings.findChildViewById(rootView, id);
      if (textLimitExplain == null) {
        break missingId;
      }

      id = R.id.text_morebank;
      TextView textMorebank = ViewBindings.findChildViewById(rootView, id);
      if (textMorebank == null) {
        break missingId;
      }

      id = R.id.view_head_margin;
      View viewHeadMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadMargin == null) {
        break missingId;
      }

      id = R.id.view_spilt_line;
      View viewSpiltLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltLine == null) {
        break missingId;
      }

      // The cast repeats the one made for rootLayout, so both fields receive the same object.
      return new FragCashOutBankCardBinding((RelativeLayout) rootView, imgMorebank, lineMorebank,
          lineQa, listBank, rootLayout, textAddNewcard, textAddNewwallet, textEmptyBanks,
          textLimitExplain, textMorebank, viewHeadMargin, viewSpiltLine);
    }
    // id still holds the id of the failed lookup. For example, if only view_spilt_line is absent,
    // ten lookups pass and the message names the view_spilt_line entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
