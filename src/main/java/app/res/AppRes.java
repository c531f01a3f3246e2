/*
 * Non-instantiable holder for a theme resource identifier kept as a fixed constant.
 */
package app.res;

public final class AppRes {
    private AppRes(){
        //no instance
    }
    public static final class ThemeRes {

        private ThemeRes() {
            //no instance
        }

        public static final int Theme_Hidden = 0x7f12027f;
    }
}
