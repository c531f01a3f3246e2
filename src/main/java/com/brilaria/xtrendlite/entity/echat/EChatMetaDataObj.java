/*
 * Wraps one metadata string in a serializable object with a plain getter and setter.
 */
package com.brilaria.xtrendlite.entity.echat;

import java.io.Serializable;

public class EChatMetaDataObj implements Serializable {
    String metaData;

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }
}
