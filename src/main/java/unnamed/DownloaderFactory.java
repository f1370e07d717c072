package unnamed;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.UrlConnectionDownloader;

class DownloaderFactory {
    private DownloaderFactory() {
    }

    /**
     * Returns a new UrlConnectionDownloader bound to the given context on every call.
     */
    static Downloader createDownloader(Context context) {
        return new UrlConnectionDownloader(context);
    }
}
