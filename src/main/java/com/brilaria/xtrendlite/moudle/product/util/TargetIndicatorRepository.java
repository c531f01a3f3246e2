/*
 * Supplies technical-indicator data from a bundled JSON asset and maps indicator abbreviations to
 * localized display names. A lazily created singleton holds the repository, but each call reads
 * what it needs again: loadTargets parses the asset and getIndicatorNames builds a new map from
 * string resources. findTarget builds on loadTargets to pick a single config by name, so every
 * lookup parses the asset again.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.content.Context;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.CacheConfig;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.file.FileUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标仓库：获取指标配置数据和指标名称
 */
public class TargetIndicatorRepository {
    private static final String TAG = "c";
    
    // 单例实例
    private static volatile TargetIndicatorRepository instance;
    
    // 指标数据
    private List<CacheConfig> targets;

    
    // 通过序列化进行深拷贝
    @SuppressWarnings("unchecked")
    private static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // Copies the list by writing it through Java serialization and reading it back, so the
        // result shares no objects with the source; every element must be Serializable or
        // writeObject throws NotSerializableException.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        new ObjectOutputStream(bos).writeObject(src);
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        return (List<T>) new ObjectInputStream(bis).readObject();
    }
    
    /**
     * 获取单例实例
     */
    public static TargetIndicatorRepository getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second null check inside the lock stops two threads that passed
        // the first check from each creating one.
        if (instance == null) {
            synchronized (TargetIndicatorRepository.class) {
                if (instance == null) {
                    instance = new TargetIndicatorRepository();
                }
            }
        }
        return instance;
    }
    
    public List<CacheConfig> loadTargets() {
        try {
            // Reads and parses the asset on every call; nothing is cached between calls.
            String jsonStr = FileUtils2.readAssetText("target/stockTarget.json");
            return JsonUtils2.parseList(jsonStr, CacheConfig.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any read or parse failure is printed and turned into an empty list, so callers never
            // see the exception.
            return new ArrayList<>();
        }
    }
    
    /**
     * 获取指标名称映射表
     * @param context 上下文
     * @return 指标英文缩写到显示名称的映射Map
     */
    public Map<String, String> getIndicatorNames(Context context) {
        // Builds a new map on every call, resolving each name through the given context so the
        // names follow that context's current language.
        Map<String, String> indicatorNames = new HashMap<>();
        
        String S5299 = context.getResources().getString(R.string.s5_299);
        String S5300 = context.getResources().getString(R.string.s5_300);
        String S5301 = context.getResources().getString(R.string.s5_301);
        String S5302 = context.getResources().getString(R.string.s5_302);
        String S5303 = context.getResources().getString(R.string.s5_303);
        String S5304 = context.getResources().getString(R.string.s5_304);
        String S5305 = context.getResources().getString(R.string.s5_305);
        String S5306 = context.getResources().getString(R.string.s5_306);
        String S5307 = context.getResources().getString(R.string.s5_307);
        String S5308 = context.getResources().getString(R.string.s5_308);
        String S5309 = context.getResources().getString(R.string.s5_309);
        String S5310 = context.getResources().getString(R.string.s5_310);
        String S5350 = context.getResources().getString(R.string.s5_350);
        String S5312 = context.getResources().getString(R.string.s5_312);
        String S5313 = context.getResources().getString(R.string.s5_313);
        String S5314 = context.getResources().getString(R.string.s5_314);
        String S5315 = context.getResources().getString(R.string.s5_315);
        String S5316 = context.getResources().getString(R.string.s5_316);
        String S5317 = context.getResources().getString(R.string.s5_317);
        String S5318 = context.getResources().getString(R.string.s5_318);
        String S5319 = context.getResources().getString(R.string.s5_319);
        String S5320 = context.getResources().getString(R.string.s5_320);
        String S5321 = context.getResources().getString(R.string.s5_321);
        String S5322 = context.getResources().getString(R.string.s5_322);
        String S5324 = context.getResources().getString(R.string.s5_324);
        String S5326 = context.getResources().getString(R.string.s5_326);
        String S5327 = context.getResources().getString(R.string.s5_327);
        String S5329 = context.getResources().getString(R.string.s5_329);
        String S5330 = context.getResources().getString(R.string.s5_330);
        String S5331 = context.getResources().getString(R.string.s5_331);
        String S5332 = context.getResources().getString(R.string.s5_332);
        String S5333 = context.getResources().getString(R.string.s5_333);
        String S5334 = context.getResources().getString(R.string.s5_334);
        String S5335 = context.getResources().getString(R.string.s5_335);
        String S5336 = context.getResources().getString(R.string.s5_336);
        String S5337 = context.getResources().getString(R.string.s5_337);
        String S5338 = context.getResources().getString(R.string.s5_338);
        String S5339 = context.getResources().getString(R.string.s5_339);
        String S5340 = context.getResources().getString(R.string.s5_340);
        String S5341 = context.getResources().getString(R.string.s5_341);
        String S5342 = context.getResources().getString(R.string.s5_342);
        String S5343 = context.getResources().getString(R.string.s5_343);
        String S5344 = context.getResources().getString(R.string.s5_344);
        String S5345 = context.getResources().getString(R.string.s5_345);
        String S5346 = context.getResources().getString(R.string.s5_346);
        String S5347 = context.getResources().getString(R.string.s5_347);
        String S5348 = context.getResources().getString(R.string.s5_348);

        // Keys are exact upper-case abbreviations and each appears once, giving 47 entries;
        // lookups with other casing find nothing.
        indicatorNames.put("SMA", S5299);
        indicatorNames.put("EMA", S5300);
        indicatorNames.put("BOLL", S5301);
        indicatorNames.put("SAR", S5302);
        indicatorNames.put("KC", S5303);
        indicatorNames.put("IC", S5304);
        indicatorNames.put("BBI", S5305);
        indicatorNames.put("CDP", S5306);
        indicatorNames.put("ENE", S5307);
        indicatorNames.put("MIKE", S5308);
        indicatorNames.put("BBIBOLL", S5309);
        indicatorNames.put("NINE", S5310);
        indicatorNames.put("MA", S5350);
        indicatorNames.put("MACD", S5312);
        indicatorNames.put("KDJ", S5313);
        indicatorNames.put("RSI", S5314);
        indicatorNames.put("ATR", S5315);
        indicatorNames.put("CCI", S5316);
        indicatorNames.put("BIAS", S5317);
        indicatorNames.put("ARBR", S5318);
        indicatorNames.put("CR", S5319);
        indicatorNames.put("OSC", S5320);
        indicatorNames.put("WMSR", S5321);
        indicatorNames.put("DMA", S5322);
        indicatorNames.put("IV", S5324);
        indicatorNames.put("VOLAT", S5326);
        indicatorNames.put("DMI", S5327);
        indicatorNames.put("TRIX", S5329);
        indicatorNames.put("PRICEOSC", S5330);
        indicatorNames.put("DDI", S5331);
        indicatorNames.put("MTM", S5332);
        indicatorNames.put("MI", S5333);
        indicatorNames.put("RC", S5334);
        indicatorNames.put("SRMI", S5335);
        indicatorNames.put("MICD", S5336);
        indicatorNames.put("RCCD", S5337);
        indicatorNames.put("PSY", S5338);
        indicatorNames.put("VR", S5339);
        indicatorNames.put("ADTM", S5340);
        indicatorNames.put("B3612", S5341);
        indicatorNames.put("SLOWKD", S5342);
        indicatorNames.put("DBCD", S5343);
        indicatorNames.put("VROC", S5344);
        indicatorNames.put("ROC", S5345);
        indicatorNames.put("SRDM", S5346);
        indicatorNames.put("DPO", S5347);
        indicatorNames.put("VRSI", S5348);
        
        return indicatorNames;
    }

    
    /**
     * 根据名称查找对应的指标配置
     * @param tag 指标名称
     * @return 对应的指标配置，不存在返回null
     */
    public CacheConfig findTarget(String tag) {
        // Parses the asset again for each lookup, so repeated calls repeat the file read and JSON
        // parse.
        List<CacheConfig> targets = loadTargets();
        // Both an empty asset and a failed load end here, since loadTargets returns an empty list
        // on failure.
        if (!ListUtils.isNotEmpty(targets)) {
            return null;
        }
        
        for (CacheConfig config : targets) {
            // Case-sensitive exact match and the first matching config wins; a null tag matches
            // nothing, so the method returns null.
            if (config.getName().equals(tag)) {
                return config;
            }
        }
        return null;
    }
}
