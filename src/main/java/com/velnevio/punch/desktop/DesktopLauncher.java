/*
 * Desktop entry point that opens a 360x640 window titled "Punch", matching the menu camera's
 * world. It runs SimpleGame with a DesktopLauncher as its ActionResolver, whose interstitial
 * request only logs a line.
 */
package com.velnevio.punch.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.velnevio.punch.ActionResolver;
import com.velnevio.punch.SimpleGame;

public class DesktopLauncher implements ActionResolver {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Punch");
        config.setWindowedMode(360, 640);
        // The Lwjgl3Application constructor runs the game loop and returns only when the window
        // closes.
        new Lwjgl3Application(new SimpleGame(new DesktopLauncher()), config);
    }

    @Override
    public void showOrLoadInterstital() {
        // the desktop has no ad network
        Gdx.app.log("DesktopLauncher", "no interstitial on the desktop");
    }
}
