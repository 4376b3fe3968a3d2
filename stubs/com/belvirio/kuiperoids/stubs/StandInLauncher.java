package com.belvirio.kuiperoids.stubs;

import com.badlogic.gdx.controllers.Controllers;
import com.belvirio.kuiperoids.desktop.DesktopLauncher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the game with the STAND-IN gamepad plugged in instead of real ones; each line typed on
 * standard input ("press 96", "release 96", "axis 0 0.8") sets its buttons and axes.
 */
public class StandInLauncher
{
    public static void main(String[] arg)
    {
        Controllers.preferredManager = StandInControllerManager.class.getName();

        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try
            {
                for (String line = in.readLine(); line != null; line = in.readLine())
                {
                    try
                    {
                        StandInGamepad.GAMEPAD.handle(line);
                    } catch (RuntimeException e)
                    {
                        System.err.println("not understood: " + line);
                    }
                }
            } catch (IOException e)
            {
                System.err.println("standard input closed: " + e);
            }
        });
        reader.setDaemon(true);
        reader.start();

        DesktopLauncher.main(arg);
    }
}
