/*
 * Each method returns a transformer for compose(): the upstream is subscribed on the io or the
 * computation scheduler, and results are delivered on the Android main thread.
 */
package io.primas.helper.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers that run the upstream off the main thread and deliver on the main thread.
 */
public class RxSchedulersHelper {

    public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gives the same transformer as applyIoSchedulers, and so does ioToMain below.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return applyIoSchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applyIoSchedulers();
    }

    /**
     * Uses the computation pool, which is sized for CPU-bound work, instead of io.
     */
    public static <T> ObservableTransformer<T, T> applyComputationSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }
}
