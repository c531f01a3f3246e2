/*
 * Mutable wrapper around one ForumEconomic reference, set by the constructor and replaceable later
 * through setEconomic.
 */
package app.economic;

import com.brilaria.xtrendlite.entity.ForumEconomic;

public class EconomicHolder {
    private ForumEconomic economic;

    public EconomicHolder(ForumEconomic economic) {
        this.economic = economic;
    }

    public ForumEconomic getEconomic() {
        return economic;
    }

    public void setEconomic(ForumEconomic economic) {
        this.economic = economic;
    }
}
