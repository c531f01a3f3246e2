package ui.statecolor;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import androidx.annotation.RestrictTo;

/**
 * A {@link StateListDrawable} that can apply a separate color filter for each state.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StateListColorDrawable extends StateListDrawable {
    private int lastIndex = -1;
    private int stateCount = 0;
    private SparseArray<ColorFilter> colorFilters = new SparseArray<>();

    /**
     * If colorFilter is not null, this drawable uses the specified ColorFilter to color
     * the drawable while this state is selected.
     */
    public void addStateWithColorFilter(int[] stateSet, Drawable drawable, ColorFilter colorFilter) {
        if (colorFilter == null) {
            addState(stateSet, drawable);
        } else {
            // Take the index before addState, because addState increments stateCount. The filter
            // is then keyed to this state's position, so the third state added gets key 2.
            final int index = stateCount;
            addState(stateSet, drawable);
            colorFilters.put(index, colorFilter);
        }
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // Every state is counted, including those added without a filter, so stateCount is always
        // the index the next state will get.
        stateCount++;
    }

    /**
     * Select colorFilter by index. If no colorFilter was added for the index,
     * the image is not tinted
     *
     */
    @Override
    public boolean selectDrawable(int index) {
        final boolean changed = super.selectDrawable(index);

        // Remember the selected index, or keep the previous one if the selection failed
        if (getCurrent() != null) {
            // When the selection did not change, the previous index and its filter stay in effect.
            lastIndex = changed ? index : lastIndex;
            // Apply color filter for selected index
            setColorFilter(colorFilterForIndex(lastIndex));
        } else {
            // Clear color filters and reset lastIndex if current drawable is null
            lastIndex = -1;
            setColorFilter(null);
        }

        return changed;
    }

    /**
     * SparseArray.get yields null for states added without a filter, and setColorFilter(null) then
     * removes the previous state's tint.
     */
    private ColorFilter colorFilterForIndex(int index) {
        if (colorFilters != null) {
            return colorFilters.get(index);
        } else {
            return null;
        }
    }

    @Override
    public ConstantState getConstantState() {
        return super.getConstantState();
    }
}
