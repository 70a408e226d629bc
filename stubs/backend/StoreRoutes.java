// Stands in for the loyalty backend (test and start-example server): the paths of the app's store
// API (storeapi.StoreApi): stores (optionally ?tag= and ?state=), stores/{id}, stores/tags,
// stores/states, and the sign-up store codes (remote.StoreApi): stores/codes, answered from the
// stores it holds.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class StoreRoutes {
    /** One store as the app's RemoteStore reads it. */
    static final class Store {
        long id;
        String code;
        String name;
        String address;
        String street;
        String postcode;
        String city;
        String state;
        String country = "Malaysia";
        double latitude;
        double longitude;
        String phone;
        String email;
        String openingHours;
        String imageUrl;
        boolean promotion;
        List<Tag> tags = new ArrayList<>();
    }

    /** A tag: its id and its label. */
    static final class Tag {
        final String id;
        final String name;

        Tag(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private final Map<Long, Store> stores = new LinkedHashMap<>();

    StoreRoutes() {
        tag("halal", "Halal");
        tag("drive-thru", "Drive-thru");
        tag("24-hours", "24 hours");
        tag("delivery", "Delivery");
        store(1, "KL01", "Bukit Bintang", "Lot 10, Jalan Bukit Bintang", "50250", "Kuala Lumpur",
                "Kuala Lumpur", 3.1466, 101.7108, "03-2141 0001", "10:00 - 22:00", true, "halal", "delivery");
        store(2, "KL02", "Mid Valley", "Lingkaran Syed Putra", "59200", "Kuala Lumpur",
                "Kuala Lumpur", 3.1178, 101.6770, "03-2282 0002", "10:00 - 22:00", false, "halal");
        store(3, "SL01", "Petaling Jaya", "Jalan SS 2/61", "47300", "Petaling Jaya",
                "Selangor", 3.1189, 101.6231, "03-7876 0003", "00:00 - 24:00", false, "halal", "24-hours", "drive-thru");
        store(4, "SL02", "Shah Alam", "Persiaran Perbandaran", "40000", "Shah Alam",
                "Selangor", 3.0733, 101.5185, "03-5511 0004", "08:00 - 23:00", true, "drive-thru", "delivery");
        store(5, "PG01", "Gurney Drive", "Persiaran Gurney", "10250", "George Town",
                "Penang", 5.4378, 100.3096, "04-226 0005", "10:00 - 22:00", false, "halal", "delivery");
    }

    private void tag(String id, String name) {
        tags.put(id, new Tag(id, name));
    }

    private void store(long id, String code, String name, String address, String postcode, String city,
                       String state, double latitude, double longitude, String phone, String hours,
                       boolean promotion, String... tagIds) {
        Store store = new Store();
        store.id = id;
        store.code = code;
        store.name = name;
        store.address = address;
        store.street = address;
        store.postcode = postcode;
        store.city = city;
        store.state = state;
        store.latitude = latitude;
        store.longitude = longitude;
        store.phone = phone;
        store.email = code.toLowerCase() + "@stores.example";
        store.openingHours = hours;
        store.imageUrl = "https://images.example/stores/" + code.toLowerCase() + ".jpg";
        store.promotion = promotion;
        for (String tagId : Arrays.asList(tagIds)) {
            store.tags.add(tags.get(tagId));
        }
        stores.put(id, store);
    }

    /** Adds or replaces a store (tests). */
    synchronized void put(Store store) {
        stores.put(store.id, store);
    }

    /** stores, stores/{id}, stores/tags, stores/states, stores/codes. */
    Object stores(Call call) {
        if (!call.method.equals("GET")) {
            throw ApiException.notFound("No such path: stores/" + call.path);
        }
        String path = call.path.startsWith("/") ? call.path.substring(1) : call.path;
        if (path.isEmpty()) {
            return list(call.query("tag"), call.query("state"));
        }
        if (path.equals("tags")) {
            return new ArrayList<>(tags.values());
        }
        if (path.equals("states")) {
            TreeSet<String> states = new TreeSet<>();
            for (Store store : stores.values()) {
                states.add(store.state);
            }
            return new ArrayList<>(states);
        }
        if (path.equals("codes")) {
            return codes();
        }
        if (path.matches("\\d+")) {
            Store store = stores.get(Long.parseLong(path));
            if (store != null) {
                return store;
            }
        }
        throw ApiException.notFound("Store not found");
    }

    /** Each store as the sign-up list reads it: label = its name, value = its code. */
    private List<Map<String, String>> codes() {
        List<Map<String, String>> codes = new ArrayList<>();
        for (Store store : stores.values()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("label", store.name);
            item.put("value", store.code);
            codes.add(item);
        }
        return codes;
    }

    private List<Store> list(String tagId, String state) {
        List<Store> found = new ArrayList<>();
        for (Store store : stores.values()) {
            if (state != null && !state.equalsIgnoreCase(store.state)) {
                continue;
            }
            if (tagId != null && store.tags.stream().noneMatch(tag -> tag.id.equalsIgnoreCase(tagId))) {
                continue;
            }
            found.add(store);
        }
        return found;
    }
}
