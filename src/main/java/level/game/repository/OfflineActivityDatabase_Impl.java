/*
 * Backs the offline activity database, a single Offline_Activity_Table, through Room's open helper
 * at schema version 1. The delegate creates the table and Room's master row on first creation and
 * checks on open that the table's five columns match. When the database opens, the delegate
 * records it and starts invalidation tracking before the callbacks run. One DAO is built lazily
 * and reused, and clearAllTables empties the table before checkpointing and vacuuming.
 */
package level.game.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;



import app.data.dao.OfflineActivityDao;
import app.data.dao.OfflineActivityDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineActivityDatabase_Impl extends OfflineActivityDatabase {
  /**
   * Volatile, so the DAO set under the lock is visible fully built to unlocked readers.
   */
  public volatile OfflineActivityDaoImpl _activityDaoCache;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Offline_Activity_Table is observed; the empty maps mean there are no shadow tables or
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Offline_Activity_Table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the TEXT column id, so rows are keyed by a string the caller supplies
        // rather than a generated number; xp_points and activity_type are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Offline_Activity_Table` (`xp_points` INTEGER NOT NULL, `meditation_id` TEXT NOT NULL, `activity_type` INTEGER NOT NULL, `completed_at` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE means rerunning creation rewrites the one master row instead of failing on
        // the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfdb04a3f3682b652cbc476abec1e519')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Offline_Activity_Table`");
        if (OfflineActivityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineActivityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            OfflineActivityDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (OfflineActivityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineActivityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            OfflineActivityDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        OfflineActivityDatabase_Impl.this.mDatabase = _db;
        // Tracking is initialised on this connection before any callback's onOpen runs.
        OfflineActivityDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (OfflineActivityDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineActivityDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OfflineActivityDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before migrating; the schema here creates no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOfflineActivityTable = new HashMap<String, TableInfo.Column>(5);
        _columnsOfflineActivityTable.put("xp_points", new TableInfo.Column("xp_points", "INTEGER", true, 0, null, 1));
        _columnsOfflineActivityTable.put("meditation_id", new TableInfo.Column("meditation_id", "TEXT", true, 0, null, 1));
        _columnsOfflineActivityTable.put("activity_type", new TableInfo.Column("activity_type", "INTEGER", true, 0, null, 1));
        _columnsOfflineActivityTable.put("completed_at", new TableInfo.Column("completed_at", "TEXT", true, 0, null, 1));
        // id is the only column with primary-key position 1; the other four use 0.
        _columnsOfflineActivityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet _foreignKeysOfflineActivityTable = new HashSet(0);
        final HashSet _indicesOfflineActivityTable = new HashSet(0);
        final TableInfo _infoOfflineActivityTable = new TableInfo("Offline_Activity_Table", _columnsOfflineActivityTable, _foreignKeysOfflineActivityTable, _indicesOfflineActivityTable);
        // The live table is read back and compared whole, so a renamed column, such as completedAt
        // in place of completed_at, fails validation.
        final TableInfo _existingOfflineActivityTable = TableInfo.read(_db, "Offline_Activity_Table");
        if (! _infoOfflineActivityTable.equals(_existingOfflineActivityTable)) {
          // The message names the entity class and prints the expected and found descriptions, and
          // the open is stopped.
          return new RoomOpenHelper.ValidationResult(false, "Offline_Activity_Table(level.game.model.OfflineActivityItem).\n"
                  + " Expected:\n" + _infoOfflineActivityTable + "\n"
                  + " Found:\n" + _existingOfflineActivityTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // A null configuration.name opens an in-memory database; otherwise the file with that name is
    // opened.
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so none of the supplied specs is used.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, as its empty list shows.
    _daoDependencies.put(OfflineActivityDao.class, Collections.emptyList());
    return _daoDependencies;
  }

  @Override
  public OfflineActivityDao getOfflineActivityDao() {
    // Once the DAO exists it is returned without locking; the repeat check inside the lock stops a
    // racing thread from building a second OfflineActivityDaoImpl.
    if (_activityDaoCache != null) {
      return _activityDaoCache;
    } else {
      synchronized(this) {
        if(_activityDaoCache == null) {
          _activityDaoCache = new OfflineActivityDaoImpl(this);
        }
        return _activityDaoCache;
      }
    }
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs in a transaction that is ended in finally even if it throws, so no
      // transaction opened here is left open.
      _db.execSQL("DELETE FROM `Offline_Activity_Table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing and VACUUM run even when the delete failed, because they sit in the finally
      // block.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, hence the check for an enclosing one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
