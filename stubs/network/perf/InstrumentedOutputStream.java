// Stands in for Firebase Performance's InstrHttpOutputStream: counts the bytes of a request body
// as they are written and, on close, records the request size and the time the request was sent;
// a write failure is logged as a failed request.
package network.perf;

import com.google.firebase.perf.util.q_2;

import common.ExceptionHelper;

import java.io.IOException;
import java.io.OutputStream;

import metrics.RequestMetricBuilder;

public final class InstrumentedOutputStream extends OutputStream {
    private final OutputStream out;
    private final RequestMetricBuilder metrics;
    private final q_2 timer;
    private long bytesWritten = 0;

    public InstrumentedOutputStream(OutputStream out, RequestMetricBuilder metrics, q_2 timer) {
        this.out = out;
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public void write(int value) throws IOException {
        try {
            out.write(value);
            bytesWritten++;
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            out.write(buffer, offset, length);
            bytesWritten += length;
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        metrics.setRequestPayloadBytes(bytesWritten);
        metrics.setTimeToRequestCompletedMicros(timer.a());
        try {
            out.close();
        } catch (IOException e) {
            ExceptionHelper.logError(timer, metrics, metrics);
            throw e;
        }
    }
}
