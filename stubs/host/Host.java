// Stands in for the RLBot host and the game, which cannot run here: it plays a scene file through
// the bot as the host would, one packet a tick, and prints each tick's time and controls.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rlbot.Bot;
import rlbot.ControllerState;
import rlbot.cppinterop.RLBotDll;
import rlbot.flat.BallInfo;
import rlbot.flat.BoostPad;
import rlbot.flat.BoostPadState;
import rlbot.flat.FieldInfo;
import rlbot.flat.GameInfo;
import rlbot.flat.GameTickPacket;
import rlbot.flat.Physics;
import rlbot.flat.PlayerInfo;
import rlbot.flat.Rotator;
import rlbot.flat.Vector3;
import voodoo.needles.SpikeBot;

public class Host {

    /**
     * A scene holds "team N", pad lines "pad x y z full active" and one line a tick, with # comments.
     */
    public static void main(String[] args) throws IOException {
        int team = 0;
        List<BoostPad> pads = new ArrayList<>();
        List<BoostPadState> states = new ArrayList<>();
        Bot bot = null;
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String text = line.replaceAll("#.*", "").trim();
            if (text.startsWith("team")) {
                team = Integer.parseInt(text.substring(4).trim());
            } else if (text.startsWith("pad")) {
                double[] v = numbers(text.substring(3));
                pads.add(new BoostPad(vector(v, 0), v[3] != 0));
                states.add(new BoostPadState(v[4] != 0));
            } else if (!text.isEmpty()) {
                if (bot == null) {
                    RLBotDll.fieldInfo = new FieldInfo(pads.toArray(BoostPad[]::new));
                    bot = new SpikeBot(0, team);
                }
                GameTickPacket packet = packet(text, team, states.toArray(BoostPadState[]::new));
                ControllerState c = bot.processInput(packet);
                System.out.printf("%.2f steer %.2f throttle %.2f pitch %.2f yaw %.2f roll %.2f jump %b boost %b handbrake %b useItem %b%n",
                        packet.gameInfo().secondsElapsed(), c.getSteer(), c.getThrottle(), c.getPitch(), c.getYaw(), c.getRoll(),
                        c.holdJump(), c.holdBoost(), c.holdHandbrake(), c.holdUseItem());
            }
        }
    }

    /**
     * A tick line: time; car location, velocity, pitch yaw roll, angular velocity, wheel contact,
     * double jumped (1 or 0), boost; ball location, velocity.
     */
    public static GameTickPacket packet(String line, int team, BoostPadState... pads) {
        double[] v = numbers(line);
        Physics car = new Physics(vector(v, 1), new Rotator((float) v[7], (float) v[8], (float) v[9]), vector(v, 4), vector(v, 10));
        PlayerInfo player = new PlayerInfo(car, v[13] != 0, v[14] != 0, (int) v[15], team);
        // The ball's rotation and angular velocity are null here, while real packets carry both.
        BallInfo ball = new BallInfo(new Physics(vector(v, 16), null, vector(v, 19), null));
        // The packet holds only the bot's own car, while real packets list every car in the match.
        return new GameTickPacket(new PlayerInfo[] { player }, ball, new GameInfo((float) v[0]), pads);
    }

    private static double[] numbers(String text) {
        return Arrays.stream(text.trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
    }

    private static Vector3 vector(double[] v, int i) {
        return new Vector3((float) v[i], (float) v[i + 1], (float) v[i + 2]);
    }
}
