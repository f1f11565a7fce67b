/*
 * Performs a half flip: a jump with pitch back, a release, then a second jump whose pitch and yaw
 * come from a mostly backward angle, followed by air control toward the ball. Boost is given once
 * the nose points close to the reversed starting direction, and it ends after 0.9 s or on landing
 * after the first 0.05 s.
 */
package voodoo.needles.actions;

import java.util.Random;

import voodoo.input.CarData;
import voodoo.input.DataPacket;
import voodoo.needles.Info;
import voodoo.needles.physics.AirControl;
import voodoo.needles.utils.MathsUtils;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector3;

public class HalfFlip extends Action {

    private static Random random = new Random();

    public static double minAngle = Math.toRadians(150);
    public static double maxAngle = Math.PI;

    private final double angle;
    private Vector3 direction;

    public HalfFlip(CarData car, double angle) {
        super(car.elapsedSeconds);
        // Keeps the sign but clamps the magnitude to 150°–180°; for example -1 rad becomes -150°,
        // and 0 stays 0 because signum(0) is 0.
        this.angle = Math.signum(angle) * MathsUtils.clamp(Math.abs(angle), minAngle, maxAngle);
        this.direction = car.orientation.noseVector.scaled(-1);
    }

    public HalfFlip(DataPacket input, double angle) {
        this(input.car, angle);
    }

    public HalfFlip(DataPacket input) {
        // Picks 160° to the left or right at random.
        this(input.car, (maxAngle - Math.toRadians(20)) * Math.signum(random.nextDouble() - 0.5));
    }

    @Override
    public ControlsOutput getOutput(DataPacket input, Info info) {

        double time = time(input.elapsedSeconds);

        if (time < 0.05) {
            return new ControlsOutput().withJump(true).withPitch(1);

        } else if (time < 0.15) {
            return new ControlsOutput().withJump(false).withPitch(1);

        } else if (time < 0.35) {
            // At angle π this gives pitch 1 and yaw about 0, a straight backflip.
            return new ControlsOutput().withJump(true).withPitch(-Math.cos(angle)).withYaw(-Math.sin(angle));

        } else {
            double[] correction = AirControl.getPitchYawRoll(input.car, input.ball.position.minus(input.car.position));
            return new ControlsOutput().withPitch(correction[0]).withYaw(correction[1]).withRoll(correction[2])
                    .withBoost(input.car.orientation.noseVector.dotProduct(direction) > 0.85);
        }
    }

    @Override
    public boolean expires(DataPacket input, Info info) {
        // Wheel contact ends it only after the first jump's 0.05 s, so the contact at takeoff doesn't.
        return time(input.elapsedSeconds) > 0.9 || (time(input.elapsedSeconds) > 0.05 && input.car.hasWheelContact);
    }

    public static boolean available(DataPacket input, Info info) {
        return (input.elapsedSeconds - info.timeFirstOnGround) > 0.15 && input.car.hasWheelContact;
    }
}
