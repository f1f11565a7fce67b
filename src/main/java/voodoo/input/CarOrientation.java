/*
 * Turns a pitch, yaw and roll in radians into the car's nose, right and roof unit vectors, using
 * the rotation formulas for those three angles.
 */
package voodoo.input;

import rlbot.flat.Rotator;
import voodoo.vector.Vector3;

/**
 * Unit vectors of the car in the game's left-handed axes. Yaw π/2 faces +y with the right side
 * toward -x.
 */
public class CarOrientation {

    public final Vector3 noseVector;
    public final Vector3 rightVector;
    public final Vector3 roofVector;

    public CarOrientation(Rotator rotator) {
        double cp = Math.cos(rotator.pitch()), sp = Math.sin(rotator.pitch());
        double cy = Math.cos(rotator.yaw()), sy = Math.sin(rotator.yaw());
        double cr = Math.cos(rotator.roll()), sr = Math.sin(rotator.roll());
        // With all three angles at 0, the nose is (1, 0, 0), the right side (0, 1, 0) and the roof
        // (0, 0, 1), and a pitch raises the nose's z by its sine.
        noseVector = new Vector3(cp * cy, cp * sy, sp);
        rightVector = new Vector3(cy * sp * sr - cr * sy, sy * sp * sr + cr * cy, -cp * sr);
        roofVector = new Vector3(-cr * cy * sp - sr * sy, -cr * sy * sp + sr * cy, cp * cr);
    }
}
