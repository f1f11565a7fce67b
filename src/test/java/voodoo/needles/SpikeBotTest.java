/*
 * Drives SpikeBot tick by tick through Host.packet and checks which behaviour wins. Each test uses
 * one bot, so earlier ticks set the ground time and the running action that later ticks see.
 */
package voodoo.needles;

import static org.junit.jupiter.api.Assertions.*;
import static voodoo.needles.Ticks.input;

import org.junit.jupiter.api.Test;

import host.Host;
import rlbot.ControllerState;

class SpikeBotTest {

    SpikeBot bot = new SpikeBot(0, 0);

    ControllerState tick(double time, String car, int wheel, String ball) {
        return bot.processInput(Host.packet(Ticks.line(time, car, wheel, 0, ball), 0));
    }

    @Test
    void drivesTowardTheBall() {
        ControllerState controls = tick(0, "0 0 17", 1, "-500 500 93");
        assertEquals(1, controls.getThrottle());
        // The ball at (-500, 500) lies on the right of a car facing +y, so steer is positive.
        assertTrue(controls.getSteer() > 0);
    }

    @Test
    void throwsOnceGroundedWithTheBallSpiked() {
        assertFalse(tick(0, "0 0 17", 1, "0 60 147").holdJump());
        // Half a second grounded with the ball on the roof lets Throw start, shown by jump and
        // full pitch.
        ControllerState controls = tick(0.5, "0 0 17", 1, "0 60 147");
        assertTrue(controls.holdJump());
        assertEquals(1, controls.getPitch());
    }

    @Test
    void recoversInTheAirUntilWheelContact() {
        // Facing +y with the ball on the left, at +x.
        assertTrue(tick(0, "0 0 250", 0, "3000 0 93").getYaw() < 0);
        assertTrue(tick(0.1, "0 0 200", 0, "3000 0 93").getYaw() < 0);
        // Wheel contact ends Recovery, and the car drives at full throttle again.
        assertEquals(1, tick(0.2, "0 0 17", 1, "3000 0 93").getThrottle());
    }

    @Test
    void halfFlipsWithTheBallBehind() {
        tick(0, "0 0 17", 1, "0 -1000 93");
        // After 0.2 s on the ground the half flip is available, with the ball straight behind.
        ControllerState controls = tick(0.2, "0 0 17", 1, "0 -1000 93");
        assertTrue(controls.holdJump());
        assertEquals(1, controls.getPitch());
    }

    @Test
    void infoTracksGroundTimeSpikeAndImpact() {
        Info info = new Info(bot);
        info.update(input(0, "0 0 17", 1, 0, "0 199 17"));
        assertTrue(info.playerSpiked);
        info.update(input(0.5, "0 0 300", 0, 0, "0 201 17"));
        assertFalse(info.playerSpiked);
        info.update(input(1, "0 0 17", 1, 0, "0 0 93"));
        info.update(input(1.5, "0 0 17", 1, 0, "0 0 93"));
        assertEquals(1, info.timeFirstOnGround);

        // A still car gives a speed of 1410, so the ball dropped from 500 uu is stepped for about
        // 2.1 s, reaching the 92.75 floor and staying at y = 3000.
        info.update(input("0 0 0 17  0 0 0  0 0 0  0 0 0  1 0 0  0 3000 500  0 0 -1000", 0));
        assertEquals(92.75, info.impact.getPosition().z, 1e-9);
        assertEquals(3000, info.impact.getPosition().y, 1e-9);
    }
}
