/*
 * Hosts the map screen. The activity sets the orientation from the shared core settings, inflates
 * its layout, then builds a MapUIView wired to a MapUIPresenter. It forwards touches, menu events,
 * state saving and low-memory calls to that view. Each forwarding call checks mapView for null
 * because the field is only set in initView.
 */
package com.landaria.echatsdk.ui.map;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.BaseActivity;

public class MapActivity extends BaseActivity {

  public MapUIView mapView;
  @Override
  public void onDebouncingClick(@NonNull View view) {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(EChatCore.getInstance().getOrientation());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (mapView != null) {
      // Each touch reaches the map view first and its return value is ignored, so the normal
      // dispatch below still runs for every event.
      mapView.dispatchTouchEvent(ev);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public int bindLayout() {
    return R.layout.echat_activity_map;
  }

  @Override
  public void initData(@NonNull Bundle bundle) {
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
    mapView = new MapUIView(this).addPresenter(new MapUIPresenter());
    mapView.setTitle(getString(R.string.echat_map));
    // Receives the same Bundle that saveState filled in onSaveInstanceState, or null on a fresh
    // start.
    mapView.restoreState(savedInstanceState);
  }

  @Override
  public void doBusiness() {

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (mapView != null && mapView.createOptionsMenu(menu)) {
      return true;
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The toolbar's up arrow closes the screen before the map view is asked, so the view never
    // sees the home item.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    if (mapView != null && mapView.onOptionsItemSelected(item)) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mapView != null) mapView.saveState(outState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (mapView != null) mapView.onLowMemory();
  }
}
