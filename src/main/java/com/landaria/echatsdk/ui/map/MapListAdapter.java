/*
 * Shows search results as a list with one highlighted row. selectedIndex marks that row, and each
 * bound holder paints its background from it. A click moves the highlight, redraws the old and new
 * rows and reports the chosen place to the listener. poiList must be assigned through setPois
 * before the list is used, since the field starts as null.
 */
package com.landaria.echatsdk.ui.map;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.model.MapPoi;

import java.util.Collections;
import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapItemViewHolder> {

  public List<MapPoi> poiList;
  /**
   * Starts at 0, so the first row is highlighted until the user picks another.
   */
  public int selectedIndex = 0;
  public OnItemClickListener itemClickListener;

  public MapListAdapter() {
    this(false);
  }

  public MapListAdapter(boolean hasStableIds) {
    setHasStableIds(hasStableIds);
  }

  public List<MapPoi> getPois() {
    // A read-only wrapper over the live list, so later changes to poiList show through it.
    return Collections.unmodifiableList(this.poiList);
  }

  /**
   * Copies into the existing list object, unlike setPois, which adopts the caller's list so later
   * edits by the caller change the adapter's data.
   */
  public void replacePois(@NonNull final List<MapPoi> datas) {
    poiList.clear();
    poiList.addAll(datas);
  }

  public void clearPois() {
    poiList.clear();
  }

  public void setPois(@NonNull final List<MapPoi> datas) {
    poiList = datas;
  }

  public void addPois(@NonNull final List<MapPoi> datas) {
    poiList.addAll(datas);
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int index) {
    this.selectedIndex = index;
  }

  @NonNull
  @Override
  public MapItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int postion) {
    return new MapItemViewHolder(
        LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.echat_item_map_info, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(@NonNull MapItemViewHolder mapItemViewHolder, int postion) {
    mapItemViewHolder.bindView(postion, selectedIndex);
  }

  @Override
  public int getItemCount() {
    return poiList.size();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.itemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int index, MapPoi poi);
  }

  public class MapItemViewHolder extends RecyclerView.ViewHolder {

    public MapItemViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    /**
     * Fills title and address when the item is not null, then paints the highlight colour if this
     * position is the selected one and transparent otherwise. The transparent branch matters
     * because recycled holders keep the colour of the row they showed before.
     */
    public void bindView(int postion, int selectedPostion) {
      TextView itemTitle = itemView.findViewById(R.id.item_title);
      TextView itemAddress = itemView.findViewById(R.id.item_address);

      MapPoi poi = poiList.get(postion);
      if (poi != null) {
        itemTitle.setText(poi.title);
        itemAddress.setText(poi.address);
      }
      if (selectedPostion == postion) {
        itemView.setBackgroundColor(
            ContextCompat.getColor(itemView.getContext(), R.color.echat_map_iterm_select));
      } else {
        itemView.setBackgroundColor(Color.TRANSPARENT);
      }
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The old index is kept so that row can be redrawn without its highlight. For example,
          // moving from row 2 to row 5 calls notifyItemChanged for 2 and then 5, and the listener
          // receives 5 with the place at that index.
          int prevPosition = selectedIndex;
          getOuterAdapter().selectedIndex = postion;
          // A stored position of -1 falls back to the holder's current adapter position.
          if (selectedIndex == -1) {
            getOuterAdapter().selectedIndex = getAdapterPosition();
          }
          notifyItemChanged(prevPosition);
          notifyItemChanged(selectedIndex);
          MapPoi selectPoi = getPois().get(selectedIndex);
          if (itemClickListener != null) {
            itemClickListener.onItemClick(selectedIndex, selectPoi);
          }
        }
      });
    }

    final MapListAdapter getOuterAdapter() {
      return MapListAdapter.this;
    }
  }

}
