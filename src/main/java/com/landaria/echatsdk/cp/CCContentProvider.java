/*
 * Exposes the SDK's library versions and debug switches to other processes through a content
 * provider whose authority is the host package name plus ".echatsdk.ddcc". onCreate initializes
 * Utils and registers every path with the shared static URI_MATCHER. query and insert both turn
 * the incoming URI into a code through that matcher, so they depend on onCreate having run first.
 * query returns read-only MatrixCursor snapshots of versions, current debug flags or the log
 * directory, while insert reads one boolean or integer from the ContentValues and writes it into
 * DebugConfig or EChatSDK. delete, getType and update always throw.
 */
package com.landaria.echatsdk.cp;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.landaria.echatsdk.connect.Version;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;

import java.io.File;

public class CCContentProvider extends ContentProvider {

    /**
     * Set from the context in onCreate and reused to build the authority and the URIs that insert
     * returns; it stays null until onCreate runs.
     */
    public static String packageName;
    public static final String AUTHORITY_SUFFIX = ".echatsdk.ddcc";

    public static final String VERSION_PATH = "Version";
    public static final String DEBUG_PATH = "Debug";
    public static final String CONTROL_DEBUG_PATH = "ControlDebug";
    public static final String BROADCAST_DEBUG_PATH = "BroadcastDebug";
    public static final String FILE_DEBUG_PATH = "FileDebug";
    public static final String CONNECT_DEBUG_PATH = "ConnectDebug";
    public static final String WEBSOCKET_DEBUG_PATH = "WebsocketDebug";
    public static final String HTTP_DEBUG_PATH = "HTTPDebug";
    public static final String HTTP_BODY_TYPE_PATH = "HTTPBodyType";
    public static final String SHOW_LOG_HEAD_PATH = "ShowLogHead";
    public static final String GET_DEBUG_PATH = "GetDebug";
    public static final String GET_FILE_DEBUG_PATH_PATH = "GetFileDebugPath";

    public static final String DEBUG_KEY = "debug";
    public static final String BODY_TYPE_KEY = "bodyType";

    /**
     * Each path above is registered under its own code here; query and insert branch on these
     * values after matching.
     */
    public static final int VERSION_CODE = 1;
    public static final int DEBUG_CODE = 2;
    public static final int BROADCAST_DEBUG_CODE = 3;
    public static final int WEBSOCKET_DEBUG_CODE = 4;
    public static final int FILE_DEBUG_CODE = 5;
    public static final int HTTP_DEBUG_CODE = 6;
    public static final int HTTP_BODY_TYPE_CODE = 7;
    public static final int SHOW_LOG_HEAD_CODE = 8;
    public static final int CONNECT_DEBUG_CODE = 9;
    public static final int GET_DEBUG_CODE = 11;
    public static final int GET_FILE_DEBUG_PATH_CODE = 12;
    public static final int CONTROL_DEBUG_CODE = 13;

    /**
     * Static, so every instance shares it, and it stays empty until onCreate adds the paths.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    public static final String TAG = "EChat_CCC";

    /**
     * Column names for the cursor that query builds for the Version path: one row per library.
     */
    public static final String[] COLUMNS_VERSION = {"libName", "version"};

    /**
     * Column names for the GetDebug cursor: one row per debug channel with its current value.
     */
    public static final String[] COLUMNS_DEBUG = {"channel", "status"};

    public static final String[] COLUMNS_PATH = {"path"};


    @Override
    public boolean onCreate() {
        try {
            // A failure here is only logged, so the URI registration below still runs even if the
            // cast or Utils.init throws.
            Utils.init((Application) getContext().getApplicationContext());
        } catch (Exception e) {
            Log.e(TAG, "onCreate init Utils error", e);
        }
        packageName = getContext().getPackageName();

        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, VERSION_PATH, VERSION_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, DEBUG_PATH, DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, CONTROL_DEBUG_PATH, CONTROL_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, BROADCAST_DEBUG_PATH, BROADCAST_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, WEBSOCKET_DEBUG_PATH, WEBSOCKET_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, CONNECT_DEBUG_PATH, CONNECT_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, FILE_DEBUG_PATH, FILE_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, HTTP_DEBUG_PATH, HTTP_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, HTTP_BODY_TYPE_PATH, HTTP_BODY_TYPE_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, SHOW_LOG_HEAD_PATH, SHOW_LOG_HEAD_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, GET_DEBUG_PATH, GET_DEBUG_CODE);
        URI_MATCHER.addURI(packageName + AUTHORITY_SUFFIX, GET_FILE_DEBUG_PATH_PATH, GET_FILE_DEBUG_PATH_CODE);
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogUtils.iTag(TAG, "query -> " + uri);
        // The URI is matched before the context check, but the code is only used once a context is
        // present.
        int code = URI_MATCHER.match(uri);
        if (getContext() == null) {
            // With no context attached, the query yields null rather than a cursor.
            return null;
        }

        if (code == VERSION_CODE) {
            MatrixCursor matrixCursor = new MatrixCursor(COLUMNS_VERSION);
            matrixCursor.addRow(new Object[]{"Core", EChatSDK.version()});
            matrixCursor.addRow(new Object[]{"Connect", Version.version()});
            matrixCursor.addRow(new Object[]{"Download", com.landaria.echatsdk.download.Version.version()});
            // Unlike the other rows, this version is a fixed literal rather than a value read from
            // a library.
            matrixCursor.addRow(new Object[]{"Real", "1.3.4.2"});

            return matrixCursor;
        } else if (code == GET_DEBUG_CODE) {
            MatrixCursor matrixCursor = new MatrixCursor(COLUMNS_DEBUG);
            matrixCursor.addRow(new Object[]{"All", DebugConfig.isLogEnabled()});
            matrixCursor.addRow(new Object[]{"Control", DebugConfig.debug});
            matrixCursor.addRow(new Object[]{"File", DebugConfig.fileDebug});
            matrixCursor.addRow(new Object[]{"Websocket", DebugConfig.websocketDebug});
            matrixCursor.addRow(new Object[]{"Connect", DebugConfig.connectDebug});
            // The Broadcast flag is read from EChatCore, not from DebugConfig like the other
            // channels.
            matrixCursor.addRow(new Object[]{"Broadcast", EChatCore.getInstance().isCometdDebug()});
            matrixCursor.addRow(new Object[]{"HTTP", DebugConfig.httpDebug});
            // This row carries an integer body type, while the other rows carry booleans.
            matrixCursor.addRow(new Object[]{"HTTPBody", DebugConfig.httpBodyType});
            matrixCursor.addRow(new Object[]{"LogHead", DebugConfig.showLogHead});
            return matrixCursor;
        } else if (code == GET_FILE_DEBUG_PATH_CODE) {
            MatrixCursor matrixCursor = new MatrixCursor(COLUMNS_PATH);
            matrixCursor.addRow(new Object[]{LogUtils.getConfig().getDir()});
            return matrixCursor;
        }
        // Any path not read above, including write-only paths such as Debug or a URI that matched
        // nothing, ends here with an exception.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Log.i(TAG, "insert: " + uri + " , value :" + values);
        int code = URI_MATCHER.match(uri);
        if (getContext() == null) {
            return null;
        }

        if (code == CONTROL_DEBUG_CODE) {
            // getAsBoolean gives null when the key is missing or its value cannot be converted;
            // that case is treated as false, so an insert without the debug key turns the flag
            // off.
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            // The ControlDebug path writes DebugConfig directly, whereas the Debug path below goes
            // through EChatSDK.setDebug.
            DebugConfig.setDebug(b);
            DebugConfig.printConfig();
            // Every boolean switch except ShowLogHead also sets the EChatSDK update flag after
            // changing its setting.
            EChatSDK.setUpdate(true);
            return uri;
        }  else if (code == DEBUG_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            EChatSDK.setDebug(b);
            DebugConfig.printConfig();
            EChatSDK.setUpdate(true);
            return uri;
        } else if (code == BROADCAST_DEBUG_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            DebugConfig.setBroadcastDebug(b);
            DebugConfig.printConfig();
            EChatSDK.setUpdate(true);
            return uri;
        }else if (code == CONNECT_DEBUG_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            // The Connect, Websocket and HTTP branches skip printConfig, so their change is not
            // echoed in the log.
            DebugConfig.setConnectDebug(b);
            EChatSDK.setUpdate(true);
            return uri;
        } else if (code == WEBSOCKET_DEBUG_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            DebugConfig.setWebsocketDebug(b);
            EChatSDK.setUpdate(true);
            return uri;
        } else if (code == FILE_DEBUG_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            DebugConfig.setFileDebug(b);
            DebugConfig.printConfig();
            EChatSDK.setUpdate(true);
            return uri;
        } else if (code == HTTP_DEBUG_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            DebugConfig.setHttpDebug(b);
            EChatSDK.setUpdate(true);
            return uri;
        } else if (code == HTTP_BODY_TYPE_CODE) {
            // The body type comes from the bodyType key as an integer and defaults to 0 when
            // absent or not convertible.
            Integer b = values.getAsInteger(BODY_TYPE_KEY);
            if (b == null) {
                b = 0;
            }
            DebugConfig.setHttpBodyType(b);
           // Returns the GetDebug URI rather than the inserted one, so the caller can query it to
           // read back the new settings; File.separator is "/" on Android.
           return Uri.parse("content://" + packageName + AUTHORITY_SUFFIX + File.separator + GET_DEBUG_PATH);
        } else if (code == SHOW_LOG_HEAD_CODE) {
            Boolean b = values.getAsBoolean(DEBUG_KEY);
            if (b == null) {
                b = false;
            }
            DebugConfig.setShowLogHead(b);
            DebugConfig.printConfig();
            return Uri.parse("content://" + packageName + AUTHORITY_SUFFIX + File.separator + GET_DEBUG_PATH);
        }
        // An unmatched URI yields null here, while query throws for the same case.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing can be removed; any delete call throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
