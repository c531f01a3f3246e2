/*
 * Holds direct references to the views of the act_bank_card_auth layout, so callers avoid repeated
 * id lookups. Callers get an instance through inflate, which builds the view tree from the layout
 * resource and hands its root to bind, or they call bind directly on a tree that is already
 * inflated. bind resolves all eleven required children by id in a fixed order and constructs the
 * binding only once every one is found. Otherwise it throws, naming the first id it could not
 * find. The instance keeps no other state, and its fields are fixed at construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadV2View;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

/**
 * A view binding for the layout xml file named 'act_bank_card_auth.xml'.
 */
public final class BankCardAuthBinding implements ViewBinding {

  /* root view of the layout */
  @NonNull private final RelativeLayout rootView;

  /**
   * Declared as the library TintButton type, so the layout's btn_submit view must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull public final TintButton btnSubmit;

  /**
   * The card back and front upload views share the ImgUploadV2View type, but each is found under
   * its own id, fl_card_back and fl_card_positive.
   */
  @NonNull public final ImgUploadV2View flCardBack;

  @NonNull public final ImgUploadV2View flCardPositive;

  @NonNull public final LinearLayout llCardBack;

  @NonNull public final LinearLayout llCardPositive;

  @NonNull public final RCRelativeLayout rltCardBackRemove;

  @NonNull public final RCRelativeLayout rltCardPositionRemove;

  @NonNull public final TextView tvCardBackRemove;

  @NonNull public final TextView tvCardPositionRemove;

  @NonNull public final TextView tvUploadCardNum;

  @NonNull public final TextView tvUploadCardTips;

  private BankCardAuthBinding(@NonNull RelativeLayout rootView, @NonNull TintButton btnSubmit,
      @NonNull ImgUploadV2View flCardBack, @NonNull ImgUploadV2View flCardPositive,
      @NonNull LinearLayout llCardBack, @NonNull LinearLayout llCardPositive,
      @NonNull RCRelativeLayout rltCardBackRemove, @NonNull RCRelativeLayout rltCardPositionRemove,
      @NonNull TextView tvCardBackRemove, @NonNull TextView tvCardPositionRemove,
      @NonNull TextView tvUploadCardNum, @NonNull TextView tvUploadCardTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.flCardBack = flCardBack;
    this.flCardPositive = flCardPositive;
    this.llCardBack = llCardBack;
    this.llCardPositive = llCardPositive;
    this.rltCardBackRemove = rltCardBackRemove;
    this.rltCardPositionRemove = rltCardPositionRemove;
    this.tvCardBackRemove = tvCardBackRemove;
    this.tvCardPositionRemove = tvCardPositionRemove;
    this.tvUploadCardNum = tvUploadCardNum;
    this.tvUploadCardTips = tvUploadCardTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received and cast once at construction.
    return rootView;
  }

  @NonNull
  public static BankCardAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // is refused here and done below by addView, which keeps the returned view the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.act_bank_card_auth, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardAuthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call with id
    // still holding the failed value. For example, if fl_card_back is absent, btn_submit passes,
    // id becomes R.id.fl_card_back, and the break lands at the error path with that value.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches only the descendants of rootView and returns null when nothing
      // matches or when rootView is not a ViewGroup.
      TintButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fl_card_back;
      ImgUploadV2View flCardBack = ViewBindings.findChildViewById(rootView, id);
      if (flCardBack == null) {
        break missingId;
      }

      id = R.id.fl_card_positive;
      ImgUploadV2View flCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (flCardPositive == null) {
        break missingId;
      }

      id = R.id.ll_card_back;
      LinearLayout llCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardBack == null) {
        break missingId;
      }

      id = R.id.ll_card_positive;
      LinearLayout llCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (llCardPositive == null) {
        break missingId;
      }

      id = R.id.rlt_card_back_remove;
      RCRelativeLayout rltCardBackRemove = ViewBindings.findChildViewById(rootView, id);
      if (rltCardBackRemove == null) {
        break missingId;
      }

      id = R.id.rlt_card_position_remove;
      RCRelativeLayout rltCardPositionRemove = ViewBindings.findChildViewById(rootView, id);
      if (rltCardPositionRemove == null) {
        break missingId;
      }

      id = R.id.tv_card_back_remove;
      TextView tvCardBackRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBackRemove == null) {
        break missingId;
      }

      id = R.id.tv_card_position_remove;
      TextView tvCardPositionRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPositionRemove == null) {
        break missingId;
      }

      id = R.id.tv_upload_card_num;
      TextView tvUploadCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCardNum == null) {
        break missingId;
      }

      id = R.id.tv_upload_card_tips;
      TextView tvUploadCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCardTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in does not have a RelativeLayout at
      // its root, even when every child was found.
      return new BankCardAuthBinding((RelativeLayout) rootView, btnSubmit, flCardBack, flCardPositive,
          llCardBack, llCardPositive, rltCardBackRemove, rltCardPositionRemove, tvCardBackRemove,
          tvCardPositionRemove, tvUploadCardNum, tvUploadCardTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the readable id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
