/*
 * Wraps a FileLocalDataSource with an in-memory map of FileData keyed by identity key. Every
 * write, delete or clear marks the cache dirty, and the next getFromCache then empties the map and
 * reports a miss. load reads through: on a miss it fetches from the data source and caches any
 * non-null result. For example, after saveFile, load("k") finds the dirty flag, clears the map,
 * reads "k" from storage and stores it again.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileDataRepository implements FileDataSource {

    public volatile static FileDataRepository instance = null;

    public final FileLocalDataSource dataSource;

    /**
     * True after any change made through this repository; it is reset by replaceCache or by the
     * next getFromCache.
     */
    public boolean dirty = false;

    /**
     * Null until ensureCache first runs; a LinkedHashMap keeps entries in insertion order.
     */
    public Map<String, FileData> cache;

    public FileDataRepository(@NonNull FileLocalDataSource fileLocalDataSource) {
        dataSource = ObjectUtils.requireNonNull(fileLocalDataSource);
    }

    public static FileDataRepository getInstance(FileLocalDataSource localDataSource) {
        if (instance == null) {
            synchronized (CachedMessageDataSource.class) {
                if (instance == null) {
                    instance = new FileDataRepository(localDataSource);
                }
            }
        }
        return instance;
    }

    public final void ensureCache() {
        if (cache == null) {
            cache = new LinkedHashMap<>();
        }
    }

    /**
     * Rebuilds the map from the list. If two files share an identity key, the later one wins. The
     * dirty flag is cleared, so the map's contents are served as they are.
     */
    public final void replaceCache(List<FileData> files) {
        ensureCache();

        cache.clear();

        for (FileData file : files) {
            cache.put(file.getIdentityKey(), file);
        }
        dirty = false;
    }

    // A dirty cache is emptied and reported as a miss.
    public final FileData getFromCache(@NonNull String identityKey) {
        ObjectUtils.requireNonNull(identityKey);

        if (dirty) {
            ensureCache();
            cache.clear();
            dirty = false;
            return null;
        }

        // An absent or empty map counts as a miss even without the dirty flag.
        if (cache != null && !cache.isEmpty()) {
            return cache.get(identityKey);
        }

        return null;
    }


    @Override
    public void saveFiles(@NonNull List<FileData> fileDataList) {
        ObjectUtils.requireNonNull(fileDataList);
        dataSource.saveFiles(fileDataList);
        dirty = true;
    }

    @Override
    public void saveFile(@NonNull FileData fileData) {
        ObjectUtils.requireNonNull(fileData);
        dataSource.saveFile(fileData);
        dirty = true;
    }

    @Override
    public void deleteFilesByType(int type) {
        dirty = true;
        dataSource.deleteFilesByType(type);
    }

    @Override
    public void clearCache() {
        // Touches no storage; it only marks the map dirty so the next lookup empties it.
        dirty = true;
    }

    @Override
    public void clearFilePathsByType(int type) {
        dirty = true;
        dataSource.clearFilePathsByType(type);
    }

    @Override
    public void clearAll() {
        dirty = true;
        dataSource.clearAll();
    }

    @Override
    public FileData load(@NonNull String identityKey) {
        ObjectUtils.requireNonNull(identityKey);
        FileData fileData = getFromCache(identityKey);
        // Null results from storage are not cached, so a missing key goes to the data source on
        // every load.
        if (fileData == null) {
            fileData = dataSource.load(ObjectUtils.requireNonNull(identityKey));
            if (fileData != null) {
                ensureCache();
                cache.put(fileData.getIdentityKey(), fileData);
            }
        }
        return fileData;
    }
}
