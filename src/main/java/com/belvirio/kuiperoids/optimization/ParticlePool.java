package com.belvirio.kuiperoids.optimization;

/**
 * Created by Globals.getParticlePool(); nothing in the game draws from it yet.
 */
public class ParticlePool
{
}
