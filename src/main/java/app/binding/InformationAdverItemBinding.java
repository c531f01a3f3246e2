/*
 * Binds the home_information_item_type_adver layout, whose root is a TintLinearLayout, to a
 * binding that holds one ImageView. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the image by id and throws with its resource name if the image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class InformationAdverItemBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final ImageView sentimentAdImage;

  private InformationAdverItemBinding(@NonNull TintLinearLayout rootView,
      @NonNull ImageView imgSentimentAdvertisement) {
    this.root = rootView;
    this.sentimentAdImage = imgSentimentAdvertisement;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InformationAdverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationAdverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after detached inflation so that bind gets the layout root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_information_item_type_adver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationAdverItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_sentiment_advertisement;
      ImageView imgSentimentAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (imgSentimentAdvertisement == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a missing image is reported before a
      // wrong root type.
      return new InformationAdverItemBinding((TintLinearLayout) rootView, imgSentimentAdvertisement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
