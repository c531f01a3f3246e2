/*
 * Gathers static helpers for Android form screens: showing views by focus and text, adjusting
 * TextInputLayout internals through reflection, walking a Context chain to its Activity, measuring
 * offsets, hiding the keyboard and hit-testing touches. The underline helpers assume the field's
 * parent holds the underline as its last child. setupEmailAutoComplete pairs an
 * AutoCompleteTextView with EmailSuffixAdapter: its TextWatcher rebuilds the adapter's items from
 * EMAIL_DOMAINS on each edit, and the adapter's filter only republishes that list. Reflection
 * failures are printed and leave the view as it was.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.LogUtil2;

import com.google.android.material.textfield.TextInputLayout;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FormViewUtils {

    /**
     * INVISIBLE keeps the view's layout space; a focused field with empty text still hides it.
     */
    public static void setVisibilityByFocus(View view, boolean hasFocus, boolean isTextEmpty) {
        int visibility = View.INVISIBLE;
        if (hasFocus && !isTextEmpty) {
            visibility = View.VISIBLE;
        }
        view.setVisibility(visibility);
    }

    /**
     * Adds editText to the private inputFrame of til_text, then gives the frame's first child room
     * on the right: 30dp compound drawable padding when shouldShowPasswordIcon reports a toggle,
     * else 20dp more right padding. If inputFrame can't be read, editText is never added; a first
     * child that isn't an EditText throws, and the catch skips the padding.
     */
    public static void adjustEditTextPadding(TextInputLayout til_text, View editText) {
        FrameLayout frame = null;
        try {
            Field field2 = TextInputLayout.class.getDeclaredField("inputFrame");
            field2.setAccessible(true);
            frame = (FrameLayout) field2.get(til_text);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        frame.addView(editText);
        try {
            Method shouldShowPasswordIcon = TextInputLayout.class.getDeclaredMethod("shouldShowPasswordIcon");
            shouldShowPasswordIcon.setAccessible(true);
            boolean hasPasswordbtn = (boolean) shouldShowPasswordIcon.invoke(til_text);
            LogUtil2.debug("Log", "---获取edittext是否显示密码：" + hasPasswordbtn);
            if (hasPasswordbtn) {
                ((EditText) (frame.getChildAt(0))).setCompoundDrawablePadding(KDisplayUtil.dip2px(til_text.getContext(), 30));
            } else {
                EditText frameEditText = (EditText) frame.getChildAt(0);
                // Padding is added to the current value, so each further call on the same field
                // widens it by another 20dp.
                frameEditText.setPadding(
                        frameEditText.getPaddingLeft(),
                        frameEditText.getPaddingTop(),
                        frameEditText.getPaddingRight() + KDisplayUtil.dip2px(til_text.getContext(), 20),
                        frameEditText.getPaddingBottom());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps ContextWrapper layers via getBaseContext until an Activity appears; null ctx gives
     * null, and a chain ending in a non-wrapper context, as under an application context, throws
     * IllegalStateException.
     */
    public static Activity findActivity(Context ctx) {
        if (ctx == null) {
            return null;
        }
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        throw new IllegalStateException("The Context is not an Activity.");
    }

    /**
     * Both the IllegalStateException and a ClassCastException for a non-BaseActivity host are
     * caught, so this returns null instead of throwing.
     */
    public static BaseActivity findBaseActivity(Context ctx) {
        try {
            return (BaseActivity) findActivity(ctx);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static Activity findActivityOf(View view) {
        return findActivity(view.getContext());
    }

    public static BaseActivity findBaseActivityOf(View view) {
        return findBaseActivity(view.getContext());
    }

    /**
     * Adds getTop of child and of each ViewGroup ancestor below vg, giving child's top inside vg
     * without vg's own top; child at 10 in a parent at 40 gives 50. If vg isn't an ancestor, the
     * walk runs up to the root.
     */
    public static int getTopOffset(View child, ViewGroup vg) {
        int result = child.getTop();
        ViewParent vp = child.getParent();
        while ((vp instanceof ViewGroup)
                && (vp != vg)) {
            result += ((ViewGroup) vp).getTop();
            vp = vp.getParent();
        }
        return result;
    }

    public static int getContentHeight(View view) {
        View content = view.getRootView().findViewById(android.R.id.content);
        // Also 0 before the first measure pass.
        return content != null ? content.getMeasuredHeight() : 0;
    }

    public static void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        // A view not attached to a window has no token, so the call returns quietly.
        IBinder binder = v.getWindowToken();
        if (binder == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * True when the touch misses every view, false at the first hit, true for no views. Bounds
     * come from getLocationInWindow, so getX and getY must be window coordinates, as at the
     * activity root; edges count as outside.
     */
    public static boolean isTouchOutsideViews(MotionEvent motionEvent, View... views) {
        boolean result = true;
        int[] locations = new int[]{0, 0};

        for (View view : views) {
            view.getLocationInWindow(locations);
            int left = locations[0];
            int top = locations[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (motionEvent.getX() > left
                    && motionEvent.getX() < right
                    && motionEvent.getY() > top
                    && motionEvent.getY() < bottom) {
                result = false;
                break;
            }
        }

        return result;
    }

    public static void attachUnderlineFocus(EditText et) {
        // The previous listener is kept and called after the underline update, so it still sees
        // every focus change.
        final View.OnFocusChangeListener listener = et.getOnFocusChangeListener();
        et.setOnFocusChangeListener((view, focus) ->
                setUnderlineSelected(listener, view, focus));
    }

    private static void setUnderlineSelected(View.OnFocusChangeListener listener, View view, boolean focus) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        parent.getChildAt(parent.getChildCount() - 1).setSelected(focus);
        if (listener != null) {
            listener.onFocusChange(view, focus);
        }
    }

    /**
     * Unlike attachUnderlineFocus, this replaces any existing focus listener; with a null
     * listener2 only the underline changes.
     */
    public static void attachUnderlineFocusListener(EditText et, final View.OnFocusChangeListener listener2) {
        et.setOnFocusChangeListener((view, focus) ->
                setUnderlineDrawableSelected(listener2, view, focus));
    }

    private static void setUnderlineDrawableSelected(View.OnFocusChangeListener listener, View view, boolean focus) {
        final ViewGroup parent = (ViewGroup) view.getParent();
        // Resets the background to bg_edit_underline at every focus change before toggling
        // selection, so the underline uses it whatever the layout set.
        parent.getChildAt(parent.getChildCount() - 1).setBackgroundResource(com.rynatsa.xtrendlite.R.drawable.bg_edit_underline);
        parent.getChildAt(parent.getChildCount() - 1).setSelected(focus);
        if (listener != null) {
            listener.onFocusChange(view, focus);
        }
    }

    /**
     * Sets the error text, then colours the last child of child 2, taken as a RelativeLayout; a
     * different layout throws a cast or null error that is printed, leaving just the error text.
     */
    public static void setPhoneError(TextInputLayout til_phone, CharSequence errorText, int color) {
        til_phone.setError(errorText);
        //将错误提示线设置为指定颜色
        try {
            RelativeLayout frame = (RelativeLayout) til_phone.getChildAt(2);
            View view = frame.getChildAt(frame.getChildCount() - 1);
            view.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Threshold 1 lets suggestions show after the first typed character.
     */
    public static void setupEmailAutoComplete(AutoCompleteTextView tv_email) {
        final EmailSuffixAdapter adapter = new EmailSuffixAdapter();
        tv_email.setAdapter(adapter);
        try {
            // Reads AutoCompleteTextView's ListPopupWindow, then the PopupWindow inside it, to set
            // elevation 0 so the drop-down draws without a shadow; if either private field is
            // missing, the default stays.
            Field field = AutoCompleteTextView.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            Object mPopup = field.get(tv_email);
            Field field2 = ListPopupWindow.class.getDeclaredField("mPopup");
            field2.setAccessible(true);
            PopupWindow popup = (PopupWindow) field2.get(mPopup);
            popup.setElevation(0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = s.toString();
                // Cleared first, so empty text ends with no suggestions.
                adapter.items.clear();
                if (username.length() > 0) {
                    String domain = null;
                    if (username.contains("@")) {
                        // Only the parts before and after the first '@' count; split drops
                        // trailing empty strings, so "abc@" yields just "abc" and domain stays
                        // null.
                        String[] keys = username.split("@");

                        for (int i = 0; i < keys.length; i++) {
                            if (i == 0) {
                                username = keys[0];
                            }
                            if (i == 1) {
                                domain = keys[1];
                            }
                        }
                    }

                    if (TextUtils.isEmpty(domain)) {
                        for (String s1 : EMAIL_DOMAINS) {
                            adapter.items.add(username + "@" + s1);
                        }
                    } else {
                        for (String s1 : EMAIL_DOMAINS) {
                            if (s1.length() > domain.length() && StringUtils2.startsWith(s1, domain)) {
                                adapter.items.add(username + "@" + s1);
                            }
                        }
                    }

                }
                adapter.notifyDataSetChanged();
                // Shown only while the host BaseActivity reports isAttached; a host that isn't a
                // BaseActivity gives null, so nothing is forced open.
                BaseActivity activity = findBaseActivityOf(tv_email);
                if (activity != null && activity.isAttached()) {
                    tv_email.showDropDown();
                }
            }
        });

        tv_email.setThreshold(1);
        tv_email.setDropDownVerticalOffset(12);
        tv_email.setDropDownBackgroundResource(R.color.color_FFFFFF_or_1A1A1A);
    }

    private static final String[] EMAIL_DOMAINS = new String[]{
            "gmail.com", "hotmail.com", "yahoo.com", "hotmail.co.uk",
            "seznam.cz", "outlook.com", "yahoo.co.uk", "googlemail.com",
            "live.co.uk", "libero.it", "hotmail.it", "icloud.com",
            "live.com", "yahoo.it", "web.de", "aol.com",
            "gmx.de", "btinternet.com", "msn.com", "live.it",
            "qq.com", "ymail.com", "sky.com", "email.cz",
            "mail.com", "centrum.cz", "abv.bg"
    };

    /**
     * items is package-visible so the text watcher can clear and refill it directly.
     */
    private static class EmailSuffixAdapter extends BaseAdapter implements Filterable {

        List<String> items = new ArrayList<>();
        private SuffixFilter filter;

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new SuffixFilter();
            }
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                final Context context = parent.getContext();
                convertView = LayoutInflater.from(context).inflate(com.rynatsa.xtrendlite.R.layout.item_email_suffix, parent, false);
            }

            // Rows need a TextView with id tv in item_email_suffix.
            TextView tv = ViewUtils3.findViewCached(convertView, com.rynatsa.xtrendlite.R.id.tv);
            tv.setText(items.get(position));
            return convertView;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class SuffixFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Ignores the constraint and returns the list the watcher already built;
                // AutoCompleteTextView requires a Filterable adapter, so this filter exists to
                // call back publishResults.
                final FilterResults results = new FilterResults();
                if (items == null) {
                    items = new ArrayList<>();
                }
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, after the text watcher has refilled items.
                if (items.size() > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
