/*
 * Holds a post type string, which the no-argument constructor leaves null.
 */
package com.brilaria.xtrendlite.event;

import java.io.Serializable;

public class PostEvent implements Serializable {

    private String postType;

    public PostEvent(){}

    public PostEvent(String postType) {
        this.postType = postType;

    }

}
