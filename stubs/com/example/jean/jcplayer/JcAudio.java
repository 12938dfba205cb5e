/*
 * Stand-in for the JcPlayer library, which no reachable registry serves: only the members this
 * project calls, written from those calls. A track of the playlist: its title and where it plays from.
 */
package com.example.jean.jcplayer;

public class JcAudio {
    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
