/*
 * Stand-in for Firebase Dynamic Links' DynamicLink (firebase-dynamic-links is not served here): a
 * long dynamic link built from its parameters: the deep link, and the Android and iOS apps that
 * open it.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private Uri longLink;
        private IosParameters iosParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /** The link opens this app on Android, which is what the plain link does already. */
        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            // No apn parameter is added here, unlike Firebase, which puts the Android package name
            // into the long link.
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        /**
         * The long link: the deep link's own site with the deep link and the app parameters in its
         * query, e.g. https://example.com/?link=https%3A%2F%2Fexample.com%2Fx&ibi=com.example.
         */
        public DynamicLink buildDynamicLink() {
            if (link == null) throw new IllegalArgumentException("Link must be set");
            Uri.Builder builder = new Uri.Builder().scheme(link.getScheme()).authority(link.getAuthority())
                    .path("/").appendQueryParameter("link", link.toString());
            if (iosParameters != null) builder.appendQueryParameter("ibi", iosParameters.bundleId);
            return new DynamicLink(builder.build());
        }

        /** Completes with the long link as its own short and preview link. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // This task is complete at once and never fails, unlike Firebase, which asks its
            // short-link service.
            Uri shortLink = longLink != null ? longLink : buildDynamicLink().getUri();
            Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }
    }

    public static final class AndroidParameters {
        private AndroidParameters() {
        }

        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;

        private IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        public static final class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }
}
