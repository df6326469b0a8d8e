/*
 * Holds three public strings: an http URL, httpUrlMd5 beside it, and a local URL.
 */
package com.ixnevo.yinzuan.model;

public class VideoUrlToLocal {
    public String httpUrl;
    public String httpUrlMd5;
    public String localUrl;
}
