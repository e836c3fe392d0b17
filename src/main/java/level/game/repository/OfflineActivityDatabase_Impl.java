package level.game.repository;

import androidx.glance.appwidget.protobuf.k1_2;

import app.task.e_2;
import app.task.n_2;
import app.task.w_2;

import app.data.dao.OfflineActivityDao;
import app.data.dao.OfflineActivityDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineActivityDatabase_Impl extends OfflineActivityDatabase {
  public volatile OfflineActivityDaoImpl _activityDaoCache;

  @Override
  public n_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "Offline_Activity_Table");
  }

  @Override
  public h7.c_2 e(e_2 configuration) {
    final w_2 _openCallback = new w_2(configuration, new w_2.a_2(1) {
      @Override
      public void a(i7.c_2 _db) {
        _db.y("CREATE TABLE IF NOT EXISTS `Offline_Activity_Table` (`xp_points` INTEGER NOT NULL, `meditation_id` TEXT NOT NULL, `activity_type` INTEGER NOT NULL, `completed_at` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfdb04a3f3682b652cbc476abec1e519')");
      }

      @Override
      public void b(i7.c_2 _db) {
        _db.y("DROP TABLE IF EXISTS `Offline_Activity_Table`");
        if (OfflineActivityDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = OfflineActivityDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            OfflineActivityDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(i7.c_2 _db) {
        if (OfflineActivityDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = OfflineActivityDatabase_Impl.this.g.size(); _i < _size; _i++) {
            // The callbacks do no work here; each entry is only dereferenced.
            OfflineActivityDatabase_Impl.this.g.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(i7.c_2 _db) {
        OfflineActivityDatabase_Impl.this.a = _db;
        OfflineActivityDatabase_Impl.this.l(_db);
        if (OfflineActivityDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = OfflineActivityDatabase_Impl.this.g.size(); _i < _size; _i++) {
            OfflineActivityDatabase_Impl.this.g.get(_i).a(_db);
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
        final HashMap<String, e7.a_2.a_3> _columnsOfflineActivityTable = new HashMap<String, e7.a_2.a_3>(5);
        _columnsOfflineActivityTable.put("xp_points", new e7.a_2.a_3("xp_points", 0, "INTEGER", null, 1, true));
        _columnsOfflineActivityTable.put("meditation_id", new e7.a_2.a_3("meditation_id", 0, "TEXT", null, 1, true));
        _columnsOfflineActivityTable.put("activity_type", new e7.a_2.a_3("activity_type", 0, "INTEGER", null, 1, true));
        _columnsOfflineActivityTable.put("completed_at", new e7.a_2.a_3("completed_at", 0, "TEXT", null, 1, true));
        _columnsOfflineActivityTable.put("", new e7.a_2.a_3("", 1, "TEXT", null, 1, true));
        final HashSet _foreignKeysOfflineActivityTable = new HashSet(0);
        final HashSet _indicesOfflineActivityTable = new HashSet(0);
        final e7.a_2 _infoOfflineActivityTable = new e7.a_2("Offline_Activity_Table", _columnsOfflineActivityTable, _foreignKeysOfflineActivityTable, _indicesOfflineActivityTable);
        final e7.a_2 _existingOfflineActivityTable = e7.a_2.a(_db, "Offline_Activity_Table");
        if (! _infoOfflineActivityTable.equals(_existingOfflineActivityTable)) {
          return new w_2.b_2(false, "Offline_Activity_Table(level.game.model.OfflineActivityItem).\n"
                  + " Expected:\n" + _infoOfflineActivityTable + "\n"
                  + " Found:\n" + _existingOfflineActivityTable);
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
    _daoDependencies.put(OfflineActivityDao.class, Collections.emptyList());
    return _daoDependencies;
  }

  @Override
  public OfflineActivityDao getOfflineActivityDao() {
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
}
