/*
 * Binds the foot_cashout layout straight into a parent supplied by the caller. inflate adds the
 * layout's views to parent, and bind then searches parent itself, so the binding's root is that
 * parent rather than a fresh view. Three text views are required, and the first one not found
 * aborts binding with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

public final class FootCashoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textChatWithus;

  @NonNull
  public final TextView tvBottomMessageSub;

  @NonNull
  public final AppCompatTextView tvCashouttimeJn;

  private FootCashoutBinding(@NonNull View rootView, @NonNull TextView textChatWithus,
      @NonNull TextView tvBottomMessageSub, @NonNull AppCompatTextView tvCashouttimeJn) {
    this.rootView = rootView;
    this.textChatWithus = textChatWithus;
    this.tvBottomMessageSub = tvBottomMessageSub;
    this.tvCashouttimeJn = tvCashouttimeJn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FootCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, since both the inflate call and the later bind use
    // it as the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. The view it returns is ignored
    // because the lookups run against parent.
    inflater.inflate(R.layout.foot_cashout, parent);
    return bind(parent);
  }

  @NonNull
  public static FootCashoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.text_chat_withus;
      TextView textChatWithus = ViewBindings.findChildViewById(rootView, id);
      if (textChatWithus == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message_sub;
      TextView tvBottomMessageSub = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessageSub == null) {
        break missingId;
      }

      id = R.id.tv_cashouttime_jn;
      AppCompatTextView tvCashouttimeJn = ViewBindings.findChildViewById(rootView, id);
      if (tvCashouttimeJn == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed and any View type may serve as the
      // root.
      return new FootCashoutBinding(rootView, textChatWithus, tvBottomMessageSub, tvCashouttimeJn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
