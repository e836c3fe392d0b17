package level.game.retrofit.repository;

import androidx.glance.appwidget.protobuf.k1_2;

import app.data.ChatBotDao;
import app.data.ChatBotDao2;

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
 * Database for Chat_Bot_Table, holding one lazily built DAO. The schema lives in three places: the
 * CREATE statement, the identity hash and onValidateSchema. A change to the table has to update
 * all three together, or opening an existing file fails validation.
 */
public final class ChatBotDatabase_Impl extends ChatBotDatabase {
    public volatile ChatBotDao2 _chatBotDao;

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to the converter classes it needs. An empty list means the DAO
        // declares none.
        HashMap _hashMap = new HashMap<>();
        _hashMap.put(ChatBotDao.class, Collections.emptyList());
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
        // Delegate(1) is the schema version this database expects. The two strings passed after
        // the delegate are the identity hashes compared against room_master_table on open.
        final AffirmationScreenComposable _openCallback = new AffirmationScreenComposable(config, new AffirmationScreenComposable.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Chat_Bot_Table` (`message_type` TEXT NOT NULL, `sender_message` TEXT, `ai_message` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the single fixed slot for the identity hash. INSERT OR REPLACE
                // keeps exactly one row even when this runs again on a recreated file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e631be553a1248128d1c5ca5167badea')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Chat_Bot_Table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks are visited here for no work beyond getClass(). Nothing else
                        // is called on them.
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
                // mDatabase is assigned before initOnOpen and the callbacks run, so that code
                // already sees the open handle.
                mDatabase = db;
                ChatBotDatabase_Impl.this.initOnOpen(db);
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
                k1_2.d(db);
            }

            @Override
            public final AffirmationScreenComposable.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsChatBotTable = new HashMap<String, TableInfo.Column>(4);
                _columnsChatBotTable.put("message_type", new TableInfo.Column("message_type", 0, "TEXT", null, 1, true));
                _columnsChatBotTable.put("sender_message", new TableInfo.Column("sender_message", 0, "TEXT", null, 1, false));
                _columnsChatBotTable.put("ai_message", new TableInfo.Column("ai_message", 0, "TEXT", null, 1, false));
                // The id column has primary key position 1. The other columns use 0, meaning they
                // are not part of the key. The boolean records the NOT NULL flag from the CREATE
                // statement.
                _columnsChatBotTable.put("id", new TableInfo.Column("id", 1, "INTEGER", null, 1, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatBotTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatBotTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatBotTable = new TableInfo("Chat_Bot_Table", _columnsChatBotTable, _foreignKeysChatBotTable, _indicesChatBotTable);
                final TableInfo _existingChatBotTable = TableInfo.read(db, "Chat_Bot_Table");
                // Any difference in columns, types, nullability, keys or indices from the file on
                // disk makes validation fail. The message reports both forms.
                if (!_infoChatBotTable.equals(_existingChatBotTable)) {
                    return new AffirmationScreenComposable.ValidationResult(false, "Chat_Bot_Table(level.game.model.ZaltaDex.ZaltaDexMessages).\n"
                            + " Expected:\n" + _infoChatBotTable + "\n"
                            + " Found:\n" + _existingChatBotTable);
                }
                return new AffirmationScreenComposable.ValidationResult(true, null);
            }
        }, "e631be553a1248128d1c5ca5167badea", "6ad46ed33f986f2c4949e80788d3921c");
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
        return new BackClickAction(this, _shadowTablesMap, _viewTables, "Chat_Bot_Table");
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final ChatBotDao getChatBotDao() {
        // Double-checked lazy creation. The volatile field lets the unlocked read see a fully
        // built DAO, and the second check under the lock makes sure only one instance is ever
        // created.
        if (_chatBotDao != null) {
            return _chatBotDao;
        } else {
            synchronized(this) {
                if(_chatBotDao == null) {
                    _chatBotDao = new ChatBotDao2(this);
                }
                return _chatBotDao;
            }
        }
    }
}
