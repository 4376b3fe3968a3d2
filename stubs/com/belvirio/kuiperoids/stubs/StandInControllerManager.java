package com.belvirio.kuiperoids.stubs;

import com.badlogic.gdx.controllers.AbstractControllerManager;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.utils.Array;

/**
 * STAND-IN for the gamepad driver: gdx-controllers creates it when Controllers.preferredManager
 * names it, and it reports one connected controller, the stand-in gamepad.
 */
public class StandInControllerManager extends AbstractControllerManager
{
    private final Array<ControllerListener> listeners = new Array<ControllerListener>();

    public StandInControllerManager()
    {
        controllers.add(StandInGamepad.GAMEPAD);
    }

    @Override
    public void addListener(ControllerListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ControllerListener listener)
    {
        listeners.removeValue(listener, true);
    }

    @Override
    public Array<ControllerListener> getListeners()
    {
        return listeners;
    }

    @Override
    public void clearListeners()
    {
        listeners.clear();
    }
}
