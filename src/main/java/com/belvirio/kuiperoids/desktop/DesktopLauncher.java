/*
 * Opens the game in a desktop window titled Globals.MY_APP, with the LWJGL3 backend's default
 * settings otherwise; the Lwjgl3Application constructor runs the game loop until the window
 * closes.
 */
package com.belvirio.kuiperoids.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belvirio.kuiperoids.Globals;
import com.belvirio.kuiperoids.Kuiperoids;

/**
 * Starts the game in a desktop window.
 */
public class DesktopLauncher
{
    public static void main(String[] arg)
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(Globals.MY_APP);
        new Lwjgl3Application(new Kuiperoids(), config);
    }
}
