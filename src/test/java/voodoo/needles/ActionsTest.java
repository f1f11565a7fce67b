/*
 * Checks when each action may start and what controls it gives along its timeline, feeding
 * hand-made ticks through one shared Info just as the bot does. Times count from a first grounded
 * tick at 0, so each test must call at in time order.
 */
package voodoo.needles;

import static org.junit.jupiter.api.Assertions.*;
import static voodoo.needles.Ticks.input;
import static voodoo.needles.Ticks.printed;

import org.junit.jupiter.api.Test;

import voodoo.input.DataPacket;
import voodoo.needles.actions.Dodge;
import voodoo.needles.actions.DoubleJump;
import voodoo.needles.actions.HalfFlip;
import voodoo.needles.actions.OldThrow;
import voodoo.needles.actions.Recovery;
import voodoo.needles.actions.Throw;
import voodoo.output.ControlsOutput;
import voodoo.vector.Vector2;

class ActionsTest {

    /**
     * FAR sits 3000 uu straight ahead of the default car at (0, 0, 17), which faces +y. ROOF sits
     * 60 uu ahead and 130 uu above, about 143 uu from the car, so Info marks it as spiked.
     */
    static final String FAR = "0 3000 93";
    static final String ROOF = "0 60 147";
    Info info = new Info(new SpikeBot(0, 0));

    /**
     * Updates Info with the tick, as the bot does.
     */
    DataPacket at(DataPacket input) {
        info.update(input);
        return input;
    }

    DataPacket at(double time, int wheel, int doubleJumped, String ball) {
        // Builds a still car at (0, 0, 17) facing +y, with wheel contact and double-jump flags
        // given as 0 or 1.
        return at(input(time, "0 0 17", wheel, doubleJumped, ball));
    }

    DataPacket at(String line) {
        return at(input(line, 0));
    }

    @Test
    void availabilityRules() {
        // Ground time starts at 0 here, and the later checks place each threshold between a time
        // that fails and a time that passes, for example Dodge between 0.18 and 0.25 s.
        at(0, 1, 0, FAR);
        DataPacket early = at(0.18, 1, 0, FAR);
        assertTrue(HalfFlip.available(early, info) && !Dodge.available(early, info));
        DataPacket later = at(0.25, 1, 0, FAR);
        assertTrue(Dodge.available(later, info) && !DoubleJump.available(later, info));
        assertTrue(DoubleJump.available(at(0.3, 1, 0, FAR), info));
        assertFalse(Throw.available(at(0.35, 1, 0, ROOF), info));
        assertTrue(Throw.available(at(0.45, 1, 0, ROOF), info));
        assertFalse(OldThrow.available(at(0.5, 1, 0, FAR), info));
        // Once the car is airborne only the throws stay available, and a double jump rules out
        // Throw as well.
        DataPacket air = at(0.6, 0, 0, ROOF);
        assertTrue(Throw.available(air, info) && OldThrow.available(air, info));
        assertFalse(Dodge.available(air, info) || HalfFlip.available(air, info) || DoubleJump.available(air, info));
        assertFalse(Throw.available(at(0.7, 0, 1, ROOF), info));
    }

    @Test
    void outputGivesItselfOrTheActionsControls() {
        ControlsOutput controls = new ControlsOutput();
        DataPacket input = at(0, 1, 0, FAR);
        // A plain ControlsOutput returns itself as its output and is not an action, whereas
        // Recovery is one.
        assertSame(controls, controls.getOutput(input, info));
        assertTrue(new Recovery(input).isAction() && !controls.isAction());
    }

    @Test
    void dodgeFlipsThenBoostsWhileFacingItsStart() {
        // For a dodge aimed at 0.5 rad, jump is held and then released, and the flip comes at 0.2
        // s with pitch -cos 0.5 ≈ -0.88 and yaw -2 sin 0.5 ≈ -0.96.
        Dodge dodge = new Dodge(at(0, 1, 0, FAR).car, 0.5);
        assertTrue(dodge.getOutput(at(0.01, 0, 0, FAR), info).holdJump());
        assertFalse(dodge.getOutput(at(0.1, 0, 0, FAR), info).holdJump());
        ControlsOutput flip = dodge.getOutput(at(0.2, 0, 0, FAR), info);
        assertTrue(flip.holdJump() && flip.holdBoost());
        assertEquals(-Math.cos(0.5), flip.getPitch(), 1e-6);
        assertEquals(-2 * Math.sin(0.5), flip.getYaw(), 1e-6);
        // A car at yaw 0 faces +x, away from its starting heading, and so no longer boosts.
        assertFalse(dodge.getOutput(at("0.3 0 0 17  0 0 0  0 0 0  0 0 0  0 0 50  0 3000 93  0 0 0"), info).holdBoost());
        assertFalse(dodge.expires(at(0.01, 1, 0, FAR), info) || dodge.expires(at(0.5, 0, 0, FAR), info));
        // The dodge ends on wheel contact after the start, or by 0.85 s while still in the air.
        assertTrue(dodge.expires(at(0.5, 1, 0, FAR), info) && dodge.expires(at(0.85, 0, 0, FAR), info));
    }

    @Test
    void halfFlipClampsItsAngleAndBoostsOnceReversed() {
        DataPacket start = at(0, 1, 0, FAR);
        HalfFlip flip = new HalfFlip(start.car, -0.5);
        ControlsOutput second = flip.getOutput(at(0.2, 0, 0, FAR), info);
        // A request of -0.5 rad gives pitch cos 30° ≈ 0.87 and yaw 0.5, while -4 gives a full
        // pitch of 1.
        assertEquals(Math.cos(Math.toRadians(30)), second.getPitch(), 1e-6);
        assertEquals(0.5, second.getYaw(), 1e-6);
        assertEquals(1, new HalfFlip(start.car, -4).getOutput(at(0.2, 0, 0, FAR), info).getPitch(), 1e-6);
        assertFalse(flip.getOutput(at(0.5, 0, 0, FAR), info).holdBoost());
        // Boost waits until the car reaches yaw -π/2, facing -y, which is the reverse of its
        // start.
        assertTrue(flip.getOutput(at("0.5 0 0 17  0 0 0  0 -1.5707964 0  0 0 0  0 0 50  0 3000 93  0 0 0"), info).holdBoost());
        assertFalse(flip.expires(at(0.01, 1, 0, FAR), info));
        assertTrue(flip.expires(at(0.95, 0, 0, FAR), info));
    }

    @Test
    void doubleJumpJumpsTwiceThenSteersToTheBall() {
        // Jump is held at 0.1, released by 0.22 and pressed again at 0.3. After the double jump, a
        // ball at (-500, 500) lies on the car's right and gives positive yaw.
        DoubleJump jump = new DoubleJump(at(0, 1, 0, FAR), 1);
        assertTrue(jump.getOutput(at(0.1, 0, 0, FAR), info).holdJump());
        assertFalse(jump.getOutput(at(0.22, 0, 0, FAR), info).holdJump());
        assertTrue(jump.getOutput(at(0.3, 0, 0, FAR), info).holdJump());
        ControlsOutput air = jump.getOutput(at(0.3, 0, 1, "-500 500 17"), info);
        assertFalse(air.holdJump());
        assertTrue(air.getYaw() > 0);
        assertFalse(jump.expires(at(0.1, 1, 0, FAR), info));
        assertFalse(jump.expires(at(0.5, 0, 1, FAR), info));
        assertTrue(jump.expires(at(0.5, 1, 1, FAR), info) && jump.expires(at(1.1, 0, 1, FAR), info));
        // Without an expire time, the action ends as soon as the double jump is done.
        DoubleJump single = new DoubleJump(at(0, 1, 0, FAR));
        assertFalse(single.expires(at(0.26, 0, 0, FAR), info));
        assertTrue(single.expires(at(0.3, 0, 1, FAR), info));
    }

    @Test
    void throwAlignsThenReleasesAfterAWait() {
        Throw toss = new Throw(at(0, 1, 0, ROOF).car, new Vector2(0, 5120));
        assertFalse(toss.getOutput(at(0.2, 0, 0, ROOF), info).holdJump());
        // Nose up, with the ball 130 uu above and toward the destination.
        String up = " 0 0 100  0 0 0  1.2 1.5707964 0  0 0 0  0 0 50  0 60 230  0 0 0";
        // printed captures standard output during the call, and the text must show the 130uu label
        // and b=255, which Color.BLUE, team 0's colour, contains in its text form.
        String drawn = printed(() -> assertFalse(toss.getOutput(at(0.3 + up), info).holdUseItem()));
        assertTrue(drawn.contains("\"130uu\"") && drawn.contains("b=255"));
        assertFalse(toss.getOutput(at(0.32 + up), info).holdUseItem());
        // Release comes only after the aligned ticks at 0.3 and 0.32, and it holds use-item, jump
        // and pitch -1 together.
        ControlsOutput release = toss.getOutput(at(0.34 + up), info);
        assertTrue(release.holdUseItem() && release.holdJump());
        assertEquals(-1, release.getPitch(), 1e-3);
        // With the ball at y = -60, behind the car and away from the (0, 5120) destination, the
        // throw does not release.
        assertFalse(toss.getOutput(at("0.36 0 0 100  0 0 0  1.2 1.5707964 0  0 0 0  0 0 50  0 -60 230  0 0 0"), info).holdUseItem());
        assertFalse(toss.expires(at(0.5 + up), info));
        assertTrue(toss.expires(at(0.6, 0, 0, FAR), info) && toss.expires(at(1.1 + up), info));
    }

    @Test
    void oldThrowFollowsItsTimeline() {
        OldThrow toss = new OldThrow(at(0, 1, 0, ROOF).car, new Vector2(0, 5120));
        // The timeline runs: jump at 0.1, released by 0.3, use-item at 0.6, idle and not expired
        // at 0.95, and finished by 1.05.
        assertTrue(toss.getOutput(at(0.1, 1, 0, ROOF), info).holdJump());
        assertFalse(toss.getOutput(at(0.3, 0, 0, ROOF), info).holdJump());
        String drawn = printed(() -> assertTrue(toss.getOutput(at(0.6, 0, 0, ROOF), info).holdUseItem()));
        assertTrue(drawn.contains("\"130uu\""));
        assertFalse(toss.getOutput(at(0.95, 0, 0, ROOF), info).holdJump() || toss.expires(at(0.95, 0, 0, ROOF), info));
        assertTrue(toss.expires(at(1.05, 0, 0, ROOF), info));
    }

    /**
     * An airborne car facing +x, so +y, the enemy goal's side, is on its right.
     */
    DataPacket air(String locationVelocity, String pitch, String ball) {
        // The fields follow the order in Ticks.line, with yaw and roll of 0 after the pitch and a
        // ball velocity of zero.
        return at("0.5 " + locationVelocity + "  " + pitch + " 0 0  0 0 0  0 0 50  " + ball + " 0 0 0");
    }

    @Test
    void recoveryAimsByCaseAndLandsNoseDown() {
        Recovery recovery = new Recovery(at(0, 1, 0, FAR));
        // A ball overhead, and a ball behind a car moving +y, both give positive yaw, which turns
        // the car toward its right, +y.
        assertTrue(recovery.getOutput(air("0 0 250  0 0 0", "0", "0 0 380"), info).getYaw() > 0);
        assertTrue(recovery.getOutput(air("0 0 250  0 1000 0", "0", "0 -1000 93"), info).getYaw() > 0);
        assertTrue(recovery.getOutput(air("0 0 1500  0 0 0", "-1.5707964", FAR), info).holdBoost());
        assertFalse(recovery.getOutput(air("0 0 1500  0 0 0", "0", FAR), info).holdBoost());
        // At 30 uu up and falling at 400 uu/s, the car presses jump and pitches fully nose down.
        ControlsOutput landing = recovery.getOutput(air("0 0 30  0 0 -400", "0", FAR), info);
        assertTrue(landing.holdJump());
        assertEquals(-1, landing.getPitch());
        assertFalse(recovery.expires(air("0 0 250  0 0 0", "0", FAR), info));
        assertTrue(recovery.expires(at(0.6, 1, 0, FAR), info));
    }
}
