package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list logic the catalogue, farm-stay/ticket and shop routes share: items filtered by a key
 * ("0" = all) or by name, sorted by the app's sort codes and cut to a list bean's keys.
 */
class Listing {

    final String[] keys;
    final String salesKey;
    final String priceKey;
    /** What an item without a readable price counts as when sorting by price. */
    final double noPrice;
    /** An item's collections: the items of this kind whose collectedKey holds the item's idKey. */
    final String idKey;
    final String collections;
    final String collectedKey;

    Listing(String[] keys, String salesKey, String priceKey, double noPrice,
            String idKey, String collections, String collectedKey) {
        this.keys = keys;
        this.salesKey = salesKey;
        this.priceKey = priceKey;
        this.noPrice = noPrice;
        this.idKey = idKey;
        this.collections = collections;
        this.collectedKey = collectedKey;
    }

    /**
     * The items sorted as asked, each cut to the keys. sort: "0" as given, "1" most collected
     * then most sold, "2" lowest price first, "3" most sold; ties keep the given order.
     */
    List<JsonObject> sorted(final State state, List<JsonObject> items, String sort) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(items);
        if ("1".equals(sort)) {
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int byCollections = Integer.compare(collected(state, b), collected(state, a));
                    return byCollections != 0 ? byCollections
                            : Double.compare(num(b, salesKey, 0), num(a, salesKey, 0));
                }
            });
        } else if ("2".equals(sort)) {
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(num(a, priceKey, noPrice), num(b, priceKey, noPrice));
                }
            });
        } else if ("3".equals(sort)) {
            Collections.sort(sorted, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(num(b, salesKey, 0), num(a, salesKey, 0));
                }
            });
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : sorted) {
            out.add(State.pick(item, keys));
        }
        return out;
    }

    private int collected(State state, JsonObject item) {
        String id = State.str(item, idKey);
        int n = 0;
        for (JsonObject c : state.list(collections)) {
            if (id.equals(State.str(c, collectedKey))) {
                n++;
            }
        }
        return n;
    }

    /** The items whose key equals value; "0" means all. */
    static List<JsonObject> filter(List<JsonObject> items, String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            if ("0".equals(value) || value.equals(State.str(item, key))) {
                out.add(item);
            }
        }
        return out;
    }

    /** The items of the cityCode and allTypeID sent ("0" or absent = all). */
    static List<JsonObject> byCityAndType(Request req, List<JsonObject> items) {
        List<JsonObject> inCity = filter(items, "cityCode", req.param("cityCode", "0"));
        return filter(inCity, "allTypeID", req.param("allTypeID", "0"));
    }

    /** The items where one of the name keys holds the word. */
    static List<JsonObject> named(List<JsonObject> items, String word, String... nameKeys) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            for (String key : nameKeys) {
                if (State.str(item, key).contains(word)) {
                    out.add(item);
                    break;
                }
            }
        }
        return out;
    }

    /** A HomeCommonListBean: allTypeList (the types kind's AllTypeBean keys) and commonList. */
    static JsonObject typesAndItems(State state, String types, List<JsonObject> items) {
        JsonArray typeList = new JsonArray();
        for (JsonObject type : state.list(types)) {
            typeList.add(State.pick(type, "allTypeID", "allTypeName"));
        }
        JsonArray commonList = new JsonArray();
        for (JsonObject item : items) {
            commonList.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("allTypeList", typeList);
        bean.add("commonList", commonList);
        return bean;
    }

    private static double num(JsonObject item, String key, double def) {
        try {
            return Double.parseDouble(State.str(item, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
