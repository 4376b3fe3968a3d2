package com.belvirio.kuiperoids.optimization;

/**
 * Created by Globals.getEffectPool(); nothing in the game draws from it yet.
 */
public class EffectPool
{
}
