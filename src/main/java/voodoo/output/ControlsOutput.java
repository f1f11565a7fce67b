/*
 * Holds one tick's controller inputs for the host and, as an Output, can be returned by SpikeBot
 * in the same way as an action's result. Any field that no with-call sets stays at Java's default
 * of zero or false, so an input left out of the chain is neutral.
 */
package voodoo.output;

import rlbot.ControllerState;
import voodoo.needles.utils.MathsUtils;
import voodoo.needles.utils.Output;

/**
 * Each with-call sets its value on this object and returns it, so a later call replaces an
 * earlier one. Analogue values are kept within [-1, 1], the range the host takes.
 */
public class ControlsOutput extends Output implements ControllerState {

    private float steer;
    private float throttle;
    private float pitch;
    private float yaw;
    private float roll;
    private boolean jump;
    private boolean boost;
    private boolean useItem;

    public ControlsOutput withSteer(double steer) {
        // A steer of -2 × 0.8 = -1.6 is stored as -1.
        this.steer = clamp(steer);
        return this;
    }

    public ControlsOutput withThrottle(double throttle) {
        this.throttle = clamp(throttle);
        return this;
    }

    public ControlsOutput withPitch(double pitch) {
        this.pitch = clamp(pitch);
        return this;
    }

    public ControlsOutput withYaw(double yaw) {
        this.yaw = clamp(yaw);
        return this;
    }

    public ControlsOutput withRoll(double roll) {
        this.roll = clamp(roll);
        return this;
    }

    public ControlsOutput withJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    public ControlsOutput withJump() {
        // This shorthand presses jump; releasing it needs withJump(false).
        return withJump(true);
    }

    public ControlsOutput withBoost(boolean boost) {
        this.boost = boost;
        return this;
    }

    public ControlsOutput withUseItem(boolean useItem) {
        this.useItem = useItem;
        return this;
    }

    private static float clamp(double value) {
        // The value is clamped as a double and then narrowed to float, the type the
        // ControllerState getters return.
        return (float) MathsUtils.clamp(value, -1, 1);
    }

    @Override
    public float getSteer() {
        return steer;
    }

    @Override
    public float getThrottle() {
        return throttle;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public float getYaw() {
        return yaw;
    }

    @Override
    public float getRoll() {
        return roll;
    }

    @Override
    public boolean holdJump() {
        return jump;
    }

    @Override
    public boolean holdBoost() {
        return boost;
    }

    @Override
    public boolean holdHandbrake() {
        // No with-call sets the handbrake, so it is never pressed.
        return false;
    }

    @Override
    public boolean holdUseItem() {
        return useItem;
    }
}
