package com.belvirio.kuiperoids.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.belvirio.kuiperoids.Globals;

/**
 * One shot from the ship's guns. It flies straight on and goes back to Globals.getLaserPool() once
 * it leaves the playfield.
 */
public class Laser implements Pool.Poolable
{
    public static final float SPEED = 300f; // vbu per second

    public Vector2 position = new Vector2();
    private Vector2 velocity = new Vector2();
    private Sprite sprite;

    public Laser()
    {
        Texture texture = Globals.getAssetManager().get(Globals.TEX_LASER_SHIP, Texture.class);
        sprite = new Sprite(texture);
        sprite.setSize(Globals.LASER_LENGTH * texture.getWidth() / texture.getHeight(), Globals.LASER_LENGTH);
        sprite.setOriginCenter();
    }

    /**
     * Sends the laser off from (x, y) along the heading, adding the ship's own velocity.
     */
    public void fire(float x, float y, float rotation, Vector2 shipVelocity)
    {
        position.set(x, y);
        velocity.set(0, SPEED).rotateDeg(rotation).add(shipVelocity);
        sprite.setRotation(rotation);
    }

    public void update(float delta)
    {
        position.mulAdd(velocity, delta);
    }

    public boolean isInPlayfield()
    {
        return position.x >= 0 && position.x <= Globals.VIRTUAL_WIDTH
                && position.y >= 0 && position.y <= Globals.VIRTUAL_HEIGHT;
    }

    public void draw(SpriteBatch spriteBatch)
    {
        sprite.setCenter(position.x, position.y);
        sprite.draw(spriteBatch);
    }

    @Override
    public void reset()
    {
        position.setZero();
        velocity.setZero();
    }
}
