/*
 * Builds twelve key items in a fixed order: "1" to "9" at positions 0 to 8, "00" at 9, "0" at 10,
 * and an item with an empty name at 11, which is DELETE_POSITION. KeyAdapter reads that list and
 * shows each item as a centred TextView in a three-column GridView. The view sets no click
 * handling of its own; getKeyboardGrid and getKeyboardItems hand out the grid and the list the
 * adapter reads.
 */
package com.brilaria.xtrendlite.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An on-screen keypad for amounts: 1 to 9, then "00", "0" and delete, in a three-column grid.
 * Each key is an item whose "name" is the text it enters (empty for delete); the screen handles
 * the taps on the grid.
 */
public class AmountKeyboardView extends FrameLayout {

    /** Position of the delete key. */
    public static final int DELETE_POSITION = 11;
    /**
     * Shown only on the key at DELETE_POSITION, in place of its empty name.
     */
    private static final String DELETE_LABEL = "\u232B";

    private final GridView keyboardGrid;
    private final ArrayList<Map<String, String>> keyboardItems = new ArrayList<>();

    public AmountKeyboardView(Context context) {
        this(context, null);
    }

    public AmountKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 1; i <= 9; i++) {
            keyboardItems.add(key(String.valueOf(i)));
        }
        keyboardItems.add(key("00"));
        keyboardItems.add(key("0"));
        // Must stay the twelfth item so its index matches DELETE_POSITION.
        keyboardItems.add(key(""));

        keyboardGrid = new GridView(context);
        keyboardGrid.setNumColumns(3);
        // A transparent selector keeps a pressed cell from being highlighted.
        keyboardGrid.setSelector(android.R.color.transparent);
        keyboardGrid.setAdapter(new KeyAdapter());
        addView(keyboardGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static Map<String, String> key(String name) {
        Map<String, String> item = new HashMap<>();
        item.put("name", name);
        return item;
    }

    public GridView getKeyboardGrid() {
        return keyboardGrid;
    }

    /**
     * Returns the very list the adapter reads, not a copy.
     */
    public ArrayList<Map<String, String>> getKeyboardItems() {
        return keyboardItems;
    }

    private final class KeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return keyboardItems.size();
        }

        @Override
        public Object getItem(int position) {
            return keyboardItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when it is a TextView; every property is set again below,
            // so it keeps no text from its old position.
            TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // 52 dp in pixels, e.g. 104 px at density 2.
            key.setMinHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics())));
            // The delete key shows its label instead of its empty name.
            key.setText(position == DELETE_POSITION ? DELETE_LABEL : keyboardItems.get(position).get("name"));
            return key;
        }
    }
}
