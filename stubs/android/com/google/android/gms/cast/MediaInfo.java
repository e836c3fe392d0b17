/*
 * Stand-in for Cast's MediaInfo (play-services-cast-framework is not served here): the media to
 * play on a receiver, named by its content id (usually its URL).
 */
package com.google.android.gms.cast;

public class MediaInfo {
    private final String contentId;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final String contentId;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public MediaInfo build() {
            return new MediaInfo(contentId);
        }
    }
}
