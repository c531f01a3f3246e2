/*
 * Gives typed access to the item_investment_sub row: its root RelativeLayout, which is also
 * exposed as the content layout, and one text view that bind finds by id. inflate builds the tree
 * and delegates to bind, so both paths check the same things.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InvestmentSubItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentText;

  private InvestmentSubItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView contentText) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvestmentSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvestmentSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.item_investment_sub, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestmentSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, not looked up. It is read before id is first set, which is valid only
      // because the sole break follows that assignment.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // This id comes from the imported R class, while the layout is named through the fully
      // qualified one, so the row's text view must use this exact id.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Both root and contentLayout hold the same view.
      return new InvestmentSubItemBinding((RelativeLayout) rootView, contentLayout, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
