package com.belvirio.kuiperoids.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.belvirio.kuiperoids.Globals;

/**
 * The player's settings and saved progress, kept in the libGDX preferences named after the game.
 * Settings default to on and numbers to 0. Every write is flushed at once, so it is there at the
 * next start.
 */
public class FileManager
{
    private Preferences prefs;

    public FileManager()
    {
        prefs = Gdx.app.getPreferences(Globals.MY_APP);
    }

    public boolean getSoundPref()
    {
        return prefs.getBoolean("sound", true);
    }

    public boolean getMusicPref()
    {
        return prefs.getBoolean("music", true);
    }

    public boolean getHapticPref()
    {
        return prefs.getBoolean("haptic", true);
    }

    public int getLevel()
    {
        return prefs.getInteger("level", 0);
    }

    public int getScore()
    {
        return prefs.getInteger("score", 0);
    }

    public int getAOES()
    {
        return prefs.getInteger("aoes", 0);
    }

    public int getBestScore()
    {
        return prefs.getInteger("bestScore", 0);
    }

    public void writeSoundPref(boolean sound)
    {
        prefs.putBoolean("sound", sound).flush();
    }

    public void writeMusicPref(boolean music)
    {
        prefs.putBoolean("music", music).flush();
    }

    public void writeLevel(int level)
    {
        prefs.putInteger("level", level).flush();
    }

    /**
     * A saved score above the best score so far is the new best score.
     */
    public void writeScore(int score)
    {
        prefs.putInteger("score", score);
        if (score > getBestScore())
        {
            prefs.putInteger("bestScore", score);
        }
        prefs.flush();
    }

    public void writeAOES(int aoes)
    {
        prefs.putInteger("aoes", aoes).flush();
    }
}
