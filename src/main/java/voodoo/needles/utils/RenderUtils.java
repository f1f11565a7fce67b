/*
 * Draws a composite arc as joined 3D lines at height 10, first sampling the arc with
 * discretise(35).
 */
package voodoo.needles.utils;

import java.awt.Color;

import rlbot.manager.BotLoopRenderer;

import voodoo.needles.move.CompositeArc;
import voodoo.vector.Vector2;

public class RenderUtils {
    public static void compArc(BotLoopRenderer renderer, Color colour, Vector2[] points) {
        double z = 10d;
        // This loop joins each pair of neighbouring points, so fewer than two points draws
        // nothing.
        for (int i = 0; i < points.length - 1; i++) {
            Vector2 a = points[i];
            Vector2 b = points[i + 1];
            renderer.drawLine3d(colour, a.withZ(z), b.withZ(z));
        }
    }

    public static void compArc(BotLoopRenderer renderer, Color colour, CompositeArc compArc) {
        int n = 35;
        compArc(renderer, colour, compArc.discretise(n));
    }
}
