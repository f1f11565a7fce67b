/*
 * Computes pitch, yaw and roll inputs that turn an airborne car's nose onto a target direction and
 * its roof toward an up direction, with world up as the default.
 */
package voodoo.needles.physics;

import voodoo.input.CarData;
import voodoo.needles.utils.MathsUtils;
import voodoo.needles.utils.Utils;
import voodoo.vector.Vector3;

public class AirControl {

    public static final Vector3 worldUp = new Vector3(0, 0, 1);

    public static double[] getPitchYawRoll(CarData car, Vector3 forward) {
        return getPitchYawRoll(car, forward, worldUp);
    }

    /**
     * Returns {pitch, yaw, roll} that turn the nose toward forward and the roof toward up: each
     * angle off target in the car's frame, less a share of the car's turn rate about that axis so
     * it settles instead of swinging past.
     */
    public static double[] getPitchYawRoll(CarData car, Vector3 forward, Vector3 up) {
        Vector3 nose = Utils.localFromRelative(car, forward);
        Vector3 roof = Utils.localFromRelative(car, up);
        // Right, forward and up components of the angular velocity, which turns each vector v at
        // the rate ω × v: nose up is -x, nose right is z and right side down is -y.
        Vector3 spin = Utils.localFromRelative(car, car.angularVelocity);
        // Each atan2 of a sideways part over a forward part is 0 on target, grows with the angle
        // off it, and takes the sign of the control's positive side.
        return new double[] {
                correct(Math.atan2(nose.z, nose.y), -spin.x),
                correct(Math.atan2(nose.x, nose.y), spin.z),
                correct(Math.atan2(roof.x, roof.z), -spin.y) };
    }

    private static double correct(double angle, double rate) {
        // The output is 3 × angle − 0.5 × rate, kept within [-1, 1]: an error of 0.1 rad with no
        // spin gives 0.3, but turning toward the target at 3 rad/s gives 0.3 − 1.5, which clamps
        // to −1 and brakes the turn.
        return MathsUtils.clamp(3 * angle - 0.5 * rate, -1, 1);
    }
}
