/*
 * Binds the adapter_third_way_bind layout, whose RelativeLayout root holds an image, a name group
 * with short and full name texts, and an AppCompatTextView used as the submit control. bind
 * resolves the five child ids in order and builds the binding only when each is found. Otherwise
 * it throws a NullPointerException naming the first absent id. With attachToParent false, the
 * parent only supplies layout params and the returned root is left for the caller to add.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class AdapterThirdWayBindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed AppCompatTextView rather than a button class, so bind needs a view of exactly that
   * class, or a subclass, under btn_bind_submit.
   */
  @NonNull
  public final AppCompatTextView btnBindSubmit;

  @NonNull
  public final ImageView ivBindImg;

  @NonNull
  public final LinearLayout llBindName;

  @NonNull
  public final TextView tvBindFullName;

  @NonNull
  public final TextView tvBindName;

  private AdapterThirdWayBindBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnBindSubmit, @NonNull ImageView ivBindImg,
      @NonNull LinearLayout llBindName, @NonNull TextView tvBindFullName,
      @NonNull TextView tvBindName) {
    this.rootView = rootView;
    this.btnBindSubmit = btnBindSubmit;
    this.ivBindImg = ivBindImg;
    this.llBindName = llBindName;
    this.tvBindFullName = tvBindFullName;
    this.tvBindName = tvBindName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThirdWayBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThirdWayBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it afterwards only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_third_way_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThirdWayBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of five ordered checks. Each failure breaks out with id left pointing at the
      // view that was not found.
      id = R.id.btn_bind_submit;
      AppCompatTextView btnBindSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnBindSubmit == null) {
        break missingId;
      }

      id = R.id.iv_bind_img;
      ImageView ivBindImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBindImg == null) {
        break missingId;
      }

      id = R.id.ll_bind_name;
      LinearLayout llBindName = ViewBindings.findChildViewById(rootView, id);
      if (llBindName == null) {
        break missingId;
      }

      id = R.id.tv_bind_full_name;
      TextView tvBindFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindFullName == null) {
        break missingId;
      }

      id = R.id.tv_bind_name;
      TextView tvBindName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindName == null) {
        break missingId;
      }

      // getRoot returns RelativeLayout to match this cast, and a root of another class throws
      // ClassCastException here.
      return new AdapterThirdWayBindBinding((RelativeLayout) rootView, btnBindSubmit, ivBindImg,
          llBindName, tvBindFullName, tvBindName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
