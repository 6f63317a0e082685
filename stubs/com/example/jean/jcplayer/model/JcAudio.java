package com.example.jean.jcplayer.model;

/**
 * Stand-in for the JcPlayer library's audio entry: a title and the path of a file in the app's
 * assets. It keeps object identity as its equality, so repeated titles stay separate entries.
 */
public class JcAudio {
    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    /**
     * Only asset entries; the library also creates entries from URLs, raw resources and file
     * paths.
     */
    public static JcAudio createFromAssets(String title, String path) {
        return new JcAudio(title, path);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
