/*
 * Gives typed access to the frag_product_notice_price form: day and week check boxes, a price
 * input, four radio buttons and a range group, up and down panels, several labels, and an included
 * send-way section. The inflate overloads build the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind checks twenty ids one after another, wraps the included
 * section in a NoticeSendWayBinding, casts the root to NestedScrollView and calls the private
 * constructor. A missing id stops binding with a NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * frag_product_notice_price 布局的 ViewBinding。
 */
public final class ProductNoticePriceBinding implements ViewBinding {
  /**
   * Private and returned by getRoot with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final CheckBox dayCheckBox;

  @NonNull
  public final CheckBox weekCheckBox;

  @NonNull
  public final RelativeLayout downLayout;

  /**
   * Bound from R.id.edit_pnedit_price as an AppCompatAutoCompleteTextView, so a different view
   * type at that id fails in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView priceEditText;

  /**
   * A nested binding for the incl_send include; the views of that section are reached through it.
   */
  @NonNull
  public final NoticeSendWayBinding sendInclude;

  @NonNull
  public final LinearLayout dayLineLayout;

  @NonNull
  public final LinearLayout weekLineLayout;

  /**
   * radioButton1 to radioButton4 map by number to R.id.rb_1 to R.id.rb_4.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioGroup rangeRadioGroup;

  @NonNull
  public final TextView downTextView;

  /**
   * Bound from R.id.text_pn_rangtips.
   */
  @NonNull
  public final TextView pnRangeTipsView;

  @NonNull
  public final TextView upTextView;

  @NonNull
  public final TextView errorInfoText;

  @NonNull
  public final TextView noticeBuyText;

  @NonNull
  public final TextView noticeSellText;

  @NonNull
  public final RelativeLayout upLayout;

  /**
   * Bound from R.id.v_under_line and typed only as View.
   */
  @NonNull
  public final View underLineView;

  /**
   * Private; bind supplies each argument only after its lookup returned non-null, and the argument
   * order must match the constructor call in bind.
   */
  private ProductNoticePriceBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox checkPnDay, @NonNull CheckBox checkPnWeek,
      @NonNull RelativeLayout downView, @NonNull AppCompatAutoCompleteTextView editPneditPrice,
      @NonNull NoticeSendWayBinding inclSend, @NonNull LinearLayout lineCheckPnDay,
      @NonNull LinearLayout lineCheckPnWeek, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioGroup rgPnRange,
      @NonNull TextView textDownView, @NonNull TextView textPnRangtips,
      @NonNull TextView textUpView, @NonNull TextView tvErrorInfo, @NonNull TextView tvNoticeBuy,
      @NonNull TextView tvNoticeSell, @NonNull RelativeLayout upView,
      @NonNull View vUnderLine) {
    this.root = rootView;
    this.dayCheckBox = checkPnDay;
    this.weekCheckBox = checkPnWeek;
    this.downLayout = downView;
    this.priceEditText = editPneditPrice;
    this.sendInclude = inclSend;
    this.dayLineLayout = lineCheckPnDay;
    this.weekLineLayout = lineCheckPnWeek;
    this.radioButton1 = rb1;
    this.radioButton2 = rb2;
    this.radioButton3 = rb3;
    this.radioButton4 = rb4;
    this.rangeRadioGroup = rgPnRange;
    this.downTextView = textDownView;
    this.pnRangeTipsView = textPnRangtips;
    this.upTextView = textUpView;
    this.errorInfoText = tvErrorInfo;
    this.noticeBuyText = tvNoticeBuy;
    this.noticeSellText = tvNoticeSell;
    this.upLayout = upView;
    this.underLineView = vUnderLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ProductNoticePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductNoticePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the inflated root; parent is passed only
    // for LayoutParams.
    View root = inflater.inflate(R.layout.frag_product_notice_price, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and each first stores its id in id, so the exception always names
   * the first missing view in that order, even if later ones are missing too.
   */
  @NonNull
  public static ProductNoticePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_pn_day;
      CheckBox checkPnDay = ViewBindings.findChildViewById(rootView, id);
      if (checkPnDay == null) {
        break missingId;
      }

      id = R.id.check_pn_week;
      CheckBox checkPnWeek = ViewBindings.findChildViewById(rootView, id);
      if (checkPnWeek == null) {
        break missingId;
      }

      // Unlike most ids here, downView, textDownView, textUpView and upView are camel case; each
      // R.id constant must match the layout id exactly.
      id = R.id.downView;
      RelativeLayout downView = ViewBindings.findChildViewById(rootView, id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.edit_pnedit_price;
      AppCompatAutoCompleteTextView editPneditPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPneditPrice == null) {
        break missingId;
      }

      id = R.id.incl_send;
      // The include is found as a plain View, since its concrete type comes from the included
      // layout.
      View inclSend = ViewBindings.findChildViewById(rootView, id);
      if (inclSend == null) {
        break missingId;
      }
      // The included section is bound by NoticeSendWayBinding.bind, not by this method, and that
      // happens before the remaining lookups run.
      NoticeSendWayBinding sendInclude = NoticeSendWayBinding.bind(inclSend);

      id = R.id.line_check_pn_day;
      LinearLayout lineCheckPnDay = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckPnDay == null) {
        break missingId;
      }

      id = R.id.line_check_pn_week;
      LinearLayout lineCheckPnWeek = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckPnWeek == null) {
        break missingId;
      }

      // Each button is searched under rootView, not inside rgPnRange, so all four are resolved
      // before the group itself is looked up.
      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rg_pn_range;
      RadioGroup rgPnRange = ViewBindings.findChildViewById(rootView, id);
      if (rgPnRange == null) {
        break missingId;
      }

      id = R.id.textDownView;
      TextView textDownView = ViewBindings.findChildViewById(rootView, id);
      if (textDownView == null) {
        break missingId;
      }

      id = R.id.text_pn_rangtips;
      TextView textPnRangtips = ViewBindings.findChildViewById(rootView, id);
      if (textPnRangtips == null) {
        break missingId;
      }

      id = R.id.textUpView;
      TextView textUpView = ViewBindings.findChildViewById(rootView, id);
      if (textUpView == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_notice_buy;
      TextView tvNoticeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeBuy == null) {
        break missingId;
      }

      id = R.id.tv_notice_sell;
      TextView tvNoticeSell = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeSell == null) {
        break missingId;
      }

      id = R.id.upView;
      RelativeLayout upView = ViewBindings.findChildViewById(rootView, id);
      if (upView == null) {
        break missingId;
      }

      id = R.id.v_under_line;
      View vUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (vUnderLine == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is this layout's NestedScrollView root.
      return new ProductNoticePriceBinding((NestedScrollView) rootView, checkPnDay, checkPnWeek,
          downView, editPneditPrice, sendInclude, lineCheckPnDay, lineCheckPnWeek, rb1, rb2, rb3,
          rb4, rgPnRange, textDownView, textPnRangtips, textUpView, tvErrorInfo, tvNoticeBuy,
          tvNoticeSell, upView, vUnderLine);
    }
    // For example, if upView is absent, the message ends in ":id/upView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
