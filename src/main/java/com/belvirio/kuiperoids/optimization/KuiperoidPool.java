package com.belvirio.kuiperoids.optimization;

/**
 * Created by Globals.getKuiperoidPool(); nothing in the game draws from it yet.
 */
public class KuiperoidPool
{
}
