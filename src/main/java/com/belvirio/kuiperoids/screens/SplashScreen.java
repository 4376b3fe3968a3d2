/*
 * Runs the game's opening sequence and main menu: render shows a logo image, then a title image,
 * each for two seconds, and then the menu. The menu draws the star map from Globals behind a
 * scene2d table of buttons and a best-score line. Touch listeners, a desktop SplashInputProcessor
 * and ControllerInput, which render polls each frame with this screen, all act on the menu, and
 * the listeners meet in the public touch methods. Sound, music and haptic preferences are read
 * from the file manager into Globals at construction, and the music and sound toggles write both
 * back. Choosing new game or continue sets score, lives and AOE in Globals and flags start; render
 * then frees the screen and hands a Level to a LoadingScreen.
 */
package com.belvirio.kuiperoids.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.Globals;
import com.belvirio.kuiperoids.Level;
import com.belvirio.kuiperoids.input.ControllerInput;
import com.belvirio.kuiperoids.input.SplashInputProcessor;

/**
 * Holds every texture, sound, font and stage it creates until dispose, which the start path in
 * render calls on itself just before switching screens.
 */
public class SplashScreen implements Screen
{
    /**
     * Phase of the opening sequence: 0 shows the logo, 1 the title and 3 the menu; the constructor
     * jumps straight to 3 when reload is set.
     */
    private int currentScreen;
    /**
     * Time in milliseconds when the current logo or title phase began; show sets it first, and
     * render compares it with now minus 2000.
     */
    private long startTime;
    private Game game;
    private OrthographicCamera camera;

    private Sound logoSound;
    private Sound buttonPressSound;

    private SpriteBatch spriteBatch;
    private ShapeRenderer shapeRenderer;
    private Texture currentTexture;

    private Music splashMusic;

    //Positions of the background image
    private float bkWidth;
    private float bkHeight;
    private float bkPositionX;
    private float bkPositionY;

    private Stage mainStage;
    private Stage instructionsStage;
    private InputMultiplexer input;

    private Texture newGameUp;
    private Texture newGameDown;

    private Texture continueUp;
    private Texture continueDown;
    private Texture continueGrey;

    private Texture musicOnUp;
    private Texture musicOnDown;
    private Texture musicOffUp;
    private Texture musicOffDown;

    private Texture soundOnUp;
    private Texture soundOnDown;
    private Texture soundOffUp;
    private Texture soundOffDown;

    private Texture howUp;
    private Texture howDown;

    private Texture arrowLeft;
    private Texture arrowRight;

    private Image buttonNewGame;
    private Image buttonContinue;
    private Image buttonContinueGrey;
    private Image buttonMusic;
    private Image buttonSound;
    private Image buttonHow;
    private Image instructions;
    private Image closeButton;

    /**
     * Button the picker arrows mark; setupUI starts it on CONTINUE when a saved level exists and
     * on NEW otherwise.
     */
    public Globals.CurrentUIButton currentButton;

    /**
     * Each button cell has one or two picker cells beside it holding arrow images, and only the
     * picker of the selected button is visible; these cells are public, so any code holding this
     * screen can reach them.
     */
    public Cell newGameCellPicker;
    public Cell newGameCell;
    public Cell continueGameCellPicker;
    public Cell continueGameCell;
    public Cell musicCellPicker;
    public Cell musicCell;
    public Cell soundCellPicker;
    public Cell soundCell;
    public Cell howCellPicker1;
    public Cell howCell;
    public Cell howCellPicker2;

    /**
     * Set by startLevel; render leaves for the loading screen once this is true and
     * levelSelectedStartTime is at least 500 ms old.
     */
    private boolean start = false;
    private int levelNumber = 1;
    /**
     * Stays zero until the first new-game release; newGameButtonTouchUp uses it to accept only one
     * press, and render uses it to time the delay.
     */
    private long levelSelectedStartTime = 0;

    private BitmapFont scoreFont;
    private GlyphLayout glyphLayout;
    /**
     * Empty cell spanning the top row; renderScores centres the best-score text on its actor.
     */
    private Cell topCell;

    public boolean showingInstructions = false;

    /**
     * Builds the whole screen up front; with reload the logo and title phases are skipped, though
     * the logo texture is still loaded as currentTexture.
     */
    public SplashScreen(Game g, boolean reload)
    {
        currentScreen = 0;
        game = g;

        // Pixels per virtual unit come from the screen height, and the virtual width follows from
        // them so the world keeps the screen's shape: if pixelsPerUnit came out as 10, a
        // 1920-pixel-wide screen would be 192 units wide.
        Globals.pixelsPerUnit = Gdx.graphics.getHeight()/Globals.VIRTUAL_HEIGHT;
        Globals.VIRTUAL_WIDTH = Gdx.graphics.getWidth()/Globals.pixelsPerUnit;
        Globals.aspectRatio = (float)Gdx.graphics.getWidth()/Gdx.graphics.getHeight();

        // The camera spans the screen in pixels, so the backgrounds drawn in render are sized in
        // pixels, not virtual units.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // Preferences must reach Globals before setupUI, which picks the music and sound icons
        // from Globals.isMusicOn and isSoundOn.
        Globals.setSoundOn(Globals.getFileManager().getSoundPref());
        Globals.setHapticOn(Globals.getFileManager().getHapticPref());
        Globals.setMusicOn(Globals.getFileManager().getMusicPref());

        logoSound = Gdx.audio.newSound(Gdx.files.internal(Globals.SOUND_LOGO));
        buttonPressSound = Gdx.audio.newSound(Gdx.files.internal(Globals.SOUND_BUTTON));

        spriteBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        input = new InputMultiplexer();

        // The logo is the first phase image; calculateBackground also fills the bk* fields that
        // render draws it with.
        currentTexture = calculateBackground(new Texture(Gdx.files.internal(Globals.TEX_SPLASH_LOGO)));

        setupUI();
        setupInput();

        // Jumping to 3 skips the two-second logo and title phases; once currentScreen is 3, render
        // never changes it again.
        if(reload)
        {
            currentScreen = 3;
        }

        splashMusic = Gdx.audio.newMusic(Gdx.files.internal("data/music/song1.mp3"));
        splashMusic.setVolume(1f);
        splashMusic.setLooping(true);

        // The music object exists even when music is off, so the music toggle can start it later.
        if(Globals.isMusicOn())
        {
            splashMusic.play();
        }
        glyphLayout = new GlyphLayout();
    }

    /**
     * Only records the choice; the switch happens in render after the frame is drawn, so no
     * resource is freed while it is still being drawn.
     */
    public void startLevel(int levelNumber)
    {
        this.start = true;
        this.levelNumber = levelNumber;
    }

    @Override
    public void render(float delta)
    {
        ControllerInput.handleSplashScreenControllerInput(this);
        camera.update();
        clearBackground();

        // Menu phase: star map, then the button stage, then the score, with the instructions stage
        // drawn last so it covers the menu.
        if (currentScreen == 3)
        {
            Globals.getStarMap().setRenderable(true);
            Globals.getStarMap().render(this, spriteBatch, shapeRenderer, delta);
            mainStage.draw();

            renderScores(spriteBatch);

            if (showingInstructions)
            {
                spriteBatch.begin();
                instructionsStage.draw();
                spriteBatch.end();
            }
        } else
        {
            spriteBatch.begin();
            spriteBatch.setProjectionMatrix(camera.combined);
            spriteBatch.draw(currentTexture, bkPositionX, bkPositionY, bkWidth, bkHeight);
            spriteBatch.end();
        }

        // Checked after drawing, so this frame completes first. The music is stopped and freed
        // here because dispose leaves it alone. A continue leaves levelSelectedStartTime at 0, so
        // the 500 ms test passes on the next frame; a new game waits half a second after the
        // release.
        if(this.start == true && TimeUtils.timeSinceMillis(levelSelectedStartTime) >= 500)
        {
            splashMusic.stop();
            splashMusic.dispose();
            dispose();
            game.setScreen(new LoadingScreen(game, new Level(0, levelNumber)));
        } else if (currentScreen!=3 && TimeUtils.millis() > startTime + 2000L)
        {
            // When 2000 ms have passed, a phase ends: the logo texture is freed and replaced by
            // the title, the logo sound plays and the timer restarts; after the title comes the
            // menu. With show at t=0 the title appears at about 2000 ms and the menu at about 4000
            // ms.
            if (currentScreen == 0)
            {
                currentTexture.dispose();
                currentTexture = calculateBackground(new Texture(Gdx.files.internal(Globals.TEX_SPLASH_TITLE)));
                currentScreen = 1;
                logoSound.play();
                startTime = TimeUtils.millis();
            } else if (currentScreen == 1)
            {
                currentScreen = 3;
                startTime = TimeUtils.millis();
            } else if (currentScreen == 2)
            {
                currentScreen = 3;
            }
        }
    }

    /**
     * Sizes a full-width band for tex and stores it in the bk* fields, returning the same texture.
     * The width always comes out as the screen width, because delta cancels the doubled texture
     * width. For example, a 1024x512 texture on a 1920x1080 screen gives delta 128, a size of
     * 1920x896 and y = (1080-896)/2 = 92, which centres the image vertically.
     */
    private Texture calculateBackground(Texture tex)
    {
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        float delta = (tex.getWidth() * 2) - Gdx.graphics.getWidth();

        bkWidth = (tex.getWidth()*2) - delta;
        bkHeight = (tex.getHeight()*2) - delta;

        bkPositionX = 0;
        bkPositionY = (Gdx.graphics.getHeight() - bkHeight)/2;

        return tex;
    }

    /**
     * Builds both stages, the score font, the instructions image, all button textures and the
     * five-column menu table, then wires the listeners to the public touch methods. The saved
     * level decides three things together: the first currentButton, whether the coloured or the
     * grey continue image is placed, and whether continue gets a listener at all.
     */
    private void setupUI()
    {
        if(Globals.getFileManager().getLevel() > 0)
        {
            currentButton = Globals.CurrentUIButton.CONTINUE;
        } else
        {
            currentButton = Globals.CurrentUIButton.NEW;
        }

        mainStage = new Stage();
        instructionsStage = new Stage();

        // The star map gets the main stage; render draws the star map just before mainStage.
        Globals.getStarMap().setStage(mainStage);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(Globals.FONT_DIGITAL));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 80;
        parameter.color = Color.GREEN;
        parameter.shadowColor = Color.BLACK;
        parameter.shadowOffsetX = 3;
        parameter.shadowOffsetY = 3;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        scoreFont = generator.generateFont(parameter);
        generator.dispose();

        // BitmapFontData.scale adds to the current scale, so starting from 1 the final scale is
        // width/1920. A 1280-pixel screen adds -0.333, which draws the 80-pixel font at about 53
        // pixels.
        float scaleFactor = Gdx.graphics.getWidth()/1920f - 1f;
        scoreFont.getData().scale(scaleFactor);

        // Desktop gets its own instructions image; both images are sized by calculateInstructions.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            instructions = calculateInstructions(new Texture(Gdx.files.internal(Globals.TEX_INSTRUCTIONS_DESKTOP)));
        } else
        {
            instructions = calculateInstructions(new Texture(Gdx.files.internal(Globals.TEX_INSTRUCTIONS)));
        }
        instructionsStage.addActor(instructions);

        // A touch on the instructions closes them again. The listener claims touches only while
        // they show, so otherwise they fall through to the main stage.
        instructions.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return showingInstructions;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                showingInstructions = false;
            }
        });

        TextureLoader.TextureParameter texParams = new TextureLoader.TextureParameter();
        texParams.minFilter = Texture.TextureFilter.Linear;
        texParams.magFilter = Texture.TextureFilter.Linear;

        Table sceneTableCenter = new Table();
        sceneTableCenter.setFillParent(true);

        newGameUp = new Texture(Globals.TEX_SPLASH_NEWGAME_UP);
        newGameUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        newGameDown = new Texture(Globals.TEX_SPLASH_NEWGAME_DOWN);
        newGameDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        continueUp = new Texture(Globals.TEX_SPLASH_CONTINUE_UP);
        continueUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        continueDown = new Texture(Globals.TEX_SPLASH_CONTINUE_DOWN);
        continueDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        continueGrey = new Texture(Globals.TEX_SPLASH_CONTINUE_GREY);
        continueGrey.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        musicOnUp = new Texture(Globals.TEX_SPLASH_MUSIC_ON_UP);
        musicOnUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        musicOnDown = new Texture(Globals.TEX_SPLASH_MUSIC_ON_DOWN);
        musicOnDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        musicOffUp = new Texture(Globals.TEX_SPLASH_MUSIC_OFF_UP);
        musicOffUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        musicOffDown = new Texture(Globals.TEX_SPLASH_MUSIC_OFF_DOWN);
        musicOffDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        howUp = new Texture(Globals.TEX_SPLASH_HOW_ON_UP);
        howUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        howDown = new Texture(Globals.TEX_SPLASH_HOW_ON_DOWN);
        howDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        soundOnUp = new Texture(Globals.TEX_SPLASH_SOUND_ON_UP);
        soundOnUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        soundOnDown = new Texture(Globals.TEX_SPLASH_SOUND_ON_DOWN);
        soundOnDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        soundOffUp = new Texture(Globals.TEX_SPLASH_SOUND_OFF_UP);
        soundOffUp.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        soundOffDown = new Texture(Globals.TEX_SPLASH_SOUND_OFF_DOWN);
        soundOffDown.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Buttons start on their up textures; the touch handlers swap in new SpriteDrawables for
        // the pressed and released states.
        buttonNewGame = new Image(new SpriteDrawable(new Sprite(newGameUp)), Scaling.fillX);
        buttonContinue = new Image(new SpriteDrawable(new Sprite(continueUp)), Scaling.fillX);
        buttonContinueGrey = new Image(new SpriteDrawable(new Sprite(continueGrey)), Scaling.fillX);

        // The music and sound icons start from the state loaded in the constructor, so each icon
        // matches what its toggle handler will flip on the first press.
        if(Globals.isMusicOn())
        {
            buttonMusic = new Image(new SpriteDrawable(new Sprite(musicOnUp)), Scaling.fillX);
        } else
        {
            buttonMusic = new Image(new SpriteDrawable(new Sprite(musicOffUp)), Scaling.fillX);
        }

        if(Globals.isSoundOn())
        {
            buttonSound = new Image(new SpriteDrawable(new Sprite(soundOnUp)), Scaling.fillX);
        } else
        {
            buttonSound = new Image(new SpriteDrawable(new Sprite(soundOffUp)), Scaling.fillX);
        }

        buttonHow = new Image(new SpriteDrawable(new Sprite(howUp)), Scaling.fillY);

        arrowLeft = new Texture(Gdx.files.internal(Globals.TEX_SPLASH_ARROW_LEFT));
        arrowLeft.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        arrowRight = new Texture(Gdx.files.internal(Globals.TEX_SPLASH_ARROW_RIGHT));
        arrowRight.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Row heights add up to the full screen: 0.245 + 3 x 0.17 + 0.245 = 1.0. The five columns
        // are picker, button, spacer, button and picker, which gives 0.1 + 0.25 + 0.05 + 0.25 +
        // 0.1 = 0.75 of the width.
        float rowHeight = Gdx.graphics.getHeight() * 0.17f;
        float columnWidth = Gdx.graphics.getWidth() * 0.25f;
        float pickerWidth = Gdx.graphics.getWidth() * 0.1f;
        float centerSpacer = Gdx.graphics.getWidth() * 0.05f;

        sceneTableCenter.center();
        sceneTableCenter.row().height(Gdx.graphics.getHeight() * 0.245f);
        // Empty image spanning all five columns; it only gives renderScores a position to centre
        // on.
        topCell = sceneTableCenter.add(new Image()).colspan(5);

        /** ROW ***/
        /** Center ***/
        sceneTableCenter.row().height(rowHeight);

        // Every picker arrow starts hidden; the block after the table shows the one for
        // currentButton.
        newGameCellPicker = sceneTableCenter.add(new Image(new SpriteDrawable(new Sprite(arrowLeft)), Scaling.fillX)).width(pickerWidth);
        newGameCellPicker.getActor().setVisible(false);
        newGameCell = sceneTableCenter.add(buttonNewGame).width(columnWidth);

        sceneTableCenter.add().width(centerSpacer);

        // With no saved level the grey image fills this cell, and no listener is added further
        // down, so touching continue does nothing.
        if(Globals.getFileManager().getLevel() > 0)
        {
            continueGameCell = sceneTableCenter.add(buttonContinue).width(columnWidth);
        } else
        {
            continueGameCell = sceneTableCenter.add(buttonContinueGrey).width(columnWidth);
        }

        continueGameCellPicker = sceneTableCenter.add(new Image(new SpriteDrawable(new Sprite(arrowRight)), Scaling.fillX)).width(pickerWidth);
        continueGameCellPicker.getActor().setVisible(false);

        /** ROW ***/
        /*** Bottom ***/
        sceneTableCenter.row().height(rowHeight);

        musicCellPicker = sceneTableCenter.add(new Image(new SpriteDrawable(new Sprite(arrowLeft)), Scaling.fillX)).width(pickerWidth);
        musicCellPicker.getActor().setVisible(false);
        musicCell = sceneTableCenter.add(buttonMusic).width(columnWidth);

        sceneTableCenter.add().width(centerSpacer);

        soundCell = sceneTableCenter.add(buttonSound).width(columnWidth);
        soundCellPicker = sceneTableCenter.add(new Image(new SpriteDrawable(new Sprite(arrowRight)), Scaling.fillX)).width(pickerWidth);
        soundCellPicker.getActor().setVisible(false);

        /** ROW ***/
        /*** Bottom2 ***/
        sceneTableCenter.row().height(rowHeight);

        howCellPicker1 = sceneTableCenter.add(new Image(new SpriteDrawable(new Sprite(arrowLeft)), Scaling.fillX)).width(pickerWidth);
        howCellPicker1.getActor().setVisible(false);
        // colspan 3 lets the how button cover both button columns and the spacer, with a picker at
        // each end.
        howCell = sceneTableCenter.add(buttonHow).colspan(3);
        howCellPicker2 = sceneTableCenter.add(new Image(new SpriteDrawable(new Sprite(arrowRight)), Scaling.fillX)).width(pickerWidth);
        howCellPicker2.getActor().setVisible(false);

        /** ROW ***/
        /*** Space ***/
        sceneTableCenter.row().height(Gdx.graphics.getHeight() * 0.245f);

        // currentButton can only be NEW or CONTINUE at this point, so exactly one picker is
        // visible at start.
        if(currentButton == Globals.CurrentUIButton.NEW)
        {
            newGameCellPicker.getActor().setVisible(true);
        } else if(currentButton == Globals.CurrentUIButton.CONTINUE)
        {
            continueGameCellPicker.getActor().setVisible(true);
        }

        /*** STAGE ***/
        mainStage.addActor(sceneTableCenter);

        /*** LISTENERS ***/
        buttonNewGame.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button)
            {
                // The listeners only forward to the public touch methods, so touches and any other
                // caller holding this screen get the same behaviour.
                return newGameButtonTouchDown();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                newGameButtonTouchUp();
            }
        });

        buttonMusic.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return musicButtonTouchDown();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                musicButtonTouchUp();
            }
        });

        buttonSound.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return soundButtonTouchDown();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                soundButtonTouchUp();
            }
        });

        buttonHow.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                return howButtonTouchDown();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                howButtonTouchUp();
            }
        });

        // Same saved-level test as above; the grey continue image never gets a listener.
        if(Globals.getFileManager().getLevel() > 0)
        {
            buttonContinue.addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
                {
                    return continueGameButtonTouchDown();
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {
                    continueGameButtonTouchUp();
                }
            });
        }
    }

    /**
     * Draws the best score centred on topCell's actor. x is the actor's x minus half the text
     * width, so 600-pixel-wide text at actor x 960 starts at 360. y rises by half the 0.245
     * top-row height plus half the text height. glyphLayout is measured each frame because the
     * width depends on the score's digits.
     */
    private void renderScores(SpriteBatch spriteBatch)
    {
        spriteBatch.begin();
        String text = "Best Score: " + Globals.getFileManager().getBestScore();
        glyphLayout.setText(scoreFont, text);

        scoreFont.draw(spriteBatch, text,
                topCell.getActorX() - glyphLayout.width*0.5f,
                topCell.getActorY() + glyphLayout.height + (Gdx.graphics.getHeight() * 0.245f * 0.5f) - (glyphLayout.height*0.5f));

        spriteBatch.end();
    }

    /**
     * InputMultiplexer offers each event to its processors in order and stops at the first that
     * returns true, so on desktop SplashInputProcessor sees keys and touches before either stage.
     */
    private void setupInput()
    {
        if(Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            input.addProcessor(new SplashInputProcessor(this));
        }

        // The instructions stage gets input before the main stage, so a touch on the instructions
        // closes them even over a button. While instructions show, the main-stage handlers also
        // filter themselves on showingInstructions.
        input.addProcessor(instructionsStage);
        input.addProcessor(mainStage);
        // Installed as the global processor; dispose sets it back to null.
        Gdx.input.setInputProcessor(input);
    }

    @Override
    public void resize(int width, int height)
    {

    }

    /**
     * Starts the logo timer. Game.setScreen calls show, so the two-second phases count from when
     * the screen becomes current, not from construction.
     */
    @Override
    public void show()
    {
        startTime = TimeUtils.millis();
    }

    @Override
    public void hide()
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    /**
     * Releases everything the menu made except the music, which render has already released. The
     * stages are taken off the input first, so nothing reaches them once they are gone.
     */
    @Override
    public void dispose()
    {
        Gdx.input.setInputProcessor(null);
        mainStage.dispose();
        instructionsStage.dispose();
        spriteBatch.dispose();
        shapeRenderer.dispose();
        scoreFont.dispose();
        logoSound.dispose();
        buttonPressSound.dispose();
        ((TextureRegionDrawable) instructions.getDrawable()).getRegion().getTexture().dispose();
        // currentTexture is the title after the phase change, or the logo when reload skipped the
        // phases; the logo freed in render is no longer referenced here.
        for (Texture texture : new Texture[] {currentTexture, newGameUp, newGameDown, continueUp, continueDown,
                continueGrey, musicOnUp, musicOnDown, musicOffUp, musicOffDown, soundOnUp, soundOnDown,
                soundOffUp, soundOffDown, howUp, howDown, arrowLeft, arrowRight})
        {
            texture.dispose();
        }
    }

    /**
     * Clears colour and depth to transparent black each frame, before anything is drawn.
     */
    public void clearBackground()
    {
        Gdx.gl.glClearColor(0f, 0.0f, 0.0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    }

    public void showInstructions()
    {
    }

    /**
     * Returns a positioned Image instead of storing fields: a 1024x512 texture on a 1920x1080
     * screen gives 1920x896 at y 92. Image(Texture) wraps the texture in a TextureRegionDrawable,
     * which dispose relies on to find it again.
     */
    private Image calculateInstructions(Texture tex)
    {
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Same sizing as calculateBackground, kept in locals so that the bk* fields keep the
        // geometry that render uses for the logo and title backgrounds.
        float delta = (tex.getWidth() * 2) - Gdx.graphics.getWidth();

        float width = (tex.getWidth()*2) - delta;
        float height = (tex.getHeight()*2) - delta;

        Image image = new Image(tex);
        image.setPosition(0, (Gdx.graphics.getHeight() - height)/2);
        image.setHeight(height);
        image.setWidth(width);

        return image;
    }

    /**
     * Returns true even while instructions show, because scene2d only sends touchUp to a listener
     * whose touchDown returned true; only the pressed image is skipped then.
     */
    public boolean newGameButtonTouchDown()
    {
        if(!showingInstructions)
        {
            buttonNewGame.setDrawable(new SpriteDrawable(new Sprite(newGameDown)));
        }
        return true;
    }

    /**
     * Resets a fresh run to AOE 3, score 0 and lives 2, then starts level 1 once. The press sound
     * follows the saved preference, which soundButtonTouchUp keeps equal to Globals.isSoundOn.
     */
    public void newGameButtonTouchUp()
    {
        if(!showingInstructions)
        {
            if (Globals.getFileManager().getSoundPref())
            {
                buttonPressSound.play();
            }

            buttonNewGame.setDrawable(new SpriteDrawable(new Sprite(newGameUp)));

            Globals.setAOE(3);
            Globals.setScore(0);
            Globals.setLives(2);

            // Only the first release sets the timestamp and start, so later releases during the
            // 500 ms before render switches screens neither restart the delay nor start a second
            // time.
            if (levelSelectedStartTime == 0)
            {
                levelSelectedStartTime = TimeUtils.millis();
                startLevel(1);
            }
        }
    }

    public boolean continueGameButtonTouchDown()
    {
        if(!showingInstructions)
        {
            buttonContinue.setDrawable(new SpriteDrawable(new Sprite(continueDown)));
        }
        return true;
    }

    /**
     * Restores AOE and score from the save and starts the saved level; lives go back to 2, as on a
     * new game.
     */
    public void continueGameButtonTouchUp()
    {
        if(!showingInstructions)
        {
            if (Globals.getFileManager().getSoundPref())
            {
                buttonPressSound.play();
            }
            buttonContinue.setDrawable(new SpriteDrawable(new Sprite(continueUp)));
            Globals.setAOE(Globals.getFileManager().getAOES());
            Globals.setScore(Globals.getFileManager().getScore());
            Globals.setLives(2);
            startLevel(Globals.getFileManager().getLevel());
        }
    }

    /**
     * Shows the pressed form of whichever icon matches the current music state.
     */
    public boolean musicButtonTouchDown()
    {
        if(!showingInstructions)
        {
            if (Globals.isMusicOn())
            {
                buttonMusic.setDrawable(new SpriteDrawable(new Sprite(musicOnDown)));
            } else
            {
                buttonMusic.setDrawable(new SpriteDrawable(new Sprite(musicOffDown)));
            }
        }
        return true;
    }

    /**
     * Flips music: Globals, the saved preference and playback change together, and the icon shows
     * the new state. The press sound is decided before the flip, by the sound preference and not
     * the music one.
     */
    public void musicButtonTouchUp()
    {
        if(!showingInstructions)
        {
            if (Globals.getFileManager().getSoundPref())
            {
                buttonPressSound.play();
            }

            if (Globals.isMusicOn())
            {
                buttonMusic.setDrawable(new SpriteDrawable(new Sprite(musicOffUp)));
                Globals.setMusicOn(false);
                Globals.getFileManager().writeMusicPref(false);
                splashMusic.stop();
            } else
            {
                buttonMusic.setDrawable(new SpriteDrawable(new Sprite(musicOnUp)));
                Globals.setMusicOn(true);
                Globals.getFileManager().writeMusicPref(true);
                splashMusic.play();
            }
        }
    }

    public boolean soundButtonTouchDown()
    {
        if(!showingInstructions)
        {
            if(Globals.isSoundOn())
            {
                buttonSound.setDrawable(new SpriteDrawable(new Sprite(soundOnDown)));
            } else
            {
                buttonSound.setDrawable(new SpriteDrawable(new Sprite(soundOffDown)));
            }
        }
        return true;
    }

    /**
     * The press sound plays under the old preference, so switching sound off still clicks, while
     * switching it on is silent. Globals and the saved preference flip together so later checks
     * agree.
     */
    public void soundButtonTouchUp()
    {
        if(!showingInstructions)
        {
            if (Globals.getFileManager().getSoundPref())
            {
                buttonPressSound.play();
            }

            if(Globals.isSoundOn())
            {
                buttonSound.setDrawable(new SpriteDrawable(new Sprite(soundOffUp)));
                Globals.setSoundOn(false);
                Globals.getFileManager().writeSoundPref(false);
            } else
            {
                buttonSound.setDrawable(new SpriteDrawable(new Sprite(soundOnUp)));
                Globals.setSoundOn(true);
                Globals.getFileManager().writeSoundPref(true);
            }
        }
    }

    /**
     * Same pattern as the other buttons: the pressed image appears only when no instructions show,
     * but true is always returned so the release still arrives.
     */
    public boolean howButtonTouchDown()
    {
        if(!showingInstructions)
        {
            buttonHow.setDrawable(new SpriteDrawable(new Sprite(howDown)));
        }
        return true;
    }

    public void howButtonTouchUp()
    {
        if(!showingInstructions)
        {
            if (Globals.getFileManager().getSoundPref())
            {
                buttonPressSound.play();
            }

            buttonHow.setDrawable(new SpriteDrawable(new Sprite(howUp)));
            // Every touch handler in this class ignores input while this is true. A touch on the
            // instructions, or the controller's exit button, sets it back to false.
            showingInstructions = true;
        }
    }
}
