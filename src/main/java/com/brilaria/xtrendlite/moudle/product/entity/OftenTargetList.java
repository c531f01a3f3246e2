/*
 * Wraps a list of IndexItem entries; the list is stored and returned by reference, so changes made
 * through the getter show up in this object.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

public class OftenTargetList implements Serializable {
    private List<IndexItem> oftenTargets;

    public List<IndexItem> getOftenTargets() {
        return this.oftenTargets;
    }

    public void setOftenTargets(List<IndexItem> oftenTargets) {
        this.oftenTargets = oftenTargets;
    }
}
