/*
 * A HorizontalScrollView that passes its scroll metrics through unchanged and wraps its saved
 * state in its own SavedState holder. Saving puts the superclass state inside a SavedState.
 * Restoring unwraps that holder and hands the inner state to the superclass. Any other Parcelable
 * goes straight to the superclass. SavedState carries no fields of its own, so only the superclass
 * state survives a save and restore.
 */
package com.brilaria.xtrendlite.view.rvnesthsv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.widget.HorizontalScrollView;

import app.prefs.LogUtil2;

/**
 * HorizontalScrollview
 * 如果要监听 e.getAction 要重写 dispatchTouchEvent
 */
public class CustomHorizontalScrollView extends HorizontalScrollView  {//begin class CustomHorizontalScrollView
    private static final String TAG = "CustomHorizontalScrollView";

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the superclass value unchanged; it is declared public where the framework method is
     * protected, so code outside the view can read it.
     */
    @Override
    public int computeHorizontalScrollExtent() {
        return super.computeHorizontalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        LogUtil2.error(TAG, "onRestoreInstanceState state=" + state);
        // A state that did not come from onSaveInstanceState here is passed to the superclass
        // untouched, so restoring does not throw a ClassCastException.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // Unwraps the holder so HorizontalScrollView receives exactly the state it produced in
        // onSaveInstanceState.
        super.onRestoreInstanceState(ss.getSuperState());

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Wrapping the state lets onRestoreInstanceState recognise its own state by type.
        SavedState ss = new SavedState(superState);
        return ss;
    }

    static class SavedState extends AbsSavedState {
        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Rebuilds the superclass state from a parcel; CREATOR calls this when the system restores
         * the view.
         */
        SavedState(Parcel source) {
            super(source);
        }

        /**
         * The Parcelable contract requires this static CREATOR to recreate SavedState objects from
         * a parcel and to size arrays of them.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}//end class CustomHorizontalScrollView
