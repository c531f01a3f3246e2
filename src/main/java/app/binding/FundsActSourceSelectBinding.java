/*
 * Turns the funds_act_souce_select layout into typed view references. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up four descendants by id in a fixed
 * order, then either returns an instance holding all of them or throws naming the first id it
 * could not find. The root must be a LinearLayout because bind casts it. Every field is final, so
 * a binding keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.funds.view.CustomAppButton;

public final class FundsActSourceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnDelete;

  @NonNull
  public final CustomAppButton btnSubmit;

  @NonNull
  public final FrameLayout flFundsContent;

  @NonNull
  public final View viewHandleLine;

  private FundsActSourceSelectBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnDelete,
      @NonNull CustomAppButton btnSubmit, @NonNull FrameLayout flFundsContent,
      @NonNull View viewHandleLine) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSubmit = btnSubmit;
    this.flFundsContent = flFundsContent;
    this.viewHandleLine = viewHandleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundsActSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsActSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, and bind
    // needs that root. parent still supplies layout params. Because addView below is called by
    // hand, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.funds_act_souce_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsActSourceSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CustomAppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fl_funds_content;
      FrameLayout flFundsContent = ViewBindings.findChildViewById(rootView, id);
      if (flFundsContent == null) {
        break missingId;
      }

      id = R.id.view_handle_line;
      View viewHandleLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHandleLine == null) {
        break missingId;
      }

      return new FundsActSourceSelectBinding((LinearLayout) rootView, btnDelete, btnSubmit,
          flFundsContent, viewHandleLine);
    }
    // Suppose btn_delete is found but btn_submit is absent. Then id holds R.id.btn_submit here,
    // the message ends with its resource name in package:id/btn_submit form, and the two later ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
