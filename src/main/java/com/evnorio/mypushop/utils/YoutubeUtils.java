package com.evnorio.mypushop.utils;

public class YoutubeUtils {

    /**
     * Extracts the video id from the link forms the server sends:
     * "https://www.youtube.com/embed/<id>?rel=0", "https://youtu.be/<id>" and
     * "https://www.youtube.com/watch?v=<id>". Any other text gives an empty id.
     */
    public static String getYouTubeId(String videoUrl) {
        String id = "";
        if (videoUrl == null) {
            return id;
        }
        if (videoUrl.contains("youtube.com/embed/")) {
            id = videoUrl.split("youtube.com/embed/")[1];
        } else if (videoUrl.contains("youtu.be/")) {
            id = videoUrl.split("youtu.be/")[1];
        } else if (videoUrl.contains("watch?v=")) {
            id = videoUrl.split("watch\\?v=")[1];
        }
        // drops any query string, further parameters or trailing slash
        for (char end : new char[]{'?', '&', '#', '/'}) {
            if (id.indexOf(end) >= 0) {
                id = id.substring(0, id.indexOf(end));
            }
        }
        return id;
    }
}
