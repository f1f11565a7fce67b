/*
 * Common base for a step's result: either ready controls or an Action that builds controls from
 * the packet and Info.
 */
package voodoo.needles.utils;

import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.actions.Action;
import voodoo.output.ControlsOutput;

public class Output {

    public boolean isAction() {
        return this instanceof Action; // Whether the output is an action.
    }

    public boolean isControls() {
        return this instanceof ControlsOutput;
    }

    public ControlsOutput getOutput(DataPacket input, Info info) {
        // Anything that is neither ControlsOutput nor Action fails the cast here.
        return isControls() ? (ControlsOutput)this : ((Action)this).getOutput(input, info);
    }
}
