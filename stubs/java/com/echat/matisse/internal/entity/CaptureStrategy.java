package com.echat.matisse.internal.entity;

/** Stand-in for the Matisse media picker bundled with the eChat SDK (com.echat.matisse, not served by Maven Central here): where camera captures would be stored (public or private, and the FileProvider authority). */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
