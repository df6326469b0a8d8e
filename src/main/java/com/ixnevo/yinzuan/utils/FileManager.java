/*
 * Builds every download path from one root under the app's own storage, then appends the video and
 * chapter ids so each chapter gets its own file or folder. Only getM3u8TempFile creates folders;
 * the other methods just name paths. deleteFile walks a folder depth first, so the folder is empty
 * by the time it is removed.
 */
package com.ixnevo.yinzuan.utils;

import com.ixnevo.yinzuan.base.BWNApplication;
import com.ixnevo.yinzuan.model.VideoChapter;

import java.io.File;

/**
 * Where downloads live: one folder of the app's own storage (no storage permission needed),
 * which SplashActivity empties on first use.
 */
public class FileManager {

    /**
     * The app's download root: &lt;external files dir, or files dir when there is none&gt;/download.
     */
    public static String getSDCardRoot() {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        File base = BWNApplication.applicationContext.getExternalFilesDir(null);
        if (base == null) {
            base = BWNApplication.applicationContext.getFilesDir();
        }
        return new File(base, "download").getAbsolutePath();
    }

    /**
     * The chapter's local video file: &lt;root&gt;/video/&lt;video_id&gt;/&lt;chapter_id&gt;.mp4
     */
    public static String getVideos(VideoChapter videoChapter) {
        // video_id 12 and chapter_id 3 give <root>/video/12/3.mp4; no folder is created here.
        return getSDCardRoot() + "/video/" + videoChapter.video_id + "/" + videoChapter.chapter_id + ".mp4";
    }

    /**
     * The chapter's temp folder for m3u8 pieces: &lt;root&gt;/m3u8/&lt;video_id&gt;/&lt;chapter_id&gt;.
     *
     * @param create make the folder when it is missing (false: only name it, e.g. to delete it)
     */
    public static String getM3u8TempFile(boolean create, VideoChapter videoChapter) {
        File dir = new File(getSDCardRoot() + "/m3u8/" + videoChapter.video_id + "/" + videoChapter.chapter_id);
        if (create) {
            // The path is returned whether or not mkdirs succeeded.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it. A null or missing path is ignored.
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles is null for a plain file or a missing path, so only folders recurse; a delete
        // that fails is not reported.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
