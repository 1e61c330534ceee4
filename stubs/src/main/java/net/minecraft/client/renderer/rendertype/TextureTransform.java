// Stand-in for Minecraft.
package net.minecraft.client.renderer.rendertype;
public enum TextureTransform { GLINT_TEXTURING }
