/*
 * Touches each menu cell in turn. With no saved level, Continue is grey and inert. Music and sound
 * toggle off, swap to their off images and stay off in a reopened menu. Instructions close on the
 * next touch. After a level is saved, the menu opens on Continue, which then leads to the loading
 * screen.
 */
package com.belvirio.kuiperoids.screens;

import com.belvirio.kuiperoids.Globals;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuTouchTest
{
    @Test
    public void menuButtonsAnswerTouches() throws Exception
    {
        play(
                openMenu(),
                pause(100),
                act(() -> {
                    // No saved level: Continue is grey and does nothing.
                    assertEquals(Globals.TEX_SPLASH_CONTINUE_GREY, imageOf(menu().continueGameCell));
                    touch(menu().continueGameCell);
                }),
                pause(700),
                act(() -> {
                    // NewGameTest shows a working button reaches the loading screen at least 500
                    // ms after its touch, so still being on the splash screen 700 ms later shows
                    // the touch did nothing.
                    assertTrue(screen() instanceof SplashScreen);

                    // Both settings are on here, so one touch each turns them off and swaps in the
                    // off images.
                    touch(menu().musicCell);
                    touch(menu().soundCell);
                    assertFalse(Globals.isMusicOn());
                    assertFalse(Globals.isSoundOn());
                    assertEquals(Globals.TEX_SPLASH_MUSIC_OFF_UP, imageOf(menu().musicCell));
                    assertEquals(Globals.TEX_SPLASH_SOUND_OFF_UP, imageOf(menu().soundCell));
                }),
                openMenu(),
                pause(100),
                act(() -> {
                    // Both choices were saved and come back with the next menu.
                    assertFalse(Globals.isMusicOn());
                    assertFalse(Globals.isSoundOn());
                    assertEquals(Globals.TEX_SPLASH_MUSIC_OFF_UP, imageOf(menu().musicCell));
                    assertEquals(Globals.TEX_SPLASH_SOUND_OFF_UP, imageOf(menu().soundCell));

                    touch(menu().howCell);
                    assertTrue(menu().showingInstructions);
                    // A touch on the instructions, here over the New Game button, closes them only.
                    touch(menu().newGameCell);
                    assertFalse(menu().showingInstructions);
                }),
                pause(700),
                act(() -> {
                    // Again 700 ms without a screen change, so the touch that closed the
                    // instructions did not start a game.
                    assertTrue(screen() instanceof SplashScreen);
                    // A saved level above 0 makes the next menu select Continue and show its
                    // normal, not grey, image.
                    Globals.getFileManager().writeLevel(2);
                }),
                openMenu(),
                pause(100),
                act(() -> {
                    assertEquals(Globals.CurrentUIButton.CONTINUE, menu().currentButton);
                    assertEquals(Globals.TEX_SPLASH_CONTINUE_UP, imageOf(menu().continueGameCell));
                    touch(menu().continueGameCell);
                }),
                () -> screen() instanceof LoadingScreen);
    }
}
