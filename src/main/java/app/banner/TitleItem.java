/*
 * Holds one title entry for a serializable list: a type, a description, an integer sort key and a
 * selected flag, each set through plain setters.
 */
package app.banner;

import java.io.Serializable;

public class TitleItem implements Serializable, Comparable<TitleItem> {
    private String type;
    private String desc;
    private int sort;
    private boolean select;

    public String getDesc() {
        return desc;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Orders entries by sort alone, ascending, ignoring type, desc and select; sort 3 against 5
     * gives -1 and equal sorts give 0, and comparing rather than subtracting cannot overflow for
     * extremes like Integer.MIN_VALUE against 1.
     */
    @Override
    public int compareTo(TitleItem another) {
        if (this.sort > another.sort) {
            return 1;
        } else if (this.sort < another.sort) {
            return -1;
        }
        return 0;
    }
}
