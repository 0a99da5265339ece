/*
 * Groups the reply types; HttpClient fills the nested event's two fields and posts it.
 */
package com.ralvelin.kbcjj.event;

/** Replies of the street-view servers. */
public class StreetMessageEvent {
    /** The street-view metadata reply for a point: success, and the response body. */
    public static class BaiduLocationMessageEvent {
        public boolean success;
        public String result;
    }
}
