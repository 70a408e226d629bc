package geo;

import storeutil.Country;

/**
 * Default camera of the store map for a country: the country's centre and a zoom level that shows
 * the whole country.
 */
public final class CountryMapDefaults {
    private CountryMapDefaults() {
    }

    public static double getLatitude(Country country) {
        switch (country) {
            case MALAYSIA:
            default:
                return 4.2105;
        }
    }

    public static double getLongitude(Country country) {
        switch (country) {
            case MALAYSIA:
            default:
                return 101.9758;
        }
    }

    public static float getZoom(Country country) {
        switch (country) {
            case MALAYSIA:
            default:
                return 5.5f;
        }
    }
}
