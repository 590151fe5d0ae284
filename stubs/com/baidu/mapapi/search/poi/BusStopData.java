// Stand-in data source for the Baidu Search SDK (no such SDK class): the bus stops of bus_stops.json that PoiSearch and SuggestionSearch answer from.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class BusStopData {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static List<Stop> stops;

    private BusStopData() {
    }

    public static final class Stop {
        public final String name;
        public final String uid;
        public final String city;
        public final String district;
        public final LatLng location;
        public final List<String> lines;
        final List<String> tags;

        Stop(String name, String uid, String city, String district, LatLng location, List<String> lines, List<String> tags) {
            this.name = name;
            this.uid = uid;
            this.city = city;
            this.district = district;
            this.location = location;
            this.lines = lines;
            this.tags = tags;
        }

        /**
         * The lines serving the stop, ';'-separated, which is what a bus stop's address holds.
         */
        public String address() {
            return String.join(";", lines);
        }

        /**
         * True when the keyword (case ignored) occurs in the name, a line or a category tag.
         */
        public boolean matches(String keyword) {
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            if (k.isEmpty() || name.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
            for (String line : lines) {
                if (line.toLowerCase(Locale.ROOT).contains(k)) {
                    return true;
                }
            }
            for (String tag : tags) {
                if (tag.toLowerCase(Locale.ROOT).contains(k)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static synchronized List<Stop> all() {
        if (stops == null) {
            stops = Collections.unmodifiableList(load());
        }
        return stops;
    }

    /**
     * Great-circle (haversine) distance in metres.
     */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static List<Stop> load() {
        // Stops are read once from a bus_stops.json resource found next to PoiSearch, so every
        // search here answers from this file. The real Baidu search classes query Baidu's online
        // service instead.
        try (InputStream in = PoiSearch.class.getResourceAsStream("bus_stops.json")) {
            if (in == null) {
                throw new IllegalStateException("bus_stops.json is not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            String city = root.getString("city");
            List<String> tags = strings(root.getJSONArray("tags"));
            JSONArray array = root.getJSONArray("stops");
            List<Stop> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                result.add(new Stop(o.getString("name"), o.getString("uid"), city, o.getString("district"),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng")), strings(o.getJSONArray("lines")), tags));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read bus_stops.json", e);
        }
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return Collections.unmodifiableList(list);
    }
}
