/*
 * Callback that receives upload progress as a whole-number percentage.
 */
package app.network;

public interface ProgressListener {
    void onProgress(int percent);
}
