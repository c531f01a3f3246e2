/*
 * Holds the search inputs the presenter reads for each query: keyword, centre point, zoom, city
 * and page number. These are plain fields with getters and setters, and only the keyword is
 * normalised.
 */
package com.landaria.echatsdk.ui.map;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.landaria.echatsdk.core.base.mvp.BaseModel;

public class MapModel extends BaseModel implements MapContract.ModelContract {

  /**
   * The setter stores null or empty input as an empty string.
   */
  public String keyword = "";
  /**
   * Stays null until setLocation is called; loadPage reads it to build the search centre.
   */
  public LatLng location;
  public float zoom;
  public String currentCity;
  /**
   * Starts at 0; MapUIPresenter sets it to 1 on a camera change and adds one for each further
   * page.
   */
  public int page;

  @Override
  public void onCreate() {

  }

  @Override
  public void setKeyword(String keyWord) {
    if (TextUtils.isEmpty(keyWord)) {
      this.keyword = "";
    } else {
      this.keyword = keyWord;
    }
  }

  @Override
  public void setPage(int page) {
    this.page = page;
  }

  @Override
  public int getPage() {
    return page;
  }

  @Override
  public String getKeyword() {
    return keyword;
  }

  @Override
  public void setLocation(LatLng location) {
    this.location = location;
  }

  @Override
  public void setZoom(float zoom) {
    this.zoom = zoom;
  }

  @Override
  public float getZoom() {
    return zoom;
  }

  @Override
  public void setCurrentCity(String city) {
    this.currentCity = city;
  }

  @Override
  public String getCurrentCity() {
    return currentCity;
  }

  @Override
  public LatLng getLocation() {
    return location;
  }
}
