/*
 * Implements FileDataSource by passing each call straight to a FileDao, held in a lazily created
 * shared instance.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.List;

public class FileLocalDataSource implements FileDataSource {
    /**
     * Set once in the constructor after the requireNonNull check.
     */
    public final FileDao fileDao;

    /**
     * volatile for the double-checked read in getInstance.
     */
    public static volatile FileLocalDataSource INSTANCE;

    public FileLocalDataSource(@NonNull FileDao fileDao) {
        this.fileDao = ObjectUtils.requireNonNull(fileDao);
    }

    /**
     * The first call builds the instance, and later calls return it and ignore their fileDao
     * argument.
     */
    public static FileLocalDataSource getInstance(@NonNull FileDao fileDao) {
        if (INSTANCE == null) {
            synchronized (CachedMessageDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FileLocalDataSource(fileDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public FileData load(@NonNull String key) {
        return fileDao.load(key);
    }

    /**
     * saveFile and saveFiles map to insertFile and insertFiles, and how a record with an existing
     * key is handled is left to the DAO.
     */
    @Override
    public void saveFile(@NonNull FileData fileInfo) {
        fileDao.insertFile(fileInfo);
    }

    @Override
    public void saveFiles(@NonNull List<FileData> fileInfo) {
        fileDao.insertFiles(fileInfo);
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void clearFilePathsByType(int type) {
        fileDao.clearFilePaths(type);
    }

    @Override
    public void deleteFilesByType(int type) {
        fileDao.deleteFilesByType(type);
    }

    @Override
    public void clearAll() {
        fileDao.deleteAllFiles();
    }
}
