/*
 * Binds the act_sharing_inviter_record layout, a LinearLayout root holding an inviter count text,
 * a SwipeRecyclerView of records and an empty-state group. The empty-state group has an image, a
 * message and a text action. Callers either inflate a new tree or bind an existing one, and bind
 * resolves all six ids in turn, building the object only when each lookup returned a view. The
 * list and the empty-state views are all required ids, so a layout that drops the empty-state
 * group fails binding with a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class ActSharingInviterRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivEmptyGoInviter;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final TextView ivEmptyMsg;

  @NonNull
  public final SwipeRecyclerView rvSharRecord;

  @NonNull
  public final TextView tvInviterCount;

  @NonNull
  public final LinearLayout viewEmpty;

  private ActSharingInviterRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivEmptyGoInviter, @NonNull ImageView ivEmptyImg,
      @NonNull TextView ivEmptyMsg, @NonNull SwipeRecyclerView rvSharRecord,
      @NonNull TextView tvInviterCount, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.ivEmptyGoInviter = ivEmptyGoInviter;
    this.ivEmptyImg = ivEmptyImg;
    this.ivEmptyMsg = ivEmptyMsg;
    this.rvSharRecord = rvSharRecord;
    this.tvInviterCount = tvInviterCount;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSharingInviterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSharingInviterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when attachToParent is true, in which
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.act_sharing_inviter_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSharingInviterRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, and the first id that returns null ends the labelled block
      // with id still set to it.
      id = R.id.iv_empty_go_inviter;
      // The generic result is cast to TextView at this assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      TextView ivEmptyGoInviter = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyGoInviter == null) {
        break missingId;
      }

      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.iv_empty_msg;
      TextView ivEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMsg == null) {
        break missingId;
      }

      id = R.id.rv_shar_record;
      SwipeRecyclerView rvSharRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvSharRecord == null) {
        break missingId;
      }

      id = R.id.tv_inviter_count;
      TextView tvInviterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviterCount == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found.
      return new ActSharingInviterRecordBinding((LinearLayout) rootView, ivEmptyGoInviter,
          ivEmptyImg, ivEmptyMsg, rvSharRecord, tvInviterCount, viewEmpty);
    }
    // This is reached only by a break, and the resource name gives a readable id in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
