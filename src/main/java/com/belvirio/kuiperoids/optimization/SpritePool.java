package com.belvirio.kuiperoids.optimization;

/**
 * Created by Globals.getSpritePool(); nothing in the game draws from it yet.
 */
public class SpritePool
{
}
