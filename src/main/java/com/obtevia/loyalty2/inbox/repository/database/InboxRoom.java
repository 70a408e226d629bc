package com.obtevia.loyalty2.inbox.repository.database;

import I0.q_2;
import contacts.ContactDetails;

/**
 * Declared abstract so the generated InboxRoom_Impl can supply the DAO.
 */
public abstract class InboxRoom extends q_2 {

    public abstract ContactDetails notificationDao();
}
