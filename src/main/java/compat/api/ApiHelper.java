/*
 * Wraps single Android framework calls that exist only from a given API level. They are grouped
 * into nested classes whose @RequiresApi gives that level, so callers must check the device's SDK
 * version before reaching them. Each wrapper passes its arguments on unchanged and returns the
 * framework result. @DoNotInline keeps each call in its own method, so the reference to the newer
 * API is not merged into callers that also run on older devices.
 */
package compat.api;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Usable only inside the same library, and only through static methods, since every constructor
 * here is private.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ApiHelper {

  private ApiHelper() {}

  @RequiresApi(15)
  public static class ResourcesApi15 {
    private ResourcesApi15() {}

    @DoNotInline
    public static void getValueForDensity(
        @NonNull Resources resources,
        int id,
        int density,
        @NonNull TypedValue outValue,
        boolean resolveRefs) {

      resources.getValueForDensity(id, density, outValue, resolveRefs);
    }
  }

  @RequiresApi(18)
  public static class ObjectAnimatorApi18 {
    private ObjectAnimatorApi18() {}

    @DoNotInline
    public static void setAutoCancel(@NonNull ObjectAnimator objectAnimator, boolean cancel) {
      objectAnimator.setAutoCancel(cancel);
    }
  }

  @RequiresApi(21)
  public static class DrawableApi21 {
    private DrawableApi21() {}

    @NonNull
    @DoNotInline
    public static Drawable createFromXml(
        @NonNull Resources resources,
        @NonNull XmlPullParser parser,
        @NonNull AttributeSet attrs,
        @Nullable Resources.Theme theme)
        throws IOException, XmlPullParserException {

      // Builds a new Drawable from the XML, while inflate fills an existing one; read and parse
      // errors pass to the caller.
      return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }

    @DoNotInline
    public static int getChangingConfigurations(@NonNull TypedArray typedArray) {
      return typedArray.getChangingConfigurations();
    }

    @DoNotInline
    public static void inflate(
        @NonNull Drawable drawable,
        @NonNull Resources resources,
        @NonNull XmlPullParser parser,
        @NonNull AttributeSet attrs,
        @Nullable Resources.Theme theme)
        throws IOException, XmlPullParserException {
      drawable.inflate(resources, parser, attrs, theme);
    }
  }
}
