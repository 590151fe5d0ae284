/*
 * Wraps an OkHttp response body so that reading it reports download progress: content type and
 * length come from the wrapped body, and the source returned by source() counts bytes as they pass
 * through. After each read it turns the running total into a whole percentage of the content
 * length. It calls the listener whenever that figure has risen by at least one point since the
 * last report.
 */
package com.braledor.traffic.hohhot.global.update;

import android.support.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private final Response response;
    private final ProgressListener listener;

    private int lastReportedPercent = 0;

    public ProgressResponseBody(Response response, ProgressListener listener) {
        this.response = response;
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                // Integer division truncates: with a 2,000,000-byte body, 29,999 bytes give
                // 2,999,900 / 2,000,000 = 1 percent.
                int percent = (int) (totalBytesRead * 100 / contentLength());
                if (percent - lastReportedPercent >= 1) {
                    listener.update(percent);
                    lastReportedPercent = percent;
                }
                return bytesRead;
            }
        });
    }

    public interface ProgressListener {
        void update(int percent);
    }
}
