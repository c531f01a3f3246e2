/*
 * JS bridge that lets a web page pick a location. handle asks for fine and coarse location
 * permissions and, once they are granted, logs the action and starts MapActivity for a result.
 * handle returns null at once; the picked place reaches the page later, when onActivityResult
 * reads the MapPoi extra and calls the page's callEchatJs with functionName "location" and the
 * MapPoi as value. The request code links the two methods, so onActivityResult has to be forwarded
 * the host activity's results for this to work.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.StringUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.MapPoi;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.permissions.OnPermissionCallback;
import com.landaria.echatsdk.ui.map.MapActivity;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

import java.util.HashMap;
import java.util.List;

public class MapBridge extends JsBridge {

    public static final String METHOD_NAME = "map";

    public MapBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String handle(String args) {
        String permissionDescription = StringUtils.getString(getActivity(), R.string.echat_permission_map_description);
        EPermissions.with(getActivity())
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .interceptor(new RealPermissionInterceptor(getActivity()))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        LogManager.getInstance().v(LogAction.LOCATION, new LogContent("openLocation"));
                        Intent intent = new Intent(getActivity(), MapActivity.class);
                        // This request code is the one onActivityResult checks for.
                        getActivity().startActivityForResult(intent, EChatConstants.REQUEST_CODE_FROM_MAP_LOCATION);
                    }
                });

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and any non-OK result such as a cancelled pick, send
        // nothing to the page.
        if (requestCode == EChatConstants.REQUEST_CODE_FROM_MAP_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked place is read from the "extra_map_poi" extra and serialized to JSON
                // with the function name.
                MapPoi mapPoi = (MapPoi) data.getSerializableExtra("extra_map_poi");
                final HashMap<String, Object> params = new HashMap<>();
                params.put("functionName", "location");
                params.put("value", mapPoi);
                // The JS call is posted to the UI thread because WebView must be used from that
                // thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MapBridge.this.agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", GsonUtils.toJson(params));
                    }
                });
            }
        }
    }
}
