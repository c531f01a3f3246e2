/*
 * Groups the three roles of the map screen. The view shows and holds the list of places and
 * forwards UI events. The model keeps the search inputs (location, zoom, city, keyword and page).
 * The presenter runs the searches that fill the view.
 */
package com.landaria.echatsdk.ui.map;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;
import com.landaria.echatsdk.model.MapPoi;

import java.util.List;

public interface MapContract {

  interface ViewContract {
    void addPois(@NonNull List<MapPoi> data);

    List<MapPoi> getPois();

    void saveState(Bundle outState);

    void restoreState(@Nullable Bundle savedInstanceState);

    void setPois(@NonNull List<MapPoi> data);

    void setTitle(CharSequence title);

    void finishRefresh();

    boolean dispatchTouchEvent(MotionEvent ev);

    boolean createOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    /**
     * Chooses the search radius in MapUIPresenter.loadPage: 50000 metres when true, 5000
     * otherwise.
     */
    boolean isWideSearch();

    void onLowMemory();
  }

  interface ModelContract {
    void setLocation(LatLng latlon);

    void setZoom(float zoom);

    void setCurrentCity(String name);

    void setKeyword(String keyword);

    void setPage(int page);

    int getPage();

    float getZoom();

    String getCurrentCity();

    String getKeyword();

    LatLng getLocation();
  }

  interface PresenterContract {
    void loadMorePoi();

    void onMapCameraChangeRefresh();

    /**
     * Cancels the pending camera-change search, if one is held.
     */
    void cancelFirstRefresh();
  }
}
