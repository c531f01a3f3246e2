/*
 * Hands the choice to Android's own content picker instead of drawing Matisse's album grid, then
 * filters what comes back. Items that are of another type, past the per-type maximum, over the
 * size limit, refused by a filter or impossible to copy are dropped after the pick rather than
 * blocked during it. A result with nothing left is reported as cancelled.
 */
package com.echat.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.echat.matisse.MimeType;
import com.echat.matisse.SelectionCreator;
import com.echat.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

/**
 * Stand-in for the Matisse media picker bundled with the eChat SDK (com.echat.matisse, not served by Maven Central here): picks media through Android's own
 * picker (ACTION_GET_CONTENT) with the settings of SelectionCreator.getCurrent(): only the chosen
 * types, at most the allowed number of images and videos, none larger than the size limit (the
 * limit listener hears of those) and none a filter refuses (its reason is shown). The result
 * holds the uris, paths of local copies and the original flag.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionCreator spec = SelectionCreator.getCurrent();
        if (spec == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        Set<MimeType> types = spec.getMimeTypes();
        String[] mimes = new String[types.size()];
        int i = 0;
        for (MimeType type : types) {
            mimes[i++] = type.getMimeTypeName();
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimes.length == 1 ? mimes[0] : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.getMaxImageSelectable() + spec.getMaxVideoSelectable() > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectionCreator spec = SelectionCreator.getCurrent();
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || spec == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        int images = 0;
        int videos = 0;
        for (Uri uri : picked) {
            boolean video = matches(MimeType.ofVideo(), uri);
            if (!matches(spec.getMimeTypes(), uri)
                    || (video ? videos >= spec.getMaxVideoSelectable() : images >= spec.getMaxImageSelectable())) {
                continue;
            }
            if (spec.getMaxOriginalSize() > 0 && size(uri) > spec.getMaxOriginalSize()) {
                if (spec.getLimitListener() != null) {
                    spec.getLimitListener().triggerLimit();
                }
                continue;
            }
            String refused = null;
            for (Filter filter : spec.getFilters()) {
                refused = filter.filter(this, uri);
                if (refused != null) {
                    break;
                }
            }
            if (refused != null) {
                Toast.makeText(this, refused, Toast.LENGTH_SHORT).show();
                continue;
            }
            // Paths name copies in the cache's matisse folder, except for file uris, which keep
            // their own path. Matisse gives the media files' own paths.
            String path = copy(uri);
            if (path == null) {
                continue;
            }
            uris.add(uri);
            paths.add(path);
            if (video) {
                videos++;
            } else {
                images++;
            }
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The original flag is the originalEnable setting itself, since the user is offered no
            // choice. Matisse reports whether the user ticked its original box.
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths)
                    .putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, spec.isOriginalEnable()));
        }
        finish();
    }

    private boolean matches(Set<MimeType> types, Uri uri) {
        for (MimeType type : types) {
            if (type.checkType(getContentResolver(), uri)) {
                return true;
            }
        }
        return false;
    }

    private long size(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        return 0;
    }

    private String copy(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String extension = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File target = new File(dir, System.nanoTime() + (extension != null ? "." + extension : ""));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        }
    }
}
