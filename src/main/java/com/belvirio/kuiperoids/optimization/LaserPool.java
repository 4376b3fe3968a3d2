package com.belvirio.kuiperoids.optimization;

import com.badlogic.gdx.utils.Pool;
import com.belvirio.kuiperoids.objects.Laser;

/**
 * The lasers the ship fires, reused once they leave the playfield.
 */
public class LaserPool extends Pool<Laser>
{
    @Override
    protected Laser newObject()
    {
        return new Laser();
    }
}
