/*
 * Callback that receives the new EconomicFilterObj when a filter change is reported.
 */
package app.listener2;

import com.brilaria.xtrendlite.entity.EconomicFilterObj;

public interface EconomicFilterListener {
    void onFilterChanged(EconomicFilterObj filterObj);
}
