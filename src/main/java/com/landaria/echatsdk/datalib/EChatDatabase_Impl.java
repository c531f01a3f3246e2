/*
 * Defines the Room database that stores chat messages, configs, chats, staff, files, wgets rows,
 * h5_data key/value rows and talk_list rows in eight SQLite tables, and hands out one cached DAO
 * per table group. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates those tables, and the same eight table names recur in the drop list, the invalidation
 * tracker and clearAllTables. The schema text in createAllTables and the expected TableInfo
 * objects in onValidateSchema describe the same columns and indices and must be edited together.
 * DAO getters build each DAO on first use and then return the same instance.
 */
package com.landaria.echatsdk.datalib;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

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
import com.landaria.echatsdk.sdk.pro.TalkDao2;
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
 * Concrete database class; every DAO it creates receives this instance and runs its queries
 * through it.
 */
public final class EChatDatabase_Impl extends EChatDatabase {
  /**
   * The eight volatile fields below cache lazily built DAOs; volatile lets the unlocked null check
   * in each getter see an instance fully published by another thread.
   */
  public volatile ChatMessageDao messageDao;

  public volatile ConfigDao configDao;

  public volatile ChatDao chatDao;

  public volatile TalkDao2 talkDao;

  public volatile StaffDao staffDao;

  public volatile FileDao fileDao;

  public volatile H5DataDao h5DataDao;

  public volatile WaitGetDao waitGetDao;

  /**
   * Builds the SQLite open helper: a RoomOpenHelper carrying a schema delegate is passed as the
   * callback, so creating, upgrading and opening the file all go through the delegate methods
   * below.
   */
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The 21 given to the Delegate is the schema version; changing any table definition here
    // without changing it leaves existing files that no longer match, which onValidateSchema then
    // reports.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS so rerunning it on a file that already has the table does
        // nothing; every table keys rows on an INTEGER AUTOINCREMENT primary key, and columns
        // declared NOT NULL here must show notNull true in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, `talk_group_id` TEXT, `mid` INTEGER, `et` TEXT, `mt` TEXT, `data` TEXT, `h5Extra` TEXT, `nativeExtra` TEXT, `bridgeMsgId` TEXT, `clientFileId` TEXT, `identityKey` TEXT, `isForward` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `show` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, `data` TEXT, `mt` TEXT, `isForward` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `talkId` TEXT, `companyId` INTEGER, `unreadCount` INTEGER NOT NULL, `staffId` INTEGER NOT NULL, `chatStatus` INTEGER NOT NULL, `status` INTEGER NOT NULL, `canChatNow` INTEGER NOT NULL, `talkType` INTEGER NOT NULL, `lastMessage` TEXT, `icon` TEXT, `title` TEXT, `top` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `need_sync` INTEGER NOT NULL, `min_mid` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `staffs` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staffId` TEXT, `staffNickName` TEXT, `staffInfo` TEXT, `staffPhone` TEXT, `staffHead` TEXT, `companyId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identityKey` TEXT, `url` TEXT, `filePath` TEXT, `type` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wgets` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `companyId` INTEGER, `visitorId` TEXT)");
        // h5_data and talk_list use snake_case column names (echat_id, visitor_id) while the other
        // tables use camelCase (echatId, visitorId); queries must use the spelling of the table
        // they touch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `h5_data` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `key` TEXT, `value` TEXT, `cid` INTEGER NOT NULL)");
        // The index is created right after its table; its name, column order and non-unique flag
        // must match the Index object built for h5_data in onValidateSchema or validation fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_h5_data_visitor_id_company_id` ON `h5_data` (`visitor_id`, `company_id`)");
        // talk_list gets two indices next, one on (visitor_id, company_id) and one on chat_id,
        // both mirrored in the talk_list validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `talk_list` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `chat_id` INTEGER NOT NULL, `talk_group_id` TEXT, `pre_talk_group_id` TEXT, `min_mid` INTEGER NOT NULL, `max_mid` INTEGER NOT NULL, `is_roam` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `talk_datetime` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_talk_list_visitor_id_company_id` ON `talk_list` (`visitor_id`, `company_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_talk_list_chat_id` ON `talk_list` (`chat_id`)");
        // room_master_table holds a single row whose identity hash Room compares with the hash
        // given to RoomOpenHelper when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay identical to the first hash string passed after the delegate;
        // INSERT OR REPLACE overwrites the existing row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44c385c0208f111f9bbb99211368ffca')");
      }

      // Removes all eight tables, used when Room rebuilds the file instead of migrating;
      // room_master_table is not dropped here, and createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `configs`");
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `staffs`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `wgets`");
        _db.execSQL("DROP TABLE IF EXISTS `h5_data`");
        _db.execSQL("DROP TABLE IF EXISTS `talk_list`");
        // Callbacks registered on the builder are notified only after every table is gone; a null
        // list means none were registered and the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables already exist when this runs, because createAllTables builds them first, so
      // callbacks may read or write them.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, new or existing file.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the live handle in the base class field that later queries and transactions use.
        mDatabase = _db;
        // The invalidation tracker is set up on this handle before callbacks run, so writes made
        // by an onOpen callback are seen by change observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers ahead of a migration so that schema changes do not
      // trip over them.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Compares the schema the code expects against what the file actually holds, table by table
      // in the order messages, configs, chats, staffs, files, wgets, h5_data, talk_list, and stops
      // at the first table that differs.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Capacity 18 equals the number of columns in the messages CREATE statement; each map key
        // is the column name and the value describes its type, nullability and primary key slot.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsMessages = new HashMap<String, androidx.room.util.TableInfo.Column>(18);
        // For echatId the flag true means NOT NULL and 1 means first column of the primary key,
        // matching "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"; all other columns pass 0 as they
        // are not part of the key.
        _columnsMessages.put("echatId", new androidx.room.util.TableInfo.Column("echatId", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("visitorId", new androidx.room.util.TableInfo.Column("visitorId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("talk_group_id", new androidx.room.util.TableInfo.Column("talk_group_id", "TEXT", false, 0, null, 1));
        _columnsMessages.put("mid", new androidx.room.util.TableInfo.Column("mid", "INTEGER", false, 0, null, 1));
        _columnsMessages.put("et", new androidx.room.util.TableInfo.Column("et", "TEXT", false, 0, null, 1));
        _columnsMessages.put("mt", new androidx.room.util.TableInfo.Column("mt", "TEXT", false, 0, null, 1));
        _columnsMessages.put("data", new androidx.room.util.TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsMessages.put("h5Extra", new androidx.room.util.TableInfo.Column("h5Extra", "TEXT", false, 0, null, 1));
        _columnsMessages.put("nativeExtra", new androidx.room.util.TableInfo.Column("nativeExtra", "TEXT", false, 0, null, 1));
        _columnsMessages.put("bridgeMsgId", new androidx.room.util.TableInfo.Column("bridgeMsgId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("clientFileId", new androidx.room.util.TableInfo.Column("clientFileId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("identityKey", new androidx.room.util.TableInfo.Column("identityKey", "TEXT", false, 0, null, 1));
        // isForward and the columns after it pass true because the CREATE statement declares them
        // NOT NULL; nullable columns such as companyId pass false even though their type is also
        // INTEGER.
        _columnsMessages.put("isForward", new androidx.room.util.TableInfo.Column("isForward", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("sendStatus", new androidx.room.util.TableInfo.Column("sendStatus", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("show", new androidx.room.util.TableInfo.Column("show", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesMessages = new HashSet<androidx.room.util.TableInfo.Index>(0);
        // No foreign keys and no indices are expected on messages, so an index added to the file
        // by other code would make the table fail this check.
        final androidx.room.util.TableInfo _infoMessages = new androidx.room.util.TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // Reads the table's real columns, foreign keys and indices from the open database so they
        // can be compared with the expected description.
        final androidx.room.util.TableInfo _existingMessages = androidx.room.util.TableInfo.read(_db, "messages");
        // Any difference in a column's name, type, nullability or key position, or in the foreign
        // key or index sets, fails here; the message names the table and its entity class and
        // prints both descriptions so the mismatch can be found.
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.landaria.echatsdk.datalib.entity.ChatMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // configs expects 9 columns, with isForward, isPublic, updateTime and createTime declared
        // NOT NULL and no indices.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsConfigs = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsConfigs.put("echatId", new androidx.room.util.TableInfo.Column("echatId", "INTEGER", true, 1, null, 1));
        _columnsConfigs.put("visitorId", new androidx.room.util.TableInfo.Column("visitorId", "TEXT", false, 0, null, 1));
        _columnsConfigs.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsConfigs.put("data", new androidx.room.util.TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsConfigs.put("mt", new androidx.room.util.TableInfo.Column("mt", "TEXT", false, 0, null, 1));
        _columnsConfigs.put("isForward", new androidx.room.util.TableInfo.Column("isForward", "INTEGER", true, 0, null, 1));
        _columnsConfigs.put("isPublic", new androidx.room.util.TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1));
        _columnsConfigs.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsConfigs.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysConfigs = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesConfigs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoConfigs = new androidx.room.util.TableInfo("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
        final androidx.room.util.TableInfo _existingConfigs = androidx.room.util.TableInfo.read(_db, "configs");
        if (!_infoConfigs.equals(_existingConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "configs(com.landaria.echatsdk.datalib.entity.ConfigMessage).\n"
                  + " Expected:\n" + _infoConfigs + "\n"
                  + " Found:\n" + _existingConfigs);
        }
        // chats expects 19 columns; the counters, flags and min_mid are NOT NULL, while visitorId,
        // talkId, companyId and the text fields may be null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsChats = new HashMap<String, androidx.room.util.TableInfo.Column>(19);
        _columnsChats.put("echatId", new androidx.room.util.TableInfo.Column("echatId", "INTEGER", true, 1, null, 1));
        _columnsChats.put("visitorId", new androidx.room.util.TableInfo.Column("visitorId", "TEXT", false, 0, null, 1));
        _columnsChats.put("talkId", new androidx.room.util.TableInfo.Column("talkId", "TEXT", false, 0, null, 1));
        _columnsChats.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsChats.put("unreadCount", new androidx.room.util.TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsChats.put("staffId", new androidx.room.util.TableInfo.Column("staffId", "INTEGER", true, 0, null, 1));
        _columnsChats.put("chatStatus", new androidx.room.util.TableInfo.Column("chatStatus", "INTEGER", true, 0, null, 1));
        _columnsChats.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsChats.put("canChatNow", new androidx.room.util.TableInfo.Column("canChatNow", "INTEGER", true, 0, null, 1));
        _columnsChats.put("talkType", new androidx.room.util.TableInfo.Column("talkType", "INTEGER", true, 0, null, 1));
        _columnsChats.put("lastMessage", new androidx.room.util.TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1));
        _columnsChats.put("icon", new androidx.room.util.TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsChats.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChats.put("top", new androidx.room.util.TableInfo.Column("top", "INTEGER", true, 0, null, 1));
        _columnsChats.put("hide", new androidx.room.util.TableInfo.Column("hide", "INTEGER", true, 0, null, 1));
        _columnsChats.put("need_sync", new androidx.room.util.TableInfo.Column("need_sync", "INTEGER", true, 0, null, 1));
        _columnsChats.put("min_mid", new androidx.room.util.TableInfo.Column("min_mid", "INTEGER", true, 0, null, 1));
        _columnsChats.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        _columnsChats.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysChats = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesChats = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoChats = new androidx.room.util.TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final androidx.room.util.TableInfo _existingChats = androidx.room.util.TableInfo.read(_db, "chats");
        if (!_infoChats.equals(_existingChats)) {
          return new RoomOpenHelper.ValidationResult(false, "chats(com.landaria.echatsdk.datalib.entity.Chat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        // staffs expects 7 columns where only echatId is NOT NULL; staffId here is TEXT, whereas
        // the staffId column in chats is INTEGER.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsStaffs = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsStaffs.put("echatId", new androidx.room.util.TableInfo.Column("echatId", "INTEGER", true, 1, null, 1));
        _columnsStaffs.put("staffId", new androidx.room.util.TableInfo.Column("staffId", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffNickName", new androidx.room.util.TableInfo.Column("staffNickName", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffInfo", new androidx.room.util.TableInfo.Column("staffInfo", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffPhone", new androidx.room.util.TableInfo.Column("staffPhone", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("staffHead", new androidx.room.util.TableInfo.Column("staffHead", "TEXT", false, 0, null, 1));
        _columnsStaffs.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysStaffs = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesStaffs = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoStaffs = new androidx.room.util.TableInfo("staffs", _columnsStaffs, _foreignKeysStaffs, _indicesStaffs);
        final androidx.room.util.TableInfo _existingStaffs = androidx.room.util.TableInfo.read(_db, "staffs");
        if (!_infoStaffs.equals(_existingStaffs)) {
          return new RoomOpenHelper.ValidationResult(false, "staffs(com.landaria.echatsdk.datalib.entity.Staff).\n"
                  + " Expected:\n" + _infoStaffs + "\n"
                  + " Found:\n" + _existingStaffs);
        }
        // files expects 9 columns, of which only echatId and type are NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFiles = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsFiles.put("echatId", new androidx.room.util.TableInfo.Column("echatId", "INTEGER", true, 1, null, 1));
        _columnsFiles.put("identityKey", new androidx.room.util.TableInfo.Column("identityKey", "TEXT", false, 0, null, 1));
        _columnsFiles.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsFiles.put("filePath", new androidx.room.util.TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsFiles.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("extra1", new androidx.room.util.TableInfo.Column("extra1", "TEXT", false, 0, null, 1));
        _columnsFiles.put("extra2", new androidx.room.util.TableInfo.Column("extra2", "TEXT", false, 0, null, 1));
        _columnsFiles.put("extra3", new androidx.room.util.TableInfo.Column("extra3", "TEXT", false, 0, null, 1));
        _columnsFiles.put("extra4", new androidx.room.util.TableInfo.Column("extra4", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesFiles = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoFiles = new androidx.room.util.TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final androidx.room.util.TableInfo _existingFiles = androidx.room.util.TableInfo.read(_db, "files");
        if (!_infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.landaria.echatsdk.datalib.entity.FileData).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // wgets expects 4 columns with only the primary key NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWgets = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsWgets.put("echatId", new androidx.room.util.TableInfo.Column("echatId", "INTEGER", true, 1, null, 1));
        _columnsWgets.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsWgets.put("companyId", new androidx.room.util.TableInfo.Column("companyId", "INTEGER", false, 0, null, 1));
        _columnsWgets.put("visitorId", new androidx.room.util.TableInfo.Column("visitorId", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWgets = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesWgets = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoWgets = new androidx.room.util.TableInfo("wgets", _columnsWgets, _foreignKeysWgets, _indicesWgets);
        final androidx.room.util.TableInfo _existingWgets = androidx.room.util.TableInfo.read(_db, "wgets");
        if (!_infoWgets.equals(_existingWgets)) {
          return new RoomOpenHelper.ValidationResult(false, "wgets(com.landaria.echatsdk.datalib.entity.WaitGet).\n"
                  + " Expected:\n" + _infoWgets + "\n"
                  + " Found:\n" + _existingWgets);
        }
        // h5_data expects 6 columns in snake_case, with cid NOT NULL and the index described next.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsH5Data = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsH5Data.put("echat_id", new androidx.room.util.TableInfo.Column("echat_id", "INTEGER", true, 1, null, 1));
        _columnsH5Data.put("visitor_id", new androidx.room.util.TableInfo.Column("visitor_id", "TEXT", false, 0, null, 1));
        _columnsH5Data.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", false, 0, null, 1));
        _columnsH5Data.put("key", new androidx.room.util.TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsH5Data.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsH5Data.put("cid", new androidx.room.util.TableInfo.Column("cid", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysH5Data = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // The index set is sized for the single index created by the CREATE INDEX on h5_data.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesH5Data = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // false marks the index as non-unique and the two ASC entries give the sort order of
        // visitor_id and company_id, as created in createAllTables.
        _indicesH5Data.add(new androidx.room.util.TableInfo.Index("index_h5_data_visitor_id_company_id", false, Arrays.asList("visitor_id", "company_id"), Arrays.asList("ASC", "ASC")));
        final androidx.room.util.TableInfo _infoH5Data = new androidx.room.util.TableInfo("h5_data", _columnsH5Data, _foreignKeysH5Data, _indicesH5Data);
        final androidx.room.util.TableInfo _existingH5Data = androidx.room.util.TableInfo.read(_db, "h5_data");
        if (!_infoH5Data.equals(_existingH5Data)) {
          return new RoomOpenHelper.ValidationResult(false, "h5_data(com.landaria.echatsdk.datalib.entity.H5Data).\n"
                  + " Expected:\n" + _infoH5Data + "\n"
                  + " Found:\n" + _existingH5Data);
        }
        // talk_list expects 11 columns, where chat_id, min_mid, max_mid, is_roam, is_current and
        // talk_datetime are NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTalkList = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsTalkList.put("echat_id", new androidx.room.util.TableInfo.Column("echat_id", "INTEGER", true, 1, null, 1));
        _columnsTalkList.put("visitor_id", new androidx.room.util.TableInfo.Column("visitor_id", "TEXT", false, 0, null, 1));
        _columnsTalkList.put("company_id", new androidx.room.util.TableInfo.Column("company_id", "INTEGER", false, 0, null, 1));
        _columnsTalkList.put("chat_id", new androidx.room.util.TableInfo.Column("chat_id", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("talk_group_id", new androidx.room.util.TableInfo.Column("talk_group_id", "TEXT", false, 0, null, 1));
        _columnsTalkList.put("pre_talk_group_id", new androidx.room.util.TableInfo.Column("pre_talk_group_id", "TEXT", false, 0, null, 1));
        _columnsTalkList.put("min_mid", new androidx.room.util.TableInfo.Column("min_mid", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("max_mid", new androidx.room.util.TableInfo.Column("max_mid", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("is_roam", new androidx.room.util.TableInfo.Column("is_roam", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("is_current", new androidx.room.util.TableInfo.Column("is_current", "INTEGER", true, 0, null, 1));
        _columnsTalkList.put("talk_datetime", new androidx.room.util.TableInfo.Column("talk_datetime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTalkList = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        // Two indices are expected, matching both CREATE INDEX statements for talk_list; missing
        // either one fails validation.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTalkList = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesTalkList.add(new androidx.room.util.TableInfo.Index("index_talk_list_visitor_id_company_id", false, Arrays.asList("visitor_id", "company_id"), Arrays.asList("ASC", "ASC")));
        _indicesTalkList.add(new androidx.room.util.TableInfo.Index("index_talk_list_chat_id", false, Arrays.asList("chat_id"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoTalkList = new androidx.room.util.TableInfo("talk_list", _columnsTalkList, _foreignKeysTalkList, _indicesTalkList);
        final androidx.room.util.TableInfo _existingTalkList = androidx.room.util.TableInfo.read(_db, "talk_list");
        if (!_infoTalkList.equals(_existingTalkList)) {
          return new RoomOpenHelper.ValidationResult(false, "talk_list(com.landaria.echatsdk.datalib.entity.Talk).\n"
                  + " Expected:\n" + _infoTalkList + "\n"
                  + " Found:\n" + _existingTalkList);
        }
        // Reached only when all eight tables matched; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "44c385c0208f111f9bbb99211368ffca", "b4a954f97715eead1d9f34218d3a21ba");
    // The builder takes the context and file name from the Room configuration and uses the
    // RoomOpenHelper as the callback, so every open, create and upgrade of the file calls back
    // into the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory chosen in the configuration decides which SQLite helper implementation is used;
    // this method returns it without opening the database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells Room which tables to watch for changes so that observers registered on any of them are
   * notified after writes.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are registered, so only these eight names are tracked; a new table
    // must be added to this list as well as to createAllTables, dropAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","configs","chats","staffs","files","wgets","h5_data","talk_list");
  }

  /**
   * Deletes every row from all eight tables while keeping their schema.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, since the deletes, checkpoint and VACUUM below block
    // until they finish.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction, so if any delete throws, the transaction ends
      // without being marked successful and the earlier deletes are rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `configs`");
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `staffs`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `wgets`");
      _db.execSQL("DELETE FROM `h5_data`");
      _db.execSQL("DELETE FROM `talk_list`");
      // Marking success before leaving the try block is what makes endTransaction commit rather
      // than roll back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the checkpoint and VACUUM below also run
      // after a rolled-back attempt.
      super.endTransaction();
      // A FULL write-ahead log checkpoint copies logged pages back into the main file; the cursor
      // it returns is closed at once as only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so when the caller wrapped this call in
      // an outer transaction the compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converters it needs; every list is empty, so Room has no
   * converters to check or supply for any DAO.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatMessageDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConfigDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChatDao.class, Collections.emptyList());
    _typeConvertersMap.put(TalkDao2.class, Collections.emptyList());
    _typeConvertersMap.put(StaffDao.class, Collections.emptyList());
    _typeConvertersMap.put(FileDao.class, Collections.emptyList());
    _typeConvertersMap.put(H5DataDao.class, Collections.emptyList());
    _typeConvertersMap.put(WaitGetDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so no auto-migration spec classes need to be supplied when building the
   * database.
   */
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations are defined, so moving between schema versions relies on migrations or
   * fallback settings given in the configuration.
   */
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new androidx.room.migration.Migration[0]);
  }

  /**
   * Returns the message DAO, creating it on the first call and reusing it after that; the other
   * getters below follow the same pattern.
   */
  @Override
  public ChatMessageDao getChatMessageDao() {
    // Fast path without locking once the instance exists; the volatile read makes an instance
    // assigned by another thread visible here.
    if (messageDao != null) {
      return messageDao;
    } else {
      // Locks on the database object, which all the DAO getters share, so two threads racing past
      // the first check cannot each build an instance.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked check and acquiring the lock.
        if(messageDao == null) {
          messageDao = new ChatMessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as the message DAO, caching a ConfigDaoImpl.
   */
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

  /**
   * Same lazy, locked creation, caching a ChatDaoImpl in chatDao.
   */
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

  /**
   * Same lazy pattern; the cached FileDao instance is a FileDataDao built around this database.
   */
  @Override
  public FileDao getFileDao() {
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new FileDataDao(this);
        }
        return fileDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, caching a StaffDaoImpl.
   */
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

  /**
   * Same lazy, locked creation, caching an H5DataDaoImpl that works on the h5_data table.
   */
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

  /**
   * Returns the TalkDao2 interface, built as a TalkDaoImpl on first call and cached in talkDao.
   */
  @Override
  public TalkDao2 getTalkDao() {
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

  /**
   * Same lazy, locked creation, caching a WaitGetDaoImpl; this is the last DAO getter.
   */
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
