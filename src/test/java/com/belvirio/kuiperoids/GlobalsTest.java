/*
 * Checks Globals' pure helpers without a window. Two consecutive background or song picks are
 * never the same string, and over 500 picks they cover 20 backgrounds and 5 songs. Object ids
 * count to one million and then restart at 1. World and box units convert at a factor of 100, and
 * render time stamps give a delta in seconds.
 */
package com.belvirio.kuiperoids;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

public class GlobalsTest
{
    @Test
    public void backgroundsAndSongsNeverRepeatAndAllComeUp()
    {
        Set<String> backgrounds = new HashSet<String>();
        Set<String> songs = new HashSet<String>();
        for (int i = 0; i < 500; i++)
        {
            String background = Globals.TEX_BKGRND;
            String song = Globals.SONG_LEVEL;
            Globals.setNextBackground();
            Globals.setNextSong();
            // assertNotSame compares references, so a pick that returns the same path as before
            // fails at once.
            assertNotSame(background, Globals.TEX_BKGRND);
            assertNotSame(song, Globals.SONG_LEVEL);
            backgrounds.add(Globals.TEX_BKGRND);
            songs.add(Globals.SONG_LEVEL);
        }
        assertEquals(20, backgrounds.size());
        assertEquals(5, songs.size());
    }

    @Test
    public void objectIdsRunFromOneToAMillionThenRollOver()
    {
        int id = 0;
        for (int i = 0; i < 1000000; i++)
        {
            id = Globals.getKObjectId();
        }
        // The millionth call returns 1000000 and the next wraps to 1, so ids never reach 1000001.
        assertEquals(1000000, id);
        assertEquals(1, Globals.getKObjectId());
    }

    @Test
    public void worldAndBoxUnitsConvertBothWays()
    {
        // 350 world units are 3.5 box units, and converting back gives 350 again within rounding.
        assertEquals(3.5f, Globals.worldToBox(350f), 0.0001f);
        assertEquals(350f, Globals.boxToWorld(Globals.worldToBox(350f)), 0.001f);
    }

    @Test
    public void renderDeltaIsInSeconds()
    {
        Globals.lastRenderTime = 5000;
        Globals.currentRenderTime = 5016;
        assertEquals(0.016f, Globals.getRenderDelta(), 0.00001f);
    }
}
