/*
 * Reuses the parent screen's whole setup and swaps only the page resource.
 */
package com.BelmeTor.EltonJohn2020;

/**
 * Screen that shows a web page of the album videos.
 */
public class CelineAlbumVideos extends BestVideosCeline {

    @Override
    protected int pageUrl() {
        return R.string.album_videos_url;
    }
}
