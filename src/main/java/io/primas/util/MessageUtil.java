/*
 * Keeps the current user's message counts in memory and in LocalStorage, and refreshes them from
 * MessageService. init creates the singleton, whose constructor starts a fetch at once, and
 * registers it on the default EventBus. From then on, a MessageUpdateEvent triggers another fetch
 * and a LogoutEvent clears the counts. A successful fetch stores the result and posts
 * MessageUpdateCompleteEvent.
 */
package io.primas.util;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.MessageNumber;
import io.primas.api.response.GetMessageNumberResponse;
import io.primas.api.service.MessageService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.LogoutEvent;
import io.primas.event.MessageUpdateCompleteEvent;
import io.primas.event.MessageUpdateEvent;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageUtil {

    private MessageNumber messageNumber;
    private Gson gson;
    
    private static MessageUtil instance;

    /**
     * getInstance throws until this has run.
     */
    public static void init() {
        instance = new MessageUtil();
        EventBus.getDefault().register(instance);
    }

    public static MessageUtil getInstance() {
        if (instance == null) {
            throw new RuntimeException("MessageUtil has not been initialized");
        }
        return instance;
    }

    private MessageUtil() {
        refresh();
    }

    public MessageNumber getMessageNumber() {
        if(messageNumber == null){
            // With nothing stored, the "{}" default still parses into a MessageNumber, so a first
            // read returns an object rather than null.
            String msg = LocalStorage.forKey(LocalStorage.StorageKey.MESSAGE).getString("{}");
            if(gson == null)
                gson = new Gson();
            return messageNumber = gson.fromJson(msg,MessageNumber.class);
        }
        return messageNumber;
    }

    public void setMessageNumber(MessageNumber messageNumber) {
        if(gson == null)
            gson = new Gson();
        this.messageNumber = messageNumber;
        String msg = gson.toJson(messageNumber);
        LocalStorage.forKey(LocalStorage.StorageKey.MESSAGE).putString(msg);
    }

    @SuppressLint("CheckResult")
    public void refresh(){
        // Without an authorized user no request is made, and the stored counts stay as they are.
        if(LocalUser.isAuthorized()){
            String address = EthDroid.getInstance().getAddress();
            Api.getService(MessageService.class)
                    .getMessageNumbers(address)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response->handleResponse(response),LogUtils::e);
        }
    }

    private void handleResponse(GetMessageNumberResponse response)throws Exception {
        // A response without success leaves the cache and storage unchanged and posts nothing.
        if(response.isSuccess()){
            setMessageNumber(response.getData());
            EventBus.getDefault().post(new MessageUpdateCompleteEvent());
        }
    }

    public void clearMessageNumber() {
        this.messageNumber = null;
        // With the cache gone, the next getMessageNumber reloads from storage and gets the empty
        // default.
        LocalStorage.forKey(LocalStorage.StorageKey.MESSAGE).remove();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageUpdateEvent messageNumber) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        clearMessageNumber();
    }
}
