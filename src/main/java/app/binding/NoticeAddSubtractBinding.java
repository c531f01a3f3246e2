/*
 * Binds the notice add/subtract layout, giving typed access to its price edit field, add and
 * subtract icons, title, error text and underline view. inflate creates the layout and always
 * delegates to bind. bind finds the six children by ID in order and throws a NullPointerException
 * with the first absent ID's resource name. The private constructor only stores the found views
 * behind final fields, and getRoot returns the root as a LinearLayoutCompat.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeAddSubtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView vlePriceEdit;

  @NonNull
  public final TintImageView vleAddIcon;

  @NonNull
  public final TintImageView vleSubtractIcon;

  @NonNull
  public final TextView errorInfoText;

  @NonNull
  public final TextView vleTitleText;

  @NonNull
  public final View underLineView;

  /**
   * Private so instances come only from bind, which passes views it has already checked.
   */
  private NoticeAddSubtractBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatAutoCompleteTextView editVlePrice, @NonNull TintImageView tivVleAdd,
      @NonNull TintImageView tivVleSubtract, @NonNull TextView tvErrorInfo,
      @NonNull TextView tvVleTitle, @NonNull View vUnderLine) {
    this.rootView = rootView;
    this.vlePriceEdit = editVlePrice;
    this.vleAddIcon = tivVleAdd;
    this.vleSubtractIcon = tivVleSubtract;
    this.errorInfoText = tvErrorInfo;
    this.vleTitleText = tvVleTitle;
    this.underLineView = vUnderLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the root gets no parent layout
   * params.
   */
  @NonNull
  public static NoticeAddSubtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeAddSubtractBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself, which bind needs; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_notice_add_subtract, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeAddSubtractBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // A break exits here with id still set to the child that failed; e.g. missing tiv_vle_subtract
    // after edit_vle_price and tiv_vle_add succeed reports R.id.tiv_vle_subtract.
    missingId: {
      id = R.id.edit_vle_price;
      AppCompatAutoCompleteTextView editVlePrice = ViewBindings.findChildViewById(rootView, id);
      if (editVlePrice == null) {
        break missingId;
      }

      id = R.id.tiv_vle_add;
      TintImageView tivVleAdd = ViewBindings.findChildViewById(rootView, id);
      if (tivVleAdd == null) {
        break missingId;
      }

      id = R.id.tiv_vle_subtract;
      TintImageView tivVleSubtract = ViewBindings.findChildViewById(rootView, id);
      if (tivVleSubtract == null) {
        break missingId;
      }

      id = R.id.tv_error_info;
      TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorInfo == null) {
        break missingId;
      }

      id = R.id.tv_vle_title;
      TextView tvVleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVleTitle == null) {
        break missingId;
      }

      id = R.id.v_under_line;
      View vUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (vUnderLine == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException after the
      // child checks.
      return new NoticeAddSubtractBinding((LinearLayoutCompat) rootView, editVlePrice, tivVleAdd,
          tivVleSubtract, tvErrorInfo, tvVleTitle, vUnderLine);
    }
    // Runs only after a break; the numeric ID is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
