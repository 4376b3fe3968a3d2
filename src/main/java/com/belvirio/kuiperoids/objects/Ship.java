package com.belvirio.kuiperoids.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.belvirio.kuiperoids.Globals;

/**
 * The player's two-gun ship. Rotation is in degrees counter-clockwise, 0 pointing up. It
 * accelerates along its heading while thrusting, keeps drifting otherwise, and wraps around the
 * playfield.
 */
public class Ship
{
    public static final float TURN_RATE = 180f; // degrees per second at rate 1
    public static final float THRUST = 150f; // vbu per second squared
    public static final float MAX_SPEED = 250f; // vbu per second

    public Vector2 position;
    public Vector2 velocity = new Vector2();
    public float rotation = 0f;
    // lasers fired and still in the playfield
    public Array<Laser> lasers = new Array<Laser>();

    private boolean thrusting = false;
    private boolean rotateLeft = false;
    private boolean rotateRight = false;
    private float rotateLeftRate = 0f;
    private float rotateRightRate = 0f;
    private Sprite sprite;

    public Ship(float x, float y)
    {
        position = new Vector2(x, y);
        Texture texture = Globals.getAssetManager().get(Globals.TEX_SHIP_2L_NODAMAGE, Texture.class);
        sprite = new Sprite(texture);
        sprite.setSize(Globals.SHIP_LENGTH * texture.getWidth() / texture.getHeight(), Globals.SHIP_LENGTH);
        sprite.setOriginCenter();
    }

    public void thrust()
    {
        thrusting = true;
    }

    public void ceaseThrust()
    {
        thrusting = false;
    }

    /**
     * The rate scales TURN_RATE, so a stick half way over turns at half speed.
     */
    public void setRotateLeft(boolean rotate, float rate)
    {
        rotateLeft = rotate;
        rotateLeftRate = rate;
    }

    public void setRotateRight(boolean rotate, float rate)
    {
        rotateRight = rotate;
        rotateRightRate = rate;
    }

    /**
     * One laser from each gun, a quarter of the ship's length either side of its nose.
     */
    public void fire()
    {
        Vector2 nose = new Vector2(0, Globals.SHIP_LENGTH / 2).rotateDeg(rotation).add(position);
        Vector2 side = new Vector2(Globals.SHIP_LENGTH / 4, 0).rotateDeg(rotation);
        for (int gun = -1; gun <= 1; gun += 2)
        {
            Laser laser = Globals.getLaserPool().obtain();
            laser.fire(nose.x + side.x * gun, nose.y + side.y * gun, rotation, velocity);
            lasers.add(laser);
        }
        Globals.getSoundManager().play(Globals.SOUND_LASER);
    }

    public void update(float delta)
    {
        if (rotateLeft)
        {
            rotation += TURN_RATE * rotateLeftRate * delta;
        }
        if (rotateRight)
        {
            rotation -= TURN_RATE * rotateRightRate * delta;
        }
        if (thrusting)
        {
            velocity.add(new Vector2(0, THRUST * delta).rotateDeg(rotation)).limit(MAX_SPEED);
        }
        position.mulAdd(velocity, delta);
        position.x = wrap(position.x, Globals.VIRTUAL_WIDTH);
        position.y = wrap(position.y, Globals.VIRTUAL_HEIGHT);

        for (int i = lasers.size - 1; i >= 0; i--)
        {
            Laser laser = lasers.get(i);
            laser.update(delta);
            if (!laser.isInPlayfield())
            {
                lasers.removeIndex(i);
                Globals.getLaserPool().free(laser);
            }
        }
    }

    private static float wrap(float value, float size)
    {
        if (value < 0)
        {
            return value + size;
        }
        if (value >= size)
        {
            return value - size;
        }
        return value;
    }

    public void draw(SpriteBatch spriteBatch)
    {
        for (Laser laser : lasers)
        {
            laser.draw(spriteBatch);
        }
        sprite.setCenter(position.x, position.y);
        sprite.setRotation(rotation);
        sprite.draw(spriteBatch);
    }
}
