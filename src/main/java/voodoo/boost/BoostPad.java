/*
 * Holds an unchanging snapshot of one pad's location and whether it was active on the tick it was
 * loaded.
 */
package voodoo.boost;

import voodoo.vector.Vector3;

public class BoostPad {

    private final Vector3 location;
    private final boolean active;

    public BoostPad(Vector3 location, boolean active) {
        this.location = location;
        this.active = active;
    }

    public Vector3 getLocation() {
        return location;
    }

    public boolean isActive() {
        return active;
    }
}
