/*
 * Saves, deletes and lists PingRecord rows through the DAO that the DatabaseManager helper
 * provides. Each method calls open, works on the ping DAO, and calls close in a finally block.
 * Failures are printed and reported as false or null rather than thrown.
 */
package com.brilaria.xtrendlite.dao;

import android.content.Context;

import app.prefs.LogUtil2;
import com.j256.ormlite.dao.Dao;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;

import java.sql.SQLException;
import java.util.List;

public class PingUploadDao extends BaseDao{
    private Context context;
    String tag = PingUploadDao.class.getSimpleName();
    public PingUploadDao(Context context){
        this.context = context;
    }
    /**
     * A null record reports false. Otherwise a row with the same localId is updated, or the record
     * is created when none exists; the result is true when a positive row count comes back.
     */
    public boolean savePingUpload(PingRecord pingNetUploadObj) {
        if(null == pingNetUploadObj){
            return false;
        }
        DatabaseManager.getInstance(context).open();
        int result = -1;
        try {
            Dao<PingRecord, Integer> optionalDao = DatabaseManager.getInstance(context)
                    .getHelper().getPingUploadDao();

            // The lookup uses the record's own localId, so a record with a new localId is always
            // created.
            List<PingRecord> list = optionalDao.queryBuilder().where().eq("localId",
                    pingNetUploadObj.getLocalId()).query();
            if (null != list && !list.isEmpty()) {
                pingNetUploadObj.setLocalId(list.get(0).getLocalId());
                result = optionalDao.update(pingNetUploadObj);
            } else {
                result = optionalDao.create(pingNetUploadObj);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        // The row count is logged through LogUtil2 whatever the outcome, including -1 after a
        // SQLException.
        LogUtil2.error(tag, "count===" + result);
        return result > 0;
    }

    /**
     * Deletes the given record only when some stored row has the same accountNum. With no such
     * row, the result stays -1 and the method returns false.
     */
    public boolean deletePingUpload(PingRecord pingNetUploadObj) {
        DatabaseManager.getInstance(context).open();
        int result = -1;
        try {
            Dao<PingRecord, Integer> optionalDao = DatabaseManager.getInstance(context)
                    .getHelper().getPingUploadDao();
            // ORMLite's delete removes the row by the record's id, which can be a different row
            // from the one this accountNum lookup found.
            List<PingRecord> list = optionalDao.queryBuilder().where().eq("accountNum",
                    pingNetUploadObj.getAccountNum()).query();
            if (null != list && !list.isEmpty()) {
                result = optionalDao.delete(pingNetUploadObj);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * Deletes each record in turn; result keeps only the last delete's count, so true means the
     * last record was removed.
     */
    public boolean deletePingUploads(List<PingRecord> list) {
        DatabaseManager.getInstance(context).open();
        int result = -1;
        try {
            Dao<PingRecord, Integer> optionalDao = DatabaseManager.getInstance(context)
                    .getHelper().getPingUploadDao();
            if (list != null && !list.isEmpty()) {
                for (PingRecord record : list) {
                    result = optionalDao.delete(record);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }
    /**
     * Returns all ping records, oldest reqStartTime first, or null when the query fails.
     */
    public List<PingRecord> getPingUploads(){
        DatabaseManager.getInstance(context).open();
        List<PingRecord> list = null;
        try {
            Dao<PingRecord, Integer> dao = DatabaseManager.getInstance(context).getHelper().getPingUploadDao();
            list = dao.queryBuilder()
                    .orderBy("reqStartTime", true)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            DatabaseManager.getInstance(context).close();
        }
        return list;
    }
}
