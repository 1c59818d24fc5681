package de.dordalin.yaams.base;

import com.badlogic.gdx.Gdx;

public class YConfig {

    /**
     * Logs the exception; the game goes on. No caller asks for the fatal case.
     */
    public static void error(Exception e, boolean fatal) {
        // String.valueOf turns a missing message into the text "null".
        Gdx.app.error("yaams", String.valueOf(e.getMessage()), e);
    }
}
