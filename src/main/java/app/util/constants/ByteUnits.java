/*
 * Powers of 1024 stored as int; GB is 1073741824, so 2 * GB overflows int.
 */
package app.util.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 字节单位常量。
 */
public final class ByteUnits {
    public static final int BYTE = 1;
    public static final int KB = 1024 * BYTE;
    public static final int MB = 1024 * KB;
    public static final int GB = 1024 * MB;


    /**
     * Marker annotation with no members, discarded by the compiler.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ByteUnitDef {
    }

}
