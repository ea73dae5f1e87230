/*
 * Holds one progress snapshot and, when run, reports it as a percentage to the body's listener.
 */
package app.network;

import io.tormera.android.data.network.ProgressRequestBody;

public class ProgressRunnable implements Runnable {

    public long bytesWritten;
    public long totalBytes;

    public final ProgressRequestBody body;

    public ProgressRunnable(ProgressRequestBody body, long bytesWritten, long totalBytes) {
        this.body = body;
        this.bytesWritten = bytesWritten;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // Integer division truncates, so 1500 of 4096 bytes gives 36; a zero total throws
        // ArithmeticException.
        int progress = (int) (bytesWritten * 100L / totalBytes);
        body.listener.onProgress(progress);
    }
}
