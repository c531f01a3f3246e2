package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.netty.response.NettyResponse;

/**
 * A quote pushed for a product that is held, wrapping the same NettyResponse as OptionalEvent.
 */
public class HoldPushEvent extends OptionalEvent {

    public HoldPushEvent(NettyResponse<Optional> nettyResponse) {
        super(nettyResponse);
    }
}
