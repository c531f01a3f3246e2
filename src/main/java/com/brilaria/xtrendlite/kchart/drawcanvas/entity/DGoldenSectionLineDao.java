/*
 * Golden section line tool record that adds a list of ratio labels to the base drawing data.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄金分割线
 */

public class DGoldenSectionLineDao extends DrawTypeBaseDao {

    private List<String> goldenSection;

    public DGoldenSectionLineDao() {
        pointsTouch = new ArrayList<>(2);
        // Ratios are kept as strings in ascending order, and the setter replaces the whole list by
        // reference.
        goldenSection = new ArrayList<>(4);
        goldenSection.add("0.191");
        goldenSection.add("0.382");
        goldenSection.add("0.5");
        goldenSection.add("0.618");
    }

    public List<String> getGoldenSection() {
        return goldenSection;
    }

    public void setGoldenSection(List<String> goldenSection) {
        this.goldenSection = goldenSection;
    }
}
