/*
 * Binds the dlg_translate_selectlanguage layout, a LinearLayout root with two required TextViews.
 * bind finds both by ID under the root and throws a NullPointerException naming the first one not
 * found, and the inflate overloads inflate the layout and delegate to bind.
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

/**
 * View binding for the dlg_translate_selectlanguage layout.
 */
public final class DlgTranslateSelectlanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSelectAppsetting;

  @NonNull
  public final TextView textSelectSystem;

  private DlgTranslateSelectlanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textSelectAppsetting, @NonNull TextView textSelectSystem) {
    this.rootView = rootView;
    this.textSelectAppsetting = textSelectAppsetting;
    this.textSelectSystem = textSelectSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgTranslateSelectlanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not applied and the caller attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgTranslateSelectlanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.dlg_translate_selectlanguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgTranslateSelectlanguageBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the ID whose lookup failed.
    int id;
    missingId: {
      id = R.id.text_select_appsetting;
      TextView textSelectAppsetting = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAppsetting == null) {
        break missingId;
      }

      id = R.id.text_select_system;
      TextView textSelectSystem = ViewBindings.findChildViewById(rootView, id);
      if (textSelectSystem == null) {
        break missingId;
      }

      // Runs only if both lookups succeeded; the cast requires the root to be a LinearLayout.
      return new DlgTranslateSelectlanguageBinding((LinearLayout) rootView, textSelectAppsetting,
          textSelectSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
