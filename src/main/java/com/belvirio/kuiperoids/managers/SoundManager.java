package com.belvirio.kuiperoids.managers;

import com.badlogic.gdx.audio.Sound;
import com.belvirio.kuiperoids.Globals;

/**
 * Plays the game's sounds, which must already be loaded in Globals.getAssetManager(), and only
 * while sound is on.
 */
public class SoundManager
{
    public void play(String soundPath)
    {
        if (Globals.isSoundOn())
        {
            Globals.getAssetManager().get(soundPath, Sound.class).play();
        }
    }
}
