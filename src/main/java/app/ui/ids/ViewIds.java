/*
 * Non-instantiable holder for a view identifier used by the view tree, kept as a fixed constant.
 */
package app.ui.ids;

public final class ViewIds {
    private ViewIds(){
        //no instance
    }
    public static final class ViewTreeIds {

        private ViewTreeIds() {
            //no instance
        }
        public static final int view_tree_view_model_store_owner = 0x7f09147b;
    }
}
