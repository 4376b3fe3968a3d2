package com.belvirio.kuiperoids;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.screens.SplashScreen;
import com.belvirio.kuiperoids.stubs.StandInGamepad;

import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

/**
 * Runs the real game in a 640x480 window for a test. After each frame the current step is asked
 * again until it answers true, then the next one; a step still false after ten seconds fails the
 * test. The window closes after the last step. Settings are saved in a new empty folder.
 */
public class GameRun extends Kuiperoids
{
    public static GameRun game;

    private final BooleanSupplier[] steps;
    private int step = 0;
    private long stepStart;

    private GameRun(BooleanSupplier[] steps)
    {
        this.steps = steps;
    }

    public static void play(BooleanSupplier... steps) throws Exception
    {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(640, 480);
        config.setForegroundFPS(60);
        config.setPreferencesConfig(java.nio.file.Files.createTempDirectory("kuiperoids").toString(), Files.FileType.Absolute);
        game = new GameRun(steps);
        new Lwjgl3Application(game, config);
        assertEquals("steps done", steps.length, game.step);
    }

    @Override
    public void create()
    {
        super.create();
        stepStart = TimeUtils.millis();
    }

    @Override
    public void render()
    {
        super.render();
        if (step == steps.length)
        {
            Gdx.app.exit();
        } else if (steps[step].getAsBoolean())
        {
            step++;
            stepStart = TimeUtils.millis();
        } else if (TimeUtils.timeSinceMillis(stepStart) > 10000)
        {
            throw new AssertionError("step " + (step + 1) + " never came true");
        }
    }

    /** A step that does something once. */
    public static BooleanSupplier act(Runnable action)
    {
        return () -> {
            action.run();
            return true;
        };
    }

    /** A step that lets the given time pass. */
    public static BooleanSupplier pause(long millis)
    {
        return () -> TimeUtils.timeSinceMillis(game.stepStart) >= millis;
    }

    /** A step that gives the stand-in gamepad these lines. */
    public static BooleanSupplier pad(String... lines)
    {
        return act(() -> {
            for (String line : lines)
            {
                StandInGamepad.GAMEPAD.handle(line);
            }
        });
    }

    public static Screen screen()
    {
        return game.getScreen();
    }

    public static SplashScreen menu()
    {
        return (SplashScreen) game.getScreen();
    }

    /** Opens the menu the way the end of a game does, without logo and title. */
    public static BooleanSupplier openMenu()
    {
        return act(() -> game.setScreen(new SplashScreen(game, true)));
    }

    /** A touch and release in the middle of the cell's actor, given to the screen's input. */
    public static void touch(Cell cell)
    {
        Actor actor = cell.getActor();
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        int x = (int) point.x;
        int y = Gdx.graphics.getHeight() - (int) point.y;
        Gdx.input.getInputProcessor().touchDown(x, y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp(x, y, 0, Input.Buttons.LEFT);
    }

    /** The file of the image that the cell shows. */
    public static String imageOf(Cell cell)
    {
        SpriteDrawable drawable = (SpriteDrawable) ((Image) cell.getActor()).getDrawable();
        return ((FileTextureData) drawable.getSprite().getTexture().getTextureData()).getFileHandle().path();
    }

    /** The colour drawn at a point of this frame, x from the left and y from the bottom. */
    public static int[] pixel(int x, int y)
    {
        ByteBuffer rgba = BufferUtils.newByteBuffer(4);
        Gdx.gl.glReadPixels(x, y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
        return new int[] {rgba.get(0) & 0xff, rgba.get(1) & 0xff, rgba.get(2) & 0xff};
    }

    public static int[] centre()
    {
        return pixel(Gdx.graphics.getBackBufferWidth() / 2, Gdx.graphics.getBackBufferHeight() / 2);
    }

    /** The colour of a placeholder image's first pixel. */
    public static int[] colourOf(String imagePath)
    {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(imagePath));
        int rgba = pixmap.getPixel(0, 0);
        pixmap.dispose();
        return new int[] {rgba >>> 24, (rgba >>> 16) & 0xff, (rgba >>> 8) & 0xff};
    }

    /** True when the two colours differ by at most 8 in each channel. */
    public static boolean near(int[] a, int[] b)
    {
        for (int i = 0; i < 3; i++)
        {
            if (Math.abs(a[i] - b[i]) > 8)
            {
                return false;
            }
        }
        return true;
    }
}
