// Stands in for the RLBot Java framework 2.x: hands out the field that the host stand-in loaded.
package rlbot.cppinterop;

import rlbot.flat.FieldInfo;

public class RLBotDll {

    public static FieldInfo fieldInfo = new FieldInfo();

    /**
     * The real method queries the DLL and can throw IOException.
     */
    public static FieldInfo getFieldInfo() {
        return fieldInfo;
    }
}
