/*
 * Checks the signs AirControl gives for an airborne car facing +y, whose right side is -x, and
 * that spinning toward the target cuts the correction.
 */
package voodoo.needles;

import static org.junit.jupiter.api.Assertions.*;
import static voodoo.needles.Ticks.input;

import org.junit.jupiter.api.Test;

import voodoo.input.CarData;
import voodoo.needles.physics.AirControl;
import voodoo.vector.Vector3;

class AirControlTest {

    CarData still = input(0, "0 0 500", 0, 0, "0 0 93").car;

    @Test
    void signsFollowTheControls() {
        // A target above gives positive pitch, a target to the right gives positive yaw, and an up
        // vector tilted right gives positive roll; on target, all three are 0.
        assertTrue(AirControl.getPitchYawRoll(still, new Vector3(0, 1, 0.3))[0] > 0);
        assertTrue(AirControl.getPitchYawRoll(still, new Vector3(-0.3, 1, 0))[1] > 0);
        assertTrue(AirControl.getPitchYawRoll(still, new Vector3(0, 1, 0), new Vector3(-0.3, 0, 1))[2] > 0);
        assertArrayEquals(new double[] { 0, 0, 0 }, AirControl.getPitchYawRoll(still, new Vector3(0, 1, 0)), 1e-6);
    }

    @Test
    void spinTowardTheTargetIsDamped() {
        // Spinning about +z turns the nose from +y toward -x, the car's right.
        CarData turning = input("0 0 0 500  0 0 0  0 1.5707964 0  0 0 3  0 0 0  0 0 93  0 0 0", 0).car;
        Vector3 target = new Vector3(-0.1, 1, 0);
        // The yaw error is about 0.1 rad, which gives 0.3 when still, but 0.3 − 0.5 × 3 clamps to
        // −1 while turning.
        assertTrue(AirControl.getPitchYawRoll(turning, target)[1] < AirControl.getPitchYawRoll(still, target)[1]);
    }
}
