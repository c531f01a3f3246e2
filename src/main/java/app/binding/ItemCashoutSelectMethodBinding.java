/*
 * Gives typed access to four children of a layout rooted in a RelativeLayout: two plain Views, a
 * LinearLayout and a TextView. Both inflate overloads create the layout and hand it to bind. bind
 * resolves the children in a fixed order and throws on the first one that is absent, so a returned
 * binding has every field set.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCashoutSelectMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View checkView;

  @NonNull
  public final LinearLayout cashoutMethodLayout;

  @NonNull
  public final TextView methodNameText;

  @NonNull
  public final View splitLine;

  private ItemCashoutSelectMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull View checkView, @NonNull LinearLayout lineCashoutMethod,
      @NonNull TextView tvMethodname, @NonNull View viewSpiltLine) {
    this.root = rootView;
    this.checkView = checkView;
    this.cashoutMethodLayout = lineCashoutMethod;
    this.methodNameText = tvMethodname;
    this.splitLine = viewSpiltLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCashoutSelectMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashoutSelectMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the explicit addView below.
    // With a null parent and attachToParent true, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_cashout_selectmethod2addcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashoutSelectMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkView;
      // checkView and splitLine are typed as plain View, so a view of any class under these ids
      // satisfies the lookup.
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.line_cashout_method;
      LinearLayout cashoutMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashoutMethodLayout == null) {
        break missingId;
      }

      id = R.id.tv_methodname;
      TextView methodNameText = ViewBindings.findChildViewById(rootView, id);
      if (methodNameText == null) {
        break missingId;
      }

      id = R.id.view_spilt_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // The cast fixes the layout's root type, and a root that is not a RelativeLayout throws a
      // ClassCastException.
      return new ItemCashoutSelectMethodBinding((RelativeLayout) rootView, checkView,
          cashoutMethodLayout, methodNameText, splitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
