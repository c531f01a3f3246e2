/*
 * Callback reporting a selected product together with its position and the list it came from.
 */
package app.listener2;

import com.brilaria.xtrendlite.entity.EconomicProduct;

import java.util.List;

public interface EconomicProductListener {
    void onProductSelected(final int pos, final EconomicProduct product,
                           final List<EconomicProduct> products);
}
