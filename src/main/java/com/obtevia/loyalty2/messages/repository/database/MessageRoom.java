package com.obtevia.loyalty2.messages.repository.database;

import room.RoomTransaction;

import messages.MessageDao;

/**
 * Database entry point. A subclass supplies the message DAO.
 */
public abstract class MessageRoom extends RoomTransaction {
    public abstract MessageDao messageDao();
}
