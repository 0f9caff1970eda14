/*
 * Small helpers for an AMap 2D map: check a coordinate, add a marker, and move the camera.
 */
package com.norlemex.mytools;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMapUtils {

	public static boolean LatitudeAndLongItudeIsLegal(double latitude, double longitude) {
		// Zero on either axis is rejected along with out-of-range values, so (39.9, 0) fails even
		// though it lies on the map.
		return latitude != 0 && longitude != 0 && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
	}

	public static Marker drawMarker(AMap aMap, String title, String snippet, LatLng latLng) {
		return aMap.addMarker(new MarkerOptions().title(title).snippet(snippet).position(latLng));
	}

	public static void CameraMoveTo(AMap aMap, LatLng latLng) {
		// changeLatLng only recentres the map and keeps the current zoom.
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}
}
