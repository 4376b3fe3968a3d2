/*
 * Starts the game by showing the splash screen once the application is created.
 */
package com.belvirio.kuiperoids;

import com.badlogic.gdx.Game;
import com.belvirio.kuiperoids.screens.SplashScreen;

public class Kuiperoids extends Game
{
	@Override
	public void create ()
	{
        this.setScreen(new SplashScreen(this,false));
    }



}
