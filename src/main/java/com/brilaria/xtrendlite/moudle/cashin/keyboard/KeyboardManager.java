/*
 * Replaces the system soft keyboard for an amount field with an in-app number keyboard view, which
 * is added at the bottom of the activity's content frame. When the field gains focus, showing the
 * keyboard is scheduled 300 ms later; each key press edits the field's text at the cursor, and the
 * done key is reported through the callback. While the keyboard is visible, two layout listeners
 * scroll the content frame's first child so the field, or an anchor view tagged on it, sits above
 * the keyboard. The running scroll total is kept in a tag on the content frame so the listeners
 * can undo it once the keyboard is gone. The keyboard view also holds a rate text and a grid of up
 * to three quick amounts.
 */
package com.brilaria.xtrendlite.moudle.cashin.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.adapter.SimpleCashInAdapter;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeAmtRecommend;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeRecommendItemsModel;
import com.brilaria.xtrendlite.moudle.cashin.view.CashInEditTextView;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class KeyboardManager {
    protected static final String TAG = "KeyboardManager";
    /**
     * May be null; every call to it in this class checks for null first.
     */
    public KeyboardCallback callback;
    protected CashinKeyboardView keyboardView;
    protected FrameLayout.LayoutParams keyboardParams;
    protected Activity activity;
    protected ViewGroup contentContainer;
    RechargeTypeAmtRecommend quickAmountData;
    LinearLayout suggestionContainer;
    RecyclerView suggestionList;
    NumberKeyboard numberKeyboard;
    TextView rateView;
    ImageView amountIcon;
    private CashInEditTextView amountInput;
    private SimpleCashInAdapter quickAmountAdapter;
    /**
     * Each press reads the field's current text and selection start, so edits go in at the cursor;
     * text is inserted at the selection start without replacing a selected range.
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = amountInput.getEditText().getText();
            int start = amountInput.getEditText().getSelectionStart();
            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    AnalyticsUtils.logEvent2(amountInput.getContext(), "click_delete_keyboard");
                    // Removes the character just before the cursor, and does nothing at position 0
                    // or on empty text; for example, with "123" and the cursor at 2, the text
                    // becomes "13".
                    if (editable != null && editable.length() > 0 && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                // Key code 46 inserts two zeros at the cursor, so "5" with the cursor at its end
                // becomes "500".
                case 46:
                    AnalyticsUtils.logEvent2(amountInput.getContext(), "click_00_keyboard");
                    editable.insert(start, "00");
                    break;
                // Only notifies the callback; the keyboard stays visible unless the callback hides
                // it.
                case Keyboard.KEYCODE_DONE:
                    if (callback != null)
                        callback.onDone();
                    break;
                // Any other code is inserted as the char with that numeric value, and the event
                // name embeds the raw code, for example "click_55_keyboard".
                default:
                    AnalyticsUtils.logEvent2(amountInput.getContext(), "click_" + primaryCode + "_keyboard");
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };
    /**
     * The 300 ms post delays showing the keyboard after focus arrives; losing focus only restores
     * the amount icon and does not hide the keyboard view.
     */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            if (hasFocus) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard((EditText) v);
                    }
                }, 300);
                if (null != amountIcon)
                    amountIcon.setVisibility(View.GONE);
            } else {
                if (null != amountIcon)
                    amountIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * initViews runs only for an Activity; the public methods dereference keyboardView and
     * amountInput, so they rely on it having run.
     */
    public KeyboardManager(Activity context, CashInEditTextView editteText, NumberKeyboard numberKeyboard, ImageView ivAmount) {
        this.activity = context;
        this.amountInput = editteText;
        this.numberKeyboard = numberKeyboard;
        this.amountIcon = ivAmount;
        if (context instanceof Activity)
            initViews();
        else
            Log.e(TAG, "context must be activity");
    }

    /**
     * Turns off the system keyboard on focus by calling setShowSoftInputOnFocus through
     * reflection; any failure is printed and otherwise ignored.
     */
    public static void disableSoftInput(EditText editText) {
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(editText, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindAmountInput() {
        disableSoftInput(amountInput.getEditText());
        bindFocusListener();
    }

    private void initViews() {
        contentContainer = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with no parent, so its layout comes from keyboardParams when showKeyboard adds
        // it: full width, wrapped height, bottom gravity.
        keyboardView = (CashinKeyboardView) LayoutInflater.from(activity).inflate(R.layout.layout_keyboard_view, null);
        keyboardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardParams.gravity = Gravity.BOTTOM;
        keyboardView.getKeyboardView().setKeyboard(numberKeyboard);
        keyboardView.getKeyboardView().setEnabled(true);
        // Key previews are off, so pressing a key shows no popup above it.
        keyboardView.getKeyboardView().setPreviewEnabled(false);
        keyboardView.getKeyboardView().setOnKeyboardActionListener(keyActionListener);
        suggestionContainer = keyboardView.getKeyboardContainer();
        suggestionList = keyboardView.getRecommendList();
        rateView = keyboardView.getRateText();
        // Tapping the rate text hides the keyboard and reports onDismiss, the same outcome as a
        // touch outside the keyboard.
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                hideKeyboard();
                if (null != callback)
                    callback.onDismiss();
            }
        });

        // Starts with an empty list; updateSymbolData fills it later.
        quickAmountAdapter = new SimpleCashInAdapter(suggestionList, new ArrayList<RechargeTypeRecommendItemsModel>());
        quickAmountAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                RechargeTypeRecommendItemsModel i = (RechargeTypeRecommendItemsModel) item;
                // Choosing a quick amount passes it to the input as its default amount; the key
                // listener is not involved.
                amountInput.setDefaultAmount(i.getAmount());
            }
        });
        // Three columns match the cap of three items applied in updateSymbolData.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        suggestionList.setLayoutManager(layoutManager);
        suggestionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets 16dp on both sides and each later item only on its right, so
                // three items give 16dp before the first and after every item.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = activity.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
                    outRect.right = activity.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
                } else {
                    outRect.left = 0;
                    outRect.right = activity.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
                }
            }
        });
        suggestionList.setAdapter(quickAmountAdapter);

        bindAmountInput();
        // Always null at this point, because the constructor calls initViews before
        // updateSymbolData can set it, so the grid stays hidden until data arrives.
        if (quickAmountData == null) {
            suggestionContainer.setVisibility(View.GONE);
        }
    }

    private void showKeyboard(EditText editText) {
        if (null == numberKeyboard) {
            Log.e(TAG, "edit text not bind to keyboard");
            return;
        }
        // The view is added on the first show only; later shows just make it visible again.
        int v = contentContainer.indexOfChild(keyboardView);
        if (v == -1) {
            contentContainer.addView(keyboardView, keyboardParams);
        } else {
            keyboardView.setVisibility(View.VISIBLE);
        }
        // Removing before adding keeps repeated focus events from registering the listeners twice;
        // the listeners unregister themselves once the keyboard is GONE.
        contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contentContainer.removeOnLayoutChangeListener(layoutChangeListener);
        contentContainer.addOnLayoutChangeListener(layoutChangeListener);
    }


    /**
     * Takes raw screen coordinates and compares them with the keyboard's on-screen rectangle;
     * there is no visibility check, so every outside touch calls hideKeyboard and onDismiss.
     */
    public void dismissIfTouchOutside(int rawX, int rawY) {
        Rect rect = new Rect();
        keyboardView.getGlobalVisibleRect(rect);
        if (!rect.contains(rawX, rawY)) {
            hideKeyboard();
            if (null != callback)
                callback.onDismiss();
        }
    }

    public void clearContentFocus() {
        if (contentContainer != null) {
            contentContainer.clearFocus();
        }
    }

    /**
     * Only hides the view; on the next layout pass the listeners see GONE, undo the recorded
     * scroll and unregister.
     */
    public void hideKeyboard() {
        amountInput.setClearFocus();
        keyboardView.setVisibility(View.GONE);
    }

    public void setRateText(String content, boolean hasRate) {
        if (null != rateView) {
            if (hasRate) {
                // A transparent highlight color stops the clickable span from showing a tint when
                // tapped.
                rateView.setHighlightColor(ContextCompat.getColor(activity, com.netease.nim.uikit.R.color.transparent));
                Drawable drawable = ContextCompat.getDrawable(rateView.getContext(), R.drawable.ic_qa_9096bb_or_707479_14);
                if (null != drawable) {
                    // The text is followed by an icon, and the click span reports onRateClick; if
                    // the icon cannot be loaded, plain text is shown instead.
                    SpannableUtils.with(rateView).append(content).setFontSize(16).appendImage(drawable, 2).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (null != callback)
                                callback.onRateClick();
                        }
                    }).create();
                } else {
                    SpannableUtils.with(rateView).append(content).create();
                }

            } else {
                SpannableUtils.with(rateView).append(content).create();
            }
        }
    }

    /**
     * Stores the data even before the adapter exists; the adapter is created in initViews, so once
     * construction has finished the list and its visibility are updated on every call.
     */
    public void updateSymbolData(String symbol, RechargeTypeAmtRecommend data) {
        this.quickAmountData = data;
        if (null != quickAmountAdapter) {
            quickAmountAdapter.setCurrencySymbol(symbol);
            if (null != quickAmountData) {
                List<RechargeTypeRecommendItemsModel> list = quickAmountData.getRecommendItems();
                // Keeps at most the first three items, so five recommendations show only the first
                // three; subList is a view on the data's own list.
                if (ListUtils.isNotEmpty(list) && list.size() > 3)
                    list = list.subList(0, 3);
                quickAmountAdapter.setListData(list, suggestionList);
                // The grid is shown whenever the data is non-null, even if its item list is empty.
                suggestionContainer.setVisibility(View.VISIBLE);
            } else {
                quickAmountAdapter.setListData(null, suggestionList);
                suggestionContainer.setVisibility(View.GONE);
            }
        }
    }

    private void bindFocusListener() {
        amountInput.getEditText().setOnFocusChangeListener(focusChangeListener);
    }

    public void setCallback(KeyboardCallback actionDoneClickListener) {
        this.callback = actionDoneClickListener;
    }

    /**
     * onDone comes from the done key; onDismiss comes from a tap on the rate text or a touch
     * outside the keyboard; onRateClick comes from the icon span on the rate text.
     */
    public interface KeyboardCallback {
        void onDone();

        void onDismiss();

        void onRateClick();
    }

    /**
     * Keeps the field, or its anchor, just above the keyboard by scrolling the content frame's
     * first child and tracking the net scroll in the scroll_height_by_keyboard tag.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int temp_scroll_height = 0;
            Object temp_scroll_height_obj = contentContainer.getTag(R.id.scroll_height_by_keyboard);
            if (temp_scroll_height_obj != null)
                temp_scroll_height = (int) temp_scroll_height_obj;
            // Once the keyboard is gone, the listener unregisters and scrolls back by the whole
            // recorded amount, then resets the tag to 0.
            if (keyboardView.getVisibility() == View.GONE) {
                contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                //undo the scroll made for the keyboard
                if (temp_scroll_height > 0) {
                    contentContainer.getChildAt(0).scrollBy(0, -1 * temp_scroll_height);
                    contentContainer.setTag(R.id.scroll_height_by_keyboard, 0);
                }
                return;
            }
            NumberKeyboard keyboard = (NumberKeyboard) keyboardView.getKeyboardView().getKeyboard();
            final EditText editText = amountInput.getEditText();
            Rect rect = new Rect();
            contentContainer.getWindowVisibleDisplayFrame(rect);
            int[] location = new int[2];
            editText.getLocationOnScreen(location);
            // y is one pixel below the field's on-screen top plus its height and its top and
            // bottom padding.
            int y = location[1] + editText.getHeight() + editText.getPaddingTop() + editText.getPaddingBottom() + 1;
            // An anchor view stored in the field's anchor_view tag replaces the field as the
            // reference for y.
            Object anchor_view = editText.getTag(R.id.anchor_view);
            View anchor = null;
            if (null != anchor_view && anchor_view instanceof View) {
                anchor = (View) anchor_view;
            }
            if (null != anchor) {
                int[] anchor_location = new int[2];
                anchor.getLocationOnScreen(anchor_location);
                y = anchor_location[1] + anchor.getHeight() + anchor.getPaddingTop() + anchor.getPaddingBottom() + 1;
            }
            // Positive means the reference is covered; for example, y = 1500, keyboard height =
            // 700 and visible bottom = 2000 give 200, so the content scrolls up 200 and the tag
            // grows by 200.
            int scroll_height = y + keyboardView.getHeight() - rect.bottom;
            if (scroll_height > 0) {//editText is being hidden by keyboard
                contentContainer.getChildAt(0).scrollBy(0, scroll_height);
                contentContainer.setTag(R.id.scroll_height_by_keyboard, temp_scroll_height + scroll_height);
            } else {//editText is visible
                // Scrolling back is capped at the recorded total; with the tag at 200 and
                // scroll_height = -50, it scrolls down 50 and leaves 150, so it never scrolls back
                // more than was added.
                int need_to_scroll = Math.abs(scroll_height);
                need_to_scroll = Math.min(temp_scroll_height, need_to_scroll);
                if (need_to_scroll > 0) {
                    contentContainer.getChildAt(0).scrollBy(0, -1 * need_to_scroll);
                    contentContainer.setTag(R.id.scroll_height_by_keyboard, temp_scroll_height - need_to_scroll);
                }
            }
        }
    };

    /**
     * Repeats the global-layout logic on layout changes of the content frame; both listeners read
     * and write the same tag, so the scroll total is shared between them.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int temp_scroll_height = 0;
            Object temp_scroll_height_obj = contentContainer.getTag(R.id.scroll_height_by_keyboard);
            if (temp_scroll_height_obj != null)
                temp_scroll_height = (int) temp_scroll_height_obj;
            // Same cleanup as the global-layout listener: unregister, undo the recorded scroll and
            // zero the tag.
            if (keyboardView.getVisibility() == View.GONE) {
                contentContainer.removeOnLayoutChangeListener(layoutChangeListener);
                //undo the scroll made for the keyboard
                if (temp_scroll_height > 0) {
                    contentContainer.getChildAt(0).scrollBy(0, -1 * temp_scroll_height);
                    contentContainer.setTag(R.id.scroll_height_by_keyboard, 0);
                }
                return;
            }
            NumberKeyboard keyboard = (NumberKeyboard) keyboardView.getKeyboardView().getKeyboard();
            final EditText editText = amountInput.getEditText();
            Rect rect = new Rect();
            contentContainer.getWindowVisibleDisplayFrame(rect);
            int[] location = new int[2];
            editText.getLocationOnScreen(location);
            int y = location[1] + editText.getHeight() + editText.getPaddingTop() + editText.getPaddingBottom() + 1;
            Object anchor_view = editText.getTag(R.id.anchor_view);
            View anchor = null;
            if (null != anchor_view && anchor_view instanceof View) {
                anchor = (View) anchor_view;
            }
            if (null != anchor) {
                int[] anchor_location = new int[2];
                anchor.getLocationOnScreen(anchor_location);
                y = anchor_location[1] + anchor.getHeight() + anchor.getPaddingTop() + anchor.getPaddingBottom() + 1;
            }
            // Same overlap measure as above: the reference bottom plus the keyboard height, minus
            // the bottom of the visible frame.
            int scroll_height = y + keyboardView.getHeight() - rect.bottom;
            if (scroll_height > 0) {//editText is being hidden by keyboard
                contentContainer.getChildAt(0).scrollBy(0, scroll_height);
                contentContainer.setTag(R.id.scroll_height_by_keyboard, temp_scroll_height + scroll_height);
            } else {//editText is visible
                int need_to_scroll = Math.abs(scroll_height);
                need_to_scroll = Math.min(temp_scroll_height, need_to_scroll);
                if (need_to_scroll > 0) {
                    contentContainer.getChildAt(0).scrollBy(0, -1 * need_to_scroll);
                    contentContainer.setTag(R.id.scroll_height_by_keyboard, temp_scroll_height - need_to_scroll);
                }
            }
        }
    };
}
