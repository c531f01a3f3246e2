package com.landaria.echatsdk.permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app's manifest declares about permissions.
 */
public class AndroidManifestInfo {

    /** The package name. */
    public String packageName;

    /** The uses-permission entries. */
    public final List<PermissionInfo> permissionInfoList = new ArrayList<>();

    /**
     * One uses-permission entry.
     */
    public static class PermissionInfo {
        public String name;

        /** Whether the permission is granted at the moment the manifest was read. */
        public boolean granted;
    }
}
