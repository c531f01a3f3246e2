/*
 * Binds a dialog layout whose root is the custom RCRelativeLayout and which holds an AppButton, an
 * image, a RecyclerView and a text view. inflate builds the views detached and passes the root to
 * bind. bind looks up the four children in order and either returns a complete binding or throws,
 * naming the first one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

/**
 * Class containing named references to the views found in the "common_dialog_select_radio_button.xml" layout file.
 */
public final class SelectRadioButtonDialogBinding implements ViewBinding {
  /**
   * Typed as RCRelativeLayout, so getRoot returns the custom class and bind requires the inflated
   * root to be one.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final AppButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerDataList;

  @NonNull
  public final TextView tvHintDesc;

  private SelectRadioButtonDialogBinding(@NonNull RCRelativeLayout rootView,
      @NonNull AppButton btnConfirm, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerDataList, @NonNull TextView tvHintDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.recyclerDataList = recyclerDataList;
    this.tvHintDesc = tvHintDesc;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRadioButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectRadioButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, the parent, which must then be
    // non-null, receives the view through addView.
    View root = inflater.inflate(R.layout.common_dialog_select_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRadioButtonDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor. Because id is assigned before each search, a
    // missing recycler_data_list, for example, leaves id at that constant and the error names it.
    missingId: {
      id = R.id.btn_confirm;
      AppButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This ID constant comes from the com.landaria.echatsdk R class, not the app's. The lookup
      // matches by int value, so the close icon in the layout must carry the value this constant
      // holds.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_data_list;
      RecyclerView recyclerDataList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDataList == null) {
        break missingId;
      }

      id = R.id.tv_hint_desc;
      TextView tvHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDesc == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if bind receives a view of another class.
      return new SelectRadioButtonDialogBinding((RCRelativeLayout) rootView, btnConfirm, ivClose,
          recyclerDataList, tvHintDesc);
    }
    // getResourceName may itself throw Resources.NotFoundException for an ID that the resources do
    // not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
