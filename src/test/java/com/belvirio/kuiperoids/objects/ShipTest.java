/*
 * Checks Ship's movement maths on a ship of the test's own, built inside a running level because
 * its texture is loaded only on the way there. It covers thrust along the heading, turning at a
 * scaled rate, wrapping at the right edge, and two lasers that go back to the pool once out of the
 * playfield.
 */
package com.belvirio.kuiperoids.objects;

import com.belvirio.kuiperoids.Globals;
import com.belvirio.kuiperoids.screens.GameScreen;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShipTest
{
    @Test
    public void shipThrustsTurnsWrapsAndFiresTwoLasers() throws Exception
    {
        play(
                openMenu(),
                pause(100),
                act(() -> touch(menu().newGameCell)),
                () -> screen() instanceof GameScreen,
                act(() -> {
                    // a ship of its own, away from the controller
                    Ship ship = new Ship(100, 100);

                    ship.thrust();
                    // Half a second of thrust at heading 0 gives a velocity of 75 straight up,
                    // which moves it 37.5 up with x unchanged.
                    ship.update(0.5f);
                    ship.ceaseThrust();
                    assertTrue(ship.position.y > 100);
                    assertEquals(100, ship.position.x, 0.001f);

                    ship.setRotateLeft(true, 0.5f);
                    ship.update(1f);
                    // Left at rate 0.5 for one second gives 180 × 0.5 = 90 degrees, and right at
                    // rate 1 for half a second takes it back to 0.
                    assertEquals(Ship.TURN_RATE * 0.5f, ship.rotation, 0.001f);
                    ship.setRotateLeft(false, 0f);
                    ship.setRotateRight(true, 1f);
                    ship.update(0.5f);
                    assertEquals(0, ship.rotation, 0.001f);
                    ship.setRotateRight(false, 0f);

                    ship.position.set(Globals.VIRTUAL_WIDTH - 1, 100);
                    ship.velocity.set(10, 0);
                    ship.update(0.5f);
                    // VIRTUAL_WIDTH - 1 plus 10 × 0.5 goes 4 past the edge, and wrap brings it
                    // back to 4.
                    assertEquals(4, ship.position.x, 0.001f);

                    int free = Globals.getLaserPool().getFree();
                    ship.position.set(100, 100);
                    ship.velocity.setZero();
                    ship.fire();
                    assertEquals(2, ship.lasers.size);
                    // The guns sit half a ship length apart across a nose pointing up, so the two
                    // x values differ.
                    assertTrue(ship.lasers.get(0).position.x != ship.lasers.get(1).position.x);
                    ship.update(0.1f);
                    assertEquals(2, ship.lasers.size);
                    // Five seconds at 300 units per second carries both lasers 1500 units up,
                    // which this test expects to be outside the playfield, so both are freed to
                    // the pool.
                    ship.update(5f);
                    assertEquals(0, ship.lasers.size);
                    assertEquals(free + 2, Globals.getLaserPool().getFree());
                }));
    }
}
