package de.dordalin.yaams.code;

/**
 * A tile position on the map. The no-argument constructor lets Json read it back from a save.
 */
public class YPoint {

    private int x, y;

    public YPoint() {
    }

    public YPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Both add methods leave this point unchanged and return a new one; for example
     * (3,4).addXandClone(-1) gives (2,4).
     */
    public YPoint addXandClone(int x) {
        return new YPoint(this.x + x, y);
    }

    public YPoint addYandClone(int y) {
        return new YPoint(x, this.y + y);
    }
}
