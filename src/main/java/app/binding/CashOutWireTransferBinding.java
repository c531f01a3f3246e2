/*
 * Holds typed references to the required children of the layout inflated here, under a
 * RelativeLayout root. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each child by id in a fixed order and calls the private constructor only when none is
 * missing. The fields are final and set once, so an instance stays tied to the tree it was bound
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ListViewForScrollView;

public final class CashOutWireTransferBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is the same object as contentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TintLinearLayout addNewcardLine;

  @NonNull
  public final LinearLayout qaLine;

  @NonNull
  public final ListViewForScrollView bankList;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView addNewcardText;

  @NonNull
  public final TextView limitExplainText;

  @NonNull
  public final View headMarginView;

  private CashOutWireTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull TintLinearLayout addNewcardLine, @NonNull LinearLayout qaLine,
      @NonNull ListViewForScrollView bankList, @NonNull RelativeLayout contentLayout,
      @NonNull TextView addNewcardText, @NonNull TextView limitExplainText,
      @NonNull View headMarginView) {
    this.rootView = rootView;
    this.addNewcardLine = addNewcardLine;
    this.qaLine = qaLine;
    this.bankList = bankList;
    this.contentLayout = contentLayout;
    this.addNewcardText = addNewcardText;
    this.limitExplainText = limitExplainText;
    this.headMarginView = headMarginView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view is left detached for the caller to add.
   */
  @NonNull
  public static CashOutWireTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root by hand only when attachToParent is set, so
   * attachToParent true needs a non-null parent. A parent given with false still lets the inflater
   * build layout parameters suited to it.
   */
  @NonNull
  public static CashOutWireTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_cash_out_wire_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's children, not the root itself. The declared
   * type of each local fixes the expected class, so a view of another class under a required id
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static CashOutWireTransferBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.line_add_newcard;
      TintLinearLayout addNewcardLine = ViewBindings.findChildViewById(rootView, id);
      if (addNewcardLine == null) {
        break missingId;
      }

      id = R.id.line_qa;
      LinearLayout qaLine = ViewBindings.findChildViewById(rootView, id);
      if (qaLine == null) {
        break missingId;
      }

      id = R.id.list_bank;
      ListViewForScrollView bankList = ViewBindings.findChildViewById(rootView, id);
      if (bankList == null) {
        break missingId;
      }

      // The root cannot be found among its own children, so it is cast directly; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.text_add_newcard;
      TextView addNewcardText = ViewBindings.findChildViewById(rootView, id);
      if (addNewcardText == null) {
        break missingId;
      }

      id = R.id.text_limit_explain;
      TextView limitExplainText = ViewBindings.findChildViewById(rootView, id);
      if (limitExplainText == null) {
        break missingId;
      }

      id = R.id.view_head_margin;
      View headMarginView = ViewBindings.findChildViewById(rootView, id);
      if (headMarginView == null) {
        break missingId;
      }

      return new CashOutWireTransferBinding((RelativeLayout) rootView, addNewcardLine, qaLine,
          bankList, contentLayout, addNewcardText, limitExplainText, headMarginView);
    }
    // Reached only through a break, with id holding the first id that failed. For example, if
    // line_add_newcard and line_qa were found, it holds list_bank. getResourceName turns that id
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
