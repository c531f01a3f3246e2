/*
 * Wraps the dialog layout dlg_mission_gain_credit so callers reach its root LinearLayout and its
 * one required TextView through fields. Both inflate overloads end in bind, which looks up the
 * text view by id and either builds the holder or throws with the missing view's resource name.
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

import com.rynatsa.xtrendlite.R;

public final class DlgMissionGainCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvGainCredit;

  private DlgMissionGainCreditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGainCredit) {
    this.root = rootView;
    this.tvGainCredit = tvGainCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DlgMissionGainCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMissionGainCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent.
    // Attaching is done by hand afterwards, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dlg_mission_gain_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMissionGainCreditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_gain_credit;
      TextView tvGainCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvGainCredit == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new DlgMissionGainCreditBinding((LinearLayout) rootView, tvGainCredit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
