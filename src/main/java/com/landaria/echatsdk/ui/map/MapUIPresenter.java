/*
 * Runs place searches around the map centre on an IO thread and delivers the results to the map
 * view. A camera change resets the page to 1, cancels any unfinished earlier refresh and starts a
 * new one that adds results to the view. Loading more advances the page and passes the new page to
 * setPois. Both paths build the query in loadPage from the keyword, city, location and page held
 * in MapModel, with a radius chosen by the view's wide-search flag.
 */
package com.landaria.echatsdk.ui.map;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.landaria.echatsdk.core.base.mvp.BasePresenter;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.model.MapPoi;

import java.util.ArrayList;
import java.util.List;

public class MapUIPresenter extends BasePresenter<MapUIView> implements MapContract.PresenterContract {

  /**
   * Only the camera-change search is kept here, so cancelFirstRefresh and the next camera change
   * can stop it; load-more tasks are not tracked.
   */
  public ThreadUtils.Task refreshTask;
  public boolean loading;

  @Override
  public void onBindView() {

  }

  @Override
  public void cancelFirstRefresh() {
    if (refreshTask != null) {
      ThreadUtils.cancel(refreshTask);
    }
  }

  @Override
  public void loadMorePoi() {

    MapContract.ModelContract model = getModel(MapModel.class);
    // The page is advanced before the task starts, so loadLastPage reads the new number on the
    // worker thread.
    model.setPage(model.getPage() + 1);
    ThreadUtils.executeByIo(new ThreadUtils.Task<List<MapPoi>>() {
      @Override
      public List<MapPoi> doInBackground() throws Throwable {
        return loadLastPage();
      }

      @Override
      public void onSuccess(List<MapPoi> result) {
        // When the view shows exactly one place and the new page starts with an entry of the same
        // non-empty title, that entry is dropped. For example, a view holding only a place titled
        // A and a result of [A, B] passes [B] to setPois.
        if (getView().getPois().size() == 1) {
          if (result.size() > 0) {
            MapPoi lastPoi = getView().getPois().get(0);
            MapPoi currentPoi = result.get(0);
            if (!TextUtils.isEmpty(lastPoi.title) && lastPoi.title.equals(currentPoi.title)) {
              result.remove(currentPoi);
            }
          }
        }
        getView().setPois(result);
        getView().finishRefresh();
      }

      @Override
      public void onFail(Throwable t) {
        LogUtils.eTag("EChat_MVP", t);
        // finishRefresh also runs on failure, so the loading indicator stops either way.
        getView().finishRefresh();
      }

      @Override
      public void onCancel() {
      }
    });

  }

  @Override
  public void onMapCameraChangeRefresh() {
    MapContract.ModelContract model = getModel(MapModel.class);
    model.setPage(1);
    // Only a task still running is cancelled; a finished or already cancelled one is left alone
    // and replaced below.
    if (refreshTask != null && !refreshTask.isCanceled() && !refreshTask.isDone()) {
      ThreadUtils.cancel(refreshTask);
    }
    // The assignment inside the call stores the new task before it starts, so a later camera
    // change can find and cancel it.
    ThreadUtils.executeByIo(refreshTask = new ThreadUtils.Task<List<MapPoi>>() {
      @Override
      public List<MapPoi> doInBackground() throws Throwable {
        return loadLastPage();
      }

      @Override
      public void onSuccess(List<MapPoi> result) {
        getView().addPois(result);
        getView().finishRefresh();
      }

      @Override
      public void onFail(Throwable t) {
        // Clearing the field on failure and on cancel lets the next check skip a task that can no
        // longer deliver.
        refreshTask = null;
        LogUtils.eTag("EChat_MVP", t);
      }

      @Override
      public void onCancel() {
        refreshTask = null;
      }
    });
  }

  @WorkerThread
  public final List<MapPoi> loadLastPage() {
    MapModel model = getModel(MapModel.class);
    int p = model.getPage();
    return loadPage(p);
  }

  public final List<MapPoi> loadPage(int page) {
    // Search pages count from 1; setPageNum turns page 0 into 1.
    MapContract.ModelContract model = getModel(MapModel.class);

    List<MapPoi> poiItems = new ArrayList<>();
    // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
    PoiSearch.Query query = new PoiSearch.Query(model.getKeyword(),
        "01|02|03|04|05|06|07|08|09|10|11|12|13|14|1600|1604|1605|1606|17|20",
        model.getCurrentCity());
    // Twenty results per page, so page 3 asks for results 41 to 60.
    query.setPageSize(20);
    query.setPageNum(page);

    LatLonPoint searchLatlonPoint = null;
    searchLatlonPoint = convertToLatLonPoint(model.getLocation()); //设置周边搜索的中心点
    PoiResult poiResult; // poi返回的结果
    if (searchLatlonPoint != null) {
      try {
        PoiSearch poiSearch = new PoiSearch(getView().getActivity(), query);
        // Radius in metres around the centre: 5000 for a normal search and 50000 when the view
        // asks for a wide one. The third argument true asks the service to sort by distance.
        if (!getView().isWideSearch()) {
          poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 5000, true));
        } else {
          poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 50000, true));
        }
        // searchPOI runs the network request synchronously, which is why loadPage is only called
        // from the IO tasks.
        poiResult = poiSearch.searchPOI();
        if (poiResult.getQuery() != null) {// 搜索poi的结果
          poiResult.getSearchSuggestionCitys();
          ArrayList<PoiItem> poiItemLists = poiResult.getPois();
          // Each result is copied into a MapPoi, keeping its text fields and the coordinates of
          // its point.
          for (PoiItem poiItem : poiItemLists) {
            MapPoi poi = new MapPoi();
            poi.title = poiItem.getTitle();
            poi.address = poiItem.getSnippet();
            poi.category = poiItem.getTypeDes();
            poi.tel = poiItem.getTel();

            poi.provinceName = poiItem.getProvinceName();
            poi.adName = poiItem.getAdName();
            poi.cityName = poiItem.getCityName();
            poi.businessArea = poiItem.getBusinessArea();
            poi.latitude = poiItem.getLatLonPoint().getLatitude();
            poi.longitude = poiItem.getLatLonPoint().getLongitude();
            poiItems.add(poi);
          }
        }
      } catch (AMapException e) {
        // A search error is logged and yields an empty list instead of reaching onFail.
        Log.e("EChat_MVP", "doSearchQuery: ", e);
      }
    }

    return poiItems;
  }

  public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
    return new LatLonPoint(latlon.latitude, latlon.longitude);
  }

}
