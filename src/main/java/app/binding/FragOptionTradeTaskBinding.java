/*
 * Binds the frag_option_trade_task layout, exposing a task-type list, a pager, two credit text
 * views, a records container, a tips container and a spacer. inflate creates the tree and passes
 * its root to bind, which resolves seven children by id and throws naming the first one missing.
 * The root is read by cast, not by id. The same object fills both the private rootView and the
 * public rlAll field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;

/**
 * A view binding for the layout xml file named 'frag_option_trade_task.xml'.
 */
public final class FragOptionTradeTaskBinding implements ViewBinding {

  /* root view of the layout */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final LinearLayout llSignTaskTips;

  /* the root view of the layout as well */
  @NonNull public final RelativeLayout rlAll;

  @NonNull public final RelativeLayout rlTransactionRecords;

  @NonNull public final RecyclerView rvTaskType;

  @NonNull public final TextView tvCreditDesc;

  @NonNull public final TextView tvCreditKnow;

  @NonNull public final View vSpace;

  /**
   * Typed as NoScrollViewPager, so the vp_task view must be that class for the assignment in bind
   * to succeed.
   */
  @NonNull public final NoScrollViewPager vpTask;

  private FragOptionTradeTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSignTaskTips, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlTransactionRecords, @NonNull RecyclerView rvTaskType,
      @NonNull TextView tvCreditDesc, @NonNull TextView tvCreditKnow, @NonNull View vSpace,
      @NonNull NoScrollViewPager vpTask) {
    this.rootView = rootView;
    this.llSignTaskTips = llSignTaskTips;
    // Same object as rootView, because bind passes rlAll for both parameters.
    this.rlAll = rlAll;
    this.rlTransactionRecords = rlTransactionRecords;
    this.rvTaskType = rvTaskType;
    this.tvCreditDesc = tvCreditDesc;
    this.tvCreditKnow = tvCreditKnow;
    this.vSpace = vSpace;
    this.vpTask = vpTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOptionTradeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOptionTradeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so bind always receives the layout's root. A
    // true attachToParent with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.frag_option_trade_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOptionTradeTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_sign_task_tips;
      LinearLayout llSignTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (llSignTaskTips == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById searches only the descendants of
      // rootView and cannot return the root. If the root is not a RelativeLayout, the
      // ClassCastException here comes before any later lookup.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.rl_transaction_records;
      RelativeLayout rlTransactionRecords = ViewBindings.findChildViewById(rootView, id);
      if (rlTransactionRecords == null) {
        break missingId;
      }

      id = R.id.rv_task_type;
      // Matched only by id and declared type; the result is null when no descendant of rootView
      // carries rv_task_type.
      RecyclerView rvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_credit_desc;
      TextView tvCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDesc == null) {
        break missingId;
      }

      id = R.id.tv_credit_know;
      TextView tvCreditKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditKnow == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vp_task;
      NoScrollViewPager vpTask = ViewBindings.findChildViewById(rootView, id);
      if (vpTask == null) {
        break missingId;
      }

      // rlAll fills both the root slot and the rlAll slot, so getRoot and the rlAll field return
      // the same object.
      return new FragOptionTradeTaskBinding(rlAll, llSignTaskTips, rlAll, rlTransactionRecords,
          rvTaskType, tvCreditDesc, tvCreditKnow, vSpace, vpTask);
    }
    // Names the id that failed. For example, if tv_credit_know is missing, the first four lookups
    // pass and the message shows that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
