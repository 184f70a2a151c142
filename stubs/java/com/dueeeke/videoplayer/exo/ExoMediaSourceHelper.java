// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer / videocontroller; not served, only 3.3.7 under another package is).
// Makes ExoPlayer (served) media sources for urls: progressive HTTP/file sources, optionally through a disk cache.
package com.dueeeke.videoplayer.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Map;

public final class ExoMediaSourceHelper {

    private static volatile ExoMediaSourceHelper sInstance;
    private final Context mAppContext;
    private final DefaultHttpDataSource.Factory mHttpDataSourceFactory;
    private Cache mCache;

    private ExoMediaSourceHelper(Context context) {
        mAppContext = context.getApplicationContext();
        mHttpDataSourceFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
    }

    public static ExoMediaSourceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ExoMediaSourceHelper.class) {
                if (sInstance == null) {
                    sInstance = new ExoMediaSourceHelper(context);
                }
            }
        }
        return sInstance;
    }

    public MediaSource getMediaSource(String uri) {
        return getMediaSource(uri, null, false);
    }

    public MediaSource getMediaSource(String uri, boolean isCache) {
        return getMediaSource(uri, null, isCache);
    }

    public MediaSource getMediaSource(String uri, Map<String, String> headers) {
        return getMediaSource(uri, headers, false);
    }

    public MediaSource getMediaSource(String uri, Map<String, String> headers, boolean isCache) {
        Uri contentUri = Uri.parse(uri);
        if (headers != null) {
            mHttpDataSourceFactory.setDefaultRequestProperties(headers);
        }
        DataSource.Factory factory = new DefaultDataSourceFactory(mAppContext, mHttpDataSourceFactory);
        if (isCache) {
            factory = new CacheDataSource.Factory().setCache(cache()).setUpstreamDataSourceFactory(factory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        // Always builds a progressive source in this stub. DKPlayer's helper instead picks a DASH,
        // HLS or SmoothStreaming source from the url's inferred content type, and uses a
        // progressive source only for other urls.
        return new ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(contentUri));
    }

    private synchronized Cache cache() {
        if (mCache == null) {
            File dir = new File(mAppContext.getExternalCacheDir() != null ? mAppContext.getExternalCacheDir()
                    : mAppContext.getCacheDir(), "exo-video-cache");
            mCache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
                    new ExoDatabaseProvider(mAppContext));
        }
        return mCache;
    }
}
