/*
 * Gives typed access to the views of the system notice item layout: a content frame, an image,
 * five text views and a top view under a LinearLayout root. The inflate overloads create the tree
 * and hand it to bind. bind resolves each child by id, casts the root and calls the private
 * constructor. If any required child is missing, bind throws a NullPointerException naming its
 * resource, so a returned instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoticeSystemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOrdernum;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewTop;

  private NoticeSystemItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView iv, @NonNull TextView tvAmount, @NonNull TextView tvContent,
      @NonNull TextView tvOrdernum, @NonNull TextView tvReason, @NonNull TextView tvTime,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.iv = iv;
    this.tvAmount = tvAmount;
    this.tvContent = tvContent;
    this.tvOrdernum = tvOrdernum;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSystemItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The lookups run in declaration order and stop at the first absent view. Later ids are never
    // tried, so one failure reports a single missing id even when several are absent.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // This id is read from a library module's R class instead of the app's own R. The content
      // text view in the layout must carry that module's id to be found.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ordernum;
      TextView tvOrdernum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdernum == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_top;
      // viewTop is typed as a plain View, so a view of any class with this id satisfies the
      // lookup. The typed lookups above can instead fail with a ClassCastException on a class
      // mismatch.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after all eight children were
      // found.
      return new NoticeSystemItemBinding((LinearLayout) rootView, flContent, iv, tvAmount,
          tvContent, tvOrdernum, tvReason, tvTime, viewTop);
    }
    // For example, if tv_reason is missing, fl_content through tv_ordernum were found first. id
    // then holds R.id.tv_reason, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoticeSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no parent layout params are generated for the root. The caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, whatever the flag. Attachment is done only by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
