/*
 * Wraps one NettyResponse carrying the app's own Optional type, not java.util.Optional. Java
 * serialization of an event succeeds only if that response is itself serializable, and toString
 * embeds the response's own toString.
 */
package com.brilaria.xtrendlite.moudle.product.entity;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.netty.response.NettyResponse;

import java.io.Serializable;

public class OptionalEvent implements Serializable {
    private NettyResponse<Optional> nettyResponse;

    public OptionalEvent(NettyResponse<Optional> nettyResponse) {
        this.nettyResponse = nettyResponse;
    }

    public NettyResponse<Optional> getNettyResponse() {
        return nettyResponse;
    }

    public void setNettyResponse(NettyResponse<Optional> nettyResponse) {
        this.nettyResponse = nettyResponse;
    }

    @Override
    public String toString() {
        return "OptionalEvent{" +
                "nettyResponse=" + nettyResponse +
                '}';
    }
}
