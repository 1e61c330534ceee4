// Stand-in for Minecraft.
package net.minecraft.client.renderer.rendertype;
import java.util.*;
import net.minecraft.resources.*;

public record RenderSetup(String pipeline, Map<String, Identifier> textures, TextureTransform textureTransform) {
    public static Builder builder(String pipeline) { return new Builder(pipeline); }

    public static final class Builder {
        private final String pipeline;
        private final Map<String, Identifier> textures = new LinkedHashMap<>();
        private TextureTransform textureTransform;

        private Builder(String pipeline) { this.pipeline = pipeline; }

        public Builder withTexture(String sampler, Identifier texture) { textures.put(sampler, texture); return this; }
        public Builder setTextureTransform(TextureTransform transform) { textureTransform = transform; return this; }
        public RenderSetup createRenderSetup() { return new RenderSetup(pipeline, textures, textureTransform); }
    }
}
