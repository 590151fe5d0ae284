/*
 * Wraps a response body so that reading it reports download progress as whole percentages. Content
 * type and length come straight from the wrapped body, and source() layers a counting stream over
 * its source. Each read adds its bytes to a running total. When the percentage rises above the
 * last one sent, it is queued to a handler on the main looper, which posts it as a decimal string
 * on the event bus.
 */
package com.braledor.traffic.hohhot.common.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braledor.traffic.hohhot.common.utils.LogUtils;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class DownloadRequestBody extends ResponseBody {

    /**
     * Highest percentage sent so far; it is shared by every stream that source() returns, so a
     * later stream reports only values above it.
     */
    private int lastPercent = 0;
    private ProgressHandler progressHandler;
    public interface ProgressListener {
        public void update(int percent);
    }

    private Response mResponse;

    public DownloadRequestBody(Response mResponse) {
        this.mResponse = mResponse;
    }

    @Override
    public MediaType contentType() {
        return mResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return mResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(mResponse.body().source()) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // End of stream returns -1, which must not be subtracted from the running total.
                bytesRead += read == -1 ? 0 : read;
                // Guards the division below when the body is empty.
                if(contentLength() == 0){
                    return read;
                }
                // For example, 500 of 2000 bytes gives 25. An unknown length of -1 yields a
                // negative value that never passes the check below.
                int percent = (int) (bytesRead * 100 / contentLength());
                // Posts only when the percent is above the last posted value.
                // lastPercent changes only here.
                if(percent > lastPercent) {
                    if(progressHandler == null){
                        // Created on the first report and bound to the main looper, so
                        // handleMessage runs on the UI thread whichever thread reads the body.
                        progressHandler = new ProgressHandler(Looper.getMainLooper());
                    }
                    LogUtils.e("ProgressHandler", "11111111111b" + percent);
                    progressHandler.sendEmptyMessage(percent);
                    lastPercent = percent;
                }
                return read;
            }
        });
    }

    private static class ProgressHandler extends Handler{

        private ProgressHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The percentage travels as the message's what code.
            int percent = msg.what;
            LogUtils.e("ProgressHandler", "2222222222b" + percent);
            RxBusFactory.get().post("",percent + "");
        }
    }
}
