// Stand-in for Minecraft.
package net.minecraft.client.renderer;
public final class RenderPipelines {
    public static final String GLINT = "glint";
}
