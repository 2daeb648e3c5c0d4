package app.tasks;

import android.content.ContentResolver;
import android.net.Uri;

import common.BuildConfig;

import java.io.File;

public final class ResolveUriJob extends r2.i_2 implements x2.p_2 {

    public final Uri uri;

    public final PlaylistImporter importer;

    public ResolveUriJob(Uri uri, PlaylistImporter importer, p2.d_2 continuation) {
        super(2, continuation);
        this.uri = uri;
        this.importer = importer;
    }

    @Override
    public final p2.d_2 q(Object obj, p2.d_2 continuation) {
        return new ResolveUriJob(this.uri, this.importer, continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        return ((ResolveUriJob) q((H2.x_2) obj, (p2.d_2) obj2)).u(k2.k_2.a);
    }

    /**
     * Only the "file" scheme is opened in place. Any other scheme, content URIs included, is
     * copied into the cache directory first.
     */
    @Override
    public final Object u(Object obj) {
        File file;
        q2.a_2 suspended = q2.a_2.COROUTINE_SUSPENDED;
        Y2.d_2.I(obj);
        Uri uri = this.uri;
        boolean isFile = y2.h_2.a(uri.getScheme(), "file");
        PlaylistImporter importer = this.importer;
        if (!isFile) {
            // Content URIs are copied into the cache directory first
            ContentResolver contentResolver = importer.activity.getContentResolver();
            y2.h_2.d(contentResolver, "getContentResolver(...)");
            File cacheDir = importer.activity.getCacheDir();
            y2.h_2.d(cacheDir, "getCacheDir(...)");
            file = BuildConfig.copyToCache(contentResolver, uri, cacheDir);
        } else {
            String path = uri.getPath();
            y2.h_2.b(path);
            file = new File(path);
        }
        // A null copy result means nothing is imported. The user gets the error prefix with an
        // empty detail instead.
        if (file != null) {
            importer.getClass();
            // The import is launched as a separate task, and this job finishes without waiting for
            // it.
            H2.A_2.r(androidx.lifecycle.L_2.d(importer.activity), null, null, new ImportFileTask(importer, file, null), 3);
        } else {
            String string = importer.activity.getString(R.string.error_prefix, "");
            y2.h_2.d(string, "getString(...)");
            importer.setSortOrder(string);
        }
        return k2.k_2.a;
    }
}
