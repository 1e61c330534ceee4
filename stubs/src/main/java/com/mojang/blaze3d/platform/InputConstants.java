// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;
public final class InputConstants {
    public static final int KEY_V = 86;
}
