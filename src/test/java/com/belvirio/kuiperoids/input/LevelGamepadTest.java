package com.belvirio.kuiperoids.input;

import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.Globals;
import com.belvirio.kuiperoids.objects.Ship;
import com.belvirio.kuiperoids.screens.GameScreen;
import com.belvirio.kuiperoids.screens.SplashScreen;
import com.belvirio.kuiperoids.stubs.StandInControllerManager;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LevelGamepadTest
{
    private Ship ship;
    private float rotation;
    private long time;

    @Test
    public void padFliesTheShipAndAHeldExitEndsTheGame() throws Exception
    {
        Controllers.preferredManager = StandInControllerManager.class.getName();
        play(
                openMenu(),
                pad("press 96"),
                () -> screen() instanceof GameScreen,
                pad("release 96", "press 102"),
                () -> (ship = ((GameScreen) screen()).mainShip).velocity.len() > 0,
                pad("release 102", "press 22"),
                () -> ship.rotation < -10,
                pad("release 22", "axis 0 -0.5"),
                act(() -> {
                    // The turn is timed with the frame stamps the ship's updates were given, not
                    // the wall clock, so the expected angle matches the deltas actually applied.
                    rotation = ship.rotation;
                    time = Globals.currentRenderTime;
                }),
                pause(300),
                act(() -> {
                    // the stick turns at the rate of its deflection
                    float seconds = (Globals.currentRenderTime - time) / 1000f;
                    // For example, 300 ms of frames at half deflection gives 180 × 0.5 × 0.3 = 27
                    // degrees.
                    assertEquals(Ship.TURN_RATE * 0.5f * seconds, ship.rotation - rotation, 0.01f);
                }),
                pad("axis 0 0", "press 96"),
                () -> ship.lasers.size == 2,
                pad("release 96", "press 97"),
                pause(600),
                pad("release 97"),
                act(() -> assertFalse(((GameScreen) screen()).gameOver)),
                pad("press 97"),
                act(() -> time = TimeUtils.millis()),
                () -> screen() instanceof SplashScreen,
                pad("release 97"),
                act(() -> {
                    // This is measured from the second press until the menu appeared, so a shorter
                    // hold, like the earlier 600 ms one, must not end the game.
                    assertTrue(TimeUtils.timeSinceMillis(time) >= 1000);
                    // the menu opens straight away, without the logo
                    assertFalse(near(centre(), colourOf(Globals.TEX_SPLASH_LOGO)));
                }));
    }
}
