/*
 * Describes one tab: a title, the BaseFragment shown for it, a typeTAG string and a page number.
 * The constructor takes all four values. page is a boxed Long rather than a long, so it can be
 * null, and unboxing a null page throws NullPointerException.
 */
package app.tab2;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.io.Serializable;

public class FragmentTab implements Serializable {
    private BaseFragment fragment;
    private String title, typeTAG;
    private Long page;

    public FragmentTab(String title, BaseFragment fragment, String typeTAG, Long page) {
        this.title = title;
        this.fragment = fragment;
        this.typeTAG = typeTAG;
        this.page = page;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public Long getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeTAG() {
        return typeTAG;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeTAG(String typeTAG) {
        this.typeTAG = typeTAG;
    }
}
