/*
 * Checks small pieces of the bot one at a time: the sign of Vector2 correction angles, the
 * orientation vectors built from a tick's rotator, distance to a line segment, clamping in
 * ControlsOutput, and the choice of the nearest small boost pad. Cars come from Ticks.input. The
 * boost test writes the static RLBotDll.fieldInfo and feeds pad states through BoostManager, which
 * pairs them with field pads by index, so the two lists must stay in the same order. That test
 * puts an empty field back at its end so that later tests do not see its pads.
 */
package voodoo.needles;

import static org.junit.jupiter.api.Assertions.*;
import static voodoo.needles.Ticks.input;

import org.junit.jupiter.api.Test;

import host.Host;
import rlbot.cppinterop.RLBotDll;
import rlbot.flat.BoostPad;
import rlbot.flat.BoostPadState;
import rlbot.flat.FieldInfo;
import voodoo.boost.BoostManager;
import voodoo.input.CarOrientation;
import voodoo.needles.utils.MathsUtils;
import voodoo.needles.utils.Pair;
import voodoo.needles.utils.Utils;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector2;

class TypesTest {

    /**
     * Compares all three components in one array assertion with a 1e-6 tolerance, so a failure
     * reports the whole vector rather than only the first wrong axis.
     */
    static void assertVector(double x, double y, double z, voodoo.vector.Vector3 v) {
        assertArrayEquals(new double[] { x, y, z }, new double[] { v.x, v.y, v.z }, 1e-6);
    }

    @Test
    void correctionAngleIsCounterClockwisePositive() {
        // From heading (0, 1), the target (1, 0) is a quarter turn clockwise and gives −π/2, while
        // (−1, 0) is a quarter turn anticlockwise and gives +π/2.
        assertEquals(-Math.PI / 2, new Vector2(0, 1).correctionAngle(new Vector2(1, 0)), 1e-9);
        assertEquals(Math.PI / 2, new Vector2(0, 1).correctionAngle(new Vector2(-1, 0)), 1e-9);
    }

    @Test
    void orientationOfTurnedAndRolledCar() {
        CarOrientation turned = input(0, "0 0 17", 1, 0, "0 0 93").car.orientation;
        assertVector(0, 1, 0, turned.noseVector);
        // The nose is +y and the roof is +z, and their cross product would be +x, so a right
        // vector of −x shows that these orientations use a left-handed frame.
        assertVector(-1, 0, 0, turned.rightVector);
        assertVector(0, 0, 1, turned.roofVector);
        // Pitch is 0 and both yaw and roll are a quarter turn (1.5707964 rad), so the roll leaves
        // the nose on +y while it swings the roof and the right side.
        CarOrientation rolled = input("0 0 0 17  0 0 0  0 1.5707964 1.5707964  0 0 0  0 0 0  0 0 93  0 0 0", 0).car.orientation;
        assertVector(0, 1, 0, rolled.noseVector);
        assertVector(0, 0, -1, rolled.rightVector);
        assertVector(-1, 0, 0, rolled.roofVector);
    }

    @Test
    void segmentDistanceBeyondItsEnd() {
        // Projecting (3, 14) onto the segment from (0, 0) to (0, 10) lands past its end, so the
        // end (0, 10) is the closest point, at √(3² + 4²) = 5, and getTwo reads 1 for that far
        // end.
        Pair<Double, Double> result = MathsUtils.closestPointToLineSegment(new Vector2(3, 14), new Pair<>(new Vector2(0, 0), new Vector2(0, 10)));
        assertEquals(5, result.getOne(), 1e-9);
        assertEquals(1, result.getTwo(), 1e-9);
    }

    @Test
    void controlsAreClampedAndReplaced() {
        // Out-of-range axis values are clamped to [−1, 1] rather than rejected, and a later
        // with-call on the same builder overwrites an earlier one.
        ControlsOutput controls = new ControlsOutput().withYaw(2).withPitch(-3).withBoost(true).withBoost(false);
        assertEquals(1, controls.getYaw());
        assertEquals(-1, controls.getPitch());
        assertFalse(controls.holdBoost());
    }

    @Test
    void nearestMinipadSkipsInactiveAndFullPads() {
        // There are two small pads, at x = 100 and x = 500, and a full pad at the origin; the full
        // pad is the closest of the three, so the answer must skip it.
        RLBotDll.fieldInfo = new FieldInfo(new BoostPad(new rlbot.flat.Vector3(100, 0, 70), false),
                new BoostPad(new rlbot.flat.Vector3(500, 0, 70), false), new BoostPad(new rlbot.flat.Vector3(0, 0, 73), true));
        // Uses the Host.packet tick layout: a car at (0, 0, 17) with wheel contact, no double jump
        // and 0 boost, and the ball at (0, 0, 93).
        String tick = "0 0 0 17  0 0 0  0 0 0  0 0 0  1 0 0  0 0 93  0 0 0";
        // Pad 0 is inactive, so the nearer small pad at x = 100 is passed over and the one at 500
        // is chosen.
        BoostManager.loadGameTickPacket(Host.packet(tick, 0, new BoostPadState(false), new BoostPadState(true), new BoostPadState(true)));
        assertEquals(500, Utils.nearestMinipad(new Vector2(0, 0)).x);
        // With both small pads inactive, only the full pad stays active, and it never qualifies,
        // so no pad is found.
        BoostManager.loadGameTickPacket(Host.packet(tick, 0, new BoostPadState(false), new BoostPadState(false), new BoostPadState(true)));
        assertNull(Utils.nearestMinipad(new Vector2(0, 0)));
        // The field is static, so it is reset here for the tests that run after this one.
        RLBotDll.fieldInfo = new FieldInfo();
    }
}
