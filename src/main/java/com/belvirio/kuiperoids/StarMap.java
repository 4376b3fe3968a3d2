package com.belvirio.kuiperoids;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.Random;

/**
 * The menu's backdrop, drawn over the whole stage: the galaxy backdrop, a field of stars that
 * drift left and come back in on the right, then the galaxy in front of them. It draws only while
 * renderable.
 */
public class StarMap
{
    private static final int STAR_COUNT = 150;

    private Stage stage;
    private boolean renderable = false;
    private Texture background;
    private Texture foreground;
    // x, y, speed in units per second and radius of each star
    private float[][] stars;

    public void setStage(Stage stage)
    {
        this.stage = stage;
    }

    public void setRenderable(boolean renderable)
    {
        this.renderable = renderable;
    }

    public void render(Screen screen, SpriteBatch spriteBatch, ShapeRenderer shapeRenderer, float delta)
    {
        if (!renderable)
        {
            return;
        }

        float width = stage.getWidth();
        float height = stage.getHeight();

        // The textures and stars are made on the first frame and kept for every later menu.
        if (background == null)
        {
            background = new Texture(Globals.TEX_BACKGROUND);
            foreground = new Texture(Globals.TEX_FOREGROUND);
            Random random = new Random();
            stars = new float[STAR_COUNT][];
            for (int i = 0; i < STAR_COUNT; i++)
            {
                stars[i] = new float[] {random.nextFloat() * width, random.nextFloat() * height,
                        5f + random.nextFloat() * 20f, 1f + random.nextFloat() * 1.5f};
            }
        }

        spriteBatch.setProjectionMatrix(stage.getCamera().combined);
        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, width, height);
        spriteBatch.end();

        shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.WHITE);
        for (float[] star : stars)
        {
            star[0] -= star[2] * delta;
            if (star[0] < 0)
            {
                star[0] += width;
            }
            shapeRenderer.circle(star[0], star[1], star[3]);
        }
        shapeRenderer.end();

        spriteBatch.begin();
        spriteBatch.draw(foreground, 0, 0, width, height);
        spriteBatch.end();
    }
}
