/*
 * Serializable payload pairing a version string with drawing items grouped under string keys in a
 * map. The constructor and setters store the given map by reference, and toString prints both
 * fields.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import com.brilaria.xtrendlite.moudle.product.entity.DrawItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SyncDrawTypeSendObj implements Serializable {
    private String ver;
    /**
     * Each key maps to a list of DrawItem; the map is neither copied nor checked for null.
     */
    private Map<String, List<DrawItem>> tools;

    public SyncDrawTypeSendObj(String ver, Map<String, List<DrawItem>> tools) {
        this.ver = ver;
        this.tools = tools;
    }

    public Map<String, List<DrawItem>> getTools() {
        return tools;
    }

    public String getVer() {
        return ver;
    }

    public void setTools(Map<String, List<DrawItem>> tools) {
        this.tools = tools;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "SyncDrawTypeSendObj{" +
                "ver='" + ver + '\'' +
                ", tools=" + tools +
                '}';
    }
}
