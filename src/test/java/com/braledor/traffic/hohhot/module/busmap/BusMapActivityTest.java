/*
 * Checks the bus map's nearby-stop search from a simulated GPS fix. fixAt grants the location
 * permissions and feeds in the fix, stopMarkers picks the stop markers out of the map's overlays,
 * and tap sends a touch at a screen point. One test opens the map from the main screen and checks
 * the stop list, its order by distance and the details of a tapped stop. The other places the fix
 * where no stop is near and expects the empty-result toast and no markers. Both tests tear the
 * activity down through its controller at the end.
 */
package com.braledor.traffic.hohhot.module.busmap;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.busmap.presentation.activity.BusMapActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.lib.common.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusMapActivityTest extends AppTest {

    /** Grants location and gives the GPS a fix at the given point. */
    static Location fixAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // The returned fix is the point the first test measures stop distances from.
        return fix;
    }

    /** The stop markers on the map (the own-position marker carries no index). */
    static List<Marker> stopMarkers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            // Only markers that carry extra info count, which leaves out the own-position marker;
            // the list keeps the order of the map's overlays.
            if (overlay instanceof Marker && overlay.getExtraInfo() != null) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    static void tap(View view, Point at) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap; both land 2 pixels above the
        // given point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y - 2, 0));
    }

    @Test
    public void listsTheNearbyStopsByDistanceAndShowsTheLinesOfATappedStop() {
        Location fix = fixAt(40.8400, 111.7500);
        MainActivity main = signIn("13912341101");
        click(main, R.id.busMap);
        Intent[] started = new Intent[1];
        // The busMap click starts the screen through an intent, so the test takes that intent off
        // the queue and builds BusMapActivity from it.
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(BusMapActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<BusMapActivity> controller = Robolectric.buildActivity(BusMapActivity.class, started[0]).setup();
        BusMapActivity screen = controller.get();
        BaiduMap map = screen.getBaiduMap();

        waitFor(() -> !stopMarkers(map).isEmpty());
        // The map's own location data must match the simulated fix to within 1e-9 degrees.
        assertEquals(40.8400, map.getLocationData().latitude, 1e-9);
        assertEquals(111.7500, map.getLocationData().longitude, 1e-9);
        // The seven stops of the data file within 1 km of the fix, nearest first.
        List<Marker> stops = stopMarkers(map);
        assertEquals(7, stops.size());
        // Distances must never fall along the list: for example 120, 340, 340 and 795 metres
        // passes, while 340 followed by 120 fails.
        float[] last = {0};
        for (Marker stop : stops) {
            float[] metres = new float[1];
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), stop.getPosition().latitude, stop.getPosition().longitude, metres);
            assertTrue(metres[0] >= last[0]);
            last[0] = metres[0];
        }

        Marker farthest = stops.get(stops.size() - 1);
        // The farthest stop is tapped at the screen pixel that the map's projection gives for its
        // position, which opens the bottom panel for that stop.
        tap(screen.findViewById(R.id.mapView), map.getProjection().toScreenLocation(farthest.getPosition()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_map_bottom).getVisibility());
        assertEquals("红柳湾站", ((TextView) screen.findViewById(R.id.tv_bus_station)).getText().toString());
        // The distance reads as metres with a fraction, from 790 up to just under 800, for example
        // 795.3m.
        assertTrue(((TextView) screen.findViewById(R.id.tv_distance)).getText().toString().matches("79\\d\\.\\d+m"));
        TagFlowLayout lines = screen.findViewById(R.id.tfl);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            tags.add(((TextView) lines.getChildAt(i)).getText().toString());
        }
        // The tag layout must hold exactly these two line names, in this order.
        assertEquals(Arrays.asList("36路", "52路"), tags);
        controller.pause().stop().destroy();
    }

    @Test
    public void saysNothingWasFoundWhereNoStopIsNear() {
        // No stop lies near this point, so the search finds nothing.
        fixAt(40.5000, 111.2000);
        ActivityController<BusMapActivity> controller = Robolectric.buildActivity(BusMapActivity.class).setup();

        // An empty search shows a toast with exactly this text instead of markers.
        waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stopMarkers(controller.get().getBaiduMap()).isEmpty());
        controller.pause().stop().destroy();
    }
}
