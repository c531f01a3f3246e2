/*
 * Holds one feedback topic category and its subcategories as plain serializable data. A
 * SuggestCategory carries its name, id, sort value and display strings, plus an issue list of
 * SuggestSubCategory items, each of which also keeps a checked flag for selection. The accessors
 * only store and return values and validate nothing. Some setters return the instance for chaining
 * and others return void.
 */
package com.brilaria.xtrendlite.moudle.suggest.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 建议主题的大类信息
 */

public class SuggestCategory implements Serializable {

    private String firstBuriedPoint;
    private String firstMenuDsc;
    private long id;
    /**
     * Stays null until setIssue is called, so callers iterating it must handle null. Serializing
     * the category also serializes this list, so the list implementation passed in must itself be
     * serializable.
     */
    private List<SuggestSubCategory> issue;
    private String name;
    /**
     * Boxed, so it may be null; unboxing a null sort while comparing throws NullPointerException.
     */
    private Integer sort;

    public static class SuggestSubCategory implements Serializable{
        /**
         * Static, so a single value is shared by every subcategory instance rather than held per
         * item.
         */
        public static int index;
        /**
         * Selection state; false for a new instance until setChecked changes it.
         */
        private boolean isChecked = false;
        /**
         * Read and written through getNeed and setNeed, whose names differ from the field's.
         */
        private int isNeed;
        private String name;
        private long parentId;
        private Integer sort;
        private String twoBuriedPoint;
        private long twoId;
        private String twoMenuDsc;

        public int getNeed() {
            return isNeed;
        }

        public long getParentId() {
            return parentId;
        }

        public Integer getSort() {
            return sort;
        }

        public String getTwoBuriedPoint() {
            return twoBuriedPoint;
        }

        public long getTwoId() {
            return twoId;
        }

        public String getTwoMenuDsc() {
            return twoMenuDsc;
        }
        
        public boolean isChecked() {
            return isChecked;
        }

        public String getName() {
            return name;
        }

        public SuggestSubCategory setChecked(boolean checked) {
            isChecked = checked;
            return this;
        }

        public SuggestSubCategory setNeed(int aNeed) {
            isNeed = aNeed;
            return this;
        }

        public SuggestSubCategory setName(String name) {
            this.name = name;
            return this;
        }

        public SuggestSubCategory setParentId(long parentId) {
            this.parentId = parentId;
            return this;
        }

        public SuggestSubCategory setSort(Integer sort) {
            this.sort = sort;
            return this;
        }

        public SuggestSubCategory setTwoBuriedPoint(String twoBuriedPoint) {
            this.twoBuriedPoint = twoBuriedPoint;
            return this;
        }

        public SuggestSubCategory setTwoId(long twoId) {
            this.twoId = twoId;
            return this;
        }

        public SuggestSubCategory setTwoMenuDsc(String twoMenuDsc) {
            this.twoMenuDsc = twoMenuDsc;
            return this;
        }
    }

    public String getFirstBuriedPoint() {
        return firstBuriedPoint;
    }

    public String getFirstMenuDsc() {
        return firstMenuDsc;
    }

    public long getId() {
        return id;
    }

    public List<SuggestSubCategory> getIssue() {
        return issue;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Returns this so it can be chained with setId, which also returns this; the other category
     * setters return void and end a chain.
     */
    public SuggestCategory setFirstBuriedPoint(String firstBuriedPoint) {
        this.firstBuriedPoint = firstBuriedPoint;
        return this;
    }

    public void setFirstMenuDsc(String firstMenuDsc) {
        this.firstMenuDsc = firstMenuDsc;
    }

    public String getName() {
        return name;
    }

    public SuggestCategory setId(long id) {
        this.id = id;
        return this;
    }

    public void setIssue(List<SuggestSubCategory> issue) {
        this.issue = issue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
