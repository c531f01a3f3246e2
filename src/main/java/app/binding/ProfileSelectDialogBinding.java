/*
 * Binds a dialog layout whose root is a LinearLayoutCompat holding an ImageView, a RecyclerView
 * and an AppTextView, each required. inflate builds the tree and delegates to bind. bind resolves
 * the three views in order and either constructs the binding or throws, naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProfileSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ImageView ibFundsDismiss;

  @NonNull
  public final RecyclerView rcvFundsList;

  @NonNull
  public final AppTextView tvAboutTitle;

  private ProfileSelectDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ibFundsDismiss, @NonNull RecyclerView rcvFundsList,
      @NonNull AppTextView tvAboutTitle) {
    this.root = rootView;
    this.ibFundsDismiss = ibFundsDismiss;
    this.rcvFundsList = rcvFundsList;
    this.tvAboutTitle = tvAboutTitle;
  }

  /**
   * Returns the narrower LinearLayoutCompat type instead of View, which the ViewBinding interface
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ProfileSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attaching is done explicitly afterwards, so a null parent
    // with attachToParent true fails at that step.
    View root = inflater.inflate(R.layout.about_you_profile_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.ib_funds_dismiss;
      ImageView ibFundsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ibFundsDismiss == null) {
        break missingId;
      }

      id = R.id.rcv_funds_list;
      RecyclerView rcvFundsList = ViewBindings.findChildViewById(rootView, id);
      if (rcvFundsList == null) {
        break missingId;
      }

      id = R.id.tv_about_title;
      AppTextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; any other root type fails this cast after the
      // lookups pass.
      return new ProfileSelectDialogBinding((LinearLayoutCompat) rootView, ibFundsDismiss,
          rcvFundsList, tvAboutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
