/*
 * Binds the share record item layout and gives typed access to its head icon and three text views.
 * Each inflate overload builds the layout and passes its root to bind. bind finds the four
 * children in a fixed order and throws a NullPointerException naming the first absent ID. The
 * private constructor stores the views in final fields, and getRoot returns the root as a
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SharRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordHeadIcon;

  @NonNull
  public final TextView getTimeText;

  @NonNull
  public final TextView recordNameText;

  @NonNull
  public final TextView regisTimeText;

  /**
   * Private, so bind is the only source of instances; every argument has already passed bind's
   * null checks.
   */
  private SharRecordItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSharRecordHead,
      @NonNull TextView tvSharGetTime, @NonNull TextView tvSharRecordName,
      @NonNull TextView tvSharRegisTime) {
    this.rootView = rootView;
    this.recordHeadIcon = ivSharRecordHead;
    this.getTimeText = tvSharGetTime;
    this.recordNameText = tvSharRecordName;
    this.regisTimeText = tvSharRegisTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root, not the parent, so bind searches
    // the right view; when attachToParent is true the caller must pass a parent for addView.
    View root = inflater.inflate(R.layout.item_shar_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // On a break, id still names the child that failed; e.g. if the first three are found but
    // tv_shar_regis_time is not, that ID is reported.
    missingId: {
      id = R.id.iv_shar_record_head;
      ImageView ivSharRecordHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSharRecordHead == null) {
        break missingId;
      }

      id = R.id.tv_shar_get_time;
      TextView tvSharGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGetTime == null) {
        break missingId;
      }

      id = R.id.tv_shar_record_name;
      TextView tvSharRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharRecordName == null) {
        break missingId;
      }

      id = R.id.tv_shar_regis_time;
      TextView tvSharRegisTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSharRegisTime == null) {
        break missingId;
      }

      // The inflated root has to be a RelativeLayout or this cast throws ClassCastException.
      return new SharRecordItemBinding((RelativeLayout) rootView, ivSharRecordHead,
          tvSharGetTime, tvSharRecordName, tvSharRegisTime);
    }
    // Only reached after a break; getResourceName converts the failing ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
