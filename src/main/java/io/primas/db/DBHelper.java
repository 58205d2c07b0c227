/*
 * Opens the named SQLite database through greenDAO's generated open helper and adds nothing of its
 * own.
 */
package io.primas.db;

import android.content.Context;

import io.primas.greenDao.DaoMaster;

public class DBHelper extends DaoMaster.OpenHelper {

    public DBHelper(Context context, String name) {
        super(context, name);
    }
}
