package storemodel;

import java.io.Serializable;
import java.util.Objects;

/**
 * A tag of a store (halal, drive-thru ...): its id and its label. Callers read the id as id, name
 * or tag and the label as value or label. Two tags are equal when both parts are.
 */
public class StoreTag implements Serializable {
    public final String id;
    public final String name;
    public final String tag;
    public final String value;
    public final String label;

    public StoreTag(String id, String label) {
        this.id = id;
        this.name = id;
        this.tag = id;
        this.value = label;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreTag)) {
            return false;
        }
        StoreTag tag = (StoreTag) other;
        return Objects.equals(id, tag.id) && Objects.equals(value, tag.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, value);
    }

    @Override
    public String toString() {
        return value != null ? value : String.valueOf(id);
    }
}
