// Stands in for the RLBot Java framework 2.x packet table of the same name.
package rlbot.flat;

public record FieldInfo(BoostPad... boostPads) {

    public BoostPad boostPads(int i) {
        return boostPads[i];
    }

    public int boostPadsLength() {
        return boostPads.length;
    }
}
