/*
 * Runs one level, in an order the code depends on. show() saves level, score and AOEs, then starts
 * the looping song if music is on. Each render() records frame times, lets ControllerInput act on
 * this screen, and moves the ship by the measured delta. It then draws the background and ship in
 * virtual units. Once something outside sets gameOver, that frame ends by stopping the song,
 * unloading this level's assets and opening the menu. The constructor needs the assets queued by
 * LoadingScreen fully loaded.
 */
package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.Globals;
import com.belvirio.kuiperoids.Level;
import com.belvirio.kuiperoids.input.ControllerInput;
import com.belvirio.kuiperoids.managers.SoundManager;
import com.belvirio.kuiperoids.objects.Ship;

/**
 * The level: the ship over the level's background, with the level's song, in a camera
 * VIRTUAL_WIDTH by VIRTUAL_HEIGHT units. The controller flies it; when the game is over the menu
 * comes back without logo and title.
 */
public class GameScreen extends ScreenAdapter
{
    /**
     * ControllerInput steers it through this screen, and tests read it directly.
     */
    public Ship mainShip;
    /**
     * It is checked only after drawing, so the frame that sets it is still shown.
     */
    public boolean gameOver = false;

    private Game game;
    private Level level;
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;
    private Texture background;
    private Music levelMusic;

    public GameScreen(Game g, Level l)
    {
        game = g;
        level = l;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Globals.VIRTUAL_WIDTH, Globals.VIRTUAL_HEIGHT);
        spriteBatch = new SpriteBatch();

        // AssetManager.get fails for assets that are not loaded; LoadingScreen builds this screen
        // only after update() reports everything is in.
        background = Globals.getAssetManager().get(Globals.TEX_BKGRND, Texture.class);
        levelMusic = Globals.getAssetManager().get(Globals.SONG_LEVEL, Music.class);
        mainShip = new Ship(Globals.VIRTUAL_WIDTH / 2, Globals.VIRTUAL_HEIGHT / 2);
    }

    @Override
    public void show()
    {
        // Reaching a level saves it, so Continue starts here next time.
        Globals.getFileManager().writeLevel(level.getLevelNumber());
        // These are the score and AOE counts as they stand when the level opens; writeScore also
        // raises the best score when this one beats it.
        Globals.getFileManager().writeScore(Globals.getScore());
        Globals.getFileManager().writeAOES(Globals.getAOEAvailable());

        Globals.setSoundManager(new SoundManager());

        levelMusic.setLooping(true);
        if (Globals.isMusicOn())
        {
            levelMusic.play();
        }

        // This seeds the first frame's delta with the time since show(). A stale or zero previous
        // time would give a huge first delta and fling the ship.
        Globals.currentRenderTime = TimeUtils.millis();
    }

    @Override
    public void render(float delta)
    {
        // Shifting the stamps gives getRenderDelta its span, e.g. 5000 then 5016 ms is 0.016 s.
        Globals.lastRenderTime = Globals.currentRenderTime;
        Globals.currentRenderTime = TimeUtils.millis();

        // Input is read before the update, so this frame's presses already move the ship this
        // frame.
        ControllerInput.handleGameScreenControllerInput(this);
        mainShip.update(Globals.getRenderDelta());

        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Globals.VIRTUAL_WIDTH, Globals.VIRTUAL_HEIGHT);
        mainShip.draw(spriteBatch);
        spriteBatch.end();

        if (gameOver)
        {
            // The song is stopped first because dispose() unloads it; setScreen then shows the
            // menu without logo and title.
            levelMusic.stop();
            dispose();
            game.setScreen(new SplashScreen(game, true));
        }
    }

    /**
     * The next level picks another background and song, so this level's are unloaded.
     */
    @Override
    public void dispose()
    {
        // Only the background and song are unloaded; the ship and laser textures and laser sound
        // stay loaded.
        spriteBatch.dispose();
        Globals.getAssetManager().unload(Globals.TEX_BKGRND);
        Globals.getAssetManager().unload(Globals.SONG_LEVEL);
    }
}
