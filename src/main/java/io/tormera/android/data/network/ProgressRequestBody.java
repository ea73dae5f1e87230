/*
 * Streams a file as an OkHttp request body and reports upload progress to a listener on the
 * Android main thread. writeTo reads the file in 2048-byte chunks and queues a ProgressRunnable
 * for each chunk; the runnable reads back this body's listener to deliver the percentage.
 */
package io.tormera.android.data.network;

import app.network.ProgressListener;
import app.network.ProgressRunnable;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public File file;
    public ProgressListener listener;
    public MediaType mediaType;

    public ProgressRequestBody(File file, ProgressListener listener, MediaType mediaType) {
        this.file = file;
        this.listener = listener;
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    /*
     * Writes the file to the sink in chunks, posting the progress so far
     * to the main thread before each chunk is written
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;

        try {
            // The main-looper handler makes the listener run on the UI thread, whatever thread
            // writeTo is called on.
            Handler handler = new Handler(Looper.getMainLooper());
            int read;
            while ((read = in.read(buffer)) != -1) {
                // The snapshot is taken before uploaded grows, so a 4096-byte file posts 0 and
                // then 2048, reaching 50 rather than 100.
                handler.post(new ProgressRunnable(this, uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }
}
