/*
 * Stores and queries the Optional watch-list records through the ORMLite helper held by
 * DatabaseManager. Each method calls open, takes the Optional DAO from the helper, runs its query
 * or write, and calls close in a finally block. Ordered reads sort by drag and then by top, both
 * descending, and moving a record to the front means setting its drag one higher than the current
 * first row. The save and merge methods first look for a stored row by treaty, or by type and
 * treaty, and carry stored fields over before updating; otherwise they create the row. A
 * SQLException is printed, not thrown, and shows up as false, zero or null.
 */
package com.brilaria.xtrendlite.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.AppManager;
import com.brilaria.xtrendlite.config.PrefsHelper;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import platform.device.DeviceUtils2;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;

/**
 * <b>功能：</b>自选数据层<br>
 */
public class OptionalDao extends BaseDao {
    /**
     * Every method reaches DatabaseManager through this context.
     */
    private Context context;

    public OptionalDao(Context context) {
        // The context is always MyApplication.getInstance().
        this.context = MyApplication.getInstance();
    }

    /**
     * * 保存自选
     */
    public boolean saveOptionals(List<Optional> records) {
        // A null or empty list reports false without touching the database.
        if (records == null || records.isEmpty()) {
            return false;
        }
        // open must run before getHelper, since getHelper returns whatever helper open acquired.
        DatabaseManager.getInstance(this.context).open();
        boolean result = false;
        // count tracks the records saved, so a failure midway reports false
        int count = 0;
        Dao<Optional, Integer> optionalDao = null;
        try {
            optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            Optional optional = null;
            for (int i = 0; i < records.size(); i++) {
                optional = records.get(i);
                List<Optional> ls;
                // With no type, a row matches on treaty alone; with a type, it must match both.
                // For example, a record of type "XTREND" and treaty "AG" matches only a stored row
                // with both values, while a record with no type and treaty "AG" matches the first
                // stored "AG" row of any type.
                if (StringUtils2.isEmpty(optional.getType())) {
                    ls = optionalDao.queryBuilder().where().eq("treaty", records.get(i).getTreaty())
                            .query();
                } else {
                    ls = optionalDao.queryBuilder().where().eq("type", records.get(i).getType()).and()
                            .eq("treaty", records.get(i).getTreaty())
                            .query();
                }
                // For a stored match, the first row's local id, optional flag, history flag, type,
                // drag and top replace the incoming values. Its full name is kept only when the
                // stored one is non-empty, so a blank stored name leaves the incoming name in
                // place.
                if (ls != null && !ls.isEmpty()) {
                    records.get(i).setLocalId(ls.get(0).getLocalId());
                    records.get(i).setOptional(ls.get(0).isOptional());
                    records.get(i).setHostory(ls.get(0).isHostory());
                    records.get(i).setType(ls.get(0).getType());
                    records.get(i).setDrag(ls.get(0).getDrag());
                    records.get(i).setTop(ls.get(0).getTop());
                    if (!TextUtils.isEmpty(ls.get(0).getFullName())) {
                        records.get(i).setFullName(ls.get(0).getFullName());
                    }
                    optionalDao.update(records.get(i));
                } else {
                    optionalDao.create(records.get(i));
                }
                // count grows only after the create or update call returns without throwing.
                count++;
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context).close();
        }
        // With 3 records and an exception on the second, count is 1 and the method returns false;
        // the first record stays written.
        result = count == records.size();
        return result;
    }

    /**
     * * 保存自选
     *
     * @param records
     * @param isOptional true | false
     * @return boolean
     */
    public boolean saveOptionalsAs(List<Optional> records, boolean isOptional) {
        // Works like saveOptionals, but the caller's isOptional value always ends up on every
        // record, whether it is updated or created.
        if (records == null || records.isEmpty()) {
            return false;
        }
        DatabaseManager.getInstance(context).open();
        boolean result = false;
        // count tracks the records saved, so a failure midway reports false
        int count = 0;
        Dao<Optional, Integer> optionalDao = null;
        try {
            optionalDao = DatabaseManager.getInstance(context).getHelper().getOptionalDao();
            Optional optional = null;
            for (int i = 0; i < records.size(); i++) {
                optional = records.get(i);
                List<Optional> ls;
                if (StringUtils2.isEmpty(optional.getType())) {
                    ls = optionalDao.queryBuilder().where()
                            .eq("treaty", records.get(i).getTreaty())
                            .query();
                } else {
                    ls = optionalDao.queryBuilder().where().eq("type", records.get(i).getType()).and()
                            .eq("treaty", records.get(i).getTreaty())
                            .query();
                }
                if (ls != null && !ls.isEmpty()) {
                    records.get(i).setLocalId(ls.get(0).getLocalId());
                    records.get(i).setOptional(ls.get(0).isOptional());
                    records.get(i).setHostory(ls.get(0).isHostory());
                    records.get(i).setType(ls.get(0).getType());
                    records.get(i).setDrag(ls.get(0).getDrag());
                    records.get(i).setTop(ls.get(0).getTop());
                    // This runs after the stored optional flag has been copied, so isOptional
                    // overrides it.
                    records.get(i).setOptional(isOptional);
                    if (!TextUtils.isEmpty(ls.get(0).getFullName())) {
                        records.get(i).setFullName(ls.get(0).getFullName());
                    }
                    optionalDao.update(records.get(i));
                } else {
                    records.get(i).setOptional(isOptional);
                    optionalDao.create(records.get(i));
                }
                count++;
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        result = count == records.size();
        return result;
    }

    /**
     * For each code, the first stored row with that treaty gets the given optional flag. When
     * there is none, a new "XTREND" record built by createOptional with no full name is created
     * with that flag. A SQLException stops the codes that remain, and nothing is returned to the
     * caller.
     */
    public void setOptionalByCodes(List<String> records, boolean isOptional) {
        if (records != null && !records.isEmpty()) {
            DatabaseManager.getInstance(context).open();
            int count = 0;
            Dao<Optional, Integer> optionalDao = null;
            try {
                optionalDao = DatabaseManager.getInstance(context).getHelper().getOptionalDao();
                // count serves as the list index, so codes are handled in list order.
                count = 0;
                while (count < records.size()) {
                    String code = records.get(count);
                    List<Optional> temp = optionalDao.queryBuilder().where().eq("treaty", code).query();
                    if (ListUtils.isNotEmpty(temp)) {
                        Optional o = temp.get(0);
                        if (o != null) {
                            o.setOptional(isOptional);
                            optionalDao.update(o);
                        } else {
                            Optional newOptional = createOptional(code, null);
                            newOptional.setOptional(isOptional);
                            optionalDao.create(newOptional);
                        }
                    } else {
                        Optional newOptional = createOptional(code, null);
                        newOptional.setOptional(isOptional);
                        optionalDao.create(newOptional);
                    }
                    ++count;
                }
            } catch (SQLException e) {
                System.out.println(e.getMessage());
            } finally {
                DatabaseManager.getInstance(context).close();
            }
        }
    }

    /**
     * Promote optional.
     */
    public void promoteOptional(String origin, final String fullName) {
        // Marks origin as optional and, when it is already stored, moves it to the front of the
        // drag ordering. The first row by drag and top is read first, so its drag can serve as the
        // base.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            List<Optional> array = optionalDao.queryBuilder().orderBy("drag", false).orderBy("top", false)
                    .offset(0L).limit(1L).query();
            // A null result returns before origin is created, so promoting does nothing.
            // The finally block still runs.
            if (array == null) {
                return;
            }
            // Only treaty is matched, so a stored row of any type can be promoted.
            temp = optionalDao.queryBuilder().where().eq("treaty", origin).query();
            if (temp == null || temp.isEmpty()) {
                // A newly created record keeps its default drag; only a row that already exists is
                // moved to the front.
                Optional newOptional = createOptional(origin, fullName);
                newOptional.setOptional(true);
                optionalDao.create(newOptional);
            } else {
                Optional o = temp.get(0);
                // A stored full name wins; fullName fills it only when the stored one is empty.
                if (TextUtils.isEmpty(o.getFullName())) {
                    o.setFullName(fullName);
                }
                o.setOptional(true);
                // If the first row has drag 4, origin gets drag 5 and sorts first in every
                // drag-ordered query.
                o.setDrag(array.get(0).getDrag() + 1);
                optionalDao.update(o);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }

    }

    /**
     * Creates the optional.
     *
     * @param code the code
     * @return the optional
     */
    public Optional createOptional(String code, String fullName) {
        // Builds a record in memory without saving it: the code fills productCode, title and
        // treaty, the type is fixed to "XTREND", and fullName may be null.
        Optional model = new Optional();
        model.setType("XTREND");
        model.setProductCode(code);
        model.setTitle(code);
        model.setTreaty(code);
        model.setFullName(fullName);
        return model;
    }

    /**
     * 保存自选
     */
    public boolean saveOptional(Optional record) {
        // Single-record form of the saveOptionals merge: stored fields are carried over on a
        // match, otherwise the record is created. The result is true when update or create reports
        // a positive row count; a SQLException leaves -1, which means false.
        DatabaseManager.getInstance(context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(context)
                    .getHelper().getOptionalDao();
            List<Optional> ls;
            if (StringUtils2.isEmpty(record.getType())) {
                ls = optionalDao.queryBuilder().where().eq("treaty", record.getTreaty())
                        .query();
            } else {
                ls = optionalDao.queryBuilder().where().eq("type", record.getType()).and()
                        .eq("treaty", record.getTreaty())
                        .query();
            }
            if (ls != null && !ls.isEmpty()) {
                record.setLocalId(ls.get(0).getLocalId());
                record.setOptional(ls.get(0).isOptional());
                record.setHostory(ls.get(0).isHostory());
                record.setType(ls.get(0).getType());
                record.setDrag(ls.get(0).getDrag());
                record.setTop(ls.get(0).getTop());
                if (!TextUtils.isEmpty(ls.get(0).getFullName())) {
                    record.setFullName(ls.get(0).getFullName());
                }
                result = optionalDao.update(record);
            } else {
                result = optionalDao.create(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * Inits the default optionals.
     */
    public void initDefaultOptionals() {
        // Looks up three fixed pairs, OIL under OIL_EXCHANGE and AG and CO under METAL_EXCHANGE,
        // and clears each one that is stored through resetOptional. A pair that is not stored is
        // skipped and not created.
        OptionalDao optionalDao = new OptionalDao(context);
        Optional temp = null;
        Optional temp2 = null;
        Optional temp3 = null;
        temp = optionalDao.findByTypeAndTreaty(DeviceUtils2.OIL_EXCHANGE, "OIL");
        if (temp != null) {
            optionalDao.resetOptional(temp);
        }
        temp2 = optionalDao.findByTypeAndTreaty(DeviceUtils2.METAL_EXCHANGE, "AG");
        if (temp2 != null) {
            optionalDao.resetOptional(temp2);
        }
        temp3 = optionalDao.findByTypeAndTreaty(DeviceUtils2.METAL_EXCHANGE, "CO");
        if (temp3 != null) {
            optionalDao.resetOptional(temp3);
        }
    }

    /**
     * Unset optional.
     */
    public boolean unsetOptional(String origin, String fullName) {
        // Clears the optional flag for origin by treaty. A stored row also gets drag 0, which
        // sends it to the end of the drag ordering; when no row exists, one is created with
        // optional false.
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            List<Optional> temp = optionalDao.queryBuilder().where().eq("treaty", origin).query();
            if (temp == null || temp.isEmpty()) {
                Optional newOptional = createOptional(origin, fullName);
                newOptional.setOptional(false);
                optionalDao.create(newOptional);
            } else {
                Optional o = temp.get(0);
                o.setOptional(false);
                o.setDrag(0);
                result = optionalDao.update(o);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * Reset optional.
     */
    public boolean resetOptional(Optional o) {
        // A null record reports false before the database is opened.
        if (null == o) {
            return false;
        }
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            // Setting drag and top to 0 removes any earlier promotion, so the row sorts after
            // every promoted row.
            o.setOptional(false);
            o.setDrag(0);
            o.setTop(0);
            result = optionalDao.update(o);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * Reset all optionals.
     *
     * @param optionals the optionals
     * @return true, if successful
     */
    public boolean resetOptionals(List<Optional> optionals) {
        // Clears the optional flag, drag and top for each record. It reports true only when every
        // update touched at least one row: with 4 records and 3 successful updates, count is 3 and
        // the result is false.
        if (optionals == null || optionals.isEmpty()) {
            return false;
        }
        DatabaseManager.getInstance(context).open();
        int result = 0;
        int count = 0;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(context)
                    .getHelper().getOptionalDao();
            for (Optional o : optionals) {
                o.setOptional(false);
                o.setDrag(0);
                o.setTop(0);
                result = optionalDao.update(o);
                if (result > 0) {
                    count += 1;
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return count == optionals.size();
    }

    /**
     * 删除所有数据
     *
     * @return true:成功;false:失败;
     */
    public boolean clearAll() {
        // Loads every row and deletes them as one list. The result is the count that delete
        // reports, so a table with no rows, or a SQLException, gives false.
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            List<Optional> list = optionalDao.queryForAll();
            result = optionalDao.delete(list);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * <b>功能：</b>查询是否存在自选<br>
     *
     * @return 个数
     */
    public int countOptional() {
        // Loads all rows whose optional flag is true and returns the size of that list; a
        // SQLException leaves the list null, so 0 is returned.
        DatabaseManager.getInstance(context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder().where().eq("optional", Boolean.TRUE).query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return temp == null ? 0 : temp.size();
    }

    /**
     * <b>功能：</b>查询自选是否存在<br>
     *
     * @return boolean
     */

    public boolean existsByTreaty(Optional model) {
        // Only treaty is compared; the type of the model is not used.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder().where().eq("treaty", model.getTreaty()).query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return temp != null && !temp.isEmpty();
    }

    /**
     * Reports whether a row with optional true and the model's treaty exists. The drag and top
     * ordering does not change the answer.
     */
    public boolean findSortedByTreaty(Optional model) {
        DatabaseManager.getInstance(this.context)
                .open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder()
                    .orderBy("drag", false)
                    .orderBy("top", false)
                    .where()
                    .eq("optional", Boolean.TRUE)
                    .and()
                    .eq("treaty", model.getTreaty())
                    .query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context).close();
        }
        // When PrefsHelper.initAppState returns false and ENABLE_MARKET_CHECK is on, the list goes
        // through AppManager.removeMajorPairs before the emptiness check, so only what that call
        // leaves in the list decides the result.
        if (temp != null
                && !PrefsHelper.initAppState(context)
                && PrefsHelper.ENABLE_MARKET_CHECK) {
            AppManager.removeMajorPairs(temp);
        }
        return temp != null && !temp.isEmpty();
    }

    /**
     * <b>功能：</b>查询所有自选<br>
     *
     * @return 自选集合
     */
    public List<Optional> getOptionals() {
        // Returns the rows with optional true, drag first and then top, both descending, filtered
        // by AppManager.removeMajorPairs under the same conditions as findSortedByTreaty. A
        // SQLException returns null, not an empty list.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder().orderBy("drag", false)
                    .orderBy("top", false)
                    .where()
                    .eq("optional", Boolean.TRUE)
                    .query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        if (temp != null
                && !PrefsHelper.initAppState(context)
                && PrefsHelper.ENABLE_MARKET_CHECK) {
            AppManager.removeMajorPairs(temp);
        }
        return temp;
    }

    /**
     * <b>功能：</b>按类型查询自选<br>
     *
     * @return 自选集合
     */
    public List<Optional> getOptionalsByType(String exchange) {
        // Same query as getOptionals with an added type match, but AppManager.removeMajorPairs is
        // not applied here.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder().orderBy("drag", false)
                    .orderBy("top", false)
                    .where()
                    .eq("optional", Boolean.TRUE)
                    .and()
                    .eq("type", exchange)
                    .query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return temp;
    }

    /**
     * <b>功能：</b>查询所有记录<br>
     *
     * @return 记录集合
     */
    public List<Optional> getAllOptionals() {
        // Unlike getOptionals, this also returns rows whose optional flag is false; a SQLException
        // returns null.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder()
                    .orderBy("drag", false)
                    .orderBy("top", false)
                    .query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return temp;
    }

    /**
     * <b>功能：</b>查询自选<br>
     *
     * @return 自选集合
     */
    public List<Optional> searchOptionals(String searchWords) {
        // Matches rows whose treaty or title contains searchWords anywhere. A null searchWords is
        // concatenated as the text "null" and becomes the pattern "%null%".
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder()
                    .orderBy("drag", false)
                    .orderBy("top", false)
                    .where()
                    .like("treaty", "%" + searchWords + "%")
                    .or()
                    .like("title", "%" + searchWords + "%")
                    .query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context)
                    .close();
        }
        return temp;
    }

    /**
     * Find optional by treaty.
     *
     * @param origin the origin
     * @return the optional
     */
    public Optional findByTreaty(String origin) {
        // Returns the first row with that treaty, of any type, or null when none is stored or the
        // query fails.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder().where().eq("treaty", origin).query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context).close();
        }
        return temp != null && !temp.isEmpty() ? temp.get(0) : null;
    }

    /**
     * Find optional by type and treaty.
     *
     * @param excode the type
     * @param origin the origin
     * @return the optional
     */
    public Optional findByTypeAndTreaty(String excode, String origin) {
        // Both type and treaty must match. Returns null when nothing matches or the query fails.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder().where().eq("type", excode).and()
                    .eq("treaty", origin).query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context).close();
        }
        return temp != null && !temp.isEmpty() ? temp.get(0) : null;
    }

    /**
     * Get sorted records by type.
     *
     * @param exchange the exchange
     * @return the records
     */
    public List<Optional> getSortedByType(String exchange) {
        // Returns every row of the given type, whatever its optional flag, in drag and then top
        // order; a SQLException returns null.
        DatabaseManager.getInstance(this.context).open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder()
                    .orderBy("drag", false)
                    .orderBy("top", false)
                    .where()
                    .eq("type", exchange).query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context)
                    .close();
        }
        return temp;
    }

    /**
     * Get the first five sorted records.
     *
     * @return the records
     */
    public List<Optional> getTopFive() {
        // Returns at most five rows from the whole table in drag and then top order, with no
        // filter on the optional flag.
        DatabaseManager.getInstance(this.context)
                .open();
        List<Optional> temp = null;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder()
                    .orderBy("drag", false)
                    .orderBy("top", false)
                    .offset(0L)
                    .limit(5L)
                    .query();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context).close();
        }
        return temp;
    }

    /**
     * Update drag.
     *
     * @param origin the code
     */
    public void bumpDrag(final String origin) {
        // Moves the first row with treaty origin to the front by giving it the current highest
        // drag plus one. If the first row has drag 7, the match gets drag 8.
        DatabaseManager.getInstance(this.context)
                .open();
        List<Optional> temp = null;
        Dao<Optional, Integer> optionalDao = null;
        try {
            optionalDao = DatabaseManager.getInstance(this.context).getHelper().getOptionalDao();
            temp = optionalDao.queryBuilder()
                    .orderBy("drag", false)
                    .orderBy("top", false)
                    .offset(0L).limit(1L)
                    .query();
            // An empty table leaves nothing to compare against, so no row is changed.
            if (temp == null || temp.isEmpty()) {
                return;
            }
            List<Optional> matches = optionalDao.queryBuilder().where().eq("treaty", origin)
                    .query();
            // An unknown treaty changes nothing and is not created.
            if (matches == null || matches.isEmpty()) {
                return;
            } else {
                Optional o = matches.get(0);
                o.setDrag(temp.get(0).getDrag() + 1);
                optionalDao.update(o);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(this.context).close();
        }
    }

    /**
     * Update optional.
     *
     * @param record the record
     */
    public boolean updateOptional(Optional record) {
        // Writes the record as given, without looking up stored fields first. The result is true
        // when a row was updated.
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            result = optionalDao.update(record);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(this.context)
                    .close();
        }
        return result > 0;
    }

    /**
     * <b>功能：</b>合并自选, 已存在时沿用原记录的本地id、置顶、历史、全称及非空类型<br>
     *
     * @param record 要修改的自选记录
     * @return 是否更新成功
     */
    public boolean mergeOptional(Optional record) {
        // Unlike saveOptional, this keeps the incoming optional flag and drag. Only the stored
        // local id, top, history, a non-empty full name and a non-blank type are carried over.
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            List<Optional> ls;
            if (StringUtils2.isEmpty(record.getType())) {
                ls = optionalDao.queryBuilder().where()
                        .eq("treaty", record.getTreaty()).query();
            } else {
                ls = optionalDao.queryBuilder().where().eq("type", record.getType()).and()
                        .eq("treaty", record.getTreaty()).query();
            }
            if (ls != null && !ls.isEmpty()) {
                record.setLocalId(ls.get(0).getLocalId());
                record.setTop(ls.get(0).getTop());
                record.setOptional(record.isOptional());
                record.setHostory(ls.get(0).isHostory());
                if (!TextUtils.isEmpty(ls.get(0).getFullName())) {
                    record.setFullName(ls.get(0).getFullName());
                }
                // A type that is only whitespace does not replace the incoming type.
                if (ls.get(0).getType() != null && ls.get(0).getType().trim().length() > 0)
                    record.setType(ls.get(0).getType());
                record.setTop(ls.get(0).getTop());
                result = optionalDao.update(record);
            } else {
                result = optionalDao.create(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(this.context)
                    .close();
        }
        return result > 0;
    }


    /**
     * 将weipan类型的自选迁移为新类型
     *
     * @return boolean
     */
    public boolean migrateWeipanType() {
        // Every row of type "WEIPAN" is set to BakSourceConfig.MIGRATED_TYPE. result holds only
        // the last update's row count, so the method reports false when no row matches or the
        // query fails.
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            List<Optional> ls = optionalDao.queryBuilder().where().eq("type", "WEIPAN").query();
            if (null != ls && !ls.isEmpty()) {
                for (Optional o : ls) {
                    o.setType(BakSourceConfig.MIGRATED_TYPE);
                    result = optionalDao.update(o);
                }
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * update 更新记录
     *
     * @param record the record
     * @return boolean
     */
    public boolean updateRecord(Optional record) {
        // Same direct update as updateOptional; a SQLException leaves -1, so false is returned.
        DatabaseManager.getInstance(this.context).open();
        int result = -1;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager.getInstance(this.context)
                    .getHelper().getOptionalDao();
            result = optionalDao.update(record);
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return result > 0;
    }

    /**
     * Update all in transaction.
     *
     * @param list the list
     * @return true, if successful
     */
    public boolean updateAllInTransaction(final List<Optional> list) {
        // Runs every update on one thread connection between a savepoint and its commit, so an
        // exception rolls back all of them. The result is true only when each update touched at
        // least one row.
        if (list == null || list.isEmpty()) {
            return false;
        }
        DatabaseManager.getInstance(context).open();
        boolean result = false;
        int count = 0;
        try {
            Dao<Optional, Integer> optionalDao = DatabaseManager
                    .getInstance(context).getHelper().getOptionalDao();
            // startThreadConnection gives this thread a dedicated connection, so the updates below
            // share the savepoint.
            final DatabaseConnection connection = optionalDao.startThreadConnection();
            Savepoint savepoint = null;
            try {
                savepoint = connection.setSavePoint(null);
                for (Optional o : list) {
                    int rs = optionalDao.update(o);
                    if (rs > 0) {
                        count++;
                    }
                }
                connection.commit(savepoint);
            } catch (Exception e) {
                if (savepoint != null) {
                    connection.rollback(savepoint);
                }
                throw e;
            } finally {
                // The thread connection is ended whether the updates committed or rolled back.
                optionalDao.endThreadConnection(connection);
            }
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        // With 5 records where one update touched no row, count is 4 and the result is false, even
        // though all 5 updates were committed.
        result = count == list.size();
        return result;
    }

}
