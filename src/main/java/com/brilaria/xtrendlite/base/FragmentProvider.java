/*
 * Lets an implementing object hand out the BaseFragment that acts as its controller.
 */
package com.brilaria.xtrendlite.base;

public interface FragmentProvider {
    /**
     * 获取控制器
     */
    BaseFragment getController();
}
