/*
 * Draws the POIs of a search result as labelled station markers on a Baidu map and highlights the
 * one the user taps. setPoiResult stores the result. getOverlayOptions, used by the OverlayManager
 * base, builds one marker per POI that has a location, labels it with the name plus "站" and tags
 * it with the POI's index in the full list. A marker tap is mapped back through that index to
 * selectPoi. selectPoi notifies the listener, swaps the tapped marker to the clicked layout and
 * restores the previous one to the plain layout. Because POIs without a location get no marker,
 * markerPosition turns a POI index into a marker position.
 */
package com.braledor.traffic.hohhot.module.busmap.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.othersdklibrary.baidusdk.overlay.OverlayManager;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {

    private LayoutInflater mInflater;

    private PoiResult poiResult = null;
    /**
     * Filled by getOverlayOptions in marker order; selectPoi indexes it by marker position, so it
     * must be built before any selection.
     */
    private List<OverlayOptions> markerOptions;
    private int selectedIndex = -1;
    /**
     * Starts at -2, a "nothing selected yet" value distinct from selectedIndex's -1, so the first
     * selection never matches it and skips restoring a previous marker.
     */
    private int lastSelectedIndex = -2;

    public interface OnPoiClickListener {
        void onPoiClick(PoiInfo info);
    }

    private static final int MAX_VISIBLE_POIS = 10;

    private OnPoiClickListener clickListener;

    /**
     * 构造函数
     *
     * @param baiduMap 该覆盖物展示的地图
     */
    public PoiOverlay(BaiduMap baiduMap, LayoutInflater inflater) {
        super(baiduMap);
        mInflater = inflater;
    }

    /**
     * 设置拦截响应函数
     */
    public void setOnPoiClickListener(OnPoiClickListener onPoiClickListener) {
        clickListener = onPoiClickListener;
    }

    public void setPoiResult(PoiResult result) {
        poiResult = result;
    }


    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return null;
        }
        markerOptions = new ArrayList<>();
        for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
            // POIs without a location get no marker, so marker positions fall one behind POI
            // indices after each such POI.
            if (poiResult.getAllPoi().get(i).location == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            // Stores the POI's index in the full list rather than its marker position, so
            // onMarkerClick can find the POI again.
            bundle.putInt("index", i);
            PoiInfo info = poiResult.getAllPoi().get(i);
            String name = info.name;
            String posName = name + "站";
            View markerView = mInflater.inflate(R.layout.map_marker, null, false);
            TextView tvMarker = markerView.findViewById(R.id.tv_marker);
            tvMarker.setText(posName);
            BitmapDescriptor stationMarkerGood = BitmapDescriptorFactory.fromView(markerView);
            OverlayOptions poiMarkput = new MarkerOptions()
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .icon(stationMarkerGood).extraInfo(bundle)
                    .position(info.location);
            markerOptions.add(poiMarkput);
        }
        return markerOptions;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public boolean selectPoi(int index) {
        // Returns false for an index past the end or for a null entry; poiResult itself must
        // already be set.
        if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= index) {
            return false;
        }
        if (poiResult.getAllPoi().get(index) == null) {
            return false;
        }
        selectedIndex = index;
        // Re-selecting the marker that is already selected stops here, without notifying the
        // listener or touching icons.
        if (lastSelectedIndex == selectedIndex) {
            return false;
        }

        PoiInfo info = poiResult.getAllPoi().get(index);
        if (clickListener != null) {
            clickListener.onPoiClick(info);
        }
        // With POIs 0 and 2 located and POI 1 not, POI index 2 maps to marker position 1.
        int markerIndex = markerPosition(selectedIndex);
        MarkerOptions poiMarkput = (MarkerOptions) markerOptions.get(markerIndex);
        View markerView = mInflater.inflate(R.layout.map_click_marker, null, false);
        TextView tvMarker = markerView.findViewById(R.id.tv_marker);
        tvMarker.setText(info.name + "站");
        // Changes only the stored options; the live marker on the map is updated separately below.
        poiMarkput.icon(BitmapDescriptorFactory.fromView(markerView));
        if (lastSelectedIndex != -2) {
            View lastMarkerView = mInflater.inflate(R.layout.map_marker, null, false);
            TextView lastTvMarker = lastMarkerView.findViewById(R.id.tv_marker);
            lastTvMarker.setText(poiResult.getAllPoi().get(lastSelectedIndex).name + "站");
            int lastMarkerIndex = markerPosition(lastSelectedIndex);
            Marker lastMarker = (Marker) overlayList.get(lastMarkerIndex);
            // The old icon's bitmap is recycled before it is replaced, and the previous marker
            // goes back to the plain layout.
            lastMarker.getIcon().recycle();
            lastMarker.setIcon(BitmapDescriptorFactory.fromView(lastMarkerView));
            overlayList.set(lastMarkerIndex, lastMarker);
        }
        Marker marker = (Marker) overlayList.get(markerIndex);
        marker.getIcon().recycle();
        marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        overlayList.set(markerIndex, marker);
        lastSelectedIndex = selectedIndex;
        // Returns false even after a successful selection.
        return false;
    }

    private int markerPosition(int poiIndex) {
        // Counts the located POIs before poiIndex, which equals the position of that POI's marker
        // in the marker lists.
        int position = 0;
        for (int i = 0; i < poiIndex; i++) {
            if (poiResult.getAllPoi().get(i).location != null) {
                position++;
            }
        }
        return position;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Ignores taps on markers that this overlay did not draw.
        if (!overlayList.contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            return selectPoi(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline taps are never handled here.
        return false;
    }
}
