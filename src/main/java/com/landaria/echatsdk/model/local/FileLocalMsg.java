package com.landaria.echatsdk.model.local;

/**
 * A file the visitor sends.
 */
public class FileLocalMsg extends LocalMsg {

    public FileLocalMsg() {
        super(4);
    }
}
