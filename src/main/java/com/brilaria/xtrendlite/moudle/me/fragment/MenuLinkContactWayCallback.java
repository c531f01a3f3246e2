/*
 * Callback that BindStartUtil calls with a contact-way result. It ignores the LimitContactWayObj
 * it receives and opens WebActivity with the captured menu item's title and link, using the owning
 * MeFragment's host activity.
 */
package com.brilaria.xtrendlite.moudle.me.fragment;

import androidx.annotation.NonNull;

import com.brilaria.xtrendlite.entity.LimitContactWayObj;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;

import app.model3.MeTabListItem;

class MenuLinkContactWayCallback implements BindStartUtil.ContactWayCallback {

    final MeFragment this$0;
    /**
     * Menu item fixed at construction; it supplies the page title and address whatever the result
     * holds.
     */
    final MeTabListItem val$menuItem;

    MenuLinkContactWayCallback(MeFragment meFragment, MeTabListItem meTabListItem) {
        this.this$0 = meFragment;
        this.val$menuItem = meTabListItem;
    }

    @Override // com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil.ContactWayCallback
    public void onResult(@NonNull LimitContactWayObj limitContactWayObj) {
        MeFragment meFragment = this.this$0;
        WebActivity.startWithUrl(meFragment.hostActivity, this.val$menuItem.getTitle(), this.val$menuItem.getLink());
    }
}
