/*
 * Base for timed control sequences: the start time comes from a packet or an explicit value,
 * subclasses give per-tick controls and an end condition, and time() measures progress from that
 * start.
 */
package voodoo.needles.actions;

import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.utils.Output;
import voodoo.output.ControlsOutput;

public abstract class Action extends Output {

    private final double startTime;

    public Action(DataPacket input) {
        this.startTime = input.elapsedSeconds;
    }

    public Action(double time) {
        this.startTime = time;
    }

    @Override
    public abstract ControlsOutput getOutput(DataPacket input, Info info);

    public abstract boolean expires(DataPacket input, Info info);

    /**
     * Static, so subclasses hide it rather than override it; a call must name the subclass to get
     * that subclass's check.
     */
    public static boolean available(DataPacket input, Info info) {
        return true;
    }

    public double getStartTime() {
        return startTime;
    }

    public double time(double currentTime) {
        return currentTime - startTime;
    }
}
