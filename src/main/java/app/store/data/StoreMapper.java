/*
 * Converts store data between three shapes: toRow turns the backend's RemoteStore into a database
 * StorePo, and toStore turns a StorePo into the screens' Store, a pair that StoreByIdMapper chains
 * for one backend store. As an RxJava Function, apply chooses its conversion by kind, fixed at
 * construction, and each branch casts its input to the type that kind expects.
 */
package app.store.data;

import app.database.KeyValue;

import com.obtevia.loyalty2.store.repository.database.StorePo;

import app.store.remote.RemoteStore;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import storemodel.Store;
import storemodel.StoreTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns database rows into the screens' models. Kind 0: tag rows (KeyValue) to StoreTags; kind 1:
 * store rows to a Single of Stores (for flatMap); kind 2: one store row to its Store.
 */
public final class StoreMapper implements Function {
    public final StoreRepository repository;
    public final int kind;

    public StoreMapper(StoreRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Any kind other than 0 or 1 falls to the default branch, so kind 2 and any unknown value
        // both treat the input as one StorePo.
        switch (kind) {
            case 0:
                ArrayList<StoreTag> tags = new ArrayList<>();
                for (KeyValue row : (List<KeyValue>) value) {
                    tags.add(new StoreTag(row.key, row.value));
                }
                return tags;
            case 1:
                ArrayList<Store> stores = new ArrayList<>();
                for (StorePo row : (List<StorePo>) value) {
                    stores.add(toStore(row));
                }
                // The list is wrapped in a Single so apply can serve a flatMap step; an empty row
                // list gives a Single of an empty list.
                return Single.just(stores);
            default:
                return toStore((StorePo) value);
        }
    }

    /** The screens' Store of a database row, with its tags. */
    public static Store toStore(StorePo row) {
        ArrayList<StoreTag> tags = new ArrayList<>();
        // row.tags must not be null here; each KeyValue keeps its key and value in a StoreTag, so
        // a row without tags gives an empty tag list.
        for (KeyValue tag : row.tags) {
            tags.add(new StoreTag(tag.key, tag.value));
        }
        return new Store(row.sid, row.cd, row.nm, row.al1, row.ct, row.lat, row.lon,
                row.ctno, row.cfv1, row.dnm, row.str, row.ophrs, row.sul, row.pce, row.al2, row.al3,
                row.stt, row.cty, row.cfv2, row.al4, row.cfv3, row.cfv4, row.cfv5, row.cfv6,
                row.ns, tags,
                row.cfv7, row.des, row.iul, row.tul, row.cfv8, row.lid, row.fid, row.cfv9, row.cfv10, row.st);
    }

    /** The database row of a store as the backend sends it, with its tags. */
    public static StorePo toRow(RemoteStore remote) {
        StorePo row = new StorePo();
        row.sid = remote.id;
        row.cd = remote.code;
        row.nm = remote.name;
        // The name fills both nm and dnm, and further down imageUrl fills both iul and tul; fields
        // the backend does not send keep the values StorePo starts with.
        row.dnm = remote.name;
        row.al1 = remote.address;
        row.str = remote.street;
        row.pce = remote.postcode;
        row.ct = remote.city;
        row.stt = remote.state;
        row.cty = remote.country;
        row.lat = remote.latitude;
        row.lon = remote.longitude;
        row.ctno = remote.phone;
        row.cfv1 = remote.email;
        row.ophrs = remote.openingHours;
        row.iul = remote.imageUrl;
        row.tul = remote.imageUrl;
        row.ns = remote.promotion;
        // A store sent without tags leaves row.tags as StorePo created it; otherwise each tag's id
        // becomes the key and its name the value.
        if (remote.tags != null) {
            for (RemoteStore.Tag tag : remote.tags) {
                row.tags.add(new KeyValue(tag.id, tag.name));
            }
        }
        return row;
    }
}
