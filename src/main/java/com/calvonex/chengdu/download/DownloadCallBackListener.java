/*
 * Callbacks reporting a download's connection length, progress, completion and failure.
 */
package com.calvonex.chengdu.download;

public interface DownloadCallBackListener {
    void connected(int length);
    void progress(int downloadedLength, int length);
    void completed();
    void error();
}
