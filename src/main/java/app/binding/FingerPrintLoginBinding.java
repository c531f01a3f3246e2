/*
 * Binds the fingerprint login screen: a fingerprint ImageView, a RoundImageView for the head image
 * and two text views, all under a LinearLayout root. Both inflate overloads route through bind,
 * which resolves the four ids in order. bind throws a NullPointerException carrying the resource
 * name of the first id it cannot find. The private constructor is called only after that, so every
 * field is non-null once an instance exists.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FingerPrintLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFingerPrint;

  @NonNull
  public final RoundImageView ivHeadImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  private FingerPrintLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFingerPrint,
      @NonNull RoundImageView ivHeadImg, @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivFingerPrint = ivFingerPrint;
    this.ivHeadImg = ivHeadImg;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerPrintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no parent layout params and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerPrintLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_finger_print_login, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerPrintLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_finger_print;
      ImageView ivFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerPrint == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      RoundImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImg == null) {
        break missingId;
      }

      // Unlike the other three ids, tv_content is read from a separate resource class, so the
      // lookup succeeds only when the layout's text view carries that id.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new FingerPrintLoginBinding((LinearLayout) rootView, ivFingerPrint, ivHeadImg,
          tvContent, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
