package com.ixnevo.yinzuan.eventbus;

/**
 * Posted when the app leaves the foreground: MainActivity has the download service store the
 * progress of downloads under way.
 */
public class PauseHome {
}
