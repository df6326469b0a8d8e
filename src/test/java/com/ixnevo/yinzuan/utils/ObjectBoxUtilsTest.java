/*
 * Exercises ObjectBoxUtils against a real ObjectBox store. It covers chapter queries by video and
 * by download status, video lookups by id and download state, and the IP pool's replace-all,
 * empty-list and -1 handling. Every test first calls assumeStoreLoads, so where the native library
 * cannot load, the test is skipped rather than failed. The helpers build entities with only the
 * fields the queries read.
 */
package com.ixnevo.yinzuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.model.BaseVideo;
import com.ixnevo.yinzuan.model.IPPOOL;
import com.ixnevo.yinzuan.model.VideoChapter;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ObjectBoxUtilsTest {

    /** ObjectBox's native library is served for x86_64 Linux only (no io.objectbox:objectbox-linux-arm64). */
    public static void assumeStoreLoads() {
        boolean loads;
        try {
            // Calling any native method forces the library to load; any Throwable, including an
            // UnsatisfiedLinkError, counts as not loading.
            BoxStore.getVersionNative();
            loads = true;
        } catch (Throwable e) {
            loads = false;
        }
        // A false assumption marks the test as skipped, not failed; UpdateAppTest calls this too
        // before touching the store.
        Assume.assumeTrue("ObjectBox's native library does not load on " + System.getProperty("os.arch")
                + " (io.objectbox:objectbox-linux-arm64 is not served): store test skipped", loads);
    }

    /**
     * The id passed to the constructor is the box id, and it also becomes the chapter_id the
     * queries return.
     */
    private static VideoChapter chapter(long chapterId, long videoId, int downStatus) {
        VideoChapter c = new VideoChapter(chapterId);
        c.video_id = videoId;
        c.downStatus = downStatus;
        c.title = "ch" + chapterId;
        return c;
    }

    private static List<String> ips(List<IPPOOL> pool) {
        List<String> ips = new ArrayList<>();
        for (IPPOOL p : pool) ips.add(p.ip);
        return ips;
    }

    private static IPPOOL ip(String address) {
        IPPOOL p = new IPPOOL();
        p.ip = address;
        return p;
    }

    @Test
    public void chaptersByVideoAndDownloadedOnly() {
        assumeStoreLoads();
        // All three chapters go in with one call, so the queries must filter by video_id; chapter
        // 21 belongs to video 2 and must not show up for video 1.
        ObjectBoxUtils.addData(Arrays.asList(chapter(11, 1, 1), chapter(12, 1, 0), chapter(21, 2, 2)), VideoChapter.class);

        assertEquals(2, ObjectBoxUtils.getVideoChapterData(1).size());
        // Video 1 owns chapters 11 and 12, hence two rows above; only 11, with downStatus 1,
        // counts as downloaded, while 12 with 0 does not.
        List<VideoChapter> down = ObjectBoxUtils.getVideoChapterDown(1);
        assertEquals(1, down.size());
        assertEquals(11, down.get(0).chapter_id);
        assertEquals("ch21", ObjectBoxUtils.getVideoChapterMovie(21).title); // the box id is chapter_id
        assertNull(ObjectBoxUtils.getVideoChapterMovie(99));
    }

    @Test
    public void videosWithDownloadsByBoxIdAndVideoId() {
        assumeStoreLoads();
        BaseVideo withDownloads = new BaseVideo();
        withDownloads.video_id = 7;
        withDownloads.down_chapters = 2;
        withDownloads.IsDown = true;
        BaseVideo none = new BaseVideo();
        none.video_id = 8;
        // Only video 7 has IsDown and down_chapters set, and 8 keeps its defaults. So
        // getVideoDownList returns one video and getDownBaseVideoList(8) is empty.
        ObjectBoxUtils.addData(Arrays.asList(withDownloads, none), BaseVideo.class);

        assertTrue(ObjectBoxUtils.getBaseVideo(7).IsDown);
        assertEquals(7, ObjectBoxUtils.getDownBaseVideoList(7).get(0).video_id);
        assertTrue(ObjectBoxUtils.getDownBaseVideoList(8).isEmpty());
        List<BaseVideo> all = ObjectBoxUtils.getVideoDownList();
        assertEquals(1, all.size());
        assertEquals(2, all.get(0).down_chapters);
    }

    @Test
    public void ipPoolIsReplacedWholeEmptyListIgnoredAndMinusOneRefused() {
        assumeStoreLoads();
        assertTrue(ObjectBoxUtils.putIPPOOLList(Arrays.asList(ip("http://a"), ip("http://b"))));
        // Each put replaces the whole pool: after storing a and b, putting c alone leaves only c.
        assertTrue(ObjectBoxUtils.putIPPOOLList(Arrays.asList(ip("http://c"))));
        assertEquals(Arrays.asList("http://c"), ips(ObjectBoxUtils.getIPPOOLList()));

        // An empty list returns false and leaves the pool as it was; deleteIPPOOL(-1) also returns
        // false and removes nothing, which the next read confirms.
        assertFalse(ObjectBoxUtils.putIPPOOLList(new ArrayList<>()));
        assertFalse(ObjectBoxUtils.deleteIPPOOL(-1));
        List<IPPOOL> pool = ObjectBoxUtils.getIPPOOLList();
        assertEquals(Arrays.asList("http://c"), ips(pool));

        // The store assigns ids, so the test reads c's id back from the pool rather than assuming
        // a value.
        assertTrue(ObjectBoxUtils.deleteIPPOOL(pool.get(0).id));
        assertTrue(ObjectBoxUtils.getIPPOOLList().isEmpty());
    }
}
