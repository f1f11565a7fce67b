/*
 * Rebuilds, once per tick, a list of the field's small boost pads that pairs each pad's location
 * with whether it is active. The list is static, so every bot in the process shares it and the
 * most recent load wins.
 */
package voodoo.boost;

import java.util.ArrayList;
import java.util.List;

import rlbot.cppinterop.RLBotDll;
import rlbot.flat.FieldInfo;
import rlbot.flat.GameTickPacket;
import voodoo.vector.Vector3;

public class BoostManager {

    private static final List<BoostPad> smallBoosts = new ArrayList<>();

    /**
     * Takes the small pads from the field, and whether each is active from the packet, whose pad
     * states follow the field's order.
     */
    public static void loadGameTickPacket(GameTickPacket packet) {
        FieldInfo field = RLBotDll.getFieldInfo();
        smallBoosts.clear();
        for (int i = 0; i < field.boostPadsLength(); i++) {
            if (!field.boostPads(i).isFullBoost()) {
                smallBoosts.add(new BoostPad(new Vector3(field.boostPads(i).location()), packet.boostPadStates(i).isActive()));
            }
        }
    }

    public static List<BoostPad> getSmallBoosts() {
        // This is the live list, not a copy, and the next load clears and refills it.
        return smallBoosts;
    }
}
