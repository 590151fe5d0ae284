/*
 * Response body wrapper that counts bytes as they are read and posts whole-percent progress to the
 * app's event bus. source() wraps the original body's source, and each read adds to a running
 * total. When the percentage rises, a message is sent to a handler on the main looper, which posts
 * the value through BusHolder. Content type and length come from the wrapped response's body.
 */
package com.braledor.traffic.hohhot.common.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braledor.traffic.hohhot.common.util.Logger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import xuqk.github.zlibrary.basekit.BusHolder;

public class ProgressResponseBody extends ResponseBody {

    /**
     * The whole response is kept; its body is fetched from it on every call.
     */
    private Response body;

    /**
     * Highest percent sent so far for this body; a value goes out only when it rises above this,
     * so 0 is never sent and each value at most once.
     */
    private int lastPercent = 0;

    public ProgressResponseBody(Response body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return this.body.body().contentType();
    }

    @Override
    public long contentLength() {
        return this.body.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(this.body.body().source()) {

            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // -1 marks end of stream and adds nothing to the total.
                bytesRead += read != -1 ? read : 0;

                // A zero length would divide by zero below, so no progress is reported.
                if (contentLength() == 0) {
                    return read;
                }

                // Integer division rounds down: 3,000 of 12,000 bytes gives 3000 * 100 / 12000 =
                // 25.
                int percent = (int) (bytesRead * 100 / contentLength());

                if (percent > lastPercent) {
                    // Created lazily and bound to the main looper, so the bus post runs on the
                    // main thread whatever thread reads the body.
                    if (progressHandler == null) {
                        progressHandler = new ProgressHandler(Looper.getMainLooper());
                    }

                    Logger.logError("ProgressHandler", "11111111111b" + percent);
                    progressHandler.sendEmptyMessage(percent);

                    lastPercent = percent;
                }

                return read;
            }
        });
    }

    public interface ProgressListener {
        void update(int progress);
    }

    private ProgressHandler progressHandler;

    private static class ProgressHandler extends Handler {

        private ProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The percent arrives as the message's what code.
            int percent = msg.what;

            Logger.logError("ProgressHandler", "2222222222b" + percent);

            // Posts an empty string and the percent as text, for example "25".
            BusHolder.getBus().post("", percent + "");
        }
    }
}
