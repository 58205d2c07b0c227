/*
 * Singleton front end over the greenDAO account table and the password checks in HDWalletUtils.
 * Account queries go straight to the table through DbUtil's helper, the password methods delegate
 * to HDWalletUtils, and the two Observable methods wrap those so a result or an error is emitted
 * on subscription.
 */
package io.primas.ethdroid;

import com.google.gson.JsonSyntaxException;

import io.primas.db.DBManager;
import io.primas.db.DbUtil;
import io.primas.db.module.Account;
import io.primas.ethdroid.exception.InvalidPasswordException;
import io.primas.greenDao.AccountDao;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.security.GeneralSecurityException;
import java.util.List;

public class KeyManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static KeyManager mInstance;

    public static KeyManager getInstance() {
        if (mInstance == null) {
            synchronized (KeyManager.class) {
                // Checked again inside the lock, since another thread may have created the
                // instance while this one waited.
                if (mInstance == null) {
                    mInstance = new KeyManager();
                }
            }
        }
        return mInstance;
    }

    private KeyManager() {
    }

    public void insertAccount(Account account) {
        // The tables are recreated before the save, so the account is written into freshly
        // recreated tables.
        DBManager.recreateTables();
        DbUtil.getAccountHelper().save(account);
    }

    public List<Account> getAccounts() {
        return DbUtil.getAccountHelper().createQueryBuilder().list();
    }

    /**
     * 检测钱包是否存在
     *
     * @param account 账号
     * @return 是否存在
     */
    public boolean hasAccount(Account account) {
        // A null account returns false without any query; otherwise any row with the same address
        // counts, whatever its keystore.
        return account != null && DbUtil.getAccountHelper().createQueryBuilder()
                .where(AccountDao.Properties.address.eq(account.getAddress())).count() != 0;
    }

    /**
     * 校验密码，并清空本地存储和重建数据库
     *
     * @param account  账号
     * @param password 密码
     */
    public void saveAccountWithPassword(Account account, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        HDWalletUtils.saveAccount(account, password);
    }

    /**
     * 解密 wallet 校验密码，返回 keystore
     *
     * @param account  账号
     * @param password 密码
     * @return keystore
     */
    public String getVerifiedKeystore(Account account, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        return HDWalletUtils.getKeystoreIfPasswordValid(account, password);
    }

    public String getVerifiedPrivateKey(Account account, String password) throws InvalidPasswordException, GeneralSecurityException, JsonSyntaxException {
        return HDWalletUtils.getPrivateKey(account, password);
    }

    public Observable<String> getKeystoreObservable(Account account, String password) {
        return Observable.create(emitter -> emitKeystore(account, password, emitter));
    }

    /**
     * The RxJava 2 create emitter is disposed after onError, so the onComplete below is ignored on
     * failure; on success the single keystore string is followed by completion.
     */
    private void emitKeystore(Account account, String password, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(getVerifiedKeystore(account, password));
        } catch (InvalidPasswordException | GeneralSecurityException | JsonSyntaxException e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }

    public Observable<String> getPrivateKeyObservable(Account account, String password) {
        return Observable.create(emitter -> emitPrivateKey(account, password, emitter));
    }

    /**
     * Same terminal-event handling as emitKeystore. The emitted string is the decrypted private
     * key.
     */
    private void emitPrivateKey(Account account, String password, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(getVerifiedPrivateKey(account, password));
        } catch (InvalidPasswordException | GeneralSecurityException | JsonSyntaxException e) {
            emitter.onError(e);
        }
        emitter.onComplete();
    }

}
