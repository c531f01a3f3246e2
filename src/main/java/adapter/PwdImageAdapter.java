package adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;

/**
 * The small 3 × 3 picture of a gesture password above the gesture pad: one dot per cell, filled in
 * the accent colour when the pattern passes through that cell. The password is the string of cell
 * numbers 1 to 9 that GesturePassWord.getPassword gives.
 */
public class PwdImageAdapter extends BaseAdapter {

    private static final int CELL_COUNT = 9;
    private static final int DOT_SIZE_DP = 10;
    private static final int DOT_MARGIN_DP = 3;

    private final Context context;
    private final boolean[] selected = new boolean[CELL_COUNT];

    public PwdImageAdapter(Context context) {
        this.context = context;
    }

    /** Marks the cells of the password; null or empty clears the picture. */
    public void setPassword(char[] password) {
        for (int i = 0; i < CELL_COUNT; i++) {
            selected[i] = false;
        }
        if (password != null) {
            for (char c : password) {
                int cell = c - '1';
                if (cell >= 0 && cell < CELL_COUNT) {
                    selected[cell] = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CELL_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return selected[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView dot;
        if (convertView instanceof ImageView) {
            dot = (ImageView) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            int size = Math.round((DOT_SIZE_DP + 2 * DOT_MARGIN_DP) * density);
            int padding = Math.round(DOT_MARGIN_DP * density);
            dot = new ImageView(context);
            dot.setLayoutParams(new AbsListView.LayoutParams(size, size));
            dot.setPadding(padding, padding, padding, padding);
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(ContextCompat.getColor(context, selected[position]
                ? R.color.color_3D56FF_or_327FFF : R.color.color_E0E2F0_or_33363E));
        dot.setImageDrawable(shape);
        return dot;
    }
}
