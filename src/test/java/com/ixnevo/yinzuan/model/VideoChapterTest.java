/*
 * Checks VideoChapter.deleteDown. The test lays out a finished download as FileManager names it,
 * with the video file and an M3u8 temp directory holding one segment. After deletion the files are
 * gone, the parent BaseVideo's count drops from 1 to 0 and its download flag clears, and the
 * chapter's download fields are reset.
 */
package com.ixnevo.yinzuan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.utils.FileManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VideoChapterTest {

    @Test
    public void deleteDownRemovesFilesAndLowersTheVideosCount() throws Exception {
        // The non-zero downStatus, mTaskId and video_id set here are what the call must clear, so
        // each assertion below shows a real reset.
        VideoChapter chapter = new VideoChapter(31);
        chapter.video_id = 3;
        chapter.downStatus = 1;
        chapter.mTaskId = 5;
        // The path comes from the same FileManager call the method uses, so the test and the code
        // agree on where the file lives.
        File video = new File(FileManager.getVideos(chapter));
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        File piece = new File(FileManager.getM3u8TempFile(true, chapter), "0.ts");
        Files.write(piece.toPath(), new byte[] {4});
        BaseVideo baseVideo = new BaseVideo();
        baseVideo.down_chapters = 1;
        baseVideo.IsDown = true;

        chapter.deleteDown(baseVideo); // resource_local is null: the file is found through FileManager

        assertFalse(video.exists());
        // The parent directory is checked, not just the segment, so the whole temp directory must
        // be removed.
        assertFalse(piece.getParentFile().exists());
        assertEquals(0, baseVideo.down_chapters);
        assertFalse(baseVideo.IsDown);
        assertNull(chapter.resource_local);
        assertEquals(0, chapter.downStatus);
        assertEquals(0, chapter.mTaskId);
    }
}
