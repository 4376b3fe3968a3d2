/*
 * Checks that Continue resumes a saved game: the file manager is given level 3, score 1200, 5 for
 * writeAOES and music off. Then the menu's Continue cell is touched. Once the game screen is up,
 * the level, score, getAOEAvailable count, lives and best score must match, and the level song
 * must be silent.
 */
package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.audio.Music;
import com.belvirio.kuiperoids.Globals;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ContinueTest
{
    @Test
    public void continueLoadsTheSavedLevelWithSavedCounters() throws Exception
    {
        play(
                act(() -> {
                    Globals.getFileManager().writeLevel(3);
                    Globals.getFileManager().writeScore(1200);
                    Globals.getFileManager().writeAOES(5);
                    Globals.getFileManager().writeMusicPref(false);
                    // Lives start at 0, so the 2 expected later can only be set by continuing.
                    Globals.setLives(0);
                }),
                openMenu(),
                pause(100),
                act(() -> touch(menu().continueGameCell)),
                () -> screen() instanceof LoadingScreen,
                // cleared here, so the level saved next can only come from the level played
                act(() -> Globals.getFileManager().writeLevel(0)),
                () -> screen() instanceof GameScreen,
                act(() -> {
                    assertEquals(3, Globals.getFileManager().getLevel());
                    assertEquals(1200, Globals.getScore());
                    assertEquals(5, Globals.getAOEAvailable());
                    assertEquals(2, Globals.getLives());
                    assertEquals(1200, Globals.getFileManager().getBestScore());
                    // The song stays silent because the music preference was saved as false before
                    // the menu opened.
                    assertFalse(Globals.getAssetManager().get(Globals.SONG_LEVEL, Music.class).isPlaying());
                }));
    }
}
