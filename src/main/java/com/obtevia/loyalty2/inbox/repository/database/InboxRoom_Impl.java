package com.obtevia.loyalty2.inbox.repository.database;

import H0.c_2;
import I0.l_2;
import L0.b_2;
import contacts.ContactDetails;
import app.database.RoomSchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InboxRoom_Impl extends InboxRoom {
  // Volatile so that the unlocked first check in notificationDao sees a fully built instance.
  public volatile ContactDetails _notificationDao;

  @Override
  public final b_2 d(I0.b_2 configuration) {
    final c_2 _openCallback = new c_2(configuration, new RoomSchemaDelegate(this),"cb2b04684bd84e37967687ea61d06df0","3d645d5aa3d4f6af078bf41a3a7ff466");

    final c6.c_2 _sqliteConfig = new c6.c_2(configuration.a, configuration.b, _openCallback);
    return configuration.c.i(_sqliteConfig);

  }

  @Override
  public final l_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // "notification_message" is the only table name passed here, and there are no shadow tables or
    // views.
    return new l_2(this, _shadowTablesMap, _viewTables, "notification_message");
  }


  @Override
  public final List e(
      LinkedHashMap autoMigrationSpecs) {
    // A new empty list is returned on every call, whatever specs are passed in.
    return new ArrayList();
  }

  @Override
  public final Set g() {
    return new HashSet();
  }

  @Override
  public final Map h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // ContactDetails is registered with an empty list of type converters.
    _typeConvertersMap.put(ContactDetails.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final ContactDetails notificationDao() {
    // Double-checked creation. The fast path skips the lock once the DAO exists. The second check
    // inside the lock stops two threads from each building one.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized (this) {
        if(_notificationDao == null) {
          _notificationDao = new ContactDetails(this);
        }
        return _notificationDao;
      }
    }
  }
}
