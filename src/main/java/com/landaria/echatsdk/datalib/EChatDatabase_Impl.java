package com.landaria.echatsdk.datalib;

import androidx.annotation.NonNull;
import androidx.room.a2_2;
import androidx.room.j0_2;

import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.sdk.pro.ChatDaoImpl;
import com.landaria.echatsdk.sdk.pro.ChatMessageDao;
import com.landaria.echatsdk.sdk.pro.ChatMessageDaoImpl;
import com.landaria.echatsdk.sdk.pro.ConfigDao;
import com.landaria.echatsdk.sdk.pro.ConfigDaoImpl;
import com.landaria.echatsdk.sdk.pro.FileDao;
import com.landaria.echatsdk.sdk.pro.FileDataDao;
import com.landaria.echatsdk.sdk.pro.H5DataDao;
import com.landaria.echatsdk.sdk.pro.H5DataDaoImpl;
import com.landaria.echatsdk.sdk.pro.StaffDao;
import com.landaria.echatsdk.sdk.pro.StaffDaoImpl;
import com.landaria.echatsdk.sdk.pro.TalkDao;
import com.landaria.echatsdk.sdk.pro.TalkDaoImpl;
import com.landaria.echatsdk.sdk.pro.WaitGetDao;
import com.landaria.echatsdk.sdk.pro.WaitGetDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database wiring for the eight tables messages, configs, chats, staffs, files, wgets,
 * h5_data and talk_list. A table added or renamed here has to change in six places that are kept
 * in step by hand: createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker,
 * clearAllTables and the DAO getters.
 */
public final class EChatDatabase_Impl extends EChatDatabase {
  /**
   * Each DAO is built lazily by its getter and cached here. The field is volatile so the unlocked
   * first read in a getter sees either null or a fully constructed instance, never a half-built
   * one.
   */
  public volatile ChatMessageDao messageDao;

  public volatile ConfigDao configDao;

  public volatile ChatDao chatDao;

  public volatile TalkDao talkDao;

  public volatile StaffDao staffDao;

  public volatile FileDao fileDao;

  public volatile H5DataDao h5DataDao;

  public volatile WaitGetDao waitGetDao;

  @Override
  public o1.f_2 createOpenHelper(androidx.room.l_2 config) {
    // The first string passed after this callback is the same literal that createAllTables writes
    // into room_master_table. If the two differ, a freshly created file no longer matches its own
    // stored identity.
    final a2_2 _openCallback = new a2_2(config, new a2_2.b_2(21) {
      @Override
      public void createAllTables(o1.e_2 _db) {
        // Every column declared NOT NULL here must be registered with notNull true in
        // onValidateSchema, and every other column with false. A single mismatch fails validation
        // for the whole table.
        _db.r("CREATE TABLE IF NOT EXISTS `messages` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, `talk_group_id` TEXT, `mid` INTEGER, `et` TEXT, `mt` TEXT, `data` TEXT, `h5Extra` TEXT, `nativeExtra` TEXT, `bridgeMsgId` TEXT, `clientFileId` TEXT, `identityKey` TEXT, `isForward` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `show` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS `configs` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, `data` TEXT, `mt` TEXT, `isForward` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // The column list has 19 entries, which matches the capacity of 19 given to _columnsChats
        // during validation.
        _db.r("CREATE TABLE IF NOT EXISTS `chats` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `talkId` TEXT, `companyId` INTEGER, `unreadCount` INTEGER NOT NULL, `staffId` INTEGER NOT NULL, `chatStatus` INTEGER NOT NULL, `status` INTEGER NOT NULL, `canChatNow` INTEGER NOT NULL, `talkType` INTEGER NOT NULL, `lastMessage` TEXT, `icon` TEXT, `title` TEXT, `top` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `need_sync` INTEGER NOT NULL, `min_mid` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS `staffs` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staffId` TEXT, `staffNickName` TEXT, `staffInfo` TEXT, `staffPhone` TEXT, `staffHead` TEXT, `companyId` INTEGER)");
        _db.r("CREATE TABLE IF NOT EXISTS `files` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identityKey` TEXT, `url` TEXT, `filePath` TEXT, `type` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT)");
        _db.r("CREATE TABLE IF NOT EXISTS `wgets` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `companyId` INTEGER, `visitorId` TEXT)");
        // h5_data and talk_list use snake_case column names (echat_id, visitor_id), while the
        // older tables use camelCase (echatId, visitorId). Queries against these tables have to
        // use the spelling that matches each table.
        _db.r("CREATE TABLE IF NOT EXISTS `h5_data` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `key` TEXT, `value` TEXT, `cid` INTEGER NOT NULL)");
        // The index name and column order (visitor_id, then company_id) must match the index
        // description built for h5_data in onValidateSchema.
        _db.r("CREATE INDEX IF NOT EXISTS `index_h5_data_visitor_id_company_id` ON `h5_data` (`visitor_id`, `company_id`)");
        _db.r("CREATE TABLE IF NOT EXISTS `talk_list` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `chat_id` INTEGER NOT NULL, `talk_group_id` TEXT, `pre_talk_group_id` TEXT, `min_mid` INTEGER NOT NULL, `max_mid` INTEGER NOT NULL, `is_roam` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `talk_datetime` INTEGER NOT NULL)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_talk_list_visitor_id_company_id` ON `talk_list` (`visitor_id`, `company_id`)");
        _db.r("CREATE INDEX IF NOT EXISTS `index_talk_list_chat_id` ON `talk_list` (`chat_id`)");
        // IF NOT EXISTS lets this statement run against a file where the table is already present.
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42. Running it again overwrites that row
        // instead of adding a duplicate or failing on the primary key.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44c385c0208f111f9bbb99211368ffca')");
      }

      @Override
      public void dropAllTables(o1.e_2 _db) {
        // This list has to name every table from createAllTables. A table left out would survive
        // the drop and then collide with its own CREATE IF NOT EXISTS, keeping the old layout.
        _db.r("DROP TABLE IF EXISTS `messages`");
        _db.r("DROP TABLE IF EXISTS `configs`");
        _db.r("DROP TABLE IF EXISTS `chats`");
        _db.r("DROP TABLE IF EXISTS `staffs`");
        _db.r("DROP TABLE IF EXISTS `files`");
        _db.r("DROP TABLE IF EXISTS `wgets`");
        _db.r("DROP TABLE IF EXISTS `h5_data`");
        _db.r("DROP TABLE IF EXISTS `talk_list`");
        // The registered callbacks run only after all tables are gone. A null list means none were
        // registered, and the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(o1.e_2 _db) {
        // This runs once, after createAllTables, on a brand-new file. It does not run for a file
        // that already existed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(o1.e_2 _db) {
        // mDatabase is assigned before the invalidation tracker is set up and before the callbacks
        // run, so both of them see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(o1.e_2 _db) {
        androidx.room.util.b_2.b(_db);
      }

      @Override
      public void onPostMigrate(o1.e_2 _db) {
      }

      // Compares each table as it exists on disk with the expected layout. Validation stops at the
      // first table that differs, and the returned message names both the table and its entity
      // class, so later tables are not checked in that pass.
      @Override
      public a2_2.c_2 onValidateSchema(o1.e_2 _db) {
        // The initial capacity is the column count: 18 here, matching the 18 columns in the
        // messages CREATE statement.
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsMessages = new HashMap<String, androidx.room.util.f_2.a_2>(18);
        // The 1 marks echatId as the first and only primary-key column. All other columns pass 0.
        _columnsMessages.put("echatId", new androidx.room.util.f_2.a_2("echatId", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("visitorId", new androidx.room.util.f_2.a_2("visitorId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("companyId", new androidx.room.util.f_2.a_2("companyId", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("talk_group_id", new androidx.room.util.f_2.a_2("talk_group_id", "TEXT", false, 0, null, 1));
        _columnsMessages.put("mid", new androidx.room.util.f_2.a_2("mid", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("et", new androidx.room.util.f_2.a_2("et", "TEXT", false, 0, null, 1));
        _columnsMessages.put("mt", new androidx.room.util.f_2.a_2("mt", "TEXT", false, 0, null, 1));
        _columnsMessages.put("data", new androidx.room.util.f_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsMessages.put("h5Extra", new androidx.room.util.f_2.a_2("h5Extra", "TEXT", false, 0, null, 1));
        _columnsMessages.put("nativeExtra", new androidx.room.util.f_2.a_2("nativeExtra", "TEXT", false, 0, null, 1));
        _columnsMessages.put("bridgeMsgId", new androidx.room.util.f_2.a_2("bridgeMsgId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("clientFileId", new androidx.room.util.f_2.a_2("clientFileId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("identityKey", new androidx.room.util.f_2.a_2("identityKey", "TEXT", false, 0, null, 1));
        _columnsMessages.put("isForward", new androidx.room.util.f_2.a_2("isForward", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("sendStatus", new androidx.room.util.f_2.a_2("sendStatus", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("show", new androidx.room.util.f_2.a_2("show", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("updateTime", new androidx.room.util.f_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("createTime", new androidx.room.util.f_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysMessages = new HashSet<androidx.room.util.f_2.d_2>(0);
        // messages declares no index, so the expected set is empty. An index added on disk without
        // an entry here would fail validation.
        final HashSet<androidx.room.util.f_2.f_3> _indicesMessages = new HashSet<androidx.room.util.f_2.f_3>(0);
        final androidx.room.util.f_2 _infoMessages = new androidx.room.util.f_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final androidx.room.util.f_2 _existingMessages = androidx.room.util.f_2.a(_db, "messages");
        // The description read from the database must equal the expected one in name, columns,
        // foreign keys and indices.
        if (!_infoMessages.equals(_existingMessages)) {
          return new a2_2.c_2(false, "messages(com.landaria.echatsdk.datalib.entity.ChatMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsConfigs = new HashMap<String, androidx.room.util.f_2.a_2>(9);
        _columnsConfigs.put("echatId", new androidx.room.util.f_2.a_2("echatId", "INTEGER", true, 1, null, 1));
        _columnsConfigs.put("visitorId", new androidx.room.util.f_2.a_2("visitorId", "TEXT", false, 0, null, 1));
        _columnsConfigs.put("companyId", new androidx.room.util.f_2.a_2("companyId", "INTEGER", false, 0, null, 1));
        _columnsConfigs.put("data", new androidx.room.util.f_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsConfigs.put("mt", new androidx.room.util.f_2.a_2("mt", "TEXT", false, 0, null, 1));
        _columnsConfigs.put("isForward", new androidx.room.util.f_2.a_2("isForward", "INTEGER", true, 0, null, 1));
        _columnsConfigs.put("isPublic", new androidx.room.util.f_2.a_2("isPublic", "INTEGER", true, 0, null, 1));
        _columnsConfigs.put("updateTime", new androidx.room.util.f_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        _columnsConfigs.put("createTime", new androidx.room.util.f_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysConfigs = new HashSet<androidx.room.util.f_2.d_2>(0);
        final HashSet<androidx.room.util.f_2.f_3> _indicesConfigs = new HashSet<androidx.room.util.f_2.f_3>(0);
        final androidx.room.util.f_2 _infoConfigs = new androidx.room.util.f_2("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
        final androidx.room.util.f_2 _existingConfigs = androidx.room.util.f_2.a(_db, "configs");
        if (!_infoConfigs.equals(_existingConfigs)) {
          return new a2_2.c_2(false, "configs(com.landaria.echatsdk.datalib.entity.ConfigMessage).\n"
                  + " Expected:\n" + _infoConfigs + "\n"
                  + " Found:\n" + _existingConfigs);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsChats = new HashMap<String, androidx.room.util.f_2.a_2>(19);
        _columnsChats.put("echatId", new androidx.room.util.f_2.a_2("echatId", "INTEGER", true, 1, null, 1));
        _columnsChats.put("visitorId", new androidx.room.util.f_2.a_2("visitorId", "TEXT", false, 0, null, 1));
        _columnsChats.put("talkId", new androidx.room.util.f_2.a_2("talkId", "TEXT", false, 0, null, 1));
        _columnsChats.put("companyId", new androidx.room.util.f_2.a_2("companyId", "INTEGER", false, 0, null, 1));
        _columnsChats.put("unreadCount", new androidx.room.util.f_2.a_2("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsChats.put("staffId", new androidx.room.util.f_2.a_2("staffId", "INTEGER", true, 0, null, 1));
        _columnsChats.put("chatStatus", new androidx.room.util.f_2.a_2("chatStatus", "INTEGER", true, 0, null, 1));
        _columnsChats.put("status", new androidx.room.util.f_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsChats.put("canChatNow", new androidx.room.util.f_2.a_2("canChatNow", "INTEGER", true, 0, null, 1));
        _columnsChats.put("talkType", new androidx.room.util.f_2.a_2("talkType", "INTEGER", true, 0, null, 1));
        _columnsChats.put("lastMessage", new androidx.room.util.f_2.a_2("lastMessage", "TEXT", false, 0, null, 1));
        _columnsChats.put("icon", new androidx.room.util.f_2.a_2("icon", "TEXT", false, 0, null, 1));
        _columnsChats.put("title", new androidx.room.util.f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsChats.put("top", new androidx.room.util.f_2.a_2("top", "INTEGER", true, 0, null, 1));
        _columnsChats.put("hide", new androidx.room.util.f_2.a_2("hide", "INTEGER", true, 0, null, 1));
        _columnsChats.put("need_sync", new androidx.room.util.f_2.a_2("need_sync", "INTEGER", true, 0, null, 1));
        _columnsChats.put("min_mid", new androidx.room.util.f_2.a_2("min_mid", "INTEGER", true, 0, null, 1));
        _columnsChats.put("updateTime", new androidx.room.util.f_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        _columnsChats.put("createTime", new androidx.room.util.f_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysChats = new HashSet<androidx.room.util.f_2.d_2>(0);
        final HashSet<androidx.room.util.f_2.f_3> _indicesChats = new HashSet<androidx.room.util.f_2.f_3>(0);
        final androidx.room.util.f_2 _infoChats = new androidx.room.util.f_2("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final androidx.room.util.f_2 _existingChats = androidx.room.util.f_2.a(_db, "chats");
        if (!_infoChats.equals(_existingChats)) {
          return new a2_2.c_2(false, "chats(com.landaria.echatsdk.datalib.entity.Chat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsStaffs = new HashMap<String, androidx.room.util.f_2.a_2>(7);
        _columnsStaffs.put("echatId", new androidx.room.util.f_2.a_2("echatId", "INTEGER", true, 1, null, 1));
        _columnsStaffs.put("staffId", new androidx.room.util.f_2.a_2("staffId", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffNickName", new androidx.room.util.f_2.a_2("staffNickName", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffInfo", new androidx.room.util.f_2.a_2("staffInfo", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffPhone", new androidx.room.util.f_2.a_2("staffPhone", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffHead", new androidx.room.util.f_2.a_2("staffHead", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("companyId", new androidx.room.util.f_2.a_2("companyId", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysStaffs = new HashSet<androidx.room.util.f_2.d_2>(0);
        final HashSet<androidx.room.util.f_2.f_3> _indicesStaffs = new HashSet<androidx.room.util.f_2.f_3>(0);
        final androidx.room.util.f_2 _infoStaffs = new androidx.room.util.f_2("staffs", _columnsStaffs, _foreignKeysStaffs, _indicesStaffs);
        final androidx.room.util.f_2 _existingStaffs = androidx.room.util.f_2.a(_db, "staffs");
        if (!_infoStaffs.equals(_existingStaffs)) {
          return new a2_2.c_2(false, "staffs(com.landaria.echatsdk.datalib.entity.Staff).\n"
                  + " Expected:\n" + _infoStaffs + "\n"
                  + " Found:\n" + _existingStaffs);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsFiles = new HashMap<String, androidx.room.util.f_2.a_2>(9);
        _columnsFiles.put("echatId", new androidx.room.util.f_2.a_2("echatId", "INTEGER", true, 1, null, 1));
        _columnsFiles.put("identityKey", new androidx.room.util.f_2.a_2("identityKey", "TEXT", false, 0, null, 1));
        _columnsFiles.put("url", new androidx.room.util.f_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsFiles.put("filePath", new androidx.room.util.f_2.a_2("filePath", "TEXT", false, 0, null, 1));
        _columnsFiles.put("type", new androidx.room.util.f_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("extra1", new androidx.room.util.f_2.a_2("extra1", "TEXT", false, 0, null, 1));
        _columnsFiles.put("extra2", new androidx.room.util.f_2.a_2("extra2", "TEXT", false, 0, null, 1));
        _columnsFiles.put("extra3", new androidx.room.util.f_2.a_2("extra3", "TEXT", false, 0, null, 1));
        _columnsFiles.put("extra4", new androidx.room.util.f_2.a_2("extra4", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysFiles = new HashSet<androidx.room.util.f_2.d_2>(0);
        final HashSet<androidx.room.util.f_2.f_3> _indicesFiles = new HashSet<androidx.room.util.f_2.f_3>(0);
        final androidx.room.util.f_2 _infoFiles = new androidx.room.util.f_2("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final androidx.room.util.f_2 _existingFiles = androidx.room.util.f_2.a(_db, "files");
        if (!_infoFiles.equals(_existingFiles)) {
          return new a2_2.c_2(false, "files(com.landaria.echatsdk.datalib.entity.FileData).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsWgets = new HashMap<String, androidx.room.util.f_2.a_2>(4);
        _columnsWgets.put("echatId", new androidx.room.util.f_2.a_2("echatId", "INTEGER", true, 1, null, 1));
        _columnsWgets.put("url", new androidx.room.util.f_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsWgets.put("companyId", new androidx.room.util.f_2.a_2("companyId", "INTEGER", false, 0, null, 1));
        _columnsWgets.put("visitorId", new androidx.room.util.f_2.a_2("visitorId", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysWgets = new HashSet<androidx.room.util.f_2.d_2>(0);
        final HashSet<androidx.room.util.f_2.f_3> _indicesWgets = new HashSet<androidx.room.util.f_2.f_3>(0);
        final androidx.room.util.f_2 _infoWgets = new androidx.room.util.f_2("wgets", _columnsWgets, _foreignKeysWgets, _indicesWgets);
        final androidx.room.util.f_2 _existingWgets = androidx.room.util.f_2.a(_db, "wgets");
        if (!_infoWgets.equals(_existingWgets)) {
          return new a2_2.c_2(false, "wgets(com.landaria.echatsdk.datalib.entity.WaitGet).\n"
                  + " Expected:\n" + _infoWgets + "\n"
                  + " Found:\n" + _existingWgets);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsH5Data = new HashMap<String, androidx.room.util.f_2.a_2>(6);
        _columnsH5Data.put("echat_id", new androidx.room.util.f_2.a_2("echat_id", "INTEGER", true, 1, null, 1));
        _columnsH5Data.put("visitor_id", new androidx.room.util.f_2.a_2("visitor_id", "TEXT", false, 0, null, 1));
        _columnsH5Data.put("company_id", new androidx.room.util.f_2.a_2("company_id", "INTEGER", false, 0, null, 1));
        _columnsH5Data.put("key", new androidx.room.util.f_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsH5Data.put("value", new androidx.room.util.f_2.a_2("value", "TEXT", false, 0, null, 1));
        _columnsH5Data.put("cid", new androidx.room.util.f_2.a_2("cid", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysH5Data = new HashSet<androidx.room.util.f_2.d_2>(0);
        final HashSet<androidx.room.util.f_2.f_3> _indicesH5Data = new HashSet<androidx.room.util.f_2.f_3>(1);
        // Column order and the ASC direction must match the CREATE INDEX statement for h5_data
        // exactly.
        _indicesH5Data.add(new androidx.room.util.f_2.f_3("index_h5_data_visitor_id_company_id", false, Arrays.asList("visitor_id", "company_id"), Arrays.asList("ASC", "ASC")));
        final androidx.room.util.f_2 _infoH5Data = new androidx.room.util.f_2("h5_data", _columnsH5Data, _foreignKeysH5Data, _indicesH5Data);
        final androidx.room.util.f_2 _existingH5Data = androidx.room.util.f_2.a(_db, "h5_data");
        if (!_infoH5Data.equals(_existingH5Data)) {
          return new a2_2.c_2(false, "h5_data(com.landaria.echatsdk.datalib.entity.H5Data).\n"
                  + " Expected:\n" + _infoH5Data + "\n"
                  + " Found:\n" + _existingH5Data);
        }
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsTalkList = new HashMap<String, androidx.room.util.f_2.a_2>(11);
        _columnsTalkList.put("echat_id", new androidx.room.util.f_2.a_2("echat_id", "INTEGER", true, 1, null, 1));
        _columnsTalkList.put("visitor_id", new androidx.room.util.f_2.a_2("visitor_id", "TEXT", false, 0, null, 1));
        _columnsTalkList.put("company_id", new androidx.room.util.f_2.a_2("company_id", "INTEGER", false, 0, null, 1));
        _columnsTalkList.put("chat_id", new androidx.room.util.f_2.a_2("chat_id", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("talk_group_id", new androidx.room.util.f_2.a_2("talk_group_id", "TEXT", false, 0, null, 1));
        _columnsTalkList.put("pre_talk_group_id", new androidx.room.util.f_2.a_2("pre_talk_group_id", "TEXT", false, 0, null, 1));
        _columnsTalkList.put("min_mid", new androidx.room.util.f_2.a_2("min_mid", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("max_mid", new androidx.room.util.f_2.a_2("max_mid", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("is_roam", new androidx.room.util.f_2.a_2("is_roam", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("is_current", new androidx.room.util.f_2.a_2("is_current", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("talk_datetime", new androidx.room.util.f_2.a_2("talk_datetime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.f_2.d_2> _foreignKeysTalkList = new HashSet<androidx.room.util.f_2.d_2>(0);
        // Capacity 2 matches the two talk_list indices, one on (visitor_id, company_id) and one on
        // chat_id.
        final HashSet<androidx.room.util.f_2.f_3> _indicesTalkList = new HashSet<androidx.room.util.f_2.f_3>(2);
        _indicesTalkList.add(new androidx.room.util.f_2.f_3("index_talk_list_visitor_id_company_id", false, Arrays.asList("visitor_id", "company_id"), Arrays.asList("ASC", "ASC")));
        _indicesTalkList.add(new androidx.room.util.f_2.f_3("index_talk_list_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
        final androidx.room.util.f_2 _infoTalkList = new androidx.room.util.f_2("talk_list", _columnsTalkList, _foreignKeysTalkList, _indicesTalkList);
        final androidx.room.util.f_2 _existingTalkList = androidx.room.util.f_2.a(_db, "talk_list");
        if (!_infoTalkList.equals(_existingTalkList)) {
          return new a2_2.c_2(false, "talk_list(com.landaria.echatsdk.datalib.entity.Talk).\n"
                  + " Expected:\n" + _infoTalkList + "\n"
                  + " Found:\n" + _existingTalkList);
        }
        // Reached only when all eight tables matched.
        return new a2_2.c_2(true, null);
      }
    }, "44c385c0208f111f9bbb99211368ffca", "b4a954f97715eead1d9f34218d3a21ba");
    // The open callback is attached to the helper configuration here. Without it, opening the file
    // would neither create nor validate the tables.
    final o1.f_2.b_2 _sqliteConfig = o1.f_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final o1.f_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public j0_2 createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The table list that
    // follows must name every table, or observers of a missing table would never be notified of
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new j0_2(this, _shadowTablesMap, _viewTables, "messages","configs","chats","staffs","files","wgets","h5_data","talk_list");
  }

  /**
   * Empties all eight tables but keeps their structure.
   */
  @Override
  public void clearAllTables() {
    // Checked before any database work starts, so a call from the main thread fails without
    // touching the file.
    super.assertNotMainThread();
    final o1.e_2 _db = super.getOpenHelper().t0();
    try {
      // All eight DELETEs run in one transaction, so either every table is emptied or, if one
      // statement throws, none of them is.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters in SQLite. New rows keep numbering from the
      // highest echatId used before the clear.
      _db.r("DELETE FROM `messages`");
      _db.r("DELETE FROM `configs`");
      _db.r("DELETE FROM `chats`");
      _db.r("DELETE FROM `staffs`");
      _db.r("DELETE FROM `files`");
      _db.r("DELETE FROM `wgets`");
      _db.r("DELETE FROM `h5_data`");
      _db.r("DELETE FROM `talk_list`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws. Without setTransactionSuccessful, that
      // rolls the partial work back.
      super.endTransaction();
      // The checkpoint runs after the transaction has ended. The cursor it returns is closed at
      // once, because only the side effect is wanted.
      _db.z0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside an open transaction, which is why this step is conditional
      // and placed last.
      if (!_db.E0()) {
        _db.r("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is mapped to an empty list, which means none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatMessageDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConfigDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChatDao.class, Collections.emptyList());
    _typeConvertersMap.put(TalkDao.class, Collections.emptyList());
    _typeConvertersMap.put(StaffDao.class, Collections.emptyList());
    _typeConvertersMap.put(FileDao.class, Collections.emptyList());
    _typeConvertersMap.put(H5DataDao.class, Collections.emptyList());
    _typeConvertersMap.put(WaitGetDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends l1.b_2>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist, so the set is empty.
    final HashSet<Class<? extends l1.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l1.b_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<l1.c_2> getAutoMigrations(
      @NonNull final Map<Class<? extends l1.b_2>, l1.b_2> autoMigrationSpecsMap) {
    // A zero-length array gives an empty list, so no automatic migrations run.
    return Arrays.asList(new l1.c_2[0]);
  }

  @Override
  public ChatMessageDao getChatMessageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new ChatMessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public ConfigDao getConfigDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new ConfigDaoImpl(this);
        }
        return configDao;
      }
    }
  }

  @Override
  public ChatDao getChatDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ChatDaoImpl(this);
        }
        return chatDao;
      }
    }
  }

  @Override
  public FileDao getFileDao() {
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          // The implementation used for FileDao is FileDataDao, not a class named after the
          // interface as the other DAOs are.
          fileDao = new FileDataDao(this);
        }
        return fileDao;
      }
    }
  }

  @Override
  public StaffDao getStaffDao() {
    if (staffDao != null) {
      return staffDao;
    } else {
      synchronized(this) {
        if(staffDao == null) {
          staffDao = new StaffDaoImpl(this);
        }
        return staffDao;
      }
    }
  }

  @Override
  public H5DataDao getH5DataDao() {
    if (h5DataDao != null) {
      return h5DataDao;
    } else {
      synchronized(this) {
        if(h5DataDao == null) {
          h5DataDao = new H5DataDaoImpl(this);
        }
        return h5DataDao;
      }
    }
  }

  @Override
  public TalkDao getTalkDao() {
    if (talkDao != null) {
      return talkDao;
    } else {
      synchronized(this) {
        if(talkDao == null) {
          talkDao = new TalkDaoImpl(this);
        }
        return talkDao;
      }
    }
  }

  @Override
  public WaitGetDao getWaitGetDao() {
    if (waitGetDao != null) {
      return waitGetDao;
    } else {
      synchronized(this) {
        if(waitGetDao == null) {
          waitGetDao = new WaitGetDaoImpl(this);
        }
        return waitGetDao;
      }
    }
  }

}
