/*
 * Keeps one shared in-memory cache of indicator configurations and of the main-chart and sub-chart
 * indicator lists. saveCacheConfigList parses the configurations from sync records, and
 * updateCacheConfigByTarget patches them one JSON payload at a time. queryCacheConfigByTarget
 * reads them and fills in any missing draw or parameter data from TargetIndicatorRepository. The
 * two indicator lists hold built-in defaults whenever they are read while empty.
 * saveCacheTypeUser2 replaces them through the setters. ColorToHex is an independent
 * colour-to-string helper.
 */
package com.brilaria.xtrendlite.kchart.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.brilaria.utilcode.util.JsonUtils;
import com.brilaria.xtrendlite.moudle.product.entity.CacheConfig;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.moudle.product.entity.OftenTargetList;
import com.brilaria.xtrendlite.moudle.product.entity.SyncRecord;
import com.brilaria.xtrendlite.moudle.product.util.TargetIndicatorRepository;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KLineCacheListUtil {


    //目标数组
    private CopyOnWriteArrayList<CacheConfig> mCacheConfigList;
    private CopyOnWriteArrayList<IndexItem> indexMainList;
    private CopyOnWriteArrayList<IndexItem> indexSubList;



    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private volatile static KLineCacheListUtil instance;

    public static KLineCacheListUtil getInstance() {
        if (instance == null) {
            synchronized (KLineCacheListUtil.class) {
                if (instance == null) {
                    instance = new KLineCacheListUtil();
                }
            }
        }
        return instance;
    }



    /**
     * Prefixes "00" and keeps the last two characters, so any channel value from 0 to 255 becomes
     * exactly two lowercase hex digits: 5 gives "005", which becomes "05"; 171 gives "00ab", which
     * becomes "ab".
     */
    private String To00Hex(int color){
        String str= "00" + Integer.toHexString(color);
        return str.substring(str.length()-2,str.length());
    }

    /**
     * Builds an #AARRGGBB string; for example, opaque red 0xFFFF0000 becomes "#ffff0000".
     */
    public String ColorToHex(int color){
        int a=Color.alpha(color);
        int r=Color.red(color);
        int g=Color.green(color);
        int b=Color.blue(color);
        return "#"+To00Hex(a)+To00Hex(r)+To00Hex(g)+To00Hex(b);
    }


    /**
     * Refills the four default main indicators whenever ListUtils reports the list empty, so a
     * user list set to empty reverts to defaults on the next read. The live cached list is
     * returned, not a copy.
     */
    public List<IndexItem> getIndexMainList() {

        if (ListUtils.isEmpty(indexMainList)){
            indexMainList = new CopyOnWriteArrayList<>();
            IndexItem item1 = new IndexItem("MA");
            indexMainList.add(item1);
            IndexItem item2 = new IndexItem("EMA");
            indexMainList.add(item2);
            IndexItem item3 = new IndexItem("BOLL");
            indexMainList.add(item3);
            IndexItem item9 = new IndexItem("SAR");
            indexMainList.add(item9);
        }


        return indexMainList;
    }


    /**
     * Same lazy default fill as getIndexMainList, with six sub-chart indicators.
     */
    public List<IndexItem> getIndexSubList() {

        if (ListUtils.isEmpty(indexSubList)){
            indexSubList = new CopyOnWriteArrayList<>();
            IndexItem item1 = new IndexItem("MACD");
            indexSubList.add(item1);
            IndexItem item2 = new IndexItem("KDJ");
            indexSubList.add(item2);
            IndexItem item4 = new IndexItem("RSI");
            indexSubList.add(item4);
            IndexItem item5 = new IndexItem("ATR");
            indexSubList.add(item5);
            IndexItem item6 = new IndexItem("CCI");
            indexSubList.add(item6);
            IndexItem item8 = new IndexItem("BIAS");
            indexSubList.add(item8);
        }


        return indexSubList;
    }


    /**
     * Returns the first cached config whose name equals the argument. If that config has empty
     * draw or parameter data, only the empty parts are copied from the repository's config for the
     * same name. Because the cached object itself is changed, the fill persists for later calls.
     */
    public CacheConfig queryCacheConfigByTarget(String name) {

        if (ListUtils.isNotEmpty(mCacheConfigList)) {
            for (CacheConfig obj : mCacheConfigList) {
                if (obj != null && !TextUtils.isEmpty(obj.getName())
                        && obj.getName().equals(name)) {
                    if (ListUtils.isEmpty(obj.getDrawData())
                        ||ListUtils.isEmpty(obj.getParamData())){

                        CacheConfig object = TargetIndicatorRepository.getInstance().findTarget(name);

                        if (ListUtils.isEmpty(obj.getDrawData())){
                            obj.setDrawData(object.getDrawData());
                        }
                        if (ListUtils.isEmpty(obj.getParamData())){
                            obj.setParamData(object.getParamData());
                        }
                        return obj;
                    }
                    return obj;
                }
            }
        }
        // Reached when the cache is empty or has no entry with this name; the repository result is
        // returned without being added to the cache.
        CacheConfig object = TargetIndicatorRepository.getInstance().findTarget(name);
        return object;
    }


    /**
     * A null or empty input leaves the previous cache untouched; otherwise the whole cache is
     * rebuilt from these records.
     */
    public void saveCacheConfigList(List<SyncRecord>objectList) {

        if (ListUtils.isNotEmpty(objectList)) {
            mCacheConfigList = new CopyOnWriteArrayList<>();
            for (SyncRecord obj : objectList) {
                if (obj != null) {
                    String optData = obj.getOptData();
                    // Each record is parsed separately, so a record whose optData fails to parse
                    // is printed and skipped without losing the others.
                    try {
                        CacheConfig item = JsonUtils.fromJson(optData, CacheConfig.class);
                        mCacheConfigList.add(item);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Keeps only targets whose status is "2". Those with masterType "1" go to the main list and
     * those with masterType "2" go to the sub list; anything else is dropped. A null record
     * changes nothing. A null target list empties both lists, which the getters then refill with
     * defaults on the next read.
     */
    public void saveCacheTypeUser2(OftenTargetList record) {

        if (null != record) {
            List<IndexItem>indexMainList = new ArrayList<>();
            List<IndexItem>indexSubList = new ArrayList<>();
            List<IndexItem> oftenTargets = record.getOftenTargets();
            if (null != oftenTargets ) {
                for (IndexItem obj : oftenTargets) {
                    if (obj != null && "2".equals(obj.getStatus())) {
                        if ("1".equals(obj.getMasterType())){
                            //主指标数据
                            indexMainList.add(obj);
                        }else if ("2".equals(obj.getMasterType())){
                            //技术指标数据
                            indexSubList.add(obj);
                        }
                    }
                }
            }

            // Orders each list by IndexItem's own natural ordering before it is stored.
            Collections.sort(indexMainList);
            Collections.sort(indexSubList);

            setIndexMainList(indexMainList);
            setIndexSubList(indexSubList);

        }
    }

    /**
     * Clears and refills the existing list instead of replacing the field, so any caller holding
     * the list returned by getIndexMainList sees the new contents. The argument must be non-null
     * because addAll reads it.
     */
    public void setIndexMainList(List<IndexItem> indexMainList) {
        if (this.indexMainList==null){
            this.indexMainList = new CopyOnWriteArrayList<>();
        }
        if (!this.indexMainList.isEmpty()){
            this.indexMainList.clear();
        }

        this.indexMainList.addAll(indexMainList);
    }

    /**
     * Same in-place replacement as setIndexMainList, for the sub-chart list.
     */
    public void setIndexSubList(List<IndexItem> indexSubList) {
        if (this.indexSubList==null){
            this.indexSubList = new CopyOnWriteArrayList<>();
        }
        if (!this.indexSubList.isEmpty()){
            this.indexSubList.clear();
        }
        this.indexSubList.addAll(indexSubList);
    }


    /**
     * Parses one config from JSON; empty input or a null parse result returns at once. Any
     * exception along the way is printed and swallowed, so changes made before it stay in place.
     */
    public void updateCacheConfigByTarget(String optData) {
        try {
            if (!TextUtils.isEmpty(optData)){
                CacheConfig item = JsonUtils.fromJson(optData, CacheConfig.class);
                if (item==null){
                    return;
                }
                // With no cache yet, the list is seeded with the repository's config for this name
                // before matching.
                if (ListUtils.isEmpty(mCacheConfigList)){
                    mCacheConfigList = new CopyOnWriteArrayList<>();

                    CacheConfig object = TargetIndicatorRepository.getInstance().findTarget(item.getName());
                    mCacheConfigList.add(object);
                }
                // Only the first entry with the same name is updated: non-empty parameter or draw
                // data overwrite the cached values, and empty ones keep them.
                for (CacheConfig obj:mCacheConfigList){
                    if (obj.getName().equals(item.getName())){
                        //数据存在
                        if (ListUtils.isNotEmpty(item.getParamData())) {
                            //有数据
                            obj.setParamData(item.getParamData());
                        }

                        if (ListUtils.isNotEmpty(item.getDrawData())) {
                            //有数据
                            obj.setDrawData(item.getDrawData());
                        }
                        break;
                    }
                }
                // After the loop, and whether or not a match was found, the repository's config
                // for this name gets the same non-empty overrides and is appended to the cache.
                CacheConfig object = TargetIndicatorRepository.getInstance().findTarget(item.getName());
                if (ListUtils.isNotEmpty(item.getParamData())) {
                    //有数据
                    object.setParamData(item.getParamData());
                }

                if (ListUtils.isNotEmpty(item.getDrawData())) {
                    //有数据
                    object.setDrawData(item.getDrawData());
                }
                mCacheConfigList.add(object);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
