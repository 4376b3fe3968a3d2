package com.belvirio.kuiperoids;

/**
 * The level to play, as the menu picks it: a type (the menu always passes 0) and the level number.
 */
public class Level
{
    private int levelType;
    private int levelNumber;

    public Level(int levelType, int levelNumber)
    {
        this.levelType = levelType;
        this.levelNumber = levelNumber;
    }

    public int getLevelNumber()
    {
        return levelNumber;
    }
}
