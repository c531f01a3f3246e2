/*
 * Stores file records: load one by key, save one or many, and clear paths or records by type or
 * all at once.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.List;

public interface FileDataSource {

    /**
     * 加载文件信息
     */
    FileData load(@NonNull String key);

    /**
     * 保存文件信息
     */
    void saveFile(@NonNull FileData fileInfo);

    void saveFiles(@NonNull List<FileData> fileInfo);

    void clearCache();

    void clearFilePathsByType(int type);

    void deleteFilesByType(int type);

    void clearAll();
}
