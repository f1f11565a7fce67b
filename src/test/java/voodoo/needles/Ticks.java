/*
 * Builds DataPackets from tick lines through Host.packet, always reading player 0, and captures
 * printed output for tests.
 */
package voodoo.needles;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.Host;
import voodoo.input.DataPacket;

/**
 * Packets built as the host stand-in builds them from a scene's tick lines.
 */
public class Ticks {

    public static DataPacket input(String line, int team) {
        return new DataPacket(Host.packet(line, team), 0);
    }

    /**
     * A still car facing +y with 50 boost, and the ball at rest.
     */
    public static String line(double time, String car, int wheel, int doubleJumped, String ball) {
        // The fields run in this order: time, car location, velocity, pitch yaw roll, angular
        // velocity, wheel contact, double-jumped, boost, then ball location and velocity.
        return time + " " + car + " 0 0 0  0 1.5707964 0  0 0 0  " + wheel + " " + doubleJumped + " 50  " + ball + " 0 0 0";
    }

    public static DataPacket input(double time, String car, int wheel, int doubleJumped, String ball) {
        return input(line(time, car, wheel, doubleJumped, ball), 0);
    }

    public static String printed(Runnable run) {
        // The old stream is restored in finally, so a failing assertion inside run does not leave
        // output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }
}
