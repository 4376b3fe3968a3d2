/*
 * Keyboard counterpart to the controller menu handling, acting only on key releases. The
 * directional keys move the splash screen's selection among its five buttons, Space activates the
 * selected one and Escape ends the process. It writes the screen's currentButton and picker
 * visibility directly, with the same moves as the controller handler, so the two must be changed
 * together when the menu changes. keyUp reports every release as handled, while every other
 * callback reports nothing handled.
 */
package com.belvirio.kuiperoids.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.belvirio.kuiperoids.Globals.CurrentUIButton;
import com.belvirio.kuiperoids.screens.SplashScreen;

public class SplashInputProcessor implements InputProcessor
{
    /**
     * Screen whose selection state this processor reads and writes, set once in the constructor.
     */
    SplashScreen screen;

    public SplashInputProcessor(SplashScreen splashScreen)
    {
        screen = splashScreen;
    }

    /**
     * Returns false so presses are left to other processors; all actions happen on release, so a
     * held key acts once and does not repeat.
     */
    @Override
    public boolean keyDown(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyUp(int keycode)
    {

        // Returns true after any release, even for keys with no case here, so every release counts
        // as handled.
        switch (keycode)
        {
            case Keys.ESCAPE:
                // Ends the process right away from inside the input callback, so the break after
                // it is never reached.
                System.exit(0);
                break;
            case Keys.SPACE:
                // Taps the selected button by calling its touch-down and then touch-up handler,
                // the same pair a controller select press triggers.
                switch (screen.currentButton)
                {
                    case NEW:
                        screen.newGameButtonTouchDown();
                        screen.newGameButtonTouchUp();
                        break;

                    case CONTINUE:
                        screen.continueGameButtonTouchDown();
                        screen.continueGameButtonTouchUp();
                        break;

                    case MUSIC:
                        screen.musicButtonTouchDown();
                        screen.musicButtonTouchUp();
                        break;

                    case SOUND:
                        screen.soundButtonTouchDown();
                        screen.soundButtonTouchUp();
                        break;

                    case DIRECTIONS:
                        screen.howButtonTouchDown();
                        screen.howButtonTouchUp();
                        break;
                }
                break;
            // Down goes from a top-row button to the one below it and from MUSIC or SOUND to
            // DIRECTIONS, and from DIRECTIONS it wraps to CONTINUE; each move hides the old
            // button's picker actors and shows the new one's.
            case Keys.DPAD_DOWN:
                switch (screen.currentButton)
                {
                    case NEW:
                        screen.currentButton = CurrentUIButton.MUSIC;
                        screen.newGameCellPicker.getActor().setVisible(false);
                        screen.musicCellPicker.getActor().setVisible(true);
                        break;
                    case CONTINUE:
                        screen.currentButton = CurrentUIButton.SOUND;
                        screen.continueGameCellPicker.getActor().setVisible(false);
                        screen.soundCellPicker.getActor().setVisible(true);
                        break;
                    case MUSIC:
                    case SOUND:
                        screen.currentButton = CurrentUIButton.DIRECTIONS;
                        screen.musicCellPicker.getActor().setVisible(false);
                        screen.soundCellPicker.getActor().setVisible(false);
                        screen.howCellPicker1.getActor().setVisible(true);
                        screen.howCellPicker2.getActor().setVisible(true);
                        break;
                    case DIRECTIONS:
                        screen.howCellPicker1.getActor().setVisible(false);
                        screen.howCellPicker2.getActor().setVisible(false);

                        screen.currentButton = CurrentUIButton.CONTINUE;
                        screen.continueGameCellPicker.getActor().setVisible(true);
                        break;
                }
                break;
            // Left and right behave the same, swapping columns within a row; DIRECTIONS has no
            // case, so it stays selected.
            case Keys.DPAD_LEFT:
            case Keys.DPAD_RIGHT:
                switch (screen.currentButton)
                {
                    case NEW:
                        screen.currentButton = CurrentUIButton.CONTINUE;
                        screen.newGameCellPicker.getActor().setVisible(false);
                        screen.continueGameCellPicker.getActor().setVisible(true);
                        break;
                    case CONTINUE:
                        screen.currentButton = CurrentUIButton.NEW;
                        screen.continueGameCellPicker.getActor().setVisible(false);
                        screen.newGameCellPicker.getActor().setVisible(true);
                        break;
                    case MUSIC:
                        screen.currentButton = CurrentUIButton.SOUND;
                        screen.musicCellPicker.getActor().setVisible(false);
                        screen.soundCellPicker.getActor().setVisible(true);
                        break;
                    case SOUND:
                        screen.currentButton = CurrentUIButton.MUSIC;
                        screen.soundCellPicker.getActor().setVisible(false);
                        screen.musicCellPicker.getActor().setVisible(true);
                        break;
                }
                break;
            // Up from NEW or CONTINUE wraps to DIRECTIONS and hides both top pickers, since either
            // may be the one shown; from DIRECTIONS it goes to SOUND, though down from there goes
            // to CONTINUE.
            case Keys.DPAD_UP:
                switch (screen.currentButton)
                {
                    case NEW:
                    case CONTINUE:
                        screen.currentButton = CurrentUIButton.DIRECTIONS;
                        screen.newGameCellPicker.getActor().setVisible(false);
                        screen.continueGameCellPicker.getActor().setVisible(false);
                        screen.howCellPicker1.getActor().setVisible(true);
                        screen.howCellPicker2.getActor().setVisible(true);
                        break;
                    case MUSIC:
                        screen.currentButton = CurrentUIButton.NEW;
                        screen.musicCellPicker.getActor().setVisible(false);
                        screen.newGameCellPicker.getActor().setVisible(true);
                        break;
                    case SOUND:
                        screen.currentButton = CurrentUIButton.CONTINUE;
                        screen.soundCellPicker.getActor().setVisible(false);
                        screen.continueGameCellPicker.getActor().setVisible(true);
                        break;
                    case DIRECTIONS:
                        screen.currentButton = CurrentUIButton.SOUND;
                        screen.howCellPicker1.getActor().setVisible(false);
                        screen.howCellPicker2.getActor().setVisible(false);

                        screen.soundCellPicker.getActor().setVisible(true);
                        break;
                }
                break;
        }

        return true;
    }

    /**
     * Typed characters, touches, mouse motion and scrolling are not handled here and return false,
     * leaving them to other processors.
     */
    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }
}
