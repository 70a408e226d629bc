// Stands in for Firebase Performance's InstrHttpInputStream: counts the bytes of a response body
// as they are read; at the end of the stream or on close it records the size and completion time
// and sends the metric; a read failure is logged as a failed request.
package network.perf;

import com.google.firebase.perf.util.q_2;

import common.ExceptionHelper;

import java.io.IOException;
import java.io.InputStream;

import metrics.RequestMetricBuilder;

public final class InstrumentedInputStream extends InputStream {
    private final InputStream in;
    private final RequestMetricBuilder metrics;
    private final q_2 timer;
    private long bytesRead = 0;
    private boolean finished = false;

    public InstrumentedInputStream(InputStream in, RequestMetricBuilder metrics, q_2 timer) {
        this.in = in;
        this.metrics = metrics;
        this.timer = timer;
    }

    private void finish() {
        if (!finished) {
            finished = true;
            metrics.setResponsePayloadBytes(bytesRead);
            metrics.setTimeToResponseCompletedMicros(timer.a());
            metrics.build();
        }
    }

    private int counted(int count) {
        if (count == -1) {
            finish();
        } else {
            bytesRead += count;
        }
        return count;
    }

    /**
     * Records no time for the first byte, unlike Firebase Performance, which sets the time the
     * response began on the first read.
     */
    @Override
    public int read() throws IOException {
        try {
            int value = in.read();
            if (value == -1) {
                finish();
            } else {
                bytesRead++;
            }
            return value;
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return counted(in.read(buffer, offset, length));
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public long skip(long count) throws IOException {
        try {
            long skipped = in.skip(count);
            bytesRead += skipped;
            return skipped;
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Passes the call through without logging a failure, unlike Firebase Performance, which logs
     * an IOException here as a failed request.
     */
    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        try {
            in.close();
            finish();
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }
}
