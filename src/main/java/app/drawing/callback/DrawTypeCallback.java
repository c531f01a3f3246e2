/*
 * Callback reporting a dismissal or a changed DrawTypeBaseDao draw type.
 */
package app.drawing.callback;

import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;

public interface DrawTypeCallback {
  void onDismiss();
  void onDrawTypeChanged(DrawTypeBaseDao drawTypeBeseDao);
}
