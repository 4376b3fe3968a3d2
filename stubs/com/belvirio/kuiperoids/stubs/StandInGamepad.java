/*
 * Holds pressed buttons and axis values set by handle from text lines, and answers the Controller
 * polls from them.
 */
package com.belvirio.kuiperoids.stubs;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.badlogic.gdx.controllers.ControllerPowerLevel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for a gamepad, which this machine does not have. Its buttons and axes hold what the
 * lines given to handle set: "press N", "release N", "axis N VALUE", with libGDX codes (d-pad
 * 19 up, 20 down, 21 left, 22 right; shoulders 102 to 105; axis 0 sideways, 1 up and down).
 */
public class StandInGamepad implements Controller
{
    public static final StandInGamepad GAMEPAD = new StandInGamepad();

    private final Set<Integer> buttonsDown = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Float> axes = new ConcurrentHashMap<Integer, Float>();

    public void handle(String line)
    {
        String[] words = line.trim().split("\\s+");
        int code = Integer.parseInt(words[1]);
        switch (words[0])
        {
            case "press":
                buttonsDown.add(code);
                break;
            case "release":
                buttonsDown.remove(code);
                break;
            case "axis":
                axes.put(code, Float.parseFloat(words[2]));
                break;
            default:
                throw new IllegalArgumentException(words[0]);
        }
    }

    @Override
    public boolean getButton(int buttonCode)
    {
        return buttonsDown.contains(buttonCode);
    }

    @Override
    public float getAxis(int axisCode)
    {
        return axes.getOrDefault(axisCode, 0f);
    }

    // Nothing in the game calls the members below; the interface asks for them.

    @Override
    public String getName()
    {
        return "Stand-in gamepad";
    }

    @Override
    public String getUniqueId()
    {
        return "stand-in";
    }

    @Override
    public int getMinButtonIndex()
    {
        return 0;
    }

    @Override
    public int getMaxButtonIndex()
    {
        return 255;
    }

    @Override
    public int getAxisCount()
    {
        return 4;
    }

    @Override
    public boolean isConnected()
    {
        return true;
    }

    @Override
    public boolean canVibrate()
    {
        return false;
    }

    @Override
    public boolean isVibrating()
    {
        return false;
    }

    @Override
    public void startVibration(int duration, float strength)
    {
    }

    @Override
    public void cancelVibration()
    {
    }

    @Override
    public boolean supportsPlayerIndex()
    {
        return false;
    }

    @Override
    public int getPlayerIndex()
    {
        return PLAYER_IDX_UNSET;
    }

    @Override
    public void setPlayerIndex(int index)
    {
    }

    @Override
    public ControllerMapping getMapping()
    {
        return null;
    }

    @Override
    public ControllerPowerLevel getPowerLevel()
    {
        return ControllerPowerLevel.POWER_UNKNOWN;
    }

    @Override
    public void addListener(ControllerListener listener)
    {
    }

    @Override
    public void removeListener(ControllerListener listener)
    {
    }
}
