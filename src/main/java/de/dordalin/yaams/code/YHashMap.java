package de.dordalin.yaams.code;

import java.util.HashMap;

/**
 * A named map of entries keyed by their own id.
 */
public class YHashMap<T extends IHashMapID> extends HashMap<String, T> {

    /**
     * Used as the log subject when an unknown id is asked for.
     */
    private String name;

    public YHashMap(String name) {
        this.name = name;
    }

    /**
     * An entry whose id is already present replaces the old one.
     */
    public void addS(T entry) {
        put(entry.getID(), entry);
    }

    /**
     * An unknown id is reported and gives null.
     */
    public T getS(String id) {
        if (!containsKey(id)) {
            YLog.log("Entry " + id + " not exist", name);
        }
        return get(id);
    }
}
