/*
 * Watches the screen centre from start-up, recording when the logo colour appears, when the title
 * colour replaces it and when the title leaves. Then it counts menu pixels in one frame. The
 * conditions are met in order, so the recorded times give each stage's length, and the frame is
 * read only once the menu is showing.
 */
package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.Globals;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest
{
    /**
     * The "> 0" in the conditions only lets each time be stored inside the test; millis is always
     * positive.
     */
    private long logoSeen, titleSeen, menuSeen;
    private int stars, scorePixels;

    @Test
    public void startShowsLogoThenTitleThenTheMenuOverTheStarMap() throws Exception
    {
        play(
                () -> near(centre(), colourOf(Globals.TEX_SPLASH_LOGO)) && (logoSeen = TimeUtils.millis()) > 0,
                () -> near(centre(), colourOf(Globals.TEX_SPLASH_TITLE)) && (titleSeen = TimeUtils.millis()) > 0,
                () -> !near(centre(), colourOf(Globals.TEX_SPLASH_TITLE)) && (menuSeen = TimeUtils.millis()) > 0,
                act(this::countMenuPixels));

        // The 1900 to 2999 ms window lets a 2 s display pass despite frame timing, e.g. 2016 ms.
        assertTrue("logo for 2 s: " + (titleSeen - logoSeen), titleSeen - logoSeen >= 1900 && titleSeen - logoSeen < 3000);
        assertTrue("title for 2 s: " + (menuSeen - titleSeen), menuSeen - titleSeen >= 1900 && menuSeen - titleSeen < 3000);
        assertEquals("aspect ratio of the 640x480 window", 640f / 480f, Globals.aspectRatio, 0.001f);
        assertTrue("stars drawn: " + stars, stars > 20);
        assertTrue("best score drawn in the score font's green: " + scorePixels, scorePixels > 20);
    }

    private void countMenuPixels()
    {
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        // The whole back buffer is read once; the Pixmap holds native memory, so it is disposed
        // after counting.
        Pixmap frame = Pixmap.createFromFrameBuffer(0, 0, width, height);
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // Frame-buffer pixmaps are RGBA8888, so red is the top byte, then green and blue;
                // ">>>" keeps red non-negative, e.g. 0xE0F0F0FF gives 224, 240, 240, counted as a
                // star.
                int r = frame.getPixel(x, y) >>> 24, g = (frame.getPixel(x, y) >>> 16) & 0xff, b = (frame.getPixel(x, y) >>> 8) & 0xff;
                // Stars are white under the see-through galaxy in front.
                if (r > 200 && g > 200 && b > 200)
                {
                    stars++;
                }
                // The rows run from the bottom, as GL reads them; the score sits in the top quarter.
                if (y > height * 3 / 4 && g > 220 && r < 40 && b < 40)
                {
                    scorePixels++;
                }
            }
        }
        frame.dispose();
    }
}
