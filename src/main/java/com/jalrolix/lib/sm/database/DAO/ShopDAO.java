/*
 * Loads one shop by primary key on the caller's session; unknown ids give null.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.database.BO.Shop;

import org.hibernate.Session;

public class ShopDAO {

    public Shop findById(Session session, Long id) {
        return (Shop) session.get(Shop.class, id);
    }
}
