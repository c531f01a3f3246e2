package com.landaria.echatsdk.model;

import java.io.Serializable;

/**
 * A place the visitor picked on the map, sent to the chat page as a location message.
 */
public class MapPoi implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String address;
    public String category;
    public String tel;
    public String provinceName;
    public String cityName;
    public String adName;
    public String businessArea;
    public double latitude;
    public double longitude;
}
