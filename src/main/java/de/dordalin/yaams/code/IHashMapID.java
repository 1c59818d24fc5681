package de.dordalin.yaams.code;

/**
 * An entry of a YHashMap: its id is the map key, its title the name shown to the player.
 */
public interface IHashMapID {

    /**
     * Must stay the same once the entry is in a map, or key and id no longer match.
     */
    public String getID();

    public String getTitle();
}
