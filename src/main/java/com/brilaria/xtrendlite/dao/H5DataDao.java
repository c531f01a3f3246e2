package com.brilaria.xtrendlite.dao;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import app.h5.model.LocalH5Object;
import app.h5.model.RemoteH5Object;

/**
 * Records which H5 packages are unpacked on this device: one row per package name, holding the
 * version, URLs and the URL relations (as JSON) of the package last unpacked.
 */
public class H5DataDao extends BaseDao {

    private static final class Holder {
        private static final H5DataDao INSTANCE = new H5DataDao();
    }

    public static H5DataDao getInstance() {
        return Holder.INSTANCE;
    }

    private H5DataDao() {
    }

    private Context context() {
        return MyApplication.getInstance();
    }

    private Dao<LocalH5Object, Integer> dao() throws SQLException {
        DatabaseManager manager = DatabaseManager.getInstance(context());
        manager.open();
        DatabaseHelper helper = manager.getHelper();
        if (helper == null) {
            throw new SQLException("database not open");
        }
        return helper.getH5DataDao();
    }

    /**
     * Stores the unpacked package, replacing the row of the same name. Returns the number of rows
     * written (0 when nothing could be stored).
     */
    public synchronized int updateDaoCount(@Nullable RemoteH5Object item) {
        if (item == null || item.getName() == null) {
            return 0;
        }
        LocalH5Object row = new LocalH5Object()
                .setName(item.getName())
                .setType(item.getType())
                .setUrl(item.getUrl())
                .setBulkingUrl(item.getBulkingUrl())
                .setIsUpUrl(item.getIsUpUrl())
                .setVersion(item.getVersion());
        row.setRelations(item.getRelations() == null ? null : JsonUtils2.toJson(item.getRelations()));
        try {
            Dao<LocalH5Object, Integer> dao = dao();
            List<LocalH5Object> old = dao.queryBuilder().where().eq("name", item.getName()).query();
            if (old != null && !old.isEmpty()) {
                row.setId(old.get(0).getId());
                return dao.update(row);
            }
            return dao.create(row);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        } finally {
            DatabaseManager.getInstance(context()).close();
        }
    }
}
