/*
 * Holds a named art period with an age range and a region; the name serves as both its lookup ID
 * and its display title.
 */
package de.dordalin.yaams.game.art;

import de.dordalin.yaams.code.IHashMapID;

public class ArtEpoch implements IHashMapID {

    private int minAge;
    private int maxAge;
    private String name;
    private String region;

    public ArtEpoch(String name, int minAge, int maxAge, String region) {
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.name = name;
        this.region = region;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String getID() {
        return name;
    }

    @Override
    public String getTitle() {
        return name;
    }
}
