/*
 * Keeps per-bot facts that outlast a single tick or take work to find, and update refreshes them
 * once per tick before SpikeBot or any action reads them. It tracks when wheel contact began,
 * whether the ball rests on the car, and where the car can meet the ball.
 */
package voodoo.needles;

import voodoo.input.DataPacket;
import voodoo.needles.physics.Impact;
import voodoo.vector.Vector3;

public class Info {

    private final SpikeBot bot;
    private boolean hadWheelContact = false;

    /**
     * The elapsed seconds at which the present spell of wheel contact began.
     */
    public double timeFirstOnGround;
    /**
     * The ball's centre is within 200 uu of the car's.
     */
    public boolean playerSpiked;
    public Impact impact;

    public Info(SpikeBot bot) {
        this.bot = bot;
    }

    public SpikeBot getBot() {
        return bot;
    }

    public void update(DataPacket input) {
        // Only the tick on which contact returns sets the time, so grounded ticks at 1 and 1.5
        // leave the value at 1.
        if (input.car.hasWheelContact && !hadWheelContact) {
            timeFirstOnGround = input.elapsedSeconds;
        }
        hadWheelContact = input.car.hasWheelContact;
        playerSpiked = input.ball.position.distance(input.car.position) < 200;

        // Steps the ball under gravity, never below the floor, until the car could reach it at
        // its speed, or at least 1410 uu/s, or for 5 s.
        double speed = Math.max(input.car.velocity.magnitude(), 1410);
        Vector3 position = input.ball.position;
        Vector3 velocity = input.ball.velocity;
        // With the car still, the speed is 1410, so a ball about 3000 uu away keeps being stepped
        // until the time passes roughly 3000 / 1410 ≈ 2.1 s.
        for (double time = 0; time < 5 && position.distance(input.car.position) > speed * time; time += 1 / 60.0) {
            velocity = velocity.minus(new Vector3(0, 0, 650 / 60.0));
            position = position.plus(velocity.scaled(1 / 60.0));
            // The floor fixes z but leaves the falling velocity alone, so a ball that reaches
            // 92.75 stays there rather than bouncing.
            position = position.withZ(Math.max(position.z, 92.75));
        }
        impact = new Impact(position);
    }
}
