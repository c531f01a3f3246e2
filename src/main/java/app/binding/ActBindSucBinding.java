/*
 * Connects the act_bind_suc layout to typed view references. inflate builds the view tree from the
 * layout resource and hands it to bind, and callers with a tree inflated elsewhere can call bind
 * directly. bind looks up each required child by id and passes them, with the root cast to
 * NestedScrollView, to the private constructor, so every field of a returned object is non-null.
 * If a lookup finds nothing, construction stops and a NullPointerException names the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.me.bind.view.BindReceivingMailTipsView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class ActBindSucBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as NestedScrollView
   * instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppButton btnGetCode;

  @NonNull
  public final RCRelativeLayout btnUpdatePhoneEmail;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final BindReceivingMailTipsView tvEmailTip;

  @NonNull
  public final AppButton tvUpdatePhoneEmail;

  /**
   * Only bind calls this, after every lookup has succeeded, and it stores each reference exactly
   * as it was passed in.
   */
  private ActBindSucBinding(@NonNull NestedScrollView rootView, @NonNull AppButton btnGetCode,
      @NonNull RCRelativeLayout btnUpdatePhoneEmail, @NonNull ImageView iv,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvDesc2,
      @NonNull BindReceivingMailTipsView tvEmailTip, @NonNull AppButton tvUpdatePhoneEmail) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnUpdatePhoneEmail = btnUpdatePhoneEmail;
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvDesc2 = tvDesc2;
    this.tvEmailTip = tvEmailTip;
    this.tvUpdatePhoneEmail = tvUpdatePhoneEmail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindSucBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the inflater take layout parameters from parent while
    // returning the layout's own root, which is what bind needs; the manual addView then does the
    // attaching. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.act_bind_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindSucBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      AppButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_update_phone_email;
      RCRelativeLayout btnUpdatePhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePhoneEmail == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Unlike the other ids, this constant is read from the com.netease.nim.uikit resource class,
      // so it must equal the id that the layout gives this view.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_email_tip;
      BindReceivingMailTipsView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_update_phone_email;
      AppButton tvUpdatePhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePhoneEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a NestedScrollView.
      return new ActBindSucBinding((NestedScrollView) rootView, btnGetCode, btnUpdatePhoneEmail, iv,
          tvContent, tvDesc, tvDesc2, tvEmailTip, tvUpdatePhoneEmail);
    }
    // Reached only through a break, when id holds the id that was not found; it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
