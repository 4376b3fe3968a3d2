/*
 * Holds the game's shared state as static fields and static methods, so every screen and object
 * reads the same values without passing references around. Asset paths and tuning numbers are
 * constants; settings, score, lives and area-effect charges are mutable statics behind getters and
 * setters. The file manager, star map and object pools are built lazily on first request and the
 * same instance is returned afterwards. The level background and song are picked at random into
 * the public fields TEX_BKGRND and SONG_LEVEL by setNextBackground and setNextSong, so those
 * fields stay null until the matching method has run once.
 */
package com.belvirio.kuiperoids;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.TimeUtils;
import com.belvirio.kuiperoids.managers.FileManager;
import com.belvirio.kuiperoids.managers.SoundManager;
import com.belvirio.kuiperoids.optimization.AsteroidPool;
import com.belvirio.kuiperoids.optimization.EffectPool;
import com.belvirio.kuiperoids.optimization.KuiperoidPool;
import com.belvirio.kuiperoids.optimization.LaserPool;
import com.belvirio.kuiperoids.optimization.ParticlePool;
import com.belvirio.kuiperoids.optimization.SpritePool;

import java.util.ArrayList;
import java.util.Random;

public class Globals {

    //application ID
    public static final String MY_APP = "Kuiperoids";
    /**
     * The two scale factors are reciprocals (0.01 × 100 = 1), so worldToBox followed by boxToWorld
     * gives back the starting value.
     */
    public static final float WORLD_TO_BOX = 0.01f;
    public static final float BOX_TO_WORLD = 100f;
    public static boolean showCollisionBounds = false;
    /**
     * Last id given out by getKObjectId. It starts at 0, so the first id returned is 1.
     */
    private static int lastKObjectID = 0;

    // Game Fields
    public static final long deathTime = 1000;
    public static final long minimumCollisionBuffer = 50;
    public static final long minimumDamageBuffer = 500;
    public static final float VIRTUAL_HEIGHT = 350f;
    /**
     * These view metrics are not assigned in this class and hold 0 until some other code writes
     * them.
     */
    public static float GAME_COORDS_Y_MAX;
    public static float GAME_COORDS_Y_MIN;
    public static float VIRTUAL_WIDTH;
    public static float pixelsPerUnit;
    public static float aspectRatio;
    // Render fields
    public static long lastRenderTime = TimeUtils.millis();
    public static long currentRenderTime = TimeUtils.millis();
    public static enum EffectType {EXPLOSION1, EXPLOSION2, WARP_IN}

    public static enum collisionObjectType {Ship, Laser, Asteroid, Missile, Shadow, PowerUp, Kuiperoid, Particle}

    // Power up game logic
    public static enum PowerupType {Energy, Shields, Life, Missile};
    public static final int POWER_UP_REGEN_ENERGY = 5;
    public static final int POWER_UP_REGEN_MISSILE = 1;
    public static final int POWER_UP_MISSILE_CAP = 5;
    public static final int POWER_UP_REGEN_SHIELDS = 5;
    public static final int POWER_UP_REGEN_LIFE = 10;

    // Font Paths
    public static final String FONT_FPS = "fontFPS.ttf";
    public static final String FONT_SCORE = "fontScore.ttf";
    public static final String FONT_MC = "fontMC.ttf";
    public static final String FONT_SCREEN = "fontScreen.ttf";
    public static final String FONT_DIGITAL = "data/skin/font.ttf";

    // Path Constants for Textures
    public static final String TEX_LOADING = "data/loading/loading_square.jpg";
    public static final String TEX_BACKGROUND = "data/splash/galaxy_bkdrop.png";
    public static final String TEX_FOREGROUND = "data/splash/galaxy.png";
    public static String TEX_BKGRND;
    /**
     * Built on the first call to setNextBackground and kept for the rest of the run.
     */
    private static ArrayList<String> TEX_LEVEL_BKGRND;

    // Level music
    public static String SONG_LEVEL;
    /**
     * Built on the first call to setNextSong and kept for the rest of the run.
     */
    private static ArrayList<String> SONGS_LEVEL;
    public static final String SOUND_THRUST = "data/sounds/thrust.mp3";

    public static final String TEX_INSTRUCTIONS = "data/splash/instructions.jpg";
    public static final String TEX_INSTRUCTIONS_DESKTOP = "data/splash/instructions_desktop.jpg";

    // main texture atlas
    public static final String UI_ATLAS = "data/skin/top_bar.pack";

    // game logic
    public static final int NEW_LIFE_SCORE_MOD = 2500;

    // Splash Screen constants
    public static final String SOUND_LOGO = "data/splash/kuiperoids.mp3";
    public static final String SOUND_BUTTON = "data/splash/hibeep.mp3";
    public static final String TEX_SPLASH_LOGO = "data/splash/logo_square.jpg";
    public static final String TEX_SPLASH_PRESENTS = "data/splash/presents_square.jpg";
    public static final String TEX_SPLASH_TITLE = "data/splash/title_square.jpg";
    public static final String TEX_SPLASH_NEWGAME_DOWN = "data/splash/newgame_dwn.png";
    public static final String TEX_SPLASH_NEWGAME_UP = "data/splash/newgame_up.png";
    public static final String TEX_SPLASH_CONTINUE_UP = "data/splash/continue_up.png";
    public static final String TEX_SPLASH_CONTINUE_DOWN = "data/splash/continue_dwn.png";
    public static final String TEX_SPLASH_CONTINUE_GREY = "data/splash/continue_gray.png";
    public static final String TEX_SPLASH_SOUND_ON_DOWN = "data/splash/snd_dwn.png";
    public static final String TEX_SPLASH_SOUND_ON_UP = "data/splash/snd_up.png";
    public static final String TEX_SPLASH_SOUND_OFF_DOWN = "data/splash/snd_off_dwn.png";
    public static final String TEX_SPLASH_SOUND_OFF_UP = "data/splash/snd_off_up.png";
    public static final String TEX_SPLASH_MUSIC_ON_DOWN = "data/splash/msc_dwn.png";
    public static final String TEX_SPLASH_MUSIC_ON_UP = "data/splash/msc_up.png";
    public static final String TEX_SPLASH_MUSIC_OFF_DOWN = "data/splash/msc_off_dwn.png";
    public static final String TEX_SPLASH_MUSIC_OFF_UP = "data/splash/msc_off_up.png";
    public static final String TEX_SPLASH_ARROW_RIGHT = "data/splash/rtarrow.png";
    public static final String TEX_SPLASH_ARROW_LEFT = "data/splash/lftarrow.png";
    public static final String TEX_SPLASH_HOW_ON_UP = "data/splash/how_up.png";
    public static final String TEX_SPLASH_HOW_ON_DOWN = "data/splash/how_dwn.png";
    /**
     * Raw ad height. getAdHeight scales it by screen density on Android only.
     */
    private static float adHeight    = 0f;
    private static boolean musicOn   = true;
    private static boolean hapticOn  = true;
    private static boolean soundOn   = true;
    private static int score         = 0;
    /**
     * Starting values for a run; setScore, setLives and setAOE overwrite them.
     */
    private static int aoeAvailable  = 3;
    private static int lives         = 2;
    /**
     * Created when the class loads and shared by every caller of getAssetManager.
     */
    private static AssetManager assetManager = new AssetManager();
    private static SoundManager soundManager;
    private static FileManager fileManager;
    /**
     * Lazily created by getStarMap.
     */
    private static StarMap starMap        = null;
    // Play button options
    public static enum CurrentUIButton {NEW, CONTINUE, SOUND, MUSIC, DIRECTIONS};
    public static final String TEX_PAUSE_OFF_UP = "data/skin/pause_off_up.png";
    public static final String TEX_PAUSE_ON_UP = "data/skin/pause_on_up.png";
    public static final String TEX_PAUSE_ON_DOWN = "data/skin/pause_on_dwn.png";
    public static final String TEX_PAUSE_OFF_DOWN = "data/skin/pause_off_dwn.png";
    public static final String SHIP_WARP_ATLAS = "data/effects/ship_warp_frames/ship_warp_frames.atlas";
    public static final String SHIP_2GUN_EXPLOSION_ATLAS = "data/effects/ship_2gun_explosion/ship_2gun_explosion.atlas";
    public static final String KUIPEROID_EXPLOSION2_ATLAS = "data/effects/asteroid_explosion/explosion.atlas";
    public static final String ASTEROID_EXPLOSION1_ATLAS = "data/effects/asteroid_explosion/explosion.atlas";
    // Asteroid Texture constants
    public static final String TEX_ASTEROID_ICE_NODAMAGE = "data/asteroid/ice_roid.png";
    public static final String TEX_ASTEROID_ICE_DAMAGE1 = "data/asteroid/ice_roid_damage1.png";
    public static final String TEX_ASTEROID_ICE_DAMAGE2 = "data/asteroid/ice_roid_damage2.png";
    public static final String TEX_ASTEROID_ICE_DAMAGE3 = "data/asteroid/ice_roid_damage3.png";
    public static final String TEX_ASTEROID_ICE_DAMAGE4 = "data/asteroid/ice_roid_damage4.png";
    public static final String TEX_ASTEROID_IRON_NODAMAGE = "data/asteroid/iron_roid.png";
    public static final String TEX_ASTEROID_IRON_DAMAGE1 = "data/asteroid/iron_roid_dmg1.png";
    public static final String TEX_ASTEROID_IRON_DAMAGE2 = "data/asteroid/iron_roid_dmg2.png";
    public static final String TEX_ASTEROID_IRON_DAMAGE3 = "data/asteroid/iron_roid_dmg3.png";
    public static final String TEX_ASTEROID_IRON_DAMAGE4 = "data/asteroid/iron_roid_dmg4.png";
    // Scoring Constants
    public static final String TEX_SCORE = "data/skin/score.png";
    // Kuiperoid constants
    public static final float KUIPEROID_LENGTH = 35f; // vbu
    public static final float LASER_LENGTH = 15f; // vbu
    public static final float SHIP_LENGTH = 30f; // vbu
    public static final String TEX_KUIPEROID_NODAMAGE = "data/kuiperoid/kuiperoid_nodamage.png";
    public static final String TEX_KUIPEROID_DAMAGE1 = "data/kuiperoid/kuiperoid_dmg1.png";
    public static final String TEX_KUIPEROID_DAMAGE2 = "data/kuiperoid/kuiperoid_dmg2.png";
    public static final String TEX_LASER_KUIPEROID = "data/kuiperoid/alien_laser_single.png";
    public static final String SOUND_ALIEN_LASER = "data/sounds/alienlaser.mp3";
    // Generic Asteroid constants
    public static final String TEX_ASTEROID_NODAMAGE = "data/asteroid/asteroid_nodamage.png";
    public static final String TEX_ASTEROID_DAMAGE1 = "data/asteroid/asteroid_damage1.png";
    public static final String TEX_ASTEROID_DAMAGE2 = "data/asteroid/asteroid_damage2.png";
    public static final String TEX_ASTEROID_DAMAGE3 = "data/asteroid/asteroid_damage3.png";
    // player laser constants
    public static final String TEX_LASER_SHIP = "data/ship/laserblast_10m.png";
    public static final String SOUND_LASER = "data/sounds/laser.mp3";
    public static final String SOUND_LASER_HIT = "data/sounds/laserhit.mp3";
    // player ship texture constants
    public static final String TEX_SHIP_2L_NODAMAGE = "data/ship/ship_2l_nodamage.png";
    public static final String TEX_SHIP_2L_DAMAGE1 = "data/ship/ship_2l_damage1.png";
    public static final String TEX_SHIP_2L_DAMAGE2 = "data/ship/ship_2l_damage2.png";
    public static final String TEX_SHIP_2L_DAMAGE3 = "data/ship/ship_2l_damage3.png";
    public static final String TEX_MISSILE = "data/missile/missile.png";
    public static final String SOUND_HULLBUMP = "data/sounds/hullbump_short.mp3";
    public static final String SOUND_PAUSE_BEEP = "data/sounds/pause_beep.mp3";
    public static final String SOUND_GAME_OVER = "data/sounds/gameovervoice.mp3";
    public static final String SOUND_BUZZ = "data/sounds/badbuzz.mp3";
    public static final String SOUND_NEWLIFE = "data/sounds/newlife.mp3";
    public static final String SOUND_WARPIN = "data/sounds/warpin.mp3";
    // explosion sound constants
    public static final String SOUND_EXPLOSION_1 = "data/sounds/explosion1.mp3";
    public static final String SOUND_EXPLOSION_2 = "data/sounds/explosion2.mp3";
    // powerup sound constants
    public static final String SOUND_POWERUP = "data/sounds/powerup.mp3";
    // shields texturing and sound
    public static final String TEX_SHIELDS = "data/effects/shield.png";
    public static final String SOUND_SHIELD = "data/sounds/shieldbump.mp3";
    // powerup textures
    public static final String TEX_RETICLE = "data/effects/targetting_reticle.png";
    public static final String TEX_POWERUP_1 = "data/powerup/lsr_pwrup.png";
    public static final String TEX_POWERUP_2 = "data/powerup/shld_pwrup.png";
    public static final String TEX_POWERUP_3 = "data/powerup/hlth_pwrup.png";
    public static final String TEX_POWERUP_4 = "data/powerup/msl_pwrup.png";
    public static final String TEX_SHIP_THRUSTER_1 = "data/ship/thrust_a_18m.png";
    public static final String TEX_SHIP_THRUSTER_2 = "data/ship/thrust_b_18m.png";
    // Missile Fields
    public static final String SOUND_MISSILES = "data/sounds/missiles.mp3";
    public static final String SOUND_LEVEL_COMPLETE = "data/sounds/levelcomplete.mp3";
    public static final String TEX_MISSILE_BUTTON_LEFT = "data/skin/leftmissile.png";
    public static final String TEX_MISSILE_BUTTON_LEFT_DOWN = "data/skin/leftmissile_dwn.png";
    public static final String TEX_MISSILE_BUTTON_RIGHT = "data/skin/rightmissile.png";
    public static final String TEX_MISSILE_BUTTON_RIGHT_DOWN = "data/skin/rightmissile_dwn.png";
    public static final String TEX_MISSILE_BUTTON_GREY_RIGHT = "data/skin/rightmissile_gry.png";
    public static final String TEX_MISSILE_BUTTON_GREY_LEFT = "data/skin/leftmissile_gry.png";
    public static final float SHIP_WARP_FRAME_TIME = 0.100f;
    public static final float SHIP_2GUN_EXPLOSION_FRAME_TIME = 0.025f;
    public static final float KUIPEROID_EXPLOSION2_FRAME_TIME = 0.025f;
    public static final float ASTEROID_EXPLOSION_FRAME_TIME = 0.025f;
    /**
     * Each pool is null until its getter first runs; from then on that getter keeps returning the
     * same instance.
     */
    private static SpritePool spritePool;
    private static AsteroidPool asteroidPool;
    private static EffectPool effectPool;
    private static KuiperoidPool kuiperoidPool;
    private static LaserPool laserPool;
    private static ParticlePool particlePool;


    public Globals() {
    }


    public static void setMusicOn(boolean m) {
        musicOn = m;
    }

    public static void setHapticOn(boolean h) {
        hapticOn = h;
    }

    public static void setSoundOn(boolean s) {
        soundOn = s;
    }

    public static boolean isMusicOn() {
        return musicOn;
    }

    public static boolean isHapticOn() {
        return hapticOn;
    }

    public static boolean isSoundOn() {
        return soundOn;
    }

    public static void setSoundManager(SoundManager sm) {
        soundManager = sm;
    }

    public static SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Creates the FileManager on the first call and returns that same instance on every later
     * call.
     */
    public static FileManager getFileManager() {
        if (fileManager == null) {
            fileManager = new FileManager();
        }
        return fileManager;
    }

    /**
     * Creates the StarMap on the first call and returns that same instance on every later call.
     */
    public static StarMap getStarMap() {
        if (starMap == null) {
            starMap = new StarMap();
        }
        return starMap;
    }

    public enum Event {KEY_DOWN, KEY_UP}

    public static int getScore() {
        return score;
    }

    public static int getLives() {
        return lives;
    }

    /**
     * Adds without any bound. A negative adder lowers the score.
     */
    public static void addToScore(int adder) {
        score += adder;
    }

    public static void setScore(int s) {
        score = s;
    }

    public static void setLives(int l) {
        lives = l;
    }

    public static int getAOEAvailable() {
        return aoeAvailable;
    }

    /**
     * Adds without any bound. A negative adder spends charges, and the count can go below zero.
     */
    public static void addToAOE(int adder) {
        aoeAvailable += adder;
    }

    public static void setAOE(int aoe) {
        aoeAvailable = aoe;
    }

    /**
     * Picks a random level background into TEX_BKGRND and never picks the one already set.
     */
    public static void setNextBackground() {
        String tempTexBkgrnd;
        String baseString = "data/backgrounds/";

        // Fills the list once with 20 paths, 01.jpg to 20.jpg, at indexes 0 to 19.
        if (TEX_LEVEL_BKGRND == null) {
            TEX_LEVEL_BKGRND = new ArrayList<String>();

            TEX_LEVEL_BKGRND.add(0, baseString + "01.jpg");
            TEX_LEVEL_BKGRND.add(1, baseString + "02.jpg");
            TEX_LEVEL_BKGRND.add(2, baseString + "03.jpg");
            TEX_LEVEL_BKGRND.add(3, baseString + "04.jpg");
            TEX_LEVEL_BKGRND.add(4, baseString + "05.jpg");
            TEX_LEVEL_BKGRND.add(5, baseString + "06.jpg");
            TEX_LEVEL_BKGRND.add(6, baseString + "07.jpg");
            TEX_LEVEL_BKGRND.add(7, baseString + "08.jpg");
            TEX_LEVEL_BKGRND.add(8, baseString + "09.jpg");
            TEX_LEVEL_BKGRND.add(9, baseString + "10.jpg");
            TEX_LEVEL_BKGRND.add(10, baseString + "11.jpg");
            TEX_LEVEL_BKGRND.add(11, baseString + "12.jpg");
            TEX_LEVEL_BKGRND.add(12, baseString + "13.jpg");
            TEX_LEVEL_BKGRND.add(13, baseString + "14.jpg");
            TEX_LEVEL_BKGRND.add(14, baseString + "15.jpg");
            TEX_LEVEL_BKGRND.add(15, baseString + "16.jpg");
            TEX_LEVEL_BKGRND.add(16, baseString + "17.jpg");
            TEX_LEVEL_BKGRND.add(17, baseString + "18.jpg");
            TEX_LEVEL_BKGRND.add(18, baseString + "19.jpg");
            TEX_LEVEL_BKGRND.add(19, baseString + "20.jpg");
        }

        // The loop draws until the pick is a different reference from TEX_BKGRND. This works
        // because TEX_BKGRND only ever holds a reference taken from this list. While TEX_BKGRND is
        // null, the first draw is accepted. A new Random is made on every draw.
        do {
            tempTexBkgrnd = TEX_LEVEL_BKGRND.get(new Random().nextInt(20));
        }
        while(tempTexBkgrnd == TEX_BKGRND);

        // Only TEX_BKGRND is updated here. Loading the texture is left to whoever reads the field.
        TEX_BKGRND = tempTexBkgrnd;
    }

    /**
     * Picks a random level song into SONG_LEVEL and never picks the song already set, in the same
     * way as setNextBackground.
     */
    public static void setNextSong() {

        String tempSong;
        String baseString = "data/music/";

        // Fills the list once with five entries.
        if (SONGS_LEVEL == null) {
            SONGS_LEVEL = new ArrayList<String>();

            SONGS_LEVEL.add(0, baseString + "song1.mp3");
            SONGS_LEVEL.add(1, baseString + "song2.mp3");
            SONGS_LEVEL.add(2, baseString + "song3.mp3");
            SONGS_LEVEL.add(3, baseString + "song4.mp3");
            // Inserting at index 3 again pushes song4 to index 4, giving the order song1, song2,
            // song3, song5, song4. This matches the nextInt(5) range below.
            SONGS_LEVEL.add(3, baseString + "song5.mp3");
        }

        // The same song can't repeat only because SONG_LEVEL always holds a reference taken from
        // this list, so the identity check is enough.
        do {
            tempSong = SONGS_LEVEL.get(new Random().nextInt(5));
        }
        while(tempSong == SONG_LEVEL);

        // Only the path is stored. Playback is handled elsewhere.
        SONG_LEVEL = tempSong;
    }

    /**
     * Converts the millisecond gap to seconds. For example, current 1016 and last 1000 give 16 /
     * 1000 = 0.016. The result is only as fresh as the two render-time fields.
     */
    public static float getRenderDelta() {
        return ((currentRenderTime - lastRenderTime) / 1000.0f);
    }

    /**
     * Returns increasing ids from 1 to 1000000, then starts over at 1.
     */
    public static int getKObjectId() {
        // For example, when the last id is 999999 the check fails and 1000000 is returned. On the
        // next call 1000000 > 999999, so the counter resets to 0 and 1 is returned.
        if (lastKObjectID > 999999) lastKObjectID = 0; // Roll over
        lastKObjectID++;
        return lastKObjectID;
    }

    public static void setAdHeight(float height) {
        adHeight = height;
    }

    /**
     * Gives a fixed 100 off Android. On Android it scales the stored height by density, so 50 ×
     * 2.0 gives 100.
     */
    public static float getAdHeight() {
        float height = 100;
        // Until setAdHeight is called, adHeight is 0, so Android gets a height of 0.
        if (Gdx.app.getType() == Application.ApplicationType.Android){
            height = adHeight * Gdx.graphics.getDensity();
        }
        return height;
    }

    /**
     * Returns the single AssetManager created when the class loaded.
     */
    public static AssetManager getAssetManager() {
        return assetManager;
    }


    /**
     * Creates the pool on the first call and returns that same instance on every later call.
     */
    public static AsteroidPool getAsteroidPool() {
        if (asteroidPool == null) {
            asteroidPool = new AsteroidPool();
        }
        return asteroidPool;
    }


    /**
     * Creates the pool on the first call and returns that same instance on every later call.
     */
    public static SpritePool getSpritePool() {
        if(spritePool == null) {
            spritePool = new SpritePool();
        }
        return spritePool;
    }



    /**
     * Creates the pool on the first call and returns that same instance on every later call.
     */
    public static EffectPool getEffectPool() {
        if (effectPool == null){
            effectPool = new EffectPool();
        }
        return effectPool;
    }

    /**
     * Creates the pool on the first call and returns that same instance on every later call.
     */
    public static LaserPool getLaserPool() {
        if (laserPool == null){
            laserPool = new LaserPool();
        }
        return laserPool;
    }

    /**
     * Creates the pool on the first call and returns that same instance on every later call.
     */
    public static KuiperoidPool getKuiperoidPool() {
        if (kuiperoidPool == null){
            kuiperoidPool = new KuiperoidPool();
        }
        return kuiperoidPool;
    }

    /**
     * Creates the pool on the first call and returns that same instance on every later call.
     */
    public static ParticlePool getParticlePool(){
        if (particlePool == null){
            particlePool = new ParticlePool();
        }
        return particlePool;
    }


    /**
     * Sends a message to the libGDX log. The tag is either the given string or the simple class
     * name of the object.
     */
    public static void logDebug(Object obj, String msg) {

        // A String is used directly as the tag. Any other object must be non-null, because
        // getClass on null throws NullPointerException.
        if (obj instanceof String) {
            Gdx.app.log((String)obj,msg);
        } else {
            Gdx.app.log(obj.getClass().getSimpleName(),msg);
        }

    }

    /**
     * Scales world units down by 0.01, so 250 becomes 2.5.
     */
    public static float worldToBox(float x)
    {
        return x * WORLD_TO_BOX;
    }

    /**
     * Scales back up by 100, so 2.5 becomes 250.
     */
    public static float boxToWorld(float x)
    {
        return x * BOX_TO_WORLD;
    }




}
