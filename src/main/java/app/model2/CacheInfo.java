/*
 * Serializable record that pairs a telCode string and a cacheNum string with an integer cache type
 * taken from the CACHE_TYPE constants 0 to 4.
 */
package app.model2;

import java.io.Serializable;

public class CacheInfo implements Serializable {


    public static final int CACHE_TYPE_0 = 0;
    public static final int CACHE_TYPE_1 = 1;
    public static final int CACHE_TYPE_2 = 2;

    public static final int CACHE_TYPE_3 = 3;

    public static final int CACHE_TYPE_4 = 4;

    private String telCode;
    private String cacheNum;
    /**
     * Boxed, so setCacheType can store null, and unboxing a null result from getCacheType throws
     * NullPointerException. The constructor always overwrites the default 0.
     */
    private Integer cacheType = 0;


    public CacheInfo(int cacheType, String telCode, String cacheNum) {
        this.cacheType = cacheType;
        this.telCode = telCode;
        this.cacheNum = cacheNum;
    }

    public String getCacheNum() {
        return cacheNum;
    }

    public Integer getCacheType() {
        return cacheType;
    }

    public String getTelCode() {
        return telCode;
    }

    public void setCacheNum(String cacheNum) {
        this.cacheNum = cacheNum;
    }

    public void setCacheType(Integer cacheType) {
        this.cacheType = cacheType;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }
}
