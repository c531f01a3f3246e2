/*
 * Keeps one shared list of mission parent types that can be replaced, and answers lookups against
 * it by integer type: position, display name and child tasks. Callers install a list with setList.
 * Until then, or after clearList, every read goes through getList, which builds a new one-entry
 * default list on each call.
 */
package com.brilaria.xtrendlite.moudle.home.util;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.moudle.mission.entity.LatestNewsChildType;
import com.brilaria.xtrendlite.moudle.mission.entity.LatestNewsParentType;

import java.util.ArrayList;
import java.util.List;

public class MissionTypeManager {

    private static MissionTypeManager instance;
    private MissionTypeManager() {}
    private static List<LatestNewsParentType> cachedList;


    public static MissionTypeManager getInstance() {
        if (null == instance) instance = new MissionTypeManager();
        return instance;
    }

    /**
     * Empties the installed list in place. Unlike clearList, getList then returns that empty list
     * instead of the default.
     */
    public void clear() {
        if (null != cachedList) {
            cachedList.clear();
        }
    }

    /**
     * Returns the position of the first matching entry, or TYPE_DEFAULT (0) when the list is empty
     * or nothing matches.
     */
    public int indexOfType(int type) {
        List<LatestNewsParentType> list = getList();
        if (null == list || list.isEmpty()) {
            return TYPE_DEFAULT;
        }
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).getType() == type) {
                return i;
            }
        }
        return TYPE_DEFAULT;
    }

    public String getNameByType(int type) {
        for (LatestNewsParentType item : getList()) {
            if (item.getType() == type) {
                return item.getName();
            }
        }
        return null;
    }

    /**
     * Copies the children of the first matching entry whose child list is non-null. A match with
     * null children is passed over, and with no match the result is empty, not null.
     */
    public List<LatestNewsChildType> getTasksByType(int type) {
        List<LatestNewsChildType> tasks = new ArrayList<>();
        for (LatestNewsParentType item : getList()) {
            if (item.getType() == type && null != item.getList()) {
                tasks.addAll(item.getList());
                break;
            }
        }
        return tasks;
    }

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_WEEKLY = 2;
    public static final int TYPE_NEWBIE = 3;
    public static final int TYPE_ACTIVITY = 4;
    public static final int TYPE_REWARD = 5;
    /**
     * The default list is not stored, so each call without an installed list builds a new one.
     */
    public List<LatestNewsParentType> getList(){
        return null!=cachedList?cachedList:createDefaultList();
    }

    public void clearList(){
        cachedList=null;
    }

    /**
     * Stores the caller's list object itself in the static field.
     */
    public void setList(List<LatestNewsParentType> lastestNewsParentType) {
        this.cachedList=lastestNewsParentType;
    }

    /**
     * The single entry has type TYPE_ACTIVITY, a resource name read through the application's
     * attached context, false for its flag, and no children.
     */
    public List<LatestNewsParentType> createDefaultList(){
        List<LatestNewsParentType> list=new ArrayList<LatestNewsParentType>();
        list.add(new LatestNewsParentType(MyApplication.getInstance().getAttachedContext().getResources().getString(R.string.s27_174),TYPE_ACTIVITY, false, null));
        return list;
    }
}
