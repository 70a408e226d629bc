/*
 * Declares the Room database whose only data access is the message DAO returned by messageDao.
 */
package com.obtevia.loyalty2.messages.repository.database;

import androidx.room.RoomDatabase;

import app.messages.db.MessageDao;

public abstract class MessageRoom extends RoomDatabase {
    public abstract MessageDao messageDao();
}
