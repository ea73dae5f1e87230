/*
 * Four states an upload can be in: PROGRESS, DONE, ERROR and INIT.
 */
package widgets;

public enum UploadStatus {
    PROGRESS,
    DONE,
    ERROR,
    INIT
}
