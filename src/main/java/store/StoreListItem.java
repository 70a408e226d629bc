/*
 * A Store that also keeps its distance to the user, stored as the cosine of the central angle
 * between the two points and turned into kilometres on request. updateDistance must run before
 * getDistanceKm gives a meaningful value; the store adapter calls it for each store when the
 * user's location changes.
 */
package store;

import storemodel.Store;

import java.util.ArrayList;

public final class StoreListItem extends Store {
    /**
     * Starts at 0, which reads as a quarter of the globe, about 10,007 km, until updateDistance
     * sets it.
     */
    public double cosCentralAngle;

    // Spherical law of cosines: keeps the cosine of the central angle between the user and this store.
    public final void updateDistance(double userLatitude, double userLongitude) {
        // A location of exactly (0, 0) is taken as no location and leaves the previous value
        // unchanged.
        if (userLatitude != 0 || userLongitude != 0) {
            double sinProduct = Math.sin(Math.toRadians(this.latitude)) * Math.sin(Math.toRadians(userLatitude));
            double cosProduct = Math.cos(Math.toRadians(this.latitude)) * Math.cos(Math.toRadians(userLatitude));
            double cosLongitudeDelta = Math.cos(Math.toRadians(this.longitude - userLongitude));
            // Clamped at 1 because rounding can push the sum slightly above 1, which would make
            // acos return NaN.
            this.cosCentralAngle = Math.min(1, sinProduct + cosProduct * cosLongitudeDelta);
        }
    }

    // Degrees of arc to statute miles (69.09 per degree), then to kilometres.
    public final double getDistanceKm() {
        // A negative cosine returns -1, which the adapter treats as no distance to show.
        if (this.cosCentralAngle < 0)
            return -1;
        else {
            // E.g. a cosine of 1 gives 0 km; one degree of arc gives 69.09 miles × 1.6093 ≈ 111.19
            // km.
            double distance = 69.09 * Math.toDegrees(Math.acos(this.cosCentralAngle));

            final double distanceInMiles = 1.6093;
            double distanceInKm = distance * distanceInMiles;
            return distanceInKm;
        }
    }

    public StoreListItem(long storeId, String storeCode, String name, String cerebrumId, String imageUrl, double latitude, double longitude,
                         String line01, String line02, String line03, String line04, String cityId, String cityName, String stateId, String stateName,
                         String countryId, String countryName, String zipCode, String phone, String publicMail, String publicPhone, String address,
                         String status, String channelId, boolean delivery, ArrayList tags,
                         String line05, String city, String state, String country, String schedule, String scheduleUp, String email, String shortDescription, String seoPageId, String googleMapsUrl) {
        super(storeId, storeCode, name, cerebrumId, imageUrl, latitude, longitude, line01, line02, line03, line04,
                cityId, cityName, stateId, stateName, countryId, countryName, zipCode, phone,
                publicMail, publicPhone, address, status, channelId, delivery, tags,
                line05, city, state, country, schedule, scheduleUp, email, shortDescription, seoPageId, googleMapsUrl);
    }
}
