/*
 * Event carrying the number of the tab MainActivity should show.
 */
package com.ixnevo.yinzuan.eventbus;

/**
 * Asks MainActivity to switch tabs: OPTION 1 is the first page, 4 the last ("mine").
 */
public class ToMain {
    public int OPTION;

    public ToMain(int OPTION) {
        this.OPTION = OPTION;
    }
}
