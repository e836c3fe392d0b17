package level.game.retrofit.repository;

import androidx.glance.appwidget.protobuf.k1_2;

import app.data.MyDownloadsDao;
import app.data.MyDownloadsDao2;

import persistence.AffirmationScreenComposable;
import persistence.BackClickAction;
import persistence.DatabaseConfig;

import migration.Migration;
import schema.TableInfo;
import sqlitehelper.OpenHelper;
import sqlite.SupportSQLiteDatabase;

import migrationspec.AutoMigrationSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database for My_Downloads_Table, holding one lazily built DAO. The CREATE statement, the
 * identity hash and onValidateSchema describe the same schema and must change together.
 */
public final class MyDownloadsDatabase_Impl extends MyDownloadsDatabase {
    public volatile MyDownloadsDao2 _myDownloadsDao;

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _hashMap = new HashMap<>();
        // MyDownloadsDao is registered with an empty list of required converter classes.
        _hashMap.put(MyDownloadsDao.class, Collections.emptyList());
        return _hashMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfig config) {
        // Delegate(1) is the expected schema version. The two trailing strings are identity
        // hashes, and the first must match the value written into room_master_table below.
        final AffirmationScreenComposable _openCallback = new AffirmationScreenComposable(config, new AffirmationScreenComposable.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // id is declared INTEGER NOT NULL without AUTOINCREMENT, so callers supply the key
                // themselves. Inserting a duplicate id conflicts with the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `My_Downloads_Table` (`file_path` TEXT NOT NULL, `thumbnail_path` TEXT NOT NULL, `data_item` TEXT NOT NULL, `id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row 42 stores the identity hash. REPLACE keeps it a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dc8e3b9c33e825103a113cc348e45bd')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `My_Downloads_Table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Only getClass() is invoked on each callback.
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored first so that initOnOpen and the onOpen callbacks can use
                // it.
                mDatabase = db;
                MyDownloadsDatabase_Impl.this.initOnOpen(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate() {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // This runs before any migration step on the given handle.
                k1_2.d(db);
            }

            @Override
            public final AffirmationScreenComposable.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsMyDownloadsTable = new HashMap<String, TableInfo.Column>(5);
                _columnsMyDownloadsTable.put("file_path", new TableInfo.Column("file_path", 0, "TEXT", null, 1, true));
                _columnsMyDownloadsTable.put("thumbnail_path", new TableInfo.Column("thumbnail_path", 0, "TEXT", null, 1, true));
                _columnsMyDownloadsTable.put("data_item", new TableInfo.Column("data_item", 0, "TEXT", null, 1, true));
                // Primary key position 1 marks id as the only key column. Every column here is
                // expected to be NOT NULL, matching the CREATE statement.
                _columnsMyDownloadsTable.put("id", new TableInfo.Column("id", 1, "INTEGER", null, 1, true));
                _columnsMyDownloadsTable.put("category_id", new TableInfo.Column("category_id", 0, "INTEGER", null, 1, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyDownloadsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyDownloadsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyDownloadsTable = new TableInfo("My_Downloads_Table", _columnsMyDownloadsTable, _foreignKeysMyDownloadsTable, _indicesMyDownloadsTable);
                final TableInfo _existingMyDownloadsTable = TableInfo.read(db, "My_Downloads_Table");
                // A mismatch with the table read from disk returns a failed result that shows the
                // expected and found schemas.
                if (!_infoMyDownloadsTable.equals(_existingMyDownloadsTable)) {
                    return new AffirmationScreenComposable.ValidationResult(false, "My_Downloads_Table(level.game.model.MyDownloadsItem).\n"
                            + " Expected:\n" + _infoMyDownloadsTable + "\n"
                            + " Found:\n" + _existingMyDownloadsTable);
                }
                return new AffirmationScreenComposable.ValidationResult(true, null);
            }
        }, "2dc8e3b9c33e825103a113cc348e45bd", "617b7ff1fcb9746a6962c0ba1eee349e");
        final OpenHelper.Configuration.Builder _builder = OpenHelper.Configuration.builder(config.context);
        _builder.name = config.name;
        _builder.callback = _openCallback;
        final OpenHelper.Configuration _sqliteConfig = _builder.build();
        final OpenHelper _helper = config.factory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final BackClickAction createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are tracked for this single table. There are no shadow tables or views.
        return new BackClickAction(this, _shadowTablesMap, _viewTables, "My_Downloads_Table");
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final MyDownloadsDao getMyDownloadsDao() {
        // Lazy DAO creation. The unlocked fast path relies on the volatile field, and the recheck
        // under the lock prevents a second instance.
        if (_myDownloadsDao != null) {
            return _myDownloadsDao;
        } else {
            synchronized(this) {
                if(_myDownloadsDao == null) {
                    _myDownloadsDao = new MyDownloadsDao2(this);
                }
                return _myDownloadsDao;
            }
        }
    }
}
