/*
 * Binds the fragment_home layout, whose root is a ConstraintLayout, to typed fields for six
 * buttons and two text views. inflate builds the tree and hands the root to bind. bind resolves
 * the eight children in order and constructs the binding only when all are present; otherwise it
 * throws naming the first id not found. The fields are fixed at construction and the binding holds
 * no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

/**
 * A view binding for the layout xml file named 'fragment_home.xml'.
 */
public final class FragmentHomeBinding implements ViewBinding {

  /* root view of the layout */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final Button btnCashOut;

  @NonNull public final Button btnEchat;

  @NonNull public final Button btnFirebase;

  /**
   * Unlike the other five buttons, this one is typed as the library AppButton, so the btn_submit
   * view must be that class for the assignment in bind to succeed.
   */
  @NonNull public final AppButton btnSubmit;

  @NonNull public final Button btnTs;

  @NonNull public final Button btnTs2;

  @NonNull public final TextView textHome;

  @NonNull public final TextView textTp;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCashOut,
      @NonNull Button btnEchat, @NonNull Button btnFirebase, @NonNull AppButton btnSubmit,
      @NonNull Button btnTs, @NonNull Button btnTs2, @NonNull TextView textHome,
      @NonNull TextView textTp) {
    this.rootView = rootView;
    this.btnCashOut = btnCashOut;
    this.btnEchat = btnEchat;
    this.btnFirebase = btnFirebase;
    this.btnSubmit = btnSubmit;
    this.btnTs = btnTs;
    this.btnTs2 = btnTs2;
    this.textHome = textHome;
    this.textTp = textTp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot derive layout params from a container, and the root is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the value passed to bind is always the
    // layout's root. When attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_cash_out;
      // findChildViewById looks only among the descendants of rootView and returns null if
      // rootView is not a ViewGroup.
      Button btnCashOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCashOut == null) {
        break missingId;
      }

      id = R.id.btn_echat;
      Button btnEchat = ViewBindings.findChildViewById(rootView, id);
      if (btnEchat == null) {
        break missingId;
      }

      id = R.id.btn_firebase;
      Button btnFirebase = ViewBindings.findChildViewById(rootView, id);
      if (btnFirebase == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_ts;
      Button btnTs = ViewBindings.findChildViewById(rootView, id);
      if (btnTs == null) {
        break missingId;
      }

      id = R.id.btn_ts2;
      Button btnTs2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTs2 == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_tp;
      TextView textTp = ViewBindings.findChildViewById(rootView, id);
      if (textTp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // eight lookups succeed.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnCashOut, btnEchat, btnFirebase,
          btnSubmit, btnTs, btnTs2, textHome, textTp);
    }
    // For example, if btn_ts2 is the first absent view, five lookups pass, id holds R.id.btn_ts2,
    // and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
