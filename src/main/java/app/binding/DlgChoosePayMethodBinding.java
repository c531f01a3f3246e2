/*
 * Gives typed access to the dlg_copycower_choosepay_method layout: a close button, a continue
 * button, a RecyclerView and a tips text under a LinearLayout root. A caller builds it either
 * through inflate, which inflates the layout and then binds it, or through bind on an existing
 * tree. bind resolves the four children in a fixed order and throws on the first one missing, so
 * every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DlgChoosePayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a plain Button, while continueButton is an AppButton. A layout that swaps their
   * types would make the lookups return views of the wrong class.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final AppButton continueButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView tipsMsgText;

  private DlgChoosePayMethodBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull AppButton btnContinue, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvTipsMsg) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.continueButton = btnContinue;
    this.listView = rvList;
    this.tipsMsgText = tvTipsMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgChoosePayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgChoosePayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout root itself. The parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.dlg_copycower_choosepay_method, parent, false);
    // attachToParent with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgChoosePayMethodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order sets which id is reported. If btn_close and tv_tips_msg were both
      // missing, only btn_close would appear in the message.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tips_msg;
      AppCompatTextView tvTipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise the cast throws ClassCastException after all
      // four lookups have succeeded.
      return new DlgChoosePayMethodBinding((LinearLayout) rootView, btnClose, btnContinue, rvList,
          tvTipsMsg);
    }
    // This is reached only through a break, and id holds the lookup that failed. Its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
