package com.obtevia.loyalty2.inbox.repository.database;

import androidx.room.RoomDatabase;
import app.inbox.dao.NotificationDao;

/**
 * Declared abstract so the generated InboxRoom_Impl can supply the DAO.
 */
public abstract class InboxRoom extends RoomDatabase {
    /** The process's one inbox database, built on the inbox list's first attach (on the app context). */
    public static InboxRoom instance;

    public abstract NotificationDao notificationDao();
}
