// Stands in for a Play-services measurement internal: the kinds of storage a consent covers.
package measure;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
