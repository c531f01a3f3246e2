/*
 * Represents one entry in a target list, identified by targetKey, with its type fields, sort and
 * status all kept as strings. It implements Comparable, so a list of items such as the one in
 * OftenTargetList sorts ascending by the int NumberUtils.parseInt makes of each sort string.
 * toString prints only the key and the sort.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.tools.NumberUtils;

import java.io.Serializable;

public class IndexItem implements Serializable, Comparable<IndexItem> {
    /**
     * Several constants share a value: the _A, _B and _C variants of "1" and "2" are equal
     * strings, so a comparison by equals cannot tell them apart.
     */
    public static final String VALUE_1_A = "1";
    public static final String VALUE_2_A = "2";
    public static final String VALUE_1_B = "1";
    public static final String VALUE_2_B = "2";
    public static final String VALUE_3 = "3";
    public static final String VALUE_4 = "4";
    public static final String VALUE_5 = "5";
    public static final String VALUE_6 = "6";
    public static final String VALUE_7 = "7";
    public static final String VALUE_8 = "8";
    public static final String VALUE_2_C = "2";
    public static final String VALUE_1_C = "1";


    // 主从类型
    private String masterType;
    // 序号
    private String sort;
    // 状态
    private String status;
    private String targetKey;
    private String targetType;

    public IndexItem() {
    }

    public IndexItem(String targetKey) {
        this.targetKey = targetKey;
    }

    /**
     * Returns the difference of the two parsed ints, with 100 passed as the second argument to
     * each parseInt call. If the sorts parse to 2 and 5, the result is -3 and this item comes
     * first.
     */
    @Override
    public int compareTo(IndexItem o) {
        return NumberUtils.parseInt(getSort(), 100) - NumberUtils.parseInt(o.getSort(), 100);
    }

    public String getMasterType() {
        return masterType;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetKey() {
        return targetKey;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetKey(String targetKey) {
        this.targetKey = targetKey;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public String toString() {
        return "IndexItemObj{" +
                "targetKey='" + targetKey + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
