/*
 * Sets non-default counters, opens the menu and touches New Game, timing the change to the loading
 * screen. There the counters must be reset and the menu must hold no input. Once the game screen
 * is up, it checks the saved level 1, the playing level song, the background colour in a corner
 * pixel and that the menu's textures were disposed.
 */
package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.Globals;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewGameTest
{
    /**
     * Time of the New Game touch, used to measure how long the screen change takes.
     */
    private long pressed;
    /**
     * Texture behind the New Game image, kept so it can be checked after the menu is gone; libGDX
     * sets a disposed texture's handle to 0.
     */
    private Texture menuTexture;

    @Test
    public void newGameLoadsLevelOneWithFreshCounters() throws Exception
    {
        play(
                act(() -> {
                    // Values unlike the defaults, so the 0, 3 and 2 checked after the touch must
                    // come from starting a new game.
                    Globals.setScore(900);
                    Globals.setAOE(0);
                    Globals.setLives(0);
                }),
                openMenu(),
                pause(100),
                act(() -> {
                    menuTexture = ((SpriteDrawable) ((Image) menu().newGameCell.getActor()).getDrawable()).getSprite().getTexture();
                    touch(menu().newGameCell);
                    pressed = TimeUtils.millis();
                }),
                () -> screen() instanceof LoadingScreen,
                act(() -> {
                    // New Game must take at least 500 ms before the loading screen appears.
                    assertTrue(TimeUtils.timeSinceMillis(pressed) >= 500);
                    assertEquals(0, Globals.getScore());
                    assertEquals(3, Globals.getAOEAvailable());
                    assertEquals(2, Globals.getLives());
                    // the released menu takes no more input
                    assertNull(Gdx.input.getInputProcessor());
                }),
                () -> screen() instanceof GameScreen,
                pause(100),
                act(() -> {
                    assertEquals(1, Globals.getFileManager().getLevel());
                    assertTrue(Globals.getAssetManager().get(Globals.SONG_LEVEL, Music.class).isPlaying());
                    // the corner shows the background that setNextBackground picked
                    assertTrue(near(pixel(2, 2), colourOf(Globals.TEX_BKGRND)));
                    // the hidden menu no longer takes input, and its textures are released
                    assertNull(Gdx.input.getInputProcessor());
                    assertEquals(0, menuTexture.getTextureObjectHandle());
                }));
    }
}
