// Stands in for the RLBot Java framework 2.x's renderer. No game draws here: each drawing is
// printed as one line on standard output.
package rlbot.manager;

import java.awt.Color;

import rlbot.Bot;
import rlbot.vector.Vector3;

public class BotLoopRenderer {

    /**
     * Returns a new renderer on every call and ignores the bot.
     */
    public static BotLoopRenderer forBotLoop(Bot bot) {
        return new BotLoopRenderer();
    }

    public void drawString3d(String text, Color colour, Vector3 position, int scaleX, int scaleY) {
        System.out.println("draw \"" + text + "\" at " + position + " " + colour);
    }

    public void drawLine3d(Color colour, Vector3 start, Vector3 end) {
        System.out.println("line " + start + " to " + end + " " + colour);
    }
}
