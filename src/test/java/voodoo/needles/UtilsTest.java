/*
 * Exercises team-dependent Behaviour helpers, car-relative geometry in Utils, ground timing,
 * JumpResults, and how RenderUtils and CompositeArc draw paths. The blue and orange cars sit at
 * the same spot and differ only in team, so each pair of assertions shows how the helpers mirror
 * the field for orange. Drawing goes to the stub BotLoopRenderer, which prints one line per shape,
 * and Ticks.printed captures that output, so the tests count lines and match the one-decimal point
 * format.
 */
package voodoo.needles;

import static org.junit.jupiter.api.Assertions.*;
import static voodoo.needles.Ticks.input;
import static voodoo.needles.Ticks.printed;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import rlbot.manager.BotLoopRenderer;
import voodoo.input.CarData;
import voodoo.needles.move.CompositeArc;
import voodoo.needles.utils.Behaviour;
import voodoo.needles.utils.JumpResults;
import voodoo.needles.utils.RenderUtils;
import voodoo.needles.utils.Utils;
import voodoo.vector.Vector2;
import voodoo.vector.Vector3;

class UtilsTest {

    /**
     * Team 0 at the origin facing +y, with 50 boost.
     */
    CarData blue = car(0, 0, 0);
    CarData orange = car(0, 0, 1);

    /**
     * Each car starts on the ground at height 17, with a yaw of a quarter turn so that it faces
     * +y, wheel contact, 50 boost, and the ball at (0, 0, 93).
     */
    static CarData car(double x, double y, int team) {
        return input("0 " + x + " " + y + " 17  0 0 0  0 1.5707964 0  0 0 0  1 0 50  0 0 93  0 0 0", team).car;
    }

    @Test
    void goalPointsClampXForEitherTeam() {
        // A target outside the posts is clamped to x = ±692.755; blue attacks y = +5120 and orange
        // defends it.
        Vector2 enemy = Behaviour.closestEnemyGoal(blue, new Vector3(1000, 0, 0));
        Vector2 home = Behaviour.closestHomeGoal(orange, new Vector2(-1000, 0));
        assertArrayEquals(new double[] { 692.755, 5120, -692.755, 5120 }, new double[] { enemy.x, enemy.y, home.x, home.y });
        assertEquals(-5120, Behaviour.closestEnemyGoal(orange, new Vector2(0, 0)).y);
        assertEquals(-5120, Behaviour.closestHomeGoal(blue, new Vector3(0, 0, 0)).y);
    }

    @Test
    void sideChecksFollowTheTeam() {
        Vector3 ahead = new Vector3(0, 100, 0);
        assertTrue(Behaviour.correctSide(blue, ahead));
        assertFalse(Behaviour.correctSide(orange, ahead));
        // With the origin given as a third point, the answers for the same ball position reverse
        // for both teams.
        assertFalse(Behaviour.correctSide(blue, ahead, new Vector3(0, 0, 0)));
        assertTrue(Behaviour.correctSide(orange, ahead, new Vector3(0, 0, 0)));
        // An opponent driving from (500, 3000) to (500, −3000) counts as blocked by blue at the
        // origin, but one at x = 700 does not, so the sideways cut-off lies between 500 and 700
        // units here.
        assertTrue(Behaviour.blockingOpponent(blue, car(500, 3000, 1), new Vector2(500, -3000)));
        assertFalse(Behaviour.blockingOpponent(blue, car(700, 3000, 1), new Vector2(700, -3000)));
    }

    @Test
    void backupTeammateForEitherTeam() {
        Vector3 ball = new Vector3(1000, 0, 93);
        // 50 boost gives b = 0.55.
        Vector2 spot = Behaviour.backupTeammate(blue, car(0, -2000, 0), ball);
        assertEquals(-2000000 / 17920.0, spot.x, 1e-9);
        // 5120 × 0.55 = 2816, so the spot sits at y = −2304, inside blue's half.
        assertEquals(5120 * 0.55 - 5120, spot.y, 1e-9);
        // The orange case gives the same x and y negated to +2304, so only the depth is mirrored.
        Vector2 mirrored = Behaviour.backupTeammate(orange, car(0, 2000, 1), ball);
        assertEquals(-2000000 / 17920.0, mirrored.x, 1e-9);
        assertEquals(5120 - 5120 * 0.55, mirrored.y, 1e-9);
        // A missing teammate yields null instead of an exception.
        assertNull(Behaviour.backupTeammate(blue, null, ball));
    }

    @Test
    void carRelativeGeometry() {
        // The car faces +y with its right side on −x, so world x −100 becomes local x +100,
        // forward stays 200, and the height is taken from the car at z = 17, so 50 − 17 gives 33.
        Vector3 local = Utils.local(blue, new Vector3(-100, 200, 50));
        assertArrayEquals(new double[] { 100, 200, 33 }, new double[] { local.x, local.y, local.z }, 1e-4);
        // The target lies 100 units forward and 100 to the right, which is 45° clockwise, so the
        // angle is −π/4.
        assertEquals(-Math.PI / 4, Utils.correctionRadians(blue, new Vector3(-100, 100, 17)), 1e-6);
        // invertAngle shifts by π toward zero, which keeps the result within (−π, π] for both
        // signs.
        assertEquals(0.5 - Math.PI, Utils.invertAngle(0.5));
        assertEquals(Math.PI - 0.5, Utils.invertAngle(-0.5));
        // Following direction (1, 2) from the origin reaches y = 10 after 5 units of x.
        Vector2 traced = Utils.traceY(new Vector2(0, 0), new Vector2(1, 2), 10);
        assertEquals(5, traced.x, 1e-9);
        assertEquals(10, traced.y, 1e-9);
    }

    @Test
    void timeToReachGround() {
        // A car that has wheel contact needs no time at all.
        assertEquals(0, Utils.timeToReachGround(blue));
        assertEquals(1, Utils.timeToReachGround(input(0, "0 0 342.5", 0, 0, "0 0 93").car), 1e-9);
    }

    @Test
    void jumpResults() {
        JumpResults results = new JumpResults(0.2, 0.5, 1000, 1000, 1400);
        // 800 matches (1400 − 1000) / 0.5, and 600 matches (1400² − 1000²) / (2 · 800).
        assertEquals(800, results.getAcceleration(), 1e-9);
        assertEquals(600, results.getDriveDistance(), 1e-9);
    }

    @Test
    void compArcDrawsLinesBetweenNeighbours() {
        // The stub ignores the bot argument, so null works here.
        BotLoopRenderer renderer = BotLoopRenderer.forBotLoop(null);
        // Three points give two segments, drawn at a fixed height of 10.
        String drawn = printed(() -> RenderUtils.compArc(renderer, Color.RED, new Vector2[] { new Vector2(0, 0), new Vector2(1, 0), new Vector2(1, 1) }));
        assertEquals(2, drawn.lines().count());
        assertTrue(drawn.contains("line (0.0, 0.0, 10.0) to (1.0, 0.0, 10.0)") && drawn.contains("line (1.0, 0.0, 10.0) to (1.0, 1.0, 10.0)"));
        // A single point has no neighbour and draws nothing.
        assertEquals("", printed(() -> RenderUtils.compArc(renderer, Color.RED, new Vector2[] { new Vector2(0, 0) })));
        // Headings along one line give points on that line.
        CompositeArc arc = new CompositeArc(new Vector2(0, 0), new Vector2(0, 1), new Vector2(0, 1000), new Vector2(0, 1), 500);
        // 34 lines match 35 discretised points, the same count that the loop below checks.
        assertEquals(34, printed(() -> RenderUtils.compArc(renderer, Color.RED, arc)).lines().count());
        for (Vector2 point : arc.discretise(35)) {
            assertEquals(0, point.x, 1e-6);
        }
    }

    @Test
    void turningPathIsEvenlySpacedFromStartToEnd() {
        // The path turns from heading +y to heading +x with a turn size of 500 and is cut into 35
        // points, indices 0 to 34.
        Vector2[] points = new CompositeArc(new Vector2(0, 0), new Vector2(0, 1), new Vector2(2000, 1500), new Vector2(1, 0), 500).discretise(35);
        assertEquals(0, points[0].distance(new Vector2(0, 0)), 1e-6);
        assertEquals(0, points[34].distance(new Vector2(2000, 1500)), 1e-6);
        for (int i = 1; i < 34; i++) {
            // Every step must be within 0.5 of the first step, which shows the points are spaced
            // by length along the path and not by angle.
            assertEquals(points[0].distance(points[1]), points[i].distance(points[i + 1]), 0.5);
        }
    }
}
