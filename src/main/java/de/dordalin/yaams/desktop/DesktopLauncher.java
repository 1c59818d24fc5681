/*
 * Starts the desktop game in a 1280 by 720 window through the LWJGL3 backend, with
 * DesktopPlattform supplying the keyboard scrolling and the date format.
 */
package de.dordalin.yaams.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import de.dordalin.yaams.base.Yaams;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("yaaMs");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new Yaams(new DesktopPlattform()), config);
    }
}
