/*
 * Bound service that downloads video chapters with Aria and mirrors each download's state into
 * ObjectBox. DownloadBinder.startDownload checks the store and an in-memory map keyed by file
 * path, creates the Aria task, stores the chapter as running and counts it in its BaseVideo.
 * Aria's task callbacks look the chapter up by the task's file path, update its progress and
 * status, and store it. The map and the store writes share the service's monitor.
 */
package com.ixnevo.yinzuan.net.DownLoadUtils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixnevo.yinzuan.eventbus.DownloadVideoServiceEvenbus;
import com.ixnevo.yinzuan.model.BaseVideo;
import com.ixnevo.yinzuan.model.VideoChapter;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.utils.FileManager;
import com.ixnevo.yinzuan.utils.ObjectBoxUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads chapters through Aria into FileManager.getVideos and keeps their download fields in
 * the store. MainActivity binds it and hands it the chapters through DownloadBinder.
 * <p>
 * Aria reports task events to a registered DownloadTaskListener (no annotation processor is
 * needed for that), on the main thread.
 */
public class DownloadVideoService extends Service implements DownloadTaskListener {

    private static final String TAG = DownloadVideoService.class.getSimpleName();

    // VideoChapter.downStatus: 0 is "not downloaded" (VideoChapter.deleteDownNoDeleteFilr)
    public static final int DOWN_COMPLETE = 1;
    public static final int DOWN_RUNNING = 2;
    public static final int DOWN_FAIL = 3;

    /**
     * One binder serves every client, so all clients share the same map.
     */
    private final DownloadBinder binder = new DownloadBinder();

    // downloads under way, by their file path; guarded by this service
    private final Map<String, VideoChapter> downloading = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service's DownloadTaskListener methods with Aria, so task events reach
        // them.
        Aria.download(this).register();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Progress is stored while the map is still filled, before the service stops receiving
        // events.
        binder.HomeSaveM3u8();
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {

        /**
         * Starts the chapter's download unless it is already downloaded or under way. The chapter
         * is stored at once (status DOWN_RUNNING, its Aria task id) and, unless it was counted by an
         * earlier start that failed or was cut off, counted in its BaseVideo.
         */
        public void startDownload(DownloadVideoServiceEvenbus evenbus) {
            VideoChapter chapter = evenbus.videoChapter;
            // There is nothing to download without a chapter or a URL.
            if (chapter == null || chapter.resource_url == null) {
                return;
            }
            // This is the same monitor that progress, finish and onTaskCancel take, so checking
            // and filling the map cannot interleave with a callback.
            synchronized (DownloadVideoService.this) {
                VideoChapter stored = ObjectBoxUtils.getVideoChapterMovie(chapter.chapter_id);
                String path = FileManager.getVideos(chapter);
                // && binds before ||: the start is skipped when the stored chapter is complete, or
                // whenever a download for this path is under way, whatever the store says.
                if (stored != null && stored.downStatus == DOWN_COMPLETE || downloading.containsKey(path)) {
                    return;
                }
                // Aria writes to this path, so its folder is created first.
                new File(path).getParentFile().mkdirs();
                long taskId = Aria.download(DownloadVideoService.this).load(chapter.resource_url)
                        .setFilePath(path, true)
                        .option(new HttpOption().setFileLenAdapter(new FileLength()))
                        .ignoreCheckPermissions()// the app's own folder needs no storage permission
                        .create();
                // -1 is treated as no task created: the chapter is neither stored nor counted.
                if (taskId == -1) {
                    LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "download not started:" + chapter.resource_url);
                    return;
                }
                // The fields are set on the caller's chapter object, which the map keeps; the
                // callbacks later update and store that same object.
                chapter.mTaskId = taskId;
                chapter.downStatus = DOWN_RUNNING;
                chapter.downTime = System.currentTimeMillis();
                // Keyed by the same path handed to setFilePath, because the callbacks look
                // chapters up by task.getFilePath().
                downloading.put(path, chapter);
                ObjectBoxUtils.addData(chapter, VideoChapter.class);

                // Example: a failed chapter is stored with DOWN_FAIL; starting it again stores
                // DOWN_RUNNING and returns here, so down_chapters stays at 1. A stored status of 0
                // is counted again.
                if (stored != null && (stored.downStatus == DOWN_FAIL || stored.downStatus == DOWN_RUNNING)) {
                    return;// a retry, or one cut off by a restart: the chapter is counted already
                }
                BaseVideo baseVideo = ObjectBoxUtils.getBaseVideo(chapter.video_id);
                // First counted chapter of this video: a new record whose id is the video's id.
                if (baseVideo == null) {
                    baseVideo = new BaseVideo();
                    baseVideo.video_id = chapter.video_id;
                }
                // Example: starting two new chapters of one video gives down_chapters 2 and IsDown
                // true.
                baseVideo.down_chapters++;
                baseVideo.IsDown = true;
                ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
            }
        }

        /**
         * Stores the progress of the downloads under way.
         */
        public void HomeSaveM3u8() {
            // Writes each chapter object as it stands, with the progress the callbacks last put
            // in.
            synchronized (DownloadVideoService.this) {
                for (VideoChapter chapter : downloading.values()) {
                    ObjectBoxUtils.addData(chapter, VideoChapter.class);
                }
            }
        }
    }

    /**
     * The file length from the answer's headers. Header names are case-insensitive, but Aria's own
     * reader looks up "Content-Length" exactly and finds no length in, e.g., "Content-length".
     */
    private static final class FileLength implements IHttpFileLenAdapter {
        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            // Stays -1 when no header yields a number.
            long len = -1;
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                String name = header.getKey();
                String value = header.getValue() == null || header.getValue().isEmpty() ? null : header.getValue().get(0);
                // A value that is not a number, such as "*" after the slash, is skipped, and len
                // keeps its earlier value.
                try {
                    if ("Content-Length".equalsIgnoreCase(name) && value != null) {
                        len = Long.parseLong(value.trim());
                    } else if ("Content-Range".equalsIgnoreCase(name) && value != null && len < 0) {
                        len = Long.parseLong(value.substring(value.indexOf('/') + 1).trim());
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            return len;
        }
    }

    private synchronized VideoChapter progress(DownloadTask task) {
        // Callbacks for tasks this service did not start, or has already finished, find no chapter
        // and change nothing.
        VideoChapter chapter = task == null ? null : downloading.get(task.getFilePath());
        if (chapter != null) {
            // Updates only the object in the map; it reaches the store when finish, onTaskStop or
            // HomeSaveM3u8 writes it.
            chapter.down_progress = task.getEntity().getPercent();
            // Clamped to int: a 3,000,000,000-byte file records 2,147,483,647.
            chapter.down_total = (int) Math.min(task.getEntity().getFileSize(), Integer.MAX_VALUE);
        }
        return chapter;
    }

    private synchronized void finish(DownloadTask task, int downStatus) {
        // progress takes the monitor this thread already holds, so it runs without waiting.
        VideoChapter chapter = progress(task);
        if (chapter != null) {
            // Removed from the map so the path can be started again, for example after DOWN_FAIL.
            downloading.remove(task.getFilePath());
            chapter.downStatus = downStatus;
            if (downStatus == DOWN_COMPLETE) {
                // Completion forces 100, whatever Aria last reported, and records the file path as
                // the local copy.
                chapter.down_progress = 100;
                chapter.resource_local = task.getFilePath();
            }
            ObjectBoxUtils.addData(chapter, VideoChapter.class);
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        progress(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        finish(task, DOWN_COMPLETE);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "download failed:" + e);
        finish(task, DOWN_FAIL);
    }

    @Override
    public synchronized void onTaskCancel(DownloadTask task) {
        // Drops the chapter from the map only. Its stored record keeps DOWN_RUNNING, so a later
        // start does not count it again.
        if (task != null) {
            downloading.remove(task.getFilePath());
        }
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        // A stopped task stays in the map, so startDownload for its path returns early; its latest
        // progress is stored through HomeSaveM3u8.
        progress(task);
        binder.HomeSaveM3u8();
    }

    @Override
    public void onWait(DownloadTask task) {
    }

    @Override
    public void onPre(DownloadTask task) {
    }

    @Override
    public void onTaskPre(DownloadTask task) {
    }

    @Override
    public void onTaskResume(DownloadTask task) {
    }

    @Override
    public void onTaskStart(DownloadTask task) {
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
    }
}
