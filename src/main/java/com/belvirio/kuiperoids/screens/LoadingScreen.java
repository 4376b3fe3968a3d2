package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belvirio.kuiperoids.Globals;
import com.belvirio.kuiperoids.Level;

/**
 * Picks the level's background and song, loads them with the ship, laser and laser sound, and
 * shows the loading image until everything is in; then the level starts.
 */
public class LoadingScreen extends ScreenAdapter
{
    private Game game;
    private Level level;
    private SpriteBatch spriteBatch;
    private Texture loadingTexture;

    public LoadingScreen(Game g, Level l)
    {
        game = g;
        level = l;

        Globals.setNextBackground();
        Globals.setNextSong();

        AssetManager assetManager = Globals.getAssetManager();
        assetManager.load(Globals.TEX_BKGRND, Texture.class);
        assetManager.load(Globals.SONG_LEVEL, Music.class);
        assetManager.load(Globals.TEX_SHIP_2L_NODAMAGE, Texture.class);
        assetManager.load(Globals.TEX_LASER_SHIP, Texture.class);
        assetManager.load(Globals.SOUND_LASER, Sound.class);

        spriteBatch = new SpriteBatch();
        loadingTexture = new Texture(Gdx.files.internal(Globals.TEX_LOADING));
    }

    @Override
    public void render(float delta)
    {
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The square image fills the width and is centred vertically, as on the splash screen.
        float width = Gdx.graphics.getWidth();
        spriteBatch.begin();
        spriteBatch.draw(loadingTexture, 0, (Gdx.graphics.getHeight() - width) / 2, width, width);
        spriteBatch.end();

        if (Globals.getAssetManager().update())
        {
            dispose();
            game.setScreen(new GameScreen(game, level));
        }
    }

    @Override
    public void dispose()
    {
        spriteBatch.dispose();
        loadingTexture.dispose();
    }
}
