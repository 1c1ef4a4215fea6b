/*
 * Downloads a zip with FileDownloader into the parent of the target directory, extracts it into
 * that directory on the download thread, deletes it, and then reports completion to the listener.
 * Connection size and progress go straight through to the listener as they arrive. downloadId
 * holds the running task's id and returns to -1 on completion, pause, error or cancel, so it also
 * shows whether a download is running.
 */
package com.calvonex.chengdu.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 下载zip资源包(放在目标目录旁)并解压到目标目录(保留包内目录)，解压后删除zip；进度在主线程回调给 DownloadCallBackListener
 */
public class FileLoader {

    private DownloadCallBackListener mListener;
    /** 正在下载的任务id，没有时为 -1 */
    private int downloadId = -1;

    public FileLoader(DownloadCallBackListener listener) {
        mListener = listener;
    }

    public void startDownload(String url, final String targetDir) {
        //zip放在目标目录旁边：下载失败时不留下空的目标目录(调用方以目录是否存在判断资源已下载)
        final File zip = new File(new File(targetDir).getParentFile(), url.substring(url.lastIndexOf('/') + 1));
        // setForceReDownload(true) fetches the file again even if one already sits at that path;
        // start() returns the task id that is kept in downloadId.
        downloadId = FileDownloader.getImpl().create(url)
                .setPath(zip.getAbsolutePath())
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        mListener.connected(totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        mListener.progress(soFarBytes, totalBytes);
                    }

                    //在下载线程中解压，抛出的异常会转到 error
                    @Override
                    protected void blockComplete(BaseDownloadTask task) throws Throwable {
                        unzip(zip, new File(targetDir));
                        zip.delete();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downloadId = -1;
                        mListener.completed();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A pause clears the id but does not call the listener, so a cancelled
                        // download ends without completed or error being reported.
                        downloadId = -1;
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        downloadId = -1;
                        mListener.error();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void cancleDownload() {
        FileDownloader.getImpl().pause(downloadId);
        downloadId = -1;
    }

    /**
     * Entry names resolve against targetDir, so the zip's folder layout is rebuilt there. Parent
     * folders are made for each file because a zip may list no directory entries. in.read returns
     * -1 at the end of the current entry, which ends each copy loop, and one 8 KB buffer serves
     * every entry.
     */
    private static void unzip(File zip, File targetDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
