/*
 * Sends a message to the libGDX log with its subject as the tag.
 */
package de.dordalin.yaams.code;

import com.badlogic.gdx.Gdx;

public class YLog {

    public static void log(String message, String subject) {
        Gdx.app.log(subject, message);
    }
}
