/*
 * Specialises the generic DAO helper for Account entities and adds no behaviour of its own.
 */
package io.primas.db.helper;

import io.primas.db.module.Account;

import org.greenrobot.greendao.AbstractDao;

public class AccountHelper extends BaseDbHelper<Account, Account> {

    public AccountHelper(AbstractDao dao) {
        super(dao);
    }
}
