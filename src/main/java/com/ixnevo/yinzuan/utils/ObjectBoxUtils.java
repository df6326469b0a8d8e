/*
 * Wraps the ObjectBox database in static helpers for saving, deleting and querying video, chapter
 * and IP pool records. Every helper first calls init, which returns the application's shared
 * BoxStore and builds it on first use. Each helper works only if that store is non-null and open.
 * Each helper also swallows its exceptions, so a failure looks the same as an empty result: null
 * for single lookups, an empty list for list queries, false for the boolean helpers, and nothing
 * at all for the void writers.
 */
package com.ixnevo.yinzuan.utils;

import com.ixnevo.yinzuan.base.BWNApplication;
import com.ixnevo.yinzuan.model.BaseVideo;
import com.ixnevo.yinzuan.model.BaseVideo_;
import com.ixnevo.yinzuan.model.IPPOOL;
import com.ixnevo.yinzuan.model.MyObjectBox;
import com.ixnevo.yinzuan.model.VideoChapter;
import com.ixnevo.yinzuan.model.VideoChapter_;
import com.ixnevo.yinzuan.ui.utils.MyToash;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

public class ObjectBoxUtils {

    /**
     * Logs the class name under the "getM3U8Info" tag and then puts one object. This overload
     * catches Error as well as Exception, so even a failed store build or bad entity class is
     * dropped silently, and the caller cannot tell whether the write happened.
     */
    public static <T> void addData(T model, Class clazz) {
        try {
            MyToash.Log("getM3U8Info", clazz.getName());

            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<T> tBox = boxStore.boxFor(clazz);
                tBox.put(model);
            }
        } catch (Exception | Error e) {
        }
    }

    /**
     * Removes the given objects from the box for clazz. Any exception is swallowed, so a partial
     * or failed delete is not reported.
     */
    public static <T> void deleteAllData(List<T> models, Class clazz) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<T> tBox = boxStore.boxFor(clazz);
                tBox.remove(models);
            }
        } catch (Exception e) {
        }
    }

    /**
     * An id of -1 returns false without opening the store. True only means remove ran without
     * throwing; Box.remove's own result is not checked, so an id that matches nothing still
     * returns true.
     */
    public static boolean deleteIPPOOL(long id) {
        try {
            if(id!=-1) {
                BoxStore boxStore = init();
                if (boxStore != null && !boxStore.isClosed()) {
                    Box<IPPOOL> tBox = boxStore.boxFor(IPPOOL.class);
                    tBox.remove(id);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns every stored object of clazz. On a missing store or an error it returns a new empty
     * list, which cannot be told apart from an empty box.
     */
    public static <T> List<T> getAllData(Class clazz) {

        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<T> tBox = boxStore.boxFor(clazz);
                return tBox.getAll();
            }
        } catch (Exception e) {
        }

        return new ArrayList<T>();
    }

    public static VideoChapter getVideoChapter(long chapter_id) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<VideoChapter> box = boxStore.boxFor(VideoChapter.class);
                // Matches on the chapter_id property, not the box id. The try-with-resources block
                // closes the query after findFirst, which yields null when no chapter matches.
                try (Query<VideoChapter> query = box.query().equal(VideoChapter_.chapter_id, chapter_id).build()) {
                    return query.findFirst();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static BaseVideo getBaseVideo(long vid) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<BaseVideo> box = boxStore.boxFor(BaseVideo.class);
                // Box.get looks up by box id and returns null when no object has that id.
                return box.get(vid);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static List<BaseVideo> getDownBaseVideoList(long vid) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<BaseVideo> box = boxStore.boxFor(BaseVideo.class);
                // Both conditions must hold: the video_id equals vid and down_chapters is
                // non-zero. This narrows getVideoDownList to one video.
                try (Query<BaseVideo> query = box.query().equal(BaseVideo_.video_id, vid)
                        .notEqual(BaseVideo_.down_chapters, 0).build()) {
                    return query.find();
                }
            }
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    public static List<IPPOOL> getIPPOOLList() {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<IPPOOL> box = boxStore.boxFor(IPPOOL.class);
                // The query has no conditions, so it returns the same records as
                // getAllData(IPPOOL.class).
                try (Query<IPPOOL> query = box.query().build()) {
                    return query.find();
                }
            }
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    public static List<VideoChapter> getVideoChapterData(long video_id) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<VideoChapter> box = boxStore.boxFor(VideoChapter.class);
                // Returns all chapters whose video_id matches, in whatever order the query yields
                // them.
                try (Query<VideoChapter> query = box.query().equal(VideoChapter_.video_id, video_id).build()) {
                    return query.find();
                }
            }
        } catch (Exception e) {
        }

        return new ArrayList<>();
    }

    public static List<VideoChapter> getVideoChapterDown(long video_id) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<VideoChapter> box = boxStore.boxFor(VideoChapter.class);
                // Adds a non-zero downStatus filter to the video_id match of getVideoChapterData.
                try (Query<VideoChapter> query = box.query().equal(VideoChapter_.video_id, video_id)
                        .notEqual(VideoChapter_.downStatus, 0).build()) {
                    return query.find();
                }
            }
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    /**
     * Looks up by box id, not by the chapter_id property used in getVideoChapter.
     */
    public static VideoChapter getVideoChapterMovie(long chapter_id) {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<VideoChapter> box = boxStore.boxFor(VideoChapter.class);
                return box.get(chapter_id);
            }
        } catch (Exception e) {
        }
        return null;
    }


    public static List<BaseVideo> getVideoDownList() {
        try {
            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<BaseVideo> box = boxStore.boxFor(BaseVideo.class);
                // Selects all videos with a non-zero down_chapters across every video_id.
                try (Query<BaseVideo> query = box.query().notEqual(BaseVideo_.down_chapters, 0).build()) {
                    return query.find();
                }
            }
        } catch (Exception e) {
        }

        return new ArrayList<>();
    }

    /**
     * Reuses the store held by the application object and builds one from MyObjectBox only when
     * that returns null, saving it back so later calls share it. Exception and Error are both
     * caught, leaving store null, which every caller checks before use.
     */
    public static BoxStore init() {

        BoxStore store = null;
        try {
            store = BWNApplication.applicationContext.getBoxStore();
            if (store == null) {
                store = MyObjectBox.builder().androidContext(BWNApplication.applicationContext).build();
                BWNApplication.applicationContext.setBoxStore(store);
            }
        } catch (Exception | Error e) {

        }
        return store;
    }

    /**
     * Replaces the whole IPPOOL box with the given list. A null or empty list returns false and
     * leaves the stored pool untouched. removeAll and put are separate calls, so if put throws
     * after removeAll succeeded, the box stays empty and false is returned.
     */
    public static boolean putIPPOOLList(List<IPPOOL> ippools) {
        try {
            if (ippools != null && !ippools.isEmpty()) {
                BoxStore boxStore = init();
                if (boxStore != null && !boxStore.isClosed()) {
                    Box<IPPOOL> box = boxStore.boxFor(IPPOOL.class);
                    box.removeAll();
                    box.put(ippools);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * This list overload logs the list size and then puts all the objects in one call. Unlike the
     * single-object overload, it catches only Exception, and a null list throws at ts.size() and
     * is swallowed.
     */
    public static <T> void addData(List<T> ts, Class clazz) {
        try {
            MyToash.Log("getM3U8Info", ts.size() + "-----" + clazz.getName());

            BoxStore boxStore = init();
            if (boxStore != null && !boxStore.isClosed()) {
                Box<T> tBox = boxStore.boxFor(clazz);
                tBox.put(ts);
            }
        } catch (Exception e) {
        }
    }
}
