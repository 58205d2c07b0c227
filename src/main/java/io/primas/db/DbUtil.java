/*
 * Hands out one lazily created AccountHelper bound to the AccountDao of DBManager's shared
 * session, so DBManager must be initialised before first use.
 */
package io.primas.db;

import io.primas.db.helper.AccountHelper;
import io.primas.greenDao.AccountDao;

public class DbUtil {

    private static AccountDao getAccountDao() {
        return DBManager.getDaoSession().getAccountDao();
    }

    private static AccountHelper accountHelper;

    public static AccountHelper getAccountHelper() {
        if (accountHelper == null) {
            accountHelper = new AccountHelper(getAccountDao());
        }
        return accountHelper;
    }
}
