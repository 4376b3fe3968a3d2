/*
 * Polls every connected game controller when one of its two static handlers is called, and turns
 * the readings into actions on a screen. On the splash screen that means menu navigation and
 * activation; on the game screen it means thrust, rotation, firing and a hold-to-quit.
 * Rate-limited reads go through getButtonDownStatus and getControllerAxisStatusTimed, which stamp
 * the last accepted time per code in the shared buttonTimes map. Continuous reads use the raw and
 * untimed helpers. Both handlers seed that map before reading it, and because it is static the
 * same timers carry over between screens.
 */
package com.belvirio.kuiperoids.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.Globals.CurrentUIButton;
import com.belvirio.kuiperoids.screens.GameScreen;
import com.belvirio.kuiperoids.screens.SplashScreen;

import java.util.HashMap;
import java.util.Map;

public class ControllerInput
{

    private static boolean fireButtonDown = false;
    private static boolean selectButtonDown = false;

    public static boolean fireButtonHit = false;
    public static boolean selectButtonHit = false;

    /**
     * fireButton and selectButton are both 96, so they share one timer entry in buttonTimes, and a
     * select press on the splash screen also starts the fire window.
     */
    private static int fireButton = 96, fireButton2 = 99;
    private static int selectButton = 96, exitButton = 97;

    private static long fireButtonDownTime;
    private static long selectButtonDownTime;

    /**
     * Last accepted time in milliseconds per button code, and per axis index for 0 and 1; a value
     * of 0 means nothing accepted yet, and for exitButton on the game screen it means no hold is
     * under way.
     */
    private static Map<Integer, Long> buttonTimes = new HashMap<Integer, Long>();

    /**
     * Moves the splash menu selection, showing only the picker actors of the selected button, and
     * activates or closes things on button presses.
     */
    public static void handleSplashScreenControllerInput(SplashScreen screen)
    {
        // create button times on first call
        if (buttonTimes.size() == 0)
        {
            // Every code later passed to getButtonDownStatus or getControllerAxisStatusTimed needs
            // an entry, because the looked-up Long is unboxed and a missing one would throw;
            // seeding with 0 makes the first press pass the time check, since the elapsed time is
            // then the whole clock value.
            buttonTimes.put(Keys.DPAD_DOWN, 0L);
            buttonTimes.put(Keys.DPAD_UP, 0L);
            buttonTimes.put(Keys.DPAD_LEFT, 0L);
            buttonTimes.put(Keys.DPAD_RIGHT, 0L);
            buttonTimes.put(0, 0L);
            buttonTimes.put(1, 0L);
            buttonTimes.put(selectButton, 0L);
            buttonTimes.put(fireButton, 0L);
            buttonTimes.put(fireButton2, 0L);
            buttonTimes.put(exitButton, 0L);
        }

        // Axis 0 is taken as horizontal and 1 as vertical, each with its own 250 ms window, so a
        // diagonal stick past 0.3 on both can move the selection vertically and then across in one
        // call; a reading between 0.2 and 0.3 uses up the window without moving anything.
        float xAxis = getControllerAxisStatusTimed(0);
        float yAxis = getControllerAxisStatusTimed(1);

        // The moves treat the menu as rows: NEW and CONTINUE, then MUSIC and SOUND, then
        // DIRECTIONS with its two picker actors shown together; down from DIRECTIONS wraps to
        // CONTINUE.
        if (getButtonDownStatus(Keys.DPAD_DOWN) || yAxis > 0.3f)
        {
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
        }

        // Up from the top row wraps to DIRECTIONS, and from DIRECTIONS it goes to SOUND.
        if (getButtonDownStatus(Keys.DPAD_UP) || yAxis < -0.3f)
        {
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
        }

        // Left and right both toggle within a row, so either gives the same result; DIRECTIONS has
        // no case and stays selected.
        if (getButtonDownStatus(Keys.DPAD_LEFT) || getButtonDownStatus(Keys.DPAD_RIGHT) || xAxis < -0.3f || xAxis > 0.3f)
        {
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
        }

        // Activates the selected button by calling its touch-down and then touch-up handler, as a
        // tap would.
        if (getButtonDownStatus(selectButton))
        {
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
        }

        // Here the exit button only closes the instructions; when they are not shown it does
        // nothing beyond stamping its timer.
        if (getButtonDownStatus(exitButton))
        {
            if (screen.showingInstructions)
            {
                screen.showingInstructions = false;
            }
        }
    }

    /**
     * Thrust and rotation follow what is held at the moment of the call, while firing is
     * rate-limited and quitting needs a one-second hold.
     */
    public static void handleGameScreenControllerInput(GameScreen screen)
    {
        // create button times on first call
        if (buttonTimes.size() == 0)
        {
            buttonTimes.put(Keys.DPAD_DOWN, 0L);
            buttonTimes.put(Keys.DPAD_UP, 0L);
            buttonTimes.put(Keys.DPAD_LEFT, 0L);
            buttonTimes.put(Keys.DPAD_RIGHT, 0L);
            buttonTimes.put(0, 0L);
            buttonTimes.put(1, 0L);
            buttonTimes.put(selectButton, 0L);
            buttonTimes.put(fireButton, 0L);
            buttonTimes.put(fireButton2, 0L);
            buttonTimes.put(exitButton, 0L);
        }

        // Without a ship no input is read, and the exit hold timer is reset, so a hold has to start
        // again once the ship is back.
        if (screen.mainShip != null)
        {
            // any shoulder button or trigger thrusts
            if (getButtonDownStatusRaw(Keys.BUTTON_L2) || getButtonDownStatusRaw(Keys.BUTTON_L1) || getButtonDownStatusRaw(Keys.BUTTON_R2) || getButtonDownStatusRaw(Keys.BUTTON_R1))
            {
                screen.mainShip.thrust();
            }
            else
            {
                // Called on every poll with no shoulder button or trigger held, not only on
                // release.
                screen.mainShip.ceaseThrust();
            }
            // The d-pad overrides the stick, and right is checked before left. The stick needs
            // more than 0.2 from centre, and its magnitude sets the rate, so a stick at -0.6 with
            // no d-pad gives rotate-left at 0.6. Each branch sets both directions, so an earlier
            // rotation cannot stay switched on.
            if ( getButtonDownStatusRaw(Keys.DPAD_RIGHT) )
            {
                screen.mainShip.setRotateLeft(false, 0.f);
                screen.mainShip.setRotateRight( true, 1.f );
            }
            else if ( getControllerAxisStatus(0) > 0.2f )
            {
                screen.mainShip.setRotateLeft(false, 0.f);
                screen.mainShip.setRotateRight( true, Math.abs( getControllerAxisStatus(0) ) );
            }
            else if ( getButtonDownStatusRaw(Keys.DPAD_LEFT) )
            {
                screen.mainShip.setRotateLeft(true, 1.f);
                screen.mainShip.setRotateRight( false, 0.f );
            }
            else if ( getControllerAxisStatus(0) < -0.2f )
            {
                screen.mainShip.setRotateLeft(true, Math.abs( getControllerAxisStatus(0) ) );
                screen.mainShip.setRotateRight( false, 0.0f );
            }
            else
            {
                screen.mainShip.setRotateLeft(false, 0.f);
                screen.mainShip.setRotateRight( false, 0.0f );
            }


            // Holding fires about once every 200 ms, and the two fire codes keep separate timers.
            if (getButtonDownStatus(fireButton) || getButtonDownStatus(fireButton2))
            {
                screen.mainShip.fire();
            }

            // holding the exit button for a second ends the game
            if (getButtonDownStatusRaw(exitButton))
            {
                // The first held poll stamps the start and later held polls compare against it, so
                // a hold from t=5000 ms ends the game on the first poll at or after t=6000 ms. A
                // nonzero stamp left by the splash screen's exit press also counts as a start.
                if (buttonTimes.get(exitButton) == 0)
                {
                    buttonTimes.put(exitButton, TimeUtils.millis());
                }
                else
                {
                    if (TimeUtils.timeSinceMillis(buttonTimes.get(exitButton)) >= 1000)
                    {
                        screen.gameOver = true;
                    }
                }
            }
            else
            {
                buttonTimes.put(exitButton, 0L);
            }
        }
        else
        {
            buttonTimes.put(exitButton, 0L);
        }
    }

    /**
     * Returns whether the button is currently held on any connected controller.
     */
    private static boolean getButtonDownStatusRaw(int code)
    {
        boolean returnVal = false;

        // No timer is used, so codes without a buttonTimes entry work here; with no controllers
        // connected the result is false.
        Array<Controller> controllers = Controllers.getControllers();
        for (Controller controller : controllers)
        {
            if (controller.getButton(code))
            {
                returnVal = true;
            }
        }

        return returnVal;
    }

    /**
     * Returns the button down event; does not return anything if 200ms has not passed since the
     * key was pressed.
     */
    private static boolean getButtonDownStatus(int code)
    {
        boolean returnVal = false;

        Array<Controller> controllers = Controllers.getControllers();

        for (Controller controller : controllers)
        {
            // After a hit the loop goes on, but the stamp just written makes the check fail for
            // later controllers, so a button held on two pads counts once per window of more than
            // 200 ms.
            if (controller.getButton(code) && TimeUtils.timeSinceMillis(buttonTimes.get(code)) > 200)
            {
                buttonTimes.put(code, TimeUtils.millis());
                returnVal = true;
            }
        }

        return returnVal;
    }

    /**
     * Checks all connected controllers for an axis, but does not return it unless more than 250ms
     * has passed since the last accepted reading for this axis.
     */
    private static float getControllerAxisStatusTimed(int code)
    {
        float returnVal = 0f;

        Array<Controller> controllers = Controllers.getControllers();

        for (Controller controller : controllers)
        {
            // The first controller whose reading is accepted stamps the window and gives the
            // result; the ones after it are not read.
            returnVal = controller.getAxis(code);
            // A reading of 0.5 taken more than 250 ms after the last stamp is returned and
            // restamps the window; another 0.5 taken 100 ms later yields 0, and so does any
            // reading within ±0.2.
            if ((returnVal > 0.2f || returnVal < -0.2f) && TimeUtils.timeSinceMillis(buttonTimes.get(code)) > 250)
            {
                buttonTimes.put(code, TimeUtils.millis());
                break;
            }
            else
            {
                // Reset so that a rejected reading from the last controller is not what gets
                // returned.
                returnVal = 0.f;
            }
        }

        return returnVal;
    }

    /**
     * Checks all connected controllers for an axis and returns the reading furthest from centre.
     */
    private static float getControllerAxisStatus(int code)
    {
        float returnVal = 0f;

        Array<Controller> controllers = Controllers.getControllers();
        for (Controller controller : controllers)
        {
            // Strict comparison keeps the earlier controller on a tie; with no controllers the
            // result is 0, and there is no dead zone, so callers apply their own 0.2 threshold.
            if (Math.abs(controller.getAxis(code)) > Math.abs(returnVal))
            {
                returnVal = controller.getAxis(code);
            }
        }

        return returnVal;
    }
}
