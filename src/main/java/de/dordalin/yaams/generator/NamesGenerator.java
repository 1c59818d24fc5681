/*
 * Makes random names by drawing uniformly from fixed word lists, always through the one shared
 * Random r, which other code also uses directly. A person's name joins a first name of the
 * requested sex with a family name. A town joins a start and an end with no space between, and an
 * artwork title joins three words.
 */
package de.dordalin.yaams.generator;

import java.util.Random;

/**
 * Random numbers and names for people, towns, museums and artworks.
 */
public class NamesGenerator {

    public static Random r = new Random();

    private static final String[] FEMALE = {"Anna", "Clara", "Emma", "Grace", "Ida", "Julia", "Lena", "Maria", "Nora", "Rosa", "Sophie", "Vera"};
    private static final String[] MALE = {"Albert", "Bruno", "Carl", "David", "Emil", "Felix", "Hugo", "Jakob", "Leon", "Max", "Oskar", "Paul"};
    private static final String[] FAMILY = {"Becker", "Brown", "Fischer", "Garcia", "Hoffmann", "Klein", "Martin", "Meyer", "Richter", "Smith", "Wagner", "Weber"};
    private static final String[] TOWN_START = {"Ash", "Black", "Brook", "Elm", "Green", "Oak", "Red", "Silver", "Stone", "White"};
    private static final String[] TOWN_END = {"bury", "dale", "field", "ford", "ham", "haven", "ton", "wick"};
    private static final String[] MUSEUM = {"Museum of Art", "Art Gallery", "Collection", "Art House", "Museum"};
    private static final String[] ART_START = {"The", "A", "Silent", "Evening", "Morning"};
    private static final String[] ART_MIDDLE = {"Red", "Golden", "Lonely", "Old", "Blue", "Dancing", "Sleeping"};
    private static final String[] ART_END = {"Garden", "Harbour", "Lady", "River", "Horse", "Tower", "Bridge", "Still Life"};

    /**
     * A number from min up to, but not including, max.
     */
    public static int getIntBetween(int min, int max) {
        // nextInt needs a positive bound, so max must be greater than min; min 3 and max 6 give 3,
        // 4 or 5.
        return min + r.nextInt(max - min);
    }

    public static String getName(boolean female) {
        return get(female ? FEMALE : MALE) + " " + get(FAMILY);
    }

    public static String getTown() {
        return get(TOWN_START) + get(TOWN_END);
    }

    public static String getMuseumName(String player, String town) {
        // Half the time the town leads, as in "Oakford Museum"; otherwise the player's name does,
        // as in "Anna's Art House".
        return r.nextBoolean() ? town + " " + get(MUSEUM) : player + "'s " + get(MUSEUM);
    }

    public static String getArtWorkName() {
        return get(ART_START) + " " + get(ART_MIDDLE) + " " + get(ART_END);
    }

    private static String get(String[] list) {
        return list[r.nextInt(list.length)];
    }
}
