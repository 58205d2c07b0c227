package io.primas.widget.glideImage;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Download progress of Glide's network loads: CustomAppGlideModule loads URLs through
 * getOkHttpClient(), whose network interceptor reports the bytes read of each response to the
 * listener registered for that URL, on the main thread.
 */
public class ProgressManager {

  private static final Map<String, OnProgressListener> listeners = new ConcurrentHashMap<>();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Volatile for the double-checked lock below: without it another thread could see a client that
   * is not fully built. A single client keeps one interceptor for every Glide load.
   */
  private static volatile OkHttpClient okHttpClient;

  private ProgressManager() {
  }

  public static OkHttpClient getOkHttpClient() {
    if (okHttpClient == null) {
      synchronized (ProgressManager.class) {
        if (okHttpClient == null) {
          okHttpClient = new OkHttpClient.Builder()
              .addNetworkInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);
                // A response with no body has nothing to count, so it passes through unwrapped.
                if (response.body() == null) {
                  return response;
                }
                // The body is keyed by OkHttp's request URL, which is why key() puts listener URLs
                // in the same form.
                return response.newBuilder()
                    .body(new ProgressResponseBody(request.url().toString(), response.body()))
                    .build();
              })
              .build();
        }
      }
    }
    return okHttpClient;
  }

  /**
   * One listener per URL; a later one for the same URL replaces the earlier.
   */
  public static void addListener(String url, OnProgressListener listener) {
    if (url != null && listener != null) {
      listeners.put(key(url), listener);
    }
  }

  public static void removeListener(String url) {
    if (url != null) {
      listeners.remove(key(url));
    }
  }

  // OkHttp's request URL is canonical (escaped, lower-case host), so keys are made the same way.
  private static String key(String url) {
    HttpUrl httpUrl = HttpUrl.parse(url);
    // Text HttpUrl cannot parse is used as it is, so add and remove still match each other.
    return httpUrl != null ? httpUrl.toString() : url;
  }

  // Completion is reported by the caller once Glide has the image, not when the bytes end.
  private static void notifyProgress(String url, int percentage, long bytesRead,
      long contentLength) {
    OnProgressListener listener = listeners.get(url);
    if (listener != null) {
      // read() runs on the loading thread, so the callback is posted to the main thread with the
      // values of this read.
      mainHandler.post(() -> listener.onProgress(false, percentage, bytesRead, contentLength));
    }
  }

  public interface OnProgressListener {

    /**
     * @param isComplete true once the image has finished loading (or failed)
     * @param percentage 0-100; 0 while the length of the response is unknown
     */
    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
  }

  /**
   * Counts the bytes Glide reads from the response and reports each whole percent.
   */
  private static class ProgressResponseBody extends ResponseBody {
    private final String url;
    private final ResponseBody body;
    private BufferedSource source;

    ProgressResponseBody(String url, ResponseBody body) {
      this.url = url;
      this.body = body;
    }

    @Override
    public MediaType contentType() {
      return body.contentType();
    }

    @Override
    public long contentLength() {
      return body.contentLength();
    }

    @Override
    public BufferedSource source() {
      // The wrapped source is built once, so every call to source() shares one running count.
      if (source == null) {
        source = Okio.buffer(new ForwardingSource(body.source()) {
          private long totalRead;
          private int lastPercentage = -1;

          @Override
          public long read(Buffer sink, long byteCount) throws IOException {
            long read = super.read(sink, byteCount);
            // End of stream is not reported here; completion comes from the caller.
            if (read == -1) {
              return read;
            }
            totalRead += read;
            long length = contentLength();
            // contentLength() is -1 when the length is unknown, which gives 0%. With a known
            // length, 3,000 of 12,000 bytes gives 25.
            int percentage = length > 0 ? (int) (totalRead * 100 / length) : 0;
            // Only a change of whole percent is posted, so a body read in many chunks causes at
            // most 101 posts (0 to 100).
            if (percentage != lastPercentage) {
              lastPercentage = percentage;
              notifyProgress(url, percentage, totalRead, length);
            }
            return read;
          }
        });
      }
      return source;
    }
  }
}
