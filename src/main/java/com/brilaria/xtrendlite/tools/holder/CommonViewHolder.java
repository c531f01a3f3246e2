/*
 * Caches an item's child views by id, so repeated binds search the view tree only once per found
 * id. Its chainable setters each fetch one view through that cache, change one property and return
 * the holder.
 */
package com.brilaria.xtrendlite.tools.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and filled lazily by get.
     */
    private SparseArray<View> mViews;

    public CommonViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }


    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A null result is also stored, but the null check then fails on the next call, so a
            // missing id is searched for again each time.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller's typed result is used.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView view = get(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = get(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = get(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = get(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public CommonViewHolder setBackgroundColor(int viewId, int color) {
        View view = get(viewId);
        view.setBackgroundColor(color);
        return this;
    }


    public CommonViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = get(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int textColor) {
        TextView view = get(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp).
     */
    public CommonViewHolder setTextSize(int viewId, int size) {
        TextView view = get(viewId);
        view.setTextSize(size);
        return this;
    }

    /**
     * false uses GONE, so the view also gives up its space; use the int overload for INVISIBLE.
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = get(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * This overload is chosen for an int argument, which is treated as a string resource id, not
     * as text.
     */
    public CommonViewHolder setText(int viewId, int stringId) {
        TextView textView = get(viewId);
        textView.setText(stringId);
        return this;
    }

    /**
     * type is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
     */
    public CommonViewHolder setVisible(int viewId, int type) {
        View getView = get(viewId);
        getView.setVisibility(type);
        return this;
    }


}
