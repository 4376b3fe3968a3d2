package com.belvirio.kuiperoids.optimization;

/**
 * Created by Globals.getAsteroidPool(); nothing in the game draws from it yet.
 */
public class AsteroidPool
{
}
