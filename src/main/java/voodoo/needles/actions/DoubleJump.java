/*
 * Performs a double jump: the jump is held for holdJumpTime, released, and pressed again from
 * doubleJumpTime until the car reports doubleJumped, after which air control tilts the car toward
 * the ball. It ends on landing after the hold, at an optional expire time, or, without one, as
 * soon as the double jump is used.
 */
package voodoo.needles.actions;

import java.util.OptionalDouble;

import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.physics.AirControl;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector3;

public class DoubleJump extends Action {

    public static final double doubleJumpTime = 0.25;
    public static final double holdJumpTime = 0.2;

    /**
     * Empty means the action ends when the car has double jumped instead of at a fixed time.
     */
    private OptionalDouble expireTime;

    public DoubleJump(DataPacket input, double expireTime) {
        super(input);
        this.expireTime = OptionalDouble.of(expireTime);
    }

    public DoubleJump(DataPacket input) {
        super(input);
        this.expireTime = OptionalDouble.empty();
    }

    @Override
    public ControlsOutput getOutput(DataPacket input, Info info) {

        double time = time(input.elapsedSeconds);

        // Hold the first jump, release, then press again for the second jump
        if (time <= holdJumpTime || time >= doubleJumpTime && !input.car.doubleJumped) {
            return new ControlsOutput().withJump();
        }

        Vector3 toBall = input.ball.position.minus(input.car.position).normalized();
        // The first vector keeps the horizontal heading to the ball but sets z to minus its
        // horizontal length, 45 degrees below horizontal; the second aims at a point 0.9 × 92.75
        // below the ball's centre.
        double[] correction = AirControl.getPitchYawRoll(
                input.car,
                toBall.withZ(-toBall.flatten().magnitude()),
                input.ball.position
                        .withZ(input.ball.position.z - 92.75 * 0.9).minus(input.car.position));

        return new ControlsOutput().withThrottle(time > 3 ? 1 : 0).withPitch(correction[0]).withYaw(correction[1]).withRoll(correction[2]);
    }

    @Override
    public boolean expires(DataPacket input, Info info) {
        double time = time(input.elapsedSeconds);
        // Landing only ends it after holdJumpTime + 0.01 s, so the ground contact at takeoff
        // doesn't. With no explicit expire time, it ends once the car has double jumped.
        return (time > holdJumpTime + 0.01 && input.car.hasWheelContact) //
                || (expireTime.isPresent() ? time > expireTime.getAsDouble() : input.car.doubleJumped);
    }

    public static boolean available(DataPacket input, Info info) {
        return (input.elapsedSeconds - info.timeFirstOnGround) > 0.275 && input.car.hasWheelContact;
    }
}
