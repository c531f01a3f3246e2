package com.brilaria.xtrendlite.base

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentHelper {
    /**
     * 添加fragment，已有同 tag 的 fragment 时复用它
     *
     * @param id 容器 id
     * @param tag fragment 的 tag
     * @param provider 没有已存在的 fragment 时用于创建
     */
    fun addFragment(manager: FragmentManager?, @IdRes id: Int, tag: String?, provider: FragmentProvider?) {
        var fragment: Fragment? = null
        // With a null manager the provider still creates a fragment, but the check below leaves it
        // unattached.
        if (manager?.findFragmentByTag(tag) == null) {
            if (provider != null) {
                fragment = provider.getController()
            }
        } else {
            fragment = manager.findFragmentByTag(tag)
        }
        if (fragment != null && manager != null) {
            val fragmentTransaction = manager.beginTransaction()
            // replace removes every other fragment in the container; commit is asynchronous, so
            // the change is not applied yet on return.
            fragmentTransaction?.replace(id, fragment, tag)?.commit()
        }
    }
}
