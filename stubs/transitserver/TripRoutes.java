// Stand-in for the app's server: a user's trips (riding records), paged, and paying an unpaid trip
// again by withholding. A user's trips are made once, from the phone number, when first asked for,
// and kept in memory; the push messages the server would send through the push service after a
// withholding wait in the user's outbox.
package transitserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.BiPredicate;

public class TripRoutes {
    static final int TRIPS_PER_USER = 45;
    static final String TRIP_UNKNOWN = "0005";
    static final String TRIP_ALREADY_PAID = "0006";

    /**
     * Whether the user's payment channel honours a withholding. The stand-in declines (the trip
     * stays unpaid); only test code may let a payment succeed.
     */
    public static volatile BiPredicate<TransitServer.User, Trip> withholding = (user, trip) -> false;

    /** One trip as channel/trans/query lists it (RidingRecordResponse). */
    public static class Trip {
        public int transType = 1;
        public String transSeqId;
        public String lineName;
        public String transAmount;
        public String realAmount;
        public int payStatus;
        public String transTime;
        public String returnCode;
        public String payName;
    }

    static void register(TransitServer server) {
        server.on("channel/trans/query", true, call -> query(call));
        server.on("channel/trans/payWithhold", true, call -> {
            payWithhold(call.user, call.text("transSeqId"));
            return null;
        });
    }

    static Map<String, Object> query(TransitServer.Call call) {
        List<Trip> trips = trips(call.user);
        int page = Math.max(1, call.number("page", 1));
        int pageSize = Math.max(1, call.number("pageSize", 20));
        List<Trip> slice = new ArrayList<>();
        synchronized (trips) {
            for (int i = (page - 1) * pageSize; i < Math.min(trips.size(), page * pageSize); i++) {
                slice.add(trips.get(i));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", trips.size());
        reply.put("trans", slice);
        return reply;
    }

    static void payWithhold(TransitServer.User user, String transSeqId) throws TransitServer.ApiError {
        List<Trip> trips = trips(user);
        synchronized (trips) {
            Trip trip = null;
            for (Trip t : trips) {
                if (t.transSeqId.equals(transSeqId)) {
                    trip = t;
                }
            }
            if (trip == null) {
                throw new TransitServer.ApiError(TRIP_UNKNOWN, "no such trip");
            }
            if (trip.payStatus == 1) {
                throw new TransitServer.ApiError(TRIP_ALREADY_PAID, "trip already paid");
            }
            if (withholding.test(user, trip)) {
                trip.payStatus = 1;
                trip.payName = "WeChat Pay";
                trip.returnCode = "Payment succeeded";
            } else {
                trip.payStatus = 0;
                trip.returnCode = "Withholding declined";
            }
            outbox(user).add(tripMessage(trip));
        }
    }

    /** The trips of a user, newest first; made on first use. */
    @SuppressWarnings("unchecked")
    public static List<Trip> trips(TransitServer.User user) {
        return (List<Trip>) user.data.computeIfAbsent("trips", k -> generate(user.phone));
    }

    /** Push messages (JPush extras, JSON) the server has sent this user, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> outbox(TransitServer.User user) {
        return (List<String>) user.data.computeIfAbsent("pushOutbox",
                k -> Collections.synchronizedList(new ArrayList<String>()));
    }

    /** A consumption message about a trip, with its data as a JSON string, as the server pushes it. */
    static String tripMessage(Trip trip) {
        JsonObject data = new JsonObject();
        data.addProperty("lineName", trip.lineName);
        data.addProperty("payName", trip.payName);
        data.addProperty("payStatus", String.valueOf(trip.payStatus));
        data.addProperty("realAmount", Integer.parseInt(trip.realAmount));
        data.addProperty("transAmount", Integer.parseInt(trip.transAmount));
        data.addProperty("transSeqId", trip.transSeqId);
        data.addProperty("transTime", trip.transTime);
        data.addProperty("returnCode", trip.returnCode);
        JsonObject message = new JsonObject();
        message.addProperty("msgType", "1");
        message.addProperty("data", new Gson().toJson(data));
        return new Gson().toJson(message);
    }

    /** 45 trips from the phone number: every ninth, from the third on, unpaid. */
    static List<Trip> generate(String phone) {
        Random random = new Random(phone.hashCode());
        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.US);
        time.set(2024, Calendar.JUNE, 28, 18, 30, 0);
        List<Trip> trips = Collections.synchronizedList(new ArrayList<Trip>());
        for (int i = 0; i < TRIPS_PER_USER; i++) {
            Trip trip = new Trip();
            trip.transSeqId = String.format(Locale.US, "T%s%03d", phone, TRIPS_PER_USER - i);
            trip.lineName = String.valueOf(1 + random.nextInt(60));
            int amount = 100 * (1 + random.nextInt(2));
            trip.transAmount = String.valueOf(amount);
            trip.realAmount = String.valueOf(amount * 9 / 10);
            trip.transTime = String.format(Locale.US, "%1$tY%1$tm%1$td%1$tH%1$tM%1$tS", time);
            if (i % 9 == 2) {
                trip.payStatus = 0;
                trip.returnCode = "Withholding failed";
            } else {
                trip.payStatus = 1;
                trip.payName = "WeChat Pay";
                trip.returnCode = "Payment succeeded";
            }
            trips.add(trip);
            time.add(Calendar.MINUTE, -(180 + random.nextInt(600)));
        }
        return trips;
    }
}
