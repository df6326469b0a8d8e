/*
 * Drives DownloadVideoService through MainActivity. Robolectric's bindService is given this
 * service's binder, and a DownloadVideoServiceEvenbus posted while MainActivity runs starts a
 * download from AppServer. The test polls ObjectBox until the stored chapter reaches
 * DOWN_COMPLETE, then compares the file byte for byte with a direct fetch. It then uses the binder
 * to check three cases: a repeated chapter is not counted twice, a missing file is stored as
 * DOWN_FAIL, and a retry after the server adds the file completes without raising the BaseVideo's
 * count past 2.
 */
package com.ixnevo.yinzuan.net.DownLoadUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.TestWait;
import com.ixnevo.yinzuan.eventbus.DownloadVideoServiceEvenbus;
import com.ixnevo.yinzuan.model.BaseVideo;
import com.ixnevo.yinzuan.model.VideoChapter;
import com.ixnevo.yinzuan.ui.activity.MainActivity;
import com.ixnevo.yinzuan.utils.FileManager;
import com.ixnevo.yinzuan.utils.ObjectBoxUtils;
import com.ixnevo.yinzuan.utils.ObjectBoxUtilsTest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.AppServer;

@RunWith(AppTestRunner.class)
public class DownloadVideoServiceTest {

    @Test
    public void eventWhileMainRunsDownloadsTheServedFileAndStoresTheChapter() throws Exception {
        // This runs first, because every assertion below reads chapters and videos back from
        // ObjectBox.
        ObjectBoxUtilsTest.assumeStoreLoads();
        // Robolectric binds no real service: MainActivity's bindService gets this one's binder
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DownloadVideoService> service = Robolectric.buildService(DownloadVideoService.class).create();
        // This maps the service's component name to the binder from onBind. When MainActivity
        // binds during setup, it connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadVideoService.class), service.get().onBind(null));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The download checks free space, and Robolectric's default file system reports none.
        // Registering stats for the SD card root gives it room to proceed.
        ShadowStatFs.registerStats(FileManager.getSDCardRoot(), 1000, 1000, 1000); // Robolectric's disk has 0 bytes free

        String url = AppServer.shared().url() + "/media/chapter1.mp4";
        VideoChapter chapter = new VideoChapter(401);
        chapter.video_id = 40;
        chapter.resource_url = url;
        EventBus.getDefault().post(new DownloadVideoServiceEvenbus(100, chapter));

        // The chapter is written to ObjectBox on a download thread. The poll re-reads it until it
        // exists and its status is DOWN_COMPLETE, because an earlier row may carry another status.
        TestWait.until(() -> {
            VideoChapter stored = ObjectBoxUtils.getVideoChapterMovie(401);
            return stored != null && stored.downStatus == DownloadVideoService.DOWN_COMPLETE;
        });
        VideoChapter stored = ObjectBoxUtils.getVideoChapterMovie(401);
        assertEquals(FileManager.getVideos(chapter), stored.resource_local);
        assertEquals(100, stored.down_progress);
        assertTrue(stored.mTaskId > 0 && stored.downTime > 0);
        byte[] served;
        // The same URL is read outside the app, so the stored size and content are checked against
        // what the server really sends.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertEquals(served.length, stored.down_total);
        assertArrayEquals(served, Files.readAllBytes(Paths.get(stored.resource_local)));
        BaseVideo video = ObjectBoxUtils.getBaseVideo(40);
        assertEquals(1, video.down_chapters);
        assertTrue(video.IsDown);

        // the same chapter again is not downloaded or counted twice
        DownloadVideoService.DownloadBinder binder = (DownloadVideoService.DownloadBinder) service.get().onBind(null);
        // The assertion follows the call without waiting, so a repeated chapter must be recognized
        // before the call returns.
        binder.startDownload(new DownloadVideoServiceEvenbus(100, chapter));
        assertEquals(1, ObjectBoxUtils.getBaseVideo(40).down_chapters);

        // a file the server does not have: stored as failed, still listed (and counted) for the user
        VideoChapter missing = new VideoChapter(402);
        missing.video_id = 40;
        missing.resource_url = AppServer.shared().url() + "/media/missing.mp4";
        binder.startDownload(new DownloadVideoServiceEvenbus(100, missing));
        // The failure is stored too: the chapter row exists with DOWN_FAIL and no local path, and
        // the video's count includes it (2).
        TestWait.until(() -> ObjectBoxUtils.getVideoChapterMovie(402).downStatus == DownloadVideoService.DOWN_FAIL);
        assertNull(ObjectBoxUtils.getVideoChapterMovie(402).resource_local);
        assertEquals(2, ObjectBoxUtils.getBaseVideo(40).down_chapters);

        // once the server has it, a retry downloads it without counting it again
        AppServer.shared().operator().getAsJsonObject("media").addProperty("missing.mp4", 1000);
        binder.startDownload(new DownloadVideoServiceEvenbus(100, missing));
        TestWait.until(() -> ObjectBoxUtils.getVideoChapterMovie(402).downStatus == DownloadVideoService.DOWN_COMPLETE);
        // This restores the operator settings changed above, so later tests start from the
        // server's defaults.
        AppServer.shared().resetOperator();
        assertEquals(1000, new File(FileManager.getVideos(missing)).length());
        assertEquals(2, ObjectBoxUtils.getBaseVideo(40).down_chapters);
        // The activity is torn down before the service it bound to.
        main.pause().stop().destroy();
        service.destroy();
    }
}
