/*
 * Stand-in for the outside framework base class com.jalrolix.database.DAO.BaseDAOMDBAction that
 * TestDAO extends. TestDAO uses none of its members, so it is empty.
 */
package com.jalrolix.database.DAO;

public class BaseDAOMDBAction {
}
