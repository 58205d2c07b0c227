/*
 * Builds the Account DAO from the shared map of DAO configurations and registers it with the
 * session, so that the session's generic entity calls reach it.
 */
package io.primas.greenDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import io.primas.db.module.Account;

/**
 * Session of the greenDAO schema (normally generated): holds one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final AccountDao accountDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The configuration is cloned so that the identity scope set on the next line belongs to
        // this session alone and not to the map's shared entry.
        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        accountDao = new AccountDao(accountDaoConfig, this);

        registerDao(Account.class, accountDao);
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }
}
