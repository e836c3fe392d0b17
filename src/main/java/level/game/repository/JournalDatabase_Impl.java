package level.game.repository;

import androidx.glance.appwidget.protobuf.k1_2;

import app.task.e_2;
import app.task.n_2;
import app.task.w_2;

import app.data.dao.JournalDao;
import app.data.dao.JournalDaoHolder;
import app.data.dao.JournalTagDao;
import app.data.dao.JournalTagDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JournalDatabase_Impl extends JournalDatabase {
  public volatile JournalDaoHolder _journalDaoCache;

  public volatile JournalTagDaoImpl _tagDaoCache;

  @Override
  public n_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "Journal_Table","Journal_Tag_Table");
  }

  @Override
  public h7.c_2 e(e_2 configuration) {
    final w_2 _openCallback = new w_2(configuration, new w_2.a_2(2) {
      @Override
      public void a(i7.c_2 _db) {
        _db.y("CREATE TABLE IF NOT EXISTS `Journal_Table` (`userId` TEXT NOT NULL, `moodId` TEXT NOT NULL, `priorityId` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `editDate` TEXT NOT NULL, `editTime` TEXT NOT NULL, `dateTime` TEXT NOT NULL, `tagName` TEXT NOT NULL, `journalId` INTEGER NOT NULL, PRIMARY KEY(`journalId`))");
        _db.y("CREATE TABLE IF NOT EXISTS `Journal_Tag_Table` (`tagName` TEXT NOT NULL, `tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46e3a4e3f1877c9f08fb953eef5d9aa6')");
      }

      @Override
      public void b(i7.c_2 _db) {
        _db.y("DROP TABLE IF EXISTS `Journal_Table`");
        _db.y("DROP TABLE IF EXISTS `Journal_Tag_Table`");
        if (JournalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = JournalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            JournalDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(i7.c_2 _db) {
        if (JournalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = JournalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            JournalDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(i7.c_2 _db) {
        JournalDatabase_Impl.this.a = _db;
        JournalDatabase_Impl.this.l(_db);
        if (JournalDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = JournalDatabase_Impl.this.g.size(); _i < _size; _i++) {
            JournalDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(i7.c_2 _db) {
        k1_2.d(_db);
      }

      @Override
      public w_2.b_2 g(i7.c_2 _db) {
        final HashMap<String, e7.a_2.a_3> _columnsJournalTable = new HashMap<String, e7.a_2.a_3>(12);
        _columnsJournalTable.put("userId", new e7.a_2.a_3("userId", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("moodId", new e7.a_2.a_3("moodId", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("priorityId", new e7.a_2.a_3("priorityId", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("date", new e7.a_2.a_3("date", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("time", new e7.a_2.a_3("time", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("type", new e7.a_2.a_3("type", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("data", new e7.a_2.a_3("data", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("editDate", new e7.a_2.a_3("editDate", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("editTime", new e7.a_2.a_3("editTime", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("dateTime", new e7.a_2.a_3("dateTime", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("tagName", new e7.a_2.a_3("tagName", 0, "TEXT", null, 1, true));
        _columnsJournalTable.put("journalId", new e7.a_2.a_3("journalId", 1, "INTEGER", null, 1, true));
        final HashSet _foreignKeysJournalTable = new HashSet(0);
        final HashSet _indicesJournalTable = new HashSet(0);
        final e7.a_2 _infoJournalTable = new e7.a_2("Journal_Table", _columnsJournalTable, _foreignKeysJournalTable, _indicesJournalTable);
        final e7.a_2 _existingJournalTable = e7.a_2.a(_db, "Journal_Table");
        if (! _infoJournalTable.equals(_existingJournalTable)) {
          return new w_2.b_2(false, "Journal_Table(level.game.model.JournalResponseItem).\n"
                  + " Expected:\n" + _infoJournalTable + "\n"
                  + " Found:\n" + _existingJournalTable);
        }
        final HashMap<String, e7.a_2.a_3> _columnsJournalTagTable = new HashMap<String, e7.a_2.a_3>(2);
        _columnsJournalTagTable.put("tagName", new e7.a_2.a_3("tagName", 0, "TEXT", null, 1, true));
        _columnsJournalTagTable.put("tagId", new e7.a_2.a_3("tagId", 1, "INTEGER", null, 1, true));
        final HashSet _foreignKeysJournalTagTable = new HashSet(0);
        final HashSet _indicesJournalTagTable = new HashSet(0);
        final e7.a_2 _infoJournalTagTable = new e7.a_2("Journal_Tag_Table", _columnsJournalTagTable, _foreignKeysJournalTagTable, _indicesJournalTagTable);
        final e7.a_2 _existingJournalTagTable = e7.a_2.a(_db, "Journal_Tag_Table");
        if (! _infoJournalTagTable.equals(_existingJournalTagTable)) {
          return new w_2.b_2(false, "Journal_Tag_Table(level.game.model.JournalTagArray).\n"
                  + " Expected:\n" + _infoJournalTagTable + "\n"
                  + " Found:\n" + _existingJournalTagTable);
        }
        return new w_2.b_2(true, null);
      }
    }, "", "");
    final h7.c_2.b_2.a_2 _sqliteConfigBuilder = h7.c_2.b_2.a(configuration.a);
    _sqliteConfigBuilder.b = configuration.b;
    _sqliteConfigBuilder.c = _openCallback;
    final h7.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final h7.c_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<d7.a_2> f(LinkedHashMap autoMigrationSpecs) {
    return Arrays.asList(new d7.a_2[0]);
  }

  @Override
  public Set<Class<? extends cn.d_2>> h() {
    final HashSet<Class<? extends cn.d_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends cn.d_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
    _daoDependencies.put(JournalDao.class, Collections.emptyList());
    _daoDependencies.put(JournalTagDao.class, Collections.emptyList());
    return _daoDependencies;
  }

  @Override
  public JournalDao getActivityDao() {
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
}
