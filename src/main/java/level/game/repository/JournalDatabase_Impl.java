/*
 * Backs the journal database with two tables, Journal_Table and Journal_Tag_Table, through Room's
 * open helper. createOpenHelper wires a delegate that creates the tables on first creation and
 * checks on open that both tables have the expected columns. Once the database is open, the
 * delegate records it and starts invalidation tracking. The two DAO getters build their objects on
 * first call and reuse them, and clearAllTables empties both tables in one transaction before
 * compacting the file.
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



import app.data.dao.JournalDao;
import app.data.dao.JournalDaoHolder;
import app.data.dao.JournalTagDao;
import app.data.dao.JournalTagDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JournalDatabase_Impl extends JournalDatabase {
  /**
   * Both caches are volatile, so a DAO published under the lock is seen fully built by threads
   * reading without it.
   */
  public volatile JournalDaoHolder _journalDaoCache;

  public volatile JournalTagDaoImpl _tagDaoCache;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are tracked, so only writes to the two named tables notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Journal_Table","Journal_Tag_Table");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is 2, the schema version Room compares with the file's stored version
    // to decide whether to migrate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has the tables without failing; every
        // column is NOT NULL, and only journalId is an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Journal_Table` (`userId` TEXT NOT NULL, `moodId` TEXT NOT NULL, `priorityId` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `editDate` TEXT NOT NULL, `editTime` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `tagName` TEXT NOT NULL, `journalId` INTEGER NOT NULL, PRIMARY KEY(`journalId`))");
        // tagId uses AUTOINCREMENT, so SQLite never reuses the id of a deleted tag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Journal_Tag_Table` (`tagName` TEXT NOT NULL, `tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so repeated creation overwrites
        // the stored hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46e3a4e3f1877c9f08fb953eef5d9aa6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping with IF EXISTS lets a destructive reset run even when a table was never
        // created.
        _db.execSQL("DROP TABLE IF EXISTS `Journal_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Journal_Tag_Table`");
        if (JournalDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JournalDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            JournalDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (JournalDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JournalDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            JournalDatabase_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored and tracking is set up before the callbacks' onOpen
        // runs, so callbacks see the database this instance already uses.
        JournalDatabase_Impl.this.mDatabase = _db;
        JournalDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (JournalDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JournalDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            JournalDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before a migration changes the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsJournalTable = new HashMap<String, TableInfo.Column>(12);
        // Each Column gives the name, the type, the NOT NULL flag and the position in the primary
        // key; 0 means not part of it, and 1 marks journalId as the only key column.
        _columnsJournalTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("moodId", new TableInfo.Column("moodId", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("priorityId", new TableInfo.Column("priorityId", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("editDate", new TableInfo.Column("editDate", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("editTime", new TableInfo.Column("editTime", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("dateTime", new TableInfo.Column("dateTime", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, 1));
        _columnsJournalTable.put("journalId", new TableInfo.Column("journalId", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysJournalTable = new HashSet(0);
        final HashSet _indicesJournalTable = new HashSet(0);
        final TableInfo _infoJournalTable = new TableInfo("Journal_Table", _columnsJournalTable, _foreignKeysJournalTable, _indicesJournalTable);
        // TableInfo.read builds the same description from the file, so equals fails on any column
        // difference, e.g. a missing editTime column or a TEXT column stored as INTEGER.
        final TableInfo _existingJournalTable = TableInfo.read(_db, "Journal_Table");
        if (! _infoJournalTable.equals(_existingJournalTable)) {
          // A failing result stops the database from opening and reports both descriptions, naming
          // the entity class the table belongs to.
          return new RoomOpenHelper.ValidationResult(false, "Journal_Table(level.game.model.JournalResponseItem).\n"
                  + " Expected:\n" + _infoJournalTable + "\n"
                  + " Found:\n" + _existingJournalTable);
        }
        final HashMap<String, TableInfo.Column> _columnsJournalTagTable = new HashMap<String, TableInfo.Column>(2);
        _columnsJournalTagTable.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, 1));
        _columnsJournalTagTable.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysJournalTagTable = new HashSet(0);
        final HashSet _indicesJournalTagTable = new HashSet(0);
        final TableInfo _infoJournalTagTable = new TableInfo("Journal_Tag_Table", _columnsJournalTagTable, _foreignKeysJournalTagTable, _indicesJournalTagTable);
        final TableInfo _existingJournalTagTable = TableInfo.read(_db, "Journal_Tag_Table");
        // Journal_Tag_Table is checked only after Journal_Table passes, so when both mismatch only
        // the first is reported.
        if (! _infoJournalTagTable.equals(_existingJournalTagTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Journal_Tag_Table(level.game.model.JournalTagArray).\n"
                  + " Expected:\n" + _infoJournalTagTable + "\n"
                  + " Found:\n" + _existingJournalTagTable);
        }
        // A true result with no message lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "", "");
    // configuration.name is passed as given; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the spec set below is empty as well.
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
    // Each DAO maps to an empty list, so neither needs a type converter registered.
    _daoDependencies.put(JournalDao.class, Collections.emptyList());
    _daoDependencies.put(JournalTagDao.class, Collections.emptyList());
    return _daoDependencies;
  }

  @Override
  public JournalDao getActivityDao() {
    // The unlocked read serves the common case; the second null check under the lock stops two
    // threads from each building a JournalDaoHolder.
    if (_journalDaoCache != null) {
      return _journalDaoCache;
    } else {
      synchronized(this) {
        if(_journalDaoCache == null) {
          _journalDaoCache = new JournalDaoHolder(this);
        }
        return _journalDaoCache;
      }
    }
  }

  @Override
  public JournalTagDao getMetaDao() {
    // The tag DAO follows the same lazy pattern; both getters lock on the database instance
    // itself.
    if (_tagDaoCache != null) {
      return _tagDaoCache;
    } else {
      synchronized(this) {
        if(_tagDaoCache == null) {
          _tagDaoCache = new JournalTagDaoImpl(this);
        }
        return _tagDaoCache;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed, since the deletes
    // and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so a failure in either leaves both tables as they
      // were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Journal_Table`");
      _db.execSQL("DELETE FROM `Journal_Tag_Table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes pending log pages into the main file before it is
      // compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
