/*
 * Wraps the dialog_ont_trade_close_layout layout. Each inflate method builds the view tree and
 * passes it to bind. bind finds fourteen child views by id, in declaration order, and reuses the
 * root FrameLayout for flDialogRoot. The private constructor then stores them in public final
 * fields. A missing id makes bind throw and report the first absent view, so a constructed
 * instance always has all fifteen views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OntTradeCloseDialogBinding implements ViewBinding {
  /**
   * The same object as flDialogRoot, since bind casts the root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * An ImageView, which has no checked state of its own, so any on or off look must be set on the
   * image by the caller; cbOneUnCreate below is the same.
   */
  @NonNull
  public final ImageView cbOneCreate;

  @NonNull
  public final ImageView cbOneUnCreate;

  /**
   * Taken from the root cast rather than found by id, so getRoot and this field return one object.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llOneCreateLayout;

  @NonNull
  public final LinearLayout llOneUnCreateLayout;

  /**
   * Typed as a text view rather than a button, so callers attach a click listener to it directly.
   */
  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView tvOneCreateStatus;

  @NonNull
  public final AppCompatTextView tvOneCreateUse;

  @NonNull
  public final AppCompatTextView tvOneMsg1;

  @NonNull
  public final AppCompatTextView tvOneMsg2;

  @NonNull
  public final AppCompatTextView tvOneUnCreateStatus;

  @NonNull
  public final AppCompatTextView tvOneUnMsg1;

  @NonNull
  public final AppCompatTextView tvOneUnMsg2;

  @NonNull
  public final AppCompatTextView tvSignalsSignalData;

  /**
   * Private, so bind is the only way in, and it runs only after all fourteen lookups succeed.
   */
  private OntTradeCloseDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView cbOneCreate,
      @NonNull ImageView cbOneUnCreate, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView imgClose, @NonNull LinearLayout llOneCreateLayout,
      @NonNull LinearLayout llOneUnCreateLayout, @NonNull AppCompatTextView submit,
      @NonNull AppCompatTextView tvOneCreateStatus, @NonNull AppCompatTextView tvOneCreateUse,
      @NonNull AppCompatTextView tvOneMsg1, @NonNull AppCompatTextView tvOneMsg2,
      @NonNull AppCompatTextView tvOneUnCreateStatus, @NonNull AppCompatTextView tvOneUnMsg1,
      @NonNull AppCompatTextView tvOneUnMsg2, @NonNull AppCompatTextView tvSignalsSignalData) {
    this.rootView = rootView;
    this.cbOneCreate = cbOneCreate;
    this.cbOneUnCreate = cbOneUnCreate;
    this.flDialogRoot = flDialogRoot;
    this.imgClose = imgClose;
    this.llOneCreateLayout = llOneCreateLayout;
    this.llOneUnCreateLayout = llOneUnCreateLayout;
    this.submit = submit;
    this.tvOneCreateStatus = tvOneCreateStatus;
    this.tvOneCreateUse = tvOneCreateUse;
    this.tvOneMsg1 = tvOneMsg1;
    this.tvOneMsg2 = tvOneMsg2;
    this.tvOneUnCreateStatus = tvOneUnCreateStatus;
    this.tvOneUnMsg1 = tvOneUnMsg1;
    this.tvOneUnMsg2 = tvOneUnMsg2;
    this.tvSignalsSignalData = tvSignalsSignalData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are dropped and the view
   * comes back detached.
   */
  @NonNull
  public static OntTradeCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OntTradeCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps the parent's layout params and makes bind see the
    // same root either way. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ont_trade_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in a fixed order, and id always holds the one being tried. For example, if
   * img_close and submit are both absent, the block is left at img_close, and only that id is
   * reported.
   */
  @NonNull
  public static OntTradeCloseDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cb_one_create;
      ImageView cbOneCreate = ViewBindings.findChildViewById(rootView, id);
      if (cbOneCreate == null) {
        break missingId;
      }

      id = R.id.cb_one_un_create;
      ImageView cbOneUnCreate = ViewBindings.findChildViewById(rootView, id);
      if (cbOneUnCreate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout. This cast comes
      // before the remaining checks, so a wrong root type surfaces even when later views are
      // missing.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_one_create_layout;
      LinearLayout llOneCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOneCreateLayout == null) {
        break missingId;
      }

      id = R.id.ll_one_un_create_layout;
      LinearLayout llOneUnCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOneUnCreateLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_one_create_status;
      AppCompatTextView tvOneCreateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCreateStatus == null) {
        break missingId;
      }

      id = R.id.tv_one_create_use;
      AppCompatTextView tvOneCreateUse = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCreateUse == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_1;
      AppCompatTextView tvOneMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_2;
      AppCompatTextView tvOneMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_one_un_create_status;
      AppCompatTextView tvOneUnCreateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnCreateStatus == null) {
        break missingId;
      }

      id = R.id.tv_one_un_msg_1;
      AppCompatTextView tvOneUnMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_one_un_msg_2;
      AppCompatTextView tvOneUnMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_signals_signal_data;
      AppCompatTextView tvSignalsSignalData = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsSignalData == null) {
        break missingId;
      }

      // This cast cannot fail here, because the same cast already succeeded for flDialogRoot.
      return new OntTradeCloseDialogBinding((FrameLayout) rootView, cbOneCreate, cbOneUnCreate,
          flDialogRoot, imgClose, llOneCreateLayout, llOneUnCreateLayout, submit, tvOneCreateStatus,
          tvOneCreateUse, tvOneMsg1, tvOneMsg2, tvOneUnCreateStatus, tvOneUnMsg1, tvOneUnMsg2,
          tvSignalsSignalData);
    }
    // getResourceName gives a name such as package:id/submit, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
