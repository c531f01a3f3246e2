/*
 * Holds one fixed integer view id inside a nested, non-instantiable ViewIds class.
 */
package app.resource;

public final class ResourceIds {
    private ResourceIds() {}

    public static final class ViewIds {
        private ViewIds() {}

        public static final int view_tree_lifecycle_owner = 2131301496;
    }
}
