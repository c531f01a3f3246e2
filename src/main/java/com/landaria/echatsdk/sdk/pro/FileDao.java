/*
 * Room data-access interface for the files table. It finds a row by extra1 and type or by
 * identityKey, inserts one or many rows, replacing any row that conflicts on a key, deletes all
 * rows or one type's rows, updates a whole row, and clears filePath for one type.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.landaria.echatsdk.datalib.entity.FileData;

import java.util.List;

@Dao
public interface FileDao {

    /**
     * Returns only the first row, so when several rows match, this is the one with the highest
     * echatId.
     */
    @Query("SELECT * from files where extra1 = :extra1 and type = :type ORDER by echatId DESC")
    FileData findFileByExtra(String extra1, int type);

    @Query("SELECT * from files where identityKey = :identityKey")
    FileData load(String identityKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFiles(List<FileData> fileDatas);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertFile(FileData fileData);

    @Query("delete from files")
    void deleteAllFiles();

    @Query("delete from files WHERE type = :type")
    void deleteFilesByType(int type);

    @androidx.room.Update
    void updateFile(FileData fileData);

    @Query("UPDATE files SET filePath = null WHERE type = :type")
    void clearFilePaths(int type);
}
