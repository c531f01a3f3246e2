/*
 * Binds a dialog layout with a LinearLayout root, two AppButtons, one EditText and four TextViews.
 * Both inflate overloads funnel into bind, which fetches the seven required views in declared
 * order. If it cannot find one, it throws a NullPointerException naming the first missing view;
 * otherwise it hands all seven to the private constructor. The fields are final, so one binding
 * instance refers to one view tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class EsFirstTradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton btnContinue;

  @NonNull
  public final AppButton btnDialogCopy;

  /**
   * The layout element with this id must be an EditText or a subclass; a different view type
   * causes a ClassCastException in bind.
   */
  @NonNull
  public final EditText etDialogMsg;

  @NonNull
  public final TextView tvDialogContentF;

  @NonNull
  public final TextView tvDialogContentS;

  @NonNull
  public final TextView tvDialogErrormsg;

  @NonNull
  public final TextView tvDialogTitle;

  private EsFirstTradeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnContinue, @NonNull AppButton btnDialogCopy,
      @NonNull EditText etDialogMsg, @NonNull TextView tvDialogContentF,
      @NonNull TextView tvDialogContentS, @NonNull TextView tvDialogErrormsg,
      @NonNull TextView tvDialogTitle) {
    this.root = rootView;
    this.btnContinue = btnContinue;
    this.btnDialogCopy = btnDialogCopy;
    this.etDialogMsg = etDialogMsg;
    this.tvDialogContentF = tvDialogContentF;
    this.tvDialogContentS = tvDialogContentS;
    this.tvDialogErrormsg = tvDialogErrormsg;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EsFirstTradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsFirstTradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from parent, while the add itself is left to the check below.
    View root = inflater.inflate(R.layout.dialog_es_first_trade, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsFirstTradeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still naming the failed lookup.
    missingId: {
      id = R.id.btn_continue;
      AppButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_dialog_copy;
      AppButton btnDialogCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCopy == null) {
        break missingId;
      }

      id = R.id.et_dialog_msg;
      EditText etDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (etDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content_f;
      TextView tvDialogContentF = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContentF == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content_s;
      TextView tvDialogContentS = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContentS == null) {
        break missingId;
      }

      id = R.id.tv_dialog_errormsg;
      TextView tvDialogErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogErrormsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all seven lookups succeed.
      return new EsFirstTradeDialogBinding((LinearLayout) rootView, btnContinue, btnDialogCopy,
          etDialogMsg, tvDialogContentF, tvDialogContentS, tvDialogErrormsg, tvDialogTitle);
    }
    // For example, if btn_continue and tv_dialog_title are both absent, btn_continue is tried
    // first, so it is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
