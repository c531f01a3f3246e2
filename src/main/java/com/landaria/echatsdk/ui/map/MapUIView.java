package com.landaria.echatsdk.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.landaria.echatsdk.core.base.mvp.BaseView;
import com.landaria.echatsdk.model.MapPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * The map picker: a map with a centre pin and, below it, the places around the centre. Moving the
 * map searches again; scrolling to the end loads more; a tapped place becomes the centre; the send
 * action returns the selected place (extra "extra_map_poi").
 */
public class MapUIView extends BaseView<MapUIView> implements MapContract.ViewContract {

    public static final String TAG = "EChat_UI";
    public static final int MENU_SEND = 1;
    /** Below this zoom the search radius is wide (50 km). */
    public static final float WIDE_ZOOM = 12f;

    public final MapView mapView;
    public final RecyclerView listView;
    public final MapSwipeRefreshLayout refreshLayout;
    public final MapListAdapter adapter = new MapListAdapter();
    public AMapLocationClient locationClient;
    public boolean firstRefreshDone;

    public MapUIView(AppCompatActivity activity) {
        super(activity);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root.getChildCount() > 0 && root.getChildAt(0) instanceof ViewGroup) {
            root = (ViewGroup) root.getChildAt(0);
        }
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout mapFrame = new FrameLayout(activity);
        mapView = new MapView(activity);
        mapFrame.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView pin = new ImageView(activity);
        pin.setImageResource(android.R.drawable.ic_menu_mylocation);
        mapFrame.addView(pin, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        column.addView(mapFrame, new LinearLayout.LayoutParams(-1, 0, 1f));

        refreshLayout = new MapSwipeRefreshLayout(activity);
        listView = new RecyclerView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setPois(new ArrayList<MapPoi>());
        listView.setAdapter(adapter);
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setEnabled(false);
        column.addView(refreshLayout, new LinearLayout.LayoutParams(-1, 0, 1f));

        refreshLayout.setCallback(new MapSwipeRefreshLayout.ScrollCallback() {
            @Override
            public boolean canScrollDown() {
                return listView.canScrollVertically(1);
            }

            @Override
            public boolean canScrollUp() {
                return listView.canScrollVertically(-1);
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && adapter.getItemCount() > 0 && !refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    getPresenter(MapUIPresenter.class).loadMorePoi();
                }
            }
        });
        adapter.setOnItemClickListener(new MapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, MapPoi poi) {
                adapter.setSelectedIndex(index);
                adapter.notifyDataSetChanged();
                mapView.getMap().animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(poi.latitude, poi.longitude)));
            }
        });

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Starts the map (with its saved state) and locates the device once.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        AMap map = mapView.getMap();
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                MapModel model = getPresenter(MapUIPresenter.class).getModel(MapModel.class);
                model.setLocation(position.target);
                model.setZoom(position.zoom);
                adapter.setSelectedIndex(0);
                getPresenter(MapUIPresenter.class).onMapCameraChangeRefresh();
            }
        });
        locate();
    }

    private void locate() {
        try {
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location == null || location.getErrorCode() != 0) {
                        Log.w(TAG, "location failed: " + (location == null ? "none" : location.getErrorCode()));
                        return;
                    }
                    getPresenter(MapUIPresenter.class).getModel(MapModel.class).setCurrentCity(location.getCity());
                    mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), 16f));
                }
            });
            locationClient.startLocation();
        } catch (Exception e) {
            Log.e(TAG, "location client", e);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The first page of a new centre replaces the list.
     */
    @Override
    public void addPois(@NonNull List<MapPoi> data) {
        firstRefreshDone = true;
        adapter.setPois(new ArrayList<>(data));
        adapter.notifyDataSetChanged();
        listView.scrollToPosition(0);
    }

    /**
     * A further page is added to the list.
     */
    @Override
    public void setPois(@NonNull List<MapPoi> data) {
        adapter.addPois(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<MapPoi> getPois() {
        return adapter.getPois();
    }

    @Override
    public void setTitle(CharSequence title) {
        getActivity().setTitle(title);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * A touch on the screen before the first results stops that search; the map's own move then
     * searches again.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !firstRefreshDone) {
            getPresenter(MapUIPresenter.class).cancelFirstRefresh();
        }
        return false;
    }

    @Override
    public boolean createOptionsMenu(Menu menu) {
        menu.add(0, MENU_SEND, 0, android.R.string.ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Send returns the selected place to the chat page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_SEND) {
            return false;
        }
        List<MapPoi> pois = adapter.getPois();
        int index = adapter.getSelectedIndex();
        if (pois == null || index < 0 || index >= pois.size()) {
            return true;
        }
        Intent data = new Intent();
        data.putExtra("extra_map_poi", pois.get(index));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        return true;
    }

    @Override
    public boolean isWideSearch() {
        return mapView.getMap().getCameraPosition().zoom < WIDE_ZOOM;
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }
}
