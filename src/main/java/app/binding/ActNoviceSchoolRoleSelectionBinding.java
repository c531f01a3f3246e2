/*
 * Binds the act_novice_school_role_selection layout, a LinearLayout root with two child
 * LinearLayouts for the experienced and novice choices, to final fields. inflate builds the tree
 * and passes it to bind, which finds both children by id before the constructor runs. If either
 * child is absent, a NullPointerException names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ActNoviceSchoolRoleSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExperienced;

  @NonNull
  public final LinearLayout llNovice;

  private ActNoviceSchoolRoleSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExperienced, @NonNull LinearLayout llNovice) {
    this.rootView = rootView;
    this.llExperienced = llExperienced;
    this.llNovice = llNovice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoviceSchoolRoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoviceSchoolRoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_novice_school_role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoviceSchoolRoleSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llExperienced is checked before llNovice, so if both are missing the message names
      // ll_experienced.
      id = R.id.ll_experienced;
      LinearLayout llExperienced = ViewBindings.findChildViewById(rootView, id);
      if (llExperienced == null) {
        break missingId;
      }

      id = R.id.ll_novice;
      LinearLayout llNovice = ViewBindings.findChildViewById(rootView, id);
      if (llNovice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found. A root of another
      // class throws ClassCastException here.
      return new ActNoviceSchoolRoleSelectionBinding((LinearLayout) rootView, llExperienced,
          llNovice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
