/*
 * Wraps a greenDAO DAO and exposes insert-or-update saving and a fresh query builder for entity
 * type T.
 */
package io.primas.db.helper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class BaseDbHelper<T, K> {

    private AbstractDao<T, K> dao;

    public BaseDbHelper(AbstractDao dao) {
        this.dao = dao;
    }

    /**
     * Insert or update a data entry
     */
    public void save(T entry) {
        // greenDAO's save inserts when the entity has no key yet and updates the row otherwise.
        dao.save(entry);
    }

    public QueryBuilder<T> createQueryBuilder() {
        return dao.queryBuilder();
    }
}
