/*
 * Binds the views of a phone-number input whose root is a Material TextInputLayout. These are a
 * TextInputEditText, clear and error images, a tel-code layout with its image and label, a hint
 * label and two dividers. bind resolves the nine children by id in order and casts the root for
 * both getRoot and phoneLayout. A missing id aborts with its resource name, so an instance exists
 * only for a complete tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

public final class InputPhoneBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * Bound from the divider id, while dividerPhone comes from v_divider_phone; they are separate
   * views and both must exist.
   */
  @NonNull
  public final View divider;

  /**
   * Requires a TextInputEditText at et_phone; a plain EditText there fails the cast implied by
   * this type in bind.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final AppCompatImageView phoneClearImage;

  @NonNull
  public final AppCompatImageView telCodeImage;

  /**
   * Bound from the phoneErrorView id; the field type requires an AppCompatImageView there.
   */
  @NonNull
  public final AppCompatImageView phoneErrorImage;

  @NonNull
  public final RelativeLayout telCodeLayout;

  /**
   * Same object as rootView, taken from a cast in bind rather than a lookup.
   */
  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView phoneHintText;

  @NonNull
  public final TextView telCodeText;

  @NonNull
  public final View dividerPhone;

  private InputPhoneBinding(@NonNull TextInputLayout rootView, @NonNull View divider,
      @NonNull TextInputEditText phoneInput, @NonNull AppCompatImageView phoneClearImage,
      @NonNull AppCompatImageView telCodeImage, @NonNull AppCompatImageView phoneErrorImage,
      @NonNull RelativeLayout telCodeLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextView phoneHintText, @NonNull TextView telCodeText, @NonNull View dividerPhone) {
    this.rootView = rootView;
    this.divider = divider;
    this.phoneInput = phoneInput;
    this.phoneClearImage = phoneClearImage;
    this.telCodeImage = telCodeImage;
    this.phoneErrorImage = phoneErrorImage;
    this.telCodeLayout = telCodeLayout;
    this.phoneLayout = phoneLayout;
    this.phoneHintText = phoneHintText;
    this.telCodeText = telCodeText;
    this.dividerPhone = dividerPhone;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and added by hand only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static InputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById does not match the root itself, which is why phoneLayout comes from a cast;
   * the other fields come from lookups that can reach any depth below the root.
   */
  @NonNull
  public static InputPhoneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      AppCompatImageView phoneClearImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneClearImage == null) {
        break missingId;
      }

      id = R.id.iv_tel_code;
      AppCompatImageView telCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (telCodeImage == null) {
        break missingId;
      }

      id = R.id.phoneErrorView;
      AppCompatImageView phoneErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorImage == null) {
        break missingId;
      }

      id = R.id.rl_tel_bg;
      RelativeLayout telCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (telCodeLayout == null) {
        break missingId;
      }

      // Placed between lookups but cannot fail for a missing id; a root that is not a
      // TextInputLayout throws ClassCastException here, before tv_phone_hint is checked.
      TextInputLayout phoneLayout = (TextInputLayout) rootView;

      id = R.id.tv_phone_hint;
      TextView phoneHintText = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintText == null) {
        break missingId;
      }

      id = R.id.tv_tel_code;
      TextView telCodeText = ViewBindings.findChildViewById(rootView, id);
      if (telCodeText == null) {
        break missingId;
      }

      id = R.id.v_divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      return new InputPhoneBinding((TextInputLayout) rootView, divider, phoneInput, phoneClearImage,
          telCodeImage, phoneErrorImage, telCodeLayout, phoneLayout, phoneHintText, telCodeText,
          dividerPhone);
    }
    // For example, if rl_tel_bg is absent, the five lookups before it have succeeded, id holds
    // rl_tel_bg, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
