/*
 * Stores the chosen corner for one badge view and writes it into the badge's layout params. Each
 * BadgePosition carries a Gravity value. apply sets that value directly on FrameLayout params or
 * turns it into align and centre rules on RelativeLayout params, and it leaves any other kind of
 * params untouched. setBadgePosition stores the corner and applies it at once, returning the
 * builder so calls can be chained.
 */
package com.brilaria.xtrendlite.view.badge;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The placement of a {@link BadgeView} in its parent: which corner it sits in.
 */
public class BadgeBuilder {

    /** The corner of the parent the badge sits in. */
    public enum BadgePosition {
        LeftTop(Gravity.START | Gravity.TOP),
        RightTop(Gravity.END | Gravity.TOP),
        LeftBottom(Gravity.START | Gravity.BOTTOM),
        RightBottom(Gravity.END | Gravity.BOTTOM),
        Center(Gravity.CENTER);

        /**
         * START and END rather than LEFT and RIGHT, so the corners follow the layout direction.
         */
        final int gravity;

        BadgePosition(int gravity) {
            this.gravity = gravity;
        }
    }

    private final View badge;
    private BadgePosition position = BadgePosition.RightTop;

    BadgeBuilder(View badge) {
        this.badge = badge;
    }

    public BadgePosition getBadgePosition() {
        return position;
    }

    /** Moves the badge to the given corner of its parent (a FrameLayout or RelativeLayout). */
    public BadgeBuilder setBadgePosition(BadgePosition position) {
        // Null falls back to the RightTop default.
        this.position = position == null ? BadgePosition.RightTop : position;
        apply();
        return this;
    }

    void apply() {
        // The badge must already have layout params from its parent; if it has none, neither
        // branch runs and nothing changes.
        ViewGroup.LayoutParams params = badge.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = position.gravity;
            badge.setLayoutParams(params);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) params;
            int vertical = (position.gravity & Gravity.VERTICAL_GRAVITY_MASK);
            // For RightTop, vertical is TOP and horizontal is END, which gives ALIGN_PARENT_TOP
            // and ALIGN_PARENT_END below.
            int horizontal = (position.gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
            // All five rules are cleared first so rules from an earlier corner cannot remain and
            // pull the badge two ways.
            rl.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            rl.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.removeRule(RelativeLayout.ALIGN_PARENT_START);
            rl.removeRule(RelativeLayout.ALIGN_PARENT_END);
            rl.removeRule(RelativeLayout.CENTER_IN_PARENT);
            // Center needs its own case: its vertical bits are neither TOP nor BOTTOM, so the
            // corner branch would send it to bottom end.
            if (position == BadgePosition.Center) {
                rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                rl.addRule(vertical == Gravity.TOP ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                rl.addRule(horizontal == Gravity.START ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            }
            // Setting the params again makes the parent lay the badge out anew.
            badge.setLayoutParams(rl);
        }
    }
}
