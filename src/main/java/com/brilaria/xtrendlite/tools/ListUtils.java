/*
 * Static helpers that screens call directly: null-safe emptiness and index checks over
 * collections, maps and arrays, string defaults, dp and px conversion with screen metrics, status
 * bar sizing and detection, and keyboard, storage and network checks. No state is kept and every
 * method is static. Many public names are aliases that forward to one implementation (isEmpty,
 * isValidIndex, dpToPx, isStatusBarTranslucent, fitStatusBar, setSoftInputVisible), so a change in
 * behaviour belongs in those targets. A null context makes the size helpers fall back to the
 * framework's system resources, while the keyboard and network helpers return early.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Null-safe list checks and index guards, plus the screen, status bar, keyboard and file helpers
 * that screens use next to them.
 */
public final class ListUtils {

    private ListUtils() {
    }

    // ---------------------------------------------------------------- collections

    public static boolean isEmpty(@Nullable Collection<?> list) {
        // Null counts as empty, so callers can pass a list that was never loaded without a
        // separate null check.
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(@Nullable Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(@Nullable Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(@Nullable Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(@Nullable Object[] array) {
        return !isEmpty(array);
    }

    /**
     * The names from here to hasItems are aliases: the first four forward to isEmpty(Collection),
     * isMapEmpty forwards to isEmpty(Map), and the last three return the negation of
     * isEmpty(Collection).
     */
    public static boolean isNullOrEmpty(@Nullable Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isListEmpty(@Nullable Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isEmptyList(@Nullable Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean hasNoData(@Nullable Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isMapEmpty(@Nullable Map<?, ?> map) {
        return isEmpty(map);
    }

    public static boolean notEmpty(@Nullable Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmptyList(@Nullable Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasItems(@Nullable Collection<?> list) {
        return !isEmpty(list);
    }

    /** Whether the list holds at least {@code count} items. */
    public static boolean hasAtLeast(@Nullable Collection<?> list, int count) {
        // A null list never qualifies, even for a count of 0; for a non-null list a count of 0 or
        // less is always met.
        return list != null && list.size() >= count;
    }

    /** Whether {@code index} is a position of the list. */
    public static boolean isValidIndex(@Nullable List<?> list, int index) {
        // Example: for a list of size 3, indexes 0 to 2 pass while 3 and -1 fail; a null list
        // fails for every index.
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * hasIndex, hasItemAt, isIndexValid and indexValid below all forward to isValidIndex.
     */
    public static boolean hasIndex(@Nullable List<?> list, int index) {
        return isValidIndex(list, index);
    }

    public static boolean hasItemAt(@Nullable List<?> list, int index) {
        return isValidIndex(list, index);
    }

    public static boolean isIndexValid(@Nullable List<?> list, int index) {
        return isValidIndex(list, index);
    }

    public static boolean indexValid(@Nullable List<?> list, int index) {
        return isValidIndex(list, index);
    }

    /** Puts the value at the index, appending it when the index is just past the end. */
    public static <T> void setAt(@Nullable List<T> list, int index, T value) {
        // Null lists and negative indexes are ignored without error.
        if (list == null || index < 0) {
            return;
        }
        // Example with size 3: index 2 replaces the last item, index 3 appends, and index 5
        // matches neither branch, so nothing changes. The list must support set and add, or those
        // calls throw.
        if (index < list.size()) {
            list.set(index, value);
        } else if (index == list.size()) {
            list.add(value);
        }
    }

    /** A new list with the same items; empty for null. */
    public static <T> List<T> copyList(@Nullable Collection<? extends T> list) {
        // The copy is shallow: the new ArrayList holds the same item references, so a change
        // inside an item is seen through both lists, while adding or removing items is
        // independent.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** A deep copy through Java serialization: every object it reaches is copied. */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T source) throws IOException, ClassNotFoundException {
        // A null source gives null instead of going through the streams.
        if (source == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try-with-resources block closes the object stream, and so flushes it, before its
        // bytes are read back below.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Every object reachable from source must be Serializable, or this throws
            // NotSerializableException, which is an IOException; transient fields come back with
            // their default values.
            out.writeObject(source);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // The cast is unchecked; it holds because the bytes were written from this same object
            // of type T.
            return (T) in.readObject();
        }
    }

    // ---------------------------------------------------------------- values

    public static String safeString(@Nullable String value) {
        // Only null is replaced; any other value, blank text included, is returned unchanged.
        return value == null ? "" : value;
    }

    public static String toNumberString(@Nullable String value) {
        // Null becomes an empty string and other text only loses surrounding whitespace, so " 12 "
        // gives "12".
        return value == null ? "" : value.trim();
    }

    /** The value, or the default when it is null or empty. */
    public static String NVL(@Nullable String value, String defaultValue) {
        // TextUtils.isEmpty treats only null and zero length as empty, so "  " is returned as is
        // rather than the default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    // ---------------------------------------------------------------- sizes

    public static int dpToPx(@Nullable Context context, float dp) {
        // A null context uses the system resources' metrics, so the conversion still works where
        // no context is at hand.
        DisplayMetrics dm = metrics(context);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5px, plus 0.5 gives 28. Negative values are cut toward zero after the
        // shift, so -10dp gives -27.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    /**
     * dp2px, dip2px and dipToPx below are aliases of dpToPx.
     */
    public static int dp2px(@Nullable Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(@Nullable Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(@Nullable Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(@Nullable Context context, float px) {
        // Divides by density and rounds the same way as dpToPx: 55px at density 2.75 is 20.0, plus
        // 0.5 gives 20.
        return (int) (px / metrics(context).density + 0.5f);
    }

    private static DisplayMetrics metrics(@Nullable Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(@Nullable Context context) {
        // getRealSize reports the whole display, system bars included; without a context or window
        // manager the display metrics' width is used instead.
        Point size = screenSize(context);
        return size != null ? size.x : metrics(context).widthPixels;
    }

    public static int getScreenHeight(@Nullable Context context) {
        Point size = screenSize(context);
        return size != null ? size.y : metrics(context).heightPixels;
    }

    public static int getScreenHeight(@Nullable Window window) {
        if (window == null) {
            // With no window there is no context to read from, so the system metrics' height is
            // used.
            return metrics(null).heightPixels;
        }
        return getScreenHeight(window.getContext());
    }

    @Nullable
    private static Point screenSize(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Point p = new Point();
        wm.getDefaultDisplay().getRealSize(p);
        return p;
    }

    public static int getStatusBarHeight(@Nullable Context context) {
        // Reads the framework's own status_bar_height dimen; 24dp is only used when that resource
        // cannot be found.
        return dimenByName(context, "status_bar_height", 24);
    }

    public static int getNavigationBarHeight(@Nullable Context context) {
        // The 0dp fallback means a device without the framework dimen reports no navigation bar.
        return dimenByName(context, "navigation_bar_height", 0);
    }

    private static int dimenByName(@Nullable Context context, String name, int fallbackDp) {
        android.content.res.Resources res = context != null ? context.getResources()
                : android.content.res.Resources.getSystem();
        // getIdentifier returns 0 for a missing resource, which the id > 0 check catches.
        int id = res.getIdentifier(name, "dimen", "android");
        if (id > 0) {
            // getDimensionPixelSize already returns pixels for the current density, so no dp
            // conversion is applied here, unlike the fallback.
            return res.getDimensionPixelSize(id);
        }
        return dpToPx(context, fallbackDp);
    }

    /** Whether the screen has a cut-out (notch) at the top. */
    public static boolean isNotchScreen(@Nullable Context context) {
        // The cut-out check needs an Activity window, so a wrapped context is unwrapped first; an
        // application context finds none.
        Activity activity = findActivity(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            // Root insets are null until the decor view is attached, and then the height check
            // below runs instead.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getDisplayCutout() != null;
            }
        }
        // Fallback check: a status bar taller than 24dp is taken as a notch. At density 3, 24dp is
        // 72px, so an 84px status bar gives true.
        return getStatusBarHeight(context) > dpToPx(context, 24);
    }

    public static boolean isRtl() {
        // Follows the default locale, not the layout direction of any view or configuration.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    // ---------------------------------------------------------------- status bar

    /** Whether the activity draws under the status bar (translucent or laid out behind it). */
    public static boolean isStatusBarTranslucent(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        int flags = window.getAttributes().flags;
        // Either the translucent window flag or the decor view's layout-fullscreen UI flag is
        // enough to return true.
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        int ui = window.getDecorView().getSystemUiVisibility();
        return (ui & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /**
     * isImmersive, isImmersiveStatusBar, isStatusBarFitEnabled and needsStatusBarPadding all
     * forward to isStatusBarTranslucent.
     */
    public static boolean isImmersive(@Nullable Activity activity) {
        return isStatusBarTranslucent(activity);
    }

    public static boolean isImmersiveStatusBar(@Nullable Activity activity) {
        return isStatusBarTranslucent(activity);
    }

    public static boolean isStatusBarFitEnabled(@Nullable Activity activity) {
        return isStatusBarTranslucent(activity);
    }

    public static boolean needsStatusBarPadding(@Nullable Activity activity) {
        return isStatusBarTranslucent(activity);
    }

    /** Gives a status bar placeholder view the height of the status bar. */
    public static void fitStatusBar(@Nullable Context context, @Nullable View statusBarView) {
        if (statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        // The height comes from getStatusBarHeight, so a null context still gets a height from the
        // system resources.
        int height = getStatusBarHeight(context);
        if (lp != null) {
            // Existing params keep their subclass, margins included, and only the height changes;
            // setting them again makes the view lay out anew.
            lp.height = height;
            statusBarView.setLayoutParams(lp);
        } else {
            // Without params, a plain one with match-parent width is created.
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public static void applyStatusBarPadding(@Nullable Context context, @Nullable View statusBarView) {
        fitStatusBar(context, statusBarView);
    }

    /** Lets a dialog window use the whole width: no decor padding, full-width layout. */
    public static void setWindowFull(@Nullable Window window) {
        if (window == null) {
            return;
        }
        // The decor padding is cleared so the content is not inset within the full-width window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the attributes only take effect once written back through setAttributes.
        window.setAttributes(lp);
    }

    // ---------------------------------------------------------------- views

    public static void setViewPadding(@Nullable View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setMargins(@Nullable View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Margins need MarginLayoutParams; with any other params, or none, the call does nothing.
        // Values are in pixels.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view supplies a window token so the keyboard can
            // still be hidden.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard for the field (focusing it) or hides it. */
    public static void setSoftInputVisible(@Nullable Context context, boolean show, @Nullable EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // The field is made focusable first so that requestFocus can succeed on a view that
            // was not focusable.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // showSoftInput is posted to the view's queue so it runs after the focus request has
            // been handled rather than in the same pass.
            editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput, showKeyboard and initPasswordInput below all forward to setSoftInputVisible
     * with the same arguments.
     */
    public static void toggleSoftInput(@Nullable Context context, boolean show, @Nullable EditText editText) {
        setSoftInputVisible(context, show, editText);
    }

    public static void showKeyboard(@Nullable Context context, boolean show, @Nullable EditText editText) {
        setSoftInputVisible(context, show, editText);
    }

    public static void initPasswordInput(@Nullable Context context, boolean show, @Nullable EditText editText) {
        setSoftInputVisible(context, show, editText);
    }

    // ---------------------------------------------------------------- device

    public static boolean hasExternalStorage() {
        // Only the fully mounted state counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates a new empty file named prefix + time + suffix in the folder; null when that fails. */
    @Nullable
    public static File createFile(@Nullable File dir, String prefix, String suffix) {
        if (dir == null) {
            return null;
        }
        // A missing folder is created together with its parents; if that fails there is nowhere to
        // put the file.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file;
        try {
            do {
                // Example: prefix "IMG_" and suffix ".jpg" give "IMG_" + the current milliseconds
                // + ".jpg". createNewFile returns false when that name already exists, so the loop
                // tries again with a new timestamp until a name is free.
                file = new File(dir, prefix + System.currentTimeMillis() + suffix);
            } while (!file.createNewFile());
            return file;
        } catch (IOException e) {
            // An IOException ends the attempt, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isNetworkAvailable(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // On API 23 and later the active network's internet capability decides, and a null
        // capability set gives false; the NetworkInfo check below runs only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Nullable
    private static Activity findActivity(@Nullable Context context) {
        // Walks base contexts through the wrappers. An Activity is itself a ContextWrapper, so it
        // is checked before unwrapping, and the walk ends with null at the first context that is
        // not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
