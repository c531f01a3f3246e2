/*
 * Binds one table-row layout, rooted at a LinearLayout, to eight typed children: a status image,
 * two nested LinearLayouts, three AppCompatTextViews and two divider Views. Inflating goes through
 * inflate to bind, or callers call bind directly on an existing view. bind looks up each id in
 * turn and passes the views it found to the private constructor. The fields are final and public,
 * so callers read and mutate the views directly, while the root is exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SignGiftDetailTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout rightRewardLayout;

  @NonNull
  public final LinearLayout tableContentLayout;

  @NonNull
  public final AppCompatTextView dayNumText;

  @NonNull
  public final AppCompatTextView dayRewardDescText;

  @NonNull
  public final AppCompatTextView dayYellowTipText;

  @NonNull
  public final View middleLineView;

  /**
   * Bound as a plain View, like middleLineView; the binding only guarantees that a view exists
   * under that id.
   */
  @NonNull
  public final View tableFooterDividerView;

  private SignGiftDetailTableBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llRightReward, @NonNull LinearLayout llTableContent,
      @NonNull AppCompatTextView tvDayNum, @NonNull AppCompatTextView tvDayRewardDesc,
      @NonNull AppCompatTextView tvDayYellowTip, @NonNull View vLineMiddle,
      @NonNull View vTableFooterDivider) {
    this.root = rootView;
    this.statusImage = ivStatus;
    this.rightRewardLayout = llRightReward;
    this.tableContentLayout = llTableContent;
    this.dayNumText = tvDayNum;
    this.dayRewardDescText = tvDayRewardDesc;
    this.dayYellowTipText = tvDayYellowTip;
    this.middleLineView = vLineMiddle;
    this.tableFooterDividerView = vTableFooterDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignGiftDetailTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent-derived LayoutParams; the caller sets or obtains them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGiftDetailTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the optional parent only shapes LayoutParams. The add below happens once,
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_sign_gift_detail_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGiftDetailTableBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Ids are checked from iv_status through v_table_footer_divider. If, say, tv_day_num is
    // missing, the three views already found are discarded and the four later ids are never
    // searched.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_right_reward;
      LinearLayout llRightReward = ViewBindings.findChildViewById(rootView, id);
      if (llRightReward == null) {
        break missingId;
      }

      id = R.id.ll_table_content;
      LinearLayout llTableContent = ViewBindings.findChildViewById(rootView, id);
      if (llTableContent == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      AppCompatTextView tvDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_day_reward_desc;
      AppCompatTextView tvDayRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRewardDesc == null) {
        break missingId;
      }

      id = R.id.tv_day_yellow_tip;
      AppCompatTextView tvDayYellowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDayYellowTip == null) {
        break missingId;
      }

      id = R.id.v_line_middle;
      View vLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vLineMiddle == null) {
        break missingId;
      }

      id = R.id.v_table_footer_divider;
      View vTableFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTableFooterDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new SignGiftDetailTableBinding((LinearLayout) rootView, ivStatus, llRightReward,
          llTableContent, tvDayNum, tvDayRewardDesc, tvDayYellowTip, vLineMiddle,
          vTableFooterDivider);
    }
    // Turns the numeric id of the failed lookup into its resource name so the exception shows
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
