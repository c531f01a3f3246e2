/*
 * Serializable class with no fields, so instances carry no data.
 */
package com.brilaria.xtrendlite.event;

import java.io.Serializable;

public class ConfigEvent implements Serializable {

    public ConfigEvent() {


    }
}
