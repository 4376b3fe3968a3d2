package com.belvirio.kuiperoids.input;

import com.badlogic.gdx.controllers.Controllers;
import com.belvirio.kuiperoids.Globals.CurrentUIButton;
import com.belvirio.kuiperoids.stubs.StandInControllerManager;
import org.junit.Test;

import static com.belvirio.kuiperoids.GameRun.*;
import static org.junit.Assert.assertTrue;

public class MenuGamepadTest
{
    @Test
    public void padMovesTheSelectionPressesAndClosesInstructions() throws Exception
    {
        Controllers.preferredManager = StandInControllerManager.class.getName();
        // Each condition is polled after every frame until it holds; after ten seconds the test
        // fails.
        play(
                openMenu(),
                pad("press 20"),
                () -> menu().currentButton == CurrentUIButton.MUSIC,
                pad("release 20", "axis 0 0.8"),
                () -> menu().currentButton == CurrentUIButton.SOUND,
                pad("axis 0 0", "axis 1 0.8"),
                () -> menu().currentButton == CurrentUIButton.DIRECTIONS,
                pad("axis 1 0", "press 19"),
                () -> menu().currentButton == CurrentUIButton.SOUND,
                pad("release 19", "press 21"),
                () -> menu().currentButton == CurrentUIButton.MUSIC,
                pad("release 21", "press 20"),
                () -> menu().currentButton == CurrentUIButton.DIRECTIONS,
                pad("release 20", "press 96"),
                () -> menu().showingInstructions,
                pad("release 96", "press 97"),
                () -> !menu().showingInstructions,
                act(() -> assertTrue(menu().howCellPicker1.getActor().isVisible())));
    }
}
