/*
 * Walks the menu selection with arrow keys and space, checking after each key which button is
 * current and which markers show. Space on Sound must turn sound off, and space on New Game must
 * lead to the loading screen.
 */
package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.belvirio.kuiperoids.Globals.CurrentUIButton;
import com.belvirio.kuiperoids.Globals;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenuKeyboardTest
{
    /**
     * Sends only a key release straight to the menu's input processor, so the menu must act on
     * keyUp, then checks the selection that results.
     */
    private static void key(int keycode, CurrentUIButton selected)
    {
        Gdx.input.getInputProcessor().keyUp(keycode);
        assertEquals(selected, menu().currentButton);
    }

    @Test
    public void arrowsMoveTheSelectionAndSpacePressesIt() throws Exception
    {
        play(
                openMenu(),
                act(() -> {
                    // The moves trace the layout: Music below New Game, Sound right of Music,
                    // Directions below Sound, and Continue above Sound and right of New Game; only
                    // the selected button's marker is visible.
                    key(Keys.DOWN, CurrentUIButton.MUSIC);
                    assertTrue(menu().musicCellPicker.getActor().isVisible());
                    assertFalse(menu().newGameCellPicker.getActor().isVisible());
                    key(Keys.RIGHT, CurrentUIButton.SOUND);
                    assertTrue(menu().soundCellPicker.getActor().isVisible());
                    assertFalse(menu().musicCellPicker.getActor().isVisible());
                    key(Keys.DOWN, CurrentUIButton.DIRECTIONS);
                    // Directions is the one button with two markers, both shown together.
                    assertTrue(menu().howCellPicker1.getActor().isVisible());
                    assertTrue(menu().howCellPicker2.getActor().isVisible());
                    assertFalse(menu().soundCellPicker.getActor().isVisible());
                    key(Keys.UP, CurrentUIButton.SOUND);
                    // Pressing Sound turns sound off but leaves the selection where it was.
                    key(Keys.SPACE, CurrentUIButton.SOUND);
                    assertFalse(Globals.isSoundOn());
                    key(Keys.UP, CurrentUIButton.CONTINUE);
                    key(Keys.LEFT, CurrentUIButton.NEW);
                    assertTrue(menu().newGameCellPicker.getActor().isVisible());
                    assertFalse(menu().continueGameCellPicker.getActor().isVisible());
                    key(Keys.SPACE, CurrentUIButton.NEW);
                }),
                () -> screen() instanceof LoadingScreen);
    }
}
