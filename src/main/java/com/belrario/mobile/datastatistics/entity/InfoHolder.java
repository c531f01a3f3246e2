/*
 * Wraps one nullable Content whose text starts as an empty string.
 */
package com.belrario.mobile.datastatistics.entity;

public class InfoHolder {
    public Content info;


    public static class Content {
        public String text = "";
    }
}
