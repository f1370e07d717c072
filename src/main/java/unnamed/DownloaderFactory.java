package unnamed;

import android.content.Context;

import com.squareup.picasso.Downloader;

class DownloaderFactory {
    private DownloaderFactory() {
    }

    /**
     * Returns a new DefaultDownloader bound to the given context on every call.
     */
    static Downloader createDownloader(Context context) {
        return new DefaultDownloader(context);
    }
}
