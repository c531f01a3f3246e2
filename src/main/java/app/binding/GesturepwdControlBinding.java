/*
 * Holds typed references to the views of the gesture password control layout: four LinearLayout
 * sections and two Switch toggles under a LinearLayout root. inflate inflates that layout and
 * passes the root to bind. bind finds each child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Instances come only from bind through
 * the private constructor, so every field is set and non-null once a caller holds one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class GesturepwdControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout lineGesturepwdCreated;

  @NonNull
  public final LinearLayout llCreateGesturepwd;

  @NonNull
  public final LinearLayout llGesturepwdNotcreate;

  @NonNull
  public final LinearLayout llUpdateGesturepwd;

  @NonNull
  public final Switch switchGesturepwdNoline;

  @NonNull
  public final Switch switchUseGesturepwd;

  private GesturepwdControlBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout lineGesturepwdCreated, @NonNull LinearLayout llCreateGesturepwd,
      @NonNull LinearLayout llGesturepwdNotcreate, @NonNull LinearLayout llUpdateGesturepwd,
      @NonNull Switch switchGesturepwdNoline, @NonNull Switch switchUseGesturepwd) {
    this.root = root;
    this.lineGesturepwdCreated = lineGesturepwdCreated;
    this.llCreateGesturepwd = llCreateGesturepwd;
    this.llGesturepwdNotcreate = llGesturepwdNotcreate;
    this.llUpdateGesturepwd = llUpdateGesturepwd;
    this.switchGesturepwdNoline = switchGesturepwdNoline;
    this.switchUseGesturepwd = switchUseGesturepwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GesturepwdControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent, so the root gets no layout params from a
    // container and is not attached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturepwdControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_gesturepwd_control, parent, false);
    // Attaching happens only after inflation with attachToRoot false. A true flag with a null
    // parent ends in a NullPointerException from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GesturepwdControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Each null result breaks out here with id still set to that lookup. So for a missing
    // ll_update_gesturepwd, the thrown message carries its resource name even if the two switches
    // are also missing.
    missingId: {
      id = R.id.line_gesturepwd_created;
      LinearLayout lineGesturepwdCreated = ViewBindings.findChildViewById(rootView, id);
      if (lineGesturepwdCreated == null) {
        break missingId;
      }

      id = R.id.ll_create_gesturepwd;
      LinearLayout llCreateGesturepwd = ViewBindings.findChildViewById(rootView, id);
      if (llCreateGesturepwd == null) {
        break missingId;
      }

      id = R.id.ll_gesturepwd_notcreate;
      LinearLayout llGesturepwdNotcreate = ViewBindings.findChildViewById(rootView, id);
      if (llGesturepwdNotcreate == null) {
        break missingId;
      }

      id = R.id.ll_update_gesturepwd;
      LinearLayout llUpdateGesturepwd = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateGesturepwd == null) {
        break missingId;
      }

      id = R.id.switch_gesturepwd_noline;
      Switch switchGesturepwdNoline = ViewBindings.findChildViewById(rootView, id);
      if (switchGesturepwdNoline == null) {
        break missingId;
      }

      id = R.id.switch_use_gesturepwd;
      Switch switchUseGesturepwd = ViewBindings.findChildViewById(rootView, id);
      if (switchUseGesturepwd == null) {
        break missingId;
      }

      return new GesturepwdControlBinding((LinearLayout) rootView, lineGesturepwdCreated,
          llCreateGesturepwd, llGesturepwdNotcreate, llUpdateGesturepwd, switchGesturepwdNoline,
          switchUseGesturepwd);
    }
    // getResourceName turns the integer id back into its package:type/entry name so the
    // NullPointerException message is readable; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
