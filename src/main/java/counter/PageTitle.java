package counter;

/**
 * The order list headers were rearranged or switched: titleType "1" is the hold list, "2" the
 * pending list; source names the screen that changed them.
 */
public class PageTitle {
    private final String titleType;
    private final String source;

    public PageTitle(String titleType, String source) {
        this.titleType = titleType;
        this.source = source;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getSource() {
        return source;
    }
}
